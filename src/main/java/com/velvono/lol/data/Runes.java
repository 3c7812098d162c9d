/*
 * Models one rune record and formats it for display at whichever tier the shared static slev
 * selects. getLev and getPrice pick that tier's value text and IP price. getDes builds and caches
 * a description from them, and getIcon loads and caches the tier's image; both caches are rebuilt
 * when slev changes. getSimileRunes looks through the runes from LOLParse for others that share a
 * stat keyword with this one. Instances come from the JSON constructor or are overwritten in place
 * by initRunes.
 */
package com.velvono.lol.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;

import com.velvono.common.utils.MLOG;
import com.velvono.common.utils.StyleUtil;
import com.velvono.common.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

public class Runes {

    static final String TAG = "Runes";

    /**
     * Stat keywords searched for by getSimileRunes. Some entries are substrings of longer ones (护甲
     * inside 护甲穿透, 能量 inside 能量回复), so the matching code skips the short one when the long one is
     * present.
     */
    static final String[] PROPS = {"能量", "能量回复", "法术穿透", "法力值", "法力回复", "法术强度", "生命回复", "冷却缩减",
            "暴击伤害", "法术伤害", "攻击速度", "攻击力", "死亡时间", "魔法抗性", "经验获得", "移动速度", "生命值", "护甲穿透", "护甲",
            "暴击几率", "金币"};

    /**
     * Tier key shared by every instance. Only "lev1", "lev2" and "lev3" are recognised; any other
     * value makes getLev return "" and getPrice return 0.
     */
    public static String slev = "lev1";

    /**
     * isType indexes this array, so valid type values are 0 to 3.
     */
    public static final String[] runes = {"Red", "Yellow", "Blue", "Purple"};

    public String color;
    public String Name;
    public String Alias;
    public String lev1;
    public String lev2;
    public String lev3;
    public int iplev1;
    public int iplev2;
    public int iplev3;
    public String Prop;
    public String Type;
    public String Recom;
    public String Img;
    public String Units;
    public String Standby;

    public int index;
    private String displayTxt;
    private String desLev;
    private Bitmap bmp;
    private String bmpLev;

    public Runes() {}

    /**
     * Collects keywords from this rune's lev3 plus Prop, then returns each other rune (compared by
     * Name) whose lev3 and Prop contain at least one of them, sorted by RunesComparator. The map
     * keeps the first rune seen for each name, so duplicate names collapse to one entry.
     */
    public Vector<Runes> getSimileRunes(Context context) {
        HashMap<String, Runes> result = new HashMap<String, Runes>() ;
        ArrayList<String> matchProp = new ArrayList<String>();
        for (String propItem : PROPS) {
            if ((lev3 + " " + Prop).contains(propItem)) {
                if (propItem.equals("护甲") && (lev3 + " " + Prop).contains("护甲穿透")) {
                    continue;
                }
                if (propItem.equals("能量") && (lev3 + " " + Prop).contains("能量回复")) {
                    continue;
                }
                matchProp.add(propItem);
            }

        }

        for (Runes run : LOLParse.getInstance(context).getRunes()) {
            if (!run.Name.equals(Name)) {
                boolean isMatched = false;
                for (String matchedItem : matchProp) {
                    // A candidate whose text has 护甲穿透 cannot match through 护甲, and one with 能量回复
                    // cannot match through 能量; it can still match through another keyword.
                    if (matchedItem.equals("护甲") && (run.lev3 + " " + run.Prop).contains("护甲穿透")) {
                        continue;
                    } else if (matchedItem.equals("能量") && (run.lev3 + " " + run.Prop).contains("能量回复")) {
                        continue;
                    } else if ((run.lev3 + run.Prop).contains(matchedItem)) {
                        isMatched = true;
                    }

                }
                if (result.get(run.Name) == null && isMatched) {
                    result.put(run.Name, run);
                }
            }
        }
        Vector<Runes> vecresult = new Vector<Runes>(result.values());
        Collections.sort(vecresult, RunesComparator.getInstance());
        return vecresult;
    }

    public String getLev() {
        String lev = "";
        if (slev.equals("lev1")) {
            lev = lev1;
        }
        if (slev.equals("lev2")) {
            lev = lev2;
        }
        if (slev.equals("lev3")) {
            lev = lev3;
        }
        return lev;
    }

    // 仅用于双灵符
    public PointF getFloatLevPonit() {
        // Strips the two penetration words and turns '+' into separators. Text shaped like
        // "+1.5护甲穿透+1法术穿透" becomes ":1.5:1", and the last two pieces give (1.5, 1).
        String[] values = getLev().replace("护甲穿透", "").replace("法术穿透", "").replace("+", ":").split(":");
        float left = Float.parseFloat(values[values.length - 2]);
        float right = Float.parseFloat(values[values.length - 1]);
        PointF p = new PointF(left, right);
        return p;
    }

    public float getFloatLev() {
        // Drops '+' and spaces before parsing. Empty text yields 0, while other non-numeric text
        // throws NumberFormatException.
        String lev = getLev().replace("+", "").replace(" ", "");
        if (lev != null && lev.length() != 0) {
            return Float.parseFloat(lev);
        }
        return 0;
    }

