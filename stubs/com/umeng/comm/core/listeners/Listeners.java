// Stand-in for the Umeng community SDK's listener types: no community service here; sign-in before a click is local.
package com.umeng.comm.core.listeners;

import android.provider.Settings;
import android.view.View;

import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.beans.CommUser;

public class Listeners {

	public static abstract class SimpleFetchListener<T> {
		public abstract void onComplete(T response);
	}

	/** Runs doAfterLogin once a user is signed in; with nobody signed in, the local user is signed in first. */
	public static abstract class LoginOnViewClickListener implements View.OnClickListener {

		public void onClick(View v) {
			CommConfig config = CommConfig.getConfig();
			if (config.loginedUser == null) {
				CommUser user = new CommUser();
				user.id = Settings.Secure.getString(v.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
				if (user.id == null || user.id.length() == 0)
					user.id = "local";
				user.name = "本机用户";
				config.loginedUser = user;
			}
			doAfterLogin(v);
		}

		protected abstract void doAfterLogin(View v);
	}
}
