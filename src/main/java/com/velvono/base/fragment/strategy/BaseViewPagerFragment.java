/*
 * Abstract fragment hosting a ViewPager with TabPageIndicator tabs, where subclasses supply the
 * adapter through getPagerAdapter. initViews runs from onActivityCreated, looks up the pager and
 * indicator, and calls refresh, which rebinds pager and tabs and returns to the first page.
 */
package com.velvono.base.fragment.strategy;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvono.abs.AbsFragment;
import com.velvono.common.R;
import com.viewpagerindicator.TabPageIndicator;

public abstract class BaseViewPagerFragment extends AbsFragment {
    protected TabPageIndicator mIndicator;
    protected ViewPager mViewPager;
    protected FragmentPagerAdapter mSectionsPagerAdapter;
    private ViewGroup mContainTitles;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.base_viewpager_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    @Override
    protected void initViews() {

        mViewPager = (ViewPager) mThis.findViewById(R.id.view_pager);
        mViewPager.setAdapter(getPagerAdapter());
        mIndicator = (TabPageIndicator) mThis.findViewById(R.id.indicator);
        // refresh uses both mViewPager and mIndicator, so it has to come after both lookups.
        refresh();
    }

    abstract protected FragmentPagerAdapter getPagerAdapter();

    // 重新加载View
    protected void reInitView() {
        // mViewPager is null until initViews has run, so earlier calls do nothing.
        if (mViewPager != null) {
            refresh();
        }
    }

    public void refresh() {
        // Re-setting the adapter makes the pager query it again, and the indicator is then rebound
        // so its tabs are rebuilt. Every refresh, including a group switch, lands on page 0.
        mViewPager.setAdapter(getPagerAdapter());
        getPagerAdapter().notifyDataSetChanged();
        mIndicator.setViewPager(mViewPager);
        mIndicator.notifyDataSetChanged();
        mViewPager.setCurrentItem(0);
    }
}
