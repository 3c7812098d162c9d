/*
 * Shows a grid of videos for the current filter, with a quick link to cached videos and a search
 * box that opens a video search screen. showDatas first lets a lazily built VideoUMConfigure fill
 * the grid. When that returns false, it falls back to a search query built from mSearchPre and the
 * filter.
 */
package com.velvono.base.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.velvono.abs.AbsPerson;
import com.velvono.common.R;
import com.velvono.common.utils.RunnableBundle;
import com.velvono.video.CachedActivity;
import com.velvono.video.VideoGridActivity;
import com.velvono.video.ui.VideoGridView;
import com.velvono.video.ui.VideoUMConfigure;

public class BaseVideoFragment extends FilterFragment {

	public String mUserList;
	public String mSearchPre;
	protected static String mVideoChannel;
	private VideoUMConfigure mVideoConfigure;
	public String mShowList;
	VideoGridView mStrategyList;

	public BaseVideoFragment() {
		mQuickLinkKeys = new String[] { "缓存视频" };
	}

	@Override
	protected void onClickQuickLink(String quickLink) {
		super.onClickQuickLink(quickLink);
		if (quickLink.equals("缓存视频")) {
			Intent intent = new Intent(getActivity(), CachedActivity.class);
			startActivity(intent);
		}
	}

	public static void setVideoChannel(String channel) {
		mVideoChannel = channel;
	}

	/**
	 * Built once per fragment from the static channel, so setVideoChannel must run before the
	 * first call to take effect here. initShowList also runs only on this first call.
	 */
	protected VideoUMConfigure getVideoConfigure() {
		if (mVideoConfigure == null) {
			mVideoConfigure = new VideoUMConfigure(mThis, mVideoChannel);
			VideoUMConfigure.initShowList(mThis, mShowList);
		}
		return mVideoConfigure;
	}

	protected void showShows() {
	}

	protected void showUsers() {
	}

	@Override
	protected String getTitle(String key, String filter) {
		return "";
	}

	@Override
	public void showDatas(String filter) {
		boolean bool = getVideoConfigure().loadByConfigure(mStrategyList,
				getActivity(), 0, filter);
		if (!bool) {
			// The one literal filter value searches mSearchPre alone. Any other filter f gives
			// mSearchPre, a space, then AbsPerson.FormatFilter(f).
			String search = filter.equals("新闻") ? mSearchPre : mSearchPre + " "
					+ AbsPerson.FormatFilter(filter);
			mStrategyList.initView(0, getActivity(), "get_search_video", search, null);
			mStrategyList.reload();
		}
	}

	@Override
	protected void initDataList() {
		mStrategyList = (VideoGridView) findDataList(R.id.list_video);
		mStrategyList.setLoadingView(getLoadingView());
	}

	@Override
	protected void initSearch() {
		super.initSearch();
		initSearch(null, new RunnableBundle() {
			@Override
			public void run(Bundle p1) {
				String content = p1.getString("search");
				VideoGridActivity.view(getActivity(), "get_search_video", content, null);
			}
		});
	}

}
