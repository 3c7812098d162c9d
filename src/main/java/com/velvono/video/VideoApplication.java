package com.velvono.video;

import android.os.Environment;

/**
 * Where downloaded videos are kept: one folder per video, named by the video id.
 */
public class VideoApplication {

	public static String getDownloadPath() {
		return Environment.getExternalStorageDirectory().getPath() + "/lolvideo/";
	}
}
