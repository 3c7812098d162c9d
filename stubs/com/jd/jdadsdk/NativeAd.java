// Stand-in for the JD ad SDK's native ad loader: no ad service here; every load reports failure.
package com.jd.jdadsdk;

import android.app.Activity;
import stub.MainLooper;

public class NativeAd {

	private final NativeAdListener mListener;

	public NativeAd(Activity act, String slotId, NativeAdListener l) {
		mListener = l;
	}

	public void loadAd(int count, int arg) {
		MainLooper.post(new Runnable() {
			public void run() {
				if (mListener != null)
					mListener.onLoadFailed(-1);
			}
		});
	}
}
