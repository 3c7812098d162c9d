/*
 * Lists picture albums in a grid and opens a picture viewer when one is tapped. initParsers builds
 * one NewsParser per configured channel, skipping the news types, then selects the first parser
 * and builds the filter labels. load(page) serves bundled wallpaper entries for channels whose
 * request URL lacks "http", and otherwise maps the current parser's JSON page into NewsInfo items.
 * A tap is dispatched on the current parser's type: local albums open straight away, while remote
 * albums fetch their picture list on a background task and open the viewer back on the UI thread.
 */
package com.velvono.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.velvono.common.ui.NewsGridView;
import com.velvono.common.ui.NewsInfo;
import com.velvono.common.ui.NewsParser;
import com.velvono.common.umeng.UMengUtil;
import com.velvono.common.utils.BitmapToolkit;
import com.velvono.common.utils.JsonUtils;
import com.velvono.common.utils.MultiTaskMng;
import com.velvono.common.utils.RegexParser;
import com.velvono.common.utils.Utils;
import com.velvono.common.wallpapers.PictureFragmentActivity;
import com.velvono.lol.data.Const;
import com.velvono.lol.data.DuowanUrls;
import com.velvono.lol.data.WallpaperData;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class LOLAlbumGridView extends NewsGridView {

	public LOLAlbumGridView(Context context) {
		super(context);

	}

	public LOLAlbumGridView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	@Override
	public Vector<NewsInfo> load(int page) {
		Vector<NewsInfo> result = new Vector<NewsInfo>();
		Object resultList;
		// A request URL without "http" marks a bundled channel: the entry "四格@四格" gives request
		// URL "四格", so it is served locally.
		if (!getNewsParser().mJsonRequestUrl.contains("http")) {
			// Non-http channels are served from bundled wallpaper data, all on the first page
			if (page == 1) {
				WallpaperData wallpaperData = new WallpaperData();
				// Names containing "角色" take mCosplay and all other bundled channels take mStory.
				// Pages after 1 return the empty vector, which stops further paging for bundled
				// data.
				if (getNewsParser().mName.contains("角色")) {
					result = PictureFragmentActivity.StringToNewsInfo(mActivity,
							wallpaperData.mCosplay);
				} else {
					result = PictureFragmentActivity.StringToNewsInfo(mActivity,
							wallpaperData.mStory);
				}
			}
			resultList = result;
		} else {
			JSONArray jarray = getNewsParser().parse(page);
			int n = jarray.length();
			for (int i = 0; i < n; i++) {
				JSONObject jobj = jarray.optJSONObject(i);
				NewsInfo info = new NewsInfo();
				info.mHtmlDetailID = jobj.optString("galleryId");
				// The literal is stripped from album titles only, not from descriptions.
				info.mName = jobj.optString("title").replace("手机盒子", "");
				info.mDes = jobj.optString("description");
				info.mIcon = jobj.optString("coverUrl");
				info.mTime = jobj.optString("modify_time");
				result.add(info);
			}
			resultList = result;
		}
		return (Vector<NewsInfo>) resultList;
	}

	/**
	 * Looks up the parser whose name equals the key after removeAllBlank. An unmatched key falls
	 * back to index 0, and an empty parser list throws.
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

	@Override
	public void onClickItemSpeicial(final NewsInfo item) {
		if (getNewsParser().isType("duowan_album")) {
			goDuowanAlbum(item);
		} else if (getNewsParser().isType("local_album")) {
			goLocalAlbum(item);
		}

	}

	private void goLocalAlbum(final NewsInfo item) {
		Vector<NewsInfo> result = this.getAdapter().getContents();
		// The viewer gets every loaded item, with mCompareFloat truncated to an int as the start
		// argument (3.0f gives 3).
		PictureFragmentActivity.viewActivity(mActivity, result,
				(int) item.mCompareFloat);
	}

	private void goDuowanAlbum(final NewsInfo item) {
		showLoading(true);
		// The album URL serves only as the task's identity key here; getPictureList rebuilds the
		// same URL itself.
		final String url = DuowanUrls.getPicAlbum(mActivity,
				item.mHtmlDetailID);
		MultiTaskMng.execute(new MultiTaskMng.IdentityTask(url) {
			@Override
			public void run() {
				final Vector<NewsInfo> infos = getPictureList(item.mHtmlDetailID);
				mActivity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// The loading indicator is hidden before either outcome, so a failed fetch
						// does not leave it showing.
						showLoading(false);
						if (infos != null) {
							PictureFragmentActivity.viewActivity(mActivity,
									infos);
						} else {
							Utils.ToastShow(mActivity, "读取相册列表失败");
						}
					}
				});

			}
		});

	}

	/**
	 * Returns null when the network fetch gives no bytes or the response cannot be parsed.
	 */
	private Vector<NewsInfo> getPictureList(String albumid) {
		Vector<NewsInfo> infoList = new Vector<NewsInfo>();
		// BitmapToolkit is used only for its network byte load of the album URL.
		BitmapToolkit bt = new BitmapToolkit(Const.DIR_IMAGE_CACHE,
				DuowanUrls.getPicAlbum(mActivity, albumid), "", "");
		byte[] b = bt.loadBytesNet();
		if (b == null) {
			infoList = null;
		} else {
			// Decodes with the platform default charset, which is UTF-8 on Android.
			String content = new String(b);
			try {
				// A missing "pictures" key makes jarray null, so the length call throws and the
				// catch also yields null.
				JSONArray jarray = new JSONObject(content)
						.optJSONArray("pictures");
				int n = jarray.length();
				for (int i = 0; i < n; i++) {
					JSONObject jalbum = jarray.getJSONObject(i);
					NewsInfo info = new NewsInfo();
					info.mName = jalbum.optString("picDesc").replace("手机盒子",
							"");
					info.mIcon = jalbum.optString("source");
					infoList.add(info);
				}
			} catch (Exception e) {
				infoList = null;
			}
		}
		return infoList;
	}

	public void initParsers() {
		// loadUmConfigure returns the "picture_config" value, or the inline JSON default, as a
		// list of {type, channel, head, detail} objects.
		String json = UMengUtil
				.loadUmConfigure(
						getContext(),
						"picture_config",
						"[{ \"type\": \"duowan_album\", \"channel\": [\"http://box.dwstatic.com/apiAlbum.php?action=l&albumsTag=jiongTu&p=$page@囧图\", \"http://box.dwstatic.com/apiAlbum.php?action=l&albumsTag=beautifulWoman&p=$page@美女\", \"http://box.dwstatic.com/apiAlbum.php?action=l&albumsTag=wallpaper&p=$page@壁纸\"], \"head\": [\"Dw-Ua:lolbox&2.0.9e-209&adr&duowan\"], \"detail\": \"http://box.dwstatic.com/apiAlbum.php?action=d&albumId=$id\" }, { \"type\": \"local_album\", \"channel\": [\"角色@角色\",\"四格@四格\"], \"head\": [], \"detail\": \"\" }]");
		mNewsParsers = new Vector<NewsParser>();
		try {
			JSONArray jarray = new JSONArray(json);
			JSONObject jobj;
			int n = jarray.length();
			for (int i = 0; i < n; i++) {
				jobj = jarray.optJSONObject(i);
				String type = jobj.optString("type");
				// News types are handled by the news list, not the album view
				if (type.equals("qq")
						|| type.equals("duowan")
						|| type.equals("news")) {
					continue;
				}
				String head = jobj.optString("head");
				String detail = jobj.optString("detail");
				String httpheader = head;
				String jsonarraykey = "data";
				if (type.equals("qq")) {
					jsonarraykey = "list";
				}
				Vector<String> channels = JsonUtils
						.JsonArrayToVectorInString(jobj
								.optJSONArray("channel"));
				for (String c : channels) {
					// Each channel is "requestURL@name". An entry without "@" throws, which ends
					// parsing, but the parsers already added stay.
					String name = c.split("@")[1];
					String requestURL = c.split("@")[0];

					NewsParser parserInfo = new NewsParser(name, type,
							httpheader, requestURL, detail, jsonarraykey);
					mNewsParsers.add(parserInfo);
				}
			}
		} catch (Exception e) {
		}

		if (mNewsParsers != null && mNewsParsers.size() > 0) {
			setNewsParser(mNewsParsers.get(0));
		}

		int size = mNewsParsers.size();
		mNewsFilters = new String[size];
		for (int i = 0; i < mNewsParsers.size(); i++) {
			String label = mNewsParsers.get(i).mName;
			// Stacks the first two characters of the name on two lines: "abc" becomes "a\nb".
			label = label.charAt(0) + "\n" + label.charAt(1);
			mNewsFilters[i] = label;
		}
	}
	/**
	 * Rebuilt by each initParsers call, in config order. It stays null until initParsers runs.
	 */
	public Vector<NewsParser> mNewsParsers;
	/**
	 * Kept parallel to mNewsParsers: entry i is the label of parser i.
	 */
	public String[] mNewsFilters;
}
