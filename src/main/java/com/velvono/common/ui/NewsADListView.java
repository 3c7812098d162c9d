package com.velvono.common.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.velvono.common.umeng.UMengUtil;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A list of recommended links read from the remote configuration: a JSON array of
 * {"name","des","icon","url"} under the key given to loadAD. A tap opens the url.
 */
public class NewsADListView extends NewsGridView {

	public NewsADListView(Context context) {
		super(context);
	}

	public NewsADListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Shows the entries configured under key (none by default) in place of what is shown.
	 */
	public void loadAD(final String key) {
		setNewsParser(new NewsParser(key, null, null, null));
		reload();
	}

	@Override
	protected Vector<NewsInfo> load(int page) {
		Vector<NewsInfo> result = new Vector<NewsInfo>();
		if (page != 1 || getNewsParser() == null) {
			return result;
		}
		String json = UMengUtil.loadUmConfigure(getContext(), getNewsParser().mName, "[]");
		try {
			JSONArray jarray = new JSONArray(json);
			for (int i = 0; i < jarray.length(); i++) {
				JSONObject jobj = jarray.optJSONObject(i);
				if (jobj == null) {
					continue;
				}
				NewsInfo info = new NewsInfo(jobj);
				info.mName = jobj.optString("name");
				info.mDes = jobj.optString("des");
				info.mIcon = jobj.optString("icon");
				info.mHtmlDetailUrl = jobj.optString("url");
				result.add(info);
			}
		} catch (Exception e) {
		}
		return result;
	}
}
