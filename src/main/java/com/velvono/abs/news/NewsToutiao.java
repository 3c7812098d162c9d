package com.velvono.abs.news;

import com.velvono.common.ui.NewsInfo;
import com.velvono.common.ui.NewsParser;
import com.velvono.common.umeng.UMengUtil;

import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * Articles found by a search word. The search url comes from the remote setting
 * "toutiao_search_url" ($key is the word, $page the page); the answer holds the items under
 * "data": {"title","abstract","image_url","datetime","url"}. An item opens its url.
 */
public class NewsToutiao extends NewsMgr {
	public static final String DEFAULT_URL = "http://toutiao.com/search_content/?format=json&count=20&keyword=$key&page=$page";

	public NewsToutiao(String searchKey) {
		mTitle = searchKey;
		// the remote configuration is one for the whole app; no context is at hand here
		String url = UMengUtil.loadUmConfigure(null, "toutiao_search_url", DEFAULT_URL);
		String key = searchKey == null ? "" : searchKey;
		try {
			key = URLEncoder.encode(key, "UTF-8");
		} catch (Exception e) {
		}
		mNewsParse = new NewsParser(searchKey, NewsToutiao.class.getName(), null,
				url.replace("$key", key), "", "data");
	}

	@Override
	public void formatNewsInfo(NewsInfo info) {
		JSONObject jobj = info.mJsonObject;
		info.mName = jobj.optString("title");
		info.mDes = jobj.optString("abstract");
		info.mIcon = jobj.optString("image_url");
		info.mTime = jobj.optString("datetime");
		info.mHtmlDetailUrl = jobj.optString("url");
		info.mIsIgnore = info.mName.length() == 0 || info.mHtmlDetailUrl.length() == 0;
	}

	/** The article is opened as a web page. */
	@Override
	public String getHtmlFormated(NewsInfo item) {
		return null;
	}
}
