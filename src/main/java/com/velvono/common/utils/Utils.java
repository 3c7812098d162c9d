/*
 * Static helpers shared by the app's screens: visibility, text and layout setters for views,
 * toasts, string slicing and parsing, relative-time labels, asset reading with charset detection,
 * bitmap loading through BitmapToolkit, device queries, ringtone setup and view screenshots. The
 * view and toast helpers accept a null view, activity or context and then do nothing, so callers
 * can pass lookups that may fail. Asset reads go through StreamUtil and log a miss under TAG.
 * Screenshots and cached images both use BitmapToolkit's directory constants.
 */
package com.velvono.common.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.Vector;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velvono.lol.R;

/**
 * Static helpers for views, toasts, strings, assets and the device.
 */
public class Utils {

	private static final String TAG = "Utils";
	private static final Random sRandom = new Random();

	// ---------------- views ----------------

	public static void setGone(View v, boolean gone) {
		if (v != null) {
			v.setVisibility(gone ? View.GONE : View.VISIBLE);
		}
	}

	public static void setGone(View v1, View v2, boolean gone) {
		setGone(v1, gone);
		setGone(v2, gone);
	}

	public static void setVisible(View v, boolean visible) {
		setGone(v, !visible);
	}

	public static void setParentVisibility(View v, int visibility) {
		// Only a parent that is itself a View is changed, so a view at the top of its hierarchy is
		// ignored.
		if (v != null && v.getParent() instanceof View) {
			((View) v.getParent()).setVisibility(visibility);
		}
	}

	public static void setText(TextView tv, CharSequence text) {
		if (tv != null) {
			tv.setText(text == null ? "" : text);
		}
	}

	public static void setLinearLayoutParam(View v, int width, int height) {
		if (v == null) {
			return;
		}
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		// A view not yet added to a parent has no params, and LinearLayout params are created for
		// it; otherwise the existing params keep their own type and only their size changes.
		if (lp == null) {
			lp = new LinearLayout.LayoutParams(width, height);
		} else {
			lp.width = width;
			lp.height = height;
		}
		// Setting the params again is what makes the view lay itself out at the new size.
		v.setLayoutParams(lp);
	}

	public static void showLoading(Activity act, int loadingId, boolean visible) {
		if (act != null) {
			setVisible(act.findViewById(loadingId), visible);
		}
	}

	public static void showLoading(Activity act, View contain, View loading, boolean visible) {
		setVisible(loading, visible);
		// The loading view and the container get the same visibility; when they are the same view,
		// it is set only once.
		if (contain != loading) {
			setVisible(contain, visible);
		}
	}

	public static void showLoading(View root, boolean visible) {
		if (root != null) {
			setVisible(root.findViewById(R.id.view_loading), visible);
		}
	}

	public static void hideSoftInput(Activity act, View v) {
		if (act == null || v == null) {
			return;
		}
		InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
	}

	// ---------------- toasts ----------------

	public static void ToastShow(Context ctx, String msg) {
		if (ctx != null) {
			Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
		}
	}

	public static void ToastShowLong(Context ctx, String msg) {
		if (ctx != null) {
			Toast.makeText(ctx, msg, Toast.LENGTH_LONG).show();
		}
	}

	// ---------------- strings ----------------

	public static boolean exist(String s) {
		return s != null && s.length() > 0;
	}

	public static boolean contain(String s, String part) {
		return s != null && part != null && s.contains(part);
	}

	/**
	 * The text from the first begin marker to the next end marker after it, with or without the
	 * markers; "" when either marker is absent.
	 */
	public static String getSubString(String in, String begin, String end, boolean include) {
		if (in == null || begin == null || end == null) {
			return "";
		}
		int b = in.indexOf(begin);
		if (b < 0) {
			return "";
		}
		// The end marker is searched only after the begin marker, so identical markers work: "|x|"
		// with "|" and "|" gives "x", or "|x|" with include.
		int e = in.indexOf(end, b + begin.length());
		if (e < 0) {
			return "";
		}
		if (include) {
			return in.substring(b, e + end.length());
		}
		return in.substring(b + begin.length(), e);
	}

	public static float floatFormat(float value, int digits) {
		float scale = (float) Math.pow(10, digits);
		// Rounds half up at the given decimal place, e.g. 3.14159 with 2 digits: scale 100,
		// round(314.159) = 314, result 3.14.
		return Math.round(value * scale) / scale;
	}

	public static int parseInt(String s, int def) {
		try {
			// A null string also fails inside the try, so null, blank or non-numeric text all
			// return def; surrounding spaces are trimmed, so " 42 " gives 42.
			return Integer.parseInt(s.trim());
		} catch (Exception e) {
			return def;
		}
	}

