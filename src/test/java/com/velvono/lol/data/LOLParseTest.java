/*
 * Each filter check sets the filter on the shared LOLParse instance and then reads its hero list,
 * so the filter is state that lives across tests in the singleton. The change-log test feeds
 * getLog a hand-written log text and also reads the built-in one through getLogNow. Set
 * comparisons make the filter checks independent of list order.
 */
package com.velvono.lol.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The change-log reader and the hero filter branches of LOLParse, on the sample assets. */
@RunWith(RobolectricTestRunner.class)
public class LOLParseTest {

	private final Context ctx = RuntimeEnvironment.getApplication();

	/**
	 * Runs after every test and sets the filter back to 全部, so a filter left by one test does not
	 * carry into the next through the singleton.
	 */
	@After
	public void showAll() {
		LOLParse.getInstance(ctx).setPersonFiter("全部");
	}

	/**
	 * Sets the filter first and only then asks for the list, collecting general.key of each Person
	 * into a set so order and repeats do not matter.
	 */
	private Set<String> keys(String filter) {
		LOLParse.getInstance(ctx).setPersonFiter(filter);
		Set<String> keys = new HashSet<String>();
		for (Person p : LOLParse.getInstance(ctx).getPersonsByFilter()) {
			keys.add(p.general.key);
		}
		return keys;
	}

	private static Set<String> set(String... keys) {
		return new HashSet<String>(Arrays.asList(keys));
	}

	@Test
	public void logEntriesOfAHeroUnderTheirVersionTitles() {
		// Version titles sit between [+] marks and entries start with [-]; under v2 only the line
		// naming ashe is expected, so annie's line is dropped.
		String log = "[+]v2[+]\n[-]ashe 加强\n[-]annie 削弱\n[-]\n[+]v1[+]\n[-]ashe 改动\n";
		// The v1 entry has no closing [-], so only the v2 one is kept.
		assertEquals("v2\n[-]ashe 加强\n", LOLParse.getLog(ctx, "ashe", log));
		// A hero with no entry gives null rather than an empty string, and so does an empty hero
		// name.
		assertNull(LOLParse.getLog(ctx, "garen", log));
		assertNull(LOLParse.getLog(ctx, "", log));
		// Only the first 20 characters are compared: the title line and the start of the first
		// entry.
		assertEquals("7.17版本\n[-]黑暗之女[(加强)]", LOLParse.getLogNow(ctx, "黑暗之女").substring(0, 20));
	}

	@Test
	public void filterBranches() {
		assertEquals(set("Annie", "Ashe", "Leona", "Garen", "MasterYi", "Ryze"), keys(""));
		assertEquals(set("Annie", "Ashe", "Leona"), keys("tag:girl"));
		assertEquals(set("Garen", "MasterYi", "Ryze"), keys("tag:boy"));
		assertEquals(set("Annie", "Garen"), keys("recommended"));
		assertEquals(set("Annie", "Ryze"), keys("mage"));
		assertEquals(set("Garen"), keys("attack:非耗蓝"));
		// A search for an unknown name and an unknown filter string both give an empty list, not
		// the full one.
		assertEquals(set(), keys("search不存在"));
		assertEquals(set(), keys("no such filter"));
	}
}
