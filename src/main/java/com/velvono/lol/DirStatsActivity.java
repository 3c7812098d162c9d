/*
 * Shows a Person's header and its stats at levels 1 and 18, each with its rank among all loaded
 * persons. viewThis hands the person over in a static field. onCreate sets the header and calls
 * computeValue, which loads details on a worker thread, builds both stat texts with getStr and
 * posts showStats to the UI thread. getStr sets mLevel and then calls getSort, which recomputes
 * the shared rank fields for that level, so getStr calls must not overlap.
 */
package com.velvono.lol;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.velvono.abs.AbsActivity;
import com.velvono.common.utils.StyleUtil;
import com.velvono.common.utils.Utils;
import com.velvono.lol.data.LOLParse;
import com.velvono.lol.data.Person;

import java.util.Iterator;
import java.util.Vector;

public class DirStatsActivity extends AbsActivity implements View.OnClickListener {

	private static Person mPerson;
	private int mLevel;

	public static void viewThis(Context context, Person person) {
		mPerson = person;
		Intent i = new Intent(context, DirStatsActivity.class);
		context.startActivity(i);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (mPerson == null) {
			finish();
		} else {
			setContentView(R.layout.dir_stats);

			TextView mTextHeader = (TextView) findViewById(R.id.text_header);
			mTextHeader.setText(Html
					.fromHtml(mPerson.general.getDisplayedTags() + "<br>"
							+ mPerson.general.getPriceDisplay()));
			Bitmap bmp = mPerson.getAvatar(mThis);
			Drawable drawable = new BitmapDrawable(bmp);
			int rect = mThis.getResources().getDimensionPixelSize(
					R.dimen.avatar_rect);
			// Bounds are required before setCompoundDrawables; getDimensionPixelSize rounds the
			// dimension to whole pixels.
			drawable.setBounds(new Rect(0, 0, rect, rect));
			mTextHeader.setCompoundDrawables(drawable, null, null, null);
			mTextHeader.setText(Html.fromHtml(mPerson.getFullName() + "<br>"
					+ mPerson.general.getDisplayedTags() + "<br>"
					+ mPerson.general.getDisplayedTire() + "<br>"
					+ mPerson.general.getPriceDisplay()));
			computeValue();
		}
	}

	
	private void computeValue() {
		Utils.ToastShow(mThis, "计算中 请稍等\n提示:点击菜单键分享到微博");
		new Thread() {
			public void run() {

				// Details are loaded for this person and for every listed person first, because
				// getSort reads the stats of each one.
				mPerson.loadDetail(mThis);
				Vector<Person> persons = LOLParse.getInstance(mThis)
						.getPersons();
				Iterator<Person> iter = persons.iterator();
				while (iter.hasNext()) {
					Person person = iter.next();
					person.loadDetail(mThis);
				}
				// Level 1 is built before level 18 on the same thread; each call overwrites mLevel
				// and all rank fields.
				strStatues1 = getStr(1);
				strStatues18 = getStr(18);
				// The two buffers are written on the worker thread and read only in showStats,
				// which runs on the UI thread after both are set.
				runOnUiThread(new Runnable() {
					public void run() {
						showStats();
					}
				});

			}
		}.start();

	}

	StringBuffer strStatues1;
	StringBuffer strStatues18;

	/**
	 * Builds the HTML block for one level, with a row per stat showing its value and rank;
	 * PersonDetailActivity.mLevel is also set so its getStatsTxt can use this level.
	 */
	private StringBuffer getStr(int level) {
		PersonDetailActivity.mLevel = level;
		this.mLevel = level;
		String rangestr = "";
		boolean isright = false;
		// Any exception from getSort leaves isright false, and an empty buffer is returned, so
		// that level shows no rows.
		try {
			getSort();
			isright = true;
		} catch (Exception e1) {
		}
		StringBuffer temp;
		if (isright == false) {
			temp = new StringBuffer();
		} else {
			// A fractional range is shown with '/' in place of the decimal point, so 125.5 becomes
			// "125/5"; a whole range such as 550.0 becomes "550".
			if (mPerson.stats.range - (int) ((mPerson.stats.range)) > 0)
				rangestr = ("" + mPerson.stats.range).replace(".", "/");
			else
				rangestr = "" + (int) (mPerson.stats.range);

			temp = new StringBuffer();
			temp
					.append(StyleUtil.getColorChengFont("Lv " + mLevel, false))
					.append("<br>")
					.append(
							PersonDetailActivity.getStatsTxt("移动速度"
									+ format(indexMoveSpeedSort),
									mPerson.stats.moveSpeed + ""))
					.append("<br>")
					.append(
							PersonDetailActivity.getStatsTxt("攻击距离"
									+ format(indexRangeSort), rangestr))
					.append("<br>")
					.append(
							PersonDetailActivity.getStatsTxt("攻击力　"
									+ format(indexAttackValueSort),
									mPerson.stats.attack)).append("<br>").append(
									PersonDetailActivity.getStatsTxt("攻击速度"
											+ format(	indexAttackSpeedSort),
											mPerson.stats.attackApeed)).append(
									"<br>").append(
									PersonDetailActivity
											.getStatsTxt("护甲　　"
													+ format(indexArmSort),
													mPerson.stats.armor))
							.append("<br>").append(
									PersonDetailActivity
											.getStatsTxt("生命值　"
													+ format(indexHealthSort),
													mPerson.stats.health))
							.append("<br>").append(
									PersonDetailActivity.getStatsTxt("法术抗性"
											+ format(indexMagicResistSort),
											mPerson.stats.magicResist)).append(
									"<br>").append(
							PersonDetailActivity.getStatsTxt("法力值　"
									+ format(indexManaSort),
									mPerson.stats.mana)).append("<br>").append(
									PersonDetailActivity.getStatsTxt(
											"生命回复/5秒" + format(indexHealthRegenSort),
											mPerson.stats.healthRegen)).append(
									"<br>").append(
							PersonDetailActivity.getStatsTxt("法力回复/5秒"
									+ format(indexManaRegenSort),
									mPerson.stats.manaRegen));
		}
		return temp;

	};

