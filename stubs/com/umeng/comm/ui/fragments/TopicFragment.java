// Stand-in for the Umeng community SDK's topic list page: no community service here; an empty page.
package com.umeng.comm.ui.fragments;

public class TopicFragment extends PlainFragment {

	public static TopicFragment newTopicFragment() {
		return new TopicFragment();
	}
}
