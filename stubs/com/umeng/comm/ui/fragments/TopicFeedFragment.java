// Stand-in for the Umeng community SDK's single-topic feed page: no community service here; the post button and the texts posted to the topic in this run.
package com.umeng.comm.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.comm.core.CommunitySDK;

public class TopicFeedFragment extends Fragment {

	private String mTopicId;
	private String mBtnDes;
	private View.OnClickListener mOnClick;
	private TextView mFeeds;

	public static TopicFeedFragment newTopicFeedFrmg(String topicId, String btnDes, View.OnClickListener onClick) {
		TopicFeedFragment f = new TopicFeedFragment();
		f.mTopicId = topicId;
		f.mBtnDes = btnDes;
		f.mOnClick = onClick;
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout page = new LinearLayout(getActivity());
		page.setOrientation(LinearLayout.VERTICAL);
		Button post = new Button(getActivity());
		post.setText(mBtnDes);
		post.setOnClickListener(mOnClick);
		page.addView(post);
		mFeeds = new TextView(getActivity());
		page.addView(mFeeds);
		refresh();
		return page;
	}

	public void refresh() {
		if (mFeeds != null)
			mFeeds.setText(TextUtils.join("\n", CommunitySDK.getFeeds(mTopicId)));
	}
}
