// Stand-in for the Umeng community SDK's unread-message count: no community service here, so nothing is unread.
package com.umeng.comm.core.beans;

public class MessageCount {

	public int unReadTotal = 0;
}
