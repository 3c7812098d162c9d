/*
 * Fills in screenshot URLs, a price, a quality and a background URL for each skin object in a
 * hero's "skins" array, changing those objects in place. For each skin, getOneSkinScreenShots runs
 * the sources in a fixed order: a hand-kept table keyed by exact display name, an official skin
 * list whose pages are scraped for image tags, a cached remote catalog matched word by word, and a
 * price search that runs only when no money field was set. Three static caches (the catalog, the
 * rename map and the official list text) last for the whole process and are shared by every
 * instance; noexist gathers the names that ended with no screenshots so saveDebug can write them
 * out. The catalog loader has to run before the rename map is read, and formatUrl runs last so
 * that URLs from every source get the same cleanup.
 */
package com.velvono.officeparser;

import android.app.Activity;

import com.velvono.common.utils.BitmapToolkit;
import com.velvono.common.utils.MLOG;
import com.velvono.common.utils.RegexParser;
import com.velvono.common.utils.Utils;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The only per-instance field is TAG. Separate instances therefore still share the three caches
 * and the noexist record, so creating a new parser neither resets nor refetches anything.
 */
public class SkinScreenShotParser {
	/**
	 * Holds the text extracted from the official skin list script. It is null until the first
	 * getOfficeSkins call downloads it; after that, every call for every skin reuses the same text
	 * and parses it again.
	 */
	private static String mOfficeSkinListJson = null;
	/**
	 * Maps a local skin name to the name to look for in the catalog. It is filled from the
	 * rename_skin.json asset inside getAllSkinShots, so it stays null until that method has run at
	 * least once, and getOneSkinScreenShots reads it only after calling that method.
	 */
	private static JSONObject mRenameSkin;
	/**
	 * The parsed catalog: one object per regex match, with name, quality, href and money keys. It
	 * stays null until a full download and parse succeeds, so a failed fetch is tried again while
	 * the next skin is processed.
	 */
	private static JSONArray mAllSkins;
	/**
	 * Records skin names that finished with an empty or missing screenshot list, each mapped to an
	 * empty string. Because they are keys, a name recorded twice leaves one entry; nothing here
	 * clears the object, so it grows across every hero processed in the process.
	 */
	private static JSONObject noexist = new JSONObject();
	private String TAG = "SkinScreenShotParser";

	/**
	 * Returns the cached catalog, or on first use loads the rename map and scrapes the list page.
	 * Each catalog entry keeps the raw strings captured by the regex, and getOneSkinScreenShots
	 * reads name, quality, money and href from them.
	 */
	private JSONArray getAllSkinShots(Activity act) throws Exception {
		// The cache check comes first, so once the catalog exists the asset is not read again.
		// mRenameSkin is assigned before the network step, so if the download throws, the map is
		// already set, mAllSkins stays null, and the whole method, asset read included, runs again
		// on the next call.
		if (mAllSkins != null)
			return mAllSkins;
		String strRenameSkin = Utils.getStringFromAssertUTF(act, "rename_skin.json");
		mRenameSkin = new JSONObject(strRenameSkin);
		String strUrl = "http://lol.52pk.com/pifu/";
		// Builds a download helper for the fixed list page URL. The page is then decoded as
		// gb2312, and the full-width colons in the pattern below must survive that decoding for
		// anything to match.
		BitmapToolkit bt = OfficeParser.getDownloadKit(strUrl);
		String html = OfficeParser.getRemoteHtml(bt, "gb2312");
		// Each occurrence of that anchor-closing text is collapsed into a single '@' before
		// matching, so the regex below sees '@' wherever that text stood, and the [^：]+ gaps pass
		// over it like any other character.
		html = html.replace("target='_blank'>", "@");
		RegexParser rp = new RegexParser();
		// Captures, in order: the tname attribute, the tid attribute, an href ending in shtml, and
		// the text after a full-width colon followed by </cite>, up to the next '<'. Example:
		// tname='X' tid='2'><dt><a href='/a/1.shtml'>t：q：</cite>4500< yields name X, quality 2,
		// href /a/1.shtml and money 4500. The key array on the next line names the groups in the
		// same order, so reordering one without the other mislabels the fields.
		String pattern = "tname='([^']+)' tid='([^']+)'><dt><a href='([^']+shtml)'[^：]+：[^：]+：</cite>([^<]*)<";
		mAllSkins = rp.decodeData(pattern, html, new String[] { "name", "quality", "href", "money" });
		return mAllSkins;
	}

	/**
	 * Writes the catalog and the noexist record through OfficeParser.saveDebug under fixed file
	 * names. mAllSkins is still null here if no catalog load has succeeded in this process.
	 */
	public static void saveDebug() {
		OfficeParser.saveDebug(mAllSkins, "all_skins.json");
		OfficeParser.saveDebug(noexist, "noexist_skins.json");
	}

	/**
	 * A skin that throws is logged and reported, and the loop goes on with the skins after it.
	 */
	public void getAllSkinScreenShots(Activity act, JSONObject heroDetial) {
		// The outer catch handles a hero without a "skins" array: optJSONArray returns null, the
		// length call throws, and the whole hero ends with one logged message and one report.
		try {
			JSONArray localSkins = heroDetial.optJSONArray("skins");
			// Starts at index 1, so the entry at index 0 is never passed on, and an array with a
			// single entry does nothing.
			for (int i = 1; i < localSkins.length(); i++) {
				JSONObject localSkin = localSkins.optJSONObject(i);
				// Each step inside getOneSkinScreenShots writes to the skin object as it goes, so
				// a skin that throws part way may keep a rewritten name, money or screenshot from
				// the steps before the failure. A non-object entry gives null from optJSONObject
				// and fails here with the same logging.
				try {
					getOneSkinScreenShots(act, localSkin);
				} catch (Exception e) {
					MLOG.e(TAG, "skin screenshots failed " + e);
					OfficeParser.inst().sendMessage(TAG + " error:" + e);
				}
			}
		} catch (Exception e) {
			MLOG.e(TAG, "skin list failed " + e);
			OfficeParser.inst().sendMessage(TAG + " error:" + e);
		}
	}

	/**
	 * A local name without spaces has to appear as one substring of the remote name. A name with
	 * spaces is split, and each word is checked on its own, in any order. Example: "A B" matches
	 * "xB-A" because both A and B occur in it, while "AB" does not match "A-B". An empty local
	 * name splits into one empty piece and matches any remote name, because every string contains
	 * "".
	 */
	private boolean matchSkin(String localName, String remoteName) {
		// split drops trailing empty strings but keeps inner ones, so "A  B" gives A, "" and B
		// (length 3, multi-word path), while "A " gives just A and falls back to the plain
		// substring test.
		String[] names = localName.split(" ");
		return names.length > 1 ? matchMulti(names, remoteName) : remoteName.contains(localName);
	}

	private boolean matchMulti(String[] names, String remoteName) {
		for (String str : names) {
			// Skips the empty pieces that consecutive spaces produce. contains("") is always true,
			// so those pieces could never reject a name anyway; skipping them just avoids the
			// call.
			if (str.equals(" ") || str.length() == 0)
				continue;
			// One missing word rejects the whole name. Words may overlap inside the remote name,
			// e.g. "ab" and "bc" both pass against "abc".
			if (!remoteName.contains(str))
				return false;
		}
		return true;
	}

