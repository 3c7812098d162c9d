/*
 * Shows a player query result for a server and player name chosen by a tag. onCreate reads the
 * four Intent extras, builds the tag grid and the web view, then starts loadNews. loadNews fetches
 * HTML on a worker thread through LOLQueryMgr, then on the UI thread either opens RankActivity or
 * loads the HTML into the web view. mURL, mTag and mDestoryed are shared by the UI and worker
 * threads, and both threads rewrite mURL. Links clicked inside the page never navigate in place;
 * they are routed to native screens or to a new instance of this activity.
 */
package com.duowan.zdl;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.velvono.abs.AbsActivity;
import com.velvono.abs.AbsAdapter;
import com.velvono.common.ui.NewsParser;
import com.velvono.common.umeng.UMengShareUtil;
import com.velvono.common.utils.ConfigHelper;
import com.velvono.common.utils.RegexParser;
import com.velvono.common.utils.Utils;
import com.velvono.common.wallpapers.WebViewActivity;
import com.velvono.lol.ItemDetailActivity;
import com.velvono.lol.MatchInfoActivity;
import com.velvono.lol.PersonDetailActivity;
import com.velvono.lol.R;
import com.velvono.lol.data.LOLParse;
import com.velvono.lol.data.Person;

public class DuowanZDLActivity extends AbsActivity implements View.OnClickListener {

    /**
     * Set in initWebView and nulled in destroyWebView; the worker's UI callback checks it for null
     * before loading HTML.
     */
    private DuoWanWebView mWebview;

    /**
     * When null or empty, the page is built from tag, name and server. loadNews may overwrite it
     * with a generated record URL.
     */
    private String mURL;
    /**
     * 服务器
     */
    private String mServer;

    private String mName;

    /**
     * Chooses which query runs. It is compared with the first LOLQueryMgr tag and searched for
     * substrings, so it must not be null when no URL is given.
     */
    private String mTag;
    private GridView mGridQuery;

