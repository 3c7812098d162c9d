/*
 * Parses one news request entry from JSON into type, head, detail text and a list of url and name
 * tags.
 */
package com.velvono.lol;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsRequestInfo {
	public String mType;
	public String mHead;
	public String mDetial;
	public ArrayList<NewsTag> mTags;

	public static class NewsTag {
		public String mUrl;
		public String mName;
	}

	/**
	 * A missing "channel" array leaves mTags empty.
	 */
	public NewsRequestInfo(JSONObject jobj) throws Exception {
		mType = jobj.optString("type");
		mHead = jobj.optString("head");
		mDetial = jobj.optString("detial");
		JSONArray jsonTags = jobj.optJSONArray("channel");
		mTags = new ArrayList<NewsTag>();
		{
			int n = jsonTags == null ? 0 : jsonTags.length();
			for (int i = 0; i < n; i++) {
				NewsTag tag = new NewsTag();
				// each entry is "url@name"
				String value = jsonTags.optString(i);
				// Splitting on @ means an entry such as a@b@c gives url a and name b, while an
				// entry with no @ throws at index 1 and fails the constructor.
				tag.mUrl = value.split("@")[0];
				tag.mName = value.split("@")[1];
				mTags.add(tag);
			}
		}
	}
}
