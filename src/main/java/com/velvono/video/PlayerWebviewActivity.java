/*
 * Shows a video's web page in an embedded web view as an alternative to the native player,
 * building the address from the id passed to play. On back the activity finishes first, then the
 * web view is paused, stopped, emptied with a tiny HTML document and destroyed, and any exception
 * during that teardown is swallowed.
 */
package com.velvono.video;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.velvono.abs.AbsActivity;
import com.velvono.common.R;
import com.velvono.common.wallpapers.AbsWebView;

public class PlayerWebviewActivity extends AbsActivity {

	AbsWebView mWebview;

	public static void play(Context ctx, String vid) {
		Intent i = new Intent(ctx, PlayerWebviewActivity.class);
		i.putExtra("vid", vid);
		ctx.startActivity(i);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.youku_webview);
		mWebview = (AbsWebView) findViewById(R.id.webview_youku);
		mWebview.init(findViewById(R.id.view_process));
		String vid = getIntent().getStringExtra("vid");
		String url = "http://v.youku.com/v_show/id_" + vid + ".html";
		mWebview.loadUrlProcess(url);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		try {
			mWebview.onPause();
			// Timers are paused and then resumed before destroy because web view timers are shared
			// across the whole process, so leaving them paused would stall other web views.
			mWebview.pauseTimers();
			mWebview.stopLoading();
			mWebview.loadData("<a></a>", "text/html", "utf-8");
			mWebview.resumeTimers();
			mWebview.destroy();
		} catch (Exception e) {

		}
	}
}
