/*
 * Shows two heroes side by side for comparison, each half filled by a ViewProfile, with two text
 * panels listing stat differences of the first hero minus the second. The heroes arrive through
 * static fields set by viewActivity rather than through the intent, so onCreate closes the screen
 * when either is missing. One static level from 1 to 18 is shared by both profiles and the
 * difference panels. The level buttons and the plus and minus controls change it, then each
 * profile redraws its own stats and showStatsCompare redraws the differences at the same level.
 */
package com.velvono.lol;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvono.abs.AbsActivity;
import com.velvono.common.ui.CommentPreView;
import com.velvono.common.ui.GrowView;
import com.velvono.common.umeng.UMengShareUtil;
import com.velvono.common.utils.StyleUtil;
import com.velvono.common.utils.Utils;
import com.velvono.lol.data.Person;
import com.velvono.lol.data.Stats;

import org.json.JSONArray;

public class PersonCompareActivity extends AbsActivity implements View.OnClickListener {
	public static final String TAG = "PersonDetailActivity";
	/**
	 * Set only by viewActivity and read in onCreate; nothing in this class clears them after the
	 * screen closes.
	 */
	private static Person mPerson1, mPerson2;
	/**
	 * Current hero level shared by both profiles and the comparison; showStats keeps it in 1..18
	 * by wrapping.
	 */
	private static int mLevel = 1;
	ViewProfile p1, p2;
	TextView textStats1, textStats2;

	/**
	 * Stores both heroes in the static fields before starting the activity so onCreate can read
	 * them; no extras are put on the intent.
	 */
	public static void viewActivity(Context context, Person p1, Person p2) {
		mPerson1 = p1;
		mPerson2 = p2;
		Intent intent = new Intent(context, PersonCompareActivity.class);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Each new comparison starts at level 1, because the static level keeps its value from any
		// earlier comparison.
		mLevel = 1;
		// Without both heroes nothing can be drawn, so the activity finishes before inflating its
		// layout.
		if (mPerson1 == null || mPerson2 == null) {
			finish();
			return;
		}

		setContentView(R.layout.compare_activity);
		p1 = new ViewProfile(mPerson1, findViewById(R.id.person_1));
		p2 = new ViewProfile(mPerson2, findViewById(R.id.person_2));
		// loadDetail runs for both heroes before initView, which later reads mPerson.detail for
		// the grow chart.
		mPerson1.loadDetail(mThis);
		mPerson2.loadDetail(mThis);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		findViewById(R.id.control_lev_1).setOnClickListener(this);
		findViewById(R.id.control_lev_18).setOnClickListener(this);
		findViewById(R.id.control_reduce).setOnClickListener(this);
		findViewById(R.id.control_share).setOnClickListener(this);
		findViewById(R.id.control_plus).setOnClickListener(this);

		// Both panels must be found before showStatsCompare runs, since it writes to both.
		textStats1 = (TextView) findViewById(R.id.txt_stats_1);
		textStats2 = (TextView) findViewById(R.id.txt_stats_2);

		p1.initView();
		p2.initView();
		showStatsCompare();
		needAd = false;
	}

	/**
	 * Formats an integer difference as "name : value" inside a font tag: the #3f9c11 tag for zero
	 * or positive values, StyleUtil.HtmlFontPreCheng for negative ones, and the word 相等 in place
	 * of a zero. For example, a move speed difference of 10 gives "移动速度 : <font
	 * color="#3f9c11">10</font>".
	 */
	public static String getStatsTxt(String name, int value) {
		String pre = "#", end = "</font>";
		StringBuffer resultBuff = new StringBuffer();
		float value2 = value;
		// pre starts as "#", so the replace simply yields the chosen opening tag.
		pre = pre.replace("#", (value2 >= 0 ? "<font color=\"#3f9c11\">" : StyleUtil.HtmlFontPreCheng));
		return resultBuff.append(name).append(" : ").append(pre).append((value == 0 ? "相等" : value)).append(end)
				.toString();
	}

	/**
	 * Compares one stat of two heroes at the current static level. The difference, first minus
	 * second, is passed through Utils.floatFormat with 2 and then shown like the int overload:
	 * coloured by sign, with 相等 for an exact zero. For example, 60.5 against 58.25 gives 2.25 in
	 * the #3f9c11 tag, while 58.25 against 60.5 gives -2.25 with the other prefix.
	 */
	public static String getStatsTxt(String name, Stats.StatsData st, Stats.StatsData st2) {
		String pre = "#", end = "</font>";
		StringBuffer resultBuff = new StringBuffer();
		float value2 = Utils.floatFormat(st.getValue(mLevel) - st2.getValue(mLevel), 2);
		pre = pre.replace("#", (value2 >= 0 ? "<font color=\"#3f9c11\">" : StyleUtil.HtmlFontPreCheng));
		return resultBuff.append(name).append(" : ").append(pre).append((value2 == 0 ? "相等" : value2)).append(end)
				.toString();
	}

