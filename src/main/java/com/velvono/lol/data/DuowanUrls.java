/*
 * Builds request URLs for remote data services and fetches two of them. Each getter asks
 * UMengUtil.loadUmConfigure for a template by key, passing the built-in template as the default,
 * then fills placeholders such as [page], [id], [roleid], [key], [server] or [player].
 * GetCurrentMatch and GetZZBSkins download through BitmapToolkit and return text only when it
 * contains an expected marker word. GetZZBSkins also caches the skin data per role id.
 * formatZZBURL appends extra query parameters (a device id, a timestamp and a number derived from
 * it) to the skin and sound URLs.
 */
package com.velvono.lol.data;

import android.app.Activity;
import android.content.Context;

import com.duowan.zdl.LOLQueryMgr;
import com.velvono.common.ui.NewsInfo;
import com.velvono.common.umeng.UMengUtil;
import com.velvono.common.utils.BitmapToolkit;
import com.velvono.common.utils.HttpToolkit;
import com.velvono.common.utils.Utils;

import java.net.URLEncoder;
import java.util.Date;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class DuowanUrls {
    private final static String URL_PLAYERDETIAL_PHONE = "http://zdl.mbox.duowan.com/phone/playerDetail20.php?sn=[server]&target=[player]&from=main";
    private final static String URL_PLAYERDETIAL_WEB   = "http://lolbox.duowan.com/playerDetail.php?serverName=[server]&playerName=[player]";
    private final static String URL_ANZOGAME_SKIN      = "http://lol.anzogame.com/apis/rest/RolesService/paper_skin?&roleid=[roleid]";
    private final static String URL_ANZOGAME_MUSIC     = "http://lol.anzogame.com/apis/rest/RolesService/ring?&roleid=[roleid]";
    private final static String URL_MUSIC              = "http://box.dwstatic.com/apiHeroSound.php?sk=398723@19T&hero=";
    private final static String URL_HERO_TOP10         = "http://zdl.mbox.duowan.com/phone/heroTop10Players.php?hero=";
    private final static String URL_GETCURRENMATCH     = "http://zdl.mbox.duowan.com/phone/apiMobile.php?action=getCurrentMatch&serverName=[server]&target=[player]";
    private final static String URL_DUOWAN_WALLPAPER   = "http://box.dwstatic.com/apiAlbum.php?action=l&albumsTag=wallpaper&p=[page]";

    private final static String URL_DUOWAN_JIONG_TU    = "http://box.dwstatic.com/apiAlbum.php?action=l&albumsTag=jiongTu&p=[page]";

    private final static String URL_DUOWAN_BEAUTY      = "http://box.dwstatic.com/apiAlbum.php?action=l&albumsTag=beautifulWoman&p=[page]";

    private final static String URL_DUOWAN_ALBUM       = "http://box.dwstatic.com/apiAlbum.php?action=d&albumId=[albumId]";
    private final static String URL_DUOWAN_NEW_VT      = "http://box.dwstatic.com/apiNewsList.php?action=l&newsTag=headlineNews&p=[page]";
    private final static String URL_DUOWAN_NEW_BD      = "http://box.dwstatic.com/apiNewsList.php?action=l&newsTag=upgradenews&p=[page]";
    private final static String URL_DUOWAN_NEW_ZT      = "http://box.dwstatic.com/apiNewsList.php?action=l&newsTag=byTalknews&p=[page]";
    private final static String URL_DUOWAN_NEW_BG      = "http://box.dwstatic.com/apiNewsList.php?action=l&newsTag=gossipnews&p=[page]";
    private final static String URL_DUOWAN_NEW_DETIAL  = "http://box.dwstatic.com/apiNewsList.php?action=d&newsId=[id]";

    public  String[]              mDuowanSearshUrl       = { "http://lolbox.duowan.com/daRenRank.php",
                                                                    "http://lolbox.duowan.com/heroesRank.php",
                                                                    "http://lolbox.duowan.com/zdlRank.php",
                                                                    "http://lolbox.duowan.com/rankScoreRank.php" };

    /**
     * Returns null when the download is null or empty, or when the text lacks "playerInfo";
     * otherwise it returns the raw JSON text.
     */
    public static String GetCurrentMatch(Activity c, String server, String player) {
        String result = null;
        String configureURL = UMengUtil.loadUmConfigure(c, "duowan_match", URL_GETCURRENMATCH);
        String urlMatch = formatUrl(c, configureURL, server, player);
        BitmapToolkit bt = new BitmapToolkit(BitmapToolkit.DIR_JSON_DATE, urlMatch, "", "");
        bt.setOutPutFileName("match.json");
        byte[] data = bt.loadBytesNet();
        if (data != null && data.length > 0) {
            result = new String(data);
            if (!result.contains("playerInfo")) {
                result = null;
            }
        }
        return result;
    }

    /**
     * The extra parameters are appended first, and [roleid] is replaced afterwards in the combined
     * string.
     */
    public static String getZZBSkinsUrl(Context c, String roleid) {
        String configureURL = UMengUtil.loadUmConfigure(c, "zzb_skin_url", URL_ANZOGAME_SKIN);
        configureURL = formatZZBURL(new StringBuffer(configureURL), c);

        return configureURL.replace("[roleid]", roleid);
    }

    /**
     * Worked example: if curTime % 10000 is 1234, p_ = 2345 + 3 * 1234 = 6047, so p_ always falls
     * between 2345 and 32342. v_ comes from configuration and defaults to "0".
     */
    private static String formatZZBURL(StringBuffer sb, Context c) {
        long curTime = new Date().getTime();
        // p_ = 2345+3*(curtime%10000)
        long p_ = 2345 + 3 * (curTime % 10000);
        String i_ = Utils.getIMEINumber(c);
        sb.append("&i_=" + i_);
        sb.append("&t_=" + curTime);
        sb.append("&p_=" + p_);
        sb.append("&v_=" + UMengUtil.loadUmConfigure(c, "zzb_v_", "0"));
        return sb.toString();
    }

    /**
     * The hero key is appended raw, without encoding, so the template must end where a value can
     * follow.
     */
    public static String getMusicUrl(Context c, String herokey) {
        String configureURL = UMengUtil.loadUmConfigure(c, "duowan_music_url", URL_MUSIC);
        return configureURL + herokey;
    }

    /**
     * A null sid gives an empty string rather than a URL.
     */
    public static String getSMusicUrl(Context c, String herosid) {
        if (herosid == null)
            return "";
        String configureURL = UMengUtil.loadUmConfigure(c, "zzb_music_url", URL_ANZOGAME_MUSIC);
        configureURL = formatZZBURL(new StringBuffer(configureURL), c);
        return configureURL.replace("[roleid]", herosid);
    }

    /**
     * The built-in template is inline here; only [key] is substituted.
     */
    public static String getStragyURL(Context c, String herokey) {
        return UMengUtil.loadUmConfigure(c, "duowan_strategy_url",
                "http://db.duowan.com/lolcz/img/ku11/api/lolcz.php?championName=[key]&limit=7").replace("[key]",
                herokey);
    }
    
    /**
     * The page number is inserted as plain decimal text; the other page getters below do the same.
     */
    public static String getPicBeauty(Context c, int page) {
        return UMengUtil.loadUmConfigure(c, "duowan_pic_beauty", URL_DUOWAN_BEAUTY).replace("[page]", "" + page);
    }
    
    public static String getPicJiongTu(Context c, int page) {
        return UMengUtil.loadUmConfigure(c, "duowan_pic_jiongtu", URL_DUOWAN_JIONG_TU).replace("[page]", "" + page);
    }
    
    public static String getPicWallpaper(Context c, int page) {
        return UMengUtil.loadUmConfigure(c, "duowan_pic_wallpaper", URL_DUOWAN_WALLPAPER).replace("[page]", "" + page);
    }

    public static String getPicAlbum(Context c, String albumid) {
        return UMengUtil.loadUmConfigure(c, "duowan_pic_album", URL_DUOWAN_ALBUM).replace("[albumId]", albumid);
    }

    public static String getNEW_VT(Context c, int page) {
        return UMengUtil.loadUmConfigure(c, "NEW_VT", URL_DUOWAN_NEW_VT).replace("[page]", "" + page);
    }

    public static String getNEW_BD(Context c, int page) {
        return UMengUtil.loadUmConfigure(c, "NEW_BD", URL_DUOWAN_NEW_BD).replace("[page]", "" + page);
    }

    public static String getNEW_ZT(Context c, int page) {
        return UMengUtil.loadUmConfigure(c, "NEW_ZT", URL_DUOWAN_NEW_ZT).replace("[page]", "" + page);
    }

    public static String getNEW_BG(Context c, int page) {
        return UMengUtil.loadUmConfigure(c, "NEW_BG", URL_DUOWAN_NEW_BG).replace("[page]", "" + page);
    }

    public static String getNEW_DETIAL(Context c, String id) {
        return UMengUtil.loadUmConfigure(c, "NEW_DETIAL", URL_DUOWAN_NEW_DETIAL).replace("[id]", "" + id);
    }

    /**
     * The server name is first mapped through LOLQueryMgr.getServerLeft, then both values are
     * URL-encoded as UTF-8. Any exception, such as a null name, is swallowed, and the URL comes
     * back with whichever placeholders were not yet replaced.
     */
    private static String formatUrl(Activity ctx, String url, String serverName, String playerName) {
        String server = LOLQueryMgr.instance(ctx).getServerLeft(serverName);
        try {
            String playerName2 = playerName;
            url = url.replace("[server]", URLEncoder.encode(server, HttpToolkit.HTTP.UTF_8));
            url = url.replace("[player]", URLEncoder.encode(playerName2, HttpToolkit.HTTP.UTF_8));
        } catch (Exception e) {
        }
        return url;
    }

    /**
     * Expects an object with a "data" array. Each element becomes a NewsInfo with pic_url as its
     * icon and "displayName money" as its name. Any exception, including a missing "data" array,
     * is swallowed, and the items collected so far are returned.
     */
    public static Vector<NewsInfo> GetZZBSkinsArray(String zzbid, Context c) {
        String skins = GetZZBSkins(zzbid, c);
        Vector<NewsInfo> results = new Vector<NewsInfo>();
        if (skins == null || skins.length() < 0)
            return results;
        try {
            JSONObject jobj = new JSONObject(skins);
            JSONArray jarray = jobj.optJSONArray("data");
            int len = jarray.length();
            for (int i = 0; i < len; i++) {
                JSONObject jtemp = jarray.optJSONObject(i);
                String pic_url = jtemp.optString("pic_url");
                String displayName = jtemp.optString("displayName");
                String money = jtemp.optString("money");

                NewsInfo tempnew = new NewsInfo();
                tempnew.mIcon = pic_url;
                tempnew.mName = displayName + " " + money;
                results.add(tempnew);
            }

        } catch (Exception e) {
        }

        return results;
    }

    /**
     * Tries the network first and saves any non-empty reply to "skins_<id>.json". Only a null
     * download falls back to the saved file. The result is null unless the text contains the
     * substring "data", a plain text check rather than a parse.
     */
    public static String GetZZBSkins(String zzbid, Context c) {
        String result = null;
        BitmapToolkit bt = new BitmapToolkit(BitmapToolkit.DIR_JSON_DATE, DuowanUrls.getZZBSkinsUrl(c, zzbid), "", "");
        bt.setOutPutFileName("skins_" + zzbid + ".json");
        byte[] data = bt.loadBytesNet();
        if (data != null && data.length > 0) {
            bt.saveByte(data);
        }
        if (data == null && bt.isExist()) {
            data = bt.loadBytesNetOrLocal();
        }

        if (data != null && data.length > 0) {
            result = new String(data);
            if (!result.contains("data")) {
                result = null;
            }
        }
        return result;
    }

}
