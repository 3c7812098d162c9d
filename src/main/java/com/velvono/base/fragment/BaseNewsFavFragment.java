package com.velvono.base.fragment;

import com.velvono.abs.news.NewsFavourMgr;

/**
 * News by filter, plus a "收藏" link that lists the news saved as favourites.
 */
public abstract class BaseNewsFavFragment extends BaseNewsFragment {
	public static final String FAV = "收藏";

	public BaseNewsFavFragment(String[] filters) {
		mLoadFilterKeys = filters;
		mQuickLinkKeys = new String[] { FAV };
	}

	@Override
	protected void onClickQuickLink(String quickLink) {
		super.onClickQuickLink(quickLink);
		if (FAV.equals(quickLink)) {
			mStrategyList.reload(new NewsFavourMgr(getActivity()));
		}
	}
}
