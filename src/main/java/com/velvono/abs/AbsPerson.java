package com.velvono.abs;

import java.util.Vector;

import org.json.JSONObject;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.text.Spanned;

import com.velvono.common.utils.BitmapToolkit;
import com.velvono.common.utils.RegexParser;
import com.velvono.common.utils.Utils;

/**
 * One pickable entry (hero, item, rune, ability): a key, a name, an icon and the filter words it
 * matches.
 */
public abstract class AbsPerson {

	public static final String FILTER_ALL = "全部";
	public static final String FILTER_SEARCH = "search";

	public String mName = "";
	public String mKey = "";
	/** Remote icon url, downloaded into the sd-card dir when no bundled icon exists. */
	public String mIcon;
	public boolean bNew = false;
	public Vector<String> mMatchKeys = new Vector<String>();
	protected Bitmap mAvatar;
	protected JSONObject mJsonObject;

	public AbsPerson() {
	}

	public AbsPerson(JSONObject jobj) {
		mJsonObject = jobj;
	}

	/** A filter label with its line breaks and blanks removed, e.g. "女\n性" gives "女性". */
	public static String FormatFilter(String filter) {
		return RegexParser.removeAllBlank(filter);
	}

	/** The filter that matches entries whose name contains the text. */
	public static String FilterBySearch(String text) {
		return FILTER_SEARCH + (text == null ? "" : text.trim());
	}

	public void addMatchKey(String key) {
		if (key == null) {
			return;
		}
		String k = FormatFilter(key);
		if (mMatchKeys == null) {
			mMatchKeys = new Vector<String>();
		}
		if (k.length() > 0 && !mMatchKeys.contains(k)) {
			mMatchKeys.add(k);
		}
	}

	/**
	 * Empty filter and "全部" match everything; "search&lt;text&gt;" matches a name containing the
	 * text; any other filter matches one of the entry's match keys.
	 */
	public boolean isMatch(String filter) {
		String f = FormatFilter(filter);
		if (f.length() == 0 || f.equals(FILTER_ALL)) {
			return true;
		}
		if (f.startsWith(FILTER_SEARCH)) {
			String text = f.substring(FILTER_SEARCH.length());
			return text.length() == 0 || (mName != null && RegexParser.removeAllBlank(mName).contains(text));
		}
		return mMatchKeys != null && mMatchKeys.contains(f);
	}

	public String getKey() {
		return mKey;
	}

	public String getName() {
		return mName;
	}

	/** The icon file name, looked up in assets img/ and then in getSDCardDir(). */
	public String getIconName() {
		if (Utils.exist(mIcon)) {
			return BitmapToolkit.calculateMd5(mIcon) + ".png";
		}
		return mKey + ".png";
	}

	/** Where downloaded icons are kept. */
	public String getSDCardDir() {
		return BitmapToolkit.DIR_THUMB;
	}

	/**
	 * The icon: the bundled asset img/&lt;getIconName()&gt;, else the copy in getSDCardDir(),
	 * else mIcon downloaded into that dir; null when none is found.
	 */
	public Bitmap getAvatar(Context ctx) {
		if (mAvatar != null && !mAvatar.isRecycled()) {
			return mAvatar;
		}
		String name = getIconName();
		if (!Utils.exist(name)) {
			return null;
		}
		mAvatar = BitmapToolkit.getBitmapFromAssert(ctx, "img/" + name);
		if (mAvatar == null) {
			byte[] data = null;
			if (Utils.exist(mIcon) && mIcon.startsWith("http")) {
				data = getAvatarBitmapToolKit().loadBytesNetOrLocal();
			} else {
				data = new BitmapToolkit(getSDCardDir(), name).getBytesFromFile();
			}
			if (data != null && data.length > 0) {
				mAvatar = BitmapFactory.decodeByteArray(data, 0, data.length);
			}
		}
		return mAvatar;
	}

	/** The sd-card file of the icon (getSDCardDir()/getIconName()), downloaded from mIcon. */
	public BitmapToolkit getAvatarBitmapToolKit() {
		BitmapToolkit bt = new BitmapToolkit(getSDCardDir(), mIcon, "", "");
		bt.setOutPutFileName(getIconName());
		return bt;
	}

	public void recycleAvatar() {
		mAvatar = null;
	}

	public Spanned getShowName() {
		return Html.fromHtml(mName == null ? "" : mName);
	}

	public Spanned getShowDes() {
		return null;
	}

	/** The name of this entry's detail JSON, or null. */
	public String getJsonName() {
		return null;
	}

	public void viewDetail(Context act) {
	}

	/** Opens the entry together with a group of entries described by json. */
	public void viewDetail(Context act, Vector<AbsPerson> items, String json) {
		viewDetail(act);
	}

	/** The sub-entries a user may pick for this entry (e.g. a hero's skills). */
	public Vector<AbsPerson> getSkillToPick() {
		return new Vector<AbsPerson>();
	}

	@Override
	public String toString() {
		return mName;
	}
}
