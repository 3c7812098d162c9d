/*
 * Shows a grid of items loaded for a key passed in the launching intent, with a comment preview
 * under it. view() starts the activity with that key as the "umkey" extra, and onCreate reads it
 * back and passes it to LikeSkinGridView.reload once the grid has its adapter. MyAdapter turns
 * each NewsInfo into a pic_item view, and uses different text rules for native items and ordinary
 * ones.
 */
package com.velvono.lol;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.androidquery.AQuery;
import com.velvono.abs.AbsActivity;
import com.velvono.common.ui.CommentPreView;
import com.velvono.common.ui.NewsInfo;
import com.velvono.common.ui.NewsPictureAdapter;
import com.velvono.ui.LikeSkinGridView;

public class LikeSkinsActivity extends AbsActivity {

	/**
	 * The key travels as the "umkey" extra. onCreate reads it with getStringExtra, so a launch
	 * without this extra gives reload a null key.
	 */
	public static void view(Activity ac, String umkey) {
		Intent intent = new Intent(ac, LikeSkinsActivity.class);
		intent.putExtra("umkey", umkey);
		ac.startActivity(intent);
	}

	public class MyAdapter extends NewsPictureAdapter {

		public MyAdapter(Context context) {
			super(context);
		}

		@Override
		public synchronized View getView(int position, View convertView,
				ViewGroup parent) {
			// The AQuery wrapper is kept as the view's tag the first time the view is inflated. A
			// recycled convertView then reuses it instead of wrapping the view again.
			AQuery quick = null;
			if (convertView == null) {
				final LayoutInflater inflater = LayoutInflater.from(mContext);
				convertView = inflater.inflate(
						com.velvono.common.R.layout.pic_item, parent, false);
				quick = new AQuery(convertView);
				convertView.setTag(quick);
			} else {
				quick = (AQuery) convertView.getTag();
			}
			final NewsInfo winfo = (NewsInfo) mItems.get(position);

			// txt_des is hidden for every item, whichever branch follows.
			quick.id(com.velvono.common.R.id.txt_des).visibility(View.GONE);
			// Native items show the button text in the hint field and leave the name blank. Other items
			// hide the hint and append mBtnDes to the time text instead.
			if (winfo.isType("type_native")) {
				// Each time a native item is bound, its mObject and the row view are passed to
				// onNativeExposured, so scrolling back to the item reports it again.
				winfo.onNativeExposured(winfo.mObject, convertView);
				quick.id(com.velvono.common.R.id.txt_hint).text(winfo.mBtnDes)
						.visibility(View.VISIBLE);
				quick.id(com.velvono.common.R.id.txt_name).text("");
				quick.id(com.velvono.common.R.id.txt_time).text(
						Html.fromHtml(winfo.mTime));
			} else {
				quick.id(com.velvono.common.R.id.txt_hint).visibility(View.GONE);
				quick.id(com.velvono.common.R.id.txt_name).text(
						Html.fromHtml(winfo.mName));
				quick.id(com.velvono.common.R.id.txt_time).text(
						Html.fromHtml(winfo.mTime + winfo.mBtnDes));
			}

			// The inherited loadPreview handles the image, after all text fields are set.
			loadPreview(quick, winfo);
			return convertView;
		}
	}

	private LikeSkinGridView mGridView;
	private MyAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String umkey = getIntent().getStringExtra("umkey");
		setContentView(R.layout.like_skin_activity);

		mGridView = (LikeSkinGridView) findViewById(com.velvono.common.R.id.list_view);
		mAdapter = new MyAdapter(mThis);
		// The grid receives the adapter and the loading view id before reload is called.
		mGridView.initView(mThis, mAdapter, com.velvono.common.R.id.view_loading);
		mGridView.reload(umkey);

		CommentPreView commentPreview = CommentPreView.find(mThis).init("skin_talk",
				"皮肤交流区");
		commentPreview.show();
	}

}
