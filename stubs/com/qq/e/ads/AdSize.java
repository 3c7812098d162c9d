// Stand-in for the GDT ad SDK's old banner size constants: no ad service here.
package com.qq.e.ads;

public enum AdSize {
	BANNER
}
