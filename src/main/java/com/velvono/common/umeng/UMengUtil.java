package com.velvono.common.umeng;

import java.util.Vector;

import org.json.JSONObject;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.UmengOnlineConfigureListener;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.velvono.common.utils.ConfigHelper;
import com.velvono.common.utils.RunnableJson;
import com.velvono.common.utils.Utils;

/**
 * Remote (online) configuration values and the update check.
 */
public class UMengUtil {

	private static final String CACHE_PREFIX = "um_cache_";

	private static final Vector<RunnableJson> sPending = new Vector<RunnableJson>();

	/** The remote value of key, or def when the remote side has none. */
	public static String loadUmConfigure(Context ctx, String key, String def) {
		String value = MobclickAgent.getConfigParams(ctx, key);
		if (value == null || value.length() == 0) {
			return def == null ? "" : def;
		}
		return value;
	}

	/** The remote value of key, or "". */
	public static String loadUmConfigure(Context ctx, String key) {
		return loadUmConfigure(ctx, key, "");
	}

	/**
	 * The remote value of key, which is also kept locally; when the remote side has none, the
	 * copy kept last time, or "".
	 */
	public static String loadUmConfigureCacheOrRemote(Context ctx, String key) {
		String value = loadUmConfigure(ctx, key, "");
		ConfigHelper ch = ConfigHelper.GetInstance(ctx);
		if (value.length() > 0) {
			if (!value.equals(ch.loadKey(CACHE_PREFIX + key))) {
				ch.saveKey(CACHE_PREFIX + key, value);
				ch.commit();
			}
			return value;
		}
		return ch.loadKey(CACHE_PREFIX + key);
	}

	/**
	 * Asks for the online configuration and runs the callback on the UI thread once it has
	 * loaded: with the received values, or null when nothing was received.
	 */
	public static void runAfterConfigureLoadDone(final Activity act, RunnableJson run) {
		if (run != null) {
			sPending.add(run);
		}
		MobclickAgent.setOnlineConfigureListener(new UmengOnlineConfigureListener() {
			@Override
			public void onDataReceived(JSONObject data) {
				final JSONObject result = data == null || data.length() == 0 ? null : data;
				final Vector<RunnableJson> runs = new Vector<RunnableJson>();
				synchronized (sPending) {
					runs.addAll(sPending);
					sPending.clear();
				}
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						for (RunnableJson r : runs) {
							r.run(result);
						}
					}
				});
			}
		});
		MobclickAgent.updateOnlineConfig(act);
	}

	public static void checkUpdate(Activity act) {
		checkUpdate(act, false);
	}

	/**
	 * Checks for a newer version; with showNoUpdate the user is also told when there is none.
	 */
	public static void checkUpdate(final Activity act, final boolean showNoUpdate) {
		UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
			@Override
			public void onUpdateReturned(int status, UpdateResponse response) {
				if (status == UmengUpdateAgent.STATUS_YES && response != null) {
					Utils.ToastShowLong(act, "发现新版本 " + response.version);
				} else if (showNoUpdate) {
					Utils.ToastShow(act, "当前已是最新版本");
				}
			}
		});
		UmengUpdateAgent.update(act);
	}

	/** Whether the app offers the update check (remote "update_enable", on unless "false"). */
	public static boolean isUpdateEnable(Context ctx) {
		return !"false".equals(loadUmConfigure(ctx, "update_enable", "true"));
	}
}
