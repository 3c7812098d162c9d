/*
 * Rebuilds a vertical list of views from one JSON post each time initView is called. Text lines
 * and rows of avatar icons are added in order: an optional heading, then for each block a
 * name/description line followed by its icon row, then one icon row per entry of "groups". Each
 * key is resolved by a linear search of the given Vector, and keys with no matching entry are
 * skipped. Each icon opens its entry when tapped.
 */
package com.velvono.common.ui;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvono.abs.AbsPerson;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Draws the groups a shared post carries: {"title","blocks":[{"name","des","items":[key,...]}]}
 * or {"name","groups":[[key,...],...]}; each key is shown as the icon of the entry with that key,
 * and a tap on an icon opens that entry.
 */
public class UMItemGroupView extends LinearLayout {

	public UMItemGroupView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public UMItemGroupView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void initView(Activity act, JSONObject json, Vector all) {
		// Clearing first means a second call replaces the earlier content instead of appending to
		// it.
		removeAllViews();
		if (json == null) {
			return;
		}
		// "title" wins; "name" is used only when "title" is absent, and an empty result adds no
		// heading.
		String title = json.optString("title", json.optString("name", ""));
		if (title.length() > 0) {
			addText(act, title);
		}
		JSONArray blocks = json.optJSONArray("blocks");
		for (int i = 0; blocks != null && i < blocks.length(); i++) {
			JSONObject block = blocks.optJSONObject(i);
			if (block == null) {
				continue;
			}
			String name = block.optString("name");
			String des = block.optString("des");
			// The line is skipped only when both are empty; name "Top" with des "5v5" shows "Top
			// 5v5".
			if (name.length() > 0 || des.length() > 0) {
				addText(act, name + (des.length() > 0 ? " " + des : ""));
			}
			addIcons(act, block.optJSONArray("items"), all);
		}
		JSONArray groups = json.optJSONArray("groups");
		for (int i = 0; groups != null && i < groups.length(); i++) {
			addIcons(act, groups.optJSONArray(i), all);
		}
	}

	private void addText(Activity act, String html) {
		TextView tv = new TextView(act);
		tv.setText(Html.fromHtml(html));
		addView(tv);
	}

	/**
	 * A row is added even when none of its keys matched, so the layout keeps one row per block or
	 * group.
	 */
	private void addIcons(final Activity act, JSONArray keys, Vector all) {
		if (keys == null || all == null) {
			return;
		}
		LinearLayout row = new LinearLayout(act);
		row.setOrientation(HORIZONTAL);
		for (int i = 0; i < keys.length(); i++) {
			final AbsPerson p = find(all, keys.optString(i));
			if (p == null) {
				continue;
			}
			ImageView iv = new ImageView(act);
			iv.setImageBitmap(p.getAvatar(act));
			iv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					p.viewDetail(act);
				}
			});
			row.addView(iv);
		}
		addView(row);
	}

	/**
	 * Returns the first AbsPerson whose mKey equals key; entries of other types are ignored.
	 */
	private static AbsPerson find(Vector all, String key) {
		for (Object o : all) {
			if (o instanceof AbsPerson && key.equals(((AbsPerson) o).mKey)) {
				return (AbsPerson) o;
			}
		}
		return null;
	}
}
