/*
 * Builds a preview of a T-shirt from a chosen pattern and a chosen background (colour and gender),
 * and turns the choice into a style text the user can copy for ordering. onCreate parses a JSON
 * config into two lists of IconInfo, shows each in a GridView through IconAdapter, and selects the
 * first item of each as the default. Grid clicks replace mIcon or mBG, update the preview images
 * and call showContent, which rebuilds strContent. Tapping the style text opens a size picker that
 * copies strContent plus the size. showContent dereferences mIcon, so a pattern must be selected
 * before it runs.
 */
package com.velvono.lol;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvono.abs.AbsActivity;
import com.velvono.abs.AbsAdapter;
import com.velvono.common.utils.BitmapToolkit;
import com.velvono.common.utils.MLOG;
import com.velvono.common.utils.StyleUtil;
import com.velvono.common.umeng.UMengUtil;
import com.velvono.common.utils.Utils;
import com.velvono.common.wallpapers.GridSelectActivity;
import com.velvono.common.wallpapers.PictureDetail;
import com.velvono.common.wallpapers.UMCommentListActivity;
import com.velvono.common.wallpapers.WebViewActivity;
import com.velvono.lol.data.Const;

import org.json.JSONObject;

public class ChangeClothes extends AbsActivity implements View.OnClickListener {
	String TAG = "ChangeClothes";
	GridView mGridIcons;
	GridView mGridBG;
	ImageView mImgBG;
	ImageView mImgIcon;
	TextView btnContent;
	TextView txtPublish;

	Button btnCopyQQ;

