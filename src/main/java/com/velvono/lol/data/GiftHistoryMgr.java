/*
 * Stores named talent setups as a JSON array in the file s3_gifts.json under Const.DIR_LOL, each
 * entry holding a name plus one key per gift id with its level. loadALLGiftCase adds setups from a
 * cached or remote configuration value, marks them with office set to "true", and merges them
 * through JsonUtils.MergeJsonArray. Saving and deleting rewrite the whole local file after
 * filtering by name, and getLevel reads one gift's level back from an entry.
 */
package com.velvono.lol.data;

import android.content.Context;

import com.velvono.common.umeng.UMengUtil;
import com.velvono.common.utils.BitmapToolkit;
import com.velvono.common.utils.JsonUtils;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class GiftHistoryMgr {
    
    private static final String filename = "s3_gifts.json";
    
    
    /**
     * A missing or unparsable file gives an empty array.
     */
    public static JSONArray loadLocalGiftCase() {
        JSONArray mJarray = new JSONArray();
        BitmapToolkit bt = new BitmapToolkit(Const.DIR_LOL, filename);
        try {
            if (bt.isExist()) {
                String json = new String(bt.getBytesFromFile());
                mJarray = new JSONArray(json);
            }
        } catch (Exception e) {
        }
        return mJarray;
    }
    
    public static JSONArray loadALLGiftCase(Context context) {
        String jsonRemote = UMengUtil.loadUmConfigureCacheOrRemote(context, "s3_gifts");
        JSONArray mJarray = new JSONArray();
        BitmapToolkit bt = new BitmapToolkit(Const.DIR_LOL, filename);
        try {
            if (bt.isExist()) {
                String json = new String(bt.getBytesFromFile());
                mJarray = new JSONArray(json);
            }
            // Remote entries are flagged before merging, and if the remote value fails to parse,
            // the local array is returned unmerged.
            JSONArray mJarrayRemote = null;
            if (jsonRemote.length() > 0) {
                mJarrayRemote = new JSONArray(jsonRemote);
                for (int i = 0; i < mJarrayRemote.length(); i++) {
                    mJarrayRemote.optJSONObject(i).put("office", "true");
                }
            }
            mJarray = JsonUtils.MergeJsonArray(mJarray, mJarrayRemote);
        } catch (Exception e) {
        }
        return mJarray;
    }
    
    public static void deleteGiftCase(Context context, String name) {
        JSONArray mJarray = loadLocalGiftCase();
        JSONArray mJarrayNew = new JSONArray();
        
        // Drops every entry with the given name and keeps the rest in order.
        for (int i = 0; i < mJarray.length(); i++) {
            if (!mJarray.optJSONObject(i).optString("name").equals(name)) {
                mJarrayNew.put(mJarray.optJSONObject(i));
            }
        }
        
        BitmapToolkit bt = new BitmapToolkit(Const.DIR_LOL, filename);
        bt.saveByte(mJarrayNew.toString().getBytes());
    }
    
    public static void saveGiftCase(Context context, String name, Vector<Gift> vector) {
        JSONArray mJarray = loadLocalGiftCase();
        JSONArray mJarrayNew = new JSONArray();
        
        JSONObject jobj = new JSONObject();
        JSONObject runesold = null;
        try {
            jobj.put("name", name);
            for (Gift gift : vector) {
                // Gifts without an id or at level 0 are omitted, and since getLevel returns 0 for
                // a missing key, they read back as 0.
                if (gift.id != null) {
                    if (gift.getCurrentLevel() != 0) {
                        jobj.put(gift.id, gift.getCurrentLevel());
                    }
                }
            }
            // The new setup goes first and any older entry with the same name is dropped, so
            // saving an existing name replaces it and moves it to the front.
            mJarrayNew.put(jobj);
            for (int i = 0; i < mJarray.length(); i++) {
                runesold = mJarray.getJSONObject(i);
                if (!runesold.optString("name").equals(name)) {
                    mJarrayNew.put(runesold);
                }
            }
        } catch (Exception e) {
        }
        
        // The file is written even if building the array failed, keeping only the entries added
        // before the error.
        BitmapToolkit bt = new BitmapToolkit(Const.DIR_LOL, filename);
        bt.saveByte(mJarrayNew.toString().getBytes());
    }
    
    
    public static int getLevel(JSONObject jobj, Gift gift) {
        return jobj.optInt(gift.id);
    }
}
