package com.velvono.base.fragment;

import android.os.Bundle;
import android.view.View;

import com.velvono.abs.AbsFragment;
import com.velvono.abs.data.AbsPersonInfo;
import com.velvono.common.umeng.UMengShareUtil;
import com.velvono.common.utils.ConfigHelper;
import com.velvono.lol.R;

import org.json.JSONObject;

/**
 * A simulator page (rune page, item set) for mPerson, or for no one; its state is saved as JSON
 * under getSaveKey() and loaded again by reload(). btn_share shares it.
 */
public abstract class BaseSimulateFragment extends AbsFragment implements View.OnClickListener {
	public AbsPersonInfo mPerson;

	/** Short name of the simulator, part of the save key. */
	protected abstract String getSimulateKey();

	protected abstract JSONObject getSelectedJson();

	/** Shows the saved state; an empty json shows an empty simulator. */
	protected abstract void reload(String json);

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
		reload();
	}

	@Override
	protected void initViews() {
		View share = findViewById(R.id.btn_share);
		if (share != null) {
			share.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_share) {
			onSocailShare();
		}
	}

	protected void onSocailShare() {
		UMengShareUtil.tackScreenAndShare(mThis, getSimulateName() + " " + getAppHint());
	}

	protected String getSimulateName() {
		return "";
	}

	protected String getAppHint() {
		return "";
	}

	public String getSaveKey() {
		return "simulate_" + getSimulateKey() + "_" + (mPerson == null ? "" : mPerson.mKey);
	}

	public void save() {
		ConfigHelper.GetInstance(mThis).saveKey(getSaveKey(), getSelectedJson().toString());
		ConfigHelper.GetInstance(mThis).commit();
	}

	/** Loads what was saved for the current mPerson. */
	public void reload() {
		if (getView() != null) {
			String json = ConfigHelper.GetInstance(mThis).loadKey(getSaveKey());
			reload(json == null ? "" : json);
		}
	}

	/** Empties the simulator before another person is set. */
	public void reset() {
		if (getView() != null) {
			reload("");
		}
	}
}
