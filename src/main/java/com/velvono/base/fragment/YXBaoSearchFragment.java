/*
 * News search fragment whose manager, for each filter name, loads results for a game-specific
 * search key built from that name.
 */
package com.velvono.base.fragment;

import com.velvono.abs.news.NewsMgr;
import com.velvono.abs.news.NewsToutiao;
import com.velvono.common.utils.Configure;

public class YXBaoSearchFragment extends BaseNewsFavFragment {

	public YXBaoSearchFragment(String[] filters) {
		super(filters);
	}
	
	@Override
	protected NewsMgr getNewsMgr(String name) {
		return new NewsToutiao(Configure.getGameSearchKey(mThis, name));
	}
}
