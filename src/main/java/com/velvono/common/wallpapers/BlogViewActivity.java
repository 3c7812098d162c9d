/*
 * Builds a vertical column of full-width images, one per wallpaper in the info handed over through
 * sInfo, and loads each bitmap on a worker task. ViewActivity must set sInfo before the screen
 * starts, because onCreate reads it. A null sInfo gives an empty column. Each image shows a
 * download placeholder first, which the UI thread then replaces with the loaded bitmap or an error
 * drawable. A tap opens PictureDetail at that image's index.
 */
package com.velvono.common.wallpapers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velvono.abs.AbsActivity;
import com.velvono.common.utils.MultiTaskMng;
import com.velvono.lol.R;

/**
 * Shows the pictures of a gallery one under another, each as wide as the screen; a tap opens the
 * picture in PictureDetail.
 */
public class BlogViewActivity extends AbsActivity {

	/**
	 * Set by ViewActivity just before startActivity and read once in onCreate. It is not cleared,
	 * so the next call replaces it.
	 */
	private static WallPapersActivity.WallPapersInfo sInfo;

	public static void ViewActivity(Activity act, WallPapersActivity.WallPapersInfo info) {
		sInfo = info;
		act.startActivity(new Intent(act, BlogViewActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.blog_view_activity);
		final WallPapersActivity.WallPapersInfo info = sInfo != null ? sInfo
				: new WallPapersActivity.WallPapersInfo(new String[0]);
		LinearLayout contain = (LinearLayout) findViewById(R.id.contain_pictures);
		for (int i = 0; i < info.mWallpapers.size(); i++) {
			final int index = i;
			final WallPaperInfo winfo = info.get(i);
			final ImageView img = new ImageView(this);
			// Lets the height follow the bitmap's aspect ratio under the MATCH_PARENT width. For
			// example, a 1000x500 bitmap in a 1080-pixel-wide column takes about 540 pixels.
			img.setAdjustViewBounds(true);
			img.setImageResource(R.drawable.mandi_icon_down);
			contain.addView(img, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					PictureDetail.viewActivity(mThis, info, index);
				}
			});
			// The task is keyed by the picture's URL. The bitmap is fetched on the worker, and the
			// ImageView is changed only inside runOnUiThread, since views may only be touched on
			// the UI thread.
			MultiTaskMng.execute(new MultiTaskMng.IdentityTask(winfo.url) {
				@Override
				public void run() {
					// A copy of its own, since PictureDetail recycles the picture's shared bitmap.
					final Bitmap bmp = winfo.getOriginBitmap(mThis);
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
		}
	}
}
