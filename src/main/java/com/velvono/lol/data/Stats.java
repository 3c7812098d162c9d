/*
 * Holds a champion's base stats read from JSON, each growing stat as a StatsData whose base and
 * per-level step are kept as strings. getValue turns them into the value at a given level, and the
 * flags that Stats sets choose how growth applies.
 */
package com.velvono.lol.data;

import com.velvono.common.utils.MLOG;
import com.velvono.common.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class Stats {
	public StatsData health;
	public StatsData healthRegen;
	public StatsData mana;
	public StatsData manaRegen;
	public String rangeTxt;
	public double range;
	public StatsData attack;
	public StatsData attackApeed;
	public StatsData armor;
	public StatsData criticalChance;
	public StatsData magicResist;
	public int moveSpeed;

	public float getBaseAttackSpeed() {
		return Float.parseFloat(attackApeed.base);
	}

	public float getBaseMoveSpeed() {
		return moveSpeed;
	}

	public Stats() {
	}

	/**
	 * Each of these keys must hold an object, because StatsData reads from it directly.
	 */
	public Stats(JSONObject jObj) throws JSONException {
		mana = new StatsData(jObj.optJSONObject("mana"));
		criticalChance = new StatsData(jObj.optJSONObject("critical_chance"));
		armor = new StatsData(jObj.optJSONObject("armor"));
		try {
			// Rewrites armor's base as its level-0 value plus 4: base 20 and level 3.5 give 20 -
			// 3.5 + 4 = 20.5. If either number does not parse, the JSON base stays.
			armor.base = "" + (armor.getValue(0) + 4);
		} catch (Exception e) {
		}

		range = jObj.optDouble("range");
		moveSpeed = jObj.optInt("move_speed");
		attackApeed = new StatsData(jObj.optJSONObject("attack_speed"));
		attackApeed.isLevelPercent = true;
		attack = new StatsData(jObj.optJSONObject("attack"));
		manaRegen = new StatsData(jObj.optJSONObject("mana_regen"));
		manaRegen.isPerFive = true;
		healthRegen = new StatsData(jObj.optJSONObject("health_regen"));
		healthRegen.isPerFive = true;
		magicResist = new StatsData(jObj.optJSONObject("magic_resist"));
		health = new StatsData(jObj.optJSONObject("health"));
	}

	public static class StatsData {
		private String TAG = "StatsData";
		public String level;
		public String base;
		public boolean isLevelPercent = false;
		public boolean isPerFive = false;

		public StatsData(String _level, String _base) {
			level = _level;
			base = _base;
		}

		public StatsData(JSONObject jObj) throws JSONException {
			level = jObj.optString("level");
			base = jObj.optString("base");
			// Keeps at most five characters, e.g. 3.14159 becomes 3.141.
			if (level.length() > 5) {
				level = level.substring(0, 5);
			}
		}

		public String getLevelFlag() {
			return isLevelPercent ? "%" : "";
		}

		public float getValue(int currentLevel) {

			// At level 1 no growth is added, so the base is returned.
			currentLevel -= 1;

			float fBase = Float.parseFloat(base);
			float fLevel = Float.parseFloat(level);

			float result;
			if (isLevelPercent) {
				// Percent growth scales the base: base 0.625, level 3, at level 18 gives 0.625 +
				// 17 * 0.625 * 3 / 100 = 0.94375 before Utils.floatFormat with 2.
				result = fBase + currentLevel * fBase * fLevel / 100;
			} else {
				result = fBase + currentLevel * fLevel;
			}
			MLOG.i(TAG, "getValue" + result + " = " + fBase + " : " + fLevel + " : " + isLevelPercent);
			return Utils.floatFormat(result, 2);
		}

		public String getLevel() {
			return level;
		}
	}
}
