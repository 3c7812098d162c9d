/*
 * Drives lol.NewsListActivity, a channel reader built directly under Robolectric. The tests cover
 * opening a channel article, switching channel while a page is still loading, the album channel
 * with its picture viewer and gif dialog, and a cosplay channel defined by a temporary config
 * file. The opened helper waits for a started intent and then takes the screen, and tap clicks a
 * row and runs idle. holdsGif searches a view tree depth first for a GifView. The online.config
 * system property is cleared after every test, so a config file set by one test does not reach
 * readers built in others.
 */
package com.velvono.lol;

import static com.velvono.lol.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import com.ant.liao.GifView;
import com.velvono.common.wallpapers.CustomDialogActivity;
import com.velvono.common.wallpapers.PictureDetail;
import com.velvono.common.wallpapers.WebViewActivity;
import com.velvono.common.wallpapers.WallPapersActivity;
import com.velvono.lol.data.NewsInfo;
import com.velvono.lol.data.WallpaperData;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The old channel reader (lol.NewsListActivity, which nothing on the running app starts), its albums and the picture viewer. */
@RunWith(RobolectricTestRunner.class)
public class PicturesTest extends Screens {

	@ClassRule
	public static final ExternalResource WEB = Screens.web();

	@After
	public void close() {
		System.clearProperty("online.config");
	}

	/** Waits for a started screen and opens it. */
	private static <T extends Activity> T opened(final Activity from, Class<T> type) throws Exception {
		// Waiting with a peek leaves the intent queued for Screens.next.
		waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		return Screens.next(from, type);
	}

	private static void tap(AdapterView<?> list, int position) {
		list.performItemClick(null, position, position);
		Screens.idle();
	}

	private static boolean holdsGif(View v) {
		// Returns true as soon as any view in the tree is a GifView; for a view that is not a
		// ViewGroup, the instanceof test in the loop condition ends the loop at once.
		if (v instanceof GifView) {
			return true;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			if (holdsGif(((ViewGroup) v).getChildAt(i))) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void oldReaderListsAChannelAndOpensItsArticle() throws Exception {
		NewsListActivity reader = Robolectric.buildActivity(NewsListActivity.class).setup().get();
		final ListView list = (ListView) reader.findViewById(R.id.list);
		waitFor(() -> list.getAdapter().getCount() > 2);
		// Positions are offset by the header count, so first is the position of the first data
		// row.
		int first = list.getHeaderViewsCount();
		assertEquals("夏季赛今晚开战", ((NewsInfo) list.getItemAtPosition(first)).getTitle(reader));
		tap(list, first);
		WebViewActivity page = opened(reader, WebViewActivity.class);
		assertTrue(shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data
				.contains("八支队伍今晚起争夺季后赛名额"));
		// a channel picked while the next page is still coming shows that channel alone
		ListView channels = (ListView) reader.findViewById(R.id.list_btns);
		tap(channels, 4);
		// Channel 4 is loaded until the list holds first plus two rows, which gives a known state
		// before more rows are asked for.
		waitFor(() -> list.getCount() == first + 2);
		reader.textMore.performClick();
		// Channel 1 is picked while the request for more of channel 4 is still running; after the
		// sleep, and once textMore is enabled again, the list holds only channel 1's two rows, so
		// the late page was not added.
		channels.performItemClick(null, 1, 1);
		Thread.sleep(1000);
		waitFor(() -> reader.textMore.isEnabled());
		assertEquals(first + 2, list.getCount());
		assertEquals("上单入门攻略", ((NewsInfo) list.getItemAtPosition(first)).getTitle(reader));
	}

	@Test
	public void albumChannelOpensTheAlbumInThePictureViewerWithItsGif() throws Exception {
		NewsListActivity reader = Robolectric.buildActivity(NewsListActivity.class).setup().get();
		ListView channels = (ListView) reader.findViewById(R.id.list_btns);
		tap(channels, 7);
		// the host's network is a mobile one, so the reader asks before it reads pictures
		waitFor(() -> shadowOf(reader).peekNextStartedActivity() != null);
		// Answering the prompt with 继续 lets the album list start.
		Screens.pick(reader, "继续");
		PicList albums = opened(reader, PicList.class);
		final AdapterView<?> grid = (AdapterView<?>) albums.findViewById(R.id.grid_wallpapers);
		waitFor(() -> grid.getAdapter().getCount() > 0);
		tap(grid, 0);
		final PictureDetail picture = opened(albums, PictureDetail.class);
		// image_flag turns GONE once the picture has loaded; btn_view_gif is still hidden on the
		// first picture and must turn visible after btn_right moves to the next one.
		waitFor(() -> picture.findViewById(R.id.image_flag).getVisibility() == View.GONE);
		assertEquals(View.GONE, picture.findViewById(R.id.btn_view_gif).getVisibility());
		picture.findViewById(R.id.btn_right).performClick();
		waitFor(() -> picture.findViewById(R.id.btn_view_gif).getVisibility() == View.VISIBLE);
		picture.findViewById(R.id.btn_view_gif).performClick();
		CustomDialogActivity gif = Screens.next(picture, CustomDialogActivity.class);
		// The gif dialog must hold a GifView somewhere in its window's view tree.
		assertTrue(holdsGif(gif.getWindow().getDecorView()));
		// back on the reader, more rows are asked of the channel that it shows, which has no second page
		ListView list = (ListView) reader.findViewById(R.id.list);
		reader.textMore.performClick();
		// Asking for more fails with this toast, and the first data row stays the same, so a
		// failed page leaves the rows already shown.
		waitFor(() -> "读取数据错误,请检查网络连接.".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("夏季赛今晚开战", ((NewsInfo) list.getItemAtPosition(list.getHeaderViewsCount())).getTitle(reader));
	}

	@Test
	public void cosplayChannelShowsTheBundledPicturesAndOpensOne() throws Exception {
		File config = File.createTempFile("config", ".json");
		// news_config is a string that itself holds JSON, hence the double escaping; it defines a
		// single cosplay channel, 角色.
		Files.write(config.toPath(), "{\"news_config\":\"[{\\\"type\\\":\\\"cosplay\\\",\\\"channel\\\":[\\\"角色@角色\\\"]}]\"}"
				.getBytes(StandardCharsets.UTF_8));
		System.setProperty("online.config", config.getPath());
		NewsListActivity reader = Robolectric.buildActivity(NewsListActivity.class).setup().get();
		tap((ListView) reader.findViewById(R.id.list_btns), 0);
		WallPapersActivity wallpapers = Screens.next(reader, WallPapersActivity.class);
		GridView grid = (GridView) wallpapers.findViewById(R.id.grid_pictures);
		assertEquals(new WallpaperData().mCosplay.length, grid.getAdapter().getCount());
		tap(grid, 1);
		PictureDetail picture = Screens.next(wallpapers, PictureDetail.class);
		// The picture viewer gets the tapped position as the index extra; -1 is only the fallback
		// used when the extra is missing.
		assertEquals(1, picture.getIntent().getIntExtra("index", -1));
	}
}
