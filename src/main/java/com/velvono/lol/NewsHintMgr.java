/*
 * Keeps a "new content" badge on a menu view by comparing a remote value for mKey with the value
 * last saved locally under the same key. handleUM or handleNew marks the view new when the two
 * differ. onClickNew saves the remote value and restores the normal background, so the badge stays
 * off until the remote value changes again. Subclasses supply handle.
 */
package com.velvono.lol;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.velvono.common.umeng.UMengUtil;
import com.velvono.common.utils.ConfigHelper;

public abstract class NewsHintMgr {
	protected String mKey;
	public boolean mHasNews = false;
	protected View mView;
	boolean isDisnew = false;
	String mValueRemote = null;

	public void handleUM(Activity mThis) {
		// With the default of 1, a fresh install that has no saved value still shows the badge.
		String valueRemote = UMengUtil.loadUmConfigure(mThis, mKey, "1");
		handleNew(valueRemote, mThis);
	}

	public NewsHintMgr(View view, String key) {
		mView = view;
		mKey = key;
	}

	protected void disNormal() {
		mView.setBackgroundResource(R.drawable.menu_bg_selector);
	}

	protected void disNew() {
		mView.setBackgroundResource(R.drawable.menu_bg_new);
		isDisnew = true;
		mHasNews = true;
	}

	protected void saveValue(String value, Context ctx) {
		if (value != null) {
			ConfigHelper.GetInstance(ctx).saveKey(mKey, value);
			ConfigHelper.GetInstance(ctx).commit();
		}
	}

	public void handleNew(String valueRemote, Context ctx) {
		if (valueRemote == null || valueRemote.length() == 0) {
			return;
		}
		String valueLocal = ConfigHelper.GetInstance(ctx).loadKey(mKey);
		if (valueLocal == null || !valueLocal.equals(valueRemote)) {
			disNew();
			mValueRemote = valueRemote;
		}
	}

	public void onClickNew(Context ctx) {
		if (isDisnew) {
			saveValue(mValueRemote, ctx);
			disNormal();
			isDisnew = false;
		}
	}

	public abstract void handle();

}