	/**
	 * Looks up the current name in a hand-kept table and, on a hit, collects screenshot URLs, a
	 * price and a background URL. The tests are separate ifs, not else-if, so a branch that
	 * rewrites name is seen by every branch after it in source order. Returns true when at least
	 * one URL was collected; the only caller ignores the result.
	 */
	private boolean getSelfCopyShot(JSONObject localSkinInfo) {
		// optString yields "" when name is missing. No branch matches "", so such a skin only gets
		// name written back as an empty string further down.
		String name = localSkinInfo.optString("name");
		String backUrl = null;
		// Starts as "" rather than null. A branch that adds URLs but sets no price still writes
		// money as an empty string, and getOneSkinScreenShots treats that as present, which skips
		// its price search unless a catalog match overwrites money.
		String price = "";
		// URLs are kept in the order the branches append them, and that order carries through to
		// the stored screenshot array and, after formatUrl, to the final output.
		JSONArray skins = new JSONArray();

		// 设置名字 设置截图 增加 backimg
		if (name.equals("死亡之鹰 奎因")) {
			// Price is kept as display text with its unit suffix, not as a number; nothing in this
			// class parses it. It reaches money only because this branch also adds URLs.
			price = "6900点卷";
			skins.put("http://ossweb-img.qq.com/images/lol/act/a20150719bilgewater/act2/3/comic-inspired-skins.jpg");
			skins.put("http://www.9553.com/upload/info/2015/0725/20150725094357592.png");
			skins.put("http://www.9553.com/upload/info/2015/0725/20150725094403330.png");
		}
		// This branch's first image is the same one the previous branch uses. Each branch appends
		// its own list independently, and for any given incoming name at most one of these two can
		// fire.
		if (name.equals("暴君 盖伦")) {
			price = "4500点卷";
			skins.put("http://ossweb-img.qq.com/images/lol/act/a20150719bilgewater/act2/3/comic-inspired-skins.jpg");
			skins.put("http://www.arpun.com/article/UploadPic/2015-7/2015725124517971.png");
			skins.put("http://i-2.499.cn/2015/7/25/42d51359-5fef-4c7a-8d06-6eeafdbf6759.jpg");
		}
		// A single URL is enough for the skins.length() test at the end, so this branch still
		// writes money and screenshot.
		if (name.equals("狂鲨 亚托克斯")) {
			price = "4500点卷";
			skins.put("http://ossweb-img.qq.com/images/lol/act/a20150719bilgewater/act2/3/comic-inspired-skins.jpg");
		}
		// Accepts two spellings and rewrites name to the second one, so the stored name ends up
		// the same whichever spelling arrived. Later branches compare against the rewritten value.
		if (name.equals("Captain Gangplank") || name.equals("昔日霸主 普朗克")) {
			name = "昔日霸主 普朗克";
			// Sets a background but leaves price at "". Because URLs follow, money is written as
			// an empty string for this skin.
			backUrl = "http://i1.17173.itc.cn/2015/lol/2015/08/03/pbe0803_08.jpg";
			skins.put("http://i1.17173.itc.cn/2015/lol/2015/08/03/pbe0803_09.jpg");
			skins.put("http://i1.17173.itc.cn/2015/lol/2015/08/03/pbe0803_10.jpg");
			skins.put("http://i1.17173.itc.cn/2015/lol/2015/08/03/pbe0803_11.jpg");
			skins.put("http://i1.17173.itc.cn/2015/lol/2015/08/03/pbe0803_12.jpg");
		}
		// Three spellings collapse into one stored name. A value that arrives under the
		// untranslated key form is therefore renamed here before the catalog and price steps
		// search for it.
		if (name.equals("game_character_skin_displayname_Fizz_8") || name.equals("兔尾巴 菲兹")
				|| name.equals("兔宝宝 菲兹")) {
			name = "兔尾巴 菲兹";
			backUrl = "http://i1.17173.itc.cn/2015/lol/2015/07/22/pbe0722_28_b.jpg";
			skins.put("http://i1.17173.itc.cn/2015/lol/2015/07/22/pbe0722_30.jpg");
			skins.put("http://i1.17173.itc.cn/2015/lol/2015/07/22/pbe0722_31.jpg");
			skins.put("http://i1.17173.itc.cn/2015/lol/2015/07/22/pbe0722_32.jpg");
			skins.put("http://i1.17173.itc.cn/2015/lol/2015/07/22/pbe0722_33.jpg");
			skins.put("http://i1.17173.itc.cn/2015/lol/2015/07/22/pbe0722_34.jpg");
		}
		// This branch and the next share the same first image but have different second URLs. The
		// first image appears in both skins' screenshot arrays.
		if (name.equals("无情重炮 格雷福斯")) {
			price = "4500点卷";
			skins.put("http://ossweb-img.qq.com/images/lol/act/a20150719bilgewater/act1/3/comic-cuthroat-cutpurse.jpg");
			skins.put("http://pic2.52pk.com/files/150709/3167854_140609_1_lit.jpg");
		}
		if (name.equals("逍遥赌侠 崔斯特")) {
			price = "4500点卷";
			skins.put("http://ossweb-img.qq.com/images/lol/act/a20150719bilgewater/act1/3/comic-cuthroat-cutpurse.jpg");
			skins.put("http://pic2.52pk.com/files/150708/3167854_100156_1_lit.jpg");
		}
		if (name.equals("女帝 厄运小姐")) {
			price = "6900点卷";
			skins.put("http://ossweb-img.qq.com/images/lol/act/a20150719bilgewater/act3/3/comic-captain-fortune.jpg");
			skins.put("http://pic2.52pk.com/files/150709/3167854_140445_1_lit.jpg");
			skins.put("http://pic2.52pk.com/files/150708/3167854_100605_1_lit.jpg");
		}
		if (name.equals("甜心宝贝 安妮")) {
			// The price is stored as given. A later catalog match would overwrite it with the
			// catalog's money text, because money is replaced rather than merged.
			price = "19900点卷";
			skins.put("http://e.hiphotos.baidu.com/zhidao/pic/item/b8389b504fc2d562a10cbbf4e31190ef76c66ca6.jpg");
			skins.put("http://att.bbs.duowan.com/forum/201502/14/212903rebyeaszuey8uaaa.jpg");
		}
		if (name.equals("秘密特工 赵信")) {
			price = "4900点卷";
			skins.put("http://dou.tgbus.com/data/attachment/forum/201504/21/213228znzsbn0vrsgq9bqb.jpg");
			skins.put(
					"http://imgsrc.baidu.com/forum/w%3D580/sign=72317fde90eef01f4d1418cdd0ff99e0/9046e28b87d6277f5891f4822c381f30e824fc55.jpg");
		}
		if (name.equals("泳池派对 雷克塞")) {
			price = "4950点卷";
			skins.put("http://img.douxie.com/upload/upload/2015/07/10/559f6689df29a.jpg");
			skins.put("http://lol.wanyx.com/upload/picture/image/20150702/20150702132504_57534.jpg");
		}
		if (name.equals("蕉泥座人 索拉卡")) {
			price = "3500点卷";
			skins.put("http://img.kuai8.com/attaches/news/image/20150330/201503301402534910.jpg");
			skins.put("http://www.9553.com/upload/info/2015/0327/20150327114326184.jpg");
		}
		if (name.equals("上古战魂 雷克塞")) {
			price = "6900点卷";
			skins.put("http://pic2.52pk.com/files/150121/3167854_140639_1_lit.jpg");
			skins.put("http://i3.17173.itc.cn/2014/lol/2014/11/26/newhero_41.jpg");
			skins.put("http://pic.k73.com/up/article/2014/1130/120612_37910069.jpg");
		}
		// Five URLs are appended in this order. formatUrl later keeps them all, since each starts
		// with http and none contains the digit-plus-s.jpg forms it rewrites.
		if (name.equals("这货不是乌迪尔")) {
			price = "3500点卷";
			skins.put("http://tv09.tgbusdata.cn/v2/thumb/jpg/ZDA0MywwLDAsNCwzLDEsLTEsMCxyazUw/u/olpic.tgbusdata.cn/uploads/allimg/150401/123-150401105207-50.jpg");
			skins.put("http://att.img.xiushuang.com/allimg/150312/101940C16-9.jpg");
			skins.put("http://img.newyx.net/article/image/201504/15/fdd6d51229.jpg");
			skins.put("http://ww1.sinaimg.cn/large/005KiMMujw1eqjfptho59j30z30aldjk.jpg");
			skins.put(
					"http://i-2.shouji56.com/2015/3/27/W3dtOjEucG5nLHI6MTMsYjoxM10=/2682d2d6-8349-4e15-80fe-a48d92f9217e.jpg");
		}
		if (name.equals("苍穹之光 薇恩")) {
			price = "6900点卷";
			skins.put("http://pic.962.net/up/2015-3/2015032811324735579.png");
			skins.put("http://upload.gezila.com/data/20150421/91201429606527.jpg");
			skins.put("http://game.ahgame.com/uploads/allimg/150326/1-150326091534.jpg");
			skins.put("http://news.replays.net/uploads/Images/2015-03-25/dde28858-290b-42c6-8a01-838a116dbe3a.jpg");
		}
		if (name.equals("风执事 加里奥")) {
			price = "4900点卷";
			skins.put(
					"http://imgsrc.baidu.com/forum/w%3D580/sign=6443057105e9390156028d364bed54f9/ac685db5c9ea15ce2e495d58b2003af33b87b28b.jpg");
		}
		if (name.equals("三昧真火 孙悟空")) {
			price = "7900点卷";
			skins.put("http://db.178.com/lol/images/content/skin/6201/1.jpg");
			skins.put("http://lol.yzz.cn/public/images/120227/1524516362-1.jpg");
			skins.put("http://www.58game.com/bbs/data/attachment/forum/201307/06/113135fwwziso7fw8oc7uv.png");
		}
		if (name.equals("单身贵族 内瑟斯")) {
			price = "3500点卷";
			skins.put("http://tv07.tgbusdata.cn/v2/thumb/jpg/ODRkNiwwLDAsNCwzLDEsLTEsMCxyazUw/u/olpic.tgbusdata.cn/uploads/allimg/150401/123-150401105207-51.jpg");
			skins.put("http://www.9553.com/upload/info/2015/0327/20150327120008587.jpg");
			skins.put("http://ww2.sinaimg.cn/large/005KiMMujw1eqjfiuxp19j318g098jw4.jpg");
		}
		if (name.equals("抵抗军天使 凯特琳")) {
			price = "6900点卷";
			skins.put("http://www.cre-cn.com/uploadfile-1100641F46540801BEEFE7017884D3FE1500BC-5E0C-E4A5-9791-B3ED83453717.jpg");
			skins.put("http://m.qqzhi.com/upload/img_4_2750464587D2628862271_15.jpg");
			skins.put("http://pic2.52pk.com/files/120523/781866_171604_1.jpg");
		}
		// Sets price to "" explicitly, which is the same as not setting it. money still ends up as
		// an empty string, and that blocks the price search unless the catalog supplies a value.
		if (name.equals("暗影 沃里克")) {
			price = "";
			skins.put("http://att.bbs.duowan.com/forum/201302/14/153510iwuxsxwisuf1sduv.jpg");
		}
		if (name.equals("鲛妮座人 娜美")) {
			price = "3500点卷";
			skins.put("http://pic.3h3.com/up/2015-3/20153329290832326218.jpg");
			skins.put("http://ww2.sinaimg.cn/large/005KiMMujw1eqjfywfgdmj311b0cdn0s.jpg");
			skins.put("http://ww2.sinaimg.cn/large/005KiMMujw1eqjfz7841zj318g0f5gqy.jpg");
		}
		if (name.equals("屠龙勇士 潘森")) {
			price = "6900点卷";
			skins.put("http://att.img.xiushuang.com/allimg/140611/3-1406111G418.jpg");
			skins.put("http://img4.178.com/lol/201404/192316600104/192317122943.jpg");
			skins.put("http://img4.178.com/lol/201404/192316600104/192317143768.jpg");
			skins.put("http://img0.178.com/lol/201404/192316600104/192317165741.jpg");
			skins.put("http://img4.178.com/lol/201404/192316600104/192317188549.jpg");
			skins.put("http://img0.178.com/lol/201404/192316600104/192317218588.jpg");
			skins.put("http://imgsrc.baidu.com/forum/pic/item/7991b71c8701a18bda51e7bf9c2f07082938fe4a.jpg");
			skins.put("http://img5.178.com/lol/201404/192316600104/192317239549.jpg");
		}
		if (name.equals("第三类接触 黑默丁格")) {
			price = "4500点卷";
			skins.put("http://imgsrc.baidu.com/forum/w=580/sign=fcdf0ba1d162853592e0d229a0ee76f2/690f16385343fbf2d59ed770b47eca8064388f82.jpg");
			skins.put("http://imgsrc.baidu.com/forum/w=580/sign=bcedc156e1dde711e7d243fe97eecef4/fc10fdf2b2119313d9f18ee361380cd790238d82.jpg");
			skins.put("http://imgsrc.baidu.com/forum/pic/item/f7246b600c3387441c7d49c7510fd9f9d62aa0d5.jpg");
			skins.put(
					"http://m.img.dj129.com/img/aHR0cDovL3AyLnNvLnFoaW1nLmNvbS9zZHIvXzI0MF8vdDAxZWVjYzY4ZGRkODgxM2RmYy5qcGc=.jpg");
		}
		// Another explicit empty price with URLs. The stored money is "", and a catalog match is
		// the only step that can replace it.
		if (name.equals("幸福女神 乐芙兰")) {
			price = "";
			skins.put("http://att.bbs.duowan.com/forum/201310/06/144051zazfulau5j7k8af6.jpg");
			skins.put("http://img0.pcgames.com.cn/pcgames/1310/30/3180466_xingfunvshen.jpg");
		}
		if (name.equals("星河战队 雷克顿")) {
			price = "2300点卷";
			skins.put("http://img.kuai8.com/attaches/news/image/20140903/201409030928309781.jpg");
			skins.put("http://lol.yzz.cn/public/images/120218/20311552W-5.jpg");
			skins.put("http://img0.pcgames.com.cn/pcgames/1310/23/3180467_xinghezhandui.jpg");
			skins.put("http://img0.pcgames.com.cn/pcgames/1411/12/4539411_xnzyynze0otiw.jpg");
		}
		if (name.equals("血色暴君 雷克顿")) {
			price = "5900点卷";
			skins.put(
					"http://imgsrc.baidu.com/forum/w%3D580/sign=7086d261f436afc30e0c3f6d8318eb85/8a75bcdeb48f8c54e7275a8e39292df5e1fe7fbb.jpg");
			skins.put("http://tv05.tgbusdata.cn/v2/thumb/jpg/ZmFiYywwLDAsNCwzLDEsLTEsMCxyazUw/u/olpic.tgbusdata.cn/uploads/allimg/140827/122-140RG03645.jpg");
			skins.put("http://img0.pcgames.com.cn/pcgames/1411/18/4539411_XNjcxOTk5MTQw.jpg");
			skins.put("http://img1.gtimg.com/gamezone/pics/hv1/227/171/1505/97906457.jpg");
		}
		if (name.equals("拆弹专家 黑默丁格")) {
			price = "2300点卷";
			skins.put("http://imgsrc.baidu.com/forum/w=580/sign=2f3eb77cba096b6381195e583c328733/c1551b950a7b02085e8c4fb266d9f2d3562cc8eb.jpg");
			skins.put("http://www.ooqiu.com/uploads/allimg/150314/16-1503141612040-L.jpg");
			skins.put("http://pic2.52pk.com/files/120806/1283325_194759_1.jpg");
		}
		if (name.equals("樱花乱舞 卡尔玛")) {
			price = "2000点卷";
			skins.put("http://i2.17173.itc.cn/2013/hy2/2013/03/21/Karma_Final_12.jpg");
			skins.put("http://img0.pcgames.com.cn/pcgames/1411/17/4539504_XNTM0NjY5NTg4.jpg");
			skins.put("http://imgsrc.baidu.com/forum/pic/item/50da81cb39dbb6fdec89cd910924ab18962b37b2.jpg");
		}
		if (name.equals("潮流女王 乐芙兰")) {
			price = "2300点卷";
			skins.put(
					"http://imgsrc.baidu.com/forum/w%3D580/sign=36c8e0aea9ec8a13141a57e8c7029157/d9f9d72a6059252db5ced945349b033b5ab5b992.jpg");
			skins.put("http://img0.pcgames.com.cn/pcgames/1310/30/3180466_chaoliunvwang.jpg");
			skins.put("http://t.jiusow.com/sgtimg/3c28af542f2d49f7-f1ff85e490dc165f-54d43179968704e0c0a5d5ee1e278482.jpg");
		}
		// This branch and the next three use two background URLs in pairs. backUrl is stored
		// exactly as written here, because formatUrl only cleans the screenshot array, never
		// backurl.
		if (name.equals("热血班长 德莱厄斯")) {
			price = "4500点卷";
			backUrl = "http://t1.qpic.cn/mblogpic/befb8dd0768006dff8e2/2000";
			skins.put("http://pic2.52pk.com/files/150805/2166988_164012_1_lit.jpg");
		}
		if (name.equals("风纪委员 阿狸")) {
			price = "4500点卷";
			backUrl = "http://t1.qpic.cn/mblogpic/befb8dd0768006dff8e2/2000";
			skins.put("http://pic2.52pk.com/files/150805/2166988_164004_1_lit.jpg");
		}
		if (name.equals("学生会长 弗拉基米尔")) {
			price = "4500点卷";
			backUrl = "http://t1.qpic.cn/mblogpic/1a52c6d8a2ff68f3e53a/2000";
			skins.put("http://pic2.52pk.com/files/150805/2166988_164032_1_lit.jpg");
		}
		if (name.equals("任性学霸 艾克")) {
			price = "4500点卷";
			backUrl = "http://t1.qpic.cn/mblogpic/1a52c6d8a2ff68f3e53a/2000";
			skins.put("http://pic2.52pk.com/files/150805/2166988_164022_1_lit.jpg");
		}
		// Seven URLs for one skin. The catalog step can append more to this same array in place,
		// so the final count in the report message can be higher than the number listed here.
		if (name.equals("战场BOSS 布里茨")) {
			price = "9900点卷";
			backUrl = "http://t1.qpic.cn/mblogpic/59d7a64a1a10cd696c66/2000";
			skins.put("http://ossweb-img.qq.com/images/lol/act/a20150825blitz/pic_1.jpg");
			skins.put("http://content.52pk.com/files/150805/2166988_163918_6031.jpg");
			skins.put("http://content.52pk.com/files/150805/2166988_163945_8336.jpg");
			skins.put("http://content.52pk.com/files/150805/2166988_163945_2354.jpg");
			skins.put("http://content.52pk.com/files/150805/2166988_163945_1482.jpg");
			skins.put("http://content.52pk.com/files/150805/2166988_163945_5612.jpg");
			skins.put("http://content.52pk.com/files/150805/2166988_163945_2848.jpg");
		}
		if (name.equals("电玩勇者 锐雯")) {
			price = "19900点卷";
			backUrl = "http://t1.qpic.cn/mblogpic/9ee65e4557e5391254a0/2000";
			skins.put("http://content.52pk.com/files/150805/2166988_163917_2514.jpg");
			skins.put("http://content.52pk.com/files/150805/2166988_163917_4243.jpg");
			skins.put("http://content.52pk.com/files/150805/2166988_163917_9264.jpg");
			skins.put("http://content.52pk.com/files/150805/2166988_163917_8480.jpg");
		}
		// The full-width colon in this name is not a separator for matchSkin. Only the ASCII space
		// splits it, so the catalog match tests two words: the part up to the space and the part
		// after it.
		if (name.equals("源计划：林 易")) {
			price = "9900点卷";
			backUrl = "http://news.replays.net/uploads/Images/2015-08-26/c1f7ea18-cc2e-4646-94d3-68942092911c.jpg";
			skins.put("http://image.uuu9.com/pcgame/lol//UploadFiles//201508/15082210021632010.jpg");
			skins.put("http://image.uuu9.com/pcgame/lol//UploadFiles//201508/15082210021652311.jpg");
		}
		if (name.equals("源计划：风 亚索")) {
			price = "6900点卷";
			backUrl = "http://pic2.52pk.com/files/allimg/141230/4D21F_1621244343.jpg";
			skins.put("http://pic2.52pk.com/files/allimg/141230/4D21F_16212E217.jpg");
			skins.put("http://pic2.52pk.com/files/allimg/141230/4D21F_16212EG0.jpg");
			skins.put("http://pic2.52pk.com/files/allimg/141230/4D21F_1621263951.jpg");
			skins.put("http://pic2.52pk.com/files/allimg/141230/4D21F_16212G530.jpg");
		}
		// Sets price and backUrl but appends no URL. money is written only together with
		// screenshot, so this price never reaches the object: only name and backurl are stored,
		// and the method returns false.
		if (name.equals("源计划：山")) {
			price = "7900点卷";
			backUrl = "http://news.replays.net/uploads/Images/2015-08-26/697a04a3-8b45-4c11-9884-7b883e104a6f.jpg";
		}
		if (name.equals("源计划：阴 劫")) {
			price = "7900点卷";
			backUrl = "http://news.replays.net/uploads/Images/2015-08-26/9bb739f8-a176-4805-86c9-b50d0beb6200.jpg";
			skins.put("http://upload.mnw.cn/2015/0821/1440143489711.png");
			skins.put("http://upload.mnw.cn/2015/0821/1440143489199.png");

		}
		if (name.equals("源计划：火 菲奥娜")) {
			price = "7900点卷";
			backUrl = "http://news.replays.net/uploads/Images/2015-08-26/fcab96f7-7021-44bd-8547-0df0837db280.jpg";
			skins.put("http://image.uuu9.com/pcgame/lol//UploadFiles//201508/15082210021664812.jpg");
			skins.put("http://image.uuu9.com/pcgame/lol//UploadFiles//201508/15082210021667913.jpg");
			skins.put("http://www.978g.com/uploads/allimg/150823/1153112342_0.png");
		}
		if (name.equals("源计划：雷 卢锡安")) {
			price = "7900点卷";
			backUrl = "http://news.replays.net/uploads/Images/2015-08-26/04e2f3d4-e418-421b-ba81-d6db646c8ab9.jpg";
			skins.put("http://image.uuu9.com/pcgame/lol//UploadFiles//201508/15082210021686717.jpg");
			skins.put("http://image.uuu9.com/pcgame/lol//UploadFiles//201508/15082210021700718.jpg");

		}
		// No price is set here. Since URLs follow, money is written as "", and from this point
		// most branches follow the same pattern.
		if (name.equals("冠军之矛 卡莉丝塔")) {
			backUrl = "http://ossweb-img.qq.com/upload/webplat/info/lol/201509/1443005324_1436653066_12270_imageAddr.jpg";
			skins.put("http://www.ocn.com.cn/Upload/userfiles/002(174).jpg");
			skins.put("http://www.ocn.com.cn/Upload/userfiles/003(138).jpg");
			skins.put("http://www.ocn.com.cn/Upload/userfiles/004(115).jpg");
			skins.put("http://www.ocn.com.cn/Upload/userfiles/005(78).jpg");
		}
		if (name.equals("光明骑士 卡尔玛")) {
			backUrl = "http://ossweb-img.qq.com/upload/webplat/info/lol/201510/1444278155_1436653066_391_imageAddr.jpg";
			skins.put("http://ww4.sinaimg.cn/large/c35697ebjw1ew46v12droj21ao0t648u.jpg");
			skins.put("http://ww2.sinaimg.cn/large/c35697ebjw1ew46uxypw7j21ao0t6tlb.jpg");
		}
		if (name.equals("黑暗骑士 阿利斯塔")) {
			backUrl = "http://ossweb-img.qq.com/upload/webplat/info/lol/201510/1444278146_1436653066_32728_imageAddr.jpg";
			skins.put("http://ww3.sinaimg.cn/large/c35697ebjw1ew46nyl5ldj21ao0t67fe.jpg");
			skins.put("http://ww4.sinaimg.cn/large/c35697ebjw1ew46ry9j4xj21ao0t6167.jpg");
		}
		// Neither a price nor a background: the object receives only name, an empty money and the
		// screenshot array.
		if (name.equals("合金巨兽 努努")) {
			skins.put(
					"http://shp.qpic.cn/txdiscuz_pic/0/lol_gamebbs_qq_com_forum_201203_22_0923136boyx3fvvbxazgak.jpg/0");
			skins.put("http://pic2.52pk.com/files/120717/1283325_162625_1.jpg");
		}
		if (name.equals("屠龙勇士 薇恩")) {
			skins.put("http://att.bbs.duowan.com/forum/201505/01/163315h4myvdy2h8nvkv1v.png");
			skins.put("http://att.bbs.duowan.com/forum/201505/01/163328a2o41yspivsipppk.png");
			skins.put("http://att.bbs.duowan.com/forum/201505/01/163339aapovvspompaosex.png");
			skins.put("http://att.bbs.duowan.com/forum/201505/01/163350bybbcvujizv6jzgi.png");
			skins.put("http://att.bbs.duowan.com/forum/201505/01/163401sgcidzbdqdhr9oi7.png");
			skins.put("http://att.bbs.duowan.com/forum/201505/01/163410wwu7j0wjtmw20h2i.png");
		}
		if (name.equals("无畏号 莫菲特")) {
			backUrl = "http://ossweb-img.qq.com/upload/webplat/info/lol/201510/1444278131_1436653066_32646_imageAddr.jpg";
			skins.put("http://ww2.sinaimg.cn/large/c35697ebjw1ew46y33c7jj21ao0t616q.jpg");
			skins.put("http://ww1.sinaimg.cn/large/c35697ebjw1ew46y69b8kj21ao0t6k3b.jpg");
			skins.put("http://ww4.sinaimg.cn/large/c35697ebjw1ew46yobq0aj21ao0t6n81.jpg");
			skins.put("http://ww4.sinaimg.cn/large/c35697ebjw1ew46yxnyqyj21ao0t648v.jpg");
			skins.put("http://ww1.sinaimg.cn/large/c35697ebjw1ew46z2rzdkj21ao0t648j.jpg");
		}
		if (name.equals("光明骑士 贾克斯")) {
			backUrl = "http://ossweb-img.qq.com/upload/webplat/info/lol/201510/1444278155_1436653066_391_imageAddr.jpg";
			skins.put("http://ww3.sinaimg.cn/large/c35697ebjw1ew46tvuml5j21ao0t6gwd.jpg");
			skins.put("http://ww3.sinaimg.cn/large/c35697ebjw1ew46tze01rj21ao0t6gxw.jpg");
		}
		if (name.equals("黑暗骑士 奥拉夫")) {
			backUrl = "http://ossweb-img.qq.com/upload/webplat/info/lol/201510/1444278146_1436653066_32728_imageAddr.jpg";
			skins.put("http://ww3.sinaimg.cn/large/c35697ebjw1ew46sjltkwj21ao0t6qez.jpg");
			skins.put("http://ww1.sinaimg.cn/large/c35697ebjw1ew46soii7wj21ao0t67ez.jpg");
		}
		if (name.equals("黯焰双魂 千珏")) {
			backUrl = "http://t1.qpic.cn/mblogpic/c4baa5a004fb19f80682/2000";
			skins.put("http://lol.91danji.com/UploadFile/20150916/2015091613584095958.jpg");
			skins.put("http://lol.91danji.com/UploadFile/20150916/2015091613584017927.jpg");
		}
		if (name.equals("灵魂烈焰 布兰德")) {
			backUrl = "http://t1.qpic.cn/mblogpic/6b5ba4e583649cb0f16e/2000";
			skins.put("http://img2.tgbusdata.cn/v2/thumb/jpg/ZDY2YywwLDAsNCwzLDEsLTEsMCxyazUw/u/olpic.tgbusdata.cn/uploads/allimg/150930/237-150930111T9.jpg");
			skins.put(
					"http://img2.tgbusdata.cn/v2/thumb/jpg/ZTZlOSwwLDAsNCwzLDEsLTEsMCxyazUw/u/olpic.tgbusdata.cn/uploads/allimg/150930/237-150930111T9-51.jpg");
		}
		if (name.equals("白色恶魔 卡萨丁")) {
			backUrl = "http://t1.qpic.cn/mblogpic/af2bb722c817ff07c198/2000";
			skins.put("http://img.mingrent.com/uploads/allimg/150930/150930102325191-w.jpg");
			skins.put("http://img.mingrent.com/uploads/allimg/150930/150930102325261-w.jpg");
			skins.put("http://img.mingrent.com/uploads/allimg/150930/150930102327331-w.jpg");
		}
		if (name.equals("炼狱魔女 蔚")) {
			backUrl = "http://t1.qpic.cn/mblogpic/b22f1ad93ae85d3a53d0/2000";
			skins.put("http://img.mingrent.com/uploads/allimg/150930/150930102327419-w.jpg");
			skins.put("http://img.mingrent.com/uploads/allimg/150930/150930102328534-w.jpg");
			skins.put("http://img.mingrent.com/uploads/allimg/150930/150930102329659-w.jpg");
			skins.put("http://img2.tgbusdata.cn/v2/thumb/jpg/MmZlZiwwLDAsNCwzLDEsLTEsMCxyazUw/u/olpic.tgbusdata.cn/uploads/allimg/150930/237-150930111U0-54.jpg");
		}
		if (name.equals("五星大厨 塔姆")) {
			price = "6900点卷";
			skins.put("http://img.douxie.com/upload/upload/2015/07/16/55a707ddef0be.jpg");
			skins.put("http://img5.dwstatic.com/lol/1507/299669708981/299669954041.png");
			skins.put(
					"http://imgsrc.baidu.com/forum/w=580/sign=8ae63c2276cf3bc7e800cde4e101babd/1cf9881ea8d3fd1facdb6215364e251f94ca5f46.jpg");
			skins.put("http://tv04.tgbusdata.cn/v2/thumb/jpg/MDNBRCw1MDAsMTAwLDQsMywxLC0xLDAscms1MA==/u/ol.tgbus.com/news/UploadFiles_2374/201506/20150626092632667.jpg");
			skins.put("http://tv01.tgbusdata.cn/v2/thumb/jpg/MTEyRCw1MDAsMTAwLDQsMywxLC0xLDAscms1MA==/u/ol.tgbus.com/news/UploadFiles_2374/201506/20150626092632359.jpg");
			skins.put(
					"http://imgsrc.baidu.com/forum/w=580/sign=48b8e7275543fbf2c52ca62b807fca1e/b6461a9b033b5bb5470ee2d130d3d539b700bcb3.jpg");

		}
		if (name.equals("胜利女神 希维尔")) {
			backUrl = "http://t1.qpic.cn/mblogpic/dcefe04bdc88c0d79722/2000";
			skins.put(
					"http://imgsrc.baidu.com/forum/w%3D580/sign=c554edd908f41bd5da53e8fc61db81a0/dcb531e93901213f0044442e52e736d12e2e9576.jpg");
			skins.put(
					"http://imgsrc.baidu.com/forum/w%3D580/sign=578cc414217f9e2f70351d002f31e962/2e9b5709c93d70cfcdc0dcfffedcd100bba12bab.jpg");
			skins.put(
					"http://imgsrc.baidu.com/forum/w%3D580/sign=72a65d12f103918fd7d13dc2613c264b/83be3ef41bd5ad6ecc456e1887cb39dbb7fd3c2c.jpg");
			skins.put(
					"http://imgsrc.baidu.com/forum/w%3D580/sign=23eaeba6054f78f0800b9afb49300a83/0dc504a85edf8db1131409960f23dd54574e74ab.jpg");
			skins.put(
					"http://imgsrc.baidu.com/forum/w%3D580/sign=3e6a0619b0fd5266a72b3c1c9b199799/67741f2eb9389b50f063eaa08335e5dde5116ecd.jpg");
			skins.put(
					"http://imgsrc.baidu.com/forum/w%3D580/sign=097aeafbb0003af34dbadc68052bc619/4fb2ba82b9014a90c9aa4c4faf773912b11beed5.jpg");
			skins.put(
					"http://imgsrc.baidu.com/forum/w%3D580/sign=70d164bd982f07085f052a08d925b865/36acf93d70cf3bc7683abb1ed700baa1cc112aab.jpg");
			skins.put(
					"http://imgsrc.baidu.com/forum/w%3D580/sign=a704bde4c9fc1e17fdbf8c397a91f67c/e27bac82d158ccbf882cbfc81fd8bc3eb33541d1.jpg");
			skins.put(
					"http://imgsrc.baidu.com/forum/w%3D580/sign=df78dded01082838680ddc1c8898a964/989840cf3bc79f3d00db92c2bca1cd11738b29ab.jpg");
		}

		// The same shape as the branch before it, URLs only. With no backUrl, any backurl already
		// on the object is left untouched, not removed.
		if (name.equals("魔法少女 拉克丝")) {
			skins.put("http://pic2.52pk.com/files/allimg/150527/5329500_103Zc000.jpg");
			skins.put("http://pic2.52pk.com/files/allimg/150527/5329500_1039122K8.jpg");
			skins.put("http://pic2.52pk.com/files/allimg/150527/5329500_103915T14.jpg");
			skins.put("http://pic2.52pk.com/files/allimg/150527/5329500_1039155G4.jpg");
		}
		if (name.equals("丧尸 努努")) {
			backUrl = "http://t1.qpic.cn/mblogpic/82766c814bdd80227acc/2000";
			skins.put("http://image.kejixun.com/2015/1014/20151014063533980.png");
			skins.put("http://image.kejixun.com/2015/1014/20151014063533352.png");
			skins.put("http://image.kejixun.com/2015/1014/20151014063533877.png");
			skins.put("http://image.kejixun.com/2015/1014/20151014063534459.png");
		}
		if (name.equals("丧尸杀手 金克丝")) {
			backUrl = "http://t1.qpic.cn/mblogpic/dcf854ac6b91516dc526/2000";
			skins.put("http://image.kejixun.com/2015/1014/20151014063445878.png");
			skins.put("http://image.kejixun.com/2015/1014/20151014063445640.png");
			skins.put("http://image.kejixun.com/2015/1014/20151014063446736.png");
			skins.put("http://image.kejixun.com/2015/1014/20151014063446745.png");
		}
		if (name.equals("丧尸杀手 潘森")) {
			backUrl = "http://t1.qpic.cn/mblogpic/aab742b101fbf3aead9e/2000";
			skins.put("http://image.kejixun.com/2015/1014/20151014063633527.png");
			skins.put("http://image.kejixun.com/2015/1014/20151014063634253.png");
			skins.put("http://image.kejixun.com/2015/1014/20151014063634665.png");
		}
		if (name.equals("掠星魔刃 卡萨丁")) {
			backUrl = "http://t1.qpic.cn/mblogpic/4fb102633352086a6532/2000";
			skins.put("http://pic2.52pk.com/files/150930/3167854_100635_3_lit.jpg");
			skins.put("http://pic2.52pk.com/files/150930/3167854_100635_4_lit.jpg");
			skins.put("http://pic2.52pk.com/files/150930/3167854_100637_5_lit.jpg");
			skins.put("http://pic2.52pk.com/files/150930/3167854_100638_8_lit.jpg");
			skins.put("http://pic2.52pk.com/files/150930/3167854_100638_9_lit.jpg");
			skins.put("http://pic2.52pk.com/files/150930/3167854_100638_10_lit.jpg");
		}
		if (name.equals("幽冥领主 阿兹尔")) {
			price = "6900点卷";
			backUrl = "http://ww4.sinaimg.cn/mw1024/88f6216bgw1eyi3zm211jj20xr0jx0x2.jpg";
			skins.put("http://www.9553.com/upload/info/2015/1111/20151111044301110.jpg");
			skins.put("http://news.replays.net/uploads/Images/2015-11-24/8f4b5d3d-5602-48de-8cd0-92ec05e3ea53.jpg");
			skins.put("http://news.replays.net/uploads/Images/2015-11-24/437330ac-ce19-46c3-a9e5-398461bc090c.jpg");
			skins.put("http://news.replays.net/uploads/Images/2015-11-24/8ef1db4d-7b6c-4bb0-b4ef-344470be0e7e.jpg");
			skins.put("http://news.replays.net/uploads/Images/2015-11-24/fa18b97b-d176-4e46-904b-19a1832a2ab4.jpg");
			skins.put("http://news.replays.net/uploads/Images/2015-11-24/56b74c15-3255-4179-8e63-0736a58cf607.jpg");
			skins.put("http://news.replays.net/uploads/Images/2015-11-24/0d89109b-9b05-42ca-9550-e39b370b3301.jpg");
			skins.put("http://news.replays.net/uploads/Images/2015-11-24/1451ffd7-d0cc-43af-a049-b8a5eb96c26f.jpg");
			skins.put("http://news.replays.net/uploads/Images/2015-11-24/b90753d6-8ea6-4dbf-90bb-50dad2453a9e.jpg");
			skins.put("http://news.replays.net/uploads/Images/2015-11-24/b2118b5a-17e5-4b4d-b928-9df696dc9e84.jpg");
			skins.put("http://news.replays.net/uploads/Images/2015-11-24/48caa737-acdd-42fe-8092-e513a2cc8a7e.jpg");
			skins.put("http://news.replays.net/uploads/Images/2015-11-24/c1847cf5-c0c3-4558-8e97-f2879084607b.jpg");
			skins.put("http://news.replays.net/uploads/Images/2015-11-24/2c815cae-f8bc-4422-9d79-9d77f476922b.jpg");
		}
		if (name.equals("长者之森 赫卡里姆")) {
			price = "6900点卷";
			backUrl = "http://ww4.sinaimg.cn/mw1024/88f6216bgw1eyi3zw705xj20xr0jxaef.jpg";
			skins.put("http://news.replays.net/uploads/Images/2015-11-24/3053199d-e84b-438e-8633-a4a31b4d0c09.jpg");
			skins.put("http://news.replays.net/uploads/Images/2015-11-24/5cde4b73-cbaa-439f-9668-688c455e1645.jpg");
			skins.put("http://news.replays.net/uploads/Images/2015-11-24/82cba113-ec7e-4728-b84c-9b1f299810ef.jpg");
			skins.put("http://news.replays.net/uploads/Images/2015-11-24/3b7559ef-2c45-40d9-99ab-2917a111b594.jpg");
			skins.put("http://news.replays.net/uploads/Images/2015-11-24/91413ea8-1a66-47f2-9e99-f62f96b65bbe.jpg");
			skins.put("http://news.replays.net/uploads/Images/2015-11-24/d64b308e-b28c-4a44-b24e-09d7f4243215.jpg");
			skins.put("http://news.replays.net/uploads/Images/2015-11-24/5cb47975-eb27-40ba-a70d-823a5ddf1d72.jpg");
			skins.put("http://news.replays.net/uploads/Images/2015-11-24/a6a03c02-ffa2-44f5-9382-3956cb9b15ed.jpg");
			skins.put("http://news.replays.net/uploads/Images/2015-11-24/7a666885-5c7a-48c2-8803-9b03f0060e2e.jpg");
			skins.put("http://news.replays.net/uploads/Images/2015-11-24/84d7c177-10b3-4e2d-b328-dccd80f99b31.jpg");
			skins.put("http://news.replays.net/uploads/Images/2015-11-24/3987da97-6963-4611-8346-66edc297c64f.jpg");
			skins.put("http://news.replays.net/uploads/Images/2015-11-24/134ef014-0c71-4e17-9c96-54a2e1205797.jpg");
		}
		if (name.equals("驯龙炮手 崔丝塔娜")) {
			price = "9900点卷";
			backUrl = "http://ww2.sinaimg.cn/mw1024/88f6216bgw1eyi4074ottj20xr0jxgqq.jpg";
			skins.put("http://img6.cclolcc.com/data/attachment/forum/201511/11/184037xvq7q3qbvj53itq9.jpg");
			skins.put("http://img6.cclolcc.com/data/attachment/forum/201511/11/184038vpbtdl6xiqqkdnuz.jpg");
			skins.put("http://img6.cclolcc.com/data/attachment/forum/201511/11/184038bwpr67ppoq3wnwj1.jpg");
			skins.put("http://img6.cclolcc.com/data/attachment/forum/201511/11/184039ocq0odsqu4w4u7nc.jpg");
		}
		if (name.equals("虚空使者 俄洛伊")) {
			backUrl = "http://ww3.sinaimg.cn/mw1024/88f6216bgw1eyi403143nj20xr0jxwjo.jpg";
			skins.put("http://img.douxie.com/upload/upload/2015/11/11/tb_5642d2fe2a2c6.jpg");
			skins.put("http://img.douxie.com/upload/upload/2015/11/11/tb_5642d2fe686f3.jpg");
			skins.put("http://img.douxie.com/upload/upload/2015/11/11/tb_5642d2fe9e67a.jpg");
			skins.put("http://img.douxie.com/upload/upload/2015/11/11/tb_5642d2fedcec0.jpg");
			skins.put("http://img.douxie.com/upload/upload/2015/11/11/tb_5642d2ff206dc.jpg");
		}
		// This name uses a middle dot instead of a space, so matchSkin treats it as a single word.
		// The whole string must then appear unchanged as a substring of a catalog name.
		if (name.equals("古拉加斯·碎桶者")) {
			price = "4900点卷";
			backUrl = "http://ww3.sinaimg.cn/mw1024/88f6216bgw1eyi3zrvf37j20xr0jxafl.jpg";
			skins.put("http://news.replays.net/uploads/Images/2015-11-24/0c9d2d88-dfdb-44b0-8d11-e2ebf399dde3.jpg");
			skins.put("http://news.replays.net/uploads/Images/2015-11-24/615ce5d0-f067-4c07-af60-7f22aa7a9401.jpg");
			skins.put("http://news.replays.net/uploads/Images/2015-11-24/e9dd7a34-aac9-4190-bab3-f66086cffcbf.jpg");
			skins.put("http://news.replays.net/uploads/Images/2015-11-24/0ababb3d-50f1-4cf3-af84-81bede7fdb33.jpg");
		}
		// Shares its background URL with the branches just before and after it. Each object
		// receives its own copy of that string.
		if (name.equals("韦鲁斯·迅箭")) {
			price = "4900点卷";
			backUrl = "http://ww3.sinaimg.cn/mw1024/88f6216bgw1eyi3zrvf37j20xr0jxafl.jpg";
			skins.put("http://news.replays.net/uploads/Images/2015-11-24/21610c6d-6de9-48a4-a7bc-32966e5ecd74.jpg");
			skins.put("http://news.replays.net/uploads/Images/2015-11-24/d651a538-0a87-4e5e-9906-792864f5f42e.jpg");
			skins.put("http://news.replays.net/uploads/Images/2015-11-24/e1d32337-3158-4a26-83a4-21e358cfa0d8.jpg");
			skins.put("http://news.replays.net/uploads/Images/2015-11-24/64e08c61-76e2-46af-b3dd-6599bee1824d.jpg");
		}
		if (name.equals("布隆·狮心")) {
			price = "4900点卷";
			backUrl = "http://ww3.sinaimg.cn/mw1024/88f6216bgw1eyi3zrvf37j20xr0jxafl.jpg";
			skins.put("http://news.replays.net/uploads/Images/2015-11-24/44baa3db-46e6-4a8a-ad39-72c52c28b800.jpg");
			skins.put("http://news.replays.net/uploads/Images/2015-11-24/ca94f8a1-4939-4e19-a9ba-cf22712af546.jpg");
		}
		if (name.equals("瑞兹·白须")) {
			price = "4900点卷";
			backUrl = "http://ww3.sinaimg.cn/mw1024/88f6216bgw1eyi3zrvf37j20xr0jxafl.jpg";
			skins.put("http://news.replays.net/uploads/Images/2015-11-24/5f229cf0-99fd-47e8-849c-a484ae9285aa.jpg");
			skins.put("http://news.replays.net/uploads/Images/2015-11-24/9eb875d5-0969-4394-9382-268eb090409b.jpg");
		}
		// This branch and the next two share one background URL. Their screenshot lists are
		// separate and only as long as each branch makes them.
		if (name.equals("冰雪女神 辛德拉")) {
			backUrl = "http://ww3.sinaimg.cn/large/88f6216bgw1eyyze8vyfzj20xr0jx78y.jpg";
			skins.put("http://img4.18183.duoku.com/uploads/allimg/151124/12-151124104J5.jpg");
			skins.put("http://img4.18183.duoku.com/uploads/allimg/151124/12-151124104J4.jpg");
			skins.put("http://img4.18183.duoku.com/uploads/allimg/151124/12-151124104J4-50.jpg");
			skins.put("http://img4.18183.duoku.com/uploads/allimg/151124/12-151124164629.jpg");
			skins.put("http://img4.18183.duoku.com/uploads/allimg/151124/12-151124164629-50.jpg");
			skins.put("http://img4.18183.duoku.com/uploads/allimg/151124/12-151124164629-51.jpg");
			skins.put("http://img4.18183.duoku.com/uploads/allimg/151124/12-151124164629-52.jpg");
			skins.put("http://img4.18183.duoku.com/uploads/allimg/151124/12-151124164629-53.jpg");
			skins.put("http://img4.18183.duoku.com/uploads/allimg/151124/12-151124164629-54.jpg");
		}
		if (name.equals("冰雪游神 巴德")) {
			backUrl = "http://ww3.sinaimg.cn/large/88f6216bgw1eyyze8vyfzj20xr0jx78y.jpg";
			skins.put("http://img3.qianzhan123.com/news/201511/23/20151124-d6695d37d03a5853_600x5000.jpg");
			skins.put("http://img3.qianzhan123.com/news/201511/23/20151124-d70ce25dcf7dc7f3_600x5000.jpg");
			skins.put("http://img3.qianzhan123.com/news/201511/23/20151124-1d0af8c2a2f0de63_600x5000.jpg");
			skins.put("http://img3.qianzhan123.com/news/201511/23/20151124-80c98f842bb6d88e_600x5000.jpg");
		}
		if (name.equals("冰雪兽 纳尔")) {
			backUrl = "http://ww3.sinaimg.cn/large/88f6216bgw1eyyze8vyfzj20xr0jx78y.jpg";
			skins.put("http://img3.qianzhan123.com/news/201511/23/20151124-3b29744b1e299f99_600x5000.jpg");
			skins.put("http://img3.qianzhan123.com/news/201511/23/20151124-38ce0e93f95f2ab3_600x5000.jpg");
		}
		// This branch and the five after it set only a background. They add no URLs, so the method
		// returns false for them and writes just name and backurl.
		if (name.equals("诺克萨斯 波比")) {
			backUrl = "http://ossweb-img.qq.com/images/lol/act/a20151125poppyreform/gallery-image-2.jpg";
		}
		if (name.equals("波比的巧克力工坊")) {
			backUrl = "http://ossweb-img.qq.com/images/lol/act/a20151125poppyreform/gallery-image-3.jpg";
		}
		if (name.equals("宗师级锻造训练师")) {
			backUrl = "http://ossweb-img.qq.com/images/lol/act/a20151125poppyreform/gallery-image-4.jpg";
		}
		if (name.equals("圣诞玩偶 波比")) {
			backUrl = "http://ossweb-img.qq.com/images/lol/act/a20151125poppyreform/gallery-image-5.jpg";
		}
		if (name.equals("军神战甲 波比")) {
			backUrl = "http://ossweb-img.qq.com/images/lol/act/a20151125poppyreform/gallery-image-6.jpg";
		}
		if (name.equals("血色之锤 波比")) {
			backUrl = "http://ossweb-img.qq.com/images/lol/act/a20151125poppyreform/gallery-image-7.jpg";
		}
		if (name.equals("紫金罗刹 莫甘娜")) {
			backUrl = "http://ww2.sinaimg.cn/large/005wRYTHjw1ezppo2q60yj30xr0jx46q.jpg";
			skins.put("http://ww3.sinaimg.cn/mw690/005wRYTHgw1ezs7xg148yj30gp0nw4bl.jpg");
			skins.put("http://ww4.sinaimg.cn/mw690/005wRYTHgw1ezs7xk2l36j30gq0mmwqz.jpg");
		}
		if (name.equals("勇者 奈德丽")) {
			backUrl = "http://ww2.sinaimg.cn/large/005wRYTHjw1ezpne1h2dvj30xr0jx7c6.jpg";
			skins.put("http://ww1.sinaimg.cn/mw690/005wRYTHgw1ezs7w2xke4j30gq0jyk2p.jpg");
			skins.put("http://ww1.sinaimg.cn/mw690/005wRYTHgw1ezs7w8x350j30gq0lznae.jpg");
			skins.put("http://ww1.sinaimg.cn/mw690/005wRYTHgw1ezs7wefrurj30gq0kyamp.jpg");
			skins.put("http://ww1.sinaimg.cn/mw690/005wRYTHgw1ezs7wiyh72j30gp0ka7fb.jpg");
		}
		if (name.equals("美猴王 孙悟空")) {
			backUrl = "http://ww2.sinaimg.cn/large/005wRYTHjw1ezpnc5idqtj30xr0jxqe7.jpg";
			skins.put("http://ww2.sinaimg.cn/mw690/005wRYTHgw1ezs7wokbd0j30gp0mn16y.jpg");
			skins.put("http://ww2.sinaimg.cn/mw690/005wRYTHgw1ezs7wu71eyj30gp0n5nb0.jpg");
		}
		if (name.equals("玉净夜叉 凯特琳")) {
			backUrl = "http://ww2.sinaimg.cn/large/005wRYTHjw1ezpnceddw7j30xr0jxk0d.jpg";
			skins.put("http://ww2.sinaimg.cn/mw690/005wRYTHgw1ezs7wy8azij30go0lc49w.jpg");
			skins.put("http://ww1.sinaimg.cn/mw690/005wRYTHgw1ezs7x4hagyj30gp0ncqia.jpg");
			skins.put("http://ww2.sinaimg.cn/mw690/005wRYTHgw1ezs7xb0ng2j30gp0l7dsw.jpg");
		}
		if (name.equals("腥红之月 凯南")) {
			backUrl = "http://t2.qpic.cn/mblogpic/f706c4d997ac4a7f4b04/2000";
			skins.put("http://img4.dwstatic.com/lol/1602/319025199497/1455070293279.png");
			skins.put("http://img2.dwstatic.com/lol/1602/319025199497/1455070293759.png");
			skins.put("http://img5.dwstatic.com/lol/1602/319025199497/1455070294197.png");
			skins.put("http://img5.dwstatic.com/lol/1602/319025199497/1455070294733.png");
		}
		if (name.equals("腥红之月 亚索")) {
			backUrl = "http://t2.qpic.cn/mblogpic/6e84dae33cb356a5b500/2000";
			skins.put("http://img4.dwstatic.com/lol/1602/319025199497/1455070331662.png");
			skins.put("http://img.dwstatic.com/lol/1602/319025199497/1455070332368.png");
		}
		if (name.equals("野兽猎人 瑟庄妮")) {
			backUrl = "http://t1.qpic.cn/mblogpic/aa433969cb2442ac1884/2000";
			skins.put("http://img5.pcpop.com/ArticleImages/fnw/2016/0301/fc671990-162c-4a0c-a1ee-3c4f16957548.jpg");
		}
		if (name.equals("野兽猎人 德莱文")) {
			backUrl = "http://t1.qpic.cn/mblogpic/aa433969cb2442ac1884/2000";
			skins.put("http://img5.pcpop.com/ArticleImages/fnw/2016/0301/b3a98af0-d3b6-45bd-a9db-3501d922d10c.png");
		}
		if (name.equals("野兽猎人 泰达米尔")) {
			backUrl = "http://t1.qpic.cn/mblogpic/aa433969cb2442ac1884/2000";
			skins.put("http://img5.pcpop.com/ArticleImages/fnw/2016/0301/057811fa-b447-44cb-9ee6-25d12eb467bf.png");
		}
		if (name.equals("海克斯科技 安妮")) {
			backUrl = "http://t1.qpic.cn/mblogpic/d47c2764483bcb2295e4/2000";
			skins.put("http://u.candou.com/2016/0225/1456373008960.jpg");
			skins.put("http://u.candou.com/2016/0225/1456373008337.jpg");
			skins.put("http://u.candou.com/2016/0225/1456373008836.jpg");
		}
		if (name.equals("长者之森 乐芙兰")) {
			backUrl = "http://t1.qpic.cn/mblogpic/1717031e8425eb0a2c3a/2000";
			skins.put("http://img.newyx.net/article/image/201602/25/2450944571.jpg");
			skins.put("http://img.newyx.net/article/image/201602/25/675ff19107.jpg");
			skins.put("http://img.newyx.net/article/image/201602/25/eabad96367.jpg");
		}
		if (name.equals("死亡绽放 卡兹克")) {
			backUrl = "http://t1.qpic.cn/mblogpic/e037d3ac0b949ca96936/2000";
			skins.put("http://img.yxbao.com/article/image/201602/26/dbd8649773.png");
			skins.put("http://img.yxbao.com/article/image/201602/26/377b012227.png");
		}
		// A name without spaces is matched later as one substring. Both this exact test and the
		// catalog lookup depend on the whole string staying unchanged.
		if (name.equals("德莱德莱德莱文")) {
			backUrl = "http://t1.qpic.cn/mblogpic/8bc56dee644297619d48/2000";
			skins.put("http://t1.qpic.cn/mblogpic/ad07ffc96f08bf130fc2/2000");
			skins.put("http://t1.qpic.cn/mblogpic/7c73b984daf7fcd6196a/2000");
			skins.put("http://t1.qpic.cn/mblogpic/f59c5fe2abaf5197d1de/2000");
			skins.put("http://t1.qpic.cn/mblogpic/fed708d5f67bee414f2e/2000");
			skins.put("http://t1.qpic.cn/mblogpic/f1ffdbcd87e1ac7166f6/2000");
			skins.put("http://t1.qpic.cn/mblogpic/409ca78e2d82684bd072/2000");
			skins.put("http://t1.qpic.cn/mblogpic/7ae5a8a140e9be254d1c/2000");
		}
		// This branch and the next two share a background with the one before. Since every test is
		// a separate if, several branches can set backUrl only when a rename feeds a later test,
		// and none does here.
		if (name.equals("这货不是维克兹")) {
			backUrl = "http://t1.qpic.cn/mblogpic/8bc56dee644297619d48/2000";
			skins.put("http://u.candou.com/2016/0309/1457493645531.png");
			skins.put("http://i-2.qqxzb.com/2016/3/10/KHgyNjApW3dtOndtcmIucG5nLHI6MCxiOjBd/d84b4493-c6c9-4953-9b54-31da98e5b5f9.jpg");
			skins.put("http://i-2.qqxzb.com/2016/3/10/KHgyNjApW3dtOndtcmIucG5nLHI6MCxiOjBd/fe9467f6-4315-4524-8eed-4d3c3e263a8a.jpg");
			skins.put("http://i-2.qqxzb.com/2016/3/10/KHgyNjApW3dtOndtcmIucG5nLHI6MCxiOjBd/fe9467f6-4315-4524-8eed-4d3c3e263a8a.jpg");
			skins.put("http://i-2.qqxzb.com/2016/3/10/KHgyNjApW3dtOndtcmIucG5nLHI6MCxiOjBd/cd49e3aa-2551-4057-a9eb-f468f4f03eb2.jpg");
		}
		if (name.equals("海牛大大 塔姆")) {
			backUrl = "http://t1.qpic.cn/mblogpic/8bc56dee644297619d48/2000";
			skins.put("http://u.candou.com/2016/0325/1458892316651.jpg");
			skins.put("http://u.candou.com/2016/0325/1458892323365.jpg");
		}
		if (name.equals("喵凯")) {
			backUrl = "http://t1.qpic.cn/mblogpic/8bc56dee644297619d48/2000";
			skins.put("http://i-2.qqxzb.com/2016/3/9/KHgyNjApW3dtOndtcmIucG5nLHI6MCxiOjBd/3b436ac3-69af-4e77-b1ed-f151ffa1c3d6.jpg");
			skins.put("http://i-2.qqxzb.com/2016/3/9/KHgyNjApW3dtOndtcmIucG5nLHI6MCxiOjBd/1bcda2e5-70e0-4f4b-b188-34ef7cc32738.jpg");
			skins.put("http://i-2.qqxzb.com/2016/3/9/KHgyNjApW3dtOndtcmIucG5nLHI6MCxiOjBd/5be40b11-c018-41df-9267-31a4f549e0aa.jpg");
			skins.put("http://i-2.qqxzb.com/2016/3/9/KHgyNjApW3dtOndtcmIucG5nLHI6MCxiOjBd/c90aacf8-0ac3-4128-9b78-9ba67eff9706.jpg");
			skins.put("http://i-2.qqxzb.com/2016/3/9/KHgyNjApW3dtOndtcmIucG5nLHI6MCxiOjBd/e80009ab-0813-4052-b2ff-dedea20d69fa.jpg");
		}
		if (name.equals("源代码 索拉卡")) {
			backUrl = "http://ww4.sinaimg.cn/mw1024/88f6216bgw1f2syxm44emj20xr0jxgow.jpg";
			skins.put("http://img4.18183.duoku.com/uploads/allimg/160331/28-160331113Q3.jpg");
			skins.put("http://img4.18183.duoku.com/uploads/allimg/160331/28-160331113Q4-50.jpg");
			skins.put("http://img4.18183.duoku.com/uploads/allimg/160331/28-160331113Q4-51.jpg");
			skins.put("http://img4.18183.duoku.com/uploads/allimg/160331/28-160331113Q4-52.jpg");
			skins.put("http://img4.18183.duoku.com/uploads/allimg/160331/28-160331113Q4-53.jpg");
			skins.put("http://img4.18183.duoku.com/uploads/allimg/160331/28-160331113Q5.jpg");
		}
		if (name.equals("源代码 丽桑卓")) {
			backUrl = "http://ww1.sinaimg.cn/mw1024/88f6216bgw1f2syxk9dhej20xr0jxn1k.jpg";
			skins.put("http://img.139y.com/article/image/201604/05/aa73692641.jpg");
			skins.put("http://img.139y.com/article/image/201604/05/d448320295.jpg");
			skins.put("http://img.139y.com/article/image/201604/05/5346177975.jpg");
		}
		if (name.equals("霸天零式 赛恩")) {
			backUrl = "http://ww2.sinaimg.cn/mw1024/88f6216bgw1f2syxkcktej20xr0jxjvb.jpg";
			skins.put("http://img.139y.com/article/image/201604/05/2f1b159440.jpg");
			skins.put("http://img.139y.com/article/image/201604/05/9034858304.jpg");
			skins.put("http://img.139y.com/article/image/201604/05/b932a88784.jpg");
			skins.put("http://img.139y.com/article/image/201604/05/4bee696095.jpg");
		}
		if (name.equals("灰烬领主 奥瑞利安·索尔")) {
			backUrl = "http://ww1.sinaimg.cn/mw1024/88f6216bgw1f2syxjm0a8j20xr0jxad2.jpg";
			skins.put("http://img.douxie.com/upload/upload/2016/03/25/tb_56f491e8454aa.png");
			skins.put("http://img.douxie.com/upload/upload/2016/03/25/tb_56f491f3a81ae.png");
			skins.put("http://img.douxie.com/upload/upload/2016/03/25/tb_56f492009bd43.png");
		}
		// Names in this group have three space-separated words. In the catalog step, matchSkin
		// needs all three to appear somewhere in the remote name, in any order.
		if (name.equals("SKT T1 阿利斯塔")) {
			backUrl = "http://ossweb-img.qq.com/upload/webplat/info/lol/201608/1471422344_1436653066_30510_imageAddr.jpg";
			skins.put("http://i.7k7kimg.cn/lol/201608/0615/1470467466962625.jpg");
			skins.put("http://i.7k7kimg.cn/lol/201608/0615/1470467467816462.jpg");
		}
		if (name.equals("SKT T1 希维尔")) {
			backUrl = "http://ossweb-img.qq.com/upload/webplat/info/lol/201608/1471422344_1436653066_30510_imageAddr.jpg";
			skins.put("http://buding.kuai8.com/attaches/news/image/20160412/20160412100123_13262.jpg");
			skins.put("http://buding.kuai8.com/attaches/news/image/20160412/20160412100158_19780.jpg");
		}
		if (name.equals("SKT T1 伊莉丝")) {
			backUrl = "http://ossweb-img.qq.com/upload/webplat/info/lol/201608/1471422344_1436653066_30510_imageAddr.jpg";
			skins.put("http://i.7k7kimg.cn/lol/201608/0615/1470467572259775.jpg");
			skins.put("http://i.7k7kimg.cn/lol/201608/0615/1470467572109278.jpg");
			skins.put("http://i.7k7kimg.cn/lol/201608/0615/1470467572521423.jpg");
		}
		if (name.equals("SKT T1 雷克顿")) {
			backUrl = "http://ossweb-img.qq.com/upload/webplat/info/lol/201608/1471422344_1436653066_30510_imageAddr.jpg";
			skins.put("http://i.7k7kimg.cn/lol/201608/0615/1470467633654573.jpg");
			skins.put("http://i.7k7kimg.cn/lol/201608/0615/1470467633666991.jpg");
		}
		if (name.equals("SKT T1 瑞兹")) {
			backUrl = "http://ossweb-img.qq.com/upload/webplat/info/lol/201608/1471422344_1436653066_30510_imageAddr.jpg";
			skins.put("http://i.7k7kimg.cn/lol/201608/0615/1470467691898614.jpg");
			skins.put("http://i.7k7kimg.cn/lol/201608/0615/1470467691102242.jpg");
			skins.put("http://i.7k7kimg.cn/lol/201608/0615/1470467692433731.jpg");
			skins.put("http://i.7k7kimg.cn/lol/201608/0615/1470467692774693.jpg");
		}
		if (name.equals("SKT T1 卡莉丝塔")) {
			backUrl = "http://ossweb-img.qq.com/upload/webplat/info/lol/201608/1471422344_1436653066_30510_imageAddr.jpg";
			skins.put("http://i.7k7kimg.cn/lol/201608/0615/1470467605596936.jpg");
			skins.put("http://i.7k7kimg.cn/lol/201608/0615/1470467605100997.jpg");
			skins.put("http://i.7k7kimg.cn/lol/201608/0615/1470467605501752.jpg");
		}
		if (name.equals("SKT T1 阿兹尔")) {
			backUrl = "http://ossweb-img.qq.com/upload/webplat/info/lol/201608/1471422344_1436653066_30510_imageAddr.jpg";
			skins.put("http://i.7k7kimg.cn/lol/201608/0615/1470467496934255.jpg");
			skins.put("http://i.7k7kimg.cn/lol/201608/0615/1470467496605396.jpg");
			skins.put("http://i.7k7kimg.cn/lol/201608/0615/1470467497332220.jpg");
		}
		if (name.equals("无限烈焰 黛安娜")) {
			backUrl = "http://t1.qpic.cn/mblogpic/2a74a805c74cf686e51a/2000";
			skins.put("http://t1.qpic.cn/mblogpic/35824b6c89725c27bc4c/2000");
			skins.put("http://t1.qpic.cn/mblogpic/7f6a920dba1e913f5c58/2000");
			skins.put("http://t1.qpic.cn/mblogpic/b944e980b294dfbf3394/2000");
			skins.put("http://t1.qpic.cn/mblogpic/7f8716047c53f7582332/2000");
			skins.put("http://t1.qpic.cn/mblogpic/f52ab1aa918092f7caf4/2000");
			skins.put("http://t1.qpic.cn/mblogpic/a918a3dce5e27feb96e2/2000");
		}
		if (name.equals("钢铁审判官 凯尔")) {
			backUrl = "http://t1.qpic.cn/mblogpic/e1d81a95d49176769f2c/2000";
			skins.put("http://www.diyiredian.com/d/file/2016-04-20/b579870acc8ab3f97a49100369777817.jpg");
			skins.put("http://www.diyiredian.com/d/file/2016-04-20/5ec9c14627bcfd18531397bd4fc5ab50.jpg");
			skins.put("http://www.diyiredian.com/d/file/2016-04-20/21505946dd2e94a607efdff66fbdcc8c.jpg");
		}
		if (name.equals("黑色天灾 辛吉德")) {
			backUrl = "http://t1.qpic.cn/mblogpic/e1d81a95d49176769f2c/2000";
			skins.put("http://www.diyiredian.com/d/file/2016-04-20/960550c2a7b1ac62fba73ebd4071db9b.jpg");
			skins.put("http://www.diyiredian.com/d/file/2016-04-20/d439f810165baf5315b1da3017ca010f.jpg");
			skins.put("http://www.diyiredian.com/d/file/2016-04-20/5e731aae9f6133f32aa4d618c913f3e1.jpg");
		}
		if (name.equals("恶咒亡魂 魔腾")) {
			backUrl = "http://t1.qpic.cn/mblogpic/e1d81a95d49176769f2c/2000";
			skins.put("http://www.diyiredian.com/d/file/2016-04-20/6bbfe9d4fbba5eba386a03fffb31fb16.jpg");
			skins.put("http://www.diyiredian.com/d/file/2016-04-20/1c41e69a9c45e27981a6e3847c6d4390.jpg");
			skins.put("http://www.diyiredian.com/d/file/2016-04-20/f4554d61ac5806cbd5ea9d6747378f8d.jpg");
		}
		if (name.equals("西部牛仔 亚索")) {
			backUrl = "http://pic2.52pk.com/files/141013/3167854_112137_1.jpg";
			skins.put("http://pic2.52pk.com/files/141013/3167854_112207_1_lit.jpg");
			skins.put("http://down.52pk.com/uploads/140109/4992_175428_1.jpg");
		}
		if (name.equals("弗雷尔卓德 塔莉垭")) {
			backUrl = "http://ossweb-img.qq.com/upload/webplat/info/lol/201605/1463985041_1436653066_21021_imageAddr.jpg";
			skins.put("http://www.gz197.com/FileUpload/2016/05/12FileUpload/2016/05/12/23003414374.jpg");
			skins.put("http://img.douxie.com/upload/upload/2016/05/04/tb_57296270cdb72.jpg");
			skins.put("http://img.douxie.com/upload/upload/2016/05/04/tb_57296272a196c.jpg");
			skins.put("http://img.douxie.com/upload/upload/2016/05/04/tb_57296273f3e0f.jpg");
		}
		if (name.equals("银河魔装机神 菲兹")) {
			backUrl = "http://ossweb-img.qq.com/upload/webplat/info/lol/201605/1463985068_1436653066_22002_imageAddr.jpg";
			skins.put("http://img01.cztv.com/201605/04/6775d237fa3d6603926421d1ba353d68.jpg");
			skins.put("http://img01.cztv.com/201605/04/bb6834ced015ad0454680273202228f4.jpg");
		}
		if (name.equals("银河魔装机神 希瓦娜")) {
			backUrl = "http://ossweb-img.qq.com/upload/webplat/info/lol/201605/1463985108_1436653066_24202_imageAddr.jpg";
			skins.put("http://img01.cztv.com/201605/04/7b21ec776e8614db0fc2d8f26bb4097c.jpg");
			skins.put("http://img01.cztv.com/201605/04/7158701f59c4aba1c529b981ffaecbf3.jpg");
			skins.put("http://img01.cztv.com/201605/04/ff4339d34437fa3d374258a0cbbb8655.jpg");
		}
		if (name.equals("银河魔装机神 千珏")) {
			backUrl = "http://ossweb-img.qq.com/upload/webplat/info/lol/201605/1463985082_1436653066_22230_imageAddr.jpg";
			skins.put("http://img01.cztv.com/201605/04/d5ff9ad7173b7fe3f60220edeb0bc4a7.jpg");
			skins.put("http://img01.cztv.com/201605/04/512c5ae56f7a4fd8ed2b792d26e628c7.jpg");
			skins.put("http://img01.cztv.com/201605/04/975934e9ee797e45e8f6efd1ebe257d5.jpg");
			skins.put("http://img01.cztv.com/201605/04/834efca4e0cba31228947494c53ac3b3.jpg");
		}
		if (name.equals("狂狮 纳尔")) {
			backUrl = "http://t1.qpic.cn/mblogpic/c5a203aa6c4f436bba08/2000";
			skins.put("http://img.99danji.com/uploadfile/2016/0518/20160518100623746.jpg");
			skins.put("http://img.99danji.com/uploadfile/2016/0518/20160518100624895.jpg");
			skins.put("http://img.99danji.com/uploadfile/2016/0518/20160518100624143.jpg");
			skins.put("http://img.99danji.com/uploadfile/2016/0518/20160518100624317.jpg");
			skins.put("http://img.99danji.com/uploadfile/2016/0518/20160518100624217.jpg");
			skins.put("http://img.99danji.com/uploadfile/2016/0518/20160518100624495.jpg");
			skins.put("http://img.99danji.com/uploadfile/2016/0518/20160518100625776.jpg");
			skins.put("http://img.99danji.com/uploadfile/2016/0518/20160518100625817.jpg");
			skins.put("http://img.99danji.com/uploadfile/2016/0518/20160518100625191.jpg");
			skins.put("http://img.99danji.com/uploadfile/2016/0518/20160518100638914.jpg");
			skins.put("http://img.99danji.com/uploadfile/2016/0518/20160518100636152.jpg");
			skins.put("http://img.99danji.com/uploadfile/2016/0518/20160518100636140.jpg");
			skins.put("http://img.99danji.com/uploadfile/2016/0518/20160518100636171.jpg");
			skins.put("http://img.99danji.com/uploadfile/2016/0518/20160518100636823.jpg");
			skins.put("http://img.99danji.com/uploadfile/2016/0518/20160518100637112.jpg");
			skins.put("http://img.99danji.com/uploadfile/2016/0518/20160518100637217.jpg");
			skins.put("http://img.99danji.com/uploadfile/2016/0518/20160518100637485.jpg");
			skins.put("http://img.99danji.com/uploadfile/2016/0518/20160518100638575.jpg");
		}
		if (name.equals("怒熊 沃利贝尔")) {
			backUrl = "http://t1.qpic.cn/mblogpic/c5a203aa6c4f436bba08/2000";
			skins.put("http://img.douxie.com/upload/upload/2016/06/07/tb_575690dbc7a4e.jpg");
			skins.put("http://img.douxie.com/upload/upload/2016/06/07/tb_575690dbe3814.jpg");
			skins.put("http://img.douxie.com/upload/upload/2016/06/07/tb_575690dc03128.jpg");
			skins.put("http://img.douxie.com/upload/upload/2016/06/07/tb_575690dc1751f.jpg");
			skins.put("http://img.douxie.com/upload/upload/2016/06/07/tb_575690dc92513.jpg");
			skins.put("http://img.douxie.com/upload/upload/2016/06/07/tb_575690dcaaa4e.jpg");
		}
		if (name.equals("硬汉 蒙多")) {
			backUrl = "http://t1.qpic.cn/mblogpic/c5a203aa6c4f436bba08/2000";
			skins.put("http://pic.962.net/up/2016-6/2016060715544160832.png");
			skins.put("http://pic.962.net/up/2016-6/2016060715544170844.png");
		}
		if (name.equals("死兆星 锤石")) {
			backUrl = "http://upload.techweb.com.cn/2016/0621/1466473496488.jpg";
			skins.put("http://upload.techweb.com.cn/2016/0602/1464852777395.jpg");
			skins.put("http://upload.techweb.com.cn/2016/0602/1464852777917.jpg");
			skins.put("http://upload.techweb.com.cn/2016/0602/1464852777750.jpg");
			skins.put("http://upload.techweb.com.cn/2016/0602/1464852827923.jpg");
			skins.put("http://upload.techweb.com.cn/2016/0602/1464852839772.jpg");
			skins.put("http://upload.techweb.com.cn/2016/0602/1464852839566.jpg");
			skins.put("http://upload.techweb.com.cn/2016/0602/1464852839223.jpg");
			skins.put("http://upload.techweb.com.cn/2016/0602/1464852840310.jpg");
		}
		if (name.equals("死兆星 韦鲁斯")) {
			backUrl = "http://www.nv08.com/data/attachment/forum/201606/20/222135qxx3x61xe2xi8fxh.jpg";
			skins.put("http://www.nv08.com/data/attachment/forum/201606/20/222246z9sc9vcqf18nergc.jpg");
			skins.put("http://www.nv08.com/data/attachment/forum/201606/20/222247znsx4wo44sqekowx.jpg");
			skins.put("http://www.nv08.com/data/attachment/forum/201606/20/222326kppi36eqfg1me7eq.jpg");
			skins.put("http://www.nv08.com/data/attachment/forum/201606/20/222351yv16v6ryxvr6ryd6.jpg");
			skins.put("http://www.nv08.com/data/attachment/forum/201606/20/222427uob0sbuabkco0ueb.jpg");
		}
		if (name.equals("海皇姬 娜美")) {
			backUrl = "http://ossweb-img.qq.com/upload/webplat/info/lol/201607/1467619434_1436653066_15060_imageAddr.jpg";
			skins.put("http://pic.qqtn.com/up/2016-7/2016070420020784307.jpg");
			skins.put("http://pic.qqtn.com/up/2016-7/2016070420020789915.jpg");
			skins.put("http://pic.qqtn.com/up/2016-7/2016070420020795524.jpg");
			skins.put("http://pic.qqtn.com/up/2016-7/2016070420020756264.jpg");
			skins.put("http://pic.qqtn.com/up/2016-7/2016070420020778698.jpg");
		}
		if (name.equals("摄魂使者 薇恩")) {
			backUrl = "http://ossweb-img.qq.com/upload/webplat/info/lol/201607/1467619462_1436653066_16364_imageAddr.jpg";
			skins.put("http://u.candou.com/2016/0627/1467009029479.png");
			skins.put("http://u.candou.com/2016/0627/1467009029745.png");
		}
		if (name.equals("青年 瑞兹")) {
			backUrl = "http://i2.17173.itc.cn/2016/lol/2016/06/30/pbe0630_02.jpg";
			skins.put("http://t1.qpic.cn/mblogpic/ea56443f0b3d7ea707a2/2000");
			skins.put("http://t1.qpic.cn/mblogpic/3a53337de8c5acfe3f46/2000");
			skins.put("http://t1.qpic.cn/mblogpic/1edb050080df109e1b72/2000");
			skins.put("http://t1.qpic.cn/mblogpic/5615c4e071e516c06cc4/2000");
			skins.put("http://t1.qpic.cn/mblogpic/47c9ceb6234debfad5dc/2000");
			skins.put("http://t1.qpic.cn/mblogpic/e844eedf8dd2657494f4/2000");
		}
		if (name.equals("泳池派对 厄运小姐")) {
			backUrl = "http://ossweb-img.qq.com/upload/webplat/info/lol/201607/1468830708_1436653066_7383_imageAddr.jpg";
			skins.put("http://img.dwstatic.com/lol/1606/331037182280/1467082235813.jpg");
			skins.put("http://img.dwstatic.com/lol/1606/331037182280/1467082235717.jpg");
			skins.put("http://img.dwstatic.com/lol/1606/331037182280/1467082235763.jpg");
			skins.put("http://img.dwstatic.com/lol/1606/331037182280/1467082235594.jpg");
			skins.put("http://img.dwstatic.com/lol/1606/331037182280/1467082235470.jpg");
		}
		if (name.equals("泳池派对 菲奥娜")) {
			backUrl = "http://ossweb-img.qq.com/upload/webplat/info/lol/201607/1468830674_1436653066_6971_imageAddr.jpg";
			skins.put("http://img.dwstatic.com/lol/1606/331037182280/1467082236199.jpg");
			skins.put("http://img.dwstatic.com/lol/1606/331037182280/1467082236149.jpg");
			skins.put("http://img.dwstatic.com/lol/1606/331037182280/1467082236075.jpg");
			skins.put("http://img.dwstatic.com/lol/1606/331037182280/1467082236013.jpg");
			skins.put("http://img.dwstatic.com/lol/1606/331037182280/1467082235952.jpg");
		}
		if (name.equals("泳池派对 塔里克")) {
			backUrl = "http://ossweb-img.qq.com/upload/webplat/info/lol/201607/1468830719_1436653066_7592_imageAddr.jpg";
			skins.put("http://img.dwstatic.com/lol/1606/331037182280/1467082396140.jpg");
			skins.put("http://img.dwstatic.com/lol/1606/331037182280/1467082396046.jpg");
			skins.put("http://img.dwstatic.com/lol/1606/331037182280/1467082395994.jpg");
			skins.put("http://img.dwstatic.com/lol/1606/331037182280/1467082395924.jpg");
		}
		if (name.equals("源计划：联合")) {
			backUrl = "http://t1.qpic.cn/mblogpic/a084e2caefba7cabd902/2000";

			skins.put("http://www.hz1188.com/uploads/allimg/c160801/14F0141Oa320-2b51.png");
			skins.put("http://www.hz1188.com/uploads/allimg/c160801/14F0141O52060-1H92.jpg");
			skins.put("http://www.hz1188.com/uploads/allimg/c160801/14F0141P22130-36447.png");
			skins.put("http://www.hz1188.com/uploads/allimg/c160801/14F0141P5430-4B21.png");
			skins.put("http://www.hz1188.com/uploads/allimg/c160801/14F0141POD0-563D.png");
			skins.put("http://www.hz1188.com/uploads/allimg/c160801/14F0141Q26220-C4a.png");
		}

		if (name.equals("源计划：自由")) {
			backUrl = "http://t1.qpic.cn/mblogpic/e5dae0f6d1e3da6cd498/2000";
			skins.put("http://www.duouoo.com/upload_files/article/103/4_fz2zse7247438_121259_1_lit.jpg");
			skins.put("http://www.duouoo.com/upload_files/article/103/4_ki1vbg7247438_121259_2_lit.jpg");
			skins.put("http://www.duouoo.com/upload_files/article/103/4_f8hz7x7247438_121316_1_lit.jpg");
			skins.put("http://www.duouoo.com/upload_files/article/103/4_7gxli87247438_121316_2_lit.jpg");
			skins.put("http://www.duouoo.com/upload_files/article/103/4_sofdbm7247438_121324_1_lit.jpg");
			skins.put("http://www.duouoo.com/upload_files/article/103/4_frtq7f7247438_121349_1_lit.jpg");
			skins.put("http://www.duouoo.com/upload_files/article/103/4_rowy207247438_121358_1_lit.jpg");
			skins.put("http://www.duouoo.com/upload_files/article/103/4_25bpwm7247438_121358_2_lit.jpg");
			skins.put("http://www.duouoo.com/upload_files/article/103/4_5r4f227247438_121407_1_lit.jpg");
			skins.put("http://www.duouoo.com/upload_files/article/103/4_42pn6w7247438_121430_1_lit.jpg");
			skins.put("http://www.duouoo.com/upload_files/article/103/4_65ueqb7247438_121422_1_lit.jpg");
			skins.put("http://www.duouoo.com/upload_files/article/103/4_iegrlk7247438_121422_2_lit.jpg");
			skins.put("http://www.duouoo.com/upload_files/article/103/4_zhixgv7247438_121442_1_lit.jpg");
			skins.put("http://www.duouoo.com/upload_files/article/103/4_0rb1bn7247438_121442_2_lit.jpg");
		}
		if (name.equals("源计划：雄心")) {
			backUrl = "http://t1.qpic.cn/mblogpic/7d835a2f5bb441d6afe6/2000";
			skins.put("http://img4.18183.duoku.com/uploads/allimg/160715/28-160G5164F0-50.jpg");
		}
		if (name.equals("爵士 克烈")) {
			backUrl = "http://t1.qpic.cn/mblogpic/2b23344dcc43b6c7573e/2000";
			skins.put("http://upload.techweb.com.cn/2016/0808/1470640404511.png");
			skins.put("http://upload.techweb.com.cn/2016/0808/1470640404417.png");
			skins.put("http://upload.techweb.com.cn/2016/0808/1470640404241.png");
			skins.put("http://upload.techweb.com.cn/2016/0808/1470640404958.png");
			skins.put("http://upload.techweb.com.cn/2016/0808/1470640404497.png");
			skins.put("http://upload.techweb.com.cn/2016/0808/1470640404264.png");
			skins.put("http://upload.techweb.com.cn/2016/0808/1470640404788.png");
			skins.put("http://upload.techweb.com.cn/2016/0808/1470640404883.png");
			skins.put("http://upload.techweb.com.cn/2016/0808/1470640404799.png");
		}
		if (name.equals("电玩女神 阿狸")) {
			backUrl = "http://ossweb-img.qq.com/upload/webplat/info/lol/201608/1472470763_1436653066_30554_imageAddr.jpg";
			skins.put("http://img.newyx.net/article/image/201608/10/f164870390.jpg");
		}
		if (name.equals("电玩勇者 伊泽瑞尔")) {
			backUrl = "http://ossweb-img.qq.com/upload/webplat/info/lol/201608/1472470794_1436653066_31651_imageAddr.jpg";
			skins.put("http://img.xskhome.com/pic/2016/08/20160811/news/152651_4516247334.jpg");
		}
		if (name.equals("电玩上校 库奇")) {
			backUrl = "http://ossweb-img.qq.com/upload/webplat/info/lol/201608/1472470779_1436653066_31423_imageAddr.jpg";
			skins.put("http://u.candou.com/2016/0806/1470461581430.jpg");
			skins.put("http://u.candou.com/2016/0806/1470463568310.png");
			skins.put("http://u.candou.com/2016/0806/1470463780725.png");
		}
		// The trailing third word is part of the key here, and in the catalog match it becomes a
		// third required word, so a remote name without it is rejected.
		if (name.equals("冠军之刃 锐雯 2016")) {
			backUrl = "http://ossweb-img.qq.com/images/lol/web201310/skin/big92007.jpg";
			skins.put("http://img.99danji.com/uploadfile/2016/0824/20160824111642776.jpg");
			skins.put("http://img.99danji.com/uploadfile/2016/0824/20160824111643316.jpg");
			skins.put("http://u.candou.com/2016/0824/1472009609700.png");
			skins.put("http://u.candou.com/2016/0824/1472009609279.png");
		}

		if (name.equals("冠军之隐 劫")) {
			backUrl = "http://ossweb-img.qq.com/upload/webplat/info/lol/201609/1473416773_1436653066_17877_imageAddr.jpg";
			skins.put("http://u.candou.com/2016/0824/1472009609630.png");
		}
		if (name.equals("面包之王 潘森")) {
			backUrl = "http://ossweb-img.qq.com/upload/webplat/info/lol/201609/1473415872_1436653066_18109_imageAddr.jpg";
			skins.put("http://u.candou.com/2016/0824/1472009609836.png");
		}
		if (name.equals("烧烤女神 蕾欧娜")) {
			backUrl = "http://ossweb-img.qq.com/upload/webplat/info/lol/201609/1473415872_1436653066_18109_imageAddr.jpg";
			skins.put("http://u.candou.com/2016/0824/1472009609259.png");
		}
		if (name.equals("刺身之拳 阿卡丽")) {
			backUrl = "http://ossweb-img.qq.com/upload/webplat/info/lol/201609/1473415872_1436653066_18109_imageAddr.jpg";
			skins.put("http://u.candou.com/2016/0824/1472009609364.png");
		}
		if (name.equals("牛扒狂战 奥拉夫")) {
			backUrl = "http://ossweb-img.qq.com/upload/webplat/info/lol/201609/1473415872_1436653066_18109_imageAddr.jpg";
			skins.put("http://u.candou.com/2016/0824/1472009609713.png");
		}
		if (name.equals("糖果之王 艾翁")) {
			backUrl = "http://ossweb-img.qq.com/upload/webplat/info/lol/201610/1476243258_1436653066_11728_imageAddr.jpg";
			skins.put("http://upload.techweb.com.cn/2016/0921/1474441274658.jpg");
			skins.put("http://upload.techweb.com.cn/2016/0921/1474441274279.jpg");
			skins.put("http://upload.techweb.com.cn/2016/0921/1474441274881.jpg");
			skins.put("http://upload.techweb.com.cn/2016/0921/1474441275364.jpg");
		}
		if (name.equals("魔法少女 金克丝")) {
			backUrl = "http://ossweb-img.qq.com/upload/webplat/info/lol/201610/1476244847_1436653066_21763_imageAddr.jpg";
			skins.put("http://i3.265g.com/images/201609/201609201414297202.jpg");
			skins.put("http://i7.265g.com/images/201609/201609201415582567.jpg");
			skins.put("http://i3.265g.com/images/201609/201609201415074629.jpg");
			skins.put("http://i3.265g.com/images/201609/201609201415075572.jpg");
		}
		if (name.equals("魔法少女 迦娜")) {
			backUrl = "http://ossweb-img.qq.com/upload/webplat/info/lol/201610/1476244834_1436653066_21483_imageAddr.jpg";
			skins.put("http://i7.265g.com/images/201609/201609201422241589.jpg");
			skins.put("http://pic.cr173.com/up/2016-9/2016922155257431530.jpg");
			skins.put("http://pic.cr173.com/up/2016-9/2016922155257542640.jpg");
			skins.put("http://pic.cr173.com/up/2016-9/2016922155258542640.jpg");
		}
		if (name.equals("魔法少女 波比")) {
			backUrl = "http://ossweb-img.qq.com/upload/webplat/info/lol/201610/1476244873_1436653066_22421_imageAddr.jpg";
			skins.put("http://i4.265g.com/images/201609/201609201420209706.jpg");
			skins.put("http://www.wangzhetv.com/assets/images/lol/article/2016/09/23/2016092310082246.jpg");
			skins.put("http://www.wangzhetv.com/assets/images/lol/article/2016/09/23/2016092310082247.jpg");
			skins.put("http://www.wangzhetv.com/assets/images/lol/article/2016/09/23/2016092310082248.jpg");
			skins.put("http://www.wangzhetv.com/assets/images/lol/article/2016/09/23/2016092310082249.jpg");
			skins.put("http://www.wangzhetv.com/assets/images/lol/article/2016/09/23/2016092310082250.jpg");
			skins.put("http://www.wangzhetv.com/assets/images/lol/article/2016/09/23/2016092310082251.jpg");
		}
		if (name.equals("魔法少女 璐璐")) {
			backUrl = "http://ossweb-img.qq.com/upload/webplat/info/lol/201610/1476244857_1436653066_22004_imageAddr.jpg";
			skins.put("http://i5.265g.com/images/201609/201609201418325701.jpg");
			skins.put("http://i4.265g.com/images/201609/201609201418342836.jpg");
			skins.put("http://i2.265g.com/images/201609/201609201418349179.jpg");
		}
		if (name.equals("魅惑女妖 莫甘娜")) {
			backUrl = "http://ossweb-img.qq.com/upload/webplat/info/lol/201610/1477300292_1436653066_21530_imageAddr.jpg";
			skins.put("http://img.99danji.com/uploadfile/2016/1025/20161025103612230.jpg");
			skins.put("http://img.99danji.com/uploadfile/2016/1025/20161025103612644.jpg");
			skins.put("http://img.99danji.com/uploadfile/2016/1025/20161025103612359.jpg");
			skins.put("http://img.99danji.com/uploadfile/2016/1025/20161025103613140.jpg");
			skins.put("http://img.99danji.com/uploadfile/2016/1025/20161025103613129.jpg");
			skins.put("http://img.99danji.com/uploadfile/2016/1025/20161025103613129.jpg");
			skins.put("http://img.99danji.com/uploadfile/2016/1025/20161025103624664.gif");

		}
		if (name.equals("灭世魔神 诺提勒斯")) {
			backUrl = "http://ossweb-img.qq.com/upload/webplat/info/lol/201611/1479123800_1436653066_16712_imageAddr.jpg";
			skins.put("http://img.yxbao.com/article/image/201610/20/ce09d11902.jpg");
			skins.put("http://img.yxbao.com/article/image/201610/20/0a9b642953.jpg");
		}
		if (name.equals("瑟庄妮·逐晓者")) {
			backUrl = "http://ossweb-img.qq.com/upload/webplat/info/lol/201611/1479123730_1436653066_14245_imageAddr.jpg";
			skins.put("http://www.ahgame.com/uploads/allimg/161020/1-1610200T949-50.jpg");
		}
		if (name.equals("杰斯·光明之锤")) {
			backUrl = "http://ossweb-img.qq.com/upload/webplat/info/lol/201611/1479123685_1436653066_13293_imageAddr.jpg";
			skins.put("http://www.ahgame.com/uploads/allimg/161020/1-1610200T948.jpg");
		}
		if (name.equals("灭世魔神 特朗德尔")) {
			backUrl = "http://ossweb-img.qq.com/upload/webplat/info/lol/201611/1479123800_1436653066_16712_imageAddr.jpg";
			skins.put("http://www.ahgame.com/uploads/allimg/161020/1-1610200T951-51.jpg");
		}
		if (name.equals("胜利之树 茂凯")) {
			backUrl = "http://t1.qpic.cn/mblogpic/416afeca57114eb77bea/2000";
			skins.put("http://www.ahgame.com/uploads/allimg/161020/1-1610200T947.jpg");
			skins.put("http://www.ahgame.com/uploads/allimg/161020/1-1610200T951-50.jpg");
		}
		if (name.equals("灭世魔神 赫卡里姆")) {
			backUrl = "http://t1.qpic.cn/mblogpic/611a60e997a6a8ee7992/2000";
			skins.put("http://www.ahgame.com/uploads/allimg/161020/1-1610200T950-50.jpg");
		}
		if (name.equals("灭世魔神 内瑟斯")) {
			backUrl = "http://ossweb-img.qq.com/upload/webplat/info/lol/201611/1479123773_1436653066_16203_imageAddr.jpg";
			skins.put("http://www.ahgame.com/uploads/allimg/161020/1-1610200T951.jpg");
		}
		if (name.equals("卡尔萨斯·祸害之光")) {
			backUrl = "http://ossweb-img.qq.com/upload/webplat/info/lol/201611/1479123670_1436653066_13113_imageAddr.jpg";
			skins.put("http://www.ahgame.com/uploads/allimg/161020/1-1610200T948-50.jpg");
			skins.put("http://www.ahgame.com/uploads/allimg/161020/1-1610200T948-51.jpg");
			skins.put("http://www.ahgame.com/uploads/allimg/161020/1-1610200T949.jpg");
		}
		if (name.equals("巴德·吟游诗人")) {
			backUrl = "http://ossweb-img.qq.com/upload/webplat/info/lol/201611/1479123704_1436653066_13591_imageAddr.jpg";
			skins.put("http://www.ahgame.com/uploads/allimg/161020/1-1610200T949-52.jpg");
		}
		// One of the few later branches with both a price and a background. Nineteen URLs, two of
		// them gif files that formatUrl passes through unchanged because its rewrite only touches
		// .jpg forms.
		if (name.equals("大元素使 拉克丝")) {
			price = "19900点卷";
			backUrl = "http://ossweb-img.qq.com/upload/webplat/info/lol/201611/1480327332_1436653066_17339_imageAddr.jpg";
			skins.put("http://t1.qpic.cn/mblogpic/57ddf059d2d6c103c4ea/2000");
			skins.put("http://pic2.52pk.com/files/161121/5329500_094121_1.png");
			skins.put("http://pic2.52pk.com/files/161121/5329500_094121_2.png");
			skins.put("http://ww4.sinaimg.cn/mw690/006vDhPIjw1f9poy9dukpj30xb4he1kx.jpg");
			skins.put("http://i.7k7kimg.cn/lol/201611/2417/1479979935970860.jpg");
			skins.put("http://pic2.52pk.com/files/161121/5329500_094135_1.png");
			skins.put("http://pic2.52pk.com/files/161121/5329500_094153_1.png");
			skins.put("http://pic2.52pk.com/files/161121/5329500_094200_1.png");
			skins.put("http://pic2.52pk.com/files/161121/5329500_094208_1.png");
			skins.put("http://pic2.52pk.com/files/161121/5329500_094217_1.png");
			skins.put("http://pic2.52pk.com/files/161121/5329500_094224_1.png");
			skins.put("http://pic2.52pk.com/files/161121/5329500_094231_1.png");
			skins.put("http://pic2.52pk.com/files/161121/5329500_094239_1.png");
			skins.put("http://pic2.52pk.com/files/161121/5329500_094248_1.png");
			skins.put("http://pic2.52pk.com/files/161121/5329500_094257_1.png");
			skins.put("http://pic2.52pk.com/files/161121/5329500_094307_1.png");
			skins.put("http://pic2.52pk.com/files/161121/5329500_094315_1.png");
			skins.put("http://image.9game.cn/2016/11/27/15071786.gif");
			skins.put("http://image.9game.cn/2016/11/27/15071783.gif");
		}
		if (name.equals("圣诞老人 布隆")) {
			backUrl = "http://ossweb-img.qq.com/upload/webplat/info/lol/20161212/58980937069585.jpg";
			skins.put("http://img.eeyy.com/uploadfile/2016/1122/20161122100700953.jpg");
			skins.put("http://img.eeyy.com/uploadfile/2016/1122/20161122100700776.jpg");
		}
		if (name.equals("冰雪节 格雷福斯")) {
			backUrl = "http://ossweb-img.qq.com/upload/webplat/info/lol/20161212/471441278413137.jpg";
			skins.put("http://img.eeyy.com/uploadfile/2016/1122/20161122100722763.jpg");
			skins.put("http://img.eeyy.com/uploadfile/2016/1122/20161122100723191.jpg");
		}
		if (name.equals("冬季仙境 卡尔玛")) {
			backUrl = "http://ossweb-img.qq.com/upload/webplat/info/lol/20161212/20610965262135.jpg";
			skins.put("http://img.eeyy.com/uploadfile/2016/1122/20161122100732306.jpg");
		}
		if (name.equals("恐惧新星 普朗克")) {
			backUrl = "http://ossweb-img.qq.com/upload/webplat/info/lol/20170111/752941344522672.jpg";
			skins.put("http://image.kejixun.com/2016/1222/20161222022243775.jpg");
			skins.put("http://image.kejixun.com/2016/1222/20161222022243547.jpg");
			skins.put("http://image.kejixun.com/2016/1222/20161222022314254.jpg");
			skins.put("http://image.kejixun.com/2016/1222/20161222022336352.jpg");
		}
		if (name.equals("司马懿 仲达")) {
			backUrl = "http://ossweb-img.qq.com/upload/webplat/info/lol/20170111/900321105678215.jpg";
			skins.put("http://upload.techweb.com.cn/2017/0108/1483853097250.jpg");
			skins.put("http://upload.techweb.com.cn/2017/0108/1483853097292.jpg");
			skins.put("http://upload.techweb.com.cn/2017/0108/1483853097521.jpg");
			skins.put("http://upload.techweb.com.cn/2017/0108/1483853097794.jpg");
			skins.put("http://upload.techweb.com.cn/2017/0108/1483853097700.jpg");
			skins.put("http://upload.techweb.com.cn/2017/0108/1483853098707.jpg");
			skins.put("http://upload.techweb.com.cn/2017/0108/1483853098504.jpg");
		}
		if (name.equals("张辽 文远")) {
			backUrl = "http://ossweb-img.qq.com/upload/webplat/info/lol/20170111/30759358928771.jpg";
			skins.put("http://img.yxbao.com/article/image/201612/07/2eec265694.png");
			skins.put("http://img.yxbao.com/article/image/201612/07/a236f36414.png");
			skins.put("http://img.yxbao.com/article/image/201612/07/de0b892843.png");
		}
		if (name.equals("虎痴之拳 蔚")) {
			backUrl = "http://ossweb-img.qq.com/upload/webplat/info/lol/20170111/135251389883779.jpg";
			skins.put("http://upload.anqu.com/20170110/14840301937950.jpg");
			skins.put("http://upload.anqu.com/20170110/14840301946850.jpg");
			skins.put("http://upload.anqu.com/20170110/14840301956864.jpg");
			skins.put("http://upload.anqu.com/20170110/1484030200782.jpg");
			skins.put("http://upload.anqu.com/20170110/14840302014708.jpg");
			skins.put("http://upload.anqu.com/20170110/14840302019723.jpg");
			skins.put("http://upload.anqu.com/20170110/14840302026217.jpg");
			skins.put("http://upload.anqu.com/20170110/14840302039909.jpg");
			skins.put("http://upload.anqu.com/20170110/14840302031291.jpg");
			skins.put("http://upload.anqu.com/20170110/14840302041232.jpg");
		}
		if (name.equals("觅心之翼 奎因")) {
			backUrl = "http://ossweb-img.qq.com/upload/webplat/info/lol/20170213/56006293741623.jpg";
			skins.put("http://img.sinmeng.com/2017/02/07/1486459669489lulukiheqqa.jpg");
			skins.put("http://img.sinmeng.com/2017/02/07/1486459669181wbcwwkhyj1d.jpg");
			skins.put("http://img.sinmeng.com/2017/02/07/1486459669166fltg4afjpjp.jpg");
			skins.put("http://img.sinmeng.com/2017/02/07/1486459669291dj2ahye3qch.jpg");
		}
		if (name.equals("腥红之月 崔斯特")) {
			backUrl = "http://ossweb-img.qq.com/upload/webplat/info/lol/20170213/14196844926636.jpg";
			skins.put("http://img01.youxiaoshuo.com/portal/201701/25/092234f2dlihhxhjhoti28.png");
			skins.put("http://img01.youxiaoshuo.com/portal/201701/25/092234v5g3p13gvv88pgso.png");
			skins.put("http://img01.youxiaoshuo.com/portal/201701/25/092234tmk2uhwwp2w2yuw7.png");
		}
		if (name.equals("腥红之月 泰隆")) {
			backUrl = "http://ossweb-img.qq.com/upload/webplat/info/lol/20170213/4446747046879.jpg";
			skins.put("http://img01.youxiaoshuo.com/portal/201701/25/092233fgkklhfiewg73d9f.png");
			skins.put("http://img01.youxiaoshuo.com/portal/201701/25/092234tk913zobe9y3f8rf.png");
		}
		if (name.equals("腥红之月 烬")) {
			backUrl = "http://ossweb-img.qq.com/upload/webplat/info/lol/20170213/809761213187796.jpg";
			skins.put("http://img01.youxiaoshuo.com/portal/201701/25/092233p48k0m8877103skz.png");
			skins.put("http://img01.youxiaoshuo.com/portal/201701/25/092233ozxmeivddkbbnda1.png");
		}
		if (name.equals("觅心游侠 卢锡安")) {
			backUrl = "http://ossweb-img.qq.com/upload/webplat/info/lol/20170213/26876863042099.jpg";
			skins.put("http://huaimg.chaoshen.cc/uploads/allimg/170209/1Q95W501-1.jpg");
			skins.put("http://huaimg.chaoshen.cc/uploads/allimg/170209/1Q95V428-2.jpg");
			skins.put("http://huaimg.chaoshen.cc/uploads/allimg/170209/1Q95UY8-3.jpg");
			skins.put("http://huaimg.chaoshen.cc/uploads/allimg/170209/1Q95QI4-4.jpg");
		}
		if (name.equals("腥红之月 黛安娜")) {
			backUrl = "http://ossweb-img.qq.com/upload/webplat/info/lol/20170213/25140382190318.jpg";
			skins.put("http://img01.youxiaoshuo.com/portal/201701/25/092232azctcmocpgh1zgju.png");
			skins.put("http://img01.youxiaoshuo.com/portal/201701/25/092232chqgitz020gvz0d0.png");
		}
		if (name.equals("庆典女皇 艾尼维亚")) {
			backUrl = "http://ossweb-img.qq.com/upload/webplat/info/lol/20170227/607171270813465.jpg";
			skins.put("http://www.newasp.net/attachment/soft/2017/0208/093329_45255297.jpg");
			skins.put("http://www.newasp.net/attachment/soft/2017/0208/093329_24935398.jpg");
			skins.put("http://www.newasp.net/attachment/soft/2017/0208/093329_26651448.jpg");
			skins.put("http://www.newasp.net/attachment/soft/2017/0208/093402_44341481.jpg");
		}
		if (name.equals("屠龙勇士 赵信")) {
			backUrl = "http://ossweb-img.qq.com/upload/webplat/info/lol/20170315/78083658075434.jpg";
			skins.put("http://www.masdiy.com/d/file/news/zyyl/2017-02-24/6e18cfbd9094656f09edf6880883404f.png");
			skins.put("http://www.masdiy.com/d/file/news/zyyl/2017-02-24/44c4e9b6630a505190eb6ec183ad0411.png");
			skins.put("http://www.masdiy.com/d/file/news/zyyl/2017-02-24/4ac1ee2b180ddbb8d1c21e4862ce034b.png");
		}
		if (name.equals("驯龙女巫 婕拉")) {
			backUrl = "http://ossweb-img.qq.com/upload/webplat/info/lol/20170315/19171629366019.jpg";
			skins.put("http://img.xskhome.com/pic/2017/03/20170317/clooect/114558_5528551858.jpg");
			skins.put("http://img.xskhome.com/pic/2017/03/20170317/clooect/114558_9334541785.jpg");
			skins.put("http://img.xskhome.com/pic/2017/03/20170317/clooect/114559_5871862164.jpg");
			skins.put("http://www.shanba.com/uploadfile/2017/0223/20170223044639243.jpg");
		}
		if (name.equals("鳄霸 雷克顿")) {
			backUrl = "http://ossweb-img.qq.com/upload/webplat/info/lol/20170330/14791048959611.jpg";
			skins.put("http://img.99danji.com/uploadfile/2017/0308/20170308111419238.png");
			skins.put("http://img.99danji.com/uploadfile/2017/0308/20170308111419950.png");
		}
		if (name.equals("哞利斯塔")) {
			backUrl = "http://ossweb-img.qq.com/upload/webplat/info/lol/20170330/14791048959611.jpg";
			skins.put("http://img.99danji.com/uploadfile/2017/0308/20170308100405634.jpg");
			skins.put("http://img.99danji.com/uploadfile/2017/0308/20170308100406753.jpg");
			skins.put("http://img.99danji.com/uploadfile/2017/0308/20170308100406919.jpg");
			skins.put("http://img.99danji.com/uploadfile/2017/0308/20170308100406399.jpg");
			skins.put("http://img.99danji.com/uploadfile/2017/0308/20170308100406484.jpg");
			skins.put("http://img.99danji.com/uploadfile/2017/0308/20170308100407572.jpg");
			skins.put("http://img.99danji.com/uploadfile/2017/0308/20170308100407982.jpg");
			skins.put("http://img.99danji.com/uploadfile/2017/0308/20170308100407429.jpg");

		}
		// Rewrites one spelling to another just before the next branch tests it, so both spellings
		// get that branch's background and URLs. This works only because the rename comes first in
		// source order; moved below that branch, the first spelling would match nothing.
		if (name.equals("克格汪")) {
			name = "克格萌犬";
		}
		if (name.equals("克格萌犬")) {
			backUrl = "http://ossweb-img.qq.com/upload/webplat/info/lol/20170330/14791048959611.jpg";
			skins.put("http://i-3.qqxzb.com/2017/3/31/W3dtOjEucG5nLHI6MTMsYjoxM10=/831ec473-3b60-435d-b4cd-e847a986c1a7.jpg");
			skins.put("http://i-3.qqxzb.com/2017/3/31/W3dtOjEucG5nLHI6MTMsYjoxM10=/523726de-e065-4c34-8338-5592a321c2bb.jpg");
			skins.put("http://i-3.qqxzb.com/2017/3/31/W3dtOjEucG5nLHI6MTMsYjoxM10=/5561aa25-cb16-4ce4-8b2f-65f676ad3f39.jpg");
			skins.put("http://i-3.qqxzb.com/2017/3/31/W3dtOjEucG5nLHI6MTMsYjoxM10=/a5c6576d-5f65-4f54-8516-f489acdaf89a.jpg");
			skins.put("http://i-3.qqxzb.com/2017/3/31/W3dtOjEucG5nLHI6MTMsYjoxM10=/6f43efa1-df48-46a9-9bbe-b11207635ee7.jpg");
			skins.put("http://i-3.qqxzb.com/2017/3/31/W3dtOjEucG5nLHI6MTMsYjoxM10=/d68933da-b4b7-486b-8e83-69e4dd40c0ef.jpg");
		}
		if (name.equals("超级英雄 凯南")) {
			backUrl = "http://ossweb-img.qq.com/upload/webplat/info/lol/20170330/14791048959611.jpg";
			skins.put("http://img.newyx.net/article/image/201703/08/fff891fc08.png");
			skins.put("http://i-3.qqxzb.com/2017/3/8/W3dtOjEucG5nLHI6MTMsYjoxM10=/86121e4a-bf87-40a6-96fe-de86c0c9c63e.png");
			skins.put("http://i-3.qqxzb.com/2017/3/8/W3dtOjEucG5nLHI6MTMsYjoxM10=/8d3e64f5-cdb5-4a99-9cb7-d7a0b44882c2.png");
		}
		// This branch and the next two only rename: no later branch tests the new values. The
		// object gets just the new two-word name, and the catalog and price steps then search with
		// it.
		if (name.equals("源计划：联合 艾希")) {
			name = "源计划 联合";
		}
		if (name.equals("源计划：自由 艾克")) {
			name = "源计划 自由";
		}
		if (name.equals("源计划：雄心 卡特琳娜")) {
			name = "源计划 雄心";
		}
		if (name.equals("神拳 李青")) {
			backUrl = "http://ossweb-img.qq.com/upload/webplat/info/lol/20170410/693531329207449.jpg";
			skins.put("http://upload.admin5.com/2017/0328/1490697522679.jpg");
			skins.put("http://upload.admin5.com/2017/0328/1490697522495.jpg");
			skins.put("http://upload.admin5.com/2017/0328/1490697522273.jpg");
			skins.put("http://upload.admin5.com/2017/0328/1490697522288.jpg");
			skins.put("http://upload.admin5.com/2017/0328/1490697522334.jpg");
		}
		if (name.equals("恐惧新星 德莱厄斯")) {
			backUrl = "http://ossweb-img.qq.com/upload/webplat/info/lol/20170410/512401134725566.jpg";
			skins.put("http://image.uuu9.com/www/news//UploadFiles_7354//201704/17041010044826512.jpg");
			skins.put("http://image.uuu9.com/www/news//UploadFiles_7354//201704/17041010044835913.gif");
			skins.put("http://image.uuu9.com/www/news//UploadFiles_7354//201704/17041010044957814.jpg");
			skins.put("http://mat1.gtimg.com/gamezone/.1/5545555?.gif");
			skins.put("http://mat1.gtimg.com/gamezone/.1/554555555?.gif");
			skins.put("http://mat1.gtimg.com/gamezone/.1/55455555555?.gif");
			skins.put("http://mat1.gtimg.com/gamezone/.1/5545555555555?.gif");
		}
		// Drops the leading word of a three-word name. The catalog match then needs only the
		// remaining two words, and the price search uses the shorter name too.
		if (name.equals("腥红之月 鬼武者 慎")) {
			name = "鬼武者 慎";
		}
		if (name.equals("腥红之月 鬼武姬 阿卡丽")) {
			name = "鬼武姬 阿卡丽";
		}
		// Four URLs with no price or background. money is written as "" and backurl is left
		// unchanged.
		if (name.equals("恶灵布偶 奥莉安娜")) {
			skins.put("http://pic2.52pk.com/files/allimg/140725/2D0S4_2119161013.jpg");
			skins.put("http://pic2.52pk.com/files/allimg/140725/2D0S4_211922bR.jpg");
			skins.put("http://pic2.52pk.com/files/allimg/140725/2D0S4_2119231Q3.jpg");
			skins.put("http://pic2.52pk.com/files/allimg/140725/2D0S4_21192V240.jpg");
		}
		if (name.equals("暮星之羽 霞")) {
			backUrl = "http://ossweb-img.qq.com/upload/webplat/info/lol/20170424/185501262560396.jpg";
			skins.put("http://i-3.497.com/2017/4/25/W3dtOjEucG5nLHI6MTMsYjoxM10oNjAweCk=/af36bc3a-931d-45a4-82d4-4f13309eddb0.jpg");
			skins.put("http://i-3.497.com/2017/4/25/W3dtOjEucG5nLHI6MTMsYjoxM10oNjAweCk=/49fc8789-bc30-432b-ba5a-7edcd774982d.jpg");
			skins.put("http://i-3.497.com/2017/4/25/W3dtOjEucG5nLHI6MTMsYjoxM10oNjAweCk=/f54d0b20-e818-4e7f-aa93-364981e1c3a4.jpg");
			skins.put("http://i-3.497.com/2017/4/25/W3dtOjEucG5nLHI6MTMsYjoxM10oNjAweCk=/89520b1e-10db-420d-9759-d1d7328b3353.jpg");
			skins.put("http://i-3.497.com/2017/4/25/W3dtOjEucG5nLHI6MTMsYjoxM10oNjAweCk=/0bf876f1-ec2e-4036-86b8-74336cff60ae.jpg");
			skins.put("http://i-3.497.com/2017/4/25/W3dtOjEucG5nLHI6MTMsYjoxM10oNjAweCk=/86b27679-e55a-4a37-8c07-3e13ba0ba342.jpg");
			skins.put("http://i-3.497.com/2017/4/25/W3dtOjEucG5nLHI6MTMsYjoxM10oNjAweCk=/6388c6bc-1f30-468a-b7ed-3584dca96e0c.jpg");
		}
		if (name.equals("晨星之翎 洛")) {
			backUrl = "http://ossweb-img.qq.com/upload/webplat/info/lol/20170424/185501262560396.jpg";
			skins.put("http://upload.anqu.com/20170425/1493099893169274.png");
			skins.put("http://upload.anqu.com/20170425/1493099867960343.png");
			skins.put("http://upload.anqu.com/20170425/1493099846493185.png");
			skins.put("http://upload.anqu.com/20170425/1493099832721723.png");
			skins.put("http://upload.anqu.com/20170425/1493099817979984.png");
		}
		if (name.equals("征服者 卡尔玛")) {
			backUrl = "http://ossweb-img.qq.com/upload/webplat/info/lol/20170424/118971474995322.jpg";
			skins.put("http://pic.962.net/up/2017-4/201704051008589503523.png");
			skins.put("http://pic.962.net/up/2017-4/2017040511352179084.jpg");
			skins.put("http://pic.962.net/up/2017-4/2017040511352181756.jpg");
			skins.put("http://pic.962.net/up/2017-4/2017040511352191505.jpg");
			skins.put("http://pic.962.net/up/2017-4/2017040511352165872.jpg");
			skins.put("http://pic.962.net/up/2017-4/2017040511352129284.jpg");
			skins.put("http://pic.962.net/up/2017-4/2017040511352149046.jpg");
			skins.put("http://pic.962.net/up/2017-4/2017040511352239675.jpg");
		}
		if (name.equals("斩星魔剑 易")) {
			backUrl = "http://ossweb-img.qq.com/upload/webplat/info/lol/20170424/39706282038617.jpg";
			skins.put("http://i-1.kuaila.com/2017/4/26/W3dtOjEucG5nLHI6MTMsYjoxM10=/b7802e74-33c5-4c4a-bdfd-496acd5fdff6.jpg");
			// The last four URLs end with a suffix after .jpg. formatUrl keeps them unchanged,
			// since they begin with http and contain no digit-plus-s.jpg form.
			skins.put("http://img4.18183.com/uploads/allimg/170427/52-1F42G52416.jpg@q_80");
			skins.put("http://img4.18183.com/uploads/allimg/170427/52-1F42G52417.jpg@q_80");
			skins.put("http://img4.18183.com/uploads/allimg/170427/52-1F42G52418.jpg@q_80");
			skins.put("http://img4.18183.com/uploads/allimg/170427/52-1F42G52419.jpg@q_80");
		}
		if (name.equals("死兆星 卡兹克")) {
			backUrl = "http://ossweb-img.qq.com/upload/webplat/info/lol/20170508/7756945305261.jpg";
			skins.put("http://image.uuu9.com/pcgame/lol//UploadFiles//201704/201704191518108281.png");
			// Mixes png and gif entries. All of them pass formatUrl unchanged, because only
			// strings containing a digit followed by s.jpg are rewritten.
			skins.put("http://image.uuu9.com/pcgame/lol//UploadFiles//201704/17041915341917112.gif");
			skins.put("http://image.uuu9.com/pcgame/lol//UploadFiles//201704/17041915342046813.gif");
			skins.put("http://image.uuu9.com/pcgame/lol//UploadFiles//201704/17041915342215614.gif");
			skins.put("http://image.uuu9.com/pcgame/lol//UploadFiles//201704/17041915342524915.gif");
			skins.put("http://image.uuu9.com/pcgame/lol//UploadFiles//201704/201704191520543741.png");
		}
		if (name.equals("死兆星 奥莉安娜")) {
			backUrl = "http://ossweb-img.qq.com/upload/webplat/info/lol/20170508/62839817614246.jpg";
			skins.put("http://image.uuu9.com/pcgame/lol//UploadFiles//201704/201704191522442962.jpg");
			skins.put("http://image.uuu9.com/pcgame/lol//UploadFiles//201704/201704191522447033.jpg");
			skins.put("http://image.uuu9.com/pcgame/lol//UploadFiles//201704/201704191522449994.png");
		}
		if (name.equals("未来战士 凯特琳")) {
			backUrl = "http://ol04.tgbusdata.cn/v2/thumb/jpg/NGMwNSwwLDAsNCwzLDEsLTEsMCxyazUw/u/olpic.tgbusdata.cn/uploads/allimg/170510/312-1F510112Q1.jpg";
			skins.put("http://ol05.tgbusdata.cn/v2/thumb/jpg/MzJmNywwLDAsNCwzLDEsLTEsMCxyazUw/u/olpic.tgbusdata.cn/uploads/allimg/170510/312-1F510112952.jpg");
			skins.put("http://ol06.tgbusdata.cn/v2/thumb/jpg/OGJlZSwwLDAsNCwzLDEsLTEsMCxyazUw/u/olpic.tgbusdata.cn/uploads/allimg/170510/312-1F510113007.jpg");

			skins.put("http://img1.gtimg.com/hn/pics/hv1/49/124/2208/143606869.jpg");
			skins.put("http://img1.gtimg.com/hn/pics/hv1/47/124/2208/143606867.jpg");
			skins.put("http://img1.gtimg.com/hn/pics/hv1/46/124/2208/143606866.jpg");
			skins.put("http://img1.gtimg.com/hn/pics/hv1/43/124/2208/143606863.jpg");
		}
		if (name.equals("生化领主 泰达米尔")) {
			backUrl = "http://news.k618.cn/tech/201706/W020170606370685166368.png";

			skins.put("http://news.k618.cn/tech/201706/W020170606370685373586.png");
			skins.put("http://news.k618.cn/tech/201706/W020170606370685686087.png");
		}
		if (name.equals("摄魂猎手 凯隐")) {
			backUrl = "http://img4.dwstatic.com/lol/1707/363354702624/1499399545486.jpg";
			skins.put("http://8.pic.pc6.com/thumb/up/2017-6/201762983327586897057300_600_0.jpg");
			skins.put("http://lol.xingli.com/ueditor/php/upload/image/20170628/1498617417848156.jpg");
			skins.put("http://up.mk52.cn/data/20170628/40631498643041.png");

		}
		// A later group with the same three-word naming. These branches all share one background
		// URL and add a single screenshot each.
		if (name.equals("SKT T1 烬")) {
			backUrl = "http://ossweb-img.qq.com/upload/webplat/info/lol/20170703/137601438516758.jpg";
			skins.put("http://img.mp.itc.cn/upload/20170701/e4a310378df641ad8a41ae4ec3ac7fd9_th.jpg");
		}
		if (name.equals("SKT T1 艾克")) {
			backUrl = "http://ossweb-img.qq.com/upload/webplat/info/lol/20170703/137601438516758.jpg";
			skins.put("http://img.mp.itc.cn/upload/20170701/5c87cd7f1d784938b78320e453f8b5f2_th.jpg");
		}
		if (name.equals("黑夜使者 亚索")) {
			backUrl = "http://ossweb-img.qq.com/upload/webplat/info/lol/20170614/885411173503857.jpg";
			skins.put("http://pic.9ht.com/up/2017-6/201706221727551646512.png");
			skins.put("http://pic.9ht.com/up/2017-6/201706221728101216123.png");
			skins.put("http://pic.9ht.com/up/2017-6/201706221728245298917.png");
			skins.put("http://pic.9ht.com/up/2017-6/2017622173846118.gif");
		}
		if (name.equals("黎明使者 锐雯")) {
			backUrl = "http://ossweb-img.qq.com/upload/webplat/info/lol/20170614/15292871300129.jpg";
			skins.put("http://pic.chinaz.com/2017/0615/17061513145691893.jpg");
			skins.put("http://pic.chinaz.com/2017/0615/17061513145736135.jpg");
			skins.put("http://pic.chinaz.com/2017/0615/17061513145862528.jpg");
			skins.put("http://pic.chinaz.com/2017/0615/17061513145956629.jpg");
		}

		if (name.equals("欧米伽小队 鬼影蛙人")) {
			backUrl = "http://ossweb-img.qq.com/upload/webplat/info/lol/20170731/528141283394380.jpg";
			skins.put("http://img.newyx.net/article/image/201707/12/36e7a27761.png");
			skins.put("http://img.newyx.net/article/image/201707/12/3a08555403.png");
			skins.put("http://img.newyx.net/article/image/201707/12/e02d497962.png");
			skins.put("http://img.newyx.net/article/image/201707/12/61d9b14267.png");
			skins.put("http://img.newyx.net/article/image/201707/12/10f3d61877.png");
			skins.put("http://img.newyx.net/article/image/201707/12/c513070313.png");
			skins.put("http://img.newyx.net/article/image/201707/12/bed1c86241.png");
		}
		if (name.equals("SKT T1 辛德拉")) {
			backUrl = "http://ossweb-img.qq.com/upload/webplat/info/lol/20170703/137601438516758.jpg";
			skins.put("http://img.mp.itc.cn/upload/20170701/a77d129c33db418187df21ab87c1ca80_th.jpg");
		}
		if (name.equals("SKT T1 扎克")) {
			backUrl = "http://ossweb-img.qq.com/upload/webplat/info/lol/20170703/137601438516758.jpg";
			skins.put("http://img.mp.itc.cn/upload/20170701/ab031ba240a94027a1be7f9659c87fdb_th.jpg");
		}
		if (name.equals("欧米伽小队 毒针狙击手")) {
			backUrl = "http://ossweb-img.qq.com/upload/webplat/info/lol/20170731/97115898521444.jpg";
			skins.put("http://img.newyx.net/article/image/201707/12/be5bb70637.png");
			skins.put("http://img.newyx.net/article/image/201707/12/e042670907.png");
			skins.put("http://img.newyx.net/article/image/201707/12/8762958533.png");
			skins.put("http://img.newyx.net/article/image/201707/12/586dd39892.png");
			skins.put("http://img.newyx.net/article/image/201707/12/a5b6010849.png");
			skins.put("http://img.newyx.net/article/image/201707/12/ada3b75610.png");
			skins.put("http://img.newyx.net/article/image/201707/12/f065491908.png");
		}
		if (name.equals("SKT T1 娜美")) {
			backUrl = "http://ossweb-img.qq.com/upload/webplat/info/lol/20170703/137601438516758.jpg";
			skins.put("http://img.mp.itc.cn/upload/20170701/9f18a32355f849d58c0e4a2765e141d1_th.jpg");
		}
		if (name.equals("SKT T1 奥拉夫")) {
			backUrl = "http://ossweb-img.qq.com/upload/webplat/info/lol/20170703/137601438516758.jpg";
			skins.put("http://img.mp.itc.cn/upload/20170701/5bf0e2177a2346bb90dc9c745a9d0c1f_th.jpg");
		}

		if (name.equals("欧米伽小队 魔鬼伞兵")) {
			backUrl = "http://ossweb-img.qq.com/upload/webplat/info/lol/20170731/43734885883673.jpg";
			skins.put("http://img.newyx.net/article/image/201707/12/3354262790.png");
			skins.put("http://img.newyx.net/article/image/201707/12/b3e1228019.png");
			skins.put("http://img.newyx.net/article/image/201707/12/1366d34845.png");
			skins.put("http://img.newyx.net/article/image/201707/12/cbe7f38002.png");
			skins.put("http://img.newyx.net/article/image/201707/12/e72cc25113.png");
			skins.put("http://img.newyx.net/article/image/201707/12/112d035745.png");

		}
		if (name.equals("欧米伽小队 天雷爆破手")) {
			backUrl = "http://ossweb-img.qq.com/upload/webplat/info/lol/20170731/424951360053588.jpg";
			skins.put("http://img.newyx.net/article/image/201707/12/e2dea39148.png");
			skins.put("http://img.newyx.net/article/image/201707/12/d004897565.png");
			skins.put("http://img.newyx.net/article/image/201707/12/b99f564273.png");
			skins.put("http://img.newyx.net/article/image/201707/12/79f5d23373.png");
			skins.put("http://img.newyx.net/article/image/201707/12/c0b7290050.png");
			skins.put("http://img.newyx.net/article/image/201707/12/cdb3234046.png");
			skins.put("http://img.newyx.net/article/image/201707/12/7d66222686.png");
		}
		if (name.equals("战场BOSS 吉格斯")) {
			backUrl = "http://ossweb-img.qq.com/upload/webplat/info/lol/20170814/94508113605833.jpg";
			skins.put("http://img0.pcgames.com.cn/gamesspider/1707/26/66558831_1.jpg");
			skins.put("http://img0.pcgames.com.cn/gamesspider/1707/26/66558831_2.png");
			skins.put("http://img0.pcgames.com.cn/gamesspider/1707/26/66558831_3.png");
			skins.put("http://img0.pcgames.com.cn/gamesspider/1707/26/66558831_4.png");
			skins.put("http://img0.pcgames.com.cn/gamesspider/1707/26/66558831_5.png");
			skins.put("http://img0.pcgames.com.cn/gamesspider/1707/26/66558831_6.png");
			skins.put("http://img0.pcgames.com.cn/gamesspider/1707/26/66558831_7.png");

		}
		if (name.equals("零之枪骑 赫卡里姆")) {
			backUrl = "http://ossweb-img.qq.com/upload/webplat/info/lol/20170814/94796516184884.jpg";
			skins.put("http://img0.pcgames.com.cn/gamesspider/1707/26/66558831_24.jpg");
			skins.put("http://img0.pcgames.com.cn/gamesspider/1707/26/66558831_25.jpg");
			skins.put("http://img0.pcgames.com.cn/gamesspider/1707/26/66558831_26.jpg");
			skins.put("http://img0.pcgames.com.cn/gamesspider/1707/26/66558831_27.jpg");
			skins.put("http://img0.pcgames.com.cn/gamesspider/1707/26/66558831_28.jpg");
			skins.put("http://img0.pcgames.com.cn/gamesspider/1707/26/66558831_29.jpg");
			skins.put("http://img0.pcgames.com.cn/gamesspider/1707/26/66558831_30.jpg");

		}
		if (name.equals("战场BOSS 玛尔扎哈")) {
			backUrl = "http://ossweb-img.qq.com/upload/webplat/info/lol/20170814/85649308740718.jpg";
			skins.put("http://img0.pcgames.com.cn/gamesspider/1707/26/66558831_9.jpg");
			skins.put("http://img0.pcgames.com.cn/gamesspider/1707/26/66558831_10.jpg");

		}
		// The blank lines between these puts mean nothing; all ten URLs are appended in source
		// order.
		if (name.equals("战场BOSS 布兰德")) {
			backUrl = "http://ossweb-img.qq.com/upload/webplat/info/lol/20170814/800081306171660.jpg";
			skins.put("http://images.cn0713.com/p/2017-07-26/7f423667246c76b684e023798f14adb9.png");
			skins.put("http://images.cn0713.com/p/2017-07-26/6f8793f145fea6e1499cd5ba442697d9.png");

			skins.put("http://images.cn0713.com/p/2017-07-26/29ff155cdce586ab665bdc39d55eddc5.png");
			skins.put("http://images.cn0713.com/p/2017-07-26/18b6d09cc44cee4df013450597af88c9.png");

			skins.put("http://images.cn0713.com/p/2017-07-26/cbaf596134db91630026b3c2488abcc2.png");
			skins.put("http://images.cn0713.com/p/2017-07-26/1e695c1831b314fb31f2dac6d722708b.png");

			skins.put("http://images.cn0713.com/p/2017-07-26/5e95ee8f881fe39a426506e32af4f9d0.png");
			skins.put("http://images.cn0713.com/p/2017-07-26/99d9b329c0f8c64fc6f8d265e44b9c70.png");

			skins.put("http://images.cn0713.com/p/2017-07-26/ecf9e71252ab09d45baaf412462728d0.png");
			skins.put("http://images.cn0713.com/p/2017-07-26/3501767f79f42dbe02d4673e42f5e72f.png");

		}
		if (name.equals("五杀摇滚女声主唱 凯尔")) {
			backUrl = "http://ossweb-img.qq.com/upload/webplat/info/lol/20170814/891429538732.jpg";
			skins.put("http://img0.pcgames.com.cn/gamesspider/1707/26/66558831_22.jpg");
			skins.put("http://img0.pcgames.com.cn/gamesspider/1707/26/66558831_23.jpg");

		}

		// money is written only together with screenshot, so a branch that sets a price but adds
		// no URL leaves money alone. put replaces any screenshot or money already on the object,
		// but this method runs first in the pipeline.
		try {
			if (skins.length() > 0) {
				localSkinInfo.remove("name");
				localSkinInfo.put("name", name);
				localSkinInfo.put("money", price);
				localSkinInfo.put("screenshot", skins);
			} else {
				// Name is still written back when nothing was collected, so the renaming branches
				// take effect even though they add no URLs.
				localSkinInfo.remove("name");
				localSkinInfo.put("name", name);
			}
			// backurl is written on its own, whether or not URLs were collected, and is left
			// unchanged when no branch set one.
			if (backUrl != null) {
				localSkinInfo.put("backurl", backUrl);
			}
		} catch (Exception e) {
			// not happen
		}

		// True exactly when some branch appended at least one URL. A rename-only or
		// background-only branch returns false.
		return skins.length() > 0;
	}

