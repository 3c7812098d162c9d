/*
 * Robolectric tests of the activities the hero detail page opens, reaching it through
 * HeroDetailTest.open and reading views with its text helpers. Each test builds a fresh main
 * screen with the hero filter reset, taps a control on the detail page and fetches the launched
 * activity with Screens.next. Screens that load from the web, such as the stat ranking, the sound
 * list and the liked-skin wall, are polled with waitFor. The like tests count toasts because the
 * outcome of each like shows as a toast the test waits for.
 */
package com.velvono.lol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.velvono.lol.HeroDetailTest.open;
import static com.velvono.lol.HeroDetailTest.text;
import static com.velvono.lol.Screens.idle;
import static com.velvono.lol.Screens.waitFor;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.velvono.common.ui.NewsInfo;
import com.velvono.common.utils.BitmapToolkit;
import com.velvono.common.wallpapers.DocViewActivity;
import com.velvono.common.wallpapers.PictureFragmentActivity;
import com.velvono.common.wallpapers.PictureGridActivity;
import com.velvono.lol.data.LOLParse;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The screens the hero detail page opens: ranking, sounds, relations, origins, skins and voice lines. */
@RunWith(RobolectricTestRunner.class)
public class HeroScreensTest extends Screens {

	/**
	 * Applied once around all tests of the class; what it provides is decided by Screens.web().
	 */
	@ClassRule
	public static final ExternalResource WEB = Screens.web();

	private PersonSelectActivity main;

	@Before
	public void openMain() {
		// Reset so the grid lists every hero that open() may look for.
		LOLParse.getInstance(RuntimeEnvironment.getApplication()).setPersonFiter("全部");
		main = Robolectric.buildActivity(PersonSelectActivity.class).setup().get();
	}

	/**
	 * Idles after the click so its posted changes and started activities are in place for the next
	 * line.
	 */
	private static void tap(Activity screen, int id) {
		screen.findViewById(id).performClick();
		idle();
	}

	@Test
	public void statRankingShowsBothLevelsWithRanks() throws Exception {
		PersonDetailActivity detail = open(main, "Annie");
		tap(detail, R.id.btn_paihang);
		final Activity stats = Screens.next(detail, DirStatsActivity.class);
		// The ranking loads asynchronously; the Lv 18 part is waited for, then the Lv 1 part and
		// the "排第" rank text are checked.
		waitFor(() -> text(stats, R.id.txt_stats).contains("Lv 18"));
		String shown = text(stats, R.id.txt_stats);
		assertTrue(shown, shown.contains("Lv 1") && shown.contains("排第"));
		assertTrue(text(stats, R.id.text_header).contains("黑暗之女"));
	}

	@Test
	public void voiceLinesShowTheHerosBlockOfTheWordFile() {
		PersonDetailActivity detail = open(main, "Annie");
		tap(detail, R.id.btn_play_word);
		Activity doc = Screens.next(detail, DocViewActivity.class);
		String words = text(doc, R.id.txt_content);
		// Only this hero's block of the voice-line file is shown, so the text ends with the
		// block's last two lines.
		assertTrue(words, words.endsWith("你们要和我一起玩吗?\n小熊,我们走!"));
		assertEquals("黑暗之女 安妮", text(doc, R.id.txt_title));
	}

	@Test
	public void skinGalleryListsTheHerosSkins() {
		PersonDetailActivity detail = open(main, "Annie");
		tap(detail, R.id.txt_view_skin);
		Activity gallery = Screens.next(detail, PictureGridActivity.class);
		GridView grid = (GridView) gallery.findViewById(R.id.grid_pictures);
		// Annie's gallery is expected to hold three skins.
		assertEquals(3, grid.getCount());
		// The first row is built straight from the adapter with no recycled view, to read its
		// title.
		assertEquals("星夜 安妮", text(grid.getAdapter().getView(0, null, grid), R.id.txt_title));
		// Tapping a skin opens the full-size picture viewer.
		grid.performItemClick(null, 1, 1);
		idle();
		Screens.next(gallery, PictureFragmentActivity.class);
	}

