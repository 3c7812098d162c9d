/*
 * Share entry for finding teammates, built on ShareStrategyFragment. The constructor reads the
 * find-friend topic key from configuration and uses it as the topic id. viewPublishActivity
 * applies that key to the manager and opens the publish screen with a fixed Person and a JSON
 * extra holding a configurable title. initWidgets turns the topic detail view into a region picker
 * that starts a search.
 */
package com.velvono.base.fragment.strategy;

import android.app.Activity;
import android.view.View;

import com.velvono.abs.AbsPerson;
import com.velvono.abs.AbsPersonMgr;
import com.velvono.abs.data.Person;
import com.velvono.base.fragment.ChatMainFragment;
import com.velvono.base.fragment.ItemPublishFragment;
import com.velvono.base.fragment.ShareStrategyFragment;
import com.velvono.common.umeng.UMengSnsUtil;
import com.velvono.common.umeng.UMengUtil;
import com.velvono.common.utils.Configure;
import com.velvono.common.utils.JsonUtils;
import com.velvono.common.utils.StyleUtil;
import com.velvono.common.wallpapers.GridSelectActivity;
import com.velvono.common.wallpapers.ItemPublishActivity;

import org.json.JSONObject;

public class SharePlayWithFragment extends ShareStrategyFragment {

    private String mTopicKey = "";

    public SharePlayWithFragment(Activity act, AbsPersonMgr mgr, String[] selectTitles, int[] selectCounts) {
        super(mgr);

        // The same key is kept in mTopicKey for publishing and set as mTopic.id for the topic.
        mTopicKey = Configure.getFindFriendKey(act);
        mTopic.id = mTopicKey;
        mBtnText = ChatMainFragment.TAB_TOPIC_MAKE_FRIEND;
        mSelectTitles = selectTitles;
        mSelectCounts = selectCounts;
        mActivity = act;
    }


    public ItemPublishActivity.GlobeUMInfo getGlobeInfo(AbsPerson person) {
        // The share key is fixed and does not depend on the person; the title is just the name.
        return new ItemPublishActivity.GlobeUMInfo("globe_share_team", person.mName);
    }

    @Override
    public void viewPublishActivity(AbsPerson p) {
        // The extra JSON carries only a "title" field.
        JSONObject jobj = new JSONObject();
        // The topic key is set on the manager before the publish screen opens, so the post goes
        // under the find-friend topic.
        mMgr.setTopicKey(mTopicKey);
        JsonUtils.replace(jobj, "title",
                UMengUtil.loadUmConfigure(getActivity().getApplicationContext(), "find_friend_title",
                        "经常组队玩的加我吧"));
        // The picked person p is not used; the publish screen always gets a new fixed Person.
        ItemPublishActivity.view(mActivity, mMgr, new Person("开黑"), mSelectCounts, mSelectTitles, mHandler, jobj.toString());
    }

    @Override
    protected void initWidgets() {
        super.initWidgets();

        mTopicDetail.setText("游戏大区");
        mTopicDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ItemPublishFragment.showSelect("游戏大区", new GridSelectActivity.onDoneListener() {
                    @Override
                    public void onDone(String value, int index) {
                        // Searches only when index is zero or more. The query is the region label
                        // followed by the chosen value with its blanks removed.
                        if (index >= 0) {
                            UMengSnsUtil.instance().viewSearch("游戏大区" + StyleUtil.removeAllBlank(value));
                        }
                    }
                }, getActivity());
            }
        });
    }
}
