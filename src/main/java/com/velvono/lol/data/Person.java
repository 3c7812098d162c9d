/*
 * Builds hero records from bundled JSON assets and attaches per-user state saved through
 * ConfigHelper. getPersons decodes only the general fields of each entry, and loadDetail later
 * reads the hero's own detail asset once to fill abilities, stats, relations, recommended builds
 * and skins. Most detail accessors therefore need loadDetail, or the byte-array constructor, to
 * have run first, and mPersonJobj acts as the "already decoded" marker. Static caches (sWord,
 * mEqumentKey, mAvatarRect, wrongKey) are shared by every instance. Tags, chosen key and custom
 * item lists are stored as ConfigHelper keys built from general.key.
 */
package com.velvono.lol.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;

import com.velvono.abs.AbsPerson;
import com.velvono.abs.data.AbsPersonInfo;
import com.velvono.common.ui.NewsInfo;
import com.velvono.common.umeng.UMengUtil;
import com.velvono.common.utils.BitmapToolkit;
import com.velvono.common.utils.ConfigHelper;
import com.velvono.common.utils.HttpToolkit;
import com.velvono.common.utils.JsonUtils;
import com.velvono.common.utils.MLOG;
import com.velvono.common.utils.StyleUtil;
import com.velvono.common.utils.Utils;
import com.velvono.lol.PersonDetailActivity;
import com.velvono.lol.R;
import com.velvono.officeparser.OfficeParser;

