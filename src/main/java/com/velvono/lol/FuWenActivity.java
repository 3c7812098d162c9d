/*
 * Runs a rune-page simulator with four grids of slots: three grids of nine and one of three. The
 * grids are filled from a JSON object, edited through a shared picker panel, saved to and loaded
 * from history, and summed up in a result text. Each FuwenMgr owns one grid and that grid
 * adapter's slot list. After any change, showAll reads the named slots of all four grids to total
 * price, counts and merged stats. One list view serves both the rune picker and the saved-page
 * list, so each opener installs its own adapter and row handling. onStart builds the grids once,
 * and applies the intent's json only then.
 */
package com.velvono.lol;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.velvono.abs.AbsActivity;
import com.velvono.abs.AbsAdapter;
import com.velvono.common.ui.SearchFeature;
import com.velvono.common.umeng.UMengShareUtil;
import com.velvono.common.utils.AlertDialogs;
import com.velvono.common.utils.ConfigHelper;
import com.velvono.common.utils.StyleUtil;
import com.velvono.common.utils.Utils;
import com.velvono.common.wallpapers.GridSelectActivity;
import com.velvono.lol.ItemsGroupDetailActivity.ItemValue;
import com.velvono.lol.data.LOLParse;
import com.velvono.lol.data.Rune;
import com.velvono.lol.data.RunesHistoryMgr;

