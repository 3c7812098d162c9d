/*
 * Robolectric tests of the rune tab on the main screen, the rune detail screen, the rune page
 * simulator (FuWenActivity) and the rune simulator (RuneSimulateActivity), all run against the
 * sample assets. Before each test, open sets the shared static Rune.slev to lev3, deletes the
 * saved pages file and taps 符文 on a freshly built main screen. Each test then walks screens by
 * popping the intent a screen started and building the next activity from it. The helpers text,
 * position, openPage and pickRune keep those steps short, and the settle rule inherited from
 * Screens drains worker threads after every test.
 */
package com.velvono.lol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.velvono.common.wallpapers.GridSelectActivity;
import com.velvono.common.wallpapers.ItemSelectActivity;
import com.velvono.lol.data.Const;
import com.velvono.lol.data.LOLParse;
import com.velvono.lol.data.Person;
import com.velvono.lol.data.Rune;
import com.velvono.lol.data.RunesHistoryMgr;
import com.velvono.lol.data.Strategy;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The 符文 tab, the rune detail and both rune page simulators, on the sample assets. */
@RunWith(RobolectricTestRunner.class)
public class RunesTest extends Screens {

	/**
	 * Built again by open for each test, so no screen state is carried from one test to the next.
	 */
	private PersonSelectActivity main;

