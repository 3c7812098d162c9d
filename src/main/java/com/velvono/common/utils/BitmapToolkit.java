/*
 * Manages one file in a cache directory, named either from an MD5 of its url or explicitly. Reads
 * go to the file first and fall back to a download, which is written back to the same path; a
 * bitmap load that cannot decode the bytes deletes the file so the next call downloads it again.
 * The static helpers read assets and resources, turn an image gray, scale local images to JPEG,
 * and play sounds through one shared MediaPlayer. Downloads for playback run on a new thread, and
 * progress text is posted to the UI thread.
 */
package com.velvono.common.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.MessageDigest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

/**
 * A file in a cache dir on external storage, optionally backed by a url: the file name is
 * prefix + md5(url) + suffix, or a given name. Plus asset/resource image helpers.
 */
public class BitmapToolkit {

	private static final String TAG = "BitmapToolkit";

	/**
	 * Resolved once when the class loads, and every other directory constant is built under it.
	 */
	public static final String DIR_DEFAULT = Environment.getExternalStorageDirectory().getPath() + "/mandi/";
	public static final String DIR_THUMB = DIR_DEFAULT + "thumb/";
	public static final String DIR_JSON_DATE = DIR_DEFAULT + "json/";
	public static final String DIR_DEBUG = DIR_DEFAULT + "debug/";
	public static final String DIR_MUSIC = DIR_DEFAULT + "music/";
	public static final String DIR_SAVED = DIR_DEFAULT + "saved/";

	private String mDir;
	private String mUrl;
	private String mFileName;

	public BitmapToolkit(String dir, String url, String prefix, String suffix) {
		mDir = withSlash(dir);
		mUrl = url;
		// A null url hashes to "", so the name is then just prefix + suffix.
		mFileName = (prefix == null ? "" : prefix) + calculateMd5(url) + (suffix == null ? "" : suffix);
	}

	public BitmapToolkit(String dir, String fileName) {
		mDir = withSlash(dir);
		mFileName = fileName;
	}

	/**
	 * Adding the slash lets getAbsolutePath join mDir and mFileName by plain concatenation.
	 */
	private static String withSlash(String dir) {
		if (dir == null) {
			return DIR_DEFAULT;
		}
		return dir.endsWith("/") ? dir : dir + "/";
	}

	public void setOutPutFileName(String fileName) {
		mFileName = fileName;
	}

	public String getFileName() {
		return mFileName;
	}

	public String getAbsolutePath() {
		return mDir + mFileName;
	}

	public boolean isExist() {
		// One byte is the minimum, so an empty file counts as missing and is fetched again.
		return isExist(1);
	}

	/** The file exists with at least minBytes bytes. */
	public boolean isExist(int minBytes) {
		File f = new File(getAbsolutePath());
		return f.isFile() && f.length() >= minBytes;
	}

	public boolean deletePic() {
		return new File(getAbsolutePath()).delete();
	}

	public byte[] getBytesFromFile() {
		File f = new File(getAbsolutePath());
		if (!f.isFile()) {
			return null;
		}
		try {
			return StreamUtil.readAll(new FileInputStream(f));
		} catch (Exception e) {
			return null;
		}
	}

	public boolean saveByte(byte[] data) {
		if (data == null) {
			return false;
		}
		FileOutputStream out = null;
		try {
			// The directory may not exist yet, and opening the output stream would fail without
			// it.
			new File(mDir).mkdirs();
			out = new FileOutputStream(getAbsolutePath());
			out.write(data);
			return true;
		} catch (Exception e) {
			MLOG.e(TAG, "saveByte " + getAbsolutePath() + " " + e);
			return false;
		} finally {
			StreamUtil.closeQuietly(out);
		}
	}

	/** Downloads the url and, when something came, stores it in the file; returns the bytes. */
	public byte[] loadBytesNet() {
		if (mUrl == null) {
			return null;
		}
		byte[] data = HttpToolkit.getBytes(mUrl);
		// An empty or failed download is not written, so an earlier good file is never overwritten
		// with nothing.
		if (data != null && data.length > 0) {
			saveByte(data);
		}
		return data;
	}

	/** The cached file when present, otherwise a download. */
	public byte[] loadBytesNetOrLocal() {
		// If the cached file cannot be read, this falls through to a fresh download instead of
		// returning null.
		if (isExist()) {
			byte[] data = getBytesFromFile();
			if (data != null) {
				return data;
			}
		}
		return loadBytesNet();
	}

	public boolean downloadToFile() {
		byte[] data = loadBytesNet();
		return data != null && data.length > 0;
	}

	public Bitmap loadBitmapNetOrLocal() {
		byte[] data = loadBytesNetOrLocal();
		if (data == null || data.length == 0) {
			return null;
		}
		Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
		if (bmp == null) {
			// not an image: drop it so the next call downloads again
			deletePic();
		}
		return bmp;
	}

	// ---------------- static helpers ----------------

