/*
 * Builds a rune page editor with one nine-slot grid per child of the grid container and a
 * three-slot purple grid, plus a summary grid and merged property and IP totals. reload parses a
 * saved selection into runes with counts, and init hands them to one GridMgr per grid. Each
 * GridMgr keeps the runes that match its colour filter up to its slot count and pads the rest with
 * empty runes. Tapping a slot opens a picker, and onActivityResult then asks whether to replace
 * that slot or the whole grid before saving and redrawing. getSelectedJson is the saved form and
 * getPublishJson the shared form.
 */
package com.velvono.base.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.velvono.abs.AbsPerson;
import com.velvono.abs.data.AbsPersonAdapter;
import com.velvono.abs.data.PropMgr;
import com.velvono.common.umeng.UMengSnsUtil;
import com.velvono.common.utils.StyleUtil;
import com.velvono.common.utils.Utils;
import com.velvono.common.wallpapers.GridSelectActivity;
import com.velvono.common.wallpapers.ItemPublishActivity;
import com.velvono.common.wallpapers.ItemSelectActivity;
import com.velvono.common.wallpapers.WebViewActivity;
import com.velvono.lol.R;
import com.velvono.lol.data.LOLParse;
import com.velvono.lol.data.Rune;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class RuneSimulateFragment extends BaseSimulateFragment implements View.OnClickListener {

	/**
	 * One manager per grid, in the order init adds them. getPublishJson pairs index i with the
	 * i-th block title, so this order must match the colour order.
	 */
	Vector<GridMgr> mGridMgrs = new Vector<GridMgr>();
	private LOLParse.RunesMgr mRunesMgr;
	private TextView mTextCommon;
	private TextView mTextAdven;
	private AbsPersonAdapter mSelectedAdapter;
	private TextView mAddDes;
	/**
	 * Number of non-empty slots across all grids, recomputed by showMergedProp. Sharing is allowed
	 * only when it reaches 30.
	 */
	private int mDisplayRuneCount;
	/**
	 * IP total and merged properties as HTML, built by showMergedProp and appended to the
	 * three-slot block when publishing.
	 */
	private String mDisplayProps;
	/**
	 * Filter keys handed to GridMgr by grid position. mRuneColorName at the same index is the
	 * label that getRuneColor returns.
	 */
	String[] mRuneColor = new String[]{"Red","Yellow","Blue","Purple"};
	String[] mRuneColorName = new String[]{"印记","符印","雕纹","精华"};
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.rune_simulate_activity, container, false);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		mRunesMgr = LOLParse.getInstance(mThis).mRunesMgr;
		// Set before super.onActivityCreated so any reload triggered there already sees the "lev3"
		// level; the level of the screen below comes back in onDestroy.
		mLevBefore = Rune.slev;
		Rune.slev = "lev3";
		super.onActivityCreated(savedInstanceState);
	}

	private String mLevBefore;

	/**
	 * Puts back the level saved in onActivityCreated. A null value means that method never ran, so
	 * nothing is restored.
	 */
	@Override
	public void onDestroy() {
		if (mLevBefore != null) {
			Rune.slev = mLevBefore;
		}
		super.onDestroy();
	}
	
	protected void onSocailShare() {
		// 30 is a full page: three nine-slot grids plus the three-slot grid, matching the counts
		// 9, 9, 9, 3 below.
		if(mDisplayRuneCount != 30) {
			Utils.ToastShow(mThis, "符文未选全");
			return ;
		}
		
		int[] counts = new int[]{9,9,9,3};
		String[] titles = new String[]{"印记","符印","雕文","精华"};
		
		// Without a selected hero the page is posted as a screenshot. With one it goes through the
		// publish screen, whose callback then opens the discussion topic.
		if(mPerson == null) {
			UMengSnsUtil.instance().tackShotAndPost(mThis, Utils.loadString(getActivity(), com.velvono.common.R.string.chat_rune), "符文探讨");
			return ; 
		} else {
			ItemPublishActivity.view(mThis, mRunesMgr, mPerson, counts, titles, new Handler(){
				public void handleMessage(Message msg) {
					viewTopic();
				};
			},getPublishJson().toString());
		}
	}
	
	/**
	 * Builds one block per grid, holding its merged "key x count" description and the keys of its
	 * non-empty runes. A JSON error is swallowed and leaves the object as built so far.
	 */
	public JSONObject getPublishJson() {
		JSONObject jsonResult = new JSONObject();
		JSONArray blocks = new JSONArray();
		String[] blockTitles = new String[]{"印记","符印","雕文","精华"};
		
		try {
			for (int i = 0; i < mGridMgrs.size(); i++) {
				JSONArray items = new JSONArray();
				GridMgr mgr = mGridMgrs.get(i);
				JSONObject blockitem = new JSONObject();
				blockitem.put("name", blockTitles[i]);
				String des = mgr.getRunesMergedDes();
				// Only the three-slot grid gets the totals from showMergedProp, so they appear
				// once, in the last block.
				if(mgr.RUNE_COUNT == 3) {
					des += "<br>"+ mDisplayProps;
				}
				blockitem.put("des", des);
				Vector<Rune> runes = mgr.getRunes();
				for (Rune rune : runes) {
					if(rune.isEmpty()) {
						continue;
					}
					items.put(rune.mKey);
				}
				
				blockitem.put("items", items);
				blocks.put(blockitem);
			}
			jsonResult.put("title", getDes());
			jsonResult.put("blocks", blocks);
		} catch (Exception e) {
		}
		
		return jsonResult;
	}

	public void viewTopic() {
		UMengSnsUtil.instance().viewTopicDetailActivity("5714975f7019c90cf2ac8b16", "符文探讨");
	};

	protected void initViews() {
		super.initViews();
		mTextCommon = (TextView)getView().findViewById(R.id.txt_common);
		mTextAdven = (TextView)getView().findViewById(R.id.txt_adven);
		mAddDes = (TextView)getView().findViewById(R.id.btn_add_des);
		mAddDes.setOnClickListener(this);
		// The strategy button is shown only when a hero is set, because its click handler reads
		// mPerson.mKey.
		if(mPerson == null) {
			Utils.setGone(findViewById(R.id.btn_rune_strategy), true);
		} else {
			Utils.setGone(findViewById(R.id.btn_rune_strategy), false);
		}
		findViewById(R.id.btn_rune_strategy).setOnClickListener(this);
	}
	
	protected String getSimulateKey() {
		return "runes";
	}
	
	protected String getSimulateName() {
		return "符文页";
	}
	
	protected String getAppHint() {
		return "英雄联盟控";
	}

	/**
	 * Must run after reload clears mGridMgrs, or the new managers are appended to the old ones.
	 * The i-th child grid takes mRuneColor[i] and nine slots.
	 */
	private void init(Vector<Rune> runesALL) {
		ViewGroup vg = (ViewGroup) getView().findViewById(R.id.contain_grid_view);
		int n = vg.getChildCount();
		for (int i = 0; i < n; i++) {
			GridView grid = (GridView)vg.getChildAt(i);
			mGridMgrs.add(new GridMgr(grid, mRuneColor[i], runesALL, 9));
		}
		
		// The purple grid sits outside the container and always gets the last colour key and three
		// slots.
		mGridMgrs.add(new GridMgr((GridView)findViewById(R.id.grid_rune_purple), mRuneColor[3], runesALL, 3));
		show();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Only a non-empty description is stored and saved. Cancelling or entering nothing keeps
		// the old text.
		if(v.getId() == R.id.btn_add_des) {
			GridSelectActivity.showInput(mThis, new GridSelectActivity.onDoneListener() {
				public void onDone(String value, int index) {
					if(Utils.exist(value)) {
						mAddDes.setText(value);
						save();
					}
				}
			}, "符文页描述" , "","");
		}
		
		if(v.getId() == R.id.btn_rune_strategy) {
			// mPerson is not checked here. initViews hides this button when no hero is set.
			String url = "http://m.lolshipin.com/hero/"+mPerson.mKey+".html";
			WebViewActivity.startActivityNromal(mThis, url, true);
		}
	}
	
	/**
	 * Request code that GridMgr's click handler passes to ItemSelectActivity, matched again in the
	 * result below.
	 */
	private int REQUEST_RUNE = 5056;
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The picked rune's key arrives in the "key" extra. Index 0 then replaces the tapped slot,
		// 1 fills the whole grid, and a negative index cancels.
		if(requestCode == REQUEST_RUNE && data != null) {
			String key = data.getStringExtra("key");
			final Rune rune = getByKey(key);
			String[] replaces = {"替换当前","替换全部"};
			GridSelectActivity.showSelect(mThis, new GridSelectActivity.onDoneListener() {
				public void onDone(String title, int index) {
					if(index >=0) {
						mGridMgrClicked.replace(rune, index == 1);
					}
				}
			}, replaces);
		}
	}
	
	/**
	 * Grid whose slot was tapped last, set in the click handler so the result callback knows which
	 * grid to change.
	 */
	public GridMgr mGridMgrClicked;
	/**
	 * Owns one GridView and an adapter of exactly RUNE_COUNT runes: copies of saved runes that
	 * match mFilter, padded with empty runes.
	 */
	public class GridMgr {
		public GridView mGrid;
		public AbsPersonAdapter mAdapter;

		private Rune mRuneClicked;
		public int RUNE_COUNT;
		private String mFilter;
		
		@SuppressWarnings("unchecked")
		public GridMgr(GridView grid, String filter, Vector runes ,int count) {
			RUNE_COUNT = count;
			mFilter = filter;
			
			mGrid = grid;
			
			mAdapter = new AbsPersonAdapter(mThis);
			mAdapter.setLayoutID(R.layout.rune_item_mini);
			mGrid.setAdapter(mAdapter);
			addRunes(runes);
			
			mGrid.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					Rune rune = (Rune)mAdapter.getItem(position);
					Utils.ToastShow(mThis, rune.mName);
				}

				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
			
			mGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Limits the picker to runes of this grid's colour before opening it.
					mRunesMgr.setFilter(mFilter);
					mRunesMgr.setSelectable(mRunesMgr.getAllByFilter());
					ItemSelectActivity.view(mThis, mRunesMgr, null, REQUEST_RUNE, R.layout.rune_item);
					// Both are recorded when the picker starts and read only after its result
					// returns.
					mGridMgrClicked = GridMgr.this;
					mRuneClicked = (Rune)mAdapter.getItem(position);
				}
			});
		}
		
		@SuppressWarnings("unchecked")
		public void addRunes(Vector<Rune> runes) {
			for (Rune rune : runes) {
				int count = rune.mCount;
				for (int i = 0; i < count; i++) {
					if(mAdapter.getCount() < RUNE_COUNT && rune.isMatch(mFilter)) {
						mAdapter.addItem(createRune(rune.mKey, mFilter));
					}
				}
			}
			
			while(mAdapter.getCount() < RUNE_COUNT) {
				mAdapter.addItem(createEmptyRune(mFilter));
			}
			mAdapter.notifyDataSetChanged();
		}

		@SuppressWarnings("unchecked")
		public void replace(Rune runeSelected, boolean all) {
			if(all) {
				Vector<Rune> runes = getRunes();
				for (Rune rune : runes) {
					rune.copy(runeSelected);
				}
			} else {
				mRuneClicked.copy(runeSelected);
			}
			
			mAdapter.notifyDataSetChanged();
			save();
			show();
		}
		@SuppressWarnings("unchecked")
		public Vector<Rune> getRunes() {
			return mAdapter.getContents();
		}

		@SuppressWarnings("unchecked")
		public JSONObject getRunesMerged() {
			JSONObject runesMerged = new JSONObject();
			Vector<Rune> runes = mAdapter.getContents();
			for (Rune rune : runes) {
				if(rune.isEmpty()) {
					continue;
				}
				int count = 1;
				if(runesMerged.has(rune.mKey)) {
					count = runesMerged.optInt(rune.mKey) + 1;
				}
				try {
					runesMerged.put(rune.mKey, count);
				} catch (Exception e) {
				}
			}
			
			return runesMerged;
		}
		
		/**
		 * Joins one "key x count" line per distinct key with <br>, using rune keys rather than
		 * display names.
		 */
		public String getRunesMergedDes() {
			String result = "";
			JSONObject json = getRunesMerged();
			JSONArray names = json.names();
			for (int i = 0; i < names.length(); i++) {
				String name = names.optString(i);
				result += (i == 0 ? "" : "<br>")+name+"x"+json.optString(name);
			}
			
			return result;
		}

		/**
		 * Finds the filter's position in mRuneColor and returns the label at that index. An
		 * unmatched filter falls back to index 0.
		 */
		public String getRuneColor() {
			int index = 0;
			for (int i = 0; i < mRuneColor.length; i++) {
				if(mFilter.equals(mRuneColor[i])) {
					index = i;
				}
			}
			
			return mRuneColorName[index];
		}
	}
	
	private void show() {
		showGridSelected();
		showMergedProp();
	}

	/**
	 * Walks every slot of every grid: it adds each rune's properties, counts the non-empty slots
	 * and sums iplev3 for the IP total.
	 */
	private void showMergedProp() {
		PropMgr propMgr = new PropMgr();
		int totalIP = 0;
		mDisplayRuneCount = 0;
		for (GridMgr mgr : mGridMgrs) {
			Vector<Rune> runes = mgr.getRunes();
			for (Rune r : runes) {
				if(r.mPropMgr != null) {
					propMgr.add(r.mPropMgr.mProps);
				}
				if(!r.isEmpty()) {
					mDisplayRuneCount++;
				}
				totalIP += r.iplev3;
			}
		}
		String props = StyleUtil.getColorFont("总属性:<br>", false) + propMgr.getMergedContent();
		String allIPs = StyleUtil.getColorFont("总IP:",false) + totalIP;
		mDisplayProps = allIPs + "<br>" + props;
		mTextCommon.setText(Html.fromHtml(props));
		mTextAdven.setText(Html.fromHtml(allIPs));
	}

	/**
	 * Clears the managers and resets the description first. getMergedSelecedRunes sets the
	 * description again when the JSON contains one.
	 */
	protected void reload(final String json) {
		mGridMgrs.removeAllElements();
		mAddDes.setText("符文页描述(未添加)");
		init(getMergedSelecedRunes(json));
	}

	private String getDes() {
		return mAddDes.getText().toString();
	};

	/**
	 * The summary adapter is created once, with each column a third of 90% of the shorter screen
	 * side. It is refilled from the merged selection on every call.
	 */
	private void showGridSelected() {
		if(mSelectedAdapter == null) {
			GridView mGridView = (GridView) getView().findViewById(R.id.grid_selected);
			mSelectedAdapter = new AbsPersonAdapter(mThis);
			mGridView.setAdapter(mSelectedAdapter);
			
			int width = (int) (Utils.GetDisplayRectMinSide(mThis) * 0.9 / 3);
			mGridView.setColumnWidth(width);
			mSelectedAdapter.setLayoutID(R.layout.rune_label_mini);
		}
		
		mSelectedAdapter.removeAll();
		@SuppressWarnings("unchecked")
		Vector<Rune> runes =  getMergedSelecedRunes();
		for (Rune rune : runes) {
			String name = rune.mName + (rune.mCount <= 1 ? "" : "x"+rune.mCount);
		}
		mSelectedAdapter.addItems(runes);
		mSelectedAdapter.notifyDataSetChanged();
	}

	/**
	 * Saved form: "runes" holds one key-to-count object per grid in grid order, next to the save
	 * key and the description.
	 */
	public JSONObject getSelectedJson() {
		JSONObject result = new JSONObject();
		JSONArray selects = new JSONArray();
		try {
			for (GridMgr mgr : mGridMgrs) {
				selects.put(mgr.getRunesMerged());
			}
			result.put("runes", selects);
			result.put("name", getSaveKey());
			result.put("des", getDes());
		} catch (Exception e) {
		}
		return result;
	}

	protected String getTitle(String jsonItem) {
		// Takes the raw text between the des key and the next quote without parsing the JSON.
		return Utils.getSubString(jsonItem, "\"des\":\"", "\"",false);
	}

	public Vector<Rune> getMergedSelecedRunes() {
		return getMergedSelecedRunes(getSelectedJson());
	}

	/**
	 * Empty or unparsable JSON yields an empty list, so init fills every grid with empty runes.
	 */
	public Vector<Rune> getMergedSelecedRunes(String json) {
		if(Utils.exist(json)) {
			try {
				return getMergedSelecedRunes(new JSONObject(json));
			} catch (Exception e) {
			}
		}
		return new Vector<Rune>();
	}

	/**
	 * Creates one rune per key in each grid object, with mCount set from the saved count. Keys the
	 * rune manager does not know are dropped, and a key saved in two grids gives two entries. It
	 * also updates the description view when "des" is present.
	 */
	public Vector<Rune> getMergedSelecedRunes(JSONObject selectedJson) {
		Vector<Rune> result = new Vector<Rune>();
		if(selectedJson != null && selectedJson.has("runes")) {
			
			if(selectedJson.has("des")){
				mAddDes.setText(selectedJson.optString("des","符文页描述(未添加)"));
			}
			
			JSONArray runesJson = selectedJson.optJSONArray("runes");
			for (int i = 0; i < runesJson.length(); i++) {
				JSONObject runeJson = runesJson.optJSONObject(i);
				JSONArray names = runeJson.names();
				if(names != null) {
					int n = names.length();
					for (int j = 0; j < n; j++) {
						String key = names.optString(j);
						int count = runeJson.optInt(key);
						Rune rune = createByKey(key);
						if(rune != null) {
							rune.mCount = count;
							result.add(rune);
						}
					}
				}
			}
		}
		return result;
	}
	
	/**
	 * Falls back to an empty rune of the grid's colour when the key is unknown.
	 */
	private Rune createRune(String key, String mfilter) {
		Rune result = createByKey(key);
		if(result == null) {
			result = createEmptyRune(mfilter);
		}
		return result;
	}
	
	/**
	 * Returns a new Rune filled by copy from the manager's entry, or null when the key is unknown.
	 */
	private Rune createByKey(String key) {
		Rune result = null;
		
		AbsPerson rune = getByKey(key);
		if(rune != null) {
			result = new Rune(new JSONObject());
			result.copy((Rune) rune);
		}
		return result;
	}

	private Rune getByKey(String key) {
		return (Rune)mRunesMgr.getByKey(key);
	}
	
	private Rune createEmptyRune(String mfilter) {
		Rune rune = new Rune(new JSONObject());
		rune.mKey = mfilter.replace("印记", Rune.runes[0]).replace("符印", Rune.runes[1]).replace("雕文", Rune.runes[2]);
		
		return rune;
	}

}
