// Stand-in for the Youku player SDK's application base: no player service here; keeps the app context, exit() does nothing.
package com.youku.player;

import android.app.Application;
import android.content.Context;

public class YoukuPlayerBaseConfiguration extends Application {

	/** Set when an application that extends this class is created. */
	public static Context context;

	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
	}

	/** The stand-in holds nothing that needs releasing, so leaving the app does nothing here. */
	public static void exit() {
	}
}
