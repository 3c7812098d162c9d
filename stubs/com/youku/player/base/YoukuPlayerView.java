// Stand-in for the Youku player SDK's video view: no player service here; an empty view that hands the manager a player.
package com.youku.player.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import stub.MainLooper;

public class YoukuPlayerView extends View {

	public YoukuPlayerView(Context context) {
		super(context);
	}

	public YoukuPlayerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSmallScreenLayoutParams(LinearLayout.LayoutParams params) {
		setLayoutParams(params);
	}

	public void setFullScreenLayoutParams(LinearLayout.LayoutParams params) {
	}

	/** Nothing ever loads, so the runnable is never run. */
	public void setOnLoadingRunnable(Runnable r) {
	}

	public void initialize(final YoukuBasePlayerManager manager) {
		MainLooper.post(new Runnable() {
			public void run() {
				manager.onInitializationSuccess(new YoukuPlayer());
			}
		});
	}
}