	/**
	 * Every figure is the first hero minus the second, so a positive number means the first hero
	 * is higher.
	 */
	public void showStatsCompare() {
		StringBuffer strStatues1 = new StringBuffer();
		// Move speed and range are plain differences that do not depend on level; range is cast to
		// int after subtracting, so 175.5 minus 125 shows as 50.
		int speed = mPerson1.stats.moveSpeed - mPerson2.stats.moveSpeed, range = (int) (mPerson1.stats.range - mPerson2.stats.range);
		strStatues1.append(StyleUtil.bold(mPerson1.mName + StyleUtil.chengNormal(" PK ") + mPerson2.mName))
				.append(StyleUtil.cheng("<br>LV" + mLevel + " 属性对比结果如下")).append("<br>")
				.append(getStatsTxt("移动速度", speed)).append("<br>").append(getStatsTxt("攻击距离", range))
				.append("<br>").append(getStatsTxt("攻击力　", mPerson1.stats.attack, mPerson2.stats.attack))
				.append("<br>").append(getStatsTxt("攻击速度", mPerson1.stats.attackApeed, mPerson2.stats.attackApeed))
				.append("<br>").append(getStatsTxt("护甲　　", mPerson1.stats.armor, mPerson2.stats.armor));

		// The second panel starts with two line breaks, then lists the remaining five stats.
		StringBuffer strStatues2 = new StringBuffer();
		strStatues2.append("<br>").append("<br>")
				.append(getStatsTxt("生命值　", mPerson1.stats.health, mPerson2.stats.health)).append("<br>")
				.append(getStatsTxt("法术抗性", mPerson1.stats.magicResist, mPerson2.stats.magicResist)).append("<br>")
				.append(getStatsTxt("法力值　", mPerson1.stats.mana, mPerson2.stats.mana)).append("<br>")
				.append(getStatsTxt("生命回复/5秒", mPerson1.stats.healthRegen, mPerson2.stats.healthRegen)).append("<br>")
				.append(getStatsTxt("法力回复/5秒", mPerson1.stats.manaRegen, mPerson2.stats.manaRegen));

		// Both panels are HTML strings, so they go through Html.fromHtml for the font tags and
		// line breaks.
		textStats1.setText(Html.fromHtml(strStatues1.toString()));
		textStats2.setText(Html.fromHtml(strStatues2.toString()));
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// The fixed level buttons set the shared level directly, and showStats(0) only redraws
		// each profile at that level.
		if (id == R.id.control_lev_1) {
			mLevel = 1;
			p1.showStats(0);
			p2.showStats(0);
			showStatsCompare();
		} else if (id == R.id.control_lev_18) {
			mLevel = 18;
			p1.showStats(0);
			p2.showStats(0);
			showStatsCompare();
		} else if (id == R.id.control_reduce) {
			p1.showStats(-1);
			p2.showStats(0);
			showStatsCompare();
		} else if (id == R.id.control_share) {
			// Sharing goes through UMengShareUtil with the activity and leaves the level
			// unchanged.
			UMengShareUtil.tackScreenAndShare(mThis);
		} else if (id == R.id.control_plus) {
			// Stepping up from 18 wraps back to 1.
			p1.showStats(1);
			p2.showStats(0);
			showStatsCompare();
		}

	}

	/**
	 * Binds one hero to one half of the compare layout. initView fills the static parts once, and
	 * showStats redraws the stat list whenever the shared level changes. mStat is assigned inside
	 * initView, so initView must run before any outside call to showStats.
	 */
	public class ViewProfile {
		public Person mPerson;
		public View mView;
		public TextView mStat;

		public ViewProfile(Person p, View view) {
			mPerson = p;
			mView = view;
		}

