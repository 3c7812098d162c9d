/*
 * Robolectric tests of the 天赋 tab (summoner spells and talent trees, each opening an item list
 * with comments) and of the talent simulator TianFuActivity. Before each test, open zeroes the
 * level of every Gift held by the LOLParse singleton, deletes the saved talents file and opens the
 * tab. The Gift levels must be zeroed because the singleton keeps them between screens and between
 * tests. Two tests point the online.config system property at a stub file that supplies a preset
 * in the history list; clearConfig removes that property after every test. The helpers tap,
 * history and historyCount drive the simulator through the shared GridSelectActivity picker.
 */
package com.velvono.lol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.velvono.common.wallpapers.GridSelectActivity;
import com.velvono.common.wallpapers.UMCommentListActivity;
import com.velvono.lol.data.Const;
import com.velvono.lol.data.Gift;
import com.velvono.lol.data.LOLParse;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The 天赋 tab (summoner spells, the three talent trees) and the talent simulator, on the sample assets. */
@RunWith(RobolectricTestRunner.class)
public class TalentsTest extends Screens {

	private PersonSelectActivity main;

	@Before
	public void open() {
		// Gift levels live on objects the singleton keeps, so points from one test would otherwise
		// still count in the next.
		for (Gift g : LOLParse.getInstance(RuntimeEnvironment.getApplication()).getGifts().values()) {
			g.setCurrentLevel(0);
		}
		new File(Const.DIR_LOL, "s3_gifts.json").delete();
		main = Robolectric.buildActivity(PersonSelectActivity.class).setup().get();
		Screens.click(main, R.id.contain_right_btns, "天赋");
	}

	@After
	public void clearConfig() {
		// Clears the property so tests that never set it see no preset in the history list.
		System.clearProperty("online.config");
	}

	private TianFuActivity simulator() {
		Screens.click(main, R.id.contain_bottom_btns, "天赋\n模拟器");
		return Screens.next(main, TianFuActivity.class);
	}

