// Stand-in for the Youku player SDK's download listener: no download service here.
package com.youku.service.download;

public interface OnCreateDownloadListener {
	void onfinish(boolean isNeedRefresh);
}
