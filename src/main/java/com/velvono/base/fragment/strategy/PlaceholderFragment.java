/*
 * Builds the page fragment for one NewsMgr and chooses its kind by mNewsType. Type 2 gives a video
 * fragment that always shows the parser's name, type 1 gives a two-column picture grid, and any
 * other value uses the default list. Both anonymous subclasses capture mgr and serve only that
 * manager.
 */
package com.velvono.base.fragment.strategy;

import android.support.v4.app.Fragment;

import com.velvono.abs.news.NewsMgr;
import com.velvono.base.fragment.BaseNewsFavFragment;
import com.velvono.base.fragment.BaseVideoFragment;
import com.velvono.base.ui.MultiNewsListView;
import com.velvono.common.R;

public class PlaceholderFragment extends Fragment {
    private static final String ARG_SECTION_NUMBER = "section_info";
    int mSectionNumber = -1;

    public static Fragment newInstance(final NewsMgr mgr) {
        Fragment fragment;
        // type 2: video list, type 1: picture grid
        if (mgr.mNewsType == 2) {
            fragment = new BaseVideoFragment() {
                @Override
                protected void initDataList() {
                    super.initDataList();
                }

                @Override
                public void showDatas(String filter) {
                    // Ignores the requested filter: it clears mSearchPre and always passes this
                    // manager's parser name.
                    mSearchPre = "";
                    super.showDatas(mgr.mNewsParse.mName);
                }
            };
        } else
            fragment = new BaseNewsFavFragment(null) {
                @Override
                protected void initDataList() {
                    if (mgr.mNewsType == 1) {
                        // Type 1 replaces the default list with a picture grid of 2 columns that
                        // uses this fragment's loading view.
                        mStrategyList = (MultiNewsListView) findDataList(R.id.list_strategy);
                        mStrategyList.initPictureView(0, getActivity(), null);
                        mStrategyList.setNumColumns(2);
                        mStrategyList.setLoadingView(getLoadingView());
                    } else
                        super.initDataList();
                }

                @Override
                protected NewsMgr getNewsMgr(String name) {
                    // Returns the captured manager for any name, so the fragment lists only this
                    // page's data.
                    return mgr;
                }
            };

        return fragment;
    }

}
