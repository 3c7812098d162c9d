// Stand-in for the Umeng community SDK's sign-in helpers: no community service here; reflects the local sign-in.
package com.umeng.comm.core.utils;

import android.content.Context;

import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.beans.CommUser;

public class CommonUtils {

	public static boolean isLogin(Context ctx) {
		return CommConfig.getConfig().loginedUser != null;
	}

	public static CommUser getLoginUser(Context ctx) {
		return CommConfig.getConfig().loginedUser;
	}
}
