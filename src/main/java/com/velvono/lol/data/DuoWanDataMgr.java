/*
 * Loads, caches and decodes player build guides for one hero, and renders them in a list. One
 * shared manager is pointed at a General by each instance() call. getBt derives that hero's
 * download URL and cache file name, and refresh, sync and getStragyData rebuild it on every call,
 * so they always follow the current hero. sync decodes the cached file and downloads only when
 * that yields no guides; refresh saves a download only if at least one guide decodes. DuowanInfo
 * parses one guide entry, and decode turns a JSON array into a vector, dropping entries that fail.
 */
package com.velvono.lol.data;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvono.abs.AbsAdapter;
import com.velvono.common.utils.BitmapToolkit;
import com.velvono.common.utils.MLOG;
import com.velvono.common.utils.StyleUtil;
import com.velvono.common.utils.Utils;
import com.velvono.lol.R;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DuoWanDataMgr {
    private General         mGeneral;
    private BitmapToolkit   mBt;
    private String          TAG         = "DuoWanDataMgr";
    private static DuoWanDataMgr _instance = null;

    /**
     * mGeneral starts null, so instance(g) must be called before getBt or anything built on it.
     * Switching heroes changes the target for every holder of the instance.
     */
    public static DuoWanDataMgr instance(General g) {
        if (_instance == null) {
            _instance = new DuoWanDataMgr();
        }
        _instance.mGeneral = g;
        return _instance;
    }

    /**
     * Builds a new toolkit on every call and stores it in mBt. The URL carries the hero's DuoWan
     * key, and the cache file is "duowan_" + key + ".json".
     */
    public BitmapToolkit getBt(Context c) {
        mBt = new BitmapToolkit(Const.DIR_DUOWAN_STRATEGY, DuowanUrls.getStragyURL(c, mGeneral.getDuoWankey()),
                "duowan_" + mGeneral.key + "_", ".json");
        return mBt;

    }

    public boolean refresh(Context c) {
        mBt = getBt(c);
        byte[] data = null;
        data = mBt.loadBytesNet();
        boolean isRefresh = false;
        // The length check rejects very short replies, such as an empty array "[]", before
        // decoding. Saving only when at least one guide decodes keeps an empty or broken reply
        // from overwriting a good cache.
        if (data != null && data.length > 20) {
            String json = new String(data);
            Vector<DuowanInfo> infos = DuowanInfo.decode(json);
            int size = infos.size();
            MLOG.i(TAG, mGeneral.key + " " + size);
            if (size > 0) {
                mBt.saveByte(data);
                isRefresh = true;
            }
        }
        return isRefresh;
    }

    /**
     * Refreshes only when the local data yields no guides; existing cached guides are kept without
     * a download.
     */
    public void sync(Context c) {
        Vector<DuowanInfo> infos = getStragyData(c);
        if (infos.size() == 0) {
            boolean isRefresh = refresh(c);
            Log.i(TAG, "sync " + mGeneral.key + (isRefresh ? "succeed" : "fail"));
        }
    }

    public Vector<DuowanInfo> getStragyData(Context c) {
        mBt = getBt(c);
        Vector<DuowanInfo> result = null;
        if (mBt.isExist()) {
            // The bytes become text through the platform default charset.
            String json = new String(mBt.loadBytesNetOrLocal());
            result = DuowanInfo.decode(json);
        } else {
            // With no cache file, the result is an empty vector, never null.
            result = new Vector<DuowanInfo>();
        }
        return result;
    }

    /**
     * Returns the index of the first entry with the highest combat, because the strict > keeps
     * earlier ties. An empty vector, or one with every combat at or below 0, also returns 0, so
     * check the size before calling get.
     */
    public static int getStragyMaxCombat(Vector<DuowanInfo> infos) {
        int maxCombat = 0;
        int maxIndex = 0;
        for (int i = 0; i < infos.size(); i++) {
            DuowanInfo check = infos.get(i);
            if (check.combat > maxCombat) {
                maxCombat = check.combat;
                maxIndex = i;
            }
        }

        return maxIndex;
    }

    public static class DuowanAdapter extends AbsAdapter {

        public DuowanAdapter(Context c) {
            super(c);
        }

        @Override
        public View getView(int position, View arg1, ViewGroup arg2) {
            // Builds a new row view on every call and fills only the title: time and upvote count
            // on the first lines, then the guide title, as HTML.
            View v = mInflater.inflate(R.layout.u9_strategy_item, null);
            DuowanInfo item = (DuowanInfo) getItem(position);

            TextView title = (TextView) v.findViewById(R.id.title);
            title.setText(Html.fromHtml(StyleUtil.getColorChengFont(item.time + "<br>支持" + item.good, true) + "<br>"
                    + StyleUtil.getColorFont(item.title, true)));
            return v;
        }
    }

    /**
     * One guide. levelPointsDes and the four item vectors follow the same stage order: pre, mid,
     * end, nf.
     */
    public static class DuowanInfo {
        public String        title;
        public String  author;
        public int      good;
        public int      bad;
        public String    time;
        public String    server;
        public String           user_name;
        public int          combat;
        public Vector<String>       levelPointsDes;
        public Vector<Integer>   levelPoints;
        public Vector<Integer>   itemPre;
        public Vector<Integer>   itemMid;
        public Vector<Integer>   itemEnd;
        public Vector<Integer>   itemNF;

        public DuowanInfo() {
        }

        /**
         * Throws NumberFormatException when a skill piece is blank or non-numeric or an item piece
         * is non-numeric; decode catches it and drops only this entry.
         */
        public DuowanInfo(final JSONObject t) throws JSONException {
            title = t.optString("title");
            author = t.optString("author");
            good = t.optInt("good");
            bad = t.optInt("bad");
            time = t.optString("time");
            server = t.optString("server");
            user_name = t.optString("user_name");
            combat = t.optInt("combat");
            levelPointsDes = new Vector<String>();
            levelPointsDes.add(t.optString("pre_explain"));
            levelPointsDes.add(t.optString("mid_explain"));
            levelPointsDes.add(t.optString("end_explain"));
            levelPointsDes.add(t.optString("nf_explain"));

            // skill letters q/w/e/r map to 1/2/3/4
            levelPoints = new Vector<Integer>();
            String skill = t.optString("skill");
            // Example: "Q,W,E,R" becomes "1,2,3,4", then the vector [1, 2, 3, 4]. Any other letter
            // survives the replacements and makes parseInt throw.
            String[] skills = skill.toLowerCase().replace("q", "1").replace("w", "2").replace("e", "3").replace("r", "4")
                    .split(",");
            for (String s : skills) {
                // After split(",") a piece has no commas left; this strips stray quotes and spaces.
                s = s.replace(",", "").replace("\"", "").trim();
                levelPoints.add(Integer.parseInt(s));
            }

            itemPre = getItemOrder(t.optString("pre_cz"));
            itemMid = getItemOrder(t.optString("mid_cz"));
            itemEnd = getItemOrder(t.optString("end_cz"));
            itemNF = getItemOrder(t.optString("nf_cz"));
        }

        // for display item
        public String getDisplayItemTitle() {
            String result = "";
            result += StyleUtil.getColorFont(title, true);
            result += StyleUtil.getColorChengFont("<br>" + time + "<br>好评" + good + " 差评" + bad + "<br>好评率"
                    + getGoodRate() + "<br>作者战斗力 " + combat, false);
            return result;
        }

        public String getShowGood() {
            return "好评" + good + " 差评" + bad + "<br>好评率" + getGoodRate();
        }

        public String getGoodRate() {
            // Summing into a float makes the division floating-point: good 3 and bad 1 give 75,
            // formatted to two places. A zero total returns "0%" instead of dividing by zero.
            float all = good + bad;
            return all == 0 ? "0%" : Utils.floatFormat(good * 100 / all, 2) + "%";
        }

        /**
         * Joins the rating and combat lines onto the previous line by swapping their line breaks
         * for spaces, then appends the author line.
         */
        public String getDisplayTitle() {
            String result = getDisplayItemTitle();

            result = result.replace("<br>好评率", " 好评率");
            result = result.replace("<br>作者战斗力", " 战斗力");
            result += StyleUtil.getColorChengFont("<br>作者 " + user_name + " " + server + " 点击查看作者战绩", true);
            return result;
        }

        /**
         * Blank pieces are skipped, so an empty string gives an empty vector: "\"1001\", 3006"
         * becomes [1001, 3006].
         */
        private Vector<Integer> getItemOrder(String value) {
            Vector<Integer> result = new Vector<Integer>();
            String[] arr = value.split(",");
            for (String s : arr) {
                s = s.replace(",", "").replace("\"", "").trim();
                if (s.length() == 0)
                    continue;
                result.add(Integer.parseInt(s));
            }
            return result;
        }

        /**
         * *************************** decode ****************************
         * */
        public static Vector<DuowanInfo> decode(String json) {
            Vector<DuowanInfo> result = new Vector<DuowanInfo>();
            if (json == null || json.length() < 10)
                return result;
            try {
                JSONArray array = new JSONArray(json);
                if (array == null || array.length() == 0)
                    return result;

                for (int i = 0; i < array.length(); i++) {
                    try {
                        DuowanInfo t = new DuowanInfo(array.getJSONObject(i));
                        result.add(t);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }
    }

}
