package com.velvono.abs.news;

import com.velvono.common.ui.NewsInfo;
import com.velvono.common.ui.NewsParser;
import com.velvono.common.umeng.UMengUtil;

import java.util.Vector;

import org.json.JSONObject;

/**
 * The official announcements, in the news format of the phone news channels: the list url comes
 * from the remote setting "office_news_url" ($page is the page), items under "list" with
 * {"title","summary","image_url_small","publication_date","article_url"}, the page at
 * "office_news_detail" + article_url. The filter keeps the items whose title holds it ("" and
 * "公告" keep all).
 */
public class NewsLOLOfficeLogMgr extends NewsMgr {
	public static final String DEFAULT_URL = "http://qt.qq.com/static/pages/news/phone/c13_list_$page.shtml";
	public static final String DEFAULT_DETAIL = "http://qt.qq.com/static/pages/news/phone/";

	/** The newest items of the last loadVersionChangeNews, or null when it fetched nothing. */
	public static Vector<NewsInfo> mNews;

	private final String mFilter;
	private final String mDetail;

	public NewsLOLOfficeLogMgr(String filter) {
		mFilter = filter == null ? "" : filter;
		mTitle = mFilter;
		// the remote configuration is one for the whole app; no context is at hand here
		String url = UMengUtil.loadUmConfigure(null, "office_news_url", DEFAULT_URL);
		mDetail = UMengUtil.loadUmConfigure(null, "office_news_detail", DEFAULT_DETAIL);
		mNewsParse = new NewsParser(mFilter, "office", null, url, mDetail, "list");
	}

	/**
	 * Blocking: keeps the first count matching items of page 1 in mNews.
	 */
	public void loadVersionChangeNews(int count) {
		if (mNewsParse.parse(1) == null) {
			mNews = null;
			return;
		}
		Vector<NewsInfo> infos = load(1);
		Vector<NewsInfo> result = new Vector<NewsInfo>();
		for (int i = 0; i < infos.size() && i < count; i++) {
			result.add(infos.get(i));
		}
		mNews = result;
	}

	@Override
	public void formatNewsInfo(NewsInfo info) {
		JSONObject jobj = info.mJsonObject;
		info.mName = jobj.optString("title");
		info.mDes = jobj.optString("summary");
		info.mIcon = jobj.optString("image_url_small");
		info.mTime = jobj.optString("publication_date");
		info.mHtmlDetailID = jobj.optString("article_url");
		info.mHtmlDetailUrl = info.mHtmlDetailID.startsWith("http") ? info.mHtmlDetailID
				: mDetail + info.mHtmlDetailID;
		boolean all = mFilter.length() == 0 || mFilter.equals("公告");
		info.mIsIgnore = info.mName.length() == 0 || !(all || info.mName.contains(mFilter));
	}
}
