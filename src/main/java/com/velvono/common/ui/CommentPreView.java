package com.velvono.common.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sohu.changyan.CommentApi;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.CyanRequestListener;
import com.sohu.cyan.android.sdk.http.response.TopicCommentsResp;
import com.velvono.common.umeng.UMengSnsUtil;
import com.velvono.common.utils.Utils;
import com.velvono.common.wallpapers.UMCommentListActivity;
import com.velvono.lol.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A bar under a page (id comment_preview) that shows the title and the comment count of a
 * comment key; a tap opens the comments of that key.
 */
public class CommentPreView extends LinearLayout {

	private String mKey;
	private String mTitle;
	private TextView mTxtTitle, mTxtCount, mTxtHint, mBtnShot;
	private Runnable mOnClickAnyThing;

	public CommentPreView(Context context) {
		super(context);
		initViews();
	}

	public CommentPreView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	private void initViews() {
		setOrientation(VERTICAL);
		LayoutInflater.from(getContext()).inflate(R.layout.comment_preview_view, this, true);
		mTxtTitle = (TextView) findViewById(R.id.cp_title);
		mTxtCount = (TextView) findViewById(R.id.cp_count);
		mTxtHint = (TextView) findViewById(R.id.cp_hint);
		mBtnShot = (TextView) findViewById(R.id.cp_btn_shot);
		mBtnShot.setVisibility(GONE);
		mTxtHint.setVisibility(GONE);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				runAnyThing();
				Activity act = getActivity();
				if (act != null && mKey != null) {
					UMCommentListActivity.viewActivity(act, mKey, mTitle, 0);
				}
			}
		});
	}

	public static CommentPreView find(Activity act) {
		return (CommentPreView) act.findViewById(R.id.comment_preview);
	}

	public static CommentPreView find(View parent) {
		return (CommentPreView) parent.findViewById(R.id.comment_preview);
	}

	public CommentPreView init(String key, String title) {
		return init(key, title, null);
	}

	/**
	 * hint is a line of HTML shown under the title (none when null).
	 */
	public CommentPreView init(String key, String title, String hint) {
		mKey = key;
		mTitle = title;
		mTxtTitle.setText(title == null ? "" : title);
		mTxtCount.setText("");
		if (hint != null && hint.length() > 0) {
			mTxtHint.setText(Html.fromHtml(hint));
			mTxtHint.setVisibility(VISIBLE);
		} else {
			mTxtHint.setVisibility(GONE);
		}
		return this;
	}

	/** Makes the bar visible and fetches the comment count of its key. */
	public void show() {
		setVisibility(VISIBLE);
		Activity act = getActivity();
		if (act != null && mKey != null) {
			getCount(act, mTxtCount, mKey);
		}
	}

	/** Adds a button with that label that runs l. */
	public void setOnScreenShotClick(final OnClickListener l, String label) {
		mBtnShot.setText(label);
		mBtnShot.setVisibility(VISIBLE);
		mBtnShot.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				runAnyThing();
				l.onClick(v);
			}
		});
	}

	/** r runs before any tap on the bar is handled. */
	public void setOnClickAnyThingListener(Runnable r) {
		mOnClickAnyThing = r;
	}

	private void runAnyThing() {
		if (mOnClickAnyThing != null) {
			mOnClickAnyThing.run();
		}
	}

	private Activity getActivity() {
		Context ctx = getContext();
		while (ctx instanceof ContextWrapper) {
			if (ctx instanceof Activity) {
				return (Activity) ctx;
			}
			ctx = ((ContextWrapper) ctx).getBaseContext();
		}
		return null;
	}

	/**
	 * Puts the number of comments under key into tv once the server answers.
	 */
	public static void getCount(final Activity act, final TextView tv, final String key) {
		if (tv == null) {
			return;
		}
		tv.setTag(key);
		CommentApi.getTopicComments(act, key, 1, new CyanRequestListener<TopicCommentsResp>() {
			@Override
			public void onRequestSucceeded(final TopicCommentsResp resp) {
				act.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (key.equals(tv.getTag())) {
							tv.setText((resp == null ? 0 : resp.cmt_sum) + "");
						}
					}
				});
			}

			@Override
			public void onRequestFailed(CyanException e) {
			}
		});
	}

	/**
	 * A liked picture as posted in a comment: "json:" then {"name","des","icon","key"}, where des
	 * holds the picture's original name.
	 */
	public static class LikedHistory {
		public static NewsInfo toNewsInfo(JSONObject json) {
			NewsInfo info = new NewsInfo(json);
			info.mName = json.optString("name");
			info.mDes = json.optString("des");
			info.mIcon = json.optString("icon");
			info.mKey = json.optString("key");
			return info;
		}

		/**
		 * Posts the picture under its type's key as a liked one, unless the newest page of that
		 * key already holds a picture with the same key.
		 */
		public static void like(final Activity act, final NewsInfo info) {
			final String umkey = info.getType();
			CommentApi.getTopicComments(act, umkey, 1, new CyanRequestListener<TopicCommentsResp>() {
				@Override
				public void onRequestSucceeded(TopicCommentsResp resp) {
					for (int i = 0; resp != null && resp.comments != null && i < resp.comments.size(); i++) {
						String content = resp.comments.get(i).content;
						try {
							if (content.startsWith("json:") && info.mKey.equals(
									toNewsInfo(new JSONObject(content.substring(5))).mKey)) {
								Utils.ToastShow(act, "已经喜欢过了");
								return;
							}
						} catch (Exception e) {
						}
					}
					JSONObject json = new JSONObject();
					try {
						json.put("name", info.mName).put("des", info.mOriginName).put("icon", info.mIcon)
								.put("key", info.mKey);
					} catch (JSONException e) {
					}
					UMengSnsUtil.init(act).postComment(umkey, "json:" + json, null, true);
				}

				@Override
				public void onRequestFailed(CyanException e) {
					Utils.ToastShow(act, e.error_msg);
				}
			});
		}
	}
}
