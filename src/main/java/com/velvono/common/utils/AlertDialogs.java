package com.velvono.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Small dialogs: a yes/no confirmation and the "press back twice to exit" rule.
 */
public class AlertDialogs {

	private static final long EXIT_INTERVAL = 2000;
	private static long sLastBack = 0;

	/**
	 * On BACK: the first press toasts a hint; a second press within two seconds finishes the
	 * activity and returns true.
	 */
	public static boolean ToastExit(Activity act, int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return false;
		}
		long now = System.currentTimeMillis();
		if (now - sLastBack < EXIT_INTERVAL) {
			sLastBack = 0;
			act.finish();
			return true;
		}
		sLastBack = now;
		Utils.ToastShow(act, "再按一次退出");
		return false;
	}

	/** A message with yes/no buttons; onYes runs for yes. */
	public static void ConfirmClick(Activity act, String msg, String yes, String no, String title,
			DialogInterface.OnClickListener onYes) {
		AlertDialog.Builder builder = new AlertDialog.Builder(act);
		if (title != null && title.length() > 0) {
			builder.setTitle(title);
		}
		builder.setMessage(msg).setPositiveButton(yes, onYes).setNegativeButton(no, null).show();
	}
}
