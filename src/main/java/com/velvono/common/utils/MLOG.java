package com.velvono.common.utils;

import android.util.Log;

/**
 * Log helper; debug lines are written only when ConfigHelper.isDebug().
 */
public class MLOG {

	public static void i(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}

	public static void d(String tag, String msg) {
		if (ConfigHelper.isDebug()) {
			Log.d(tag, String.valueOf(msg));
		}
	}
}
