package com.velvono.base.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.velvono.base.ui.TabBar;
import com.velvono.common.utils.MLOG;
import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.MessageCount;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.utils.ResFinder;
import com.umeng.comm.ui.activities.FindActivity;
import com.umeng.comm.ui.fragments.BaseFragment;
import com.umeng.comm.ui.mvpview.MvpUnReadMsgView;
import com.umeng.comm.ui.presenter.impl.NullPresenter;

import java.util.HashMap;

public abstract class BaseMainFragment
		extends BaseFragment<Void, NullPresenter> implements
		View.OnClickListener, MvpUnReadMsgView {
	private ViewPager mViewPager;
	private ImageView mProfileBtn;
	private TabBar mSegmentView;
	private View mTitleLayout;
	private View mBadgeView;
	private int mBackButtonVisible = View.VISIBLE;
	private int mTitleVisible = View.VISIBLE;
	protected String[] mTitles; 
	private HashMap<String, Fragment> mFragmentMap;
	private MessageCount mUnreadMsg = CommConfig.getConfig().mMessageCount;
	private String mContainerClass;
	public int mCurrnetItem = -1;
	public int mOffscreenPageLimit = 3;
	private Fragment mCurrentFragment;

	private BroadcastReceiver mInitConfigReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent i) {
			BaseMainFragment.this.onFetchUnReadMsg(CommConfig.getConfig().mMessageCount);
		}
	};

	/**
	 * Logs every map lookup under the calling class's name.
	 */
	private void onGetFragMent(Class thisclass, String tagName) {
		MLOG.i(thisclass.getName(), "getFragment" + tagName);
	}

	/**
	 * Returns null on a miss; the first call also creates the map, so callers may put into it
	 * afterwards.
	 */
	public Fragment getFragmentFromMap(String tagName) {
		onGetFragMent(getClass(), tagName);
		Fragment result = null;
		if (mFragmentMap != null && mFragmentMap.containsKey(tagName)) {
			result = mFragmentMap.get(tagName);
		} else if (mFragmentMap == null) {
			mFragmentMap = new HashMap<String, Fragment>();
		}
		return result;
	}

	/**
	 * Titles double as cache keys, so two tabs with the same title share one fragment. Position
	 * must be within mTitles.
	 */
	public Fragment getFragmentFromMap(int position) {
		String tagName = mTitles[position];
		Fragment f = getFragmentFromMap(tagName);
		if (f == null) {
			f = getFragment(position);
			// Caches the fragment returned by the subclass, even when that is null.
			mFragmentMap.put(tagName, f);
		}
		return f;
	}

	@Override
	protected int getFragmentLayout() {
		return ResFinder.getLayout("base_main_frag_layout");
	}

	@Override
	protected void initWidgets() {
		mContainerClass = getActivity().getClass().getName();
		View rootView = mRootView;
		initTitle(rootView);
		initFragment();
		initViewPager(rootView);
		registerInitSuccessBroadcast();
	}

	/**
	 * 初始化标题栏
	 * 
	 * @param rootView
	 */
	private void initTitle(View rootView) {
		int layResId = ResFinder.getId("topic_action_bar");
		mTitleLayout = rootView.findViewById(layResId);
		// The second call overrides this one, so the bar ends up with whatever
		// setNavTitleVisibility stored before the widgets were built.
		mTitleLayout.setVisibility(View.GONE);
		mTitleLayout.setVisibility(mTitleVisible);
		mBadgeView = findViewById(ResFinder.getId("umeng_comm_badge_view"));
		mBadgeView.setVisibility(View.INVISIBLE);

		mProfileBtn = (ImageView) rootView
				.findViewById(ResFinder.getId("umeng_comm_user_info_btn"));
		// The listener's base class handles login first; only after login is the badge hidden and
		// the find screen opened.
		mProfileBtn
				.setOnClickListener(new Listeners.LoginOnViewClickListener() {

					@Override
					protected void doAfterLogin(View v) {
						if (mBadgeView != null)
							mBadgeView.setVisibility(View.INVISIBLE);
						gotoFindActivity(CommConfig.getConfig().loginedUser);
					}
				});

		mSegmentView = (TabBar) rootView.findViewById(ResFinder
				.getId("umeng_comm_segment_view"));
		mSegmentView.setTabs(mTitles);
		mSegmentView.selectItemIndex(0);
		mSegmentView
				.setOnItemCheckedListener(new TabBar.OnItemCheckedListener() {

					@Override
					public void onCheck(RadioButton btn, int position,
							String text) {
						// Tab taps drive the pager; the pager's page listener then selects the tab
						// again, keeping both in step.
						mViewPager.setCurrentItem(position, true);
					}
				});

	}

	public void setCurrentItem(int position) {
		if (mViewPager != null) {
			mViewPager.setCurrentItem(position, true);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// mUnreadMsg starts as the shared config's count and is replaced by onFetchUnReadMsg.
		if (mUnreadMsg.unReadTotal > 0)
			mBadgeView.setVisibility(View.VISIBLE);
		else
			mBadgeView.setVisibility(View.INVISIBLE);
	}

	public ViewPager getViewPager() {
		return mViewPager;
	}

	/**
	 * 
	 * 根据不同条件跳转到FindActivity，总入口
	 * 
	 * @param user
	 */
	public void gotoFindActivity(CommUser user) {
		Intent intent = new Intent(getActivity(), FindActivity.class);
		// A null user falls back to the currently logged-in user.
		if (user == null)
			intent.putExtra("user",
					CommConfig.getConfig().loginedUser);
		else
			intent.putExtra("user", user);
		intent.putExtra("type_class", mContainerClass);
		getActivity().startActivity(intent);
	}

	/**
	 * 设置back按钮的可视性
	 * 
	 * @param status
	 */
	public void setBackButtonVisibility(int status) {
		// Other values are ignored and the old setting is kept.
		if (status == View.VISIBLE || status == View.INVISIBLE
				|| status == View.GONE) {
			mBackButtonVisible = status;
		}
	}

	/**
	 * 设置title的可视性
	 * 
	 * @param status
	 */
	public void setNavTitleVisibility(int status) {
		if (status == View.VISIBLE || status == View.INVISIBLE
				|| status == View.GONE) {
			mTitleVisible = status;
		}
	}

	protected void onFragmentSelect(int position, Fragment fragment) {
		Log.i("FilterFragment",
				"onFragmentSelect" + fragment.getClass().getSimpleName());
	}

	private void initViewPager(View rootView) {
		mViewPager = (ViewPager) rootView.findViewById(ResFinder
				.getId("viewPager"));
		mViewPager.setOffscreenPageLimit(mOffscreenPageLimit);
		CommFragmentPageAdapter pageAdapter = new CommFragmentPageAdapter(
				getChildFragmentManager());
		mViewPager.setAdapter(pageAdapter);
		mViewPager
				.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

					// Runs only on a page change, so the first page is set by initFragment
					// instead.
					public void onPageSelected(int position) {

						mCurrentFragment = BaseMainFragment.this
								.getFragmentFromMap(position);
						mSegmentView.selectItemIndex(position);
						onFragmentSelect(position, mCurrentFragment);
					}

					public void onPageScrolled(int position,
							float positionOffset, int positionOffsetPixel) {

					}

					public void onPageScrollStateChanged(int state) {

					}
				});
		// Position 0 is already shown, so only a valid nonzero start index is applied. It is then
		// reset to 0 so it applies once.
		if (mCurrnetItem > 0 && mCurrnetItem < pageAdapter.getCount()) {
			setCurrentItem(mCurrnetItem);
			mCurrnetItem = 0;
		}
	}

	private void initFragment() {
		mCurrentFragment = getFragmentFromMap(0);
	}

	public Fragment getCurrentFragment() {
		return mCurrentFragment;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ResFinder.getId("umeng_comm_back_btn")) {
			getActivity().finish();
		}
	}

	@Override
	public void onFetchUnReadMsg(MessageCount msgCount) {
		mUnreadMsg = msgCount;
		// This only ever shows the badge; hiding happens in onResume or on a profile tap.
		if (mUnreadMsg.unReadTotal > 0)
			mBadgeView.setVisibility(View.VISIBLE);
	}

	class CommFragmentPageAdapter extends FragmentPagerAdapter {

		public CommFragmentPageAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return getFragmentFromMap(position);
		}

		@Override
		public int getCount() {

			return mTitles.length;
		}

	}

    /**
     * Register a receiver for the community init success broadcast.
     */
    private void registerInitSuccessBroadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("umeng.community.init.success");
        // Unregistered in onDestroy; registering twice without that would deliver the count twice.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mInitConfigReceiver, filter);
    }

    @Override
    public void onDestroy() {
        // Unregister SDK init receiver.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mInitConfigReceiver);
        super.onDestroy();
    }
    
	/**
	 * Builds the page for a position; the result is cached by its title.
	 */
	protected abstract Fragment getFragment(int position);
}
