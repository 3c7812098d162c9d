/*
 * Models one hero skill for display, built from a JSON entry, as a bare Q/W/E/R/passive
 * placeholder, or as the basic attack. Its cooldown, cost, range, effect and notes become HTML
 * strings, which getRichText turns into Spanned text with inline icons. The header and body HTML
 * are built once and cached in displayTitle and displayContent. decodeQQAbility overwrites name,
 * cost and effectNew from a tooltip-style JSON, runs formatQQDes on the tooltip and clears both
 * caches so the next display rebuilds them. index fixes the hotkey, the comment key and the video
 * number.
 */
package com.velvono.lol.data;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;

import com.velvono.abs.AbsPerson;
import com.velvono.common.umeng.UMengUtil;
import com.velvono.common.utils.BitmapToolkit;
import com.velvono.common.utils.MLOG;
import com.velvono.common.utils.StyleUtil;
import com.velvono.lol.PersonDetailActivity;
import com.velvono.lol.R;

import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.XMLReader;

public class Ability extends AbsPerson {

	/**
	 * Colors handed to StyleUtil.getColorHtml by format and formatQQDes; COLOR_MANA reuses the AP
	 * value.
	 */
	public static final String COLOR_HEALTH = "#CC3300";
	public static final String COLOR_AMROR = "#BAAB07";
	public static final String COLOR_AD = "#E18200";
	public static final String COLOR_AP = "#3690EA";
	public static final String COLOR_MANA = COLOR_AP;

	private static final String TAG = "Ability";

	private String name = "";
	/**
	 * The JSON constructor sets this from index: 0 to 3 give Q, W, E, R and any other index gives
	 * 被动. getIconName also reads it.
	 */
	public String hotKey = "";//Q W E R 被动
	private String herokey = "";
	private String heroid = "";
	private int index;

	private String cost = "";
	private String cooldown = "";

	private String range;

	private String effect = "";
	private String tip = "";
	private String exif = "";

	/**
	 * decodeQQAbility fills effectNew, and toJsonObject writes it under "effect" while the current
	 * effect goes under "old"; effectOld is read from "old" by the JSON constructor.
	 */
	public String effectNew = "";
	public String effectOld = "";

	/**
	 * Cached HTML; null means it must be rebuilt, which decodeQQAbility forces by resetting these
	 * fields.
	 */
	private StringBuffer displayTitle = null;
	private StringBuffer displayTitleVideo;
	private StringBuffer displayContent = null;
	

	/**
	 * A missing "abilities" array yields an empty vector. The last entry is moved to the front:
	 * with five entries, entry 4 (hotkey 被动, since index 4 falls to the default case) comes first,
	 * then entries 0 to 3.
	 */
	public static Vector<Ability> getAbilitys(JSONObject jsonobj, String key, String id)
			throws JSONException {
		Vector<Ability> abilities = new Vector<Ability>();
		JSONArray jArray = jsonobj.optJSONArray("abilities");
		if (jArray != null) {
			for (int i = 0; i < jArray.length(); i++) {
				Ability ab = new Ability(jArray.optJSONObject(i), key, id, i);
				if (i == jArray.length() - 1) {
					abilities.add(0, ab);//只是为了把被动放最前面
				} else {
					abilities.add(ab);
				}
			}
		}
		return abilities;
	}

	/**
	 * Builds five placeholders with no skill text. The passive, built last at index 4, is inserted
	 * at position 0, giving the order 被动, Q, W, E, R. mKey joins heroid and index as strings, so
	 * heroid "12" with index 3 gives "123".
	 */
	public static Vector<Ability> getSimpleAbilitys(String heroKey, String heroid) {
		String keys[] = { "Q", "W", "E", "R", "被动" };
		Vector<Ability> abilities = new Vector<Ability>();
		for (int i = 0; i < keys.length; i++) {
			String key = keys[i];
			Ability ab = new Ability();
			ab.herokey = heroKey;
			// This assigns the heroid parameter.
			ab.heroid = heroid;
			ab.index = i;
			ab.hotKey = key;
			ab.mName = key;
			ab.mKey = heroid + i;

			if (key.equals("被动")) {
				abilities.add(0, ab);
			} else {
				abilities.add(ab);
			}
		}

		return abilities;
	}

	/**
	 * Both this key and getVideoURL depend on index, which the JSON constructor and getSimpleAbilitys
	 * set. Objects from the no-argument constructor keep index 0.
	 */
	public String getCommentKey() {
		// Example: herokey "abc" with index 2 gives "skill_abc2".
		return "skill_" + herokey + index;
	}