	public static String loadString(Context ctx, int resId) {
		return ctx.getString(resId);
	}

	/**
	 * "刚刚", minutes, hours or days ago; older times as a date.
	 */
	public static String getTimeState(long ms) {
		// Age in whole seconds; a time in the future is clamped to zero and so reads as just now.
		long diff = (System.currentTimeMillis() - ms) / 1000;
		if (diff < 0) {
			diff = 0;
		}
		if (diff < 60) {
			return "刚刚";
		} else if (diff < 3600) {
			return diff / 60 + "分钟前";
		} else if (diff < 24 * 3600) {
			// Integer division floors each unit: 7199 seconds gives 1 hour, 7200 gives 2.
			return diff / 3600 + "小时前";
		} else if (diff < 30L * 24 * 3600) {
			return diff / (24 * 3600) + "天前";
		}
		// From 30 days on, the label is the calendar day of ms in the default time zone.
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(ms));
	}

	public static Object getRandomObject(Vector objects) {
		if (objects == null || objects.size() == 0) {
			return null;
		}
		// nextInt(size) picks each index with equal chance.
		return objects.get(sRandom.nextInt(objects.size()));
	}

	// ---------------- assets ----------------

	private static byte[] readAsset(Context ctx, String path) {
		// Every asset read passes through here, so a miss is logged before the public readers turn
		// it into "".
		byte[] bytes = StreamUtil.readAsset(ctx, path);
		if (bytes == null) {
			MLOG.e(TAG, "asset not read " + path);
		}
		return bytes;
	}

	/**
	 * Asset text in UTF-8; "" when the asset is missing.
	 */
	public static String getStringFromAssertUTF(Context ctx, String path) {
		byte[] bytes = readAsset(ctx, path);
		if (bytes == null) {
			return "";
		}
		return new String(bytes, Charset.forName("UTF-8"));
	}

	/**
	 * Asset text in the local ANSI code page (GBK); text that is valid UTF-8 is read as UTF-8.
	 * "" when the asset is missing.
	 */
	public static String getStringFromAssertAnsi(Context ctx, String path) {
		byte[] bytes = readAsset(ctx, path);
		if (bytes == null) {
			return "";
		}
		try {
			// The strict decoder throws on any bytes that are not valid UTF-8, and that switches
			// to GBK; plain ASCII is valid UTF-8 and always takes the first branch.
			return Charset.forName("UTF-8").newDecoder().onMalformedInput(CodingErrorAction.REPORT)
					.onUnmappableCharacter(CodingErrorAction.REPORT).decode(ByteBuffer.wrap(bytes)).toString();
		} catch (Exception e) {
			return new String(bytes, Charset.forName("GBK"));
		}
	}

	/**
	 * Bitmap for a url: the asset dir/&lt;md5(url)+suffix+".png"&gt; when bundled, otherwise the
	 * sd-card cache of that name (downloaded once).
	 */
	public static Bitmap loadBitmap(String url, String suffix, String dir, Context ctx) {
		if (!exist(url)) {
			return null;
		}
		// The same url and suffix always give the same file name, which is what lets a bundled
		// asset stand in for the download.
		String name = BitmapToolkit.calculateMd5(url) + suffix + ".png";
		Bitmap bmp = BitmapToolkit.getBitmapFromAssert(ctx, dir + "/" + name);
		if (bmp != null) {
			return bmp;
		}
		// The fallback stores under BitmapToolkit.DIR_DEFAULT plus dir, so it uses the same dir
		// name as the asset lookup.
		return new BitmapToolkit(BitmapToolkit.DIR_DEFAULT + dir + "/", url, "", suffix + ".png")
				.loadBitmapNetOrLocal();
	}

	public static Bitmap loadBitmap(String url, String suffix, Context ctx) {
		if (!exist(url)) {
			return null;
		}
		// This form skips the asset lookup and uses the thumbnail directory, with suffix passed as
		// given.
		return new BitmapToolkit(BitmapToolkit.DIR_THUMB, url, "", suffix).loadBitmapNetOrLocal();
	}

	public static void recycleADBmps(Vector<Bitmap> bmps) {
		if (bmps == null) {
			return;
		}
		for (Bitmap bmp : bmps) {
			// Bitmaps already recycled are skipped, and the vector is cleared afterwards so no
			// recycled bitmap stays reachable through it.
			if (bmp != null && !bmp.isRecycled()) {
				bmp.recycle();
			}
		}
		bmps.clear();
	}

	// ---------------- device ----------------

	public static String getPackageName(Context ctx) {
		return ctx.getPackageName();
	}

	public static String getVersionID(Context ctx) {
		try {
			// Any lookup failure yields "" instead of an exception.
			return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * A stable id of this device (the Android id; the IMEI is not readable by apps).
	 */
	public static String getIMEINumber(Context ctx) {
		String id = null;
		try {
			id = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
		} catch (Exception e) {
		}
		return id == null ? "" : id;
	}

	public static Rect getDisplayRect(Activity act) {
		DisplayMetrics dm = act.getResources().getDisplayMetrics();
		return new Rect(0, 0, dm.widthPixels, dm.heightPixels);
	}

	public static int GetDisplayRectMaxSide(Activity act) {
		Rect r = getDisplayRect(act);
		// The larger and smaller sides are the same in portrait and landscape.
		return Math.max(r.width(), r.height());
	}

	public static int GetDisplayRectMinSide(Activity act) {
		Rect r = getDisplayRect(act);
		return Math.min(r.width(), r.height());
	}

	public static void copyToClipboard(Context ctx, String text, String toast) {
		ClipboardManager cm = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
		if (cm != null) {
			cm.setPrimaryClip(ClipData.newPlainText("text", text));
		}
		// The toast appears only for a non-empty message, so null or "" copies without a toast.
		if (exist(toast)) {
			ToastShow(ctx, toast);
		}
	}

	public static void starInMarket(Activity act) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + act.getPackageName()));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			act.startActivity(intent);
		} catch (Exception e) {
			ToastShow(act, "没有找到应用市场");
		}
	}

	/**
	 * Sets the sound file as the default tone of the given RingtoneManager type (1 ringtone,
	 * 2 notification, 4 alarm).
	 */
	public static void setSound(Context ctx, String path, int type) {
		try {
			File file = new File(path);
			if (!file.exists()) {
				ToastShow(ctx, "文件不存在");
				return;
			}
			ContentValues values = new ContentValues();
			values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
			values.put(MediaStore.MediaColumns.TITLE, file.getName());
			values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
			// For types 1, 2 and 4 exactly one of the three flags is true; any other type leaves
			// all three false.
			values.put(MediaStore.Audio.Media.IS_RINGTONE, type == RingtoneManager.TYPE_RINGTONE);
			values.put(MediaStore.Audio.Media.IS_NOTIFICATION, type == RingtoneManager.TYPE_NOTIFICATION);
			values.put(MediaStore.Audio.Media.IS_ALARM, type == RingtoneManager.TYPE_ALARM);
			Uri uri = null;
			try {
				uri = ctx.getContentResolver().insert(MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath()), values);
			} catch (IllegalArgumentException e) {
				// a media store that refuses the entry (newer ones take no _data path): the file itself is the tone
			}
			// insert can also return null without throwing; in either case the plain file uri is
			// used.
			if (uri == null) {
				uri = Uri.fromFile(file);
			}
			// Any exception from here or earlier lands in the outer catch and shows the failure
			// toast instead of the success one.
			RingtoneManager.setActualDefaultRingtoneUri(ctx, type, uri);
			ToastShow(ctx, "设置成功");
		} catch (Exception e) {
			ToastShow(ctx, "设置失败");
		}
	}

	// ---------------- screenshots ----------------

	public static String takeScreenShot(Context ctx, String name) {
		// This form needs an Activity to reach its window's decor view; any other context gives
		// null.
		if (!(ctx instanceof Activity)) {
			return null;
		}
		View root = ((Activity) ctx).getWindow().getDecorView();
		return takeScreenShot(ctx, root, name);
	}

	/**
	 * Draws the view into a PNG under the saved-pictures dir and returns its path, or null.
	 */
	public static String takeScreenShot(Context ctx, View view, String name) {
		// A view not yet laid out has zero size and cannot back a bitmap.
		if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
			return null;
		}
		FileOutputStream out = null;
		try {
			Bitmap bmp = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
			android.graphics.Canvas canvas = new android.graphics.Canvas(bmp);
			view.draw(canvas);
			File dir = new File(BitmapToolkit.DIR_SAVED);
			// If the directory cannot be made, opening the file throws and the method returns
			// null.
			dir.mkdirs();
			// An existing file with that name is overwritten.
			File file = new File(dir, name + ".png");
			out = new FileOutputStream(file);
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
			// The bitmap is freed once written; the stream is closed in finally whether or not the
			// write succeeded.
			bmp.recycle();
			return file.getAbsolutePath();
		} catch (Exception e) {
			MLOG.e(TAG, "takeScreenShot " + e);
			return null;
		} finally {
			StreamUtil.closeQuietly(out);
		}
	}
}
