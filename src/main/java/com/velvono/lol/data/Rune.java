/*
 * A rune entry that holds three level texts and three prices, with a static selector slev that
 * picks one level for every Rune at once. The value text, price and icon address all follow slev.
 * getDes and getIcon cache their results until slev changes. The JSON constructor turns the rune
 * into one prop, or into two props for "混合穿透" names. getSimileRunes finds runes sharing a property
 * keyword from LOLParse's list.
 */
package com.velvono.lol.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.text.Html;
import android.text.Spanned;

import com.velvono.abs.data.AbsRuneInfo;
import com.velvono.abs.data.Prop;
import com.velvono.abs.data.PropMgr;
import com.velvono.common.utils.BitmapToolkit;
import com.velvono.common.utils.MLOG;
import com.velvono.common.utils.StyleUtil;
import com.velvono.common.utils.Utils;
import com.velvono.lol.RunesDetailActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

public class Rune extends AbsRuneInfo {
	static final String TAG = "Rune";
	/**
	 * Keywords matched as substrings by getSimileRunes. "护甲" and "能量" also occur inside longer
	 * entries, which is why they get special handling there.
	 */
	static final String[] PROPS = { "能量", "能量回复", "法术穿透", "法力值", "法力回复", "法术强度",
			"生命回复", "冷却缩减", "暴击伤害", "法术伤害", "攻击速度", "攻击力", "死亡时间", "魔法抗性", "经验获得",
			"移动速度", "生命值", "护甲穿透", "护甲", "暴击几率", "金币" };
	/**
	 * Shared by every instance. Changing it changes getLev, getPrice and the icon address, and the
	 * caches in getDes and getIcon are rebuilt on their next call.
	 */
	public static String slev = "lev3";
	public String lev1;
	public String lev2;
	public String lev3;
	public String color; // 红黄蓝紫
	/**
	 * isType indexes this array with 0 to 3 and tests color against the entry.
	 */
	public static final String[] runes = { "Red", "Yellow", "Blue", "Purple" };
	public String Alias;
	public int iplev1;
	public int iplev2;
	public int iplev3;
	public String Prop;
	public String Type;
	public String Recom;
	public String Img;
	public String Units;
	public String Standby;
	public int index;
	/**
	 * Values above 1 add an "xN" suffix to the shown name.
	 */
	public int mCount = 1;
	public String mSelfDefinemName = null;
	public PropMgr mPropMgr ;
	public Rune(JSONObject jobj) {
		super(jobj);
		mPropMgr = new PropMgr() ;
		
	}
	public Rune(JSONObject jsonObj, String inColor) throws JSONException {
		super(jsonObj);
		color = inColor;
		mName = jsonObj.optString("Name");
		mKey=mName;
		Alias = jsonObj.optString("Alias");
		lev1 = jsonObj.optString("lev1");
		lev2 = jsonObj.optString("lev2");
		lev3 = jsonObj.optString("lev3");
		iplev1 = jsonObj.optInt("iplev1");
		iplev2 = jsonObj.optInt("iplev2");
		iplev3 = jsonObj.optInt("iplev3");
		Prop = jsonObj.optString("Prop");
		Type = jsonObj.optString("Type");
		Recom = jsonObj.optString("Recom");
		Img = jsonObj.optString("Img");
		Units = jsonObj.optString("Units");
		Standby = jsonObj.optString("Standby");
		mIcon=Img;

		if(mPropMgr==null)mPropMgr= new PropMgr() ;
		// The two values come from getFloatLevPonit, which reads the level chosen by slev now. The
		// other branch always uses lev3 with "+" removed, and its flag is set when Units is
		// non-empty.
		if (mName.contains("混合穿透")) { // 混合穿透拆分为护甲穿透和法术穿透
			PointF p = getFloatLevPonit();
			mPropMgr.add(new Prop("护甲穿透", "" + p.x, false));
			mPropMgr.add(new Prop("法术穿透", "" + p.y, false));
		} else {
			mPropMgr.add(new Prop(Prop, lev3.replace("+", ""), Utils
					.exist(Units)));
		}
	}

	public boolean isEmpty() {

		// Empty when either the current level's text or the name is missing.
		return !(Utils.exist(getLev()) && Utils.exist(mName));
	}

