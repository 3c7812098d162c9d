/*
 * Exercises the 查询 tab of PersonSelectActivity: the name search with its server choice and saved
 * history, the combat-power page, the 玩家素质, 隐藏分 and 对阵信息 queries reached from that page, the rank
 * lists, and a hero top-10 page. Each test builds the main screen and clicks 查询 first. The @After
 * method writes the default server and empty name keys back through ConfigHelper, because those
 * values carry over between tests. openRecord searches for the sample player and waits for the
 * page's loadDataWithBaseURL call, and tapQuery finds a query type in the page's grid by its
 * label. Tests that query from the record page first take the browser intent the page starts, so
 * the intents checked later are the query's own.
 */
package com.velvono.lol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.velvono.lol.Screens.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.duowan.zdl.DuowanZDLActivity;
import com.duowan.zdl.RankActivity;
import com.velvono.common.utils.BitmapToolkit;
import com.velvono.common.utils.ConfigHelper;
import com.velvono.lol.data.LOLParse;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadow.api.Shadow;

/** The 查询 tab: record search, combat-power page, hidden score, rank lists, live match, hero top 10 (sample player on 电信一). */
@RunWith(RobolectricTestRunner.class)
public class PlayerQueryTest extends Screens {

	private static final String NAME = "小明同学";
	@ClassRule
	public static final ExternalResource WEB = Screens.web();
	private PersonSelectActivity main;

	@Before
	public void openQueryTab() {
		main = Robolectric.buildActivity(PersonSelectActivity.class).setup().get();
		Screens.click(main, R.id.contain_right_btns, "查询");
	}

	/** The settings outlive a test (ConfigHelper keeps one instance): back to the default server, no history. */
	@After
	public void clearQueryPrefs() {
		// The keys are chained and written with one commit; the server is stored in the same
		// space-separated form that txt_server shows.
		ConfigHelper.GetInstance(main).saveKey("key_server", "电信一 艾欧尼亚").saveKey("key_names", "").saveKey("key_name", "").commit();
	}

	/** Types the name into the search box and taps its button. */
	private void search(String name) {
		View box = main.findViewById(R.id.search_fighter);
		((TextView) box.findViewById(R.id.sf_edit)).setText(name);
		// idle after the tap lets the toast or the started screen appear before the caller checks
		// for it.
		box.findViewById(R.id.sf_btn).performClick();
		Screens.idle();
	}

	private ListView list() {
		return (ListView) main.findViewById(R.id.list_user);
	}

	private View row(int i) {
		// Each row is built by the adapter with no convertView, so rows can be read without the
		// list being laid out.
		return list().getAdapter().getView(i, null, list());
	}

	private static String text(View v) {
		return ((TextView) v).getText().toString();
	}

	private static ShadowWebView.LoadDataWithBaseURL page(Activity zdl) {
		// The page counts as loaded once the webview has had a loadDataWithBaseURL call; before
		// that, this returns null.
		return ((ShadowWebView) Shadow.extract(zdl.findViewById(R.id.zdl_webview))).getLastLoadDataWithBaseURL();
	}

	/** The combat-power page of the sample player, opened from the search, once its page is loaded. */
	private DuowanZDLActivity openRecord() throws Exception {
		search(NAME);
		final DuowanZDLActivity zdl = Screens.next(main, DuowanZDLActivity.class);
		waitFor(() -> page(zdl) != null);
		return zdl;
	}

	private static void tapQuery(DuowanZDLActivity zdl, String type) {
		GridView grid = (GridView) zdl.findViewById(R.id.grid_more_query);
		for (int n = 0; n < grid.getCount(); n++) {
			// Grid items are the query labels themselves, compared with equals.
			if (type.equals(grid.getItemAtPosition(n))) {
				grid.performItemClick(null, n, n);
				return;
			}
		}
		throw new AssertionError("no query type " + type);
	}

