// Stand-in for the Umeng social SDK's like status: no share service here.
package com.umeng.socialize.bean;

public enum LIKESTATUS {
	LIKE, UNLIKE
}