	/** Hex MD5 of the text ("" for null). */
	public static String calculateMd5(String text) {
		if (text == null) {
			return "";
		}
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] digest = md.digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff keeps negative bytes as two hex digits, so the result is
				// always 32 characters.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			// If MD5 or UTF-8 is unavailable, the name falls back to the decimal String hash.
			return String.valueOf(text.hashCode());
		}
	}

	public static String getMD5OfString(String text) {
		return calculateMd5(text);
	}

	public static byte[] getByteArrayFromAsserts(Context ctx, String path) {
		return StreamUtil.readAsset(ctx, path);
	}

	public static Bitmap getBitmapFromAssert(Context ctx, String path) {
		byte[] data = getByteArrayFromAsserts(ctx, path);
		if (data == null) {
			return null;
		}
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}

	public static Drawable getDrawableFromAsserts(Context ctx, String path) {
		Bitmap bmp = getBitmapFromAssert(ctx, path);
		return bmp == null ? null : new BitmapDrawable(ctx.getResources(), bmp);
	}

	public static Bitmap getBimtapFromResource(Context ctx, int resId) {
		return BitmapFactory.decodeResource(ctx.getResources(), resId);
	}

	public static Drawable getDrawableFromResource(Context ctx, int resId) {
		return ctx.getResources().getDrawable(resId);
	}

	public static Bitmap toGrayscale(Bitmap src) {
		if (src == null) {
			return null;
		}
		Bitmap gray = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(gray);
		Paint paint = new Paint();
		ColorMatrix cm = new ColorMatrix();
		cm.setSaturation(0);
		paint.setColorFilter(new ColorMatrixColorFilter(cm));
		c.drawBitmap(src, 0, 0, paint);
		return gray;
	}

	/** Tells the media scanner about a new file so galleries show it. */
	public static void fileScan(Context ctx, String path) {
		ctx.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
	}

	/**
	 * The local image scaled so its longer side is at most maxSide, as JPEG bytes (quality 85
	 * when quality <= 0); null when the file is not an image.
	 */
	public static byte[] loadLocalBitmapExactScaledBytes(String path, int maxSide, int quality) {
		if (path == null) {
			return null;
		}
		Bitmap bmp = BitmapFactory.decodeFile(path);
		if (bmp == null) {
			return null;
		}
		int w = bmp.getWidth(), h = bmp.getHeight();
		// With a 4000x3000 image and maxSide 1000, scale is 0.25 and the result is 1000x750; an
		// image already within maxSide is only re-encoded.
		int side = Math.max(w, h);
		if (maxSide > 0 && side > maxSide) {
			float scale = (float) maxSide / side;
			// Math.max(1, …) keeps a very thin image from scaling to a zero-sized side.
			Bitmap scaled = Bitmap.createScaledBitmap(bmp, Math.max(1, (int) (w * scale)), Math.max(1, (int) (h * scale)), true);
			// createScaledBitmap can return the source itself, and recycling it then would break
			// the bitmap about to be compressed.
			if (scaled != bmp) {
				bmp.recycle();
				bmp = scaled;
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.JPEG, quality <= 0 ? 85 : quality, out);
		bmp.recycle();
		return out.toByteArray();
	}

	private static MediaPlayer sPlayer;

	/**
	 * Only one player exists at a time; releasing the previous one stops any sound that is still
	 * playing before the new one starts.
	 */
	private static synchronized MediaPlayer newPlayer() {
		if (sPlayer != null) {
			try {
				sPlayer.release();
			} catch (Exception e) {
			}
		}
		sPlayer = new MediaPlayer();
		return sPlayer;
	}

	/** Plays an asset sound. */
	public static void playMp3(Context ctx, String assetPath, String fileName) {
		try {
			AssetFileDescriptor afd = ctx.getAssets().openFd(assetPath);
			MediaPlayer mp = newPlayer();
			mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			// The descriptor can be closed once setDataSource has taken it, before prepare is
			// called.
			afd.close();
			mp.prepare();
			mp.start();
		} catch (Exception e) {
			MLOG.e(TAG, "playMp3 " + assetPath + " " + e);
		}
	}

	/**
	 * Plays dir/fileName, downloading it from url first when it is not there; the TextView shows
	 * the progress.
	 */
	public static void playMp3ByUrl(final Activity act, String dir, final String url, String fileName, final TextView tv) {
		final BitmapToolkit bt = new BitmapToolkit(dir, fileName);
		// A cached file plays at once on the calling thread; only a download goes to a worker
		// thread.
		if (bt.isExist()) {
			play(act, bt.getAbsolutePath(), tv);
			return;
		}
		setText(act, tv, "下载中...");
		new Thread(new Runnable() {
			public void run() {
				byte[] data = HttpToolkit.getBytes(url);
				// The file is played only if the save succeeded, and play then runs on the worker
				// thread, with text updates posted through setText.
				if (data != null && data.length > 0 && bt.saveByte(data)) {
					play(act, bt.getAbsolutePath(), tv);
				} else {
					setText(act, tv, "下载失败");
				}
			}
		}).start();
	}

	private static void play(final Activity act, String path, TextView tv) {
		try {
			MediaPlayer mp = newPlayer();
			mp.setDataSource(path);
			mp.prepare();
			mp.start();
			setText(act, tv, "播放中");
		} catch (Exception e) {
			MLOG.e(TAG, "play " + path + " " + e);
			setText(act, tv, "播放失败");
		}
	}

	private static void setText(Activity act, final TextView tv, final String text) {
		// Without an activity or a TextView, progress is simply not shown; playback still goes on.
		if (act == null || tv == null) {
			return;
		}
		act.runOnUiThread(new Runnable() {
			public void run() {
				tv.setText(text);
			}
		});
	}
}
