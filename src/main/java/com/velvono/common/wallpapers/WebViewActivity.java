/*
 * Opens a web page or an HTML string in an AbsWebView set up from a WebViewParam. The starter
 * methods put the param in the static sParam and start the screen. onCreate reads it back and
 * applies its ad, full-screen, orientation, title, favourite and WebSettings fields. It then loads
 * mUrl or, when that is empty, mData. Back steps through the page history before leaving, and the
 * web view is destroyed with the screen.
 */
package com.velvono.common.wallpapers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.TextView;

import com.velvono.abs.AbsActivity;
import com.velvono.abs.news.NewsFavourMgr;
import com.velvono.common.utils.Utils;
import com.velvono.lol.R;

/**
 * A web screen: loads param.mUrl, or else shows param.mData with its base URL and encoding.
 */
public class WebViewActivity extends AbsActivity {

	/**
	 * Static, so the parameters reach the screen without being put in the Intent.
	 */
	private static AbsWebView.WebViewParam sParam;

	private AbsWebView mWebView;

	public static void startActivity(Context ctx, AbsWebView.WebViewParam param) {
		// Set before the Intent is sent, since onCreate reads sParam and not the Intent; a later
		// call replaces it for screens created afterwards.
		sParam = param;
		Intent i = new Intent(ctx, WebViewActivity.class);
		viewActivity(ctx, i);
	}

	/**
	 * A portrait, zoomable page with the default cache mode and with an ad.
	 */
	public static void startActivityNromal(Context ctx, String url, boolean enableJs) {
		startActivity(ctx, getUrlParam(url, enableJs, true));
	}

	public static void startActivityNoADNromal(Context ctx, String url, boolean enableJs) {
		startActivity(ctx, getUrlParam(url, enableJs, false));
	}

	/**
	 * Shows the page listing the maker's other apps, without an ad.
	 */
	public static void viewMyApps(Activity act, String url) {
		startActivity(act, getUrlParam(url, true, false));
	}

	/**
	 * Opens the URL in whatever browser the device has.
	 */
	public static void ViewInWebBrowser(Context ctx, String url) {
		try {
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			viewActivity(ctx, i);
		} catch (ActivityNotFoundException e) {
			// When starting the view intent throws ActivityNotFoundException, a toast is shown
			// instead.
			Utils.ToastShow(ctx, "没有可用的浏览器");
		}
	}

	/**
	 * Every URL screen built here is portrait, with zoom and LOAD_DEFAULT caching; only JavaScript
	 * and the ad vary.
	 */
	private static AbsWebView.WebViewParam getUrlParam(String url, boolean enableJs, boolean needAd) {
		AbsWebView.WebViewParam p = new AbsWebView.WebViewParam();
		p.mUrl = url;
		p.mEnableJs = enableJs;
		p.mNeedAd = needAd;
		p.mIsPortrait = true;
		p.mZoom = true;
		p.mCacheMode = WebSettings.LOAD_DEFAULT;
		return p;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without a param a blank default one is used; with neither url nor data, nothing is
		// loaded.
		final AbsWebView.WebViewParam p = sParam != null ? sParam : new AbsWebView.WebViewParam();
		needAd = p.mNeedAd;
		if (p.mFullScreen) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		setRequestedOrientation(p.mIsPortrait ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
				: ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		setContentView(R.layout.webview_activity);

		TextView title = (TextView) findViewById(R.id.txt_title);
		if (p.mTITLE != null && p.mTITLE.length() > 0) {
			title.setText(p.mTITLE);
		} else {
			title.setVisibility(View.GONE);
		}
		View fav = findViewById(R.id.btn_fav);
		// The favourite button appears only when there is a key. The boolean returned by save
		// picks which toast is shown.
		if (p.mKEY != null && p.mKEY.length() > 0) {
			fav.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					boolean saved = new NewsFavourMgr(mThis).save(p.mTITLE, p.mKEY, p.mData);
					Utils.ToastShow(mThis, saved ? "收藏成功" : "已经收藏过了");
				}
			});
		} else {
			fav.setVisibility(View.GONE);
		}
		mWebView = (AbsWebView) findViewById(R.id.webview);
		// init receives the progress view before any load starts.
		mWebView.init(findViewById(R.id.view_process));
		WebSettings s = mWebView.getSettings();
		s.setJavaScriptEnabled(p.mEnableJs);
		s.setCacheMode(p.mCacheMode);
		s.setBuiltInZoomControls(p.mZoom);
		s.setSupportZoom(p.mZoom);
		s.setAllowFileAccess(p.mAllowFileAccess);
		s.setBlockNetworkImage(p.mBlockImage);

		// mUrl wins over mData. Data is shown as text/html with its base URL, in UTF-8 unless
		// mEncoding is set.
		if (p.mUrl != null && p.mUrl.length() > 0) {
			mWebView.loadUrlProcess(p.mUrl);
		} else if (p.mData != null) {
			String encoding = p.mEncoding != null ? p.mEncoding : "UTF-8";
			mWebView.loadDataWithBaseURL(p.mBaseUrl, p.mData, "text/html", encoding, null);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes to the previous page while there is one; only when there is none does it reach
		// the normal handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && mWebView != null && mWebView.canGoBack()) {
			mWebView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		if (mWebView != null) {
			// The web view is destroyed before the activity's own teardown.
			mWebView.destroy();
		}
		super.onDestroy();
	}
}
