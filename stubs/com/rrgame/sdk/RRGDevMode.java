// Stand-in for the RRGame ad SDK's mode constants: no ad service here.
package com.rrgame.sdk;

public enum RRGDevMode {
	RELEASE_MODE
}
