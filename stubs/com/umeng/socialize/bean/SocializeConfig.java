// Stand-in for the Umeng social SDK's share settings: no share service here; settings are accepted and unused.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.SinaSsoHandler;

public class SocializeConfig {

	public void setDefaultShareLocation(boolean b) {
	}

	public void setDefaultShareComment(boolean b) {
	}

	public void setSsoHandler(SinaSsoHandler handler) {
	}

	public void addFollow(SHARE_MEDIA media, String id) {
	}

	public void setPlatforms(SHARE_MEDIA... medias) {
	}
}
