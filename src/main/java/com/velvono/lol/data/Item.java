/*
 * Item models one purchasable entry, built either as a placeholder from a bare id or from a JSON
 * object that carries its name, prices, tags, recipe children and parents. Tags drive the category
 * checks (isType, and isExType through the Chinese-label map) and the notes appended to plaintext.
 * Descriptions and the office text are formatted on first request and then cached in fields.
 * getTotalPrice sums recipe prices recursively through LOLParse lookups, while getPropPrice values
 * stats against a gold table loaded once from the item.gold.json asset into static state shared
 * with getBaseItems. The static helpers fill ViewGroups with icon views, reusing existing children
 * and hiding extras, and wire their clicks to detail screens.
 */
package com.velvono.lol.data;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvono.abs.AbsPerson;
import com.velvono.abs.data.AbsItemInfo;
import com.velvono.common.ui.CommentPreView;
import com.velvono.common.utils.ConfigHelper;
import com.velvono.common.utils.StyleUtil;
import com.velvono.common.utils.Utils;
import com.velvono.common.wallpapers.CustomDialogActivity;
import com.velvono.common.wallpapers.UMCommentListActivity;
import com.velvono.common.wallpapers.VideoPlayerActivity;
import com.velvono.lol.ItemDetailActivity;
import com.velvono.lol.ItemsGroupDetailActivity;
import com.velvono.lol.PersonDetailActivity;
import com.velvono.lol.R;
import com.velvono.officeparser.OfficeParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Item extends AbsItemInfo {

    /**
     * Builds a placeholder for the given id. tags, children and parents start as empty vectors so
     * the loops over them run without null checks. description is set to an empty string rather
     * than null, so getDescription returns it as is and never builds text from descriptionOrigin
     * for such an item.
     */
    public Item(int inID) {
        this.id = inID;
        mKey = "" + inID;
        this.tags = new Vector<String>();
        this.children = new Vector<Integer>();
        this.parents = new Vector<Integer>();
        this.name = "错误物品" + id;
        this.description = "";
        this.descriptionOrigin = "";
        this.exif = "";
    }

    /**
     * These values index mItemLable and are the codes isType switches on. TYPE_S6 is tested
     * against the "s7" tag.
     */
    public static final int TYPE_ALL = 0;
    public static final int TYPE_CHANGE = 1;
    public static final int TYPE_S6 = 2;
    public static final int TYPE_CONSUMABLE = 3;
    public static final int TYPE_DEFENCE = 4;
    public static final int TYPE_MANA = 5;
    public static final int TYPE_ATTACK = 6;
    public static final int TYPE_MOVEMENT = 7;
    public static final int TYPE_GOLDER = 8;//金币收入
    public static final int TYPE_TRINKET = 9;

    /**
     * Holds 11 labels, one more than the TYPE_* range 0..9. inflateMatch only reads indices 1
     * through 9, so the first and the last label are never added as match keys.
     */
    public static String[] mItemLable = {"全\n部", "改\n动", "S\n7", "消\n耗", "防\n御", "法\n术", "攻\n击", "移\n动", "金\n币", "打\n野", "更\n多"};

    // 中文属性名 -> tag
    public static HashMap<String, String> itemsMap = new HashMap<String, String>();

    static {
        itemsMap.put("攻击特效", "onhit");
        itemsMap.put("减速", "slow");
        itemsMap.put("消耗品", "consumable");
        itemsMap.put("护甲值", "armor");
        itemsMap.put("生命回复", "healthregen");
        itemsMap.put("生命值", "health");
        itemsMap.put("法术抗性", "spellblock");
        itemsMap.put("魔法值", "mana");
        itemsMap.put("法术伤害", "spelldamage");
        itemsMap.put("魔法回复", "manaregen");
        itemsMap.put("物理攻击", "damage");
        itemsMap.put("攻击速度", "attackspeed");
        itemsMap.put("暴击", "criticalstrike");
        itemsMap.put("生命偷取", "lifesteal");
        itemsMap.put("移动速度", "movement");
        itemsMap.put("冷却缩减", "cooldownreduction");
        itemsMap.put("光环", "aura");
        itemsMap.put("主动效果", "active");
        itemsMap.put("统治", "rein");
        itemsMap.put("3v3", "3v3");
        itemsMap.put("大乱斗", "dld");//大乱斗可用
        itemsMap.put("无法购买", "nopurchasable");
        itemsMap.put("法术吸血", "spellvamp");
        itemsMap.put("金币", "goldper");//收入型装备
        itemsMap.put("S4新物品", "s4");//S4的新物品
        itemsMap.put("抗性穿透/削减", "xuejian");//抗性削减
        itemsMap.put("已删除的物品", "remove");
        itemsMap.put("已删除的物品", "remove");
    }

    public boolean consumed;

    /**
     * price is this item's own cost, without its recipe. getTotalPrice adds the children's totals
     * on top of it. priceSell comes from the JSON key "price_sell".
     */
    public int price = 0;
    public int priceSell = 0;

    public int getSellPrice() {
        return priceSell;
    }

    public int id = 0;

    public String name;

    public Vector<String> tags;

    public String plaintext;

    public Vector<Integer> children;

    public Vector<Integer> parents;

    public String monsterValue;

    public String background = "";

    public String log = null;
    public String logHint = null;

    /**
     * Loads the change log once per item. A non-null result is kept and never fetched again. If
     * the text passes Utils.exist, the hint from getHint(log, false) is stored in logHint, and the
     * text from getHint(log, true) is stripped out of log. A null result leaves log null, so the
     * next call tries again.
     */
    public String getLogNow(Context ctx) {
        if (log == null) {
            log = LOLParse.getLogNow(ctx, name);
            if (Utils.exist(log)) {
                logHint = OfficeParser.getHint(log, false);
                log = log.replace(OfficeParser.getHint(log, true), "");
            }
        }
        return log;
    }

    /**
     * Only reflects a log that getLogNow has already loaded. Before that call it returns false,
     * which also makes isType(TYPE_CHANGE) false.
     */
    public boolean hasLog() {
        return log != null && log.length() > 0;
    }

    /**
     * -1 means not yet computed. getTotalPrice fills both fields on its first pass and returns the
     * cached totalPrice afterwards.
     */
    public int totalPrice = -1;
    public int comparePrice = -1;

    public String descriptionOrigin;
    public String desOfficeOrigin;
    public String exif;

    /**
     * Null until getDescription builds and caches it. The JSON constructor leaves it null; the id
     * constructor sets it to an empty string.
     */
    private String description;

    public String desOffice;

    /**
     * Filled together with mGold by getGoldMap, one entry per JSON element in asset order. It is
     * shared by every Item.
     */
    private static ArrayList<Integer> mBaseIds;
    public float propPrice;
    public String propTxt;

    /**
     * Parses stat values out of descriptionOrigin and prices each one by the per-unit gold for its
     * key. For example, a value of 20 with a unit gold of 35 adds 700 to propPrice and appends
     * "+20<key>价值700<br>" to propTxt. Both fields are reset first, so repeated calls do not
     * accumulate. Keys missing from the gold map, or with gold of 0 or less, are skipped.
     */
    public void getPropPrice(Context ctx) {
        ArrayList<ItemsGroupDetailActivity.ItemValue> itemValues
                = ItemsGroupDetailActivity.ItemValue.parseContent(0, descriptionOrigin);

        HashMap<String, Float> goldmap = Item.getGoldMap(ctx);

        propPrice = 0;
        propTxt = "";
        for (ItemsGroupDetailActivity.ItemValue iv : itemValues) {
            Float gold = goldmap.get(iv.getOriginkeyWitchPercent());
            if (gold != null && gold > 0) {
                gold = iv.value * gold;
                // The value is truncated to int for display only; propPrice receives the full
                // float product.
                propTxt += "+" + (int) iv.value + iv.getOriginkeyWitchPercent() + "价值" + gold.intValue() + "<br>";
                propPrice += gold;
            }
        }
    }

    /**
     * Loads the gold table once into the static mGold and, in the same pass, appends each
     * element's itemid to mBaseIds. A later duplicate "prop" overwrites the earlier gold value,
     * but its id is still appended. Any exception is swallowed. Because mGold is already non-null
     * by then, a failed or partial load is never retried.
     */
    public static HashMap<String, Float> getGoldMap(Context ctx) {
        if (mGold == null) {
            mGold = new HashMap<String, Float>();
            mBaseIds = new ArrayList<Integer>();
            try {
                JSONArray jarray = new JSONArray(Utils.getStringFromAssertUTF(ctx, "item.gold.json"));
                int n = jarray.length();
                for (int i = 0; i < n; i++) {
                    JSONObject jobj = jarray.getJSONObject(i);
                    mGold.put(jobj.optString("prop"), (float) jobj.optDouble("gold"));
                    mBaseIds.add(jobj.optInt("itemid"));
                }
            } catch (Exception e) {

            }
        }
        return mGold;
    }

    /**
     * Triggers the shared load when needed and returns the static list itself, so every caller
     * sees the same instance.
     */
    public static ArrayList<Integer> getBaseItems(Context ctx) {
        if(mBaseIds==null){
            Item.getGoldMap(ctx);
        }
        return mBaseIds;
    }

    /**
     * Reads every field with opt* getters, so missing keys become "", 0 or false instead of
     * throwing. The icon is resolved from the id's decimal text. When the JSON has no "tags"
     * array, tags stays null; isType allows for that.
     */
    public Item(JSONObject jsonObj, Context ctx) throws JSONException {
        this.name = jsonObj.optString("name");
        this.mName = this.name;
        bNew = jsonObj.optBoolean("new");
        this.monsterValue = jsonObj.optString("value");
        this.price = jsonObj.optInt("price");
        this.priceSell = jsonObj.optInt("price_sell");
        this.plaintext = "";
        this.background = jsonObj.optString("bg", "");


        if (plaintext == null) {
            plaintext = "";
        } else {
            plaintext = plaintext.replace("null", "");
        }


        this.id = jsonObj.optInt("id");
        this.mKey = "" + id;
        mIcon = OfficeParser.getItemIcon("" + id);


        descriptionOrigin = jsonObj.optString("description");
        desOfficeOrigin = jsonObj.optString("desoffice");
        exif = jsonObj.optString("exif");
        consumed = jsonObj.optBoolean("consumed");

        // Each recognized tag appends a fixed note to plaintext. The "<br>" separator is added
        // only when the text is already non-empty, so tags goldper and 3v3 give "note1<br>note2".
        JSONArray jArray = jsonObj.optJSONArray("tags");
        if (jArray != null) {
            this.tags = new Vector<String>();
            int n = jArray.length();
            for (int i = 0; i < n; i++) {
                this.tags.add(jArray.optString(i));
            }

            if (this.tags.contains("goldper")) {
                this.plaintext += (plaintext.length() > 0 ? "<br>" : "") + "只能持有1个金币收入型装备";
            }

            if (this.tags.contains("3v3")) {
                this.plaintext += (plaintext.length() > 0 ? "<br>" : "") + "在扭曲丛林可用";
            }

            if (this.tags.contains("dld")) {
                this.plaintext += (plaintext.length() > 0 ? "<br>" : "") + "在极地大乱斗可用";
            }

            if (this.tags.contains("rein")) {
                this.plaintext += (plaintext.length() > 0 ? "<br>" : "") + "在统治战场可用";
            }

            if (this.tags.contains("trinket")) {
                this.plaintext += (plaintext.length() > 0 ? "<br>" : "") + "只能持有1个饰品.";
            }

            // A description that mentions 穿透 or 削减 gets the "xuejian" tag, which itemsMap maps
            // from the label 抗性穿透/削减, so isExType will find it. This only happens when a tags
            // array is present.
            if (descriptionOrigin.contains("穿透") | descriptionOrigin.contains("削减")) {
                this.tags.add("xuejian");
            }

        }
        JSONArray jArray1 = jsonObj.optJSONArray("children");
        // children and parents are always non-null after construction, even when their JSON arrays
        // are missing; in that case they are empty.
        children = new Vector<Integer>();
        if (jArray1 != null) {
            int n = jArray1.length();
            for (int i = 0; i < n; i++) {
                children.add(jArray1.optInt(i));
            }
        }
        jArray1 = jsonObj.optJSONArray("parents");
        parents = new Vector<>();
        if (jArray1 != null) {
            int n = jArray1.length();
            for (int i = 0; i < n; i++) {
                parents.add(jArray1.optInt(i));
            }
        }
    }


    public boolean hasTag() {
        return tags.size() > 0;
    }

    /**
     * 是否含有该中文类型对应的tag
     */
    public boolean isExType(String type) {
        boolean result = false;
        String enType = itemsMap.get(type);
        for (String tag : tags) {
            if (tag.equals(enType)) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Resolves each child id through the LOLParse singleton and drops ids that resolve to null, so
     * the result can be shorter than children.
     */
    public Vector<Item> getChildren(Context context) {
        Vector<Item> items = new Vector<Item>();
        for (int id : children) {
            Item item = LOLParse.getInstance(context).getItem(id);
            if (item != null) {
                items.add(item);
            }
        }
        return items;
    }

    public Vector<Item> getParents(Context context) {
        Vector<Item> items = new Vector<Item>();
        for (int id : parents) {
            Item item = LOLParse.getInstance(context).getItem(id);
            if (item != null) {
                items.add(item);
            }
        }
        return items;
    }


    /**
     * When ConfigHelper.isDebug() is true, the name field is overwritten with the id for good, so
     * getSearchName and getShowName will also see the id afterwards.
     */
    public String getName() {
        if (ConfigHelper.isDebug()) {
            name = String.valueOf(id);
        }
        return name;
    }

    /**
     * Cuts the name at the first full-width "（" when it is not at index 0; "甲（乙）" becomes "甲".
     * When the parenthesis is absent or leads the name, the whole name is returned.
     */
    public String getSearchName() {
        String reuslt = name;
        int index = name.indexOf("（");
        if (index > 0) {
            reuslt = name.substring(0, index);
        }
        return reuslt;
    }

    /**
     * 获得总价格
     *
     * @param context
     * @return
     */
    public static int getTotalPrice(Context context, Item info) {
        int price = 0;
        if (info == null) {
            price = 0;
        } else if (info.totalPrice >= 0) {
            price = info.totalPrice;
        } else {
            price = info.price;
            int n = info.children.size();
            for (int i = 0; i < n; i++) {
                Item item = LOLParse.getInstance(context).getItem(info.children.get(i));
                price += getTotalPrice(context, item);
            }
            info.comparePrice = price;
            info.totalPrice = price;
            //比较费劲的转分类方法
            if (info.name.contains("海克斯核心") || info.name.contains("强化")) {
                info.comparePrice = 6;
            }
            if (info.name.contains("图腾(")) {
                info.comparePrice = 5;
            }
            if (info.name.contains("透镜(")) {
                info.comparePrice = 4;
            }
            if (info.name.contains("宝珠(")) {
                info.comparePrice = 3;
            }
            if (info.name.contains("骨龟项链")) {
                info.comparePrice = 2;
            }
            if (info.name.contains("头颅")) {
                info.comparePrice = 1;
            }
        }
        return price;
    }

    /**
     * 返回结果为一个 key : value 带颜色的
     *
     * @param key
     * @param totalPrice
     * @return
     */
    public String getDisplayText(String key, String totalPrice) {
        String pre = "<font color=\"#1f688a\">";
        String end = "</font>";
        StringBuffer strResult = new StringBuffer("");
        strResult.append(pre).append(key).append(":").append(end).append(totalPrice);
        return strResult.toString();
    }

    /**
     * Built once and cached. Line breaks are inserted after a period that is followed by +, 唯, 主,
     * 被 or 附魔, and after every colon; then every "@" is removed. The exif block is appended after
     * these replacements, so its own text and heading colon are not split. Last, the numbers are
     * formatted and plaintext, if any, is prepended in colour with two breaks.
     */
    public String getDescription() {

        if (this.description == null) {
            description = descriptionOrigin.replace(".+", ".<br>+")
                    .replace(".唯", ".<br>唯")
                    .replace(".主", ".<br>主")
                    .replace(".被", ".<br>被")
                    .replace(":", ":<br>")
                    .replace(".附魔", ".<br>附魔");
            description = description.replace("@", "");
            if (exif != null && exif.length() > 0) {
                description += "<br><br>[blue]补充说明:[end]<br>" + exif;
            }
            description = StyleUtil.formatNumber(description);
            description = StyleUtil.getColorChengFont(plaintext + (plaintext.length() > 0 ? "<br><br>" : ""), true) + description;
        }

        return description;
    }

    /**
     * Same assembly as getDescription but without the sentence line-break replacements. The cache
     * lives in the public desOffice field, so setting that field to null forces a rebuild on the
     * next call.
     */
    public String getDescriptionOffice() {

        if (this.desOffice == null) {
            desOffice = desOfficeOrigin;
            if (exif != null && exif.length() > 0) {
                desOffice += "<br><br>[blue]补充说明:[end]<br>" + exif;
            }
            desOffice = StyleUtil.formatNumber(desOffice);

            if (plaintext != null) {
                desOffice = StyleUtil.getColorChengFont(plaintext + (plaintext.length() > 0 ? "<br><br>" : ""), true) + desOffice;
            }
        }

        return desOffice;
    }

    /**
     * Null until the first getGoldMap call; after that it holds whatever that call managed to
     * load.
     */
    private static HashMap<String, Float> mGold;

    /**
     * 为非空内容加上基础属性价值的标题
     *
     * @param des
     * @return
     */
    public String getGold(String des) {
        if (des != null && des.length() > 0) {
            return StyleUtil
                    .formatNumber("[blue]基础属性价值: 点击查看基础物品[end]<br>" + des);
        }
        return des;
    }

    /**
     * 设置匹配关键词
     */
    public void inflateMatch() {
        for (int i = 1; i <= TYPE_TRINKET; i++) {
            if (isType(i)) {
                addMatchKey(mItemLable[i]);
            }
        }
    }

    /**
     * 是否属于该类型
     */
    public boolean isType(int type) {
        boolean b = false;
        if (tags == null || !tags.contains("remove")) {
            if (type == TYPE_ALL) {
                b = true;
            } else if (type == TYPE_S6) {
                b = tags != null && tags.contains("s7");
            }
            else {
                if (type == TYPE_CHANGE) {
                    b = hasLog();
                } else if (tags != null)
                    for (String tag : tags) {
                        switch (type) {
                            case TYPE_ATTACK:
                                if (tag.equals("damage") || tag.equals("attackspeed") || tag.equals("criticalstrike")
                                        || tag.equals("lifesteal")) {
                                    b = true;
                                }
                                break;
                            case TYPE_DEFENCE:
                                if (tag.equals("armor") || tag.equals("healthregen") || tag.equals("health")
                                        || tag.equals("spellblock")) {
                                    b = true;
                                }
                                break;
                            case TYPE_MANA:
                                if (tag.equals("mana") || tag.equals("spelldamage") || tag.equals("manaregen")) {
                                    b = true;
                                }
                                break;
                            case TYPE_CONSUMABLE:
                                if (tag.equals("consumable")) {
                                    b = true;
                                }
                                break;
                            case TYPE_MOVEMENT:
                                if (tag.equals("movement")) {
                                    b = true;
                                }
                                break;
                            case TYPE_GOLDER:
                                if (tag.equals("goldper")) {
                                    b = true;
                                }
                                break;
                            case TYPE_TRINKET:
                                if (tag.equals("jungle")) {//狩猎装备
                                    b = true;
                                }
                                break;
                            default:
                                break;
                        }
                        if (b) {
                            break;
                        }
                    }
            }
        }
        return b;
    }



    /**
     * Pixel size of R.dimen.item_mini, computed on the first call from whichever activity is
     * passed and then shared by all callers. -1 means not yet read.
     */
    public static int ItemRect=-1;

    public static int getItemRect(Activity activity) {
        if(ItemRect==-1){
            ItemRect=(int)activity.getResources().getDimension(R.dimen.item_mini);
        }
        return ItemRect;
    }


    /**
     * 添加物品
     */
    public static void addItems(LinearLayout vg, Vector<Integer> itemsID, Vector<String> des, Activity activity,String pre) {
        if (itemsID != null) {
            vg.setOrientation(LinearLayout.VERTICAL);
            Vector<Item> items = new Vector<Item>();
            for (int id : itemsID) {
                items.add(LOLParse.getInstance(activity).getItem(id));
            }
            while (vg.getChildCount() < items.size()) {
                TextView image = new TextView(activity);
                vg.addView(image);
            }
            final int rect = getItemRect(activity);
            int n = vg.getChildCount();
            for (int i = 0; i < n; i++) {
                TextView itemView = (TextView) vg.getChildAt(i);
                String itemdes = "";
                if (i < des.size()) {
                    itemdes = des.get(i);
                }
                if (i == 0) {
                    itemdes = pre + itemdes;
                }

                if (i < items.size()) {
                    Item item = items.get(i);
                    if (item != null) {
                        Drawable drawable = new BitmapDrawable(item.getAvatar(activity));
                        drawable.setBounds(0, 0, rect, rect);
                        itemView.setCompoundDrawables(drawable, null, null, null);
                        itemView.setCompoundDrawablePadding(10);
                        itemView.setVisibility(android.view.View.VISIBLE);
                        itemView.setTag(item.id);
                        itemView.setText(Html.fromHtml("" + itemdes));
                        itemView.setTextColor(activity.getResources().getColor(R.color.txt_nav_normal));

                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.FILL_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                        lp.setMargins(0,2,0,2);//测试间距

                        itemView.setLayoutParams(lp);
                        itemView.setOnClickListener(new android.view.View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // The id comes from the view tag rather than a captured variable,
                                // so a reused row opens whichever item was bound to it last.
                                int id = (Integer) v.getTag();
                                Intent i = new Intent(activity, ItemDetailActivity.class);
                                i.putExtra("id", id);
                                i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                activity.startActivity(i);
                            }
                        });
                    }
                } else {
                    itemView.setVisibility(android.view.View.GONE);
                }
            }
        }
    }


    /**
     * A null list clears the group. Otherwise the ids are resolved, with 2042 looked up as 2043,
     * and passed to the ImageView overload, which skips null lookups.
     */
    public static void addItemsByID(ViewGroup vg, Vector<Integer> itemsID,
                                    Activity activity) {
        if (itemsID == null) {
            vg.removeAllViews();
        } else {
            Vector<Item> items = new Vector<Item>();
            for (int id : itemsID) {
                if (id == 2042) {
                    id = 2043;
                }
                items.add(LOLParse.getInstance(activity).getItem(id));
            }
            addItems(vg, items, activity);
        }
    }

    /**
     * Leaves out any item whose id field is 0 before handing the list to the ImageView overload.
     */
    public static void addItemsByID(ViewGroup vg, int[] itemsID,
                                    Activity activity) {
        if (itemsID == null) {
            vg.removeAllViews();
        } else {
            Vector<Item> items = new Vector<Item>();
            for (int id : itemsID) {
                Item item = LOLParse.getInstance(activity).getItem(id);
                if (item.id != 0) {
                    items.add(item);
                }
            }
            addItems(vg, items, activity);
        }
    }

    /**
     * Returns true as soon as one id resolves to an item carrying the tag mapped from 已删除的物品, or
     * to id 3140 or 3132. Returns false for a null or empty list.
     */
    public static boolean isOldItem(Activity activity, Vector<Integer> itemsID) {
        if (itemsID != null) {
            for (int id : itemsID) {
                Item i = LOLParse.getInstance(activity).getItem(id);
                if (i.isExType("已删除的物品") || i.id == 3140 || i.id == 3132) {
                    return true;
                }
                continue;
            }
            return false;
        }
        return false;
    }

    /**
     * New children are square ImageViews of the cached item size, all sharing one LayoutParams
     * instance. Existing children are reused and must be ImageViews. Slots with a null item keep
     * their previous content, and slots past the list are hidden. A click opens the item whose id
     * is in the view tag.
     */
    public static void addItems(ViewGroup vg, Vector<Item> items,
                                final Activity activity) {

        final int rect = getItemRect(activity);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(rect, rect);
        lp.setMargins(0, 0, 0, 0);
        while (vg.getChildCount() < items.size()) {

            ImageView image = new ImageView(activity);
            image.setLayoutParams(lp);

            vg.addView(image);
        }
        int n = vg.getChildCount();
        for (int i = 0; i < n; i++) {
            ImageView iv = (ImageView) vg.getChildAt(i);
            if (i < items.size()) {
                Item item = items.get(i);
                if (item != null) {
                    iv.setImageBitmap(item.getAvatar(activity));
                    iv.setVisibility(View.VISIBLE);
                    iv.setTag(item.id);
                    iv.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            int id = (Integer) v.getTag();
                            ItemDetailActivity.viewActivity(activity, id);
                        }
                    });
                }
            } else {
                iv.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Adds one cell that shows the icon above the item's total price, but only when the item and
     * its avatar are non-null. Reaching exactly 6 children enables save. In edit mode a click
     * removes the cell and disables save; otherwise it opens the item's details.
     */
    public static void addItem(ViewGroup vg, Item item, final Activity activity, final boolean isEdit, final TextView save) {
        final TextView itemView = (TextView)LayoutInflater.from(activity).inflate(R.layout.text_item_smaller,null);
        if (item != null && item.getAvatar(activity) != null) {

            Drawable drawable = new BitmapDrawable(item.getAvatar(activity));
            final int rect = getItemRect(activity);
            drawable.setBounds(0, 0, rect, rect);
            itemView.setCompoundDrawables(null,drawable,null,null);
            itemView.setTag(item.id);
            itemView.setText(getTotalPrice(activity,item)+"");
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, 0, 0);//测试间距
            lp.weight = 1;

            itemView.setPadding(0, 0, 0, 0);
            itemView.setLayoutParams(lp);
            itemView.setGravity(Gravity.CENTER);

            vg.addView(itemView);
            if (vg.getChildCount() == 6 && save != null) {
                save.setEnabled(true);
            }

            itemView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!isEdit) {
                        int id = (Integer) v.getTag();
                        ItemDetailActivity.viewActivity(activity, id);
                    } else {
                        vg.removeView(itemView);
                        if (save != null) {
                            save.setEnabled(false);
                        }
                    }
                }
            });
        }
    }


    /**
     * Same pattern as addItem, using a square image 1.3 times the item size, tagged with the
     * person's general key. save is enabled at exactly 5 children. A click either removes the
     * image (edit mode) or opens the person found by that key.
     */
    public static void addPerson(ViewGroup vg, Person item, final Activity activity, final boolean isEdit, final TextView save) {
        final ImageView itemView = new ImageView(activity);
        if (item != null && item.getAvatar(activity) != null) {
            final int rect = (int) (getItemRect(activity) * 1.3f);

            itemView.setImageBitmap(item.getAvatar(activity));

            itemView.setTag(item.general.key);
            itemView.setScaleType(ImageView.ScaleType.FIT_XY);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    rect,
                    rect);
            lp.setMargins(0, 0, 0, 0);//测试间距
            lp.weight = 1;

            itemView.setPadding(0, 0, 0, 0);
            itemView.setLayoutParams(lp);

            vg.addView(itemView);
            if (vg.getChildCount() == 5 && save != null) {
                save.setEnabled(true);
            }

            itemView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!isEdit) {
                        String key = (String) v.getTag();
                        PersonDetailActivity.viewActivity(activity, LOLParse.getInstance(activity).getPersonByKey(key));
                    } else {
                        vg.removeView(itemView);
                        if (save != null) {
                            save.setEnabled(false);
                        }
                    }
                }
            });
        }
    }

    /**
     * 根据点击组的方式显示所有物品
     *
     * @param title
     * @param vg
     * @param items
     * @param activity
     */
    public static void onClickGroupItemsID(String title, final ViewGroup vg, Vector<Integer> items, Activity activity, final Person person) {
        if (items != null) {
            Vector<Item> itemInfos = new Vector<Item>();
            for (int id : items) {
                itemInfos.add(LOLParse.getInstance(activity).getItem(id));
            }
            onClickGroupItems(title, vg, itemInfos, activity, person);
        }
    }

    /**
     * Clears the click handlers of the current children and makes them non-clickable, so taps fall
     * through to the group. Children added later keep their own handlers. On click, the person's
     * equipment key is set first, then the group detail opens with the same items and title.
     */
    public static void onClickGroupItems(final String title, final ViewGroup vg, final Vector<Item> items, final Activity activity, final Person person) {

        int n = vg.getChildCount();


        for (int i = 0; i < n; i++) {
            vg.getChildAt(i).setOnClickListener(null);
            vg.getChildAt(i).setClickable(false);
        }

        vg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (person != null) {
                    person.setEqumentKey(activity);
                }

                ItemsGroupDetailActivity.ViewActivity(activity, items, title);
            }
        });
    }

    /**
     * 动态attribute添加图片视窗
     */
    public static void addAbilitys(ViewGroup vg, Vector<Ability> abilitys, List<Integer> abilitysID, Activity activity) {
        if (abilitysID != null) {
            Vector<Ability> abs = new Vector<Ability>();
            for (int id : abilitysID) {
                abs.add(abilitys.get(id));
            }
            while (vg.getChildCount() < abs.size()) {
                View view = activity.getLayoutInflater().inflate(R.layout.skill_item_small, null);
                vg.addView(view);
            }
            final int rect = getItemRect(activity);
            int n = vg.getChildCount();
            for (int i = 0; i < n; i++) {
                ImageView iv = (ImageView) ((ViewGroup) (vg.getChildAt(i))).getChildAt(0);
                TextView tv = (TextView) ((ViewGroup) (vg.getChildAt(i))).getChildAt(1);
                if (i < abs.size()) {
                    final Ability item = abs.get(i);
                    if (item != null) {
                        String hint = item.hotKey;
                        tv.setText(hint);
                        Bitmap bmp = item.getAvatar(activity);
                        iv.setImageBitmap(bmp);
                        //如果不可切割的图片没有weight和height因此只能替换了。
                        if (bmp != null && bmp.getWidth() > 0) {
                            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(rect, bmp.getHeight() * rect / bmp.getWidth());
                            lp.setMargins(0, 2, 0, 2);//测试间距
                            iv.setLayoutParams(lp);
                        }
                        iv.setVisibility(View.VISIBLE);

                        iv.setTag(item);
                        iv.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                Ability ab = (Ability) v.getTag();
                                if (ab != null) {
                                    // The dialog's content view is stored through a static setter
                                    // before the activity starts, so CustomDialogActivity can
                                    // display it.
                                    CustomDialogActivity.setCustonView(Item.getAbilityDetialView(activity, ab));
                                    Intent i = new Intent(activity, CustomDialogActivity.class);
                                    activity.startActivity(i);
                                }
                            }
                        });
                    }
                } else {
                    iv.setVisibility(View.GONE);
                }
            }
        }
    }

    public static View getAbilityDetialView(final Context activity, final Ability ab) {

        Drawable drawable = new BitmapDrawable(ab.getAvatar(activity));
        int rect = activity.getResources().getDimensionPixelSize(R.dimen.avatar_rect);
        drawable.setBounds(0, 0, rect, drawable.getIntrinsicHeight() * rect / drawable.getIntrinsicWidth());
        View view = LayoutInflater.from(activity).inflate(
                R.layout.skill_item, null);
        TextView txtTitle = (TextView) view.findViewById(R.id.text_head);
        TextView txtDes = (TextView) view.findViewById(R.id.text_des);

        CommentPreView.find(view).init(ab.getCommentKey(), ab.getCommentTitle()).show();

        txtTitle.setText(ab.getHeadText(txtTitle.getContext()));
        txtTitle.setCompoundDrawables(null, null, drawable, null);
        String dt = ab.getDisplayText();
        if (dt.length() == 0) {
            txtDes.setVisibility(View.GONE);
        } else {
            txtDes.setVisibility(View.VISIBLE);
            txtDes.setText(Html.fromHtml(dt));
        }
        view.findViewById(R.id.btn_play).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                VideoPlayerActivity.view(activity, ab.getVideoURL(activity));
            }
        });

        view.findViewById(R.id.btn_play_other).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri uri = Uri.parse(ab.getVideoURL(activity.getApplicationContext()));
                intent.setDataAndType(uri, "video/*");
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                activity.startActivity(intent);

            }
        });


        view.findViewById(R.id.btn_feed_data).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                UMCommentListActivity.viewFeedBack(activity, ab.getName() + ":");
            }
        });
        return view;
    }

    @Override
    public Spanned getShowName() {
        // Reads the name field directly rather than through getName, and parses it as HTML.
        return Html.fromHtml(name);
    }

    @Override
    public Spanned getShowDes() {
        return null;
    }

    @Override
    public String getJsonName() {
        return null;
    }

    @Override
    public String getIconName() {
        // 3031 gives "3031.item.jpg".
        return id + ".item.jpg";
    }

    @Override
    public void viewDetail(Context act) {
        ItemDetailActivity.viewActivity(act, id);
    }

    /**
     * Picks the first person whose general name and title both occur in the json string; json must
     * be non-null. If one is found, that person's equipment key is set before the group view
     * opens. The same json string is then passed to that view as its title.
     */
    @Override
    public void viewDetail(Context act, Vector<AbsPerson> items, String json) {
        Vector<Person> ps = LOLParse.getInstance(act).getPersons();
        Person person = null;
        for (Person p : ps) {
            if (json.contains(p.general.name) && json.contains(p.general.title)) {
                person = p;
                break;
            }
        }
        if (person != null) {
            person.setEqumentKey(act);
        }
        ItemsGroupDetailActivity.ViewActivity(act, (Vector) items, json);
    }
}
