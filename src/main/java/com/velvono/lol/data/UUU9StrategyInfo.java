/*
 * Describes one entry of a guide list decoded from a JSON array that arrives wrapped in
 * parentheses, with helpers that build its HTML display title, its approval rate and the page
 * address to open.
 */
package com.velvono.lol.data;

import com.velvono.common.utils.StyleUtil;
import com.velvono.common.utils.Utils;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class UUU9StrategyInfo {

	public String clickcount;
	public String contingentid;
	public String keyword;
	public int support;
	public String title;
	public int against;
	public String updatetime;
	public String url;
	public boolean blockimg = true;

	public String getDisPlayTitle() {
		String dTitle = StyleUtil.getColorFont(title, true) + StyleUtil.getColorChengFont("<br>" + updatetime + "<br>好评" + support
				+ " 差评" + against + "<br>好评率" + getGoodRate() + " 点击" + clickcount, false);
		// Without a click count, only the title and the update time are shown.
		if (clickcount == null) {
			dTitle = StyleUtil.getColorFont(title, true) + StyleUtil.getColorChengFont("<br>" + updatetime, false);
		}
		return dTitle;
	}

	public String getGoodRate() {
		float all = support + against;
		String s;
		if (all == 0) {
			s = "0%";
		} else {
			// support * 100 is integer math, then divided by the float total: 3 for and 1 against
			// give 300 / 4 = 75.0, shown as 75.0%.
			float result = Utils.floatFormat(support * 100 / all, 2);
			s = result + "%";
		}
		return s;
	}

	/**
	 * 获取最终的url
	 */
	public String getUrl() {
		// A non-empty id read by decode wins and is turned into a page address; the stored url is
		// used only when there is none.
		if (contingentid == null || contingentid.length() == 0)
			return url;
		else
			return "http://lol.uuu9.com/lolgl/strategy_pages.aspx?raiderid=" + contingentid;
	}

	public static Vector<UUU9StrategyInfo> decode(byte[] bytes) {
		Vector<UUU9StrategyInfo> result = new Vector<UUU9StrategyInfo>();

		if (bytes != null) {
			String json = "";

			try {
				json = new String(bytes);
			} catch (Exception e) {

			}
			// Inputs under ten characters are treated as empty.
			if (json.length() < 10)
				return result;

			// Strips the parentheses around the array so that JSONArray can parse it.
			json = json.replace("}])", "}]").replace("([{", "[{");

			try {
				JSONArray jarray = new JSONArray(json);
				for (int i = 0; i < jarray.length(); i++) {

					JSONObject jobj = jarray.getJSONObject(i);
					UUU9StrategyInfo u9info = new UUU9StrategyInfo();
					u9info.title = jobj.optString("title");
					u9info.support = jobj.optInt("support");
					u9info.against = jobj.optInt("against");
					u9info.clickcount = jobj.optString("clickcount");
					u9info.updatetime = jobj.optString("updatetime");
					u9info.keyword = jobj.optString("keyword");
					u9info.contingentid = jobj.optString("id");
					u9info.url = jobj.optString("url");
					// Entries without a title are skipped; a parse error ends the loop but keeps
					// the entries already added.
					if (u9info.title != null && u9info.title.length() > 0)
						result.add(u9info);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

}
