// Stand-in for the Umeng community SDK's factory: no community service here; one local SDK object.
package com.umeng.comm.core.impl;

import android.content.Context;

import com.umeng.comm.core.CommunitySDK;
import com.umeng.comm.core.utils.ResFinder;

public class CommunityFactory {

	private static CommunitySDK sSDK;

	public static synchronized CommunitySDK getCommSDK(Context ctx) {
		ResFinder.init(ctx);
		if (sSDK == null)
			sSDK = new CommunitySDK();
		return sSDK;
	}
}
