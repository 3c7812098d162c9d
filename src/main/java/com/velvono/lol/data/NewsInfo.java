/*
 * Turns one news feed's JSON into filtered, sorted NewsInfo items, fetches each item's detail
 * page, and drives the optional announcement banner. decode picks the item array, builds one
 * NewsInfo per entry, drops flagged ones and sorts the rest newest first through NewsInfoCompare.
 * The constructor copies the feed's type, detail URL template and header list from NewsListInfo,
 * then parses fields by type. getDetailHtml later uses those copied values to fetch and clean the
 * article. format and isInclude apply keyword lists read through loadUmConfigure, each with a
 * built-in default, while initNews works separately on the calling activity's banner views.
 */
package com.velvono.lol.data;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.velvono.common.utils.BitmapToolkit;
import com.velvono.common.utils.ConfigHelper;
import com.velvono.common.utils.HttpToolkit;
import com.velvono.common.umeng.UMengUtil;
import com.velvono.common.utils.Utils;
import com.velvono.common.wallpapers.AdListActivity;
import com.velvono.common.wallpapers.WebViewActivity;
import com.velvono.lol.NewsListActivity;
import com.velvono.lol.R;
import com.velvono.video56.common.LetvParse;
import com.velvono.video56.ui.VideoDetailView;
import com.velvono.video56.ui.VideoListView;

