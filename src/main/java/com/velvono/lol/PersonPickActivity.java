/*
 * Lists the heroes tied to one item in a grid and opens the detail screen of a tapped hero.
 * onCreate swaps the shared LOLParse person filter to "itemid" plus the item id, and onDestroy
 * puts the earlier filter back, so the change lasts only while this screen exists.
 */
package com.velvono.lol;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.velvono.abs.AbsActivity;
import com.velvono.lol.data.Item;
import com.velvono.lol.data.LOLParse;
import com.velvono.lol.data.Person;

public class PersonPickActivity extends AbsActivity {
	/**
	 * The filter in effect before this screen changed it; onDestroy restores it.
	 */
	String originTire;

	/**
	 * 打开显示界面
	 * 
	 * @param c
	 * @param id
	 */
	public static void viewPersonPickActivity(Context c, int id) {
		Intent i = new Intent(c, PersonPickActivity.class);
		// The item id travels as the "id" extra, and onCreate falls back to 0 when it is absent.
		i.putExtra("id", id);
		c.startActivity(i);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_pick_activity);
		PersonSelectActivity.PersonAdapter adapter = new PersonSelectActivity.PersonAdapter(mThis);

		GridView gv = (GridView) findViewById(R.id.grid_persons);
		int id = getIntent().getIntExtra("id", 0);
		originTire = LOLParse.getInstance(mThis).getPersonFiter();
		LOLParse.getInstance(mThis).setPersonFiter("itemid" + id);

		ImageView im = (ImageView) findViewById(R.id.itemAvater);

		Item item = LOLParse.getInstance(mThis).getItem(id);
		im.setImageBitmap(item.getAvatar(mThis));

		// The grid and the click handler both index into LOLParse. A tapped position maps to the
		// same hero only while getPersons and getPersonAt use the same order.
		adapter.addItems(LOLParse.getInstance(mThis).getPersons());
		gv.setAdapter(adapter);

		adapter.notifyDataSetChanged();
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int index, long id) {
				Person person = LOLParse.getInstance(getApplicationContext())
						.getPersonAt(index);
				if (person != null) {
					// The display type picks the screen: "high" opens HeroFragmentActivity and any
					// other value opens PersonDetailActivity. Both get the position as "index" and
					// are kept out of the back stack.
					if (LOLParse.getInstance(mThis).getHeroDisplayType()
							.equals("high")) {
						Intent i = new Intent(mThis, HeroFragmentActivity.class);
						i.putExtra("index", index);
						i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
						startActivity(i);
					} else {
						Intent i = new Intent(mThis, PersonDetailActivity.class);
						i.putExtra("index", index);
						i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
						mThis.startActivity(i);
					}

				}

			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		LOLParse.getInstance(mThis).setPersonFiter(originTire);
	}

}
