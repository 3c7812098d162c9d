/*
 * Shows one item's detail screen, chosen by the integer "id" extra: name, price header,
 * description, stat-value analysis, patch logs, background story, and grids of the items it builds
 * into and is built from. onCreate looks the item up in the LOLParse singleton and calls
 * showItems. showItems binds views and listeners only on its first run, then fills every view from
 * mItemInfo. Tapping an item in either grid opens another instance of this activity for that item.
 * Both ways of launching set FLAG_ACTIVITY_NO_HISTORY.
 */
package com.velvono.lol;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.velvono.abs.AbsActivity;
import com.velvono.abs.DataParseUtil;
import com.velvono.common.ui.CommentPreView;
import com.velvono.common.utils.StyleUtil;
import com.velvono.common.utils.Utils;
import com.velvono.common.wallpapers.DocViewActivity;
import com.velvono.common.wallpapers.UMCommentListActivity;
import com.velvono.lol.data.Item;
import com.velvono.lol.data.LOLParse;
import com.velvono.lol.data.Person;
import com.velvono.video.VideoGridActivity;

import java.util.Vector;

public class ItemDetailActivity extends AbsActivity {

	/**
	 * The item on display; for negative ids it may be swapped for sIteminfo.
	 */
	Item mItemInfo;

	private TextView mTextHeader;
	private TextView mTextDes;

	private TextView mTextBG;

	private TextView mTextData;

	private TextView mTextLogNow;
	private TextView mTextLog;
	private GridView mParents;
	private GridView mChildren;
	private GridView mPersons;