	/**
	 * Zero-pads ranks below 10, colours ranks below 20 and passes ranks above 70 through
	 * getTextHtmlFormat. For example, 5 becomes a coloured "05", 45 stays plain "45", and 72 is
	 * wrapped by getTextHtmlFormat.
	 */
	private String format(int index) {
		String indexStr = "";
		if (index < 10)
			indexStr = "0" + index;
		else
			indexStr = String.valueOf(index);
		if (index < 20)
			indexStr = StyleUtil.getColorChengFont(indexStr, false);
		return " 排第" + (index > 70 ? StyleUtil.getTextHtmlFormat(indexStr, 999999, 0) : indexStr);
	}

	/**
	 * Rank fields start at 1 and are reset at the start of each getSort, so rank is one plus the
	 * number of persons with a strictly greater value. Equal values share a rank.
	 */
	int indexMoveSpeedSort = 1;
	int indexRangeSort = 1;
	int indexAttackValueSort = 1;
	int indexAttackSpeedSort = 1;

	int indexArmSort = 1;
	int indexHealthSort = 1;
	int indexMagicResistSort = 1;

	int indexManaSort = 1;
	int indexManaRegenSort = 1;
	int indexHealthRegenSort = 1;

	/**
	 * Compares this person's value for each stat at mLevel with every listed person's value. For
	 * example, if three persons have more armor, indexArmSort ends at 4.
	 */
	private void getSort() {
		indexMoveSpeedSort = 1;
		indexRangeSort = 1;
		indexAttackValueSort = 1;
		indexAttackSpeedSort = 1;
		indexArmSort = 1;
		indexHealthSort = 1;
		indexMagicResistSort = 1;

		indexManaSort = 1;
		indexManaRegenSort = 1;
		indexHealthRegenSort = 1;
		int valuemoveSpeed = mPerson.stats.moveSpeed;
		// Range is compared after truncation to int, so 125.5 and 125 count as equal.
		int valuerange = (int) (mPerson.stats.range);
		float valuestatsattack = mPerson.stats.attack.getValue(mLevel);
		float valuestatsattackApeed = mPerson.stats.attackApeed
				.getValue(mLevel);
		float valuestatsarmor = mPerson.stats.armor.getValue(mLevel);
		float valuestatshealth = mPerson.stats.health.getValue(mLevel);
		float valuestatsmagicResist = mPerson.stats.magicResist.getValue(mLevel);

		float valuestatsmana = mPerson.stats.mana.getValue(mLevel);
		float valuestatsmanaRegen = mPerson.stats.manaRegen.getValue(mLevel);
		float valuestatshealthRegen = mPerson.stats.healthRegen.getValue(mLevel);
		Vector<Person> persons = LOLParse.getInstance(mThis).getPersons();
		int n = persons.size();
		for (int i =0 ; i < n;i++) {
			Person person = persons.get(i);;
			if (person.stats.moveSpeed > valuemoveSpeed)
				indexMoveSpeedSort++;
			if ((int) person.stats.range > valuerange)
				indexRangeSort++;
			if (person.stats.attack.getValue(mLevel) > valuestatsattack)
				indexAttackValueSort++;
			if (person.stats.attackApeed.getValue(mLevel) > valuestatsattackApeed)
				indexAttackSpeedSort++;
			if (person.stats.armor.getValue(mLevel) > valuestatsarmor)
				indexArmSort++;
			if (person.stats.health.getValue(mLevel) > valuestatshealth)
				indexHealthSort++;
			if (person.stats.magicResist.getValue(mLevel) > valuestatsmagicResist)
				indexMagicResistSort++;
			if (person.stats.mana.getValue(mLevel) > valuestatsmana)
				indexManaSort++;
			if (person.stats.manaRegen.getValue(mLevel) > valuestatsmanaRegen)
				indexManaRegenSort++;
			if (person.stats.healthRegen.getValue(mLevel) > valuestatshealthRegen)
				indexHealthRegenSort++;
		}

	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * Joins the level 1 and level 18 blocks with a blank line between them and shows them as HTML.
	 */
	public void showStats() {
		TextView txtStats = (TextView) findViewById(R.id.txt_stats);
		txtStats.setText(Html.fromHtml(strStatues1.toString() + "<br><br>"
				+ strStatues18.toString()));

	}

}
