// Stand-in for the Youku player SDK's quality switcher: no player service here; the stand-in player has one quality, standard, and only that one can be chosen.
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
		List<VideoQuality> result = new ArrayList<VideoQuality>();
		result.add(VideoQuality.STANDARD);
		return result;
	}

	/** 0: the quality was not applied. */
	public int changeVideoQuality(VideoQuality quality, YoukuBasePlayerManager manager) {
		return getSupportedVideoQuality(manager).contains(quality) ? 1 : 0;
	}
}
