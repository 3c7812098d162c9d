// Stand-in for the online-configuration part of the Umeng analytics SDK (com.umeng.analytics).
// It holds no remote values unless the JVM system property "online.config" names a UTF-8 JSON
// file with one object of key -> string value; then it answers from that file (read once).
package com.umeng.analytics;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Iterator;

import org.json.JSONObject;

import android.content.Context;

public class MobclickAgent {

	private static JSONObject sConfig;
	private static String sLoadedPath;
	private static UmengOnlineConfigureListener sListener;

	private static synchronized JSONObject config() {
		String path = System.getProperty("online.config", "");
		if (!path.equals(sLoadedPath)) {
			sLoadedPath = path;
			sConfig = null;
			if (path.length() > 0) {
				try {
					InputStream in = new FileInputStream(path);
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					byte[] buf = new byte[8192];
					int n;
					while ((n = in.read(buf)) > 0) {
						out.write(buf, 0, n);
					}
					in.close();
					sConfig = new JSONObject(new String(out.toByteArray(), "UTF-8"));
				} catch (Exception e) {
					sConfig = null;
				}
			}
		}
		return sConfig;
	}

	/** The online value of key, or "" when there is none. */
	public static String getConfigParams(Context ctx, String key) {
		JSONObject jobj = config();
		if (jobj == null || key == null) {
			return "";
		}
		return jobj.optString(key, "");
	}

	public static void setOnlineConfigureListener(UmengOnlineConfigureListener listener) {
		sListener = listener;
	}

	/**
	 * Fetches the online values; the listener gets them as one object, or null when there are
	 * none.
	 */
	public static void updateOnlineConfig(Context ctx) {
		UmengOnlineConfigureListener l = sListener;
		if (l == null) {
			return;
		}
		JSONObject jobj = config();
		JSONObject copy = null;
		if (jobj != null && jobj.length() > 0) {
			copy = new JSONObject();
			try {
				Iterator<String> keys = jobj.keys();
				while (keys.hasNext()) {
					String k = keys.next();
					copy.put(k, jobj.optString(k));
				}
			} catch (Exception e) {
			}
		}
		l.onDataReceived(copy);
	}
}