	private String text(TianFuActivity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Taps the talent at position of a tree's grid and, for a talent of several ranks, picks level. */
	private void tap(TianFuActivity screen, int gridId, int position, int level) {
		// A talent of several ranks opens a picker whose choices read "<big>等级:n</big> " followed
		// by that rank's text; level 5, for example, selects g.levels.get(4). A talent with a
		// single rank opens no picker.
		GridView grid = (GridView) screen.findViewById(gridId);
		grid.performItemClick(null, position, position);
		Gift g = (Gift) grid.getItemAtPosition(position);
		if (g.getMaxLevel() > 1) {
			Screens.pick(screen, "<big>等级:" + level + "</big> " + g.levels.get(level - 1));
		}
		Screens.idle();
	}

	/**
	 * Tapping a history row opens a picker offering 读取, 删除 and 取消.
	 */
	private void history(TianFuActivity screen, int position, String choice) {
		((ListView) screen.findViewById(R.id.list_tianfu_history)).performItemClick(null, position, position);
		Screens.pick(screen, choice);
	}

	private int historyCount(TianFuActivity screen) {
		return ((ListView) screen.findViewById(R.id.list_tianfu_history)).getAdapter().getCount();
	}

	@Test
	public void spellsAndTreesOpenTheListAtTheTappedEntryWithItsComments() {
		GridView grid = (GridView) main.findViewById(R.id.grid_gift_attack);
		assertEquals(4, grid.getAdapter().getCount());
		grid.performItemClick(null, 2, 2);
		ItemListActivity list = Screens.next(main, ItemListActivity.class);
		// The heal spell is row 2 of contain_items; its comment button sits two levels up from the
		// level text, on the row itself.
		TextView heal = (TextView) ((ViewGroup) list.findViewById(R.id.contain_items)).getChildAt(2).findViewById(R.id.txt_level);
		assertEquals("所需等级Lv:1 冷却时间:240s", heal.getText().toString());
		((View) heal.getParent().getParent()).findViewById(R.id.btn_comment).performClick();
		Intent comments = shadowOf(list).getNextStartedActivity();
		assertEquals(UMCommentListActivity.class.getName(), comments.getComponent().getClassName());
		assertEquals("召唤师技能 治疗术 评论", comments.getStringExtra("title"));

		// Switching the bottom tab to the 坚决 tree fills the same grid with its 24 talents.
		Screens.click(main, R.id.contain_bottom_btns, "坚决\n 坦克型 ");
		assertEquals(24, grid.getAdapter().getCount());
		grid.performItemClick(null, 8, 8);
		list = Screens.next(main, ItemListActivity.class);
		assertEquals("坚决坦克型", ((TextView) list.findViewById(R.id.txt_title)).getText().toString());
		assertEquals(15, ((ViewGroup) list.findViewById(R.id.contain_items)).getChildCount());
	}

	@Test
	public void savedCaseLoadsBackWithTheSamePointsAndCancelOnAPresetDeletesNothing() {
		System.setProperty("online.config", "stubs/online-config.json");
		TianFuActivity screen = simulator();
		// With no points spent, the label reads 0 of 30 and the page is unnamed.
		assertEquals("0/30 未命名", text(screen, R.id.txt_current));
		history(screen, 0, "读取");
		assertEquals("30/30 官方推荐:凶猛坚决", text(screen, R.id.txt_current));
		assertEquals(10, ((ListView) screen.findViewById(R.id.list_tianfu)).getAdapter().getCount());

		// a case of one's own under the preset's name
		screen.findViewById(R.id.txt_save).performClick();
		GridSelectActivity input = Screens.next(screen, GridSelectActivity.class);
		((EditText) input.findViewById(R.id.edit_txt)).setText("官方推荐:凶猛坚决");
		input.findViewById(R.id.txt_done).performClick();
		screen.findViewById(R.id.btn_reset).performClick();
		assertEquals("0/30 未命名", text(screen, R.id.txt_current));
		// Both entries remain, the preset and the saved case, even though they share one name.
		assertEquals(2, historyCount(screen));

		history(screen, 0, "读取");
		assertEquals("30/30 官方推荐:凶猛坚决", text(screen, R.id.txt_current));
		// Loading the saved case restores each talent's level, checked here through o31 and the 坚决
		// tree total.
		assertEquals(5, LOLParse.getInstance(screen).getGift("o31").getCurrentLevel());
		assertEquals("坚决系: 12", text(screen, R.id.txt_3));

		// Cancel on the preset leaves the list unchanged; delete on entry 0 then removes one
		// entry.
		history(screen, 1, "取消");
		assertEquals(2, historyCount(screen));
		history(screen, 0, "删除");
		assertEquals(1, historyCount(screen));
	}

	@Test
	public void rowThresholdsPrerequisiteAndPickOneRow() {
		TianFuActivity screen = simulator();
		// Position 4 sits in a row that needs 5 points already in the tree, so the first tap is
		// refused with a toast.
		tap(screen, R.id.grid_1, 4, 1);
		assertEquals("无法加:至少需要分配5点天赋在凶猛系", ShadowToast.getTextOfLatestToast());
		tap(screen, R.id.grid_1, 1, 5);
		tap(screen, R.id.grid_1, 4, 1);
		assertEquals("凶猛系: 6", text(screen, R.id.txt_1));
		// Position 8 also needs 5 points in one particular talent, which is not yet met.
		tap(screen, R.id.grid_1, 8, 1);
		assertEquals("无法加:至少需要分配5点在狂怒技能上", ShadowToast.getTextOfLatestToast());
		// Position 5 shares its row with position 4, so taking it moves the single point from o21
		// to o22.
		tap(screen, R.id.grid_1, 5, 1);
		LOLParse parse = LOLParse.getInstance(screen);
		assertEquals(0, parse.getGift("o21").getCurrentLevel());
		assertEquals(1, parse.getGift("o22").getCurrentLevel());
		// a row that holds points keeps the points it needs in the rows before it
		tap(screen, R.id.grid_1, 1, 4);
		assertEquals("无法减:至少需要分配5点天赋在凶猛系", ShadowToast.getTextOfLatestToast());
		assertEquals(5, parse.getGift("o12").getCurrentLevel());
		// the two talents of a five-rank row share its five points
		tap(screen, R.id.grid_1, 0, 2);
		// o12 and the other talent in its row share five points, so setting one to 2 leaves o12
		// with 3.
		assertEquals(3, parse.getGift("o12").getCurrentLevel());
	}

	@Test
	public void aThirtyFirstPointIsRefused() {
		System.setProperty("online.config", "stubs/online-config.json");
		TianFuActivity screen = simulator();
		// The loaded preset already spends all 30 points, so any further point is refused.
		history(screen, 0, "读取");
		tap(screen, R.id.grid_2, 0, 1);
		assertEquals("无法加:已经加满30点", ShadowToast.getTextOfLatestToast());
		assertTrue(text(screen, R.id.txt_current).startsWith("30/30"));
	}
}
