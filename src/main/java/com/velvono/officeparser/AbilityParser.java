/*
 * Turns one champion's JSON (a "spells" array plus a "passive" object) into a JSONArray of ability
 * objects, with the spells in array order and the passive last. Each text field has its {{ key }}
 * placeholders filled from the same spell object: cost keys read costBurn, eN keys read
 * effectBurn[N], and a/f keys read a var's coeff followed by a link label. mKey holds the champion
 * id of the latest getAbilitys call and is used only in log lines.
 */
package com.velvono.officeparser;

import com.velvono.common.utils.MLOG;
import com.velvono.common.utils.RegexParser;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AbilityParser {

    private String TAG = "AbilityParser";
    public static String ALL_LINK = "@";
    private static HashMap<String, String> LINK = new HashMap<String, String>();
    static {
        LINK.put("spelldamage", "法术强度");
        LINK.put("attackdamage", "全额物理攻击");
        LINK.put("bonusattackdamage", "装备物理攻击");
    }

    private String mKey;

    /**
     * Requires jobj to have a "spells" array; the result of the lookup on local is not used.
     */
    public JSONArray getAbilitys(JSONObject jobj, JSONObject local)
            throws JSONException {
        mKey = jobj.optString("id");
        local.optJSONArray("abilities");
        JSONArray jarray = new JSONArray();
        JSONArray array = jobj.optJSONArray("spells");
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            jarray.put(parserAbilityDetial(item, "http://ddragon.leagueoflegends.com/cdn/$version/img/spell/$key"));
        }
        JSONObject item = jobj.optJSONObject("passive");
        jarray.put(parserAbilityDetial(item, "http://ddragon.leagueoflegends.com/cdn/$version/img/passive/$key"));
        return jarray;
    }

    /**
     * "tip" and "exif" are always empty strings; the icon URL comes from formatURL applied to
     * urlPre and image.full.
     */
    public JSONObject parserAbilityDetial(JSONObject in, String urlPre) throws JSONException {
        JSONObject jobj = new JSONObject();
        String cooldown = parseContent(in, "cooldownBurn");
        String cost = parseContent(in, "resource"); // cost
        String range = parseContent(in, "rangeBurn"); // range
        String effect = parseContent(in, "tooltip");
        
        String name = parseContent(in, "name"); // name

        
        jobj.put("name", name);
        jobj.put("cooldown", cooldown);
        jobj.put("cost", cost);
        jobj.put("range", range);
        jobj.put("effect", effect);

        // icon:
        JSONObject ejobj = in.optJSONObject("image");
        String icon = ejobj.optString("full");
        jobj.put("icon", OfficeParser.inst().formatURL(urlPre, icon));

        jobj.put("tip", "");
        jobj.put("exif", "");

        return jobj;
    }
    
    /**
     * Every {{...}} capture keeps its inner spaces, so the exact text is replaced: "Deals {{ e1
     * }}" gives key " e1 " and becomes effectBurn[1]. An exception stops further replacements and
     * returns the text substituted so far.
     */
    public String parseContent(JSONObject in, String contentkey) {
        String v = in.optString(contentkey);
        try {
            String regexstr = "\\{\\{([^}]+)\\}\\}";
            RegexParser np = new RegexParser();
            JSONArray jarray = np.decodeData(regexstr, v, new String[] { "key" });
            for (int i = 0; i < jarray.length(); i++) {
                JSONObject jobj = jarray.optJSONObject(i);
                String key = jobj.optString("key");
                v = v.replace("{{" + key + "}}", getValueByKey(in, key));
            }
        } catch (Exception e) {
        }
        return v;
    }

    private String getValueByKey(JSONObject jobj, String key) {
        String ret = "";
        
        // The branches are tested in order, so a key containing both "e" and "a" takes the effect
        // branch; "e2" reads effectBurn[2], and "a1" searches vars.
        String k = RegexParser.removeAllBlank(key);
        if (k.contains("cost")) {
            ret = jobj.optString("costBurn");
        } else if (k.contains("e")) { // e
            k = k.replace("e", "");
            // Anything left besides digits after removing "e" makes parseInt throw, which ends
            // substitution in parseContent.
            int index = Integer.parseInt(k);
            ret = jobj.optJSONArray("effectBurn").optString(index);
        } else if (k.contains("a") || k.contains("f")) {
            JSONArray aAarray = jobj.optJSONArray("vars");
            for (int i=0; i<aAarray.length(); i++) {
                JSONObject aobj = aAarray.optJSONObject(i);
                String akey = aobj.optString("key");
                // This is an exact match over all vars, and the last match wins. For example, k
                // "a1" does not match akey "a10".
                if (akey.equals(k)) {
                    ret = aobj.optString("coeff") + getLink(aobj.optString("link")); 
                }
            }
        } else {
            // An unmatched key is replaced by "" in the text.
            MLOG.e(TAG, "no find value by " + mKey + " " + k); 
        }
        
        return ret;
    }

    private String getLink(String link) {
        if (LINK.containsKey(link)) {
            return LINK.get(link);
        } else {
            MLOG.e(TAG, "no find link" + mKey + " " + link);
            if (!ALL_LINK.contains("@" + link + "@")) {
                ALL_LINK += link + "@";
            }
        }
        return link;
    }
    
}
