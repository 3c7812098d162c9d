// Stand-in for the Umeng community SDK's community home page: no community service here; an empty page.
package com.umeng.comm.ui.fragments;

public class CommunityMainFragment extends PlainFragment {

	public void setBackButtonVisibility(int visibility) {
	}
}
