/*
 * Runs the app's main screen: a row of section keys mapped to content views in initMainMap, plus
 * bottom buttons whose labels change with the active section. AbsMainActivity calls onClickKey
 * with the bottom index and label. onClickKey uses isMain to find the active section and calls
 * init methods that fill adapters from the shared LOLParse instance; slow sorts and loads run on
 * worker threads and return through runOnUiThread. Two selection modes, building an item set or a
 * hero team, are tracked by isSelectItem, isSelectHero and isMulitSelectHero; they change what a
 * grid click does. Started with ACTION_EDIT_ITEMS, the screen opens straight into item selection
 * and saves under the static HeroKey.
 */
package com.velvono.lol;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.duowan.zdl.LOLQueryMgr;
import com.duowan.zdl.LOLQueryView;
import com.velvono.abs.AbsAdapter;
import com.velvono.abs.AbsMainActivity;
import com.velvono.abs.data.AbsPersonInfo;
import com.velvono.abs.news.NewsFavourMgr;
import com.velvono.abs.news.NewsLOLOfficeLogMgr;
import com.velvono.abs.news.NewsMgr;
import com.velvono.abs.news.NewsTuwan;
import com.velvono.base.activity.NewsListActivity;
import com.velvono.base.activity.NewsViewPagerActivity;
import com.velvono.base.fragment.strategy.ShareRuneFragment;
import com.velvono.common.ui.CommentPreView;
import com.velvono.common.ui.NewsADListView;
import com.velvono.common.ui.NewsInfo;
import com.velvono.common.ui.NewsTopHintAdapter;
import com.velvono.common.ui.PublishFriendView;
import com.velvono.common.ui.SearchFeature;
import com.velvono.common.ui.UMFriendView;
import com.velvono.common.umeng.UMengSnsUtil;
import com.velvono.common.umeng.UMengUtil;
import com.velvono.common.utils.AlertDialogs;
import com.velvono.common.utils.BitmapToolkit;
import com.velvono.common.utils.ConfigHelper;
import com.velvono.common.utils.HttpToolkit;
import com.velvono.common.utils.JsonUtils;
import com.velvono.common.utils.MLOG;
import com.velvono.common.utils.ManifestMetaData;
import com.velvono.common.utils.RunnableBundle;
import com.velvono.common.utils.RunnableJson;
import com.velvono.common.utils.StyleUtil;
import com.velvono.common.utils.Utils;
import com.velvono.common.wallpapers.DocViewActivity;
import com.velvono.common.wallpapers.GridSelectActivity;
import com.velvono.common.wallpapers.PictureGridActivity;
import com.velvono.common.wallpapers.SelfAdManager;
import com.velvono.common.wallpapers.WebViewActivity;
import com.velvono.lol.data.DataComparator;
import com.velvono.lol.data.FreeHeroMgr;
import com.velvono.lol.data.General;
import com.velvono.lol.data.Gift;
import com.velvono.lol.data.GoodItemsInfo;
import com.velvono.lol.data.GoodTermsInfo;
import com.velvono.lol.data.Item;
import com.velvono.lol.data.LOLParse;
import com.velvono.lol.data.Person;
import com.velvono.lol.data.Rune;
import com.velvono.officeparser.OfficeParser;
import com.velvono.ui.LOLAlbumGridView;
import com.velvono.ui.LOLNewsListView;
import com.velvono.ui.SingleHeroView;
import com.velvono.video.CachedActivity;
import com.velvono.video.ui.Channel;
import com.velvono.video.ui.VideoGridView;
import com.velvono.video.ui.VideoUMConfigure;
import com.news.HalfPriceMgr;
import com.youku.player.YoukuPlayerBaseConfiguration;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import org.json.JSONObject;

/**
 * Implements OnClickListener so the buttons found by the init methods can share one onClick
 * dispatcher, which branches on the view id.
 */
