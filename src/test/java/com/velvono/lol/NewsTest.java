/*
 * Covers the news tiles on the main screen of PersonSelectActivity and the screens that each tile
 * opens: news channels, the four tabs of the strategy site, the picture site, official notices,
 * weekly half-price goods, new skins, the ad banner, and the saved articles under my strategies.
 * The @Before method builds the main screen and waits until the first tile's item has a name, so
 * every test starts with the tiles filled. Static helpers read a grid's titles from its adapter,
 * tap a row and follow the screen it starts, and read the HTML that a WebViewActivity was given.
 * Paging is checked by scrolling a list to its end and reading its page counter.
 */
package com.velvono.lol;

import static com.velvono.lol.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.ads.banner.BannerView;
import com.velvono.base.ui.MultiNewsListView;
import com.velvono.common.ui.NewsGridView;
import com.velvono.common.ad.ADGDTMgr;

import com.velvono.base.activity.NewsListActivity;
import com.velvono.base.activity.NewsViewPagerActivity;
import com.velvono.base.fragment.MainNewsFragment;
import com.velvono.common.wallpapers.PictureGridActivity;
import com.velvono.common.wallpapers.PictureFragmentActivity;
import com.velvono.common.wallpapers.WebViewActivity;
import com.velvono.ui.LOLAlbumGridView;
import com.velvono.lol.data.WallpaperData;
import com.velvono.ui.LOLNewsListView;

