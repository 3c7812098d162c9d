package com.velvono.common.wallpapers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A WebView that keeps links inside itself and shows a progress view while a page loads.
 */
public class AbsWebView extends WebView {

	/**
	 * What a web screen shows and how: a URL, or HTML data with its base URL and encoding.
	 */
	public static class WebViewParam {
		public String mUrl;
		public String mData;
		public String mBaseUrl;
		public String mTITLE;
		public String mKEY;
		public String mEncoding;
		public int mCacheMode;
		public boolean mEnableJs;
		public boolean mIsPortrait;
		public boolean mNeedAd;
		public boolean mIsCommentable;
		public boolean mZoom;
		public boolean mPlugins;
		public boolean mAllowFileAccess;
		public boolean mFullScreen;
		public boolean mBlockImage;
	}

	private View mProgress;

	public AbsWebView(Context context) {
		super(context);
	}

	public AbsWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void init(View progress) {
		mProgress = progress;
		setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				showProgress(false);
			}
		});
		setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				showProgress(newProgress < 100);
			}
		});
	}

	public void loadUrlProcess(String url) {
		showProgress(true);
		loadUrl(url);
	}

	private void showProgress(boolean show) {
		if (mProgress != null) {
			mProgress.setVisibility(show ? View.VISIBLE : View.GONE);
		}
	}
}
