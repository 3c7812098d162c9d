/*
 * Main picture tab: the album grid sets up its parsers and loading view, bottom buttons come from
 * its filters, and each filter maps to a NewsParser that the grid reloads, starting with the
 * first.
 */
package com.velvono.lol;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.velvono.abs.AbsMainActivity;
import com.velvono.common.ui.NewsParser;
import com.velvono.ui.LOLAlbumGridView;

public class LOLPictureActivity extends AbsMainActivity implements
		View.OnClickListener {

	LOLAlbumGridView mGridPicture;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_pictures);
		mGridPicture = (LOLAlbumGridView) findViewById(R.id.grid_pictures);
		mGridPicture.initParsers();
		mGridPicture.initPictureView(R.id.view_loading, mThis,
				mGridPicture.getNewsParser());
		initView();
		initBottomBtn(mGridPicture.mNewsFilters);
		NewsParser np = mGridPicture
				.getNewsParser(mGridPicture.mNewsFilters[0]);
		mGridPicture.reload(np);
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
		// bottomIndex indexes the filter array the buttons were built from; the chosen filter's
		// parser drives the reload.
		NewsParser np = mGridPicture
				.getNewsParser(mGridPicture.mNewsFilters[bottomIndex]);
		mGridPicture.reload(np);
	}

}