	@Test
	public void recordSearchKeepsHistoryServerAndPrefs() throws Exception {
		main.findViewById(R.id.txt_server).performClick();
		// Server choices are written with a <br> between area and name, and the chosen one is
		// shown with a space instead, as 电信二 祖安.
		Screens.pick(main, "电信二<br>祖安");
		assertEquals("电信二 祖安", text(main.findViewById(R.id.txt_server)));
		search(NAME);
		Intent query = shadowOf(main).getNextStartedActivity();
		assertEquals(DuowanZDLActivity.class.getName(), query.getComponent().getClassName());
		// Only the area, the part before the space, goes into the server extra, and the tag extra
		// 战斗力 selects the combat-power page.
		assertEquals("电信二", query.getStringExtra("server"));
		assertEquals(NAME, query.getStringExtra("name"));
		assertEquals("战斗力", query.getStringExtra("tag"));
		ConfigHelper prefs = ConfigHelper.GetInstance(main);
		assertEquals(NAME, prefs.loadKey("key_name"));
		assertEquals("电信二 祖安", prefs.loadKey("key_server"));
		// key_names holds the search history, here a single name, and each name is also a key
		// whose value is that player's server.
		assertEquals(NAME, prefs.loadKey("key_names"));
		assertEquals("电信二 祖安", prefs.loadKey(NAME));

		// the history survives a visit to a rank list, and its row shows the player's server
		Screens.click(main, R.id.contain_bottom_btns, "排位\n排行");
		// Waiting for view_loading to hide makes sure the rank list has finished loading before
		// the test goes back to 战绩, where the history row must still be shown.
		waitFor(() -> main.findViewById(R.id.view_loading).getVisibility() != View.VISIBLE);
		Screens.click(main, R.id.contain_bottom_btns, "战\n绩");
		assertEquals(1, list().getCount());
		assertEquals(NAME, text(row(0).findViewById(R.id.f_name)));
		assertEquals("电信二 祖安", text(row(0).findViewById(R.id.f_server)));
		// Changing a row's server updates only that row; deleting the row empties both the list
		// and key_names.
		row(0).findViewById(R.id.f_select_server).performClick();
		Screens.pick(main, "电信三<br>诺克萨斯");
		assertEquals("电信三 诺克萨斯", text(row(0).findViewById(R.id.f_server)));
		row(0).findViewById(R.id.f_delete).performClick();
		assertEquals(0, list().getCount());
		assertEquals("", prefs.loadKey("key_names"));
	}

