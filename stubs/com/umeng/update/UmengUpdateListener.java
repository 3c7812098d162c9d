// Stand-in for the update-check listener of the Umeng update SDK.
package com.umeng.update;

public interface UmengUpdateListener {
	void onUpdateReturned(int status, UpdateResponse response);
}
