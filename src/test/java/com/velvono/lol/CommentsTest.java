/*
 * Each test starts from the main screen's compare mode, with grid positions 0 and 1 selected,
 * which starts PersonCompareActivity. From there the tests post to a hero's comment list, send
 * prefixed feedback, share, and go through sign-in. Posting and loading finish off the main
 * thread, so Screens.idle and waitFor are needed before lists and toasts are checked.
 */
package com.velvono.lol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.velvono.lol.Screens.idle;
import static com.velvono.lol.Screens.next;
import static com.velvono.lol.Screens.waitFor;

import android.app.Activity;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.sohu.changyan.CommentApi;
import com.sohu.cyan.android.sdk.entity.Comment;
import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.ui.activities.CommunityMainActivity;
import com.umeng.comm.ui.activities.SettingActivity;
import com.velvono.common.ui.CommentPreView;
import com.velvono.common.umeng.UMengLoginActivity;
import com.velvono.common.umeng.UMengSnsUtil;
import com.velvono.common.utils.ConfigHelper;
import com.velvono.common.wallpapers.UMCommentListActivity;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Comments under a hero, the screenshot share and the sign-in, from the main screen's compare. */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest extends Screens {

	private PersonSelectActivity main;
	private Activity compare;

	@Before
	public void openCompare() throws Exception {
		// Topic ids CommentApi cached in an earlier test name topics of that test's store.
		Field topics = CommentApi.class.getDeclaredField("mTopicKeys");
		// setAccessible lets the test reach the field regardless of its declared access, so the
		// cache can be emptied.
		topics.setAccessible(true);
		((Map<?, ?>) topics.get(null)).clear();
		main = Robolectric.buildActivity(PersonSelectActivity.class).setup().get();
		Screens.click(main, R.id.contain_bottom_btns, "对\n比");
		GridView grid = (GridView) main.findViewById(R.id.grid_persons);
		// Clicks on positions 0 and 1 pick two heroes. idle then lets the compare screen's start
		// be recorded, so next can find it.
		grid.performItemClick(null, 0, 0);
		grid.performItemClick(null, 1, 1);
		idle();
		compare = next(main, PersonCompareActivity.class);
	}

	@Test
	public void aCommentPostedOnAHeroShowsInItsListWithItsTime_anEmptyOneIsRefused() throws Exception {
		CommentPreView bar = CommentPreView.find(compare);
		bar.performClick();
		final UMCommentListActivity list = next(compare, UMCommentListActivity.class);
		assertTrue(((TextView) list.findViewById(R.id.txt_title)).getText().toString().endsWith("经验交流"));
		EditText edit = (EditText) list.findViewById(R.id.edit_comment);
		// Text of spaces only counts as empty and gets the same refusal toast.
		edit.setText("  ");
		list.findViewById(R.id.btn_send).performClick();
		assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

		edit.setText("先出鞋再出帽子");
		list.findViewById(R.id.btn_send).performClick();
		idle();
		final ListView rows = (ListView) list.findViewById(R.id.list_comments);
		waitFor(() -> rows.getAdapter().getCount() > 0);
		// The ListView is measured and laid out by hand so that getChildAt(0) returns a row; an
		// unlaid-out list has no child views.
		rows.measure(0, 0);
		rows.layout(0, 0, 480, 800);
		TextView text = (TextView) rows.getChildAt(0).findViewById(R.id.txt_des);
		assertEquals("先出鞋再出帽子", text.getText().toString());
		String time = ((TextView) rows.getChildAt(0).findViewById(R.id.txt_time)).getText().toString();
		// Only the first ten characters, the yyyy-MM-dd date, are compared, so the check does not
		// depend on the time of day.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), time.substring(0, 10));

		// The bar of the hero now counts the comment.
		bar.show();
		// The count arrives after the bar reloads, so it is polled until it reads 1 rather than
		// read once.
		waitFor(() -> "1".equals(((TextView) bar.findViewById(R.id.cp_count)).getText().toString()));
	}

	@Test
	public void feedbackStartsWithItsPrefix_thePrefixAloneIsRefused() throws Exception {
		// The feedback list opens with the prefix already in the edit box, so sending at once
		// sends the prefix alone, which is refused.
		UMCommentListActivity.viewFeedBack(compare, "曙光女神:");
		UMCommentListActivity list = next(compare, UMCommentListActivity.class);
		list.findViewById(R.id.btn_send).performClick();
		assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
		((EditText) list.findViewById(R.id.edit_comment)).append("数据有误");
		list.findViewById(R.id.btn_send).performClick();
		final ListView rows = (ListView) list.findViewById(R.id.list_comments);
		waitFor(() -> rows.getAdapter().getCount() > 0);
		// Text appended after the prefix is stored with the prefix in front.
		assertEquals("曙光女神:数据有误", ((Comment) rows.getAdapter().getItem(0)).content);
	}

	@Test
	public void theShareButtonSharesAScreenshot() {
		compare.findViewById(R.id.control_share).performClick();
		idle();
		// The share result shows up as a toast built from the configured share text.
		assertEquals("分享: " + ConfigHelper.getShareTxt(compare), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theTalkButtonAsksForSignInFirst_aVisitorOrAPlatformUserIsSignedIn() {
		// With no signed-in user, the talk button leads to the sign-in screen rather than the
		// community.
		CommConfig.getConfig().loginedUser = null;
		main.findViewById(R.id.btn_talk).performClick();
		Activity login = next(main, UMengLoginActivity.class);
		login.findViewById(R.id.visitor_platform_btn).performClick();
		next(login, SettingActivity.class);
		// The visitor button signs in without a platform account, after which needLogin is false.
		assertTrue(!UMengSnsUtil.instance().needLogin());

		// A platform sign-in takes the account the sign-in service gives.
		CommConfig.getConfig().loginedUser = null;
		login = Robolectric.buildActivity(UMengLoginActivity.class).setup().get();
		login.findViewById(R.id.qq_platform_btn).performClick();
		idle();
		next(login, SettingActivity.class);
		assertEquals("本机用户", CommConfig.getConfig().loginedUser.name);

		// Signed in, back on the main screen, the talk button opens the community.
		UMengSnsUtil.init(main);
		// UMengSnsUtil.init is run on the main screen again after the sign-in changed, before its
		// talk button is tapped.
		main.findViewById(R.id.btn_talk).performClick();
		Activity community = next(main, CommunityMainActivity.class);
		assertTrue(Screens.withText(community.getWindow().getDecorView(), "社区") != null);
	}
}
