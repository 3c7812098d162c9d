/*
 * Each test starts from the main screen with the online configuration property set, taps the about
 * button, and takes the started About activity through Screens.next. The tests then change
 * settings and press buttons on that activity, checking toasts, a stored value, a window flag and
 * the activities that get started.
 */
package com.velvono.lol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.velvono.lol.Screens.idle;
import static com.velvono.lol.Screens.next;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.velvono.common.wallpapers.DocViewActivity;
import com.velvono.lol.data.LOLParse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The About screen from the main screen's about button: its settings and its buttons. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest extends Screens {

	private PersonSelectActivity main;
	private AboutActivity about;

	@Before
	public void open() {
		System.setProperty("online.config", "stubs/online-config.json");
		main = Robolectric.buildActivity(PersonSelectActivity.class).setup().get();
		main.findViewById(R.id.btn_about).performClick();
		about = next(main, AboutActivity.class);
	}

	/** The settings outlive the test (ConfigHelper keeps one store), so they go back to the defaults. */
	@After
	public void restore() {
		// The property is cleared here because it was set in open() for this test only.
		System.clearProperty("online.config");
		((ToggleButton) about.findViewById(R.id.toggle_hero)).setChecked(false);
		((ToggleButton) about.findViewById(R.id.toggle_fullscreen)).setChecked(false);
		Screens.click(about, R.id.contain_bgs, "白天");
	}

	@Test
	public void settingsTakeEffect() {
		((ToggleButton) about.findViewById(R.id.toggle_hero)).setChecked(true);
		// Switching the hero toggle on makes LOLParse report the display type as high.
		assertEquals("high", LOLParse.getInstance(about).getHeroDisplayType());
		((ToggleButton) about.findViewById(R.id.toggle_fullscreen)).setChecked(true);
		// The flag is checked on an activity built after the toggle changed; the About screen
		// itself is not what is inspected.
		Activity next = Robolectric.buildActivity(GameListActivity.class).setup().get();
		assertTrue((next.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

		Screens.click(about, R.id.contain_bgs, "黑夜");
		// The 黑夜 background entry sets the root view's background to the ColorDrawable 0xFF202020.
		assertEquals(0xFF202020, ((ColorDrawable) about.findViewById(R.id.rootId).getBackground()).getColor());
		Screens.click(about, R.id.contain_bgs, "自定义壁纸");
		// Picking the custom wallpaper entry with no wallpaper chosen shows a toast asking for one
		// first.
		assertEquals("请先更换壁纸", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void updateCheckQQGroupsAndUpdateLog() {
		about.findViewById(R.id.btn_check_update).performClick();
		idle();
		assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());

		about.findViewById(R.id.btn_contact).performClick();
		Activity groups = next(about, RunesDetailActivity.class);
		ListView list = (ListView) groups.findViewById(R.id.grid_paper);
		// The contact screen's list has one group, taken from the configuration file. Tapping it
		// toasts the group name and number as copied.
		assertEquals(1, list.getAdapter().getCount());
		list.performItemClick(null, 0, 0);
		assertEquals("英雄联盟交流1群\n123456 已经复制到剪贴板", ShadowToast.getTextOfLatestToast());

		about.findViewById(R.id.text_update_info).performClick();
		Activity doc = next(about, DocViewActivity.class);
		assertTrue(((TextView) doc.findViewById(R.id.txt_content)).getText().toString().startsWith("软件更新履历"));
	}
}
