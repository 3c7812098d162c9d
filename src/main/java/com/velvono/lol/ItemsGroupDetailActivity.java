/*
 * Shows the combined effect of a group of items on the hero returned by LOLParse.getPersonEqument,
 * at the level held in PersonDetailActivity.mLevel. ViewActivity stores the items and title in
 * static fields and then starts the activity. onCreate lists the items and calls showData.
 * showData parses the stat bonuses in each item description into ItemValue entries, adds the
 * hero's base stats for that level, and passes them to showDes. showDes merges and orders the
 * entries with ItemValue.megerSameItem, prints them with the total price, and calls
 * showAttackInfo. showAttackInfo works out damage against a target whose armour and magic resist
 * come from a saved seek bar value. The level buttons change the shared level and run showData
 * again.
 */
package com.velvono.lol;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.velvono.abs.AbsActivity;
import com.velvono.common.utils.ConfigHelper;
import com.velvono.common.utils.MLOG;
import com.velvono.common.utils.RegexParser;
import com.velvono.common.utils.StyleUtil;
import com.velvono.common.utils.Utils;
import com.velvono.lol.data.Item;
import com.velvono.lol.data.LOLParse;
import com.velvono.lol.data.Person;
import com.velvono.lol.data.Stats;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class ItemsGroupDetailActivity extends AbsActivity implements View.OnClickListener {
    private static String TAG = "ItemsGroupDetailActivity";

    private TextView mTextHeader, mTextDesHero, mTextLevel;
    /**
     * Static so that the nested static ItemValue can read the hero's stats during merging. It is
     * reassigned on every showData call.
     */
    private static Person mPerson;
    /**
     * Items and title are handed over through static fields, not Intent extras. They therefore
     * stay set after this activity closes, and onCreate cannot run correctly unless ViewActivity
     * set them first.
     */
    private static Vector<Item> mItems = null;
    private static String mtitle = null;

    /**
     * Field names of the JSON objects that RegexParser.decodeData builds, matched in order to the
     * three capture groups of ItemValue.pattern. The ItemValue(int, JSONObject) constructor reads
     * them back under these exact spellings.
     */
    private final static String[] keys = new String[] {
            "value",
            "pecent",
            "key"
    };

    public static void ViewActivity(Context activity, Vector<Item> items, String title) {
        mItems = items;
        mtitle = title;
        Intent i = new Intent(activity, ItemsGroupDetailActivity.class);
        activity.startActivity(i);
    }

    /**
     * Fixed help text about stat caps, stacking of unique passives and the attack and move speed
     * formulas. It is formatted by StyleUtil.formatNumber and rendered as HTML in text_compute.
     */
    String strCompute = "攻击速度上限2.5<br>"
            + "冷却缩减上限百分40<br>"
            + "被动[唯一]:同一物品不可叠加.例如:冰霜买5个冷却缩减还是百分20<br>"
            + "被动[唯一]:不同物品可以叠加.例如:明朗鞋跟冰川,冰霜,都是可以叠加冷却缩减的=15+15+20=百分50<br>"
            + "被动[唯一]:不同物品可以叠加.<br>"
            + "例外:+1000魔法值,例如魔宗+女神+大天使无法叠加.<br>"
            + "<br>公式部分<br>"
            + "攻速计算公式(均以基础攻速为基数)=<br>"
            + "(基础攻速+基础攻速*等级*基础成长)+(基础攻速*攻速加成百分比)<br>"
            + "移动速度计算(所有加成均已基础移速为基准)=<br>"
            + "(基础移速)+(基础移速*移速加成百分比)<br>"
            + "<br>注:<br>"
            + "当英雄的移动速度超出400时，所有增加移动速度的效果(例如船长的加速)将会减少百分20.<br>"
            + "当英雄的速度超出475时候，所有增加英雄移动速度的效果会减少百分50.<br>"
            + "<br>移动速度等级1:增加英雄的移动速度50点.<br>"
            + "移动速度等级2:增加英雄的移动速度70点.<br>"
            + "移动速度等级3:增加英雄的移动速度90点.<br>"
            + "移动速度等级5:增加英雄的移动速度130点.<br>";

    /**
     * Help text on the order in which armour and magic resist reductions apply, with a worked
     * example of combining two percentages. merge uses that same combining rule for percentage
     * penetration.
     */
    String strXJ = "S4赛季:<br>破护甲顺序:削减%>削减>穿透%>穿透<br>"
            + "破法抗顺序:削减%>削减>穿透%>穿透<br>"
            + "百分比叠加公式:<br>"
            + "10%与40%=(10%+40%)-10%*40%=46%<br>"
            + "10%与35%=(10%+35%)-10%*35%=41.5%";

    /**
     * Item bonuses plus hero base values, rebuilt by each showData call.
     */
    ArrayList<ItemValue> itemvalues;
    /**
     * Hero base values only. getDisplayContent uses them to split each total into base plus bonus.
     */
    ArrayList<ItemValue> personValuesCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.items_group_detail);
        View view = findViewById(R.id.contain_items);
        ViewGroup containItems = (ViewGroup) view.findViewById(R.id.contains);
        // Without the container or the statically passed items there is nothing to show, so the
        // activity closes before any view is filled.
        if (containItems == null || mItems == null) {
            finish();
            return;
        }
        TextView tv = (TextView) findViewById(R.id.text_compute);
        tv.setText(Html.fromHtml(StyleUtil.formatNumber(strCompute)));

        Iterator<Item> iterator = mItems.iterator();
        while (iterator.hasNext()) {
            Item item = iterator.next();
            // Adds one row per item, in the order of mItems, duplicates included.
            Item.addItem(containItems, item, mThis, false, null);
        }
        showData();
        findViewById(R.id.btn_lev_1).setOnClickListener(this);
        findViewById(R.id.btn_lev_18).setOnClickListener(this);
        findViewById(R.id.btn_plus).setOnClickListener(this);
        findViewById(R.id.btn_reduce).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Appends the hero's ten base stats to the given list. Every entry gets id KEY_HREO, and its
     * value is taken at the current level by the StatsData constructor. Attack speed is marked as
     * a percentage here, but that constructor always resets isPercent to false. The avatar and its
     * click listener are also set on each call.
     */
    private void initPerson(ArrayList<ItemValue> itemvalues) {
        ImageView txtName = (ImageView) findViewById(R.id.text_hero);
        txtName.setImageBitmap(mPerson.getAvatar(mThis));
        txtName.setOnClickListener(this);
        itemvalues.add(new ItemValue("移动速度", mPerson.stats.moveSpeed, false));
        itemvalues.add(new ItemValue("攻击距离", (int) mPerson.stats.range, false));
        itemvalues.add(new ItemValue("攻击", mPerson.stats.attack, false));
        itemvalues.add(new ItemValue("攻击速度", mPerson.stats.attackApeed, true));
        itemvalues.add(new ItemValue("护甲", mPerson.stats.armor, false));
        itemvalues.add(new ItemValue("最大生命值", mPerson.stats.health, false));
        itemvalues.add(new ItemValue("生命回复/5秒", mPerson.stats.healthRegen, false));
        itemvalues.add(new ItemValue("法术抗性", mPerson.stats.magicResist, false));
        itemvalues.add(new ItemValue("最大法力值", mPerson.stats.mana, false));
        itemvalues.add(new ItemValue("法力回复/5秒", mPerson.stats.manaRegen, false));
    }

    private void showData() {
        // The hero is fetched again on every call, so a level change or the toggle button picks up
        // fresh level-dependent stats.
        mPerson = LOLParse.getInstance(mThis).getPersonEqument();
        mPerson.loadDetail(mThis);

        mTextHeader = (TextView) findViewById(R.id.text_header);
        mTextLevel = (TextView) findViewById(R.id.txt_level);
        mTextDesHero = (TextView) findViewById(R.id.text_des_hero);

        mTextHeader.setText(Html.fromHtml(mPerson.general.name + " - " + mtitle));
        mTextLevel.setText("英雄等级Lv" + PersonDetailActivity.mLevel);
        itemvalues = new ArrayList<ItemValue>();
        for (Item item : mItems) {
            if (item != null) {
                // Item id is kept on each parsed value, so isSameItem can tell copies of the same
                // item apart from different items that have the same stat.
                itemvalues.addAll(ItemValue.parseContent(item.id, item.descriptionOrigin));
            }
        }

        // Sums the flat max health from all items. Only the last percentage bonus health entry is
        // kept. For example, 800 flat health from items and a 15% bonus produce an extra flat
        // entry of 15 * 800 / 100 = 120.
        float itemLife = 0;
        // -1 marks that no percentage bonus health was found, which the check below rejects.
        float percentLife = -1;
        for (int j = 0; j < itemvalues.size(); j++) {
            ItemValue iv = itemvalues.get(j);
            if (iv.getOriginkey().equals("最大生命值") && !iv.isPercent) {
                itemLife += iv.value;
            }

            if (iv.getOriginkey().equals("额外生命值") && iv.isPercent) {
                percentLife = iv.value;
            }
        }

        if (percentLife > 0 && itemLife > 0) {

            // This constructor gives the id KEY_EMPTY, so the new entry merges with the other max
            // health values by key alone.
            ItemValue itv = new ItemValue(percentLife * itemLife / 100, "最大生命值");
            itv.isPercent = false;
            itemvalues.add(itv);
        }

        // The hero's base values are added after the bonus health step, so the percentage applies
        // only to health from items and not to the hero's own health.
        initPerson(itemvalues);

        personValuesCache = new ArrayList<ItemValue>();
        initPerson(personValuesCache);

        // Everything goes into one list, so merging yields hero base plus item totals for each
        // stat.
        showDes(itemvalues, mTextDesHero);
    }

    /**
     * Display order of the merged stats. A trailing % means the entry must be a percentage value,
     * and the key is compared without the %.
     */
    private String[] Order = new String[] {
            "最大生命值",
            "生命回复/5秒",
            "攻击",
            "护甲穿透%",
            "护甲穿透",

            "生命偷取%",
            "攻击速度",
            "暴击几率%",
            "攻击距离",
            "移动速度",

            "最大法力值",
            "法力回复/5秒",
            "法术强度",
            "法抗削减",
            "法术穿透",

            "法术穿透%",
            "法术吸血",
            "冷却缩减%",
            "护甲",
            "法术抗性",
    };

    private void showDes(final ArrayList<ItemValue> valuesToDisplay,
            TextView tv) {
        tv.setText("");

        // Merging changes the ItemValue objects in place, including values and display keys.
        // Entries in itemvalues are therefore modified too.
        ArrayList<ItemValue> list = ItemValue.megerSameItem(valuesToDisplay, true);

        // Goes through Order from last to first and moves each first match to the front of the
        // list. The final list follows Order. For example, max health is handled last, so it ends
        // up first. Stats not in Order stay after these, in their merged order.
        for (int i = Order.length - 1; i >= 0; i--) {
            String str = Order[i];
            MLOG.i(TAG, "str" + str);
            for (int j = 0; j < list.size(); j++) {
                ItemValue iv = list.get(j);
                if (iv.getOriginkey().equals(str.replace("%", ""))
                        && str.contains("%") == iv.isPercent) {
                    list.remove(iv);
                    list.add(0, iv);
                    break;
                }
            }
        }

        StringBuffer buffer = new StringBuffer();
        int totlePrice = 0;
        // The price comes from Item.getTotalPrice for each item in mItems, so an item listed twice
        // is counted twice.
        for (int i = 0; i < mItems.size(); i++) {
            int price = Item.getTotalPrice(mThis, mItems.get(i));
            totlePrice += price;
        }
        buffer.append("[总价] [blue]").append(totlePrice).append("[end]<br>");

        for (ItemValue iv : list) {
            // Adds an extra blank line after magic resist. It is the last stat in Order, so the
            // line separates the ordered stats from the rest.
            if (iv.getOriginkey().equals("法术抗性")) {
                buffer.append(iv.getDisplayContent(personValuesCache) + "<br><br>");
            } else {
                buffer.append(iv.getDisplayContent(personValuesCache) + "<br>");
            }
        }

        // Removes the trailing .0 that float to string conversion leaves before brackets, plus
        // signs and percent signs. For example, "50.0(" becomes "50(". Values with real decimals
        // are not changed.
        String resultDes = buffer.toString()
                .replace(".0(", "(")
                .replace(".0+", "+")
                .replace(".0)", ")")
                .replace(".0%", "%")
                .replace(".0[", "[");
        tv.append(Html.fromHtml(StyleUtil.formatNumber(resultDes)));
        // The target resist saved by the seek bar, or 100 if none is saved or it does not parse.
        // The same value is used for both armour and magic resist.
        String key = ConfigHelper.GetInstance(mThis).loadKey("items_group_progress");
        mAttackDefendInitValue = Utils.parseInt(key, 100);
        // refresh is true, so AttackInfo is rebuilt from the newly merged list after each level
        // change.
        showAttackInfo(list, mAttackDefendInitValue, mAttackDefendInitValue, true);

        // Removes duplicate items by id, so an item bought twice has its active and passive text
        // shown only once.
        Vector<Item> itemsNoRepeat = new Vector<Item>();

        for (Item item : mItems) {
            boolean isExist = false;
            for (Item itemNoRepeat : itemsNoRepeat) {
                if (item.id == itemNoRepeat.id) {
                    isExist = true;
                    break;
                }
            }
            if (!isExist) {
                itemsNoRepeat.add(item);
            }
        }

        TextView tvspeicial = (TextView) findViewById(R.id.text_speicial);
        tvspeicial.setText("");
        StringBuffer bufferInitiative = new StringBuffer();
        StringBuffer bufferPassive = new StringBuffer();
        for (Item item : itemsNoRepeat) {
            // Puts a # before each passive, active or unique aura label and drops the @ uniqueness
            // markers. Splitting on # then gives one piece per effect. Text before the first label
            // is part of no piece that contains a label, so it is not shown.
            String result = item.descriptionOrigin.replace("被动", "#被动")
                    .replace("主动", "#主动")
                    .replace("唯一光环", "#唯一光环")
                    .replace("@", "");

            String[] results = result.split("#");

            for (String str : results) {

                if (str.contains("被动")) {
                    bufferPassive.append(str + "<br>");
                }

                if (str.contains("主动")) {
                    bufferInitiative.append(str + "<br>");
                }

                // Unique auras are listed together with the actives, above all passives.
                if (str.contains("唯一光环")) {
                    bufferInitiative.append(str + "<br>");
                }
            }
        }
        tvspeicial.append(Html
                .fromHtml(StyleUtil.formatNumber(bufferInitiative.toString() + "<br>"
                        + bufferPassive.toString())));
    }

    /**
     * Armour and magic resist of the target. It is read from saved settings in showDes and passed
     * to showAttackInfo as its starting value.
     */
    public int mAttackDefendInitValue = 100;

    SeekBar mSeekBar;

    /**
     * inHj and inFk are the target's armour and magic resist. When refresh is false, the
     * AttackInfo built last time is kept, so seek bar moves only recompute the numbers.
     */
    public void showAttackInfo(final ArrayList<ItemValue> valuesToDisplay, float inHj, float inFk,
            boolean refresh) {
        if (refresh || mAtkInfo == null) {
            mAtkInfo = new AttackInfo();
            mAtkInfo.initInfo(valuesToDisplay);
        }
        // Armour: percentage penetration first, then flat penetration. For example, 100 armour
        // with 40% and 10 flat gives 60 and then 50. Magic resist takes flat reduction first, then
        // percentage, then flat penetration. The result can go below zero.
        float hjZs = inHj;
        hjZs = hjZs - hjZs * mAtkInfo.hjCTPercent / 100;
        hjZs -= mAtkInfo.hjCT;

        float fkZs = inFk;
        fkZs -= mAtkInfo.fkXJ;
        fkZs = fkZs - fkZs * mAtkInfo.fkCTPercent / 100;
        fkZs -= mAtkInfo.fkCT;

        // Reduction percent is (1 - 100 / (100 + resist)) * 100. For example, 50 effective armour
        // gives 1 - 100/150 = 33.33%, and 100 gives 50%. At exactly -100 this divides by zero.
        float atkReducePercent = (1 - 100 / (100 + hjZs)) * 100;
        float mgcReducePercent = (1 - 100 / (100 + fkZs)) * 100;

        // Damage left after that reduction, from the merged attack and ability power.
        float atkReal = mAtkInfo.atk - mAtkInfo.atk * atkReducePercent / 100;
        float mgcReal = mAtkInfo.mgc - mAtkInfo.mgc * mgcReducePercent / 100;

        // [atk], [mgc] and the other bracketed names below are placeholders, replaced by strFloat
        // values. [blue], [cheng] and [end] are colour tags that StyleUtil.formatColor converts
        // before the HTML is parsed.
        String attachInfo = "你的攻击力[atk]";

        attachInfo += (mAtkInfo.hjCTPercent > 0 ? "护穿[blue]" + mAtkInfo.hjCTPercent + "%[end]" : "");
        attachInfo += (mAtkInfo.hjCT > 0 ? "护穿[blue]" + mAtkInfo.hjCT + "[end]" : "");

        attachInfo += "<br>你的法术伤害[mgc]";
        attachInfo += (mAtkInfo.fkXJ > 0 ? "法削[blue]" + mAtkInfo.fkXJ + "[end]" : "");
        attachInfo += (mAtkInfo.fkCT > 0 ? "法穿[blue]" + mAtkInfo.fkCT + "[end]" : "");
        attachInfo += (mAtkInfo.fkCTPercent > 0 ? "法穿[blue]" + mAtkInfo.fkCTPercent + "%[end]"
                : "");
        attachInfo = attachInfo.replace("[atk]", strFloat(mAtkInfo.atk))
                .replace("[mgc]", strFloat(mAtkInfo.mgc));

        String targetInfo = "目标的抗性如下<br>护甲[hj] 实际护甲[zshj] 减免 [jm]%<br>法抗[fk] 实际法抗[zsfk] 减免 [fsjm]%";
        targetInfo = targetInfo.replace("[hj]", strFloat(inHj)).replace("[zshj]", strFloat(hjZs))
                .replace("[jm]", strFloat(atkReducePercent)).replace("[fk]", strFloat(inFk))
                .replace("[zsfk]", strFloat(fkZs)).replace("[fsjm]", strFloat(mgcReducePercent));

        String dps = "你的法术攻击造成[zsfs]点真实伤害<br>你的普通攻击造成[cheng][zssh][end]真实伤害";
        dps = dps.replace("[zssh]", strFloat(atkReal)).replace("[zsfs]", strFloat(mgcReal));

        // Damage per second: effective and raw attack each multiplied by the merged attack speed,
        // rounded to two decimals.
        float atkPS = Utils.floatFormat(mAtkInfo.atk * mAtkInfo.attackSpeed, 2);
        float atkPSReal = Utils.floatFormat(mAtkInfo.attackSpeed * atkReal, 2);
        dps += "<br>真实攻击/秒[cheng]" + atkPSReal + "[end] = "
                + atkReal + "*" + mAtkInfo.attackSpeed;
        dps += "<br>理论攻击/秒 [cheng]" + atkPS + "[end] = "
                + mAtkInfo.atk + "*" + mAtkInfo.attackSpeed;
        TextView txtAttck = (TextView) findViewById(R.id.text_attack);
        TextView txtTarget = (TextView) findViewById(R.id.text_target);
        TextView txtDps = (TextView) findViewById(R.id.text_dps);

        TextView txtct = (TextView) findViewById(R.id.text_chuantou_s3);

        txtAttck.setText(Html.fromHtml(StyleUtil.formatColor(attachInfo)));
        txtTarget.setText(Html.fromHtml(StyleUtil.formatColor(targetInfo)));
        txtDps.setText(Html.fromHtml(StyleUtil.formatColor(dps)));

        txtct.setText(Html.fromHtml(strXJ));

        // The seek bar is set up only once. Its listener always passes on the list given to this
        // first call.
        if (mSeekBar == null) {
            mSeekBar = (SeekBar) findViewById(R.id.seekbar_target);
            // Target resist ranges from 0 to 500 on the bar, and the listener raises anything
            // under 30 to 30.
            mSeekBar.setMax(500);
            mSeekBar.setProgress(mAttackDefendInitValue);
            mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (progress < 30) {
                        progress = 30;
                    }
                    // Each change is saved at once, so showDes on the next level change or the
                    // next visit starts from this value.
                    ConfigHelper.GetInstance(mThis).saveKey("items_group_progress",
                            "" + progress);
                    ConfigHelper.GetInstance(mThis).commit();
                    showAttackInfo(valuesToDisplay, progress, progress, false);
                }
            });
        }

    }

    /**
     * Rounds to two decimals and wraps the value in the blue colour tags.
     */
    private String strFloat(float vlaue) {
        return "[blue]" + String.valueOf(Utils.floatFormat(vlaue, 2)) + "[end]";
    }

    /**
     * Attack-related totals taken from the merged and ordered list. hjXJ is declared but never set
     * by initInfo.
     */
    public class AttackInfo {
        public float atk = 0;
        public float hjCT = 0;
        public float hjCTPercent = 0;
        public float hjXJ = 0;
        public float mgc = 0;
        public float fkCT = 0;
        public float fkCTPercent = 0;
        public float fkXJ = 0;
        public float attackSpeed = 0;

        /**
         * Later matching entries overwrite earlier ones, so each field takes the last match.
         * Attack speed matches any flat key that contains 攻击速度. The attack field takes any 攻击
         * entry whether or not it is a percentage.
         */
        public void initInfo(final ArrayList<ItemValue> valuesToDisplay) {
            for (ItemValue iv : valuesToDisplay) {
                if (iv.getOriginkey().equals("攻击")) {
                    atk = iv.value;
                }

                if (iv.getOriginkey().equals("法术强度") && !iv.isPercent) {
                    mgc = iv.value;
                }

                if (iv.getOriginkey().equals("护甲穿透") && !iv.isPercent) {
                    hjCT = iv.value;
                }

                if (iv.getOriginkey().equals("护甲穿透") && iv.isPercent) {
                    hjCTPercent = iv.value;
                }

                if (iv.getOriginkey().equals("法抗削减") && !iv.isPercent) {
                    fkXJ = iv.value;
                }

                if (iv.getOriginkey().equals("法术穿透") && !iv.isPercent) {
                    fkCT = iv.value;
                }

                if (iv.getOriginkey().equals("法术穿透") && iv.isPercent) {
                    fkCTPercent = iv.value;
                }

                if (iv.getOriginkey().contains("攻击速度") && !iv.isPercent) {
                    attackSpeed = iv.value;
                }
            }
        }
    }

    AttackInfo mAtkInfo;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // toggle_hero never gets this listener in this class.
        if (id == R.id.toggle_hero) {
            showData();

        } else if (id == R.id.text_hero) {
            PersonDetailActivity.viewActivity(mThis, mPerson);
        } else if (id == R.id.btn_lev_1) {
            PersonDetailActivity.mLevel = 1;
            showData();

        } else if (id == R.id.btn_lev_18) {
            PersonDetailActivity.mLevel = 18;
            showData();
        } else if (id == R.id.btn_reduce) {
            // Levels wrap within 1 to 18: lowering from 1 gives 18, and raising from 18 gives 1.
            PersonDetailActivity.mLevel--;
            if (PersonDetailActivity.mLevel == 0) {
                PersonDetailActivity.mLevel = 18;
            }
            showData();
        } else if (id == R.id.btn_plus) {
            PersonDetailActivity.mLevel++;

            if (PersonDetailActivity.mLevel == 19) {
                PersonDetailActivity.mLevel = 1;
            }
            showData();
        }
    }

    /**
     * One stat value with its key, its source id and whether it is a percentage. Keys that contain
     * @ mark unique bonuses. Negative ids are categories, not real items: empty, hero base, shoe
     * and +1000 mana.
     */
    public static class ItemValue {
        /**
         * 标识物品的ID,不同物品可叠加,除非是唯一的
         */
        public int id;
        public float value;
        /**
         * Not used in the code shown here.
         */
        public float glodPerValue;
        public String computeWay;
        /**
         * 是否是百分比属性
         */
        public boolean isPercent = false;
        private static final int KEY_EMPTY = -1; // 空属性
        private static final int KEY_HREO = -2; // 英雄自身属性
        private static final int KEY_SHOE = -3; // 鞋子
        private static final int KEY_MANA1000 = -4; // +1000最大法力值

        public String originkey;
        public String displaykey;

        /**
         * Comparisons use the key with the @ marker removed, so unique and non-unique bonuses to
         * the same stat can still merge.
         */
        public String getOriginkey() {
            return originkey.replace("@", "");
        }

        public String getOriginkeyWitchPercent() {
            return originkey.replace("@", "") + (isPercent ? "%" : "");
        }

        public String itemName;

        /**
         * Used for derived totals. The key serves as both display and origin key, so its displayed
         * formula starts empty.
         */
        public ItemValue(float v, String key) {
            id = KEY_EMPTY;
            value = v;
            displaykey = key;
            originkey = key;
        }

        /**
         * Builds a value from one regex match. The word 点 is removed from the key, and the value
         * counts as a percentage when the pecent group captured something. Float.parseFloat throws
         * on text that is not a number, and parseContent's catch stops the whole parse at that
         * point.
         */
        public ItemValue(int i, JSONObject jobj) {
            id = i;
            displaykey = jobj.optString("key").replace("点", "");
            originkey = displaykey;
            value = Float.parseFloat(jobj.optString("value"));
            isPercent = jobj.optString("pecent").length() > 0;
            // Gives every +1000 max mana bonus the same id, so unique copies of it from different
            // items are recognised as the same bonus and not stacked.
            if (getOriginkey().equals("最大法力值") && value == 1000) {
                id = KEY_MANA1000;
            }
            // Any flat movement speed bonus gets KEY_SHOE, replacing the item id. Unique movement
            // speed bonuses from two different items then count as one and do not stack.
            if (isShoe()) {
                id = KEY_SHOE;
            }
        }

        public ItemValue(String key, int v, boolean isp) {
            id = KEY_HREO;
            isPercent = isp;
            displaykey = key;
            originkey = key;
            value = v;
        }

        /**
         * isp is ignored: level-based stats are always flat values read at the current level.
         */
        public ItemValue(String key, Stats.StatsData v, boolean isp) {
            id = KEY_HREO;
            displaykey = key;
            originkey = key;
            isPercent = false;
            value = v.getValue(PersonDetailActivity.mLevel);
        }

        /**
         * The id must match, which keeps two different items' unique bonuses apart. Both values
         * must also agree on being unique.
         */
        public boolean isSameItem(ItemValue iv) {
            boolean isSame = id == iv.id && isSameItemKey(iv) && isOnly() == iv.isOnly();
            MLOG.i(TAG, "isSameID" + isSame + id + ":" + iv.id);
            return isSame;
        }

        /**
         * Leaves out id, so merge adds up the same stat from any source.
         */
        public boolean isSameItemKey(ItemValue iv) {
            boolean isSameItemKey = isPercent == iv.isPercent
                    && getOriginkey().equals(iv.getOriginkey());
            MLOG.i(TAG, "isSameItemKey" + isSameItemKey);
            return isSameItemKey;
        }

        public boolean isShoe() {
            return !isPercent && originkey.contains("移动速度");
        }

        public boolean isOnly() {
            boolean isOnly = originkey.contains("@");
            MLOG.i(TAG, "isOnly" + isOnly);
            return isOnly;
        }

        /**
         * Returns false and changes nothing when the key or percentage flag differs. Percentage
         * penetration combines as a + b - a*b/100: 10 and 40 give 46. Every other value is added
         * and rounded to two decimals.
         */
        public boolean merge(ItemValue ivalue) {
            boolean isSame = false;
            if (isSameItemKey(ivalue)) {
                isSame = true;

                if (isPercent && ivalue.getOriginkey().contains("穿透")) {
                    this.value = value + ivalue.value - value * ivalue.value / 100;
                } else {
                    this.value += ivalue.value;
                    this.value = Utils.floatFormat(this.value, 2);
                }
            }

            return isSame;
        }

        /**
         * 将同名属性的百分比加成合并到非百分比的值上(穿透除外)
         */
        public void megePercent(ItemValue ivalue) {

            if (getOriginkey().contains("穿透")) {
                return;
            }

            if (isPercent) {
                return;
            }

            if (!ivalue.getOriginkey().equals(getOriginkey())) {
                return;
            }

            if (isPercent == ivalue.isPercent) {
                return;
            }

            {
                if (getOriginkey().equals("攻击速度")) {
                    float base = mPerson.stats.getBaseAttackSpeed();// 基础攻速
                    // isPercent is always false here, so percent is the other entry's value. The
                    // result is the level-scaled attack speed plus the base attack speed times
                    // that percentage.
                    float percent = isPercent ? value : ivalue.value;
                    float baseLevel = mPerson.stats.attackApeed.getValue(PersonDetailActivity.mLevel);
                    // This overwrites the flat total instead of adding to it, so flat attack speed
                    // from items is replaced by this result.
                    this.value = baseLevel + base * percent / 100;
                    this.value = Utils.floatFormat(this.value, 3);
                    this.displaykey = this.value + "=(" + baseLevel + "+(" + base + "*"
                            + ivalue.value + "/100)";
                } else if (getOriginkey().equals("移动速度")) {
                    // Move speed: the current flat total plus base move speed times the
                    // percentage. For example, 345 total, 325 base and 5% give 345 + 16.25 =
                    // 361.25.
                    float base = mPerson.stats.getBaseMoveSpeed();// 基础移动
                    float baseCurrent = isPercent ? ivalue.value : this.value;
                    this.value = baseCurrent
                            + base
                            * (isPercent ? value : ivalue.value) / 100;
                    this.displaykey = this.value + "=(" + baseCurrent + "+(" + base + "*"
                            + ivalue.value + "/100)";
                } else {
                    // Any other stat grows by its own value times the percentage. The formula is
                    // written in front of the old display key, so earlier steps still show.
                    float vauleOld = value;
                    this.value += value
                            * ivalue.value / 100;
                    this.displaykey = this.value + "=" + vauleOld + "+(" + vauleOld + "*"
                            + ivalue.value + ")/100"
                            + this.displaykey;
                }
            }

        }

        public String getDisplayContent() {
            return getDisplayContent(null);
        }

        public String getDisplayContentNoRule() {
            return getDisplayContent(null, false);
        }

        public String getDisplayContent(ArrayList<ItemValue> allItems) {
            return getDisplayContent(allItems, true);
        }

        /**
         * Returns the key, the value in blue, and, when the matching hero base value is above
         * zero, "= base +bonus" in green. Next come any formula text left after removing the key
         * from displaykey. When includeRule is set, the armour or magic resist damage reduction
         * follows. For example, 100 armour shows 50%.
         */
        public String getDisplayContent(ArrayList<ItemValue> allItems, boolean includeRule) {
            float itemPerson = 0;
            // If several hero entries match, the last one is used. With no list the base and bonus
            // split is left out.
            if (allItems != null) {
                for (ItemValue item : allItems) {
                    if (item.id == KEY_HREO
                            && item.getOriginkey().equals(this.getOriginkey())
                            && item.isPercent == this.isPercent) {
                        itemPerson = item.value;
                    }
                }
            }

            String personValueDes = "";
            if (itemPerson > 0) {
                personValueDes = " = " + itemPerson
                        + "+[green]"
                        + Utils.floatFormat(value - itemPerson, 2) + "[end]";
            }
            // Only text that merges or rewrites added to displaykey is left, such as formulas or
            // the over-cap hint.
            String compute = displaykey.replace(originkey, "").replace("@", "");

            if (compute.length() > 0) {
                compute = "<br>" + compute;
            }

            if (includeRule) {
                if (getOriginkey().equals("护甲")) {
                    String sc = "1- (100/(100+value))";
                    float valueArm = (1 - 100 / (value + 100)) * 100;
                    valueArm = Utils.floatFormat(valueArm, 2);
                    compute += "<br>物伤减免 [blue]" + valueArm + "%[end] = " + sc.replace("value", ""
                            + value);
                }

                if (getOriginkey().equals("法术抗性") || getOriginkey().equals("魔法抗性")) {
                    String sc = "1- (100/(100+value))";
                    float valueArm = (1 - 100 / (value + 100)) * 100;
                    valueArm = Utils.floatFormat(valueArm, 2);
                    compute += "<br>法伤减免 [blue]" + valueArm + "%[end] = " + sc.replace("value", ""
                            + value);
                }
            }

            return getOriginkey() + " [blue]" + value + (isPercent ? "%" : "") + "[end]"
                    + personValueDes
                    + compute;
        }

        /**
         * Matches "+", a number, an optional %, optional spaces and then a key that runs until the
         * next period. The three groups become the value, pecent and key fields.
         */
        private static final String pattern = "\\+([\\d+][\\.\\d+]*)(%)*[\\s]*([^\\.]+)";

        public static ArrayList<ItemValue> parseContent(int id, String content) {
            ArrayList<ItemValue> itemValues = new ArrayList<ItemValue>();

            RegexParser rp = new RegexParser(null, null);
            try {
                JSONArray jarray = rp.decodeData(pattern, content, keys);
                for (int i = 0; i < jarray.length(); i++) {
                    ItemValue item = new ItemValue(id, jarray.getJSONObject(i));

                    // Matches whose key contains ) are dropped.
                    if (!item.originkey.contains(")")) {
                        itemValues.add(item);
                    }
                }
            } catch (Exception e) {
            }

            return itemValues;
        }

        private static final String MAX_HINT = "[x已超上限]";

        /**
         * Merges all values into one list with one entry per stat key and percentage flag. A
         * unique bonus that appears again with the same id is skipped. When parsePercent is set,
         * percentage-of-max-mana and percentage-of-max-health bonuses are turned into flat stats,
         * percentage bonuses are folded into flat ones, and caps are applied. The input ItemValue
         * objects are changed and reused.
         */
        public static ArrayList<ItemValue> megerSameItem(ArrayList<ItemValue> itemvalues,
                boolean parsePercent) {
            ArrayList<ItemValue> megedItems = new ArrayList<ItemValue>();
            // Every value accepted so far, before merging. It is used to find a repeated unique
            // bonus, because merged entries no longer keep the ids of their sources.
            ArrayList<ItemValue> megeingItems = new ArrayList<ItemValue>();

            for (ItemValue item : itemvalues) {

                boolean isMegeSucceed = false;

                // 同一种唯一属性不可以叠加
                boolean isNeedIgron = false;
                // The "英雄攻击" rewrite runs before the scan below, so every entry, including the
                // first one, is converted. Converted entries become flat 攻击 equal to level base
                // attack * value / 100, and they can then merge with other 攻击 entries.
                if (item.originkey.contains("英雄攻击")) {
                    // 25%基础ATK 
                    item.value = mPerson.stats.attack.getValue(PersonDetailActivity.mLevel)
                            * item.value / 100;
                    item.displaykey = item.value + "=(25%基础ATK)";
                    item.originkey = "攻击";
                    item.isPercent = false;
                }
                for (ItemValue iteming : megeingItems) {
                    if (item.isSameItem(iteming) && item.isOnly()) {
                        isNeedIgron = true;
                    }

                    // Only the first mana-to-ability-power bonus is kept, whatever item it comes
                    // from.
                    if (item.originkey.contains("最大法力值的法术强度") &&
                            iteming.originkey.contains("最大法力值的法术强度")) {
                        isNeedIgron = true;
                    }
                }

                if (isNeedIgron) {
                    continue;
                }

                megeingItems.add(item);

                // The value joins the first merged entry with the same key and percentage flag.
                // Otherwise it starts a new entry, and the list grows in order of first
                // appearance.
                for (ItemValue itemMeged : megedItems) {
                    isMegeSucceed = itemMeged.merge(item);
                    if (isMegeSucceed) {
                        break;
                    }
                }

                if (!isMegeSucceed) {
                    megedItems.add(item);
                }
            }

            // 后处理: 按最大法力值/最大生命值的百分比换算成其他属性
            if (parsePercent) {

                // Runs before megePercent, so the conversions use flat max mana and max health
                // before percentage bonuses are added to them. The converted amounts are then
                // scaled by any percentage bonus to the target stat.
                megeUglyValue("最大法力值", "最大法力值的法术强度", "法术强度", megedItems);
                megeUglyValue("最大法力值", "最大法力值的攻击", "攻击", megedItems);
                megeUglyValue("最大生命值", "最大生命值的攻击", "攻击", megedItems);
                megeUglyValue("最大生命值", "最大生命值的生命", "生命回复/5秒", megedItems);

                for (ItemValue item : megedItems) {
                    for (ItemValue item2 : megedItems) {
                        // 百分比加成合并
                        item.megePercent(item2);
                    }
                }

                // Percentage cooldown reduction is capped at 40, percentage crit chance at 100,
                // and flat attack speed at 2.5. The if chain stops at the first cap that applies.
                // Any tenacity entry is set to 35, whatever its original value.
                for (ItemValue item : megedItems) {
                    // 根据游戏算法,最终总数不可能超过限制
                    if (formatItemMaxHint(item, "冷却缩减", 40, true)) {
                    } else if (formatItemMaxHint(item, "暴击几率", 100, true)) {
                    } else if (formatItemMaxHint(item, "攻击速度", 2.5f, false)) {
                    } else if (item.getOriginkey().contains("韧性")) {
                        item.value = 35;
                    }
                }
            }

            return megedItems;
        }

        /**
         * Applies only when the key and percentage flag match and the value is at or above the
         * cap. The original value then goes into the hint in front of the display key. For
         * example, 45% cooldown reduction shows "[45.0%已超上限]" and becomes 40.
         */
        private static boolean formatItemMaxHint(ItemValue item, String name, float maxValue,
                boolean isper) {
            boolean z = false;
            if (item.getOriginkey().equals(name) && item.isPercent == isper) {
                if (item.value >= maxValue) {
                    item.displaykey = MAX_HINT.replace("x", "" + item.value + (isper ? "%" : ""))
                            + item.displaykey;
                    item.value = maxValue;

                    z = true;
                }
            }
            return z;
        }

        private static void megeUglyValue(String keybase, String keyPercent, String keyTo,
                ArrayList<ItemValue> megedItems) {
            // If a key appears more than once, the last matching entry is used.
            ItemValue vbase = null;
            ItemValue vPercent = null;
            ItemValue vKeyTo = null;
            int rate = 1;
            for (ItemValue item : megedItems) {
                if (item.getOriginkey().equals(keybase) && !item.isPercent) {
                    vbase = item;
                } else if (item.getOriginkey().equals(keyPercent) && item.isPercent) {
                    // The health-to-regeneration bonus is multiplied by 5 because the target key
                    // is per five seconds. For example, 2000 health with a 1% bonus adds 2000 * 5
                    // * 1 / 100 = 100.
                    if (item.getOriginkey().equals("最大生命值的生命")) {
                        rate = 5;
                    }
                    vPercent = item;
                } else if (item.getOriginkey().equals(keyTo) && !item.isPercent) {
                    vKeyTo = item;
                }
            }
            // Does nothing unless both the flat base and the percentage entry are present. If the
            // target stat is missing, a zero entry is created for it and added to the list.
            if (vbase != null && vPercent != null) {
                if (vKeyTo == null) {
                    vKeyTo = new ItemValue(0, keyTo);
                    megedItems.add(vKeyTo);
                }
                float valueOld = vKeyTo.value;
                vKeyTo.value = vKeyTo.value + vbase.value * rate * vPercent.value
                        / 100;
                String s = rate == 1 ? "" : "*" + rate;
                // The formula is appended to the target's display key, so several conversions into
                // the same stat show one after another.
                vKeyTo.displaykey = vKeyTo.displaykey + vKeyTo.value + "=" + valueOld
                        + "+(" + vbase.value + "*"
                        + vPercent.value + s + "/100)";
            }

        }
    }
}
