/*
 * Orders NewsInfo items newest first by comparing their update-time strings in reverse, ignoring
 * case; decode sorts through the shared instance from getInstance.
 */
package com.velvono.lol.data;

import java.util.Comparator;

public class NewsInfoCompare implements Comparator<NewsInfo> {
	private static NewsInfoCompare comparator = null;
	private static String TAG = "NewsInfoCompare";

	public NewsInfoCompare() {
	}

	public static NewsInfoCompare getInstance() {
		if (comparator == null) {
			comparator = new NewsInfoCompare();
		}
		return comparator;
	}

	@Override
	public int compare(NewsInfo arg0, NewsInfo arg1) {
		return arg1.getUpdateTime().compareToIgnoreCase(arg0.getUpdateTime());
	}

}
