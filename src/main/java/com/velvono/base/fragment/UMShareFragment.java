/*
 * Hosts a post list for the manager's community key, with a post button and an active-users
 * button. initWidgets runs once the activity is created and wires the list and buttons. The post
 * button uses a listener set beforehand, else mOnClickPostBtn, else the publish screen. The
 * publish screen reports back through mHandler, which reloads the list. mMgr must be set before
 * the view is created.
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
import com.velvono.common.umeng.UMengSnsUtil;
import com.velvono.common.utils.Utils;
import com.velvono.common.wallpapers.ItemPublishActivity;

public class UMShareFragment extends Fragment  {

	protected Activity mActivity;
	public UMItemListView mListView;
	public TextView mActiveBtn;
	public TextView mPostBtn;
	
	public AbsPersonMgr mMgr;
	public AbsPerson mPerson;
	protected AbsPersonMgr mSelectMgr;
	public String btnText;
	public int[] mSelectCounts;
	public String[] mSelectTitles;

	public Runnable mOnClickPostBtn;

	protected View.OnClickListener mOnPostListener;

	/**
	 * Request codes 10, 11 and 12, each one above the previous.
	 */
	protected final int REQUEST_PICK_PERSON_FOR_SKILL = 10;
	protected final int REQUEST_PICK_PERSON_FOR_ITEM = REQUEST_PICK_PERSON_FOR_SKILL+1;
	protected final int REQUEST_PICK_PERSON_FOR_RUNE = REQUEST_PICK_PERSON_FOR_ITEM+1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.base_share_um_fragment, container, false);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initWidgets();
	}

	public void setOnPostListener(View.OnClickListener oc) {
		mOnPostListener = oc;
	}

	public void initWidgets() {
		mListView = (UMItemListView) getView()
				.findViewById(R.id.publish_list_view);
		mListView.initView(getActivity(), R.id.view_loading);

		// 发帖按钮
		mPostBtn = (TextView) getView().findViewById(R.id.umeng_comm_new_post_btn);
		
		// The post button is shown only when a label was set before initWidgets runs.
		if (Utils.exist(btnText)) {
			Utils.setGone(mPostBtn, false);
			mPostBtn.setText(btnText);
		} else {
			Utils.setGone(mPostBtn, true);
		}
		
		// A listener passed to setOnPostListener before initWidgets wins. Otherwise the default
		// decides at click time, so mOnClickPostBtn can still be set later.
		if (mOnPostListener == null) {
			// 默认的发帖响应事件
			mOnPostListener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mOnClickPostBtn != null) {
						mOnClickPostBtn.run();
					} else {
						viewPublishActivity();
					}
				}
			};
		}
		mPostBtn.setOnClickListener(mOnPostListener);

		initUMStrategy();

		mActiveBtn = (TextView) getView().findViewById(R.id.acitve_user);
		mActiveBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UMengSnsUtil.instance().viewTopicDetailActivity(mMgr.getTopicKey(), btnText);
			}
		});
	}

	public void initUMStrategy() {
		if(mListView != null) {
			mListView.reload(getUMKey(), this.mMgr);
		}
	}

	public void viewPublishActivity() {
		ItemPublishActivity.view(getActivity(), getUMKey(), getGlobeInfo(mPerson), mSelectCounts, mSelectTitles,mMgr,mHandler);
	}

	/**
	 * Sets mPerson first, so the key and info passed to the publish screen belong to this person.
	 */
	public void viewPublishActivity(AbsPerson p) {
		mPerson = p;
		ItemPublishActivity.view(getActivity(), getUMKey(), getGlobeInfo(mPerson), mSelectCounts, mSelectTitles,mMgr,mHandler);
	}

	/**
	 * Callback for the publish screen: any message reloads the list so a new post shows up.
	 */
	private Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message arg0) {
			mListView.reload(getUMKey(), mMgr);
			return true;
		}
	});

	public String getUMKey() {
		return mMgr.getUMKey(mPerson);
	}

	public ItemPublishActivity.GlobeUMInfo getGlobeInfo(AbsPerson person) {
		return mMgr.getGlobeInfo(mPerson);
	}

}
