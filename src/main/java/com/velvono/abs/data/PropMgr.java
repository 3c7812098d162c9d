/*
 * Collects Prop stats in the order they are added and renders them merged by name.
 * getMergedContent sums the parsed values of each name and emits one HTML line per name, in
 * first-seen order.
 */
package com.velvono.abs.data;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import com.velvono.common.utils.StyleUtil;
import com.velvono.common.utils.Utils;

/**
 * A set of stats that can be summed by name.
 */
public class PropMgr {

	public Vector<Prop> mProps = new Vector<Prop>();

	public void add(Prop prop) {
		if (prop != null) {
			mProps.add(prop);
		}
	}

	public void add(Collection<Prop> props) {
		if (props != null) {
			mProps.addAll(props);
		}
	}

	/** Each stat name once with its values summed, one "name +value" line each, as HTML. */
	public String getMergedContent() {
		LinkedHashMap<String, Float> sums = new LinkedHashMap<String, Float>();
		LinkedHashMap<String, Boolean> percent = new LinkedHashMap<String, Boolean>();
		for (Prop p : mProps) {
			if (p.mName == null || p.mName.length() == 0) {
				continue;
			}
			Float old = sums.get(p.mName);
			// getFloat turns unparsable values into 0; e.g. "+5%" and "3" under one name sum to 8.
			sums.put(p.mName, (old == null ? 0 : old) + p.getFloat());
			// The last prop of a name decides whether its sum gets "%".
			percent.put(p.mName, p.mIsPercent);
		}
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, Float> e : sums.entrySet()) {
			float v = Utils.floatFormat(e.getValue(), 2);
			// A whole value such as 8.0 prints as "8"; any other value keeps its fraction.
			String value = (v == (int) v ? String.valueOf((int) v) : String.valueOf(v))
					+ (percent.get(e.getKey()) ? "%" : "");
			sb.append(e.getKey()).append(" ").append(StyleUtil.getColorChengFont("+" + value, false)).append("<br>");
		}
		return sb.toString();
	}
}
