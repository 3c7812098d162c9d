/*
 * Shows the post list of one community topic, with a post button, for a given AbsPersonMgr. Once
 * the view exists, initWidgets binds the list to mTopic.id, loads it, sets the button text and
 * click, and finds mTopicDetail. A message sent to mHandler reloads the same list.
 * viewPublishActivity is empty here, so the button does nothing unless a subclass overrides it.
 */
package com.velvono.base.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvono.abs.AbsPerson;
import com.velvono.abs.AbsPersonMgr;
import com.velvono.common.R;
import com.velvono.common.ui.UMItemListView;
import com.velvono.common.utils.Utils;
import com.umeng.comm.core.beans.Topic;

/**
 * The posts of one community topic (mTopic.id), with a post button (mBtnText) and a line about
 * the topic (mTopicDetail).
 */
public class ShareStrategyFragment extends Fragment {
	/**
	 * The first load reads id in initWidgets, so id must be set before onActivityCreated for that
	 * load to use it.
	 */
	public Topic mTopic = new Topic();
	protected String mBtnText;
	protected String[] mSelectTitles;
	protected int[] mSelectCounts;
	protected Activity mActivity;
	protected AbsPersonMgr mMgr;
	protected TextView mTopicDetail;
	protected UMItemListView mListView;

	/** Reloads the posts after publishing. */
	protected Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// Messages that arrive before initWidgets are ignored instead of failing on a null
			// list.
			if (mListView != null) {
				mListView.reload(mTopic.id, mMgr);
			}
			return true;
		}
	});

	public ShareStrategyFragment(AbsPersonMgr mgr) {
		mMgr = mgr;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.base_share_um_fragment, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initWidgets();
	}

	protected void initWidgets() {
		// getView() is available here because onActivityCreated runs after onCreateView has
		// returned the inflated layout.
		mListView = (UMItemListView) getView().findViewById(R.id.publish_list_view);
		mListView.initView(getActivity(), R.id.view_loading);
		mListView.reload(mTopic.id, mMgr);
		TextView post = (TextView) getView().findViewById(R.id.umeng_comm_new_post_btn);
		Utils.setGone(post, !Utils.exist(mBtnText));
		post.setText(mBtnText);
		post.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				viewPublishActivity(null);
			}
		});
		mTopicDetail = (TextView) getView().findViewById(R.id.acitve_user);
	}

	public void viewPublishActivity(AbsPerson p) {
	}
}
