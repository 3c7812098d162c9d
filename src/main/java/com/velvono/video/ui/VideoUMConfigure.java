package com.velvono.video.ui;

import android.app.Activity;
import android.content.Context;

import com.velvono.common.umeng.UMengUtil;

import org.json.JSONObject;

/**
 * The video tab's columns, read from the online configuration key "video_configure" (the given
 * JSON when there is none). "ck" lists the column keys split by ';'; a column key may name an
 * object {t: list type, p: list argument, u: user id, s: order}; "client" is the video API
 * client id and "tv" the show names split by ';'.
 */
public class VideoUMConfigure {

	static String sClient = "";
	static String[] sTvNames = new String[0];

	private JSONObject mJson;

	public VideoUMConfigure(Context ctx, String defJson) {
		String def = defJson != null ? defJson : "";
		mJson = parse(UMengUtil.loadUmConfigure(ctx, "video_configure", def));
		if (mJson == null) {
			mJson = parse(def);
		}
		if (mJson == null) {
			mJson = new JSONObject();
		}
		sClient = mJson.optString("client", sClient);
		String tv = mJson.optString("tv");
		if (tv.length() > 0) {
			sTvNames = tv.split(";");
		}
	}

	private static JSONObject parse(String json) {
		try {
			return new JSONObject(json);
		} catch (Exception e) {
			return null;
		}
	}

	public String[] getColumKeys() {
		String ck = mJson.optString("ck");
		return ck.length() == 0 ? new String[0] : ck.split(";");
	}

	/**
	 * Loads the list the column key is configured with; false when the key has no configuration.
	 */
	public boolean loadByConfigure(VideoGridView view, Activity act, int loadingId, String key) {
		JSONObject column = key != null ? mJson.optJSONObject(key) : null;
		if (column == null || column.optString("t").length() == 0) {
			return false;
		}
		view.initView(loadingId, act, column.optString("t"), column.optString("p", null),
				column.optString("u", null), column.optString("s", null));
		view.reload();
		return true;
	}

	/**
	 * Sets the list of shows (a JSON array of {icon, time, des, key, name}).
	 */
	public static void initShowList(Context ctx, String json) {
		Channel.setShowList(json);
	}
}
