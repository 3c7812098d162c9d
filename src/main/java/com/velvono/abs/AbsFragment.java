package com.velvono.abs;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Base fragment: mThis is the activity it is attached to; subclasses find their views in
 * initViews().
 */
public abstract class AbsFragment extends Fragment {
	protected Activity mThis;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mThis = activity;
	}

	protected void initViews() {
	}

	/** Looks in this fragment's view. */
	public View findViewById(int id) {
		View root = getView();
		return root == null ? null : root.findViewById(id);
	}
}
