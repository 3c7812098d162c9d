package com.velvono.abs.news;

import com.velvono.common.ui.NewsInfo;
import com.velvono.common.ui.NewsParser;
import com.velvono.common.umeng.UMengUtil;

import org.json.JSONObject;

/**
 * The strategy article list. Its url comes from the remote setting "tuwan_news_url" ($page is
 * the page), or the url given; the answer holds the items under "data":
 * {"title","desc","litpic","time" (seconds),"url"}. An item's page is shown formatted.
 */
public class NewsTuwan extends NewsMgr {
	public static final String DEFAULT_URL = "http://api.tuwan.com/apps/Welcome/getDataList?dtype=lol&format=json&page=$page";

	/**
	 * url may be null for the configured list.
	 */
	public NewsTuwan(String title, String url) {
		mTitle = title;
		if (url == null) {
			// the remote configuration is one for the whole app; no context is at hand here
			url = UMengUtil.loadUmConfigure(null, "tuwan_news_url", DEFAULT_URL);
		}
		mNewsParse = new NewsParser(title, "tuwan", null, url, "", "data");
	}

	@Override
	public void formatNewsInfo(NewsInfo info) {
		JSONObject jobj = info.mJsonObject;
		info.mName = jobj.optString("title");
		info.mDes = jobj.optString("desc");
		info.mIcon = jobj.optString("litpic");
		long time = jobj.optLong("time");
		info.mTime = time > 0 ? new java.text.SimpleDateFormat("yyyy-MM-dd")
				.format(new java.util.Date(time * 1000)) : "";
		info.mHtmlDetailUrl = jobj.optString("url");
		info.mIsIgnore = info.mName.length() == 0 || info.mHtmlDetailUrl.length() == 0;
	}
}
