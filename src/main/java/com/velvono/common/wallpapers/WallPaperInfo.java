package com.velvono.common.wallpapers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.velvono.common.utils.BitmapToolkit;

import java.lang.ref.SoftReference;

/**
 * One picture of a gallery: its title, its URL and the cache directory its file is kept in.
 */
public class WallPaperInfo {

	/** Longest side of a thumbnail, in pixels. */
	private static final int THUMB_SIDE = 240;

	public String title = "";
	public String url;
	public String dir = BitmapToolkit.DIR_THUMB;
	/** The last thumbnail made, kept softly so memory pressure can take it. */
	public SoftReference<Bitmap> bmpThumb;
	private Bitmap mBmp;

	public WallPaperInfo() {
	}

	public WallPaperInfo(String dir, String url, String title) {
		if (dir != null) {
			this.dir = dir;
		}
		this.url = url;
		if (title != null) {
			this.title = title;
		}
	}

	public BitmapToolkit getBitmapToolkit() {
		return new BitmapToolkit(dir, url, "", "");
	}

	public boolean isExist() {
		return getBitmapToolkit().isExist();
	}

	/**
	 * The cached picture, decoded at most as wide as the screen; null when it is not cached.
	 */
	public Bitmap getBitmap(Context ctx) {
		if (mBmp == null && isExist()) {
			int width = ctx.getResources().getDisplayMetrics().widthPixels;
			mBmp = decode(getBitmapToolkit().getAbsolutePath(), width);
		}
		return mBmp;
	}

	/**
	 * The picture at full size; it is downloaded first when not cached yet.
	 */
	public Bitmap getOriginBitmap(Context ctx) {
		BitmapToolkit bt = getBitmapToolkit();
		if (!bt.isExist()) {
			bt.loadBytesNet();
		}
		if (!bt.isExist()) {
			return null;
		}
		return BitmapFactory.decodeFile(bt.getAbsolutePath());
	}

	/**
	 * A small copy of the picture; it is downloaded first when not cached yet.
	 */
	public Bitmap getThumbBitmap(Context ctx) {
		Bitmap bmp = bmpThumb != null ? bmpThumb.get() : null;
		if (bmp == null) {
			BitmapToolkit bt = getBitmapToolkit();
			if (!bt.isExist()) {
				bt.loadBytesNet();
			}
			if (bt.isExist()) {
				bmp = decode(bt.getAbsolutePath(), THUMB_SIDE);
				if (bmp != null) {
					bmpThumb = new SoftReference<Bitmap>(bmp);
				}
			}
		}
		return bmp;
	}

	public void releaseBmp() {
		if (mBmp != null) {
			mBmp.recycle();
			mBmp = null;
		}
	}

	/** Decodes the file, halving its size until its width is at most maxWidth. */
	private static Bitmap decode(String path, int maxWidth) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);
		int sample = 1;
		while (maxWidth > 0 && opts.outWidth / (sample * 2) >= maxWidth) {
			sample *= 2;
		}
		opts = new BitmapFactory.Options();
		opts.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, opts);
	}
}
