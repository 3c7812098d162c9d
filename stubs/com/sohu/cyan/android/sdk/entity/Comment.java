// Stand-in for the Changyan comment SDK's comment record, as kept by the local store.
package com.sohu.cyan.android.sdk.entity;

public class Comment {

	public long comment_id;

	/** Milliseconds since the epoch. */
	public long create_time;

	public String content;

	public Passport passport;
}
