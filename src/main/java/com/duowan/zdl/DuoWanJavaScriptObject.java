package com.duowan.zdl;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.net.URLEncoder;

/**
 * JavaScript接口<br/>
 */
public class DuoWanJavaScriptObject {
    // webView用来load javaScript脚本，context为其所在的Activity，用来调用finish
    private Context context;

    /**
     * 初始化
     *
     * @param webView 执行javaScript回调的WebView
     * @param context WebView所在Activity的Context对象
     */
    public DuoWanJavaScriptObject(WebView webView, Context context) {
        this.webView = webView;
        this.context = context;
    }

    private Activity activity;
    private WebView webView;

    // ------------------分割线，以下方法为供h5调用客户端功能接口---------------------

    @JavascriptInterface
    public void openWebViewActivity(String url) {
    }

    @JavascriptInterface
    public void openWebViewActivity(String url, String title) {
    }

    @JavascriptInterface
    public void openZBItemActivity(String itemid) {
    }

    @JavascriptInterface
    public void getCurrentSnPn(String jsonparam) {
        // 取出当前的信息
        String sn = "电信十九";
        String pn = "示例玩家";
        // 发给h5
        webView.loadUrl("javascript:" + jsonparam + "('" + URLEncoder.encode(sn) + "','" + URLEncoder.encode(pn) + "')");
    }

    @JavascriptInterface
    public void openCommentActivity(String link) {
    }

    @JavascriptInterface
    public void playVideo(String videoid, String videotype) {
    }

    @JavascriptInterface
    public void share(String jsonparam) {
    }

    @JavascriptInterface
    public void openHeroDetailActivity(String url) {
    }

    @JavascriptInterface
    public void openHeroItemActivity(String url) {
    }

    @JavascriptInterface
    public void screenShot() {
    }

    @JavascriptInterface
    public void openBindActivity() {
    }

    @JavascriptInterface
    public void close() {
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    @JavascriptInterface
    public void goBack() {
        try {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        } catch (Exception e) {

        }
    }
}
