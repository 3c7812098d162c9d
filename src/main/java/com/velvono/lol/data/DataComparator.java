/*
 * Sorts heroes (Person objects) for a list in descending order of a chosen value. A non-empty type
 * name selects a base stat read at level 18. Otherwise the numeric type selects a general or
 * detail field. Every path ends with descending sid as the tie-break, so equal values still get a
 * fixed order. The comparator is one shared instance whose context, type and type name persist
 * between sorts, so a caller must clear the type name before a numeric type can take effect.
 */
package com.velvono.lol.data;

import android.content.Context;

import com.velvono.common.utils.MLOG;

import java.util.Comparator;

/**
 * Shared single instance; state set through setType/setTypeName stays in place for later callers.
 */
public class DataComparator implements Comparator<Person> {
    private static DataComparator comparator = null;
    private static String         TAG        = "DataComparator";
    public static int BY_DEFAULT  = -1;
    public static int BY_POINT    = 0;  // 精选
    public static int BY_COIN     = 5;
    public static int BY_ACCACK   = 1;
    public static int BY_DEFEND   = 2;
    public static int BY_MAGIC    = 3;
    public static int BY_DIFFICULT = 4;
    public static int BY_WINRATE = 6;
    public static int BY_SKIN    = 7;
    private Context mContext;

    /**
     * Each call replaces mContext on the shared instance, so later compare calls pass the most
     * recent caller's context to loadDetail.
     */
    public static DataComparator getInstance(Context context) {
        if (comparator == null) {
            comparator = new DataComparator();
        }
        comparator.mContext = context;
        return comparator;
    }

    
    /**
     * Read only when mTypeName is null or empty; a non-empty type name always takes precedence.
     */
    private int    mType      = BY_DEFAULT;
    private String mTypeName  = "";

 
    public void setType(int type) {
        mType = type;
    }
    
    public void setTypeName(String name) {
        mTypeName = name;
    }

    @Override
    public int compare(Person p1, Person p2) {
        // If either person is null, result stays 0, so a null entry compares equal to anything.
        int result = 0;
        if (p1 != null && p2 != null) {
            MLOG.d(TAG, "data compare " + p1.general.key + " " + p2.general.key);
            // The name branch calls loadDetail on both heroes before it reads any stats field.
            if (mTypeName != null && mTypeName.length() > 0) {// 使用类型名字排序的话
                p1.loadDetail(mContext);
                p2.loadDetail(mContext);
                // The stripped name is written back to the field, so it stays stripped for every
                // later compare: "属性-护甲" becomes "护甲".
                mTypeName = mTypeName.replace("属性-", "");
                if (mTypeName.equals("移动速度")) {
                    // Arguments are passed as (p2, p1) so larger values sort first: p1 speed 350
                    // and p2 speed 325 give compareInt(325, 350) = -1, which puts p1 ahead.
                    result = compareInt(p2.stats.moveSpeed, p1.stats.moveSpeed);
                }
                if (mTypeName.equals("攻击距离")) {
                    result = compareInt((int) p2.stats.range, (int) p1.stats.range);
                }
                if (mTypeName.equals("暴击")) {
                    // Stats are compared by their level-18 value from getValue(18). A name that
                    // matches no branch leaves result 0 and falls through to the sid tie-break.
                    result = compareFloat(p2.stats.criticalChance.getValue(18), p1.stats.criticalChance.getValue(18));
                }
                if (mTypeName.equals("攻击力")) {
                    result = compareFloat(p2.stats.attack.getValue(18), p1.stats.attack.getValue(18));
                }
                if (mTypeName.equals("攻击速度")) {
                    result = compareFloat(p2.stats.attackApeed.getValue(18), p1.stats.attackApeed.getValue(18));
                }
                if (mTypeName.equals("护甲")) {
                    result = compareFloat(p2.stats.armor.getValue(18), p1.stats.armor.getValue(18));
                }
                if (mTypeName.equals("生命值")) {
                    result = compareFloat(p2.stats.health.getValue(18), p1.stats.health.getValue(18));
                }
                if (mTypeName.equals("法术抗性")) {
                    result = compareFloat(p2.stats.magicResist.getValue(18), p1.stats.magicResist.getValue(18));
                }
                if (mTypeName.equals("法力值")) {
                    result = compareFloat(p2.stats.mana.getValue(18), p1.stats.mana.getValue(18));
                }
                if (mTypeName.equals("生命回复/5秒")) {
                    result = compareFloat(p2.stats.healthRegen.getValue(18), p1.stats.healthRegen.getValue(18));
                }
                if (mTypeName.equals("法力回复/5秒")) {
                    result = compareFloat(p2.stats.manaRegen.getValue(18), p1.stats.manaRegen.getValue(18));
                }
                
                // Equal stats are ordered by descending sid so that the order is deterministic.
                if(result == 0){
                   result = compareInt(p2.general.sid, p1.general.sid); 
                }
                
            } else { // 使用类型排序的话
                // These types read only general fields and skip loadDetail. BY_WINRATE is not in
                // this list, so it also loads details and goes through the null-detail check.
                if (mType == BY_POINT  ||
                    mType == BY_COIN || mType == BY_SKIN || mType == BY_DEFAULT) { // 不需要加载详情的
                } else {
                    p1.loadDetail(mContext);
                    p2.loadDetail(mContext);
                    // Heroes whose detail is still null sort after all others, ordered among
                    // themselves by descending sid.
                    if (p1.detail == null || p2.detail == null) {
                        if (p1.detail != null)
                            return -1;
                        if (p2.detail != null)
                            return 1;
                        return compareInt(p2.general.sid, p1.general.sid);
                    }
                }
                // The cases use literal values that match the BY_ constants; -1 and 5 both sort by
                // price, descending.
                switch (mType) {
                    case -1:
                        result = compareInt(p2.general.price, p1.general.price);
                        break;
                    case 0:// 精选、
                        result = compareInt(p2.general.point, p1.general.point);
                        break;
                    case 1: // 攻击
                        result = compareInt(p2.detail.attack, p1.detail.attack);
                        break;
                    case 2: // 防御
                        result = compareInt(p2.detail.defense, p1.detail.defense);
                        break;
                    case 3: // 法术
                        result = compareInt(p2.detail.magic, p1.detail.magic);
                        break;
                    case 4: // 难度
                        result = compareInt(p2.detail.difficulty, p1.detail.difficulty);
                        break;
                    case 5: // 价格
                        result = compareInt(p2.general.price, p1.general.price);
                        break;
                    case 6: // 胜率
                        // Win rate uses its own compareTo with the arguments reversed, giving
                        // descending order.
                        result = p2.winRate.compareTo(p1.winRate);
                        break;
                    case 7: // 皮肤
                        result = compareInt(p2.general.skinCount, p1.general.skinCount);
                        break;
                    default:
                        break;
                }
                
                if(result == 0){
                    result = compareInt(p2.general.sid, p1.general.sid); 
                 }
            }
        }
        return result;
    }

    /**
     * Returns the sign without subtracting, so extreme values cannot overflow:
     * compareInt(Integer.MIN_VALUE, 1) gives -1.
     */
    private int compareInt(int int1, int int2) {
        return int1 > int2 ? 1 : int1 < int2 ? -1 : 0;
    }

    /**
     * A NaN operand is neither greater nor smaller than anything, so any comparison involving NaN
     * yields 0.
     */
    private int compareFloat(float int1, float int2) {
        return int1 > int2 ? 1 : int1 < int2 ? -1 : 0;
    }
    
    

}
