/*
 * Robolectric tests of the welcome screen and the main screen's hero list. Before each test the
 * shared DataComparator is set back to its default order, the LOLParse hero list is re-sorted with
 * it and the filter is reset, then a fresh PersonSelectActivity is built. Tests press bottom-bar
 * buttons, pick menu entries and compare the display names in grid_persons, read through shown().
 * Tests that use the network start a WebStub proxy and stop it in finally, and the online.config
 * system property is cleared after each test.
 */
package com.velvono.lol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.velvono.lol.Screens.idle;
import static com.velvono.lol.Screens.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.velvono.common.utils.ConfigHelper;
import com.velvono.lol.data.DataComparator;
import com.velvono.lol.data.LOLParse;
import com.velvono.lol.data.Person;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.web.WebStub;

/** The splash and the hero list (英雄 tab) of the main screen, on the sample assets. */
@RunWith(RobolectricTestRunner.class)
public class HeroListTest extends Screens {

	/**
	 * Fresh main screen for each test.
	 */
	private PersonSelectActivity main;

	@Before
	public void open() {
		// The comparator and the hero list are singletons kept between tests, so re-sorting here
		// undoes the order a sort test leaves behind.
		DataComparator order = DataComparator.getInstance(RuntimeEnvironment.getApplication());
		order.setTypeName("");
		order.setType(DataComparator.BY_DEFAULT);
		Collections.sort(LOLParse.getInstance(RuntimeEnvironment.getApplication()).getPersons(), order);
		LOLParse.getInstance(RuntimeEnvironment.getApplication()).setPersonFiter("全部");
		// Built after the sort and the filter are reset, so the grid starts in the default order
		// with every hero.
		main = Robolectric.buildActivity(PersonSelectActivity.class).setup().get();
	}

	@After
	public void clearConfig() {
		// Clears the config path so a later test does not read a file set by an earlier one.
		System.clearProperty("online.config");
	}

	private void bottom(String key) {
		// Bottom-bar labels are passed as shown on screen, "\n" included.
		click(R.id.contain_bottom_btns, key);
	}

	private void click(int rowId, String key) {
		Screens.click(main, rowId, key);
	}

	private void pick(String value) {
		Screens.pick(main, value);
	}

