/*
 * Drives the fighter query screen: it binds a search box, a server label and a history ListView
 * found in the activity's layout, and switches that list between locally saved names and two
 * remote rank lists, chosen by a bottom key. Typed or picked names are checked, saved through
 * ConfigHelper with their server, moved to the top of the history and then passed to doQuery,
 * which opens the match or result activity. Rank lists are fetched on a background thread, and a
 * request counter drops results that arrive after the key has changed. The constructor runs init,
 * which looks up the views that initFighter and the adapter later use.
 */
package com.duowan.zdl;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.velvono.abs.AbsAdapter;
import com.velvono.common.ui.NewsParser;
import com.velvono.common.ui.SearchFeature;
import com.velvono.common.utils.ConfigHelper;
import com.velvono.common.utils.RegexParser;
import com.velvono.common.utils.Utils;
import com.velvono.common.wallpapers.GridSelectActivity;
import com.velvono.lol.MatchInfoActivity;
import com.velvono.lol.R;
import com.velvono.lol.data.FighterInfo;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class LOLQueryView {
    private static final String KEY_NAME = "key_name";
    private static final String KEY_SERVER = "key_server";
    private static final String TAG = "ZDLQueryUtil";
    /**
     * Bottom keys: index 0 selects the saved-name query mode (see isQuery), and indexes 1 and 2
     * select the two rank lists in initFighter.
     */
    public static final String[] mDuowanSearsh = {"战\n绩", "排位\n排行", "战力\n排行"};
    private Activity mActivity;
    private ListView mListHistory;
    private String mServer;
    private LOLQueryMgr mMgr;
    private SearchFeature mSearchName;
    private TextView mTxtServer;
    private TextView mTxtFighter;
    private String mName = "";
    private String mBottomKey;
    private FighterAdapter listAdapter;
    /**
     * Incremented by each initFighter call; a rank fetch captures it at start and discards its
     * result if the value no longer matches.
     */
    private int mRankRequest;


    /**
     * Returns whether the caller should record the name in history: a type containing "更多" does
     * nothing and returns false, one containing "对阵" opens the match screen without saving, and
     * any other type opens the result screen with the server's left part and returns true.
     */
    public static boolean doQuery(Activity ac, String fightName, String server, String type) {
        boolean isNeedSaveHistory = false;
        if (type.contains("更多")) {
            return false;
        } else if (type.contains("对阵")) {
            MatchInfoActivity.viewActivity(ac, server, fightName);
        } else {

            DuowanZDLActivity.viewLOLQueryActivity(ac, LOLQueryMgr.instance(ac).getServerLeft(server), fightName, type);

            isNeedSaveHistory = true;
        }

        return isNeedSaveHistory;
    }


    /**
     * 初始化查询按钮
     *
     * @param ac
     * @param container 放置按钮的父容器
     * @param showMore  是否在more列表里加入删除
     * @param click
     * @return 多余查询的按钮列表
     */
    public static Vector<String> initQueryBtns(Activity ac, ViewGroup container, boolean showMore, String fightName, String server,
                                               View.OnClickListener click) {
        // The first six tags become buttons and the rest go to moreItems; for example, nine tags
        // give six buttons, a seventh "更多" button and three overflow entries returned to the
        // caller.
        Vector<String> items = new Vector<String>();
        Vector<String> moreItems = new Vector<String>();
        String[] tags = LOLQueryMgr.instance(ac).getTags();
        for (int i = 0; i < tags.length; i++) {
            if (items.size() < 6) {

                items.add(tags[i]);
            } else {
                moreItems.add(tags[i]);
            }
        }

        if (moreItems.size() > 0) {
            items.add("更多");
        }

        // The delete entry only goes into the returned list and never becomes a button.
        if (showMore) {
            moreItems.add("删除");
        }

        for (String item : items) {
            TextView btn = (TextView) LayoutInflater.from(
                    container.getContext()).inflate(R.layout.text_item_smaller, null);
            btn.setGravity(Gravity.CENTER);
            btn.setSingleLine();
            // Every button carries the same name/server pair as its tag, so the shared click
            // listener can read the fighter from whichever view was clicked.
            FighterInfo tag = new FighterInfo(fightName, server);
            btn.setTag(tag);
            btn.setText(item);
            btn.setOnClickListener(click);
            container.addView(btn);
            // With MATCH_PARENT and weight 1, the buttons share the width evenly when the
            // container is a horizontal LinearLayout.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1);
            btn.setLayoutParams(lp);
        }

        return moreItems;
    }


    public LOLQueryView(Activity ac) {
        mActivity = ac;
        init();
    }


    /**
     * Outside query mode (a rank list is shown), it returns true without saving. In query mode it
     * reads the search box: empty text shows a toast and returns false; otherwise the name is
     * stored as the last-used name and as a key mapped to the current server, then moved to the
     * top of the history and persisted under key_names.
     */
    private boolean addToHistory() {
        boolean canSwitch = true;
        if (!isQuery()) {
            // can switch.
        } else {
            mName = mSearchName.getContent();
            if (mName.length() == 0) {
                Utils.ToastShow(mActivity, "请输入角色名!");
                canSwitch = false;
            } else {
                ConfigHelper.GetInstance(mActivity.getApplicationContext()).saveKey(KEY_NAME, mName);
                ConfigHelper.GetInstance(mActivity).saveKey(mName, mServer);
                ConfigHelper.GetInstance(mActivity).commit();


                ((FighterAdapter) mListHistory.getAdapter()).insert(mName);
                ((FighterAdapter) mListHistory.getAdapter()).save("key_names");
                ((FighterAdapter) mListHistory.getAdapter()).notifyDataSetChanged();

            }
        }

        return canSwitch;

    }
    /**
     * Puts the given name and server into the search box and the server label (which also persists
     * the server) before the normal save runs, so the saved entry uses these values rather than
     * what was typed.
     */
    private boolean addToHistory(String item,String server) {
        mName = item;
        mSearchName.setSearhDefault(item);
        setCurrentServer(server);
        
        return addToHistory();
    }


    /**
     * doQuery runs only if the history save succeeds; the result is true only when both steps
     * succeed and doQuery asked for the name to be saved.
     */
    private boolean doQueryAfterVerify(String fighter, String server, String type) {
        boolean canSwitch = true;
        canSwitch = addToHistory(fighter, server);
        if (canSwitch) {
            canSwitch = doQuery(mActivity, fighter, server, type);
        }

        return canSwitch;
       
    }


    /**
     * The view lookups run once, guarded by mSearchName. The remaining steps reload the last name
     * and server, with the server defaulting to "电信一 艾欧尼亚" when none is stored, and they attach
     * the listeners again on each call.
     */
    private void init() {
        if (mSearchName == null) {
            mMgr = LOLQueryMgr.instance(mActivity);
            mSearchName = (SearchFeature) mActivity.findViewById(R.id.search_fighter);
            mSearchName.initView(mActivity, "请输入角色名", "查询");
            mListHistory = (ListView) mActivity.findViewById(R.id.list_user);
            mTxtServer = (TextView) mActivity.findViewById(R.id.txt_server);
            mTxtFighter = (TextView) mActivity.findViewById(R.id.text_fighter);
        }

        mName = ConfigHelper.GetInstance(mActivity.getApplicationContext()).loadKey(KEY_NAME);
        setCurrentServer(ConfigHelper.GetInstance(mActivity.getApplicationContext()).loadKey(KEY_SERVER, "电信一 艾欧尼亚"));
        if (mName.length() > 0) {
            mSearchName.setSearhDefault(mName);
        }

        // The search box's action button runs showFighterSelect, which checks and queries the
        // typed name.
        mSearchName.setSelectClick(new SearchFeature.onSelectClick() {
            @Override
            public void onSelectClick(SearchFeature obj) {
                showFighterSelect();
            }
        });

        mTxtServer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                GridSelectActivity.showSelect(mActivity, new GridSelectActivity.onDoneListener() {

                    @Override
                    public void onDone(String select, int which) {
                        // A negative index means the picker closed without a choice; a chosen
                        // server reloads the list for the current bottom key, so a shown rank list
                        // is fetched again for that server.
                        if (which >= 0) {
                            setCurrentServer(mMgr.getServers()[which]);
                            initFighter(mBottomKey);
                        }
                    }
                }, mMgr.getServersShow());

            }

        });
    }

    /**
     * Makes a blocking network parse, so it is called only from the worker thread in initRank.
     * Each object in the returned "data" array becomes a FighterInfo tagged with the current
     * server; a null or empty array gives an empty vector.
     */
    private Vector<FighterInfo> getRank(String url) {
        Vector<FighterInfo> result = new Vector<FighterInfo>();
        NewsParser np = new NewsParser("", null, null, url, null, "data");
        JSONArray jresult = np.parse(1);
        if (jresult != null && jresult.length() != 0) {
            int n = jresult.length();
            for (int i = 0; i < n; i++) {
                JSONObject jobj = jresult.optJSONObject(i);
                FighterInfo info = new FighterInfo(jobj);
                info.f_server = mServer;
                result.add(info);
            }
        }

        return result;
    }

    /**
     * Hides the search box, uses the key with its whitespace removed as the title, fills the
     * server's left part into the URL template, and fetches on a new thread.
     */
    private void initRank(String url) {
        Utils.setGone(mSearchName, true);
        mTxtFighter.setText(RegexParser.removeAllBlank(mBottomKey));
        String server = LOLQueryMgr.instance(mActivity).getServerLeft(mServer);
        final String urlFomated = LOLQueryMgr.instance(mActivity).formatRequest(url, "", server);
        // Captured so that the UI callback can tell whether initFighter ran again while the fetch
        // was in flight.
        final int request = mRankRequest;
        Utils.showLoading(mActivity, R.id.view_loading, true);
        new Thread() {
            public void run() {
                final Vector<FighterInfo> infos = getRank(urlFomated);
                mActivity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // A stale result is discarded. The loading view is hidden only if the
                        // screen has since returned to query mode, because a newer rank fetch
                        // would still be using it.
                        if (request != mRankRequest) {
                            if (isQuery()) {
                                Utils.showLoading(mActivity, R.id.view_loading, false);
                            }
                            return;
                        }
                        Utils.showLoading(mActivity, R.id.view_loading, false);

                        listAdapter.removeAll();
                        listAdapter.addItems(infos);
                        listAdapter.notifyDataSetChanged();
                    }

                });

            }

        }.start();
    }

    /**
     * Query mode means the first bottom key or an empty key; initFighter must have set mBottomKey
     * before this is called.
     */
    private boolean isQuery() {
        return mBottomKey.equals(mDuowanSearsh[0]) || mBottomKey.length() == 0;
    }

    /**
     * Resets the list for a new bottom key. It shows the search box, bumps mRankRequest so that
     * pending fetches are ignored, creates the adapter only once and clears it. It then loads a
     * rank list for keys 1 and 2 of mDuowanSearsh, and the saved names for any other key.
     */
    public void initFighter(String key) {


        Utils.setGone(mSearchName, false);
        mTxtFighter.setText("战绩历史查询");
        mBottomKey = key;
        mRankRequest++;
        if (listAdapter == null) {
            listAdapter = new FighterAdapter(mActivity);
            mListHistory.setAdapter(listAdapter);
        }

        listAdapter.removeAll();
        listAdapter.notifyDataSetChanged();

        String rankScore = "http://lolbox.duowan.com/rankScoreRankData.php?serverName=$serverleft$&rankType=R_S_5";
        String rankPower = "http://lolbox.duowan.com/zdlRankData.php?serverName=$serverleft$&rankType=zdlRank";


        if (key.equals(mDuowanSearsh[1])) {
            initRank(rankScore);
        } else if (key.equals(mDuowanSearsh[2])) {
            initRank(rankPower);
        } else {
            initQuery();
        }


    }

    /**
     * Fills the list from the manager's stored names; each entry is created from the name alone.
     */
    private void initQuery() {
        for (String item : mMgr.getNames()) {
            FighterInfo info = new FighterInfo(item);
            listAdapter.addItem(info);
        }
        listAdapter.notifyDataSetChanged();
    }

    /**
     * Updates the label and persists the server at once, so every caller also changes the default
     * that init restores.
     */
    public void setCurrentServer(String server) {
        mServer = server;
        mTxtServer.setText(mServer);
        ConfigHelper.GetInstance(mActivity.getApplicationContext()).saveKey(KEY_SERVER, mServer);
        ConfigHelper.GetInstance(mActivity.getApplicationContext()).commit();
    }


    /**
     * Runs from the search action: it checks the typed name, persists the current server, and
     * queries with the first tag as the default type.
     */
    private void showFighterSelect() {

        mName = mSearchName.getContent();
        if (mName.length() == 0) {
            Utils.ToastShow(mActivity, "请输入角色名");
            return;
        }

        setCurrentServer(mServer);
        String[] tags = LOLQueryMgr.instance(mActivity).getTags();
        final String[] tags1 = new String[tags.length + 1];
        for (int i = 0; i < tags1.length; i++) {
            if (i == tags.length) {
                tags1[i] = "查询对阵信息 [需比赛正在进行]";
                break;
            }
            tags1[i] = "查询" + tags[i];
        }

        boolean canSwitch = doQueryAfterVerify(mName, mServer, tags[0]);

        if (canSwitch) {
            addToHistory();
        }

    }

    /**
     * List adapter over FighterInfo items, used for both the history and the rank lists. Its items
     * live in mItems from AbsAdapter, and save writes the names back as one ';'-joined string.
     */
    public class FighterAdapter extends AbsAdapter {

        public FighterAdapter(Context context) {
            super(context);
        }

        public void doDelete(String item) {
            remove(item);
            save("key_names");
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            AQuery aq = null;
            // A recycled row reuses the AQuery stored in its view tag, so a new row must store
            // that tag before it can be reused.
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.fight_item, null);
                aq = new AQuery(view);
                view.setTag(aq);
            } else {
                aq = (AQuery) view.getTag();
            }

            final FighterInfo info = (FighterInfo) mItems.get(position);
            aq.id(R.id.f_name).text(info.getShowName());
            // The listeners are attached again on every bind so they capture the info for the
            // current position, not the row's earlier one.
            aq.id(R.id.f_delete).clicked(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    doDelete(info.f_name);

                }
            });
            aq.id(R.id.f_query).clicked(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    doQueryAfterVerify(info.f_name, info.getServer(mActivity), LOLQueryMgr.instance(mActivity).getTags()[0]);

                }

            });

            aq.id(R.id.f_server).text(info.getServer(mActivity));
            // The server, server-picker and delete controls apply only to saved names, so they are
            // hidden in rank mode.
            aq.id(R.id.f_server).visibility(isQuery() ? View.VISIBLE : View.GONE);
            aq.id(R.id.f_select_server).visibility(isQuery() ? View.VISIBLE : View.GONE);
            aq.id(R.id.f_delete).visibility(isQuery() ? View.VISIBLE : View.GONE);
            aq.id(R.id.f_select_server).clicked(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    GridSelectActivity.showSelect(mActivity, new GridSelectActivity.onDoneListener() {

                        @Override
                        public void onDone(String select, int which) {
                            if (which >= 0) {

                                String server = LOLQueryMgr.instance(mActivity).getServers()[which];
                                // Saves the name again under the chosen server;
                                // addToHistory(String, String) also makes it the search text and
                                // the current server.
                                addToHistory(info.f_name, server);
                            }
                        }
                    }, mMgr.getServersShow());

                }

            });
            // The button container is emptied on every bind, so a recycled row keeps no buttons
            // from its earlier use.
            ViewGroup container = (ViewGroup) aq.id(R.id.contain_f_btns).getView();
            container.removeAllViews();

            return view;
        }

        /**
         * Drops entries with the same name and adds a new one at the front, so the list runs from
         * most recent to oldest.
         */
        public void insert(String item) {
            for (int i = 0; i < mItems.size(); i++) {
                FighterInfo info = (FighterInfo) mItems.get(i);
                if (item.equals(info.f_name)) {
                    mItems.remove(i);
                }
            }

            mItems.add(0, new FighterInfo(item));
        }

        public void remove(String item) {
            for (int i = 0; i < mItems.size(); i++) {
                FighterInfo info = (FighterInfo) mItems.get(i);
                if (item.equals(info.f_name)) {
                    mItems.remove(i);
                }
            }
        }

        /**
         * Joins the names with ';' and adds no trailing separator: names a, b and c give "a;b;c",
         * and an empty list saves an empty string.
         */
        public void save(String key) {
            String value = "";
            for (int i = 0; i < mItems.size(); i++) {
                FighterInfo info = (FighterInfo) mItems.get(i);
                if (i < mItems.size() - 1) {
                    value += info.f_name + ";";
                } else {
                    value += info.f_name;
                }
            }

            ConfigHelper.GetInstance(mActivity).saveKey(key, value);
            ConfigHelper.GetInstance(mActivity).commit();

        }

    }


}
