/*
 * Shows one VideoGridView whose list type and query come from the "method", "param" and "user"
 * extras set by view, and starts its first page in onCreate.
 */
package com.velvono.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velvono.abs.AbsActivity;
import com.velvono.lol.R;
import com.velvono.video.ui.VideoGridView;

/**
 * A screen holding one video grid, e.g. the results of a search.
 */
public class VideoGridActivity extends AbsActivity {

	public static void view(Context ctx, String method, String param, String user) {
		Intent i = new Intent(ctx, VideoGridActivity.class);
		i.putExtra("method", method);
		i.putExtra("param", param);
		i.putExtra("user", user);
		viewActivity(ctx, i);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_grid_activity);
		Intent i = getIntent();
		VideoGridView grid = (VideoGridView) findViewById(R.id.list_video);
		// initView has to come before reload, because load does nothing until the method and the
		// activity are set.
		grid.initView(R.id.view_loading, this, i.getStringExtra("method"), i.getStringExtra("param"),
				i.getStringExtra("user"));
		grid.reload();
	}
}