	/**
	 * Scans the official skin list and copies image URLs from each matching entry's page into
	 * screenshot. It downloads every entry's page before checking the name, so each call makes one
	 * page request per list entry, match or not. Each non-empty match replaces screenshot, so the
	 * last matching entry wins and discards whatever getSelfCopyShot stored. Always returns false,
	 * and the caller ignores it.
	 */
	private boolean getOfficeSkins(JSONObject localSkinInfo) throws Exception {
		// The list is fetched only once per process; every skin after the first reuses the cached
		// text.
		if (mOfficeSkinListJson == null) {
			String url = "http://ossweb-img.qq.com/images/lol/act/skinnew/comm.js";
			BitmapToolkit bt = OfficeParser.getDownloadKit(url);
			// The script is decoded as gbk, unlike the catalog page, which uses gb2312.
			mOfficeSkinListJson = new String(bt.loadBytesNet(), "gbk");
			// Keeps only the text between the data assignment and the closing marker. That cuts
			// off the closing quote and both brackets.
			mOfficeSkinListJson = Utils.getSubString(mOfficeSkinListJson, "var data=", "\"]],", false);
			// Puts back the closing quote and two brackets that the end marker cut off, so the
			// stored text ends as a complete nested array for the JSONArray parse below.
			mOfficeSkinListJson += "\"]]";
		}
		String localname = localSkinInfo.optString("name");

		// Only the text is cached, so this parse runs again for every skin.
		JSONArray jarray = new JSONArray(mOfficeSkinListJson);
		int n = jarray.length();
		for (int i = 0; i < n; i++) {
			JSONArray skinitem = jarray.optJSONArray(i);
			// Each entry is itself an array: position 0 is the display name and position 1 is a
			// path appended to the act page prefix. A non-array entry makes optJSONArray return
			// null, and the next call then throws, abandoning this skin.
			String name = skinitem.optString(0);
			String urlSkinPage = "http://lol.qq.com/act/" + skinitem.optString(1);

			BitmapToolkit bt = OfficeParser.getDownloadKit(urlSkinPage);
			// String construction never gives null, so in practice only the empty check can skip
			// an entry.
			String htmlSkinPage = new String(bt.loadBytesNetOrLocal(), "gbk");
			if (htmlSkinPage == null || htmlSkinPage.length() == 0)
				continue;

			// When the listed name contains 系列, the whole page HTML becomes the match target, so
			// matchSkin looks for the local name's words anywhere in the page instead of in the
			// short list name.
			if (name.contains("系列")) {
				name = htmlSkinPage;
			}

			if (matchSkin(localname, name)) {
				// Passes null for the Activity because the helper does not use it.
				JSONArray jskinshots = getOneSkinScreenShotsOffice(null, htmlSkinPage);
				// An empty result leaves any earlier screenshot as it was; only a non-empty one
				// replaces it.
				if (jskinshots != null && jskinshots.length() > 0) {
					localSkinInfo.put("screenshot", jskinshots);
				}
			}
		}

		return false;
	}