	public void copy(Rune rune) {
		// Cached text and bitmap are cleared so they are rebuilt for the copied data. mPropMgr and
		// mMatchKeys become the same objects as the source's. mCount and mSelfDefinemName are not
		// copied.
		recycleAvatar() ;
		displayTxt = null;
		bmp = null;
		mName = rune.mName;
		mKey=rune.mKey;
		mIcon=rune.mIcon;
		Img = rune.Img;
		lev1 = rune.lev1;
		lev2 = rune.lev2;
		lev3 = rune.lev3;
		color = rune.color;
		Alias = rune.Alias;
		Prop = rune.Prop;
		mMatchKeys=rune.mMatchKeys;
		Type = rune.Type;
		Recom = rune.Recom;
		Units = rune.Units;
		Standby = rune.Standby;
		iplev1 = rune.iplev1;
		iplev2 = rune.iplev2;
		iplev3 = rune.iplev3;
		index=rune.index;
		mPropMgr=rune.mPropMgr;
	}

	private Bitmap bmp;
	private String bmpLev;

	/**
	 * Collects the PROPS keywords found in "lev3 Prop". "护甲" is skipped when "护甲穿透" is present and
	 * "能量" when "能量回复" is present, so a penetration rune is not matched as armor. Every
	 * differently named rune in LOLParse's list that contains a kept keyword, under the same
	 * exclusions, is returned. The map keyed by name drops duplicates, and the result is sorted by
	 * RunesComparator. lev3 is always used here, whatever slev is.
	 */
	public Vector<Rune> getSimileRunes(Context context) {
		HashMap<String, Rune> result = new HashMap<String, Rune>();
		ArrayList<String> matchProp = new ArrayList<String>();
		for (String propItem : PROPS) {

			if ((lev3 + " " + Prop).contains(propItem)) {
				if (propItem.equals("护甲")
						&& (lev3 + " " + Prop).contains("护甲穿透")) {
					continue;
				} else if (propItem.equals("能量")
						&& (lev3 + " " + Prop).contains("能量回复")) {
					continue;
				}
				matchProp.add(propItem);
			}
		}
		for (Rune run : LOLParse.getInstance(context).getRunes()) {

			if (!run.mName.equals(mName)) {
				boolean isMatched = false;
				for (String matchedItem : matchProp) {

					if (matchedItem.equals("护甲")
							&& (run.lev3 + " " + run.Prop).contains("护甲穿透")) {
						continue;
					} else if (matchedItem.equals("能量")
							&& (run.lev3 + " " + run.Prop).contains("能量回复")) {
						continue;
					}
					if ((run.lev3 + run.Prop).contains(matchedItem)) {
						isMatched = true;
					}

				}
				// 删除重复的
				if (result.get(run.mName) == null && isMatched) {

					result.put(run.mName, run);
				}

			}
		}

		// 输出结果
		Vector<Rune> vecresult = new Vector<Rune>(result.values());
		Collections.sort(vecresult, RunesComparator.getInstance());
		return vecresult;
	}

	public String getLev() {
		String lev = "";
		// An slev outside lev1 to lev3 returns "".
		if (slev.equals("lev1")) {
			lev = lev1;
		}
		if (slev.equals("lev2")) {
			lev = lev2;
		}
		if (slev.equals("lev3")) {
			lev = lev3;
		}
		return lev;
	}

	public PointF getFloatLevPonit() {
		// Example: "+1.5护甲穿透+1.2法术穿透" becomes "+1.5+1.2", then ":1.5:1.2", which splits to ["",
		// "1.5", "1.2"]. The last two parts give (1.5, 1.2). Fewer than two parts, or text that is
		// not a number, throws.
		String[] values = getLev().replace("护甲穿透", "").replace("法术穿透", "")
				.replace("+", ":").split(":");
		float left = Float.parseFloat(values[values.length - 2]);
		float right = Float.parseFloat(values[values.length - 1]);
		return new PointF(left, right);
	}

	public float getFloatLev() {
		// Removes "+" and spaces. An empty result gives 0, and other text that is not a number
		// throws NumberFormatException.
		String lev = getLev().replace("+", "").replace(" ", "");
		return (lev == null || lev.length() == 0) ? 0 : Float.parseFloat(lev);
	}

	public String getName() {
		return StyleUtil.getColorFont(mName + (mCount <= 1 ? "" : "x" + mCount), false);
	}

	private String displayTxt, displayTxtLev;

