package com.velvono.common.utils;

import org.json.JSONObject;

/**
 * A callback that receives a JSONObject (may be null).
 */
public interface RunnableJson {
	void run(JSONObject jsonObject);
}
