/*
 * Lists hero countries of origin read from a bundled JSON asset, each shown as a tappable name row
 * followed by rows of hero avatars, eight per row. The country whose hero list contains the key
 * passed in the intent is moved to the top, with its avatar rows directly below it. Tapping a name
 * shows its HTML history in a custom dialog, and tapping an avatar opens that hero's detail
 * screen. A comment preview for the country thread is shown as well.
 */
package com.velvono.lol;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvono.abs.AbsActivity;
import com.velvono.common.ui.CommentPreView;
import com.velvono.common.utils.JsonUtils;
import com.velvono.common.utils.Utils;
import com.velvono.common.wallpapers.CustomDialogActivity;
import com.velvono.lol.data.LOLParse;
import com.velvono.lol.data.Person;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class CountrysActivity extends AbsActivity {
	private Vector<CountryInfo> mInfos;
	/**
	 * Pixel sizes loaded lazily; 0 means not yet read (see getPadding and getWidth).
	 */
	int mPadding = 0;
	int mWidth = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.country_detail);
		mInfos = CountryInfo.parseCountryInfos(this.mThis);
		this.initCountry(this.getIntent().getStringExtra("key"));
		CommentPreView.find(this).init("country_info", "英雄发源地交流").show();
	}

	public static void viewActivity(Activity activity, String key) {
		Intent i = new Intent(activity, CountrysActivity.class);
		i.putExtra("key", key);
		activity.startActivity(i);
	}

	/**
	 * One listener is shared by all name rows. Each row carries its country's history in its tag.
	 * On a tap, the listener renders the history as HTML into a fresh text view styled by the
	 * background manager, hands it to the dialog activity through a static setter, then starts
	 * that activity.
	 */
	private void initCountry(String key) {
		View.OnClickListener oc = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TextView textView = (TextView) getLayoutInflater().inflate(R.layout.text_item, null);
				textView.setText(Html.fromHtml(v.getTag().toString()));
				mBgChangeMgr.setBgByConfig(textView);
				textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				CustomDialogActivity.setCustonView(textView);
				CustomDialogActivity.viewActivity(mThis, CustomDialogActivity.class);
			}
		};
		ViewGroup vg = (ViewGroup) this.findViewById(R.id.contian_country);
		for (CountryInfo info : this.mInfos) {
			boolean isTop = info.herokeys.contains(key);
			TextView textView = (TextView) getLayoutInflater().inflate(R.layout.text_item, null);
			textView.setText(info.name);
			textView.setSingleLine();
			textView.setTag(info.history);
			textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			textView.setBackgroundResource(R.drawable.bg_black_alpha_selector);
			// Vertical padding is a quarter of the horizontal; for example, 24px sides give 6px
			// top and bottom.
			textView.setPadding(this.getPadding(), this.getPadding() / 4, this.getPadding(), this.getPadding() / 4);
			textView.setGravity(Gravity.CENTER_VERTICAL);
			textView.setOnClickListener(oc);
			LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			llp.setMargins(0, this.getPadding() / 2, 0, 0);
			textView.setLayoutParams(llp);
			// The matching country is inserted at index 0 and its avatar rows follow it in order.
			if (isTop) {
				vg.addView(textView, 0);
			} else {
				vg.addView(textView);
			}

			// The same isTop is passed on so that the top country's avatar rows are inserted right
			// after index 0 instead of appended at the end.
			this.showHeros(vg, info.herokeys, isTop);
		}
	}

	private int getPadding() {
		if (this.mPadding == 0) {
			this.mPadding = this.getResources().getDimensionPixelSize(R.dimen.padding_big);
		}
		return this.mPadding;
	}

	private int getWidth() {

		if (this.mWidth == 0) {

			mWidth = this.getResources().getDimensionPixelSize(R.dimen.item_mini);

		}
		return mWidth;
	}

	/**
	 * Resolves each hero key to a Person through LOLParse, then lays out fixed-size avatar images
	 * in horizontal rows. Each image is tagged with its Person, which the shared click listener
	 * reads.
	 */
	private void showHeros(ViewGroup vg, Vector<String> keys, boolean isTop) {
		View.OnClickListener oc = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PersonDetailActivity.viewActivity(CountrysActivity.this.mThis, ((Person) v.getTag()));
			}
		};
		Vector<Person> persons = new Vector<Person>();
		for (String key : keys) {
			persons.add(LOLParse.getInstance(this.mThis).getPersonByKey(key));
		}
		LinearLayout ll = null;
		int n = persons.size();
		for (int i = 0; i < n; i++) {
			// start a new row every 8 avatars
			if (i % 8 == 0) {
				ll = new LinearLayout(this.mThis);
				ll.setLayoutParams(new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
						android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
				ll.setPadding(this.getPadding(), 0, this.getPadding(), 0);
				if (isTop) {
					// For the top country, rows go at indices 1, 2, 3 and so on after its name at
					// 0. For example, 19 heroes give rows at index 1 (i=0), 2 (i=8) and 3 (i=16),
					// holding 8, 8 and 3 avatars.
					vg.addView(ll, 1 + i / 8);
				} else {
					vg.addView(ll);
				}
			}
			ImageView img = new ImageView(this.mThis);
			img.setLayoutParams(new LinearLayout.LayoutParams(this.getWidth(), this.getWidth()));
			img.setImageBitmap(persons.get(i).getAvatar(this.mThis));
			img.setTag(persons.get(i));
			img.setOnClickListener(oc);
			ll.addView(img);
		}
	}

	public static class CountryInfo {
		public String name;
		public String history;
		public Vector<String> herokeys;

		/**
		 * A missing name or history becomes an empty string through optString.
		 */
		public CountryInfo(JSONObject jobj) {
			this.name = jobj.optString("name");
			this.history = jobj.optString("history");
			this.herokeys = JsonUtils.JsonArrayToVectorInString(jobj.optJSONArray("herokeys"));
		}

		/**
		 * Parses the bundled array in order. Any exception stops parsing and keeps the entries
		 * built so far, so an unreadable file yields an empty list.
		 */
		public static Vector<CountryInfo> parseCountryInfos(Context ctx) {
			String json = Utils.getStringFromAssertUTF(ctx, "champions.country.json");
			Vector<CountryInfo> infos = new Vector<CountryInfo>();
			try {
				JSONArray jarray = new JSONArray(json);
				int n = jarray.length();
				for (int i = 0; i < n; i++) {
					CountryInfo info = new CountryInfo(jarray.getJSONObject(i));
					infos.add(info);
				}
			} catch (Exception e) {

			}
			return infos;
		}
	}
}
