// Stand-in for the Youku player SDK's stream decoder set-up: no player service here; decodes nothing.
package com.decapi;

import android.content.Context;

public class DecAPI {

	public static void init(Context ctx, int rawResId) {
	}
}
