/*
 * Covers the right-hand tabs of the main screen: the publish tab's post buttons and their forms,
 * the community tab's make-friend dialog, and the round tab's configured links. Screens.click
 * picks a tab by its text. select and pick choose entries in the picker that the previous click
 * opened, and Screens.next takes the activity that was started. Publishing completes off the main
 * thread, so idle and waitFor come before any list or toast is checked.
 */
package com.velvono.lol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.velvono.lol.Screens.idle;
import static com.velvono.lol.Screens.next;
import static com.velvono.lol.Screens.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.velvono.common.ui.NewsADListView;
import com.velvono.common.ui.UMItemListView;
import com.velvono.common.wallpapers.GridSelectActivity;
import com.velvono.common.wallpapers.ItemPublishActivity;
import com.velvono.common.wallpapers.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The 原创, 社区 and 周边 tabs of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest extends Screens {

	private PersonSelectActivity main;

	@Before
	public void open() {
		main = Robolectric.buildActivity(PersonSelectActivity.class).setup().get();
	}

	@Test
	public void aPublishedItemBuildShowsInTheList() throws Exception {
		Screens.click(main, R.id.contain_right_btns, "原创");
		View tab = main.findViewById(R.id.m_publish);
		TextView post = (TextView) tab.findViewById(R.id.umeng_comm_new_post_btn);
		assertEquals("创建出装方案", post.getText().toString());
		post.performClick();
		// The post button opens a picker on the main screen; its entry 0 is chosen before the
		// publish form is started.
		select(main, 0);
		Activity publish = Screens.next(main, ItemPublishActivity.class);
		// The second child of contain_blocks holds the slots. Tapping slot 0 opens a picker whose
		// first entry fills that slot.
		ViewGroup slots = (ViewGroup) ((ViewGroup) publish.findViewById(R.id.contain_blocks)).getChildAt(1);
		slots.getChildAt(0).performClick();
		select(publish, 0);
		((EditText) publish.findViewById(R.id.edit_title)).setText("暴力输出");
		publish.findViewById(R.id.btn_publish).performClick();
		idle();
		assertEquals("发表成功", ShadowToast.getTextOfLatestToast());
		final UMItemListView list = (UMItemListView) tab.findViewById(R.id.publish_list_view);
		waitFor(() -> list.getAdapter().getCount() > 0);
		// The row is built straight from the adapter, with no layout pass. In item_group, child 0
		// is the title and child 2 holds one view per chosen item, here just one.
		ViewGroup group = (ViewGroup) list.getAdapter().getView(0, null, list).findViewById(R.id.item_group);
		assertEquals("暴力输出", ((TextView) group.getChildAt(0)).getText().toString());
		assertEquals(1, ((ViewGroup) group.getChildAt(2)).getChildCount());
	}

	@Test
	public void runeAndComboPostsStartFromAHero_aTeamIsPublished() throws Exception {
		Screens.click(main, R.id.contain_right_btns, "原创");
		View tab = main.findViewById(R.id.m_publish);
		Screens.withText(tab, "符文搭配").performClick();
		select(main, 0);
		RuneSimulateActivity simulator = Screens.next(main, RuneSimulateActivity.class);
		// When started from a hero, the rune simulator shows its strategy button.
		assertEquals(View.VISIBLE, simulator.findViewById(R.id.btn_rune_strategy).getVisibility());

		Screens.withText(tab, "分享连招心得").performClick();
		select(main, 0);
		Screens.next(main, ItemPublishActivity.class);

		Screens.withText(tab, "设计阵容").performClick();
		Activity publish = Screens.next(main, ItemPublishActivity.class);
		ViewGroup slots = (ViewGroup) ((ViewGroup) publish.findViewById(R.id.contain_blocks)).getChildAt(1);
		// All five team slots are filled, slot i with picker entry i, before publishing.
		for (int i = 0; i < 5; i++) {
			slots.getChildAt(i).performClick();
			select(publish, i);
		}
		((EditText) publish.findViewById(R.id.edit_title)).setText("开团阵容");
		publish.findViewById(R.id.btn_publish).performClick();
		idle();
		assertEquals("发表成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theShareTabsOpenAgainAfterTheMainScreenIsRecreated() {
		ActivityController<PersonSelectActivity> screen = Robolectric.buildActivity(PersonSelectActivity.class).setup();
		Screens.click(screen.get(), R.id.contain_right_btns, "原创");
		// recreate() gives a new instance, and the tab is tapped on that instance; the post button
		// text must still be there.
		Screens.click(screen.recreate().get(), R.id.contain_right_btns, "原创");
		TextView post = (TextView) screen.get().findViewById(R.id.m_publish).findViewById(R.id.umeng_comm_new_post_btn);
		assertEquals("创建出装方案", post.getText().toString());
	}

	@Test
	public void theMakeFriendFormPostsToItsTopic() {
		Screens.click(main, R.id.contain_right_btns, "社区");
		View tab = main.findViewById(R.id.main_community);
		Screens.withText(tab, "发布交友信息").performClick();
		idle();
		AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
		View fields = form.findViewById(android.R.id.custom);
		// backing out of the server picker leaves the form as it was
		Screens.withText(fields, "选择").performClick();
		// The back key is delivered by calling onKeyDown directly on the picker. idle then lets it
		// close before the form is used again.
		next(main, GridSelectActivity.class).onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
		Screens.withText(fields, "选择").performClick();
		// The chosen entry's text has a <br> between its two parts, and the posted JSON holds the
		// same parts joined by a space.
		Screens.pick(main, "电信一<br>艾欧尼亚");
		form.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		// The posted form's JSON shows as text in the second child of the button's parent.
		assertTrue(((TextView) ((ViewGroup) Screens.withText(tab, "发布交友信息").getParent()).getChildAt(1)).getText().toString().contains("\"server\":\"电信一 艾欧尼亚\""));
	}

	@Test
	public void theRoundTabListsTheConfiguredLinks() throws Exception {
		// The round tab's links come from the online configuration file, whose single link makes
		// the adapter count 1. The property is cleared in finally so later tests don't inherit it.
		System.setProperty("online.config", "stubs/online-config.json");
		try {
			Screens.click(main, R.id.contain_right_btns, "周边");
			final NewsADListView list = (NewsADListView) main.findViewById(R.id.list_round);
			waitFor(() -> list.getAdapter().getCount() == 1);
			list.performItemClick(null, 0, 0);
			assertEquals(WebViewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		} finally {
			System.clearProperty("online.config");
		}
	}
}
