package com.velvono.common.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ScrollView;

import com.velvono.common.umeng.UMengSnsUtil;
import com.velvono.common.utils.Configure;
import com.velvono.common.utils.RunnableBundle;
import com.velvono.common.utils.Utils;
import com.velvono.common.wallpapers.GridSelectActivity;

import java.util.HashMap;
import java.util.Vector;

/**
 * The "find a friend" post: a form of PublishInfo fields whose values are posted as JSON to the
 * community topic given to publish().
 */
public class UMFriendView {

	/** Key of each field of the last form to its hint (the field's mTitle). */
	public static HashMap<String, String> mHash = new HashMap<String, String>();

	/**
	 * Shows the form; on "发布" the values go to the make-friend topic and done runs with the
	 * server's answer (a null Bundle when the post failed). appKey names the community app.
	 */
	public static void publish(final Activity act, Vector<PublishFriendView.PublishInfo> infos,
			String appKey, SearchFeature.onSelectClick onSelect, final RunnableBundle done) {
		mHash.clear();
		for (PublishFriendView.PublishInfo info : infos) {
			mHash.put(info.mKey, info.mHint);
		}
		final PublishFriendView form = new PublishFriendView(act, infos, onSelect);
		ScrollView scroll = new ScrollView(act);
		scroll.addView(form);
		new AlertDialog.Builder(act).setTitle("发布").setView(scroll)
				.setPositiveButton("发布", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						UMengSnsUtil sns = UMengSnsUtil.instance();
						if (sns == null) {
							Utils.ToastShow(act, "发布失败");
							return;
						}
						sns.postToTopic(form.getValues().toString(), Configure.getFindFriendKey(act), done);
					}
				}).setNegativeButton("取消", null).show();
	}

	/**
	 * When info is the field of key, lets the user pick one of items into it.
	 */
	public static void showPublishSelect(Activity act, final SearchFeature info, String key,
			String[] items, String title) {
		if (!isField(info, key)) {
			return;
		}
		GridSelectActivity.showSelect(act, new GridSelectActivity.onDoneListener() {
			@Override
			public void onDone(String value, int index) {
				if (index >= 0) {
					info.setSearhDefault(value);
				}
			}
		}, items, title);
	}

	/**
	 * When info is the field of key, adds a picked item to it, joined with ",".
	 */
	public static void showMulitPublishSelect(Activity act, final SearchFeature info, String key,
			String[] items, String title) {
		if (!isField(info, key)) {
			return;
		}
		GridSelectActivity.showSelect(act, new GridSelectActivity.onDoneListener() {
			@Override
			public void onDone(String value, int index) {
				if (index < 0) {
					return;
				}
				String content = info.getContent();
				if (content.length() == 0) {
					info.setSearhDefault(value);
				} else if (!("," + content + ",").contains("," + value + ",")) {
					info.setSearhDefault(content + "," + value);
				}
			}
		}, items, title);
	}

	private static boolean isField(SearchFeature info, String key) {
		return info != null && info.mTitle != null && info.mTitle.equals(mHash.get(key));
	}
}
