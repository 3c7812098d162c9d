/*
 * Each API call is given a listener that stores either its response or its exception in the
 * single-slot got array. run() drains the main looper through Screens.idle and returns that slot,
 * so every call must be followed by run() before its result is read. When a call posts nothing,
 * the slot still holds the previous result.
 */
package com.sohu.changyan;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.sohu.cyan.android.sdk.api.Config;
import com.sohu.cyan.android.sdk.api.CyanSdk;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.CyanRequestListener;
import com.sohu.cyan.android.sdk.http.response.SubmitResp;
import com.sohu.cyan.android.sdk.http.response.TopicCommentsResp;
import com.sohu.cyan.android.sdk.http.response.TopicLoadResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Posts and reads comments through CommentApi, against the local comment store (stubs/com/sohu/cyan). */
@RunWith(RobolectricTestRunner.class)
public class CommentApiTest {

	private final Object[] got = new Object[1];

	/**
	 * The method is generic so that each call gets a listener typed to its own response, while all
	 * of them write to the same slot.
	 */
	private <T> CyanRequestListener<T> keep() {
		return new CyanRequestListener<T>() {
			public void onRequestSucceeded(T data) {
				got[0] = data;
			}

			public void onRequestFailed(CyanException e) {
				got[0] = e;
			}
		};
	}

	private Object run() {
		com.velvono.lol.Screens.idle();
		return got[0];
	}

	@Test
	public void postsAndReadsBackNewestFirst_andShowsAFailure() throws Exception {
		Activity act = Robolectric.buildActivity(Activity.class).setup().get();
		CyanSdk.register(act, "id", "key", "", new Config());

		CommentApi.loadTopic(act, "hero_1", this.<TopicLoadResp>keep());
		// The topic id returned for hero_1 is the one both posts attach to.
		long topicId = ((TopicLoadResp) run()).topic_id;
		CommentApi.postCYComment(act, topicId, "first <b>post</b>", this.<SubmitResp>keep());
		run();
		CommentApi.postCYComment(act, topicId, "second post", this.<SubmitResp>keep());
		run();

		// Page 1 as the list asks for it; the page holds the newest comment first.
		CommentApi.getTopicComments(act, "hero_1", 1, this.<TopicCommentsResp>keep());
		TopicCommentsResp resp = (TopicCommentsResp) run();
		assertEquals(2, resp.cmt_sum);
		// The first post reads back without its b tags, so the stored content has that markup
		// removed.
		assertEquals("second post", resp.comments.get(0).content);
		assertEquals("first post", resp.comments.get(1).content);

		// An empty comment is refused; CommentApi's own listener shows the error as a toast.
		CommentApi.postCYComment(act, topicId, "", true);
		run();
		assertEquals("评论内容为空", ShadowToast.getTextOfLatestToast());
	}
}
