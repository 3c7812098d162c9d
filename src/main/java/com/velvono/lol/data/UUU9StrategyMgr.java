/*
 * Builds a strategy-list query URL for the current general, downloads the list, keeps it in a disk
 * cache and decodes it into UUU9StrategyInfo vectors. Callers must first bind a general with
 * instance(g), because the instance methods read mGeneral. The cache file is chosen by the URL
 * plus the prefix "u9_s_<key>_", so the instance wrappers and the static methods reach the same
 * file. Reads fall back to bundled assets when the cache is missing or too short.
 */
package com.velvono.lol.data;

import android.content.Context;

import com.velvono.common.umeng.UMengUtil;
import com.velvono.common.utils.BitmapToolkit;
import com.velvono.common.utils.HttpToolkit;
import com.velvono.common.utils.MLOG;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Vector;

import org.json.JSONObject;

public class UUU9StrategyMgr {

    private static String TAG = "StrategyMgr";
    /**
     * One manager is shared by all callers; it is rebound to a new general on each instance(g)
     * call.
     */
    private static UUU9StrategyMgr _instance = null;
    private General mGeneral;
    
    private BitmapToolkit u9BitmapToolkit;

    /**
     * Compares the general by reference, so passing any other object, even one with the same key,
     * rebuilds the toolkit on next use.
     */
    public static UUU9StrategyMgr instance(General g) {
        if (_instance == null) {
            _instance = new UUU9StrategyMgr();
        }
        // the cached toolkit belongs to the previous general
        if (_instance.mGeneral != g) {
            _instance.u9BitmapToolkit = null;
        }
        _instance.mGeneral = g;
        return _instance;
    }
    
    /**
     * Consulted first for the heroname parameter, by the exact general key.
     */
    public static HashMap<String, String> uuu9TitleMap = new HashMap<String, String>();
    static {
        uuu9TitleMap.put("Diana", "黛安娜");
        uuu9TitleMap.put("Hecarim", "赫卡里姆");
        uuu9TitleMap.put("Sona", "索娜");
        uuu9TitleMap.put("Yorick", "尤里克");
        uuu9TitleMap.put("Cassiopeia", "卡西俄珀亚");
        uuu9TitleMap.put("Rumble", "兰波");
        uuu9TitleMap.put("Leblanc", "勒布朗");
        uuu9TitleMap.put("Chogath", "科加斯");
        uuu9TitleMap.put("Nasus", "雷瑟斯");
        uuu9TitleMap.put("JarvanIV", "加文四世");
        uuu9TitleMap.put("Nocturne", "诺克顿");
        uuu9TitleMap.put("MissFortune", "厄运女郎");
        uuu9TitleMap.put("LeeSin", "李森");
        uuu9TitleMap.put("Swain", "斯温");
        uuu9TitleMap.put("Leona", "莉欧娜");
        uuu9TitleMap.put("Orianna", "奥莉安娜");
        uuu9TitleMap.put("Irelia", "伊瑞利亚");
        uuu9TitleMap.put("KogMaw", "克格");
        uuu9TitleMap.put("Fiora", "菲奥娜");
        uuu9TitleMap.put("MonkeyKing", "悟空");
    }

    /**
     * Builds the strategy list URL; the hero name is gb2312-encoded.
     */
    public String getUUU9StrategyURL(Context context) {
        // The name is taken from the static map, then from the remote config "uuu9_heronames"
        // under the lowercased key, then from mGeneral.title. For example, key "Sona" uses its map
        // entry, while a key in neither source falls through to the title.
        String pre = "http://lol.uuu9.com/lolgl/GetRaider.ashx?pageindex=1&heroname=";

        String urlPost = uuu9TitleMap.get(mGeneral.key);
        if (urlPost == null || urlPost.length() == 0){
            String heronamesJSON = UMengUtil.loadUmConfigure(context, "uuu9_heronames");
            if (heronamesJSON.length() > 0) {
                try {
                    JSONObject jobj = new JSONObject(heronamesJSON);
                    // optString yields "" for an absent name, which the length check below turns
                    // into the title fallback; a config that fails to parse leaves urlPost null
                    // with the same result.
                    urlPost = jobj.optString(mGeneral.key.toLowerCase());
                } catch (Exception e) {
                }
            }
        }
        if (urlPost == null || urlPost.length() == 0) {
            urlPost = mGeneral.title;
        }
        
        try {
            // If encoding throws, the raw name is appended to the URL unencoded.
            urlPost = URLEncoder.encode(urlPost, "gb2312");
        } catch (Exception e) {
        }
        urlPost = pre + urlPost;
        MLOG.i(TAG, "getUUU9Strategy" + urlPost);
        return urlPost;
    }
    
