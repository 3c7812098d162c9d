package com.velvono.common.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.androidquery.AQuery;
import com.velvono.abs.AbsAdapter;
import com.velvono.common.utils.BitmapToolkit;
import com.velvono.common.utils.MultiTaskMng;
import com.velvono.lol.R;

/**
 * Picture cells (layout pic_item): the picture, its title, and a spinner while it loads.
 */
public class NewsPictureAdapter extends AbsAdapter {

	public NewsPictureAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AQuery quick;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.pic_item, parent, false);
			quick = new AQuery(convertView);
			convertView.setTag(quick);
		} else {
			quick = (AQuery) convertView.getTag();
		}
		NewsInfo info = (NewsInfo) getItem(position);
		quick.id(R.id.txt_title).text(info.mName == null ? "" : Html.fromHtml(info.mName));
		if (info.isType("type_native")) {
			info.onNativeExposured(info.mObject, convertView);
		}
		loadPreview(quick, info);
		return convertView;
	}

	/**
	 * Shows the item's picture in the cell's icon view: its bitmap when it has one, else its icon
	 * url, fetched off the UI thread with the spinner shown meanwhile.
	 */
	public void loadPreview(AQuery quick, NewsInfo info) {
		ImageView icon = quick.id(R.id.icon).getImageView();
		View spinner = quick.id(R.id.loading_rotate).getView();
		if (info.mAvatar != null) {
			if (icon != null) {
				icon.setTag(null);
				icon.setImageBitmap(info.mAvatar);
			}
			if (spinner != null) {
				spinner.setVisibility(View.GONE);
			}
			return;
		}
		loadImage(icon, spinner, info.mIcon);
	}

	/**
	 * Loads url into iv (from the card cache or the net). The url is kept in the view's tag so a
	 * recycled view only gets the picture it asked for last.
	 */
	public static void loadImage(final ImageView iv, final View spinner, final String url) {
		if (iv == null) {
			return;
		}
		iv.setTag(url);
		iv.setImageBitmap(null);
		if (url == null || url.length() == 0) {
			if (spinner != null) {
				spinner.setVisibility(View.GONE);
			}
			return;
		}
		if (spinner != null) {
			spinner.setVisibility(View.VISIBLE);
		}
		final Handler handler = new Handler(Looper.getMainLooper());
		MultiTaskMng.execute(new MultiTaskMng.IdentityTask(url) {
			@Override
			public void run() {
				Bitmap bmp = null;
				try {
					bmp = new BitmapToolkit(BitmapToolkit.DIR_THUMB, url, "", "")
							.loadBitmapNetOrLocal();
				} catch (Exception e) {
				}
				final Bitmap result = bmp;
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (url.equals(iv.getTag())) {
							if (result != null) {
								iv.setImageBitmap(result);
							}
							if (spinner != null) {
								spinner.setVisibility(View.GONE);
							}
						}
					}
				});
			}
		});
	}
}
