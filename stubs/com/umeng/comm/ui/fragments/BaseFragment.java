// Stand-in for the Umeng community SDK's fragment base: inflates getFragmentLayout() into mRootView, then calls initWidgets().
package com.umeng.comm.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.comm.core.utils.ResFinder;

public abstract class BaseFragment<T, P> extends Fragment {

	protected View mRootView;

	protected abstract int getFragmentLayout();

	protected void initWidgets() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ResFinder.init(getActivity());
		mRootView = inflater.inflate(getFragmentLayout(), container, false);
		initWidgets();
		// pages are named after their pager's id in the one shared manager, so each pager gets its own
		View pager = mRootView.findViewById(ResFinder.getId("viewPager"));
		if (pager != null) {
			pager.setId(View.generateViewId());
		}
		return mRootView;
	}

	public View findViewById(int id) {
		return mRootView.findViewById(id);
	}

	/**
	 * The support library on the classpath (r7) has no child fragment manager, so pages go to the
	 * hosting activity's manager.
	 */
	public FragmentManager getChildFragmentManager() {
		return getFragmentManager();
	}
}
