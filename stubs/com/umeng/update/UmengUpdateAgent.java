// Stand-in for the Umeng update SDK (com.umeng.update): every check answers "no update"
// through the listener.
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {

	public static final int STATUS_YES = 0;
	public static final int STATUS_NO = 1;

	private static UmengUpdateListener sListener;

	public static void setUpdateListener(UmengUpdateListener listener) {
		sListener = listener;
	}

	public static void update(Context ctx) {
		UmengUpdateListener l = sListener;
		if (l != null) {
			l.onUpdateReturned(STATUS_NO, null);
		}
	}
}
