// Stand-in for the Changyan comment SDK's comment page: one page of a topic's comments from the local store.
package com.sohu.cyan.android.sdk.http.response;

import com.sohu.cyan.android.sdk.entity.Comment;

import java.util.List;

public class TopicCommentsResp {

	/** All comments of the topic, not just this page. */
	public int cmt_sum;

	public List<Comment> comments;
}
