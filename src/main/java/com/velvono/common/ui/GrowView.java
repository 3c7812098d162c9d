package com.velvono.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvono.lol.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Rating rows: for each {"name","value","image_id","image_id_disable"} a row with the name and
 * ten marks, value of them drawn with image_id and the rest with image_id_disable (drawable ids).
 */
public class GrowView extends LinearLayout {
	private static final int MAX = 10;

	public GrowView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public GrowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	/**
	 * itemLayout holds a TextView txt_name and a ViewGroup contains for the marks.
	 */
	public void initView(JSONArray items, int itemLayout) {
		removeAllViews();
		LayoutInflater inflater = LayoutInflater.from(getContext());
		for (int i = 0; i < items.length(); i++) {
			JSONObject jobj = items.optJSONObject(i);
			if (jobj == null) {
				continue;
			}
			View row = inflater.inflate(itemLayout, this, false);
			((TextView) row.findViewById(R.id.txt_name)).setText(jobj.optString("name"));
			ViewGroup marks = (ViewGroup) row.findViewById(R.id.contains);
			int value = Math.max(0, Math.min(MAX, jobj.optInt("value")));
			int on = jobj.optInt("image_id");
			int off = jobj.optInt("image_id_disable");
			for (int j = 0; j < MAX; j++) {
				ImageView iv = new ImageView(getContext());
				int res = j < value ? on : off;
				if (res != 0) {
					iv.setImageResource(res);
				}
				marks.addView(iv);
			}
			addView(row);
		}
	}
}
