package com.velvono.abs.news;

import android.content.Context;

import com.velvono.common.ui.NewsInfo;
import com.velvono.common.utils.ConfigHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The articles kept as favourites on this device: a JSON array of
 * {"name","des","icon","time","url","html"} in the preference "news_favour". All come on page 1;
 * one saved with the page it showed ("html") reopens as that page.
 */
public class NewsFavourMgr extends NewsMgr {
	public static final String KEY = "news_favour";
	private final Context mContext;

	public NewsFavourMgr(Context ctx) {
		mContext = ctx;
		mTitle = "收藏";
	}

	@Override
	public Vector<NewsInfo> load(int page) {
		Vector<NewsInfo> result = new Vector<NewsInfo>();
		if (page != 1) {
			return result;
		}
		try {
			JSONArray jarray = new JSONArray(ConfigHelper.GetInstance(mContext).loadKey(KEY, "[]"));
			for (int i = 0; i < jarray.length(); i++) {
				JSONObject jobj = jarray.optJSONObject(i);
				if (jobj == null) {
					continue;
				}
				NewsInfoViewDetail info = new NewsInfoViewDetail(jobj);
				info.mNewsMgr = this;
				info.mName = jobj.optString("name");
				info.mDes = jobj.optString("des");
				info.mIcon = jobj.optString("icon");
				info.mTime = jobj.optString("time");
				info.mHtmlDetailUrl = jobj.optString("url");
				result.add(info);
			}
		} catch (Exception e) {
		}
		return result;
	}

	@Override
	public String getHtmlFormated(NewsInfo item) {
		String html = item.mJsonObject.optString("html", null);
		return html != null ? html : super.getHtmlFormated(item);
	}

	/**
	 * Keeps the article after the others, with the time it was saved and the page it showed (none
	 * when html is null); false when its url is kept already.
	 */
	public boolean save(String name, String url, String html) {
		ConfigHelper config = ConfigHelper.GetInstance(mContext);
		try {
			JSONArray jarray = new JSONArray(config.loadKey(KEY, "[]"));
			for (int i = 0; i < jarray.length(); i++) {
				JSONObject jobj = jarray.optJSONObject(i);
				if (jobj != null && url.equals(jobj.optString("url"))) {
					return false;
				}
			}
			String time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date());
			jarray.put(new JSONObject().put("name", name).put("time", time).put("url", url).put("html", html));
			return config.saveKey(KEY, jarray.toString()).commit();
		} catch (JSONException e) {
			return false;
		}
	}
}
