// Stand-in for the Umeng social SDK's WeChat platform handler: no share service here; registers nothing.
package com.umeng.socialize.weixin.controller;

import android.content.Context;

public class UMWXHandler {

	public UMWXHandler(Context ctx, String appId, String secret) {
	}

	public void setTargetUrl(String url) {
	}

	public void setToCircle(boolean toCircle) {
	}

	public void addToSocialSDK() {
	}
}
