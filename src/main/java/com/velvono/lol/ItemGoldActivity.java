/*
 * Lists every base item as a text row with its icon and, for each parsed stat that has a positive
 * per-point gold value, the stat amount, its total gold worth and the per-point value. A header
 * row comes first, and tapping an item row opens ItemDetailActivity for that id.
 */
package com.velvono.lol;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvono.abs.AbsActivity;
import com.velvono.common.utils.StyleUtil;
import com.velvono.common.utils.Utils;
import com.velvono.lol.data.Item;
import com.velvono.lol.data.LOLParse;

import java.util.ArrayList;
import java.util.HashMap;

public class ItemGoldActivity extends AbsActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.item_gold_detail);
		ViewGroup vg = (ViewGroup) findViewById(R.id.contain_items);
		// Ids of the base items, which fill the rows in order after the header row.
		ArrayList<Integer> ids = Item.getBaseItems(mThis);
		TextView tx = (TextView) getLayoutInflater().inflate(
				R.layout.text_item_smaller, null);
		tx.setText(Html
				.fromHtml(StyleUtil.getColorFont("基础物品列表", true)));
		tx.setGravity(Gravity.CENTER);
		vg.addView(tx);
		for (int id : ids) {
			Item item = LOLParse.getInstance(mThis).getItem(id);
			tx = (TextView) getLayoutInflater().inflate(
					R.layout.text_item_smaller, null);
			BitmapDrawable db = new BitmapDrawable(item.getAvatar(mThis));
			// The icon side is a twelfth of the display width, e.g. 1080 px gives 90 px.
			int w = Utils.getDisplayRect(mThis).right / 12;
			db.setBounds(0, 0, w, w);
			tx.setCompoundDrawables(db, null, null, null);
			ArrayList<ItemsGroupDetailActivity.ItemValue> itemValues = ItemsGroupDetailActivity.ItemValue.parseContent(0, item.descriptionOrigin);
			String displayItemValues = "";
			HashMap<String, Float> goldmap = Item.getGoldMap(mThis);
			for (ItemsGroupDetailActivity.ItemValue iv : itemValues) {
				// Stats with no entry or a non-positive value in the gold map are left out.
				// Example: value 20 at 35 gold per point shows worth 700.
				Float gold = goldmap.get(iv.getOriginkeyWitchPercent());
				if (gold != null && gold > 0) {
					float tgold = iv.value * gold;
					displayItemValues += "+" + (int) iv.value
							+ iv.getOriginkeyWitchPercent() + "价值"
							+ (int) tgold + " 每点价值:"
							+ Utils.floatFormat(gold, 2) + "<br>";
				}
			}
			tx.setText(Html.fromHtml(StyleUtil.formatNumber(displayItemValues)));
			// The tag carries the id so the click handler can read it back from the view.
			tx.setTag(id);
			tx.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ItemDetailActivity.viewActivity(mThis, ((Integer) v.getTag()));
				}
			});
			vg.addView(tx);
		}
	}
}
