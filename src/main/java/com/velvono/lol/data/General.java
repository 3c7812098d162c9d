/*
 * Holds one hero's data: numeric ids, key, texts, lower-cased tags and default prices. The key is
 * remapped through two static tables when another naming scheme is needed, and falls back to the
 * key itself. decomdeGeneral fills tags and description from JSON. getDisplayedTags turns the tags
 * into a colored display string through the shared, lazily built tag map.
 */
package com.velvono.lol.data;

import com.velvono.common.utils.MLOG;
import com.velvono.common.utils.StyleUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class General { // 英雄
    
    /**
     * Keys whose spelling differs for get178key; for example, BlindMonk maps to LeeSin.
     */
    public static HashMap<String, String> wrongKey178 = new HashMap<String, String>();
    
    static {
        wrongKey178.put("JarvanIV", "Jarvan");
        wrongKey178.put("BlindMonk", "LeeSin");
    }
    
    /**
     * Same role for getDuoWankey, which only remaps BlindMonk.
     */
    public static HashMap<String, String> wrongKeyDuoWan = new HashMap<String, String>();
    
    static {
        wrongKeyDuoWan.put("BlindMonk", "LeeSin");
    }
    
    private final String TAG = "General";
    
    // 英雄ID
    public int id;
    
    // 性别
    public String sex;
    
    // 顺序
    public int sid;
    
    // 英雄标识
    public String key;
    
    // 名字
    public String name;
    
    // 英雄标签
    public Vector<String> tags;
    
    // 称号
    public String title;
    
    // 剧情
    public String profile;
    
    // 介绍
    public String description;
    
    public String country;
    
    public String icon;
    
    public String portrait;
    
    /**
     * Built on the first call to getTagMaps and read only through that method.
     */
    private static Map<String, String> tagsMap;
    
    /**
     * Defaults shown by getPriceDisplay unless changed elsewhere.
     */
    public int price = 6300;
    public int point = 4500;
    
    public int skinCount = 0;
    
    public String get178key() {
        String key178 = wrongKey178.get(key);
        // A missing or empty mapping falls back to the key, so JarvanIV gives Jarvan while an
        // unmapped key returns itself.
        if (key178 == null || key178.length() == 0) key178 = key;
        return key178;
    }
    
    public String getDuoWankey() {
        String keyDuoWan = wrongKeyDuoWan.get(key);
        if (keyDuoWan == null || keyDuoWan.length() == 0) {
            keyDuoWan = key;
        }
        return keyDuoWan;
    }
    
    public String getPriceDisplay() {
        return "金币:" + price + " 点券:" + point;
    }
    
    /**
     * Tags and description are updated only when a "tags" array is present; otherwise the earlier
     * values stay. Tags are lower-cased so they match the tag map keys.
     */
    public void decomdeGeneral(JSONObject jObj) throws JSONException {
        JSONArray jArray = jObj.optJSONArray("tags");// 标签
        if (null != jArray) {
            tags = new Vector<String>();
            for (int i = 0, n = jArray.length(); i < n; i++) {
                tags.add(jArray.optString(i).toLowerCase());
            }
            
            description = jObj.optString("description");
        }
        
        // Logs when no tags have been set by this call or any earlier one.
        if (tags == null) {
            MLOG.e(TAG, "tag = null" + key);
        }
    }
    
    public String getDisplayedTags() {
        if (tags == null) {
            return "";
        } else {
            StringBuffer result = new StringBuffer();
            for (String tag : tags) {
                String strValue = tag;
                // Ranged tags are left out of the display even though the map has a label for
                // them.
                if (tag.equalsIgnoreCase("ranged")) { // 范围伤害
                    continue;
                } else {
                    // Unknown tags are shown as stored, and each entry is followed by a space. For
                    // example, tags mage and foo give "法师 foo " with a trailing space.
                    if (getTagMaps().containsKey(tag.toLowerCase())) {
                        strValue = getTagMaps().get(tag.toLowerCase());
                    }
                }
                result.append(strValue).append(" ");
            }
            // 修改颜色
            return StyleUtil.getColorChengFont(result.toString(), true);
        }
    }
    
    public static Map<String, String> getTagMaps() {
        if (tagsMap == null) {
            tagsMap = new HashMap<String, String>();
            tagsMap.put("mage", "法师");
            tagsMap.put("marksman", "射手");
            tagsMap.put("recommended", "新手推荐");
            tagsMap.put("assassin", "刺客");
            tagsMap.put("ranged", "范围伤害");
            tagsMap.put("melee", "混战");
            tagsMap.put("support", "辅助");
            tagsMap.put("carry", "后期");
            tagsMap.put("tank", "坦克");
            tagsMap.put("fighter", "战士");
            tagsMap.put("pusher", "推线");
            tagsMap.put("stealth", "潜行");
            tagsMap.put("jungler", "打野");
            // These keys are lower-case, because lookups lower-case the tag first.
            tagsMap.put("t1", "单人排名:T1");
            tagsMap.put("t2", "单人排名:T2");
            tagsMap.put("t3", "单人排名:T3");
            tagsMap.put("t4", "单人排名:T4");
            tagsMap.put("t5", "单人排名:T5");
            tagsMap.put("tag:", "收藏的英雄");
            tagsMap.put("tag:log", "当前版本改动英雄");
            tagsMap.put("tag:hate", "讨厌的英雄");
            tagsMap.put("tag:own", "可用的英雄");
            tagsMap.put("tag:boy", "男性");
            tagsMap.put("tag:girl", "女性");
        }
        return tagsMap;
    }
    
    public String getDisplayedTire() {
        // Always returns an empty string.
        return "";
    }
}
