/*
 * Extends NewsGridView so that pages come from a NewsMgr set through reload(mgr), falling back to
 * the parent's own load while no manager is set. It also mirrors the loading state onto an
 * optional external view.
 */
package com.velvono.base.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.velvono.abs.news.NewsMgr;
import com.velvono.common.ui.NewsGridView;
import com.velvono.common.ui.NewsInfo;

import java.util.Vector;

/**
 * A news list or picture grid whose pages come from a NewsMgr.
 */
public class MultiNewsListView extends NewsGridView {
	private NewsMgr mNewsMgr;
	private View mLoading;

	public MultiNewsListView(Context context) {
		super(context);
	}

	public MultiNewsListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setLoadingView(View view) {
		mLoading = view;
	}

	@Override
	public void showLoading(boolean show) {
		super.showLoading(show);
		if (mLoading != null) {
			// The external view follows the parent's loading state; when none is set, only the
			// parent shows loading.
			mLoading.setVisibility(show ? View.VISIBLE : View.GONE);
		}
	}

	public void reload(NewsMgr mgr) {
		// The manager is stored before reload() so that the page loads it starts already use it.
		mNewsMgr = mgr;
		reload();
	}

	@Override
	protected Vector<NewsInfo> load(int page) {
		if (mNewsMgr != null) {
			return mNewsMgr.load(page);
		}
		return super.load(page);
	}
}
