// Stand-in for the JD ad SDK's native ad listener: no ad service here; only onLoadFailed is ever called.
package com.jd.jdadsdk;

import java.util.List;

public interface NativeAdListener {
	void onLoadFailed(int errorCode);

	void onLoadAd(List list);
}
