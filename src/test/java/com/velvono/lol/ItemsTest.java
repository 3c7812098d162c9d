/*
 * Robolectric tests of the item screens reached from the main screen's 物品 tab: the catalogue and
 * its filters, item detail, the gold-value table, the item-set calculator and the edit mode that
 * saves a hero's custom set. names() reads Item names from any grid's adapter and tap() clicks a
 * grid entry by name, so tests follow an item tree by names. Items are also looked up by id
 * through the LOLParse singleton. The edit test checks the saved ConfigHelper value that the
 * hero's custom set is read from.
 */
package com.velvono.lol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.velvono.lol.Screens.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.velvono.common.utils.ConfigHelper;
import com.velvono.common.wallpapers.DocViewActivity;
import com.velvono.common.wallpapers.UMCommentListActivity;
import com.velvono.lol.data.Item;
import com.velvono.lol.data.LOLParse;
import com.velvono.video.VideoGridActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The 物品 tab, item detail, gold table, item-set calculator and the item-edit mode, on the sample assets. */
@RunWith(RobolectricTestRunner.class)
public class ItemsTest extends Screens {

	private PersonSelectActivity main;

	@Before
	public void open() {
		// Fresh main screen for each test.
		main = Robolectric.buildActivity(PersonSelectActivity.class).setup().get();
	}

