/*
 * Hosts RuneSimulateFragment for one hero. The hero is handed over through a static field set by
 * view, moved into the fragment in onCreate, then cleared. The hero's key is saved with the
 * instance state so a recreated activity can look it up again. Activity results are passed on to
 * the fragment.
 */
package com.velvono.lol;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velvono.abs.AbsActivity;
import com.velvono.abs.data.AbsPersonInfo;
import com.velvono.base.fragment.RuneSimulateFragment;
import com.velvono.lol.data.LOLParse;

public class RuneSimulateActivity extends AbsActivity {

	RuneSimulateFragment mFragment;
	private static AbsPersonInfo mPerson;

	public static void view(Context ctx, AbsPersonInfo person) {
		mPerson = person;
		viewActivity(ctx, RuneSimulateActivity.class);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.abs_fragment);
		// A recreated screen takes its hero back from the key saved in onSaveInstanceState.
		if (savedInstanceState != null && savedInstanceState.getString("person") != null) {
			mPerson = LOLParse.getInstance(this).getPersonByKey(savedInstanceState.getString("person"));
		}
		mFragment = new RuneSimulateFragment();
		mFragment.mPerson = mPerson;
		// Clearing the static keeps a later launch from picking up the hero left by this one.
		mPerson = null;
		addFragment(R.id.contain_fragment, mFragment);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// With no hero, no key is saved, and a recreated activity uses whatever the static field
		// then holds.
		if (mFragment.mPerson != null) {
			outState.putString("person", mFragment.mPerson.mKey);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The fragment receives every result this activity gets.
		mFragment.onActivityResult(requestCode, resultCode, data);
	}

}
