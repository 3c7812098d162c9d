/*
 * Orders items by total price, highest first, and by id, highest first, when prices tie. One
 * shared instance keeps the Context of the latest getInstance call for Item.getTotalPrice.
 */
package com.velvono.lol.data;

import android.content.Context;

import java.util.Comparator;

public class ItemComparator implements Comparator<Item>
{
    private static ItemComparator comparator = null;

    private Context mContext;

    public static ItemComparator getInstance(Context context)
    {
        if (comparator == null)
            comparator = new ItemComparator();
        comparator.mContext = context;
        return comparator;
    }

    @Override
    public int compare(Item item1, Item item2)
    {
        // fills comparePrice on both items
        Item.getTotalPrice(mContext, item2);
        Item.getTotalPrice(mContext, item1);
        // Arguments are swapped to sort descending: prices 500 and 300 give -1, which places 500
        // first.
        int value = compareInt(item2.comparePrice, item1.comparePrice);
        if (value == 0)
            value = compareInt(item2.id, item1.id);
        return value;
    }

    private int compareInt(int left, int right)
    {
        return left > right ? 1 : left < right ? -1 : 0;
    }

}
