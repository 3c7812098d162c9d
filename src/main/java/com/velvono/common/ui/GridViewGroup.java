/*
 * A ListView in which each row is one whole group: an optional title line with an icon, then the
 * group's entries laid out in rows of mColumnCount cells. initView splits the entries into groups
 * by key and drops empty groups. It keeps titles, icons and groups in three parallel vectors at
 * the same index, then refreshes the single adapter. getView builds each row anew without reusing
 * convertView, and each cell opens its entry's detail when tapped.
 */
package com.velvono.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.velvono.abs.AbsPerson;
import com.velvono.lol.R;

import java.util.Vector;

/**
 * A list of titled groups, each a grid of entries: the entries matching keys[i] under titles[i]
 * (all entries in one untitled group when keys is null). A tap on an entry opens it.
 */
public class GridViewGroup extends ListView {

	/**
	 * Cells per grid row; setColumnCount keeps it at 1 or more, so the modulo in getView never
	 * divides by zero.
	 */
	private int mColumnCount = 4;
	private final Vector<String> mTitles = new Vector<String>();
	private final Vector<Integer> mIcons = new Vector<Integer>();
	private final Vector<Vector<AbsPerson>> mGroups = new Vector<Vector<AbsPerson>>();
	private int mItemLayout;
	private final GroupAdapter mAdapter = new GroupAdapter();

	public GridViewGroup(Context context) {
		super(context);
	}

	public GridViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setColumnCount(int count) {
		mColumnCount = Math.max(1, count);
	}

	public void addHeadView(View v) {
		addHeaderView(v);
	}

	/**
	 * itemLayout (0 for a plain one) shows an entry with an ImageView icon and a TextView
	 * txt_name; icons may be null.
	 */
	public void initView(Vector persons, String[] keys, String[] titles, int[] icons,
			int itemLayout) {
		// A layout of 0 selects the built-in grid_group_item.
		mItemLayout = itemLayout == 0 ? R.layout.grid_group_item : itemLayout;
		mTitles.clear();
		mIcons.clear();
		mGroups.clear();
		// A null entry list leaves no groups, so the list is empty.
		if (persons != null) {
			if (keys == null) {
				Vector<AbsPerson> all = new Vector<AbsPerson>();
				for (Object o : persons) {
					all.add((AbsPerson) o);
				}
				addGroup("", 0, all);
			} else {
				for (int i = 0; i < keys.length; i++) {
					Vector<AbsPerson> group = new Vector<AbsPerson>();
					for (Object o : persons) {
						// An entry that matches several keys appears in each of those groups.
						if (((AbsPerson) o).isMatch(keys[i])) {
							group.add((AbsPerson) o);
						}
					}
					// Titles and icons missing beyond the ends of their arrays fall back to "" and
					// 0; for example, three keys with two titles give the third group no title
					// line.
					addGroup(titles != null && i < titles.length ? titles[i] : "",
							icons != null && i < icons.length ? icons[i] : 0, group);
				}
			}
		}
		// The adapter is attached once; later calls only notify it.
		if (getAdapter() == null) {
			setAdapter(mAdapter);
		}
		mAdapter.notifyDataSetChanged();
	}

	private void addGroup(String title, int icon, Vector<AbsPerson> group) {
		// Empty groups are skipped, so list positions count only non-empty groups and can differ
		// from key indexes.
		if (group.size() == 0) {
			return;
		}
		mTitles.add(title);
		mIcons.add(icon);
		mGroups.add(group);
	}

	private class GroupAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return mGroups.size();
		}

		@Override
		public Object getItem(int position) {
			return mGroups.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Context ctx = getContext();
			LinearLayout group = new LinearLayout(ctx);
			group.setOrientation(LinearLayout.VERTICAL);
			String title = mTitles.get(position);
			// An empty title, as in the single ungrouped case, shows no title line.
			if (title != null && title.length() > 0) {
				TextView tv = new TextView(ctx);
				tv.setText(title);
				// An icon of 0 sets no drawable, leaving plain text.
				tv.setCompoundDrawablesWithIntrinsicBounds(mIcons.get(position), 0, 0, 0);
				group.addView(tv);
			}
			LayoutInflater inflater = LayoutInflater.from(ctx);
			LinearLayout row = null;
			Vector<AbsPerson> persons = mGroups.get(position);
			for (int i = 0; i < persons.size(); i++) {
				// With 4 columns and 6 entries, rows start at i=0 and i=4, giving rows of 4 and 2;
				// row is never null below because i=0 always starts one.
				if (i % mColumnCount == 0) {
					row = new LinearLayout(ctx);
					row.setOrientation(LinearLayout.HORIZONTAL);
					group.addView(row);
				}
				final AbsPerson p = persons.get(i);
				View cell = inflater.inflate(mItemLayout, row, false);
				ImageView icon = (ImageView) cell.findViewById(R.id.icon);
				if (icon != null) {
					icon.setImageBitmap(p.getAvatar(ctx));
				}
				TextView name = (TextView) cell.findViewById(R.id.txt_name);
				if (name != null) {
					name.setText(p.getShowName());
				}
				cell.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						p.viewDetail(getContext());
					}
				});
				// Cells share their own row equally, so a last row of 2 cells in a 4-column grid
				// makes each of those cells half the row wide.
				row.addView(cell, new LinearLayout.LayoutParams(0,
						LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			}
			return group;
		}
	}
}
