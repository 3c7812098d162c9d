/*
 * Share entry for combo tips. selectPerson opens the picker with REQUEST_PICK_PERSON_FOR_SKILL,
 * and when onSelectDone receives that code it looks up the chosen person by the "key" extra, makes
 * that person's skills selectable and opens the publish screen. The share title is the person's
 * name plus a fixed suffix.
 */
package com.velvono.base.fragment.strategy;

import android.app.Activity;
import android.content.Intent;

import com.velvono.abs.AbsPerson;
import com.velvono.abs.AbsPersonMgr;
import com.velvono.base.fragment.UMShareFragment;
import com.velvono.common.wallpapers.ItemPublishActivity;
import com.velvono.common.wallpapers.ItemSelectActivity;

public class ShareAbilityFragment extends UMShareFragment {

    public ShareAbilityFragment(Activity act, AbsPersonMgr mgr, String[] selectTitles, int[] selectCounts) {
        mMgr = mgr;
        btnText = "分享连招心得";
        mSelectTitles = selectTitles;
        mSelectCounts = selectCounts;
        mActivity = act;
    }

    @Override
    public ItemPublishActivity.GlobeUMInfo getGlobeInfo(AbsPerson person) {
        // The share key is per person and comes from mMgr; the title is the person's name followed
        // by the combo suffix.
        return new ItemPublishActivity.GlobeUMInfo(mMgr.getUMKey(person), person.mName + "连招");
    }

    public void selectPerson(AbsPersonMgr mgr) {
        mSelectMgr = mgr;
        // The request code must match the check in onSelectDone.
        ItemSelectActivity.view(mActivity, mgr, REQUEST_PICK_PERSON_FOR_SKILL);
    }

    public void onSelectDone(Activity act, Intent data, int requestCode) {
        if (data != null && requestCode == REQUEST_PICK_PERSON_FOR_SKILL) {
            // mSelectMgr is set by selectPerson, so the lookup only works after that call; a null
            // intent or another request code is ignored.
            AbsPerson p = mSelectMgr.getByKey(data.getStringExtra("key"));
            // Skills are made selectable before publishing so the publish screen offers them.
            mMgr.setSelectable(p.getSkillToPick());
            viewPublishActivity(p);
        }
    }

    @Override
    public String getUMKey() {
        return mMgr.getGlobeShareKey();
    }

}