	public String getDes() {
		// The cache is dropped whenever slev differs from the level it was built for.
		if (!Utils.exist(displayTxtLev) || !displayTxtLev.equals(slev)) {
			displayTxt = null;
		}
		displayTxtLev = slev;
		if (displayTxt == null) {
			displayTxt = "";

			// Multiplier for the "[全选]" lines: 3 when the name contains "精华", 9 otherwise.
			float count = mName.contains("精华") ? 3 : 9;
			try {
				float lev = Float.parseFloat(getLev());
				// Values containing "在18级时" also get per-level lines. Example: lev 18 with count 9
				// gives +1 at level 1, +18 as stated, +9 at level 1 for "[全选]", and +162 for
				// "[全选]".
				if (Prop.contains("在18级时")) {
					float tempLev = Utils.floatFormat(lev / 18, 2);
					displayTxt += "+"
							+ StyleUtil.formatNumber(tempLev
									+ Units
									+ Prop.replace("在18级时", "在1级时<br>"));
				}
				displayTxt += "+" + StyleUtil.formatNumber(lev + Units + Prop);
				if (Prop.contains("在18级时")) {
					float tempLev = Utils.floatFormat((count * lev / 18), 2);
					displayTxt += "<br>+"
							+ StyleUtil.formatNumber(tempLev
									+ Units
									+ Prop.replace("在18级时", "在1级时[全选]"));
				}
				float tempLev = Utils.floatFormat((lev * count), 2);
				displayTxt += "<br>+"
						+ StyleUtil.formatNumber(tempLev + Units + Prop
								+ "[全选] IP:" + getPrice());
			} catch (Exception e) {
				MLOG.e("Rune", mName + getLev());
				PointF point = getFloatLevPonit();
				point.x = Utils.floatFormat((point.x * count), 2);
				point.y = Utils.floatFormat((point.y * count), 2);
				displayTxt = StyleUtil.formatNumber(getLev() + Units + Prop
						+ "<br>+");
				displayTxt += StyleUtil.formatNumber(point.x + "护甲穿透+"
						+ point.y + "法术穿透" + Units + Prop + "[全选] IP:"
						+ getPrice());
			}
		}
		return displayTxt;
	}

	public int getPrice() {
		int price = 0;
		// An unknown slev gives price 0.
		if (slev.equals("lev1")) {
			price = iplev1;
		}
		if (slev.equals("lev2")) {
			price = iplev2;
		}
		if (slev.equals("lev3")) {
			price = iplev3;
		}
		return price;
	}

	/**
	 * Does nothing for null. Unlike copy, it does not call recycleAvatar and does not copy index;
	 * mPropMgr and mMatchKeys are shared with info.
	 */
	public void initRunes(Rune info) {
		if (info != null) {
			color = info.color;
			mName = info.mName;
			mKey=mName;
			Alias = info.Alias;
			lev1 = info.lev1;
			lev2 = info.lev2;
			lev3 = info.lev3;
			iplev1 = info.iplev1;
			iplev2 = info.iplev2;
			iplev3 = info.iplev3;
			Prop = info.Prop;
			Type = info.Type;
			Recom = info.Recom;
			Img = info.Img;
			Units = info.Units;
			Standby = info.Standby;
			mIcon = info.mIcon;
			mMatchKeys = info.mMatchKeys;
			mPropMgr = info.mPropMgr;
			displayTxt = null;
			bmp = null;
		}
	}

	/**
	 * 获取颜色文字
	 * 
	 * @return 武魂颜色文字
	 */
	public String getRuneColormName() {
		// Any color other than the four names gives "".
		return color.equals("Red") ? "印记" : color.equals("Yellow") ? "符印" : color
				.equals("Blue") ? "雕纹" : color.equals("Purple") ? "精华" : "";
	}

	public boolean isType(int type) {
		// type must be 0 to 3, or indexing runes throws.
		return color.contains(runes[type]);
	}

	private String getIconUrl() {
		return "http://lol.178.com/tool_data/rune/images/" + color + "/"
				+ Img + "_" + slev + ".png";
	}

	public Bitmap getIcon(Context context) {
		// Like getDes, the bitmap is reloaded only after slev changes or when nothing is cached.
		if (!Utils.exist(bmpLev) || !bmpLev.equals(slev)) {
			bmp = null;
		}
		bmpLev = slev;
		if (bmp == null) {
			String url = getIconUrl();
			bmp = Utils.loadBitmap(url, ".runes", "img", context);
		}
		return bmp;
	}
	@Override
	public String getIconName() {
		// With a non-empty current level, the name is the MD5 of the level-specific icon address
		// plus ".runes.png"; otherwise the parent's name is used.
		return getLev()!=null&&getLev().length()>0? BitmapToolkit.calculateMd5(getIconUrl())+".runes.png" : super.getIconName() ;
	}
	@Override
	public Spanned getShowDes() {
		return super.getShowDes();
	}
	@Override
	public Spanned getShowName() {
		// Empty runes show nothing. Otherwise the name with any "xN" count, a line break, and the
		// cached description.
		return isEmpty() ? Html.fromHtml("") : Html.fromHtml((mName + (mCount <= 1 ? "" : "x" + mCount)
				+ "<br>" + getDes()));
	}

	@Override
	public void viewDetail(Context act) {
		super.viewDetail(act);
		RunesDetailActivity.ViewActivity(act, this);
	}
}