import com.velvono.common.ui.NewsInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The news tiles of the main screen and the screens they open, against the web stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest extends Screens {

	/**
	 * As a class rule, the resource from Screens.web() is set up once for all tests of the class.
	 */
	@ClassRule
	public static final ExternalResource WEB = Screens.web();

	private PersonSelectActivity main;
	private GridView tiles;

	@Before
	public void open() throws Exception {
		main = Robolectric.buildActivity(PersonSelectActivity.class).setup().get();
		tiles = (GridView) main.findViewById(R.id.grid_news_hint);
		// The tiles fill in after setup, so the first tile's mName stays null until its item has
		// come; waiting on it keeps tile lookups by label from running too early.
		waitFor(() -> tile(0).mName != null);
	}

	@After
	public void close() {
	}

	private NewsInfo tile(int i) {
		// Items are read from the adapter rather than from child views, so no layout pass is
		// needed.
		return (NewsInfo) tiles.getAdapter().getItem(i);
	}

	/** Taps the tile whose label is label. */
	private void openTile(String label) {
		for (int i = 0; i < tiles.getAdapter().getCount(); i++) {
			// Tiles are matched on mBtnDes, the tile's label, and not on mName, which holds the
			// item title shown on the tile.
			if (tile(i).mBtnDes.equals(label)) {
				// The click gets a view built by the adapter for that position; idle then lets the
				// started screen be queued before Screens.next looks for it.
				tiles.performItemClick(tiles.getAdapter().getView(i, null, tiles), i, i);
				Screens.idle();
				return;
			}
		}
		// Failing here names the label that was asked for, instead of letting the test go on with
		// no screen started.
		throw new AssertionError("no tile " + label);
	}

	/** The titles that the list shows once its first page has come. */
	static List<String> rows(final GridView list) throws Exception {
		// An empty adapter means the first page has not arrived yet; if it never arrives, waitFor
		// decides the outcome.
		waitFor(() -> list.getAdapter().getCount() > 0);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			names.add(((NewsInfo) list.getAdapter().getItem(i)).mName);
		}
		return names;
	}

	/** Taps row i of the list and returns the web screen it opens. */
	static WebViewActivity page(final Activity screen, GridView list, int i) throws Exception {
		list.performItemClick(null, i, i);
		// Peeking leaves the intent in the queue, so Screens.next can still take it.
		waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
		return Screens.next(screen, WebViewActivity.class);
	}

	/** Taps row i of the list and returns the page the web screen it opens shows. */
	static String article(final Activity screen, GridView list, int i) throws Exception {
		return shown(page(screen, list, i));
	}

	/** The page the web screen shows. */
	static String shown(WebViewActivity web) {
		// Only HTML handed to the WebView through loadDataWithBaseURL is seen here; the data of
		// the last such call is returned.
		return shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void newsChannelsListTheirPagesAndOpenTheArticle() throws Exception {
		openTile("新闻资讯");
		LOLNewsActivity news = Screens.next(main, LOLNewsActivity.class);
		LOLNewsListView list = (LOLNewsListView) news.findViewById(R.id.list_news);
		assertEquals(Arrays.asList("夏季赛今晚开战", "新英雄前瞻"), rows(list));
		assertTrue(article(news, list, 0).contains("八支队伍今晚起争夺季后赛名额"));
		// an article whose page does not come opens no empty page
		list.performItemClick(null, 1, 1);
		waitFor(() -> "解析错误".equals(ShadowToast.getTextOfLatestToast()));
		// A peek that finds nothing shows that the row whose article failed to parse queued no
		// WebViewActivity.
		assertNull(shadowOf(news).peekNextStartedActivity());
		// The same LOLNewsListView is reused for the 头条 channel, so rows is called on list again
		// and then shows that channel's rows.
		Screens.click(news, R.id.contain_bottom_btns, "头\n条");
		assertEquals(Arrays.asList("全明星赛投票开启"), rows(list));
		assertTrue(article(news, list, 0).contains("截止9月10日"));
	}

	@Test
	public void aMissingNextPageEndsTheListAndKeepsTheFirst() throws Exception {
		openTile("新闻资讯");
		final LOLNewsListView list = (LOLNewsListView) Screens.next(main, LOLNewsActivity.class).findViewById(R.id.list_news);
		// Two rows on the first page, so assertEndedAtPage2 scrolls with a visible count and a
		// total count of 2.
		assertEquals(2, rows(list).size());
		assertEndedAtPage2(list, 2);
	}

	/** Scrolls to the end of the list's rows (count of them): page 2 was the last asked for, and added none. */
	static void assertEndedAtPage2(final NewsGridView list, int count) throws Exception {
		// onScroll with first visible 0 and both the visible and total counts equal to count
		// reports the end of the list, which makes the list ask for its next page; for example,
		// count 2 gives onScroll(list, 0, 2, 2).
		list.onScroll(list, 0, count, count);
		// getPage reaches 2 once the next page has been asked for; the sleep and idle give that
		// answer time to come back and be handled.
		waitFor(() -> list.getPage() == 2);
		Thread.sleep(200);
		Screens.idle();
		// A second end-of-list scroll must not ask again: the page stays 2 and the row count is
		// unchanged, so the page that came back empty ended the list.
		list.onScroll(list, 0, count, count);
		assertEquals(2, list.getPage());
		assertEquals(count, list.getAdapter().getCount());
	}

	/** The list of tab i of the strategy site that the 攻略站 tile opens. */
	private GridView strategyTab(int i) {
		// Each call taps the tile again, so each call works on a newly opened strategy site.
		openTile("攻略站");
		LOLNewsViewPagerActivity site = Screens.next(main, LOLNewsViewPagerActivity.class);
		// The idle call lets the fragment in R.id.contain_fragment create its tab views, because
		// getView on tab i must already return a view.
		Screens.idle();
		MainNewsFragment tabs = (MainNewsFragment) site.getSupportFragmentManager().findFragmentById(R.id.contain_fragment);
		return (GridView) tabs.getFragmentFromMap(i).getView().findViewById(R.id.list_strategy);
	}

	@Test
	public void strategySiteShowsFourTabsOfLists() throws Exception {
		List<String> firsts = new ArrayList<String>();
		// Each tab is read from its own newly opened site, and only its first title is kept.
		for (int i = 0; i < 4; i++) {
			firsts.add(rows(strategyTab(i)).get(0));
		}
		assertEquals(Arrays.asList("打野路线全解", "中单对线技巧", "辅助视野攻略", "符文搭配推荐"), firsts);
		// The article check opens yet another site; rows waits until its first tab is filled
		// before the tap.
		GridView first = strategyTab(0);
		rows(first);
		// The grid's context is the activity that hosts it, and that activity's started intent is
		// the one page looks for.
		assertTrue(article((Activity) first.getContext(), first, 0).contains("先红后蓝"));
	}

	/** Taps cell i of the grid and returns the title of the picture pager it opens. */
	static String pictures(final Activity screen, GridView grid, int i) throws Exception {
		grid.performItemClick(null, i, i);
		waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
		PictureFragmentActivity pager = Screens.next(screen, PictureFragmentActivity.class);
		// The pager title has the form position/total followed by the picture's title, as in 1/2
		// 趣图一 for the first of two pictures.
		return ((TextView) pager.findViewById(R.id.txt_title)).getText().toString();
	}

	@Test
	public void picturesShowAlbumsAndTheLocalChannels() throws Exception {
		openTile("图片站");
		LOLPictureActivity site = Screens.next(main, LOLPictureActivity.class);
		LOLAlbumGridView grid = (LOLAlbumGridView) site.findViewById(R.id.grid_pictures);
		assertEquals(Arrays.asList("本周趣图"), rows(grid));
		assertEquals("1/2 趣图一", pictures(site, grid, 0));
		Screens.click(site, R.id.contain_bottom_btns, "角\n色");
		// The 角色 channel is filled locally: its row count equals the length of mCosplay in a new
		// WallpaperData.
		assertEquals(new WallpaperData().mCosplay.length, rows(grid).size());
		// Cell 2 is the third picture, so the title starts with 3/ and the total is the grid's
		// count; these pictures have an empty title, which leaves only a trailing space.
		assertEquals("3/" + grid.getAdapter().getCount() + " ", pictures(site, grid, 2));
	}

	/** The list of a screen built on a NewsListActivity-like fragment (or of page i of its pager). */
	static GridView list(Activity screen, int page) {
		Screens.idle();
		// A screen with a ViewPager keeps each page's grid in a pager child, and the child is
		// chosen by index; a screen without one has its grid somewhere in the window's decor view.
		ViewPager pager = (ViewPager) screen.findViewById(R.id.view_pager);
		return (GridView) (pager == null ? screen.getWindow().getDecorView() : pager.getChildAt(page))
				.findViewById(R.id.list_strategy);
	}

	@Test
	public void officialNoticesListAndOpenTheNotice() throws Exception {
		openTile("官方公告");
		// The notices screen is built from the intent the tile started and kept as an
		// ActivityController, so recreate can be called on it later.
		ActivityController<NewsListActivity> screen = Robolectric
				.buildActivity(NewsListActivity.class, shadowOf(main).getNextStartedActivity()).setup();
		NewsListActivity notices = screen.get();
		assertEquals(Arrays.asList("服务器停机维护公告", "7.17版本更新公告"), rows(list(notices, 0)));
		assertTrue(article(notices, list(notices, 0), 0).contains("凌晨2点至8点"));
		// a recreated screen (turned) lists the notices again
		notices = screen.recreate().get();
		assertEquals(Arrays.asList("服务器停机维护公告", "7.17版本更新公告"), rows(list(notices, 0)));
	}

	@Test
	public void halfPriceShowsBothListsAndTheLargePicture() throws Exception {
		openTile("每周半价");
		NewsViewPagerActivity goods = Screens.next(main, NewsViewPagerActivity.class);
		assertEquals("冰雪女神 艾希", rows(list(goods, 0)).get(0));
		assertEquals("星之守护者 拉克丝", rows(list(goods, 1)).get(0));
		// mDes of a half-price row holds both the old and the new price in one string.
		assertEquals("原价:99 特价:49", ((NewsInfo) list(goods, 0).getAdapter().getItem(0)).mDes);
		list(goods, 0).performItemClick(null, 0, 0);
		// Tapping a row offers choices; picking 查看原画 opens the single picture, titled 1/1 followed
		// by the skin's name.
		Screens.pick(goods, "查看原画");
		PictureFragmentActivity picture = Screens.next(goods, PictureFragmentActivity.class);
		assertEquals("1/1 冰雪女神 艾希", ((TextView) picture.findViewById(R.id.txt_title)).getText().toString());
	}

	@Test
	public void halfPriceGoodsEndAtTheirPageWhenTheNextPageAnswers404() throws Exception {
		openTile("每周半价");
		// On this screen the grid of pager page 0 is a MultiNewsListView, so it has the paging
		// that assertEndedAtPage2 checks.
		final MultiNewsListView list = (MultiNewsListView) list(Screens.next(main, NewsViewPagerActivity.class), 0);
		assertEquals(Arrays.asList("冰雪女神 艾希"), rows(list));
		// The first page holds one row, so the end-of-list scroll uses a count of 1.
		assertEndedAtPage2(list, 1);
	}

	@Test
	public void theNewsScreenShowsABannerThatTheAdServiceAnswersWithNoAd() {
		openTile("新闻资讯");
		ViewGroup slot = (ViewGroup) Screens.next(main, LOLNewsActivity.class).findViewById(R.id.contain_ad);
		// The slot's first child holds its own R.id.contain_ad, and the first child of that inner
		// slot must be the BannerView.
		ViewGroup banner = (ViewGroup) slot.getChildAt(0).findViewById(R.id.contain_ad);
		assertTrue(banner.getChildAt(0) instanceof BannerView);
		Screens.idle();
		// After idle, a log entry under ADGDTMgr.TAG that starts with BannerNoAD shows that the ad
		// request got its no-ad answer.
		assertTrue(ShadowLog.getLogsForTag(ADGDTMgr.TAG).stream().anyMatch(log -> log.msg.startsWith("BannerNoAD")));
	}

	@Test
	public void newSkinsTileOpensTheListedSkins() throws Exception {
		openTile("新品皮肤");
		// The new-skins screen is started later than the tap, so the test waits for its intent
		// before Screens.next.
		waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		GridView grid = (GridView) Screens.next(main, PictureGridActivity.class).findViewById(R.id.grid_pictures);
		assertEquals("海克斯科技 安妮", ((NewsInfo) grid.getItemAtPosition(0)).mName);
		assertEquals("合金装备 蕾欧娜", ((NewsInfo) grid.getItemAtPosition(1)).mName);
	}

	@Test
	public void articlesSavedFromTheNewsAndStrategyScreensAreListedOnceUnderMyStrategies() throws Exception {
		main.findViewById(R.id.btn_my_strategy).performClick();
		// The screen that my strategies starts here is taken with Screens.next before anything is
		// saved, so the next Screens.next finds the news screen.
		Screens.next(main, LOLNewsViewPagerActivity.class);
		openTile("新闻资讯");
		LOLNewsActivity news = Screens.next(main, LOLNewsActivity.class);
		LOLNewsListView list = (LOLNewsListView) news.findViewById(R.id.list_news);
		List<String> shown = new ArrayList<String>();
		// For the 搞笑 and 补丁 channels, the first article is opened, its page is kept in shown, and
		// it is saved with btn_fav.
		for (String channel : new String[] { "搞\n笑", "补\n丁" }) {
			Screens.click(news, R.id.contain_bottom_btns, channel);
			rows(list);
			WebViewActivity web = page(news, list, 0);
			shown.add(shown(web));
			web.findViewById(R.id.btn_fav).performClick();
		}
		// Saved news pages keep their HTML markup, including the image tag.
		assertTrue(shown.get(0).contains("<img src=\"http://qt.qq.com/img/news_1.png\">") && shown.get(0).contains("一位用直播的玩家"));
		assertTrue(shown.get(1).contains("<h3>7.18补丁说明</h3><p>整理"));
		GridView tab = strategyTab(0);
		rows(tab);
		WebViewActivity web = page((Activity) tab.getContext(), tab, 0);
		web.findViewById(R.id.btn_fav).performClick();
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		web.findViewById(R.id.btn_fav).performClick();
		// A second save of the same article is refused with its own toast, so the strategy article
		// is stored only once.
		assertEquals("已经收藏过了", ShadowToast.getTextOfLatestToast());

		main.findViewById(R.id.btn_my_strategy).performClick();
		NewsListActivity saved = Screens.next(main, NewsListActivity.class);
		// My strategies lists the saved articles in the order they were saved, and each saved news
		// article reopens with exactly the page it showed when it was saved.
		assertEquals(Arrays.asList("峡谷趣事一则", "7.18补丁说明", "打野路线全解"), rows(list(saved, 0)));
		assertEquals(shown.get(0), article(saved, list(saved, 0), 0));
		assertEquals(shown.get(1), article(saved, list(saved, 0), 1));
		assertTrue(article(saved, list(saved, 0), 2).contains("先红后蓝"));
	}

	@Test
	public void tilesShowTheNewestItemOfEachSource() {
		List<String> shown = new ArrayList<String>();
		for (int i = 0; i < tiles.getAdapter().getCount(); i++) {
			// mName may hold several parts separated by ';', and only the first part is compared,
			// joined to the tile label with a colon.
			shown.add(tile(i).mBtnDes + ":" + tile(i).mName.split(";")[0]);
		}
		assertEquals(Arrays.asList("新闻资讯:夏季赛今晚开战", "攻略站:打野路线全解", "图片站:本周趣图", "官方公告:服务器停机维护公告",
				"每周半价:周五10:10~周一23:59", "新品皮肤:战场BOSS 吉格斯"), shown);
	}
}
