package com.velvono.lol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.velvono.lol.Screens.idle;
import static com.velvono.lol.Screens.next;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.velvono.common.wallpapers.UMCommentListActivity;
import com.velvono.lol.data.LOLParse;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The quiz from the rank badge of the main screen: levels, a run of questions, the win and its chat room. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest extends Screens {

	private static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	private static String rightAnswer(GuestActivity quiz) throws Exception {
		Field current = GuestActivity.class.getDeclaredField("mCurrentQuestion");
		current.setAccessible(true);
		return ((GuestActivity.Question) current.get(quiz)).getAnswer();
	}

	/** Picks the right answer until the run ends; returns how many questions were asked. */
	private static int answerAll(GuestActivity quiz) throws Exception {
		int asked = 0;
		while (!quiz.isFinishing()) {
			String right = rightAnswer(quiz);
			for (int id : new int[] { R.id.btn_option1, R.id.btn_option2, R.id.btn_option3, R.id.btn_option4 }) {
				Button b = (Button) quiz.findViewById(id);
				if (right.equals(b.getTag())) {
					b.performClick();
					break;
				}
			}
			asked++;
		}
		return asked;
	}

	@Test
	public void theHeroLevelIsWonByAllRightAnswers_thenItsChatRoomOpens() throws Exception {
		PersonSelectActivity main = Robolectric.buildActivity(PersonSelectActivity.class).setup().get();
		main.findViewById(R.id.img_current_pos).performClick();
		GameListActivity levels = next(main, GameListActivity.class);
		ListView list = (ListView) levels.findViewById(R.id.list_skill);
		assertEquals(6, list.getAdapter().getCount());
		list.performItemClick(null, 1, 1);
		assertEquals("请先挑战英勇黄铜 - 物品名", ShadowToast.getTextOfLatestToast());
		row(list, 1).findViewById(R.id.txt_chat).performClick();
		assertEquals("请先挑战不屈白银", ShadowToast.getTextOfLatestToast());

		// The item level asks one question per item icon (img/<id>.item.jpg); its win opens the hero level.
		list.performItemClick(null, 0, 0);
		assertEquals(LOLParse.getInstance(main).getItemsToGame().size(), answerAll(next(levels, GuestActivity.class)));
		list.performItemClick(null, 1, 1);
		GuestActivity quiz = next(levels, GuestActivity.class);
		assertEquals(LOLParse.getInstance(main).getPersons().size(), answerAll(quiz));
		Activity result = next(quiz, ShareWeiboActivity.class);
		assertTrue(((TextView) result.findViewById(R.id.txt_content)).getText().toString().contains("不屈白银聊天室】已解锁"));
		result.findViewById(R.id.btn_share).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("分享: 赶紧召集小伙伴们"));

		// Back on the list, the next level opens, a level beyond it names the next one to win.
		GameListActivity again = Robolectric.buildActivity(GameListActivity.class).setup().get();
		list = (ListView) again.findViewById(R.id.list_skill);
		list.performItemClick(null, 3, 3);
		assertEquals("请先挑战荣耀黄金 - 英雄技能", ShadowToast.getTextOfLatestToast());
		View chat = row(list, 1).findViewById(R.id.txt_chat);
		assertEquals("聊天室\n已解锁", ((TextView) chat).getText().toString());
		chat.performClick();
		next(again, UMCommentListActivity.class);

		// The hot-key level asks about each skill icon (img/<Key>_<P|Q|W|E|R>.ability.jpg) of every hero.
		for (int level = 2; level < 5; level++) {
			GuestActivity.GameData.win(main, GameListActivity.GamesKeys[level]);
		}
		list.performItemClick(null, 5, 5);
		assertEquals(5 * LOLParse.getInstance(main).getPersons().size(), answerAll(next(again, GuestActivity.class)));
	}
}
