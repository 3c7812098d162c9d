package com.velvono.video.ui;

import android.content.Context;

import com.velvono.common.umeng.UMengUtil;
import com.velvono.common.utils.HttpToolkit;
import com.velvono.common.utils.MLOG;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.Vector;

/**
 * The list of shows (series) the video tab offers: a JSON array of {icon, time, des, key, name}.
 */
public class Channel {

	private static final String TAG = "Channel";
	private static final String DEF_SEARCH_SHOW = "https://openapi.youku.com/v2/searches/show/by_keyword.json?client_id=$client&keyword=$param";

	private static JSONArray sShows = new JSONArray();

	static void setShowList(String json) {
		if (json == null) {
			return;
		}
		try {
			sShows = new JSONArray(json);
		} catch (Exception e) {
		}
	}

	/**
	 * The shows; unless fromCache, the online configuration key "video_show_list" replaces the
	 * list first when it holds one.
	 */
	static Vector<JSONObject> getShowList(Context ctx, boolean fromCache) {
		if (!fromCache) {
			String remote = UMengUtil.loadUmConfigure(ctx, "video_show_list", "");
			if (remote != null && remote.length() > 0) {
				setShowList(remote);
			}
		}
		Vector<JSONObject> result = new Vector<JSONObject>();
		for (int i = 0; i < sShows.length(); i++) {
			JSONObject show = sShows.optJSONObject(i);
			if (show != null) {
				result.add(show);
			}
		}
		return result;
	}

	/**
	 * Builds the show list by searching each configured show name, keeps it and logs its JSON.
	 * Runs the requests on the calling thread.
	 */
	public static void parserShowList(Context ctx) {
		String template = UMengUtil.loadUmConfigure(ctx, "video_url_search_show", DEF_SEARCH_SHOW);
		JSONArray result = new JSONArray();
		for (String name : VideoUMConfigure.sTvNames) {
			try {
				String url = template.replace("$client", VideoUMConfigure.sClient).replace("$param",
						URLEncoder.encode(name, "UTF-8"));
				HttpToolkit http = new HttpToolkit(url);
				http.DoGet();
				JSONArray shows = new JSONObject(http.GetResponse()).optJSONArray("shows");
				for (int i = 0; shows != null && i < shows.length(); i++) {
					JSONObject show = shows.getJSONObject(i);
					JSONObject item = new JSONObject();
					item.put("icon", show.optString("poster", show.optString("thumbnail")));
					item.put("time", show.optString("released"));
					item.put("des", show.optString("description"));
					item.put("key", show.optString("id"));
					item.put("name", show.optString("name"));
					result.put(item);
				}
			} catch (Exception e) {
				MLOG.e(TAG, "search show " + name + " " + e);
			}
		}
		if (result.length() > 0) {
			sShows = result;
		}
		MLOG.d(TAG, sShows.toString());
	}
}
