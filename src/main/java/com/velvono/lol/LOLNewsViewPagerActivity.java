/*
 * Hosts MainNewsFragment in the abs_fragment layout's container.
 */
package com.velvono.lol;

import android.os.Bundle;

import com.velvono.abs.AbsActivity;
import com.velvono.base.fragment.MainNewsFragment;

public class LOLNewsViewPagerActivity extends AbsActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.abs_fragment);
		addFragment(R.id.contain_fragment, new MainNewsFragment());
	}
}
