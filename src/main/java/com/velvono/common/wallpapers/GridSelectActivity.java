package com.velvono.common.wallpapers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.velvono.abs.AbsActivity;
import com.velvono.lol.R;

/**
 * The picker used across the app: a grid of choices, or a text box in input mode. The listener is
 * held statically while the screen is open and is told the value and index of the choice; a
 * negative index means the screen was closed without a choice.
 */
public class GridSelectActivity extends AbsActivity {

	public interface onDoneListener {
		void onDone(String value, int index);
	}

	private static onDoneListener sListener;
	private static String[] sItems;
	private static String sTitle;
	private static String sHint;
	private static String sDefault;
	private static boolean sInput;

	private EditText mEdit;
	private boolean mDone = false;

	public static void showSelect(Context ctx, onDoneListener listener, String[] items) {
		showSelect(ctx, listener, items, null);
	}

	public static void showSelect(Context ctx, onDoneListener listener, String[] items, String title) {
		sInput = false;
		sItems = items;
		sTitle = title;
		sHint = null;
		sDefault = null;
		start(ctx, listener);
	}

	public static void showInput(Context ctx, onDoneListener listener, String title, String hint, String defaultValue) {
		sInput = true;
		sItems = null;
		sTitle = title;
		sHint = hint;
		sDefault = defaultValue;
		start(ctx, listener);
	}

	private static void start(Context ctx, onDoneListener listener) {
		sListener = listener;
		Intent i = new Intent(ctx, GridSelectActivity.class);
		viewActivity(ctx, i);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		needAd = false;
		setContentView(R.layout.grid_select_activity);

		TextView title = (TextView) findViewById(R.id.txt_title);
		if (sTitle == null || sTitle.length() == 0) {
			title.setVisibility(View.GONE);
		} else {
			title.setVisibility(View.VISIBLE);
			title.setText(sTitle);
		}

		GridView grid = (GridView) findViewById(R.id.grid_selects);
		mEdit = (EditText) findViewById(R.id.edit_txt);
		TextView done = (TextView) findViewById(R.id.txt_done);

		if (sInput) {
			grid.setVisibility(View.GONE);
			mEdit.setVisibility(View.VISIBLE);
			done.setVisibility(View.VISIBLE);
			if (sHint != null) {
				mEdit.setHint(sHint);
			}
			if (sDefault != null) {
				mEdit.setText(sDefault);
				mEdit.setSelection(sDefault.length());
			}
			done.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finishWith(mEdit.getText().toString(), 0);
				}
			});
		} else {
			mEdit.setVisibility(View.GONE);
			done.setVisibility(View.GONE);
			final String[] items = sItems != null ? sItems : new String[0];
			grid.setAdapter(new ArrayAdapter<String>(this, 0, items) {
				@Override
				public View getView(int position, View convertView, ViewGroup parent) {
					TextView tv = (TextView) convertView;
					if (tv == null) {
						tv = new TextView(getContext());
						tv.setGravity(Gravity.CENTER);
						tv.setTextColor(getResources().getColor(R.color.white));
						int padding = getResources().getDimensionPixelSize(R.dimen.padding_middle);
						tv.setPadding(0, padding, 0, padding);
					}
					tv.setText(Html.fromHtml(getItem(position)));
					return tv;
				}
			});
			grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					finishWith(items[position], position);
				}
			});
		}

		// A tap outside the choices closes the picker as a cancel.
		findViewById(R.id.rootId).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finishWith("", -1);
			}
		});
	}

	/**
	 * Tells the listener once and closes. In input mode a cancel is not reported, because every
	 * caller of showInput treats any call as a confirmed value.
	 */
	private void finishWith(String value, int index) {
		if (!mDone) {
			mDone = true;
			onDoneListener l = sListener;
			sListener = null;
			finish();
			if (l != null && !(sInput && index < 0)) {
				l.onDone(value, index);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishWith("", -1);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
