/*
 * Shows the comments of one topic in a list and lets the user post a new one. onCreate reads the
 * extras, fills the edit box and binds the list's adapter to mComments. load fetches page mPage of
 * the topic through CommentApi and appends it, and the scroll listener calls load again when the
 * last row comes into view. isLoading and hasMore gate load, so no second request starts while one
 * is out and none start after an empty or failed page. post first resolves the topic id with
 * loadTopic, then submits the comment, and on success clears the list and starts again from page
 * 1.
 */
package com.velvono.common.wallpapers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.sohu.changyan.CommentApi;
import com.sohu.cyan.android.sdk.entity.Comment;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.CyanRequestListener;
import com.sohu.cyan.android.sdk.http.response.SubmitResp;
import com.sohu.cyan.android.sdk.http.response.TopicCommentsResp;
import com.sohu.cyan.android.sdk.http.response.TopicLoadResp;
import com.velvono.abs.AbsActivity;
import com.velvono.common.utils.Configure;
import com.velvono.common.utils.Utils;
import com.velvono.lol.R;

import java.util.Vector;

/**
 * The comments of one topic key, newest pages loaded as the list scrolls, with a box to post a
 * new one. Extras: "key", "title", "hint" (text the new comment starts with) and "comment" (not
 * 0: the box gets the focus at once).
 */
public class UMCommentListActivity extends AbsActivity {

	/**
	 * The views of one row of layout t_list_item.
	 */
	public static class Hold {
		public View contain_btns;
		public View viewAll;
		public View contain_1;
		public View contain_2;
		public TextView nick;
		public TextView hint;
		public TextView commentContent;
		public TextView time;
		public TextView warn;
		public ImageView img_preview;
		public ImageView image;
		public TextView text;
		public AQuery aquery;

		public Hold(View view) {
			aquery = new AQuery(view);
			nick = (TextView) view.findViewById(R.id.txt_name);
			time = (TextView) view.findViewById(R.id.txt_time);
			commentContent = (TextView) view.findViewById(R.id.txt_des);
			// text and image are second names for the same views as commentContent and
			// img_preview, so either name reaches one view.
			text = commentContent;
			img_preview = (ImageView) view.findViewById(R.id.img_preview);
			image = img_preview;
			contain_btns = view.findViewById(R.id.item_group);
			viewAll = view.findViewById(R.id.btn_view_all);
		}
	}

	private String mKey;
	private String mHint;
	/**
	 * Next page to request. It starts at 1, goes up by one after each non-empty page, and goes
	 * back to 1 after a successful post.
	 */
	private int mPage = 1;
	/**
	 * True while a page request is out; it is set only through showLoading, so the spinner always
	 * matches it.
	 */
	private boolean isLoading = false;
	/**
	 * Turns false on an empty page or a failed request. After that, scrolling asks for no more
	 * pages until a successful post sets it back.
	 */
	private boolean hasMore = true;
	private final Vector<Comment> mComments = new Vector<Comment>();
	private BaseAdapter mAdapter;
	private EditText mEdit;

	/**
	 * Same as the five-argument form without a hint extra, so the box starts empty.
	 */
	public static void viewActivity(Context ctx, String key, String title, int comment) {
		viewActivity(ctx, key, title, null, comment);
	}

	public static void viewActivity(Context ctx, String key, String title, String hint, int comment) {
		Intent i = new Intent(ctx, UMCommentListActivity.class);
		i.putExtra("key", key);
		i.putExtra("title", title);
		if (hint != null) {
			i.putExtra("hint", hint);
		}
		i.putExtra("comment", comment);
		viewActivity(ctx, i);
	}

