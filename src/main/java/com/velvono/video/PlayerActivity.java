/*
 * Plays a video by id through the Youku player library, either streamed or from local storage, and
 * adds quality switching, downloading, sharing and a web-page fallback. Callers start it with view
 * or viewLocal, which pack the id, title, link, icon and local flag as extras, and getIntentData
 * reads them back in onCreate and onNewIntent. onCreate builds a YoukuBasePlayerManager whose
 * onInitializationSuccess stores the player and calls goPlay, so playback begins only once the
 * player view has been initialized with that manager. Each lifecycle and key callback is forwarded
 * to the same manager, and one shared click listener routes the buttons.
 */
package com.velvono.video;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.baseproject.utils.Logger;
import com.decapi.DecAPI;
import com.velvono.abs.AbsActivity;
import com.velvono.common.R;
import com.velvono.common.ui.CommentPreView;
import com.velvono.common.umeng.UMengShareUtil;
import com.velvono.common.umeng.UMengUtil;
import com.velvono.common.utils.ConfigHelper;
import com.velvono.common.utils.RegexParser;
import com.velvono.common.utils.Utils;
import com.velvono.common.wallpapers.GridSelectActivity;
import com.youku.player.ApiManager;
import com.youku.player.VideoQuality;
import com.youku.player.YoukuPlayerConfiguration;
import com.youku.player.base.YoukuBasePlayerManager;
import com.youku.player.base.YoukuPlayer;
import com.youku.player.base.YoukuPlayerView;
import com.youku.service.download.DownloadManager;
import com.youku.service.download.OnCreateDownloadListener;

import java.io.File;
import java.util.List;
import java.util.Vector;

public class PlayerActivity extends AbsActivity {

	private Button btn_download;
	private YoukuPlayerView mYoukuPlayerView;
	private YoukuPlayer youkuPlayer;
	private YoukuBasePlayerManager basePlayerManager;
	private Button btn_quality;
	/**
	 * Refilled each time showQuality opens the options; the integer tags on the option views index
	 * into this list.
	 */
	private List<VideoQuality> qualities;
	private AQuery mAQuery;
	private String mIcon;
	private String mLink;

	/**
	 * Packs the five extras that getIntentData reads back; isLocalVideo makes goPlay choose
	 * playLocalVideo over playVideo.
	 */
	public static void view(Context ctx, String id, String fn, String link, String icon, boolean isLocalVideo) {
		Intent i = new Intent(ctx, PlayerActivity.class);
		i.putExtra("vid", id);
		i.putExtra("filename", fn);
		i.putExtra("link", link);
		i.putExtra("icon", icon);
		i.putExtra("is_local", isLocalVideo);
		ctx.startActivity(i);
	}

	/**
	 * Same extras as view, but link and icon are empty strings and the local flag is forced to
	 * true.
	 */
	public static void viewLocal(Context ctx, String id, String fn) {
		Intent i = new Intent(ctx, PlayerActivity.class);
		i.putExtra("vid", id);
		i.putExtra("filename", fn);
		i.putExtra("link", "");
		i.putExtra("icon", "");
		i.putExtra("is_local", true);
		ctx.startActivity(i);
	}

