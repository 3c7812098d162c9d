/*
 * Turns a remote skin listing into cached JSON and then into list entries. getRemoteSkins
 * downloads the listing page for a title, reshapes the HTML and pulls six fields per skin with one
 * regex. loadSkinJson reads the title's ".skin" cache file or fetches and writes it, and loadSkins
 * and loadSkinItems map that array to NewsInfo pairs or Skin objects. Image URLs are built from
 * the skin id, with getIndex choosing the file suffix.
 */
package com.velvono.lol.data;

import com.velvono.common.ui.NewsInfo;
import com.velvono.common.utils.BitmapToolkit;
import com.velvono.common.utils.HttpToolkit;
import com.velvono.common.utils.RegexParser;

import java.net.URLEncoder;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class Skin {

	/**
	 * Ids searched by getIndex, each between single quotes so that a lookup matches whole ids
	 * only.
	 */
	static private final String skin1keys = "'12002'11502'11402'10403'10302'9203'5804'3402'3403'8401'8402"
			+ "'3802'3803'3302'3304'3305'601'602'7802'1202'1203'1204'10503'10303'10203'10103"
			+ "'9607'6302'6303'5003'3904'3404'304'9805'8005'3804'3702'3703'3704'3303'1707'7803'3207'2601'2504"
			+ "'1205'1104'2705'6404'6903'5405'";
	static public final String urlbase = "http://db.178.com/lol/skin-list/na:title";

	/**
	 * Joins price, type, suit and effect with no separator into mDes; isSkin picks the skin image
	 * URL, otherwise the screenshot URL. Any exception, such as getIndex failing on a short id, is
	 * swallowed and the partly filled info is returned; a null jobj gives an empty one.
	 */
	public static NewsInfo getNewsInfo(JSONObject jobj, boolean isSkin) {
		NewsInfo info = new NewsInfo();
		if (jobj != null) {
			try {
				info.mName = jobj.optString("title");
				info.mKey = jobj.optString("id");
				info.mDes = jobj.optString("price");
				info.mDes += jobj.optString("type");
				info.mDes += jobj.optString("suit");
				info.mDes += jobj.optString("effect");
				info.mIcon = isSkin ? getUrlCN(info.mKey) : getUrlScreenShot(info.mKey);
			} catch (Exception e) {
			}
		}

		return info;
	}

	private static String getIndex(String id) {
		// The quotes stop partial matches: 601 matches the first list below, but 1601 does not.
		String idwrap = "'" + id + "'";
		String value;
		// Order matters: 8401, 601 and 7802 are also in skin1keys, but these earlier checks win,
		// giving 2, 2 and 3.
		if ("'8401'601'1206'".contains(idwrap))
			value = "2";
		else if ("'7802'".contains(idwrap))
			value = "3";
		else if (skin1keys.contains(idwrap))// 特殊处理后缀
			value = "1";
		else {
			// The default is the last two digits without a leading zero, e.g. 10305 gives 5 and
			// 1210 gives 10; ids shorter than two characters throw here.
			value = id.substring(id.length() - 2);
			if (value.startsWith("0"))
				value = value.substring(1);
		}
		return value;
	}

	public static String getUrlCN(String id) {
		// Id 1005 uses the US_ file name instead of CN_.
		return (id.equals("1005")) ? "http://db.178.com/lol/images/content/skin/" + id + "/US_" + getIndex(id)
				+ ".jpg"
				: "http://db.178.com/lol/images/content/skin/" + id + "/CN_" + getIndex(id) + ".jpg";
	}

	public static String getUrlEN(String id) {
		return "http://db.178.com/lol/images/content/skin/" + id + "/US_" + getIndex(id) + ".jpg";
	}

	public static String getUrlScreenShot(String id) {
		return (id.equals("102")) ? "http://db.178.com/lol/images/content/skin/" + id + "/2.jpg"
				: "http://db.178.com/lol/images/content/skin/" + id + "/1.jpg";
	}

	public static void refreshSkins(String title) {
		// Only a title that already has a cache file is refreshed; an empty or failed fetch keeps
		// the old file.
		BitmapToolkit bt = new BitmapToolkit(Const.DIR_SKINS_JSON, title + ".skin");
		if (bt.isExist()) {
			JSONArray skins = getRemoteSkins(title);
			if (skins != null && skins.length() > 0) {
				bt.saveByte(skins.toString().getBytes());
			}
		}
	}

	public static Vector<NewsInfo> loadSkins(String title) {
		Vector<NewsInfo> result = new Vector<NewsInfo>();
		JSONArray skins = loadSkinJson(title);
		try {
			if (skins == null || skins.length() == 0)
				return result;

			// Each skin yields two entries, skin image first and then screenshot; an exception
			// stops the loop and returns what was already added.
			for (int j = 0; j < skins.length(); j++) {
				JSONObject skin = skins.getJSONObject(j);
				result.add(getNewsInfo(skin, true));
				result.add(getNewsInfo(skin, false));
			}
		} catch (Exception e) {
		}

		return result;
	}

	/** The same list as one Skin a skin, as SkinListActivity shows it. */
	public static Vector<Skin> loadSkinItems(String title) {
		Vector<Skin> result = new Vector<Skin>();
		JSONArray skins = loadSkinJson(title);
		for (int j = 0; skins != null && j < skins.length(); j++) {
			JSONObject skin = skins.optJSONObject(j);
			if (skin != null) {
				result.add(new Skin(skin));
			}
		}
		return result;
	}

	/** The cached skin file if present, else a fetch that is then cached; null on failure. */
	private static JSONArray loadSkinJson(String title) {
		JSONArray skins = null;
		BitmapToolkit bt = new BitmapToolkit(Const.DIR_SKINS_JSON, title + ".skin");
		try {

			if (bt.isExist()) {
				// A cache file that fails to parse ends in the catch, and null is returned without
				// fetching again.
				skins = new JSONArray(new String(bt.getBytesFromFile()));
			} else {
				skins = getRemoteSkins(title);
				if (skins != null && skins.length() > 0) {
					bt.saveByte(skins.toString().getBytes());
				}
			}
		} catch (Exception e) {
		}
		return skins;
	}

	public String id, title, price, type, suit;

	public Skin(JSONObject jobj) {
		id = jobj.optString("id");
		title = jobj.optString("title");
		price = jobj.optString("price");
		type = jobj.optString("type");
		suit = jobj.optString("suit");
	}

	public String getUrlCN() {
		return getUrlCN(id);
	}

	public String getUrlScreenShot() {
		return getUrlScreenShot(id);
	}

	public static JSONArray getRemoteSkins(String title) {
		JSONArray skins = null;
		// This method keeps its own copy in the ".html" file, deleted first so that a failed fetch
		// leaves none.
		BitmapToolkit bt = new BitmapToolkit(Const.DIR_SKINS_JSON, title + ".html");
		if (bt.isExist())
			bt.deletePic();
		try {

			RegexParser rp = new RegexParser();
			String titleEncode = URLEncoder.encode(title, HttpToolkit.HTTP.UTF_8);
			String url = urlbase.replace("title", titleEncode);

			String[] keys = { "id", "title", "price", "type", "suit", "effect" };

			// The six groups map in order to keys; each [^@]+@ skips to the next "@" that the
			// replacement below puts in place of a field's class name.
			String pat = "'lol_tip purple' href=\"/lol/skin-([^\"]+)\">([^<]+)<[^@]+@[^>]+>([^<]+)[^@]+@[^>]+>([^<]+)[^@]+@[^>]+>([^<]+)[^@]+@[^>]+>([^<]+)";
			String page = new String(rp.getBytesNoCache(url));
			String newpage = page.replace("co_it_css3 middle", "@");
			// Removes the angle brackets so this text is captured by a ([^<]+) group instead of
			// ending it.
			newpage = newpage.replace("<未上架>", "未上架");
			newpage = newpage.replace("><a href='/lol/skin-list", "");
			skins = rp.decodeData(pat, newpage, keys);
			if (skins != null && skins.length() > 0) {
				bt.saveByte(skins.toString().getBytes());
			}
		} catch (Exception e) {
		}
		return skins;
	}
}
