package com.velvono.abs.data;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvono.abs.AbsAdapter;
import com.velvono.abs.AbsPerson;
import com.velvono.lol.R;

/**
 * Shows entries (AbsPerson) in a given item layout: the icon in R.id.icon and the shown name in
 * R.id.txt_name, when the layout has them.
 */
public class AbsPersonAdapter extends AbsAdapter {

	private int mLayoutID = R.layout.rune_item_mini;

	public AbsPersonAdapter(Context context) {
		super(context);
	}

	public void setLayoutID(int layoutID) {
		mLayoutID = layoutID;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(mLayoutID, parent, false);
		}
		AbsPerson person = (AbsPerson) getItem(position);
		View icon = convertView.findViewById(R.id.icon);
		if (icon instanceof ImageView) {
			((ImageView) icon).setImageBitmap(person.getAvatar(mContext));
		}
		View name = convertView.findViewById(R.id.txt_name);
		if (name instanceof TextView) {
			((TextView) name).setText(person.getShowName());
		}
		return convertView;
	}
}
