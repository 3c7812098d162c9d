/*
 * Supplies the paged child fragments of a main news screen. Each page is a NewsFragment built from
 * the filter array at the same index, and each asks the subclass's getAllNewsMgr for its manager.
 */
package com.velvono.base.fragment;

import android.support.v4.app.Fragment;

import com.velvono.abs.news.NewsMgr;

import java.util.Vector;

public abstract class BaseMainNewsFragment extends BaseMainFragment {
	protected BaseNewsFragment  mFavFragmet ;
	protected BaseNewsFragment  mFavFragmet4 ;
	private BaseNewsFragment mNewsFragmet;
	private BaseNewsFragment mSrategyFragmet;
	private Vector<String[]> mFragmentFilters;

	public BaseMainNewsFragment(Vector<String[]> fragmentFilters,
			String[] titles) {
		mFragmentFilters = fragmentFilters;
		mTitles = titles;
	}

	public class NewsFragment extends BaseNewsFavFragment {
		public NewsFragment(String[] filters) {
			super(filters);
		}

		@Override
		protected NewsMgr getNewsMgr(String filterKey) {
			return getAllNewsMgr(filterKey);
		}
	}

	protected abstract NewsMgr getAllNewsMgr(String filterKey);

	@Override
	protected Fragment getFragment(int position) {
		// Vector.get throws for a position past the end of the filter list, so the list needs at
		// least as many entries as the pages requested.
		String[] filters = mFragmentFilters.get(position);
		if (position == 0) {
			mSrategyFragmet = new NewsFragment(filters);

			return mSrategyFragmet;
		} else if (position == 1) {
			mNewsFragmet = new NewsFragment(filters);
			return mNewsFragmet;

		} else if (position == 2) {
		    mFavFragmet = new NewsFragment(filters);
		    return  mFavFragmet;
		} else if (position == 3) {
		    mFavFragmet4 =  new NewsFragment(filters);
		    return mFavFragmet4;
		}
		// Positions above 3 get no fragment.
		return null;
	}
}
