// Stand-in for the JD ad SDK's native ad item: no ad service here, so no instance is ever made.
package com.jd.jdadsdk;

import android.view.View;

public interface NativeAdRef {
	String getImgUrl();

	String getTitle();

	String getDesc();

	void onExposured(View view);

	void onClicked(View view);
}
