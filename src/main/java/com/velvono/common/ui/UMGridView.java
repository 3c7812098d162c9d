package com.velvono.common.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import com.sohu.changyan.CommentApi;
import com.sohu.cyan.android.sdk.entity.Comment;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.CyanRequestListener;
import com.sohu.cyan.android.sdk.http.response.TopicCommentsResp;

import java.util.List;
import java.util.Vector;

/**
 * A grid whose pages are the comments posted under one key; each page of comments goes to
 * onUMLoadComplete, which by default shows one item per comment.
 */
public class UMGridView extends NewsGridView {

	private String mUMKey;

	public UMGridView(Context context) {
		super(context);
	}

	public UMGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void initView(Activity act, NewsPictureAdapter adapter, int loadingId) {
		initList(loadingId, act, null);
		initAdapter(adapter);
	}

	@Override
	public void reload(String umkey) {
		mUMKey = umkey;
		setNewsParser(new NewsParser(umkey, null, null, null));
		reload();
	}

	@Override
	protected void loadMore() {
		if (mUMKey == null) {
			return;
		}
		onLoadBegin();
		final String key = mUMKey;
		CommentApi.getTopicComments(mActivity, key, getPage(),
				new CyanRequestListener<TopicCommentsResp>() {
					@Override
					public void onRequestSucceeded(TopicCommentsResp resp) {
						if (!key.equals(mUMKey)) {
							return;
						}
						onUMLoadComplete(resp == null ? null : resp.comments);
					}

					@Override
					public void onRequestFailed(CyanException e) {
						new Handler(Looper.getMainLooper()).post(new Runnable() {
							@Override
							public void run() {
								if (key.equals(mUMKey)) {
									onLoadDone(null);
								}
							}
						});
					}
				});
	}

	@Override
	protected void loadNews() {
		// pages come from the comment server in loadMore
	}

	/**
	 * One item per comment: the poster's name and avatar and the comment text.
	 */
	protected void onUMLoadComplete(List<Comment> results) {
		Vector<NewsInfo> infos = new Vector<NewsInfo>();
		if (results != null) {
			for (Comment c : results) {
				NewsInfo info = new NewsInfo();
				info.mDes = c.content;
				if (c.passport != null) {
					info.mName = c.passport.nickname;
					info.mIcon = c.passport.img_url;
				}
				infos.add(info);
			}
		}
		onLoadDone(infos);
	}
}
