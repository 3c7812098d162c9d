package com.velvono.abs;

import android.os.Bundle;

import com.velvono.common.mmadview.CPADMgr;

/**
 * A screen that may show an interstitial (CP) ad through mCPADmgr.showCP().
 */
public class AbsCPActivity extends AbsActivity {
	protected CPADMgr mCPADmgr;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mCPADmgr = new CPADMgr(this);
	}

	@Override
	protected void onDestroy() {
		if (mCPADmgr != null) {
			mCPADmgr.destory();
		}
		super.onDestroy();
	}
}
