package com.velvono.base.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velvono.abs.AbsActivity;
import com.velvono.abs.news.NewsMgr;
import com.velvono.base.fragment.strategy.BaseNewsMgrViewPagerFragment;
import com.velvono.common.R;
import com.velvono.common.ui.CommentPreView;

import java.util.Vector;

/**
 * A pager with one page per NewsMgr, titled by the ';'-separated tabs, and a comment preview
 * under key/title.
 */
public class NewsViewPagerActivity extends AbsActivity {
	/** Passed through statics, like NewsListActivity; the last call to view() wins. */
	private static Vector<NewsMgr> mMgrs;
	private static String mCommentTitle;
	private static String mCommentKey;

	public static void view(Context ctx, Vector<NewsMgr> mgrs, String tabs, String commentTitle, String commentKey) {
		String[] titles = tabs.split(";");
		for (int i = 0; i < mgrs.size() && i < titles.length; i++) {
			mgrs.get(i).mTitle = titles[i];
		}
		mMgrs = mgrs;
		mCommentTitle = commentTitle;
		mCommentKey = commentKey;
		viewActivity(ctx, NewsViewPagerActivity.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (mMgrs == null) {
			finish();
			return;
		}
		setContentView(R.layout.abs_fragment);
		BaseNewsMgrViewPagerFragment f = new BaseNewsMgrViewPagerFragment();
		f.addGroup(mMgrs, "");
		addFragment(R.id.contain_fragment, f);
		if (mCommentKey != null) {
			CommentPreView.find(this).init(mCommentKey, mCommentTitle).show();
		}
	}
}
