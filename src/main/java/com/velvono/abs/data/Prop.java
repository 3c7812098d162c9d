package com.velvono.abs.data;

/**
 * One stat: a name and a value, shown with "%" when it is a percentage.
 */
public class Prop {
	public String mName;
	public String mValue;
	public boolean mIsPercent;

	public Prop(String name, String value, boolean isPercent) {
		mName = name;
		mValue = value;
		mIsPercent = isPercent;
	}

	public float getFloat() {
		try {
			return Float.parseFloat(mValue.replace("%", "").replace("+", "").trim());
		} catch (Exception e) {
			return 0;
		}
	}
}
