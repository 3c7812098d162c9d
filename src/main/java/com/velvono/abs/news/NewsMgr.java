package com.velvono.abs.news;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.velvono.common.ui.NewsInfo;
import com.velvono.common.ui.NewsParser;
import com.velvono.common.wallpapers.AbsWebView;
import com.velvono.common.wallpapers.WebViewActivity;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One news source: its parser fetches pages, parse() turns each page into items, and an item's
 * detail is fetched and shown as HTML.
 */
public class NewsMgr {
	public NewsParser mNewsParse;
	public String mTitle;
	/** 1 shows the items as a picture grid, 2 as videos, anything else as a list. */
	public int mNewsType;

	/**
	 * Blocking; returns an empty vector when the page gives nothing.
	 */
	public Vector<NewsInfo> load(int page) {
		Vector<NewsInfo> result = new Vector<NewsInfo>();
		if (mNewsParse == null) {
			return result;
		}
		JSONArray jarray = mNewsParse.parse(page);
		// A next page that can't be read ends the list instead of becoming the empty-list row.
		if (page > 1 && (jarray == null || jarray.length() == 0)) {
			return result;
		}
		Vector<NewsInfoViewDetail> infos = parse(jarray, mNewsParse.getType());
		if (infos != null) {
			for (NewsInfoViewDetail info : infos) {
				formatNewsInfo(info);
				if (!info.mIsIgnore) {
					result.add(info);
				}
			}
		}
		return result;
	}

	/**
	 * Makes one item per object of the page; a null page gives none.
	 */
	public Vector<NewsInfoViewDetail> parse(JSONArray jarray, String type) {
		Vector<NewsInfoViewDetail> result = new Vector<NewsInfoViewDetail>();
		if (jarray != null) {
			for (int i = 0; i < jarray.length(); i++) {
				JSONObject jobj = jarray.optJSONObject(i);
				if (jobj == null) {
					continue;
				}
				NewsInfoViewDetail info = new NewsInfoViewDetail(jobj);
				info.setType(type);
				info.mNewsMgr = this;
				result.add(info);
			}
		}
		return result;
	}

	/**
	 * Fills the shown fields of an item made by parse(); the base leaves it as it is.
	 */
	public void formatNewsInfo(NewsInfo info) {
	}

	/**
	 * Blocking: the item's detail page made ready to show, or null when the item has no page of
	 * its own to format.
	 */
	public String getHtmlFormated(NewsInfo item) {
		String header = mNewsParse == null ? null : mNewsParse.mHttpHeader;
		String html = NewsParser.httpGetHtml(item.mHtmlDetailUrl, header);
		if (html == null) {
			return null;
		}
		return formatHtml(html);
	}

	/**
	 * Wraps an HTML fragment into a page sized for a phone screen: UTF-8, device width, pictures
	 * no wider than the screen.
	 */
	public static String formatHtml(String html) {
		if (html == null) {
			return null;
		}
		String head = "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">"
				+ "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
				+ "<style>img{max-width:100%;height:auto;}</style>";
		String lower = html.toLowerCase();
		int idx = lower.indexOf("<head>");
		if (idx >= 0) {
			idx += "<head>".length();
			return html.substring(0, idx) + head + html.substring(idx);
		}
		if (lower.contains("<html")) {
			return html;
		}
		return "<html><head>" + head + "</head><body>" + html + "</body></html>";
	}

	/**
	 * An item that knows its manager; viewing it fetches the detail off the UI thread and opens
	 * it in the in-app browser (the page itself when the manager gives no HTML).
	 */
	public static class NewsInfoViewDetail extends NewsInfo {
		public NewsMgr mNewsMgr;

		public NewsInfoViewDetail(JSONObject jobj) {
			super(jobj);
		}

		@Override
		public void viewDetail(final Context ctx) {
			if (mNewsMgr == null) {
				super.viewDetail(ctx);
				return;
			}
			final Handler handler = new Handler(Looper.getMainLooper());
			new Thread() {
				public void run() {
					final String html = mNewsMgr.getHtmlFormated(NewsInfoViewDetail.this);
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (html == null) {
								NewsInfoViewDetail.super.viewDetail(ctx);
							} else {
								AbsWebView.WebViewParam wp = new AbsWebView.WebViewParam();
								wp.mEnableJs = false;
								wp.mData = html;
								wp.mTITLE = mName;
								wp.mKEY = mHtmlDetailUrl;
								wp.mEncoding = "UTF-8";
								wp.mCacheMode = 0;
								wp.mIsPortrait = true;
								wp.mNeedAd = true;
								WebViewActivity.startActivity(ctx, wp);
							}
						}
					});
				}
			}.start();
		}
	}
}
