/*
 * Sorts ItemValue entries by displaykey in descending string order through one shared instance,
 * with "%" prepended to percent values before comparing.
 */
package com.velvono.lol.data;

import com.velvono.lol.ItemsGroupDetailActivity;

import java.util.Comparator;

public class ItemValueComparator implements Comparator<ItemsGroupDetailActivity.ItemValue>
{
    private static ItemValueComparator comparator = null;

    public static ItemValueComparator getInstance()
    {
        if (comparator == null)
            comparator = new ItemValueComparator();
        return comparator;
    }

    @Override
    public int compare(ItemsGroupDetailActivity.ItemValue object1, ItemsGroupDetailActivity.ItemValue object2)
    {
        int res = 0;

        // If either value is null the pair counts as equal; otherwise "%" sorts below letters and
        // digits, so "AD" comes before "%AD" in descending order.
        if (object1 != null && object2 != null)
        {
            String left = object1.displaykey;
            if (object1.isPercent)
                left = "%" + left;
            String right = object2.displaykey;
            if (object2.isPercent)
                right = "%" + right;
            res = right.compareTo(left);
        }
        return res;
    }

}
