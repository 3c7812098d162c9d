// Stand-in for the GDT ad SDK's interstitial listener: no ad service here; only onNoAD is ever called.
package com.qq.e.ads.interstitial;

public abstract class AbstractInterstitialADListener {

	public abstract void onNoAD(int errorCode);

	public abstract void onADReceive();
}