	public String getCommentTitle() {
		return getName() + " 使用心得";
	}

	/**
	 * Stands for the basic attack. index stays 0, so getCommentKey gives "skill_attack0".
	 */
	public Ability() {
		mName = "普攻";
		hotKey = "A";
		herokey = "attack";
		mKey = herokey;
	}

	/**
	 * optString turns absent keys into empty strings, so every text field is non-null after this
	 * constructor.
	 */
	public Ability(JSONObject jObj, String key, String hid, int i) throws JSONException {
		herokey = key;
		heroid = hid;
		index = i;
		
		mKey = hid + i;

		name = jObj.optString("name");
		cost = jObj.optString("cost");

		mIcon = jObj.optString("icon");
		cooldown = jObj.optString("cooldown");
		range = jObj.optString("range");
		effect = jObj.optString("effect");
		effectOld = jObj.optString("old");
		tip = jObj.optString("tip");
		exif = jObj.optString("exif");

		switch (i) {
		case 0:
			hotKey = "Q";
			break;
		case 1:
			hotKey = "W";
			break;
		case 2:
			hotKey = "E";
			break;
		case 3:
			hotKey = "R";
			break;
		default:
			hotKey = "被动";
			break;
		}

		// mName must be built before name gets its prefix, or the hotkey would appear twice. For
		// example, i = 1 and name "X" give name "W X", while mName carries a styled "W".
		mName = StyleUtil.getColorFont(hotKey, false) + " " + name;
		name = hotKey + " " + name;
	}

	/**
	 * Search filter. A term that starts with "消耗:" loses that label and is matched against cost
	 * alone. Any other term is matched against range, effect and cost joined together. It returns
	 * false as soon as an ignore phrase that contains the term is present in that text, even if
	 * the term also appears elsewhere.
	 */
	public boolean containAttack(String str) {
		boolean r = false;
		if (str.contains("消耗:")) {
			str = str.replace("消耗:", "");
			r = this.cost.contains(str);
		} else {
			String tmp = range+effect+cost;
			String []igoreccc = {"(不包括<font color=\"#6922eb\">真实伤害</font>)","免疫减速","品尝恐惧"};
			for (String string : igoreccc) {
				if(string.contains(str)&&tmp.contains(string)){
					return false;
				}
			}
			r = tmp.contains(str);
		}
		return r;
	}

	public String getName() {
		return name;
	}

	/**
	 * Only the video number and the padded hero id vary in the returned string.
	 */
	public String getVideoURL(Context context) {
		String url = "http://d28xe8vt774jo5.cloudfront.net/abilities/videos/[id]_0@.mp4";

		// Shifts the number so the passive comes first: index 4 gives 1, index 0 gives 2, and
		// index 3 gives 5.
		int indexVideo = (index + 1) % 5 + 1;
		url = url.replace("@", "" + indexVideo);

		// Overwrites the heroid field with the configured value stored under herokey + "_id",
		// falling back to the current heroid.
		heroid = UMengUtil.loadUmConfigure(context, herokey+"_id", heroid);
		String strid = "" + heroid;

		// Left-pads with zeros to four characters, so "7" becomes "0007".
		while (strid.length() < 4) {
			strid = "0" + strid;
		}

		url = url.replace("[id]", strid);
		MLOG.i(TAG, "video " + url);
		return url;
	}

	public Spanned getHeadText(Context ctx) {
		if (displayTitle == null) {
			// The header is built once with "<br>" after the name and then reused; the Context is
			// only needed to resolve icons.
			displayTitle = getHeadText("<br>");

		}
		return getRichText(displayTitle.toString(), ctx);
	}

	/**
	 * The exif parameter shadows the field. It is appended inside the name's font tag. The img src
	 * names contain cooldown, mana and range, which the ImageGetter in getRichText matches to pick
	 * each icon.
	 */
	private StringBuffer getHeadText(String exif) {
		StringBuffer result = new StringBuffer();
		String pre = "<font color=\"#1f688a\">", end = "</font>";
		result.append(pre).append(name).append(exif).append(end);
		result.append("<img  src=\"cooldown.png\"/><small>" + getItemStyleWU("  冷却: ", cooldown, "</small><br>")).append("<img  src=\"mana.png\"/><small>" + getItemStyleWU("  消耗: ", cost, "</small><br>")).append("<img  src=\"range.png\"/><small>" + getItemStyleWU("  范围: ", range, "</small>"));
		return result;
	}

