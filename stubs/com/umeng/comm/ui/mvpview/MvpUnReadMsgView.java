// Stand-in for the Umeng community SDK's unread-count callback: no community service here.
package com.umeng.comm.ui.mvpview;

import com.umeng.comm.core.beans.MessageCount;

public interface MvpUnReadMsgView {
	void onFetchUnReadMsg(MessageCount msgCount);
}
