/*
 * Builds the card in code as a vertical LinearLayout, adding the picture only when a bitmap is
 * given, and makes the whole layout the tap target that calls VideoPlayerActivity.view with the
 * url. The card reaches CustomDialogActivity through its static setter, which is called before
 * that activity is started.
 */
package com.velvono.video56.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvono.common.wallpapers.CustomDialogActivity;
import com.velvono.common.wallpapers.VideoPlayerActivity;

/**
 * A small card of a news video: its picture and title; a tap plays it.
 */
public class VideoDetailView {

	public static void showDetial(final Activity act, Bitmap bmp, final String url, String title) {
		LinearLayout card = new LinearLayout(act);
		card.setOrientation(LinearLayout.VERTICAL);
		if (bmp != null) {
			ImageView img = new ImageView(act);
			img.setAdjustViewBounds(true);
			img.setImageBitmap(bmp);
			card.addView(img);
		}
		TextView txt = new TextView(act);
		txt.setPadding(8, 8, 8, 8);
		// A null title becomes empty text, so the second line with the play hint is still shown on
		// its own.
		txt.setText((title != null ? title : "") + "\n点击播放");
		card.addView(txt);
		card.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				VideoPlayerActivity.view(act, url);
			}
		});
		CustomDialogActivity.setCustonView(card);
		CustomDialogActivity.viewActivity(act, CustomDialogActivity.class);
	}
}
