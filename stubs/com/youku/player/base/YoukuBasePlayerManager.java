// Stand-in for the Youku player SDK's player manager: no player service here; the life-cycle calls do nothing.
package com.youku.player.base;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.KeyEvent;

public abstract class YoukuBasePlayerManager {

	public static class VideoInfo {
		public int getCurrentQuality() {
			return 0;
		}
	}

	public static class MediaPlayerDelegate {
		public VideoInfo videoInfo;
	}

	/** Null: nothing is playing. */
	public MediaPlayerDelegate mediaPlayerDelegate;

	public YoukuBasePlayerManager(Activity act) {
	}

	public abstract void setPadHorizontalLayout();

	public abstract void onSmallscreenListener();

	public abstract void onFullscreenListener();

	/** Called once the YoukuPlayerView this manager was given to is initialized. */
	public abstract void onInitializationSuccess(YoukuPlayer player);

	public static void setShowVideoAD() {
	}

	public static void setNoHideVideoAD() {
	}

	public void addPlugins() {
	}

	public void onCreate() {
	}

	public void onBackPressed() {
	}

	public void onConfigurationChanged(Configuration newConfig) {
	}

	public void onDestroy() {
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	public boolean shouldCallSuperKeyDown() {
		return true;
	}

	public void onLowMemory() {
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public boolean onSearchRequested() {
		return false;
	}

	public void onStart() {
	}

	public void onStop() {
	}

	public void stopAD() {
	}
}
