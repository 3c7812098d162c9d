// Stand-in for the Umeng social SDK's service: no share or sign-in service here; sign-in gives a local account, share panels end at once with a toast of the text.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.provider.Settings;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.bean.SocializeUser;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;
import stub.MainLooper;

public class UMSocialService {

	private static final int STATUS_OK = 200;

	private final SocializeConfig mConfig = new SocializeConfig();

	private final SocializeEntity mEntity = new SocializeEntity();

	public void initEntity(Activity act, Object listener) {
	}

	public SocializeConfig getConfig() {
		return mConfig;
	}

	public SocializeEntity getEntity() {
		return mEntity;
	}

	/** The like state is left as the entity holds it; the listener hears the entity back. */
	public void likeChange(Activity act, SocializeListeners.SocializeClientListener listener) {
		complete(listener);
	}

	public void login(Activity act, SHARE_MEDIA media, SocializeListeners.SocializeClientListener listener) {
		complete(listener);
	}

	public void getUserInfo(final Activity act, final SocializeListeners.FetchUserListener listener) {
		if (listener == null)
			return;
		listener.onStart();
		MainLooper.post(new Runnable() {
			public void run() {
				String id = Settings.Secure.getString(act.getContentResolver(), Settings.Secure.ANDROID_ID);
				if (id == null || id.length() == 0)
					id = "local";
				listener.onComplete(STATUS_OK, new SocializeUser(new SocializeUser.LoginAccount(id, "本机用户")));
			}
		});
	}

	public void openComment(Activity act, boolean b) {
	}

	public void openUserCenter(Activity act) {
	}

	private String mShareContent;

	public void setShareContent(String content) {
		mShareContent = content;
	}

	public void setShareImage(UMImage image) {
	}

	/** The panel ends at once; a toast tells what would have been shared. */
	public void openShare(Activity act, boolean b) {
		Toast.makeText(act, "分享: " + mShareContent, Toast.LENGTH_SHORT).show();
	}

	private void complete(final SocializeListeners.SocializeClientListener listener) {
		if (listener == null)
			return;
		listener.onStart();
		MainLooper.post(new Runnable() {
			public void run() {
				listener.onComplete(STATUS_OK, mEntity);
			}
		});
	}
}
