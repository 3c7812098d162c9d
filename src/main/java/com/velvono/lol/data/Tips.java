/*
 * Holds one tip text, read from the "as" key with every asterisk removed.
 */
package com.velvono.lol.data;

import org.json.JSONException;
import org.json.JSONObject;

public class Tips {

	public String as = "";

	public Tips() {
	}

	public Tips(JSONObject jObj) throws JSONException {
		as = jObj.optString("as").replace("*", "");
	}

}
