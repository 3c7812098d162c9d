/*
 * Wraps an ItemPublishFragment in the simulator base so that picked item groups are stored and
 * reloaded per person. The constructor builds the inner fragment and makes this fragment its
 * target, so the inner one can call save() after a removal. onActivityCreated places it into
 * contain_item_publish, and getSelectedJson and reload pass JSON through it. onActivityResult
 * saves only when the picker actually added an entry.
 */
package com.velvono.base.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvono.abs.AbsPersonMgr;
import com.velvono.lol.R;

import org.json.JSONObject;

/**
 * Item-set simulator: one group of items per title (the last is the late-game set), saved per
 * person.
 */
public class EquimentSimulateFragment extends BaseSimulateFragment {
	protected ItemPublishFragment mItemPublishFragment;

	public EquimentSimulateFragment(AbsPersonMgr mgr, String[] titles, int[] counts) {
		mItemPublishFragment = new ItemPublishFragment(mgr, titles, counts);
		mItemPublishFragment.setTargetFragment(this, 0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.equiment_simulate_fragment, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		getActivity().getSupportFragmentManager().beginTransaction()
				.replace(R.id.contain_item_publish, mItemPublishFragment).commit();
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	protected String getSimulateKey() {
		return "equiment";
	}

	@Override
	protected String getSimulateName() {
		return "出装模拟";
	}

	@Override
	protected JSONObject getSelectedJson() {
		return mItemPublishFragment.toJson();
	}

	@Override
	protected void reload(String json) {
		// Without a current person the default title is empty; with one it is the person's name
		// followed by 出装. That default is used only when the stored JSON carries no name.
		mItemPublishFragment.fromJson(json, mPerson == null ? "" : mPerson.mName + "出装");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (mItemPublishFragment.onSelectDone(requestCode, data)) {
			save();
		}
	}
}