	@Before
	public void open() {
		// Rune.slev is static and outlives a test: destroying the detail screen leaves it at lev1.
		// Resetting it here is what makes the 0.53 description check and the detail header values
		// hold.
		Rune.slev = "lev3";
		// Removing the saved pages makes the load list start empty, which the save and load test
		// depends on when it expects exactly one entry.
		new File(Const.DIR_LOL, "my_runes.json").delete();
		main = Robolectric.buildActivity(PersonSelectActivity.class).setup().get();
		// click taps the child of the right-hand button row whose text equals 符文, then runs the
		// main looper so the tab content is laid out.
		Screens.click(main, R.id.contain_right_btns, "符文");
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/**
	 * Scans the adapter linearly and matches each item's Rune.mName. An unknown name fails the
	 * test with the name, rather than returning an index that would click the wrong row.
	 */
	private int position(ListView list, String name) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (((Rune) list.getAdapter().getItem(i)).mName.equals(name)) {
				return i;
			}
		}
		throw new AssertionError("no rune " + name);
	}

	@Test
	public void runesByColourAtTheChosenLevelAndTheDetailWithSetTotalsAndSimilarRunes() {
		ListView list = (ListView) main.findViewById(R.id.grid_paper);
		// The list holds three rows, both before the btn_one tap and after switching to the 精华
		// tab.
		assertEquals(3, list.getAdapter().getCount());
		main.findViewById(R.id.btn_one).performClick();
		int at = position(list, "攻击力印记");
		assertTrue(((Rune) list.getAdapter().getItem(at)).getDes().contains("0.53"));

		list.performItemClick(null, at, at);
		// getNextStartedActivity consumes the intent, and setup drives the detail screen through
		// create, start and resume.
		Intent i = shadowOf(main).getNextStartedActivity();
		ActivityController<RunesDetailActivity> detail = Robolectric.buildActivity(RunesDetailActivity.class, i).setup();
		String header = text(detail.get(), R.id.text_header);
		// The header joins the rune name with its set total and price (+8.55 and IP:205), which
		// are computed at the lev3 level chosen in open.
		assertTrue(header, header.contains("攻击力印记") && header.contains("+8.55攻击力[全选] IP:205"));
		ListView similar = (ListView) detail.get().findViewById(R.id.grid_paper);
		assertEquals(1, similar.getAdapter().getCount());
		assertEquals("攻击力精华", ((Rune) similar.getAdapter().getItem(0)).mName);
		// The lifecycle must run all the way to destroy, because that is the step that sets
		// Rune.slev to lev1, as checked next.
		detail.pause().stop().destroy();
		assertEquals("lev1", Rune.slev);

		Screens.click(main, R.id.contain_bottom_btns, "精\n华");
		assertEquals(3, list.getAdapter().getCount());
	}

	/**
	 * viewActivity starts the page with the given runes JSON and an empty second argument, and
	 * next builds the page from that intent.
	 */
	private FuWenActivity openPage(String json) {
		FuWenActivity.viewActivity(main, json, "");
		return Screens.next(main, FuWenActivity.class);
	}

	@Test
	public void pageFromABuildShowsItsRunesAndTotalsThenSavesLoadsAndDeletes() {
		// loadDetail is called before mZMItems is read; the first recommended build supplies the
		// title and runes turned into JSON by Strategy.
		Person annie = LOLParse.getInstance(main).getPersonByKey("Annie");
		annie.loadDetail(main);
		Person.RecommendedItem build = annie.mZMItems.get(0);
		FuWenActivity page = openPage(new Strategy(build.title, build.runes).getRunesJson());
		String result = text(page, R.id.txt_fuwen_result);
		// The result text begins with the gold total and lists each rune type with its count, such
		// as nine attack speed marks.
		assertTrue(result, result.startsWith("金币:6150") && result.contains("[印记]攻击速度印记 x 9")
				&& result.contains("[精华]法术强度精华 x 3"));

		((EditText) page.findViewById(R.id.sf_edit)).setText("安妮");
		// Saves the current page under the name typed into sf_edit. That page is the single entry
		// the load list shows later.
		page.findViewById(R.id.sf_btn).performClick();
		// Reset empties every slot; trim removes trailing whitespace after the 金币:0 line.
		page.findViewById(R.id.btn_reset).performClick();
		assertEquals("金币:0", text(page, R.id.txt_fuwen_result).trim());
		((GridView) page.findViewById(R.id.grid_4)).performItemClick(null, 1, 1);
		// After the grid_4 tap, list_fuwen offers runes. Tapping one opens the choice picker, and
		// 替换全部 applies that rune to every slot of the group.
		ListView pad = (ListView) page.findViewById(R.id.list_fuwen);
		pad.performItemClick(null, position(pad, "攻击力精华"), 0);
		Screens.pick(page, "替换全部");
		assertTrue(text(page, R.id.txt_fuwen_result).startsWith("金币:615"));

		// btn_load refills the same ListView with saved pages, so saved and pad refer to one view.
		page.findViewById(R.id.btn_load).performClick();
		ListView saved = (ListView) page.findViewById(R.id.list_fuwen);
		assertEquals(1, saved.getAdapter().getCount());
		// Tapping the row body starts no screen; loading goes through the label tap and a
		// confirming dialog.
		saved.performItemClick(null, 0, 0);
		assertEquals(null, shadowOf(page).getNextStartedActivity());
		// A row built through getView has listeners bound to entry 0, so its label and delete
		// buttons act on that saved page.
		View row = saved.getAdapter().getView(0, null, saved);
		row.findViewById(R.id.label).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The confirmed load runs as posted work, so the looper is idled before the restored
		// totals are compared with those of the original build.
		Screens.idle();
		assertEquals(result, text(page, R.id.txt_fuwen_result));

		// Deletes entry 0; reloading then shows an empty list.
		row.findViewById(R.id.btn_delte).performClick();
		page.findViewById(R.id.btn_load).performClick();
		assertEquals(0, saved.getAdapter().getCount());
	}

	@Test
	public void aRunePickedOnAPageFromABuildStaysAfterThePickerAndIsSaved() {
		Person annie = LOLParse.getInstance(main).getPersonByKey("Annie");
		annie.loadDetail(main);
		Person.RecommendedItem build = annie.mZMItems.get(0);
		FuWenActivity.viewActivity(main, new Strategy(build.title, build.runes).getRunesJson(), "");
		// The controller is kept so the test can drive this page's lifecycle around the picker
		// itself.
		ActivityController<FuWenActivity> below = Robolectric.buildActivity(FuWenActivity.class,
				shadowOf(main).getNextStartedActivity()).setup();
		FuWenActivity page = below.get();
		((GridView) page.findViewById(R.id.grid_4)).performItemClick(null, 1, 1);
		ListView pad = (ListView) page.findViewById(R.id.list_fuwen);
		pad.performItemClick(null, position(pad, "攻击力精华"), 0);

		// The picker is an overlay: the screen below is paused, not stopped, while it shows.
		Intent picking = shadowOf(page).peekNextStartedActivity();
		Activity picker = Robolectric.buildActivity(GridSelectActivity.class, picking).setup().get();
		// The picker's theme is translucent, which is why only pause is applied to the page below
		// it.
		assertTrue(picker.getTheme().obtainStyledAttributes(new int[] { android.R.attr.windowIsTranslucent }).getBoolean(0, false));
		below.pause();
		Screens.pick(page, "替换当前");
		below.resume();
		assertTrue(text(page, R.id.txt_fuwen_result).contains("[精华]攻击力精华 x 1"));
		// leaving the page and coming back keeps the pick
		below.pause().stop().restart().resume();
		assertTrue(text(page, R.id.txt_fuwen_result).contains("[精华]攻击力精华 x 1"));

		((EditText) page.findViewById(R.id.sf_edit)).setText("改");
		page.findViewById(R.id.sf_btn).performClick();
		// The page saved under 改 is read back from RunesHistoryMgr, proving the picked rune was
		// written to storage and not only shown.
		assertTrue(RunesHistoryMgr.loadALLRunes(page).toString().contains("攻击力精华"));
	}

	@Test
	public void aRuneNameThatDoesNotExistLeavesItsSlotEmpty() {
		// Red0 names a rune that does not exist and Red1 a real one, so only one rune is counted:
		// 205 gold, the price shown for 攻击力印记 in the detail header.
		FuWenActivity page = openPage("{\"name\":\"错\",\"Red0\":\"不存在的印记\",\"Red1\":\"攻击力印记\"}");
		String result = text(page, R.id.txt_fuwen_result);
		assertTrue(result, result.startsWith("金币:205") && result.contains("攻击力印记 x 1"));
		assertTrue(((Rune) ((GridView) page.findViewById(R.id.grid_1)).getItemAtPosition(0)).isEmpty());
	}

	/** Taps the first slot of the grid and chooses name in the rune list the simulator opens. */
	private void pickRune(RuneSimulateActivity sim, GridView slots, String name) {
		// A slot tap starts ItemSelectActivity. Its result is passed back by calling
		// onActivityResult directly with request code 5056, together with the intent the selector
		// set.
		slots.performItemClick(null, 0, 0);
		ItemSelectActivity select = Screens.next(sim, ItemSelectActivity.class);
		GridView choices = (GridView) select.findViewById(R.id.grid_items);
		assertEquals(3, choices.getAdapter().getCount());
		for (int n = 0; n < choices.getAdapter().getCount(); n++) {
			if (((Rune) choices.getAdapter().getItem(n)).mName.equals(name)) {
				// The loop has no break, but names are matched exactly, so only the matching cell
				// is clicked.
				choices.performItemClick(null, n, n);
			}
		}
		sim.onActivityResult(5056, Activity.RESULT_OK, shadowOf(select).getResultIntent());
	}

	@Test
	public void newSimulatorPicksRunesAndReloadsTheSavedPagePerHero() {
		Screens.click(main, R.id.contain_bottom_btns, "符文\n模拟器");
		RuneSimulateActivity sim = Screens.next(main, RuneSimulateActivity.class);
		// Opened without a hero, the strategy button stays hidden.
		assertEquals(View.GONE, sim.findViewById(R.id.btn_rune_strategy).getVisibility());
		GridView red = (GridView) ((ViewGroup) sim.findViewById(R.id.contain_grid_view)).getChildAt(0);
		pickRune(sim, red, "攻击力印记");
		Screens.pick(sim, "替换全部");
		// 1845 is 9 × 205, nine marks at the 205 price of 攻击力印记.
		assertEquals("总IP:1845", text(sim, R.id.txt_adven));
		assertTrue(text(sim, R.id.txt_common).contains("攻击力"));
		// a filled slot that takes another rune shows that rune's values
		assertTrue(((Rune) red.getAdapter().getItem(0)).getShowName().toString().contains("+0.95"));
		pickRune(sim, red, "攻击速度印记");
		Screens.pick(sim, "替换当前");
		String replaced = ((Rune) red.getAdapter().getItem(0)).getShowName().toString();
		assertTrue(replaced, replaced.startsWith("攻击速度印记") && replaced.contains("+1.7") && !replaced.contains("+0.95"));

		// A new simulator without a hero reloads the page saved by the previous screen, so the
		// total is unchanged.
		sim = Robolectric.buildActivity(RuneSimulateActivity.class).setup().get();
		assertEquals("总IP:1845", text(sim, R.id.txt_adven));

		// Opened for Annie, the simulator shows the strategy button and starts at 0, because this
		// hero has no saved page.
		RuneSimulateActivity.view(main, LOLParse.getInstance(main).getPersonByKey("Annie"));
		ActivityController<RuneSimulateActivity> annie = Robolectric
				.buildActivity(RuneSimulateActivity.class, shadowOf(main).getNextStartedActivity()).setup();
		sim = annie.get();
		assertEquals(View.VISIBLE, sim.findViewById(R.id.btn_rune_strategy).getVisibility());
		assertEquals("总IP:0", text(sim, R.id.txt_adven));
		// a recreated screen (turned) shows Annie's page once more, and only once
		sim = annie.recreate().get();
		assertEquals(View.VISIBLE, sim.findViewById(R.id.btn_rune_strategy).getVisibility());
		assertEquals("总IP:0", text(sim, R.id.txt_adven));
		// After recreate, the fragment container holds one child, so Annie's page is not added a
		// second time.
		assertEquals(1, ((ViewGroup) sim.findViewById(R.id.contain_fragment)).getChildCount());
	}
}
