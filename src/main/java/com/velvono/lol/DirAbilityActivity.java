/*
 * Shows a skill-point guide for the Person handed to viewThis. viewThis stores the person in a
 * static field and starts the activity. onCreate closes at once if no person was set; otherwise it
 * inflates the layout and calls init. init fills a header from one ability, then three rows, each
 * built from six entries of levelPoints and one entry of levelPointsDes.
 */
package com.velvono.lol;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvono.abs.AbsActivity;
import com.velvono.common.utils.StyleUtil;
import com.velvono.lol.data.Ability;
import com.velvono.lol.data.Item;
import com.velvono.lol.data.Person;

public class DirAbilityActivity extends AbsActivity implements View.OnClickListener {

	/**
	 * Static so that viewThis can set it before startActivity and the new instance can read it in
	 * onCreate; the value stays after the activity ends.
	 */
	private static Person mPerson;
	private TextView level1,level2,level3;

	/**
	 * 人物对象
	 * 
	 * @param person
	 * @param context
	 */
	public static void viewThis(Context context, Person person) {
		mPerson = person;
		Intent i = new Intent(context, DirAbilityActivity.class);
		context.startActivity(i);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (mPerson == null) {
			finish();
		} else {
			setContentView(R.layout.dir_ability);

			init();
		}
	}

	@Override
	public void onClick(View v) {

	}

	private ViewGroup  contian_level1,contian_level2,contian_level3;
	private void init() {
		// When levelPoints is null nothing is filled in and the layout stays as inflated.
		// Otherwise levelPoints needs at least 18 entries, getAbilityes at least 5 and
		// levelPointsDes at least 3, or the subList and get calls throw.
		if(mPerson.levelPoints!=null){
		TextView txtAbilityTitle = (TextView) findViewById(R.id.txt_dir_title);
		txtAbilityTitle.setText(mPerson.getFullName()+ " 技能加点指导");
		// getDimension returns pixels as a float, truncated here to an int.
		int rect = (int) getResources().getDimension(R.dimen.item_rect);
		Ability ab = mPerson.getAbilityes().get(4);

		Drawable drawable = new BitmapDrawable(ab.getAvatar(mThis));
		// setCompoundDrawables uses the drawable's existing bounds, so they must be set first or
		// the icon is not sized.
		drawable.setBounds(0, 0, rect, rect);

		TextView txtTitle = (TextView) findViewById(R.id.text_head);
		TextView txtDes = (TextView) findViewById(R.id.text_des);
		txtTitle.setText(ab.getHeadText(mThis));
		txtTitle.setCompoundDrawables(null, null, drawable, null);
		String dt =ab.getDisplayText();
		// The description view is hidden when the display text is empty; dt must not be null.
		if(dt.length() == 0){
			txtDes.setVisibility(View.GONE);
		}else{
			txtDes.setVisibility(View.VISIBLE);
			txtDes.setText(Html.fromHtml(dt));
		}
		
		 // Each level_point include repeats the same child ids, so they are looked up inside their
		 // own parent to reach the right row.
		 level1 = (TextView) findViewById(R.id.level_point1).findViewById(R.id.txt_des);
		 level2 = (TextView) findViewById(R.id.level_point2).findViewById(R.id.txt_des);
		 level3 = (TextView) findViewById(R.id.level_point3).findViewById(R.id.txt_des);
		 contian_level1 = (ViewGroup) findViewById(R.id.level_point1).findViewById(R.id.contains);
		 contian_level2 = (ViewGroup) findViewById(R.id.level_point2).findViewById(R.id.contains);
		 contian_level3 = (ViewGroup) findViewById(R.id.level_point3).findViewById(R.id.contains);
		 
		 // The ranges 0-6, 6-12 and 12-18 give the points for levels 1-6, 7-12 and 13-18, matching
		 // the labels set below.
		 Item.addAbilitys(contian_level1,mPerson.getAbilityes(),mPerson.levelPoints.subList(0, 6), mThis);
		 Item.addAbilitys(contian_level2,mPerson.getAbilityes(),mPerson.levelPoints.subList(6, 12), mThis);
		 Item.addAbilitys(contian_level3,mPerson.getAbilityes(),mPerson.levelPoints.subList(12, 18), mThis);
		 
		 
		 
		// 技能点
		level1
				.setText(Html.fromHtml(StyleUtil.getColorFont("01-06 : ", false)
						+ mPerson.levelPointsDes.get(0)));
		// Each row's text is a coloured range label joined to that row's description and parsed as
		// HTML; the row is then made visible.
		level1.setVisibility(View.VISIBLE);
		
		level2
		.setText(Html.fromHtml(StyleUtil.getColorFont("07-12 : ", false)
				+ mPerson.levelPointsDes.get(1)));

		level2.setVisibility(View.VISIBLE);
		
		level3
		.setText(Html.fromHtml(StyleUtil.getColorFont("13-18 : ", false)
				+ mPerson.levelPointsDes.get(2)));

		level3.setVisibility(View.VISIBLE);
		
		
	}}

}
