// Stand-in for the JD ad SDK's full-screen ad: no ad service here; shows nothing and reports no ad.
package com.jd.jdadsdk;

import android.app.Activity;
import stub.MainLooper;

public class JDModalAdView {

	private AdListener mListener;

	public JDModalAdView(Activity act, String slotId, String size) {
	}

	public void setAdListener(AdListener l) {
		mListener = l;
	}

	public void loadAds() {
		MainLooper.post(new Runnable() {
			public void run() {
				if (mListener != null)
					mListener.reqFailed(-1, "no ad");
			}
		});
	}

	public void show() {
	}

	public void destroy() {
		mListener = null;
	}
}
