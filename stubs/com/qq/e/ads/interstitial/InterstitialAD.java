// Stand-in for the GDT ad SDK's interstitial ad: no ad service here; shows nothing and reports no ad.
package com.qq.e.ads.interstitial;

import android.app.Activity;
import stub.MainLooper;

public class InterstitialAD {

	private AbstractInterstitialADListener mListener;

	public InterstitialAD(Activity act, String appId, String posId) {
	}

	public void setADListener(AbstractInterstitialADListener l) {
		mListener = l;
	}

	public void loadAD() {
		MainLooper.post(new Runnable() {
			public void run() {
				if (mListener != null)
					mListener.onNoAD(-1);
			}
		});
	}

	public void show() {
	}

	public void destory() {
		mListener = null;
	}
}