	IconInfo mBG;
	IconInfo mIcon;
	private String strContent;
	private String strQQ;
	private String strTaobao;
	private String strComment;
	private String strUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_clothes);
		mGridIcons = (GridView) findViewById(R.id.grid_icons);
		mGridBG = (GridView) findViewById(R.id.grid_bg);
		mImgBG = (ImageView) findViewById(R.id.clothes_background);
		mImgIcon = (ImageView) findViewById(R.id.clothes_icon);
		btnCopyQQ = (Button) findViewById(R.id.btn_copy_qq);

		btnContent = (TextView) findViewById(R.id.txt_content);
		btnContent.setOnClickListener(this);
		txtPublish = (TextView) findViewById(R.id.txt_publish);
		txtPublish.setOnClickListener(this);
		findViewById(R.id.btn_talk).setOnClickListener(this);
		findViewById(R.id.btn_show_all).setOnClickListener(this);

		// Sizes come from the screen width. For a width of 1080, rectbg is 648, so the background
		// is 583 by 648 (0.9 of 648 rounded down), and the pattern overlay is 270 square.
		android.graphics.Rect screen = Utils.getDisplayRect(mThis);
		int rect = screen.right;
		int rectbg = (int) (rect * 0.6);
		int recticon = (int) (rect * 0.25);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int) (rectbg * 0.9), rectbg);
		mImgBG.setLayoutParams(lp);

		FrameLayout.LayoutParams lpf = new FrameLayout.LayoutParams(recticon, recticon);
		mImgIcon.setLayoutParams(lpf);
		// layout done

		mImgIcon.setOnClickListener(this);
		mImgBG.setOnClickListener(this);

		// The built-in JSON literal is passed as the fallback value for the "change_clothes" key.
		// "icons" and "bgs" hold asset base names separated by ';'.
		String json = UMengUtil.loadUmConfigure(mThis, "change_clothes", "{\"icons\":" + "\"a_01;a_02;a_03;a_04;a_05;a_06;a_07;a_08;a_09;a_10;a_11;a_12;a_13;a_14;a_15;a_16;a_29;a_30;\"," + "\"bgs\"" + ":\"white_boy;white_girl;gray_boy;gray_girl" + ";black_boy;black_girl;red_boy;red_girl;yellow_boy" + ";yellow_girl;green_boy;green_girl\",\"comment\":\"no" + "enable\",\"image_url\":\"http://images.example/clothes.jpg\",\"tao" + "bao\":\"http://shop.example/item.htm?id=1" + "\",\"qq\":\"10000\",\"publish\":\"新款Q版短袖纯" + "棉T恤<br> <font >1件 70元</font> SOLO套餐<br> <font >" + "2件130元</font> 双排/情侣套餐<br> <font >5件300元</font> " + "好基友开黑套餐<br> 全场包邮.<br>情侣萌T自由搭配<br>付款方式:支付宝," + "财付通,话费充值卡,银行卡.<br>付款后一天内发货\"}");
		try {
			JSONObject jobj = new JSONObject(json);
			// String.split drops trailing empty strings, so the final ';' in the icons list adds
			// no empty entry. A missing key gives "" and so one entry with an empty name.
			String[] icons = jobj.optString("icons").split(";");
			String[] bgs = jobj.optString("bgs").split(";");
			strQQ = jobj.optString("qq");
			strTaobao = jobj.optString("taobao");
			strComment = jobj.optString("comment");
			strUrl = jobj.optString("image_url");
			int visi = View.VISIBLE;
			// The comment button is shown only when "comment" is exactly "enable". The default
			// value "noenable" hides it.
			if (strComment == null || !strComment.equals("enable")) {
				visi = View.GONE;
			}
			findViewById(R.id.btn_talk).setVisibility(visi);

			btnCopyQQ.setText("联系客服购买");
			btnCopyQQ.setOnClickListener(this);

			String strPublish = jobj.optString("publish");
			txtPublish.setText(Html.fromHtml(strPublish));

			// 显示图标
			IconAdapter iconAdapter = new IconAdapter(mThis);
			for (String icon : icons) {
				MLOG.i(TAG, "clothes icon" + icon);
				// Only the text before the first ':' is used as the asset name. An entry without
				// ':' is used whole.
				String iconUlr = icon.split(":")[0];
				iconAdapter.addItem(new IconInfo(iconUlr + ".png"));
			}
			mGridIcons.setAdapter(iconAdapter);
			mGridIcons.setOnItemClickListener(mOnIconClick);

			mIcon = (IconInfo) iconAdapter.getItem(0);
			mImgIcon.setImageBitmap(mIcon.getIcon(mThis));

			// 显示背景
			IconAdapter bgAdapter = new IconAdapter(mThis);
			for (String bg : bgs) {
				bgAdapter.addItem(new IconInfo(bg + ".jpg"));
			}
			mBG = (IconInfo) bgAdapter.getItem(0);
			mImgBG.setImageBitmap(mBG.getIcon(mThis));

			mGridBG.setAdapter(bgAdapter);
			mGridBG.setOnItemClickListener(mOnBgClick);
			// This runs after both defaults are set, because showContent reads mIcon and mBG.
			showContent();
		} catch (Exception e) {
			// Any parse or setup failure is only logged. Views configured before the failure keep
			// their state.
			MLOG.i(TAG, "change_clothes config parse failed: " + e);
		}

	}

	@Override
	public void onClick(View v) {
		int cid = v.getId();
		switch (cid) {
			case R.id.btn_copy_qq:
				// Picking index 0 copies the QQ number to the clipboard. Index 1 opens the shop
				// link in the app's web view.
				String[] items = { "联系QQ客服" + strQQ + "\n支持:移动/联通话费充值卡,银行卡,财付通付款", "到淘宝网店购买" };
				GridSelectActivity.showSelect(mThis, new GridSelectActivity.onDoneListener() {

					@Override
					public void onDone(String value, int index) {
						switch (index) {
							case 0:
								Utils.copyToClipboard(mThis, strQQ, strQQ + " 已经复制到剪贴板");
								break;
							case 1:
								WebViewActivity.ViewInWebBrowser(mThis, strTaobao);
								break;

							default:
								break;
						}
					}
				}, items, "付款后 24小时内发货 非诚勿扰!");
				break;

			// Tapping either preview opens the pattern panel.
			case R.id.clothes_icon:
			case R.id.clothes_background:
				showIcons();
				break;

			case R.id.txt_content:
				selectSize();
				break;

			case R.id.btn_talk:
				UMCommentListActivity.viewActivity(mThis, "LOL_MENG_CLOTHES", "萌系服饰评论", 0);
				break;
			case R.id.btn_show_all:
				PictureDetail.viewActivityInUrls(mThis, Const.DIR_IMAGE_CACHE, "", "", new String[] { strUrl }, 0);
				break;
			default:
				break;
		}
	}

	/**
	 * The size list depends on whether the background asset name contains "boy"; any other name
	 * gets the women's sizes. Example: white_boy.jpg with a_01.png gives strContent "白色-男A_01 ",
	 * and choosing "男M-170" copies "白色-男A_01  男M-170", with two spaces because getKS leaves a
	 * trailing one.
	 */
	private void selectSize() {
		String[] items;
		if (mBG == null) {
			return;
		}
		if (mBG.assertName.contains("boy")) {
			items = new String[] { "男S-165", "男M-170", "男L-175", "男XL-180", "男XXL-185" };
		} else {
			items = new String[] { "女M-155", "女L-160", "女XL-165", "女XXL-170" };
		}
		GridSelectActivity.showSelect(mThis, new GridSelectActivity.onDoneListener() {

			@Override
			public void onDone(String value, int index) {
				Utils.copyToClipboard(mThis, strContent + " " + value, strContent + " " + value + " 已经复制到剪贴板");
			}
		}, items);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// While the pattern panel is open, Back only closes the panel. When the panel is already
		// hidden, the default handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (hideIcons()) {
				return true;
			}
		}
		return super.onKeyUp(keyCode, event);
	}

	/**
	 * A background click swaps the preview and text but leaves the pattern panel as it is.
	 */
	AdapterView.OnItemClickListener mOnBgClick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			mBG = (IconInfo) parent.getItemAtPosition(position);
			mImgBG.setImageBitmap(mBG.getIcon(mThis));
			showContent();
		}
	};

	/**
	 * A pattern click also closes the panel, so one tap both selects and dismisses.
	 */
	AdapterView.OnItemClickListener mOnIconClick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			mIcon = (IconInfo) parent.getItemAtPosition(position);
			mImgIcon.setImageBitmap(mIcon.getIcon(mThis));
			hideIcons();
			showContent();
		}
	};

	/**
	 * The click_change hint stays hidden after this, because hideIcons changes only the container.
	 */
	private void showIcons() {
		findViewById(R.id.click_change).setVisibility(View.GONE);
		findViewById(R.id.contian_icons).setVisibility(View.VISIBLE);
	}

	/**
	 * 隐藏图标列表, 原本可见时返回true
	 */
	private boolean hideIcons() {
		boolean ret = false;
		View view = findViewById(R.id.contian_icons);
		int visi = view.getVisibility();
		if (visi == View.VISIBLE) {
			view.setVisibility(View.GONE);
			ret = true;
		}
		return ret;
	}

	/**
	 * 显示内容
	 */
	private void showContent() {
		// The text is rebuilt from substrings of the background asset name in a fixed order,
		// colour words first and then gender. For example, yellow_girl.jpg gives "黄色-女". A name
		// that matches none of the words adds nothing.
		strContent = "";
		if (mBG != null && mBG.assertName != null) {
			if (mBG.assertName.contains("white")) {
				strContent += "白色";
			}
			if (mBG.assertName.contains("gray")) {
				strContent += "灰色";
			}
			if (mBG.assertName.contains("black")) {
				strContent += "黑色";
			}
			if (mBG.assertName.contains("red")) {
				strContent += "红色";
			}
			if (mBG.assertName.contains("green")) {
				strContent += "绿色";
			}
			if (mBG.assertName.contains("yellow")) {
				strContent += "黄色";
			}
			if (mBG.assertName.contains("boy")) {
				strContent += "-男";
			}
			if (mBG.assertName.contains("girl")) {
				strContent += "-女";
			}
		}
		// The pattern part comes from getKS, so mIcon must be non-null here.
		strContent += mIcon.getKS();
		btnContent.setText(Html.fromHtml("当前款式:<br/>" + strContent + "<br/>"
				+ StyleUtil.getColorChengFont("点击复制款式信息,发送给客服", true)));
	}

	// 衣服图案或背景图
	public class IconInfo {
		public String assertName;
		public String heroname;
		private Bitmap iconBitmap;

		/**
		 * The bitmap is decoded on the first call and reused afterwards. Each grid cell and
		 * preview shares the instance's single bitmap.
		 */
		public Bitmap getIcon(Context context) {
			if (iconBitmap == null) {
				iconBitmap = BitmapToolkit.getBitmapFromAssert(context, "clothes/" + assertName);
			}
			return iconBitmap;
		}

		public IconInfo(String assertName) {
			this.assertName = assertName;
		}

		/**
		 * getKS replaces ".png" with a space and then every lowercase "a" with "A". For example,
		 * "a_13.png" becomes "A_13 ". A background name such as "black_boy.jpg" would also have
		 * its "a" changed.
		 */
		public String getKS() {
			return assertName.replace(".png", " ").replace("a", "A");
		}
	}

	public class IconAdapter extends AbsAdapter {

		public IconAdapter(Context context) {
			super(context);
		}

		@Override
		public View getView(int pos, View convertView, ViewGroup parent) {
			// The item is read directly from mItems by position, so pos must be within the list
			// that addItem filled.
			IconInfo iconInfo = (IconInfo) mItems.get(pos);
			ImageView icon;
			// The ImageView is stored as the row's tag, so a recycled row skips findViewById and
			// only gets a new bitmap.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.image_middle, parent, false);
				icon = (ImageView) convertView.findViewById(R.id.icon);
				convertView.setTag(icon);
			} else {
				icon = (ImageView) convertView.getTag();
			}
			// 显示图像
			icon.setImageBitmap(iconInfo.getIcon(mThis));
			return convertView;
		}
	}

}