	/**
	 * Collects, in document order, the src of every img tag on the page that starts with one fixed
	 * host and path prefix, and returns them as plain strings. The Activity parameter is never
	 * read.
	 */
	private JSONArray getOneSkinScreenShotsOffice(Activity act, String html) throws Exception {
		JSONArray result = new JSONArray();
		RegexParser rp = new RegexParser();
		String strPattern = "<img src=\"(http://ossweb-img.qq.com/images/lol/act/a[^\"]+)\"";
		JSONArray array = rp.decodeData(strPattern, html, new String[] { "url" });
		// decodeData returns objects keyed by "url". They are unwrapped into bare strings so this
		// array has the same form as the lists from the other sources.
		for (int i = 0; i < array.length(); i++) {
			String skinshotUrl = array.optJSONObject(i).optString("url");
			result.put(skinshotUrl);
		}
		return result;
	}

	/**
	 * Runs every source for one skin object, in order, and writes the results onto it. At the end
	 * it reports the screenshot count, or records the name in noexist. Exceptions from the
	 * official list or catalog downloads propagate to the caller; the price search swallows its
	 * own failures.
	 */
	public void getOneSkinScreenShots(Activity act, JSONObject localSkinInfo) throws Exception {
		// Each replace pass turns non-overlapping pairs of spaces into one space. Example: "A   B"
		// with three spaces becomes "A  B" with two, and matchSkin then ignores the empty piece
		// that remains.
		String name = localSkinInfo.optString("name").replace("  ", " ");
		// The normalised name is written back before getSelfCopyShot reads it, so the
		// exact-equality table sees single spaces.
		localSkinInfo.remove("name");
		localSkinInfo.put("name", name);

		// 自行收集
		getSelfCopyShot(localSkinInfo);
		// ofiice 搜寻
		getOfficeSkins(localSkinInfo);

		// Reads the name again and normalises it again, because getSelfCopyShot may have rewritten
		// it to a canonical form. getOfficeSkins, which runs in between, does not change name.
		name = localSkinInfo.optString("name").replace("  ", " ");
		localSkinInfo.remove("name");
		localSkinInfo.put("name", name);

		// Must run before mRenameSkin is read on the next line, because that map is loaded only
		// inside this call. For the first skin in the process, this triggers both the asset read
		// and the catalog download.
		JSONArray jAllSkins = getAllSkinShots(act);
		// The mapped value replaces only the local variable, not the stored name. It steers the
		// catalog match below, while the price search reads the stored name again. Mapped values
		// of two characters or fewer are ignored: a mapping to "ab" leaves name as it was.
		if (mRenameSkin.has(name) && mRenameSkin.optString(name).length() > 2) {
			name = mRenameSkin.optString(name);
		}
		// 皮肤集合
		for (int i = 0; i < jAllSkins.length(); i++) {
			// Walks the catalog in page order and stops at the first entry whose name matchSkin
			// accepts, so a short local name that occurs inside several catalog names always takes
			// the earliest one.
			JSONObject remoteSkin = jAllSkins.optJSONObject(i);
			// get skin screenshot
			String remoteName = remoteSkin.optString("name");
			if (matchSkin(name, remoteName)) {
				// quality and money come straight from the catalog text. money is overwritten here
				// even if getSelfCopyShot set a price.
				localSkinInfo.put("quality", remoteSkin.optString("quality"));
				localSkinInfo.put("money", remoteSkin.optString("money"));
				// Makes one page request for the matched entry. With zero or one tagged image on
				// that page, it returns an empty array, so quality and money are still set but no
				// screenshots are added.
				JSONArray shots = getScreenShotUrls(remoteSkin.optString("href"), name);
				// optJSONArray returns the same array that is stored on the object, so these
				// appends change the stored list directly and no put is needed.
				if (localSkinInfo.has("screenshot")) {
					JSONArray parsedShots = localSkinInfo.optJSONArray("screenshot");
					for (int j = 0; j < shots.length(); j++) {
						parsedShots.put(shots.optString(j));
					}
				} else {
					localSkinInfo.put("screenshot", shots);
				}
				// Stops after the first match, so no more than one catalog entry's images are ever
				// added per skin.
				break;
			}
		}
		// 价格
		if (!localSkinInfo.has("money")) {
			// The stored name is read again here, so a rename-map substitution made for the
			// catalog match is not used in the search URL.
			name = localSkinInfo.optString("name");
			// URLEncoder percent-encodes the name for the query string, with a space becoming '+'.
			String url = "http://daoju.qq.com/lol/list/search?sGoodsName=" + URLEncoder.encode(name);
			BitmapToolkit bt = OfficeParser.getDownloadKit(url);
			try {
				// Cuts the page from the first occurrence of the name up to the price label, so
				// the name must appear exactly in the search result text for anything to be found.
				String html = Utils.getSubString(new String(bt.loadBytesNetOrLocal(), "gb2312"), name, "财付通价", false);
				if (html != null && html.length() > 0) {
					// Takes the text after three non-breaking-space entities up to </span> and
					// removes every dot. Example: 45.00 becomes 4500, stored as 4500 followed by
					// the unit suffix.
					html = Utils.getSubString(html, "&nbsp;&nbsp;&nbsp;", "</span>", false).replace(".", "");
				}
				// money is written only for a non-empty result, so a failed lookup leaves the
				// field absent.
				if (html != null && html.length() > 0)
					localSkinInfo.put("money", html + "点卷");
				// Logs after every search attempt that gets this far, including one that found
				// nothing, in which case html may print as null.
				MLOG.i(TAG, "money =" + name + html + "点卷");
			} catch (Exception e) {
				// do nothing
			}
		}
		// Runs after every source has written its URLs, so hand-kept, official-page and catalog
		// URLs all go through the same cleanup.
		formatUrl(localSkinInfo);

		// The count is taken after formatUrl, so URLs it dropped are not counted.
		if (localSkinInfo.has("screenshot") && localSkinInfo.optJSONArray("screenshot").length() > 0)
			OfficeParser.inst().sendMessage(
					TAG + name + " find " + localSkinInfo.optJSONArray("screenshot").length() + " screenshots");
		else {
			MLOG.e(TAG, "nofind" + name);
			// Keys by the stored name, so repeated skins with the same name collapse into one
			// noexist entry.
			noexist.put(localSkinInfo.optString("name"), "");
			OfficeParser.inst().sendMessage(TAG + " local:" + name);
		}
	}