import java.util.ArrayList;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class FuWenActivity extends AbsActivity implements View.OnClickListener {
	private SearchFeature mEditTitle;
	private ListView mFuwenHistoryTitle;
	private View btnReplayCurrent;
	private View btnReplayAll;
	private FuwenMgr mG1;
	private FuwenMgr mG2;
	private FuwenMgr mG3;
	private FuwenMgr mG4;
	private TextView txtViewResult;
	private JSONArray mJsonArray;
	private ListView mFuwenPickListView;

	/**
	 * Only the json string is passed on; the page name shown later comes from that JSON's name
	 * key.
	 */
	public static void viewActivity(Context c, String json, String name) {
		Intent i = new Intent(c, FuWenActivity.class);
		i.putExtra("json", json);
		c.startActivity(i);
	}

	/** Called when the activity is first created. */

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fuwen_activity);
		// Set before any grid is built or filled, so rune values are read at this level; the level
		// of the screen below comes back in onDestroy.
		mLevBefore = Rune.slev;
		Rune.slev = "lev3";

		findViewById(R.id.btn_reset).setOnClickListener(this);
		mBgChangeMgr.setBgByConfig(R.id.root_parent);
		// initSave needs the views from setContentView, and it creates mEditTitle, which onStart
		// uses on every start.
		initSave();
		btnReplayCurrent = findViewById(R.id.btn_replace_curent);
		btnReplayAll = findViewById(R.id.btn_replace_all);

		txtSelectedTitle = (TextView) findViewById(R.id.txt_select_runes);
		findViewById(R.id.btn_load).setOnClickListener(this);
		findViewById(R.id.btn_screenshot).setOnClickListener(this);

	}

	private TextView txtSelectedTitle;
	private String mLevBefore;

	@Override
	protected void onDestroy() {
		Rune.slev = mLevBefore;
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		// mG1 acts as the built-once flag, since all four managers are created together.
		boolean firstStart = mG1 == null;
		if (firstStart) {
			int w = Utils.getDisplayRect(mThis).width();
			// Cells are square, one eighth of the screen width less 2 px; on a 1080 px display
			// that is 1080 / 8 - 2 = 133 px. This must be set before any grid asks its adapter for
			// views.
			mColWidth = w / 8 - 2;

			mG1 = new FuwenMgr(R.id.grid_1, 0, 9);
			mG2 = new FuwenMgr(R.id.grid_2, 1, 9);
			mG3 = new FuwenMgr(R.id.grid_3, 2, 9);
			// The fourth grid has only three slots. The type 0 to 3 picks both the JSON key prefix
			// and the empty-slot icon.
			mG4 = new FuwenMgr(R.id.grid_4, 3, 3);
		}
		// The json extra is applied only when the grids are first built, so later onStart calls
		// keep any edits made since.
		String json = firstStart ? getIntent().getStringExtra("json") : null;
		if (json != null) {
			// Bad JSON is swallowed, so on first start the grids then stay empty.
			try {
				JSONObject jobj = new JSONObject(json);
				this.showHistRunesByJsonObject(jobj);
			} catch (Exception e) {
			}
		}

		// 保存界面：
		this.mEditTitle.setSearhDefault(mName);
		this.mEditTitle.setSingleLine();
		super.onStart();
	}

	/**
	 * Default page name. Each loaded page replaces it with its name key, which is "" when that key
	 * is absent.
	 */
	private String mName = "未命名";

	/**
	 * Every grid is refilled from the same object, so a key missing from it clears that slot. The
	 * summary and save title are then refreshed.
	 */
	private void showHistRunesByJsonObject(JSONObject jobj) {
		mG1.initByJsonObject(jobj);
		mG2.initByJsonObject(jobj);
		mG3.initByJsonObject(jobj);
		mG4.initByJsonObject(jobj);
		mName = jobj.optString("name");
		// txtViewResult is first assigned here or in the picker, so it is fetched before use.
		txtViewResult = (TextView) findViewById(R.id.txt_fuwen_result);
		showAll(txtViewResult);
		mEditTitle.setSearhDefault(mName);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_screenshot:
			UMengShareUtil.tackScreenAndShare(mThis, "这是用LOL控符文模拟器搭配出来的哟! " + ConfigHelper.getShareTxt(mThis));
			break;
		case R.id.btn_load:
			showHistory();

			break;
		// An object holding only a name clears every slot in all four grids and resets the title.
		case R.id.btn_reset:
			JSONObject jobj = new JSONObject();
			try {
				jobj.put("name", "未命名");
				showHistRunesByJsonObject(jobj);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Only slots with a name count. A mixed penetration rune gives two flat values: armor from the
	 * point's x and magic from its y. Any other rune gives one value under its Prop, marked
	 * percent when its Units contain %. Values with the same label are merged. The HTML is the
	 * gold total, then one count line per distinct rune, then one line per stat.
	 */
	private void showAll(TextView txtViewResult) {
		Vector<Rune> runesResultOrigin = new Vector<Rune>();
		runesResultOrigin.addAll(mG1.getRunes());
		runesResultOrigin.addAll(mG2.getRunes());
		runesResultOrigin.addAll(mG3.getRunes());
		runesResultOrigin.addAll(mG4.getRunes());

		ArrayList<ItemValue> itemValues = new ArrayList<ItemValue>();
		int ipResult = 0;
		RunesCountMgr rcm = new RunesCountMgr();
		for (Rune r : runesResultOrigin) {
			if (r.mName.contains("混合穿透")) {
				PointF p = r.getFloatLevPonit();
				ItemValue iv = new ItemValue(p.x, "护甲穿透");
				iv.isPercent = false;
				itemValues.add(iv);
				iv = new ItemValue(p.y, "法术穿透");
				iv.isPercent = false;
				itemValues.add(iv);
			} else {
				ItemValue iv = new ItemValue(r.getFloatLev(), r.Prop);
				iv.isPercent = r.Units.contains("%");
				itemValues.add(iv);
			}

			// Price and count are taken once per named slot, so a mixed rune's two values still
			// add its price once.
			ipResult += r.getPrice();
			rcm.add(r);
		}
		itemValues = ItemValue.megerSameItem(itemValues, false);
		StringBuffer strResult = new StringBuffer();

		String intro = "金币:" + ipResult + "<br>";

		intro = StyleUtil.getColorChengFont(intro, false);

		strResult = strResult.append(intro);
		strResult.append(rcm.getDes());

		for (ItemValue p : itemValues) {
			strResult.append(p.getDisplayContentNoRule()).append("<br>");
		}
		String sSource = strResult.toString();
		txtViewResult.setText(Html.fromHtml(StyleUtil.formatColor(sSource)));
	}

	/**
	 * Opening the pad also hides the replace buttons' container, so the next hidePad closes the
	 * pad itself.
	 */
	private void showPad() {
		findViewById(R.id.contain_pad).setVisibility(View.VISIBLE);
		Utils.setVisible((View) btnReplayAll.getParent(), false);
	}

	private void initSave() {

		// Built once; the save bar is put at index 0 of the result area and stretched to its
		// width.
		if (mFuwenHistoryTitle == null) {
			mFuwenHistoryTitle = (ListView) findViewById(R.id.list_fuwen);
			mEditTitle = new SearchFeature(mThis, mName, "保存");
			mEditTitle.setOnClick(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (mEditTitle.check(mThis)) {
						// All slots are passed, empty ones included, in grid order 1 to 4.
						Vector<Rune> runes = new Vector<Rune>();
						runes.addAll(mG1.getContent());
						runes.addAll(mG2.getContent());
						runes.addAll(mG3.getContent());
						runes.addAll(mG4.getContent());
						RunesHistoryMgr.saveRunes(mThis, mEditTitle.getContent(), runes);

						hidePad();
						Utils.ToastShow(mThis, "保存成功");
					}
				}
			});
			ViewGroup vgresult = (ViewGroup) findViewById(R.id.contain_result);

			vgresult.addView(mEditTitle.getView(), 0);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			mEditTitle.getView().setLayoutParams(lp);
		}
	}

	/**
	 * Each saved page becomes a placeholder Rune holding its name, the whole JSON in Prop, and the
	 * marker type tianfu_name. That marker makes RunesListAdapter draw it as a saved row.
	 */
	private void showHistory() {
		showPad();
		final RunesListAdapter adapter = new RunesListAdapter(mThis);
		mFuwenHistoryTitle.setAdapter(adapter);
		// saved rows are opened from their label; the rune picker's row listener must not stay
		mFuwenHistoryTitle.setOnItemClickListener(null);

		mJsonArray = RunesHistoryMgr.loadALLRunes(mThis);
		// A null or empty result leaves the list empty while the pad still shows.
		if (mJsonArray != null && mJsonArray.length() > 0) {
			for (int i = 0; i < mJsonArray.length(); ++i) {
				Rune runes = new Rune(null);
				JSONObject jobj = mJsonArray.optJSONObject(i);

				runes.mName = jobj.optString("name");
				runes.Prop = jobj.toString();
				runes.Type = "tianfu_name";
				adapter.addItem(runes);
			}
		}

		adapter.notifyDataSetChanged();
	}

	/**
	 * Closes one layer per call: the replace buttons' container if it is visible, otherwise the
	 * pad. Returns whether anything was hidden, so a back press can be consumed.
	 */
	private boolean hidePad() {
		boolean needsHide = false;
		View btnParent = (View) btnReplayAll.getParent();
		if (btnParent.getVisibility() == View.VISIBLE) {
			btnParent.setVisibility(View.GONE);
			needsHide = true;
		} else {
			View padView = findViewById(R.id.contain_pad);
			if (padView.getVisibility() == View.VISIBLE) {
				padView.setVisibility(View.GONE);
				needsHide = true;
			}
		}

		return needsHide;
	}

	/**
	 * Back closes an open panel first, and leaves the screen only when nothing was hidden.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (hidePad()) {
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * View holder shared by both adapters. List rows use lable, icon and btnDelete; grid cells use
	 * icon and txtComment.
	 */
	private static class Hold {
		public TextView lable;
		public ImageView icon;
		public TextView txtComment;
		public View btnDelete;
	}

	/**
	 * Lists either saved pages or pickable runes; each row is told apart by its Type.
	 */
	private class RunesListAdapter extends AbsAdapter {
		public RunesListAdapter(Context c) {
			super(c);
		}

		public View getView(final int position, View convertView, ViewGroup paramViewGroup) {
			final Rune itemInfo = (Rune) mItems.get(position);
			Hold hold;

			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.runes_item, paramViewGroup, false);
				hold = new Hold();
				hold.lable = (TextView) convertView.findViewById(R.id.label);

				hold.icon = (ImageView) convertView.findViewById(R.id.icon);
				hold.btnDelete = convertView.findViewById(R.id.btn_delte);
				convertView.setTag(hold);
			} else {

				hold = (Hold) convertView.getTag();
			}
			// Saved rows show the delete button, and a label click asks for confirmation before
			// loading the page. Listeners are set on every bind, so a recycled view acts on the
			// row it now shows.
			if (itemInfo.Type.equals("tianfu_name")) {
				Utils.setGone(hold.btnDelete, false);
				hold.lable.setText(Html.fromHtml(itemInfo.getName()));
				hold.btnDelete.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Deletes by page name, then hides the open layer instead of refreshing
						// the list.
						RunesHistoryMgr.deleteGiftCase(mContext, itemInfo.mName);
						hidePad();

					}
				});
				hold.lable.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						AlertDialogs.ConfirmClick(mThis, "读取此符文?", "是", "否", "", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {

								try {
									showHistRunesByJsonObject(new JSONObject(itemInfo.Prop));
									hidePad();
								} catch (Exception e) {
								}

							}

						});
					}
				});
			} else {
				// Rune rows hide delete and show the icon, name and description; picking them goes
				// through the list's item listener.
				Utils.setGone(hold.btnDelete, true);
				hold.icon.setImageBitmap(itemInfo.getIcon(mThis));
				hold.lable.setText(Html.fromHtml(itemInfo.getName() + "<br>" + itemInfo.getDes()));
			}
			return convertView;
		}

	}

	private int mColWidth;

	/**
	 * Adapter for one grid's slots; mType picks the empty-slot icon.
	 */
	private class FuWenAdapter extends AbsAdapter {
		private int mType;

		public FuWenAdapter(Context c, int type) {
			super(c);
			mType = type;
		}

		public View getView(final int position, View convertView, ViewGroup paramViewGroup) {

			final Rune itemInfo = (Rune) mItems.get(position);
			Hold hold;

			if (convertView == null) {
				// Size is set only on inflation; recycled cells keep their square size.
				convertView = getLayoutInflater().inflate(R.layout.gift_sim_item, paramViewGroup, false);
				int w = mColWidth;
				convertView.getLayoutParams().width = w;
				convertView.getLayoutParams().height = w;

				hold = new Hold();
				hold.txtComment = (TextView) convertView.findViewById(R.id.txt_level);

				hold.icon = (ImageView) convertView.findViewById(R.id.icon);
				convertView.setTag(hold);
			} else {

				hold = (Hold) convertView.getTag();
			}
			hold.icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
			hold.icon.setPadding(5, 5, 5, 5);
			hold.txtComment.setVisibility(View.GONE);

			// A slot with no name shows its type's empty placeholder.
			if (itemInfo.mName != null && itemInfo.mName.length() > 0) {
				hold.icon.setImageBitmap(itemInfo.getIcon(mContext));

			} else {
				hold.icon.setImageResource(getIconID());
			}
			return convertView;
		}

		/**
		 * Types outside 0 to 3 give 0.
		 */
		private int getIconID() {
			int iconID = 0;

			switch (mType) {
			case 0:
				iconID = R.drawable.icon_runes_0;
				break;
			case 1:
				iconID = R.drawable.icon_runes_1;
				break;
			case 2:
				iconID = R.drawable.icon_runes_2;
				break;
			case 3:
				iconID = R.drawable.icon_runes_3;
				break;
			}

			return iconID;

		}
	}

	/**
	 * Owns one grid. Its adapter's slot list is the state that saving and showAll read, and that
	 * loading and the picker change.
	 */
	private class FuwenMgr {
		private GridView mGridView;
		private FuWenAdapter mGiftAdapter;
		private int mType;

		private Vector<Rune> getContent() {
			return mGiftAdapter.getContents();
		}

		/**
		 * Previous slot seen by initByJsonObject. As a field it outlives each call, so a call's
		 * first slot is compared with the last slot of the call before.
		 */
		Rune preRunes;

		/**
		 * Slot i reads the key Rune.runes[mType] + i; an absent or empty value clears that slot's
		 * name. The slot count is fixed by the constructor, so keys beyond it are ignored.
		 */
		public void initByJsonObject(JSONObject jobj) {
			int n = this.getContent().size();
			for (int i = 0; i < n; ++i) {
				Rune irune = this.getContent().get(i);
				String runeName = jobj.optString(Rune.runes[mType] + i);
				Rune runeCurrent;
				if (runeName == null || runeName.length() <= 0) {
					irune.mName = null;
					preRunes = irune;
					continue;
				}
				// reuse the previous slot's data when the same rune repeats
				if (preRunes != null && runeName.equals(preRunes.mName)) {
					runeCurrent = preRunes;
				} else {
					runeCurrent = LOLParse.getInstance(mThis).getRunes(runeName);
				}

				irune.initRunes(runeCurrent);
				preRunes = irune;
			}

			mGiftAdapter.notifyDataSetChanged();
		}

		/**
		 * Placeholder slots with no name and indexes 0 to n-1.
		 */
		private Vector<Rune> getEmptyRunes(int n) {
			Vector<Rune> result = new Vector<Rune>();
			for (int i = 0; i < n; ++i) {
				Rune r = new Rune(null);
				r.index = i;
				result.add(r);
			}

			return result;
		}

		/**
		 * Skips slots whose name is null or empty.
		 */
		public Vector<Rune> getRunes() {
			Vector<Rune> result = new Vector<Rune>();
			for (Object obj : getContent()) {
				Rune rune = (Rune) obj;
				if (rune.mName != null && rune.mName.length() > 0) {
					result.add(rune);
				}
			}
			return result;

		}

		public FuwenMgr(int id, int type, int emptynum) {
			mType = type;
			mGiftAdapter = new FuWenAdapter(mThis, type);
			mGridView = (GridView) mThis.findViewById(id);
			mGridView.setAdapter(mGiftAdapter);
			// Two columns per grid; the slot count comes from emptynum.
			mGridView.setNumColumns(2);
			mGiftAdapter.addItems(getEmptyRunes(emptynum));
			mGiftAdapter.notifyDataSetChanged();

			mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
					Rune iSelect = (Rune) (arg0.getItemAtPosition(arg2));
					showFuwenPickPad(iSelect, mType);
				}
			});
		}

		/**
		 * Fills the shared list with runes of this grid's type, then asks whether the chosen rune
		 * replaces all slots or only the tapped one.
		 */
		private void showFuwenPickPad(final Rune currentSelect, final int type) {
			showPad();
			mFuwenPickListView = (ListView) findViewById(R.id.list_fuwen);
			final RunesListAdapter adapter = new RunesListAdapter(mThis);
			mFuwenPickListView.setAdapter(adapter);
			Vector<Rune> runes = LOLParse.getInstance(mThis).getRunes(type);

			adapter.addItems(runes);
			adapter.notifyDataSetChanged();

			mFuwenPickListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
					final Rune resultInfo = (Rune) (arg0.getItemAtPosition(arg2));

					String[] strOps = { "替换全部", "替换当前" };
					GridSelectActivity.onDoneListener dd = new GridSelectActivity.onDoneListener() {

						@Override
						public void onDone(String value, int witch) {
							// Choice 0 gives every slot of this grid, empty ones too, the chosen
							// rune. Choice 1 changes only the tapped slot. Both then redraw the
							// grid and the summary.
							if (witch == 0) {
								Vector<Rune> runes = mGiftAdapter.getContents();
								for (Object obj : runes) {
									Rune info = (Rune) obj;
									info.initRunes(resultInfo);
								}

								hidePad();
								mGiftAdapter.notifyDataSetChanged();
								txtViewResult = (TextView) findViewById(R.id.txt_fuwen_result);
								showAll(txtViewResult);
								Utils.setVisible((View) btnReplayAll.getParent(), false);
								hidePad();

							}
							if (witch == 1) {
								currentSelect.initRunes(resultInfo);
								hidePad();
								mGiftAdapter.notifyDataSetChanged();
								txtViewResult = (TextView) findViewById(R.id.txt_fuwen_result);
								showAll(txtViewResult);
								Utils.setVisible((View) btnReplayAll.getParent(), false);
								hidePad();

							}
						}

					};
					GridSelectActivity.showSelect(mThis, dd, strOps);

				}
			});

		}
	}

	/**
	 * Counts runes by name, in first-seen order, for the summary.
	 */
	public class RunesCountMgr {
		public ArrayList<RunesCount> runes = new ArrayList<RunesCount>();

		/**
		 * One line per distinct rune; for example, three slots of the same rune give "[tag]name x
		 * 3<br>".
		 */
		public String getDes() {
			String result = "";
			for (RunesCount r : this.runes) {
				String color = this.getColor(r.rune);
				result = result + color + r.getDes() + "<br>";
			}

			return result;
		}

		/**
		 * Maps the rune's color to its type tag. Type 0 matches by contains and the others by
		 * equals, and a later match overrides an earlier one. No match gives an empty tag before
		 * styling.
		 */
		private String getColor(Rune r) {
			String result = "";
			if (r.color.contains(Rune.runes[0]))
				result = "[印记]";
			if (r.color.equals(Rune.runes[1]))
				result = "[符印]";
			if (r.color.equals(Rune.runes[2]))
				result = "[雕文]";
			if (r.color.equals(Rune.runes[3]))
				result = "[精华]";
			return StyleUtil.getColorChengFont(result, true);
		}

		/**
		 * Names are compared exactly; a new name starts with count 1.
		 */
		public void add(Rune r) {
			for (RunesCount rc : this.runes) {
				if (rc.rune.mName.equals(r.mName)) {
					rc.count += 1;
					return;
				}
			}

			this.runes.add(new RunesCount(r));

		}
	}

	/**
	 * One distinct rune and how many named slots hold it; count starts at 1 on creation.
	 */
	public class RunesCount {
		public Rune rune;
		int count;

		public String getDes() {
			return rune.mName + " x " + count;
		}

		public RunesCount(Rune rune) {
			this.rune = rune;
			this.count = 1;
		}
	}
}
