/*
 * Exposes methods to page JavaScript through the WebView's JavaScript interface. getCurrentSnPn
 * answers the page by loading a javascript: URL that calls back into it. close finishes the
 * hosting Activity, and goBack steps back through WebView history, finishing the Activity once no
 * history is left. Finishing works only when the context given to the constructor is an Activity.
 */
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
        // Both arguments are kept as given. The WebView must be non-null for getCurrentSnPn and
        // goBack, which post work to it; the context may be any Context, but only an Activity is
        // ever finished.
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
        // 发给h5；h5 在桥接线程上调用本方法，WebView 只能在它的主线程上使用
        final String script = "javascript:" + jsonparam + "('" + URLEncoder.encode(sn) + "','" + URLEncoder.encode(pn) + "')";
        // jsonparam is used as the page's function name, so jsonparam "onInfo" yields
        // javascript:onInfo('<sn>','<pn>'). URLEncoder turns spaces into + and non-ASCII
        // characters into %XX escapes in the default charset, so the page must decode both
        // arguments.
        webView.post(new Runnable() {
            public void run() {
                webView.loadUrl(script);
            }
        });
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
        // With a non-Activity context this does nothing. Unlike goBack, finish() is called
        // directly on the bridge thread rather than posted.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    @JavascriptInterface
    public void goBack() {
        // 同上，在 WebView 的主线程上执行
        webView.post(new Runnable() {
            public void run() {
                try {
                    // History is used first; the Activity finishes only when the WebView has no
                    // page left to go back to.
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
        });
    }
}