	private View txtParents;
	private View txtChildren;
	PersonSelectActivity.PersonAdapter mPersonAdapter;
	TextView txtName;
	/**
	 * Also keys the comment preview as "item_" + mID.
	 */
	private int mID;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.item_detail);
		mID = getIntent().getExtras().getInt("id");
		mItemInfo = LOLParse.getInstance(getApplicationContext()).getItem(
				mID);
		// A failed lookup only toasts the id, and no view is bound or filled.
		if (mItemInfo == null) {
			Utils.ToastShow(mThis, "id = " + mID);
		} else {
			// The substitution happens only when the lookup for the negative id already succeeded,
			// since it sits in the else branch.
			if (mID < 0 && sIteminfo != null) {
				mItemInfo = sIteminfo;
			}
			showItems();
		}
	}

	/**
	 * Static hand-off slot for a prepared item; it is read only in onCreate, for negative ids.
	 */
	static public Item sIteminfo;

	public static void viewActivity(Context activity, int id) {
		Intent i = new Intent(activity, ItemDetailActivity.class);
		i.putExtra("id", id);
		// With NO_HISTORY the detail screen is dropped from the back stack once the user leaves
		// it.
		i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		activity.startActivity(i);
	}

	/**
	 * 物品信息详情
	 */
	private void showItems() {
		// A null header means views are still unbound, so lookups and listener wiring run once;
		// everything after this block refills on each call.
		if (mTextHeader == null) {
			txtName = (TextView) findViewById(R.id.text_name);
			txtName.setText(Html.fromHtml(mItemInfo.getName()));
			View v = findViewById(R.id.btn_back);
			v.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					mThis.finish();
				}
			});
			// 物品视频搜索
			findViewById(R.id.btn_search_video).setOnClickListener(
					new View.OnClickListener() {
						public void onClick(View arg0) {
							VideoGridActivity.view(mThis, "get_search_video",
									mItemInfo.getSearchName(), "");
						}
					});
			mParents = (GridView) findViewById(R.id.grid_items_to);
			mChildren = (GridView) findViewById(R.id.grid_items_need);
			mPersons = (GridView) findViewById(R.id.grid_persons);
			txtParents = findViewById(R.id.txt_parents);
			txtChildren = findViewById(R.id.txt_childs);
			mTextHeader = (TextView) findViewById(R.id.text_header);
			mTextDes = (TextView) findViewById(R.id.text_des);
			mTextLogNow = (TextView) findViewById(R.id.text_log_now);
			mTextLog = (TextView) findViewById(R.id.btn_log);
			mTextData = (TextView) findViewById(R.id.text_data);
			mTextBG = (TextView) findViewById(R.id.text_background);
			findViewById(R.id.btn_feed_data).setOnClickListener(
					new View.OnClickListener() {
						public void onClick(View v) {
							UMCommentListActivity.viewFeedBack(mThis,
									mItemInfo.getName() + ":");
						}
					});

			mParents.setOnItemClickListener(itemClickListener);
			mChildren.setOnItemClickListener(itemClickListener);
		}
		CommentPreView.find(this)
				.init("item_" + mID, mItemInfo.getName() + " 经验交流").show();
		// Total price shown in the header and used as the baseline for the stat-value comparison.
		int price = Item.getTotalPrice(this, mItemInfo);
		String displayText = "";

		// 合成表
		if (mItemInfo.children.size() > 0) {
			displayText += StyleUtil.getColorFont("   合成价:", false)
					+ mItemInfo.price;
		}
		mTextHeader.setText(Html.fromHtml(mItemInfo.getDisplayText(
				"价格",
				price + "") + displayText + "<br>"
				+ StyleUtil.getColorFont("售价:", false)
				+ mItemInfo.priceSell));
		// 如果是怪物
		if (mItemInfo.id < 0) {
			mTextHeader.setText(Html.fromHtml(mItemInfo.getDisplayText(
					"击杀",
					StyleUtil.formatNumber(mItemInfo.monsterValue))));
		}
		String displayItemValues = "";
		// Called before propPrice and propTxt are read below.
		mItemInfo.getPropPrice(mThis);
		if (mItemInfo.propPrice > 0) {
			// Example: propPrice 3000, price 2500 gives p = 500 ("超出" 500) and rate 3000/2500 =
			// 1.2; p = 0 prints "低于" 0.
			int p = (int) (mItemInfo.propPrice - price);
			float rate = 0;
			// A zero price leaves rate at 0 instead of dividing by zero.
			if (price != 0) {
				rate = Utils.floatFormat(mItemInfo.propPrice / price, 2);
			}
			displayItemValues += mItemInfo.propTxt;
			displayItemValues = displayItemValues
					+ "基础属性价值"
					+ (int) mItemInfo.propPrice
					+ (p > 0 ? "超出" : "低于") + "装备总价:" + Math.abs(p) + "<br>"
					+ "属性性价比:" + rate;
		}
		// Opens the per-stat gold value list of base items.
		mTextData.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ItemGoldActivity.viewActivity(mThis, ItemGoldActivity.class);
			}
		});
		String logNow = LOLParse.getLogNow(mThis, mItemInfo.mName);
		// Hidden by default, shown only when a current log exists.
		Utils.setGone(mTextLogNow, true);
		if (Utils.exist(logNow)) {
			Utils.setGone(mTextLogNow, false);
			mTextLogNow
					.setText(Html.fromHtml(DataParseUtil.formatLog(logNow)));
		}

		String des = mItemInfo.getDescriptionOffice();
		mTextDes.setText(Html.fromHtml(des));
		mTextData.setText(Html.fromHtml(mItemInfo
				.getGold(displayItemValues)));
		mTextBG.setText(Html.fromHtml(StyleUtil.getColorFont("背景故事:<br>", false)
				+ mItemInfo.background));
		// Background section hidden when the text is null or empty.
		Utils.setGone(
				mTextBG,
				mItemInfo.background == null
						|| mItemInfo.background.length() == 0);
		// setCompoundDrawables uses the drawable's own bounds, so the avatar is sized to an
		// avatar_rect square first.
		Drawable drawable = new BitmapDrawable(mItemInfo
				.getAvatar(mThis));
		int size = (int) getResources().getDimension(R.dimen.avatar_rect);
		drawable.setBounds(0, 0, size, size);
		mTextHeader.setCompoundDrawables(drawable, null, null, null);
		// 合成表
		int itemRect = mThis.getResources().getDimensionPixelSize(
				R.dimen.item_rect);
		// New adapters on each call, showing icons only at item_rect size.
		PersonSelectActivity.ItemAdapter adapterParent = new PersonSelectActivity.ItemAdapter(mThis);
		adapterParent.imageRect = itemRect;
		adapterParent.isDisplayTxt = false;
		adapterParent.addItems(mItemInfo.getParents(mThis));
		mParents.setAdapter(adapterParent);
		PersonSelectActivity.ItemAdapter adapterChildren = new PersonSelectActivity.ItemAdapter(mThis);
		adapterChildren.imageRect = itemRect;
		adapterChildren.isDisplayTxt = false;
		adapterChildren.addItems(mItemInfo.getChildren(mThis));
		mChildren.setAdapter(adapterChildren);
		// Section labels hide when their list is empty.
		Utils.setGone(txtChildren, mItemInfo.children.size() == 0);
		Utils.setGone(txtParents, mItemInfo.parents.size() == 0);
		adapterChildren.notifyDataSetChanged();
		adapterParent.notifyDataSetChanged();
		mTextLog.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				String log = LOLParse.getLogOld(mThis, mItemInfo.name);
				// Logs under four characters count as no change and give a toast instead of the
				// document view.
				if (log == null || log.length() < 4) {
					Utils.ToastShow(mThis, "2015年1月至今" + mItemInfo.name + "无修改");
				} else {
					DocViewActivity.viewDocActivity(log, mItemInfo.name + "更新明细",
							mThis, null);
				}

			}
		});

	}

	/**
	 * Fills the hero grid: getPersonByItem runs on a worker thread, and the adapter and label are
	 * updated back on the UI thread; mPersons must already be bound by showItems.
	 */
	private void initRecommendedPersons() {
		mPersonAdapter = new PersonSelectActivity.PersonAdapter(mThis);
		mPersons.setAdapter(mPersonAdapter);
		mPersons.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Person p = (Person) mPersonAdapter.getItem(position);
				PersonDetailActivity.viewActivity(mThis, p);
			}
		});
		new Thread() {
			public void run() {
				final Vector<Person> ps = Person.getPersonByItem(mThis,
						mItemInfo.id);
				runOnUiThread(new Runnable() {
					public void run() {
						boolean hasItems = false;
						// A null or empty result leaves the grid empty and the label reads "暂无".
						if (ps != null && ps.size() > 0) {
							mPersonAdapter.addItems(ps);
							mPersonAdapter.notifyDataSetChanged();
							hasItems = true;
						}
						TextView tv = (TextView) findViewById(R.id.txt_item_suit);
						tv.setText(hasItems ? "适合此物品的英雄" : "暂无");
					}
				});
			}
		}.start();

	}

	// 详情跳到详细
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		// Shared by both grids; the position indexes whichever grid's adapter fired, and the
		// item's id reopens this activity.
		public void onItemClick(AdapterView<?> parent, View view, int id,
				long arg3) {
			Item item = (Item) parent.getAdapter().getItem(id);
			Intent i = new Intent(mThis, ItemDetailActivity.class);
			i.putExtra("id", item.id);
			i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			startActivity(i);
		};
	};

}
