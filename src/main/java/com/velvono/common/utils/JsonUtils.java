package com.velvono.common.utils;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Conversions between JSON arrays, vectors and strings.
 */
public class JsonUtils {

	public static Vector<String> JsonArrayToVectorInString(JSONArray jarray) {
		Vector<String> result = new Vector<String>();
		if (jarray != null) {
			for (int i = 0; i < jarray.length(); i++) {
				result.add(jarray.optString(i));
			}
		}
		return result;
	}

	public static Vector<Integer> JsonArrayToVectorInInteger(JSONArray jarray) {
		Vector<Integer> result = new Vector<Integer>();
		if (jarray != null) {
			for (int i = 0; i < jarray.length(); i++) {
				result.add(jarray.optInt(i));
			}
		}
		return result;
	}

	public static JSONArray StringVectorToJSONArray(Vector<String> strings) {
		JSONArray result = new JSONArray();
		if (strings != null) {
			for (String s : strings) {
				result.put(s);
			}
		}
		return result;
	}

	/** The numbers of a JSON array text such as "[1001,3006]"; empty when it does not parse. */
	public static int[] jsonArryToInt(String json) {
		try {
			JSONArray jarray = new JSONArray(json);
			int[] result = new int[jarray.length()];
			for (int i = 0; i < result.length; i++) {
				result[i] = jarray.optInt(i);
			}
			return result;
		} catch (Exception e) {
			return new int[0];
		}
	}

	/** A new array with the entries of first, then those of second (either may be null). */
	public static JSONArray MergeJsonArray(JSONArray first, JSONArray second) {
		JSONArray result = new JSONArray();
		for (JSONArray src : new JSONArray[] { first, second }) {
			if (src == null) {
				continue;
			}
			for (int i = 0; i < src.length(); i++) {
				result.put(src.opt(i));
			}
		}
		return result;
	}

	public static String arrayToString(String[] items, String separator) {
		StringBuilder sb = new StringBuilder();
		if (items != null) {
			for (int i = 0; i < items.length; i++) {
				if (i > 0) {
					sb.append(separator);
				}
				sb.append(items[i]);
			}
		}
		return sb.toString();
	}

	/** Sets key to value in the object (ignoring a null object). */
	public static JSONObject replace(JSONObject jobj, String key, Object value) {
		if (jobj != null) {
			try {
				jobj.put(key, value);
			} catch (Exception e) {
			}
		}
		return jobj;
	}
}
