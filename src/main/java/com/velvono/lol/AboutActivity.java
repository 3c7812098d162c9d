/*
 * Shows the app's about screen: fixed profile text, a version and update button, two toggles that
 * write display settings straight to shared configuration, links driven by remote configuration
 * JSON, an optional ad list and a background picker. Most clicks are routed through the single
 * onClick, which branches on view id. Changing the background is a two-step activity-result flow.
 * changeBg launches a gallery pick with request 101, and onActivityResult turns the picked URI
 * into a file path and hands it to crop. crop launches the cropper with request 102, and that
 * result makes the background manager reload the wallpaper.
 */
package com.velvono.lol;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.velvono.abs.AbsActivity;
import com.velvono.common.crop.CropImage;
import com.velvono.common.ui.NewsADListView;
import com.velvono.common.umeng.UMengSnsUtil;
import com.velvono.common.umeng.UMengUtil;
import com.velvono.common.utils.ConfigHelper;
import com.velvono.common.utils.HttpToolkit;
import com.velvono.common.utils.RunnableJson;
import com.velvono.common.utils.Utils;
import com.velvono.common.wallpapers.DocViewActivity;
import com.velvono.common.wallpapers.WebViewActivity;
import com.velvono.lol.data.Const;
import com.velvono.lol.data.LOLParse;

import org.json.JSONArray;
import org.json.JSONObject;

public class AboutActivity extends AbsActivity implements View.OnClickListener {
	/**
	 * Request code of the gallery pick; the crop step uses the literal 102, so the two must stay
	 * distinct for onActivityResult to tell them apart.
	 */
	private static final int REQUEST_PICK_PHOTO = 101;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		((TextView) this.findViewById(R.id.text_profile))
				.setText("星河工作室:\n英雄联盟控开发四年多了.撸控深知加入广告不好..\n但,撸控团队不断改进的唯一收入来源,就是广告.\n撸控承诺软件不会加入积分,或是广告推送等流氓,圈钱的行为\n撸控就只加传统的横栏广告条,只求资金足够支撑撸控团队不断改进<英雄联盟控>.\n希望大家多多体谅,多多支持.\n\nLOL是League of Legends的简称，中文名为《英雄联盟》。LOL是由美国Roit Games最新开发的3D大型竞技场战网游戏，其主创团队是由实力强劲的DotA-Allstars的核心人物，以及暴雪等著名游戏公司的美术、策划、程序人员组成，通过数年的埋头开发，将DotA经典玩法从对战平台延伸到真正的网络游戏世界。LOL除了拥有DotA原有的快节奏、策略性、团队合作以及多样化的英雄选择外，还拥有更适合普通网络游戏玩家的交互界面，拥有海量英雄供玩家自由选择，拥有更加丰富、便捷的物品合成系统，更多的地图玩法、游戏内置的匹配、排行和竞技系统，独创的“召唤师”系统及周边的技能、符文、天赋等新的系统组合，由此衍生出的众多游戏特色。LOL必将带你进入一个崭新而又丰富多彩的游戏世界。");
		findViewById(R.id.text_debug).setOnClickListener(this);
		findViewById(R.id.text_update_info).setOnClickListener(this);
		findViewById(com.velvono.common.R.id.text_account).setOnClickListener(this);
		findViewById(R.id.text_comment).setOnClickListener(this);
		findViewById(R.id.btn_check_update).setOnClickListener(this);
		findViewById(R.id.btn_changebg).setOnClickListener(this);

		String verson = "英雄联盟控<small>v" + Utils.getVersionID(this.mThis);
		String key = "</small>";
		// key is the closing small tag by default and " VIP" for VIP users; the joined string is
		// rendered through Html.fromHtml with the trailing line below.
		if (ConfigHelper.isVIP(this)) {
			key = " VIP";
		}
		TextView tv = ((TextView) this.findViewById(R.id.btn_check_update));
		String end = "<br><small>获取最新版下载地址</small>";
		tv.setText(Html.fromHtml(verson + key + end));

