/*
 * Loads champion, item, ability, rune, monster, summoner-spell and talent data from bundled JSON
 * assets and answers lookups and filtered queries for the UI. Four inner managers build their
 * lists in initAll from assets through the static context that getInstance sets, so getInstance
 * must run before any manager or cache is used. The ability manager builds its list from the
 * person list, so abilities depend on persons. Monsters, spells, talents and change-log text are
 * cached in fields on first request. The class also parses change-log text, computes gold-per-stat
 * item values into a JSON file, fetches skin images and reads and writes display preferences
 * through ConfigHelper.
 */
package com.velvono.lol.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.TextView;

import com.velvono.abs.AbsPerson;
import com.velvono.abs.data.AbsAbilityMgr;
import com.velvono.abs.data.AbsItemMgr;
import com.velvono.abs.data.AbsPersonInfoMgr;
import com.velvono.abs.data.AbsRuneMgr;
import com.velvono.common.ui.NewsInfo;
import com.velvono.common.umeng.UMengUtil;
import com.velvono.common.utils.BitmapToolkit;
import com.velvono.common.utils.ConfigHelper;
import com.velvono.common.utils.MLOG;
import com.velvono.common.utils.StyleUtil;
import com.velvono.common.utils.Utils;
import com.velvono.common.wallpapers.DocViewActivity;
import com.velvono.lol.ItemsGroupDetailActivity;
import com.velvono.lol.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Description:  数据处理方法类
 */
public class LOLParse {

    public static final String PRE_URL = "http://lol.qq.com/web201007";
    /**
     * Static and shared by every inner manager and cache loader. It is replaced on each
     * getInstance call.
     */
    private static Context mContext;
    private static final String TAG = "LOLParse";
    private static LOLParse mInstance;
    /**
     * Full text of the current change-log asset. It stays null until the first getLogNow(ctx)
     * call, and later calls reuse it.
     */
    private static String LOL_LOG_NOW = null;
    private static String LOL_LOG_OLD = null;
    /**
     * Stays null until getMonsters first runs, then holds that list for the life of the instance.
     */
    Vector<Item> mMonsters = null;

    /**
     * Each manager gets a strategy identifier for its base class. Its contents come from its own
     * initAll below.
     */
    public ItemMgr mItemMgr = new ItemMgr("56947a4e7019c92685ebca7b");
    public PersonMgr mPersonMgr = new PersonMgr("56947a8c7019c9268c26bf2b");
    public AbilityMgr mAbilityMgr = new AbilityMgr("56947a6d7019c9268dc590b3");
    public RunesMgr mRunesMgr = new RunesMgr("5714975f7019c90cf2ac8b16");

    /**
     * Talents keyed by gift id. This stays null until getGifts() runs, so getGift needs that call
     * first.
     */
    public HashMap<String, Gift> mGifts;
    public Vector<Gift> mSpells;

    /**
     * 单例获取统一对象
     */
    public synchronized static LOLParse getInstance(Context context) {
        // One shared instance. It keeps the latest caller's application context, never an
        // Activity, and all inner managers read it through the static field.
        if (mInstance == null) {
            mInstance = new LOLParse();
        }
        mContext = context.getApplicationContext();
        return mInstance;
    }

    /**
     * Remaps some item ids to other ids before getItem searches the item manager. For example,
     * getItem(3172) looks up "3094". Several keys share one target.
     */
    private static HashMap<Integer, Integer> ERROR_ITEM = new HashMap<Integer, Integer>();

    static {
        ERROR_ITEM.put(3710, 1403);
        ERROR_ITEM.put(3714, 1412);
        ERROR_ITEM.put(3716, 1414);
        ERROR_ITEM.put(3723, 1412);
        ERROR_ITEM.put(3709, 1401);
        ERROR_ITEM.put(3172, 3094);
        ERROR_ITEM.put(2041, 2031);
        ERROR_ITEM.put(2044, 3340);
        ERROR_ITEM.put(1076, 1056);
        ERROR_ITEM.put(3726, 1403);
        ERROR_ITEM.put(3725, 1401);
        ERROR_ITEM.put(3724, 1402);
        ERROR_ITEM.put(3718, 1415);
        ERROR_ITEM.put(3717, 1413);
        ERROR_ITEM.put(3141, 3033);
        ERROR_ITEM.put(3719, 1400);
        ERROR_ITEM.put(3708, 1402);
        ERROR_ITEM.put(3707, 1400);
        ERROR_ITEM.put(2004, 2033);
        ERROR_ITEM.put(3093, 3086);
        ERROR_ITEM.put(3286, 3285);
        ERROR_ITEM.put(3342, 3363);
        ERROR_ITEM.put(3128, 3285);
        ERROR_ITEM.put(3405, 1400);
        ERROR_ITEM.put(3721, 1401);
        ERROR_ITEM.put(3720, 1402);
        ERROR_ITEM.put(3166, 1400);
        ERROR_ITEM.put(3417, 1400);
    }

