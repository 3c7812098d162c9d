package com.velvono.abs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.velvono.common.ad.ADMgr;
import com.velvono.common.umeng.UMengShareUtil;
import com.velvono.common.umeng.UMengSnsUtil;
import com.velvono.common.utils.ConfigHelper;
import com.velvono.common.utils.Utils;
import com.velvono.lol.R;

import java.io.File;

/**
 * Base of the app's screens: keeps mThis, the banner ad, the background chosen in the settings
 * and the full-screen setting; the menu key shares a screenshot.
 */
public class AbsActivity extends FragmentActivity {
	protected Activity mThis;
	/** When still true after onCreate, the banner is added to R.id.rootId. */
	protected boolean needAd = true;
	/** When true, the configured background is put on the root view on every resume. */
	protected boolean needSeftDefBG = true;
	protected ADMgr mADmgr;
	protected WapsMgr mWapsMgr;
	protected BackgroundChangeMgr mBgChangeMgr;

	public static void viewActivity(Context ctx, Class<?> cls) {
		viewActivity(ctx, new Intent(ctx, cls));
	}

	/** Starts the intent; from a context that is not an activity, in a new task. */
	public static void viewActivity(Context ctx, Intent intent) {
		if (!(ctx instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		ctx.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The screens build their fragments anew in onCreate or when a tab opens, and many of those
		// fragments can't be made again by class name; so none is restored from a saved state.
		super.onCreate(null);
		mThis = this;
		UMengSnsUtil.init(this);
		if (ConfigHelper.GetInstance(this).isFullScreen()) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		mADmgr = ADMgr.create(this);
		mWapsMgr = new WapsMgr();
		mBgChangeMgr = new BackgroundChangeMgr(this);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Read after the subclass's onCreate, which may have turned the banner off.
		if (needAd) {
			mADmgr.addBanner();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		UMengSnsUtil.init(this);
		if (needSeftDefBG) {
			mBgChangeMgr.setBgByConfig();
		}
	}

	@Override
	protected void onDestroy() {
		if (mADmgr != null) {
			mADmgr.destory();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			UMengShareUtil.tackScreenAndShare(this);
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	public void addFragment(int containerId, Fragment fragment) {
		getSupportFragmentManager().beginTransaction().add(containerId, fragment).commit();
	}

	/**
	 * Leaves a full screen that was entered while the full-screen setting is off (a video going
	 * full screen); returns true when it did.
	 */
	public boolean hideFullScreen(Activity act) {
		WindowManager.LayoutParams attrs = act.getWindow().getAttributes();
		boolean isFull = (attrs.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
		if (isFull && !ConfigHelper.GetInstance(act).isFullScreen()) {
			act.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			return true;
		}
		return false;
	}

	/**
	 * Fills an empty ad slot below a list with a banner.
	 */
	public static class WapsMgr {
		public void inflateWhenLow(Activity act, ViewGroup vg) {
			if (vg != null && vg.getChildCount() == 0) {
				ADMgr.create(act).addBanner(vg);
			}
		}
	}

	/**
	 * Background of the screens: index 0 day, 1 night, 2 the user's own wallpaper (cropped in
	 * AboutActivity and saved under "wall_paper_path"). The index is kept in the settings.
	 */
	public static class BackgroundChangeMgr {
		private static final String KEY_BG_INDEX = "bg_index";
		private static final String KEY_WALL_PAPER = "wall_paper_path";
		private static final int[] BG_COLORS = { 0xFFF2F2F2, 0xFF202020 };
		private static final String[] BG_NAMES = { "白天", "黑夜", "自定义壁纸" };
		private static Bitmap sWallPaper;

		private Activity mActivity;

		public BackgroundChangeMgr(Activity act) {
			mActivity = act;
		}

		public int getBgIndex() {
			int index = 0;
			try {
				index = Integer.parseInt(ConfigHelper.GetInstance(mActivity).loadKey(KEY_BG_INDEX));
			} catch (Exception e) {
			}
			return index;
		}

		public static void seBgIndex(Context ctx, int index) {
			ConfigHelper.GetInstance(ctx).saveKey(KEY_BG_INDEX, "" + index);
			ConfigHelper.GetInstance(ctx).commit();
		}

		/** Puts the background on the activity's root view. */
		public void setBgByConfig() {
			View root = mActivity.findViewById(R.id.rootId);
			if (root == null) {
				ViewGroup content = (ViewGroup) mActivity.findViewById(android.R.id.content);
				if (content != null && content.getChildCount() > 0) {
					root = content.getChildAt(0);
				}
			}
			setBgByConfig(root);
		}

		public void setBgByConfig(int viewId) {
			setBgByConfig(mActivity.findViewById(viewId));
		}

		public void setBgByConfig(View view) {
			if (view == null) {
				return;
			}
			int index = getBgIndex();
			Bitmap wallPaper = index == 2 ? getWallPaper(mActivity) : null;
			if (wallPaper != null) {
				view.setBackgroundDrawable(new BitmapDrawable(mActivity.getResources(), wallPaper));
			} else {
				int color = BG_COLORS[index == 1 ? 1 : 0];
				view.setBackgroundColor(color);
				if (view instanceof TextView) {
					((TextView) view).setTextColor(index == 1 ? 0xFFDDDDDD : 0xFF333333);
				}
			}
		}

		private static Bitmap getWallPaper(Context ctx) {
			if (sWallPaper == null) {
				String path = ConfigHelper.GetInstance(ctx).loadKey(KEY_WALL_PAPER);
				if (Utils.exist(path) && new File(path).exists()) {
					sWallPaper = BitmapFactory.decodeFile(path);
				}
			}
			return sWallPaper;
		}

		/**
		 * One choice per background in the container; a tap saves the index and shows it at
		 * once.
		 */
		public static void initSelectViews(final Activity act, int containerId) {
			ViewGroup vg = (ViewGroup) act.findViewById(containerId);
			if (vg == null) {
				return;
			}
			vg.removeAllViews();
			for (int i = 0; i < BG_NAMES.length; i++) {
				TextView tv = new TextView(act);
				tv.setText(BG_NAMES[i]);
				tv.setPadding(20, 20, 20, 20);
				tv.setTag(i);
				if (i < BG_COLORS.length) {
					tv.setBackgroundColor(BG_COLORS[i]);
					tv.setTextColor(i == 1 ? 0xFFDDDDDD : 0xFF333333);
				}
				tv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						int index = (Integer) v.getTag();
						if (index == 2 && getWallPaper(act) == null) {
							Utils.ToastShow(act, "请先更换壁纸");
							return;
						}
						seBgIndex(act, index);
						new BackgroundChangeMgr(act).setBgByConfig();
					}
				});
				vg.addView(tv);
			}
		}

		/**
		 * A new wallpaper was cropped: drops the cached one, selects the wallpaper and shows it.
		 */
		public static void recycleWallPaper(Activity act) {
			sWallPaper = null;
			seBgIndex(act, 2);
			new BackgroundChangeMgr(act).setBgByConfig();
		}
	}
}
