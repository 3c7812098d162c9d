// Stand-in for the Youku player SDK's logger: writes to the Android log.
package com.baseproject.utils;

import android.util.Log;

public class Logger {

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}
}
