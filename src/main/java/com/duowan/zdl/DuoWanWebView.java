/*
 * A WebView that applies its configuration only when init() is called; the constructors just pass
 * through to WebView. setupSettings turns on JavaScript, DOM storage and database storage in an
 * app-private directory, and serves cached pages before the network. It also fits wide pages to
 * the screen and disables zoom. enableZoom(true) can later re-enable zoom, and setCacheMode2 can
 * replace the cache-first mode after init.
 */
package com.duowan.zdl;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class DuoWanWebView extends WebView {

    public DuoWanWebView(Context context) {
        super(context);
    }

    public DuoWanWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public String url;
    private Fragment fragment;
    public Handler mHandler = new Handler();

    /**
     * Call this before loading content; a view inflated from layout otherwise keeps WebView's
     * default settings, with JavaScript off.
     */
    public void init() {
        setupSettings();
    }

    public DuoWanWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 设置WebView的基本属性
     */
    public final void setupSettings() {
        final WebSettings webSettings = getSettings();
        setInitialScale(100);
        try {
            webSettings.setDatabaseEnabled(true);
            webSettings.setBuiltInZoomControls(false);
            webSettings.setSupportZoom(false);
            webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            // Mode 0 is Context.MODE_PRIVATE. getDir creates the directory if it is absent, and
            // its path becomes the database storage location.
            webSettings.setDatabasePath(getContext().getApplicationContext().getDir("database", 0).getPath());
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setDomStorageEnabled(true);
            // A cached copy is used even when it is stale, so pages may not refresh until
            // setCacheMode2 changes the mode.
            getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            webSettings.setPluginState(WebSettings.PluginState.ON);
            webSettings.setJavaScriptEnabled(true);

            setInitialScale(100);
            setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            setWebChromeClient(new WebChromeClient());
            setHorizontalScrollBarEnabled(false);
            // A link that starts a download is only logged; nothing is fetched.
            setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimetype,
                                            long contentLength) {
                    Log.i("TAG", "TAGTAG");
                }
            });
        } catch (Exception e) {
            // An exception skips every setting after the failing call; settings applied before it
            // stay in effect.
            e.printStackTrace();
        }
    }

    /**
     * @param cacheMode 设置webView的缓存方式
     */
    public final void setCacheMode2(int cacheMode) {
        getSettings().setCacheMode(cacheMode);
    }

    /**
     * 启用缩放支持（不显示内置缩放控件）
     */
    public final void enableZoom(boolean enableGestures) {
        // Passing false leaves the settings as they are, so this never turns zoom back off.
        if (enableGestures) {
            getSettings().setBuiltInZoomControls(false);
            getSettings().setSupportZoom(true);
        }
    }
}