	/**
	 * Opens the feedback topic; the new comment starts with the given prefix.
	 */
	public static void viewFeedBack(Context ctx, String prefix) {
		// Comment 0 leaves the box without the focus.
		viewActivity(ctx, Configure.getFeedBackKey(ctx), "反馈建议", prefix, 0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.um_comment_list_activity);
		Intent intent = getIntent();
		mKey = intent.getStringExtra("key");
		mHint = intent.getStringExtra("hint");
		String title = intent.getStringExtra("title");
		((TextView) findViewById(R.id.txt_title)).setText(title != null ? title : "");

		mEdit = (EditText) findViewById(R.id.edit_comment);
		// With a hint, the box starts with it and the caret after it. For example, a
		// four-character hint puts the caret at 4, so typing continues the prefix.
		if (mHint != null) {
			mEdit.setText(mHint);
			mEdit.setSelection(mHint.length());
		}
		// Any non-zero value, not only 1, gives the box the focus.
		if (intent.getIntExtra("comment", 0) != 0) {
			mEdit.requestFocus();
		}
		findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				post(mEdit.getText().toString());
			}
		});

		ListView list = (ListView) findViewById(R.id.list_comments);
		// The adapter reads mComments directly, so every change to mComments has to be followed by
		// notifyDataSetChanged on the UI thread.
		mAdapter = new BaseAdapter() {
			public int getCount() {
				return mComments.size();
			}

			public Object getItem(int position) {
				return mComments.get(position);
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				Hold hold;
				// A row is inflated only when the list has none to recycle. Its Hold is kept as
				// the tag, so reused rows skip findViewById.
				if (convertView == null) {
					convertView = getLayoutInflater().inflate(R.layout.t_list_item, parent, false);
					hold = new Hold(convertView);
					convertView.setTag(hold);
				} else {
					hold = (Hold) convertView.getTag();
				}
				Comment c = mComments.get(position);
				// The name and time shown come from MyUMComment's mName and mTime for this
				// comment.
				MyUMComment my = new MyUMComment(c);
				hold.nick.setText(my.mName);
				hold.time.setText(my.mTime);
				// A comment with null content shows an empty text.
				hold.commentContent.setText(c.content != null ? c.content : "");
				return convertView;
			}
		};
		list.setAdapter(mAdapter);
		list.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			public void onScroll(AbsListView view, int first, int visible, int total) {
				// Fires on every scroll callback while the last row is visible, e.g. first 10,
				// visible 5, total 15; load's own guards stop repeated requests. With total 0 it
				// never fires, so the first page comes from the call at the end of onCreate.
				if (total > 0 && first + visible >= total) {
					load();
				}
			}
		});
		load();
	}

	private void showLoading(boolean show) {
		isLoading = show;
		Utils.setGone(findViewById(R.id.view_loading), !show);
	}

	private void load() {
		// No request is made without a key, while one is already out, or after the list has ended.
		if (isLoading || !hasMore || mKey == null) {
			return;
		}
		showLoading(true);
		CommentApi.getTopicComments(mThis, mKey, mPage, new CyanRequestListener<TopicCommentsResp>() {
			public void onRequestSucceeded(TopicCommentsResp resp) {
				showLoading(false);
				// A null response, a null comment list and an empty page all count as the end of
				// the list.
				if (resp != null && resp.comments != null && resp.comments.size() > 0) {
					// The page advances only when data came back, so a page is never skipped.
					mPage++;
					mComments.addAll(resp.comments);
					mAdapter.notifyDataSetChanged();
				} else {
					hasMore = false;
				}
			}

			public void onRequestFailed(CyanException e) {
				showLoading(false);
				// A failure also ends paging, so one network error stops further pages on this
				// screen until a post succeeds.
				hasMore = false;
			}
		});
	}

	private void post(final String text) {
		String body = text;
		// Only the part after the hint counts for the emptiness check. For example, hint "x:" and
		// box text "x:  " give body "  ", which trims to empty and shows a toast. The request
		// below still sends text as typed.
		if (mHint != null && body.startsWith(mHint)) {
			body = body.substring(mHint.length());
		}
		if (body.trim().length() == 0) {
			Utils.ToastShow(mThis, "请输入内容");
			return;
		}
		// Posting takes two requests: loadTopic turns the key into topic_id, then postCYComment
		// submits to that id. A failure of either one shows its error_msg in a toast.
		CommentApi.loadTopic(mThis, mKey, new CyanRequestListener<TopicLoadResp>() {
			public void onRequestSucceeded(TopicLoadResp data) {
				CommentApi.postCYComment(mThis, data.topic_id, text, new CyanRequestListener<SubmitResp>() {
					public void onRequestSucceeded(SubmitResp resp) {
						Utils.ToastShow(mThis, "发表成功");
						// After a successful post, the box is reset to the hint, and the list is
						// emptied and fetched again from page 1 with paging reopened.
						mEdit.setText(mHint != null ? mHint : "");
						mComments.clear();
						mAdapter.notifyDataSetChanged();
						mPage = 1;
						hasMore = true;
						load();
					}

					public void onRequestFailed(CyanException e) {
						Utils.ToastShow(mThis, e.error_msg);
					}
				});
			}

			public void onRequestFailed(CyanException e) {
				Utils.ToastShow(mThis, e.error_msg);
			}
		});
	}
}