    /**
     * Posts the text change to the handler's thread, so callers on a worker thread never touch the
     * TextView directly.
     */
    private void setStats(android.os.Handler handler, final TextView textView,
                          final String str) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                textView.setText(str);
            }

        });
    }

    /**
     * 读取大神统一日志
     */
    public static String getLogNow(Context ctx) {
        // Only the first call reads the asset. After that the ctx argument is ignored and the
        // cached text is returned.
        if (LOL_LOG_NOW == null) {
            LOL_LOG_NOW = Utils.getStringFromAssertAnsi(ctx,
                    "doc/doc_log_change.txt");
        }
        return LOL_LOG_NOW;
    }

    /**
     * 读取大神统一日志
     */
    public static String getLogOld(Context ctx) {
        if (LOL_LOG_OLD == null) {
            LOL_LOG_OLD = Utils.getStringFromAssertAnsi(ctx,
                    "doc/doc_log_old_change.txt");
        }
        return LOL_LOG_OLD;
    }

    /**
     * 解析新版大神统一日志
     */
    public static String getLogNow(Context ctx, String key) {
        // Searches the current log text for one key's entries. The parsing is done by getLog.
        return getLog(ctx, key, getLogNow(ctx));
    }

    /**
     * 解析老版英雄日志
     */
    public static String getLogOld(Context ctx, String key) {
        return getLog(ctx, key, getLogOld(ctx));
    }

    /**
     * 基础解析类，解析统一日志文档的数据
     */
    public static String getLog(Context ctx, String key, String log_change) {
        // Keys that Utils.exist rejects return null without scanning the text.
        if (!Utils.exist(key)) {
            return null;
        }
        String result = "";
        String flagT = "[+]";
        String flagC = "[-]";
        if (log_change != null) {
            // t1 and t2 are the two markers around the first section title. A text with fewer than
            // two "[+]" markers yields no sections.
            int t1 = log_change.indexOf(flagT);
            int t2 = log_change.indexOf(flagT, t1 + flagT.length());
            while (t1 != -1 && t2 != -1 && t1 < t2) {
                String title = log_change.substring(t1 + flagT.length(), t2);
                // t3 is the start of the next section. The current section runs from t1 to t3, or
                // to the end of the text when no section follows.
                int t3 = log_change.indexOf(flagT, t2 + flagT.length());
                String logItem;
                if (t3 < 0) {
                    logItem = log_change.substring(t1);
                } else {
                    logItem = log_change.substring(t1, t3);
                }
                // c1 is found inside the section only, so an entry can't run into the next
                // section. The c1 > 0 test holds for any real match, because the section itself
                // starts with "[+]".
                int c1 = logItem.indexOf(flagC + key);
                int c2 = logItem.indexOf(flagC, c1 + flagC.length());

                if (c1 > 0 && c2 > 0 && c1 < c2) {
                    result += title + "\n" + logItem.substring(c1, c2);
                }
                // next one
                t1 = t3;
                t2 = log_change.indexOf(flagT, t1 + flagT.length());
            }

        }
        // result starts as "" and is never null. A search with no match therefore returns null,
        // not an empty string.
        return (result == null || result.length() < 2) ? null : result;
    }

    /* 获取的其它数据 */
    public Vector<Person> getAllWithData(android.os.Handler handler, final TextView tv_stats) {

        setStats(handler, tv_stats, "加载英雄数据");
        getPersons(); // 用于英雄
        getAbilitys();

        setStats(handler, tv_stats, "加载物品数据");
        getItems();
        return getPersons();
    }

    // -------------------------Beans----------------------------------------------------
    public class PersonMgr extends AbsPersonInfoMgr {

        public PersonMgr(String strategy) {
            super(strategy);
        }

        @Override
        protected String getStrategyTitle() {
            return "阵容";
        }

        @Override
        public void initAll() {
            // Adds every Person from Person.getPersons, then sorts the whole list in default
            // comparator order.
            Vector<Person> persons = Person.getPersons(mContext);
            for (Person p : persons) {
                addItem(p);
            }
            // The comparator is a shared singleton, and this call changes its mode. Any later sort
            // that uses DataComparator.getInstance, such as the free-hero sort in
            // getPersonsByFilter, uses the last mode set.
            DataComparator.getInstance(mContext).setType(DataComparator.BY_DEFAULT);
            Collections.sort(mAllItems, DataComparator.getInstance(mContext));
            setFilterKeys(new String[] {"全\n部", "女\n性", "男\n性", "战\n士",
                    "法\n师", "坦\n克", "刺\n客", "射\n手", "辅\n助"});
        }
    }

    public class ItemMgr extends AbsItemMgr {

        @Override
        protected String getStrategyTitle() {
            return "出装";
        }

        public ItemMgr(String strategy) {
            super(strategy);
        }

        @Override
        public void initAll() {
            // Each call replaces the list. Array entries that are not JSON objects are skipped. If
            // parsing fails, the items added so far are kept, the error is logged and the filter
            // labels are still set.
            mAllItems = new Vector<>();
            try {
                // Get Item dataroot
                String championsStr = Utils
                        .getStringFromAssertUTF(mContext, "items.json");
                JSONArray jsonAll = new JSONArray(championsStr);
                int n = jsonAll.length();
                for (int i = 0; i < n; i++) {
                    JSONObject jsonItem = jsonAll.optJSONObject(i);
                    if (jsonItem != null) {
                        Item item = new Item(jsonItem, mContext);
                        addItem(item);
                    }
                }
                Collections.sort(mAllItems, ItemComparator.getInstance(mContext));
            } catch (Exception e) {
                Log.e(TAG, "decode items" + e.toString());
            }
            setFilterKeys(new String[] {"全\n部", "S\n6", "消\n耗", "防\n御",
                    "法\n术", "攻\n击", "移\n动", "金\n币", "打\n野"});
        }

        /**
         * Returns the filtered list from getItems(""), not every loaded item. The double cast
         * through the raw Vector only changes the element type the caller sees.
         */
        @Override
        public Vector<AbsPerson> getSelectable() {
            return (Vector<AbsPerson>) (Vector) LOLParse.this.getItems("");
        }
    }

    public class AbilityMgr extends AbsAbilityMgr {
        public AbilityMgr(String strategy) {
            super(strategy);
        }

        @Override
        protected String getStrategyTitle() {
            return "连招";
        }

        @Override
        public void initAll() {
            // Collects the simple abilities of every person, then adds one default-constructed
            // Ability at the end of the list.
            for (Person p : getPersons()) {
                Vector<Ability> abilities = p.getSimpleAbilityes();
                for (Ability item : abilities) {
                    addItem(item);
                }
            }
            addItem(new Ability());
            // Clears the filter labels through the outer field, which refers to this manager once
            // LOLParse is constructed.
            mAbilityMgr.setFilterKeys(null);
        }
    }

    public class RunesMgr extends AbsRuneMgr {
        @Override
        public Vector<AbsPerson> getAll() {
            return super.getAll();
        }

        public RunesMgr(String strategy) {
            super(strategy);
        }

        @Override
        protected String getStrategyTitle() {
            return "符文";
        }

        @Override
        public void initAll() {
            // runes.json is an object with one array per color name in Rune.runes. Each rune gets
            // its color as a match key, which is what getRunes(int) later filters on.
            String championsStr = Utils.getStringFromAssertUTF(mContext, "runes.json");
            JSONObject jsonAll;
            try {
                jsonAll = new JSONObject(championsStr);
                for (String color : Rune.runes) {
                    JSONArray rs = jsonAll.optJSONArray(color);
                    int n = rs.length();
                    for (int i = 0; i < n; i++) {
                        JSONObject jsonItem = rs.getJSONObject(i);
                        if (jsonItem != null) {
                            Rune item = new Rune(jsonItem, color);
                            item.addMatchKey(color);
                            // Each rune is inserted at the front, but the sort after the loop sets
                            // the final order.
                            addItem(0, item);
                        }
                    }
                }
            } catch (Exception ignored) {

            }
            Collections.sort(mAllItems, RunesComparator.getInstance());
        }

    }

    // ////////////////////////////////////////////////////////////////////////
    public Vector<Person> getPersons() {
        return (Vector<Person>) (Vector) mPersonMgr.getAll();
    }

    /**
     * 根据个人设定的按照职业属性 筛选英雄集
     */
    public Vector<Person> getPersonsByFilter() {

        // The filter string picks one branch by its content, checked in the order below. A filter
        // that matches none of the branches gives an empty vector.
        String filter = mPersonMgr.getFilter();
        Vector<Person> personsTirex = null;
        // default
        getPersons();
        if (filter == null || filter.length() == 0 || filter.equalsIgnoreCase("全部")) {
            personsTirex = getPersons();
        } else {
            // 自定义过滤规则
            personsTirex = new Vector<Person>();
            // Every "search" is removed, and the rest is matched case-sensitively as a substring
            // of the full name. For example, "search安妮" keeps persons whose full name contains
            // "安妮".
            if (filter.contains("search")) {
                String searchkey = filter.replace("search", "");
                for (Person p : getPersons()) {
                    if (p.getFullName().contains(searchkey)) {
                        personsTirex.add(p);
                    }
                }
            } else if (filter.contains("[free]")) {
                addFreeHeros(personsTirex, filter.replace("[free]", ""));
                Collections.sort(personsTirex, DataComparator.getInstance(mContext));
            } else if (filter.contains("tag:")) {
                for (Person p : getPersons()) {
                    if (filter.equals("tag:" + p.general.sex)
                            && !personsTirex.contains(p)) {
                        personsTirex.add(p);
                    }
                    if (filter.equals("tag:log") && !personsTirex.contains(p) && p.logNow != null) {
                        personsTirex.add(p);
                    }
                    if (p.isTag(mContext, filter) && !personsTirex.contains(p)) {
                        personsTirex.add(p);
                    }
                }
            } else if (filter.contains("attack:")) {
                // "attack:非耗蓝,眩晕" splits into two pieces, and empty pieces are skipped. Every
                // person's details are loaded on each call.
                String[] filterAtc = filter.replace("attack:", "").split(",");
                for (Person p : getPersons()) {
                    p.loadDetail(mContext);
                    boolean isExist = false;
                    // With "非耗蓝" in the filter, a base mana regen of "0" or "50" is enough to
                    // match. That piece is also tried against the abilities like any other.
                    if (filter.contains("非耗蓝")) {
                        if (p.stats.manaRegen.base.equals("0")
                                || p.stats.manaRegen.base.equals("50")
                                ) {
                            isExist = true;
                        }
                    }
                    for (Ability ability : p.getAbilityes()) {
                        for (String str : filterAtc) {
                            if (str.length() > 0 && ability.containAttack(str)) {
                                isExist = true;
                                break;
                            }
                        }
                        if (isExist) {
                            break;
                        }
                    }
                    if (isExist) {
                        personsTirex.add(p);
                    }
                }
            } else if (General.getTagMaps().containsKey(filter)) {
                for (Person p : getPersons()) {
                    p.loadDetail(mContext);
                    if (p.general.tags != null && p.general.tags.contains(filter)) {
                        personsTirex.add(p);
                    }
                }
            }
        }
        return personsTirex;
    }

    public void setPersonFiter(String fitler) {
        mPersonMgr.setFilter(fitler);
    }

    public String getPersonFiter() {
        return mPersonMgr.getFilter();
    }

    /**
     * Lowercases the key before the map lookup, so a null key throws.
     */
    public Person getPersonByKey(String key) {
        return (Person) mPersonMgr.getByKeyInMap(key
                .toLowerCase());
    }

    /**
     * @param ID
     * @return ID查找英雄数据
     */
    public Person getPersonByID(String ID) {
        if (ID == null || ID.length() == 0) {
            return null;
        }

        // Linear scan that compares each person's id, as a string, case-insensitively. The first
        // match wins.
        int n = getPersons().size();
        for (int i = 0; i < n; i++) {
            Person person = getPersons().get(i);
            if (ID.equalsIgnoreCase(person.general.id + "")) {
                return person;
            }
        }
        return null;
    }

    /**
     * 根据多玩key查找英雄
     */
    public Person getPersonByDuowanKey(String key) {
        // Returns null for a null or empty key. Otherwise it returns the first person whose key
        // matches, ignoring case, or null if none does.
        if (key == null || key.length() == 0) {
            return null;
        }
        getPersons();
        int n = getPersons().size();
        for (int i = 0; i < n; i++) {
            Person person = getPersons().get(i);
            if (key.equalsIgnoreCase(person.general
                    .getDuoWankey())) {
                return person;
            }
        }
        return null;
    }

    /**
     * 获取分享某数据
     */
    public Person getPersonEqument() {
        // Looks up the person whose key Person.getEqumentKey returns.
        return getPersonByKey(Person
                .getEqumentKey(mContext));
    }

    public Vector<Person> getDetailPersons() {

        // Fills match data on every person before returning the same shared list.
        for (Person p : getPersons()) {
            p.inflateMatch(mContext);
        }
        return getPersons();
    }

    public Person getPersonRandom() {
        // Math.random is below 1, so the index normally stays below size, and the clamp guards the
        // rest. An empty list makes the index -1, and get then throws.
        int index = (int) (getPersons().size() * Math.random());
        int size = getPersons().size();
        if (index >= size) {
            index = size - 1;
        }

        return getPersons().get(index);
    }

    public void downloadSkins() {
        int n = getPersons().size();
        // Failed ids are collected as a quoted list. It starts as "'" and each failure appends its
        // id and "'", for example "'a'b'".
        String skinkeys = "'";
        String skinShotkeys = "'";
        for (int i = 0; i < n; i++) {
            Person person = getPersons().get(i);

            // Persons with no skins are skipped. Every skin icon is passed to download, which
            // returns the updated failure list.
            Vector<NewsInfo> skins = Skin.loadSkins(person.general.name);
            if (skins == null || skins.size() == 0) {
                continue;
            }
            MLOG.i(TAG, "load hero:" + i);
            for (NewsInfo skin : skins) {
                skinkeys = download(skin.mIcon, skin.mIcon, skinkeys);
            }

        }
        MLOG.i(TAG, "load skinkeys " + skinkeys);
        MLOG.i(TAG, "load skinShotkeys " + skinShotkeys);
    }

    /**
     * Loads the image from the skins directory or the network as a .jpg. On failure the id is
     * appended once, since the "'id'" check stops duplicates in the list.
     */
    private String download(String url, String id, String errorKeys) {
        BitmapToolkit bt = new BitmapToolkit(Const.DIR_SKINS, url, "", ".jpg");
        Bitmap bmp = bt.loadBitmapNetOrLocal();
        if (bmp == null) {
            MLOG.e(TAG, "load skin " + id + " " + url);
            if (!errorKeys.contains("'" + id + "'")) {
                errorKeys += id + "'";
            }
        } else {
            MLOG.i(TAG, "load skin " + id + " " + url);
            // The loaded bitmap is not used here, so it is recycled at once.
            bmp.recycle();
        }
        return errorKeys;
    }

    public Person getPersonAt(int index) {
        Person person;
        // Works on the filtered list. The index is clamped to the range 0 to size-1, so with 5
        // persons an index of 9 gives index 4. An empty list gives null.
        Vector<Person> ps = getPersonsByFilter();
        int size = ps.size();
        if (size == 0) {
            person = null;
        } else {
            if (index >= size) {
                index = size - 1;
            }
            if (index < 0) {
                index = 0;
            }
            person = ps.get(index);
        }
        return person;
    }

    /**
     * 获取免费英雄
     */
    private void addFreeHeros(Vector<Person> personsTirex, String freeKeys) {
        try {
            // freeKeys is a JSON array of keys. Each key is converted by Person.get178key and then
            // looked up, and unknown keys are skipped. If the JSON is malformed, the error is
            // logged and persons added before it stay.
            JSONArray jArray = new JSONArray(freeKeys);
            int n = jArray.length();
            for (int i = 0; i < n; i++) {
                String heroKey = jArray.getString(i);
                heroKey = Person.get178key(heroKey);
                Person p = getPersonByKey(heroKey);
                if (p != null) {
                    personsTirex.add(p);
                }
            }
        } catch (Exception e) {
            MLOG.e(TAG, e.toString());
        }
    }

    // //////////////////////Item 类/////////////////////////////

    public Vector<Item> getMonsters() {
        // The list is cached before parsing, so a failed parse leaves a partial list that is never
        // parsed again.
        if (mMonsters == null) {
            mMonsters = new Vector<Item>();
            try {
                String championsStr = Utils.getStringFromAssertUTF(
                        mContext, "monsters.json");
                JSONArray jsonAll = new JSONArray(championsStr);
                int n = jsonAll.length();
                for (int i = 0; i < n; i++) {
                    JSONObject jsonItem = jsonAll.optJSONObject(i);
                    if (jsonItem != null) {
                        Item item = new Item(jsonItem, mContext);
                        mMonsters.add(item);
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "decode items" + e.toString());
            }
            Collections.sort(mMonsters, ItemComparator.getInstance(mContext));
        }
        return mMonsters;
    }

    public Vector<Item> getItems(String filter) {
        Vector<Item> result = new Vector<Item>();
        Vector<Item> items = (Vector<Item>) (Vector) mItemMgr.getAll();
        for (Item item : items) {
            // Items with one of these extra types, or with no tag, are excluded whatever the
            // filter is.
            if (item.isExType("3v3")) {
                continue;
            }
            if (item.isExType("统治")) {
                continue;
            }
            if (!item.hasTag()) {
                continue;
            }
            if (item.isExType("大乱斗")) {
                continue;
            }
            if (item.isExType("无法购买")) {
                continue;
            }
            // Log and match data are refreshed on every item each call, before isMatch decides
            // against the filter. getItems() passes a null filter.
            item.getLogNow(mContext);
            item.inflateMatch();
            if (item.isMatch(filter)) {
                result.add(item);
            }
        }
        return result;
    }

    public Vector<Item> getItems() {
        return getItems(null);
    }

    public Vector<Item> getItemsToGame() {

        getItems();
        Vector<Item> result = new Vector<Item>();
        for (Item item : getItems()) {
            // Drops items from the getItems() list by tag text, by name and by type 3. The tags
            // are compared through their toString text.
            if (item.tags.toString().contains("bilgewater")) {
                continue;
            }
            if (item.name.contains("已删除")) {
                continue;
            }
            if (item.name.contains("骨齿项链")) {
                continue;
            }
            if (item.tags.toString().contains("3v3")) {
                continue;
            }
            if (item.tags.toString().contains("rein")) {
                continue;
            }
            if (item.isType(3)) {
                continue;
            }
            result.add(item);
        }
        return result;
    }

    /**
     * 计算物品属性性价比并保存
     */
    public void getItemsBaseValue() {
        // 分析逻辑:读取基本属性(获取单属性价格)，其它属性对照基本属性(价格)
        // (1)根据基本属性排序分组获取单属性基本价格（相同组获取最小价格）
        // (2)根据基本属性获取第二个基本属性的性价比
        ArrayList<ItemsGroupDetailActivity.ItemValue> result = new ArrayList<ItemsGroupDetailActivity.ItemValue>();
        getItems();
        Vector<Item> mItems = (Vector<Item>) (Vector) mItemMgr.getAll();
        for (Item item : mItems) {
            float price = Item.getTotalPrice(mContext, item);
            String itemName = item.getName();

            // 普通属性
            ArrayList<ItemsGroupDetailActivity.ItemValue> values = ItemsGroupDetailActivity.ItemValue.parseContent(item.id,
                    item.descriptionOrigin);
            if (values.size() == 1) {
                if (item.getName().contains("已删除")) {
                    continue;
                }
                if (item.isType(3)) {
                    continue;
                }
                ItemsGroupDetailActivity.ItemValue itembase = values.get(0);
                itembase.itemName = itemName;
                // Float division, so a stat value of 0 gives infinity rather than an exception.
                // For example, a price of 400 with a value of 10 gives 40 gold per point.
                float gold = price / itembase.value;
                String key = itembase.getOriginkeyWitchPercent();
                String log = (key + price + "gold=" + gold);
                MLOG.i(TAG, itemName + " " + log);

                boolean isExist = false;
                // result holds at most one entry per key. An existing entry with a smaller stat
                // value is kept and the new one is skipped. Otherwise the existing one is removed
                // and the new one added, so 10 beats 20 but 5 replaces 10.
                for (int i = result.size() - 1; i >= 0; i--) {
                    if (result.get(i).getOriginkeyWitchPercent()
                            .equals(key)) {
                        if (result.get(i).value < itembase.value) {
                            isExist = true;
                        } else {
                            result.remove(i);
                            isExist = false;
                        }
                    }
                }
                if (!isExist) {
                    itembase.glodPerValue = price / itembase.value;
                    result.add(itembase);
                }
            }
        }
        ArrayList<ItemsGroupDetailActivity.ItemValue> result2 = new ArrayList<ItemsGroupDetailActivity.ItemValue>();
        for (Item item : mItems) {
            ArrayList<ItemsGroupDetailActivity.ItemValue> values = ItemsGroupDetailActivity.ItemValue.parseContent(item.id,
                    item.descriptionOrigin);
            float price = Item.getTotalPrice(mContext, item);
            String itemName = item.getName();

            if (values.size() == 2) {
                if (item.getName().contains("已删除")) {
                    continue;
                }
                if (item.isType(3)) {
                    continue;
                }
                // 判断是否存在
                ItemsGroupDetailActivity.ItemValue itemNoBase = null;
                // Each stat whose key has a base price has its base cost taken off the item price.
                // A stat with no base becomes itemNoBase, and if both are unknown, the last one is
                // used.
                for (ItemsGroupDetailActivity.ItemValue itembase : values) {
                    itembase.itemName = itemName;
                    String key = itembase.getOriginkeyWitchPercent();
                    boolean isExist = false;
                    for (int i = result.size() - 1; i >= 0; i--) {
                        if (result.get(i).getOriginkeyWitchPercent().equals(key)) {
                            isExist = true;
                            price -= result.get(i).glodPerValue * itembase.value;
                            MLOG.i(TAG, "exist" + itemName + key + price);
                        }
                    }
                    if (!isExist) {
                        itemNoBase = itembase;
                    }
                }
                // 如果存在未知属性则进行对比
                if (itemNoBase != null) {
                    String key = itemNoBase.getOriginkeyWitchPercent();
                    boolean isExist = false;
                    for (int i = result2.size() - 1; i >= 0; i--) {
                        if (result2.get(i).getOriginkeyWitchPercent().equals(key)) {
                            // The new entry is skipped only if an entry with the same key has both
                            // a value and a gold cost no higher than the new one. Older entries
                            // are never removed, so result2 can hold several entries per key.
                            if (result2.get(i).value <= itemNoBase.value
                                    && result2.get(i).glodPerValue <= price
                                    / itemNoBase.value) {
                                isExist = true;
                            }
                        }
                    }

                    if (!isExist) {
                        itemNoBase.glodPerValue = price / itemNoBase.value;
                        result2.add(itemNoBase);
                    }
                }
            }
        }

        // 测试结果

        JSONArray jarray = new JSONArray();
        try {
        // Each record holds the stat key, the gold per point, the item id and the item name.
        // Base-price entries are written first, then second-pass entries.
        for (ItemsGroupDetailActivity.ItemValue i : result) {
            MLOG.i(TAG, "reslut=" + i.itemName
                    + " " + i.getOriginkeyWitchPercent() + i.value + " gold="
                    + i.glodPerValue);
            JSONObject jobj = new JSONObject();
            jobj.put("prop", i.getOriginkeyWitchPercent());
            jobj.put("gold", i.glodPerValue);
            jobj.put("itemid", i.id);
            jobj.put("itemname", i.itemName);
            jarray.put(jobj);
        }

        for (ItemsGroupDetailActivity.ItemValue i : result2) {
            MLOG.i(TAG, "reslut2=" + i.itemName
                    + " " + i.getOriginkeyWitchPercent() + i.value + " gold="
                    + i.glodPerValue);
            JSONObject jobj = new JSONObject();
            jobj.put("prop", i.getOriginkeyWitchPercent());
            jobj.put("gold", i.glodPerValue);
            jobj.put("itemid", i.id);
            jobj.put("itemname", i.itemName);
            jarray.put(jobj);
        }
            // Results of both passes are written together into one JSON file. Any failure while
            // building or saving it is logged.
            BitmapToolkit bt = new BitmapToolkit(BitmapToolkit.DIR_DEFAULT, "item.gold.json");
            bt.saveByte(jarray.toString().getBytes());
        } catch (Exception e) {
            MLOG.e(TAG, "save item values " + e.toString());
        }
    }

    /**
     * 召唤师技能
     */
    public Vector<Gift> getSpells() {
        // Built once from summon_skills.json and then returned from the cache. Errors are
        // swallowed, so a failed parse leaves a partial list cached.
        if (mSpells != null) {
            return mSpells;
        }
        mSpells = new Vector<Gift>();
        try {
            // Get Item data
            String championsStr = Utils.getStringFromAssertUTF(mContext,
                    "summon_skills.json");
            JSONArray jsonArray = new JSONArray(championsStr);
            int n = jsonArray.length();
            for (int i = 0; i < n; i++) {
                JSONObject jsonItem = jsonArray.optJSONObject(i);
                if (jsonItem == null) {
                    continue;
                }
                Gift item = new Gift();
                String url = jsonItem.optString("icon");
                item.name = jsonItem.optString("name");
                // exif combines the required level and the cooldown in seconds. When tips exist,
                // they are appended to the description under a colored heading.
                item.exif = "所需等级Lv:" + jsonItem.optString("level") + " 冷却时间:"
                        + jsonItem.optString("cooldown") + "s";
                item.type = 3;
                item.bmp = Utils.loadBitmap(url, ".spell",
                        "img", mContext);
                item.des = StyleUtil.formatNumber(jsonItem.optString("des"));
                if (jsonItem.optString("tips").length() > 0) {
                    item.des += StyleUtil.getColorFont("<br>使用提示:<br>", false)
                            + StyleUtil.formatNumber(jsonItem.optString("tips"));
                }
                mSpells.add(item);
            }
        } catch (Exception e) {
        }
        return mSpells;
    }

    public Item getItem(int id) {
        // Remaps the id through ERROR_ITEM first. An id the manager doesn't hold still returns a
        // new Item(id) rather than null.
        if (ERROR_ITEM.containsKey(id)) {
            id = ERROR_ITEM.get(Integer.valueOf(id));
        }
        String key = String.valueOf(id);
        return mItemMgr.hasItem(key) ? (Item) mItemMgr.getByKeyInMap(key)
                : new Item(id);
    }

    /**
     * @return 加载天赋数据
     */
    public HashMap<String, Gift> getGifts() {
        if (mGifts != null) {
            return mGifts;
        }
        // Built once from gift_simulate.json. index keeps the array position, and each talent's
        // icon is loaded while parsing.
        mGifts = new HashMap<String, Gift>();
        String giftsStr = Utils.getStringFromAssertUTF(mContext, "gift_simulate.json");
        try {
            JSONArray jsonAll = new JSONArray(giftsStr);
            int n = jsonAll.length();
            for (int i = 0; i < n; i++) {
                JSONObject jsonItem = jsonAll.optJSONObject(i);
                Gift gift = new Gift(jsonItem);
                gift.index = i;
                mGifts.put(gift.id, gift);
                //加载图标
                gift.getIcon(mContext);
            }
        } catch (Exception e) {
            MLOG.i(TAG, e.toString());
        }
        return mGifts;
    }

    public Vector<Ability> getAbilitys() {
        return (Vector<Ability>) (Vector) mAbilityMgr.getAll();
    }

    /**
     * @return 获取某一类天赋
     */
    public Vector<Gift> getGifts(int type) {
        // Builds a fixed 6x4 grid of 24 entries with keys made of prefix, row and column. For
        // example, TYPE_DEFEND with row 2 and column 3 gives "d23". An unknown type leaves the
        // prefix empty, giving keys "11" to "64".
        getGifts();
        String pre = "";
        switch (type) {
            case Gift.TYPE_ATTACK:
                pre = "o";
                break;
            case Gift.TYPE_USUAL:
                pre = "u";
                break;
            case Gift.TYPE_DEFEND:
                pre = "d";
                break;

            default:
                break;
        }
        String key;
        Vector<Gift> result = new Vector<Gift>();
        for (int i = 1; i <= 6; i++) {
            for (int j = 1; j <= 4; j++) {
                key = pre + i + j;
                Gift item = mGifts.get(key);
                // A missing key gets a placeholder showing ic_null. A found talent is the shared
                // cached object, and its id and type are overwritten in place.
                if (item == null) {
                    item = new Gift();
                    Drawable d = mContext.getResources().getDrawable(
                            R.drawable.ic_null);
                    item.bmp = ((BitmapDrawable) d).getBitmap();
                    item.type = type;
                } else {
                    item.id = key;
                    item.type = type;
                }
                result.add(item);
            }
        }
        return result;
    }

    public Gift getGift(String id) {
        return !mGifts.containsKey(id) ? null : mGifts.get(id);
    }

    // -----------------------------------Rune-----------------
    public Vector<Rune> getRunes(int type) {
        // Sets the rune manager's filter as a side effect, and it stays in place for later
        // filtered reads. type must be a valid index into Rune.runes.
        mRunesMgr.setFilter(Rune.runes[type]);
        return (Vector<Rune>) (Vector) mRunesMgr.getAllByFilter();
    }

    public Rune getRunes(String key) {
        return (Rune) mRunesMgr.getByName(key);
    }

    public Vector<Rune> getRunes() {
        return (Vector<Rune>) (Vector) mRunesMgr.getAll();
    }

    public Vector<DocViewActivity.DocInfo> getDocs(int index) {
        String[] head = null;
        String filename = "";
        // Index 0 to 2 picks a document asset. Any other index passes an empty file name on, and
        // head is always null.
        switch (index) {
            case 0:
                filename = "doc/doc_strategy.json";
                break;
            case 1:
                filename = "doc/doc_novel.json";
                break;
            case 2:
                filename = "doc/doc_logs.json";
                break;
            default:
                break;
        }
        return DocViewActivity.getDocs(mContext, filename, "doc/", head);
    }

    /**
     * @return 获取省电模式
     */
    public String getCurrentTireType() {
        // A missing setting reads as "". The values written below are "singletire" and "tire".
        String str = ConfigHelper.GetInstance(mContext).loadKey("tire");
        if (str == null) {
            str = "";
        }
        return str;
    }

    public String getHeroDisplayType() {
        String str = ConfigHelper.GetInstance(mContext).loadKey("heromode");
        if (str == null) {
            str = "";
        }
        return str;
    }

    public void setHeroDisplayHigh() {
        // The value is saved and committed, and the log line then reads back the stored value.
        ConfigHelper.GetInstance(mContext).saveKey("heromode", "high");
        ConfigHelper.GetInstance(mContext).commit();
        MLOG.i(TAG, "setHeroDisplayHigh" + getHeroDisplayType());
    }

    public void setHeroDisplayLow() {

        ConfigHelper.GetInstance(mContext).saveKey("heromode", "low");
        ConfigHelper.GetInstance(mContext).commit();
        MLOG.i(TAG, "setHeroDisplayLow" + getHeroDisplayType());
    }

    public void setSingleTireType() {
        ConfigHelper.GetInstance(mContext).saveKey("tire", "singletire");
        ConfigHelper.GetInstance(mContext).commit();
    }

    public void setTeamTireType() {
        ConfigHelper.GetInstance(mContext).saveKey("tire", "tire");
        ConfigHelper.GetInstance(mContext).commit();
    }

    //-----------------------友盟参数=----------------------------------
    public JSONObject getUMConfigures() {
        JSONObject result = null;
        try {
            // Parses the "configs" parameter, which defaults to "". Empty or invalid JSON throws
            // inside new JSONObject, and the method then returns null.
            result = new JSONObject(UMengUtil.loadUmConfigure(mContext,
                    "configs", ""));
        } catch (Exception ignored) {

        }
        return result;
    }
}
