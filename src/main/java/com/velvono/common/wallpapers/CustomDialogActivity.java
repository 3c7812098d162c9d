package com.velvono.common.wallpapers;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.velvono.abs.AbsActivity;

/**
 * Shows a view built by the caller. The view cannot travel in an Intent, so it is handed over
 * through setCustonView before the screen starts.
 */
public class CustomDialogActivity extends AbsActivity {

	private static View sView;

	public static void setCustonView(View view) {
		sView = view;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		needAd = false;
		ScrollView scroll = new ScrollView(this);
		View view = sView;
		if (view != null) {
			if (view.getParent() instanceof ViewGroup) {
				((ViewGroup) view.getParent()).removeView(view);
			}
			scroll.addView(view);
		}
		setContentView(scroll);
		// A tap on the empty area around the view closes the screen.
		final GestureDetector detector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				finish();
				return true;
			}
		});
		scroll.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				detector.onTouchEvent(event);
				return false;
			}
		});
	}

	@Override
	protected void onDestroy() {
		sView = null;
		super.onDestroy();
	}
}