    /**
     * zdl web view
     */
    public static void viewActivity(Context context, String url, String snLeft, String pn, String tag) {
        Intent intent = new Intent(context, DuowanZDLActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("server", snLeft);
        intent.putExtra("name", pn);
        intent.putExtra("tag", tag);
        context.startActivity(intent);
    }

    /**
     * No url extra is set, so mURL is null and the page is built from tag, name and server.
     */
    public static void viewLOLQueryActivity(Context context, String snLeft, String pn, String tag) {
        Intent intent = new Intent(context, DuowanZDLActivity.class);
        intent.putExtra("server", snLeft);
        intent.putExtra("name", pn);
        intent.putExtra("tag", tag);
        context.startActivity(intent);
    }

    private void initBtns() {
        mGridQuery = (GridView) findViewById(R.id.grid_more_query);
        // The grid is hidden when a URL is given. Without one, it lists every tag only if the
        // current tag is the first tag; otherwise it is also hidden.
        if (mURL != null && mURL.length() > 0) {
            mGridQuery.setVisibility(View.GONE);
        } else {
            String[] tags = LOLQueryMgr.instance(mThis).getTags();
            if (mTag.equals(tags[0])) {
                QueryAdapter adapter = new QueryAdapter(mThis);
                for (String str : tags) {
                    adapter.addItem(str);
                }
                mGridQuery.setAdapter(adapter);
                mGridQuery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Object objTag = parent.getItemAtPosition(position);
                        String tag = objTag.toString();
                        // A tag containing 对阵 opens the match screen. A 隐藏分 tag reloads this same
                        // activity with mURL cleared, so loadNews builds the query from the tag.
                        // Any other tag opens a new instance.
                        if (tag.contains("对阵")) {
                            MatchInfoActivity.viewActivity(mThis, mServer, mName);
                        } else {
                            mTag = tag;
                            if (mTag.contains("隐藏分")) {
                                mURL = null;
                                loadNews();
                            } else {
                                viewActivity(mThis, null, mServer, mName, mTag);
                            }
                        }
                    }
                });
            } else {
                Utils.setGone(mGridQuery, true);
            }
        }
    }

    private void initWebView() {
        mWebview = (DuoWanWebView) findViewById(R.id.zdl_webview);
        mWebview.init();
        mWebview.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            // Every branch ends by returning true, so the WebView never follows a link itself. The
            // lolboxAction checks come before the plain "http" check, which would otherwise catch
            // them, and a URL matching no branch does nothing.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("lolboxAction=toZBDetail")) {
                    String flag = "zbId=";
                    // Everything after zbId= is the id. For example, ...toZBDetail&zbId=3001 gives
                    // 3001. If more text follows the number, parseInt throws and the click is
                    // dropped.
                    String strid = url.substring(url.indexOf(flag) + flag.length());
                    try {
                        int id = Integer.parseInt(strid);
                        if (LOLParse.getInstance(mThis).getItem(id) != null) {
                            ItemDetailActivity.viewActivity(mThis, id);
                        }
                    } catch (Exception e) {
                    }
                } else if (url.contains("lolboxAction=toHeroDetail")) {
                    String flag = "heroEnName=";
                    // The rest of the URL after heroEnName= is the lookup key, for example
                    // ...heroEnName=Annie gives Annie. An unknown key returns null and the click
                    // is ignored.
                    String strid = url.substring(url.indexOf(flag) + flag.length());
                    try {
                        Person p = LOLParse.getInstance(mThis).getPersonByKey(strid);
                        if (p != null) {
                            PersonDetailActivity.viewActivity(mThis, p);
                        }
                    } catch (Exception e) {
                    }
                } else if (url.contains("lol.te5.com")) {
                    WebViewActivity.startActivityNromal(mThis, url, true);
                } else if (url.contains("playerDetail.php")) {
                    // The text after playerDetail.php, such as ?id=7, is kept and appended to the
                    // fixed playerDetailNew.php address, which then opens in a new instance.
                    String urlnew = "http://zdl.mbox.duowan.com/phone/playerDetailNew.php"
                            + url.substring(url.indexOf("playerDetail.php") + "playerDetail.php".length());
                    viewActivity(mThis, urlnew, mServer, mName, mTag);
                } else if (url.contains("http")) {
                    viewActivity(mThis, url, mServer, mName, mTag);
                }
                return true;// 不继续跳转
            }
        });
    }

    /**
     * True for tags containing 战斗; for these, loadNews does the extra player-id lookup when no URL
     * is set.
     */
    public boolean isQueryZDL() {
        return mTag.contains("战斗");
    }

    private void loading() {
        loadNews();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_screenshot:
                UMengShareUtil.tackScreenAndShare(mThis);
                break;
            case R.id.contain_share:
                // The share text is the fixed prefix followed by the text from ConfigHelper.
                UMengShareUtil.tackScreenAndShare(mThis, "来看看你的隐藏分吧" + ConfigHelper.getShareTxt(mThis));
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zdl_webview);
        mURL = getIntent().getStringExtra("url");
        mTag = getIntent().getStringExtra("tag");
        mServer = getIntent().getStringExtra("server");
        mName = getIntent().getStringExtra("name");
        initBtns();
        initWebView();
        // The load starts only after the grid and web view exist. Its results reach the view
        // later, through UI-thread callbacks.
        show(mTag);
        findViewById(R.id.btn_screenshot).setOnClickListener(this);
        needAd = false;
        mADmgr.addBanner((ViewGroup) findViewById(R.id.contain_ad));
        mDestoryed = false;
    }

    /**
     * Set in onDestroy. The worker reads it once, after fetching, and skips all UI work if the
     * activity is already gone.
     */
    private boolean mDestoryed = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isDown = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back always closes the activity; it does not step back through the web view's
            // history.
            finish();
            isDown = true;
        } else {
            isDown = super.onKeyDown(keyCode, event);
        }
        return isDown;
    }

    private void show(String tag) {
        mTag = tag;
        loading();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDestoryed = true;
        destroyWebView();
    }

    @TargetApi(Build.VERSION_CODES.ECLAIR_MR1)
    public void destroyWebView() {
        ViewGroup container = (ViewGroup) findViewById(R.id.contain_webview);
        // Removes every child of contain_webview so the web view is detached before it is torn
        // down.
        container.removeAllViews();

        if (mWebview != null) {
            mWebview.clearHistory();
            mWebview.clearCache(true);

            mWebview.loadUrl("about:blank");
            mWebview.freeMemory();
            mWebview.onPause();
            // Clearing history and cache, loading a blank page and pausing all happen before
            // destroy(). mWebview is then nulled, so results posted later fail the null check.
            mWebview.destroy();
            mWebview = null;
        }
    }

    protected void loadNews() {
        // 显示旋转菊花
        Utils.showLoading(mThis, R.id.view_loading, true);
        // Network fetches run on this thread, and every view change is posted back with
        // runOnUiThread.
        new Thread() {
            @Override
            public void run() {
                String html = null;
                // With a URL, that address is fetched; without one, LOLQueryMgr builds the request
                // from tag, name and server.
                if (mURL != null && mURL.length() > 0) {
                    html = LOLQueryMgr.instance(mThis).getHTML(mThis, mURL, mTag, mName, mServer);
                } else {
                    html = LOLQueryMgr.instance(mThis).getHTML(mThis, mTag, mName, mServer);
                }

                if (!mDestoryed) {
                    // For a 战斗 tag without a URL, the player id is looked up, a record URL is
                    // built and opened in the browser activity. The fetched record HTML then also
                    // passes through the steps below.
                    if (isQueryZDL() && !Utils.exist(mURL)) {
                        // 1、根据游戏名获取国服信息
                        String url = "http://api.lolbox.duowan.com/api/v2/player/search/?player_name_list=$enname$&game_zone=$enserverleft$&ver=413&os=2&channel=yingyongbao";
                        String json = LOLQueryMgr.instance(mThis).getHTML(mThis, url, mTag, mName, mServer);
                        // The id is the text between "user_id":  and the next comma, with blanks
                        // removed; for example "user_id": 12345, gives 12345. No id shows a toast,
                        // finishes the activity and ends the thread before anything else.
                        String userid = Utils.getSubString(json, "\"user_id\": ", ",", false);
                        userid = RegexParser.removeAllBlank(userid);
                        if (!Utils.exist(userid)) {
                            // 查询不到该用户的战斗力
                            mThis.runOnUiThread(new Runnable() {
                                public void run() {
                                    Utils.ToastShow(mThis, "查询不到该用户的战斗力,请检查用户名与服务器!");
                                    finish();
                                }
                            });
                            return;
                        }
                        mURL = "http://lolbox.duowan.com/staticPub/v3.1/generalRecord.html?serverName=$enserverleft$&playerName=$enname$&userId="
                                + userid + "&gameZone=";
                        // The server name becomes a code. 电信十 turns into 电信10 and then dx10. In
                        // 电信十九, the 十 is not at the end, so it stays until the loop: 九 becomes 9,
                        // then 十 becomes 1, giving dx19.
                        String enServer = (mServer + "@").replace("十@", "10@").replace("@", "");
                        String[] from = "电信;网通;全网;教育;一;二;三;四;五;六;七;八;九;十".split(";");
                        String[] to = "dx;wt;qw;jy;1;2;3;4;5;6;7;8;9;1".split(";");
                        for (int i = 0; i < from.length; i++) {
                            enServer = enServer.replace(from[i], to[i]);
                        }
                        // The translated server code is passed to formatRequest and also appended
                        // after gameZone=.
                        mURL = LOLQueryMgr.instance(mThis).formatRequest(mURL, mName, enServer) + enServer;
                        html = NewsParser.httpGetHtml(mURL, null);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                WebViewActivity.ViewInWebBrowser(mThis, mURL);
                            }
                        });
                    }
                    // Only when no URL is set: if the result contains a champion page link, that
                    // page is fetched and its HTML is used instead.
                    if (mURL == null && Utils.contain(html, "http://lol.te5.com/db/champion")) {
                        String url = Utils.getSubString(html, "http://lol.te5.com/db/champion", ".html", true);
                        html = LOLQueryMgr.instance(mThis).getHTML(mThis, url, mTag, mName, mServer);
                    }

                    // The loading spinner is hidden on both paths; a null result only shows the
                    // failure toast.
                    if (html != null) {
                        final String fHtml = html;
                        mThis.runOnUiThread(new Runnable() {
                            public void run() {
                                Utils.showLoading(mThis, R.id.view_loading, false);
                                // A 隐藏分 result with non-empty HTML opens RankActivity and is not
                                // shown in this web view.
                                if (mTag.contains("隐藏分") && Utils.exist(fHtml)) {
                                    // 显示排名tab
                                    RankActivity.view(mThis, fHtml);
                                } else {
                                    String baseUrl = Utils.getSubString(mURL, "//", "/", false);
                                    if (Utils.exist(baseUrl)) {
                                        baseUrl = "http://" + baseUrl;
                                    }
                                    if (mWebview != null) {
                                        mWebview.loadDataWithBaseURL(baseUrl, fHtml, "text/html", "utf-8", null);
                                    }
                                }
                            }
                        });
                    } else {
                        mThis.runOnUiThread(new Runnable() {
                            public void run() {
                                Utils.showLoading(mThis, R.id.view_loading, false);
                                Utils.ToastShow(mThis, "查询失败，请稍后重试");
                            }
                        });
                    }
                }
            }
        }.start();
    }

    /**
     * Each grid cell shows its item's toString(). getView inflates a new TextView on every call
     * instead of using convertView.
     */
    private class QueryAdapter extends AbsAdapter {

        public QueryAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView txt = (TextView) getLayoutInflater().inflate(R.layout.query_list_item, null);
            Object item = getItem(position);
            txt.setText(item.toString());
            return txt;
        }

    }
}
