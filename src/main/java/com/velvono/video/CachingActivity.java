package com.velvono.video;

/**
 * The videos whose download has started but holds no file yet.
 */
public class CachingActivity extends CachedActivity {

	@Override
	protected boolean isFinishedList() {
		return false;
	}
}
