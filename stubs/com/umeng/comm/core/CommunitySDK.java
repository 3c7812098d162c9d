// Stand-in for the Umeng community SDK's entry point: no community service here; sign-in is local and posts are refused.
package com.umeng.comm.core;

import android.app.Activity;

import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.login.LoginListener;
import com.umeng.comm.core.nets.responses.FeedItemResponse;
import stub.MainLooper;

public class CommunitySDK {

	public CommConfig getConfig() {
		return CommConfig.getConfig();
	}

	/** There is no community service to take the feed, so the listener hears an error message. */
	public void postFeed(FeedItem item, final Listeners.SimpleFetchListener<FeedItemResponse> listener) {
		if (listener == null)
			return;
		MainLooper.post(new Runnable() {
			public void run() {
				FeedItemResponse resp = new FeedItemResponse();
				resp.errMsg = "社区服务不可用";
				listener.onComplete(resp);
			}
		});
	}

	/** Signs the given user in locally; stCode 0 means success. */
	public void loginToUmengServer(Activity act, final CommUser user, final LoginListener listener) {
		CommConfig.getConfig().loginedUser = user;
		if (listener == null)
			return;
		listener.onStart();
		MainLooper.post(new Runnable() {
			public void run() {
				listener.onComplete(0, user);
			}
		});
	}

	public void openCommunity(Activity act) {
	}
}
