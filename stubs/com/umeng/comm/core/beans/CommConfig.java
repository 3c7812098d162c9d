// Stand-in for the Umeng community SDK's shared state: no community service here; holds the local user and an unread count of 0.
package com.umeng.comm.core.beans;

public class CommConfig {

	private static final CommConfig sConfig = new CommConfig();

	public MessageCount mMessageCount = new MessageCount();

	public CommUser loginedUser;

	public static CommConfig getConfig() {
		return sConfig;
	}
}
