// Stand-in for the GDT ad SDK's old ad request: no ad service here; holds nothing.
package com.qq.e.ads;

public class AdRequest {

	public void setRefresh(int seconds) {
	}
}
