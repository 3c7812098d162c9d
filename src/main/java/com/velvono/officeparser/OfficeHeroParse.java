/*
 * Builds one hero's detail JSON by starting from a bundled asset, overwriting its sections with a
 * remote hero object from OfficeParser, then with a second remote script addressed by the remote
 * "key", and saving the result through OfficeParser. updateHeroDetail drives every step in a fixed
 * order: the swapped ids must be in place before relation, price and screenshot steps run, and the
 * skins list must be built before updateZMMoney counts it. mChampions is loaded once and edited in
 * place by the tag and price steps. ZMID records the last script id and appears only in log text.
 */
package com.velvono.officeparser;

import android.app.Activity;

import com.velvono.common.utils.BitmapToolkit;
import com.velvono.common.utils.MLOG;
import com.velvono.common.utils.RegexParser;
import com.velvono.common.utils.StyleUtil;
import com.velvono.common.utils.Utils;
import com.velvono.lol.data.Ability;
import com.velvono.lol.data.LOLParse;
import com.velvono.lol.data.Person;
import com.velvono.lol.data.PersonDataParse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfficeHeroParse {

  static final String TAG = "OfficeHeroParse";

  public void updateHeroDetail(Activity mActivity, String key) throws JSONException {
    String updateKeys = "all";
    boolean updateIcon = false;

    // updateKeys is fixed to "all", so this condition holds for every key.
    if (updateKeys.contains(key) || updateKeys.contains("all")) {
      MLOG.i(TAG, "start" + key);

      // The champions list is read from assets only on the first call and then reused, so tag and
      // price edits from earlier heroes accumulate in it.
      if (mChampions == null) {
        final String championsStr = Utils.getStringFromAssertUTF(mActivity, "champions.json");
        mChampions = new JSONArray(championsStr);
      }
      // 1、将当前的纯本地信息获取下来
      JSONObject localHeroDetail = getLocalHeroDetail(mActivity, key);
      // 2、从QQ的图片组件中获得英雄的信息
      final BitmapToolkit bt = OfficeParser.getHeroDetailKit(key);
      // When no remote object exists, the method returns before any change, and nothing is saved
      // for this key.
      JSONObject remoteJObj = OfficeParser.getRemoteJson(bt, "data|" + key);

      if (remoteJObj == null) {
        OfficeParser.inst().sendMessage("remote no exist" + key);
        return;
      }
      // 3、填充英雄id
      localHeroDetail.remove("id");
      localHeroDetail.put("id", remoteJObj.optString("key"));

      localHeroDetail.remove("key");
      localHeroDetail.put("key", remoteJObj.optString("id"));
      // 4、填充基本信息
      localHeroDetail.remove("detail");
      localHeroDetail.put("detail", remoteJObj.optJSONObject("info"));
      // 5、填充Tips
      localHeroDetail.remove("tips");
      // Ally tips and enemy tips become one string, joined by a <br>.
      String tips = PersonDataParse.getQQTips(remoteJObj, "allytips", "使用该英雄:") + "<br>"
          + PersonDataParse.getQQTips(remoteJObj, "enemytips", "对抗该英雄:");
      localHeroDetail.put("tips", tips);
      // 6、填充 基本信息：如 定位，描述，故事，类别
      localHeroDetail.remove("general");
      JSONObject general = new JSONObject();
      general.put("description", remoteJObj.optString("lore"));
      general.put("tags", remoteJObj.optJSONArray("tags"));
      localHeroDetail.put("general", general);
      // 6 补充 英雄类别
      updateChampionsTags(mChampions, key, remoteJObj.optJSONArray("tags"));

      // 7.0 填充 Office数据中新增的stats信息
      final JSONObject stats = remoteJObj.optJSONObject("stats");
      // The stats object is rebuilt from nothing, so local stats that are absent from the mapping
      // below are dropped.
      localHeroDetail.remove("stats");
      JSONObject localStats = new JSONObject();
      localStats.put("critical_chance", "crit");
      putStats(localStats, stats, "critical_chance", "crit");
      putStats(localStats, stats, "range", "attackrange");
      putStats(localStats, stats, "mana_regen", "mpregen");
      // The attack_speed key takes its own branch in putStats, so the remote key passed here is
      // not read.
      putStats(localStats, stats, "attack_speed", "xxx");
      putStats(localStats, stats, "move_speed", "movespeed");
      putStats(localStats, stats, "armor", "armor");
      putStats(localStats, stats, "mana", "mp");
      putStats(localStats, stats, "health_regen", "hpregen");
      putStats(localStats, stats, "attack", "attackdamage");
      putStats(localStats, stats, "magic_resist", "spellblock");
      putStats(localStats, stats, "health", "hp");
      localHeroDetail.put("stats", localStats);

      // 8.填充皮肤
      JSONArray remoteSkinlist = remoteJObj.optJSONArray("skins");
      JSONArray skinlist = new JSONArray();
      // The first skin is the default one and is named from the hero, e.g. name "Annie" plus title
      // "the Dark Child" gives "Annie the Dark Child". Later skins keep their remote names.
      for (int i = 0; i < remoteSkinlist.length(); i++) {
        JSONObject remoteSkin = remoteSkinlist.optJSONObject(i);
        JSONObject skin = new JSONObject();
        skin.put("id", remoteSkin.optString("id"));
        // 默认皮肤
        if (i == 0) {
          skin.put("name", remoteJObj.optString("name") + " " + remoteJObj.optString("title"));
        } else {
          skin.put("name", remoteSkin.optString("name"));
        }

        skinlist.put(skin);
      }
      localHeroDetail.put("skins", skinlist);
      // 9.7 填充推荐装备
      RecommendParser rp = new RecommendParser();
      // RecommendParser receives both the remote object and the partly rebuilt local detail.
      localHeroDetail.put("items", rp.getForamtedRecommendItems(remoteJObj, localHeroDetail));
      // 9.8 删除任何再线做攻略相关
      localHeroDetail.remove("strategy_online");
      localHeroDetail.remove("strategy");
      localHeroDetail.remove("levels");
      // 10、技能更新
      MLOG.i(TAG, "startability " + key);

      // Because updateIcon is fixed to false above, abilities and images are not refreshed on this
      // path.
      if (updateIcon) {
        AbilityParser abilityParser = new AbilityParser();
        JSONArray jability = abilityParser.getAbilitys(remoteJObj, localHeroDetail);
        // 技能的icon是英雄对应里面的
        JSONArray localAbilities = localHeroDetail.optJSONArray("abilities");
        for (int i = 0; i < localAbilities.length(); i++) {
          JSONObject localAbility = localAbilities.optJSONObject(i);
          localAbility.remove("icon");
          // Icons are matched by index, so the ability list from AbilityParser must line up with
          // the local abilities array.
          localAbility.put("icon", jability.optJSONObject(i).optString("icon"));
          Ability ab = new Ability(localAbility, key, "", i);
          OfficeParser.saveResult(ab.getAvatarBitmapToolKit().loadBytesNetOrLocal(), ab.getIconName());
        }

        // 11、将头像下载下来
        String icon = remoteJObj.optJSONObject("image").optString("full");
        saveImage("http://ddragon.leagueoflegends.com/cdn/$version/img/champion/$key", icon, key.toLowerCase()
            + "_square_0.jpg");
      }

      // 12、从ZM网页更新英雄信息
      updateZMHeroInfo(mActivity, remoteJObj.optString("key"), localHeroDetail);
      // 13、金币砖石价格更新
      updateZMMoney(remoteJObj.optString("key"), mChampions, localHeroDetail);

      // 14、截图获取
      SkinScreenShotParser ssp = new SkinScreenShotParser();
      // The screenshot step runs after skins are rebuilt and receives the local detail.
      ssp.getAllSkinScreenShots(mActivity, localHeroDetail);

      OfficeParser.saveHeroDetail(key, localHeroDetail);

      MLOG.i(TAG, "end" + key);
    }
  }

  /**
   * The template URL and key go through OfficeParser.formatURL, and the fetched bytes are stored
   * under the given file name.
   */
  private void saveImage(String url, String key, String filename) {
    String s = OfficeParser.formatURL(url, key);
    BitmapToolkit btAvatar = new BitmapToolkit(BitmapToolkit.DIR_THUMB, s, "", "");
    OfficeParser.saveResult(btAvatar.loadBytesNetOrLocal(), filename);
  }

  // 有成长值时写入 base 与 level，否则只写基础值
  private void putStats(JSONObject local, JSONObject remote, String localkey, String remotebaseKey)
      throws JSONException {
    JSONObject stat = new JSONObject();
    String remoteLevelKey = remotebaseKey + "perlevel";
    if (localkey.contains("attack_speed")) {
      remoteLevelKey = "attackspeedperlevel";
      double b = remote.optDouble("attackspeedoffset");
      double l = remote.optDouble(remoteLevelKey);
      stat.put("base", 0.625 * (1.0 - b));
      stat.put("level", l);
      local.put(localkey, stat);

    } else {
      if (remote.has(remoteLevelKey)) {
        stat.put("base", remote.optDouble(remotebaseKey));
        stat.put("level", remote.optDouble(remoteLevelKey));
        local.put(localkey, stat);
      } else {
        local.put(localkey, remote.optDouble(remotebaseKey));
      }
    }
  }

  /**
   * Shared champions array, filled lazily by updateHeroDetail and then changed in place by
   * updateChampionsTags and updateZMMoney.
   */
  public JSONArray mChampions;

  /**
   * Last script id that was fetched. It is used only to label log lines from updatePartInfo.
   */
  private String ZMID;

  /**
   * If the script cannot be loaded, the local detail keeps whatever relation, tips and play data
   * it already had.
   */
  private void updateZMHeroInfo(Activity act, String id, final JSONObject localHeroDetial)
      throws JSONException {

    ZMID = id;
    String url = "http://ossweb-img.qq.com/upload/qqtalk/lol_hero/hero_" + id + ".js";
    final JSONObject remoteJOBJ =
        OfficeParser.getRemoteJson(new BitmapToolkit(BitmapToolkit.DIR_THUMB, url, "", ""), null);
    if (remoteJOBJ != null) {

      MLOG.i(TAG, "updateZMHeroInfo" + id);
      localHeroDetial.remove("relation");
      // Four partner and opponent slots are tried in turn, so the relation array ends up with zero
      // to four entries, in this order.
      JSONArray relation = new JSONArray();
      updatePartInfo(act, relation, remoteJOBJ, "best_partner1", "partner_reason1");
      updatePartInfo(act, relation, remoteJOBJ, "best_partner2", "partner_reason2");
      updatePartInfo(act, relation, remoteJOBJ, "strongest_opponent1", "opponent_reason1");
      updatePartInfo(act, relation, remoteJOBJ, "strongest_opponent2", "opponent_reason2");

      localHeroDetial.put("relation", relation);
      localHeroDetial.put("op_skill", remoteJOBJ.optString("op_skill"));
      localHeroDetial.put("teamwork", remoteJOBJ.optString("teamwork"));
      localHeroDetial.put("last_modify_date", remoteJOBJ.optString("last_modify_date"));
      String useSkill = "";
      // Example: use_skill0 = "A", use_skill1 empty, use_skill2 = "B" gives "A<br>B"; empty slots
      // add no separator.
      for (int i = 0; i < 8; i++) {
        useSkill = appendJson(remoteJOBJ, useSkill, "use_skill" + i);
      }
      localHeroDetial.put("skill_tips", useSkill);
      localHeroDetial.put("play", getZMPlayList(remoteJOBJ));

    }

  }

  /**
   * Each entry of play_list turns into one entry of the result, in the same order, through
   * mergePlayInfo.
   */
  JSONArray getZMPlayList(JSONObject zmobj) {
    JSONArray result = new JSONArray();
    JSONArray zmArray = zmobj.optJSONArray("play_list");
    for (int i = 0; i < zmArray.length(); i++) {
      JSONObject ZMItem = zmArray.optJSONObject(i);
      JSONObject KONGItem = new JSONObject();
      mergePlayInfo(KONGItem, ZMItem);
      result.put(KONGItem);
    }
    return result;
  }

  /**
   * Any JSONException is swallowed, so the target keeps whatever fields were set before the
   * failure.
   */
  private void mergePlayInfo(JSONObject k, JSONObject zm) {
    try {
      k.put("skill", zm.optString("add"));
      String time = zm.optString("insert_date");
      String name = zm.optString("smooth_level") + ":" + zm.optString("name");
      String rune = zm.optString("smooth_rune");
      String inborn = zm.optString("smooth_inborn");

      // Rune text is split on CRLF. Each line is filed under jh, dw, fy or yj according to its
      // label, and if several labels match, the last one checked wins. A line with no label is
      // stored under the empty key, so each such line overwrites the one before.
      String[] runes = rune.split("\\r\\n");
      JSONObject jobjRunes = new JSONObject();

      for (String str : runes) {
        String key = "";
        String value = "";
        if (str.contains("精华：")) {
          key = "jh";
          value = "精华：";
        }
        if (str.contains("雕纹：")) {
          key = "dw";
          value = "雕纹：";
        }
        if (str.contains("符印：")) {
          key = "fy";
          value = "符印：";
        }
        if (str.contains("印记：")) {
          key = "yj";
          value = "印记：";
        }
        // The label is removed, every "x" becomes "X", and then HTML and blanks are removed.
        // Example: "精华：x3 攻击" becomes the value for "jh".
        value = RegexParser.removeHtmlAndBlank(str.replace(value, "").replace("x", "X"));
        jobjRunes.put(key, value);
      }

      k.put("time", time);
      k.put("title", name);
      k.put("rune", jobjRunes);
      k.put("inborn", inborn);

      JSONArray jArray = new JSONArray();

      // The three build blocks are always added in the order first, smooth, bad, even when a block
      // has no items.
      jArray.put(getJSONObject(zm, "first", "出门"));
      jArray.put(getJSONObject(zm, "smooth", "顺风"));
      jArray.put(getJSONObject(zm, "bad", "逆风"));

      k.put("blocks", jArray);

    } catch (JSONException e) {
    }
  }

  /**
   * Reads key0 to key7 and keeps only the values that pass Utils.exist, so gaps in the numbering
   * are skipped.
   */
  private JSONObject getJSONObject(JSONObject zm, String key, String title) {
    JSONObject result = new JSONObject();
    JSONArray jarray = new JSONArray();
    for (int i = 0; i < 8; i++) {
      String keyitem = key + i;
      String keyValue = zm.optString(keyitem);
      if (Utils.exist(keyValue)) {
        jarray.put(keyValue);
      }
    }
    try {
      result.put("items", jarray);
      result.put("name", title);
    } catch (Exception e) {
    }
    return result;
  }

  /**
   * Returns the input unchanged when the value is empty. Otherwise it appends the value, with <br>
   * before it only if the input already has text.
   */
  private String appendJson(JSONObject jobj, String in, String key) {
    String result = jobj.optString(key);
    if (result == null || result.length() <= 0) {
      return in;
    }
    return in + (in.length() == 0 ? "" : "<br>") + result;
  }

  /**
   * Matches on the champion "key" field, ignoring case, and stops after the first match. If
   * nothing matches, the list is left as it is.
   */
  private void updateChampionsTags(JSONArray champions, String key, JSONArray tags)
      throws JSONException {
    int n = champions.length();
    for (int i = 0; i < n; i++) {
      JSONObject champion = champions.optJSONObject(i);
      if (champion.optString("key").equalsIgnoreCase(key)) {
        champion.put("tags", tags);
        return;
      }
    }
  }

  /**
   * Fetches the same script as updateZMHeroInfo and matches the champion by its "id" field, unlike
   * the key match in updateChampionsTags.
   */
  private void updateZMMoney(String id, JSONArray champions, JSONObject localHeroDetial)
      throws JSONException {
    if (id.equals("150")) {
      MLOG.i(TAG, "update zm money start " + id);
    }
    MLOG.i(TAG, "update zm money start " + id);

    ZMID = id;
    String url = "http://ossweb-img.qq.com/upload/qqtalk/lol_hero/hero_" + id + ".js";
    final JSONObject remoteJOBJ =
        OfficeParser.getRemoteJson(new BitmapToolkit(BitmapToolkit.DIR_THUMB, url, "", ""), null);

    if (remoteJOBJ != null) {
      JSONObject champion = null;
      for (int i = 0; i < champions.length(); i++) {
        champion = champions.optJSONObject(i);
        if (champion.optString("id").equals(id)) {
          // Example: "4800.0" becomes "4800", which gives 4800. An empty or non-numeric value
          // makes Integer.parseInt throw NumberFormatException, which leaves this method.
          String money = remoteJOBJ.optString("money").replace(".0", "");
          String coin = remoteJOBJ.optString("coin").replace(".0", "");
          champion.put("money", Integer.parseInt(money));
          champion.put("coin", Integer.parseInt(coin));
          // The skin count leaves out the default skin: 5 skins store 4.
          champion.put("skin", localHeroDetial.optJSONArray("skins").length() - 1);

          break;
        }
        // Resetting champion after each miss is what lets the check below detect that no entry
        // matched.
        champion = null;
      }
      // champion is null when no entry matches the id, including when the list is empty.
      if (champion == null) {
        MLOG.e(TAG, "update zm money " + id);
      }
    }
  }

  private void updatePartInfo(Activity mActivity, JSONArray jarray, JSONObject remoteInfo,
      String key, String value) throws JSONException {
    String desPerson = remoteInfo.optString(value);
    String keyPerson = remoteInfo.optString(key);
    Person p;
    // A reason shorter than three characters or an empty name skips the slot.
    if (desPerson.length() < 3 || keyPerson.length() == 0) {
      // name为空 或者 des 为空 或者是des的换行符号
      MLOG.e(TAG, "get part no content" + key + " | " + value + ZMID);
      return;
    }
    JSONObject jobj = new JSONObject();
    jobj.put("des", desPerson);
    // The partner name, with all blanks removed, is looked up as a Person. A name that cannot be
    // found skips the slot, even though des was already set on the discarded object.
    p = LOLParse.getInstance(mActivity).getPersonByID(StyleUtil.removeAllBlank(keyPerson));
    // 无法获取name的 ID
    if (p == null) {
      MLOG.e(TAG, "get part null" + remoteInfo.optString("key") + ZMID);
      return;
    }
    jobj.put("key", p.general.key.toLowerCase());
    jarray.put(jobj);
  }

  /**
   * Returns null when the asset text does not parse, so updateHeroDetail needs detial_<key>.json
   * to exist and be valid JSON.
   */
  private JSONObject getLocalHeroDetail(Activity mActivity, String key) {
    String KONGDetail = Utils.getStringFromAssertUTF(mActivity, "detial_" + key + ".json");
    JSONObject localHeroDetail = null;
    try {
      localHeroDetail = new JSONObject(KONGDetail);
    } catch (Exception e) {
    }

    return localHeroDetail;
  }

}
