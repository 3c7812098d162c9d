// Stand-in for the Umeng community SDK's single-topic feed page: no community service here; an empty page with nothing to refresh.
package com.umeng.comm.ui.fragments;

import android.view.View;

public class TopicFeedFragment extends PlainFragment {

	public static TopicFeedFragment newTopicFeedFrmg(String topicId, String btnDes, View.OnClickListener onClick) {
		return new TopicFeedFragment();
	}

	public void refresh() {
	}
}
