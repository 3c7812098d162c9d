/*
 * Renders hero relation entries, each written as hero keys joined by underscores, a colon, then a
 * description. Each entry becomes rows of hero avatars followed by the coloured description. The
 * entries come from the champions.relation.json asset, parsed once into a static cache by
 * getAllRelation. The activity shows every entry, while infalteRelative shows only those naming
 * one hero and can add a link to the full screen; tapping an avatar opens that hero's detail
 * screen.
 */
package com.velvono.lol;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvono.abs.AbsActivity;
import com.velvono.common.ui.CommentPreView;
import com.velvono.common.utils.JsonUtils;
import com.velvono.common.utils.StyleUtil;
import com.velvono.common.utils.Utils;
import com.velvono.lol.data.LOLParse;
import com.velvono.lol.data.Person;

import java.util.Vector;

import org.json.JSONArray;

public class RelationsActivity extends AbsActivity {
	/**
	 * Static cache, filled on first use; it stays null if the asset fails to parse.
	 */
	private static Vector<String> mInfos;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.country_detail);

		// Fills the cache before the full list is rendered; only a left padding is then applied to
		// the container.
		getAllRelation(mThis);
		ViewGroup vg = (ViewGroup) findViewById(R.id.contian_country);
		int padding = getResources().getDimensionPixelSize(R.dimen.padding_big);
		vg.setPadding(padding, 0, 0, 0);
		initRelation(mInfos, vg, mThis, false);
		CommentPreView.find(this).init("relation_info", "英雄关系交流").show();
	}

	/**
	 * Parses the asset only while the cache is null, so later calls return the same Vector.
	 */
	public static Vector<String> getAllRelation(Context ctx) {
		if (mInfos == null) {
			String json = Utils.getStringFromAssertUTF(ctx, "champions.relation.json");
			try {
				JSONArray jarray = new JSONArray(json);
				mInfos = JsonUtils.JsonArrayToVectorInString(jarray);
			} catch (Exception e) {

			}
		}
		return mInfos;
	}

	/**
	 * Collects the entries whose key list contains key, ignoring case, renders them into vg, and
	 * hides vg when none match; it returns whether any matched. For example, key "abc" matches an
	 * entry starting "ABC_def:".
	 */
	public static boolean infalteRelative(String key, Activity act, ViewGroup vg, boolean showmore) {
		getAllRelation(act);
		Vector<String> heros = new Vector<String>();
		for (String info : mInfos) {
			String strs[] = info.split(":");
			String keys[] = strs[0].split("_");
			for (String key2 : keys) {
				if (key.equalsIgnoreCase(key2)) {
					heros.add(info);
				}
			}
		}
		boolean showRelation = heros.size() > 0;
		if (showRelation) {
			initRelation(heros, vg, act, showmore);
		}
		Utils.setGone(vg, !showRelation);
		return showRelation;
	}

	public static void viewActivity(Activity activity) {
		Intent i = new Intent(activity, RelationsActivity.class);
		activity.startActivity(i);
	}

	private static void initRelation(Vector<String> infos, ViewGroup vg, Activity ctx, boolean showmore) {

		// When showmore is set, a "see more" text comes first, and tapping it opens the full
		// relations screen.
		if (showmore) {

			TextView textView = (TextView) ctx.getLayoutInflater().inflate(R.layout.text_item, null);
			textView.setText("羁绊:查看更多");
			textView.setPadding(0, 0, 0, 0);
			textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			textView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					RelationsActivity.viewActivity(ctx);
				}
			});
			vg.addView(textView);
		}

		// Each entry adds its avatar rows and then its description; only the text between the
		// first and second colon is shown.
		for (String s : infos) {
			String strs[] = s.split(":");
			String keys[] = strs[0].split("_");
			showHeros(vg, keys, ctx);
			TextView textView = (TextView) ctx.getLayoutInflater().inflate(R.layout.text_item, null);
			textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			textView.setText(Html.fromHtml(StyleUtil.getColorChengFont(strs[1], true)));
			textView.setPadding(0, 0, 0, 5);
			textView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
			vg.addView(textView);
		}

	}

	/**
	 * Lays out one avatar per key in horizontal rows of at most eight, starting a new LinearLayout
	 * whenever the index is a multiple of 8, so ten keys give one row of eight and one of two.
	 * Each avatar carries its Person as the tag, which the listener reads back to open the detail
	 * screen.
	 */
	private static void showHeros(ViewGroup vg, String keys[], final Activity mThis) {
		View.OnClickListener oc = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PersonDetailActivity.viewActivity(mThis, (Person) v.getTag());

			}
		};
		Vector<Person> persons = new Vector<Person>();
		for (String key : keys) {
			persons.add(LOLParse.getInstance(mThis).getPersonByKey(key));
		}
		LinearLayout ll = null;
		int width = mThis.getResources().getDimensionPixelSize(R.dimen.avatar_mini);
		int n = persons.size();
		for (int i = 0; i < n; i++) {
			if (i % 8 == 0) {
				ll = new LinearLayout(mThis);
				ll.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
				ll.setPadding(0, 2, 0, 0);
				vg.addView(ll);
			}
			ImageView img = new ImageView(mThis);
			img.setLayoutParams(new LinearLayout.LayoutParams(width, width));
			img.setImageBitmap(persons.get(i).getAvatar(mThis));
			img.setTag(persons.get(i));
			img.setOnClickListener(oc);
			ll.addView(img);
		}
	}
}
