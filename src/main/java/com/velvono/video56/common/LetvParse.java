package com.velvono.video56.common;

import android.util.Base64;

import com.velvono.common.utils.HttpToolkit;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Turns a cloud video's user id (uu) and video id (vu) into a playable address, through the
 * video cloud's public play-info API.
 */
public class LetvParse {

	private static final String URL = "http://api.letvcloud.com/gpc.php?cf=html5&sign=signxxxxx&ver=2.0&format=json&uu=$uu&vu=$vu";

	/**
	 * The first play address of the answer, or null when there is none. Runs the request on the
	 * calling thread.
	 */
	public static String parseVideoAddress(String uu, String vu) {
		try {
			HttpToolkit http = new HttpToolkit(URL.replace("$uu", uu).replace("$vu", vu));
			http.DoGet();
			String address = findMainUrl(new JSONObject(http.GetResponse()));
			if (address == null || address.length() == 0) {
				return null;
			}
			// The API gives the address Base64-encoded.
			if (!address.startsWith("http")) {
				address = new String(Base64.decode(address, Base64.DEFAULT), "UTF-8");
			}
			return address;
		} catch (Exception e) {
			return null;
		}
	}

	private static String findMainUrl(Object node) {
		if (node instanceof JSONObject) {
			JSONObject jobj = (JSONObject) node;
			String url = jobj.optString("main_url");
			if (url.length() > 0) {
				return url;
			}
			Iterator<String> keys = jobj.keys();
			while (keys.hasNext()) {
				String found = findMainUrl(jobj.opt(keys.next()));
				if (found != null) {
					return found;
				}
			}
		} else if (node instanceof JSONArray) {
			JSONArray array = (JSONArray) node;
			for (int i = 0; i < array.length(); i++) {
				String found = findMainUrl(array.opt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
