// Stand-in for the Youku player SDK's quality switcher: no player service here; no quality is offered or applied.
package com.youku.player;

import com.youku.player.base.YoukuBasePlayerManager;

import java.util.ArrayList;
import java.util.List;

public class ApiManager {

	private static final ApiManager sInstance = new ApiManager();

	public static ApiManager getInstance() {
		return sInstance;
	}

	public List<VideoQuality> getSupportedVideoQuality(YoukuBasePlayerManager manager) {
		return new ArrayList<VideoQuality>();
	}

	/** 0: the quality was not applied. */
	public int changeVideoQuality(VideoQuality quality, YoukuBasePlayerManager manager) {
		return 0;
	}
}
