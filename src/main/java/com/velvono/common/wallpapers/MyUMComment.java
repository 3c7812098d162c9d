package com.velvono.common.wallpapers;

import com.sohu.cyan.android.sdk.entity.Comment;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A comment as the app shows it: the poster's name, the time as text, and the JSON that a
 * published post carries in its content after "json:".
 */
public class MyUMComment {

	private static final String JSON_MARK = "json:";

	public String mName = "";
	public String mTime = "";
	private JSONObject mJObj;

	public MyUMComment(Comment comment) {
		if (comment.passport != null && comment.passport.nickname != null) {
			mName = comment.passport.nickname;
		}
		mTime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(comment.create_time));
		String content = comment.content;
		if (content != null) {
			int index = content.indexOf(JSON_MARK);
			if (index >= 0) {
				try {
					mJObj = new JSONObject(content.substring(index + JSON_MARK.length()));
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * The carried JSON; an empty object when the comment carries none.
	 */
	public JSONObject getJObj() {
		if (mJObj == null) {
			mJObj = new JSONObject();
		}
		return mJObj;
	}
}
