// Stand-in for the Umeng community SDK's SettingActivity screen: shows only its title; the user it is given (extra "user") is signed in locally.
package com.umeng.comm.ui.activities;

import android.os.Bundle;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.impl.CommunityFactory;

public class SettingActivity extends TitleOnlyActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CommUser user = (CommUser) getIntent().getSerializableExtra("user");
		if (user != null)
			CommunityFactory.getCommSDK(this).loginToUmengServer(this, user, null);
	}
}
