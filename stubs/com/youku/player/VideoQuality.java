// Stand-in for the Youku player SDK's quality names: no player service here.
package com.youku.player;

public enum VideoQuality {
	STANDARD, HIGHT, SUPER, P1080
}
