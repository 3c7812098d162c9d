/*
 * Shows groups of news managers as pages of a ViewPager, with a row of title views for switching
 * between groups. Callers register groups with addGroup, building each list with addMgr, before
 * initViews runs. initTitles then makes the first group the active list mNewsMgr and binds one
 * title view per group, and the base initViews attaches the adapter and refreshes. Clicking a
 * title swaps mNewsMgr and calls refresh, and every adapter method reads whichever list is active
 * at that moment.
 */
package com.velvono.base.fragment.strategy;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvono.abs.news.NewsMgr;
import com.velvono.common.R;
import com.velvono.common.utils.Utils;

import java.util.Vector;

public class BaseNewsMgrViewPagerFragment extends BaseViewPagerFragment {
    /**
     * Ordered groups: group i is bound to title child i, and group 0 is the one shown first.
     */
    Vector<GroupInfo> mGroupInfos = new Vector<GroupInfo>();
    /**
     * Active page list that every SectionsPagerAdapter method reads; it stays unset until
     * initTitles finds at least one group.
     */
    private Vector<NewsMgr> mNewsMgr;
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
        // Must run before super.initViews, because the base sets the adapter and refreshes, and
        // those steps query getCount on mNewsMgr.
        initTitles();
        super.initViews();
    }


    @Override
    protected FragmentPagerAdapter getPagerAdapter() {
        // Built once and reused, so refresh hands the same adapter back to the pager each time.
        if (mSectionsPagerAdapter == null) {
            mSectionsPagerAdapter = new SectionsPagerAdapter(getFragmentManager());
        }
        return mSectionsPagerAdapter;
    }


    // 重新加载View
    @Override
    protected void reInitView() {
        // Rebinds titles first because the group list may have changed through removeGroupInfo or
        // addGroup; nothing happens before initViews has created the pager.
        if (mViewPager != null) {
            initTitles();
            refresh();
        }
    }

    public void addGroup(Vector<NewsMgr> mgrs, String title) {
        mGroupInfos.add(new GroupInfo(mgrs, title));
    }

    private void initTitles() {
        mContainTitles = (ViewGroup) findViewById(R.id.contain_title);
        if (mGroupInfos.size() == 0) {
            return;
        } else {
            mNewsMgr = mGroupInfos.get(0).mMgrs;
        }

        // Passes true when there is a single group, since one group needs no switcher.
        Utils.setGone(mContainTitles, mGroupInfos.size() <= 1);
        int size = mGroupInfos.size();
        // Iterates over the title children that exist in the layout: children past the group count
        // are passed true for gone, and groups past the child count get no title. Child 0 starts
        // disabled to mark it as selected, matching mNewsMgr = group 0. Each child must be a
        // TextView for the cast.
        for (int i = 0; i < mContainTitles.getChildCount(); i++) {
            final TextView child = (TextView) mContainTitles.getChildAt(i);
            child.setEnabled(true);
            if (i == 0) {
                child.setEnabled(false);
            }
            Utils.setGone(child, i >= size);
            if (i < size) {
                GroupInfo info = mGroupInfos.get(i);
                child.setText(info.mTitle);
                // The tag carries the GroupInfo, so the listener reads the clicked view's group
                // instead of the loop index.
                child.setTag(info);
                child.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Switches the active list and refreshes, which resets to page 0. It then
                        // re-enables every title and disables the clicked one to mark the
                        // selection.
                        mNewsMgr = ((GroupInfo) v.getTag()).mMgrs;
                        refresh();
                        for (int i = 0; i < mContainTitles.getChildCount(); i++) {
                            mContainTitles.getChildAt(i).setEnabled(true);
                        }
                        v.setEnabled(false);
                    }
                });
            }
        }

    }

    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * The id comes from the NewsMgr rather than the position, so FragmentPagerAdapter's cached
         * fragments for one group are not reused for another group at the same position.
         */
        public long getItemId(int position) {
            return mNewsMgr.get(position).hashCode();
        }

        @Override
        public Fragment getItem(int position) {
            return PlaceholderFragment.newInstance(mNewsMgr.get(position));
        }

        @Override
        public int getCount() {
            return mNewsMgr.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mNewsMgr.get(position).mTitle;
        }

    }

    /**
     * Only clears the list; the titles and mNewsMgr stay as they are until reInitView or initViews
     * runs again.
     */
    public void removeGroupInfo() {
        mGroupInfos.removeAllElements();
    }

    private class GroupInfo {
        Vector<NewsMgr> mMgrs;
        String mTitle;

        public GroupInfo(Vector<NewsMgr> mgrs, String title) {
            mMgrs = mgrs;
            mTitle = title;
        }
    }

    /**
     * Tags the manager with its type and title, then appends it. PlaceholderFragment.newInstance
     * reads mNewsType to pick the page kind.
     */
    protected void addMgr(Vector<NewsMgr> mgrs, NewsMgr mgr, String title, int newstype) {
        mgr.mNewsType = newstype;
        mgrs.add(mgr);
        mgr.mTitle = title;
    }
}
