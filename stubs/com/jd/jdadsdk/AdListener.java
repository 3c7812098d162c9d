// Stand-in for the JD ad SDK's ad listener: no ad service here; only reqFailed is ever called.
package com.jd.jdadsdk;

public interface AdListener {
	void reqSuccess();

	void reqFailed(int errCode, String errMsg);

	void showSuccess();

	void onClickAd();

	void onLoadingFinish();
}