		/**
		 * Hides the favourite button and the parents of the level and log buttons. It then fills
		 * the name, relation list, hero relations, origin, header, tips, grow chart and background
		 * text, and ends with the first stat redraw.
		 */
		public void initView() {
			TextView btnPlus = (TextView) mView.findViewById(R.id.btn_plus),
					btnReduce = (TextView) mView.findViewById(R.id.btn_reduce);
			ImageView btnFav = (ImageView) mView.findViewById(R.id.btn_fav);
			btnFav.setVisibility(View.GONE);
			TextView btnComeFrom = (TextView) mView.findViewById(R.id.btn_comefrom);
			ViewGroup containRelation = (ViewGroup) mView.findViewById(R.id.contian_relation),
					containXS = (ViewGroup) mView.findViewById(R.id.contain_xs),
					containXK = (ViewGroup) mView.findViewById(R.id.contain_xk);

			GrowView mGrowView = (GrowView) mView.findViewById(R.id.grow_view);
			TextView mTextDes = (TextView) mView.findViewById(R.id.text_des),
					mTextLog = (TextView) mView.findViewById(R.id.txt_log), mTextHeader = (TextView) mView
							.findViewById(R.id.text_header), mTextHeaderTags = (TextView) mView
							.findViewById(R.id.text_header_tags);
			ImageView mImageHeader = (ImageView) mView.findViewById(R.id.img_avatar);
			TextView txtStats = (TextView) mView.findViewById(R.id.txt_stats);

			Utils.setParentVisibility(mView.findViewById(R.id.btn_lev_1), View.GONE);
			TextView mBtnLog = (TextView) mView.findViewById(R.id.btn_log);
			Utils.setParentVisibility(mBtnLog, View.GONE);
			TextView txtName = (TextView) mView.findViewById(R.id.text_name);
			txtName.setText(mPerson.getFullName());
			// Clearing first keeps a repeated initView from stacking relation rows; showmore true
			// makes infalteRelative add a link to the full relations screen.
			containRelation.removeAllViews();
			RelationsActivity.infalteRelative(mPerson.general.key, mThis, containRelation, true);

			{
				// Both relation containers are shown only when the hero has a relation list.
				int visible = mPerson.heroRelaions != null ? View.VISIBLE : View.GONE;
				containXS.setVisibility(visible);
				containXK.setVisibility(visible);
				if (mPerson.heroRelaions != null) {
					int n = mPerson.heroRelaions.size();
					for (int i = 0; i < n; i++) {
						Person.HeroRelation hr = mPerson.heroRelaions.get(i);
						View contain;
						// The first two relations go into containXS and the rest into containXK,
						// each at child index plus one, so child 0 is left as it is. With four
						// relations, i = 0 and 1 fill containXS children 1 and 2, and i = 2 and 3
						// fill containXK children 1 and 2.
						if (i < 2) {
							contain = containXS.getChildAt(i + 1);
							TextView tv = (TextView) contain.findViewById(R.id.label);
							ImageView icon = (ImageView) contain.findViewById(R.id.icon);
							tv.setText(Html.fromHtml(hr.des));
							icon.setImageBitmap(hr.getBmp(mThis));
						} else {
							contain = containXK.getChildAt(i - 2 + 1);
							TextView tv = (TextView) contain.findViewById(R.id.label);
							ImageView icon = (ImageView) contain.findViewById(R.id.icon);
							tv.setText(Html.fromHtml(hr.des));
							icon.setImageBitmap(hr.getBmp(mThis));
						}
						// The index is stored as the tag so the click handler can find its
						// relation again; a relation without a hero does nothing when tapped.
						contain.setTag(i);
						contain.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								Person.HeroRelation hr = mPerson.heroRelaions.get((Integer) v.getTag());
								if (hr != null && hr.p != null) {
									PersonDetailActivity.viewActivity(mThis, hr.p);
								}
							}
						});
					}
				}
			}

			btnComeFrom.setText("来自:" + mPerson.general.country);
			((View) mTextHeader.getParent()).setPadding(0, 0, 0, 0);
			btnFav.setImageResource(mPerson.isTag(mThis, "tag:") ? R.drawable.icon_fav : R.drawable.icon_unfav);
			mImageHeader.setImageBitmap(mPerson.getAvatar(mThis));
			mTextHeader.setText(Html.fromHtml(mPerson.general.getPriceDisplay()));
			mTextHeaderTags.setText(Html.fromHtml(StyleUtil.getColorChengFont(mPerson.general.getDisplayedTags(), false)));
			// mStat has to be assigned before showStats runs, since showStats writes to it.
			mStat = txtStats;
			showStats(0);
			{
				TextView txtTips = (TextView) mView.findViewById(R.id.txt_tips);
				CommentPreView.find(mThis).init(mPerson.general.key, mPerson.getFullName() + " 经验交流").show();
				if (mPerson.tips != null) {
					// Tips are reshaped for HTML: full-width colons become ASCII, every colon is
					// followed by a line break, and each 对抗 gets a break before it, so "A：B"
					// becomes "A:<br>B".
					String strAs = mPerson.tips.replace("：", ":").replace(":", ":<br>");
					strAs = strAs.replace("对抗", "<br>对抗");
					strAs = StyleUtil.formatNumber(strAs);
					// A failure while rendering the tips is logged, and the tips view keeps its
					// prior text.
					try {
						txtTips.setText(Html.fromHtml(strAs));
					} catch (Exception e) {
						Log.i(TAG, "txtTips.setText" + e.toString());
						e.printStackTrace();
					}
				}
			}
			{
				// Each of the four entries carries a label, a value placeholder and two image-id
				// placeholders.
				String grow = "[{\"name\":\"攻击\",\"value\":\"attack\",\"image_id\":\"1@\",\"image_id_disable\":\"1&\"},"
						+ "{\"name\":\"防御\",\"value\":\"defend\",\"image_id\":\"2@\",\"image_id_disable\":\"2&\"},"
						+ "{\"name\":\"技能\",\"value\":\"ability\",\"image_id\":\"3@\",\"image_id_disable\":\"3&\"},"
						+ "{\"name\":\"难度\",\"value\":\"difficult\",\"image_id\":\"4@\",\"image_id_disable\":\"4&\"}]";
				// placeholders are replaced with the hero's values and drawable resource ids
				grow = grow.replace("attack", mPerson.detail.attack + "").replace("defend", mPerson.detail.defense + "")
						.replace("ability", mPerson.detail.magic + "").replace("difficult", mPerson.detail.difficulty + "")
						.replace("1@", String.valueOf(R.drawable.icon_attack))
						.replace("2@", String.valueOf(R.drawable.icon_defend))
						.replace("3@", String.valueOf(R.drawable.icon_ability))
						.replace("4@", String.valueOf(R.drawable.icon_difficult))
						.replace("1&", String.valueOf(R.drawable.icon_attack_disable))
						.replace("2&", String.valueOf(R.drawable.icon_defend_disable))
						.replace("3&", String.valueOf(R.drawable.icon_ability_disable))
						.replace("4&", String.valueOf(R.drawable.icon_difficult_disable));

				// The filled array is handed to the grow view, with grow_item as the layout for
				// each entry.
				try {
					mGrowView.initView(new JSONArray(grow), R.layout.grow_item);
				} catch (Exception e) {

				}
			}

			{
				// The background text gets a coloured title line, and the log view is hidden.
				mTextDes.setText(Html.fromHtml(StyleUtil.getColorFont("背景介绍", false) + "<br>" + mPerson.getDes()));
				Utils.setGone(mTextLog, true);
			}
		}

		/**
		 * Adds value to the shared level and wraps it: below 1 goes to 18 and above 18 goes to 1,
		 * so 1 with -1 gives 18 and 18 with +1 gives 1, while 0 only redraws. The list is then
		 * built through PersonDetailActivity.getStatsTxt, and that call passes no level.
		 */
		public void showStats(int value) {
			mLevel += value;
			if (mLevel <= 0) {
				mLevel = 18;
			}
			if (mLevel > 18) {
				mLevel = 1;
			}
			StringBuffer strStatues = new StringBuffer();
			strStatues.append(StyleUtil.getColorChengFont(mPerson.general.key + " Lv" + mLevel, false)).append("<br>")
					.append(PersonDetailActivity.getStatsTxt("移动速度", "" + mPerson.stats.moveSpeed)).append("<br>")
					.append(PersonDetailActivity.getStatsTxt("攻击距离", mPerson.stats.rangeTxt)).append("<br>")
					.append(PersonDetailActivity.getStatsTxt("攻击力　", mPerson.stats.attack)).append("<br>")
					.append(PersonDetailActivity.getStatsTxt("攻击速度", mPerson.stats.attackApeed)).append("<br>")
					.append(PersonDetailActivity.getStatsTxt("护甲　　", mPerson.stats.armor)).append("<br>")
					.append(PersonDetailActivity.getStatsTxt("生命值　", mPerson.stats.health)).append("<br>")
					.append(PersonDetailActivity.getStatsTxt("法术抗性", mPerson.stats.magicResist)).append("<br>")
					.append(PersonDetailActivity.getStatsTxt("法力值　", mPerson.stats.mana)).append("<br>")
					.append(PersonDetailActivity.getStatsTxt("生命回复/5秒", mPerson.stats.healthRegen)).append("<br>")
					.append(PersonDetailActivity.getStatsTxt("法力回复/5秒", mPerson.stats.manaRegen));
			mStat.setText(Html.fromHtml(strStatues.toString()));
		}
	}
}
