/*
 * Opens a news screen for a caller-supplied NewsMgr as a list or a two-column picture grid. view
 * keeps the manager in a static field and sends only the layout type in the Intent. onCreate then
 * builds an anonymous BaseNewsFragment whose data list and manager come from those two values.
 */
package com.velvono.base.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velvono.abs.AbsActivity;
import com.velvono.abs.news.NewsMgr;
import com.velvono.base.fragment.BaseNewsFragment;
import com.velvono.base.ui.MultiNewsListView;
import com.velvono.common.R;

public class NewsListActivity extends AbsActivity {
	public static final int TYPE_GRID = 1;
	public static final int TYPE_LIST = 2;
	private static NewsMgr mMgr;

	/**
	 * Defaults to the list layout.
	 */
	public static void view(Context ctx, NewsMgr mgr) {
		view(ctx, mgr, TYPE_LIST);
	}

	public static void view(Context ctx, NewsMgr mgr, int viewType) {
		// A later view call replaces this manager for every screen created afterwards.
		mMgr = mgr;
		Intent intent = new Intent(ctx, NewsListActivity.class);
		intent.putExtra("view_type", viewType);
		ctx.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This is null if view has not run in this process, and the screen then closes at once.
		if (mMgr == null) {
			finish();
			return;
		}
		final int viewType = getIntent().getIntExtra("view_type",
				TYPE_LIST);
		setContentView(R.layout.abs_fragment);
		BaseNewsFragment f = new BaseNewsFragment() {
			@Override
			protected void initDataList() {
				mStrategyList = (MultiNewsListView) findDataList(R.id.list_strategy);
				// A view type other than these two gets neither init call, only the loading view.
				if (viewType == TYPE_LIST) {
					mStrategyList.initNewsView(0, getActivity(), null);
				}
				if (viewType == TYPE_GRID) {
					mStrategyList.setNumColumns(2);
					mStrategyList.initPictureView(0, getActivity(), null);
				}
				mStrategyList.setLoadingView(getLoadingView());
			}

			@Override
			protected NewsMgr getNewsMgr(String filter) {
				return mMgr;
			}
			
			{
				mSearchHint = null;
			}
		};
		addFragment(R.id.contain_fragment, f);
	}
}
