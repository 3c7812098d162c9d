/*
 * Runs player lookups over HTTP from a configurable list of query kinds and trims the HTML they
 * return. One shared instance loads two JSON configurations (the query list and a map of named
 * request and format blocks) and the server name and id lists through UMengUtil, plus the saved
 * name history through ConfigHelper. A caller picks a query by tag, and getHTML finds the matching
 * entry. It fills the $...$ placeholders in the url and request parameters from the player name
 * and server, sends a GET, form POST or header GET, and passes the raw response through format.
 * Servers are matched by substring against the loaded lists.
 */
package com.duowan.zdl;

import android.app.Activity;
import android.content.Context;

import com.velvono.common.umeng.UMengUtil;
import com.velvono.common.utils.ConfigHelper;
import com.velvono.common.utils.HttpToolkit;
import com.velvono.common.utils.MLOG;
import com.velvono.common.utils.StyleUtil;
import com.velvono.common.utils.Utils;

import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class LOLQueryMgr {
    private final static String TAG = "LOLQueryMgr";
    public static final String KEY_NAME_HISTORY = "key_names";


    /**
     * Named blocks that query entries point to through their "request" and "format" values; stays
     * null if the JSON cannot be parsed.
     */
    JSONObject mQueryExif;
    /**
     * Query entries keyed by "type" (the tag), each with optional url, request, format, begin, end
     * and regex values.
     */
    JSONArray mQueryList;

    /**
     * Entries of the form "id@name prefix"; getServerID returns the text before '@'.
     */
    private String[] serverIDS;
    /**
     * Entries of the form "prefix name", separated by ';' in the configuration.
     */
    private String[] mServers;
    /**
     * Parallel to mServers, index for index, holding HTML labels for display.
     */
    private String[] mServersShow;
    private String[] mNames;
    /**
     * Built by getTags on its first call and never rebuilt afterwards.
     */
    private String[] mTags;
    /**
     * Set only while the first instance() call loads data, because loadFromUM and initQueryData
     * read it.
     */
    private Activity _act;
    private Context mAppContext;


    private static LOLQueryMgr _instance = null;

    /**
     * Creates and loads the shared manager on first use only; later calls just keep the newest
     * application context for config access. The loaded data is never refreshed after that, except the name
     * history, which getNames reads again.
     */
    public static LOLQueryMgr instance(Activity ctx) {
        if (_instance == null) {
            _instance = new LOLQueryMgr();
            _instance._act = ctx;
            _instance.mAppContext = ctx.getApplicationContext();
            _instance.initQueryData();
            _instance.initServerUserData();
            // Cleared once loading ends, so the static instance does not keep the activity.
            _instance._act = null;
        }
        // Replaced on every call, so getNames reads config through the newest context.
        _instance.mAppContext = ctx.getApplicationContext();
        return _instance;
    }

    /**
     * 格式化返回html
     */
    public String format(JSONObject jobj, String in) {
        // An empty or null response yields null, and getHTML passes that null on to its caller.
        if (in == null || in.length() == 0) {
            return null;
        }
        // 处理掉头部不需要的东西.
        if (in.contains("<html")) {
            // Drops anything before the first "<html", such as headers or a BOM.
            int i = in.indexOf("<html");
            in = in.substring(i);
        }
        // The first cut uses begin and end from the query entry itself, not from a format block.
        String str = jobj.optString("begin");
        String end = jobj.optString("end");
        if (isExist(str) && isExist(end)) {
            // Example: in "ab<td>1</td><td>2</td>" with begin "<td>" and end "</td>" gives b=2 and
            // e at the last "</td>", so the result runs from the first <td> through the final
            // </td>.
            int b = in.indexOf(str);
            int e = in.lastIndexOf(end);
            // b > 0 (not >= 0) means a begin marker at the very start of the text is treated as
            // not found and the text is left whole; the cut keeps both markers.
            if (b < e && b > 0) {
                in = in.substring(b, e + end.length());
            }
        }
        // The second stage uses the named format block in mQueryExif, such as "format_help".
        String formatkey = jobj.optString("format");
        if (isExist(formatkey)) {
            JSONObject jformat = mQueryExif.optJSONObject(formatkey);
            if (jformat != null) {
                str = jformat.optString("begin");
                end = jformat.optString("end");
                if (isExist(str) && isExist(end)) {
                    in = Utils.getSubString(in, str, end, true);
                }
                // 处理删除的字段.
                str = jformat.optString("delete");
                if (isExist(str)) {
                    // Each ';'-separated token is removed as literal text everywhere it occurs;
                    // String.replace does not treat it as a regex.
                    String[] arra = str.split(";");
                    for (String del : arra) {
                        in = in.replace(del, "");
                    }
                }
                // 处理替换字段.
                JSONObject jreplace = jformat.optJSONObject("replace");
                if (jreplace != null) {
                    // An empty replace object, such as the one under "format_duowan", makes
                    // names() return null. The exception is caught and the text stays as it was. A
                    // failure part-way keeps the replacements already applied.
                    try {
                        int len = jreplace.names().length();
                        for (int i = 0; i < len; i++) {
                            String key = jreplace.names().getString(i);
                            String value = jreplace.optString(key);
                            in = in.replace(key, value);
                        }
                    } catch (Exception e) {
                    }
                }

            }
        }
        return in;

    }

    /**
     * 替换 URL里面或者数据里面的动态字段.
     */
    public String formatRequest(String in, String name, String server) {

        // "$serverleft$" does not occur inside "$enserverleft$", and "$name$" does not occur
        // inside "$enname$", so the plain and encoded forms never replace each other. Example:
        // server "电信一 艾欧尼亚" turns "$serverid$" into "1" and "$serverleft$" into "电信一".
        return in.replace("$serverid$", getServerID(server))
                .replace("$serverleft$", getServerLeft(server))
                .replace("$enserverleft$", URLEncoder.encode(getServerLeft(server)))
                .replace("$name$", name)
                .replace("$enname$", URLEncoder.encode(name))
                .replace("$timestamp$", System.currentTimeMillis() + "");
    }

    public String getHTML(Activity ac, String tag, String name, String server) {
        // Looks the entry up here for its url, and the overload looks it up again for its request
        // and format.
        String url = getMatchInfo(tag).optString("url");
        return getHTML(ac, url, tag, name, server);
    }

    /**
     * The given url replaces the entry's url, but the request map and formatting still come from
     * the entry matched by tag.
     */
    public String getHTML(Activity ac, String url, String tag, String name, String server) {

        MLOG.i(TAG, "getHTML info:" + tag + name + server);

        JSONObject jobj = getMatchInfo(tag);
        String request = formatRequest(url, name, server);
        MLOG.i(TAG, "getHTML url:" + request);
        HttpToolkit http = new HttpToolkit(request);
        http.setCharSET(HttpToolkit.HTTP.UTF_8);
        HashMap<String, String> map = getRequestMap(jobj, name, server);
        MLOG.i(TAG, "getHTML map:" + map.toString());
        // 根据形式请求：参数放在HTTP 头里 GET，或者表单 POST，或者直接 GET .
        if (map.size() == 0) {
            http.DoGet();
        } else if (isForm(jobj)) {
            http.postForm(map);
        } else if (isHead(jobj)) {
            http.DoGet(map);
        }
        String htmlRow = http.GetResponse();
        // Trimming depends on the matched entry, so the same tag must be used for the request and
        // for formatting.
        String result = format(jobj, htmlRow);
        MLOG.i(TAG, "getHTML result:" + result);
        return result;
    }

    /**
     * 根据mQueryList 的标题 获取具体的内容.
     */
    public JSONObject getMatchInfo(String tag) {
        JSONObject job = null;
        for (int i = 0; i < mQueryList.length(); i++) {
            job = mQueryList.optJSONObject(i);
            // Matches when the tag contains the entry's type, so the first entry in list order
            // wins. For example, tag "查隐藏分" selects the "隐藏分" entry.
            if (tag.contains(job.optString("type"))) {
                return job;
            }

        }

        // Null here is what handlerAble reports as an unsupported tag.
        return null;
    }

    public String[] getNames() {
        // Reloaded on every call so names saved since startup appear, unlike the server lists.
        mNames = loadFromConfig(KEY_NAME_HISTORY, "");
        return mNames;
    }

    public String getRegex(Activity ac, String tag) {
        return getMatchInfo(tag).optString("regex");
    }

    /**
     * 获取形式为 post,header,get 的请求 key ， value键值对 .
     */
    public HashMap<String, String> getRequestMap(JSONObject jobj, String name, String server) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        // A missing "request" value gives "", optJSONObject returns null, and the resulting
        // exception is caught. The map is then empty, which makes getHTML send a plain GET.
        String key = jobj.optString("request");
        try {
            JSONObject jrequest = mQueryExif.optJSONObject(key);
            int len = jrequest.names().length();
            for (int i = 0; i < len; i++) {
                String keyMap = jrequest.names().getString(i);
                String contentMap = jrequest.optString(keyMap);
                // Parameter values get the same placeholder expansion as URLs.
                contentMap = formatRequest(contentMap, name, server);
                hashMap.put(keyMap, contentMap);
            }

        } catch (Exception e) {
        }
        return hashMap;
    }

    /**
     * 获取带有电信 或者网通的服务器.
     */
    public String getServerAll(String server) {
        String pre = server;
        // Only the first word is matched, so both "电信一 艾欧尼亚" and "电信一" look up the same entry.
        if (pre.contains(" ")) {
            pre = pre.split(" ")[0];
        }

        // Returns null when no server entry contains the prefix.
        for (String serv : mServers) {
            if (serv.contains(pre)) {
                return serv;
            }
        }
        return null;
    }

    /**
     * 根据 服务器名 获取服务器 id .
     */
    public String getServerID(String server) {
        // Example: "电信一 艾欧尼亚" gives left "电信一", which matches "1@艾欧尼亚 电信一" and returns "1". With
        // no match, the input comes back unchanged.
        String pre = getServerLeft(server);
        for (String serv : serverIDS) {
            if (serv.contains(pre)) {
                return serv.split("@")[0];
            }
        }
        return server;
    }

    /**
     * 获取服务器名空格左边的文字.
     */
    public String getServerLeft(String server) {
        // The input may be either half of an entry. "艾欧尼亚" is found inside "电信一 艾欧尼亚", so the
        // result is "电信一".
        String pre = server;
        if (pre.contains(" ")) {
            pre = pre.split(" ")[0];
        }

        // List order matters for substrings. "电信十" also occurs in "电信十一 暗影岛", but "电信十 黑色玫瑰" comes
        // first and wins.
        for (String serv : mServers) {
            if (serv.contains(pre)) {
                return serv.split(" ")[0];
            }
        }
        return server;
    }

    public String[] getServers() {
        return mServers;
    }

    public String[] getServersShow() {
        return mServersShow;
    }

    public String[] getTags() {
        if (mTags == null) {
            // Tags follow mQueryList order, so an index into this array is also an index into the
            // query list.
            mTags = new String[mQueryList.length()];
            for (int i = 0; i < mQueryList.length(); i++) {
                JSONObject job = mQueryList.optJSONObject(i);
                mTags[i] = job.optString("type");
            }
        }

        return mTags;
    }

    public boolean handlerAble(String tag) {
        return getMatchInfo(tag) != null;
    }

    /**
     * 从友盟中拿到匹配好的页面搜索数据.
     */
    private void initQueryData() {
        // The second argument is a built-in JSON array of query entries that uses the same keys
        // getMatchInfo and format read.
        String json = UMengUtil.loadUmConfigure(_act, "query_list",
                "[{\"type\":\"战斗力\",\"request\":\"head_duowan\",\"format\":\"format_duowan\",\"url\":\"http://lolbox.duowan.com/phone/playerDetailNewFB.php?sn=$enserverleft$&pn=$enname$\"},{\"type\":\"隐藏分\",\"begin\":\"<td>\",\"end\":\"</td>\",\"regex\":\">([^<]+)</td>[^<]+<td>([^<]+)</td>\",\"format\":\"format_help\",\"url\":\"http://www.lolhelper.cn/rank.php?server=$serverid$&name=$name$\"},{\"type\":\"玩家素质\",\"url\":\"http://www.lolhelper.cn/analyse_behavior.php?server=$serverid$&name=$name$&result=true\",\"format\":\"format_help\"},{\"type\":\"S6成绩单\",\"url\":\"http://www.lolhelper.cn/2016_result.php?server=$serverid$&name=$name$\",\"format\":\"format_help\"},{\"type\":\"关键字\",\"url\":\"http://www.lolhelper.cn/analyse_word.php?server=$serverid$&name=$name$&result=true\",\"format\":\"format_help\"},{\"type\":\"熟练度\",\"url\":\"http://lol.te5.com/db/so.html?a=$serverid$&k=$name$\",\"format\":\"format_te5\"},{\"type\":\"综合\",\"format\":\"format_help\",\"url\":\"http://www.lolhelper.cn/analyse_ability.php?server=$serverid$&name=$name$&result=true\"},{\"type\":\"ADC\",\"format\":\"format_help\",\"url\":\"http://www.lolhelper.cn/analyse_adc.php?server=$serverleft$&name=$name$\"},{\"type\":\"中单\",\"format\":\"format_help\",\"url\":\"http://www.lolhelper.cn/analyse_mid.php?server=$serverleft$&name=$name$\"},{\"type\":\"上单\",\"format\":\"format_help\",\"url\":\"http://www.lolhelper.cn/analyse_top.php?server=$serverleft$&name=$name$\"},{\"type\":\"本命英雄\",\"format\":\"format_help\",\"url\":\"http://word.lolhelper.cn/analyse_best.php?server=$serverid$&name=$name$\"},{\"type\":\"对阵信息\"}]");

        String jsonExif = UMengUtil
                .loadUmConfigure(
                        _act,
                        "query_exif",
                        "{\"format_help\": {\"delete\": \"\\\" href=\\\"http://www.lolhelper.cn/intro.php\\\">;关注;微信《英雄小助手》;“英雄小助手”;(微信号:lol_helper);既可查询;即可查询;返回;分享;href=\\\"http:\\/\\/mp.weixin.qq.com\\/;icon icon-right-nav;icon icon-left-nav;navigate-right;card\\\" style=\\\"margin-top:20px\",\"replace\": {\".\\/\": \"http:\\/\\/www.lolhelper.cn\\/\"}},\"head_duowan\": {\"Dw-Ua\": \"lolbox&2.1.1b-211&adr&duowan\",\"Dw-Guid\": \"DW_GUID_PLACEHOLDER\"},\"form_daqu\": {\"nickname\": \"$name$\",\"daqu\": \"$serverleft$\"},\"format_duowan\": {\"delete\": \"欢迎下载多玩饭盒;欢迎下载多玩LOL手机盒子;>评论<;ui-button mls\",\"replace\": {}},\"form_server\": {\"server\": \"$serverid$\",\"name\": \"$name$\"},\"format_keyword\": {\"delete\": \"\",\"replace\": {\"img \": \"\",\"i\\/\": \"http:\\/\\/service.mbox.duowan.com\\/i\\/\"}},\"format_todgo\": {\"delete\": \"\",\"replace\": {\"\\\"\\/\": \"\\\"http:\\/\\/m.todgo.com\\/\"},\"begin\": \"<html>\",\"end\": \"<div class=\\\"tags\\\">\"},\"format_te5\": {\"delete\": \"\",\"replace\": {\"=\\\"\\/\": \"=\\\"http:\\/\\/lol.te5.com\\/\",\"mainbox end -->\": \"\",\"<body>\": \"<!--\",\"<div class=\\\"searchbox clearfix wrapper\\\"\": \"<!--\"}}}");

        // mQueryExif is parsed first, so a bad query list still leaves the exif map set. A bad
        // exif string leaves both fields null.
        try {
            mQueryExif = new JSONObject(jsonExif);
            mQueryList = new JSONArray(json);
        } catch (Exception e) {
        }

    }

    private void initServerUserData() {
        mNames = loadFromConfig(KEY_NAME_HISTORY, "");
        mServers = loadFromUM(
                "lol_servers",
                "电信一 艾欧尼亚;电信二 祖安;电信三 诺克萨斯;电信四 班德尔城;电信五 皮尔特沃夫;电信六 战争学院;电信七 巨神峰;电信八 雷瑟守备;电信九 裁决之地;电信十 黑色玫瑰;电信十一 暗影岛;电信十二 钢铁烈阳;电信十三 均衡教派;电信十四 水晶之痕;电信十五 影流;电信十六 守望之海;电信十七 征服之海;电信十八 卡拉曼达;电信十九 皮城警备;网通一 比尔吉沃特;网通二 德玛西亚;网通三 弗雷尔卓德;网通四 无畏先锋;网通五 恕瑞玛;网通六 扭曲丛林;网通七 巨龙之巢;教育一 教育网专区;");

        serverIDS = loadFromUM(
                "lol_serverids",
                "1@艾欧尼亚 电信一;2@比尔吉沃特 网通一;3@祖安 电信二;4@诺克萨斯 电信三;5@班德尔城 电信四;6@德玛西亚 网通二;7@皮尔特沃夫 电信五;8@战争学院 电信六;9@弗雷尔卓德 网通三;10@巨神峰 电信七;11@雷瑟守备 电信八;12@无畏先锋 网通四;13@裁决之地 电信九;14@黑色玫瑰 电信十;15@暗影岛 电信十一;16@恕瑞玛 网通五;17@钢铁烈阳 电信十二;18@水晶之痕 电信十四;19@均衡教派 电信十三;20@扭曲丛林 网通六;21@教育网专区;22@影流 电信十五;23@守望之海 电信十六;24@征服之海 电信十七;25@卡拉曼达 电信十八;26@巨龙之巢 网通七;27@皮城警备 电信十九;21@教育网专区 教育一");
        // Labels become two lines by turning the space into <br>. Entries containing "网通" are also
        // passed through StyleUtil.getColorChengFont.
        mServersShow = new String[mServers.length];
        for (int i = 0; i < mServers.length; i++) {
            String text = mServers[i];
            if (text.contains("网通")) {
                text = StyleUtil.getColorChengFont(text.replace(" ", "<br>"), false);
            } else {
                text = text.replace(" ", "<br>");
            }
            mServersShow[i] = text;
        }
    }

    private boolean isExist(String in) {
        return in != null && in.length() > 0;
    }

    /**
     * 请求形式是否是放在表单里面请求.
     */
    public boolean isForm(JSONObject jobj) {
        // optString gives "" for a missing key, so entries without "request" count as neither form
        // nor head.
        String request = jobj.optString("request");
        return request.contains("form");
    }

    /**
     * 请求形式是否是放在HTTP 头里面.
     */
    public boolean isHead(JSONObject jobj) {
        String request = jobj.optString("request");
        return request.contains("head");
    }

    private String[] loadFromConfig(String key, String def) {

        String[] value = new String[0];
        String s = ConfigHelper.GetInstance(mAppContext).loadKey(key, def);
        // A value made only of ';' splits into an empty array, and the check below keeps the
        // result empty rather than null.
        if (s.length() != 0) {
            value = s.split(";");
            if (value == null || value.length == 0) {
                value = new String[0];
            }
        }
        return value;
    }

    private String[] loadFromUM(String key, String value) {
        // Reads through _act, so it is meant to run only during the first instance() call. The
        // trailing ';' in the server default adds no empty entry because split drops trailing
        // empty strings.
        String[] ary = UMengUtil.loadUmConfigure(_act, key, value).split(";");
        if (ary == null || ary.length == 0) {
            ary = new String[0];
        }
        return ary;
    }

}
