/*
 * Main news tab: the list view sets up its parsers and loading view, the bottom buttons come from
 * its filters, and the first filter loads at start, with a banner ad below.
 */
package com.velvono.lol;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.velvono.abs.AbsMainActivity;
import com.velvono.ui.LOLNewsListView;

public class LOLNewsActivity extends AbsMainActivity implements
		View.OnClickListener {

	LOLNewsListView mNewsList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_news);
		mNewsList = (LOLNewsListView) findViewById(R.id.list_news);
		mNewsList.initParsers();
		mNewsList.initNewsView(R.id.view_loading, mThis,
				mNewsList.getNewsParser());
		initView();
		initBottomBtn(mNewsList.mNewsFilters);
		mNewsList.reload(mNewsList.mNewsFilters[0]);
		needAd = false;
		mADmgr.addBanner((ViewGroup) findViewById(R.id.contain_ad));

	}

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void initMainMap() {

	}

	@Override
	protected void onClickKey(int bottomIndex, String bottomKey) {
		// bottomIndex indexes the same mNewsFilters array the bottom buttons were built from.
		mNewsList.reload(mNewsList.mNewsFilters[bottomIndex]);
	}

}
