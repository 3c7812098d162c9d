/*
 * Shows strategy entries in a LinearLayout, either collapsed to the first entry or expanded to all
 * of them. init must run first, because it stores the entries and creates the Handler that video
 * clicks post back through; that Handler is bound to the looper of the thread calling init.
 * showHead and showAll rebuild the children through getItemView, and each item's expand icon
 * switches between them based on mShowHeading. Clicking an item opens its URL in WebViewActivity,
 * or in video mode first extracts a video address on a worker thread.
 */
package com.velvono.ui;

import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvono.common.utils.BitmapToolkit;
import com.velvono.common.utils.StyleUtil;
import com.velvono.common.utils.Utils;
import com.velvono.common.wallpapers.AbsWebView;
import com.velvono.common.wallpapers.WebViewActivity;
import com.velvono.lol.R;
import com.velvono.lol.data.Const;
import com.velvono.lol.data.UUU9StrategyInfo;

import java.util.Vector;

public class U9StrategyList extends LinearLayout {
	public Vector<UUU9StrategyInfo> mInfos;
	public boolean mVideo = false;
	Handler mHandler;
	/**
	 * When false, items hide the expand/collapse icon entirely.
	 */
	public boolean mShowExpendIcon = true;

	public U9StrategyList(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public U9StrategyList(Context context) {
		super(context);
	}

	public void init(Vector<UUU9StrategyInfo> infos) {
		mInfos = infos;
		mHandler = new Handler();
	}

	public void initRefreshBtn(final TextView btnRefreshU9List,
			final Runnable runnable) {
		initRefreshBtn(btnRefreshU9List, "刷新攻略列表", runnable);
	}

	public void initRefreshBtn(final TextView btnRefreshU9List, String title,
			final Runnable runnable) {
		btnRefreshU9List.setText(title);
		btnRefreshU9List.setEnabled(true);
		btnRefreshU9List.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The button stays disabled after the tap, so it takes no further clicks while the
				// runnable runs; calling initRefreshBtn again re-enables it.
				btnRefreshU9List.setEnabled(false);
				new Thread() {
					@Override
					public void run() {
						runnable.run();
					}
				}.start();
			}
		});
	}

	/**
	 * True while only the first entry is shown. It is set before items are built, so getItemView
	 * picks the down arrow when the list is collapsed and the up arrow when it is expanded.
	 */
	boolean mShowHeading = true;

	public void showHead() {
		if (mInfos == null || mInfos.size() == 0)
			return;
		mShowHeading = true;
		removeAllViews();
		View view = getItemView(mInfos.get(0));
		addView(view);
		view.setBackgroundResource(R.color.black_alpha);

	}

	public void showAll() {
		if (mInfos == null || mInfos.size() == 0)
			return;
		mShowHeading = false;
		removeAllViews();
		for (int i = 0; i < mInfos.size(); i++) {
			View view = getItemView(mInfos.get(i));
			// Even rows get the translucent background and odd rows none, which stripes the
			// expanded list.
			if (i % 2 == 0) {
				view.setBackgroundResource(R.color.black_alpha);
			} else {
				view.setBackgroundResource(0);
			}
			addView(view);
		}

	}

	private View getItemView(UUU9StrategyInfo info) {
		View view = LayoutInflater.from(getContext()).inflate(
				R.layout.u9_strategy_item, null);

		TextView tv = (TextView) view.findViewById(R.id.title);
		// Builds three HTML lines: a highlighted line with update time, support count, good rate
		// and click count; then the colored title; then the keywords.
		tv.setText(Html
				.fromHtml(StyleUtil.getColorChengFont(info.updatetime
						+ "<br>支持" + info.support + " 好评率" + info.getGoodRate()
						+ " 点击数" + info.clickcount, true)
						+ "<br>"
						+ StyleUtil.getColorFont(info.title, true)
						+ "<br>"
						+ info.keyword));

		// The entry is kept in the view's tag so the click listener reads it back from the clicked
		// view.
		view.setTag(info);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final UUU9StrategyInfo info = (UUU9StrategyInfo) v.getTag();
				if (mVideo) {
					Utils.ToastShow(getContext(), "解析优酷视频中,请稍定");
					new Thread() {
						@Override
						public void run() {
							// The address is fetched off the UI thread and the result is posted
							// back through mHandler; an empty address means extraction failed.
							final String address = getVideoAddress(info.getUrl());
							mHandler.post(new Runnable() {
								@Override
								public void run() {
									if (address.length() == 0) {
										Utils.ToastShow(getContext(), "视频解析失败");
										return;
									}
									AbsWebView.WebViewParam p = new AbsWebView.WebViewParam();
									p.mUrl = address;
									p.mBlockImage = info.blockimg;
									p.mIsCommentable = true;
									p.mIsPortrait = false;
									p.mEnableJs = false;
									p.mNeedAd = false;
									p.mZoom = true;
									p.mCacheMode = 1;
									p.mPlugins = true;
									p.mAllowFileAccess = true;
									p.mFullScreen = true;
									WebViewActivity.startActivity(getContext(),
											p);

								}
							});
						}
					}.start();
				} else {
					// Articles open in portrait with ads and no zoom, unlike the full-screen
					// landscape settings used for video.
					AbsWebView.WebViewParam p = new AbsWebView.WebViewParam();
					p.mUrl = info.getUrl();
					p.mBlockImage = info.blockimg;
					p.mIsCommentable = true;
					p.mIsPortrait = true;
					p.mEnableJs = false;
					p.mNeedAd = true;
					p.mZoom = false;
					p.mCacheMode = 1;
					WebViewActivity.startActivity(getContext(), p);
				}
			}
		});

		if (!mShowExpendIcon) {
			ImageView btn = (ImageView) view
					.findViewById(R.id.img_more_strategy);
			btn.setVisibility(View.GONE);
		} else {
			ImageView btnflus = (ImageView) view
					.findViewById(R.id.img_more_strategy);
			btnflus.setImageResource(mShowHeading ? R.drawable.btn_theme_down
					: R.drawable.btn_theme_top);
			btnflus.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mShowHeading) {
						showAll();
					} else {
						showHead();
					}
				}
			});
		}

		return view;
	}

	/**
	 * Loads the page bytes through BitmapToolkit and returns the text between the first "{video:"
	 * and the first ":video}". It returns "" when the bytes are null or when either marker is
	 * missing or out of order. For example, "x{video:abc:video}y" gives "abc".
	 */
	public String getVideoAddress(String url) {
		BitmapToolkit bt = new BitmapToolkit(Const.DIR_UUU9_STRATEGY, url,
				"video_temp_", "");
		byte[] bytes = bt.loadBytesNetOrLocal();
		if (bytes == null) {
			return "";
		}
		// The bytes are decoded with the platform default charset.
		String s = new String(bytes);
		String startStr = "{video:";
		String endStr = ":video}";
		int start = s.indexOf(startStr);
		int end = s.indexOf(endStr);
		boolean ok = true;
		if (start == -1 || end == -1 || start >= end) {
			ok = false;
		}
		if (ok) {
			s = s.substring(start + startStr.length(), end);
			return s;
		}
		return "";
	}
}
