/*
 * Holds back the first data load of a filter fragment until it has been both created and selected,
 * in either order, and loads only once.
 */
package com.velvono.base.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

public abstract class ShowAfterSelectFragment extends FilterFragment {

	private boolean createDone = false;
	boolean hasInited = false;
	boolean isSelected = false;

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		// Switches off the parent's load during creation, so initData stays the only path to
		// showDatas.
		mLoadDataOnCreate = false;
		super.onActivityCreated(savedInstanceState);
		Log.i("FilterFragment", "showDatas onActivityCreated " + getClassKey());
		if(isSelected) {
			initData();
		}
		
		createDone = true;
	}

	public void initData() {
		if(!hasInited) {
			hasInited = true;
			showDatas(mSelectedFilter);
		}
	}

	public void setSelected() {
		isSelected = true;
		if(createDone ) {
			Log.i("FilterFragment", "showDatas onSelected " + getClassKey());
			initData();
		}
	}

}
