// Stand-in for the Changyan comment SDK: no comment service here; a local comment store kept as a JSON file in the app's private files.
package com.sohu.cyan.android.sdk.api;

import android.app.Activity;
import android.content.Context;

import com.sohu.cyan.android.sdk.entity.AccountInfo;
import com.sohu.cyan.android.sdk.entity.Comment;
import com.sohu.cyan.android.sdk.entity.Passport;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.CyanRequestListener;
import com.sohu.cyan.android.sdk.http.response.SubmitResp;
import com.sohu.cyan.android.sdk.http.response.TopicCommentsResp;
import com.sohu.cyan.android.sdk.http.response.TopicLoadResp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import stub.MainLooper;

/**
 * File layout: {"topics":{"<topic key>":<topic id>}, "last_comment_id":n,
 * "comments":{"<topic id>":[{"comment_id","content","create_time","nickname","img_url"}, ...]}},
 * each topic's comments in the order they were submitted. Pages are read newest first.
 */
public class CyanSdk {

	private static final String FILE_NAME = "cyan_comments.json";

	private static final String DEFAULT_NICKNAME = "本机用户";

	private static CyanSdk sInstance;

	private static Config sConfig;

	private Context mContext;

	private AccountInfo mAccount;

	/** Uses the application context of the latest caller. */
	public static synchronized CyanSdk getInstance(Context ctx) {
		if (sInstance == null)
			sInstance = new CyanSdk();
		Context app = ctx.getApplicationContext();
		sInstance.mContext = app != null ? app : ctx;
		return sInstance;
	}

	public static synchronized void register(Context ctx, String appId, String appKey, String redirectUrl, Config config)
			throws CyanException {
		getInstance(ctx);
		sConfig = config != null ? config : new Config();
	}

	/** Gives the stable id of the topic named by topicUrl, creating the topic on first use. */
	public void loadTopic(String topicUrl, String title, String topicSourceId, String categoryId, int pageSize,
			int hotSize, String orderBy, String style, int depth, int subSize,
			final CyanRequestListener<TopicLoadResp> listener) {
		try {
			checkRegistered();
			if (topicUrl == null || topicUrl.length() == 0)
				throw new CyanException("话题为空");
			TopicLoadResp resp = new TopicLoadResp();
			synchronized (CyanSdk.class) {
				JSONObject store = read();
				JSONObject topics = store.getJSONObject("topics");
				if (!topics.has(topicUrl)) {
					// Topic ids are handed out locally as 1 for the first topic key seen, 2 for
					// the next, and so on, whereas the real service assigns its own ids on its
					// server; here they start over if the app's files are cleared.
					topics.put(topicUrl, topics.length() + 1);
					write(store);
				}
				resp.topic_id = topics.getLong(topicUrl);
			}
			succeed(listener, resp);
		} catch (CyanException e) {
			fail(listener, e);
		} catch (JSONException e) {
			fail(listener, new CyanException("评论数据损坏"));
		}
	}

	/** There is no comment page to open. */
	public void viewComment(String topicUrl, String topicSourceId, Activity act) {
	}

	public void submitComment(long topicId, String content, long replyId, String attach, int from, float score,
			String metadata, final CyanRequestListener<SubmitResp> listener) throws CyanException {
		try {
			checkRegistered();
			if (content == null || content.trim().length() == 0)
				throw new CyanException("评论内容为空");
			synchronized (CyanSdk.class) {
				JSONObject store = read();
				checkTopic(store, topicId);
				long id = store.optLong("last_comment_id", 0) + 1;
				JSONObject c = new JSONObject();
				c.put("comment_id", id);
				c.put("content", content);
				c.put("create_time", System.currentTimeMillis());
				c.put("nickname", mAccount != null && mAccount.nickname != null ? mAccount.nickname : DEFAULT_NICKNAME);
				c.put("img_url", mAccount != null && mAccount.img_url != null ? mAccount.img_url : "");
				JSONObject comments = store.getJSONObject("comments");
				JSONArray list = comments.optJSONArray(String.valueOf(topicId));
				if (list == null) {
					list = new JSONArray();
					comments.put(String.valueOf(topicId), list);
				}
				list.put(c);
				store.put("last_comment_id", id);
				write(store);
			}
			succeed(listener, new SubmitResp());
		} catch (CyanException e) {
			fail(listener, e);
		} catch (JSONException e) {
			fail(listener, new CyanException("评论数据损坏"));
		}
	}