    public String getName() {
        return StyleUtil.getColorFont(Name, false);
    }

    public String getDes() {
        // Built once and cached. It is rebuilt when slev changes, so it shows the current
        // level's text and price.
        if (displayTxt == null || !slev.equals(desLev)) {
            desLev = slev;
            displayTxt = "";
            // Multiplier for the full-page total: 3 for names containing 精华, otherwise 9. For
            // example, lev 0.5 with count 9 gives 4.5.
            float count;
            if (Name.contains("精华")) {
                count = 3.0f;
            } else {
                count = 9.0f;
            }
            try {
                float lev = Float.parseFloat(getLev());
                // For per-level values, the first line shows lev / 18 (1.8 becomes 0.1), and a
                // later line shows that result times count.
                if (Prop.contains("在18级时")) {
                    float tempLev = Utils.floatFormat(lev / 18.0f, 2);
                    displayTxt += "+" + StyleUtil.formatNumber((tempLev + Units)
                            + Prop.replace("在18级时", "在1级时<br>"));
                }
                displayTxt += "+" + StyleUtil.formatNumber(lev + Units + Prop);
                if (Prop.contains("在18级时")) {
                    float tempLev = Utils.floatFormat(count * lev / 18.0f, 2);
                    displayTxt += "<br>+" + StyleUtil.formatNumber((tempLev + Units) +
                            Prop.replace("在18级时", "在1级时[全选]"));
                }
                float tempLev = Utils.floatFormat(lev * count, 2);
                displayTxt += "<br>+"
                        + StyleUtil.formatNumber((tempLev + Units + Prop) +
                                "[全选] IP:" + getPrice());

            } catch (Exception e) {
                // 双灵符
                MLOG.e(TAG, Name + getLev());
                // Reached when the tier text is not a single number, as with the two-value rune.
                // This branch replaces any partial text built above with both values scaled by
                // count.
                PointF point = getFloatLevPonit();
                point.x = Utils.floatFormat(point.x * count, 2);
                point.y = Utils.floatFormat(point.y * count, 2);
                displayTxt = StyleUtil.formatNumber(getLev() + Units + Prop + "<br>+");
                displayTxt += StyleUtil.formatNumber((point.x + "护甲穿透" + "+" + point.y
                        + "法术穿透" + Units + Prop + "[全选] IP:" + getPrice()));
            }

        }
        return displayTxt;
    }

    /**
     * Uses the same tier selection as getLev.
     */
    public int getPrice() {
        int price = 0;
        if (slev.equals("lev1")) {
            price = iplev1;
        }
        if (slev.equals("lev2")) {
            price = iplev2;
        }
        if (slev.equals("lev3")) {
            price = iplev3;
        }
        return price;
    }

    /**
     * Copies every data field from info in place; a null info leaves this object unchanged. The
     * index field is not copied.
     */
    public void initRunes(Runes info) {
        if (info != null) {
            color = info.color;
            Name = info.Name;
            Alias = info.Alias;
            lev1 = info.lev1;
            lev2 = info.lev2;
            lev3 = info.lev3;
            iplev1 = info.iplev1;

            iplev2 = info.iplev2;

            iplev3 = info.iplev3;
            Prop = info.Prop;
            Type = info.Type;
            Recom = info.Recom;
            Img = info.Img;
            Units = info.Units;
            Standby = info.Standby;
            // The cached icon and description are cleared because Img, color and the other
            // fields may have changed.
            bmp = null;
            displayTxt = null;
        }
    }

    /**
     * optString and optInt give "" and 0 for missing keys, so no field is left null. color comes
     * from the caller rather than from the JSON.
     */
    public Runes(JSONObject jsonObj, String inColor) throws JSONException {
        this.color = inColor;
        this.Name = jsonObj.optString("Name");
        this.Alias = jsonObj.optString("Alias");
        this.lev1 = jsonObj.optString("lev1");
        this.lev2 = jsonObj.optString("lev2");
        this.lev3 = jsonObj.optString("lev3");
        this.iplev1 = jsonObj.optInt("iplev1");
        this.iplev2 = jsonObj.optInt("iplev2");
        this.iplev3 = jsonObj.optInt("iplev3");
        this.Prop = jsonObj.optString("Prop");
        this.Type = jsonObj.optString("Type");
        this.Recom = jsonObj.optString("Recom");
        this.Img = jsonObj.optString("Img");
        this.Units = jsonObj.optString("Units");
        this.Standby = jsonObj.optString("Standby");
    }

    public boolean isType(int type) {
        // Substring test on color, so any color text that contains the array entry counts as a
        // match.
        return this.color.contains(runes[type]);
    }

    private String getIconUrl() {
        return "http://lol.178.com/tool_data/rune/images/" + color + "/" + Img + "_" + slev + ".png";
    }

    public Bitmap getIcon(Context context) {
        // Reloads only when no image is held or slev differs from the tier the cached image was
        // loaded for.
        if (bmp == null || !slev.equals(bmpLev)) {
            bmpLev = slev;
            bmp = Utils.loadBitmap(getIconUrl(), ".runes", "img", context);
        }
        return bmp;
    }

}
