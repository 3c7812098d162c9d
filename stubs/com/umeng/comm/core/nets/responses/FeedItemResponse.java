// Stand-in for the Umeng community SDK's post reply: no community service here.
package com.umeng.comm.core.nets.responses;

import org.json.JSONObject;

public class FeedItemResponse {

	public String errMsg;

	public JSONObject mJsonObject;
}
