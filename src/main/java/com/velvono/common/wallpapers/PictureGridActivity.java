/*
 * Shows the NewsInfo list handed over in sInfos as a grid of cells, each with a thumbnail and a
 * name. A tap opens PictureFragmentActivity on the same list at the tapped position. Thumbnails
 * load on worker tasks keyed by URL into mThumbs, which only the UI thread touches. Each finished
 * load stores its bitmap, trims the cache to the URLs of visible cells and refreshes the grid.
 * Cells that scroll back into view therefore load again.
 */
package com.velvono.common.wallpapers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvono.abs.AbsActivity;
import com.velvono.common.ui.NewsInfo;
import com.velvono.common.utils.BitmapToolkit;
import com.velvono.common.utils.MultiTaskMng;
import com.velvono.lol.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Vector;

/**
 * A grid of pictures (the mIcon of each NewsInfo) with their names; a tap pages through them
 * from the tapped one.
 */
public class PictureGridActivity extends AbsActivity {

	private static Vector<NewsInfo> sInfos;

	/**
	 * Maps a URL to its loaded thumbnail. Entries are added and trimmed only on the UI thread, so
	 * no locking is used.
	 */
	private final HashMap<String, Bitmap> mThumbs = new HashMap<String, Bitmap>();
	private BaseAdapter mAdapter;

	public static void viewActivity(Activity act, Vector<NewsInfo> infos) {
		sInfos = infos;
		act.startActivity(new Intent(act, PictureGridActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.picture_grid_activity);
		final Vector<NewsInfo> infos = sInfos != null ? sInfos : new Vector<NewsInfo>();
		final GridView grid = (GridView) findViewById(R.id.grid_pictures);
		mAdapter = new BaseAdapter() {
			public int getCount() {
				return infos.size();
			}

			public Object getItem(int position) {
				return infos.get(position);
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				// A recycled cell is reused, and every field is reset below so no earlier picture
				// lingers.
				if (convertView == null) {
					convertView = getLayoutInflater().inflate(R.layout.picture_grid_item, parent, false);
				}
				NewsInfo info = infos.get(position);
				TextView name = (TextView) convertView.findViewById(R.id.txt_title);
				name.setText(info.mName != null ? info.mName : "");
				ImageView img = (ImageView) convertView.findViewById(R.id.icon);
				final String url = info.mIcon;
				Bitmap bmp = url != null ? mThumbs.get(url) : null;
				if (bmp != null) {
					img.setImageBitmap(bmp);
				} else {
					img.setImageResource(R.drawable.mandi_icon_down);
					if (url != null) {
						MultiTaskMng.execute(new MultiTaskMng.IdentityTask(url) {
							@Override
							public void run() {
								final Bitmap b = new BitmapToolkit(BitmapToolkit.DIR_THUMB, url, "", "")
										.loadBitmapNetOrLocal();
								// A failed load keeps the placeholder and adds nothing to the
								// cache.
								if (b != null) {
									runOnUiThread(new Runnable() {
										public void run() {
											// The bitmap is stored first, and the trim may drop it
											// again if its cell has already scrolled away.
											mThumbs.put(url, b);
											keepVisibleOnly(grid, infos);
											// The refresh runs getView again, and visible cells
											// now find their bitmaps in the cache.
											mAdapter.notifyDataSetChanged();
										}
									});
								}
							}
						});
					}
				}
				return convertView;
			}
		};
		grid.setAdapter(mAdapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				PictureFragmentActivity.viewActivity(mThis, infos, position);
			}
		});
	}

	/**
	 * Keeps only cache entries whose URL belongs to a visible cell. The reported range is clamped
	 * into the list, so positions 4 to 11 on a 10-item list keep items 4 to 9.
	 */
	private void keepVisibleOnly(GridView grid, Vector<NewsInfo> infos) {
		HashSet<String> keep = new HashSet<String>();
		int last = Math.min(grid.getLastVisiblePosition(), infos.size() - 1);
		for (int i = Math.max(grid.getFirstVisiblePosition(), 0); i <= last; i++) {
			String u = infos.get(i).mIcon;
			if (u != null) {
				keep.add(u);
			}
		}
		// Removing through keySet drops those mappings from mThumbs itself.
		mThumbs.keySet().retainAll(keep);
	}
}
