package com.velvono.base.fragment;

import com.velvono.abs.news.NewsMgr;
import com.velvono.base.ui.MultiNewsListView;
import com.velvono.common.R;

/**
 * Filter panel over a news list: each filter shows the news of the NewsMgr getNewsMgr gives.
 */
public abstract class BaseNewsFragment extends FilterFragment {
	protected MultiNewsListView mStrategyList;

	protected abstract NewsMgr getNewsMgr(String filter);

	@Override
	protected void initDataList() {
		mStrategyList = (MultiNewsListView) findDataList(R.id.list_strategy);
		mStrategyList.initNewsView(0, getActivity(), null);
		mStrategyList.setLoadingView(getLoadingView());
	}

	@Override
	public void showDatas(String filter) {
		mSelectedFilter = filter;
		mStrategyList.reload(getNewsMgr(filter));
	}

	@Override
	protected String getTitle(String orgFilter, String filter) {
		return orgFilter;
	}
}
