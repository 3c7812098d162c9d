// Stand-in for the Umeng community SDK's resource lookup: finds the app's own layouts and ids by name.
package com.umeng.comm.core.utils;

import android.content.Context;

public class ResFinder {

	private static Context sContext;

	public static void init(Context ctx) {
		if (ctx != null)
			sContext = ctx.getApplicationContext();
	}

	public static int getLayout(String name) {
		return find(name, "layout");
	}

	public static int getId(String name) {
		return find(name, "id");
	}

	private static int find(String name, String type) {
		if (sContext == null)
			return 0;
		return sContext.getResources().getIdentifier(name, type, sContext.getPackageName());
	}
}
