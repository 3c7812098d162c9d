// Stand-in for the Changyan comment SDK's comment author: the name and avatar shown beside a comment.
package com.sohu.cyan.android.sdk.entity;

public class Passport {

	public String nickname;

	public String img_url;
}
