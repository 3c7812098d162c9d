/*
 * Startup screen that fills LOLParse with heroes, abilities, items and runes, and stores a random
 * hero's key, tips and title in the configuration. It also fetches details for heroes listed in
 * the "new_heros" remote setting that LOLParse does not yet know. Messages sent to handler are
 * stacked on top of the loading text. Other helpers refresh data through OfficeParser and report
 * item ids whose names carry an error marker.
 */
package com.velvono.lol;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.TextView;

import com.velvono.abs.AbsWelcomeActivity;
import com.velvono.common.umeng.UMengUtil;
import com.velvono.common.utils.BitmapToolkit;
import com.velvono.common.utils.ConfigHelper;
import com.velvono.common.utils.HttpToolkit;
import com.velvono.common.utils.MLOG;
import com.velvono.lol.data.Ability;
import com.velvono.lol.data.Const;
import com.velvono.lol.data.DuoWanDataMgr;
import com.velvono.lol.data.Item;
import com.velvono.lol.data.LOLParse;
import com.velvono.lol.data.Person;
import com.velvono.officeparser.OfficeParser;

import java.util.ArrayList;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class Welcome extends AbsWelcomeActivity {

    private TextView mTxtLoading;
    /**
     * mHandler is passed to LOLParse during loading, while handler writes incoming messages into
     * the loading text.
     */
    private Handler mHandler = new Handler();
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The newest message goes on top, read from the "msg" key of the message data: text
            // "A" plus message "B" becomes "B\nA".
            String str = mTxtLoading.getText().toString();
            mTxtLoading.setText(msg.getData().getString("msg") + "\n" + str);
            return true;
        }
    });

    @Override
    protected void initPerson() {
        mPerson = new Person();
        mMainActivity = PersonSelectActivity.class;
        mDefaultWelcomeText = "";
    }

    @Override
    protected void onLoadData() {
        // The full data load comes first because the random hero, abilities, new-hero lookups,
        // items and runes below all read LOLParse.
        LOLParse.getInstance(getApplicationContext()).getAllWithData(mHandler, mTxtLoading);
        Person p = LOLParse.getInstance(mThis).getPersonRandom();
        p.loadDetail(mThis);
        LOLParse.getInstance(mThis).getAbilitys();
        // Key, tips and title of the random hero are saved together, and commit writes all three.
        ConfigHelper.GetInstance(mThis).saveKey("welcome_key", p.general.key);
        ConfigHelper.GetInstance(mThis).saveKey("welcome_tips", p.tips);
        ConfigHelper.GetInstance(mThis).saveKey("welcome_title", p.getFullNameHtml());
        ConfigHelper.GetInstance(mThis).commit();
        // Runs after persons are loaded so its getPersonByKey lookups see the known heroes.
        getNewHeros();
        LOLParse.getInstance(mThis).getItems();
        LOLParse.getInstance(mThis).getRunes();
    }

    /**
     * Collects the ids found by getNoExistID. Keys are built from the item id, so a repeated id is
     * stored once.
     */
    JSONObject jsonObject = new JSONObject();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTxtLoading = (TextView) findViewById(R.id.text_loading);
        GameListActivity.initCurrentPos(R.id.img_current_pos, -1, mThis);
    }


    private boolean updateOfficeInfo() {
        try {
            // OfficeParser's static source fields are set before the parse and update calls that
            // follow.
            OfficeParser.mVersion = "7.16.1";
            OfficeParser.mVersionUrl = "http://lol.qq.com/webplat/info/news_version3/152/22006/m14290/201708/623733.shtml";
            OfficeParser.inst(mThis).parseLogChangeOffice();
            OfficeParser.inst(mThis).doUpdateAllHero();
            OfficeParser.inst(mThis).doUpdateAllItem();
        } catch (Exception e) {
            // Any failure is shown at the top of the loading text through handler and logged; the
            // method returns false in every case.
            Message message = new Message();
            Bundle bundle = new Bundle();
            bundle.putString("msg", e.toString());
            message.setData(bundle);
            message.what = 0;
            handler.sendMessage(message);
            MLOG.e("TAG", e.toString());
        }
        return false;
    }

    private boolean forDebug() {
        // Gives OfficeParser the display handler so its messages appear in the loading text, then
        // runs the update.
        OfficeParser.inst(mThis).setHandler(handler);
        updateOfficeInfo();
        return true;
    }


    @Override
    public void onStop() {

        super.onStop();
    }

    private void getNewHeros() {
        String newHeroJson = UMengUtil.loadUmConfigure(mThis, "new_heros", "");
        // An empty setting means no new heroes, so it returns before parsing.
        if (newHeroJson.length() == 0) {
            return;
        }
        ArrayList<String> keys = new ArrayList<String>();
        try {
            JSONArray jarray = new JSONArray(newHeroJson);
            int n = jarray.length();
            for (int i = 0; i < n; ++i) {
                // One substring of the key is replaced. Only the part before the first "_" is used
                // for lookup, while the full key is kept for the download.
                String key = jarray.getString(i).replace("Camile", "Camille");
                String tempkey = key;
                if (tempkey.contains("_")) {
                    tempkey = tempkey.split("_")[0];
                }
                Person p = LOLParse.getInstance(mThis).getPersonByKey(tempkey);
                // Only keys with no known hero are fetched.
                if (p == null) {
                    keys.add(key);
                }
            }
        } catch (Exception e) {
        }
        // A parse error ends the loop above, but keys collected before it are still fetched here.
        if (keys.size() > 0) {
            for (String key : keys) {
                getNewHerosDetial(key);
            }
        }
    }

    private void getDuowanErrorItems() {
        for (Person p : LOLParse.getInstance(mThis).getPersons()
                ) {
            // For each hero, the hero name is sent first and then every item id in four lists of
            // its DuoWanDataMgr data is checked.
            Vector<DuoWanDataMgr.DuowanInfo> mDuowaninfos = DuoWanDataMgr.instance(p.general).getStragyData(mThis);
            OfficeParser.inst().sendMessage(p.getFullName());
            for (DuoWanDataMgr.DuowanInfo info : mDuowaninfos
                    ) {
                getNoExistID(info.itemPre);
                getNoExistID(info.itemMid);
                getNoExistID(info.itemEnd);
                getNoExistID(info.itemNF);
            }
        }
        OfficeParser.inst().sendMessage(jsonObject.toString());
        Log.i("ERROR ITEM", jsonObject.toString());
    }

    private void getNoExistID(Vector<Integer> ids) {
        for (int id : ids
                ) {
            Item item = LOLParse.getInstance(mThis).getItem(id);
            // Each id must resolve to a non-null Item; names containing the marker are reported
            // and recorded.
            if (item.name.contains("错误")) {
                OfficeParser.inst().sendMessage("错误" + id);
                try {
                    // A failure to add the key is ignored.
                    jsonObject.put("errir" + item.id, "");
                } catch (Exception e) {

                }
            }
        }
    }

    private void getNewHerosDetial(final String key) {
        String pref = UMengUtil.loadUmConfigure(mThis, "new_heros_pref",
                "http://theme.example/theme/app/temp/newheros/"
        );
        // The file lives in DIR_NEW_HERO_JSON and is loaded from pref + "detial_" + key + ".json".
        // The default prefix is used when the setting is absent.
        BitmapToolkit bt = new BitmapToolkit(Const.DIR_NEW_HERO_JSON, pref + "detial_" + key + ".json", "", "");
        // The notice shows only when there is no local copy and a network is active, posted with
        // runOnUiThread so the TextView is changed on the UI thread.
        if (!bt.isExist() && null != HttpToolkit.getActiveNetWorkName(mThis)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mTxtLoading.setText("读取新英雄" + key + "中");
                }
            });
        }
        byte[] bytes = bt.loadBytesNetOrLocal();
        if (null != bytes) {
            try {
                // Parses the hero, preloads its avatar and ability avatars, then inserts it at
                // index 0 of the persons list.
                Person p = new Person(bytes);
                p.getAvatar(mThis);
                for (Ability ability : p.getAbilityes()
                        ) {
                    ability.getAvatar(mThis);
                }
                LOLParse.getInstance(mThis).getPersons().add(0, p);
            } catch (Exception e) {
                // On any failure it calls bt.deletePic() and the hero is not added.
                bt.deletePic();
            }
        }
    }
}
