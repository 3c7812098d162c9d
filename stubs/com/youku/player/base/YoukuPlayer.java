// Stand-in for the Youku player SDK's player: no player service here; records what it was asked to play and plays nothing.
package com.youku.player.base;

public class YoukuPlayer {

	/** The last video id asked for, and whether it was a local (downloaded) one. */
	public String mVideoId;

	public boolean mLocal;

	public void playVideo(String vid) {
		mVideoId = vid;
		mLocal = false;
	}

	public void playLocalVideo(String vid) {
		mVideoId = vid;
		mLocal = true;
	}
}
