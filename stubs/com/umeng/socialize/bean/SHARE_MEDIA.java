// Stand-in for the Umeng social SDK's platform names: no share service here.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	SINA, QQ, TENCENT, WEIXIN, WEIXIN_CIRCLE, QZONE
}
