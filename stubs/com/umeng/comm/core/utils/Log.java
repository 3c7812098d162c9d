// Stand-in for the Umeng community SDK's log switch: no community service here.
package com.umeng.comm.core.utils;

public class Log {
	public static boolean LOG = false;
}
