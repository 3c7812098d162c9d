/*
 * Holds a fixed set of groups of picked entries, one per title, and draws each as a title line
 * with a fill count and a row of icons. Data enters and leaves through toJson and fromJson as
 * entry keys, which the AbsPersonMgr resolves back to entries. show() rebuilds every view from
 * mGroups after each change. Picking takes two steps: a "+" tap records the group in mSelectGroup
 * and starts the picker, and onSelectDone later adds the returned entry to that group. For that
 * second step, the target fragment must pass its onActivityResult here.
 */
package com.velvono.base.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvono.abs.AbsFragment;
import com.velvono.abs.AbsMainActivity;
import com.velvono.abs.AbsPerson;
import com.velvono.abs.AbsPersonMgr;
import com.velvono.common.wallpapers.GridSelectActivity;
import com.velvono.common.wallpapers.ItemSelectActivity;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Groups of picked entries (e.g. the item groups of a build): one row per title holding at most
 * the matching count; "+" picks an entry with ItemSelectActivity, a tap on an entry removes it.
 */
public class ItemPublishFragment extends AbsFragment {
	/**
	 * Request code used both to launch the picker and in onSelectDone; a result carrying any other
	 * code is ignored.
	 */
	public static final int REQUEST_ITEM = 5057;

	/**
	 * Choice list for a publish field: game servers for a title naming the server (大区), the rank
	 * tiers otherwise; they come from the main screen.
	 */
	public static void showSelect(String title, GridSelectActivity.onDoneListener listener, Activity act) {
		Activity main = act;
		String values = "";
		if (main instanceof AbsMainActivity) {
			// A title containing 大区 reads the server list and any other title reads the rank-tier
			// list. Both are ;-separated strings, so "a;b" gives two choices. Outside an
			// AbsMainActivity the list stays empty and nothing is shown.
			values = title.contains("大区") ? ((AbsMainActivity) main).mPublishSelectService
					: ((AbsMainActivity) main).mPublishSelectLevel;
		}
		if (values == null || values.length() == 0) {
			return;
		}
		GridSelectActivity.showSelect(act, listener, values.split(";"), title);
	}

	private AbsPersonMgr mMgr;
	private String[] mTitles;
	private int[] mCounts;
	/**
	 * Holds one vector per title, all created in the constructor and never added or removed
	 * afterwards, so mGroups.size() equals mTitles.length; mCounts[i] caps group i.
	 */
	private Vector<Vector<AbsPerson>> mGroups = new Vector<Vector<AbsPerson>>();
	private String mTitle = "";
	/**
	 * Group chosen by the last "+" tap; onSelectDone adds the picked entry into it.
	 */
	private int mSelectGroup;
	/**
	 * Null until onCreateView; show() does nothing before then.
	 */
	private LinearLayout mRoot;

	public ItemPublishFragment(AbsPersonMgr mgr, String[] titles, int[] counts) {
		mMgr = mgr;
		mTitles = titles;
		mCounts = counts;
		for (int i = 0; i < titles.length; i++) {
			mGroups.add(new Vector<AbsPerson>());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mRoot = new LinearLayout(getActivity());
		mRoot.setOrientation(LinearLayout.VERTICAL);
		show();
		return mRoot;
	}

	public String getTitle() {
		return mTitle;
	}

	public Vector<AbsPerson> getLastGroupItem() {
		// Vector.lastElement throws when there are no titles and therefore no groups.
		return mGroups.lastElement();
	}

	/** {"name":title,"groups":[[key,...],...]} */
	public JSONObject toJson() {
		JSONObject result = new JSONObject();
		try {
			JSONArray groups = new JSONArray();
			for (Vector<AbsPerson> group : mGroups) {
				JSONArray keys = new JSONArray();
				for (AbsPerson p : group) {
					keys.put(p.mKey);
				}
				groups.put(keys);
			}
			result.put("name", mTitle);
			result.put("groups", groups);
		} catch (Exception e) {
		}
		return result;
	}

	public void fromJson(String json, String defaultTitle) {
		// The default title is set and the groups are emptied before parsing, so JSON that fails
		// to parse leaves an empty set under defaultTitle instead of the previous contents.
		mTitle = defaultTitle;
		for (Vector<AbsPerson> group : mGroups) {
			group.removeAllElements();
		}
		try {
			JSONObject jobj = new JSONObject(json);
			mTitle = jobj.optString("name", defaultTitle);
			JSONArray groups = jobj.optJSONArray("groups");
			// Stored groups beyond the number of titles are dropped, and keys the manager does not
			// know are skipped. The count limit is not applied on load.
			for (int i = 0; groups != null && i < groups.length() && i < mGroups.size(); i++) {
				JSONArray keys = groups.optJSONArray(i);
				for (int j = 0; keys != null && j < keys.length(); j++) {
					AbsPerson p = mMgr.getByKey(keys.optString(j));
					if (p != null) {
						mGroups.get(i).add(p);
					}
				}
			}
		} catch (Exception e) {
		}
		// Redraws; this is a no-op before the view exists, in which case onCreateView draws the
		// loaded groups later.
		show();
	}

	private void show() {
		if (mRoot == null || getActivity() == null) {
			return;
		}
		mRoot.removeAllViews();
		for (int i = 0; i < mTitles.length; i++) {
			final int groupIndex = i;
			final Vector<AbsPerson> group = mGroups.get(i);
			TextView title = new TextView(getActivity());
			// For a title "core" holding two entries with a count of 6, this line reads "core
			// 2/6".
			title.setText(mTitles[i] + " " + group.size() + "/" + mCounts[i]);
			mRoot.addView(title);
			LinearLayout row = new LinearLayout(getActivity());
			for (final AbsPerson p : group) {
				ImageView icon = new ImageView(getActivity());
				icon.setImageBitmap(p.getAvatar(getActivity()));
				icon.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The group is changed before show(), so the redraw and the save both see
						// the entry removed.
						group.remove(p);
						show();
						// A removal is saved as an addition is, by the simulator that holds this fragment.
						((BaseSimulateFragment) getTargetFragment()).save();
					}
				});
				row.addView(icon);
			}
			// "+" appears only while the group is below its count, so a full group cannot start
			// the picker.
			if (group.size() < mCounts[i]) {
				TextView add = new TextView(getActivity());
				add.setText(" + ");
				add.setTextSize(24);
				add.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mSelectGroup = groupIndex;
						ItemSelectActivity.view(getActivity(), mMgr, REQUEST_ITEM);
					}
				});
				row.addView(add);
			}
			mRoot.addView(row);
		}
	}

	/** Returns true when an entry was added. */
	public boolean onSelectDone(int requestCode, Intent data) {
		// A result without data is ignored.
		if (requestCode == REQUEST_ITEM && data != null) {
			AbsPerson p = mMgr.getByKey(data.getStringExtra("key"));
			Vector<AbsPerson> group = mGroups.get(mSelectGroup);
			// For an unknown key or a full group nothing is added, and false tells the caller not
			// to save.
			if (p != null && group.size() < mCounts[mSelectGroup]) {
				group.add(p);
				show();
				return true;
			}
		}
		return false;
	}
}
