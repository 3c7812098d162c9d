/*
 * Turns two paged JSON goods feeds, time-limited discounts and new arrivals, into list items and
 * opens their detail views. The constructor picks one NewsParser from the name, and that parser's
 * mName later decides which decode method each NewsInfoViewGoods runs. parse wraps every array
 * element in a NewsInfoViewGoods, whose constructor fills name, price text, icon, portrait and
 * detail URL. viewDetail then offers the portrait image or the product web page.
 */
package com.news;

import android.content.Context;

import com.velvono.abs.news.NewsMgr;
import com.velvono.common.ui.NewsInfo;
import com.velvono.common.ui.NewsParser;
import com.velvono.common.utils.RegexParser;
import com.velvono.common.wallpapers.GridSelectActivity;
import com.velvono.common.wallpapers.PictureFragmentActivity;
import com.velvono.common.wallpapers.WebViewActivity;

import java.net.URLEncoder;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 处理新闻主要工作
 *
 */
public class HalfPriceMgr extends NewsMgr {

	/**
	 * If the name matches neither marker, this constructor sets neither mNewsParse nor mTitle; if
	 * it matches both, the new-goods branch runs last and wins.
	 */
	public HalfPriceMgr(String name) {
		if(name.contains("半价")) {
			mNewsParse = getHalfPriceParser();
			mTitle = "限时五折";
		}
		if(name.contains("新品")) {
			mNewsParse = getNewGoodsParser();
			mTitle = "新品上架";
		}
	}
	
	@Override
	public String getHtmlFormated(NewsInfo item) {
		return null;
	}
	@Override
	public void formatNewsInfo(NewsInfo info) {
		info.mHtmlDetailUrl = handleUrl(info.mHtmlDetailUrl);
	}
	
	/**
	 * Null or empty input yields a fixed placeholder image URL. Otherwise that literal substring
	 * is percent-encoded before RegexParser.removeAllBlank runs.
	 */
	public static String handleUrl(String inurl) {
		if(inurl == null || inurl.length() == 0) {
			return  "http://data.300hero.net/images/skillimg/no.jpg";
		}
		inurl = inurl.replace("QQ图片", URLEncoder.encode("QQ图片"));
		return RegexParser.removeAllBlank(inurl);
	}
	
	/**
	 * Assigns mNewsParse as well as returning it.
	 */
	private NewsParser getHalfPriceParser() {
		String requestURL = "http://apps.game.qq.com/daoju/v3/api/mall/PrimeGoodsList.php?page_size=16&plat=2&iStageId=2&busid=lol&page_num=$page";

		mNewsParse = new NewsParser("半价", "half_price", "", 
				requestURL, "", "data|goods");
		
		//因为得到的不是纯正json， 需要处理
		mNewsParse.JSONToReplace = new String[]{
				"var ViewList_dj = "
		};
		
		return mNewsParse;
	}
	
	private NewsParser getNewGoodsParser() {
		String requestURL = "http://apps.game.qq.com/cgi-bin/daoju/market/show_goods.cgi?flag=lol&page_size=18&sort=0&page_no=$page";

		mNewsParse = new NewsParser("新品", "new_goods", "", 
				requestURL, "", "list");
		
		//因为得到的不是纯正json， 需要处理
		mNewsParse.JSONToReplace = new String[]{
				"var JSON_show_goods=", ";"
		};

		mNewsParse.setCharSet("GBK");
		
		return mNewsParse;
	}

