/*
 * Holds a WebView and a Context. Its close method finishes the context when that context is an
 * Activity and does nothing otherwise.
 */
package com.velvono.lol.data;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

public class DuoWanJavaScriptObject {
    private Context mContext;
    private WebView mWa;

    public DuoWanJavaScriptObject(WebView webView, Context context) {
        mWa = webView;
        mContext = context;
    }

    public void close() {
        if (mContext instanceof Activity) {
            ((Activity) mContext).finish();
        }
    }
}
