/*
 * Keeps named rune pages in "my_runes.json" under DIR_LOL as a JSON array. Each object has a
 * "name" field plus one field per rune, keyed by color and index, holding that rune's name.
 * Loading can merge in a remotely configured list. Saving puts the new page first and drops older
 * pages with the same name.
 */
package com.velvono.lol.data;

import android.content.Context;

import com.velvono.common.umeng.UMengUtil;
import com.velvono.common.utils.BitmapToolkit;
import com.velvono.common.utils.JsonUtils;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class RunesHistoryMgr {

	/**
	 * A missing file or one that does not parse yields an empty array.
	 */
	public static JSONArray loadLocalGiftCase() {
		JSONArray mJarray = new JSONArray();
		BitmapToolkit bt = new BitmapToolkit(Const.DIR_LOL, "my_runes.json");
		try {
			if (bt.isExist()) {
				String json = new String(bt.getBytesFromFile());
				mJarray = new JSONArray(json);
			}
		} catch (Exception e) {
		}
		return mJarray;
	}

	/**
	 * The remote text comes from the configuration cache or the network. When it is empty, null is
	 * passed to MergeJsonArray. Any exception returns the array as far as it got, for example only
	 * the local list if the remote text does not parse.
	 */
	public static JSONArray loadALLRunes(Context context) {
		final String jsonRemote = UMengUtil.loadUmConfigureCacheOrRemote(
				context, "my_runes");
		JSONArray mJarray = new JSONArray();
		BitmapToolkit bt = new BitmapToolkit(Const.DIR_LOL, "my_runes.json");
		try {
			if (bt.isExist()) {
				String json = new String(bt.getBytesFromFile());
				mJarray = new JSONArray(json);
			}
			JSONArray mJarrayRemote = null;
			if (jsonRemote.length() > 0) {
				mJarrayRemote = new JSONArray(jsonRemote);
			}
			mJarray = JsonUtils.MergeJsonArray(mJarray, mJarrayRemote);
		} catch (Exception e) {
		}
		return mJarray;

	}

	public static void deleteGiftCase(Context context, String name) {
		JSONArray mJarray = loadLocalGiftCase();
		JSONArray mJarrayNew = new JSONArray();
		// Every entry whose "name" equals name is dropped, and the rest are written back in order.
		for (int i = 0; i < mJarray.length(); i++) {
			if (!mJarray.optJSONObject(i).optString("name").equals(name))
				mJarrayNew.put(mJarray.optJSONObject(i));

		}
		BitmapToolkit bt = new BitmapToolkit(Const.DIR_LOL, "my_runes.json");
		bt.saveByte(mJarrayNew.toString().getBytes());
	}

	/**
	 * Only the local file is checked, not the remotely merged list.
	 */
	public static boolean isExistRunes(Context context, String name,
			final Vector<Rune> vector) {
		JSONArray mJarray = loadLocalGiftCase();
		int n = mJarray.length();
		for (int i = 0; i < n; i++) {
			String nameExist = mJarray.optJSONObject(i).optString("name");
			if (null != nameExist && nameExist.equals(name)) {

				return true;
			}
		}
		return false;

	}

	public static void saveRunes(Context context, String name,
			Vector<Rune> vector) {
		JSONArray mJarray = loadLocalGiftCase();
		JSONArray mJarrayNew = new JSONArray();
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("name", name);
			for (int i = 0; i < vector.size(); i++) {
				Rune rune = vector.get(i);
				// Field names join color and index, for example "Red" and 2 give "Red2". Two runes
				// with the same color and index overwrite each other, and the later one wins.
				jobj.put(rune.color + rune.index, rune.mName);
			}
			mJarrayNew.put(jobj);
			// Older pages follow the new one, except those with the same name, so saving an
			// existing name replaces that page and moves it to the front.
			for (int i = 0; i < mJarray.length(); i++) {
				JSONObject runesold = mJarray.getJSONObject(i);
				if (!runesold.optString("name").equals(name)) {
					mJarrayNew.put(runesold);
				}
			}

		} catch (Exception e) {
		}
		BitmapToolkit bt = new BitmapToolkit(Const.DIR_LOL, "my_runes.json");
		bt.saveByte(mJarrayNew.toString().getBytes());
	}
}
