/*
 * Rows live in one Vector that subclasses read in getView, and each row's id is simply its
 * position. A scroll listener keeps mIsScrolling true only during a fling. When the list leaves
 * that state, it forces a redraw, so rows drawn while flinging are drawn again.
 */
package com.velvono.abs;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.Vector;

/**
 * Adapter over a Vector of items; subclasses write getView.
 */
public abstract class AbsAdapter extends BaseAdapter {
	protected Context mContext;
	/**
	 * getContents returns this same Vector, so changes made through it show in the list. None of
	 * the add or remove methods calls notifyDataSetChanged; callers must.
	 */
	protected Vector mItems = new Vector();
	protected LayoutInflater mInflater;
	/** True while the list is flung, so getView may skip loading images. */
	protected boolean mIsScrolling = false;

	public AbsAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
	}

	public void addItem(Object item) {
		mItems.add(item);
	}

	public void addItems(Vector items) {
		if (items != null) {
			mItems.addAll(items);
		}
	}

	public void removeAll() {
		mItems.removeAllElements();
	}

	public Vector getContents() {
		return mItems;
	}

	@Override
	public int getCount() {
		return mItems.size();
	}

	@Override
	public Object getItem(int position) {
		return mItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setScrollingStatus(boolean scrolling) {
		mIsScrolling = scrolling;
	}

	/**
	 * Tracks flinging of the list and redraws once it stops.
	 */
	public void addScrollingListener(AbsListView listView) {
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Touch scrolling and idle both clear the flag, so notifyDataSetChanged runs on
				// every change into either of those states.
				boolean scrolling = scrollState == SCROLL_STATE_FLING;
				setScrollingStatus(scrolling);
				if (!scrolling) {
					notifyDataSetChanged();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});
	}
}
