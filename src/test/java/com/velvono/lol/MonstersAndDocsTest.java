/*
 * Drives the 野怪 tab of PersonSelectActivity under Robolectric and checks the monster grid, the
 * strategy and novel document lists, and the experience list that comes from the web. Each test
 * gets a newly built main screen from the @Before method, with the 野怪 button already clicked. The
 * titles and open helpers read and tap whichever list the given screen holds, and pick the list id
 * by whether the screen is an ExpActivity. Most started screens are reached through Screens.next.
 * Where the start is not there right after the click, the test polls the shadow for the next
 * started intent and builds that activity from it.
 */
package com.velvono.lol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.velvono.lol.Screens.idle;
import static com.velvono.lol.Screens.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.velvono.common.wallpapers.DocViewActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The 野怪 tab: the monster grid and the strategy and novel document lists, on the sample assets. */
@RunWith(RobolectricTestRunner.class)
public class MonstersAndDocsTest extends Screens {

	/**
	 * As a class rule, the resource from Screens.web() is set up once before the first test of the
	 * class and torn down after the last.
	 */
	@ClassRule
	public static final ExternalResource WEB = Screens.web();

	private PersonSelectActivity main;

	@Before
	public void open() {
		main = Robolectric.buildActivity(PersonSelectActivity.class).setup().get();
		Screens.click(main, R.id.contain_right_btns, "野怪");
	}

	private List<String> titles(Activity screen) {
		// The list id depends on the screen type: an ExpActivity shows its rows in R.id.list,
		// while the main screen's tab uses R.id.list_skill.
		ListView list = (ListView) screen.findViewById(screen instanceof ExpActivity ? R.id.list : R.id.list_skill);
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) {
			Object o = list.getItemAtPosition(i);
			// A row is either a DocInfo, read through its title field, or it is cast to ExpInfo
			// and read through getTitle; a row of any other type throws ClassCastException.
			titles.add(o instanceof DocViewActivity.DocInfo ? ((DocViewActivity.DocInfo) o).title : ((ExpActivity.ExpInfo) o).getTitle());
		}
		return titles;
	}

	private void open(Activity screen, String title) {
		// Rows are found by title, so tests name rows and never hard-code positions; the same
		// index is passed as both position and id of the click.
		int n = titles(screen).indexOf(title);
		ListView list = (ListView) screen.findViewById(screen instanceof ExpActivity ? R.id.list : R.id.list_skill);
		list.performItemClick(null, n, n);
		// idle runs the work that the click queued, so the caller can then look for the next
		// started screen.
		idle();
	}

	@Test
	public void monsterGridOpensTheDetailWithTheKillReward() {
		assertEquals(Arrays.asList("远古巨龙", "红色魔像", "峡谷迅捷蟹"), ItemsTest.names(main, R.id.grid_monsters));
		ItemsTest.tap(main, R.id.grid_monsters, "红色魔像");
		ItemDetailActivity detail = Screens.next(main, ItemDetailActivity.class);
		assertEquals("红色魔像", ItemsTest.text(detail, R.id.text_name));
		assertEquals("击杀:+100金币.+240经验", ItemsTest.text(detail, R.id.text_header));
	}

	@Test
	public void strategyAndNovelListsOpenTheirDocuments() {
		// Bottom button labels hold a newline between their characters, and the label must match
		// exactly.
		Screens.click(main, R.id.contain_bottom_btns, "攻\n略");
		assertEquals(Arrays.asList("QQ经验交流", "打野入门", "补刀技巧"), titles(main));
		open(main, "打野入门");
		DocViewActivity doc = Screens.next(main, DocViewActivity.class);
		assertEquals("打野入门", ItemsTest.text(doc, R.id.txt_title));
		assertTrue(ItemsTest.text(doc, R.id.txt_content).contains("峡谷迅捷蟹"));
		Screens.click(main, R.id.contain_bottom_btns, "小\n说");
		assertEquals(Arrays.asList("峡谷的清晨", "最后一座防御塔"), titles(main));
	}

	@Test
	public void qqExperienceListComesFromTheWeb() throws Exception {
		Screens.click(main, R.id.contain_bottom_btns, "攻\n略");
		open(main, "QQ经验交流");
		// The one-element array lets the lambda store the intent it finds, because a lambda can
		// only capture effectively final locals.
		final Intent[] next = new Intent[1];
		// This row's next screen is not queued right after the click, so the test polls until an
		// intent appears, then builds ExpActivity from that intent.
		waitFor(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
		final ExpActivity exp = Robolectric.buildActivity(ExpActivity.class, next[0]).setup().get();
		assertEquals(Arrays.asList("寒霜战弓什么时候出", "打野的前十分钟"), titles(exp));
		open(exp, "寒霜战弓什么时候出");
		// The document screen from the experience list is reached the same way, by polling the
		// ExpActivity's shadow for its started intent.
		waitFor(() -> (next[0] = shadowOf(exp).getNextStartedActivity()) != null);
		DocViewActivity doc = Robolectric.buildActivity(DocViewActivity.class, next[0]).setup().get();
		assertTrue(ItemsTest.text(doc, R.id.txt_content).contains("作者QQ:10001"));
		assertTrue(ItemsTest.text(doc, R.id.txt_content).contains("先出破晓巨剑"));
	}
}
