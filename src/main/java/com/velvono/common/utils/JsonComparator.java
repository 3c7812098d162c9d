/*
 * Turns a JSON array of news rows into NewsInfo items ordered newest first.
 * sortJsonArrayByDateToNewsInfo keeps the array's object entries and sorts them with a
 * JsonComparator built on the date key. It then copies name, description, icon, time and detail
 * url into each NewsInfo, passing the icon and url through absolute so relative paths are joined
 * onto baseUrl. The comparator compares the trimmed date values as plain text, so the order is
 * chronological only when every row writes its date in the same year-first, zero-padded form.
 */
package com.velvono.common.utils;

import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

import com.velvono.common.ui.NewsInfo;

/**
 * Sorts JSON rows by a date field, newest first.
 */
public class JsonComparator implements Comparator<JSONObject> {

	private final String mKey;

	public JsonComparator(String key) {
		mKey = key;
	}

	public int compare(JSONObject a, JSONObject b) {
		String da = a.optString(mKey).trim();
		String db = b.optString(mKey).trim();
		// The arguments are reversed (b before a) to give descending order; a row without the key
		// reads as "" and so sorts last.
		return db.compareTo(da);
	}

	/**
	 * Rows {url, icon, name, des, time} sorted newest first as NewsInfo items; relative urls are
	 * made absolute with baseUrl.
	 */
	public static Vector<NewsInfo> sortJsonArrayByDateToNewsInfo(JSONArray jarray, String dateKey, String baseUrl) {
		Vector<NewsInfo> result = new Vector<NewsInfo>();
		if (jarray == null) {
			return result;
		}
		Vector<JSONObject> rows = new Vector<JSONObject>();
		for (int i = 0; i < jarray.length(); i++) {
			// Non-object entries give null here and are skipped, so they never reach the
			// comparator.
			JSONObject jobj = jarray.optJSONObject(i);
			if (jobj != null) {
				rows.add(jobj);
			}
		}
		Collections.sort(rows, new JsonComparator(dateKey));
		for (JSONObject jobj : rows) {
			NewsInfo info = new NewsInfo(jobj);
			info.mName = jobj.optString("name");
			info.mDes = jobj.optString("des");
			info.mIcon = absolute(baseUrl, jobj.optString("icon"));
			info.mTime = jobj.optString(dateKey).trim();
			info.mHtmlDetailUrl = absolute(baseUrl, jobj.optString("url"));
			// The detail url doubles as the item key, so two rows with the same url get the same
			// key.
			info.mKey = info.mHtmlDetailUrl;
			result.add(info);
		}
		return result;
	}

	private static String absolute(String baseUrl, String url) {
		if (url == null || url.length() == 0 || url.startsWith("http") || baseUrl == null) {
			return url;
		}
		// Joins with exactly one slash: base "a/" with "/b", "a" with "/b", "a/" with "b" and "a"
		// with "b" all give "a/b".
		if (baseUrl.endsWith("/") && url.startsWith("/")) {
			return baseUrl + url.substring(1);
		}
		if (!baseUrl.endsWith("/") && !url.startsWith("/")) {
			return baseUrl + "/" + url;
		}
		return baseUrl + url;
	}
}