import java.util.Collections;
import java.util.HashMap;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsInfo {
	private String mProfile;
	private String mImgUrl;
	private String mDetialID;
	private String mUpdateTime;
	private String mTitle;
	private boolean mIsVideo = false;
	/**
	 * Set when decode must drop the item: either a filter keyword matched the item's JSON, or a
	 * type-specific rule in the decode methods flagged it.
	 */
	public boolean isIgore = false;

	/**
	 * Selects both the field parsing in the constructor and the response handling in
	 * getDetailHtml; only "qq" and "duowan" are parsed.
	 */
	public String mType;
	/**
	 * Starts as the list's URL template and becomes the concrete detail URL once "$id" is replaced
	 * by the item id.
	 */
	public String mDetialUrl;
	/**
	 * JSON array text of "name:value" request headers, which getDetailHtml sends with the detail
	 * request.
	 */
	private String mHeads;

	JSONObject mJson;

	/**
	 * Not assigned in this class; getDetailHtml hands it to VideoDetailView when a video is
	 * opened.
	 */
	public Bitmap mImg;

	public NewsInfo(JSONObject json, NewsListInfo info, Context ctx) {
		mType = info.mType;
		mDetialUrl = info.mDetailUrl;
		mHeads = info.mHead;
		mJson = json;
		try {
			// The whole item JSON is matched against the filter keywords. org.json writes "/" as
			// "\/", so slashes are unescaped first, which lets keys that hold URL paths match.
			isIgore = isInclude(json.toString().replace("\\/", "/"), ctx);
			if (mType.equals("qq")) {
				decodeQQ();
			} else if (mType.equals("duowan")) {
				decodeDuowan();
			} else if (mType.equals("duowan_album")) {

			}
			// For example, the template ".../detail?id=$id" with id "123" becomes
			// ".../detail?id=123". Any exception in this block is swallowed, which leaves the
			// fields set so far and isIgore as it stood.
			mDetialUrl = mDetialUrl.replace("$id", mDetialID);
		} catch (Exception e) {

		}

	}

	private void decodeQQ() throws Exception {
		JSONObject jobj = mJson;
		mTitle = jobj.optString("title");
		mProfile = jobj.optString("summary");
		mImgUrl = jobj.optString("image_url_small");
		mUpdateTime = jobj.optString("publication_date");
		mDetialID = jobj.optString("article_url");
		// An article_url that is already an absolute http link drops the item, so only relative
		// ids reach the URL template.
		if (mDetialID.contains("http://")) {
			isIgore = true;
		}
		// The channel_id is matched against the HTML-escaped form "&lt;11&gt;", not "<11>", and QQ
		// video items are always ignored.
		mIsVideo = jobj.optString("channel_id").contains("&lt;11&gt;");
		if (isVideo()) {
			isIgore = true;
		}

	}

	private void decodeDuowan() throws Exception {
		JSONObject jobj = mJson;
		mTitle = jobj.optString("title");
		mProfile = jobj.optString("content");
		mImgUrl = jobj.optString("photo");
		// "time" is given in seconds
		long time = mJson.optLong("time");
		// The seconds value is converted to milliseconds before it is formatted.
		mUpdateTime = Utils.getTimeState(time * 1000);
		mDetialID = jobj.optString("id");
		// Only the integer 1 counts as video; a missing field reads as 0.
		mIsVideo = jobj.optInt("hasVideo") == 1;
	}

	/**
	 * Performs a GET of mDetialUrl with the stored headers and returns the cleaned article body.
	 * It returns null instead when a "duowan" item carries videos; in that case the first video is
	 * opened on the UI thread. Views are touched only through runOnUiThread, so this method can
	 * run on a background thread.
	 */
	public String getDetailHtml(final Activity mThis) {
		HttpToolkit http = new HttpToolkit(mDetialUrl);
		HashMap<String, String> maps = null;
		try {
			// If mHeads is not a valid JSON array, maps stays null and is passed to DoGet as null.
			JSONArray jheads = new JSONArray(mHeads);
			maps = new HashMap<String, String>();
			for (int i = 0; i < jheads.length(); i++) {
				String head = jheads.optString(i);
				// Each header is a "name:value" string split at its first ':', so a value may hold
				// its own colons. A header with no colon is skipped.
				String[] kv = head.split(":", 2);
				if (kv.length == 2) {
					maps.put(kv[0], kv[1]);
				}
			}
		} catch (Exception e) {

		}
		http.DoGet(maps);
		String result = http.GetResponse();
		if (mType.equals("duowan")) {
			try {
				String content = result;
				// The article is read from data.content. If parsing fails or data is absent, the
				// exception is swallowed before result changes, so the raw response is kept.
				JSONObject jobj = new JSONObject(content);
				content = jobj.optJSONObject("data").optString(
						"content");
				result = content;
				JSONArray videos = jobj.optJSONObject("data")
						.optJSONArray("video");
				if (videos != null && videos.length() > 0) {
					// A video list wins over the article text: result becomes null, so the caller
					// gets no HTML. The first video's uu and vu values are resolved into an
					// address here, before the UI hop.
					result = null;
					String vu = videos.optJSONObject(0).optString("vu");
					String uu = videos.optJSONObject(0).optString("uu");
					String videoUrl = LetvParse.parseVideoAddress(uu, vu);
					mThis.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							if (videoUrl == null) {
								Utils.ToastShow(mThis, "视频解析失败,开发人员已到达战场!");
							} else {
								VideoDetailView.showDetial(mThis, mImg,
										videoUrl, mTitle);
							}
						}
					});

				}
			} catch (Exception e) {

			}
		}
		if (mType.equals("qq")) {
			String newsReplace = UMengUtil.loadUmConfigure(
					mThis,
					"qq_news_replace",
					"<img jason=@<img src=;/css/app/lol/where/article_2.css@http://qt.qq.com/css/app/lol/where/article_2.css");
			// The config holds ';'-separated "find@replace" pairs, applied in order with a literal
			// replace. With the default, "<img jason=" becomes "<img src=" and a relative
			// stylesheet path becomes absolute. Pairs without exactly one '@' are skipped.
			String[] replaces = newsReplace.split(";");
			if (replaces != null) {
				for (String replace : replaces) {
					String[] keyvalue = replace.split("@");
					if (keyvalue.length == 2) {
						result = result.replace(keyvalue[0], keyvalue[1]);
					}
				}
			}
		}

		if (result != null) {
			result = format(result, mThis);
		}
		return result;
	}

	public String getTitle(Context ctx) {
		return format(mTitle, ctx);
	}

	public boolean isVideo() {
		return mIsVideo;
	}

	/**
	 * Deletes every configured keyword, in list order, with a literal replace. Order matters: for
	 * "下载手机盒子", "手机盒子" is removed whole before the shorter keys "盒子" and "手机" are tried, leaving
	 * "下载".
	 */
	public static String format(String in, Context ctx) {
		String newkeys = UMengUtil.loadUmConfigure(ctx, "duowan_formatkeys",
				"多玩;手机盒子;盒子;.apk;手机;控;盗链;软件;复制链接下载");
		String[] keys = newkeys.split(";");
		for (String key : keys) {
			in = in.replace(key, "");
		}
		return in;
	}

	/**
	 * Returns true as soon as any ';'-separated key occurs as a substring of in. It uses the same
	 * config-with-default scheme as format, but with its own key list.
	 */
	public static boolean isInclude(String in, Context ctx) {
		boolean isIn = false;
		String newkeys = UMengUtil.loadUmConfigure(
						ctx,
						"duowankeys_for_video",
						"S4总决赛专题报道;手机盒子;禁用英雄联盟控公告;多玩;多 玩;.apk;复制链接下载;http://lolbox.duowan.com/phone/upgrade/lolbox;小编再次推荐各位使用\"LOL手机\";'盒'子;手机盒子活动;控软件;盗链;控;妹纸自;a07ac18b991deb9d4679922aa41b7.jpg;新版本");
		String[] keys = newkeys.split(";");
		for (String key : keys) {
			if (in.contains(key)) {
				isIn = true;
				break;
			}
		}
		return isIn;
	}

	public String getUpdateTime() {
		return mUpdateTime;
	}

	public String getProfile() {
		return mProfile;
	}

	public String getImgUrl() {
		return mImgUrl;
	}

	public String getID() {
		return mDetialID;
	}

	public static Vector<NewsInfo> decode(Context ctx, String json,
			NewsListInfo listinfo) {
		// The item array sits under "list" for the "qq" type and under "data" otherwise. A parse
		// error stops the loop but keeps the items added so far, and those are still sorted. A
		// missing array yields an empty result.
		Vector<NewsInfo> results = new Vector<NewsInfo>();
		try {
			String listKey = "data";
			if (listinfo.mType.equals("qq")) {
				listKey = "list";
			}
			JSONObject jall = new JSONObject(json);
			JSONArray jobj = jall.optJSONArray(listKey);
			int n = jobj.length();
			for (int i = 0; i < n; i++) {
				JSONObject jitem = jobj.optJSONObject(i);
				NewsInfo info = new NewsInfo(jitem, listinfo, ctx);
				if (!info.isIgore) {
					results.add(info);
				}
			}
		} catch (Exception e) {

		}
		// NewsInfoCompare sorts newest first and needs every kept item to have a non-null update
		// time.
		Collections.sort(results, NewsInfoCompare.getInstance());
		return results;
	}

	/**
	 * Decides whether the remote "news" announcement is pending and, when forceshow is true, shows
	 * it. It returns false only when the text's MD5 equals the one saved under "clicked_news" and
	 * forceshow is false. Otherwise it returns true, including when the news text has 10 or fewer
	 * characters; in that case no view is touched.
	 */
	public static boolean initNews(final Activity act, final boolean forceshow) {
		String news = UMengUtil.loadUmConfigure(act, "news");
		if (news.length() > 10) {
			TextView txtNews = (TextView) act.findViewById(R.id.txt_news);
			final TextView txtClose = (TextView) act
					.findViewById(R.id.btn_close_news);
			final TextView txtDetial = (TextView) act
					.findViewById(R.id.btn_news_detial);
			
			// Storing a hash of the text means a changed announcement counts as unseen again.
			final String newsMd5 = BitmapToolkit.calculateMd5(news);
			String clickedNews = ConfigHelper.GetInstance(act)
					.loadKey("clicked_news");
			if (clickedNews.equals(newsMd5) && !forceshow) {
				return false;
			}
			// Unforced calls only report that unseen news exists; they do not change any view.
			if (!forceshow) {
				return true;
			}
			
			final View view = (View) (txtNews.getParent());
			view.setVisibility(View.VISIBLE);
			txtNews.setText(Html.fromHtml(news));
			if (forceshow) {
				// A forced display marks the news as seen at once and turns the close button into
				// a link to the ad list activity.
				ConfigHelper.GetInstance(act).saveKey(
						"clicked_news", newsMd5);
				ConfigHelper.GetInstance(act).commit();
				txtClose.setText("LOL周边服饰");
				txtClose.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						AdListActivity.viewActivity(act, AdListActivity.class);
					}
				});
				ConfigHelper.GetInstance(act).saveKey(
						"clicked_news", newsMd5);
				ConfigHelper.GetInstance(act).commit();
			} else {
				
				txtClose.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						view.setVisibility(View.GONE);
						ConfigHelper.GetInstance(act).saveKey(
								"clicked_news", newsMd5);
						ConfigHelper.GetInstance(act).commit();
					}
				});
			}
			
			String newsExif = UMengUtil.loadUmConfigure(act, "news_exif");
			int detialIcon = -1;
			
			String type = "";
			String value = "";
			String btnDes = "";
		
			// news_exif is optional JSON with "type", "value" and "btn_des" fields. A config or
			// value shorter than five characters is ignored, and invalid JSON leaves type and
			// value empty, so no detail action is set.
			if (newsExif != null && newsExif.length() >= 5) {
				try {
					JSONObject jobj = new JSONObject(newsExif);
					type = jobj.optString("type");
					value = jobj.optString("value");
					btnDes = jobj.optString("btn_des");
				} catch (Exception e) {

				}

				if (value != null && value.length() >= 5) {
					if (type.equals("video")) {
						detialIcon = R.drawable.icon_video;
						final String videoID = value;
						txtDetial.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								VideoListView.view(act, videoID);
							}
						});
					} else if (type.equals("news_activity")) {
						detialIcon = R.drawable.ic_null;
						txtDetial.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								NewsListActivity.viewActivity(act,
										NewsListActivity.class);
							}
						});
					} else if (type.equals("web")) {
						detialIcon = R.drawable.icon_net;
						final String webValue = value;
						txtDetial.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								WebViewActivity.ViewInWebBrowser(act, webValue);
							}
						});

					}
				}

			} 
			
			// detialIcon stays -1 unless "video", "news_activity" or "web" matched, so an unknown
			// type hides the detail button. INVISIBLE still keeps its layout space.
			if (detialIcon != -1) {
				txtDetial.setVisibility(View.VISIBLE);
				txtDetial.setText(btnDes);
				txtDetial.setCompoundDrawablesWithIntrinsicBounds(detialIcon, 0, 0, 0);
			} else {
				txtDetial.setVisibility(View.INVISIBLE);
			}
		}

		return true;
	}

}
