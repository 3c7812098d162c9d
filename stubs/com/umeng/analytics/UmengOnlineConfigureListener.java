// Stand-in for the online-configuration listener of the Umeng analytics SDK.
package com.umeng.analytics;

import org.json.JSONObject;

public interface UmengOnlineConfigureListener {
	void onDataReceived(JSONObject data);
}
