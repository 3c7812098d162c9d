/*
 * Builds a paged strategy list for one Person and opens its entries when clicked. reload must run
 * first: it stores the Person, rebuilds the NewsToutiao source when the Person changes, and gives
 * the parent class a NewsParser that points at that Person's QQ news feed. Page 1 of load merges
 * three sources in this order: the parsed QQ feed, the DuoWan strategy records, then page 1 of
 * NewsToutiao. Later pages come from NewsToutiao alone. A click is routed by the entry's type tag:
 * DuoWan entries build a strategy view shown in a dialog activity, NewsToutiao entries open their
 * own detail, and every other entry is turned into HTML off the UI thread and shown in a web view.
 */
package com.velvono.ui;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.zdl.LOLQueryView;
import com.velvono.abs.news.NewsToutiao;
import com.velvono.common.ui.CommentPreView;
import com.velvono.common.ui.NewsGridView;
import com.velvono.common.ui.NewsInfo;
import com.velvono.common.ui.NewsParser;
import com.velvono.common.utils.Configure;
import com.velvono.common.utils.StyleUtil;
import com.velvono.common.utils.Utils;
import com.velvono.common.wallpapers.AbsWebView;
import com.velvono.common.wallpapers.CustomDialogActivity;
import com.velvono.common.wallpapers.WebViewActivity;
import com.velvono.lol.R;
import com.velvono.lol.data.DuoWanDataMgr;
import com.velvono.lol.data.Item;
import com.velvono.lol.data.Person;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class LOLStrategyListView extends NewsGridView {

    /**
     * Every getStrategyByIndex call reassigns these view fields, so they only point into the most
     * recently built strategy view.
     */
    private TextView txtDuowanTitle;
    private ViewGroup pPre;
    private ViewGroup pMid;
    private ViewGroup pEnd;
    private ViewGroup itemPre;
    private ViewGroup itemMid;
    private ViewGroup itemEnd;
    private ViewGroup itemNF;
    private TextView txtItemPre;
    private TextView txtItemMid;
    private TextView txtItemEnd;
    private TextView txtItemNF;
    /**
     * Null until reload runs; load and getStrategyByIndex both read it.
     */
    private Person mPerson;

    /**
     * mYXBaoMgr is built again whenever reload is called with a different Person, so its search
     * key follows the Person passed in.
     */
    public void reload(Person p) {
        // The Person is compared by reference, so an equal but distinct Person object also
        // rebuilds the source with a fresh search key.
        if (mYXBaoMgr == null || mPerson != p) {
            mYXBaoMgr = new NewsToutiao(Configure.getGameSearchKey(mActivity, p.general.title));
        }
        this.mPerson = p;
        // The Person's id fills the $id slot of the feed address; for example, id 12 gives
        // h_12_news_list.js.
        String url = "http://qt.qq.com/static/pages/news/phone/h_$id_news_list.js".replace("$id", "" + mPerson.general.id);
        NewsParser np = new NewsParser("", "", "", url, "", "list");
        setNoContentAD();
        super.reload(np);
    }

    @Override
    public Vector<NewsInfo> load(int page) {
        Vector<NewsInfo> infos = new Vector<NewsInfo>();
        // The refresh flag is only applied on page 1. A refresh therefore reaches the QQ feed and
        // the DuoWan data, and later pages never read those two sources again.
        if (page == 1) {
            getNewsParser().setNeedRefresh(mNeedRefresh);
            // parse gives null when the feed can't be read; the other sources still show.
            JSONArray zmList = getNewsParser().parse(0);
            int i = 0;
            for (i = 0; zmList != null && i < zmList.length(); i++) {
                NewsInfo info = decodezm(zmList.optJSONObject(i));
                // Entries the decoder flags mIsIgnore are dropped. Each kept entry is tagged "qq",
                // so a click takes the HTML detail path, and its name and description go through
                // LOLNewsListView.format.
                if (!info.mIsIgnore) {
                    info.setType("qq");
                    info.mName = LOLNewsListView.format(info.mName, mActivity);
                    info.mDes = LOLNewsListView.format(info.mDes, mActivity);
                    infos.add(info);
                }
            }
            Vector<DuoWanDataMgr.DuowanInfo> mDuowaninfos = DuoWanDataMgr.instance(mPerson.general).getStragyData(mActivity);
            // The strategy data is fetched again when a refresh is requested or the cached data
            // came back empty, and then it is read a second time.
            if (mNeedRefresh || mDuowaninfos.size() == 0) {
                DuoWanDataMgr.instance(mPerson.general).refresh(mActivity);
                mDuowaninfos = DuoWanDataMgr.instance(mPerson.general).getStragyData(mActivity);
            }
            for (i = 0; i < mDuowaninfos.size(); i++) {
                NewsInfo newsInfo = new NewsInfo();
                DuoWanDataMgr.DuowanInfo duowanInfo = mDuowaninfos.get(i);
                newsInfo.mName = duowanInfo.title;
                // mTime carries the getShowGood text. mObject keeps the record itself so that
                // onClickItemSpeicial can cast it back.
                newsInfo.mTime = duowanInfo.getShowGood();
                newsInfo.mObject = duowanInfo;
                newsInfo.setType("duowan");
                // Each row gets its own layout holding the record's itemEnd items, which serves as
                // the row's preview view.
                LinearLayout vg = new LinearLayout(mActivity);
                Item.addItemsByID(vg, duowanInfo.itemEnd, mActivity);
                newsInfo.mView = vg;
                infos.add(newsInfo);
            }
            // NewsToutiao results are appended after the strategy records. Later pages ask
            // NewsToutiao for the same page number that load received.
            infos.addAll(mYXBaoMgr.load(1));
        } else {
            infos.addAll(mYXBaoMgr.load(page));
        }
        return infos;
    }

    /**
     * Null until the first reload. load dereferences it on every page, so reload must run before
     * load.
     */
    private NewsToutiao mYXBaoMgr;

    /**
     * Decoding errors are swallowed, so a malformed entry still returns a NewsInfo holding
     * whatever decodeQQ set before it failed. The detail URL is the feed's page folder plus
     * mHtmlDetailID.
     */
    private NewsInfo decodezm(JSONObject jobj) {
        NewsInfo info = new NewsInfo();
        try {
            LOLNewsListView.decodeQQ(jobj, info);
            info.mHtmlDetailUrl = "http://qt.qq.com/static/pages/news/phone/" + info.mHtmlDetailID;
        } catch (Exception e) {

        }
        return info;
    }

    @Override
    public void onClickItemSpeicial(final NewsInfo item) {
        if (item.isType("duowan")) {
            initStrategyByIndex((DuoWanDataMgr.DuowanInfo) item.mObject);
        } else if (item.isType(NewsToutiao.class.getName())) {
            item.viewDetail(mActivity);
        } else {
            // These types fetch their detail on a background thread. "qq" entries get formatted
            // HTML, "news_todgo" entries keep empty HTML but turn JavaScript on, and any other
            // type shows empty HTML with JavaScript off.
            showLoading(true);
            new Thread() {
                public void run() {
                    String htmlData = "";
                    boolean enableJs = false;
                    if (item.isType("news_todgo")) {
                        enableJs = true;
                    } else if (item.isType("qq")) {
                        htmlData = LOLNewsListView.getFormatedDetailHtml(mActivity, item);
                    }
                    // The values are copied into final locals so the UI-thread Runnable can
                    // capture them.
                    final String s = htmlData;
                    final boolean z = enableJs;
                    mActivity.runOnUiThread(new Runnable() {
                        public void run() {
                            showLoading(false);
                            // Only a null result from getFormatedDetailHtml shows the toast. The
                            // empty HTML used by the other types still opens the web view.
                            if (s == null) {
                                Utils.ToastShow(mActivity, "解析错误");
                            } else {
                                showHtmlData(s, LOLNewsListView.format(item.mName, mActivity),
                                        item.mHtmlDetailUrl, z);
                            }
                        }
                    });
                }
            }.start();
        }

    }

    /**
     * Activity.runOnUiThread runs the Runnable immediately when it is called on the UI thread, and
     * posts it otherwise, so both callers are handled. The page is loaded from mData, with mKEY
     * set to the detail URL, UTF-8 encoding, portrait orientation and an ad.
     */
    public void showHtmlData(final String htmlData, final String title, final String url,
            final boolean enableJs) {
        mActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                AbsWebView.WebViewParam wp = new AbsWebView.WebViewParam();
                wp.mEnableJs = enableJs;
                wp.mData = htmlData;
                wp.mTITLE = title;
                wp.mKEY = url;
                wp.mEncoding = "UTF-8";
                wp.mCacheMode = 0;
                wp.mIsPortrait = true;
                wp.mNeedAd = true;
                WebViewActivity.startActivity(mActivity, wp);
            }
        });
    }

    /**
     * 初始化攻略界面
     */
    private View getStrategyByIndex(final DuoWanDataMgr.DuowanInfo info) {
        // A fresh layout is inflated on every call. Its comment section is keyed by the Person's
        // key plus the record title, so each strategy record gets its own comment thread.
        View view = mActivity.getLayoutInflater().inflate(R.layout.strategy_view, null);
        CommentPreView.find(view).init("duowan_" + mPerson.general.key + "_" + info.title, "评论").show();

        this.txtDuowanTitle = (TextView) view.findViewById(R.id.txt_duowan_title);
        // Each section has its own "contains" group, and item sections also have a "txt_des"
        // label. Both are looked up inside that section's root so the sections don't collide.
        this.pPre = (ViewGroup) view.findViewById(R.id.point_pre).findViewById(R.id.contains);
        this.pMid = (ViewGroup) view.findViewById(R.id.point_mid).findViewById(R.id.contains);
        this.pEnd = (ViewGroup) view.findViewById(R.id.point_end).findViewById(R.id.contains);
        this.itemPre = (ViewGroup) view.findViewById(R.id.items_pre).findViewById(R.id.contains);
        this.itemMid = (ViewGroup) view.findViewById(R.id.items_mid).findViewById(R.id.contains);
        this.itemEnd = (ViewGroup) view.findViewById(R.id.items_end).findViewById(R.id.contains);
        this.itemNF = (ViewGroup) view.findViewById(R.id.items_nf).findViewById(R.id.contains);
        this.txtItemPre = (TextView) view.findViewById(R.id.items_pre).findViewById(R.id.txt_des);
        this.txtItemMid = (TextView) view.findViewById(R.id.items_mid).findViewById(R.id.txt_des);
        this.txtItemEnd = (TextView) view.findViewById(R.id.items_end).findViewById(R.id.txt_des);
        this.txtItemNF = (TextView) view.findViewById(R.id.items_nf).findViewById(R.id.txt_des);
        this.txtItemPre.setVisibility(View.VISIBLE);
        this.txtItemMid.setVisibility(View.VISIBLE);
        this.txtItemEnd.setVisibility(View.VISIBLE);
        this.txtItemNF.setVisibility(View.VISIBLE);

        txtDuowanTitle.setText(Html.fromHtml(info.getDisplayTitle()));
        txtDuowanTitle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping the title looks up the record author's stats by user name and server.
                LOLQueryView.doQuery(mActivity, info.user_name, info.server, "战斗力");
            }
        });

        // levelPoints is split into indexes 0-5, 6-11 and 12-17 across the three groups, so it
        // must hold at least 18 entries or subList throws IndexOutOfBoundsException.
        Item.addAbilitys(pPre, mPerson.getAbilityes(), info.levelPoints.subList(0, 6), mActivity);
        Item.addAbilitys(pMid, mPerson.getAbilityes(), info.levelPoints.subList(6, 12), mActivity);
        Item.addAbilitys(pEnd, mPerson.getAbilityes(), info.levelPoints.subList(12, 18), mActivity);

        Item.addItemsByID(itemPre, info.itemPre, mActivity);
        Item.addItemsByID(itemMid, info.itemMid, mActivity);
        Item.addItemsByID(itemEnd, info.itemEnd, mActivity);
        Item.addItemsByID(itemNF, info.itemNF, mActivity);

        // Description indexes 0 to 3 select the pre, mid, end and NF item groups. Each label gets
        // its colored phase prefix before the description text, and that group's items are made
        // clickable for this Person.
        for (int i = 0; i < info.levelPointsDes.size(); i++) {
            String pre = "";
            TextView tv = txtItemPre;
            ViewGroup vg = itemPre;
            Vector<Integer> items = info.itemPre;
            switch (i) {
                case 0:
                    pre = "前期";
                    break;
                case 1:
                    pre = "中期";
                    tv = txtItemMid;
                    vg = itemMid;
                    items = info.itemMid;
                    break;
                case 2:
                    pre = "后期";
                    tv = txtItemEnd;
                    vg = itemEnd;
                    items = info.itemEnd;
                    break;
                case 3:
                    pre = "逆风";
                    tv = txtItemNF;
                    vg = itemNF;
                    items = info.itemNF;
                    break;
            }
            tv.setText(Html.fromHtml(StyleUtil.getColorFont(pre + " : ", false)
                    + info.levelPointsDes.get(i)));
            Item.onClickGroupItemsID(mPerson.getFullName(), vg, items, mActivity, mPerson);
        }
        return view;
    }

    /**
     * 初始化攻略界面
     */
    private void initStrategyByIndex(DuoWanDataMgr.DuowanInfo info) {
        // The strategy view is built on the calling thread and handed to CustomDialogActivity
        // before the activity is launched.
        CustomDialogActivity.setCustonView(getStrategyByIndex(info));
        CustomDialogActivity.viewActivity(mActivity, CustomDialogActivity.class);
    }

    public LOLStrategyListView(Context context, AttributeSet set) {
        super(context, set);
    }

    public LOLStrategyListView(Context context) {
        super(context);
    }
}
