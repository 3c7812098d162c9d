package com.velvono.common.wallpapers;

import android.content.Context;

import com.velvono.common.umeng.UMengUtil;

/**
 * The app's own promotion lists, kept as JSON in the online configuration.
 */
public class SelfAdManager {

	private static SelfAdManager sInstance;
	private Context mContext;

	private SelfAdManager(Context ctx) {
		mContext = ctx.getApplicationContext();
	}

	public static SelfAdManager instance(Context ctx) {
		if (sInstance == null) {
			sInstance = new SelfAdManager(ctx);
		}
		return sInstance;
	}

	/**
	 * The JSON list kept under the key; "" when there is none.
	 */
	public String getUMNewsInfoString(String key) {
		return UMengUtil.loadUmConfigure(mContext, key, "");
	}
}
