/*
 * Adds a compute button to the equipment simulation screen. On a click, after the base handling,
 * it requires at least six items in the last chosen group and shows a toast if there are fewer.
 * Otherwise it stores the equipment key on the person and opens the detail screen with those items
 * and the group title.
 */
package com.velvono.base.fragment;

import android.view.View;

import com.velvono.abs.AbsPersonMgr;
import com.velvono.common.utils.Utils;
import com.velvono.lol.ItemsGroupDetailActivity;
import com.velvono.lol.R;
import com.velvono.lol.data.Item;
import com.velvono.lol.data.Person;

import java.util.Vector;

public class LOLEquimentSimulateFragment extends EquimentSimulateFragment {

    public LOLEquimentSimulateFragment(AbsPersonMgr mgr, String[] mFiltersStages, int[] mGroupIcons) {
        super(mgr, mFiltersStages, mGroupIcons);
    }

    @Override
    protected void initViews() {
        super.initViews();
        findViewById(R.id.btn_compute).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_compute) {
            // The double cast goes through a raw Vector to view the group as Items.
            Vector<Item> personItems = (Vector<Item>) (Vector) mItemPublishFragment.getLastGroupItem();
            if (personItems.size() < 6) {
                Utils.ToastShow(mThis, "后期神装未选完");
                return;
            }
            ((Person) mPerson).setEqumentKey(mThis);
            ItemsGroupDetailActivity.ViewActivity(mThis, personItems, mItemPublishFragment.getTitle());
        }
    }
}
