/*
 * The list given to initView(Vector, int) and the current index are the shared state. Prev and
 * next step the index around that list and redraw through showDetail, which calls the subclass's
 * initDetial and then scrolls back to the top. initView(Vector, int) has to run before initView(),
 * because the buttons' visibility is decided from the list at that moment. The strategy pager is
 * created on the first initUMStrategyFragment call; later calls only point its fragments at
 * another entry.
 */
package com.velvono.abs;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ScrollView;

import com.velvono.base.fragment.BaseMainFragment;
import com.velvono.base.fragment.UMShareFragment;
import com.velvono.common.utils.Utils;
import com.velvono.lol.R;

import java.util.Vector;

/**
 * Detail page of one entry of a list (extra "index") or of one entry by key (extra "key"), with
 * the tabs of AbsMainActivity; btn_prev/btn_next page through the list. initDetial() draws the
 * entry getInfo() returns.
 */
public abstract class AbsDetailActivity extends AbsMainActivity {
	private Vector mInfos;
	private int mIndex;
	private BaseMainFragment mUMStrategyFragment;
	private UMShareFragment[] mUMStrategyFragments;

	public static void viewActivity(Context ctx, AbsPerson person, Class<?> cls) {
		Intent intent = new Intent(ctx, cls);
		intent.putExtra("key", person.mKey);
		viewActivity(ctx, intent);
	}

	/**
	 * The extra carries only the number; the list it indexes is whatever the subclass later passes
	 * to initView(infos, index).
	 */
	public static void viewActivity(Context ctx, int index, Class<?> cls) {
		Intent intent = new Intent(ctx, cls);
		intent.putExtra("index", index);
		viewActivity(ctx, intent);
	}

	protected abstract void initDetial();

	/**
	 * Only stores the values. No view changes until initView() and showDetail run.
	 */
	protected void initView(Vector infos, int index) {
		mInfos = infos;
		mIndex = index;
	}

	@Override
	protected void initView() {
		super.initView();
		View prev = findViewById(R.id.btn_prev);
		View next = findViewById(R.id.btn_next);
		// With no list or a single entry, both buttons are hidden, though their listeners are
		// still set.
		boolean single = mInfos == null || mInfos.size() < 2;
		if (prev != null) {
			Utils.setGone(prev, single);
			prev.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showInfo(mIndex - 1);
				}
			});
		}
		if (next != null) {
			Utils.setGone(next, single);
			next.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showInfo(mIndex + 1);
				}
			});
		}
	}

	private void showInfo(int index) {
		int n = mInfos.size();
		// Adding n before the modulo wraps both ends, e.g. with n = 5, index -1 gives (−1 + 5) % 5
		// = 4 and index 5 gives 10 % 5 = 0.
		mIndex = (index + n) % n;
		showDetail();
	}

	/** The entry shown, or null when there is none. */
	protected AbsPerson getInfo() {
		// Covers screens opened by key, where no list was stored, and any index outside the list.
		if (mInfos == null || mIndex < 0 || mIndex >= mInfos.size()) {
			return null;
		}
		return (AbsPerson) mInfos.get(mIndex);
	}

	protected void showDetail() {
		// Drawing comes first, so the scroll to 0,0 applies to the new entry's content.
		initDetial();
		scrollToTop();
	}

	/** Hook: the rune page of the entry was asked for. */
	protected void onClickRune() {
	}

	protected void showTop(boolean show) {
		View top = findViewById(R.id.contain_top_btns);
		if (top != null) {
			Utils.setGone(top, !show);
		}
	}

	protected void scrollToTop() {
		View scroll = findViewById(R.id.detail_scroll);
		if (scroll instanceof ScrollView) {
			((ScrollView) scroll).scrollTo(0, 0);
		}
	}

	protected void showLoading() {
		Utils.showLoading(mThis, R.id.view_loading, true);
	}

	protected void hideLoading() {
		Utils.showLoading(mThis, R.id.view_loading, false);
	}

	/**
	 * The users' item builds, combos and rune pages for this entry, one tab each; built once,
	 * later calls switch it to the given entry.
	 */
	protected void initUMStrategyFragment(int containerId, AbsPersonMgr itemMgr, AbsPersonMgr abilityMgr,
			AbsPersonMgr runeMgr, AbsPerson person) {
		// The fragments are kept in mUMStrategyFragments, so later calls can retarget them without
		// another fragment transaction.
		if (mUMStrategyFragment == null) {
			mUMStrategyFragments = new UMShareFragment[] {
					newShareFragment(itemMgr, person, "分享出装", itemTitle, itemCount),
					newShareFragment(abilityMgr, person, "分享连招心得", new String[] { "连招" }, new int[] { 6 }),
					newShareFragment(runeMgr, person, "符文搭配", new String[] { "印记", "符印", "雕文", "精华" },
							new int[] { 9, 9, 9, 3 }) };
			mUMStrategyFragment = new BaseMainFragment() {
				{
					mTitles = new String[] { "出装", "连招", "符文" };
				}

				@Override
				protected Fragment getFragment(int position) {
					return mUMStrategyFragments[position];
				}
			};
			addFragment(containerId, mUMStrategyFragment);
		} else {
			for (UMShareFragment f : mUMStrategyFragments) {
				// Compared by identity; only fragments showing a different entry reload.
				if (f.mPerson != person) {
					f.mPerson = person;
					f.initUMStrategy();
				}
			}
		}
	}

	/**
	 * Settings go into public fields rather than fragment arguments, so they exist only on this
	 * instance.
	 */
	private UMShareFragment newShareFragment(AbsPersonMgr mgr, AbsPerson person, String btnText, String[] titles,
			int[] counts) {
		UMShareFragment f = new UMShareFragment();
		f.mMgr = mgr;
		f.mPerson = person;
		f.btnText = btnText;
		f.mSelectTitles = titles;
		f.mSelectCounts = counts;
		return f;
	}
}
