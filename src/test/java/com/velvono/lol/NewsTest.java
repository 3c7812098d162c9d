package com.velvono.lol;

import static com.velvono.lol.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.GridView;

import com.velvono.common.ui.NewsInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.web.WebStub;

/** The news tiles of the main screen and the screens they open, against the web stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

	private WebStub web;
	private PersonSelectActivity main;
	private GridView tiles;

	@Before
	public void open() throws Exception {
		web = WebStub.start();
		web.useAsProxy();
		main = Robolectric.buildActivity(PersonSelectActivity.class).setup().get();
		tiles = (GridView) main.findViewById(R.id.grid_news_hint);
		waitFor(() -> tile(0).mName != null);
	}

	@After
	public void close() {
		web.stop();
	}

	private NewsInfo tile(int i) {
		return (NewsInfo) tiles.getAdapter().getItem(i);
	}

	@Test
	public void tilesShowTheNewestItemOfEachSource() {
		List<String> shown = new ArrayList<String>();
		for (int i = 0; i < tiles.getAdapter().getCount(); i++) {
			shown.add(tile(i).mBtnDes + ":" + tile(i).mName.split(";")[0]);
		}
		assertEquals(Arrays.asList("新闻资讯:夏季赛今晚开战", "攻略站:打野路线全解", "图片站:本周趣图", "官方公告:服务器停机维护公告",
				"每周半价:周五10:10~周一23:59", "新品皮肤:战场BOSS 吉格斯"), shown);
	}
}
