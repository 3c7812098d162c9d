/*
 * Share entry for item builds, with the same flow as the other pick-then-publish share fragments.
 * selectPerson opens the picker with REQUEST_PICK_PERSON_FOR_ITEM, and onSelectDone resolves the
 * chosen person by the "key" extra from the manager given to selectPerson and opens the publish
 * screen. The share title is the person's name with a build suffix.
 */
package com.velvono.base.fragment.strategy;

import android.app.Activity;
import android.content.Intent;

import com.velvono.abs.AbsPerson;
import com.velvono.abs.AbsPersonMgr;
import com.velvono.base.fragment.UMShareFragment;
import com.velvono.common.wallpapers.ItemPublishActivity;
import com.velvono.common.wallpapers.ItemSelectActivity;

public class ShareItemFragment extends UMShareFragment {

    public ShareItemFragment(
            Activity act, AbsPersonMgr mgr, String[] selectTitles,
            int[] selectCounts) {
        mMgr = mgr;
        btnText = "创建出装方案";
        mSelectTitles = selectTitles;
        mSelectCounts = selectCounts;
        mActivity = act;
    }

    @Override
    public ItemPublishActivity.GlobeUMInfo getGlobeInfo(AbsPerson person) {
        // The key comes from mMgr per person; the title is the name followed by the build suffix.
        return new ItemPublishActivity.GlobeUMInfo(mMgr.getUMKey(person),
                person.mName + "出装");
    }

    public void selectPerson(AbsPersonMgr mgr) {
        mSelectMgr = mgr;
        // The request code must match the check in onSelectDone; the other share fragments use
        // their own.
        ItemSelectActivity.view(mActivity, mgr, REQUEST_PICK_PERSON_FOR_ITEM);
    }

    public void onSelectDone(Activity act, Intent data, int requestCode) {
        if (data != null && requestCode == REQUEST_PICK_PERSON_FOR_ITEM) {
            // Uses the manager remembered by selectPerson, not mMgr, to resolve the key.
            AbsPerson p = mSelectMgr.getByKey(data.getStringExtra("key"));
            viewPublishActivity(p);
        }
    }

    @Override
    public String getUMKey() {
        // Shared key from mMgr, not tied to a person.
        return mMgr.getGlobeShareKey();
    }

}
