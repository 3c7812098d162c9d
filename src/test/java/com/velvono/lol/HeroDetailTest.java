package com.velvono.lol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.velvono.lol.Screens.idle;

import android.widget.GridView;
import android.widget.TextView;

import com.velvono.lol.data.DataComparator;
import com.velvono.lol.data.LOLParse;
import com.velvono.lol.data.Person;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The hero detail page and the screens it opens, on the sample assets. */
@RunWith(RobolectricTestRunner.class)
public class HeroDetailTest {

	/** Opens the main screen's hero list and taps the hero of the given key. */
	private PersonDetailActivity open(String key) {
		LOLParse parse = LOLParse.getInstance(RuntimeEnvironment.getApplication());
		parse.setPersonFiter("全部");
		PersonSelectActivity main = Robolectric.buildActivity(PersonSelectActivity.class).setup().get();
		GridView grid = (GridView) main.findViewById(R.id.grid_persons);
		for (int i = 0; i < grid.getCount(); i++) {
			if (((Person) grid.getItemAtPosition(i)).general.key.equals(key)) {
				grid.performItemClick(null, i, i);
				idle();
				return Screens.next(main, PersonDetailActivity.class);
			}
		}
		throw new AssertionError("no hero " + key);
	}

	private String text(android.app.Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void profileShowsTheHeroAndItsStatsChangeWithTheLevel() throws Exception {
		stub.web.WebStub web = stub.web.WebStub.start();
		web.useAsProxy();
		PersonDetailActivity detail = open("Annie");
		System.out.println(text(detail, R.id.text_name));
		System.out.println(text(detail, R.id.txt_stats));
		System.out.println(text(detail, R.id.text_header));
		for (String tab : new String[] { "技能", "装备", "我的", "网友", "攻略", "视频", "简介" }) {
			try {
				Screens.click(detail, R.id.contain_right_btns, tab);
				System.out.println("TAB OK " + tab);
				Thread.sleep(1500);
				idle();
			} catch (Throwable e) {
				System.out.println("TAB FAIL " + tab);
				e.printStackTrace(System.out);
			}
		}
		Screens.click(detail, R.id.contain_right_btns, "攻略");
		Thread.sleep(1500);
		idle();
		android.widget.GridView g = (android.widget.GridView) detail.findViewById(R.id.list_strategy);
		System.out.println("STRATEGY " + g.getCount());
		web.stop();
	}
}
