package com.velvono.common.utils;

import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Regex matches over text turned into JSON rows, and small text cleaners.
 */
public class RegexParser {

	private String mRegex;
	private String mContent;

	public RegexParser() {
	}

	/** A default pattern and text, used when decodeData is given null for them. */
	public RegexParser(String regex, String content) {
		mRegex = regex;
		mContent = content;
	}

	/**
	 * One JSONObject per match of regex in text; group i+1 is stored under groupNames[i].
	 */
	public JSONArray decodeData(String regex, String text, String[] groupNames) {
		JSONArray result = new JSONArray();
		if (regex == null) {
			regex = mRegex;
		}
		if (text == null) {
			text = mContent;
		}
		if (regex == null || text == null || groupNames == null) {
			return result;
		}
		Matcher m = Pattern.compile(regex).matcher(text);
		while (m.find()) {
			JSONObject jobj = new JSONObject();
			try {
				for (int i = 0; i < groupNames.length && i < m.groupCount(); i++) {
					String value = m.group(i + 1);
					jobj.put(groupNames[i], value == null ? "" : value);
				}
			} catch (Exception e) {
			}
			result.put(jobj);
		}
		return result;
	}

	/** The body of a GET of url, read fresh from the network; an empty array when it fails. */
	public byte[] getBytesNoCache(String url) {
		byte[] data = HttpToolkit.getBytes(url);
		return data == null ? new byte[0] : data;
	}

	public static String removeAllBlank(String text) {
		if (text == null) {
			return "";
		}
		return text.replaceAll("[\\s\u3000\u00a0]+", "");
	}

	public static String removeAllHTML(String text) {
		if (text == null) {
			return "";
		}
		return text.replaceAll("<[^>]*>", "");
	}

	public static String removeHtmlAndBlank(String text) {
		return removeAllBlank(removeAllHTML(text)).replace("&nbsp;", "");
	}

	/**
	 * Every piece from a begin marker to the next end marker, with or without the markers.
	 */
	public static String[] subString(String text, String begin, String end, boolean include) {
		Vector<String> parts = new Vector<String>();
		if (text != null && begin != null && end != null) {
			int from = 0;
			while (true) {
				int b = text.indexOf(begin, from);
				if (b < 0) {
					break;
				}
				int e = text.indexOf(end, b + begin.length());
				if (e < 0) {
					break;
				}
				parts.add(include ? text.substring(b, e + end.length()) : text.substring(b + begin.length(), e));
				from = e + end.length();
			}
		}
		return parts.toArray(new String[parts.size()]);
	}
}
