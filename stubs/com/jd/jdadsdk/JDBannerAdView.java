// Stand-in for the JD ad SDK's banner: no ad service here; an empty view that reports no ad.
package com.jd.jdadsdk;

import android.app.Activity;
import android.view.View;
import stub.MainLooper;

public class JDBannerAdView {

	private final View mView;

	private AdListener mListener;

	public JDBannerAdView(Activity act, String slotId, String size) {
		mView = new View(act);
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

	public View getView() {
		return mView;
	}

	public void destroy() {
		mListener = null;
	}
}
