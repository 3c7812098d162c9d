// Stand-in for the GDT ad SDK's banner listener: no ad service here; only onNoAD is ever called.
package com.qq.e.ads.banner;

public abstract class AbstractBannerADListener {

	public abstract void onNoAD(int errorCode);

	public void onADReceiv() {
	}

	public void onADClicked() {
	}
}
