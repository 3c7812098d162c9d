// Stand-in for the GDT ad SDK's banner view: no ad service here; an empty view that reports no ad.
package com.qq.e.ads.banner;

import android.app.Activity;
import android.view.View;
import stub.MainLooper;

public class BannerView extends View {

	private AbstractBannerADListener mListener;

	public BannerView(Activity act, ADSize size, String appId, String posId) {
		super(act);
	}

	/** Shows nothing, so it takes no room. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(0, 0);
	}

	public void setShowClose(boolean show) {
	}

	public void setRefresh(int seconds) {
	}

	public void setADListener(AbstractBannerADListener l) {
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

	public void destroy() {
		mListener = null;
	}
}
