/*
 * Builds data URLs from the version string in mVersion, fetches or caches their bytes through
 * BitmapToolkit, and saves parsed JSON to local files, alongside a singleton that runs the update
 * jobs. Call inst(Activity) first: it stores the activity and reloads mVersion from remote
 * configuration, and inst() only returns what that call made. The jobs cover version probing, hero
 * and item refresh, free heroes and change-log parsing, and report progress as text through
 * sendMessage to an optional Handler. Because mVersion is static, every URL builder uses whatever
 * updateConfig or getNewestVersion last wrote.
 */
package com.velvono.officeparser;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.velvono.common.ui.NewsParser;
import com.velvono.common.umeng.UMengUtil;
import com.velvono.common.utils.BitmapToolkit;
import com.velvono.common.utils.RegexParser;
import com.velvono.common.utils.StyleUtil;
import com.velvono.common.utils.Utils;
import com.velvono.lol.data.LOLParse;
import com.velvono.lol.data.Person;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfficeParser {

	/**
	 * Substituted into every data URL; it stays empty until updateConfig or getNewestVersion
	 * writes it.
	 */
	public static String mVersion = "";
	/**
	 * It must hold the change-log page address before parseLogChangeOffice runs.
	 */
	public static String mVersionUrl = "";
	private static OfficeParser _inst;
	private Activity mActivity;
	private static final String HERO_LIST_URL = "http://ddragon.leagueoflegends.com/cdn/$version/data/zh_CN/champion.json";

	private static final String HERO_DETAIL_URL = "http://ddragon.leagueoflegends.com/cdn/$version/data/zh_CN/champion/$key.json";

	private static final String ITEM_LIST_URL = "http://ddragon.leagueoflegends.com/cdn/$version/data/zh_CN/item.json";

	/**
	 * A template without "$key" is left unchanged by the second replace, so key only matters for
	 * HERO_DETAIL_URL.
	 */
	public static String formatURL(String url, String key) {
		return url.replace("$version", mVersion).replace("$key", key);
	}

	public static String getItemIcon(String id) {
		return "http://ddragon.leagueoflegends.com/cdn/" + mVersion
				+ "/img/item/" + id + ".png";
	}

	public static BitmapToolkit getHeroDetailKit(String key) {
		return getDownloadKit(formatURL(HERO_DETAIL_URL, key));
	}

	public static BitmapToolkit getItemListKit() {
		return getDownloadKit(ITEM_LIST_URL.replace("$version", mVersion));
	}

	public static String getRemoteHtml(BitmapToolkit bt) {
		return getRemoteHtml(bt, "utf-8");
	}

	/**
	 * Returns "" rather than null on failure: a null byte array makes new String throw
	 * NullPointerException, and an unknown charset name throws too, and the catch absorbs both.
	 */
	public static String getRemoteHtml(BitmapToolkit bt, String encode) {
		byte[] bytes = bt.loadBytesNetOrLocal();
		String result = "";
		try {
			result = new String(bytes, encode);
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * 获取英雄数据通用接口
	 */
	public static JSONObject getRemoteJson(BitmapToolkit bt, String datakey) {
		// datakey is a "|"-separated path walked from the root, so "data|MasterYi" gives
		// root.data.MasterYi. A key without "|" returns the whole root. A missing step yields
		// null, either directly or through the exception the next step throws.
		byte[] bytes = bt.loadBytesNetOrLocal();
		if (bytes == null)
			return null;
		String json = new String(bytes);
		JSONObject result = null;
		try {
			result = new JSONObject(json);
			if (datakey != null && datakey.contains("|")) {
				String[] keys = datakey.split("\\|");
				for (int i = 0; i < keys.length; i++) {
					result = result.optJSONObject(keys[i]);
				}
			}
		} catch (Exception e) {
		}
		return result;
	}

	public static BitmapToolkit getDownloadKit(String url) {
		return new BitmapToolkit(BitmapToolkit.DIR_THUMB, url, "office_",
				".json");
	}

	public static OfficeParser inst() {
		return _inst;
	}

	/**
	 * Creates the singleton lazily but rebinds the activity and reloads the version on every call.
	 */
	public static OfficeParser inst(Activity ac) {
		if (_inst == null) {
			_inst = new OfficeParser();
		}
		_inst.mActivity = ac;
		_inst.updateConfig();
		return _inst;
	}

	public static void saveResult(Object result, String fileName) {
		if (result != null)
			saveResult(result.toString().getBytes(), fileName);
	}

	public static void saveResult(byte[] bytes, String fileName) {
		BitmapToolkit bt = new BitmapToolkit(BitmapToolkit.DIR_JSON_DATE,
				fileName);
		bt.saveByte(bytes);
	}

	public static void saveDebug(Object result, String fileName) {
		BitmapToolkit bt = new BitmapToolkit(BitmapToolkit.DIR_DEBUG, fileName);
		if (result != null)
			bt.saveByte(result.toString().getBytes());
	}

	public static void saveHeroDetail(String key, JSONObject jobj) {
		saveResult(jobj, "detial_" + key + ".json");
	}

	public static void saveHeroList(JSONArray jarray) {
		saveResult(jarray, "champions.json");
	}

	public static void saveItems(JSONArray jobj) {
		saveResult(jobj, "items.json");
	}

	/**
	 * The current mVersion is passed as the default config. If the config does not parse, mVersion
	 * is kept. If it lacks office_version, optString sets mVersion to "".
	 */
	private void updateConfig() {
		String config = UMengUtil
				.loadUmConfigure(mActivity, "data_parser",
						"{\"office_version\":\"[v]\"}".replace("[v]", mVersion));
		try {
			mVersion = new JSONObject(config).optString("office_version");
		} catch (Exception e) {
		}

	}

	public void getNewestVersion() {
		sendMessage("current version : " + mVersion);
		// Probes the last version component from 0 to 9 by fetching one hero's detail. For
		// example, "8.24.1" gives the prefix "8.24." and tries 8.24.0 through 8.24.9. The highest
		// candidate that returns data wins, and if none does the original version is restored.
		// Without a dot, the prefix is "" and the candidates are "0" to "9".
		int index = mVersion.lastIndexOf(".");
		String version = mVersion.substring(0, index + 1);
		String originVersion = mVersion;
		for (int i = 0; i < 10; i++) {
			// Must be written before the fetch because getHeroDetailKit reads the static field.
			mVersion = version + i;
			String key = "MasterYi";
			BitmapToolkit bt = getHeroDetailKit(key);
			JSONObject remoteJObj = null;
			try {
				remoteJObj = getRemoteJson(bt, "data|" + key);
			} catch (Exception e) {
			}
			if (remoteJObj != null) {
				sendMessage(mVersion);
				originVersion = mVersion;
			} else {
				sendMessage(mVersion + "no found");
			}
		}
		mVersion = originVersion;
		sendMessage("get version : " + mVersion);
	}

	private Handler mHandler;

	public void setHandler(Handler handler) {
		this.mHandler = handler;
	}

	/**
	 * The text goes under "msg" with what = 0; without a handler, the message is dropped.
	 */
	public void sendMessage(String msg) {
		if (mHandler != null) {
			Message message = new Message();
			Bundle bundle = new Bundle();
			bundle.putString("msg", msg);
			message.setData(bundle);
			message.what = 0;
			mHandler.sendMessage(message);
		}
	}

	public void doUpdateAllItem() {
		OfficeItemParse itemParser = new OfficeItemParse();
		sendMessage("parseItems start");
		itemParser.updateItems(mActivity, getItemListKit());
		sendMessage("parseItems end");
	}

	/**
	 * Walks the heroes listed by LOLParse in order. It then saves the accumulated champion list,
	 * the untranslated labels in RecommendParser.ALL_LINK and the skin screenshot data. If
	 * updateHeroDetail throws, none of these saves run.
	 */
	public void doUpdateAllHero() throws JSONException {
		Vector<Person> persons = LOLParse.getInstance(mActivity).getPersons();
		int index = 0;
		OfficeHeroParse heroParse = new OfficeHeroParse();
		for (Person p : persons) {
			index++;
			sendMessage("parseHeros start" + p.general.key + " " + index);
			heroParse.updateHeroDetail(mActivity, p.general.key);
			sendMessage("parseHeros end" + p.general.key + " " + index);
		}
		// 英雄更新后，英雄列表文件也需要更新
		OfficeParser.saveHeroList(heroParse.mChampions);
		saveDebug(RecommendParser.ALL_LINK, "recommentd_flags");
		SkinScreenShotParser.saveDebug();
	}

	public void getFreeHeroes() {
		FreeHeroParser fp = new FreeHeroParser();
		try {
			fp.parse(mActivity);
		} catch (Exception e) {
			sendMessage("getFreeHeroes error : " + e);
		}
	}

	public void parseLogChangeOffice() {
		String url = mVersionUrl;
		String html = NewsParser.httpGetHtml(url, null, "gb2312");
		if (html == null) {
			sendMessage("parseLogChangeOffice no html " + url);
			return;
		}
		// Each <h4> heading becomes "@<start>title<end>" with tags and blanks stripped, so the
		// pattern below finds names after <start>.
		String[] wrongs = RegexParser.subString(html, "<h4", "</h4>", true);
		for (String wrong : wrongs) {
			html = html.replace(wrong, "@<start>"
					+ RegexParser.removeHtmlAndBlank(wrong) + "<end>");
		}

		// The replacements run in order. Because "&amp;" is replaced after the other entities, an
		// escaped entity such as "&amp;gt;" becomes "&gt;" rather than ">".
		html = html.replace("&nbsp;", " ").replace("&rArr;", "->")
				.replace("&mdash;", "-").replace("&ldquo;", "“")
				.replace("&rdquo;", "”").replace("&hellip;", "…")
				.replace("&middot;", "·").replace("&gt;", ">")
				.replace("&lt;", "<").replace("&ndash;", "–")
				.replace("&amp;", "&")
				.replace("【已更新】", "").replace("【新】", "")
				.replace("<span class=\"add\">新增</span>", "")
				.replace("新增</span>夜之锋刃", "@<em>夜之锋刃")
				.replace("德拉克萨的暮刃</strong>", "】@<em>德拉克萨的暮刃</strong>");
		// Takes the name up to the <end> tag and the description up to the next '@'. The <h3>
		// replacement below supplies more of those boundaries.
		String pattern = "<start>([^<]+)<[^>]+>([^@]+)@";
		String result = "";

		try {
			// 先删除标签
			html = html.replace("</a>", "").replace("<h3>", "@")
					.replace("<h4>", "@");
			RegexParser rp = new RegexParser();
			JSONArray array = rp.decodeData(pattern, html, new String[] {
					"name", "des" });
			for (int i = 0; i < array.length(); i++) {
				JSONObject item = array.optJSONObject(i);
				String name = StyleUtil.removeAllBlank(item.optString("name"));
				String des = item.optString("des");
				String desFormeted = StyleUtil.formatHtmlToRow(des);
				String gap = i == array.length() - 1 ? "\n" : "\n";
				// Appending "[@]" gives the search an end marker, so the text after 高玩点评 runs to
				// the end; without that heading the whole description is used.
				String comment = Utils.getSubString(desFormeted + "[@]", "高玩点评",
						"[@]", false);
				if (!Utils.exist(comment)) {
					comment = desFormeted;
				}
				// Only the first match counts, checked in the order 加强, 削弱, 新英雄.
				String hint = "改动";
				if (comment.contains("加强")) {
					hint = "加强";
				} else if (comment.contains("削弱")) {
					hint = "削弱";
				} else if (comment.contains("新英雄")) {
					hint = "新";
				}
				hint = "[(hint)]".replace("hint", hint);
				// Each entry is "[-]name\ndescription\n[(hint)]\n"; getHint later reads the tag
				// between "[(" and ")]".
				result += "[-]" + name + "\n" + desFormeted + "\n" + hint + gap;
			}
			result += "[-]";
			saveDebug(result, "doc_log_change." + mVersion + ".txt");
		} catch (Exception e) {
			sendMessage("parseLogChangeOffice error : " + e);
		}
	}

	/**
	 * Turns the stored tag into display HTML: 加强, 削弱, 新 and 更新 get font markup. A non-empty log
	 * with no tag becomes "change", an absent log gives "", and any other tag is returned as-is.
	 */
	public static String getHint(String log, boolean include) {
		String reuslt = Utils.getSubString(log, "[(", ")]", include);
		if (Utils.exist(log) && !Utils.exist(reuslt)) {
			reuslt = "change";
		}
		if (!Utils.exist(reuslt))
			reuslt = "";
		if (reuslt.equals("改动"))
			reuslt = "改动";
		if (reuslt.equals("加强"))
			reuslt = "<font color=\"#3f9c11\">加强</font>";
		if (reuslt.equals("新"))
			reuslt = StyleUtil.HtmlFontBlueLight + "新</font>";
		if (reuslt.equals("更新"))
			reuslt = StyleUtil.HtmlFontBlueLight + "更新</font>";
		if (reuslt.equals("削弱"))
			reuslt = StyleUtil.getColorChengFont("削弱", false);
		return reuslt;
	}
}
