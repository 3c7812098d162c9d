// Stand-in for the GDT ad SDK's old banner view: no ad service here; an empty view that fetches nothing.
package com.qq.e.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

	public AdView(Activity act, AdSize size, String posId) {
		super(act);
	}

	public void fetchAd(AdRequest request) {
	}
}
