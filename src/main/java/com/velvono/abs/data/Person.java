package com.velvono.abs.data;

import com.velvono.abs.AbsPerson;

/**
 * A plain named entry (e.g. a post subject), not a hero.
 */
public class Person extends AbsPerson {

	public Person(String name) {
		mName = name;
		mKey = name;
	}
}
