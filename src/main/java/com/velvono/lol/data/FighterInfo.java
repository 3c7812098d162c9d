/*
 * Models a player entry with a name, an optional server and a rank string. Entries are built
 * directly or from JSON records under a "data" array. decode feeds each record to the JSON
 * constructor, which chooses between a league-points rank with a tier icon file and a plain score
 * rank. getShowName, getRankIcon and getServer then turn these fields into HTML text, a drawable
 * and a server label.
 */
package com.velvono.lol.data;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;

import com.velvono.common.R;
import com.velvono.common.utils.BitmapToolkit;
import com.velvono.common.utils.ConfigHelper;
import com.velvono.common.utils.StyleUtil;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class FighterInfo {
    
    /**
     * Empty means no rank is known, and getShowName and getRankIcon both test for that.
     */
    public String f_rank = "";
    
    /**
     * Asset file name under img/, set only by the JSON constructor when league points are present.
     */
    private String f_rank_icon = "";
    
    public String f_name;
    
    public String f_server;
    
    public FighterInfo(String name) {
        this.f_name = name;
    }
    
    public FighterInfo(String name, String server) {
        this.f_name = name;
        this.f_server = server;
    }
    
    /**
     * The name comes from "pn". A non-empty "league_points" selects the tier path: tier 3 gives
     * the icon name game-level3.win.png, and the rank becomes a prefix plus the points. Otherwise
     * the rank is a prefix plus "s". Any exception is swallowed, which can leave fields partly
     * set.
     */
    public FighterInfo(JSONObject jobj) {
        try {
            f_name = jobj.optString("pn");
            if (jobj.optString("league_points", "").length() > 0) {
                int rankIndex = jobj.optInt("tier");
                
                f_rank_icon = "game-level$index.win.png".replace("$index", "" + rankIndex);
                String point = jobj.optString("league_points", "");
                f_rank = "胜点:" + point;
            } else {
                f_rank = "战斗力:" + jobj.optString("s");
            }
        } catch (Exception e) {
        }
    }
    
    public Spanned getShowName() {
        // With rank "X" and no server, the name is followed by "<br> X", and with an empty rank
        // nothing follows the name.
        String s = f_rank.equals("") ? "" : ("<br>" + (f_server == null ? "" : f_server) + " " + f_rank);
        String name = f_name + StyleUtil.getColorChengFont(s, true);
        
        return Html.fromHtml(name);
    }
    
    public static Vector<FighterInfo> decode(String json) {
        Vector<FighterInfo> result = new Vector<FighterInfo>();
        try {
            // Any parse failure, including a missing "data" array, yields an empty vector.
            result = decode(new JSONObject(json).optJSONArray("data"));
        } catch (Exception e) {
        }
        return result;
    }
    
    public static Vector<FighterInfo> decode(JSONArray jresult) {
        Vector<FighterInfo> result = new Vector<FighterInfo>();
        if (jresult == null || jresult.length() == 0) {
            return result;
        }
        
        int n = jresult.length();
        for (int i = 0; i < n; i++) {
            JSONObject jobj = jresult.optJSONObject(i);
            result.add(new FighterInfo(jobj));
        }
        
        return result;
    }
    
    public Drawable getRankIcon(Activity atc) {
        Drawable result = null;
        
        // A tier icon wins, and the fallback resource is used only when there is no rank at all,
        // so a score-only rank returns null.
        if (f_rank_icon != null && f_rank_icon.length() > 0) {
            result = BitmapToolkit.getDrawableFromAsserts(atc,
                                                          "img/" + f_rank_icon);
        } else if (f_rank.equals("")) {
            result = BitmapToolkit.getDrawableFromResource(atc, R.drawable.icon_triange);
        }
        
        return result;
    }
    
    public String getServer(Context ctx) {
        // With no server set, the stored value is looked up with the fighter name as key, falling
        // back to a fixed default server label.
        return (f_server != null && f_server.length() > 0) ? f_server : ConfigHelper.GetInstance(ctx).loadKey(f_name, "电信一 艾欧尼亚");
    }
}
