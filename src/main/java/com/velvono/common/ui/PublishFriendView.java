package com.velvono.common.ui;

import android.app.Activity;
import android.widget.LinearLayout;

import java.util.Vector;

import org.json.JSONObject;

/**
 * A form with one field per PublishInfo: its hint, and a button (when the info names one) that
 * goes to the given onSelectClick.
 */
public class PublishFriendView extends LinearLayout {

	public static class PublishInfo {
		public String mKey;
		public String mHint;
		public String mBtn;

		public PublishInfo(String key, String hint) {
			this(key, hint, null);
		}

		public PublishInfo(String key, String hint, String btn) {
			mKey = key;
			mHint = hint;
			mBtn = btn;
		}
	}

	private final Vector<PublishInfo> mInfos;
	private final Vector<SearchFeature> mFields = new Vector<SearchFeature>();

	public PublishFriendView(Activity act, Vector<PublishInfo> infos,
			SearchFeature.onSelectClick onSelect) {
		super(act);
		setOrientation(VERTICAL);
		mInfos = infos;
		for (PublishInfo info : infos) {
			SearchFeature field = new SearchFeature(act, info.mHint,
					info.mBtn == null ? "" : info.mBtn);
			if (info.mBtn == null) {
				field.hideBtn();
			} else if (onSelect != null) {
				field.setSelectClick(onSelect);
			}
			mFields.add(field);
			addView(field, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
	}

	/** The typed values by key. */
	public JSONObject getValues() {
		JSONObject result = new JSONObject();
		for (int i = 0; i < mInfos.size(); i++) {
			try {
				result.put(mInfos.get(i).mKey, mFields.get(i).getContent());
			} catch (Exception e) {
			}
		}
		return result;
	}
}
