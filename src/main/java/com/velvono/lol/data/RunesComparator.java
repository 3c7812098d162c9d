/*
 * Single lazily created comparator that orders by mName in reverse natural order; a null on either
 * side counts as equal.
 */
package com.velvono.lol.data;

import com.velvono.abs.AbsPerson;

import java.util.Comparator;

public class RunesComparator implements Comparator<AbsPerson> {
	private static RunesComparator comparator = null;

	public static RunesComparator getInstance() {
		if (comparator == null) {
			comparator = new RunesComparator();
		}
		return comparator;
	}

	@Override
	public int compare(AbsPerson p1, AbsPerson p2) {
		if (null == p1 || null == p2) {
			return 0;
		}
		return p2.mName.compareTo(p1.mName);
	}

}
