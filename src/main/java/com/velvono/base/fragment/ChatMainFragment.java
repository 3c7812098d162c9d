/*
 * Builds a tabbed community screen whose pages are chosen by tab title. The recommend, follow and
 * topic tabs get fixed feed fragments, and TAB_TOPIC_MAKE_FRIEND reuses a fragment passed in by
 * the caller. Every other tab becomes a topic feed with a post-button label, and two of them take
 * their IDs from Configure. The factory methods fix the tab order and store the caller's fragment
 * statically. The constructor copies the tab names into mTitles, so titles and pages share one
 * index.
 */
package com.velvono.base.fragment;

import android.support.v4.app.Fragment;

import com.velvono.base.fragment.info.TopicInfo;
import com.velvono.common.utils.Configure;
import com.umeng.comm.ui.fragments.AllFeedsFragment;
import com.umeng.comm.ui.fragments.RecommendFeedFragment;
import com.umeng.comm.ui.fragments.TopicFeedFragment;
import com.umeng.comm.ui.fragments.TopicFragment;

import java.util.HashMap;
import java.util.Vector;

public class ChatMainFragment extends BaseMainFragment {
	public static final String TAB_TOPIC_PLAYER = "秀秀";
	public static final String TAB_FOLLOW = "关注";
	public static final String TAB_TOPIC_FEEDBACK = "反馈";
    public static final String TAB_RECOMMEND = "推荐";
    public static final String TAB_TOPIC = "话题";
	public static String TAB_TOPIC_MAKE_FRIEND = "开黑";
	static private Fragment mPlayWithFragment;
	/**
	 * Holds the post-button label for each tab name and is shared by all instances. Tabs absent
	 * from it get a default label in getTopicFeedFragment.
	 */
	private static HashMap<String, String> hashBtnDes = new HashMap<String, String>();

	static {
		hashBtnDes.put(TAB_TOPIC_MAKE_FRIEND, "发布交友信息");
		hashBtnDes.put(TAB_TOPIC_PLAYER, "秀一秀");
		hashBtnDes.put(TAB_TOPIC_FEEDBACK, "反馈建议");
        hashBtnDes.put(TAB_RECOMMEND, "畅所欲言(广告退散)");
	}

	/**
	 * Affects only feeds built after this call, since a label is copied into the TopicInfo when
	 * its page is made.
	 */
	public static void setPlayerBtnDes(String des) {
		hashBtnDes.put(TAB_TOPIC_PLAYER, des);
	}

	public static ChatMainFragment newChatMainFragment(Fragment playWithFragment) {
		mPlayWithFragment = playWithFragment;
		Vector<TopicInfo> infos = new Vector<TopicInfo>();
		infos.add(new TopicInfo(TAB_TOPIC_MAKE_FRIEND));
		infos.add(new TopicInfo(TAB_TOPIC_PLAYER));
		infos.add(new TopicInfo(TAB_FOLLOW));
		infos.add(new TopicInfo(TAB_TOPIC));
		infos.add(new TopicInfo(TAB_RECOMMEND));
		infos.add(new TopicInfo(TAB_TOPIC_FEEDBACK));
		return new ChatMainFragment(infos);
	}
	
	public static ChatMainFragment newChatMainFragmentSimple() {
		// Cleared because this smaller tab set has no TAB_TOPIC_MAKE_FRIEND tab to use it.
		mPlayWithFragment = null;
		Vector<TopicInfo> infos = new Vector<TopicInfo>();
		infos.add(new TopicInfo(TAB_TOPIC_PLAYER));
		infos.add(new TopicInfo(TAB_TOPIC));
		infos.add(new TopicInfo(TAB_TOPIC_FEEDBACK));
		return new ChatMainFragment(infos);
	}
	
	public static ChatMainFragment newChatMainFragmentSimpler() {
		mPlayWithFragment = null;
		Vector<TopicInfo> infos = new Vector<TopicInfo>();
		infos.add(new TopicInfo(TAB_TOPIC_PLAYER));
		infos.add(new TopicInfo(TAB_TOPIC_FEEDBACK));
		return new ChatMainFragment(infos);
	}

	Vector<TopicInfo> mTopicInfos;

	public ChatMainFragment(Vector<TopicInfo> infos) {
	    mOffscreenPageLimit = 1;
		mTitles = new String[infos.size()];
		for (int i = 0; i < infos.size(); i++)
			mTitles[i] = infos.get(i).mName;
		mTopicInfos = infos;
	}

	public void refreshMakeFriendFragment() {
		// Casts the page held under TAB_TOPIC_MAKE_FRIEND to TopicFeedFragment and refreshes it.
		// It does nothing when no page is found.
		Fragment fragment = getFragmentFromMap(TAB_TOPIC_MAKE_FRIEND);
		if (fragment != null) {
			((TopicFeedFragment) fragment).refresh();
		}
	}

	@Override
	protected Fragment getFragment(int position) {

		TopicInfo info = mTopicInfos.get(position);
		Fragment fragment = null;
		if (info.mName.equals(TAB_RECOMMEND)) {
		    fragment = new RecommendFeedFragment();
		} else if (info.mName.equals(TAB_FOLLOW))
			fragment = new AllFeedsFragment();
		else if (info.mName.equals(TAB_TOPIC))
			fragment = TopicFragment.newTopicFragment();
		else if (info.mName.equals(TAB_TOPIC_MAKE_FRIEND))
			fragment = mPlayWithFragment;
		else {
			// Only these two names get an ID from Configure. Any other name reaching here keeps
			// whatever mID its TopicInfo already had.
			if (info.mName.equals(TAB_TOPIC_PLAYER)) {
				info.mID = Configure.getPlayerXiuKey(getActivity());
			}
			if (info.mName.equals(TAB_TOPIC_FEEDBACK)) {
				info.mID = Configure.getFeedBackKey(getActivity());
			}
			fragment = getTopicFeedFragment(info);
		}
		return fragment;
	}

	private Fragment getTopicFeedFragment(TopicInfo info) {
		if (hashBtnDes.containsKey(info.mName)) {
			info.mBtnDes = hashBtnDes.get(info.mName);
		} else
			info.mBtnDes = "说点啥吧";
		return TopicFeedFragment.newTopicFeedFrmg(info.mID,
				info.mBtnDes, info.mOnClick);
	}
}
