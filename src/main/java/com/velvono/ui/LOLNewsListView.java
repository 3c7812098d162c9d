/*
 * Lists news articles and shows a tapped article in a web view. The constructors call initParsers,
 * which keeps only channels of type "qq", "duowan" or "news" and builds one NewsParser per
 * channel. load(page) decodes each JSON item with the decoder for the current parser's type and
 * drops items marked ignored. A tap fetches the detail HTML on a background task and then cleans
 * it: it unwraps the JSON body for "duowan", applies the configured replacements for "qq", strips
 * keywords and runs the shared formatter. The result opens in WebViewActivity.
 */
package com.velvono.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.velvono.abs.news.NewsMgr;
import com.velvono.common.ui.NewsGridView;
import com.velvono.common.ui.NewsInfo;
import com.velvono.common.ui.NewsParser;
import com.velvono.common.umeng.UMengUtil;
import com.velvono.common.utils.JsonUtils;
import com.velvono.common.utils.MultiTaskMng;
import com.velvono.common.utils.RegexParser;
import com.velvono.common.utils.Utils;
import com.velvono.common.wallpapers.AbsWebView;
import com.velvono.common.wallpapers.WebViewActivity;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class LOLNewsListView extends NewsGridView {
	public Vector<NewsParser> mNewsParsers;
	public String[] mNewsFilters;

	@Override
	public void reload(String bottomKey) {
		// An unknown key falls back to the first parser instead of failing.
		NewsParser newParser = getNewsParser(bottomKey);
		super.reload(newParser);
	}

	/**
	 * Matches the key, after removeAllBlank, against parser names. It returns the first match, or
	 * index 0 when none match.
	 */
	public NewsParser getNewsParser(String bottomKey) {
		String s = RegexParser.removeAllBlank(bottomKey);
		int index = 0;
		for (int i = 0; i < mNewsParsers.size(); i++) {
			if (mNewsParsers.get(i).mName.equals(s)) {
				index = i;
				break;
			}
		}
		return mNewsParsers.get(index);
	}

	public LOLNewsListView(Context context) {
		super(context);
		// Runs in both constructors so mNewsParsers and mNewsFilters exist before reload or load
		// is called.
		initParsers();
	}

	public LOLNewsListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initParsers();
	}

	public void initParsers() {
		String json = UMengUtil
				.loadUmConfigure(
						this.getContext(),
						"news_config",
						"[{\"type\":\"qq\",\"channel\":[\"http://qt.qq.com/static/pages/news/phone/c12_list_$page.shtml@最新\",\"http://qt.qq.com/static/pages/news/phone/c18_list_$page.shtml@搞笑\",\"http://qt.qq.com/static/pages/news/phone/c10_list_$page.shtml@攻略\"],\"detail\":\"http://qt.qq.com/static/pages/news/phone/$id\",\"head\":[]},{\"type\":\"duowan_album\",\"channel\":[\"http://box.dwstatic.com/apiAlbum.php?action=l&albumsTag=jiongTu&p=$page@囧图\",\"http://box.dwstatic.com/apiAlbum.php?action=l&albumsTag=beautifulWoman&p=$page@美女\",\"http://box.dwstatic.com/apiAlbum.php?action=l&albumsTag=wallpaper&p=$page@壁纸\"],\"head\":[\"Dw-Ua:lolbox&2.0.9e-209&adr&duowan\"],\"detail\":\"http://box.dwstatic.com/apiAlbum.php?action=d&albumId=$id\"},{\"type\":\"duowan\",\"channel\":[\"http://box.dwstatic.com/apiNewsList.php?action=l&newsTag=headlineNews&p=$page@头条\",\"http://box.dwstatic.com/apiNewsList.php?action=l&newsTag=upgradenews&p=$page@补丁\"],\"detail\":\"http://box.dwstatic.com/apiNewsList.php?action=d&newsId=$id\",\"head\":[\"Dw-Ua:lolbox&2.0.9e-209&adr&duowan\"]},{\"type\":\"cosplay\",\"channel\":[\"角色@角色\"],\"head\":[],\"detail\":\"\"}]");
		mNewsParsers = new Vector<NewsParser>();
		try {
			JSONArray jarray = new JSONArray(json);
			JSONObject jobj;

			int n = jarray.length();
			for (int i = 0; i < n; i++) {
				jobj = jarray.optJSONObject(i);
				String type = jobj.optString("type");
				// This is the inverse of the album view's filter: only news types are kept here.
				if (!(type.equals("qq")
						|| type.equals("duowan") || type
							.equals("news"))) {
					continue;
				}

				String head = jobj.optString("head");
				String detail = jobj.optString("detail");
				String httpheader = head;
				String jsonarraykey = "data";
				// "qq" pages put their items under "list" and the other types under "data". The
				// key is passed as the parser's JSON array key.
				if (type.equals("qq")) {
					jsonarraykey = "list";
				}
				Vector<String> channels = JsonUtils
						.JsonArrayToVectorInString(jobj
								.optJSONArray("channel"));
				for (String c : channels) {
					// Splits "requestURL@name". Both parts are read from the same split, so a
					// channel entry needs exactly one "@".
					String name = c.split("@")[1];
					String requestURL = c.split("@")[0];

					NewsParser parserInfo = new NewsParser(name, type,
							httpheader, requestURL, detail, jsonarraykey);
					mNewsParsers.add(parserInfo);
				}
			}
		} catch (Exception e) {

		}

		// The first parser becomes the current one, so load works before any reload.
		if (mNewsParsers != null && mNewsParsers.size() > 0) {
			NewsParser parser = mNewsParsers.get(0);
			setNewsParser(parser);
		}

		int size = mNewsParsers.size();
		mNewsFilters = new String[size];
		for (int i = 0; i < mNewsParsers.size(); i++) {
			String label = mNewsParsers.get(i).mName;
			// Builds a two-line label from the first two characters of the name.
			label = label.charAt(0) + "\n" + label.charAt(1);
			mNewsFilters[i] = label;
		}
	}

	@Override
	public Vector<NewsInfo> load(int page) {
		Vector<NewsInfo> result = new Vector<NewsInfo>();
		JSONArray jresult = parse(page);
		for (int i = 0; i < jresult.length(); i++) {
			JSONObject jojb = jresult.optJSONObject(i);
			// decodeNewsInfo decides mIsIgnore, so filtered items never reach the result.
			NewsInfo info = decodeNewsInfo(mActivity, jojb);
			if (!info.mIsIgnore) {
				result.add(info);
			}
		}
		return result;
	}

	@Override
	public void onClickItemSpeicial(final NewsInfo item) {
		if (item != null) {
			showLoading(true);
			// The detail HTML is fetched off the UI thread. A failed fetch yields null, so no viewer
			// is opened and an error is shown.
			MultiTaskMng.execute(new MultiTaskMng.IdentityTask(item.mHtmlDetailUrl) {
				@Override
				public void run() {
					final String htmlData = getFormatedDetailHtml(mActivity,
							item);
					mActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							showLoading(false);
							if (htmlData != null) {
								// The title goes through format too, so the keywords stripped from
								// the body also leave the viewer title.
								showHtmlData(htmlData, format(item.mName,
										mActivity), item.mHtmlDetailUrl);
							} else {
								Utils.ToastShow(mActivity, "解析错误");
							}
						}
					});
				}
			});

		}
	}

	/**
	 * Stamps the current parser's type, detail template and header onto the item, then fills the
	 * rest by type. Any exception returns the item with only the fields set so far.
	 */
	public NewsInfo decodeNewsInfo(Context ctx, JSONObject json) {
		NewsInfo result = new NewsInfo();
		NewsParser parser = getNewsParser();
		result.setType(parser.getType());
		result.mHtml = parser.mDetailURL;
		result.mHtmlHeader = parser.mHttpHeader;

		try {
			// The JSON text has "\/" turned into "/" so that keywords containing slashes can
			// match. A match ignores the item before any decoding.
			if (isInclude(json.toString().replace("\\/", "/"), ctx)) {
				// 需要过滤，就忽略
				result.mIsIgnore = true;
			} else if (result.isType("qq")) {
				decodeQQ(json, result);
			} else if (result.isType("duowan")) {
				decodeDuowan(json, result);
			} else if (result.isType("duowan_album")) {

			}
			// The ID fills the template: a template ending in "$id" with ID "42" ends in "42".
			result.mHtmlDetailUrl = parser.mDetailURL.replace("$id",
					result.mHtmlDetailID);
		} catch (Exception e) {

		}
		return result;
	}

	public static void decodeQQ(JSONObject jobj, NewsInfo info)
			throws Exception {
		info.mName = jobj.optString("title");
		info.mDes = jobj.optString("summary");
		info.mIcon = jobj.optString("image_url_small");
		info.mTime = jobj.optString("publication_date");
		info.mHtmlDetailID = jobj.optString("article_url");
		if (info.mHtmlDetailID.contains("http://")) {
			info.mIsIgnore = true;
		} else {
			// An item is also ignored when its channel_id contains the escaped "&lt;11&gt;" text,
			// or when it has any "video_info" key.
			info.mIsIgnore = jobj.optString("channel_id")
					.contains("&lt;11&gt;")
					|| jobj.has("video_info");
		}
	}

	private void decodeDuowan(JSONObject jobj, NewsInfo info) throws Exception {
		info.mName = jobj.optString("title");
		info.mDes = jobj.optString("content");
		info.mIcon = jobj.optString("photo");

		// "time" is in seconds, so it is scaled to milliseconds: 1500 becomes 1,500,000.
		long time = jobj.optLong("time");
		info.mTime = Utils.getTimeState(time * 1000);
		info.mHtmlDetailID = jobj.optString("id");
		// "needparse" is only a marker; an item that hasVideo() then reports on is ignored.
		info.mVideoUrl = jobj.optInt("hasVideo") == 1 ? "needparse"
				: null;
		if (info.hasVideo()) {
			info.mIsIgnore = true;
		}
	}

	public static String getFormatedDetailHtml(Activity activity,
			NewsInfo info) {
		// 此方法是同步构造网页数据
		String result = "";
		// 加载HTML内容
		result = NewsParser.httpGetHtml(info.mHtmlDetailUrl,
				info.mHtmlHeader, null, false);
		// A null body means the fetch failed; callers show an error toast for this case.
		if (result == null) {
			return null;

		} else {
			if (info.isType("duowan")) {
				String content = result;
				try {
					// "duowan" detail responses are JSON, and the article HTML is data.content. If
					// parsing fails, the raw body is kept.
					content = new JSONObject(content).optJSONObject("data")
							.optString("content");
					result = content;
				} catch (Exception e) {
				}
			}
			if (info.isType("qq")) {
				// The config holds ";"-separated "from@to" pairs, applied in order. With
				// "a@b;c@d", every "a" becomes "b", then every "c" becomes "d".
				String[] replacements = UMengUtil
						.loadUmConfigure(
								activity,
								"qq_news_replace",
								"<img jason=@<img src=;/css/app/lol/where/article_2.css@http://qt.qq.com/css/app/lol/where/article_2.css")
						.split(";");
				if (replacements != null) {
					for (String s : replacements) {
						String[] keyvalue = s.split("@");
						// A pair without exactly one "@" is skipped rather than applied.
						if (keyvalue.length == 2) {
							result = result.replace(keyvalue[0], keyvalue[1]);
						}
					}
				}
			}

			if (result != null) {
				result = format(result, activity);
			}

			// NewsMgr.formatHtml runs last, on the already cleaned body.
			result = NewsMgr.formatHtml(result);

		}
		return result;
	}

	/**
	 * Removes each ";"-separated keyword in list order, so order matters. With keys "ab;b", "xab"
	 * becomes "x"; with "b;ab" it becomes "xa".
	 */
	public static String format(String in, Context ctx) {
		String[] duowankeys = UMengUtil
				.loadUmConfigure(ctx, "duowan_formatkeys",
						"多玩;手机盒子;盒子;.apk;手机;控;盗链;软件;复制链接下载").split(";");
		for (String key : duowankeys) {
			in = in.replace(key, "");
		}
		return in;
	}

	/**
	 * Returns true on the first configured keyword found anywhere in the text.
	 */
	public static boolean isInclude(String in, Context ctx) {
		boolean result = false;
		String[] duowankeys = UMengUtil
				.loadUmConfigure(
						ctx,
						"duowankeys_for_video",
						"S4总决赛专题报道;手机盒子;禁用英雄联盟控公告;多玩;多 玩;.apk;复制链接下载;http://lolbox.duowan.com/phone/upgrade/lolbox;小编再次推荐各位使用\"LOL手机\";'盒'子;手机盒子活动;控软件;盗链;控;妹纸自;a07ac18b991deb9d4679922aa41b7.jpg;新版本")
				.split(";");
		for (String key : duowankeys) {
			if (in.contains(key)) {
				result = true;
				break;
			}
		}
		return result;
	}

	public void showHtmlData(final String htmlData, final String title,final String url) {
		// Posts to the UI thread itself, so it can be called from any thread.
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AbsWebView.WebViewParam wp = new AbsWebView.WebViewParam();
				wp.mEnableJs = false;
				wp.mData = htmlData;
				wp.mTITLE = title;
				// The URL is only the page key: the page comes from mData, rendered with
				// JavaScript disabled.
				wp.mKEY = url;
				wp.mEncoding = "UTF-8";
				wp.mCacheMode = 0;
				wp.mIsPortrait = true;
				wp.mNeedAd = true;
				WebViewActivity.startActivity(mActivity, wp);
			}
		});
	}
}