	@Test
	public void soundListComesFromTheWebPlaysAndSetsARingtone() throws Exception {
		PersonDetailActivity detail = open(main, "Annie");
		tap(detail, R.id.btn_sound);
		MusicPlayActivity music = Screens.next(detail, MusicPlayActivity.class);
		final ListView list = (ListView) music.findViewById(R.id.list_music);
		// The list gets its adapter only after the web answers, so both the adapter and its four
		// rows are waited for.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
		final View row = list.getAdapter().getView(0, null, list);
		assertEquals("Annie_move1.wav", text(row, R.id.label));
		// Registers the sound's local path with ShadowMediaPlayer, 500 ms long with no preparation
		// delay; the shadow player rejects data sources it has no info for.
		String path = BitmapToolkit.DIR_MUSIC + "Annie_move1.wav";
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(500, 0));
		row.findViewById(R.id.label).performClick();
		// While playing, the row's label reads "播放中" instead of the file name.
		waitFor(() -> "播放中".equals(text(row, R.id.label)));
		// once downloaded, the row's more button offers the tones
		list.getAdapter().getView(0, null, list).findViewById(R.id.sound).performClick();
		idle();
		// Picks the ringtone entry and expects the "设置成功" toast.
		Screens.pick(music, "设成来电提示音");
		assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void relationsAndOriginsListTheirHeroes() {
		PersonDetailActivity detail = open(main, "Garen");
		ViewGroup relation = (ViewGroup) detail.findViewById(R.id.contian_relation);
		// Child 0 is the header that opens RelationsActivity; child 1 holds two hero avatars.
		assertEquals("羁绊:查看更多", text(relation.getChildAt(0)));
		assertEquals(2, ((ViewGroup) relation.getChildAt(1)).getChildCount());
		relation.getChildAt(0).performClick();
		idle();
		Activity relations = Screens.next(detail, RelationsActivity.class);
		// two relations: a row of avatars and a text each
		assertEquals(4, ((ViewGroup) relations.findViewById(R.id.contian_country)).getChildCount());
		// The origin button names the hero's region and opens CountrysActivity.
		assertEquals("来自:德玛西亚", text(detail, R.id.btn_comefrom));
		tap(detail, R.id.btn_comefrom);
		Activity countries = Screens.next(detail, CountrysActivity.class);
		ViewGroup list = (ViewGroup) countries.findViewById(R.id.contian_country);
		assertEquals("德玛西亚", text(list.getChildAt(0)));
		// Avatars are tagged with their Person object, so Garen's avatar is found by that tag in
		// the region's second row.
		list.getChildAt(1).findViewWithTag(LOLParse.getInstance(detail).getPersonByKey("Garen")).performClick();
		idle();
		// Tapping the avatar opens a new detail page for Garen.
		Activity garen = Screens.next(countries, PersonDetailActivity.class);
		assertEquals("德玛西亚之力 盖伦", text(garen, R.id.text_name));
		((ViewGroup) garen.findViewById(R.id.contain_xs)).getChildAt(1).performClick();
		// The second child of contain_xs opens the detail page of another hero, checked by name.
		idle();
		assertEquals("曙光女神 蕾欧娜", text(Screens.next(garen, PersonDetailActivity.class), R.id.text_name));
	}

	/** Likes the skin at index in the hero's gallery, through the picture viewer's like button. */
	private PictureFragmentActivity likeSkin(String hero, int index, final int toasts) throws Exception {
		// toasts is the expected total number of toasts shown so far in the test, since
		// ShadowToast counts every toast of the test.
		PersonDetailActivity detail = open(main, hero);
		tap(detail, R.id.txt_view_skin);
		Activity gallery = Screens.next(detail, PictureGridActivity.class);
		((GridView) gallery.findViewById(R.id.grid_pictures)).performItemClick(null, index, index);
		idle();
		PictureFragmentActivity viewer = Screens.next(gallery, PictureFragmentActivity.class);
		// Before the like, the viewer's button reads "喜欢".
		assertEquals("喜欢", text(viewer, R.id.cp_btn_shot));
		tap(viewer, R.id.cp_btn_shot);
		waitFor(() -> ShadowToast.shownToastCount() == toasts);
		return viewer;
	}

	@Test
	public void likedSkinsStandOnTheWallOnceEachAndOpenTheirHerosSkins() throws Exception {
		// Annie's skin at index 1 is liked first, then Garen's at index 0, giving toast counts 1
		// and 2.
		likeSkin("Annie", 1, 1);
		PictureFragmentActivity viewer = likeSkin("Garen", 0, 2);
		// Liking the same skin again adds a third toast, "已经喜欢过了", rather than a second entry.
		tap(viewer, R.id.cp_btn_shot);
		waitFor(() -> ShadowToast.shownToastCount() == 3);
		assertEquals("已经喜欢过了", ShadowToast.getTextOfLatestToast());

		tap(main, R.id.btn_like_skins);
		Activity wall = Screens.next(main, LikeSkinsActivity.class);
		final GridView grid = (GridView) wall.findViewById(R.id.list_view);
		// The wall holds one entry per liked skin, two here.
		waitFor(() -> grid.getCount() == 2);
		// Garen's skin, liked last, comes first.
		assertEquals("钢铁卫士 盖伦", ((NewsInfo) grid.getItemAtPosition(0)).mName);
		// The time label of the first entry is filled, not "null".
		assertTrue(!text(grid.getAdapter().getView(0, null, grid), com.velvono.common.R.id.txt_time).contains("null"));
		// Expected gallery sizes by wall position: Garen's one skin, then Annie's three.
		int[] heroSkins = { 1, 3 };
		for (int i = 0; i < 2; i++) {
			grid.performItemClick(null, i, i);
			idle();
			Activity skins = Screens.next(wall, PictureGridActivity.class);
			assertEquals(heroSkins[i], ((GridView) skins.findViewById(R.id.grid_pictures)).getCount());
		}
	}
}
