package com.velvono.abs.data;

import java.util.Vector;

import org.json.JSONObject;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.velvono.abs.AbsPerson;
import com.velvono.common.ui.NewsInfo;

/**
 * A hero entry: portrait, skins and a detail JSON loaded on demand.
 */
public abstract class AbsPersonInfo extends AbsPerson {

	/** The skins, once the detail is loaded. */
	public Vector<NewsInfo> mSkins;

	public AbsPersonInfo() {
	}

	public AbsPersonInfo(JSONObject jobj) {
		super(jobj);
	}

	public abstract Drawable getPortrait(Context context);

	public abstract void recyclePortrait();

	public abstract JSONObject loadDetail(Context context);

	/** The name with the given separator between its parts, e.g. "name title". */
	public String getFullName(String separator) {
		return mName == null ? "" : mName.trim().replace(" ", separator);
	}

	/**
	 * Whether the list already holds an entry with the same key as obj (entries and NewsInfo
	 * items are compared by mKey, anything else by equals).
	 */
	public static boolean isExist(Vector list, Object obj) {
		if (list == null || obj == null) {
			return false;
		}
		String key = keyOf(obj);
		for (Object o : list) {
			if (o == obj) {
				return true;
			}
			if (key != null) {
				if (key.equals(keyOf(o))) {
					return true;
				}
			} else if (obj.equals(o)) {
				return true;
			}
		}
		return false;
	}

	private static String keyOf(Object o) {
		if (o instanceof AbsPerson) {
			return ((AbsPerson) o).mKey;
		}
		if (o instanceof NewsInfo) {
			return ((NewsInfo) o).mKey;
		}
		return null;
	}
}
