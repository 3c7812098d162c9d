/*
 * Shows a gallery of pictures as a grid of thumbnails and opens the tapped one in PictureDetail.
 * ViewActivity builds a WallPapersInfo from the URLs and keeps it in the static sInfo, which
 * onCreate reads instead of an Intent extra; with none set, the grid is empty. getView shows a
 * thumbnail already held by the picture's soft reference. Otherwise it shows a placeholder while a
 * background task downloads and decodes one, then redraws the grid on the UI thread.
 */
package com.velvono.common.wallpapers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.velvono.abs.AbsActivity;
import com.velvono.common.utils.BitmapToolkit;
import com.velvono.common.utils.MultiTaskMng;
import com.velvono.lol.R;

import java.util.Vector;

/**
 * A grid of wallpaper thumbnails; a tap opens the picture in PictureDetail.
 */
public class WallPapersActivity extends AbsActivity {

	/**
	 * A gallery: the pictures of a list of URLs, all cached in one directory.
	 */
	public static class WallPapersInfo {
		public String mDir;
		public String mKey;
		public String mDes;
		public Vector<WallPaperInfo> mWallpapers = new Vector<WallPaperInfo>();

		public WallPapersInfo(String[] urls) {
			// Uses the default thumb directory and an empty key and description, so each picture's
			// title is empty too.
			this(BitmapToolkit.DIR_THUMB, "", "", urls);
		}

		public WallPapersInfo(String dir, String key, String des, String[] urls) {
			mDir = dir;
			mKey = key;
			mDes = des;
			// A null array gives an empty gallery.
			if (urls != null) {
				for (String url : urls) {
					mWallpapers.add(new WallPaperInfo(dir, url, des));
				}
			}
		}

		public WallPaperInfo get(int index) {
			return mWallpapers.get(index);
		}
	}

	/**
	 * Holds the gallery last passed to ViewActivity; a second call replaces it for any screen
	 * created afterwards.
	 */
	private static WallPapersInfo sInfo;
	private BaseAdapter mAdapter;

	public static void ViewActivity(Activity act, String[] urls) {
		sInfo = new WallPapersInfo(urls);
		act.startActivity(new Intent(act, WallPapersActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallpapers_activity);
		final WallPapersInfo info = sInfo != null ? sInfo : new WallPapersInfo(new String[0]);
		GridView grid = (GridView) findViewById(R.id.grid_pictures);
		mAdapter = new BaseAdapter() {
			public int getCount() {
				return info.mWallpapers.size();
			}

			public Object getItem(int position) {
				return info.get(position);
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				ImageView img = (ImageView) convertView;
				if (img == null) {
					img = new ImageView(mThis);
					img.setScaleType(ImageView.ScaleType.CENTER_CROP);
					// Cells are square, a third of the screen width: a 1080 px wide screen gives
					// 360 × 360.
					int side = getResources().getDisplayMetrics().widthPixels / 3;
					img.setLayoutParams(new GridView.LayoutParams(side, side));
				}
				final WallPaperInfo winfo = info.get(position);
				// The soft reference may have been cleared under memory pressure, so a null here
				// starts a fresh load.
				android.graphics.Bitmap bmp = winfo.bmpThumb != null ? winfo.bmpThumb.get() : null;
				if (bmp != null) {
					img.setImageBitmap(bmp);
				} else {
					img.setImageResource(R.drawable.mandi_icon_down);
					// The task is keyed by the picture URL. When getThumbBitmap succeeds, the grid
					// is redrawn, and this cell then finds the bitmap in bmpThumb.
					MultiTaskMng.execute(new MultiTaskMng.IdentityTask(winfo.url) {
						@Override
						public void run() {
							if (winfo.getThumbBitmap(mThis) != null) {
								runOnUiThread(new Runnable() {
									public void run() {
										mAdapter.notifyDataSetChanged();
									}
								});
							}
						}
					});
				}
				return img;
			}
		};
		grid.setAdapter(mAdapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The whole gallery and the tapped index are passed on.
				PictureDetail.viewActivity(mThis, info, position);
			}
		});
	}
}
