package com.velvono.video;

import android.os.Environment;

import com.youku.player.YoukuPlayerConfiguration;

/**
 * The app's Application: the player's configuration, which keeps the app context for it, and
 * where downloaded videos are kept (one folder per video, named by the video id).
 */
public class VideoApplication extends YoukuPlayerConfiguration {

	public static String getDownloadPath() {
		return Environment.getExternalStorageDirectory().getPath() + "/lolvideo/";
	}
}
