// Stand-in for the Umeng social SDK's log switch: no share service here.
package com.umeng.socialize.utils;

public class Log {
	public static boolean LOG = false;
}
