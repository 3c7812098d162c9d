package com.velvono.base.fragment.info;

import android.view.View;

/**
 * One community tab: its name, the topic id of its feed, the text of its post button and what a
 * tap on that button does (null: the feed's own post screen).
 */
public class TopicInfo {
	public String mName;
	public String mID;
	public String mBtnDes;
	public View.OnClickListener mOnClick;

	public TopicInfo(String name) {
		mName = name;
	}
}