	/**
	 * Reads the adapter rather than child views, so entries out of view still count; names come
	 * back in adapter order.
	 */
	static List<String> names(Activity screen, int gridId) {
		GridView grid = (GridView) screen.findViewById(gridId);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			names.add(((Item) grid.getAdapter().getItem(i)).name);
		}
		return names;
	}

	static void tap(Activity screen, int gridId, String name) {
		// indexOf gives the first position of the name, so the name must be in the grid.
		int n = names(screen, gridId).indexOf(name);
		((GridView) screen.findViewById(gridId)).performItemClick(null, n, n);
		// Idles after the click so the activity it starts can be fetched.
		idle();
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private void bottom(String key) {
		Screens.click(main, R.id.contain_bottom_btns, key);
	}

	@Test
	public void catalogueByCategoryAndByTag() {
		Screens.click(main, R.id.contain_right_btns, "物品");
		// The full catalogue of the sample assets in default order, 16 items.
		assertEquals(Arrays.asList("三相之力", "熔火法杖", "破晓巨剑", "圣光护甲", "寒霜战弓", "疾行之靴", "抗魔斗篷", "增幅法典",
				"寻金刀", "学徒之戒", "红晶石", "猎人短刀", "长剑", "皮甲", "旅行之靴", "生命药水"), names(main, R.id.grid_items));
		// The "攻\n击" category keeps five of them.
		bottom("攻\n击");
		assertEquals(Arrays.asList("三相之力", "破晓巨剑", "寒霜战弓", "猎人短刀", "长剑"), names(main, R.id.grid_items));
		// The "S\n7" tag and the "改\n动" button narrow the list further.
		bottom("S\n7");
		assertEquals(Arrays.asList("寒霜战弓", "疾行之靴"), names(main, R.id.grid_items));
		bottom("改\n动");
		assertEquals(Arrays.asList("寒霜战弓"), names(main, R.id.grid_items));
		bottom("更\n多");
		// The "3v3" entry of the "更\n多" menu lists an item outside the default catalogue.
		Screens.pick(main, "3v3");
		assertEquals(Arrays.asList("扭曲之冠"), names(main, R.id.grid_items));
	}

	@Test
	public void detailShowsPricesOverTheBuildTreeAndOpensItsParts() {
		Screens.click(main, R.id.contain_right_btns, "物品");
		tap(main, R.id.grid_items, "三相之力");
		ItemDetailActivity top = Screens.next(main, ItemDetailActivity.class);
		// The header shows the total price, the combine cost and the sell price on a second line.
		assertEquals("价格:3733 合成价:333\n售价:2613", text(top, R.id.text_header));
		// The items needed to build it are listed below in grid_items_need.
		assertEquals(Arrays.asList("破晓巨剑", "寒霜战弓"), names(top, R.id.grid_items_need));
		tap(top, R.id.grid_items_need, "破晓巨剑");
		ItemDetailActivity sword = Screens.next(top, ItemDetailActivity.class);
		assertTrue(text(sword, R.id.text_header).startsWith("价格:1850 合成价:1100"));
		// grid_items_to lists what the part builds into, here the item it was opened from.
		assertEquals(Arrays.asList("三相之力"), names(sword, R.id.grid_items_to));
		// Worked number: the base stats are valued at 2334, which exceeds the item's price of 1850
		// by 484.
		assertTrue(text(sword, R.id.text_data), text(sword, R.id.text_data).contains("基础属性价值2334超出装备总价:484"));
		assertTrue(text(sword, R.id.text_background).contains("铸于第一道晨光之下的巨剑"));
		assertEquals("破晓巨剑 经验交流", ((TextView) sword.findViewById(R.id.cp_title)).getText().toString());
		// Tapping the stat-value text opens the gold table.
		sword.findViewById(R.id.text_data).performClick();
		Screens.next(sword, ItemGoldActivity.class);
		sword.findViewById(R.id.btn_log).performClick();
		DocViewActivity log = Screens.next(sword, DocViewActivity.class);
		assertTrue(text(log, R.id.txt_content).contains("攻击力 35 → 40"));
		// The video search starts VideoGridActivity with the item name as its "param" extra.
		sword.findViewById(R.id.btn_search_video).performClick();
		assertEquals("破晓巨剑", Screens.next(sword, VideoGridActivity.class).getIntent().getStringExtra("param"));
		sword.findViewById(R.id.btn_feed_data).performClick();
		Screens.next(sword, UMCommentListActivity.class);
		// An item with no changes answers the log button with a toast instead of a log page.
		top.findViewById(R.id.btn_log).performClick();
		assertEquals("2015年1月至今三相之力无修改", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void anUnknownItemIdShowsAPlaceholderItem() {
		// 9999 matches no item, so the page shows a placeholder name built from the id.
		Intent i = new Intent().putExtra("id", 9999);
		ItemDetailActivity detail = Robolectric.buildActivity(ItemDetailActivity.class, i).setup().get();
		assertEquals("错误物品9999", text(detail, R.id.text_name));
	}

	@Test
	public void goldTableListsTheBaseItemsWithTheirStatValue() {
		// Opens the detail page for item id 1036 directly, without the catalogue.
		ItemDetailActivity.viewActivity(main, 1036);
		ItemDetailActivity sword = Screens.next(main, ItemDetailActivity.class);
		sword.findViewById(R.id.text_data).performClick();
		ItemGoldActivity gold = Screens.next(sword, ItemGoldActivity.class);
		ViewGroup rows = (ViewGroup) gold.findViewById(R.id.contain_items);
		// Seven rows are expected for these sample assets.
		assertEquals(7, rows.getChildCount());
		// Worked number: +10 attack valued at 350 gives 350 / 10 = 35.0 per point.
		assertEquals("+10攻击价值350 每点价值:35.0", ((TextView) rows.getChildAt(1)).getText().toString().trim());
		rows.getChildAt(5).performClick();
		// Tapping row 5 starts an item detail page with id 1033.
		assertEquals(1033, shadowOf(gold).getNextStartedActivity().getIntExtra("id", 0));
	}

	@Test
	public void itemSetMergesStatsWithCapsForTheHeroAtALevel() {
		Vector<Item> set = new Vector<Item>();
		// Six items by id, 3071 twice, so a duplicate counts in the totals.
		for (int id : new int[] {3078, 3071, 3071, 3046, 3009, 3068}) {
			set.add(LOLParse.getInstance(main).getItem(id));
		}
		LinearLayout row = new LinearLayout(main);
		// Registers a click on the row that opens the set's calculator for Garen under the title
		// "我的神装".
		Item.onClickGroupItems("我的神装", row, set, main, LOLParse.getInstance(main).getPersonByKey("Garen"));
		row.performClick();
		ItemsGroupDetailActivity group = Screens.next(main, ItemsGroupDetailActivity.class);
		assertEquals("德玛西亚之力 - 我的神装", text(group, R.id.text_header));
		group.findViewById(R.id.btn_lev_1).performClick();
		assertEquals("英雄等级Lv1", text(group, R.id.txt_level));
		String stats = text(group, R.id.text_des_hero);
		// The stat text starts with the set's total price, 11583.
		assertTrue(stats, stats.startsWith("[总价] 11583\n"));
		// Cooldown reduction is shown capped at 40%, with the 60% the set would give marked as
		// over the limit.
		assertTrue(stats, stats.contains("冷却缩减 40%\n[60%已超上限]"));
		// Attack is shown as the hero's part plus the items' part: 66 + 105 = 171.
		assertTrue(stats, stats.contains("攻击 171 = 66+105"));
		((SeekBar) group.findViewById(R.id.seekbar_target)).setProgress(71);
		// With the target bar at 71, the damage text reports 100.0 true damage per normal attack.
		assertTrue(text(group, R.id.text_dps), text(group, R.id.text_dps).contains("普通攻击造成100.0真实伤害"));
		// Reduce at Lv1 wraps round to Lv18.
		group.findViewById(R.id.btn_reduce).performClick();
		assertEquals("英雄等级Lv18", text(group, R.id.txt_level));
	}

	@Test
	public void editModeChoosesUpToSixItemsAndSavesThemForTheHero() {
		// Opens the main screen in edit mode for the custom set kept under "items_Garen".
		PersonSelectActivity.viewInEditItemsMode(main, "items_Garen");
		PersonSelectActivity edit = Screens.next(main, PersonSelectActivity.class);
		ViewGroup bar = (ViewGroup) edit.findViewById(R.id.contail_items);
		TextView save = (TextView) edit.findViewById(R.id.btn_save_items);
		for (String name : new String[] {"三相之力", "破晓巨剑", "寒霜战弓", "疾行之靴", "圣光护甲", "长剑"}) {
			tap(edit, R.id.grid_items, name);
		}
		// Save turns on once six items are chosen.
		assertTrue(save.isEnabled());
		tap(edit, R.id.grid_items, "皮甲");
		// A seventh item is refused with the "装备栏已满" toast.
		assertEquals("装备栏已满", ShadowToast.getTextOfLatestToast());
		// Removing the sixth bar slot turns save off again until another item fills it.
		bar.getChildAt(5).performClick();
		assertTrue(!save.isEnabled());
		tap(edit, R.id.grid_items, "皮甲");
		// Back is handled in edit mode without closing the editor.
		edit.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(!edit.isFinishing());
		((EditText) edit.findViewById(R.id.edit_gooditems_name)).setText("盖伦出装");
		save.performClick();
		// Saved as a comma-separated line: the set name, then six item ids in bar order, the last
		// being the item added after the removal.
		assertEquals("盖伦出装,3078,3071,3046,3009,3068,1029", ConfigHelper.GetInstance(edit).loadKey("items_Garen"));
		assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
		assertTrue(edit.isFinishing());
		// Reopening the editor for the same key shows the six saved items in the bar.
		PersonSelectActivity.viewInEditItemsMode(main, "items_Garen");
		PersonSelectActivity again = Screens.next(main, PersonSelectActivity.class);
		assertEquals(6, ((ViewGroup) again.findViewById(R.id.contail_items)).getChildCount());
		// Cancel closes the editor.
		again.findViewById(R.id.btn_cancer_items).performClick();
		assertTrue(again.isFinishing());
	}
}
