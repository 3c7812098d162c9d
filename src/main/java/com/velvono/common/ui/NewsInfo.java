package com.velvono.common.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.View;

import com.velvono.common.ad.ADMgr;
import com.velvono.common.wallpapers.WebViewActivity;

import org.json.JSONObject;

/**
 * One entry of a news, picture, comment or ad list. The type tag tells the lists how to draw and
 * open it.
 */
public class NewsInfo {
	public Object mObject;
	public String mIcon;
	public String mName;
	public String mDes;
	public String mTime;
	public String mBtnDes = "";
	public String mKey;
	public String mOriginName;
	public String mPortraitURL;
	public String mVideoUrl;
	public String mHtml;
	public String mHtmlHeader;
	public String mHtmlDetailID;
	public String mHtmlDetailUrl;
	public boolean mIsIgnore = false;
	public JSONObject mJsonObject;
	public View mView;
	public float mCompareFloat;
	public Bitmap mAvatar;

	private String mType = "";
	private ADMgr mADMgr;

	public NewsInfo() {
	}

	public NewsInfo(JSONObject jobj) {
		mJsonObject = jobj;
	}

	public void setType(String type) {
		mType = type == null ? "" : type;
	}

	public String getType() {
		return mType;
	}

	public boolean isType(String type) {
		return mType.equals(type);
	}

	public boolean hasVideo() {
		return mVideoUrl != null && mVideoUrl.length() > 0;
	}

	public CharSequence getShowName() {
		return html(mName);
	}

	public CharSequence getShowDes() {
		return html(mDes);
	}

	public CharSequence getShowBtnDes() {
		return html(mBtnDes);
	}

	public CharSequence getShowTime() {
		return html(mTime);
	}

	private static CharSequence html(String s) {
		return s == null ? "" : Html.fromHtml(s);
	}

	/**
	 * Opens the detail page in the in-app browser; an item without a detail url does nothing.
	 */
	public void viewDetail(Context ctx) {
		if (mHtmlDetailUrl != null && mHtmlDetailUrl.length() > 0) {
			WebViewActivity.startActivityNromal(ctx, mHtmlDetailUrl, true);
		}
	}

	public void setADMgr(ADMgr mgr) {
		mADMgr = mgr;
	}

	public void onNativeExposured(Object obj, View view) {
		if (mADMgr != null) {
			mADMgr.onNativeExposured(obj, view);
		}
	}

	/**
	 * Hands a tap on a native ad to the manager that supplied it; false when there is none.
	 */
	public boolean onClickNativeAD(View view) {
		return mADMgr != null && mADMgr.onClickNativeAD(this, view);
	}
}
