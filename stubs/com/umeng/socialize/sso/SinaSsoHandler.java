// Stand-in for the Umeng social SDK's Weibo sign-in handler: no share service here.
package com.umeng.socialize.sso;

public class SinaSsoHandler {
}
