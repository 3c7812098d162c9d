/*
 * News screen with four fixed categories, each passed to the base as a one-element filter array
 * together with matching tab titles. getAllNewsMgr maps a category name to the news manager that
 * supplies it, and search-based managers are built from the game search key for a term.
 */
package com.velvono.base.fragment;

import android.support.v4.app.Fragment;

import com.velvono.abs.news.NewsDKMgr;
import com.velvono.abs.news.NewsFavourMgr;
import com.velvono.abs.news.NewsMgr;
import com.velvono.abs.news.NewsToutiao;
import com.velvono.abs.news.NewsTuwan;
import com.velvono.common.utils.Configure;

import java.util.Vector;

public class MainNewsFragment extends BaseMainNewsFragment {
    static Vector<String[]> getFilters() {
        Vector<String[]> result = new Vector<String[]>();
        result.add(new String[]{"综合攻略"});
        result.add(new String[]{"最新攻略"});
        result.add(new String[]{"精品攻略"});
        result.add(new String[]{"符文攻略"});
        return result;
    }

    public MainNewsFragment() {
        super(getFilters(), new String[]{"综合攻略", "最新攻略", "精品攻略", "符文攻略"});
    }

    @Override
    protected Fragment getFragment(int position) {
        return super.getFragment(position);
    }

    @Override
    protected NewsMgr getAllNewsMgr(String filter) {
        NewsMgr mgr;
        // "收藏" loads the saved favourites instead of a feed.
        if (filter.equals("收藏"))
            mgr = new NewsFavourMgr(getActivity());
        else if (filter.equals("精品攻略"))
            mgr = new NewsDKMgr(filter, "");
        else if ("综合攻略;".contains(filter + ";")) {

            // Reached when filter + ";" is a substring of "综合攻略;", so "综合攻略" matches here, and so
            // does "", because ";" is contained.
            mgr = new NewsTuwan(filter, null);

        } else if (filter.equals("最新攻略"))
            mgr = new NewsToutiao(Configure.getGameSearchKey(getActivity(), "攻略"));
        else if (filter.equals("符文攻略"))
            mgr = new NewsToutiao(Configure.getGameSearchKey(getActivity(), "符文"));
        else
            // 其他分类按名称搜索
            mgr = new NewsToutiao(Configure.getGameSearchKey(getActivity(), filter));
        // Names that match no branch fall through to a search by the name itself.
        return mgr;
    }
}
