/*
 * Formats a hero's recommended item sets for display: each set gets a translated map title and
 * blocks holding a translated name and item ids. Repeated block lists are dropped, and the sets
 * are reordered by map priority. Labels are translated through LINK. A label missing from LINK is
 * kept untranslated and recorded in the static ALL_LINK object, which keeps growing across heroes
 * until OfficeParser.doUpdateAllHero writes it to a debug file.
 */
package com.velvono.officeparser;

import com.velvono.common.utils.MLOG;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommendParser {
	public static JSONObject ALL_LINK = new JSONObject();
	private String TAG = "RecommendParser";
	/**
	 * Keys are lowercase because getLink lowercases before the lookup; map names such as "sr" and
	 * numeric map ids such as "1" resolve to the same titles.
	 */
	private static HashMap<String, String> LINK = new HashMap<String, String>() {
		{
			put("spelldamage", "法术强度");
			put("attackdamage", "全额物理攻击");
			put("bonusattackdamage", "装备物理攻击");

			put("beginner", "新手推荐");
			put("sr", "召唤师峡谷");
			put("ha", "极地大乱斗");
			put("tt", "扭曲丛林");
			put("cs", "水晶之痕");

			put("1", "召唤师峡谷");
			put("8", "水晶之痕");
			put("10", "扭曲丛林");
			put("12", "极地大乱斗");

			put("protective", "保护");
			put("situational", "局势");
			put("legendaryitem", "大件");
			put("abilityscaling", "技能");
			put("offensive", "进攻");
			put("defensive", "防御");
			put("agressive", "攻击");
			put("advanced", "中期");
			put("starter", "出门");
			put("starting", "出门");
			put("morelegendary", "神装");
			put("support", "辅助");
			put("essential", "必要");
			put("standard", "标准");
			put("cdr", "冷却");
			put("consumable", "消耗");
			put("utility", "实用");
			put("early", "初期");
			put("movementspeed", "移速");
			put("aggressive", "攻击");
			put("consumables", "消耗");
			put("selective", "可选");
		}
	};
	private String mKey;

	/**
	 * 格式化推荐装备
	 */
	public JSONArray getForamtedRecommendItems(JSONObject remote,
			JSONObject local) throws JSONException {
		// Duplicates are found by searching an "@"-joined record of earlier serialized block
		// lists, so a set with the same blocks JSON as an earlier one is logged and skipped.
		mKey = remote.optString("id");
		JSONArray result = new JSONArray();
		JSONArray recommend = remote.optJSONArray("recommended");
		String isExist = "";
		for (int i = 0; i < recommend.length(); i++) {
			JSONObject recommendItem = recommend.optJSONObject(i);
			JSONObject formated = getForamtedRecommendItem(recommendItem);
			// 相同物品组合的推荐只保留一次
			if (!isExist.contains(formated.optString("blocks"))) {
				isExist += "@" + formated.optString("blocks");
				result.put(formated);
			} else {
				MLOG.e(TAG, mKey + " 物品重复");
			}
		}
		mKey = remote.optString("id");
		return getSortedBlocks(result);
	}

	/**
	 * Beginner sets come first, then the sets in the order 召唤师, 大乱斗, 丛林, 水晶. A title matching none
	 * of these tags is dropped, and a title matching two tags keeps its first place.
	 */
	private JSONArray getSortedBlocks(JSONArray resultBlocks) {
		JSONArray result = new JSONArray();
		for (int i = 0; i < resultBlocks.length(); i++) {
			JSONObject item = resultBlocks.optJSONObject(i);
			if (item.optString("title").contains("新手")) {
				result.put(item);
			}
		}
		// 优先级排序
		addTag(resultBlocks, result, "新手");
		addTag(resultBlocks, result, "召唤师");
		addTag(resultBlocks, result, "大乱斗");
		addTag(resultBlocks, result, "丛林");
		addTag(resultBlocks, result, "水晶");
		return result;
	}


	/**
	 * Skips objects already in out; JSONObject equals compares identity, which works because the
	 * same instances move from in to out.
	 */
	private void addTag(JSONArray in, JSONArray out, String tag) {
		for (int i = 0; i < in.length(); i++) {
			JSONObject item = in.optJSONObject(i);
			if (item.optString("title").contains(tag)) {
				boolean isExist = false;
				for (int j = 0; j < out.length(); j++) {
					if (out.optJSONObject(j).equals(item)) {
						isExist = true;
						MLOG.e(TAG, "final add err" + mKey);
					}
				}
				if (!isExist) {
					out.put(item);
				}
			}
		}
	}

	private JSONObject getForamtedRecommendItem(JSONObject in)
			throws JSONException {
		JSONObject result = new JSONObject();
		// "MapSR" and "SR" both become "sr". A set that names no map defaults to Summoner's Rift;
		// a named map with no translation is recorded by the lookup and left out when sorted.
		String map = in.optString("map").toLowerCase().replace("map", "");
		String title = getLink(map, "items_map");
		// An English title containing "SR" forces 召唤师峡谷, whatever the map field says.
		if (in.optString("title").contains("SR")) {
			title = "召唤师峡谷";
		}
		if (map.length() == 0)
			title = "召唤师峡谷";
		String exif = "";
		// The " 新手推荐" suffix is what the 新手 sorting tag later matches.
		if (in.optString("title").contains("Beginner")) {
			exif = " 新手推荐";
		}

		title = title + exif;
		result.put("title", title);
		JSONArray blocks = in.optJSONArray("blocks");
		JSONArray reslutBlocks = new JSONArray();
		for (int i = 0; i < blocks.length(); i++) {
			JSONObject blockItem = getForamtedBlocks(blocks.optJSONObject(i));
			reslutBlocks.put(blockItem);
		}
		result.put("blocks", reslutBlocks);
		return result;
	}

	private JSONObject getForamtedBlocks(JSONObject in) throws JSONException {
		JSONObject result = new JSONObject();
		String name = in.optString("type");
		// 直接过滤，过滤掉没必要的信息
		name = name.toLowerCase().replace(" ", "").replace("_", "")
				.replace("items", "").replace("beginner", "")
				.replace("jungle", "").replace("1)", "")
				.replace("buy", "");
		// After the filtering above, "Starting_Items" becomes "starting", which maps to 出门, and
		// "essential jungle" becomes "essential".
		result.put("name", getLink(name, "items_title"));
		JSONArray items = in.optJSONArray("items");
		JSONArray itemsOut = new JSONArray();
		for (int i = 0; i < items.length(); i++) {
			// Only ids are kept; getJSONObject throws on a non-object entry, ending the whole
			// format call.
			itemsOut.put(items.getJSONObject(i).optString("id"));
		}
		result.put("items", itemsOut);
		return result;
	}

	/**
	 * An unknown label is returned lowercased and untranslated, and stored under where in ALL_LINK
	 * with an empty value, so repeats collapse into one key.
	 */
	private String getLink(String link, String where) throws JSONException {
		link = link.toLowerCase();
		if (LINK.containsKey(link)) {
			link = LINK.get(link);
		} else {
			MLOG.e(TAG, "no find link" + mKey + " " + link);
			JSONObject jwhere = ALL_LINK.optJSONObject(where);
			if (jwhere == null)
				jwhere = new JSONObject();
			jwhere.put(link, "");
			ALL_LINK.remove(where);
			ALL_LINK.put(where, jwhere);
		}
		return link;
	}
}
