/*
 * Shows the app's own link list, parsed from the JSON array text that SelfAdManager returns for
 * "self_ad_list". getAds turns that text into the entries that carry a url. Both getBanner, which
 * adds one clickable line for the first entry to any container, and the activity's list, which
 * shows every entry with name and description, use getAds. A tap in either place hands the entry's
 * url to WebViewActivity.ViewInWebBrowser.
 */
package com.velvono.common.wallpapers;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velvono.abs.AbsActivity;
import com.velvono.lol.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Vector;

/**
 * The app's own list of shop links (online configuration key "self_ad_list": a JSON array of
 * {name, des, url}); a tap opens the link in the browser.
 */
public class AdListActivity extends AbsActivity {

	private static final String KEY = "self_ad_list";

	private static Vector<JSONObject> getAds(Activity act) {
		Vector<JSONObject> ads = new Vector<JSONObject>();
		// Any parse failure, including a missing or non-array value, keeps whatever was collected
		// before it, usually an empty list.
		try {
			JSONArray array = new JSONArray(SelfAdManager.instance(act).getUMNewsInfoString(KEY));
			for (int i = 0; i < array.length(); i++) {
				JSONObject jobj = array.optJSONObject(i);
				// Entries without a url are dropped here, so every list position maps to a link
				// that can be opened.
				if (jobj != null && jobj.optString("url").length() > 0) {
					ads.add(jobj);
				}
			}
		} catch (Exception e) {
		}
		return ads;
	}

	/**
	 * Puts the first link of the list into the container as a one-line banner; nothing when the
	 * list is empty.
	 */
	public static void getBanner(final Activity act, ViewGroup contain) {
		Vector<JSONObject> ads = getAds(act);
		if (ads.size() > 0) {
			final JSONObject ad = ads.get(0);
			TextView tv = new TextView(act);
			tv.setText(ad.optString("name"));
			// Padding is given in pixels, not density-independent units.
			tv.setPadding(8, 8, 8, 8);
			tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					WebViewActivity.ViewInWebBrowser(act, ad.optString("url"));
				}
			});
			contain.addView(tv);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ad_list_activity);
		// The adapter and the click listener share this one final vector, so a tapped position
		// picks the entry that was shown there.
		final Vector<JSONObject> ads = getAds(this);
		ListView list = (ListView) findViewById(R.id.list_ads);
		// Passing android.R.id.text1 lets the base adapter find a TextView in the two-line row; it
		// fills that view with the object's JSON text, which getView then overwrites with the
		// name.
		list.setAdapter(new ArrayAdapter<JSONObject>(this, android.R.layout.simple_list_item_2, android.R.id.text1, ads) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				JSONObject ad = getItem(position);
				((TextView) view.findViewById(android.R.id.text1)).setText(ad.optString("name"));
				((TextView) view.findViewById(android.R.id.text2)).setText(ad.optString("des"));
				return view;
			}
		});
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				WebViewActivity.ViewInWebBrowser(mThis, ads.get(position).optString("url"));
			}
		});
	}
}