public class PersonSelectActivity extends AbsMainActivity implements
		View.OnClickListener {
	private static final String TAG = "PersonSelectActivity";
	public static final String ACTION_EDIT_ITEMS = "action_edit_items";
	/**
	 * Six rank-prefixed prompts, each a rank name and a question joined by a hyphen.
	 */
	public static final String[] levels_question = {
		"英勇黄铜-这物品的名称是啥?",
		"不屈白银-这是谁?",
		"荣耀黄金-他拥有哪个技能?",
		"华贵铂金-这是谁的技能?",
		"璀璨钻石-这技能名称是?",
		"最强王者-这技能快捷键是?",
	};
	/**
	 * Set once in onCreate. Hero, item, rune and filter state live in this shared parser, so a
	 * setPersonFiter call followed by initHeros works through it.
	 */
	LOLParse mParse;

	private static int colorBlue = -1;
	private static int colorNormal = -1;
	View mMonsters;
	int mVideoHintIndex = 0;
	private final int REQUEST_PICK_PERSON_FOR_SKILL = 10;
	private final int REQUEST_PICK_PERSON_FOR_ITEM = 11;

	/**
	 * Semicolon-separated skin names. They are passed to Person.getAllSkins when the skin tile is
	 * clicked, and set as the name of the skin tile in the news hint grid.
	 */
	private String skin_new = "战场BOSS 吉格斯;零之枪骑 赫卡里姆;战场BOSS 玛尔扎哈;战场BOSS 布兰德;五杀摇滚女声主唱 凯尔;摄魂猎手 凯隐;黑夜使者 亚索;黎明使者 锐雯;欧米伽小队 鬼影蛙人;欧米伽小队 毒针狙击手;SKT T1 烬;SKT T1 艾克;SKT T1 辛德拉;SKT T1 扎克;SKT T1 娜美;SKT T1 奥拉夫;欧米伽小队 魔鬼伞兵;欧米伽小队 天雷爆破手;未来战士 凯特琳;生化领主 泰达米尔;死兆星 卡兹克;死兆星 奥莉安娜;暮星之羽 霞;晨星之翎 洛;征服者 卡尔玛;斩星魔剑 易;神拳 李青;恐惧新星 德莱厄斯;鳄霸 雷克顿;哞利斯塔;克格萌犬;超级英雄 凯南;屠龙勇士 赵信;驯龙女巫 婕拉;庆典女皇 艾尼维亚;腥红之月 黛安娜;腥红之月 烬;腥红之月 泰隆;腥红之月 崔斯特;觅心游侠 卢锡安;觅心之翼 奎因;张辽 文远;虎痴之拳 蔚;司马懿 仲达;恐惧新星 普朗克;冬季仙境 卡尔玛;冰雪节 格雷福斯;圣诞老人 布隆;大元素使 拉克丝;灭世魔神 诺提勒斯;瑟庄妮·逐晓者;杰斯·光明之锤;灭世魔神 特朗德尔;胜利之树 茂凯;灭世魔神 赫卡里姆;灭世魔神 内瑟斯;卡尔萨斯·祸害之光;巴德·吟游诗人;大魔王 提莫;魅惑女巫 崔丝塔娜;魅惑女妖 莫甘娜;糖果之王 艾翁;魔法少女 金克丝;魔法少女 迦娜;魔法少女 波比;魔法少女 璐璐;冠军之刃 锐雯 2016;冠军之隐 劫;面包之王 潘森;烧烤女神 蕾欧娜;刺身之拳 阿卡丽;牛扒狂战 奥拉夫;电玩女神 阿狸;电玩勇者 伊泽瑞尔;电玩上校 库奇;SKT T1 希维尔;SKT T1 伊莉丝;SKT T1 卡莉丝塔;SKT T1 瑞兹;SKT T1 阿利斯塔;SKT T1 阿兹尔;SKT T1 雷克顿;爵士 克烈;源计划：雄心;源计划：联合;源计划：自由;青年 瑞兹;海皇姬 娜美;泳池派对 菲奥娜;泳池派对 塔里克;泳池派对 厄运小姐;摄魂使者 薇恩;死兆星 锤石;死兆星 韦鲁斯;狂狮 纳尔;怒熊 沃利贝尔;硬汉 蒙多;西部牛仔 亚索;弗雷尔卓德 塔莉垭;银河魔装机神 菲兹;银河魔装机神 希瓦娜;银河魔装机神 千珏;恶咒亡魂 魔腾;钢铁审判官 凯尔;黑色天灾 辛吉德;无限烈焰 黛安娜;源代码 索拉卡;源代码 丽桑卓;霸天零式 赛恩;灰烬领主 奥瑞利安·索尔;德莱德莱德莱文;这货不是维克兹;海牛大大 塔姆;喵凯;死亡绽放 卡兹克;长者之森 乐芙兰;海克斯科技 安妮;腥红之月 凯南;腥红之月 亚索;西部牛仔 烬;野兽猎人 德莱文;野兽猎人 瑟庄妮;野兽猎人 泰达米尔;觅心魔灵 奥莉安娜;甜心宝贝 娑娜;紫金罗刹 莫甘娜;勇者 奈德丽;美猴王 孙悟空;玉净夜叉 凯特琳;冰雪游神 巴德;冰雪女神 辛德拉;冰雪兽 纳尔;幽冥领主 阿兹尔;长者之森 赫卡里姆;驯龙炮手 崔丝塔娜;虚空使者 俄洛伊;古拉加斯·碎桶者;韦鲁斯·迅箭;瑞兹·白须;布隆·狮心;胜利女神 希维尔;丧尸 努努;丧尸杀手 金克丝;丧尸杀手 潘森;掠星魔刃 卡萨丁;黯焰双魂 千珏;灵魂烈焰 布兰德;白色恶魔 卡萨丁;炼狱魔女 蔚;光明骑士 贾克斯;光明骑士 卡尔玛;黑暗骑士 阿利斯塔;黑暗骑士 奥拉夫;无畏号 莫菲特;冠军之矛 卡莉丝塔;合金装备 易;合金装备 劫;合金装备 菲奥娜;合金装备 蕾欧娜;合金装备 卢锡安;战场BOSS 布里茨;电玩勇者 锐雯;热血班长 德莱厄斯;风纪委员 阿狸;学生会长 弗拉基米尔;任性学霸 艾克";

	/**
	 * View holder shared by every adapter here. Each adapter fills only the fields its layout has,
	 * so the other fields stay null for that adapter's rows.
	 */
	public static class Hold {
		public ViewGroup viewGroup;
		public TextView lable;
		public TextView winrate;
		public TextView txtComment;
		public ImageView icon;
		public CommentPreView preview;
		public TextView iconChange;
		public View btnDelete;
	}

	public static class RunesAdapter extends AbsAdapter {

		public RunesAdapter(Context paramContext) {
			super(paramContext);
		}

		/**
		 * When convertView is given, it is reused with its Hold tag, so inflation and findViewById
		 * run once per recycled row. The label is the rune name and description joined by an HTML
		 * line break.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			Rune itemInfo = (Rune) mItems.get(position);
			Hold hold;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.runes_item, null);
				hold = new Hold();
				hold.lable = (TextView) convertView.findViewById(R.id.label);
				hold.icon = (ImageView) convertView.findViewById(R.id.icon);
				convertView.setTag(hold);
			} else {
				hold = (Hold) convertView.getTag();
			}

			// Uses the static mThis rather than the adapter's context, so it relies on onCreate
			// having set it.
			hold.icon.setImageBitmap(itemInfo.getIcon(mThis));
			hold.lable.setText(Html.fromHtml(itemInfo.getName() + "<br>"
					+ itemInfo.getDes()));

			return convertView;
		}

	}

	/**
	 * Set in onCreate and read by the static adapters, threads and callbacks; it holds the most
	 * recently created instance of this activity.
	 */
	private static Activity mThis = null;

	public static class PersonAdapter extends AbsAdapter {
		/**
		 * Static flag read by every PersonAdapter row. onClickKey sets it for the 皮肤 key and
		 * clears it for other hero keys; the Back key also clears it. While it is set, rows show
		 * skin descriptions instead of full names.
		 */
		public static boolean isViewSkin = false;

		public PersonAdapter(Context paramContext) {
			super(paramContext);
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			Person personInfo = (Person) mItems.get(position);
			Hold hold;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.person_item, null);
				hold = new Hold();
				hold.lable = (TextView) convertView.findViewById(R.id.label);
				hold.winrate = (TextView) convertView.findViewById(R.id.winrate);
				hold.icon = (ImageView) convertView.findViewById(R.id.icon);
				hold.iconChange = (TextView) convertView.findViewById(R.id.txt_log_des);
				convertView.setTag(hold);
			} else {
				hold = (Hold) convertView.getTag();
			}
			hold.icon.setImageBitmap(personInfo.getAvatar(mContext));
			String name = "";
			if (isViewSkin) {
				name = personInfo.getSkinDes();
			} else {
				name = personInfo.getFullNameHtml();
			}
			hold.lable.setText(Html.fromHtml(name));
			// The win-rate view is shown only when winRate has text. Its text is set in both
			// branches, so a recycled row never keeps the previous hero's numbers.
			if (personInfo.winRate.length() > 0) {
				hold.winrate.setVisibility(View.VISIBLE);
				String txt = StyleUtil.getColorFont("胜率:", false) + personInfo.winRate + "<br/>" + StyleUtil.getColorFont("场次:", false)
						+ personInfo.totalPresent;
				hold.winrate.setText(Html.fromHtml(txt));
			} else {
				hold.winrate.setVisibility(View.GONE);
				String txt = StyleUtil.getColorFont("胜率:", false) + personInfo.winRate + "<br/>" + StyleUtil.getColorFont("场次:", false)
						+ personInfo.totalPresent;
				hold.winrate.setText(Html.fromHtml(txt));
			}
			setLogHint(mContext, hold.iconChange, personInfo.logHint);

			return convertView;
		}

	}

	/**
	 * On the first call, wires the doc list and its click handler. Every call then refills the
	 * list from mParse.getDocs(index). A click picks its source by title: a remote JSON list for
	 * one title, the text configured under lol_tips (empty by default) for another, and otherwise
	 * the asset file named by item.filename.
	 */
	private void initDoc(int index) {
		if (mGridDoc == null) {
			mGridDoc = (ListView) findViewById(R.id.list_skill);
			mGridDoc.setAdapter(new DocAdapter(this));
			mGridDoc.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int index, long id) {
					DocViewActivity.DocInfo item = (DocViewActivity.DocInfo) parent.getItemAtPosition(index);
					String title = item.title;
					if (title.equals("QQ经验交流")) {
						ExpActivity
								.ViewExpActivity(
										"http://act3.games.qq.com/6854/work/rawlist.do?format=json&start=0&num=30",
										mThis);
					} else if(title.contains("LOL控的使用提醒")) {
						String contentTips = UMengUtil.loadUmConfigure(mThis, "lol_tips", "");
						DocViewActivity.viewDocActivity(contentTips, title, mThis, "");
					} else {
						String content = Utils.getStringFromAssertAnsi(mThis,
								item.filename);
						DocViewActivity.viewDocActivity(content, title, mThis,
								item.filename);
					}
				}
			});
		}
		// Runs on every call, so switching doc groups replaces the list instead of appending to
		// it.
		DocAdapter adapter = (DocAdapter) mGridDoc.getAdapter();
		adapter.removeAll();
		adapter.addItems(mParse.getDocs(index));
		adapter.notifyDataSetChanged();

	}

	private TextView btnFreeHistory;

	/**
	 * Applies the free-hero filter for the given week index through FreeHeroMgr.setFitler and
	 * shows the returned title on the history button. The button's picker calls initFree again and
	 * then initHeros, so the grid follows the new filter.
	 */
	private void initFree(int index) {
		if (btnFreeHistory == null) {
			btnFreeHistory = (TextView) findViewById(R.id.btn_free_history);
			btnFreeHistory.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					GridSelectActivity.showSelect(mThis,
							new GridSelectActivity.onDoneListener() {

								@Override
								public void onDone(String value, int index) {
									// Only non-negative picker indices are applied; any other
									// value leaves the filter and the grid as they are.
									if (index >= 0) {
										initFree(index);
										initHeros();
									}
								}
							}, FreeHeroMgr.getFreeTitles(mThis));
				}
			});
		}
		String title = FreeHeroMgr.setFitler(mThis, index);
		btnFreeHistory.setText(title);
	}

	/**
	 * Appends without clearing. initSummon always passes a newly built adapter, so entries are not
	 * duplicated.
	 */
	public void initGiftAdapter(int type, GiftAdapter adapter) {
		adapter.addItems(mParse.getGifts(type));
	}

	/**
	 * Non-static inner class because it inflates through the activity's getLayoutInflater.
	 */
	private class GiftAdapter extends AbsAdapter {

		public GiftAdapter(Context paramContext) {
			super(paramContext);
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			Gift itemInfo = (Gift) mItems.get(position);
			Hold hold;
				if (convertView == null) {
					convertView = getLayoutInflater().inflate(R.layout.gift_item,
							null);
					hold = new Hold();
					hold.lable = (TextView) convertView.findViewById(R.id.label);
					hold.winrate = (TextView) convertView.findViewById(R.id.hint);
					hold.txtComment = (TextView) convertView
							.findViewById(R.id.txt_level);
					hold.icon = (ImageView) convertView.findViewById(R.id.icon);
					hold.btnDelete = convertView
							.findViewById(R.id.view_gap);
					convertView.setTag(hold);
				} else {
					hold = (Hold) convertView.getTag();
				}
				hold.icon.setImageBitmap(itemInfo.getIcon(mThis));

				// The view_gap view sits in the btnDelete slot and is visible only for gifts whose
				// needLevel is not -1. INVISIBLE rather than GONE keeps its space, so the rows
				// stay aligned.
				if (itemInfo.needLevel != -1) {
					hold.btnDelete.setVisibility(View.VISIBLE);
				} else {
					hold.btnDelete.setVisibility(View.INVISIBLE);
				}

				// A gift without levels collapses its whole row to GONE. The type-3 check below
				// makes such a row visible again with only its name.
				if (itemInfo.levels.size() != 0) {
					Utils.setGone(hold.txtComment, !Utils.exist(itemInfo.getLog(mThis)));
					hold.lable.setText(itemInfo.name);
					hold.winrate.setText(Html.fromHtml(StyleUtil.getColorChengFont(itemInfo.hint, false)));
					convertView.setVisibility(View.VISIBLE);
					Utils.setGone(hold.winrate, false);
				} else {
					Utils.setGone(hold.winrate, true);
					hold.txtComment.setBackgroundResource(R.drawable.ic_null);
					convertView.setVisibility(View.GONE);
				}
				hold.lable.setSingleLine(true);

				if (itemInfo.type == 3) {
					hold.lable.setText(itemInfo.name);
					convertView.setVisibility(View.VISIBLE);
				}
			return convertView;
		}

	}

	/**
	 * Binds the saved item-set list. Its buttons and list are looked up once; after that, every
	 * call sets the static SingleHeroView.mLevel to 18, redraws the hero icon, and clears and
	 * reloads the sets from local storage, so repeated visits do not duplicate entries. Any
	 * exception is only logged.
	 */
	private void initGooditems() {
		if (btnGoodItemSelect == null) {
			btnGoodItemSelect = (TextView) findViewById(R.id.btn_new_items);
			btnGoodItemHeroSelect = (TextView) findViewById(R.id.btn_new_items_hero);
			btnGoodItemSelect.setOnClickListener(this);
			btnGoodItemHeroSelect.setOnClickListener(this);
			mListViewGooditems = (ListView) findViewById(R.id.list_gooditems);
		}
		try {
			SingleHeroView.mLevel = 18;
			initGoodItemsHero();

			if (mGooditemsAdapter == null) {
				mGooditemsAdapter = new GoodItemsInfo.GooditemsAdapter(this);
			}
			mGooditemsAdapter.removeAll();
			mListViewGooditems.setAdapter(mGooditemsAdapter);

			Vector<GoodItemsInfo> infos = GoodItemsInfo.loadFromLocal(mThis);
			mGooditemsAdapter.addItems(infos);

		} catch (Exception e) {
			MLOG.i(TAG, "initWeibo " + e.toString());
		}
	}

	/**
	 * Shows the avatar of the hero chosen for item sets as the button's left drawable.
	 * setCompoundDrawables draws with the drawable's existing bounds and does not set them.
	 */
	private void initGoodItemsHero() {
		Person person = mParse.getPersonEqument();
		Drawable drawable = person.getAvatarSmall(mThis);
		btnGoodItemHeroSelect.setCompoundDrawables(drawable, null, null, null);
	}

	/**
	 * Same pattern as initGooditems for saved teams: one-time lookup, then clear and reload from
	 * local storage on every call. Failures are only logged.
	 */
	private void initGoodTerms() {
		if (btnGoodTermSelect == null) {
			btnGoodTermSelect = (TextView) findViewById(R.id.btn_new_terms);
			btnGoodTermSelect.setOnClickListener(this);
			mListViewGoodTerms = (ListView) findViewById(R.id.list_goodterms);
		}
		try {

			if (mGoodTermsAdapter == null) {
				mGoodTermsAdapter = new GoodTermsInfo.GoodTermAdapter(this);
			}
			mGoodTermsAdapter.removeAll();
			mListViewGoodTerms.setAdapter(mGoodTermsAdapter);

			Vector<GoodTermsInfo> infos = GoodTermsInfo.loadFromLocal(mThis);
			mGoodTermsAdapter.addItems(infos);

		} catch (Exception e) {
			MLOG.i(TAG, "initWeibo " + e.toString());
		}
	}



	/**
	 * Sorts by a label from itemsSort. The -1 tells setHerosComparator to map the label itself
	 * rather than use a type id.
	 */
	private void initHeroBySort(String value) {
		initHeroBySort(value, -1);
	}

	GridView mHeroGrid;
	View mContainHeroList;

	/**
	 * Sorts the shared person list with the singleton DataComparator on a worker thread, with the
	 * loading view shown. The UI-thread step hides the loader, redraws the grid and then clears
	 * the comparator's typeName.
	 */
	private void initHeroBySort(final String typeName, final int typeID) {
		Utils.showLoading(mThis, R.id.view_loading, true);
		new Thread() {
			@Override
			public void run() {
				setHerosComparator(typeName, typeID);
				Collections.sort(mParse.getPersons(),
						DataComparator.getInstance(mThis));
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						Utils.showLoading(mThis, R.id.view_loading, false);
						initHeros();
						DataComparator.getInstance(mThis).setTypeName("");
					}
				});
			}
		}.start();
	}

	/**
	 * Order matters: setHerosComparator maps the first six entries by index to fixed comparator
	 * types, and passes any later entry to setTypeName as an attribute label.
	 */
	final String[] itemsSort = new String[] { "点卷", "金币", "物理攻击", "防御能力",
			"魔法攻击", "上手难度", "属性-移动速度", "属性-攻击距离", "属性-攻击力", "属性-攻击速度", "属性-护甲",
			"属性-生命值", "属性-法术抗性", "属性-法力值", "属性-生命回复/5秒", "属性-法力回复/5秒", };

	/**
	 * Example: 防御能力 is at index 3, so the type becomes BY_DEFEND. 属性-护甲 is at index 10 and reaches
	 * default, so setTypeName receives that label. A label not in the list leaves index at 16 and
	 * also reaches default. typeName must be non-null when typeID is -1, because equals is called
	 * on it.
	 */
	private void setHerosComparator(String typeName, int typeID) {
		if (typeID == -1) {
			// position of typeName in itemsSort; the first six have their own comparators
			int index = 0;
			for (String str : itemsSort) {
				if (typeName.equals(str)) {
					break;
				}
				index++;
			}
			switch (index) {
			case 0:
				DataComparator.getInstance(mThis).setType(DataComparator.BY_POINT);
				break;
			case 1:
				DataComparator.getInstance(mThis).setType(DataComparator.BY_COIN);
				break;
			case 2:
				DataComparator.getInstance(mThis).setType(DataComparator.BY_ACCACK);
				break;
			case 3:
				DataComparator.getInstance(mThis).setType(DataComparator.BY_DEFEND);
				break;
			case 4:
				DataComparator.getInstance(mThis).setType(DataComparator.BY_MAGIC);
				break;
			case 5:
				DataComparator.getInstance(mThis).setType(DataComparator.BY_DIFFICULT);
				break;
			default:
				DataComparator.getInstance(mThis).setTypeName(typeName);
				break;
			}
		} else {
			DataComparator.getInstance(mThis).setType(typeID);
		}
	}

	/**
	 * The two heroes picked in compare mode. Both are null until chosen, and onResume ends compare
	 * mode once both are set.
	 */
	private Person mPerspn1;

	private Person mPerspn2;
	/**
	 * True while building a team of several heroes. isSelectHero without this flag means picking
	 * one hero for the item-set screen.
	 */
	private boolean isMulitSelectHero = false;
	private int mRightIndex;

	/**
	 * Bottom labels for the hero section. The embedded newlines stack the characters vertically,
	 * and onClickKey compares bottomKey with these exact strings, so any change to a label must be
	 * matched there.
	 */
	public String[] mHeroTire = { "全\n部", "收\n藏", "周\n免", "改\n动", "胜\n率", "筛\n选",
			"排\n序", "搜\n索", "对\n比" };
	public String[] mTalkTop = { "社区", "水区", "交友", "玩家秀", "反馈建议" };

	public String[] mMaterialLable = new String[] { "野\n怪", "攻\n略", "小\n说" };
	/**
	 * The fifth entry, index 4, opens the rune simulator in initRunes instead of a list.
	 */
	public String[] mPaperLable = new String[] { "印\n记", "符\n印", "雕\n纹", "精\n华",
			"符文\n模拟器" };
	/**
	 * Index 0 lists summoner spells, indices 1 to 3 list the three gift types, and index 4 opens
	 * the talent activity. The labels also become ItemListActivity titles after
	 * StyleUtil.removeAllBlank.
	 */
	public String[] mSpellsLable = new String[] { "召唤师\n技能",
			"凶猛\n Poke或持久战型 ", "诡诈\n 爆发型 ", "坚决\n 坦克型 ", "天赋\n模拟器" };
	public String[] mTalk = new String[] { "" };

	private View btnLogChange;
	private TextView btnOtherWinrate;

	private TextView btnGoodItemSelect;
	private TextView btnGoodItemHeroSelect;

	ListView mListViewGooditems;

	GoodItemsInfo.GooditemsAdapter mGooditemsAdapter;

	private boolean isSelectHero = false;

	private View btnAttack;

	private TextView btnLikeShins;

	
	private TextView btnGoodTermSelect;
	ListView mListViewGoodTerms;
	GoodTermsInfo.GoodTermAdapter mGoodTermsAdapter;

	private TextView btnItemsSave;

	private TextView btnTermsSave;

	private TextView btnItemsCancer;
	private EditText editItemsName;

	private TextView btnRrefresh;

	private boolean isSelectItem = false;
	private EditText editTermsName;

	/**
	 * Serves both the item grid and the monster grid. Setting isDisplayTxt to false hides the
	 * label, and an imageRect above 0 forces a square icon of that many pixels.
	 */
	public static class ItemAdapter extends AbsAdapter {
		public boolean isDisplayTxt = true;
		public int imageRect = 0;

		public ItemAdapter(Context paramContext) {
			super(paramContext);
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			Item itemInfo = (Item) mItems.get(position);
			Hold hold;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.person_item, null);
				hold = new Hold();
				hold.lable = (TextView) convertView.findViewById(R.id.label);
				hold.lable.setSingleLine(true);
				hold.lable.setEllipsize(TextUtils.TruncateAt.END);
				hold.icon = (ImageView) convertView.findViewById(R.id.icon);
				hold.iconChange = (TextView) convertView.findViewById(R.id.txt_log_des);
				convertView.setTag(hold);
			} else {
				hold = (Hold) convertView.getTag();
			}
			hold.icon.setImageBitmap(itemInfo.getAvatar(mContext));
			hold.lable.setText(itemInfo.getName());
			if (!isDisplayTxt) {
				hold.lable.setVisibility(View.GONE);
			}
			if(imageRect > 0) {
				hold.icon.getLayoutParams().width = imageRect;
				hold.icon.getLayoutParams().height = imageRect;
			}
			setLogHint(mContext, hold.iconChange, itemInfo.logHint);

			return convertView;
		}

	}

	/**
	 * A null view or context does nothing. Otherwise the hint is shown as HTML only when
	 * Utils.exist accepts it, and the view is hidden when it does not.
	 */
	public static void setLogHint(Context ctx, TextView tv, final String loghint) {
		if (tv == null || ctx == null) {
			return;
		}

		if (Utils.exist(loghint)) {
			Utils.setGone(tv, false);
			tv.setText(Html.fromHtml(loghint));
		} else {
			Utils.setGone(tv, true);
		}
	}

	/**
	 * Stores the config key in the static HeroKey before launching. The new instance reads that
	 * key in startSelectItems and writes it in saveMyItems, and the caller receives the result
	 * under PersonDetailActivity.REQUEST_EDIT_ITEM.
	 */
	public static void viewInEditItemsMode(Activity context, String key) {
		HeroKey = key;
		Intent i = new Intent(context, PersonSelectActivity.class);
		i.setAction(ACTION_EDIT_ITEMS);
		context.startActivityForResult(i, PersonDetailActivity.REQUEST_EDIT_ITEM);
	}

	private static String HeroKey;
	
	/**
	 * An item set holds at most six items. The first five are added silently. When five are
	 * already present, the name field appears and the sixth item is still added. With six present,
	 * a further add is refused with a toast.
	 */
	private void addSelectItem(Item item) {
		if (contianItemsSelected.getChildCount() == 5) {
			editItemsName.setVisibility(View.VISIBLE);
		}
		if (contianItemsSelected.getChildCount() == 6) {
			Utils.ToastShow(mThis, "装备栏已满");
		} else {
			Item.addItem(contianItemsSelected, item, this, true, btnItemsSave);
		}	
	}

	/**
	 * A team holds up to five distinct heroes. Each selected child's tag holds a general.key, so a
	 * repeated hero is rejected before the size check. When four are present the name field
	 * appears; when five are present the add is refused.
	 */
	private void addSelectTerm(Person p) {
		if(contianTermsSelected.getChildCount() == 4) {
			editTermsName.setVisibility(View.VISIBLE);
		}
		for(int i = 0;i<contianTermsSelected.getChildCount();i++) {
			String key = (String) contianTermsSelected.getChildAt(i).getTag();
			
			if(key.equals(p.general.key)) {
				Utils.ToastShow(mThis, "不能选择重复英雄");
				return;
			}
		}
		

		if (contianTermsSelected.getChildCount() == 5) {
			Utils.ToastShow(mThis, "团队已满");
		} else {
			Item.addPerson(contianTermsSelected, p, this, true, btnTermsSave);

		}	
	}

	private ViewGroup contianItemsPanel;
	private ViewGroup contianTermsPanel;

	private ViewGroup contianTermsSelected;

	private ViewGroup contianItemsSelected;
	/**
	 * Leaves hero-pick mode and returns to the screen that started it: 神团 in team mode, 神装 for a
	 * single pick. toKey is chosen before the flags are cleared, because the choice depends on
	 * isMulitSelectHero.
	 */
	private void endSelectHero() {

		
		if(isSelectHero) {
			String toKey = "神团";
			if(!isMulitSelectHero) {
				toKey = "神装";
			}
			
			showMains(toKey);
			disAbleRightView(toKey);

			showRight(true);
			isSelectHero = false;
			isMulitSelectHero = false;
			findViewById(R.id.contian_term_btns).setVisibility(View.GONE);
			showBottom(false);
			
			if(editTermsName != null) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(editTermsName.getWindowToken(), 2);
			}

		}
	}

	/**
	 * Returns the raw page body. Its only caller, getQQWebView, hands its own result back to the
	 * UI thread with runOnUiThread.
	 */
	private String getLOLMain() {
		HttpToolkit httpToolkit = new HttpToolkit(
				"http://lol.qq.com/main.shtml");
		httpToolkit.DoGet();
		return httpToolkit.GetResponse();
	}

	/**
	 * Scans the page for the first two occurrences of the news-link prefix, cutting each at the
	 * next .shtml after it. Type 0 takes the first link and any other type takes the second; the
	 * suffix is then appended again. Both links must be found; otherwise url stays null and a
	 * server-error toast is shown on the UI thread.
	 */
	public void getQQWebView(int type) {
		String content = getLOLMain();
		String url = null;
		if (content != null && content.length() != 0) {
			String startStr = "http://lol.qq.com/webplat/info/news_version";
			String endStr = ".shtml";
			int start = content.indexOf(startStr);
			// indexOf with a start of -1 searches from 0, so it is the start != -1 test below that
			// rejects a missing prefix.
			int end = content.indexOf(endStr, start);
			if (start != -1 && end != -1 && start <= end) {
				String url1 = content.substring(start, end);
				// second news link on the page
				start = content.indexOf(startStr, end);
				end = content.indexOf(endStr, start);
				if (start != -1 && end != -1 && start <= end) {
					String url2 = content.substring(start, end);
					if (type == 0) {
						url = url1;
					} else {
						url = url2;
					}
					url += endStr;
				}
			}
		}

		final String toView = url;
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (toView == null || toView.length() == 0) {
					Utils.ToastShow(mThis, "服务器异常");
				} else {
					WebViewActivity.viewMyApps(mThis, toView);
				}
			}
		});
	}

	/**
	 * Closes every open overlay: both comment previews, compare mode and the search bar. Returns
	 * true if any was closed, which tells onKeyUp to stop there. Each call comes before the OR
	 * with res so it always runs; with res first, short-circuit evaluation would skip the
	 * remaining calls after the first true.
	 */
	boolean hideStatus() {
		boolean res = false;

		res = hideAttackComment() || res;
		res = hideVideoComment() || res;
		res = stopCompare() || res;
		if (mSearchHero != null) {
			res = SearchFeature.hide(mSearchHero) || res;
		}

		return res;
	}

	/**
	 * Refills the item grid through a chain of filters. Type 1 keeps only items with a log. Type 2
	 * keeps type-2 or new items, minus enchantments. With an empty exType, items of the 3v3, 统治,
	 * 大乱斗 or 无法购买 modes and untagged items are hidden, and the rest must match type. A non-empty
	 * exType keeps only items of that extra type.
	 */
	private void initItems(final int type, final String exType) {
		initBottomBtn(Item.mItemLable);
		// btnItemsSave serves as the first-call marker: the section switch, the views and the
		// click handler are set up only once.
		if (btnItemsSave == null) {
			showMains("物品");
			btnItemsSave = (TextView) findViewById(R.id.btn_save_items);
			btnItemsCancer = (TextView) findViewById(R.id.btn_cancer_items);
			contianItemsPanel = (ViewGroup) findViewById(R.id.contain_select_edit);
			editItemsName = (EditText) findViewById(R.id.edit_gooditems_name);

			contianItemsSelected = (ViewGroup) contianItemsPanel
					.findViewById(R.id.contail_items);
			
			btnItemsSave.setOnClickListener(this);
			btnItemsCancer.setOnClickListener(this);
			mGridItems = (GridView) findViewById(R.id.grid_items);
			mGridItems.setAdapter(new ItemAdapter(this));
			mGridItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int index, long id) {
					Item item = (Item) parent.getItemAtPosition(index);
					// In selection mode a click adds the item to the set being built; otherwise it
					// opens the item's detail screen by id.
					if (isSelectItem) {
						addSelectItem(item);
					} else {
						Intent i = new Intent(mThis, ItemDetailActivity.class);
						i.putExtra("id", item.id);
						startActivity(i);
					}
				}
			});
		}
		ItemAdapter adapter = (ItemAdapter) mGridItems.getAdapter();
		adapter.removeAll();

		Vector<Item> items = (Vector<Item>) (Vector) mParse.mItemMgr.getAll();
		for (Item i : items) {
			i.getLogNow(mThis);
			boolean need = true;
			if (type == 1) {
				need = i.hasLog();
			} else if (type == 2 && (i.isType(2) || i.bNew)) {
				if (i.name.contains("附魔")) {
					need = false;
				}
			} else if (exType.length() == 0 && (i.isExType("3v3") || i.isExType("统治") || !i.hasTag() ||
				i.isExType("大乱斗") || i.isExType("无法购买"))) {
				need = false;
			} else if (exType.length() > 0 && !i.isExType(exType)) {
				need = false;
			} else if (exType.length() == 0 && !i.isType(type)) {
				need = false;
			}
			if (need) {
				adapter.addItem(i);
			}
		}

		adapter.notifyDataSetChanged();
	}

	/**
	 * Does nothing on the um channel. On any other channel the 视频 key is hidden when
	 * ConfigHelper.isVIP is true.
	 */
	private void hidePictureWhenVip() {
		if (!ManifestMetaData.getString(mThis, "UMENG_CHANNEL").equalsIgnoreCase("um")) {
			Utils.setGone(getRightView("视频"), ConfigHelper.isVIP(mThis));
		}
	}

	/**
	 * Wires the log button once; every call then shows it. The picker index selects the current
	 * log, the older log, or an online page.
	 */
	private void initLogChange() {
		if (btnLogChange == null) {
			btnLogChange = findViewById(R.id.btn_log_change);
			btnLogChange.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					String item1 = "当前游戏版本";
					String item2 = "历史游戏版本(2014-2016年)";
					String item3 = "在线查看所有游戏版本";
					GridSelectActivity.showSelect(mThis,
							new GridSelectActivity.onDoneListener() {

								@Override
								public void onDone(String value, int index) {
									switch (index) {
									case 0:
										DocViewActivity.viewDocActivity(
												LOLParse.getLogNow(mThis),
												value, mThis, null);
										break;
									case 1:
										DocViewActivity.viewDocActivity(
												LOLParse.getLogOld(mThis),
												value, mThis, null);
										break;
									case 2:
										String url = "http://lol.qq.com/webplat/info/news_version3/152/4579/7138/m5582/201503/311568.shtml";
										WebViewActivity.startActivityNromal(
												mThis, url, true);
									default:
										break;
									}
								}
							}, new String[] { item1, item2, item3 }
							);
				}
			});
		}
		Utils.setVisible(btnLogChange, true);

	}

	/**
	 * The two NewHintUmeng markers are created before the configuration callback, because that
	 * callback calls handle on them. The same callback then applies the VIP rule and refreshes the
	 * video configuration.
	 */
	private void initLOLButtons() {
		findViewById(R.id.btn_about).setOnClickListener(this);
		findViewById(R.id.btn_talk).setOnClickListener(this);
		mNewHintQuery = new NewHintUmeng(getRightView("查询"), "query_news");
		mNewHintVideo = new NewHintUmeng(getRightView("视频"),
				"video_configure");
		UMengUtil.runAfterConfigureLoadDone(mThis, new RunnableJson() {
			@Override
			public void run(JSONObject jsonObject) {
				mNewHintQuery.handle();
				mNewHintVideo.handle();
				hidePictureWhenVip();
				initVideoConfigure();
			}
		});
		GameListActivity.initCurrentPos(R.id.img_current_pos, -1, mThis);
	}
	
	/**
	 * With a null toadd, appends a placeholder NewsInfo built from an empty JSONObject, so a
	 * default tile shows under the title. With an empty toadd, nothing is added. Otherwise only
	 * the first entry is added, relabelled with title. onNewsHintClick later routes clicks by this
	 * mBtnDes label.
	 */
	private void addVerctorSafe(Vector src, Vector toadd, final String title) {
		if(toadd == null) {
			NewsInfo info = new NewsInfo(new JSONObject());
			info.mBtnDes = title;
			src.add(info);
		} else {
			if (src == null || toadd == null || toadd.size() == 0) {
			} else {
				NewsInfo info = (NewsInfo) toadd.get(0);
				info.mBtnDes = title;
				src.add(info);
			}
		}

		
	}

	/**
	 * Routes by substrings of mBtnDes using independent ifs, so a label matching several keywords
	 * opens each matching target. Example: 官方公告 contains 公告 and opens the 公告 log list; both 最新皮肤
	 * and 新品皮肤 contain 皮肤.
	 */
	private void onNewsHintClick(NewsInfo info) {
		if (info.mBtnDes.contains("新闻资讯")) {
			LOLNewsActivity.viewActivity(mThis, LOLNewsActivity.class);
		}
		if (info.mBtnDes.contains("攻略站")) {
			LOLNewsViewPagerActivity.viewActivity(mThis,
					LOLNewsViewPagerActivity.class);
		}
		if (info.mBtnDes.contains("版本")) {
			NewsListActivity.view(mThis, new NewsLOLOfficeLogMgr("版本"));
		}
		if (info.mBtnDes.contains("周免")) {
			NewsListActivity.view(mThis, new NewsLOLOfficeLogMgr("周免"));
		}
		if (info.mBtnDes.contains("新英雄")) {
			NewsListActivity.view(mThis, new NewsLOLOfficeLogMgr("新英雄"));
		}
		if (info.mBtnDes.contains("公告")) {
			NewsListActivity.view(mThis, new NewsLOLOfficeLogMgr("公告"));
		}
		if (info.mBtnDes.contains("图片站")) {
			LOLPictureActivity.viewActivity(mThis, LOLPictureActivity.class);
		}
		if (info.mBtnDes.contains("半价")) {
			Vector<NewsMgr> mgrs = new Vector<NewsMgr>();
			mgrs.add(new HalfPriceMgr("半价"));
			mgrs.add(new HalfPriceMgr("新品"));
			NewsViewPagerActivity.view(mThis, mgrs, "限时五折;新品上架", "这周半价值得买?",
					"half_price_key");

		}
		// Skins are gathered off the UI thread while the loading view shows; the picture grid then
		// opens on the UI thread.
		if (info.mBtnDes.contains("皮肤")) {
			Utils.showLoading(mThis, R.id.view_loading, true);
			new Thread() {
				public void run() {
					final Vector<NewsInfo> infos = Person.getAllSkins(mThis,
							skin_new, false);
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							Utils.showLoading(mThis, R.id.view_loading, false);
							PictureGridActivity.viewActivity(mThis, infos);
						}
					});
				};
			}.start();
		}
	}

	/**
	 * Shows six placeholder tiles at once. A worker thread then gathers the first entry from each
	 * source, and addVerctorSafe drops any source that returns nothing. The results replace the
	 * placeholders on the UI thread, so the refreshed grid can hold fewer than six tiles.
	 */
	private void initNewsHint() {
		final GridView vg = (GridView) findViewById(R.id.grid_news_hint);
		final NewsTopHintAdapter adapter = new NewsTopHintAdapter(mThis);

		vg.setAdapter(adapter);
		vg.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				NewsInfo info = (NewsInfo) adapter.getItem(position);
				// When the tile carries a TopHint tag, its onClickNew runs before the click is
				// routed.
				if (view.getTag() != null) {
					NewsTopHintAdapter.TopHint topHint = (NewsTopHintAdapter.TopHint) view.getTag();
					topHint.onClickNew(mThis);
				}
				onNewsHintClick(info);
			}
		});

		Vector<NewsInfo> defaultNews = new Vector<NewsInfo>();
		addVerctorSafe(defaultNews, null, "新闻资讯");
		addVerctorSafe(defaultNews, null, "攻略站");
		addVerctorSafe(defaultNews, null, "图片站");
		addVerctorSafe(defaultNews, null, "官方公告");
		addVerctorSafe(defaultNews, null, "每周半价");
		addVerctorSafe(defaultNews, null, "最新皮肤");
		adapter.addItems(defaultNews);
		adapter.notifyDataSetChanged();

		new Thread() {
			public void run() {
				{
					LOLNewsListView mNewsList = new LOLNewsListView(mThis);
					mNewsList.initParsers();
					mNewsList.load(1);

					final Vector<NewsInfo> result = new Vector<NewsInfo>();
					Vector<NewsInfo> infos = mNewsList.load(1);
					addVerctorSafe(result, infos, "新闻资讯");

					NewsTuwan tw = new NewsTuwan("综合攻略", null);
					infos = tw.load(1);
					addVerctorSafe(result, infos, "攻略站");

					for (NewsInfo info : result) {
						info.mDes = "";
					}

					LOLAlbumGridView album = new LOLAlbumGridView(mThis);
					album.initParsers();
					Vector<NewsInfo> newsInfos = album
							.load(1);
					addVerctorSafe(result, newsInfos, "图片站");

					// loadVersionChangeNews fills the static NewsLOLOfficeLogMgr.mNews, which is
					// read on the next line instead of a return value.
					NewsLOLOfficeLogMgr lolLogNews = new NewsLOLOfficeLogMgr("");
					lolLogNews.loadVersionChangeNews(4);
					addVerctorSafe(result, NewsLOLOfficeLogMgr.mNews, "官方公告");

					// The half-price and skin tiles are built locally from drawables, so each
					// always contributes one entry.
					NewsInfo half = new NewsInfo();
					Vector<NewsInfo> halfinfos = new Vector<NewsInfo>();
					halfinfos.add(half);
					half.mName = "周五10:10~周一23:59";
					half.mAvatar = BitmapToolkit.getBimtapFromResource(mThis,
							R.drawable.icon_half_price);
					addVerctorSafe(result, halfinfos, "每周半价");

					NewsInfo skin = new NewsInfo();
					Vector<NewsInfo> skininfos = new Vector<NewsInfo>();
					skininfos.add(skin);
					skin.mName = skin_new;
					skin.mAvatar = BitmapToolkit.getBimtapFromResource(mThis,
							R.drawable.icon_new_skin);
					addVerctorSafe(result, skininfos, "新品皮肤");

					// A second pass clears descriptions on the entries added after the first loop.
					for (NewsInfo info : result) {
						info.mDes = "";
					}
					// result always holds at least the two locally built tiles, so this test is
					// always true and the placeholders are always replaced.
					if (result.size() > 0) {
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								adapter.removeAll();
								adapter.addItems(result);
								adapter.notifyDataSetChanged();
							}
						});

					}
				}

			}

		}.start();
	}

	ListView mGridDoc;
	private GridView mGridItems;

	/**
	 * Index 0 shows monsters. Any other index shows docs, shifted by one, so bottom index 1 opens
	 * doc group 0 and index 2 opens group 1. Both views are hidden first, then only the chosen one
	 * is shown.
	 */
	private void initMaterial(int index) {
		Utils.setGone(mGridMonsters, true);
		Utils.setGone(mGridDoc, true);
		if (index == 0) {
			initMonster();
			Utils.setGone(mGridMonsters, false);
		} else {
			initDoc(index - 1);
			Utils.setGone(mGridDoc, false);
		}
	}

	private boolean isLoadedPersonDetail = false;

	/**
	 * Runs the given task right away. Only on the first call, it also starts a background load of
	 * full hero details; isLoadedPersonDetail blocks repeats within this instance.
	 */
	private void afterLoadPersonDetial(Runnable runnable) {
		if (runnable != null) {
			runnable.run();
		}
		if (!isLoadedPersonDetail) {
			isLoadedPersonDetail = true;
			new Thread() {
				public void run() {
					mParse.getDetailPersons();
				};
			}.start();
		}
	}

	private GridView mGridMonsters;

	/**
	 * Wires the monster grid once and refills it from mParse.getMonsters on every call.
	 */
	private void initMonster() {
		initBottomBtn(mMaterialLable);

		if (mGridMonsters == null) {
			mGridMonsters = (GridView) findViewById(R.id.grid_monsters);

			mGridMonsters.setAdapter(new ItemAdapter(this));
			mGridMonsters.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int index, long id) {
					Item item = (Item) parent.getItemAtPosition(index);
					Intent i = new Intent(mThis, ItemDetailActivity.class);
					i.putExtra("id", item.id);
					// The item is passed through the static sIteminfo as well as the id extra.
					ItemDetailActivity.sIteminfo = item;
					startActivity(i);
				}
			});

		}

		ItemAdapter adapter = (ItemAdapter) mGridMonsters.getAdapter();
		adapter.removeAll();

		Vector<Item> items = mParse.getMonsters();
		adapter.addItems(items);

		adapter.notifyDataSetChanged();
	}

	ListView mGridRunes;

	/**
	 * Type 4 opens the simulator and leaves the list and currentRunesType unchanged. Other types
	 * are stored, so the lev1, lev2 and lev3 buttons can reload the same type after setting
	 * Rune.slev. Only runes of the type whose getLev() is non-empty are listed.
	 */
	private void initRunes(int type) {
		initBottomBtn(mPaperLable);
		if (type == 4) {
			RuneSimulateActivity.viewActivity(mThis,
					RuneSimulateActivity.class);
		} else {
			currentRunesType = type;
			if (mGridRunes == null) {
				mGridRunes = (ListView) findViewById(R.id.grid_paper);
				mGridRunes.setAdapter(new RunesAdapter(this));
				mGridRunes.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int index, long id) {
						Rune rune = (Rune) parent.getItemAtPosition(index);
						RunesDetailActivity.ViewActivity(mThis, rune);
					}
				});
				findViewById(R.id.btn_one).setOnClickListener(this);
				findViewById(R.id.btn_two).setOnClickListener(this);
				findViewById(R.id.btn_tree).setOnClickListener(this);
			}

			RunesAdapter adapter = (RunesAdapter) mGridRunes.getAdapter();
			adapter.removeAll();

			Vector<Rune> items = LOLParse.getInstance(getApplicationContext())
					.getRunes();
			for (Rune r : items) {
				if (r.isType(type) && r.getLev().length() != 0) {
					adapter.addItem(r);
				}
			}

			adapter.notifyDataSetChanged();
		}
	}

	private int currentRunesType;

	/**
	 * Builds a new GiftAdapter on every call. Returns true only when index 4 opened the talent
	 * activity; onClickKey uses that value to re-enable the bottom buttons. An index outside 0 to
	 * 4 leaves the grid with an empty adapter.
	 */
	public boolean initSummon(final int index) {
		initBottomBtn(mSpellsLable);
		final GiftAdapter adapter = new GiftAdapter(mThis);
		GridView gridview = (GridView) findViewById(R.id.grid_gift_attack);
		switch (index) {
		case 0: // summoner spells
			adapter.addItems(mParse.getSpells());
			break;
		case 1:
			initGiftAdapter(Gift.TYPE_ATTACK, adapter);
			break;
		case 2:
			initGiftAdapter(Gift.TYPE_USUAL, adapter);
			break;
		case 3:
			initGiftAdapter(Gift.TYPE_DEFEND, adapter);
			break;
		case 4: // talent simulator
			Intent intent = new Intent(mThis, TianFuActivity.class);
			startActivity(intent);
			return true;
		}
		findViewById(R.id.btn_tianfu).setOnClickListener(this);
		findViewById(R.id.btn_tianfu_we).setOnClickListener(this);

		gridview.setVisibility(View.VISIBLE);
		gridview.setAdapter(adapter);
		adapter.notifyDataSetChanged();

		gridview.setVerticalSpacing(0);
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Passes the full content list and the tapped gift to ItemListActivity. The title
				// is the bottom label after StyleUtil.removeAllBlank.
				Gift itemInfo = (Gift) adapter.getItem(position);
				ItemListActivity.view(mThis, adapter.getContents(),
						StyleUtil.removeAllBlank(mSpellsLable[index]), itemInfo);
			}
		});

		return false;
	}
	private void showAttackComment(final String key, final String title) {
		showComment(R.id.contain_persons, key, title);
	}

	private boolean hideAttackComment() {
		return hideComment(R.id.contain_persons);
	}

	private void showVideoComment(final String key, final String title) {
		showComment(R.id.contain_video, key, title);
	}

	private boolean hideVideoComment() {
		return hideComment(R.id.contain_video);
	}

	/**
	 * Finds the CommentPreView under the given container, initialises it with the key and title,
	 * shows it and forces it visible. hideComment undoes only the visibility.
	 */
	private void showComment(int parentID, final String key, final String title) {
		CommentPreView.find(findViewById(parentID)).init(key, title).show();
		CommentPreView.find(findViewById(parentID)).setVisibility(View.VISIBLE);

	}

	/**
	 * Returns true only when the preview exists and was visible, which lets hideStatus report
	 * whether Back closed anything.
	 */
	private boolean hideComment(int parentID) {
		boolean result = false;
		View view = findViewById(parentID);
		if (view != null) {

			view = view.findViewById(R.id.comment_preview);
			if (view != null && view.getVisibility() == View.VISIBLE) {
				view.setVisibility(View.GONE);
				result = true;
			}
		}

		return result;
	}

	/**
	 * Each semicolon-separated group shows the part before its first comma, and uses the whole
	 * group as the filter "attack:" + group. Example: 致盲 has no comma, so its label and key are
	 * the same. 击飞,半空,抛向空中 shows 击飞 and filters on all three words. Configuration under
	 * attack_type can replace the default list.
	 */
	private void showAttackType() {
		final String txt = "真实伤害,库奇的普通攻击;超远支援,全地图,全屏,5600,5500,5300;复活,重生,魔井,时间符文;击飞,半空,抛向空中;致盲;恐惧;护盾,皮克斯,卡萨丁;中毒,毒云,毒药,剧毒踪迹,毒性之桶;沉默;嘲讽,蘑菇;眩晕/禁锢/缠绕,晕眩,打晕,眩晕,禁锢,束缚,缠住;印记,标记;消耗:能量;消耗:怒气;非耗蓝;速度相关(加/减速),加速,减速,移动速度;潜行相关(潜行/显行),潜行,隐形,天雷破;治疗相关,治疗,回复附近友军的生命值";
		final String[] items = UMengUtil.loadUmConfigure(mThis, "attack_type", txt)
				.split(";");

		final String[] itemsDis = new String[items.length];

		// only the part before the first comma is shown
		for (int i = 0; i < items.length; i++) {
			String item = items[i];
			int index = item.indexOf(",");
			if (index < 0) {
				index = item.length();
			}
			item = item.substring(0, index);
			itemsDis[i] = item;
		}

		GridSelectActivity.showSelect(mThis,
				new GridSelectActivity.onDoneListener() {

					@Override
					public void onDone(String value, int index) {
						// items and itemsDis share indices, so the picked index selects the full
						// key behind the shown label.
						if (index >= 0) {
							String key = items[index];
							String type = "attack:" + key;
							mParse.setPersonFiter(type);
							initHeros();

							final String value2 = value;
							String hint = "你觉得谁的 \"" + value
									+ "\" 最厉害?";
							showAttackComment(value2, hint);

						}
					}
				}, itemsDis, "选择英雄技能类型");
	}

	/**
	 * Whatever label is picked becomes the exType filter for initItems with type 0, so only items
	 * of that extra type are shown.
	 */
	private void showItems() {
		String[] items = {"统治","无法购买","3v3","大乱斗",
				"攻击特效","减速","主动效果","光环",
				"抗性穿透/削减","护甲值","生命回复",
				"生命值","法术抗性","魔法值",
				"法术吸血","法术伤害","魔法回复",
				"冷却缩减","物理攻击","攻击速度",
				"暴击","生命偷取","金币"};
		GridSelectActivity.showSelect(mThis,
				new GridSelectActivity.onDoneListener() {

					@Override
					public void onDone(String value, int index) {
							initItems(0, value);
					}
				}, items);
	}

	/**
	 * Created once and then reused. Every text change rebuilds the filter as search followed by
	 * the typed content, and redraws the grid.
	 */
	private void showSearch() {
			if (mSearchHero == null) {
				mSearchHero = new SearchFeature(mThis, "请输入关键字", "搜索",
						R.id.contain_persons, 0);
				mSearchHero.hideBtn();
				mSearchHero.setOnTextChange(new Runnable() {

					@Override
					public void run() {
						mParse.setPersonFiter("search"
								+ mSearchHero.getContent());
						initHeros();
					}
				});
			}
			mSearchHero.show();
		}

	private void showSort() {
			String[] items = itemsSort;
			GridSelectActivity.showSelect(mThis,
					new GridSelectActivity.onDoneListener() {

						@Override
						public void onDone(String value, int index) {
							if (index >= 0) {
								initHeroBySort(value);
							}
						}
					}, items);
		}

		/**
		 * The picked label is matched against the values of General.getTagMaps, and the first
		 * matching key becomes the filter. A label not found among the values changes nothing.
		 */
		private void showType() {
			String[] items = {"女性","男性","当前版本改动英雄","收藏的英雄","新手推荐", "战士", "法师", "坦克", "刺客","射手" ,"辅助"};
			GridSelectActivity.showSelect(mThis,
					new GridSelectActivity.onDoneListener() {

						@Override
						public void onDone(String value, int index) {
							Iterator<Map.Entry<String, String>> it = General.getTagMaps().entrySet().iterator();
							while(it.hasNext()) {
								Map.Entry<String, String> entry = it.next(); 
								String key = entry.getKey();
								String valueIn = entry.getValue();
								if(value.equals(valueIn)) {
									mParse.setPersonFiter(key);
									initHeros();
									break;
								}
							}
								
							}
					}, items);
			
		}

	/**
	 * Children 0 and 1 of contain_compare are the two slots and child 2 is the status text. Each
	 * slot's tag is its index, so one listener clears the right hero. A non-null mCompare is what
	 * tells the grid click handler that compare mode is on.
	 */
	private void startCompare() {
			mCompare = (ViewGroup) findViewById(R.id.contain_compare);
			mCompare.setVisibility(View.VISIBLE);
			((TextView) mCompare.getChildAt(2)).setText("请选择2个英雄对比");
			((ImageView) mCompare.getChildAt(0)).setImageResource(R.drawable.ic_launcher);
			((ImageView) mCompare.getChildAt(1)).setImageResource(R.drawable.ic_launcher);
			mPerspn1 = null;
			mPerspn2 = null;
			View.OnClickListener oc = new View.OnClickListener() {
				public void onClick(View v) {
					int index = (Integer) v.getTag();

					((ImageView) mCompare.getChildAt(index))
							.setImageResource(R.drawable.ic_launcher);
					if (index == 0) {
						mPerspn1 = null;
					} else {
						mPerspn2 = null;
					}
				}

			};
			mCompare.getChildAt(0).setOnClickListener(oc);

			mCompare.getChildAt(0).setTag(0);
			mCompare.getChildAt(1).setOnClickListener(oc);
			mCompare.getChildAt(1).setTag(1);
		}

		/**
		 * Returns true only if compare mode was on. mCompare is nulled so grid clicks go back to
		 * normal handling.
		 */
		private boolean stopCompare() {
			boolean result = false;
			if (mCompare != null) {
				mCompare.setVisibility(View.GONE);
				result = true;
			}
			mCompare = null;

			return result;
		}

		/**
		 * Sets both flags first, so grid clicks go to addSelectTerm. Then switches to the hero
		 * section and clears any heroes left from an earlier team. Save starts disabled;
		 * btnTermsSave is passed to Item.addPerson with each pick.
		 */
		private void startMulitSelectHero() {
			isSelectHero = true;
			isMulitSelectHero = true;

			findViewById(R.id.contian_term_btns).setVisibility(View.VISIBLE);
			disAbleRightView("英雄");
			showRight(false);
			showMains("英雄");
			initBottomBtn(mHeroTire);
			btnTermsSave = (TextView) findViewById(R.id.btn_save_terms);
			btnTermsSave.setOnClickListener(this);
			btnTermsSave.setEnabled(false);
			contianTermsPanel = (ViewGroup) findViewById(R.id.contain_select_terms_edit);
			editTermsName = (EditText) findViewById(R.id.edit_terms_name);
			contianTermsSelected = (ViewGroup) contianTermsPanel
					.findViewById(R.id.contail_items);
			contianTermsSelected.removeAllViews();
		}
		
	/**
	 * Only isSelectHero is set, so the next hero click sets the item-set hero and ends the mode.
	 */
	private void startSelectHero() {
		isSelectHero = true;
		disAbleRightView("英雄");
		showMains("英雄");
		showRight(false);
		initBottomBtn(mHeroTire);
	}

	/**
	 * initItems runs first because its first call creates contianItemsPanel, btnItemsSave and
	 * editItemsName, which the lines below use. In edit mode the set saved under HeroKey is loaded
	 * back into the panel.
	 */
	private void startSelectItems() {
		isSelectItem = true;
		initItems(0, "");
		contianItemsPanel.setVisibility(View.VISIBLE);
		btnItemsSave.setVisibility(View.VISIBLE);
		btnItemsCancer.setVisibility(View.VISIBLE);
		btnItemsSave.setEnabled(false);
		disAbleRightView("物品");
		showMains("物品");
		showRight(false);

		// saved as "name,id1,id2,..." under HeroKey
		String key = "";
		if (isSelectMyItems()) {
			key = ConfigHelper.GetInstance(mThis).loadKey(HeroKey);
		}
		// Example: a saved value "Mid,3001, 3020" gives the name Mid and the ids 3001 and 3020
		// once spaces and quotes are stripped. Any entry that fails to parse or add is skipped
		// without notice.
		if (key != null && key.length() > 0) {
			String[] itemsConfig = key.split(",");
			if (itemsConfig.length > 0) {
				String name = itemsConfig[0];
				editItemsName.setText(name);
				editItemsName.setVisibility(View.VISIBLE);
			}
			for (int i = 1; i < itemsConfig.length; i++) {
				try {
					String itemStr = itemsConfig[i].replace(" ", "").replace("\"", "");
					if (itemStr.length() > 0) {
						int id = Integer.parseInt(itemStr);
						Item.addItem(contianItemsSelected, LOLParse.getInstance(mThis).getItem(id), this, true,
								btnItemsSave);
					}
				} catch (Exception e) {
				}
			}
		}
		showRight(false);
	}

	/**
	 * Checks the id in two passes. The first pass handles standalone actions and sets Rune.slev
	 * for the three rune buttons. The second pass reloads runes for those same buttons and handles
	 * the selection and save actions. The pressed rune button is disabled, which marks the active
	 * level.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_like_skins) {
			LikeSkinsActivity.view(mThis, "like_lol_skins_2");
		} else if (id == R.id.btn_attack) {
			showAttackType();
		} else if (id == R.id.btn_my_strategy) {
			NewsFavourMgr favmgr = new NewsFavourMgr(mThis);
			Vector<NewsInfo> newsInfos = favmgr.load(1);
			if (newsInfos == null || newsInfos.size() == 0) {
				LOLNewsViewPagerActivity.viewActivity(mThis,
						LOLNewsViewPagerActivity.class);
			} else {
				NewsListActivity.view(mThis, favmgr);
			}
		} else if (id == R.id.btn_talk) {
			UMengSnsUtil.instance().openChat();
		} else if (id == R.id.btn_more_winrate) {
			initWinRate();
		} else if (id == R.id.btn_refresh_free_heros) {
			// When ConfigHelper.isDebug() is true, this button runs the free-hero parser on a
			// thread instead of refreshing.
			if (ConfigHelper.isDebug()) {
				new Thread() {
					public void run() {
						OfficeParser.inst(mThis).getFreeHeroes();
					};

				}.start();
			} else {
				refreshFreeHeros();
			}
		} else if (id == R.id.btn_one) { // Runes
			Rune.slev = "lev1";
		} else if (id == R.id.btn_two) { // Runes
			Rune.slev = "lev2";
		} else if (id == R.id.btn_tree) { // Runes
			Rune.slev = "lev3";
		}

		id = v.getId();
		if (id == R.id.btn_one || id == R.id.btn_two || id == R.id.btn_tree) { // Runes
			initRunes(currentRunesType);
			findViewById(R.id.btn_one).setEnabled(true);
			findViewById(R.id.btn_two).setEnabled(true);
			findViewById(R.id.btn_tree).setEnabled(true);
			v.setEnabled(false);
		} else if (id == R.id.btn_new_items) { // Items
			startSelectItems();
		} else if (id == R.id.btn_new_terms) { // Heros
			startMulitSelectHero();
		} else if (id == R.id.btn_new_items_hero) { // Items -> Heros
			startSelectHero();
		} else if (id == R.id.btn_tianfu_we) {
			Intent i = new Intent("android.intent.action.VIEW", Uri.parse("http://lol.duowan.com/1112/187888237385.html"));
			startActivity(i);
		} else if (id == R.id.btn_tianfu) {
			Intent i = new Intent("android.intent.action.VIEW", Uri.parse("http://lol.duowan.com/1112/187894626198.html"));
			startActivity(i);
		} else if (id == R.id.btn_save_items) { // Save Gooditems
			// In edit mode, saving writes under HeroKey and finishes. Otherwise the set is added
			// to the list, selection ends, and the panel and name are cleared for the next set.
			if (editItemsName.getText().toString().length() == 0) {
				Utils.ToastShow(this, "请输入神装名");
			} else {
				if (isSelectMyItems()) {
					saveMyItems(editItemsName.getText().toString());
				} else {
					editItemsName.setVisibility(View.GONE);
					saveGoodItems(editItemsName.getText().toString());
					endSelectItems();
					contianItemsSelected.removeAllViews();
					editItemsName.setText("");
				}
			}
		} else if (id == R.id.btn_save_terms) { // Save Goodterm
			if (editTermsName.getText().toString().length() == 0) {
				Utils.ToastShow(this, "请输入神团名");
			} else {
				saveGoodTerms(editTermsName.getText().toString());			
				endSelectHero();
				contianTermsSelected.removeAllViews();
				editTermsName.setText("");
			}
		} else if (id == R.id.btn_cancer_items) { // Cancer Gooditems
			// In edit mode, cancel closes the activity without setResult, so the caller receives
			// the default RESULT_CANCELED.
			endSelectItems();
			if(isSelectMyItems()) {
				finish();
			}
		} else if (id == R.id.btn_about) { // About LOL
			startActivityForResult(new Intent(this, AboutActivity.class), 2000);
		}
	}

	private boolean isSelectMyItems() {
		return getIntent().getAction() != null && getIntent().getAction().equals(ACTION_EDIT_ITEMS);
	}

	/**
	 * Hides the panel, buttons and keyboard, and returns to the 神装 screen with the section keys
	 * enabled.
	 */
	private void endSelectItems() {
		isSelectItem = false;
		Utils.hideSoftInput(mThis, editItemsName);
		contianItemsPanel.setVisibility(View.GONE);
		btnItemsSave.setVisibility(View.GONE);
		btnItemsCancer.setVisibility(View.GONE);
		editItemsName.setVisibility(View.GONE);
		disAbleRightView("神装");
		showMains("神装");
		showBottom(false);
		showRight(true);
		
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editItemsName.getWindowToken(), 2);

		showRight(true);
	}

	/**
	 * ids has six slots, and unused slots stay 0. Each child's tag must be an Integer item id. The
	 * new set goes first in the list and the whole list is saved. An exception is swallowed, so a
	 * failure before the add leaves the list unchanged.
	 */
	private void saveGoodItems(final String name) {
		try {
			int[] ids = new int[6];
			for (int i = 0; i < contianItemsSelected.getChildCount(); i++) {
				ids[i] = (Integer) contianItemsSelected.getChildAt(i).getTag();
			}
			GoodItemsInfo info = new GoodItemsInfo(name, ids, mThis);
			mGooditemsAdapter.getContents().add(0, info);
			GoodItemsInfo.saveItems(mGooditemsAdapter.getContents());
			mGooditemsAdapter.notifyDataSetChanged();

		} catch (Exception e) {
		}
	}

	/**
	 * Same as saveGoodItems for teams: five String slots holding general keys, with unused slots
	 * left null.
	 */
	private void saveGoodTerms(final String name) {
		try {
			String[] ids = new String[5];
			for (int i = 0; i < contianTermsSelected.getChildCount(); i++) {
				ids[i] = (String) contianTermsSelected.getChildAt(i).getTag();
			}
			GoodTermsInfo info = new GoodTermsInfo(name, ids, mThis);
			mGoodTermsAdapter.getContents().add(0, info);
			GoodTermsInfo.saveItems(mGoodTermsAdapter.getContents());
			mGoodTermsAdapter.notifyDataSetChanged();

		} catch (Exception e) {
		}
	}

	/**
	 * Builds name,id1,id2 from the child tags, the format startSelectItems parses back. It then
	 * commits and finishes with RESULT_OK. Example: name A with tags 1001 and 3006 saves
	 * A,1001,3006.
	 */
	private void saveMyItems(String name) {
		String ids = name;
		for (int i = 0; i < contianItemsSelected.getChildCount(); i++) {
			ids += "," + contianItemsSelected.getChildAt(i).getTag();
		}
		ConfigHelper.GetInstance(mThis).saveKey(HeroKey, ids);
		ConfigHelper.GetInstance(mThis).commit();
		setResult(Activity.RESULT_OK);
		finish();
	}

	/**
	 * The active section, tested through isMain, decides the branch. enableBottomBtn is set for
	 * keys that open a picker, a search bar, another activity or a page rather than changing the
	 * list, and enableAllBottomBtn then runs.
	 */
	@Override
	protected void onClickKey(final int bottomIndex, final String bottomKey) {
		boolean enableBottomBtn = false;
		boolean enableRightBtn = false;
		if (isMain("视频")) {
			// When ConfigHelper.isDebug() is true, the video section only runs
			// Channel.parserShowList on a thread and returns.
			if (ConfigHelper.isDebug()) {
				new Thread(){
					public void run() {
						Channel.parserShowList(mThis);
						
					};
				}.start();
				return;
			}
			mNewHintVideo.onClickNew(mThis);

			if (mListVideo == null) {
				mListVideo = (VideoGridView) findViewById(R.id.list_select_video);
			}
			initBottomBtn(mVideoConfigure.getColumKeys());
			// Index 0 is never passed to loadByConfigure. Other keys first try the configured
			// columns, then fall through to the fixed labels below. A key that Utils.exist rejects
			// loads the series list.
			if (bottomIndex != 0 && mVideoConfigure.loadByConfigure(mListVideo,
					mThis, R.id.view_loading, bottomKey)) {
				showVideoComment("video_album_key", "哪部LOL动漫最棒?");
			} else if (bottomKey.equals("搜\n索")) {
				mListVideo.showSearch(R.id.contain_video, true);
				enableBottomBtn = true;
			} else if (bottomKey.equals("缓存\n视频")) {
				Intent i = new Intent(this, CachedActivity.class);
				startActivity(i);
				enableBottomBtn = true;
			} else {
				if (bottomKey.equals("解\n说")) {
					String json = SelfAdManager.instance(mThis)
							.getUMNewsInfoString("video_album_talk");

					mListVideo.initView(R.id.view_loading, this, "show_user_list",
							json, null);
					showVideoComment("video_talk_key", "谁的解说最棒?");
				}

				if (bottomKey.equals("剧\n集") || !Utils.exist(bottomKey)) {
					mListVideo.initView(R.id.view_loading, this, "get_show_list",
							"", null);
					showVideoComment("video_album_key", "哪部LOL动漫最棒?");
					if (!mNewHintVideo.mHasNews) {
						mListVideo.setChannelLoadFromCache();
					}
				}
				if (bottomKey.equals("专\n辑")) {
					mListVideo.initView(R.id.view_loading, this, "get_playlist",
							null, "UMjk1OTkzNjIzNg==");
					showVideoComment("video_playlist_key", "最喜欢哪个专辑?");
				}
				if (bottomKey.equals("热\n门")) {
					mListVideo
							.initView(
									R.id.view_loading,
									this,
									"get_user_video",
									null,
									"UMjk1OTkzNjIzNg==", "view-count");
					showVideoComment("video_hot_key", "想看啥视频可以再此留言.");
				}
				mListVideo.reload();
			}
		}
		if (isMain("查询")) {
			mNewHintQuery.onClickNew(mThis);
			initBottomBtn(LOLQueryView.mDuowanSearsh);
			if (mLOLQueryView == null) {
				mLOLQueryView = new LOLQueryView(mThis);
			}

			mLOLQueryView.initFighter(bottomKey);
		}
		if (isMain("英雄")) {
			// A real bottom click first hides every extra hero-section button and the comment
			// preview; each key below shows again only the buttons it needs.
			if (isClickBottom(bottomKey)) {
				Utils.setGone(btnRrefresh, true);
				Utils.setGone(btnOtherWinrate, true);
				Utils.setGone(btnFreeHistory, true);
				Utils.setGone(btnLogChange, true);
				Utils.setGone(btnAttack, true);
				hideAttackComment();
			}

			if (bottomKey.equals("排\n序")) { // 排序
				showSort();
				enableBottomBtn = true;
			}
			if (bottomKey.equals("筛\n选")) { // 筛选
				showType();
				enableBottomBtn = true;
			}
			if (bottomKey.equals("搜\n索")) { // 搜索
					showSearch();
					enableBottomBtn = true;
			}
			if (bottomKey.equals("活\n动")) { // 活动
					WebViewActivity.startActivityNoADNromal(mThis, UMengUtil.loadUmConfigure(mThis, "daoju_huodong", "http://daoju.qq.com/mall/actlist.shtml?flag=lol"), true);
					enableBottomBtn = true;
			}
			if (bottomKey.equals("对\n比")) {
					startCompare();
					enableBottomBtn = true;
			}
			if (bottomKey.equals("胜\n率")) {
				initWinRate();
				enableBottomBtn = true;
			}

			// Keys that did not open a dialog change the list itself. isViewSkin is reset first,
			// so only the 皮肤 key turns skin mode on.
			if (!enableBottomBtn) {
				if (PersonAdapter.isViewSkin) {
					PersonAdapter.isViewSkin = false;
				}
				if (bottomKey.equals("皮\n肤")) {
					PersonAdapter.isViewSkin = true;
					mParse.setPersonFiter("");
					initHeroBySort(null, DataComparator.BY_SKIN);
				} else {

					if (bottomKey.equals("收\n藏")) {
						mParse.setPersonFiter("tag:");
					}

					if (bottomKey.equals("周\n免")) {
							initFree(0);
							Utils.setGone(btnRrefresh, false);
							Utils.setGone(btnFreeHistory, false);
						}

					if (bottomKey.equals("改\n动")) {
						mParse.setPersonFiter("tag:log");
						initLogChange();
					}
					// 全部 resets the filter and sorts by coin. Other real bottom clicks redraw with
					// the filter set above. A call that isClickBottom rejects only restores the
					// hero labels.
					if (bottomKey.equals("全\n部")) {
						Utils.setGone(btnAttack, false);
						mParse.setPersonFiter("全部");
						initHeroBySort("金币");
					}else if(isClickBottom(bottomKey)){
						initHeros();
					}	else {
						initBottomBtn(mHeroTire);
					}
				}
			}
		} else {
			// Covers every section except heroes. The isMain checks are independent ifs, each
			// loading its own section.
			if (isMain("物品")) {
				if(bottomKey != null && bottomKey.equals("更\n多")) {
					showItems();
					enableBottomBtn = true;
				} else {
					initItems(bottomIndex, "");
				}
			}
			if (isMain("野怪")) {
				initMaterial(bottomIndex);
			}
			if (isMain("符文")) {
				initRunes(bottomIndex);
			}

			if (isMain("天赋")) {
				showMains("天赋");
				enableBottomBtn = initSummon(bottomIndex);
			}
			if (isMain("周边")) {
				if (mListRound == null) {
					mListRound = (NewsADListView) findViewById(R.id.list_round);
					mListRound.setNOAD();
					mListRound.initNewsView(R.id.view_loading, mThis, null);
					mListRound.loadAD("list_ad_2");
				}
			}
			if (isMain("神装")) {
				initGooditems();
			}
			if (isMain("神团")) {
				initGoodTerms();
			}
			// Starts the one-time hero detail load, then sets up the share view with the parsed
			// managers. The static ShareRuneFragment.mRunnable opens the rune simulator for the
			// hero key carried in the bundle.
			if (isMain("原创")) {
				afterLoadPersonDetial(null);
				initShareStrategy(R.id.m_publish, mParse.mPersonMgr,
						mParse.mItemMgr, mParse.mAbilityMgr, mParse.mRunesMgr,
						null);
				ShareRuneFragment.mRunnable = new RunnableBundle() {

					@Override
					public void run(Bundle bundle) {

						String key = bundle.getString("key");
						AbsPersonInfo info = (AbsPersonInfo) mParse.mPersonMgr.getByKey(key);
						RuneSimulateActivity.view(mThis, info);
					}
				};

			}
			// Prepares the server list joined with semicolons and a fixed rank list before the
			// community view is built.
			if(isMain("社区")) {
				mPublishSelectLevel = "";
				mPublishSelectService = JsonUtils.arrayToString(LOLQueryMgr.instance(mThis).getServers(), ";");
				mPublishSelectLevel = "英勇黄铜;不屈白银;荣耀黄金;华贵铂金;璀璨钻石;最强王者;超凡大师";
					initChatMain(R.id.main_community, mParse.mPersonMgr);
			}
		}

		if (enableBottomBtn) {
			enableAllBottomBtn();
		}

		if (enableRightBtn) {
			enableAllRightBtn();
		}
	}

	LOLQueryView mLOLQueryView;
	private LOLNewsListView mHalfPrice;


	private ViewGroup mCompare;

	/**
	 * mThis and mParse must be set before initView and the init calls, because they read both.
	 * Edit mode goes straight to item selection and skips the hero grid, the news tiles and the
	 * video setup.
	 */
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		mThis = this;
		mParse = LOLParse.getInstance(mThis);
		UMengSnsUtil.instance(); // 初始化
		setContentView(R.layout.main);
		UMengUtil.checkUpdate(mThis);
		needAd = false;
		initView();

		initRightBtn(new String[] { "视频", "查询", "英雄", "物品", "天赋", "符文","野怪", "周边","原创","社区" });
		showMains("英雄");

		if (isSelectMyItems()) {
			startSelectItems();
		} else {
			initLOLButtons();
			setNewFeatureHint("皮\n肤");
			initHeros();
			initNewsHint();
			initVideoConfigure();
		}
	}

	/**
	 * The picker index is passed as the type string, so index 0 means all ranks. The display name
	 * drops 查看 and 胜率; for example 查看最强王者胜率 becomes 最强王者.
	 */
	public void initWinRate() {
		btnOtherWinrate.setVisibility(View.VISIBLE);
		final String[] items = new String[] { "查看全部段位胜率", "查看最强王者胜率",
				"查看超凡大师胜率", "查看璀璨钻石胜率", "查看华贵铂金胜率", "查看荣耀黄金胜率", "查看不屈白银胜率", "查看英勇黄铜胜率", };
		GridSelectActivity.showSelect(mThis,
				new GridSelectActivity.onDoneListener() {

					@Override
					public void onDone(String value, int index) {
						if (index >= 0) {
							initWinRate("" + index, value.replace("查看", "")
									.replace("胜率", ""));
						}
					}
				}, items, "查看胜率需联网<br>每周一更新胜率<br>英雄详细界面顶部有[英雄榜]哦");
	}
	/**
	 * Loads win rates for the rank type and sorts heroes by win rate on a worker thread. The
	 * button stays disabled until the UI-thread step redraws the grid and relabels the button, so
	 * repeated taps are blocked while loading.
	 */
	public void initWinRate(final String type, final String name) {
		showAttackComment(name, name + "胜率探讨");
		btnOtherWinrate.setEnabled(false);
		btnOtherWinrate.setText("读取中 请稍候 ...");
		new Thread() {
			public void run() {
				Person.initWinRate(mThis, mParse.getPersons(), type);
				DataComparator.getInstance(mThis).setType(
						DataComparator.BY_WINRATE);
				Collections.sort(mParse.getPersons(),
						DataComparator.getInstance(mThis));
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						initHeros();
						btnOtherWinrate.setEnabled(true);
						btnOtherWinrate.setText(Html.fromHtml(name + "胜率 "
								+ StyleUtil.getColorChengFont(" 更多", false)));
						DataComparator.getInstance(mThis).setTypeName("");
					}
				});
			};
		}.start();
	}

	/**
	 * The first call wires the hero grid, its buttons and the click handler. Every call refills
	 * the grid from getPersonsByFilter through a new Vector, so the adapter holds its own copy
	 * rather than the parser's list.
	 */
	private void initHeros() {
		initBottomBtn(mHeroTire);
		if (mHeroGrid == null) {
			showMains("英雄");
			mHeroGrid = (GridView) findViewById(R.id.grid_persons);
			mContainHeroList = findViewById(R.id.contain_hero_list);
			TextView txtLogTitle = (TextView) findViewById(R.id.txt_log_title);
			String log = Utils.getSubString(LOLParse.getLogNow(mThis), "[+]", "[+]", false);
			txtLogTitle.setText("英雄数据 " + log);
			btnRrefresh = (TextView) findViewById(R.id.btn_refresh_free_heros);
			btnOtherWinrate = (TextView) findViewById(R.id.btn_more_winrate);
			btnOtherWinrate.setOnClickListener(this);
			btnRrefresh.setOnClickListener(this);
			btnAttack = findViewById(R.id.btn_attack);
			btnAttack.setOnClickListener(this);
			findViewById(R.id.btn_my_strategy).setOnClickListener(this);
			btnLikeShins = (TextView) findViewById(R.id.btn_like_skins);
			btnLikeShins.setOnClickListener(this);
			Utils.setGone(btnAttack, false);
			mHeroGrid.setAdapter(new PersonAdapter(mThis));
			mHeroGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int index, long id) {
					// Looks the hero up by position in LOLParse rather than in the adapter. Clicks
					// are handled in this order: compare mode, team pick, single pick for item
					// sets, then normal viewing.
					Person person = LOLParse
							.getInstance(getApplicationContext()).getPersonAt(
									index);
					if (person != null) {
						if (mCompare != null) {
							onSelectComparePerson(person);
						} else {
							if (isMulitSelectHero) {
								addSelectTerm(person);
							} else if (isSelectHero) {
								person.setEqumentKey(mThis);
								initGoodItemsHero();
								endSelectHero();
							} else {
								// A general.id of 2000 or more only shows a toast. In skin mode
								// the hero's skins open in a grid; otherwise the detail screen
								// opens by index.
								if (person.general.id >= 2000) {
									Utils.ToastShow(mThis, "待推出");
								} else if (PersonAdapter.isViewSkin) {
									person.loadDetail(mThis);
									PictureGridActivity.viewActivity(mThis,
											person.mSkins);
								} else {
									PersonDetailActivity.viewActivity(mThis,
											index);
								}
							}
						}
					}
				}
			});
		}
		Utils.setGone(mContainHeroList, false);
		Utils.setGone(mHalfPrice, true);

		PersonAdapter adapter = (PersonAdapter) mHeroGrid.getAdapter();
		adapter.removeAll();
		Vector<Person> persons = LOLParse.getInstance(getApplicationContext())
				.getPersonsByFilter();
		adapter.addItems(new Vector(persons));
		adapter.notifyDataSetChanged();

	}

	NewHintUmeng mNewHintVideo;

	NewHintUmeng mNewHintQuery;

	VideoGridView mListVideo;

	NewsADListView mListRound;

	VideoUMConfigure mVideoConfigure;
	

	/**
	 * Creates the video configuration once, from a default JSON whose ck entry lists the column
	 * keys. The show list is initialised again on every call.
	 */
	private void initVideoConfigure() {
		if (mVideoConfigure == null) {
			String def = "{\"tv\":\"暴走撸啊撸;撸时代;超神学院;啦啦啦德玛西亚\",\"version\":\"2\",\"最\n新\":{\"t\":\"get_user_video\",\"u\":\"UMjkzODE1NTk5Mg==\",\"s\":\"published\"},\"小\n苍\":{\"t\":\"get_playlist\",\"u\":\"UMzY1NTQ1NTc2==\",\"s\":\"view-count\"},\"小\n智\":{\"t\":\"get_user_video\",\"u\":\"UMzU3MjkzOTI0==\",\"s\":\"published\"},\"ck\":\"剧\n集;解\n说;小\n智;小\n苍;专\n辑;最\n新;热\n门;搜\n索\",\"client\":\"YOUR_YOUKU_CLIENT_ID\",\"client_backup\":\"YOUR_YOUKU_CLIENT_ID\"}";
			mVideoConfigure = new VideoUMConfigure(mThis, def);
		}
		VideoUMConfigure.initShowList(
				mThis,
				"[{ \"icon\": \"http:\\/\\/r1.ykimg.com\\/050D000052A16B386758394A810C98E9\", \"time\": \"2013-12-06\", \"des\": \"英雄联盟改编人气动画\", \"key\": \"04fb21b05e2c11e38b3f\", \"name\": \"超神学院\" }, { \"icon\": \"http:\\/\\/r4.ykimg.com\\/050D000051C3ACD4670C4A55010F13DD\", \"time\": \"2011-12-09\", \"des\": \"啦啦啦撸啊撸啊\", \"key\": \"f0febfa2594911e1b318\", \"name\": \"啦啦啦德玛西亚 第一季\" }, { \"icon\": \"http:\\/\\/r3.ykimg.com\\/050D000051931944670C4A551A02F424\", \"time\": \"2012-06-13\", \"des\": \"孙悟空与阿狸的爱恋\", \"key\": \"392f2e9cc4de11e19013\", \"name\": \"啦啦啦德玛西亚 第二季\" }, { \"icon\": \"http:\\/\\/r1.ykimg.com\\/050D000051D272B067583939DE0DB234\", \"time\": \"2013-00-00\", \"des\": \"撸啊撸游戏生活3\", \"key\": \"d6189466889f11e2a19e\", \"name\": \"啦啦啦德玛西亚 第三季\" }, { \"icon\": \"http:\\/\\/r1.ykimg.com\\/050D000055A707BE67BC3C042E022C7C\", \"time\": \"2015-01-25\", \"des\": \"暴漫版英雄联盟\", \"key\": \"5d50e6cc2a9c11e59e2a\", \"name\": \"暴走撸啊撸 第一季\" }, { \"icon\": \"http:\\/\\/r1.ykimg.com\\/050D000054D181AB67379F1DA003A4E2\", \"time\": \"2015-01-18\", \"des\": \"英雄联盟中的二三事\", \"key\": \"b7f0b8eea5fb11e4b522\", \"name\": \"暴走撸啊撸 第二季\" }, { \"icon\": \"http:\\/\\/r4.ykimg.com\\/050D00005260ED3E6758390E91085DD8\", \"time\": \"2013-10-18\", \"des\": \"大学生的快乐日常生活\", \"key\": \"b5ffd5be37cb11e3a705\", \"name\": \"撸时代 第一季\" }, { \"icon\": \"http:\\/\\/r4.ykimg.com\\/050D0000547695F067379F42E9041036\", \"time\": \"2014-11-26\", \"des\": \"国产良心动漫重磅回归\", \"key\": \"8517e534705211e4abda\", \"name\": \"撸时代 第二季\" }, { \"icon\": \"http:\\/\\/r4.ykimg.com\\/050D000055C8125D67BC3C5C6B079D06\", \"time\": \"2015-07-09\", \"des\": \"幽默恶搞知名网游\", \"key\": \"d50f8afa2f7011e5b5ce\", \"name\": \"无英雄不联盟\" }, { \"icon\": \"http:\\/\\/r4.ykimg.com\\/050D0000557FB6D867BC3C14C002D805\", \"time\": \"2015-05-16\", \"des\": \"英雄守衡者联盟\", \"key\": \"ffb6e84613e311e5b522\", \"name\": \"萌萌哒联盟\" }]");
	}

	/**
	 * Only request 2000, the about screen, with result 1010 redraws the hero grid; every result
	 * still goes to the superclass.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 2000:
			if (resultCode == 1010) {
				initHeros();
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Maps each section key to its container view. Several publish keys share m_publish.
	 */
	@Override
	protected void initMainMap() {
		mMainKeyToMainID.put("视频", R.id.m_video);
		mMainKeyToMainID.put("查询", R.id.m_fighter);
		mMainKeyToMainID.put("英雄", R.id.m_person);
		mMainKeyToMainID.put("物品", R.id.m_item);
		mMainKeyToMainID.put("野怪", R.id.m_material);
		mMainKeyToMainID.put("周边", R.id.m_round);
		mMainKeyToMainID.put("天赋", R.id.m_gift);
		mMainKeyToMainID.put("符文", R.id.m_runes);
		mMainKeyToMainID.put("社区", R.id.main_community);
		
		mMainKeyToMainID.put("原创", R.id.m_publish);
		mMainKeyToMainID.put("连招", R.id.m_publish);
		mMainKeyToMainID.put("出装", R.id.m_publish);
		mMainKeyToMainID.put("水区", R.id.m_publish);
		mMainKeyToMainID.put("交友", R.id.m_publish);
		mMainKeyToMainID.put("玩家秀", R.id.m_publish);
		mMainKeyToMainID.put("反馈建议", R.id.m_publish);
	}

	/**
	 * Reuses the person_item layout, but hides the icon and resets the label styling on every
	 * bind.
	 */
	public static class DocAdapter extends AbsAdapter {

		public DocAdapter(Context paramContext) {
			super(paramContext);
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			DocViewActivity.DocInfo itemInfo = (DocViewActivity.DocInfo) mItems
					.get(position);
			Hold hold;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.person_item, null);
				hold = new Hold();
				hold.lable = (TextView) convertView.findViewById(R.id.label);
				hold.icon = (ImageView) convertView.findViewById(R.id.icon);
				convertView.setTag(hold);
			} else {
				hold = (Hold) convertView.getTag();
			}
			hold.icon.setVisibility(View.GONE);
			hold.lable.setSingleLine(false);
			hold.lable.setGravity(Gravity.LEFT);
			hold.lable.setTextSize(16);
			hold.lable.setPadding(10, 10, 10, 10);
			hold.lable.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			hold.lable.setText(itemInfo.title);
			return convertView;
		}

	}

	/**
	 * handle runs handleUM with the activity. initLOLButtons calls it once configuration has
	 * loaded.
	 */
	public class NewHintUmeng extends NewsHintMgr {

		public NewHintUmeng(View view, String key) {
			super(view, key);
		}

		@Override
		public void handle() {
			handleUM(mThis);
		}
	}

	/**
	 * In edit mode Back is consumed and does nothing, so only save or cancel closes the screen.
	 * Otherwise Back undoes the innermost state in turn: open overlays, item selection, hero
	 * selection, then skin view. Only when none of these is active does the exit toast logic run.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean result = true;
		if (isSelectMyItems() && keyCode == KeyEvent.KEYCODE_BACK) {
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!hideStatus()) {
				if (isSelectItem) {
					endSelectItems();
				} else if (isSelectHero) {
					endSelectHero();
				} else if (PersonAdapter.isViewSkin) {
					PersonAdapter.isViewSkin = false;
					initHeroBySort("金币");
				} else {
					if (AlertDialogs.ToastExit(this, keyCode, event)) {
						YoukuPlayerBaseConfiguration.exit();
					}
				}
			}
		} else {
			result = super.onKeyUp(keyCode, event);
		}
		return result;
	}

	/**
	 * Ends compare mode when both heroes were picked, since the compare screen was opened. Redraws
	 * heroes when Person.isDoTag is set, then resets that flag.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (GuestActivity.isWinGame) {
			GuestActivity.isWinGame = false;
			GameListActivity.initCurrentPos(R.id.img_current_pos, -1, mThis);
		}
		SearchFeature.hide(mSearchHero);
		if (!(mPerspn1 == null || mPerspn2 == null)) {
			stopCompare();
		}
		if (isMain("英雄") && Person.isDoTag) {
			initHeros();
			Person.isDoTag = false;
		}
	}

	/**
	 * Fills slot 0, then slot 1. A third pick while both slots are set changes no slot but opens
	 * the compare screen again.
	 */
	private void onSelectComparePerson(Person person) {
		if (mPerspn1 == null) {
			mPerspn1 = person;
			((ImageView) mCompare.getChildAt(0)).setImageBitmap(mPerspn1
					.getAvatar(mThis));
		} else if (mPerspn2 == null) {
			mPerspn2 = person;
			((ImageView) mCompare.getChildAt(1)).setImageBitmap(mPerspn2
					.getAvatar(mThis));
		}
		if (!(mPerspn1 == null || mPerspn2 == null)) {
			((TextView) mCompare.getChildAt(2)).setText("正在对比中,请稍等..");
			PersonCompareActivity.viewActivity(mThis, mPerspn1, mPerspn2);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
	/**
	 * Describes the friend-post form fields, each with a key, a hint and an optional action label.
	 * The select callback opens a server picker for the server field and hands the name and
	 * position pickers to UMFriendView; the completion callback refreshes the make-friend list.
	 */
	public void publish() {
		Vector<PublishFriendView.PublishInfo> config = new Vector<PublishFriendView.PublishInfo> ();
		config.add(new PublishFriendView.PublishInfo("server","请输入所在游戏大区", "选择"));
		config.add(new PublishFriendView.PublishInfo("name","请输入游戏ID", "历史"));
		config.add(new PublishFriendView.PublishInfo("city","请输入所在城市"));
		config.add(new PublishFriendView.PublishInfo("qq","请输入QQ号"));
		config.add(new PublishFriendView.PublishInfo("pos","请输入您擅长的位置", "多选"));
		config.add(new PublishFriendView.PublishInfo("word","我是好基友,跟我一起玩!"));
		SearchFeature.onSelectClick os = new SearchFeature.onSelectClick() {
			
			@Override
			public void onSelectClick(final SearchFeature info) {
				if(info.mTitle.equals(UMFriendView.mHash.get("server"))) {
					GridSelectActivity.showSelect(mThis, new GridSelectActivity.onDoneListener() {
						@Override
						public void onDone(String value, int index) {
							if (index >= 0) {
								info.setSearhDefault(LOLQueryMgr.instance(mThis).getServers()[index]);
							}
						}
					}, LOLQueryMgr.instance(mThis).getServersShow(), "游戏大区");
				}
				UMFriendView.showPublishSelect(mThis, info, "name",
						LOLQueryMgr.instance(mThis).getNames(), "战绩历史查询列表");
				UMFriendView.showMulitPublishSelect(mThis, info, "pos", new String[] {"ADC","APC","坦克","辅助","打野"}, "选择您的位置,可多选");
			}
		};
		UMFriendView.publish(mThis, config, "YOUR_UMENG_APP_KEY", os, new RunnableBundle() {
			
			@Override
			public void run(Bundle b) {
				mChatMainFragment.refreshMakeFriendFragment();
			}
		});
	}
	/**
	 * A null JSON from the configuration callback is reported as already current and only resets
	 * the filter; otherwise the filter and the hero grid are both refreshed.
	 */
	private void refreshFreeHeros() {
		UMengUtil.runAfterConfigureLoadDone(mThis, new RunnableJson() {
	
			@Override
			public void run(JSONObject jsonObject) {
				if (jsonObject == null) {
					Utils.ToastShow(mThis, "当前为最新周免英雄");
					initFree(0);
				} else {
					Utils.ToastShow(mThis, "更新免费英雄完成");
					initFree(0);
					initHeros();
				}
			}
		});

	}

	/**
	 * Created lazily by showSearch, so it stays null until the search key is first used;
	 * hideStatus checks for null before hiding it.
	 */
	private SearchFeature mSearchHero;
}
