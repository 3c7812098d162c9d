package com.velvono.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the application's &lt;meta-data&gt; entries from the manifest.
 */
public class ManifestMetaData {

	private static Object get(Context ctx, String key) {
		try {
			ApplicationInfo ai = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(),
					PackageManager.GET_META_DATA);
			Bundle meta = ai.metaData;
			return meta == null ? null : meta.get(key);
		} catch (Exception e) {
			return null;
		}
	}

	/** The value as text, or "" when there is none. */
	public static String getString(Context ctx, String key) {
		Object value = get(ctx, key);
		return value == null ? "" : value.toString();
	}

	/**
	 * A value the manifest holds as a number (an id too long for an int is read as a float or
	 * long), as its integer text; "" when there is none.
	 */
	public static String readNumber(Context ctx, String key) {
		Object value = get(ctx, key);
		if (value == null) {
			return "";
		}
		if (value instanceof Float || value instanceof Double) {
			return String.valueOf((long) ((Number) value).doubleValue());
		}
		return value.toString();
	}
}