	/**
	 * Normalises the screenshot array: it strips blanks, rewrites digit-plus-s.jpg forms, and
	 * drops entries that do not start with http. It always replaces the stored array with a new
	 * one, unless the list was missing or empty to begin with.
	 */
	private void formatUrl(JSONObject skininfo) {
		JSONArray jarray = skininfo.optJSONArray("screenshot");
		// A missing or empty list is left exactly as it is, so an absent screenshot stays absent
		// rather than becoming an empty array.
		if (jarray == null || jarray.length() == 0)
			return;

		JSONArray jarrayFormated = new JSONArray();
		for (int i = 0; i < jarray.length(); i++) {
			String url = jarray.optString(i);
			// Blanks are removed first, so a URL with a stray leading space still passes the http
			// check below.
			url = RegexParser.removeAllBlank(url);

			// Any URL containing a single digit from 1 to 6 followed by s.jpg has every s.jpg in
			// it replaced by .jpg. Example: .../pic_3s.jpg becomes .../pic_3.jpg, while
			// .../pic_10s.jpg is rewritten as well because it contains 0s.jpg... no: it is kept,
			// since 0 is not in the list.
			if (url.contains("1s.jpg") || url.contains("2s.jpg") || url.contains("3s.jpg")
					|| url.contains("4s.jpg") || url.contains("5s.jpg") || url.contains("6s.jpg")
					|| url.contains("5s.jpg")) {
				MLOG.e(this.TAG, "format replace" + url);
				url = url.replace("s.jpg", ".jpg");
			}

			// drop entries that are not absolute http urls
			if (url.indexOf("http") != 0) {
				// The position test is indexOf at 0, so an https URL also passes, while a relative
				// path such as /img/a.jpg or an empty string is logged and skipped.
				MLOG.e(this.TAG, "format delete" + url);
				continue;
			}

			// Only URLs that survive both steps go into the new array, in their original order.
			// Duplicates are kept.
			jarrayFormated.put(url);
		}

		// The new array always replaces the old one, so a list whose entries were all dropped ends
		// as an empty array, and the report step then treats the skin as having no screenshots.
		skininfo.remove("screenshot");
		try {
			skininfo.put("screenshot", jarrayFormated);
		} catch (Exception e) {
			// do nothing
		}
	}

