/*
 * Starts one WebStub for the whole class and routes HTTP through it as a proxy before any test
 * runs, so requests to the app's own URLs get local answers; it is stopped once after all tests.
 * One test fills a hand-made hero's win rate and play count, matched by name, for a tier; the
 * other fetches the rank list with HttpToolkit and decodes it with FighterInfo.decode.
 */
package com.velvono.lol.data;

import static org.junit.Assert.assertEquals;

import com.velvono.common.utils.HttpToolkit;

import java.util.Vector;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.web.WebStub;

/** Reads the outside sites' JSON through the local web stand-in (stubs/web), with the URLs as the app writes them. */
@RunWith(RobolectricTestRunner.class)
public class RemoteDataTest {

	private static WebStub web;

	@BeforeClass
	public static void startWeb() throws Exception {
		web = WebStub.start();
		web.useAsProxy();
	}

	@AfterClass
	public static void stopWeb() {
		web.stop();
	}

	/**
	 * Only general.name is set, which is the field the win rates are matched on.
	 */
	private static Vector<Person> hero(String name) {
		Person p = new Person();
		p.general = new General();
		p.general.name = name;
		Vector<Person> ps = new Vector<Person>();
		ps.add(p);
		return ps;
	}

	@Test
	public void winRatesAreMatchedByHeroName() {
		Vector<Person> ps = hero("寒冰射手");
		Person.initWinRate(RuntimeEnvironment.getApplication(), ps, "1");
		assertEquals("51.8%", ps.get(0).winRate);
		assertEquals("10050", ps.get(0).totalPresent);

		// No data for this tier: the 404 leaves the win rate unset.
		ps = hero("寒冰射手");
		// A fresh list is built first, so the value set by the tier 1 call cannot make this check
		// pass.
		Person.initWinRate(RuntimeEnvironment.getApplication(), ps, "99");
		assertEquals("", ps.get(0).winRate);
	}

	@Test
	public void rankListOfTheDefaultServer() {
		// The server name goes into the query raw, not URL-encoded, as the app writes it, so the
		// proxy has to answer that exact form.
		HttpToolkit hp = new HttpToolkit("http://lolbox.duowan.com/rankScoreRankData.php?serverName=电信一&rankType=R_S_5");
		hp.DoGet();
		Vector<FighterInfo> infos = FighterInfo.decode(hp.GetResponse());
		// Eight entries come back; the first entry's rank keeps its 胜点: prefix.
		assertEquals(8, infos.size());
		assertEquals("夜雨听风", infos.get(0).f_name);
		assertEquals("胜点:980", infos.get(0).f_rank);
	}
}
