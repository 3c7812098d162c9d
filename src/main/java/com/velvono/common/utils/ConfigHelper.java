package com.velvono.common.utils;

import org.json.JSONObject;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.velvono.common.umeng.UMengUtil;

/**
 * The app's key/value settings (SharedPreferences "config") and a few config-driven flags.
 */
public class ConfigHelper {

	private static final String PREFS = "config";
	private static final String KEY_FULLSCREEN = "key_fullscreen";

	private static ConfigHelper sInstance;

	private final Context mContext;
	private final SharedPreferences mPrefs;
	private SharedPreferences.Editor mEditor;

	private ConfigHelper(Context ctx) {
		mContext = ctx.getApplicationContext();
		mPrefs = mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public static synchronized ConfigHelper GetInstance(Context ctx) {
		if (sInstance == null) {
			sInstance = new ConfigHelper(ctx);
		}
		return sInstance;
	}

	/** The stored value, or "" when there is none. */
	public String loadKey(String key) {
		return loadKey(key, "");
	}

	public String loadKey(String key, String def) {
		String value = mPrefs.getString(key, null);
		if (value == null) {
			value = def;
		}
		return value == null ? "" : value;
	}

	/** Stages a value; commit() writes it. */
	public synchronized ConfigHelper saveKey(String key, String value) {
		if (mEditor == null) {
			mEditor = mPrefs.edit();
		}
		mEditor.putString(key, value);
		return this;
	}

	public synchronized boolean commit() {
		if (mEditor == null) {
			return true;
		}
		boolean ok = mEditor.commit();
		mEditor = null;
		return ok;
	}

	public boolean isFullScreen() {
		return "true".equals(loadKey(KEY_FULLSCREEN));
	}

	public void setFullScreen(boolean fullScreen) {
		saveKey(KEY_FULLSCREEN, String.valueOf(fullScreen));
		commit();
	}

	/** The remove-ads offer from the remote "remove_ad" object {"enable":bool,"des":text}. */
	public RemoveAdInfo getRemoveAdInfo() {
		return new RemoveAdInfo(mContext);
	}

	public static class RemoveAdInfo {
		public boolean enable;
		public String des = "";

		RemoveAdInfo(Context ctx) {
			if (ctx == null) {
				return;
			}
			try {
				String config = UMengUtil.loadUmConfigure(ctx, "remove_ad", "");
				if (config.length() > 0) {
					JSONObject jobj = new JSONObject(config);
					enable = jobj.optBoolean("enable");
					des = jobj.optString("des");
				}
			} catch (Exception e) {
				enable = false;
			}
		}
	}

	/** Text appended to everything the user shares. */
	public static String getShareTxt(Context ctx) {
		return UMengUtil.loadUmConfigure(ctx, "share_txt", " 来自@英雄联盟控");
	}

	/** Nothing makes a user VIP. */
	public static boolean isVIP(Context ctx) {
		return false;
	}

	public static boolean isDebug() {
		return false;
	}

	/** Whether the "my apps" list is hidden (remote "hide_my_apps"). */
	public static boolean isHideMyApps(Context ctx) {
		return "true".equals(UMengUtil.loadUmConfigure(ctx, "hide_my_apps", "false"));
	}

	/** In debug runs shows the device key and package; otherwise nothing. */
	public static void ShowKey(Activity act) {
		if (isDebug()) {
			Utils.ToastShowLong(act, act.getPackageName() + " " + Utils.getIMEINumber(act));
		}
	}
}
