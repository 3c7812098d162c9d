/*
 * Abstract item entry, made empty or from JSON through AbsPerson's constructors.
 */
package com.velvono.abs.data;

import org.json.JSONObject;

import com.velvono.abs.AbsPerson;

/**
 * An item entry.
 */
public abstract class AbsItemInfo extends AbsPerson {

	public AbsItemInfo() {
	}

	public AbsItemInfo(JSONObject jobj) {
		super(jobj);
	}
}