	/**
	 * A missing sExtShowInfo or baseInfo gives null, so the next call throws NullPointerException;
	 * the constructor's catch swallows it and the item keeps only the fields set so far.
	 */
	private void decodeHalfPrice(JSONObject jobj, NewsInfo info) throws Exception {
		JSONObject showinfo = jobj.optJSONObject("sExtShowInfo");
		JSONObject base = showinfo.optJSONObject("baseInfo");
		JSONObject action = showinfo.optJSONObject("actionInfo");
		info.mName = base.optString("goodsName");
		info.mDes =  base.optString("summary");
		info.mIcon = base.optString("goodsImg");
		info.mHtmlDetailUrl = "http://daoju.qq.com/lol/item/" + base.optString("iOriginFlowId") + ".shtml";
		
		// Keeps only the first of several pipe-separated images, so "a.jpg|b.jpg" becomes "a.jpg".
		if(info.mIcon.contains("|")) {
			info.mIcon = info.mIcon.split("\\|")[0];
		}
		
		info.mTime = "开始:" +  action.optString("RushBegin")
					+"<br>结束:" + action.optString("dtRushEnd");
		
		// Overwrites the summary read above with the price pair.
		info.mDes = "原价:" +  action.optString("iPrice") + " 特价:" + action.optString("rushPrice");
		info.mPortraitURL = getPortaritUrl(info.mIcon);
		
	}
	private void decodeNewGoods(JSONObject jobj, NewsInfo info) throws Exception {
		info.mTime = "点券:" +  jobj.optString("iPrice");
		info.mName = jobj.optString("sGoodsName");
		info.mHtmlDetailUrl = "http://daoju.qq.com/lol/item/"  + jobj.optString("iSeqId") + ".shtml";
		info.mIcon = jobj.optString("sGoodsPic");
		
		if(info.mIcon.contains("|")) {
			info.mIcon = info.mIcon.split("\\|")[0];
		}
		info.mPortraitURL = getPortaritUrl(info.mIcon);
	}
	/**
	 * A "/thumb/" URL maps to "/big/", so ".../thumb/x.jpg" gives ".../big/x.jpg"; otherwise
	 * "x.png" becomes "x_2.png". Replacement hits every occurrence.
	 */
	private String getPortaritUrl(String icon) {
		if(icon.contains("thumb"))
			return icon.replace("/thumb/", "/big/");
		return icon.replace(".png", "_2.png").replace(".jpg", "_2.jpg"); 
	}
	
	@Override
	public Vector<NewsInfoViewDetail> parse(JSONArray jarray, String type) {
		Vector<NewsInfoViewGoods> result = new Vector<HalfPriceMgr.NewsInfoViewGoods>();

		// A null array always gives one placeholder item. An empty array does so only for the
		// half_price parser; for new goods it yields an empty result.
		if(jarray == null || (jarray.length() == 0 && mNewsParse.isType("half_price"))) {
			NewsInfoViewGoods info = new NewsInfoViewGoods();
			info.mName = "对不起，暂时没有打折道具信息";
			info.mDes = "打折信息更新时间为:每周五10:00~周六23:59";
			result.add(info);
		} else if(jarray != null && jarray.length() != 0) {
			for(int i=0; i<jarray.length(); i++) {
				NewsInfoViewGoods info = new NewsInfoViewGoods(jarray.optJSONObject(i));
				info.setType(type);
				info.mNewsMgr = this;
				result.add(info);
			}
		}
		// The raw cast is needed because Vector of a subclass is not a Vector of its superclass;
		// every element is a NewsInfoViewDetail.
		return (Vector<NewsInfoViewDetail>)(Vector)result;
	}
	
	/**
	 * Inner, not static, so it reads the outer mNewsParse to choose its decoder.
	 */
	public class NewsInfoViewGoods extends NewsInfoViewDetail {
		public NewsInfoViewGoods(JSONObject jobj) {
			super(jobj);

			try {
				if(mNewsParse.mName.equals("半价")) {
					decodeHalfPrice(jobj, this);
				}
				if(mNewsParse.mName.equals("新品")) {
					decodeNewGoods(jobj, this);
				}
			} catch (Exception e) {
			}
		}
		
		/**
		 * Used only for the placeholder item; the empty JSONObject leaves the decoded fields
		 * unset.
		 */
		public NewsInfoViewGoods() {
			super(new JSONObject());
		}

		@Override
		public void viewDetail(final Context act) {
			GridSelectActivity.showSelect(act, new GridSelectActivity.onDoneListener() {
				@Override
				public void onDone(String aSelect, int index) {
					// Index 0 shows the portrait as a one-image gallery keyed "skin:" plus the
					// name; index 1 opens the detail page. Any other index does nothing.
					switch (index) {
					case 0:
						NewsInfo tmpInfo = new NewsInfo();
						tmpInfo.mIcon = mPortraitURL;
						tmpInfo.mKey = "skin:" + mName;
						tmpInfo.mName = mName;
						Vector<NewsInfo> infos = new Vector<NewsInfo>();
						infos.add(tmpInfo);
						PictureFragmentActivity.viewActivity(act, infos);
						break;
					case 1:
						WebViewActivity.startActivityNromal(act, mHtmlDetailUrl, true);
						break;
					}
				}
			}, new String[]{"查看原画", "跳转到官网商品详情"});
		}
	}
}