	public String getDisplayText() {
		if (displayContent == null) {
			displayContent = new StringBuffer();
			// Sections are effect, then exif under 补充, then tip under 心得. Each passes through
			// format, and getItemStyle drops a section whose text is empty.
			displayContent.append(getItemStyle("", format(effect), "")).append(getItemStyle("<br>补充:", format(exif), "")).append(getItemStyle("<br><br>心得:", format(tip), ""));
		}
		return displayContent.toString();
	}

	/**
	 * Wraps damage, shield and crowd-control keywords in colored HTML. It then swaps full-width
	 * 。，、 for ASCII punctuation. Replacements run in the order listed, and each acts on the output
	 * of the one before.
	 */
	public String format(String des) {

		des = des.replace("魔法伤害", StyleUtil.getColorHtml("魔法伤害", COLOR_AP, 0));
		des = des.replace("物理伤害", StyleUtil.getColorHtml("物理伤害", COLOR_AD, 0));
		des = des.replace("护盾", StyleUtil.getColorHtml("护盾", COLOR_AMROR, 0));

		des = des.replace("减速", StyleUtil.getColorChengFont("减速", false));
		des = des.replace("加速", StyleUtil.getColorChengFont("加速", false));
		des = des.replace("击飞", StyleUtil.getColorChengFont("击飞", false));
		des = des.replace("恐惧", StyleUtil.getColorChengFont("恐惧", false));
		des = des.replace("暴击", StyleUtil.getColorChengFont("暴击", false));
		des = des.replace("致盲", StyleUtil.getColorChengFont("致盲", false));
		des = des.replace("晕眩", StyleUtil.getColorChengFont("晕眩", false));
		des = des.replace("眩晕", StyleUtil.getColorChengFont("眩晕", false));
		des = des.replace("禁锢", StyleUtil.getColorChengFont("禁锢", false));
		des = des.replace("束缚", StyleUtil.getColorChengFont("束缚", false));

		des = des.replace("。", ".").replace("，", ",").replace("、", ",");

		return des;
	}

	public String getTextToClip() {
		return "[" + name + "]:" + effect;
	}

	/**
	 * Null or empty content returns "", so the key and the end markup vanish as well.
	 */
	private String getItemStyle(String key, String content, String end) {
		if (content == null || content.length() == 0) {
			return "";
		}
		String pre = "<font color=\"#1f688a\">";
		StringBuffer result = new StringBuffer();
		result.append(pre).append(key).append("</font>").append(content).append(end);
		return result.toString();
	}

	/**
	 * Shows 无 for an empty value, so the cooldown, cost and range rows always appear.
	 */
	private String getItemStyleWU(String key, String content, String end) {
		if (content == null || content.length() == 0) {
			content = "无";
		}
		return getItemStyle(key, content, end);
	}

	/**
	 * The TagHandler does nothing, so tags that Html does not know are dropped. The image is
	 * chosen by substring of src, with the cooldown icon as the default. "video" is checked last,
	 * so it wins over the other names. Each image is a square sized from padding_big, or
	 * padding_biger for video.
	 */
	@SuppressWarnings("deprecation")
	public static Spanned getRichText(String html, final Context ctx) {
		Html.TagHandler tagHandler = new Html.TagHandler() {

			@Override
			public void handleTag(boolean paramBoolean, String paramString,
					Editable paramEditable, XMLReader paramXMLReader) {
			}
		};

		Html.ImageGetter imageGetter = new Html.ImageGetter() {

			@Override
			public Drawable getDrawable(String paramString) {
				Drawable d = BitmapToolkit.getDrawableFromResource(ctx,
						R.drawable.icon_cooldown);
				if (paramString.contains("mana")) {
					d = BitmapToolkit.getDrawableFromResource(ctx,
							R.drawable.icon_mana);
				}
				if (paramString.contains("cooldown")) {
					d = BitmapToolkit.getDrawableFromResource(ctx,
							R.drawable.icon_cooldown);
				}
				if (paramString.contains("range")) {
					d = BitmapToolkit.getDrawableFromResource(ctx,
							R.drawable.icon_range);
				}
				if(paramString.contains("video")){
					d = BitmapToolkit.getDrawableFromResource(ctx,
							R.drawable.icon_video_small);
				}

				int w = ctx.getResources().getDimensionPixelSize(
						R.dimen.padding_big);
				if(paramString.contains("video")){
					w = ctx.getResources().getDimensionPixelSize(
							R.dimen.padding_biger);
				}
				d.setBounds(0, 0, w, w);
				return d;
			}
		};
		return Html.fromHtml(html, imageGetter, tagHandler);

	}

