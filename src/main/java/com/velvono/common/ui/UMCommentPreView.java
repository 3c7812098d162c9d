package com.velvono.common.ui;

import android.app.Activity;
import android.view.View;

/**
 * Shows or hides the comment bar (id comment_preview) of a screen that may lack one.
 */
public class UMCommentPreView {

	public static void SHOW(Activity act, String key, String title) {
		CommentPreView view = CommentPreView.find(act);
		if (view != null) {
			view.init(key, title).show();
		}
	}

	public static void HIDE(Activity act) {
		CommentPreView view = CommentPreView.find(act);
		if (view != null) {
			view.setVisibility(View.GONE);
		}
	}
}
