/*
 * Share entry for rune setups. selectPerson opens the picker with REQUEST_PICK_PERSON_FOR_RUNE,
 * and onSelectDone does not publish; it hands the chosen person's key to the static mRunnable in a
 * Bundle. viewPublishActivity applies mTopicKey to the manager before the base publish flow.
 * setTitleInfo replaces the picker titles and counts after construction.
 */
package com.velvono.base.fragment.strategy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.velvono.abs.AbsPerson;
import com.velvono.abs.AbsPersonMgr;
import com.velvono.abs.data.AbsPersonInfo;
import com.velvono.base.fragment.UMShareFragment;
import com.velvono.common.utils.RunnableBundle;
import com.velvono.common.wallpapers.ItemPublishActivity;
import com.velvono.common.wallpapers.ItemSelectActivity;

public class ShareRuneFragment extends UMShareFragment {
    /**
     * Static, so one callback is shared by every instance, and the last assignment receives all
     * rune selections.
     */
    public static RunnableBundle mRunnable;
    private String mTopicKey = "";

    public ShareRuneFragment(Activity act, AbsPersonMgr mgr, String[] selectTitles, int[] selectCounts) {
        mMgr = mgr;
        btnText = "符文搭配";
        mSelectTitles = selectTitles;
        mSelectCounts = selectCounts;
        mActivity = act;
    }

    @Override
    public ItemPublishActivity.GlobeUMInfo getGlobeInfo(AbsPerson person) {
        return new ItemPublishActivity.GlobeUMInfo(mMgr.getUMKey(person), person.mName);
    }

    /**
     * Replaces the arrays given to the constructor.
     */
    public void setTitleInfo(String[] selectTitles, int[] selectCounts) {
        mSelectTitles = selectTitles;
        mSelectCounts = selectCounts;
    }

    @Override
    public void viewPublishActivity(AbsPerson p) {
        // The topic key goes on the manager before the base opens the publish screen.
        mMgr.setTopicKey(mTopicKey);
        super.viewPublishActivity(p);
    }

    public void onSelectDone(Activity act, Intent data, int requestCode) {
        // The request code must match selectPerson; with no callback set, the selection is dropped.
        if (data != null && requestCode == REQUEST_PICK_PERSON_FOR_RUNE) {
            // The manager given to selectPerson must return AbsPersonInfo objects for this cast.
            AbsPersonInfo p = (AbsPersonInfo) mSelectMgr.getByKey(data.getStringExtra("key"));
            if (mRunnable != null) {
                Bundle b = new Bundle();
                // Only the person's key is passed on, under "key".
                b.putString("key", p.mKey);
                mRunnable.run(b);
            }
        }
    }

    public void selectPerson(AbsPersonMgr mgr) {
        mSelectMgr = mgr;
        // The manager is remembered so onSelectDone can resolve the returned key.
        ItemSelectActivity.view(mActivity, mgr, REQUEST_PICK_PERSON_FOR_RUNE);
    }

    @Override
    public String getUMKey() {
        return mMgr.getGlobeShareKey();
    }

}
