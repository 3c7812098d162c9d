/*
 * Robolectric tests of the 视频 tab: its columns, the show to episode to player flow, search, and
 * playback of downloaded videos. The class rule WEB starts the web stub as the JVM's proxy for the
 * whole class, so the video API requests go to the stub. Lists fill on worker threads, so titles
 * waits through Screens.waitFor, which polls the main looper until the grid has cells, before
 * reading each cell's title. open builds the main screen, selects the tab and keeps its
 * VideoGridView for the helpers grid, tap and column.
 */
package com.velvono.lol;

import static com.velvono.lol.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.velvono.video.CachedActivity;
import com.velvono.video.PlayerActivity;
import com.velvono.video.PlayerWebviewActivity;
import com.velvono.video.VideoApplication;
import com.velvono.video.ui.VideoGridView;

import java.io.File;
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
import org.robolectric.shadows.ShadowToast;

/** The 视频 tab: its columns, the video lists of the video API through the web stand-in, and the player. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest extends Screens {

	/**
	 * Static and class-wide: one stub serves every test in this class and is stopped after the
	 * last one.
	 */
	@ClassRule
	public static final ExternalResource WEB = Screens.web();

	private PersonSelectActivity main;
	private VideoGridView videos;

	@Before
	public void open() throws Exception {
		main = Robolectric.buildActivity(PersonSelectActivity.class).setup().get();
		Screens.click(main, R.id.contain_right_btns, "视频");
		videos = (VideoGridView) main.findViewById(R.id.list_select_video);
	}

	@After
	public void close() {
	}

	/**
	 * Returns the first GridView among the VideoGridView's direct children.
	 */
	private GridView grid() {
		for (int i = 0; i < videos.getChildCount(); i++) {
			if (videos.getChildAt(i) instanceof GridView) {
				return (GridView) videos.getChildAt(i);
			}
		}
		throw new AssertionError("no grid");
	}

	/** The titles of the cells once the list has some. */
	private List<String> titles() throws Exception {
		// waitFor idles the looper every 20 ms for up to 500 tries; a list that stays empty fails
		// with a timeout. Cells are then built through getView to read their titles.
		final GridView grid = grid();
		waitFor(() -> grid.getAdapter().getCount() > 0);
		List<String> result = new ArrayList<String>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			View cell = grid.getAdapter().getView(i, null, grid);
			result.add(((TextView) cell.findViewById(R.id.txt_title)).getText().toString());
		}
		return result;
	}

	private void tap(int i) {
		grid().performItemClick(null, i, i);
		Screens.idle();
	}

	private void column(String key) {
		Screens.click(main, R.id.contain_bottom_btns, key);
	}

	@Test
	public void showsThenTheirEpisodesThenThePlayer() throws Exception {
		assertEquals("超神学院", titles().get(0));
		// Tapping a show replaces the grid with its episodes; tapping an episode starts the player
		// with its vid.
		tap(0);
		assertEquals(Arrays.asList("超神学院 第1集"), titles());
		tap(0);
		PlayerActivity player = Screens.next(main, PlayerActivity.class);
		assertEquals("XMTAwMDAwMDAx", player.getIntent().getStringExtra("vid"));
		assertEquals("超神学院 第1集", ((TextView) player.findViewById(R.id.cp_title)).getText().toString());

		// The quality button shows one choice plus cancel; choosing hides the row again.
		player.findViewById(R.id.btn_qulity).performClick();
		ViewGroup qualities = (ViewGroup) player.findViewById(R.id.contain_btns);
		assertEquals("标清", ((TextView) qualities.getChildAt(0)).getText().toString());
		assertEquals("取消", ((TextView) qualities.getChildAt(1)).getText().toString());
		qualities.getChildAt(0).performClick();
		assertEquals(View.GONE, qualities.getVisibility());

		player.findViewById(R.id.cp_btn_shot).performClick();
		// With no captured image on disk, sharing the shot fails with a toast.
		assertEquals("分享失败,图片不存在", ShadowToast.getTextOfLatestToast());

		player.findViewById(R.id.download).performClick();
		Screens.pick(player, "下载该视频");

		// The web view loads the page address built from the same vid.
		player.findViewById(R.id.btn_web_video).performClick();
		PlayerWebviewActivity page = Screens.next(player, PlayerWebviewActivity.class);
		assertEquals("http://v.youku.com/v_show/id_XMTAwMDAwMDAx.html",
				shadowOf((WebView) page.findViewById(R.id.webview_youku)).getLastLoadedUrl());
	}

	@Test
	public void configuredColumnsListTheirVideos() throws Exception {
		column("最\n新");
		assertEquals(Arrays.asList("本周五杀集锦"), titles());
		column("专\n辑");
		assertEquals(Arrays.asList("新手教学"), titles());
		tap(0);
		assertEquals(Arrays.asList("新手教学 补刀"), titles());
	}

	@Test
	public void searchListsTheFoundVideos() throws Exception {
		column("搜\n索");
		// The search column starts empty, so the count is read directly instead of through titles,
		// which would time out.
		assertEquals(0, grid().getAdapter().getCount());
		// The search field is the first child of the column's first child, and the button next to
		// it is its sibling at index 1.
		EditText edit = (EditText) ((ViewGroup) ((ViewGroup) main.findViewById(R.id.contain_video)).getChildAt(0)).getChildAt(0);
		edit.setText("盖伦");
		((ViewGroup) edit.getParent()).getChildAt(1).performClick();
		assertEquals(Arrays.asList("盖伦 上单教学"), titles());
	}

	@Test
	public void cachedVideosPlayFromTheDevice() throws Exception {
		// One folder per vid; only the first holds a file, and the title counts just that one.
		assertEquals(true, new File(VideoApplication.getDownloadPath() + "XMTAwMDAwMDAx").mkdirs());
		assertEquals(true, new File(VideoApplication.getDownloadPath() + "XMTAwMDAwMDAx/1.flv").createNewFile());
		new File(VideoApplication.getDownloadPath() + "XMTAwMDAwMDAy").mkdirs();
		CachedActivity cached = Robolectric.buildActivity(CachedActivity.class).setup().get();
		assertEquals("缓存视频 1", ((TextView) cached.findViewById(R.id.txt_title)).getText().toString());
		ListView list = (ListView) cached.findViewById(R.id.list_videos);
		list.performItemClick(null, 0, 0);
		PlayerActivity player = Screens.next(cached, PlayerActivity.class);
		// A cached entry starts the player with is_local set.
		assertEquals(true, player.getIntent().getBooleanExtra("is_local", false));
	}
}
