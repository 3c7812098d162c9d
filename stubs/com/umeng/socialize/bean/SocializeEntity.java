// Stand-in for the Umeng social SDK's shared entity: no share service here; the like state stays as held.
package com.umeng.socialize.bean;

public class SocializeEntity {

	private LIKESTATUS mLikeStatus = LIKESTATUS.UNLIKE;

	private int mLikeCount = 0;

	public LIKESTATUS getLikeStatus() {
		return mLikeStatus;
	}

	public int getLikeCount() {
		return mLikeCount;
	}
}
