package com.velvono.abs.news;

import com.velvono.common.ui.NewsInfo;
import com.velvono.common.ui.NewsParser;
import com.velvono.common.umeng.UMengUtil;

import org.json.JSONObject;

/**
 * The selected strategy articles. The list url comes from the remote setting "dk_news_url"
 * ($page is the page, $key the search word, "" for all); the answer holds the items under
 * "list": {"title","summary","img","date","url"}. An item's page is shown formatted.
 */
public class NewsDKMgr extends NewsMgr {
	public static final String DEFAULT_URL = "http://lol.duoku.com/api/news/list?key=$key&page=$page";

	public NewsDKMgr(String title, String searchKey) {
		mTitle = title;
		// the remote configuration is one for the whole app; no context is at hand here
		String url = UMengUtil.loadUmConfigure(null, "dk_news_url", DEFAULT_URL);
		String key = searchKey == null ? "" : searchKey;
		try {
			key = java.net.URLEncoder.encode(key, "UTF-8");
		} catch (Exception e) {
		}
		mNewsParse = new NewsParser(title, "dk", null, url.replace("$key", key), "", "list");
	}

	@Override
	public void formatNewsInfo(NewsInfo info) {
		JSONObject jobj = info.mJsonObject;
		info.mName = jobj.optString("title");
		info.mDes = jobj.optString("summary");
		info.mIcon = jobj.optString("img");
		info.mTime = jobj.optString("date");
		info.mHtmlDetailUrl = jobj.optString("url");
		info.mIsIgnore = info.mName.length() == 0 || info.mHtmlDetailUrl.length() == 0;
	}
}