	/** pageNo counts from 0; page 0 holds the newest pageSize comments. */
	public void getTopicComments(long topicId, int pageSize, int pageNo, String orderBy, String style, int depth,
			int subSize, final CyanRequestListener<TopicCommentsResp> listener) {
		try {
			checkRegistered();
			if (pageSize <= 0 || pageNo < 0)
				throw new CyanException("页码无效");
			TopicCommentsResp resp = new TopicCommentsResp();
			resp.comments = new ArrayList<Comment>();
			synchronized (CyanSdk.class) {
				JSONObject store = read();
				checkTopic(store, topicId);
				JSONArray list = store.getJSONObject("comments").optJSONArray(String.valueOf(topicId));
				int n = list == null ? 0 : list.length();
				resp.cmt_sum = n;
				for (int i = pageNo * pageSize; i < n && i < (pageNo + 1) * pageSize; i++)
					resp.comments.add(toComment(list.getJSONObject(n - 1 - i)));
			}
			succeed(listener, resp);
		} catch (CyanException e) {
			fail(listener, e);
		} catch (JSONException e) {
			fail(listener, new CyanException("评论数据损坏"));
		}
	}

	/** Non-null once an account was set. */
	public String getAccessToken() {
		// The token is built locally from isv_refer_id, whereas the real SDK gets it from the
		// service; it stays null until setAccountInfo has stored an account.
		return mAccount == null ? null : "local:" + mAccount.isv_refer_id;
	}

	/** The account's name and avatar go on comments submitted from now on. */
	public void setAccountInfo(AccountInfo info, final CallBack callBack) {
		CyanException error = null;
		if (sConfig == null)
			error = new CyanException("评论服务未初始化");
		else if (info == null)
			error = new CyanException("账号为空");
		else
			mAccount = info;
		if (callBack == null)
			return;
		final CyanException e = error;
		MainLooper.post(new Runnable() {
			public void run() {
				if (e == null)
					callBack.success();
				else
					callBack.error(e);
			}
		});
	}

	private static void checkRegistered() throws CyanException {
		if (sConfig == null)
			throw new CyanException("评论服务未初始化");
	}

	private static void checkTopic(JSONObject store, long topicId) throws CyanException, JSONException {
		JSONObject topics = store.getJSONObject("topics");
		JSONArray names = topics.names();
		for (int i = 0; names != null && i < names.length(); i++) {
			if (topics.getLong(names.getString(i)) == topicId)
				return;
		}
		throw new CyanException("话题不存在");
	}

	private static Comment toComment(JSONObject c) throws JSONException {
		Comment comment = new Comment();
		comment.comment_id = c.getLong("comment_id");
		comment.content = c.getString("content");
		comment.create_time = c.getLong("create_time");
		comment.passport = new Passport();
		comment.passport.nickname = c.getString("nickname");
		comment.passport.img_url = c.getString("img_url");
		return comment;
	}

	private File file() {
		return new File(mContext.getFilesDir(), FILE_NAME);
	}

	private JSONObject read() throws JSONException {
		JSONObject store = null;
		File f = file();
		if (f.exists()) {
			try {
				FileInputStream in = new FileInputStream(f);
				try {
					byte[] data = new byte[(int) f.length()];
					int off = 0;
					while (off < data.length) {
						int r = in.read(data, off, data.length - off);
						if (r < 0)
							break;
						off += r;
					}
					store = new JSONObject(new String(data, 0, off, "UTF-8"));
				} finally {
					in.close();
				}
			} catch (IOException e) {
				throw new JSONException("read failed: " + e.getMessage());
			}
		}
		if (store == null)
			store = new JSONObject();
		if (!store.has("topics"))
			store.put("topics", new JSONObject());
		if (!store.has("comments"))
			store.put("comments", new JSONObject());
		return store;
	}

	private void write(JSONObject store) throws CyanException {
		try {
			FileOutputStream out = new FileOutputStream(file());
			try {
				out.write(store.toString().getBytes("UTF-8"));
			} finally {
				out.close();
			}
		} catch (IOException e) {
			throw new CyanException("评论保存失败");
		}
	}

	private <T> void succeed(final CyanRequestListener<T> listener, final T data) {
		if (listener == null)
			return;
		MainLooper.post(new Runnable() {
			public void run() {
				listener.onRequestSucceeded(data);
			}
		});
	}

	private <T> void fail(final CyanRequestListener<T> listener, final CyanException e) {
		if (listener == null)
			return;
		MainLooper.post(new Runnable() {
			public void run() {
				listener.onRequestFailed(e);
			}
		});
	}
}
