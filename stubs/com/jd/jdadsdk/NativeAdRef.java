// Stand-in for the JD ad SDK's native ad item: no ad service here, so no instance is ever made.
package com.jd.jdadsdk;

public interface NativeAdRef {
	String getImgUrl();

	String getTitle();

	String getDesc();
}
