// Stand-in for the Youku player SDK's download manager: no download service here; a download ends at once with nothing saved.
package com.youku.service.download;

import stub.MainLooper;

public class DownloadManager {

	private static final DownloadManager sInstance = new DownloadManager();

	public static DownloadManager getInstance() {
		return sInstance;
	}

	public void startNewTask() {
	}

	public void createDownload(String vid, String title, final OnCreateDownloadListener listener) {
		if (listener == null)
			return;
		MainLooper.post(new Runnable() {
			public void run() {
				listener.onfinish(false);
			}
		});
	}
}