	@Test
	public void emptyNameToastsAndUnknownPlayerClosesThePage() throws Exception {
		search("");
		assertEquals("请输入角色名", ShadowToast.getTextOfLatestToast());
		// With an empty name only the toast appears, and no screen is started.
		assertNull(shadowOf(main).getNextStartedActivity());

		search("无此玩家");
		final DuowanZDLActivity zdl = Screens.next(main, DuowanZDLActivity.class);
		// For an unknown player, the combat-power page finishes itself and explains why in a
		// toast.
		waitFor(() -> zdl.isFinishing());
		assertEquals("查询不到该用户的战斗力,请检查用户名与服务器!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void combatPowerPageLoadsTheRecordAndOtherQueryTypesTheirOwnPages() throws Exception {
		DuowanZDLActivity zdl = openRecord();
		ShadowWebView.LoadDataWithBaseURL record = page(zdl);
		assertEquals("http://lolbox.duowan.com", record.baseUrl);
		assertEquals("utf-8", record.encoding);
		assertTrue(record.data, record.data.contains("战斗力 27889"));
		// Loading the record also starts an ACTION_VIEW intent whose URL ends with the server
		// code, the URL-encoded name, the user id and the game zone.
		Intent browser = shadowOf(zdl).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertTrue(browser.getDataString(), browser.getDataString().endsWith("serverName=dx1&playerName=" + java.net.URLEncoder.encode(NAME) + "&userId=20160101&gameZone=dx1"));

		tapQuery(zdl, "玩家素质");
		final DuowanZDLActivity behavior = Screens.next(zdl, DuowanZDLActivity.class);
		waitFor(() -> page(behavior) != null);
		assertTrue(page(behavior).data.contains("素质评价 优秀"));
		assertEquals(View.GONE, behavior.findViewById(R.id.grid_more_query).getVisibility());
	}

	@Test
	public void hiddenScoreRowsWithNoteAndTierBadge() throws Exception {
		final DuowanZDLActivity zdl = openRecord();
		// The browser intent from the record is taken first, so the peek below waits for the
		// RankActivity start.
		shadowOf(zdl).getNextStartedActivity();
		tapQuery(zdl, "隐藏分");
		waitFor(() -> shadowOf(zdl).peekNextStartedActivity() != null);
		RankActivity rank = Screens.next(zdl, RankActivity.class);
		String shown = text(rank.findViewById(R.id.text));
		// The text gives player, tier and hidden score, each after a ★ on its own line, followed
		// by a note about the hidden score.
		assertTrue(shown, shown.startsWith("★玩家:小明同学\n★段位:黄金 II\n★隐藏分:1850\n"));
		assertTrue(shown, shown.contains("隐藏分是系统"));
		// 黄金 gives the third tier's badge
		Bitmap badge = ((BitmapDrawable) ((ImageView) rank.findViewById(R.id.share)).getDrawable()).getBitmap();
		// The badge is compared pixel by pixel with sameAs against the bitmap read from the app's
		// assets.
		assertTrue(badge.sameAs(((BitmapDrawable) BitmapToolkit.getDrawableFromAsserts(rank, "img/game-level3.win.png")).getBitmap()));
	}

	@Test
	public void rankListsShowTheirPlayersAndQueryOne() throws Exception {
		Screens.click(main, R.id.contain_bottom_btns, "排位\n排行");
		// Each rank list shows eight players, and a rank row hides the delete button that history
		// rows have.
		waitFor(() -> list().getCount() == 8);
		assertEquals("夜雨听风\n电信一 艾欧尼亚 胜点:980", text(row(0).findViewById(R.id.f_name)));
		assertEquals(View.GONE, row(0).findViewById(R.id.f_delete).getVisibility());

		Screens.click(main, R.id.contain_bottom_btns, "战力\n排行");
		// The wait also checks the first name, because a count of 8 already holds while the
		// previous list is still shown.
		waitFor(() -> list().getCount() == 8 && text(row(0).findViewById(R.id.f_name)).startsWith("星辰大海"));
		assertEquals("星辰大海\n电信一 艾欧尼亚 战斗力:28800", text(row(0).findViewById(R.id.f_name)));
		row(0).findViewById(R.id.f_query).performClick();
		Intent query = shadowOf(main).getNextStartedActivity();
		assertEquals("星辰大海", query.getStringExtra("name"));
		assertEquals("电信一", query.getStringExtra("server"));

		// a rank list that comes back after the user went on to the record tab is not shown there
		Screens.click(main, R.id.contain_bottom_btns, "排位\n排行");
		Screens.click(main, R.id.contain_bottom_btns, "战\n绩");
		// Once the late load has ended, the record tab still lists no history, since this test
		// searched for nothing.
		waitFor(() -> main.findViewById(R.id.view_loading).getVisibility() != View.VISIBLE);
		assertEquals(0, list().getCount());
	}

	@Test
	public void liveMatchShowsBothTeamsByCombatPowerAndCopies() throws Exception {
		DuowanZDLActivity zdl = openRecord();
		shadowOf(zdl).getNextStartedActivity();
		tapQuery(zdl, "对阵信息");
		final MatchInfoActivity match = Screens.next(zdl, MatchInfoActivity.class);
		final ListView teams = (ListView) match.findViewById(R.id.list_match);
		waitFor(() -> teams.getAdapter() != null);
		assertTrue(text(match.findViewById(R.id.txt_title)).startsWith(NAME + " 匹配赛 电信一"));
		// four players of team 1 are known, five of team 2: the fifth row holds team 2 alone
		assertEquals(5, teams.getAdapter().getCount());
		View last = teams.getAdapter().getView(4, null, teams);
		assertEquals("清风徐来", text(last.findViewById(R.id.label)));
		// txt_exif starts a query with the row's name and img_avatar opens PersonDetailActivity;
		// each intent is read with getNextStartedActivity, which removes it from the queue in
		// turn.
		last.findViewById(R.id.txt_exif).performClick();
		assertEquals("清风徐来", shadowOf(match).getNextStartedActivity().getStringExtra("name"));
		last.findViewById(R.id.img_avatar).performClick();
		assertEquals(PersonDetailActivity.class.getName(), shadowOf(match).getNextStartedActivity().getComponent().getClassName());
		match.findViewById(R.id.btn_copy).performClick();
		ClipboardManager clip = (ClipboardManager) match.getSystemService(Context.CLIPBOARD_SERVICE);
		// The copied text lists all nine known players of both teams, highest combat power first,
		// each followed by a comma.
		assertEquals("星辰大海 战力28800,小明同学 战力27889,不服来战 战力26978,月下独酌 战力26067,"
				+ "江湖过客 战力25010,北城少年 战力24245,疾风之刃 战力23334,夜雨听风 战力22423,清风徐来 战力21980,",
				clip.getPrimaryClip().getItemAt(0).getText().toString());
		match.findViewById(R.id.btn_share).performClick();
	}

	@Test
	public void heroTopPlayersPageStaysOpen() throws Exception {
		// The hero key comes from LOLParse for Annie, so the page URL uses the same key the app
		// itself would use.
		String hero = LOLParse.getInstance(main).getPersonByKey("Annie").general.getDuoWankey();
		DuowanZDLActivity.viewActivity(main, "http://lolbox.duowan.com/phone/heroTop10Players.php?hero=" + hero, "", "", "战斗力");
		final DuowanZDLActivity top = Screens.next(main, DuowanZDLActivity.class);
		waitFor(() -> page(top) != null);
		assertTrue(page(top).data.contains("黑暗之女 英雄榜 TOP10"));
		// Unlike the page for an unknown player, this page must stay open after it has loaded.
		assertFalse(top.isFinishing());
	}
}
