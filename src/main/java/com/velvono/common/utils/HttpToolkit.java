package com.velvono.common.utils;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * One HTTP request through HttpURLConnection; the body is kept for GetResponse().
 */
public class HttpToolkit {

	private static final String TAG = "HttpToolkit";
	private static final int TIMEOUT = 15000;

	public static class HTTP {
		public static final String UTF_8 = "UTF-8";
	}

	private String mUrl;
	private String mCharset = HTTP.UTF_8;
	private String mResponse;
	private int mResponseCode;

	public HttpToolkit(String url) {
		mUrl = url;
	}

	public void setCharSET(String charset) {
		if (charset != null && charset.length() > 0) {
			mCharset = charset;
		}
	}

	/** GET; the body is decoded with the set charset (UTF-8 by default). */
	public boolean DoGet() {
		return DoGet(null);
	}

	/** GET with the map's entries as request headers. */
	public boolean DoGet(HashMap<String, String> headers) {
		return request(mUrl, "GET", headers, null);
	}

	/** GET whose body is decoded with the given charset, e.g. "gb2312". */
	public boolean DoGetLuanma(String charset) {
		setCharSET(charset);
		return request(mUrl, "GET", null, null);
	}

	/** POST of the map as an urlencoded form. */
	public boolean postForm(HashMap<String, String> form) {
		return postForm(mUrl, form);
	}

	public boolean postForm(String url, HashMap<String, String> form) {
		StringBuilder body = new StringBuilder();
		try {
			if (form != null) {
				for (Map.Entry<String, String> e : form.entrySet()) {
					if (body.length() > 0) {
						body.append('&');
					}
					body.append(URLEncoder.encode(e.getKey(), mCharset)).append('=')
							.append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), mCharset));
				}
			}
		} catch (Exception e) {
			MLOG.e(TAG, "postForm " + e);
			return false;
		}
		HashMap<String, String> headers = new HashMap<String, String>();
		headers.put("Content-Type", "application/x-www-form-urlencoded; charset=" + mCharset);
		return request(url, "POST", headers, body.toString());
	}

	/** The body of the last request, or null when it failed. */
	public String GetResponse() {
		return mResponse;
	}

	private boolean request(String url, String method, HashMap<String, String> headers, String body) {
		mResponse = null;
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod(method);
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setInstanceFollowRedirects(true);
			if (headers != null) {
				for (Map.Entry<String, String> e : headers.entrySet()) {
					conn.setRequestProperty(e.getKey(), e.getValue());
				}
			}
			if (body != null) {
				conn.setDoOutput(true);
				byte[] bytes = body.getBytes(mCharset);
				OutputStream out = conn.getOutputStream();
				out.write(bytes);
				out.close();
			}
			mResponseCode = conn.getResponseCode();
			InputStream in = mResponseCode >= 400 ? conn.getErrorStream() : conn.getInputStream();
			if (in == null) {
				return false;
			}
			byte[] data = StreamUtil.readAll(in);
			if (mResponseCode >= 400) {
				MLOG.e(TAG, method + " " + url + " -> " + mResponseCode);
				return false;
			}
			mResponse = new String(data, mCharset);
			return true;
		} catch (Exception e) {
			MLOG.e(TAG, method + " " + url + " " + e);
			return false;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/** Raw bytes of a GET, or null. */
	static byte[] getBytes(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			if (conn.getResponseCode() >= 400) {
				return null;
			}
			return StreamUtil.readAll(conn.getInputStream());
		} catch (Exception e) {
			MLOG.e(TAG, "GET " + url + " " + e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/** The type name of the active network ("WIFI", "MOBILE", ...), or null when offline. */
	public static String getActiveNetWorkName(Context ctx) {
		NetworkInfo info = getActiveInfo(ctx);
		if (info == null || !info.isConnected()) {
			return null;
		}
		// Named from the type: a connected network may have no type name (the host's default one).
		return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
	}

	public static boolean isWifiEnable(Context ctx) {
		NetworkInfo info = getActiveInfo(ctx);
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	private static NetworkInfo getActiveInfo(Context ctx) {
		try {
			ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
			return cm == null ? null : cm.getActiveNetworkInfo();
		} catch (Exception e) {
			return null;
		}
	}
}