import java.util.HashMap;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Person extends AbsPersonInfo {
	private static final String TAG = "Person";
	/**
	 * isTag, Tag and unTag strip "tag:" from these values, so for key "Ashe" TAG_FAV maps to the
	 * config key "Ashe" and TAG_OWN maps to "Asheown".
	 */
	public static final String TAG_FAV = "tag:";
	public static final String TAG_OWN = "tag:own";
	public static final String TAG_HATE = "tag:hate";
	public static final String TAG_LOG = "tag:log";
	public static final String TAG_BOY = "tag:boy";
	public static final String TAG_GIRL = "tag:girl";
	/**
	 * formatSkin stamps this type on every skin entry and on every screenshot entry.
	 */
	public static final String UM_LIKE_HISTORY_TYPE = "like_lol_skins_2";
	/**
	 * This class only ever sets the flag to true, in onTagClick.
	 */
	public static boolean isDoTag = false;
	/**
	 * Static cache shared by all instances; getEqumentKey fills it and setEqumentKey overwrites
	 * it.
	 */
	private static String mEqumentKey = null;
	public String tips = "";
	/**
	 * -1 means the dimension has not yet been read; getAvatarRect replaces it on first use.
	 */
	static int mAvatarRect = -1;
	public Detail detail;
	public Stats stats;
	public General general;
	public Vector<HeroRelation> heroRelaions;
	public Vector<Integer> levelItems1, levelItems2, levelItems3;
	public Vector<String> levelItemsDes1, levelItemsDes2, levelItemsDes3;
	public Vector<Integer> levelPoints;
	public Vector<String> levelPointsDes;
	public Vector<Integer> itemOrder;
	public String itemOrderDes;
	/**
	 * Filled by getPersons with the text from LOLParse.getLogNow, with the hint part removed and
	 * kept in logHint.
	 */
	public String logNow = null;
	public String logHint = null;
	public Vector<String> skillads;
	Drawable mSmallAvatar;
	/**
	 * Stay empty strings unless initWinRate finds a matching entry for this hero's name.
	 */
	public String winRate = "";
	public String totalPresent = "";

	/**
	 * One-shot guard for inflateMatch, so match keys are not added twice.
	 */
	private boolean isInflateMatch = false;

	/**
	 * Entries that are not JSON objects are skipped. Because the try wraps the whole loop, an
	 * exception stops parsing but keeps every Person added before it. Each Person only has its
	 * general fields decoded at this point.
	 */
	public static Vector<Person> getPersons(Context context) {
		Vector<Person> persons = new Vector<Person>();
		String s = Utils.getStringFromAssertUTF(context, "champions.json");

		try {
			JSONArray jarray = new JSONArray(s);
			int n = jarray.length();
			for (int i = 0; i < n; i++) {
				JSONObject json = jarray.optJSONObject(i);
				if (json != null) {
					Person item = new Person(json);

					item.logNow = LOLParse.getLogNow(context, item.general.name);
					if (Utils.exist(item.logNow)) {
						// The hint is taken from the full text first; only then is the hint part
						// (getHint with true) cut out of logNow, so the two steps must stay in
						// this order.
						item.logHint = OfficeParser
								.getHint(item.logNow, false);
						item.logNow = item.logNow.replace(
								OfficeParser.getHint(item.logNow, true), "");
					}

					persons.add(item);
				}
			}
		} catch (Exception e) {
			MLOG.e("Exception", e.toString());
		}
		return persons;

	}

	private static String sWord;

	/**
	 * The asset text is loaded once into a static string that all instances share. The result
	 * starts four characters past the end of the " - title" marker and stops five characters
	 * before the next " - ". Example: marker at index 10 with a two-character title gives start
	 * 16; a next " - " at 40 gives end 35, returning the characters at 16..34. Returns "" when the
	 * title is not found.
	 */
	public String getWord(Context context) {
		if (sWord == null) {
			sWord = Utils.getStringFromAssertUTF(context, "doc_word.txt");
		}
		int index = sWord.indexOf(" - " + general.title);
		if (index == -1) {
			return "";
		} else {
			int start = index + general.title.length() + 4;
			// With no further marker, indexOf gives -1 and end becomes -6, so the fallback below
			// takes the text up to the second-to-last character.
			int end = sWord.indexOf(" - ", start) - 5;
			if (end < 0) {
				end = sWord.length() - 1;
			}
			return sWord.substring(start, end);
		}
	}

	public static String getEqumentKey(Context context) {
		// An empty cached value counts as unset, so it is reloaded from config, and "vayne" is
		// used when config has nothing either.
		if (mEqumentKey == null || mEqumentKey.length() == 0) {
			ConfigHelper ch = ConfigHelper.GetInstance(context);
			mEqumentKey = ch.loadKey("equmentKey");
			if (mEqumentKey == null || mEqumentKey.length() == 0) {
				mEqumentKey = "vayne";
			}
		}
		return mEqumentKey;
	}

	/**
	 * Puts type into the URL template and lets remote config under "winrate" replace the URL. It
	 * then does a blocking GET and matches each person's general.name against the entry's
	 * "titleCN". Responses of 50 characters or fewer are ignored. If several entries match, the
	 * last one wins. A parse error stops matching, but persons already updated keep their values.
	 */
	public static void initWinRate(Context ctx, Vector<Person> ps, String type) {
		String winrateurl = "http://lolbox.duowan.com/api/record/championRankData.php?rank=[type]";
		winrateurl = winrateurl.replace("[type]", type);
		winrateurl = UMengUtil.loadUmConfigure(ctx, "winrate", winrateurl);
		HttpToolkit hp = new HttpToolkit(winrateurl);
		hp.DoGet();
		String result = hp.GetResponse();

		if (result != null && result.length() > 50) {
			try {
				JSONArray jarray = new JSONArray(result);

				for (Person p : ps) {
					for (int i = 0; i < jarray.length(); i++) {
						JSONObject jobj = jarray.getJSONObject(i);
						String name1 = p.general.name;
						String name2 = jobj.optString("titleCN");
						if (name1.equals(name2)) {
							p.winRate = jobj.optString("winRate");
							p.totalPresent = jobj.optString("totalPresent");
						}
					}
				}

			} catch (Exception e) {

			}
		}

	}

	/**
	 * Saves the key and updates the static cache as well, so getEqumentKey returns it right away
	 * without reading config again.
	 */
	public void setEqumentKey(Context context) {
		ConfigHelper ch = ConfigHelper.GetInstance(context);
		ch.saveKey("equmentKey", general.key);
		ch.commit();
		mEqumentKey = general.key;
	}

	public boolean isEqumentKey(Context context) {
		return getEqumentKey(context).equalsIgnoreCase(general.key);
	}

	/**
	 * Needs abilities to be decoded, so loadDetail must have succeeded. Each ability's clip text
	 * goes on its own line, and HTML is removed from the joined text at the end.
	 */
	public String getTxtInfo() {
		String name = general.name + " " + general.title;
		String skills = "";

		for (Ability ab : abilities) {
			skills += ab.getTextToClip() + "\n";
		}

		String result = name + "\n小提示:" + tips + "\n技能:" + skills;
		return StyleUtil.removeAllHTML(result);

	}

	/**
	 * Decodes only the general fields; detail, abilities and skins stay null until loadDetail
	 * runs.
	 */
	public Person(JSONObject jObj) throws JSONException {
		decodeGeneral(jObj);
	}

	public Person() {
	}

	/**
	 * Decodes general and detail from a single JSON document using the default charset. Because it
	 * sets mPersonJobj, later loadDetail calls return this object and do not read an asset. Null
	 * bytes leave every field unset.
	 */
	public Person(byte[] remoteBytes) throws JSONException {
		if (remoteBytes != null) {
			String json = new String(remoteBytes);
			mPersonJobj = new JSONObject(json);
			decodeGeneral(mPersonJobj);
			decodeDetial(mPersonJobj);
		}
	}

	/**
	 * loadDetail must run first because the loop reads abilities, which only the detail decode
	 * fills.
	 */
	public void loadAllIcon(Context context) {
		loadDetail(context);
		getAvatar(context);
		for (Ability ab : abilities) {
			ab.getAvatar(context);
		}
	}

	/**
	 * The flag is set before any work, so the method runs at most once even if loading fails. Tags
	 * with no Chinese entry in General.getTagMaps are skipped. The sex key is added only when tags
	 * exist, and any sex value other than "boy" adds "女性".
	 */
	public void inflateMatch(Context ctx) {
		if (isInflateMatch) {
			return;
		}
		isInflateMatch = true;
		loadDetail(ctx);
		if (general.tags != null) {
			for (String tag : general.tags) {
				String tagChinese = General.getTagMaps().get(tag);
				if (Utils.exist(tagChinese)) {
					addMatchKey(tagChinese);
				}
			}
			if (general.sex.equals("boy")) {
				addMatchKey("男性");
			} else {
				addMatchKey("女性");
			}
		}

	}

	/**
	 * The float dimension is truncated to int and cached statically for all persons after the
	 * first call.
	 */
	public static int getAvatarRect(Context context) {
		if (mAvatarRect == -1) {
			int size = (int) context.getResources().getDimension(
					R.dimen.avatar_rect);
			mAvatarRect = size;
		}
		return mAvatarRect;
	}

	/**
	 * Built once from the full avatar and sized to the avatar_mini dimension in pixels; later
	 * calls return the same drawable.
	 */
	public Drawable getAvatarSmall(Context context) {
		if (mSmallAvatar == null) {
			Bitmap bmp = getAvatar(context);
			mSmallAvatar = new BitmapDrawable(bmp);
			int rect = context.getResources().getDimensionPixelSize(
					R.dimen.avatar_mini);
			mSmallAvatar.setBounds(0, 0, rect, rect);
		}
		return mSmallAvatar;
	}

	private Drawable portrait;

	@Override
	public Drawable getPortrait(Context context) {
		portrait = BitmapToolkit.getDrawableFromAsserts(context, "img/"
				+ general.key + "_0.jpg");
		return portrait;
	}

	/**
	 * max is inclusive, so max 2 gives three URLs ending _splash_0, _splash_1 and _splash_2. The
	 * host can be replaced by remote config under "image_host", and the key is lowercased.
	 */
	public Vector<String> getPortraits(int max, Context context) {
		Vector<String> strs = new Vector<String>();
		String image_host = UMengUtil.loadUmConfigure(context, "image_host",
				"http://images.example/skins/");
		for (int i = 0; i <= max; i++) {
			strs.add(image_host + general.key.toLowerCase() + "_splash_" + i
					+ ".jpg");
		}
		return strs;
	}

	@Override
	public void recyclePortrait() {
		if (portrait != null) {
			portrait.setCallback(null);
		}
		portrait = null;
	}

	/**
	 * These three buffers are built on first use and never rebuilt, so later changes to
	 * general.name or general.title are not reflected in them.
	 */
	private StringBuffer mFullnameHtml = null;
	private StringBuffer mSkinHtml = null;
	private StringBuffer mFullname = null;

	public String getFullNameHtml() {
		if (mFullnameHtml == null) {
			mFullnameHtml = new StringBuffer(general.name);
			mFullnameHtml.append("<br>").append(general.title);
		}
		return mFullnameHtml.toString();
	}

	public String getSkinDes() {
		if (mSkinHtml == null) {
			mSkinHtml = new StringBuffer(general.title);
			mSkinHtml.append(StyleUtil.getColorChengFont(
					"<br>皮肤x" + general.skinCount, true));
		}
		return mSkinHtml.toString();
	}

	public String getFullName() {
		if (mFullname == null) {
			mFullname = new StringBuffer(general.name);
			mFullname.append(" ").append(general.title);
		}
		return mFullname.toString();
	}

	public String getDes() {
		return general.description;
	}

	private String getIconUrl() {
		return general.icon;
	}

	private Vector<Ability> abilities;

	/**
	 * optString yields "" for missing names, so the string fields are never null. A relative icon
	 * path gets the fixed host prefix, while one already starting with "http" is kept as is. The
	 * base-class fields mName, mIcon and mKey are filled here too.
	 */
	private void decodeGeneral(JSONObject jObj) {
		general = new General();
		general.name = jObj.optString("name");
		general.country = jObj.optString("country");
		general.sex = jObj.optString("sex");
		general.title = jObj.optString("title");
		mName = general.name + " " + general.title;
		general.icon = jObj.optString("icon");
		general.icon = (general.icon.startsWith("http") ? "" : "http://lol.qq.com/web201007")
				+ general.icon;
		mIcon = general.icon;

		general.id = jObj.optInt("id");
		general.key = jObj.optString("key");
		mKey = general.key;
		general.sid = jObj.optInt("sid");
		general.price = jObj.optInt("coin");
		general.point = jObj.optInt("money");
		general.skinCount = jObj.optInt("skin", 0);
	}

	private JSONObject mPersonJobj;

	@Override
	public JSONObject loadDetail(Context context) {
		if (mPersonJobj != null) {
			return mPersonJobj;
		}

		String jsonName = "detial_" + general.key + ".json";
		String s = Utils.getStringFromAssertUTF(context, jsonName);

		try {
			mPersonJobj = new JSONObject(s);
			decodeDetial(mPersonJobj);
		} catch (Exception e) {
			MLOG.i(TAG, e.toString());
		}

		return mPersonJobj;

	}

	/**
	 * Rewrites the detail asset's abilities: description is removed and used as effect when effect
	 * has at most five characters, and "魔法" is stripped from cost. Then, across the whole JSON
	 * text, full-width punctuation becomes ASCII and every space is removed before the result is
	 * saved under Const.DIR_NEW_HERO_JSON. Any failure is ignored.
	 */
	public void formatDetialDebug(Context context) {
		String jsonName = "detial_" + general.key + ".json";
		String s = Utils.getStringFromAssertUTF(context, jsonName);

		try {
			JSONObject jsonobj = new JSONObject(s);
			JSONArray jarray = jsonobj.optJSONArray("abilities");
			for (int i = 0; i < jarray.length(); i++) {
				JSONObject item = jarray.optJSONObject(i);
				String effect = item.optString("effect");
				String description = item.optString("description");
				item.remove("description");
				if (effect == null || effect.length() <= 5) {
					item.remove("effect");
					item.put("effect", description);
				}
				String cost = item.optString("cost").replace("魔法", "");
				item.remove("cost");
				item.put("cost", cost);
			}
			BitmapToolkit bt = new BitmapToolkit(Const.DIR_NEW_HERO_JSON,
					jsonName);
			String format = jsonobj.toString().replace("。", ".").replace("，", ",")
					.replace("：", ":").replace("）", ")").replace("（", "(").replace(" ", "");
			bt.saveByte(format.getBytes());
		} catch (Exception e) {
		}
	}

	/**
	 * Null until the detail has been decoded or getSimpleAbilityes has filled it.
	 */
	public Vector<Ability> getAbilityes() {
		return abilities;
	}

	public Vector<Ability> getSimpleAbilityes() {
		// Placeholders only while the detail is not decoded, so decoded abilities are kept.
		if (mPersonJobj == null) {
			// Builds a new vector on every call as long as the detail stays undecoded.
			abilities = Ability.getSimpleAbilitys(mKey, "" + general.id);
		}
		return abilities;
	}

	/**
	 * rangeTxt is first set from the decoded range; three keys then get fixed values showing two
	 * ranges, e.g. jinx gives range 700 and rangeTxt "700/525". heroRelaions is assigned only when
	 * "relation" exists. RecommendedItem.decode never returns null, so both build vectors are
	 * non-null after this runs.
	 */
	private void decodeDetial(JSONObject heroDetailJobj) throws JSONException {
		tips = heroDetailJobj.optString("tips");
		abilities = Ability.getAbilitys(heroDetailJobj, general.key,
				String.valueOf(general.id));
		general.decomdeGeneral(heroDetailJobj.optJSONObject("general"));
		stats = new Stats(heroDetailJobj.optJSONObject("stats"));
		stats.rangeTxt = "" + stats.range;
		if (general.key.equalsIgnoreCase("Tristana")) {
			stats.range = 669;
			stats.rangeTxt = "669/550";
		}
		if (general.key.equalsIgnoreCase("jinx")) {
			stats.range = 700;
			stats.rangeTxt = "700/525";
		}
		if (general.key.equalsIgnoreCase("jayce")) {
			stats.range = 500;
			stats.rangeTxt = "500/125";
		}
		detail = new Detail(heroDetailJobj.optJSONObject("detail"));

		JSONArray jarrayRelations = heroDetailJobj.optJSONArray("relation");
		if (jarrayRelations != null) {
			heroRelaions = HeroRelation.parse(jarrayRelations);
		}
		mRecommendedItems = RecommendedItem.decode(heroDetailJobj, "items");
		mZMItems = RecommendedItem.decode(heroDetailJobj, "play");
		initSkins(heroDetailJobj);
	}

	/**
	 * Each skin becomes a NewsInfo whose mObject list holds the skin itself first, followed by one
	 * entry per screenshot URL. mSkins stays null when the detail has no "skins" array.
	 */
	private void initSkins(JSONObject heroDetailJobj) throws JSONException {
		JSONArray skins = heroDetailJobj.optJSONArray("skins");
		if (skins != null) {
			mSkins = new Vector<NewsInfo>();
			for (int i = 0; i < skins.length(); i++) {
				JSONObject skin = skins.optJSONObject(i);
				NewsInfo skinInfo = new NewsInfo();
				skinInfo.mName = skin.optString("name");
				skinInfo.mOriginName = skin.optString("name");
				skinInfo.mVideoUrl = "皮肤video";
				// mDes is set only for skins with "money"; it shows money and quality in colored
				// font.
				if (skin.has("money")) {
					skinInfo.mDes = StyleUtil.getColorChengFont(
							skin.optString("money") + "  "
									+ skin.optString("quality"), true);
				} else {
					skinInfo.mName = skinInfo.mName;
				}

				String skinid = skin.optString("id");
				// The default icon is built from the skin id; a "backurl" value, or
				// setRebuildHeroSkin after it, replaces it.
				skinInfo.mIcon = "http://ossweb-img.qq.com/images/lol/web201310/skin/big[key].jpg"
						.replace("[key]", skinid);
				skinInfo.mPortraitURL = getSkinBackUrl(skinid);
				if (skin.has("backurl")) {
					skinInfo.mIcon = skin.optString("backurl");
				}

				// This must run before the "screenshot" array is read, because it can put a fixed
				// array into the skin JSON. The change stays in the cached mPersonJobj.
				setRebuildHeroSkin(skinInfo, skin);
				String originName = skin.optString("name");
				formatSkin(skinInfo, skinInfo.mName, originName);
				Vector<NewsInfo> vecScreenshots = new Vector<NewsInfo>();
				vecScreenshots.add(skinInfo);
				JSONArray jarrayScreenShots = skin.optJSONArray("screenshot");
				if (jarrayScreenShots != null
						&& jarrayScreenShots.length() > 0) {
					for (int j = 0; j < jarrayScreenShots.length(); j++) {
						NewsInfo info = new NewsInfo();
						formatSkin(info, skinInfo.mName, originName);
						info.mIcon = jarrayScreenShots.getString(j);
						vecScreenshots.add(info);
					}
					skinInfo.mTime = StyleUtil.getColorChengFont(
							" 截图x" + jarrayScreenShots.length(), true);
				}
				skinInfo.mObject = vecScreenshots;
				mSkins.add(skinInfo);
			}
		}
	}

	/**
	 * Overrides are chosen by exact match on the skin's original name. Two of them also replace
	 * the skin's "screenshot" array in the source JSON.
	 */
	private void setRebuildHeroSkin(NewsInfo skinInfo, JSONObject skin)
			throws JSONException {
		if (skinInfo.mOriginName.equals("海洋之灾 普朗克")) {
			skinInfo.mIcon = "http://i1.17173.itc.cn/2015/lol/2015/08/03/pbe0803_01.jpg";
			String ss = "[\"http://i1.17173.itc.cn/2015/lol/2015/08/03/pbe0803_04.jpg\",\"http://i1.17173.itc.cn/2015/lol/2015/08/03/pbe0803_05.jpg\",\"http://i1.17173.itc.cn/2015/lol/2015/08/03/pbe0803_06.jpg\",\"http://i1.17173.itc.cn/2015/lol/2015/08/03/pbe0803_07.jpg\"]";
			skin.put("screenshot", new JSONArray(ss));
		}

		if (skinInfo.mOriginName.equals("无双剑姬 菲奥娜")) {
			skinInfo.mIcon = "http://ww3.sinaimg.cn/large/005Mb4Cujw1eut190ds9aj30i20aoacv.jpg";
		}

		if (skinInfo.mOriginName.equals("圣锤之毅 波比")) {
			skinInfo.mIcon = "http://ossweb-img.qq.com/images/lol/act/a20151125poppyreform/gallery-image-1.jpg";
			String ss = "[\"http://ossweb-img.qq.com/upload/webplat/info/lol/201512/1449037254_1436653066_32357_imageAddr.jpg\",\"http://ossweb-img.qq.com/upload/webplat/info/lol/201512/1449037262_1436653066_32583_imageAddr.jpg\",\"http://ossweb-img.qq.com/upload/webplat/info/lol/201512/1449037268_1436653066_32634_imageAddr.jpg\",\"http://ossweb-img.qq.com/upload/webplat/info/lol/201512/1449037282_1436653066_374_imageAddr.jpg\",\"http://ossweb-img.qq.com/upload/webplat/info/lol/201512/1449037287_1436653066_488_imageAddr.jpg\",\"http://ossweb-img.qq.com/upload/webplat/info/lol/201512/1449037292_1436653066_686_imageAddr.jpg\",\"http://ossweb-img.qq.com/upload/webplat/info/lol/201512/1449037297_1436653066_1252_imageAddr.jpg\",\"http://ossweb-img.qq.com/upload/webplat/info/lol/201512/1449037307_1436653066_2518_imageAddr.jpg\",\"http://ossweb-img.qq.com/upload/webplat/info/lol/201512/1449037315_1436653066_2825_imageAddr.jpg\",\"http://ossweb-img.qq.com/upload/webplat/info/lol/201512/1449037321_1436653066_3044_imageAddr.jpg\",\"http://ossweb-img.qq.com/upload/webplat/info/lol/201512/1449037328_1436653066_3265_imageAddr.jpg\",\"http://ossweb-img.qq.com/upload/webplat/info/lol/201512/1449037333_1436653066_3364_imageAddr.jpg\"]";
			skin.put("screenshot", new JSONArray(ss));
		}
	}

	private void formatSkin(NewsInfo skin, String name, String originName) {
		// Screenshots get the same "skin:<name>" key as their skin, so all of them share the
		// skin's like-history identity.
		skin.mKey = "skin:" + originName;
		skin.mName = name;
		skin.mOriginName = originName;
		skin.setType(UM_LIKE_HISTORY_TYPE);
	}

	// builds the splash url from the last three digits of the skin id, leading zeros stripped
	private String getSkinBackUrl(String skinid) {
		// Example: id "266012" contains a zero and has at least four characters, so "012" becomes
		// "12" and is put into the URL with the key. "1000" gives "000", which is trimmed to "0"
		// because at least one character is kept. "1234" contains no zero and returns "".
		String s = "";
		if (skinid != null && skinid.contains("0") && skinid.length() >= 4) {
			String s1 = skinid.substring(skinid.length() - 3);
			while (s1.startsWith("0") && s1.length() > 1) {
				s1 = s1.substring(1);
			}

			s = "http://ddragon.leagueoflegends.com/cdn/img/champion/splash/$key_$index.jpg";
			s = s.replace("$key", general.key);
			s = s.replace("$index", s1);
		}

		return s;
	}

	public boolean isType(int type) {
		return true;
	}

	/**
	 * mRecommendedItems comes from the detail's "items" array and mZMItems from its "play" array.
	 */
	public Vector<RecommendedItem> mRecommendedItems, mZMItems;
	public Vector<NewsInfo> mSkins;

	/**
	 * One related-hero entry read from "relation"; p is resolved from key only when getBmp is
	 * called.
	 */
	public static class HeroRelation {
		public String key;
		public String des;
		public Person p;

		public HeroRelation(JSONObject jobj) {
			this.key = jobj.optString("key");
			this.des = jobj.optString("des");
		}

		/**
		 * Looks the key up in LOLParse each time and returns null, after logging, when no person
		 * has that key.
		 */
		public Bitmap getBmp(Context context) {
			p = LOLParse.getInstance(context).getPersonByKey(key);
			if (p == null) {
				MLOG.e(TAG, "get herorelation avatar fail" + key);
				return null;
			}
			return p.getAvatar(context);
		}

		public static Vector<HeroRelation> parse(JSONArray jarray) {
			if (jarray == null) {
				return null;
			}
			Vector<HeroRelation> v = new Vector<HeroRelation>();
			int n = jarray.length();

			for (int i = 0; i < n; i++)
				v.add(new HeroRelation(jarray.optJSONObject(i)));

			return v;
		}
	}

	/**
	 * itemsOrder and itemsNames run in parallel: index i in both describes the same block. Both
	 * vectors are created before parsing, so they are never null.
	 */
	public static class RecommendedItem {
		public Vector<String> itemsNames;
		public Vector<int[]> itemsOrder;
		public String title;
		public String runes;
		public String time;
		public String skill;
		public String inborn;

		public RecommendedItem(JSONObject jobj) {
			try {
				itemsOrder = new Vector<int[]>();
				itemsNames = new Vector<String>();

				title = jobj.optString("title");
				runes = jobj.optString("rune");
				time = jobj.optString("time");
				skill = jobj.optString("skill");
				inborn = jobj.optString("inborn");
				JSONArray jarray = jobj.optJSONArray("blocks");
				// If "blocks" is missing, this throws, and the catch leaves the vectors empty.
				int n = jarray.length();
				for (int i = 0; i < n; i++) {
					JSONObject jObjItem = jarray.optJSONObject(i);
					// Each block's "items" array is passed as JSON text to
					// JsonUtils.jsonArryToInt. A block without "items" throws here, and the catch
					// keeps the blocks added before it.
					itemsOrder.add(JsonUtils.jsonArryToInt(jObjItem
							.optJSONArray("items").toString()
							));
					itemsNames.add(jObjItem.optString("name"));
				}
			} catch (Exception e) {
			}
		}

		/**
		 * A missing key returns an empty vector, not null.
		 */
		public static Vector<RecommendedItem> decode(JSONObject jobj,
				String keyItem) {
			Vector<RecommendedItem> result = new Vector<RecommendedItem>();
			JSONArray items = jobj.optJSONArray(keyItem);

			if (items != null) {
				for (int i = 0; i < items.length(); i++) {
					JSONObject item = items.optJSONObject(i);
					result.add(new RecommendedItem(item));
				}
			}
			return result;
		}

	}

	@Override
	public Spanned getShowName() {
		return Html.fromHtml(getFullNameHtml());
	}

	@Override
	public Spanned getShowDes() {
		return null;
	}

	@Override
	public String getIconName() {
		if (Utils.exist(mKey)) {
			return mKey.toLowerCase() + "_square_0.jpg";
		} else {
			return general.key.toLowerCase() + "_square_0.jpg";
		}
	}

	@Override
	public String getJsonName() {
		return null;
	}

	/**
	 * The skin count is shown only once skins have been decoded, i.e. after loadDetail.
	 */
	public String getShowSkin() {
		if (mSkins != null) {
			return "高清原画x" + general.skinCount;
		}
		return "高清原画";
	}

	@Override
	public void viewDetail(Context act) {
		PersonDetailActivity.viewActivity(act, this);
	}

	/**
	 * frontSkin is a ";"-separated list of skin names, and every person's detail is loaded. Skins
	 * that Utils.contain matches against any key are set aside. They are then reordered by key
	 * order, keeping only the first one whose name equals each key exactly. With includeAll they
	 * are put before all other skins; otherwise only they are returned. Example "A;B": A's skin,
	 * then B's, then the rest in person order.
	 */
	public static Vector<NewsInfo> getAllSkins(Context mctx,
			String frontSkin, boolean includeAll) {
		Vector<NewsInfo> result = new Vector<NewsInfo>();
		Vector<NewsInfo> news = new Vector<NewsInfo>();

		Vector<Person> ps = LOLParse.getInstance(mctx).getPersons();
		String[] frontSkinKeys = frontSkin.split(";");

		for (Person p : ps) {
			p.loadDetail(mctx);
			if (p.mSkins != null) {
				for (NewsInfo info : p.mSkins) {
					boolean isFront = false;
					for (String key : frontSkinKeys) {
						if (Utils.contain(info.mOriginName, key)) {
							isFront = true;
							break;
						}
					}

					if (isFront) {
						news.add(info);
					} else {
						result.add(info);
					}

				}
			}
		}

		Vector<NewsInfo> newsSorted = new Vector<NewsInfo>();
		for (String strFromtSkin : frontSkinKeys) {
			for (NewsInfo info : news) {
				if (info.mOriginName.equals(strFromtSkin)) {
					newsSorted.add(info);
					break;
				}
			}
		}
		if (includeAll) {
			result.addAll(0, newsSorted);
		} else {
			result = newsSorted;
		}
		return result;
	}

	@Override
	public Vector<AbsPerson> getSkillToPick() {
		Vector<Ability> result = new Vector<Ability>();
		for (int i = 1; i < abilities.size(); i++) {
			Ability ab = abilities.get(i);
			result.add(ab);
		}
		Ability ab = new Ability();
		result.add(ab);
		return (Vector<AbsPerson>) (Vector) result;
	}

	// maps legacy champion keys to the keys used today
	public static HashMap<String, String> wrongKey = new HashMap<String, String>();

	/**
	 * Returns the mapped key, or the input itself when there is no mapping or the mapping is
	 * empty. Example: "Jester" gives "Shaco", while "Ashe" is returned unchanged.
	 */
	public static String get178key(String key) {
		String key178 = wrongKey.get(key);

		if (key178 == null || key178.length() == 0) {
			key178 = key;
		}
		return key178;
	}

	static {
		wrongKey.put("Jester", "Shaco");
		wrongKey.put("Armordillo", "Rammus");
		wrongKey.put("Cryophoenix", "Anivia");
		wrongKey.put("Voidwalker", "Kassadin");
		wrongKey.put("Pirate", "Gangplank");
		wrongKey.put("Bowmaster", "Ashe");
		wrongKey.put("DarkChampion", "Tryndamere");
		wrongKey.put("Armsmaster", "Jax");
		wrongKey.put("FallenAngel", "Morgana");
		wrongKey.put("Chronokeeper", "Zilean");
		wrongKey.put("ChemicalMan", "Singed");
		wrongKey.put("Lich", "Karthus");
		wrongKey.put("XenZhao", "XinZhao");
		wrongKey.put("SadMummy", "Amumu");
		wrongKey.put("CardMaster", "TwistedFate");
		wrongKey.put("GreenTerror", "Chogath");
		wrongKey.put("Wolfman", "Warwick");
		wrongKey.put("Minotaur", "Alistar");
		wrongKey.put("Yeti", "Nunu");
		wrongKey.put("Wukong", "MonkeyKing");
		wrongKey.put("Oriana", "Orianna");
		wrongKey.put("GemKnight", "Taric");
		wrongKey.put("Judicator", "Kayle");
		wrongKey.put("SteamGolem", "Blitzcrank");

	}

	/**
	 * Index 0 is favourite, 1 is owned and 2 is hated; each label offers the opposite of the
	 * current state.
	 */
	public String[] getTags(Context context) {
		String[] tags = new String[3];
		tags[0] = isTag(context, TAG_FAV) ? "取消收藏" : "收藏该英雄";
		tags[1] = isTag(context, TAG_OWN) ? "取消拥有该英雄" : "设置成已拥有该英雄";
		tags[2] = isTag(context, TAG_HATE) ? "取消讨厌该英雄" : "设置成讨厌该英雄";
		return tags;
	}

	/**
	 * The list is stored as one comma-separated string under getMyItemsKey(index). Null means
	 * nothing is stored or the stored value is empty.
	 */
	public String[] getMyItems(Context context, int index) {
		ConfigHelper ch = ConfigHelper.GetInstance(context);
		String key = ch.loadKey(getMyItemsKey(index));
		if (key == null || key.length() == 0) {
			return null;
		} else {
			return key.split(",");
		}
	}

	/**
	 * The first token is a label, and the rest are item ids with spaces and quotes removed.
	 * Example: "Core,\"3031\", 3087" gives "[Core]:" followed by each found item's name and a
	 * comma, then " 总价:" and the summed Item.getTotalPrice. Tokens that are not numbers and
	 * unknown ids are skipped. Since the label is never empty, the price suffix is always added.
	 */
	public String getMyItemDes(Context context, int index) {
		String[] itemids = getMyItems(context, index);
		String content = null;
		if (itemids == null || itemids.length == 0) {
			return null;
		} else {
			int totalPrice = 0;
			content = "";
			for (int i = 0; i < itemids.length; i++) {
				String str = itemids[i];
				if (i == 0) {
					content = "[x]:".replace("x", str);
				} else {
					str = str.replace(" ", "");
					str = str.replace("\"", "");
					if (str.length() > 0) {
						try {
							int itemid = Integer.parseInt(str);
							Item item = LOLParse.getInstance(context).getItem(
									itemid);
							if (item != null) {
								content += item.name + ",";
								totalPrice += Item.getTotalPrice(context, item);
							}
						} catch (Exception e) {

						}
					}
				}
			}

			if (content != null && content.length() > 0) {
				content += (" 总价:" + totalPrice);
			}
		}
		return content;

	}

	/**
	 * Stores "1" under general.key plus the type with "tag:" removed, and commit writes it out.
	 */
	public void Tag(Context context, String type) {
		ConfigHelper ch = ConfigHelper.GetInstance(context);
		ch.saveKey(general.key + type.replace("tag:", ""), "1");
		ch.commit();
	}

	public void unTag(Context context, String type) {
		ConfigHelper ch = ConfigHelper.GetInstance(context);
		ch.saveKey(general.key + type.replace("tag:", ""), "0");
		ch.commit();
	}

	/**
	 * Only the stored value "1" counts as tagged.
	 */
	public boolean isTag(Context context, String type) {
		ConfigHelper ch = ConfigHelper.GetInstance(context);
		return ch.loadKey(general.key + type.replace("tag:", "")).equals("1");
	}

	/**
	 * Example: key "Ashe" and i 2 give "Asheitems2".
	 */
	public String getMyItemsKey(int i) {
		return general.key + "items" + i;
	}

	/**
	 * Loads the detail when builds are missing, then searches the item-id arrays of the matching
	 * builds. A matching build with no item order returns false at once, which ends the search
	 * even if later builds would match.
	 */
	public boolean isRecommended(Context ctx, int itemid) {
		if (mRecommendedItems == null) {
			loadDetail(ctx);
		}
		if (mRecommendedItems == null || mRecommendedItems.size() == 0) {
			return false;
		}
		for (RecommendedItem recommendedItem : mRecommendedItems) {
			// only the summoner builds are checked
			if (recommendedItem.title.contains("召唤师")) {
				if (recommendedItem == null || recommendedItem.itemsOrder == null
						|| recommendedItem.itemsOrder.size() == 0) {
					return false;
				}
				for (int[] ids : recommendedItem.itemsOrder) {
					if (ids != null && ids.length != 0) {
						for (int id : ids) {
							if (id == itemid) {
								return true;
							}
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * Calls isRecommended on every person, which loads the detail of each one not yet loaded.
	 */
	public static Vector<Person> getPersonByItem(Context ctx, int itemID) {
		Vector<Person> result = new Vector<Person>();
		Vector<Person> persons = LOLParse.getInstance(ctx).getPersons();
		for (Person p : persons) {
			if (p.isRecommended(ctx, itemID)) {
				result.add(p);
			}
		}
		return result;
	}

	/**
	 * Flips the stored tag for this type and marks that tagging took place.
	 */
	public void onTagClick(Context context, String type) {
		isDoTag = true;
		if (isTag(context, type)) {
			unTag(context, type);
		} else {
			Tag(context, type);
		}
	}

	/**
	 * Reads mPersonJobj directly, so loadDetail or the byte constructor must have run first. The
	 * three sections keep a fixed order, and only the later two start with "<br>". If op_skill is
	 * empty, the output therefore begins with a line break.
	 */
	public Spanned getSkillTips() {
		String reuslt = "";
		mPersonJobj.optString("last_modify_date");
		String op_skill = mPersonJobj.optString("op_skill");
		String teamwork = mPersonJobj.optString("teamwork");
		String skillTips = mPersonJobj.optString("skill_tips");
		reuslt += formatTips("操作技巧", op_skill, "");
		reuslt += formatTips("团战思路", teamwork, "<br>");
		reuslt += formatTips("技能心得", skillTips, "<br>");

		if (reuslt == null) {
			reuslt = "";
		}
		reuslt = reuslt + "<br>";
		return Html.fromHtml(reuslt);
	}

	/**
	 * Drops everything up to and including the first full-width colon, so "abc：def" gives "def".
	 * An empty value gives "" and no heading.
	 */
	public String formatTips(String key, String value, String gapPre) {
		String s = "";
		if (Utils.exist(value)) {
			int index = value.indexOf("：");
			String s1 = index >= 0 ? value.substring(index + 1) : value;
			s = gapPre + StyleUtil.getColorFont(key, false) + ":<br>" + s1;
		}
		return s;

	}

}