	/**
	 * Downloads one catalog entry page and returns the src of every img tag that has the fixed
	 * width and height attributes, leaving out the first such tag. It never returns null; on no
	 * usable match it returns an empty array.
	 */
	private JSONArray getScreenShotUrls(String url, String name) throws Exception {
		JSONArray result = new JSONArray();
		BitmapToolkit bt = OfficeParser.getDownloadKit(url);
		String html = OfficeParser.getRemoteHtml(bt);
		// The tag has to carry exactly these width and height attribute values, in this order,
		// just before src. An image with other dimensions or reordered attributes is not
		// collected.
		String pattern = "<img width=\"978\" height=\"567\" src=\"([^\"]+)\"";
		RegexParser rp = new RegexParser();
		JSONArray jarray = rp.decodeData(pattern, html, new String[] { "img" });
		// 第一张是介绍的
		if (jarray.length() <= 1) {
			// With zero or one match, there is nothing after the skipped first image. Only a
			// message is sent, and the caller appends nothing.
			OfficeParser.inst().sendMessage(TAG + name + " nofind screenshots");
		} else {
			// Starts at 1, so with three matches only the second and third images are returned.
			for (int i = 1; i < jarray.length(); i++) {
				String img = jarray.optJSONObject(i).optString("img");
				img = RegexParser.removeAllBlank(img);
				// Keeps an entry only if it is longer than five characters after blank removal. A
				// src that was empty or a few spaces is dropped, while "a.jpg1" (six characters)
				// would pass.
				if (img.length() > 5)
					result.put(img);
			}
		}

		// The caller appends these to an existing screenshot array, or stores the array as new,
		// before formatUrl runs.
		return result;
	}
}