    /**
     * Created once per bound general and reused until instance() receives a different general.
     */
    public BitmapToolkit getU9Bitmaptoolket(Context context) {
        if (u9BitmapToolkit == null) {
            u9BitmapToolkit = new BitmapToolkit(Const.DIR_UUU9_STRATEGY,
                    getUUU9StrategyURL(context), "u9_s_" + mGeneral.key + "_",
                    "");
        }
        return u9BitmapToolkit;
    }

    public void downStrategyInfos(Context context) {
        // An existing cache file is never refreshed here; refreshUUU9StrategyInfos is the path
        // that overwrites it.
        if (getU9Bitmaptoolket(context).isExist()) {
            return;
        }
        String json;

        HttpToolkit httpToolkit = new HttpToolkit(getUUU9StrategyURL(context));
        httpToolkit.DoGetLuanma(HttpToolkit.HTTP.UTF_8);
        json = httpToolkit.GetResponse();
        // A null response is passed on to saveByte as null.
        byte[] value = null;
        if (json != null) {
            value = json.getBytes();
        }
        getU9Bitmaptoolket(context).saveByte(value);
    }

    public Vector<UUU9StrategyInfo> getUUU9StrategyInfos(Context context) {
        String url = getUUU9StrategyURL(context);
        return getUUU9StrategyInfos(
                context, url, "u9_s_" + mGeneral.key + "_");
    }
    
    public Vector<UUU9StrategyInfo> refreshUUU9StrategyInfos(Context context) {
        String url = getUUU9StrategyURL(context);
        return refreshUUU9StrategyInfos(
                context, url, "u9_s_" + mGeneral.key + "_");
    }

    // TODO: can be cache
    public static Vector<UUU9StrategyInfo> getUUU9StrategyInfos(Context context, String url, String prev) {
        // Cached files under 10 bytes are deleted and treated as missing, so the asset
        // "u9_strategy/<cache file name>" is used instead.
        BitmapToolkit bt = new BitmapToolkit(Const.DIR_UUU9_STRATEGY, url, prev, "");
        byte[] s = null;
        if (bt.isExist()) {
            s = bt.getBytesFromFile();
            if (s.length < 10) { // is not good;
                bt.deletePic();
                s = null;
            }
        }
        if (s == null) { // if can not load then get from asserts;
            s = BitmapToolkit.getByteArrayFromAsserts(context,
                    "u9_strategy/" + bt.getFileName());
        }
        Vector<UUU9StrategyInfo> u9infos = UUU9StrategyInfo.decode(s);
        if (u9infos.size() == 0) {
            MLOG.e(TAG, "u9infos.size == 0" + url);
            // Deleting the cache here makes isExist false, so the next downStrategyInfos call
            // downloads again.
            bt.deletePic();
        }
        return u9infos;
    }
    
    /**
     * Returns null when the response is empty or decodes to nothing; in the latter case the old
     * cache is deleted as well.
     */
    public static Vector<UUU9StrategyInfo> refreshUUU9StrategyInfos(Context context, String url, String prev) {
        BitmapToolkit bt = new BitmapToolkit(Const.DIR_UUU9_STRATEGY, url, prev, "");
        HttpToolkit httpToolkit = new HttpToolkit(url);
        httpToolkit.DoGetLuanma(HttpToolkit.HTTP.UTF_8);
        String httpresp = httpToolkit.GetResponse();
        if (httpresp == null || httpresp.length() <= 0) {
            return null;
        }
        byte[] s = httpToolkit.GetResponse().getBytes();
        Vector<UUU9StrategyInfo> u9infos = UUU9StrategyInfo.decode(s);
        if (u9infos.size() > 0) {
            bt.deletePic();
            bt.saveByte(s);
            // The result is re-read through the cache path, so it reflects the bytes just saved.
            return getUUU9StrategyInfos(context, url, prev);
        }
        bt.deletePic();
        return null;
    }

}
