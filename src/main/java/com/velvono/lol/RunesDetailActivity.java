/*
 * Shows one rune's detail screen or, when no rune was handed over, a list of group entries read
 * from the remote config value "lol_qq_qun". Callers go through ViewActivity, which passes the
 * rune in the static mRunes rather than in the intent, so the rune must be set before the activity
 * is created. For a rune, onCreate swaps the shared Rune.slev, and showHero fills the header, the
 * comment preview and a list of similar runes. Tapping a similar rune opens another instance of
 * this screen, and onDestroy puts the saved level back.
 */
package com.velvono.lol;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.velvono.abs.AbsActivity;
import com.velvono.abs.AbsAdapter;
import com.velvono.common.ui.CommentPreView;
import com.velvono.common.umeng.UMengShareUtil;
import com.velvono.common.umeng.UMengUtil;
import com.velvono.common.utils.ConfigHelper;
import com.velvono.common.utils.Utils;
import com.velvono.lol.data.Rune;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class RunesDetailActivity extends AbsActivity implements View.OnClickListener {

	/**
	 * Shared by every instance, and a later ViewActivity call overwrites it, so code that needs
	 * the rune after setup copies it first, as showHero does for the share click.
	 */
	private static Rune mRunes;

	public static void ViewActivity(Context activity, Rune hero) {
		RunesDetailActivity.mRunes = hero;
		Intent intent = new Intent(activity, RunesDetailActivity.class);
		activity.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.runes_detail);
		// without a rune the screen lists the QQ groups instead
		if (mRunes == null) {
			showQQqun();
		} else {
			// Switches the shared Rune.slev before anything reads the rune, so every rune on this
			// screen uses that level; the level of the screen below comes back in onDestroy.
			mLevBefore = Rune.slev;
			Rune.slev = "lev3";
			showHero();
		}
	}

	private TextView mTextHeader;
	/**
	 * Stays null on the group-list path, which tells onDestroy not to touch Rune.slev. With nested
	 * screens each instance saves what the one below set: starting from lev1, the first saves lev1
	 * and the second saves lev3, so closing the second leaves lev3 and closing the first restores
	 * lev1.
	 */
	private String mLevBefore;

	@Override
	protected void onDestroy() {
		if (mLevBefore != null) {
			Rune.slev = mLevBefore;
		}
		super.onDestroy();
	}

	private ListView mGrid;

	private void showHero() {
		if (mTextHeader == null) {
			mTextHeader = (TextView) findViewById(R.id.text_header);
		}

		mTextHeader.setText(Html.fromHtml(mRunes.getName() + "<br>" + mRunes.getDes()));
		Drawable drawable = new BitmapDrawable(mRunes.getIcon(mThis));
		int rect = (int) getResources().getDimension(R.dimen.avatar_rect);
		// setCompoundDrawables draws using the drawable's own bounds, which a new BitmapDrawable
		// leaves empty, so this gives the icon a square of avatar_rect size.
		drawable.setBounds(0, 0, rect, rect);
		mTextHeader.setCompoundDrawables(drawable, null, null, null);
		// Captured so the share text names the rune shown on this screen even after a nested
		// screen replaces mRunes.
		final Rune rune = mRunes;
		mTextHeader.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				UMengShareUtil.tackScreenAndShare(mThis, rune.mName + " 相同属性符文 "
						+ ConfigHelper.getShareTxt(mThis));
			}
		});

		CommentPreView comment = CommentPreView
				.find(mThis);
		comment.init(mRunes.mName,mRunes.mName).show();

		mGrid = (ListView) findViewById(R.id.grid_paper);
		mGrid.setAdapter(new PersonSelectActivity.RunesAdapter(this));
		mGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

			}
		});

		// The adapter is read back from the list so the later click listener can look up tapped
		// rows by position.
		final PersonSelectActivity.RunesAdapter adapter = ((PersonSelectActivity.RunesAdapter) mGrid.getAdapter());
		Vector<Rune> datas = mRunes.getSimileRunes(mThis);
		adapter.addItems(datas);
		adapter.notifyDataSetChanged();

		mGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Opens another detail screen for the tapped rune on top of this one, and that
				// screen repeats the level swap.
				Rune item = (Rune) adapter.getItem(position);
				ViewActivity(mThis, item);
			}
		});
	}

	@Override
	public void onClick(View v) {
	}

	private void showQQqun() {
		findViewById(R.id.text_header).setVisibility(View.GONE);
		TextView txt_childs = (TextView) findViewById(R.id.txt_childs);
		txt_childs.setText("点击复制QQ号");
		mGrid = (ListView) findViewById(R.id.grid_paper);
		mGrid.setAdapter(new QQQunAdapter(mThis));
		mGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

			}
		});

		final QQQunAdapter adapter = ((QQQunAdapter) mGrid.getAdapter());
		// Expected to hold a JSON array of objects with name and number fields; a null or empty
		// value shows a toast and closes the screen.
		String qun = UMengUtil.loadUmConfigure(mThis, "lol_qq_qun");
		if (qun != null && qun.length() > 0) {
			try {
				JSONArray array = new JSONArray(qun);
				int count = array.length();
				for (int i = 0; i < count; i++) {
					// A non-object element yields null here, so QQqunInfo leaves both fields null
					// and the row shows "null" twice.
					JSONObject jobj = array.optJSONObject(i);
					QQqunInfo info = new QQqunInfo(jobj);
					adapter.addItem(info);
				}
			} catch (Exception e) {
				// Any parse failure closes the screen even if some entries were already added, and
				// returns before the copy listener is set.
				Utils.ToastShow(mThis, "网络异常");
				finish();
				return;
			}
			adapter.notifyDataSetChanged();

			mGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					final QQqunInfo qq = (QQqunInfo) adapter.getItem(position);
					// Only the number goes to the clipboard; name and number together form the
					// message shown.
					Utils.copyToClipboard(mThis, qq.number, qq.getDisplay() + " 已经复制到剪贴板");
				}
			});
		} else {
			Utils.ToastShow(mThis, "网络异常");
			finish();
		}
	}

	/**
	 * Inner class, so each instance keeps a reference to the activity that built it.
	 */
	public class QQqunInfo {
		public String name;
		public String number;

		public QQqunInfo(JSONObject jobj) {
			if (jobj != null) {
				name = jobj.optString("name");
				number = jobj.optString("number");
			}
		}

		public String getDisplay() {
			return name + "\n" + number;
		}
	}

	public static class QQQunAdapter extends AbsAdapter {

		public QQQunAdapter(Context paramContext) {
			super(paramContext);
		}

		@Override
		public View getView(int paramInt, View paramView,
				ViewGroup paramViewGroup) {
			// Items come from addItem in showQQqun; a new row is inflated on every call, and the
			// recycled paramView is not reused.
			QQqunInfo itemInfo = (QQqunInfo) mItems.get(paramInt);
			View view = mInflater.inflate(R.layout.text_item, paramViewGroup,
					false);

			TextView lable = (TextView) view.findViewById(R.id.txt);
			lable.setText(itemInfo.getDisplay());

			return view;
		}
	}
}
