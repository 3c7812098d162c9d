/*
 * Shows a scrolling list of Gift entries handed over through static fields by view(), each row
 * with an icon, text and a comment button. After a 200 ms delay it scrolls to the entry whose name
 * matches the selected gift. A comment area keyed by the list title is shown below. If the static
 * list is null, onCreate finishes at once.
 */
package com.velvono.lol;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velvono.abs.AbsActivity;
import com.velvono.common.ui.CommentPreView;
import com.velvono.common.utils.StyleUtil;
import com.velvono.common.utils.Utils;
import com.velvono.common.wallpapers.UMCommentListActivity;
import com.velvono.lol.data.Gift;

import java.util.Vector;

public class ItemListActivity extends AbsActivity {

	/**
	 * Static hand-off fields are written by view() before the start, so they hold the most recent
	 * call's values.
	 */
	private static Gift mItem;

	private static Vector<Gift> mItems;
	private static String mTitle;
	private int mIndex = 0;

	public static void view(Activity act, Vector<Gift> items, String title,
			Gift item) {
		mItems = items;
		mTitle = title;
		mItem = item;
		act.startActivity(new Intent(act, ItemListActivity.class));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A null list means view() never ran in this process, so the screen closes.
		if (mItems == null) {
			finish();
			return;
		}
		setContentView(R.layout.item_detail_list);
		final ViewGroup vg = (ViewGroup) findViewById(R.id.contain_items);
		TextView tx = (TextView) findViewById(R.id.txt_title);
		tx.setText(Html.fromHtml(StyleUtil.getColorFont(mTitle, true)));
		tx.setGravity(Gravity.CENTER);
		for (int i = 0; i < mItems.size(); i++) {
			Gift item = mItems.get(i);
			// Unnamed entries are skipped, so child indexes in vg can differ from list indexes.
			if (Utils.exist(item.name)) {
				View view = getView(item);
				vg.addView(view);
				view = view.findViewById(R.id.btn_comment);
				view.setTag(item.name);
				view.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// The tag holds the entry name; the comment list is keyed by the title,
						// and the hint is added only for names longer than two characters.
						String mCommentHint = v.getTag().toString();
						Intent i = new Intent(mThis,
								UMCommentListActivity.class);
						i.putExtra("key", mTitle);
						i.putExtra("title", mTitle + " " + mCommentHint + " 评论");
						if (mCommentHint != null && mCommentHint.length() > 2) {
							i.putExtra("hint", "对[" + mCommentHint + "]评价:");
						}
						i.putExtra("comment", 0);
						i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mThis.startActivity(i);
					}
				});
				// Uses the child index; with no match mIndex stays 0, and with several matches the
				// last one wins.
				if (item.name.equals(mItem.name)) {
					mIndex = vg.getChildCount() - 1;
				}
			}
		}
		Runnable r = new Runnable() {
			@TargetApi(11)
			public void run() {
				ScrollView sv = (ScrollView) findViewById(R.id.vg_scroll);
				sv.scrollTo(0, (int) vg.getChildAt(mIndex).getY());
			}
		};
		// The delay lets layout place the rows before getY (API 11, hence @TargetApi) is read.
		new Handler().postDelayed(r, 200);
		CommentPreView.find(mThis).init(mTitle, mTitle + "交流区").show();

	};

	@Override
	protected void onResume() {
		super.onResume();
	}

	public View getView(Gift itemInfo) {

		View convertView = mThis.getLayoutInflater().inflate(
				R.layout.gift_detail_item, null);
		PersonSelectActivity.Hold hold = new PersonSelectActivity.Hold();
		hold.lable = (TextView) convertView.findViewById(R.id.label);
		hold.txtComment = (TextView) convertView.findViewById(R.id.txt_level);
		hold.icon = (ImageView) convertView.findViewById(R.id.icon);
		hold.icon.setImageBitmap(itemInfo.getIcon(mThis));
		// Type 3 rows show name, description and exif text; other rows hide the level text and
		// show the display content, or nothing when there are no levels.
		if (itemInfo.type == 3) {
			// TYPE_EXIF
			hold.lable.setText(Html.fromHtml(StyleUtil.getColorFont(itemInfo.name
					+ ":", false)
					+ "<br>" + itemInfo.des));
			hold.txtComment.setText(itemInfo.exif);
			hold.txtComment.setVisibility(View.VISIBLE);
		}else{
			if (itemInfo.levels.size() == 0) {
				hold.txtComment.setVisibility(View.GONE);
				hold.lable.setText("");
			} else {
				hold.txtComment.setVisibility(View.GONE);
				hold.lable.setText(Html.fromHtml(itemInfo.getDisplayContent(mThis)));
			}
		}
		return convertView;
	}
}
