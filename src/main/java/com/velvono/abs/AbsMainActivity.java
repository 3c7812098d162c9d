package com.velvono.abs;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvono.base.fragment.BaseMainFragment;
import com.velvono.base.fragment.ChatMainFragment;
import com.velvono.base.fragment.UMShareFragment;
import com.velvono.base.fragment.strategy.ShareAbilityFragment;
import com.velvono.base.fragment.strategy.ShareItemFragment;
import com.velvono.base.fragment.strategy.ShareRuneFragment;
import com.velvono.base.fragment.strategy.ShareTeamFragment;
import com.velvono.common.utils.ConfigHelper;
import com.velvono.common.utils.Configure;
import com.velvono.common.utils.Utils;
import com.velvono.lol.R;
import com.umeng.comm.ui.fragments.TopicFeedFragment;

import java.util.Arrays;
import java.util.HashMap;

/**
 * A screen of several "mains" (containers) picked by a right-hand tab column, each with a row of
 * bottom buttons. Keys map to container ids in initMainMap(); a tap on a tab or a bottom button
 * reaches onClickKey(bottomIndex, bottomKey), with (0, "") for a tab.
 */
public abstract class AbsMainActivity extends AbsActivity {
	protected HashMap<String, Integer> mMainKeyToMainID = new HashMap<String, Integer>();
	public String mPublishSelectLevel = "";
	public String mPublishSelectService = "";
	protected ChatMainFragment mChatMainFragment;
	/** Item groups (and their sizes) a published item build is made of. */
	protected String[] itemTitle = new String[] { "前期", "中期", "后期神装" };
	protected int[] itemCount = new int[] { 6, 6, 6 };

	private ViewGroup mContainRight;
	private View mRightWrap;
	private ViewGroup mContainBottom;
	private String mCurrentMain;
	private String[] mRightKeys;
	private String[] mBottomKeys;
	private HashMap<String, View> mRightViews = new HashMap<String, View>();
	private String mNewFeatureKey;
	private BaseMainFragment mShareFragment;
	private UMShareFragment[] mShareFragments;

	protected abstract void initMainMap();

	protected abstract void onClickKey(int bottomIndex, String bottomKey);

	protected void initView() {
		mContainRight = (ViewGroup) findViewById(R.id.contain_right_btns);
		mRightWrap = findViewById(R.id.contain_right_btns_scroll);
		if (mRightWrap == null) {
			mRightWrap = mContainRight;
		}
		mContainBottom = (ViewGroup) findViewById(R.id.contain_bottom_btns);
		mMainKeyToMainID.clear();
		initMainMap();
	}

	/** Tap on a right-hand tab: shows its main, then lets the subclass fill it. */
	private void onClickRight(String key) {
		onClickNewFeature(key);
		showMains(key);
		showBottom(false);
		onClickKey(0, "");
	}

	private void onClickBottom(View btn, int index, String key) {
		onClickNewFeature(key);
		enableAllBottomBtn();
		btn.setEnabled(false);
		onClickKey(index, key);
	}

