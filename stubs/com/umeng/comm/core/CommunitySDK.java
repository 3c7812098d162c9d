// Stand-in for the Umeng community SDK's entry point: no community service here; sign-in is local; posts are kept in memory by topic.
package com.umeng.comm.core;

import android.app.Activity;
import android.content.Intent;

import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.beans.Topic;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.login.LoginListener;
import com.umeng.comm.core.nets.responses.FeedItemResponse;
import com.umeng.comm.ui.activities.CommunityMainActivity;
import stub.MainLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CommunitySDK {

	public CommConfig getConfig() {
		return CommConfig.getConfig();
	}

	private static final Map<String, List<String>> sFeeds = new HashMap<String, List<String>>();

	/** The texts posted to the topic, oldest first. */
	public static synchronized List<String> getFeeds(String topicId) {
		List<String> feeds = sFeeds.get(topicId);
		return feeds == null ? new ArrayList<String>() : new ArrayList<String>(feeds);
	}

	/** Keeps the feed under each of its topics; the listener hears {"text","topic"} back. */
	public void postFeed(FeedItem item, final Listeners.SimpleFetchListener<FeedItemResponse> listener) {
		final FeedItemResponse resp = new FeedItemResponse();
		resp.mJsonObject = new JSONObject();
		synchronized (CommunitySDK.class) {
			for (Topic topic : item.topics) {
				if (!sFeeds.containsKey(topic.id))
					sFeeds.put(topic.id, new ArrayList<String>());
				sFeeds.get(topic.id).add(item.text);
				try {
					resp.mJsonObject.put("text", item.text).put("topic", topic.id);
				} catch (JSONException e) {
				}
			}
		}
		if (listener == null)
			return;
		MainLooper.post(new Runnable() {
			public void run() {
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

	/** Opens the community's home screen. */
	public void openCommunity(Activity act) {
		act.startActivity(new Intent(act, CommunityMainActivity.class));
	}
}
