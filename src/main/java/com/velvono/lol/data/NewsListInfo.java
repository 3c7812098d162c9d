/*
 * Turns a JSON configuration of news sources into one NewsListInfo per channel, and fetches
 * channel pages over HTTP. decode reads the configuration stored under "news_config", passes a
 * built-in array as the default, and expands each source's channel list. Callers then use getUrl
 * or load with a page number; the source's head lines are kept as JSON text and parsed into
 * request headers on each load.
 */
package com.velvono.lol.data;

import android.content.Context;

import com.velvono.common.umeng.UMengUtil;
import com.velvono.common.utils.HttpToolkit;
import com.velvono.common.utils.JsonUtils;

import java.util.HashMap;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsListInfo
{
	public String mChannelKey;

	public String mChannelUrl;

	public String mDetailUrl;

	public String mType;

	/** 需要使用的HeadToken */
	public String mHead;

	/**
	 * Any parse error, including a channel with no "@", ends the loop and returns the entries
	 * built so far; a configuration that fails to parse gives an empty vector.
	 */
	public static Vector<NewsListInfo> decode(Context ctx)
	{
		final String config = UMengUtil.loadUmConfigure(ctx, "news_config", "[{\"type\":" + "\"qq\","
				+ "\"channel\":[" + "\"http://qt.qq.com/static/pages/news/phone/c12_list_$page.shtml@最新\","
				+ "\"http://qt.qq.com/static/pages/news/phone/c10_list_$page.shtml@攻略\","
				+ "\"http://qt.qq.com/static/pages/news/phone/c36_list_$page.shtml@S5\","
				+ "\"http://qt.qq.com/static/pages/news/phone/c33_list_$page.shtml@全部\","
				+ "\"http://qt.qq.com/static/pages/news/phone/c18_list_$page.shtml@搞笑\""
				+ "]," + "\"detail\":\"http://qt.qq.com/static/pages/news/phone/$id\"," + "\"head\":[]" + "},"
				// 多玩
				+ "{\"type\":" + "\"duowan\"," + "\"channel\":["
				+ "\"http://box.dwstatic.com/apiNewsList.php?action=l&newsTag=headlineNews&p=$page@头条\","
				+ "\"http://box.dwstatic.com/apiNewsList.php?action=l&newsTag=upgradenews&p=$page@补丁\"" + "],"
				+ "\"detail\":\"http://box.dwstatic.com/apiNewsList.php?action=d&newsId=$id\","
				+ "\"head\":[\"Dw-Ua:lolbox&2.0.9e-209&adr&duowan\"]" + "},"
				// 多玩图集
				+ "{\"type\":" + "\"duowan_album\"," + "\"channel\":["
				+ "\"http://box.dwstatic.com/apiAlbum.php?action=l&albumsTag=jiongTu&p=$page@囧图\"]," + "\"head\":[\"Dw-Ua:lolbox&2.0.9e-209&adr&duowan\"],"
				+ "\"detail\":\"http://box.dwstatic.com/apiAlbum.php?action=d&albumId=$id\"" + "}]");
		final Vector<NewsListInfo> result = new Vector<NewsListInfo>();
		try
		{
			JSONArray jarray = new JSONArray(config);
			int n = jarray.length();
			for (int i = 0; i < n; i++)
			{
				JSONObject jobj = jarray.optJSONObject(i);
				final String type = jobj.optString("type");
				// optString on an array returns its JSON text, which load later parses back into
				// lines.
				final String head = jobj.optString("head");
				final String detail = jobj.optString("detail");
				final Vector<String> channels = JsonUtils.JsonArrayToVectorInString(jobj.optJSONArray("channel"));
				for (final String c : channels)
				{
					final NewsListInfo info = new NewsListInfo(type, head, c, detail);
					result.add(info);
				}
			}
		}
		catch (final Exception e)
		{
		}
		return result;
	}

	/**
	 * Splits the channel at "@": the part before is the URL template and the part after is the
	 * label, so "u@x@y" gives label "x" and drops "y".
	 */
	public NewsListInfo(String type, String head, String channel, String detail) throws Exception
	{
		this.mType = type;
		this.mHead = head;
		this.mDetailUrl = detail;
		String ss[] = channel.split("@");
		mChannelKey = ss[1];
		mChannelUrl = ss[0];
	}

	/** The address of one page of the channel: "$page" becomes the page number. */
	public String getUrl(String page)
	{
		return mChannelUrl.replace("$page", page);
	}

	/** Fetches one page with the source's "Name:value" head lines as headers; null when it fails. */
	public String load(String page, Context ctx)
	{
		HashMap<String, String> headers = new HashMap<String, String>();
		try
		{
			for (String h : JsonUtils.JsonArrayToVectorInString(new JSONArray(mHead)))
			{
				// Splits at the first colon only, so "Name:a:b" gives header Name with value
				// "a:b"; a line with no colon or a leading colon is skipped. A malformed head
				// leaves headers empty, and the request is still sent.
				int i = h.indexOf(':');
				if (i > 0)
				{
					headers.put(h.substring(0, i), h.substring(i + 1));
				}
			}
		}
		catch (Exception e)
		{
		}
		HttpToolkit hp = new HttpToolkit(getUrl(page));
		// DoGet's boolean decides between returning the response body and returning null.
		return hp.DoGet(headers) ? hp.GetResponse() : null;
	}
}
