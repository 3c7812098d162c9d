// Stand-in for the Changyan comment SDK's topic reply: the local store's id for a topic key.
package com.sohu.cyan.android.sdk.http.response;

public class TopicLoadResp {

	public long topic_id;
}
