/*
 * Robolectric tests that drive the hero detail page from the main screen: each test builds a fresh
 * PersonSelectActivity, taps a hero in its grid through open(), then works the detail page's tabs,
 * buttons and the activities they launch. open() and the text() overloads are static so that
 * HeroScreensTest can reuse them. The level kept in PersonDetailActivity.mLevel and the hero
 * filter on the LOLParse singleton are shared state that outlives a test, so both are reset before
 * each one. Lists filled from the web are polled with waitFor rather than checked at once.
 */
package com.velvono.lol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.velvono.lol.Screens.idle;
import static com.velvono.lol.Screens.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.duowan.zdl.DuowanZDLActivity;
import com.velvono.common.ui.NewsInfo;
import com.velvono.common.wallpapers.CustomDialogActivity;
import com.velvono.lol.data.LOLParse;
import com.velvono.lol.data.Person;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The hero detail page (PersonDetailActivity) opened from the hero list, on the sample assets. */
@RunWith(RobolectricTestRunner.class)
public class HeroDetailTest extends Screens {

	/**
	 * Applied once around all tests of the class; what it provides is decided by Screens.web().
	 */
	@ClassRule
	public static final ExternalResource WEB = Screens.web();

	/**
	 * Fresh main screen for each test; open() scans its hero grid.
	 */
	private PersonSelectActivity main;

	@Before
	public void openMain() {
		// the chosen level is kept for every detail page opened afterwards
		PersonDetailActivity.mLevel = 1;
		// The filter lives on a singleton, so it is set back to "全部" here; otherwise an earlier
		// test could leave the grid filtered and open() would not find its hero.
		LOLParse.getInstance(RuntimeEnvironment.getApplication()).setPersonFiter("全部");
		// setup() takes the activity through creation to resume, so the hero grid has its adapter
		// before open() reads it.
		main = Robolectric.buildActivity(PersonSelectActivity.class).setup().get();
	}

	/** Taps the hero of the given key in the main screen's hero grid and opens its detail page. */
	static PersonDetailActivity open(Activity main, String key) {
		GridView grid = (GridView) main.findViewById(R.id.grid_persons);
		// Scans by adapter position and matches general.key, not the display name, so tests can
		// pass keys such as "Annie".
		for (int i = 0; i < grid.getCount(); i++) {
			if (((Person) grid.getItemAtPosition(i)).general.key.equals(key)) {
				// No view is needed for the click; the position is also passed as the id.
				grid.performItemClick(null, i, i);
				// Work posted by the click is settled before Screens.next looks for the started
				// PersonDetailActivity.
				idle();
				return Screens.next(main, PersonDetailActivity.class);
			}
		}
		// Reached only when no grid entry has the key; the key goes into the failure message.
		throw new AssertionError("no hero " + key);
	}

	/**
	 * The cast is unchecked, so a view that is not a TextView throws ClassCastException; the other
	 * two overloads end here.
	 */
	static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	static String text(View root, int id) {
		return text(root.findViewById(id));
	}

	/**
	 * Searching from the window's decor view finds ids anywhere in the activity's window.
	 */
	static String text(Activity screen, int id) {
		return text(screen.getWindow().getDecorView(), id);
	}

	/**
	 * Idles after the click so that changes the click posts are in place before the next
	 * assertion.
	 */
	private static void tap(Activity screen, int id) {
		screen.findViewById(id).performClick();
		idle();
	}

	/**
	 * openMain sets the level to 1, so the stats start at level 1 and the health line reads 520.0
	 * until a level button changes it.
	 */
	@Test
	public void profileShowsNamePriceTagsTipsAndStatsThatFollowTheLevel() {
		PersonDetailActivity detail = open(main, "Annie");
		assertEquals("黑暗之女 安妮", text(detail, R.id.text_name));
		assertEquals("金币:450 点券:1000", text(detail, R.id.text_header));
		// The tag text is also the failure message, so a failing run shows what was there.
		assertTrue(text(detail, R.id.text_header_tags), text(detail, R.id.text_header_tags).length() > 0);
		assertTrue(text(detail, R.id.txt_tips).contains("对抗该英雄"));
		assertTrue(text(detail, R.id.text_des).contains("小熊"));
		// grow_view is expected to hold exactly four child views for this hero.
		assertEquals(4, ((ViewGroup) detail.findViewById(R.id.grow_view)).getChildCount());
		assertTrue(text(detail, R.id.txt_stats).contains("生命值　 : 520.0"));
		tap(detail, R.id.btn_lev_18);
		assertTrue(text(detail, R.id.txt_stats).contains("Annie Lv18"));
		assertTrue(text(detail, R.id.txt_stats).contains("生命值　 : 2016.0"));
		// Plus at Lv18 wraps round to Lv1, and the reduce tap that follows wraps Lv1 back to Lv18.
		tap(detail, R.id.btn_plus);
		assertTrue(text(detail, R.id.txt_stats).contains("Annie Lv1"));
		tap(detail, R.id.btn_reduce);
		assertTrue(text(detail, R.id.txt_stats).contains("Annie Lv18"));
		// The Lv1 button brings the health line back to the level-1 value seen at the start.
		tap(detail, R.id.btn_lev_1);
		assertTrue(text(detail, R.id.txt_stats).contains("生命值　 : 520.0"));
	}