	/**
	 * exif is always written empty. Any exception from put is swallowed, so a partly filled object
	 * can be returned.
	 */
	public JSONObject toJsonObject() {

		JSONObject jobj = new JSONObject();

		try {
			jobj.put("name", name);
			jobj.put("cost", cost);
			jobj.put("cooldown", cooldown);
			jobj.put("effect", effectNew);

			jobj.put("icon", mIcon);

			jobj.put("range", range);
			jobj.put("exif", "");
			jobj.put("old", effect);
		} catch (Exception e) {
		}
		return jobj;
	}

	public void decodeQQAbility(JSONObject jobj, String key) {
		// name cost tooltip
		name = jobj.optString("name");
		cost = jobj.optString("resource");
		effectNew = jobj.optString("tooltip");
		
		// Amounts are labeled full physical attack unless the current effect mentions 装备物理攻击.
		effectNew = formatQQDes(effectNew,!effect.contains("装备物理攻击"),herokey);

		displayTitle = null;
		displayContent = null;
		displayTitleVideo = null;
		
		
	}
	
	

	/**
	 * Returns the text between the first '>' and the first "</span>" after it. For example, <span
	 * class="x">1.5</span> gives "1.5". With no closing tag it returns the rest of the string, and
	 * with no '>' it returns null.
	 */
	private static String getSpanValue(String content) {
		String start = ">", end = "</span>";

		int m = content.indexOf(start);
		int n = content.indexOf(end,m);
		String result = null;
		if(m!=-1&&n!=-1){
			result = content.substring(m+start.length(), n);
		}
		if(m!=-1&&n==-1){
			result = content.substring(m+start.length());
		}
		
		if(result == null){
			MLOG.e(TAG, result);
		}
		return result;
	}

	/**
	 * Removes every occurrence of each string in turn.
	 */
	private static String del(String in,String[]todel){
		for (String string : todel) {
			in = in.replace(string, "");
		}
		return in;
	}
	
