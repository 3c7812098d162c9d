package com.velvono.abs;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.velvono.common.utils.ConfigHelper;
import com.velvono.common.utils.Utils;
import com.velvono.lol.R;

/**
 * Splash screen: shows the welcome text saved by the last run (or mDefaultWelcomeText), runs
 * onLoadData() off the UI thread, then opens mMainActivity and closes.
 */
public abstract class AbsWelcomeActivity extends AbsActivity {
	protected AbsPerson mPerson;
	protected Class<?> mMainActivity;
	protected String mDefaultWelcomeText = "";
	// shared across instances recreated by a configuration change
	private static boolean sLoadStarted = false;
	private static AbsWelcomeActivity sCurrent;

	/** Sets mPerson, mMainActivity and mDefaultWelcomeText. */
	protected abstract void initPerson();

	/** Loads the app's data; runs on a worker thread. */
	protected abstract void onLoadData();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		needAd = false;
		initPerson();
		setContentView(R.layout.welcome);
		String title = ConfigHelper.GetInstance(this).loadKey("welcome_title");
		String tips = ConfigHelper.GetInstance(this).loadKey("welcome_tips");
		String text = mDefaultWelcomeText;
		if (Utils.exist(title)) {
			text = title + (Utils.exist(tips) ? "<br>" + tips : "");
		}
		TextView txtWelcome = (TextView) findViewById(R.id.loading_tips);
		if (txtWelcome != null && text != null) {
			txtWelcome.setText(Html.fromHtml(text));
		}
		TextView txtLoading = (TextView) findViewById(R.id.text_loading);
		if (txtLoading != null) {
			txtLoading.setText("正在加载数据...");
		}
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// started once the subclass's onCreate has found its views
		sCurrent = this;
		if (!sLoadStarted) {
			sLoadStarted = true;
			new Thread() {
				@Override
				public void run() {
					onLoadData();
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							sLoadStarted = false;
							AbsWelcomeActivity current = sCurrent;
							if (current != null) {
								current.startMain();
							}
						}
					});
				}
			}.start();
		}
	}

	private void startMain() {
		if (isFinishing()) {
			return;
		}
		if (mMainActivity != null) {
			startActivity(new Intent(this, mMainActivity));
		}
		finish();
	}

	@Override
	protected void onDestroy() {
		if (sCurrent == this) {
			sCurrent = null;
		}
		super.onDestroy();
	}
}
