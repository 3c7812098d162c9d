/*
 * Reads a remote configuration value holding a JSON array of free-hero sets, each with a title and
 * a "free" payload, and exposes them as a list, as titles, or by index. Every accessor re-reads
 * and re-parses the value, so indexes match getFreeTitles only while the value is unchanged.
 * setFitler hands the chosen set's payload, prefixed with "[free]", to LOLParse as the person
 * filter.
 */
package com.velvono.lol.data;

import android.content.Context;

import com.velvono.common.umeng.UMengUtil;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class FreeHeroMgr {
    
    public static class FreeInfo {
        String title;
        
        String json;
        
        public FreeInfo(JSONObject jobj) {
            title = jobj.optString("title");
            json = jobj.optString("free");
        }
    }
    
    /**
     * An empty or unparsable value gives an empty vector, and a parse error keeps the entries
     * added before it.
     */
    public static Vector<FreeInfo> getFreeInfo(Context ctx) {
        Vector<FreeInfo> result = new Vector<FreeHeroMgr.FreeInfo>();
        
        String json = UMengUtil.loadUmConfigure(ctx, "free_heros_json");
        try {
            if (json.length() > 0) {
                JSONArray jarray = new JSONArray(json);
                int n = jarray.length();
                for (int i = 0; i < n; i++) {
                    JSONObject jobj = jarray.optJSONObject(i);
                    result.add(new FreeInfo(jobj));
                }
            }
        } catch (Exception e) {
            
        }
        return result;
    }
    
    public static String[] getFreeTitles(Context ctx) {
        Vector<FreeInfo> infos = getFreeInfo(ctx);
        String result[] = new String[infos.size()];
        int n = infos.size();
        for (int i = 0; i < n; i++) {
            result[i] = infos.get(i).title;
        }
        return result;
    }
    
    public static FreeInfo getFree(Context ctx, int index) {
        Vector<FreeInfo> infos = getFreeInfo(ctx);
        // Out-of-range or negative indexes return null instead of throwing.
        return (index < infos.size() && index >= 0) ? (infos.get(index)) : null;
    }
    
    /**
     * An invalid index still sets the filter to the bare "[free]" prefix and returns an empty
     * title.
     */
    public static String setFitler(Context ctx, int index) {
        FreeInfo info = getFree(ctx, index);
        
        String title = "";
        
        if (info != null) {
            LOLParse.getInstance(ctx).setPersonFiter("[free]" + info.json);
            title = info.title;
        } else {
            LOLParse.getInstance(ctx).setPersonFiter("[free]");
        }
        
        return title;
    }
}
