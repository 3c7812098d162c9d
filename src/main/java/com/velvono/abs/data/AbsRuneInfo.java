package com.velvono.abs.data;

import org.json.JSONObject;

import com.velvono.abs.AbsPerson;

/**
 * A rune entry built from its JSON.
 */
public abstract class AbsRuneInfo extends AbsPerson {

	public AbsRuneInfo() {
	}

	public AbsRuneInfo(JSONObject jobj) {
		super(jobj);
	}
}