		ToggleButton tbtnFullscreen = (ToggleButton) this.findViewById(R.id.toggle_fullscreen);
		// The toggle starts from the stored full-screen flag, and each change is written back at
		// once through ConfigHelper.
		tbtnFullscreen.setChecked(ConfigHelper.GetInstance(this.mThis).isFullScreen());
		tbtnFullscreen.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				ConfigHelper.GetInstance(mThis).setFullScreen(isChecked);
			}
		});

		ToggleButton tbtnHero = (ToggleButton) this.findViewById(R.id.toggle_hero);
		// Checked only when the stored hero display type equals "high"; any other value shows
		// unchecked.
		tbtnHero.setChecked(LOLParse.getInstance(this.getApplicationContext()).getHeroDisplayType().equals("high"));
		tbtnHero.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					LOLParse.getInstance(getApplicationContext()).setHeroDisplayHigh();
				} else {
					LOLParse.getInstance(getApplicationContext()).setHeroDisplayLow();
				}
			}
		});
		initTripViews();
		initGroup();

		// The ad list is built only when hide-my-apps is off and a network name is reported; a
		// null name is treated as offline.
		if (ConfigHelper.isHideMyApps(this.mThis) == false && HttpToolkit.getActiveNetWorkName(mThis) != null) {
			NewsADListView list = ((NewsADListView) this.findViewById(R.id.list_ad));
			list.initNewsView(0, mThis, null);
			list.loadAD("list_ad_2");
		}

		needSeftDefBG = false;
		needAd = false;
		// Both base-class flags are cleared before the background choices are filled into
		// contain_bgs.
		AbsActivity.BackgroundChangeMgr.initSelectViews(this.mThis, R.id.contain_bgs);
		initUmengDownload();
	}

	/**
	 * Reads the "umeng_download" configuration entry, falling back to the built-in JSON, and turns
	 * it into a label whose click opens the url in a web view. A missing title or url becomes an
	 * empty string through optString, and unparseable JSON leaves the label as laid out with no
	 * listener.
	 */
	private void initUmengDownload() {
		final TextView btnDownload = (TextView) this.findViewById(R.id.text_download);

		String defaultJson = "{\"title\":\"网盘备用下载地址\",\"url\":\"http://pan.baidu.com/s/1nt4umLV?dir=%2FLOLKONG#dir/path=%2FLOLKONG\"}";
		String ud = UMengUtil.loadUmConfigure(mThis, "umeng_download", defaultJson);

		try {
			JSONObject jobj = new JSONObject(ud);

			final String t = jobj.optString("title");
			final String u = jobj.optString("url");

			btnDownload.setText(t);
			btnDownload.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					WebViewActivity.ViewInWebBrowser(mThis, u);
				}
			});
		} catch (Exception e) {

		}
	}

	/**
	 * Sets visibility of the update, image-block and support views from VIP and remote flags. The
	 * iPhone link is hidden when the support text is shown or when no iPhone URL is configured;
	 * otherwise a click copies the URL to the clipboard with a toast.
	 */
	void initTripViews() {
		if (UMengUtil.isUpdateEnable(this)) {
			this.findViewById(R.id.btn_check_update).setVisibility(View.VISIBLE);
		}
		if (ConfigHelper.isVIP(mThis)) {
			this.findViewById(R.id.contain_block_images).setVisibility(View.GONE);
		}
		TextView txtIphoen = (TextView) findViewById(R.id.btn_lol_iphone);
		// The support text appears only for non-VIP users when the remove-ad info is enabled; its
		// description is HTML, and it takes the place of the iPhone link.
		if (!ConfigHelper.isVIP(mThis) && ConfigHelper.GetInstance(mThis).getRemoveAdInfo().enable) {
			TextView tv = (TextView) findViewById(R.id.txt_support);
			tv.setVisibility(View.VISIBLE);
			tv.setOnClickListener(this);
			tv.setText(Html.fromHtml(ConfigHelper.GetInstance(mThis).getRemoveAdInfo().des));
			txtIphoen.setVisibility(View.GONE);
		}

		// Held in a final local so the click listener below can copy it later.
		final String appleurl = this.getAppleDownloadUrl();
		if (appleurl == null || appleurl.length() == 0) {
			txtIphoen.setVisibility(View.GONE);
		} else {
			txtIphoen.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Utils.copyToClipboard(mThis, appleurl, "地址已经复制成功，赶紧告诉你的好基友吧");
				}
			});
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();

		if (viewId == R.id.text_update_info) {
			String content = Utils.getStringFromAssertAnsi(mThis, "doc/doc_lol_log_change.txt");
			DocViewActivity.viewDocActivity(content, "软件更新履历", this.mThis, "");
			ConfigHelper.ShowKey(mThis);
		}

		else if (viewId == com.velvono.common.R.id.text_account) {
			UMengSnsUtil.instance().openUserCenter();
		} else if (viewId == R.id.text_debug) {

		} else if (viewId == R.id.btn_check_update) {
			UMengUtil.checkUpdate(this, true);
		} else if (viewId == R.id.text_comment) {
			Utils.starInMarket(mThis);
		} else if (viewId == R.id.btn_changebg) {
			changeBg();
		} else if (viewId == R .id.txt_support) {
		} else if (viewId == R.id.btn_contact) {
			// btn_contact gets this listener in initGroup, not in onCreate.
			RunesDetailActivity.ViewActivity(mThis, null);
		}
	}

	public void initGroup() {
		this.findViewById(R.id.btn_contact).setOnClickListener(this);
	}

	/**
	 * Launches the cropper on the picked file with request 102, asking for an aspect and output
	 * size equal to the window's visible area. That area is the full display width by the display
	 * height minus the top of the visible frame. For example, a 1080x1920 display with the frame
	 * top at 75 gives 1080x1845 for both. The result goes to wall_paper.jpg in the image cache and
	 * a copy to wall_paper_thumb.
	 */
	private void crop(String localpath) {
		Intent intent = new Intent(this, CropImage.class);
		intent.putExtra("image-path", localpath);
		intent.putExtra("scale", true);
		intent.putExtra("crop", "true");
		Rect rectgle = new Rect();
		Window window = getWindow();
		window.getDecorView().getWindowVisibleDisplayFrame(rectgle);
		int w = getWindow().getWindowManager().getDefaultDisplay().getWidth();
		int h = getWindow().getWindowManager().getDefaultDisplay().getHeight();
		intent.putExtra("aspectX", w);
		intent.putExtra("aspectY", h - rectgle.top);
		intent.putExtra("outputX", w);
		intent.putExtra("outputY", h - rectgle.top);
		intent.putExtra("output", Const.DIR_IMAGE_CACHE + "wall_paper.jpg");
		intent.putExtra("outputcopy", Const.DIR_IMAGE_CACHE + "wall_paper_thumb");
		startActivityForResult(intent, 102);

		// The path is saved and committed right after launching, before the crop result arrives;
		// the 102 result then makes the background manager reload it.
		ConfigHelper.GetInstance(mThis).saveKey("wall_paper_path", Const.DIR_IMAGE_CACHE + "wall_paper.jpg");
		ConfigHelper.GetInstance(mThis).commit();
	}

	private void changeBg() {
		// Opens a picker over external image media; if no app can handle the pick, the exception
		// is swallowed and nothing happens.
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "vnd.android.cursor.dir/image");
		try {
			startActivityForResult(intent, REQUEST_PICK_PHOTO);
		} catch (ActivityNotFoundException e) {
		}
	}

	/**
	 * Returns "" when the query yields no row or a null cursor; the cursor is closed before returning.
	 */
	private static String getLocalPathFromUri(Uri uri, Activity activity) {
		String path = "";
		String[] projection = new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
				MediaStore.Images.Media.SIZE };

		Cursor cursor = MediaStore.Images.Media.query(activity.getContentResolver(), uri, projection);
		// Only the first row is read; its DATA column holds the file path.
		if (cursor != null && cursor.moveToNext()) {

			int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			path = cursor.getString(columnIndex);
		}
		if (cursor != null) {
			cursor.close();
		}

		return path;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		String localpath;
		Uri photoUri;
		// Cancelled or failed results are ignored for both request codes.
		if (resultCode != RESULT_OK)
			return;
		switch (requestCode) {
		case REQUEST_PICK_PHOTO: {
			if (data != null) {
				photoUri = data.getData();
				if (photoUri != null) {
					// The resolved path, which may be empty, is passed to crop unchanged.
					localpath = getLocalPathFromUri(photoUri, this);
					crop(localpath);
				}
			}
			break;
		}
		case 102: {
			AbsActivity.BackgroundChangeMgr.recycleWallPaper(this.mThis);
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Scans the "lol_links" JSON array and returns the url of the matching entry. It returns ""
	 * when the config is empty, is not a JSON array, or has no entry whose title contains the
	 * iPhone app title.
	 */
	public String getAppleDownloadUrl() {
		String result = "";
		String apps = UMengUtil.loadUmConfigure(this.mThis, "lol_links");
		if (apps.length() == 0) {
			return result;
		}
		JSONArray appsJson = null;
		try {
			appsJson = new JSONArray(apps);
		} catch (Exception e) {
		}
		if (appsJson == null) {
			return result;
		}
		int n = appsJson.length();
		for (int i = 0; i < n; i++) {
			JSONObject jobj = appsJson.optJSONObject(i);
			String title = jobj.optString("title");
			String url = jobj.optString("url");
			// There is no break, so a later matching entry overrides an earlier one.
			if (title.contains("英雄联盟控Iphone")) {
				result = url;
			}
		}
		return result;
	}

	/**
	 * Waits until remote configuration has loaded, then copies the newest version's download path
	 * from "update_info_newest" to the clipboard with a toast naming the version. An empty entry
	 * shows a no-update toast, and bad JSON is ignored.
	 */
	public void copyLOLLink() {
		UMengUtil.runAfterConfigureLoadDone(mThis, new RunnableJson() {
			@Override
			public void run(JSONObject jsonObject) {
				String config = UMengUtil.loadUmConfigure(mThis, "update_info_newest", "");
				if (config.length() > 0) {
					try {
						JSONObject jobj = new JSONObject(config);
						String path = jobj.optString("path");
						String version = jobj.optString("version");
						Utils.copyToClipboard(mThis, path, "英雄联盟控" + version + "下载地址复制成功");
					} catch (Exception e) {

					}
				} else {
					Utils.ToastShow(mThis, "没有发现更新的版本");
				}
			}
		});
	}
}
