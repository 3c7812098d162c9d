package com.velvono.video56.ui;

import android.app.Activity;

import com.velvono.video.PlayerActivity;

/**
 * Opens the video a news item names by id.
 */
public class VideoListView {

	public static void view(Activity act, String id) {
		PlayerActivity.view(act, id, "", "", "", false);
	}
}
