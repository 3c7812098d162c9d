// Stand-in for the Changyan comment SDK's account record: the name and avatar put on new comments.
package com.sohu.cyan.android.sdk.entity;

public class AccountInfo {

	public String isv_refer_id;

	public String nickname;

	public String img_url;
}
