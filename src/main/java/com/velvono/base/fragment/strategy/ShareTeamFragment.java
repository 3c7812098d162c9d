/*
 * Share entry for team lineups. The constructor reads the team topic key from configuration.
 * getGlobeInfo pairs an empty share key with the person's name, and publishing is left to the base
 * flow unchanged. setTitleInfo replaces the picker titles and counts after construction.
 */
package com.velvono.base.fragment.strategy;

import android.app.Activity;

import com.velvono.abs.AbsPerson;
import com.velvono.abs.AbsPersonMgr;
import com.velvono.base.fragment.UMShareFragment;
import com.velvono.common.utils.Configure;
import com.velvono.common.wallpapers.ItemPublishActivity;

public class ShareTeamFragment extends UMShareFragment {

    private String mTopicKey = "";

    public ShareTeamFragment(Activity act, AbsPersonMgr mgr, String[] selectTitles, int[] selectCounts) {
        mMgr = mgr;
        mTopicKey = Configure.getTeamKey(act);
        btnText = "设计阵容";
        mSelectTitles = selectTitles;
        mSelectCounts = selectCounts;
        mActivity = act;
    }

    @Override
    public ItemPublishActivity.GlobeUMInfo getGlobeInfo(AbsPerson person) {
        // The share key is empty, so only the person's name identifies the share.
        return new ItemPublishActivity.GlobeUMInfo("", person.mName);
    }

    public void setTitleInfo(String[] selectTitles, int[] selectCounts) {
        mSelectTitles = selectTitles;
        mSelectCounts = selectCounts;
    }

    @Override
    public void viewPublishActivity(AbsPerson p) {
        super.viewPublishActivity(p);
    }

    @Override
    public String getUMKey() {
        // Shared key from mMgr, not tied to a person.
        return mMgr.getGlobeShareKey();
    }

}