	/**
	 * 将QQ技能描述转换为带颜色的HTML
	 */
	public static String formatQQDes(String txtIn,boolean isFull,String herokey) {

		
		if(txtIn.contains("物理伤害（10/30/50/70/90+攻击力的150%）")){
			MLOG.i(TAG, txtIn);
		}		
		
		// Fixed rewrites for known tooltips turn bare ratios into the "(+x)" form. Prefixing the
		// class with full or exif later forces isFull to true or false for that span.
		String s = txtIn.replace("+0.015[慎最大生命值的1.5%]", "慎最大生命值的1.5%");
		s = s.replace("<span class=\"colorFFFF00\">0.12</span>护甲（相当于塔里克12%的护甲）。","相当于<span class=\"colorFFFF00\">塔里克护甲的12%</span>");
		s = s.replace("<font color='#FF6633''>", "<span class=\"colorFF8C00\">");
		s = s.replace("造成<span class=\"colorFF8C00\">1.5</span>物理伤害（10/30/50/70/90+攻击力的150%）", "造成10/30/50/70/90<span class=\"fullcolorFF8C00\">(+1.5)</span>");
		s = s.replace("造成<span class=\"colorFF8C00\">2.25</span>物理伤害（15/45/75/105/135+攻击力的225%）", "造成10/30/50/70/90<span class=\"fullcolorFF8C00\">(+2.25)</span>");
		
		s = s.replace("<span class=\"colorFF8C00\">1</span>", "<span class=\"colorFF8C00\">(+1)</span>");
		s = s.replace("<span class=\"colorFF8C00\">0.15</span>", "<span class=\"colorFF8C00\">(+0.15)</span>");
		s = s.replace("<span class=\"colorFF8C00\">0.2,0.3,0.4</span>", "<span class=\"colorFF8C00\">(+0.2/0.3/0.4)</span>");
		s = s.replace("<span class=\"colorFF8C00\">0.45,0.55,0.65,0.75,0.85</span>", "<span class=\"colorFF8C00\">(+0.45/0.55/0.65/0.75/0.85)</span>");
		s = s.replace("<span class=\"colorFF8C00\">0.3,0.35,0.4,0.45,0.5</span>", "<span class=\"colorFF8C00\">(+0.3,0.35,0.4,0.45,0.5)</span>");
		
		s = s.replace("<span class=\"colorFF8C00\">0.3</span>", "<span class=\"exifcolorFF8C00\">(+0.3)</span>");
		s = s.replace("<span class=\"colorFF8C00\">1.5</span>", "<span class=\"exifcolorFF8C00\">(+1.5)</span>");
		s = s.replace("<span class=\"colorFF8C00\">2.25</span>", "<span class=\"exifcolorFF8C00\">(+2.25)</span>");
		s = s.replace("<span class=\"colorFF8C00\">1,1,1,1,1</span>", "<span class=\"exifcolorFF8C00\">(+1)</span>");
		s = s.replace("<span class=\"colorFF8C00\">0.5,0.55,0.6,0.65,0.7</span>", "<span class=\"exifcolorFF8C00\">(+0.5/0.55/0.6/0.65/0.7)</span>");
		s = s.replace("<span class=\"colorFF8C00\">0.6</span>", "<span class=\"exifcolorFF8C00\">(+0.6)</span>");
		
		s = s.replace("<span class=\"colorFF8C00\">+0.2</span>", "<span class=\"fullcolorFF8C00\">(+0.2)</span>");
		s = s.replace("<span class=\"color99FF99\">0.2</span>", "<span class=\"color99FF99\">(+0.2)</span>");		
		
		//去掉无意义的文字

		String todel [] = {
		"<br><br>法术强度加成：<span class=\"color5555FF\"> +1</span>",
		"<br><br>已增加的生命值：<span class=\"colorCC3300\">+1,1.5,2,2.5,3</span>",
		"<br><br><span class=\"colorFF9900\">已掠夺的金钱总额：</span>",
		"()"};
		
		// The removal list includes "()", so empty parentheses go before the span pass.
		s = del(s, todel);
    	// Matches an opening span tag followed by text up to the next '>', which covers the value
    	// and the closing </span>. The pattern is compiled once on first use and kept in a static
    	// field.
    	String strPattern = "(<span class=[^>]+>[^>]+>)";
    	if(patternNumber == null){
    		patternNumber = Pattern.compile(strPattern, Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
    	}
    	Matcher matcher = patternNumber .matcher(s);
    	StringBuffer result = new StringBuffer();
    
    	while(matcher.find()){
    		String content = matcher.group();
    		MLOG.i("", "fo\trmatText pattern"+content);
    
    		// Scaling amounts such as "(+1.5)" get a suffix chosen by color class. For example,
    		// <span class="fullcolorFF8C00">(+1.5)</span> becomes "(+1.5全额物理攻击)" in COLOR_AD.
    		if(content.contains("(+")&&!content.contains("(+)")){
    			if(content.contains("FF8C00")||content.contains("F88017")||content.contains("FF9900")){
    				// isFull is the parameter itself, so an exif or full class changes it for
    				// every later match in this call too.
    				if(content.contains("exif")){
    					isFull = false;
    				}
    				if(content.contains("full")){
    					isFull = true;
    				}
    				
    				String key;
    				if(isFull){
    					key = "全额物理攻击)";
    				}else{
    					key = "额外物理攻击)";
    				}
    				content = getSpanValue(content).replace(")", key);
    				content = StyleUtil.getColorHtml(content, Ability.COLOR_AD, 0);
    			}else if(content.contains("99FF99")||content.contains("88FF88")){
    				String key;
					key = "法术强度)";
    				content = getSpanValue(content).replace(")", key);
    				content = StyleUtil.getColorHtml(content, Ability.COLOR_AP, 0);
    			}else if(content.contains("FF3300")||content.contains("CC3300")){
    				MLOG.i(TAG, "health"+s);
    				// Cuts out the first [...] segment before the value is read.
    				content = del(content,"[","]");
    				
    				String key;
					key = "额外生命值)";
    				content = getSpanValue(content).replace(")", key);
    				content = StyleUtil.getColorHtml(content, Ability.COLOR_HEALTH, 0);
    			}else if(content.contains("FFFF00")){
    				MLOG.i(TAG, "amror"+s);
    				String key;
					key = "护甲值)";
					// A single herokey gets 额外护甲值 instead of 护甲值.
					if(herokey.equalsIgnoreCase("leona")){
						key = "额外护甲值)";
					}
    				content = getSpanValue(content).replace(")", key);
    				content = StyleUtil.getColorHtml(content, Ability.COLOR_AMROR, 0);
    			}else if(content.contains("44DDFF")){
    				
    				String key;
					key = "最大法力值)";
    				content = getSpanValue(content).replace(")", key);

    				content = StyleUtil.getColorHtml(content, Ability.COLOR_AP, 0);
    			}else if(content.contains("FF00FF")){
    				String key;
					key = "额外法术抗性)";
    				content = getSpanValue(content).replace(")", key);
    				content = StyleUtil.getColorHtml(content, Ability.COLOR_AMROR, 0);
    			}else if(content.contains("5555FF")){
    				String key;
					key = "死于汲魂痛击单位个数)";
    				content = getSpanValue(content).replace(")", key);

    				content = StyleUtil.getColorHtml(content, Ability.COLOR_HEALTH, 0);
    			}else{
    				MLOG.e(TAG, "need add color"+s);
    			}
    		}else if(content.contains("(%)")||content.contains("()")||content.contains("(+)")||
    				content.contains("colorFFFFFF\">0.5<")){
    			
    			// Spans with empty placeholders such as "(%)" or "(+)" are removed entirely.
    			content = "";
    		}else{
    			// Any other span keeps only its value, styled through getColorChengFont.
    			content = getSpanValue(content);
        		content = StyleUtil.getColorChengFont(content, false);
        		
        		MLOG.i(TAG, "特效特殊"+content+" "+herokey);
    		}
    		// appendReplacement reads '$' and '\' in content as group syntax, per java.util.regex.
    		matcher.appendReplacement(result, content);
    	}
    	
    	matcher.appendTail(result);
    	
    	// Second pass: strips any opening span tags still left, keeping the text after them.
    	strPattern = "(<span class=[^>]+>)";
    	if(patternEffect == null){
    		patternEffect = Pattern.compile(strPattern, Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
    	}
    	matcher = patternEffect.matcher(result.toString());
    	StringBuffer result1 = new StringBuffer();
    	while(matcher.find()){
    		matcher.group();
    		matcher.appendReplacement(result1, "");
    	}
    	
    	matcher.appendTail(result1);
    	
		String strResult = result1.toString();
		// Converts full-width punctuation to ASCII, then colors 真实伤害.
		strResult = strResult.replace("。", ".").replace("，", ",").replace("：",":").replace("）",")").replace("（","(");
		
		if(strResult.contains("真实伤害")){
			strResult = strResult.replace("真实伤害", StyleUtil.getColorHtml("真实伤害", "#6922eb", 0));
		}
		return strResult;
	}
	
	/**
	 * Removes the text from the first start up to and including the first end. This happens only
	 * when start occurs after position 0 and before end, so "a[b]c" gives "ac", while "[b]c" is
	 * unchanged.
	 */
	public static String del(String in,String start,String end){
    	int index1 = in.indexOf(start);
    	int index2 = in.indexOf(end);
    	
    	if(index1 < index2&&index1>0){
    		String content = in.substring(index1, index2+end.length());
    		in = in.replace(content, "");
    	}
    	
    	return in;
	}
	
	
	/**
	 * Replaces every occurrence in place. The search resumes after the inserted text, so a
	 * replacement that contains src is not matched again: "aa" with a→ab gives "abab".
	 */
	public static void replace(StringBuffer in,String src,String to){
		int index = in.indexOf(src);
		int length = src.length();
		int inLength = in.length();

		while(index>=0&&index<in.length()){
			in.replace(index,index+length, to);
			index += to.length();
			index = in.indexOf(src,index);
		}
	}
	
	public static Pattern patternNumber = null,patternEffect = null;
	
	@Override
	public Spanned getShowName() {
		// mName holds the styled hotkey prefix set by the constructors.
		return Html.fromHtml(mName);
	}

	@Override
	public Spanned getShowDes() {
		return null;
	}

	@Override
	public String getSDCardDir() {
		return BitmapToolkit.DIR_SAVED;
	}

	@Override
	public String getIconName() {
		// The passive uses P in the file name, so herokey "abc" gives "abc_P.ability.jpg".
		String exif = hotKey;

		if(hotKey.equals("被动")){
			exif = "P";
		}
		return herokey+"_"+exif+".ability.jpg";
	}

	@Override
	public String getJsonName() {
		return null;
	}

	@Override
	public void viewDetail(Context act) {
		// Opens the hero's detail screen by herokey; if no hero is found, nothing happens.
		Person p = LOLParse.getInstance(act).getPersonByKey(herokey);
		if(p != null){
			PersonDetailActivity.viewActivity(act, p);
		}
	}

}
