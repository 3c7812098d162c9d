/*
 * Searches a tips site for a keyword and builds a list of matching articles sorted by date, and
 * fetches one article page formatted for that site. parse reads the search page only to find a
 * list identifier. It then pulls pages 1 through 4 of that list and keeps items whose names
 * contain the keyword but none of the ignored words.
 */
package com.velvono.officeparser;

import android.app.Activity;

import com.duowan.zdl.LOLQueryMgr;
import com.velvono.common.ui.NewsInfo;
import com.velvono.common.ui.NewsParser;
import com.velvono.common.utils.JsonComparator;
import com.velvono.common.utils.Utils;

import java.net.URLEncoder;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchDocParser {

	public Vector<NewsInfo> parse(String key, boolean needRefresh) {
		Vector<NewsInfo> vResult = new Vector<NewsInfo>();
		JSONArray jResult = new JSONArray();
		String url = "http://jingyan.todgo.com/search?keyword="
				+ URLEncoder.encode(key);
		String html = NewsParser.downloadHtml(url, needRefresh);
		// A missing page or one under 100 characters counts as no results, and the empty vector is
		// returned.
		if (html == null || html.length() < 100)
			return vResult;
		String start = "format=html5; url=http://m.todgo.com/jingyan/list/";
		String end = "\" />";
		String urlList = Utils.getSubString(html, start, end, false);
		// The list identifier is the text between the redirect meta tag's list path and its
		// closing quote; without it nothing more is fetched.
		if (urlList == null || urlList.length() == 0)
			return vResult;
		// Items containing any of these words are dropped even when they match the key.
		String[] mIgnoreList = new String[] { "技能", };
		for (int i = 1; i < 5; i++) {
			JSONArray jarray = parseListPage("http://jingyan.todgo.com/list/"
					+ urlList, i, needRefresh);
			// 过滤
			filter(jResult, jarray, key, mIgnoreList);
		}
		// 按时间排序
		vResult = JsonComparator.sortJsonArrayByDateToNewsInfo(jResult, "time",
				"http://m.todgo.com/jingyan");
		return vResult;
	}

	public String getHtml(NewsInfo info, Activity act, boolean needRefresh) {
		String html = NewsParser.downloadHtml(info.mHtmlDetailUrl, needRefresh);
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("format", "format_todgo");
		} catch (Exception e) {
		}
		return LOLQueryMgr.instance(act).format(jobj, html);
	}

	private JSONArray parseListPage(String url, int page, boolean needRefresh) {
		String urlPaged = url + "_p$page";
		NewsParser np = new NewsParser("",
				"a href=\"([^\"]+)\"><img vsrc=\"([^\"]+)\" alt=\"([^\"]+)\""
						+ "[^@]+@([^<]+)<[^@]+@([^<]+)<", new String[] {
						"url", "icon", "name", "des", "time" }, url, urlPaged);
		// The pattern reads des and time as the text after '@' up to the next '<', so the <time>
		// and <p> tags are paired with '@' here.
		np.setContentReplacement("<time>;<p>", "@;@");
		np.setNeedRefresh(needRefresh);
		return np.parse(page);
	}

	private void filter(JSONArray jarrayOut, JSONArray jsonarrayIn,
			String key, String[] ignorelist) {
		if (jsonarrayIn == null || jsonarrayIn.length() == 0)
			return;
		for (int i = 0; i < jsonarrayIn.length(); i++) {
			JSONObject item = jsonarrayIn.optJSONObject(i);
			String name = item.optString("name");
			// A plain, case-sensitive substring test, so a partial name match is enough.
			if (name.contains(key)) {
				boolean isIgnore = false;
				for (String word : ignorelist) {
					if (name.contains(word)) {
						isIgnore = true;
						break;
					}
				}
				if (!isIgnore) {
					jarrayOut.put(item);
				}
			}
		}
	}
}
