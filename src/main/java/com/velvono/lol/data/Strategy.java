/*
 * Models one build guide for a champion and renders it. The JSON constructor copies the text
 * fields and three item id lists. getView inflates a layout, adds one item row per stage with its
 * comment, and fills the skill, rune, talent and description text as HTML. Runes stay a JSON
 * string, shown as text by getRunes and expanded by getRunesJson into numbered slots for
 * FuWenActivity when the rune text is tapped.
 */
package com.velvono.lol.data;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvono.common.ui.CommentPreView;
import com.velvono.common.utils.JsonUtils;
import com.velvono.common.utils.StyleUtil;
import com.velvono.common.utils.Utils;
import com.velvono.lol.FuWenActivity;
import com.velvono.lol.R;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class Strategy {

	private String title;
	private Vector<Integer> beginEquips;
	private Vector<Integer> mediumEquips;
	private Vector<Integer> lateEquips;
	private String beginEquipsComment;
	private String mediumEquipsComment;
	private String lateEquipsComment;
	private String spellsComment;
	private String skillsComment;
	private String runesPre;
	private String skillsPre;
	private String geniusPre;
	private String geniusComment;
	private String runesComment;
	private String descComment;

	public String getTitle() {
		return title;
	}

	/**
	 * Set by getView and used by inflateItem, so inflateItem works only after getView has run.
	 */
	private LayoutInflater lf;

	public View getView(final Activity act, Person person) {

		lf = LayoutInflater.from(act);

		View view = lf.inflate(R.layout.strategy_item, null);

		CommentPreView viewTitle = (CommentPreView) view.findViewById(R.id.comment_title);
		viewTitle.init(title, title);

		ViewGroup itemGroup = (ViewGroup) view.findViewById(R.id.contain_items);

		// Stages are added in the order begin, medium, late; each gets its own row, followed by
		// its comment if there is one.
		inflateItem(view, itemGroup, beginEquips, act, person, beginEquipsComment);
		inflateItem(view, itemGroup, mediumEquips, act, person, mediumEquipsComment);
		inflateItem(view, itemGroup, lateEquips, act, person, lateEquipsComment);

		TextView txtSkill = (TextView) view.findViewById(R.id.txt_skill);
		TextView txtRunes = (TextView) view.findViewById(R.id.txt_runes);
		TextView txtGift = (TextView) view.findViewById(R.id.txt_gift);

		TextView txtDes = (TextView) view.findViewById(R.id.txt_des);

		txtSkill.setText(Html.fromHtml(addString(skillsPre, "技能加点:", true) + addString(skillsComment, false)));
		txtRunes.setText(Html.fromHtml(getRunes()));
		txtGift.setText(Html.fromHtml(getGiftSpeells()));
		txtDes.setText(Html.fromHtml(addString(descComment, "概述:", true)));

		// Hides the description when it is missing or shorter than five characters.
		Utils.setGone(txtDes, descComment == null || descComment.length() < 5);

		txtRunes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 放入符文信息 去处理
				FuWenActivity.viewActivity(act, getRunesJson(), title);

			}
		});

		return view;
	}

	/**
	 * Returns an empty string when runesPre is null. A failure inside getRuneJson still serializes
	 * the slots already put, but without the name, which is added last.
	 */
	public String getRunesJson() {

		String result = "";

		String txt = runesPre;
		if (txt != null) {
			JSONObject object = new JSONObject();
			try {
				getRuneJson(object, "jh", "Purple");
				getRuneJson(object, "yj", "Red");
				getRuneJson(object, "fy", "Yellow");
				getRuneJson(object, "dw", "Blue");
				object.put("name", title);
			} catch (Exception e) {
			}
			result = object.toString();
		}
		return result;
	}

	private void getRuneJson(JSONObject object, String type, String key) throws Exception {
		// runesPre is parsed again on each call, and index restarts at 0 for every color.
		JSONObject jboj = new JSONObject(runesPre);
		String[] contents = jboj.optString(type).replace("高级", "").replace("英特尔i7", "").replace("英特尔i5", "").replace("英特尔i3", "")
				.split(" ");

		int index = 0;

		for (String content : contents) {

			// Each token is name X count and expands to count slots, e.g. aX2 under Red puts Red0
			// = a and Red1 = a. Tokens shorter than two characters are skipped; a token with no X
			// or a non-numeric count throws and ends the whole conversion.
			if (content.length() >= 2) {
				String runesname = content.split("X")[0];
				int count = Integer.parseInt(content.split("X")[1]);
				for (int i = 0; i < count; i++) {
					object.put(key + index, runesname);
					index++;
				}
			}
		}

	}

	public String getRunes() {
		String result = "";
		try {

			// If runesPre is not JSON, this throws before anything is appended, so the result is
			// empty.
			JSONObject jboj = new JSONObject(runesPre);

			// 需要符文 转为JSONobject
			result += StyleUtil.getColorFont("符文:", false) + StyleUtil.getColorChengFont("点击进入模拟器", true) + "<br>";

			result += StyleUtil.getColorChengFont("印记:", false) + jboj.optString("yj") + "<br>";
			result += StyleUtil.getColorChengFont("符印:", false) + jboj.optString("fy") + "<br>";
			result += StyleUtil.getColorChengFont("雕文:", false) + jboj.optString("dw") + "<br>";
			result += StyleUtil.getColorChengFont("精华:", false) + jboj.optString("jh");

			result += addString(runesComment, false);

		} catch (Exception e) {
		}
		return result;
	}

	private String getGiftSpeells() {

		String result = "";
		try {

			result += StyleUtil.getColorFont("天赋:", false) + "<br>";
			// The heading is appended before parsing, so an unparsable geniusPre leaves only the
			// heading.
			JSONObject jboj = new JSONObject(geniusPre);
			result += StyleUtil.getColorChengFont("攻击:", false) + jboj.optString("offensive") + " ";
			result += StyleUtil.getColorChengFont("防御:", false) + jboj.optString("defensive") + " ";
			result += StyleUtil.getColorChengFont("通用:", false) + jboj.optString("common");

			result += addString(geniusComment, false);
			result += addString(spellsComment, "召唤师技能:", false);

		} catch (Exception e) {
		}
		return result;
	}

	private String addString(String txt, boolean isTop) {
		// Null, empty and the literal text null give an empty string; other text gets a leading
		// line break unless it is the top entry.
		if (txt == null || txt.length() == 0 || txt.equals("null"))
			txt = "";
		else {
			if (!isTop) {
				txt = "<br>" + txt;
			}
		}


		return txt;
	}

	private String addString(String txt, String title, boolean isTop) {
		String result = "";

		if (txt == null || txt.length() == 0 || txt.equals("null"))
			result = "";
		else {

			// Puts the colored title on its own line above the text.
			result = StyleUtil.getColorFont(title, false) + "<br>" + txt;

			if (!isTop) {
				result = "<br>" + result;
			}
		}
		return result;
	}

	private void inflateItem(View view, ViewGroup vgP, Vector<Integer> ids, Activity act, Person person, String des) {
		// Each call adds a fresh LinearLayout to vgP, so the rows stack in call order.
		LinearLayout vg = new LinearLayout(act);
		vgP.addView(vg);
		Item.addItemsByID(vg, ids, act);

		Item.onClickGroupItemsID(title, vg, ids, act, person);
		// The comment row is added only for non-empty text other than the literal null.
		if (des != null)
			if (des.length() > 0 && !des.equals("null")) {
				TextView txtdes = (TextView) lf.inflate(R.layout.text_item_nopadding, null);
				txtdes.setText(des);
				vgP.addView(txtdes);
			}
	}

	/**
	 * Holds only a title and rune JSON; every other field stays null.
	 */
	public Strategy(String t, String runesjson) {
		runesPre = runesjson;
		title = t;
	}

	public Strategy(JSONObject strateItem) {
		title = strateItem.optString("title");
		runesPre = strateItem.optString("runesPre");
		beginEquipsComment = strateItem.optString("beginEquipsComment");
		mediumEquipsComment = strateItem.optString("mediumEquipsComment");
		lateEquipsComment = strateItem.optString("lateEquipsComment");
		spellsComment = strateItem.optString("spellsComment");
		skillsComment = strateItem.optString("skillsComment");
		skillsPre = strateItem.optString("skillsPre");
		geniusPre = strateItem.optString("geniusPre");
		geniusComment = strateItem.optString("geniusComment");
		runesComment = strateItem.optString("runesComment");
		descComment = strateItem.optString("descComment");

		beginEquips = JsonUtils.JsonArrayToVectorInInteger(strateItem.optJSONArray("beginEquips"));
		mediumEquips = JsonUtils.JsonArrayToVectorInInteger(strateItem.optJSONArray("mediumEquips"));
		lateEquips = JsonUtils.JsonArrayToVectorInInteger(strateItem.optJSONArray("lateEquips"));

	}

	public static Vector<Strategy> decode(JSONObject jheroDetial) {
		Vector<Strategy> result = new Vector<Strategy>();

		try {
			JSONArray jarray = jheroDetial.optJSONArray("strategy");
			// Walks the array backwards, so the result lists the strategies in reverse order. A
			// missing strategy array makes jarray null and the NullPointerException is caught,
			// giving an empty list; an error partway keeps the entries already added.
			for (int i = jarray.length() - 1; i >= 0; i--) {
				result.add(new Strategy(jarray.optJSONObject(i)));
			}
		} catch (Exception e) {
		}
		return result;
	}
}
