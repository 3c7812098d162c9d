/*
 * Scrapes the free-champion rotation: it loads the home page, follows the news "more" link (read
 * as gb2312), finds the link just before the rotation notice text and downloads that notice.
 * Champion keys and alt titles are then extracted with a regex. The new entry {title, free:[keys]}
 * is placed ahead of the first entry of the remote config "free_heros_json", written to debug
 * files and copied to the clipboard. Network calls run on the calling thread; only the clipboard
 * and toast work is posted with runOnUiThread, and every path returns "".
 */
package com.velvono.officeparser;

import android.app.Activity;

import com.velvono.common.umeng.UMengUtil;
import com.velvono.common.utils.HttpToolkit;
import com.velvono.common.utils.RegexParser;
import com.velvono.common.utils.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

public class FreeHeroParser {

	private final String TAG = "Office_parser";

	public String parse(Activity act) throws Exception {

		String result = "";
		// 1. 获取主页;
		String url = "http://lol.qq.com/main.shtml";
		String index1 = "Jnews_n2_inner";
		String index2 = "<div class=\"more\"><a href=\"";
		String index3 = "\" target=\"_blank\"";
		HttpToolkit tool = new HttpToolkit(url);
		tool.DoGet();
		String stringorg = tool.GetResponse();
		
		// The test is ipos > 0, so a marker at index 0 also counts as not found.
		int ipos = stringorg.indexOf(index1);
        if (ipos > 0) {
            stringorg = stringorg.substring(ipos);
        } else {
            return "";
        }
		String oldstring = stringorg;
		url = Utils.getSubString(oldstring, index2, index3, false);

		// 2. 获取正确目标:
		if (url == null || url.length() == 0) {
			return result;
		}

		// 2.1 以gb2312下载;
		HttpToolkit httpTool5 = new HttpToolkit(url);
		httpTool5.DoGetLuanma("gb2312");
		oldstring = httpTool5.GetResponse();
		
		// 3. 免费公告:
		index1 = "href=\"";
		index2 = "\">";
		index3 = "免费英雄更换公告";
		// The page is cut at the end of the notice text, so lastIndexOf finds the nearest href
		// before it, which is treated as relative to the site root.
		ipos = oldstring.indexOf(index3);
		if (ipos > 0) {
			oldstring = oldstring.substring(0, ipos + index3.length());
			ipos = oldstring.lastIndexOf(index1);
			if (ipos > 0) {
				oldstring = oldstring.substring(ipos);
				url = "http://lol.qq.com/" + Utils.getSubString(oldstring, index1, index2, false);
				// The title is the text between the link's closing '">' and the notice text; it is
				// sent through OfficeParser before the notice is fetched.
				String title = Utils.getSubString(oldstring, index2, index3, false);
				OfficeParser.inst().sendMessage(title);
				
				// 4. get free hero url;
				HttpToolkit http = new HttpToolkit(url);
				http.DoGetLuanma("gb2312");
				oldstring = http.GetResponse();

				// <a href='arrow.shtml' target='_self'><img
				// src='http://ossweb-img.qq.com/images/lol/img/champion/Ezreal.png'
				// alt="伊泽瑞尔（真实伤害） 100点经验值"></a>
				// 5. get all free;
				RegexParser rp = new RegexParser();
				String regex = "http://ossweb-img.qq.com/images/lol/img/champion/([^\"]+)\" alt=\"([^\"]+)\"";
				// Each match gives a key such as "Ezreal.png" (the image file name) and the full
				// alt text.
				JSONArray jarray = rp.decodeData(regex, oldstring, new String[] {"key", "title"});
				
				// 7. try to update;
				String json = UMengUtil.loadUmConfigure(act, "free_heros_json");
				// The config must parse as a JSON array; its element 0 becomes the second entry of
				// the output.
				JSONArray jrarray = new JSONArray(json);
				JSONObject old = jrarray.optJSONObject(0);
				JSONObject jobj = new JSONObject();
				JSONArray value = new JSONArray();
				String free = "【周免】" + title + "免费英雄更换公告:";
				if (jarray != null && jarray.length() > 0) {
					for (int i=0; i<jarray.length(); i++) {
						JSONObject jo = jarray.optJSONObject(i);
						String key = RegexParser.removeAllBlank(jo.optString("key"));
						int index = key.indexOf(".");
						// Strips the extension, so "Ezreal.png" becomes "Ezreal"; a key without
						// '.' makes indexOf return -1 and substring throw.
						key = key.substring(0, index);
						// Ryze is skipped here and left out of the notice text, since it is
						// appended after the loop in every case.
						if (!key.equalsIgnoreCase("ryze")) {
							value.put(key);
						} else {
							continue;
						}
						// A comma goes before every kept name except the first, because value
						// already holds the current key.
						String t2 = value.length() > 1 ? ",":"";  
						// Only the alt text before its first space is kept; the sample alt above
						// yields "伊泽瑞尔（真实伤害）".
						free += t2 + jo.optString("title").split(" ")[0];
					}
				}
				// Three fixed keys follow the scraped ones, even when the regex found no matches.
				value.put("Garen");
				value.put("Bowmaster");
				value.put("Ryze");
				jobj.put("title", title);
				jobj.put("free", value);
				
				JSONArray jresult = new JSONArray();
				jresult.put(jobj);
				jresult.put(old);
				
				OfficeParser.saveDebug(RegexParser.removeAllBlank(jresult.toString()), "free_json.txt");
				OfficeParser.saveDebug(RegexParser.removeAllBlank(free), "free_title.txt");
				
				final String ftitle = title;
				act.runOnUiThread(new Runnable() {
		            @Override
		            public void run() {
		            	// The same JSON string is passed as both clipboard arguments.
		            	Utils.copyToClipboard(act, jresult.toString(), jresult.toString());
		                Utils.ToastShow(act, "官网周免:" + ftitle);
		            }
		        });
			}
		}
		return result;
	}

}
