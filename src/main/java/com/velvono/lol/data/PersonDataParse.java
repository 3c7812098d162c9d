/*
 * Static helpers that rewrite the stored champion data. decodeQQDetial loads a hero's script from
 * the network or the local copy and cuts it down to its JSON object. It then fills the Person's
 * abilities and general fields from that object. saveToJson calls decodeQQDetial for each person
 * and writes one detail file per hero plus a summary champions.json list. The other methods strip
 * "old" fields from stored details, add country names to the bundled champion list, and probe
 * unused hero ids for an image.
 */
package com.velvono.lol.data;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.velvono.common.utils.BitmapToolkit;
import com.velvono.common.utils.JsonUtils;
import com.velvono.common.utils.MLOG;
import com.velvono.common.utils.StyleUtil;
import com.velvono.common.utils.Utils;
import com.velvono.lol.CountrysActivity;
import com.velvono.officeparser.OfficeParser;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonDataParse {
	private static final String TAG = "PersonDataParse";

	/**
	 * For each person, loads the stored detail, removes "old" from every entry of its "abilities"
	 * array, and writes the result back. The file name "detial_<key>.json" under DIR_OTHERS is the
	 * same one saveToJson writes, so the stripped copy replaces it. There is no try here: a detail
	 * without an "abilities" array stops the loop with an exception.
	 */
	public static void deleteOldEffect(Context ctx) {
		Vector<Person> persons = LOLParse.getInstance(ctx).getPersons();
		for (Person p : persons) {
			JSONObject jobj = p.loadDetail(ctx);
			JSONArray array = jobj.optJSONArray("abilities");
			for (int i = 0; i < array.length(); i++) {
				array.optJSONObject(i).remove("old");
			}
			BitmapToolkit bt = new BitmapToolkit(Const.DIR_OTHERS, "detial_"
					+ p.general.key + ".json");
			bt.saveByte(jobj.toString().getBytes());
		}

	}

	/**
	 * Reads champions.json from the assets and adds a "country" field to each entry whose "key" is
	 * in some country's herokeys. A hero listed under several countries keeps the last match in
	 * iteration order. Any parse or put error is only logged, and nothing is written.
	 */
	public static void saveCount(Context ctx) {
		Vector<CountrysActivity.CountryInfo> cs = CountrysActivity.CountryInfo.parseCountryInfos(ctx);
		String champions = Utils.getStringFromAssertUTF(ctx, "champions.json");
		try {
			JSONArray jarray = new JSONArray(champions);
			int n = jarray.length();
			for (int i = 0; i < n; i++) {
				JSONObject jsonItem = jarray.optJSONObject(i);
				String herokey = jsonItem.optString("key");
				for (CountrysActivity.CountryInfo c : cs) {
					for (String key : c.herokeys) {
						if (key.equals(herokey)) {
							jsonItem.put("country", c.name);
						}
					}
				}
			}
			BitmapToolkit bt = new BitmapToolkit(Const.DIR_LOL, "champions.json");
			bt.saveByte(jarray.toString().getBytes());
		} catch (Exception e) {
			MLOG.e(TAG, "saveCount " + e.toString());
		}
	}

	/**
	 * Counts decodeQQDetial calls; it is only appended to log lines.
	 */
	static int decodeQQDetialIndex = 0;

	public static JSONObject decodeQQDetial(Person person) {
		JSONObject result = null;
		String url = "http://lol.qq.com/biz/hero/" + person.general.key
				+ ".js";
		BitmapToolkit bt = new BitmapToolkit(Const.DIR_178_HERO_JSON, url, "",
				"");
		byte[] bytes = bt.loadBytesNetOrLocal();
		String json = "";
		if(bytes!=null){
			json=new String(bytes);
		}
		// Turns a trailing "};" into "}" so JSONObject accepts the text. Example: `var
		// h={"data":{...}};` becomes `var h={"data":{...}}`, and the substring below starts the
		// text at `{"data":`.
		json = json.replace("};", "}");
		String startFlag = "{\"data\":";
		int start = json.indexOf(startFlag);
		// If the marker is missing, the whole text is parsed unchanged.
		if (start != -1) {
			json = json.substring(start);
		}

		try {
			// result is assigned before the ability steps, so a later failure still returns the
			// parsed object. Only a parse failure returns null.
			result = new JSONObject(json);
			MLOG.i(TAG, "decodeQQDetial " + person.general.key
					+ decodeQQDetialIndex);
			JSONArray jAbilitys = result.optJSONObject("data").optJSONArray(
					"spells");
			// Spells are mapped by position onto the person's first abilities, so getAbilityes()
			// must hold at least as many entries as "spells".
			int n = jAbilitys.length();
			for (int i = 0; i < n; i++) {
				JSONObject jAbility = jAbilitys.getJSONObject(i);
				Ability ability = person.getAbilityes().get(i);
				ability.decodeQQAbility(jAbility, person.general.key);
			}
			// PASIVE
			Ability ability = person.getAbilityes().get(4);
			JSONObject passive = result.optJSONObject("data").optJSONObject(
					"passive");
			passive.put("tooltip", passive.optString("description"));
			passive.put("resource", passive.optString("无消耗"));
			ability.decodeQQAbility(passive, person.general.key);

			// Overwrites the general fields, including key, so the file names written later use
			// the key from this data.
			decodeQQDetial2(result.optJSONObject("data"), person);
		} catch (Exception e) {
			MLOG.e(TAG, "decodeQQDetial " + person.general.key
					+ decodeQQDetialIndex);
		}
		decodeQQDetialIndex++;
		return result;
	}

	public static void decodeQQDetial2(JSONObject jboj, Person person)
			throws JSONException {
		// The integer "key" field becomes the id, and the string "id" field becomes the key.
		person.general.id = jboj.optInt("key");
		person.general.key = jboj.optString("id");
		person.general.name = jboj.optString("name");
		person.general.title = jboj.optString("title");
		JSONArray jtags = jboj.optJSONArray("tags");
		for (int i = 0; i < jtags.length(); i++) {
			String tag = jtags.getString(i).toLowerCase()
					.replace("figher", "fighter");
			// This is a substring test on the whole list's text, so a tag is also skipped when it
			// appears inside an existing tag.
			if (!person.general.tags.toString().contains(tag)) {
				person.general.tags.add(tag);
			}
		}
		person.general.description = jboj.optString("lore");
		person.general.profile = jboj.optString("blurb");
		// Ally tips and enemy tips, each starting with its label, joined by one "<br>".
		person.tips = getQQTips(jboj, "allytips", "使用该英雄:") + "<br>"
				+ getQQTips(jboj, "enemytips", "对抗该英雄:");

	}

	/**
	 * Returns pre followed by each item with its HTML removed, separated by "<br>". An empty array
	 * returns only pre. A missing key throws in the loop, and decodeQQDetial's handler catches
	 * that.
	 */
	public static String getQQTips(JSONObject jobj, String key, String pre) {
		JSONArray array = jobj.optJSONArray(key);
		String result = pre;
		for (int i = 0; i < array.length(); i++) {
			result += StyleUtil.removeAllHTML(array.optString(i));
			if (i != array.length() - 1) {
				result += "<br>";
			}
		}
		return result;
	}

	/**
	 * Per person: load the stored detail, refresh it through decodeQQDetial, and add a summary
	 * entry to the list. Then drop the summary fields from the detail, replace general, tips and
	 * abilities, and save the detail file. An exception ends the loop, but the list gathered so
	 * far is still written below.
	 */
	public static void saveToJson(Vector<Person> mPs, Context ctx) {
		JSONArray jarray = new JSONArray();
		try {
			for (Person p : mPs) {

				JSONObject personOBJ = p.loadDetail(ctx);
				JSONObject pNewOBJ = PersonDataParse.decodeQQDetial(p);

				JSONObject arrayitem = new JSONObject();
				arrayitem.put("id", p.general.id);
				arrayitem.put("sid", p.general.sid);
				arrayitem.put("key", p.general.key);
				arrayitem.put("name", p.general.name);
				arrayitem.put("title", p.general.title);
				arrayitem.put("icon", p.general.icon);
				// The summary entry is added before this hero's file is saved, so a later failure
				// in the same pass leaves the entry without a fresh file.
				jarray.put(arrayitem);
				personOBJ.remove("id");
				personOBJ.remove("sid");
				personOBJ.remove("key");
				personOBJ.remove("name");
				personOBJ.remove("title");
				personOBJ.remove("icon");
				// A fetch that gave no detail keeps the stored detail.
				JSONObject newData = pNewOBJ == null ? null : pNewOBJ.optJSONObject("data");
				if (newData != null) {
					personOBJ.remove("detail");
					personOBJ.put("detail", newData.optJSONObject("info"));
				}
				personOBJ.remove("general");
				// general is rebuilt with only description and tags; any other stored general
				// fields are dropped.
				JSONObject general = new JSONObject();
				general.put("description", p.general.description);
				general.put("tags", JsonUtils.StringVectorToJSONArray(p.general.tags));
				personOBJ.put("general", general);
				personOBJ.remove("tips");
				personOBJ.put("tips", p.tips);
				personOBJ.remove("abilities");
				JSONArray jabilitys = new JSONArray();
				for (int i = 0; i < p.getAbilityes().size(); i++) {
					Ability ability = p.getAbilityes().get(i);
					String tip = "";
					if (p.skillads != null) {
						// Ability i takes skillads[(i+1)%5]. Ability 0 gets 1, ability 3 gets 4,
						// and the passive at index 4 gets 0, so skillads needs five entries.
						tip = p.skillads.get((i + 1) % 5);
					}

					JSONObject jabItem = ability.toJsonObject();
					jabItem.put("tip", tip);
					jabilitys.put(jabItem);
				}
				personOBJ.put("abilities", jabilitys);
				BitmapToolkit bt = new BitmapToolkit(Const.DIR_OTHERS,
						"detial_" + p.general.key + ".json");
				bt.saveByte(personOBJ.toString().getBytes());
			}

		} catch (Exception e) {
			MLOG.e(TAG, "save json" + e.toString());
		}

		// Runs outside the try, so champions.json is written even after a failure.
		BitmapToolkit bt = new BitmapToolkit(Const.DIR_OTHERS, "champions.json");
		bt.saveByte(jarray.toString().getBytes());
	}

	/**
	 * For each id from 400 to 499 that no person uses, builds an image address from the id and
	 * tries to load it. A bitmap that loads triggers a message naming the id.
	 */
	public static void getHideHeroID(Vector<Person> mps, Activity ctx) {
		for (int i = 400; i < 500; i++) {
			boolean isExist = false;
			for (Person p : mps) {
				if (p.general.id == i) {
					isExist = true;
				}
			}
			if (i == 220)
				isExist = true;
			if (isExist == false) {
				Log.i("TAG", "no exist " + i);
				String url = "http://cdn.leagueoflegends.com/champion-abilities/images/0xxx_02.jpg";
				url = url.replace("xxx", String.valueOf(i));
				BitmapToolkit bt = new BitmapToolkit(
						BitmapToolkit.DIR_DEFAULT, url, "", "");
				Bitmap bmp = bt.loadBitmapNetOrLocal();
				if (bmp != null) {
					OfficeParser.inst(ctx).sendMessage("find new hero" + i);
				}
			}
		}
	}
}