	@Test
	public void skillsShowCostCooldownRangeAndOpenTheSkillDialog() {
		PersonDetailActivity detail = open(main, "Annie");
		// Selects the tab labelled "技能" in the right-hand button row.
		Screens.click(detail, R.id.contain_right_btns, "技能");
		View passive = detail.findViewById(R.id.contain_skill_1);
		View q = detail.findViewById(R.id.contain_skill_2);
		assertTrue(text(passive, R.id.txt_head), text(passive, R.id.txt_head).contains("炽焰之心"));
		String head = text(q, R.id.txt_head);
		// The head of the second skill row carries its name, the per-rank cost list and the value
		// 625 together.
		assertTrue(head, head.contains("焚烧之球") && head.contains("60/65/70/75/80") && head.contains("625"));
		assertTrue(text(detail, R.id.txt_skill_tips).length() > 0);
		// Tapping the skill icon starts a CustomDialogActivity that shows the same skill name.
		q.findViewById(R.id.img_skill_icon).performClick();
		idle();
		Activity dialog = Screens.next(detail, CustomDialogActivity.class);
		assertTrue(text(dialog, R.id.text_head).contains("焚烧之球"));
		// a tap on the empty area around the content closes the dialog
		idle();
		// Child 0 of the content frame is the dialog's root layout; the touch lands at its
		// bottom-left corner, x = 1 and y = height - 1.
		View around = ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		long t = SystemClock.uptimeMillis();
		// A down and an up at the same point 50 ms apart make one tap on the area around the
		// content.
		around.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, around.getHeight() - 1, 0));
		around.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, around.getHeight() - 1, 0));
		assertTrue(dialog.isFinishing());
	}

	@Test
	public void buildsShowItemsSkillOrderAndTheRuneLineOpensItsPage() {
		PersonDetailActivity detail = open(main, "Annie");
		Screens.click(detail, R.id.contain_right_btns, "装备");
		// The first child of contain_items is the recommended-build group, expected to hold two
		// children with the titled one first.
		ViewGroup recommended = (ViewGroup) ((ViewGroup) detail.findViewById(R.id.contain_items)).getChildAt(0);
		assertEquals(2, recommended.getChildCount());
		assertTrue(text(recommended.getChildAt(0), R.id.txt_title).contains("召唤师推荐"));
		ViewGroup play = (ViewGroup) detail.findViewById(R.id.contain_zm_strategy);
		// title row, six skill rows of "Q W E Q Q R", the rune line and the talent line
		assertEquals(9, play.getChildCount());
		// Row 1 is the first skill row; the second child of its first child group holds the skill
		// letter, "Q" for the first step.
		assertEquals("Q", ((TextView) ((ViewGroup) ((ViewGroup) play.getChildAt(1)).getChildAt(0)).getChildAt(1)).getText().toString());
		// Index 7 follows the title row and the six skill rows.
		TextView runes = (TextView) play.getChildAt(7);
		assertTrue(runes.getText().toString(), runes.getText().toString().contains("法术强度精华"));
		runes.performClick();
		// The click only records the FuWenActivity intent; getNextStartedActivity takes it off the
		// shadow's queue.
		Intent fuwen = shadowOf(detail).getNextStartedActivity();
		assertEquals(FuWenActivity.class.getName(), fuwen.getComponent().getClassName());
		// The rune data travels as a JSON string in the "json" extra.
		assertTrue(fuwen.getStringExtra("json").contains("\"Purple0\":\"法术强度精华\""));
	}

	@Test
	public void customSetEditedOnTheMainScreenShowsBackOnTheDetailPage() {
		PersonDetailActivity detail = open(main, "Garen");
		Screens.click(detail, R.id.contain_right_btns, "装备");
		// With no saved set, the custom-build title shows the placeholder "自定义装备".
		assertEquals("自定义装备", text(detail, R.id.txt_myitems_1));
		tap(detail, R.id.txt_myitems_1);
		// Tapping the title opens a menu; its "编辑" entry starts the item editor for this hero.
		Screens.pick(detail, "编辑");
		Intent edit = shadowOf(detail).getNextStartedActivity();
		// Robolectric does not run the started activity, so the editor is built by hand from the
		// recorded intent.
		PersonSelectActivity editor = Robolectric.buildActivity(PersonSelectActivity.class, edit).setup().get();
		GridView items = (GridView) editor.findViewById(R.id.grid_items);
		// Taps the first six items of the editor's grid to fill the set.
		for (int i = 0; i < 6; i++) {
			items.performItemClick(null, i, i);
		}
		((EditText) editor.findViewById(R.id.edit_gooditems_name)).setText("盖伦对线");
		tap(editor, R.id.btn_save_items);
		assertTrue(editor.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
		// Hands RESULT_OK back to the detail page with the same intent, as the editor's finish
		// would.
		shadowOf(detail).receiveResult(edit, Activity.RESULT_OK, null);
		idle();
		assertEquals("盖伦对线", text(detail, R.id.txt_myitems_1));
		// The custom row now holds one view per chosen item, six in all.
		assertEquals(6, ((ViewGroup) detail.findViewById(R.id.myitems_1).findViewById(R.id.contains)).getChildCount());
		tap(detail, R.id.txt_myitems_1);
		// "清空" brings back the placeholder title and leaves the row with no item views.
		Screens.pick(detail, "清空");
		assertEquals("自定义装备", text(detail, R.id.txt_myitems_1));
		assertEquals(0, ((ViewGroup) detail.findViewById(R.id.myitems_1).findViewById(R.id.contains)).getChildCount());
	}

	@Test
	public void aHeroKeyThatIsNotInTheListClosesTheDetailPage() {
		// The key matches no hero in the data, and the page is expected to finish itself during
		// setup.
		Intent i = new Intent(main, PersonDetailActivity.class).putExtra("key", "NoSuchHero");
		Activity detail = Robolectric.buildActivity(PersonDetailActivity.class, i).setup().get();
		assertTrue(detail.isFinishing());
	}

	@Test
	public void mySimulatorsAndTheCommunityStrategiesShowTheirFragments() {
		PersonDetailActivity detail = open(main, "Annie");
		Screens.click(detail, R.id.contain_right_btns, "我的");
		// Selecting "我的" attaches both the equipment and rune simulator fragments, and the
		// equipment one carries the hero's key.
		assertTrue(detail.mEquimentFragment.isAdded() && detail.mRuneSimulateFragment.isAdded());
		assertEquals("Annie", detail.mEquimentFragment.mPerson.mKey);
		// an item taken out of the build stays out when the page is loaded again
		View build = detail.findViewById(R.id.contain_item_publish);
		// " + " opens an item chooser; Screens.select(detail, 0) takes its first entry.
		Screens.withText(build, " + ").performClick();
		Screens.select(detail, 0);
		// The group holding " + " now has the chosen item ahead of it, two children in all.
		ViewGroup firstGroup = (ViewGroup) Screens.withText(build, " + ").getParent();
		assertEquals(2, firstGroup.getChildCount());
		// Tapping the item takes it out; after reload() the group holds only " + ".
		firstGroup.getChildAt(0).performClick();
		detail.mEquimentFragment.reload();
		assertEquals(1, ((ViewGroup) Screens.withText(build, " + ").getParent()).getChildCount());
		// "网友" shows the community panel with its share-post button.
		Screens.click(detail, R.id.contain_right_btns, "网友");
		View community = detail.findViewById(R.id.m_items_ol);
		assertEquals(View.VISIBLE, community.getVisibility());
		assertEquals("分享出装", text(community, R.id.umeng_comm_new_post_btn));
	}

	@Test
	public void theCommunityStrategiesOpenAgainAfterTheDetailPageIsRecreated() {
		Intent i = new Intent(main, PersonDetailActivity.class).putExtra("key", "Annie");
		// The page is built straight from an intent, and the controller is kept so the same page
		// can be recreated below.
		ActivityController<PersonDetailActivity> screen = Robolectric.buildActivity(PersonDetailActivity.class, i).setup();
		Screens.click(screen.get(), R.id.contain_right_btns, "我的");
		Screens.click(screen.get(), R.id.contain_right_btns, "网友");
		// recreate() tears down and rebuilds the activity, and get() then returns the new instance
		// whose "网友" tab must still open.
		Screens.click(screen.recreate().get(), R.id.contain_right_btns, "网友");
		assertEquals("分享出装", text(screen.get().findViewById(R.id.m_items_ol), R.id.umeng_comm_new_post_btn));
	}

	/**
	 * The strategy list is loaded from the web, so the test waits for three entries before reading
	 * names.
	 */
	@Test
	public void strategyListReadsTheWebAndAStrategyOpensWithItsSkillOrder() throws Exception {
		PersonDetailActivity detail = open(main, "Annie");
		Screens.click(detail, R.id.contain_right_btns, "攻略");
		final GridView list = (GridView) detail.findViewById(R.id.list_strategy);
		waitFor(() -> list.getCount() == 3);
		assertEquals("安妮上分思路", ((NewsInfo) list.getItemAtPosition(0)).mName);
		assertEquals("安妮的连招教学", ((NewsInfo) list.getItemAtPosition(2)).mName);
		// Entry 1 opens a CustomDialogActivity whose point_end section holds six item views.
		list.performItemClick(null, 1, 1);
		idle();
		Activity dialog = Screens.next(detail, CustomDialogActivity.class);
		assertTrue(text(dialog, R.id.txt_duowan_title).contains("中路安妮一套秒"));
		assertEquals(6, ((ViewGroup) dialog.findViewById(R.id.point_end).findViewById(R.id.contains)).getChildCount());
	}

	/**
	 * For Garen only one strategy entry arrives, and it is checked by name.
	 */
	@Test
	public void strategyListKeepsTheOtherSourcesWhenTheNewsFeedIsMissing() throws Exception {
		PersonDetailActivity detail = open(main, "Garen");
		Screens.click(detail, R.id.contain_right_btns, "攻略");
		final GridView list = (GridView) detail.findViewById(R.id.list_strategy);
		waitFor(() -> list.getCount() == 1);
		assertEquals("上单盖伦稳健打法", ((NewsInfo) list.getItemAtPosition(0)).mName);
	}

	@Test
	public void videoPanelSearchesTheHeroTitle() {
		PersonDetailActivity detail = open(main, "Annie");
		Screens.click(detail, R.id.contain_right_btns, "视频");
		// The first child of contain_video is the search bar; its first child is the EditText,
		// pre-filled with "解说 " plus the hero's short name.
		ViewGroup bar = (ViewGroup) ((ViewGroup) detail.findViewById(R.id.contain_video)).getChildAt(0);
		assertEquals("解说 安妮", ((EditText) bar.getChildAt(0)).getText().toString());
	}

	@Test
	public void favouriteHeroIsListedUnderTheMainScreensFavourites() {
		PersonDetailActivity detail = open(main, "Ryze");
		// The first tap marks Ryze as a favourite and a second tap below removes it, each with its
		// own toast.
		tap(detail, R.id.btn_fav);
		assertEquals("收藏该英雄成功", ShadowToast.getTextOfLatestToast());
		// A new main screen is built, so its favourites list can only come from the kept state,
		// and it lists Ryze alone.
		PersonSelectActivity again = Robolectric.buildActivity(PersonSelectActivity.class).setup().get();
		Screens.click(again, R.id.contain_bottom_btns, "收\n藏");
		GridView grid = (GridView) again.findViewById(R.id.grid_persons);
		assertEquals(1, grid.getCount());
		assertEquals("Ryze", ((Person) grid.getItemAtPosition(0)).general.key);
		tap(detail, R.id.btn_fav);
		assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void tappingTheNameOpensTheHerosTopPlayers() {
		PersonDetailActivity detail = open(main, "Annie");
		// Tapping the name starts a web-page activity whose url extra names the hero and whose tag
		// extra is "战斗力".
		tap(detail, R.id.text_name);
		Intent top = shadowOf(detail).getNextStartedActivity();
		assertEquals(DuowanZDLActivity.class.getName(), top.getComponent().getClassName());
		assertEquals("http://lolbox.duowan.com/phone/heroTop10Players.php?hero=Annie", top.getStringExtra("url"));
		assertEquals("战斗力", top.getStringExtra("tag"));
	}
}
