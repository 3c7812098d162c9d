// Stand-in for the GDT ad SDK's native ad loader: no ad service here; every load reports no ad.
package com.qq.e.ads.nativ;

import android.content.Context;

import java.util.List;
import stub.MainLooper;

public class NativeAD {

	public interface NativeAdListener {
		void onADLoaded(List<NativeADDataRef> adList);

		void onADStatusChanged(NativeADDataRef ad);

		void onADError(NativeADDataRef ad, int errorCode);

		void onNoAD(int errorCode);
	}

	private final NativeAdListener mListener;

	public NativeAD(Context ctx, String appId, String posId, NativeAdListener l) {
		mListener = l;
	}

	public void loadAD(int count) {
		MainLooper.post(new Runnable() {
			public void run() {
				if (mListener != null)
					mListener.onNoAD(-1);
			}
		});
	}
}
