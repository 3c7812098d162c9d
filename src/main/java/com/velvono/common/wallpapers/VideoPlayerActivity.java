/*
 * Plays the video at the "url" extra in a VideoView with a MediaController attached; view starts
 * the screen with that extra.
 */
package com.velvono.common.wallpapers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.velvono.abs.AbsActivity;
import com.velvono.lol.R;

/**
 * Plays one video URL full screen with the standard controls.
 */
public class VideoPlayerActivity extends AbsActivity {

	public static void view(Context ctx, String url) {
		Intent i = new Intent(ctx, VideoPlayerActivity.class);
		i.putExtra("url", url);
		viewActivity(ctx, i);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// needAd is cleared before the layout is set.
		needAd = false;
		setContentView(R.layout.video_player_activity);
		String url = getIntent().getStringExtra("url");
		VideoView video = (VideoView) findViewById(R.id.video_view);
		video.setMediaController(new MediaController(this));
		// A missing or empty url leaves the view without a source, so nothing plays.
		if (url != null && url.length() > 0) {
			video.setVideoURI(Uri.parse(url));
			video.start();
		}
	}
}
