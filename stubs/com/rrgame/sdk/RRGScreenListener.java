// Stand-in for the RRGame ad SDK's screen-ad listener: no ad service here; only onScreenFailed is ever called.
package com.rrgame.sdk;

public interface RRGScreenListener {
	void onScreenDismiss();

	void onScreenFailed(int errCode, String errMsg);

	void onScreenLeaveApplication();

	void onScreenPresent();

	void onScreenReady();
}