	private boolean isFromLocal = false;
	private String mID = ""; // 视频id
	private String mFilename = "";
	/**
	 * Static, so DecAPI initialization and the download task start run once per process rather
	 * than once per activity instance.
	 */
	private static boolean isInitDecAPI = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.second);
		mAQuery = new AQuery(this);
		iniView();

		if (!isInitDecAPI) {
			DecAPI.init(mThis, R.raw.aes);
			DownloadManager.getInstance().startNewTask();
			isInitDecAPI = true;
		}

		// The configured value is checked only by substring: one check turns on video ads for this
		// package, another keeps ads from hiding on click. The given package name is the fallback
		// value.
		String pnames = UMengUtil.loadUmConfigure(YoukuPlayerConfiguration.context,
				"PackageNameNeedShowVideoAD", "com.velvono.lol");
		if (pnames.contains(Utils.getPackageName(YoukuPlayerConfiguration.context))) {
			YoukuBasePlayerManager.setShowVideoAD();
		}
		if (pnames.contains("no hide ad when click")) {
			YoukuBasePlayerManager.setNoHideVideoAD();
		}

		// 回调 YoukuPlayer
		// 初始化
		basePlayerManager = new YoukuBasePlayerManager(this) {

			@Override
			public void setPadHorizontalLayout() {
			}

			@Override
			public void onSmallscreenListener() {
			}

			@Override
			public void onFullscreenListener() {
			}

			// Called once the player view is initialized with this manager below; youkuPlayer must
			// be assigned before goPlay, which uses it.
			@Override
			public void onInitializationSuccess(YoukuPlayer player) {
				addPlugins();
				youkuPlayer = player;
				goPlay();
			}
		};

		// The manager is created before the intent is read, and an empty or missing id closes the
		// activity without setting up the player view.
		basePlayerManager.onCreate();
		getIntentData(getIntent());
		if (TextUtils.isEmpty(mID)) {
			finish();
		} else {
			mYoukuPlayerView = (YoukuPlayerView) findViewById(R.id.full_holder);
			mYoukuPlayerView.setSmallScreenLayoutParams(new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			mYoukuPlayerView.setFullScreenLayoutParams(new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

			// Whenever the view reports loading, the quality button text is refreshed from the
			// player's current quality.
			mYoukuPlayerView.setOnLoadingRunnable(new Runnable() {
				@Override
				public void run() {
					setCurrentQulityName();
				}
			});

			mYoukuPlayerView.initialize(basePlayerManager);

			if (!ConfigHelper.isVIP(mThis)) {
				mADmgr.showInterstitial();
			}
			// Cleared after the interstitial check whether or not the user is a VIP.
			needAd = false;
			// The comment panel is keyed by the id with a _v3 suffix and shows the title and link.
			CommentPreView.find(mThis).init(mID + "_v3", mFilename, //
					"视频地址:" + mLink).show();
			CommentPreView.find(mThis).setOnScreenShotClick(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Sharing uses the icon image that AQuery cached for mIcon; with no cached
					// file only a failure toast appears. Any ad is stopped before sharing.
					File file = mAQuery.getCachedFile(mIcon);
					if (file != null && file.exists()) {
						basePlayerManager.stopAD();
						UMengShareUtil.share(file.getAbsolutePath(), //
								RegexParser.removeAllHTML(mFilename + " 视频地址:" + mLink) + ConfigHelper.getShareTxt(mThis));
					} else {
						Utils.ToastShow(mThis, "分享失败,图片不存在");
					}
				}
			}, "分享");
			CommentPreView.find(mThis).setOnClickAnyThingListener(new Runnable() {
				@Override
				public void run() {
					basePlayerManager.stopAD();
				}
			});
		}

	}

	@Override
	public void onBackPressed() {
		Logger.d("sgh", "onBackPressed before super");
		super.onBackPressed();
		Logger.d("sgh", "onBackPressed");
		basePlayerManager.onBackPressed();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		basePlayerManager.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		basePlayerManager.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// A key that hideFullScreen handles is consumed; otherwise the manager decides, and if it
		// asks for default handling, that result replaces its own.
		if (hideFullScreen(mThis)) {
			result = true;
		} else {
			result = basePlayerManager.onKeyDown(keyCode, event);
			if (basePlayerManager.shouldCallSuperKeyDown()) {
				result = super.onKeyDown(keyCode, event);
			}
		}
		return result;
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		basePlayerManager.onLowMemory();
	}

	@Override
	protected void onPause() {
		super.onPause();
		basePlayerManager.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		basePlayerManager.onResume();
	}

	@Override
	public boolean onSearchRequested() {
		return basePlayerManager.onSearchRequested();
	}

	@Override
	protected void onStart() {
		super.onStart();
		basePlayerManager.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		basePlayerManager.onStop();
	}

	/**
	 * Reuses this instance for a new video: the fields are overwritten and playback restarts on
	 * the already initialized player.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		getIntentData(intent);
		goPlay();
	}

	/**
	 * A null intent keeps the previous values; missing string extras become null, while is_local
	 * defaults to false.
	 */
	private void getIntentData(Intent intent) {
		if (null != intent) {
			isFromLocal = intent.getBooleanExtra("is_local", false);
			mID = intent.getStringExtra("vid");
			mFilename = intent.getStringExtra("filename");
			mLink = intent.getStringExtra("link");
			mIcon = intent.getStringExtra("icon");
		}
	}

	/**
	 * Needs youkuPlayer, which is set only in onInitializationSuccess.
	 */
	private void goPlay() {
		if (isFromLocal) {
			youkuPlayer.playLocalVideo(mID);
		} else {
			youkuPlayer.playVideo(mID);
		}
	}

	private void iniView() {
		btn_download = (Button) findViewById(R.id.download);
		btn_download.setOnClickListener(listener);

		findViewById(R.id.btn_downloaded).setOnClickListener(listener);
		findViewById(R.id.btn_downloading).setOnClickListener(listener);
		findViewById(R.id.btn_web_video).setOnClickListener(listener);

		btn_quality = (Button) findViewById(R.id.btn_qulity);
		findViewById(R.id.btn_qulity).setOnClickListener(listener);

	}

	/**
	 * 视频分辨率选取<br>
	 */
	private void showQuality() {
		// Works as a toggle: if the options container is visible, it is hidden and nothing else
		// happens.
		final ViewGroup vp = (ViewGroup) findViewById(R.id.contain_btns);
		if (vp.getVisibility() == View.VISIBLE) {
			Utils.setGone(vp, true);
			return;
		}

		// Any failure while fetching qualities counts as an empty list, and with no qualities the
		// container stays hidden.
		try {
			qualities = ApiManager.getInstance().getSupportedVideoQuality(basePlayerManager);
		} catch (Exception e) {
			qualities = new Vector<VideoQuality>();
		}
		if (null == qualities || qualities.size() == 0) {
			return;
		}
		String[] strs = new String[qualities.size()];
		for (int i = 0; i < qualities.size(); i++) {
			strs[i] = getQualityName(qualities.get(i));
		}
		vp.removeAllViews();
		Utils.setGone(vp, false);

		// Runs one step past the labels to add a cancel entry tagged -1; for three qualities the
		// tags are 0, 1, 2 and -1, giving four views.
		for (int i = 0; i <= strs.length; i++) {
			final TextView tv = (TextView) LayoutInflater.from(mThis).inflate(R.layout.text_item_smaller,
					null);
			tv.setTextColor(getResources().getColor(R.color.white));
			if (i == strs.length) {
				tv.setText("取消");
				tv.setTag(-1);
			} else {
				String str = strs[i];
				tv.setText(str);
				tv.setTag(i);
			}
			vp.addView(tv);

			tv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// A non-negative tag selects the quality at that index; every click, cancel
					// included, then hides the container.
					int i = (Integer) v.getTag();
					if (i >= 0) {
						change(qualities.get(i));
					}
					Utils.setGone(vp, true);
				}
			});
		}

	}

	/**
	 * Labels by equality checks; a quality that matches none of the four gets an empty string and
	 * shows as a blank option.
	 */
	private String getQualityName(VideoQuality q) {
		String reuslt = "";

		if (q.equals(VideoQuality.HIGHT)) {
			reuslt = "高清";
		}
		if (q.equals(VideoQuality.P1080)) {
			reuslt = "1080P";
		}
		if (q.equals(VideoQuality.STANDARD)) {
			reuslt = "标清";
		}
		if (q.equals(VideoQuality.SUPER)) {
			reuslt = "超清";
		}
		return reuslt;
	}

	/**
	 * Maps the integer current quality from videoInfo to a label; any value outside 0 to 3 keeps
	 * the unknown label.
	 */
	private String getQualityName(int q) {
		String result = "未知";
		if (q == 0) {
			result = "超清";
		}
		if (q == 1) {
			result = "高清";
		}
		if (q == 2) {
			result = "标清";
		}
		if (q == 3) {
			result = "1080P";
		}
		return result;
	}

	private void setCurrentQulityName() {
		// Skips the update until the manager has a media delegate with video info, so the button
		// keeps its old text meanwhile.
		if (basePlayerManager.mediaPlayerDelegate != null && basePlayerManager.mediaPlayerDelegate.videoInfo != null) {
			String quality = getQualityName(basePlayerManager.mediaPlayerDelegate.videoInfo.getCurrentQuality());
			btn_quality.setText(quality);
		}
	}

	private void change(VideoQuality quality) {
		try {
			int result = ApiManager.getInstance().changeVideoQuality(quality, basePlayerManager);
			// A result of 0 is reported as an unsupported quality; an exception shows its own
			// message instead.
			if (result == 0) {
				Toast.makeText(this, "不支持此清晰度", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Queues a download of the current id under the current title; the completion callback ignores
	 * its argument.
	 */
	private void doDownload() {
		DownloadManager d = DownloadManager.getInstance();
		d.createDownload(mID, mFilename, new OnCreateDownloadListener() {

			@Override
			public void onfinish(boolean isNeedRefresh) {

			}
		});

	}

	public View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int i = v.getId();
			if (i == R.id.btn_qulity) {
				showQuality();

			} else if (i == R.id.download) {
				// Asks for confirmation first and shows the download path; only position 0, the
				// first choice, starts the download.
				GridSelectActivity.showSelect(mThis, new GridSelectActivity.onDoneListener() {

					@Override
					public void onDone(String value, int pos) {
						if (pos == 0)
							doDownload();
					}
				}, new String[] { "下载该视频", "取消" }, "视频保存路径" + VideoApplication.getDownloadPath());

			} else if (i == R.id.btn_downloaded) {
				go2DownloadedPage();

			} else if (i == R.id.btn_downloading) {
				go2DownloadingPage();

			} else if (i == R.id.btn_web_video) {
				// Opens the same id in the web player.
				PlayerWebviewActivity.play(mThis, mID);

			}

		}

	};

	private void go2DownloadedPage() {
		Intent i = new Intent(this, CachedActivity.class);
		startActivity(i);

	}

	private void go2DownloadingPage() {
		Intent i = new Intent(this, CachingActivity.class);
		startActivity(i);

	}

}
