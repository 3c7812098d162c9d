/*
 * Shows a full-screen pager over the NewsInfo list handed over in sInfos, starting at the index
 * passed as an Intent extra. Each page's ImageView is created when the pager asks for it. It shows
 * a placeholder while a background thumbnail load runs, then the bitmap, or an error image if the
 * load fails. At start and on every page change, showTitle writes "position/total name" into the
 * header, and showLike sets up or hides the comment bar for that picture.
 */
package com.velvono.common.wallpapers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvono.abs.AbsActivity;
import com.velvono.common.ui.CommentPreView;
import com.velvono.common.ui.NewsInfo;
import com.velvono.common.utils.BitmapToolkit;
import com.velvono.common.utils.MultiTaskMng;
import com.velvono.lol.R;

import java.util.Vector;

/**
 * Pages through pictures (the mIcon of each NewsInfo) one screen at a time.
 */
public class PictureFragmentActivity extends AbsActivity {

	/**
	 * Set by viewActivity before the start and read in onCreate. A null list gives an empty pager.
	 */
	private static Vector<NewsInfo> sInfos;

	private TextView mTitle;

	/**
	 * One NewsInfo per URL; mCompareFloat holds the position, so a tapped item knows where to
	 * start paging.
	 */
	public static Vector<NewsInfo> StringToNewsInfo(Activity act, String[] urls) {
		Vector<NewsInfo> result = new Vector<NewsInfo>();
		if (urls != null) {
			for (int i = 0; i < urls.length; i++) {
				NewsInfo info = new NewsInfo();
				info.mIcon = urls[i];
				// An empty name leaves only the counter in the header, for example "2/5 ".
				info.mName = "";
				info.mCompareFloat = i;
				result.add(info);
			}
		}
		return result;
	}

	public static void viewActivity(Context ctx, Vector<NewsInfo> infos) {
		viewActivity(ctx, infos, 0);
	}

	public static void viewActivity(Context ctx, Vector<NewsInfo> infos, int index) {
		sInfos = infos;
		Intent i = new Intent(ctx, PictureFragmentActivity.class);
		// The start position travels in the Intent, and onCreate clamps an out-of-range value to
		// 0.
		i.putExtra("index", index);
		viewActivity(ctx, i);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		needAd = false;
		needSeftDefBG = false;
		setContentView(R.layout.picture_fragment_activity);
		final Vector<NewsInfo> infos = sInfos != null ? sInfos : new Vector<NewsInfo>();
		mTitle = (TextView) findViewById(R.id.txt_title);
		ViewPager pager = (ViewPager) findViewById(R.id.view_pager);
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return infos.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// Each page's object is its ImageView, so identity comparison is enough.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				final ImageView img = new ImageView(mThis);
				img.setScaleType(ImageView.ScaleType.FIT_CENTER);
				img.setImageResource(R.drawable.mandi_icon_down);
				// Added to the container before it is returned; destroyItem later removes the same
				// view.
				container.addView(img);
				final String url = infos.get(position).mIcon;
				// The load is keyed by the URL. A null URL skips the fetch and goes straight to
				// the error image.
				MultiTaskMng.execute(new MultiTaskMng.IdentityTask(url) {
					@Override
					public void run() {
						final Bitmap bmp = url == null ? null
								: new BitmapToolkit(BitmapToolkit.DIR_THUMB, url, "", "").loadBitmapNetOrLocal();
						runOnUiThread(new Runnable() {
							public void run() {
								if (bmp != null) {
									img.setImageBitmap(bmp);
								} else {
									img.setImageResource(R.drawable.mandi_icon_down_error);
								}
							}
						});
					}
				});
				return img;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showTitle(infos, position);
			}
		});
		// A negative index, or one past the end such as 7 for 5 pictures, falls back to the first
		// page.
		int index = getIntent().getIntExtra("index", 0);
		if (index < 0 || index >= infos.size()) {
			index = 0;
		}
		pager.setCurrentItem(index);
		// Called directly so the header and bar are filled for the start page without waiting for
		// a page-change callback.
		showTitle(infos, index);
	}

	private void showTitle(Vector<NewsInfo> infos, int position) {
		// Guards the position against the list size, and a null name shows as empty text.
		String name = position < infos.size() && infos.get(position).mName != null ? infos.get(position).mName : "";
		// Positions count from 0, so the third of five pictures reads "3/5".
		mTitle.setText((position + 1) + "/" + infos.size() + " " + name);
		showLike(position < infos.size() ? infos.get(position) : null);
	}

	/** A picture with a like type gets the comment bar with a like button; the others get no bar. */
	private void showLike(final NewsInfo info) {
		CommentPreView bar = CommentPreView.find(mThis);
		if (info == null || info.getType().length() == 0) {
			bar.setVisibility(View.GONE);
			return;
		}
		// Every page change rebinds the same bar found on this screen to the current picture's key
		// and name. The listener set below replaces the previous page's listener.
		bar.init(info.mKey, info.mName).show();
		bar.setOnScreenShotClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Records this picture in LikedHistory; the button is relabelled by the second
				// argument.
				CommentPreView.LikedHistory.like(mThis, info);
			}
		}, "喜欢");
	}
}
