// Stand-in for the RRGame ad SDK's screen ad: no ad service here; shows nothing and reports no ad.
package com.rrgame.sdk;

import android.app.Activity;
import stub.MainLooper;

public class RRGScreen {

	private RRGScreenListener mListener;

	public RRGScreen(Activity act, String id, RRGDevMode mode) {
	}

	public void setAdListener(RRGScreenListener l) {
		mListener = l;
	}

	public void load() {
		MainLooper.post(new Runnable() {
			public void run() {
				if (mListener != null)
					mListener.onScreenFailed(-1, "no ad");
			}
		});
	}

	public void show(Activity act) {
	}
}
