// Stand-in for the Umeng social SDK's QQ platform handler: no share service here; registers nothing.
package com.umeng.socialize.sso;

import android.app.Activity;

public class QZoneSsoHandler {

	public QZoneSsoHandler(Activity act, String appId, String appKey) {
	}

	public void setTargetUrl(String url) {
	}

	public void addToSocialSDK() {
	}
}
