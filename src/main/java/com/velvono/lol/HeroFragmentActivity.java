/*
 * Shows one pager page per Person returned by LOLParse, starting at the page given by the
 * launching Intent's "index" extra. The Person list is kept in a static field so the nested
 * fragments can read it by page number. The adapter records each fragment it creates so an edit
 * result from PersonDetailActivity can reach every built page.
 */
package com.velvono.lol;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.velvono.abs.AbsFragmentActivity;
import com.velvono.common.utils.MLOG;
import com.velvono.lol.data.LOLParse;
import com.velvono.lol.data.Person;
import com.velvono.ui.SingleHeroView;

import java.util.Vector;

public class HeroFragmentActivity extends AbsFragmentActivity implements
		ViewPager.OnPageChangeListener, View.OnClickListener {

	/**
	 * Also used by the nested fragment and adapter classes for their log lines.
	 */
	private static final String TAG = "PictureFragmentActivity";

	MyAdapter mAdapter;

	boolean isExistBook = false;

	/**
	 * Assigned in onCreate and read by ViewFragment.onCreateView, so fragments depend on the
	 * activity having created it first.
	 */
	static Vector<Person> mPersons;

	ViewPager mPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/* 设置窗口属性 */
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 窗口没有标题，注意这句一定要放在setContentView上面
		setContentView(R.layout.fragment_activity);
		needAd = false;

		// getExtras() returns null when the Intent has no extras, so the caller must supply at
		// least "index".
		Bundle bundle = getIntent().getExtras();
		int index = bundle.getInt("index");

		mPersons = LOLParse.getInstance(this).getPersons();
		// The page count is fixed at construction, so it does not follow later changes to the size
		// of mPersons.
		mAdapter = new MyAdapter(getSupportFragmentManager(), mPersons.size());
		mPager = (ViewPager) findViewById(R.id.picture_pager);
		mPager.setAdapter(mAdapter);
		mPager.setOnPageChangeListener(this);
		mPager.setCurrentItem(index);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int selectPosition) {

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {

		default:
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// select item
			switch (requestCode) {

			// The edit-items request tells every page the adapter has built to refresh.
			case PersonDetailActivity.REQUEST_EDIT_ITEM:
				mAdapter.refreshF();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Each fragment knows only its page number, mNum, which is passed through arguments so it
	 * survives the fragment being recreated.
	 */
	public static class ViewFragment extends Fragment {
		int mNum;
		private SingleHeroView mView = null;

		/**
		 * Create a new instance of ViewFragment, providing "num" as an
		 * argument.
		 */
		static ViewFragment newInstance(int num) {
			ViewFragment f = new ViewFragment();

			// Supply num input as an argument.
			Bundle args = new Bundle();
			args.putInt("num", num);
			f.setArguments(args);

			return f;
		}

		@Override
		public void onDestroy() {
			MLOG.i(TAG, "onDestroy");

			super.onDestroy();
		}

		@Override
		public void onDestroyOptionsMenu() {
			MLOG.i(TAG, "onDestroyOptionsMenu");
			super.onDestroyOptionsMenu();
		}

		@Override
		public void onDestroyView() {
			releaseViewBitmap();
			super.onDestroyView();
		}
		@Override
		public void onDetach() {
			MLOG.i(TAG, "onDetach");
			super.onDetach();
		}
		@Override
		public void onLowMemory() {
			MLOG.i(TAG, "onLowMemory");
			super.onLowMemory();
		}

		/**
		 * When creating, retrieve this instance's number from its arguments.
		 */
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Falls back to page 0 when no arguments were set.
			mNum = getArguments() != null ? getArguments().getInt("num") : 0;
		}

		public void releaseViewBitmap() {
			// Drops the reference when the view is torn down, so a later refreshMyItems finds no
			// view.
			if (mView != null) {
				mView = null;
			}
		}

		public void refreshMyItems() {
			if (mView != null) {
			}
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			Person p = null;
			// A null container means there is no parent to attach a view to, so nothing is
			// inflated.
			if (container == null) {
				return null;
			} else {
				MLOG.d(TAG, "onCreateView: " + mNum);
				// Guards against a page number outside the list, which can happen if mPersons
				// shrank after the adapter was built.
				if (mPersons.size() > mNum) {
					p = mPersons.get(mNum);
				} else {
					MLOG.e(TAG, "get an error page: " + mNum + " total page: " + mPersons.size());
				}

			}

			return null;
		}

		/**
		 * The Fragment.onActivityCreated() method is called to tell the
		 * fragment that its activity has completed its own Activity.onCreate().
		 */
		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
		}

	}

	/**
	 * Pager adapter creating one ViewFragment per page.
	 */
	public static class MyAdapter extends FragmentPagerAdapter {
		/**
		 * FragmentPagerAdapter calls getItem only for pages not already in the FragmentManager, so
		 * this list gains one entry per created page. It is never trimmed.
		 */
		public Vector<ViewFragment> mFs = new Vector<ViewFragment>();

		private int mSum;

		public MyAdapter(FragmentManager fm, int sum) {
			super(fm);
			mSum = sum;
		}

		@Override
		public int getCount() {
			return mSum;
		}

		@Override
		public Fragment getItem(int position) {
			MLOG.d(TAG, "get " + position + " start");
			ViewFragment f = ViewFragment.newInstance(position);
			MLOG.d(TAG, "get " + position + " end");

			mFs.add(f);
			return f;
		}

		/**
		 * Fragments whose view was destroyed stay in mFs and are called too; their null view check
		 * makes the call a no-op.
		 */
		public void refreshF() {
			MLOG.d(TAG, "refreshF" + mFs.size());
			for (ViewFragment f : mFs) {
				f.refreshMyItems();
			}
		}
	}

}