	/**
	 * Reads the adapter rather than child views, so entries scrolled out of view still count;
	 * names come back in adapter order.
	 */
	private List<String> shown() {
		GridView grid = (GridView) main.findViewById(R.id.grid_persons);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			names.add(((Person) grid.getAdapter().getItem(i)).general.name);
		}
		return names;
	}

	@Test
	public void welcomeLoadsTheDataAndTheNewHeroesThenOpensTheHeroList() throws Exception {
		// Points the online config at the stub file before Welcome is built.
		System.setProperty("online.config", "stubs/online-config.json");
		WebStub web = WebStub.start();
		// Sends the app's HTTP requests through the local stub.
		web.useAsProxy();
		try {
			final Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
			// A one-element array lets the lambda store the intent it finds, since a lambda can
			// only capture effectively final locals.
			final Intent[] next = new Intent[1];
			waitFor(() -> (next[0] = shadowOf(welcome).getNextStartedActivity()) != null);
			assertEquals(PersonSelectActivity.class.getName(), next[0].getComponent().getClassName());
			String key = ConfigHelper.GetInstance(welcome).loadKey("welcome_key");
			// The welcome hero key is expected to be one of the six sample heroes.
			assertTrue(key, Arrays.asList("Annie", "Ashe", "Garen", "MasterYi", "Leona", "Ryze").contains(key));
			assertEquals(16, LOLParse.getInstance(welcome).getItems().size());
			// Vayne is expected first in the list after the welcome load.
			assertEquals("Vayne", LOLParse.getInstance(welcome).getPersons().get(0).general.key);
		} finally {
			web.stop();
			// Vayne is taken out of the shared hero list so later tests again see only the six
			// sample heroes.
			LOLParse.getInstance(main).getPersons().removeIf(p -> p.general.key.equals("Vayne"));
		}
	}

	@Test
	public void listShowsEveryHeroByPriceUnderTheLogTitle() {
		// The default order after the reset in open().
		assertEquals(Arrays.asList("曙光女神", "流浪法师", "德玛西亚之力", "寒冰射手", "无极剑圣", "黑暗之女"), shown());
		assertEquals("英雄数据 7.17版本", ((TextView) main.findViewById(R.id.txt_log_title)).getText().toString());
	}

	@Test
	public void sortByRangeThenSid() throws Exception {
		// The sort picked from the menu is not checked at once: the test waits until the first
		// name changes.
		bottom("排\n序");
		pick("属性-攻击距离");
		waitFor(() -> shown().get(0).equals("黑暗之女"));
		assertEquals(Arrays.asList("黑暗之女", "寒冰射手", "流浪法师", "德玛西亚之力", "曙光女神", "无极剑圣"), shown());
	}

	@Test
	public void filterByRole() {
		bottom("筛\n选");
		// Picking "辅助" in the filter menu leaves two heroes.
		pick("辅助");
		assertEquals(Arrays.asList("曙光女神", "寒冰射手"), shown());
	}

	@Test
	public void skillTypeFilter() {
		// btn_attack opens a menu of skill types; "沉默" leaves one hero.
		main.findViewById(R.id.btn_attack).performClick();
		pick("沉默");
		assertEquals(Arrays.asList("德玛西亚之力"), shown());
	}

	@Test
	public void favouritesShowTheTaggedHeroes() {
		// Tagging Garen with "tag:" makes it the only entry under "收\n藏".
		LOLParse.getInstance(main).getPersonByKey("Garen").Tag(main, "tag:");
		bottom("收\n藏");
		assertEquals(Arrays.asList("德玛西亚之力"), shown());
	}

	@Test
	public void changedHeroesComeFromTheChangeLog() {
		// The "改\n动" tab lists only heroes in the change log, two here.
		bottom("改\n动");
		assertEquals(Arrays.asList("流浪法师", "黑暗之女"), shown());
	}

	@Test
	public void weeklyFreeHeroesComeFromTheRemoteConfig() throws Exception {
		File config = File.createTempFile("online", ".json");
		FileOutputStream out = new FileOutputStream(config);
		// The free_heros_json value is itself a JSON string, escaped a second time, naming Annie
		// then Garen.
		out.write("{\"free_heros_json\":\"[{\\\"title\\\":\\\"第1周免费英雄\\\",\\\"free\\\":[\\\"Annie\\\",\\\"Garen\\\"]}]\"}".getBytes("UTF-8"));
		out.close();
		System.setProperty("online.config", config.getPath());
		bottom("周\n免");
		// Garen's name comes before Annie's here although the config lists Annie first, so the
		// grid keeps list order, not config order.
		assertEquals(Arrays.asList("德玛西亚之力", "黑暗之女"), shown());
	}

	@Test
	public void winRatesOfATierFromTheWeb() throws Exception {
		WebStub web = WebStub.start();
		web.useAsProxy();
		try {
			bottom("胜\n率");
			// Picks a tier from the win-rate menu; its rates are fetched through the stub.
			pick("查看最强王者胜率");
			final TextView more = (TextView) main.findViewById(R.id.btn_more_winrate);
			waitFor(() -> more.getText().toString().startsWith("最强王者胜率"));
			// The rates are written onto the shared Person objects, so Ashe's rate ends with "%".
			assertTrue(LOLParse.getInstance(main).getPersonByKey("Ashe").winRate.endsWith("%"));
		} finally {
			web.stop();
		}
	}

	@Test
	public void searchByNameAndAnEmptySearchShowsAll() {
		bottom("搜\n索");
		EditText edit = (EditText) main.findViewById(R.id.sf_edit);
		edit.setText("瑞兹");
		// The search filter only shows its result after idle().
		idle();
		assertEquals(Arrays.asList("流浪法师"), shown());
		edit.setText("");
		idle();
		// An empty search brings back all six heroes.
		assertEquals(6, shown().size());
	}

	@Test
	public void compareTwoPickedHeroes() {
		bottom("对\n比");
		GridView grid = (GridView) main.findViewById(R.id.grid_persons);
		// In compare mode, tapping positions 0 and 2 starts PersonCompareActivity with the first
		// picked hero on the left.
		grid.performItemClick(null, 0, 0);
		grid.performItemClick(null, 2, 2);
		idle();
		Intent i = shadowOf(main).getNextStartedActivity();
		assertEquals(PersonCompareActivity.class.getName(), i.getComponent().getClassName());
		Activity compare = Robolectric.buildActivity(PersonCompareActivity.class, i).setup().get();
		assertTrue(((TextView) compare.findViewById(R.id.person_1).findViewById(R.id.text_name)).getText().toString().contains("曙光女神"));
	}

	@Test
	public void tabsSwitchPanelsAndBackClosesTheCompareBarBeforeLeaving() {
		click(R.id.contain_right_btns, "物品");
		assertEquals(View.VISIBLE, main.findViewById(R.id.m_item).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.m_person).getVisibility());
		click(R.id.contain_right_btns, "英雄");
		bottom("对\n比");
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
		// The first back only hides the compare bar.
		main.onKeyUp(KeyEvent.KEYCODE_BACK, back);
		assertEquals(View.GONE, main.findViewById(R.id.contain_compare).getVisibility());
		// The second back shows the exit toast and leaves the screen open; a third back finishes
		// it.
		main.onKeyUp(KeyEvent.KEYCODE_BACK, back);
		assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
		assertTrue(!main.isFinishing());
		main.onKeyUp(KeyEvent.KEYCODE_BACK, back);
		assertTrue(main.isFinishing());
	}
}