	private TextView newButton(String key, boolean isBottom) {
		TextView tv = new TextView(this);
		tv.setText(key);
		tv.setTag(key);
		tv.setGravity(Gravity.CENTER);
		tv.setPadding(6, 12, 6, 12);
		tv.setBackgroundResource(R.drawable.menu_bg_selector);
		// the selected button is shown disabled
		tv.setTextColor(new ColorStateList(new int[][] { new int[] { -android.R.attr.state_enabled }, new int[] {} },
				new int[] { 0xFFFF8800, 0xFF444444 }));
		if (isBottom) {
			tv.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
		} else {
			tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		showNewFeature(tv, key);
		return tv;
	}

	protected void initRightBtn(String[] keys) {
		mRightKeys = keys;
		mRightViews.clear();
		if (mContainRight == null) {
			return;
		}
		mContainRight.removeAllViews();
		for (final String key : keys) {
			TextView tv = newButton(key, false);
			tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onClickRight(key);
				}
			});
			mRightViews.put(key, tv);
			mContainRight.addView(tv);
		}
		showRight(true);
	}

	/**
	 * Builds the bottom row; the same keys again keep the row and its selection. An empty list
	 * hides the row.
	 */
	protected void initBottomBtn(String[] keys) {
		if (mContainBottom == null) {
			mBottomKeys = keys;
			return;
		}
		if (keys == null || keys.length == 0 || (keys.length == 1 && !Utils.exist(keys[0]))) {
			mBottomKeys = keys;
			mContainBottom.removeAllViews();
			showBottom(false);
			return;
		}
		if (Arrays.equals(keys, mBottomKeys) && mContainBottom.getChildCount() == keys.length) {
			showBottom(true);
			return;
		}
		mBottomKeys = keys;
		mContainBottom.removeAllViews();
		for (int i = 0; i < keys.length; i++) {
			final int index = i;
			final String key = keys[i];
			TextView tv = newButton(key, true);
			tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onClickBottom(v, index, key);
				}
			});
			// the first button is the one shown when the row appears
			tv.setEnabled(i != 0);
			mContainBottom.addView(tv);
		}
		showBottom(true);
	}

	/**
	 * Shows the container mapped to the key and hides the other mapped containers; the key's tab
	 * is marked as selected.
	 */
	protected void showMains(String key) {
		mCurrentMain = key;
		Integer id = mMainKeyToMainID.get(key);
		if (id != null) {
			for (Integer mainId : mMainKeyToMainID.values()) {
				View v = findViewById(mainId);
				if (v != null) {
					v.setVisibility(mainId.equals(id) ? View.VISIBLE : View.GONE);
				}
			}
		}
		if (mRightViews.containsKey(key)) {
			disAbleRightView(key);
		}
	}

	protected boolean isMain(String key) {
		return key != null && key.equals(mCurrentMain);
	}

	/** True when the key is one of the buttons of the current bottom row. */
	protected boolean isClickBottom(String key) {
		return Utils.exist(key) && mBottomKeys != null && Arrays.asList(mBottomKeys).contains(key);
	}

	protected View getRightView(String key) {
		return mRightViews.get(key);
	}

	/** Marks the key's tab as selected (disabled), the others selectable. */
	protected void disAbleRightView(String key) {
		for (String k : mRightViews.keySet()) {
			mRightViews.get(k).setEnabled(!k.equals(key));
		}
	}

	protected void showRight(boolean show) {
		if (mRightWrap != null) {
			mRightWrap.setVisibility(show ? View.VISIBLE : View.GONE);
		}
	}

	protected void showBottom(boolean show) {
		if (mContainBottom != null) {
			mContainBottom.setVisibility(show ? View.VISIBLE : View.GONE);
		}
	}

	protected void enableAllBottomBtn() {
		if (mContainBottom != null) {
			for (int i = 0; i < mContainBottom.getChildCount(); i++) {
				mContainBottom.getChildAt(i).setEnabled(true);
			}
		}
	}

	protected void enableAllRightBtn() {
		for (View v : mRightViews.values()) {
			v.setEnabled(true);
		}
	}

	/**
	 * Highlights the tab or bottom button of this key until it is tapped once.
	 */
	protected void setNewFeatureHint(String key) {
		mNewFeatureKey = key;
		View v = mRightViews.get(key);
		if (v == null && mContainBottom != null) {
			v = mContainBottom.findViewWithTag(key);
		}
		if (v != null) {
			showNewFeature(v, key);
		}
	}

	private String newFeaturePref(String key) {
		return "new_feature_" + key;
	}

	private void showNewFeature(View v, String key) {
		if (key.equals(mNewFeatureKey) && !Utils.exist(ConfigHelper.GetInstance(this).loadKey(newFeaturePref(key)))) {
			v.setBackgroundResource(R.drawable.menu_bg_new);
		}
	}

	private void onClickNewFeature(String key) {
		if (key.equals(mNewFeatureKey)) {
			ConfigHelper.GetInstance(this).saveKey(newFeaturePref(key), "1");
			ConfigHelper.GetInstance(this).commit();
			View v = mRightViews.get(key);
			if (v == null && mContainBottom != null) {
				v = mContainBottom.findViewWithTag(key);
			}
			if (v != null) {
				v.setBackgroundResource(R.drawable.menu_bg_selector);
			}
		}
	}

	/**
	 * The users' published builds, combos, rune pages and lineups, one tab each; a post first
	 * asks for the hero it is about. Built once into the container.
	 */
	protected void initShareStrategy(int containerId, final AbsPersonMgr personMgr, AbsPersonMgr itemMgr,
			AbsPersonMgr abilityMgr, AbsPersonMgr runeMgr, AbsPersonMgr teamMgr) {
		if (mShareFragment != null) {
			return;
		}
		final ShareItemFragment item = new ShareItemFragment(this, itemMgr, itemTitle, itemCount);
		item.mOnClickPostBtn = new Runnable() {
			public void run() {
				item.selectPerson(personMgr);
			}
		};
		final ShareAbilityFragment ability = new ShareAbilityFragment(this, abilityMgr, new String[] { "连招" },
				new int[] { 6 });
		ability.mOnClickPostBtn = new Runnable() {
			public void run() {
				ability.selectPerson(personMgr);
			}
		};
		final ShareRuneFragment rune = new ShareRuneFragment(this, runeMgr,
				new String[] { "印记", "符印", "雕文", "精华" }, new int[] { 9, 9, 9, 3 });
		rune.mOnClickPostBtn = new Runnable() {
			public void run() {
				rune.selectPerson(personMgr);
			}
		};
		ShareTeamFragment team = new ShareTeamFragment(this, teamMgr == null ? personMgr : teamMgr,
				new String[] { "阵容" }, new int[] { 5 });
		// A lineup is about no single hero; the publish screen is titled with this name.
		team.mPerson = new AbsPerson() {
			{
				mName = "阵容";
			}
		};
		mShareFragments = new UMShareFragment[] { item, ability, rune, team };
		mShareFragment = new BaseMainFragment() {
			{
				mTitles = new String[] { "出装", "连招", "符文", "阵容" };
			}

			@Override
			protected Fragment getFragment(int position) {
				return mShareFragments[position];
			}
		};
		addFragment(containerId, mShareFragment);
	}

	/**
	 * The community tabs; the make-friend tab posts through publish().
	 */
	protected void initChatMain(int containerId, AbsPersonMgr personMgr) {
		if (mChatMainFragment != null) {
			return;
		}
		Fragment makeFriend = TopicFeedFragment.newTopicFeedFrmg(Configure.getFindFriendKey(this), "发布交友信息",
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						publish();
					}
				});
		mChatMainFragment = ChatMainFragment.newChatMainFragment(makeFriend);
		addFragment(containerId, mChatMainFragment);
	}

	/** Post button of the make-friend tab. */
	public void publish() {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// the hero picked for a share post
		if (mShareFragments != null && resultCode == RESULT_OK) {
			((ShareItemFragment) mShareFragments[0]).onSelectDone(this, data, requestCode);
			((ShareAbilityFragment) mShareFragments[1]).onSelectDone(this, data, requestCode);
			((ShareRuneFragment) mShareFragments[2]).onSelectDone(this, data, requestCode);
		}
	}
}
