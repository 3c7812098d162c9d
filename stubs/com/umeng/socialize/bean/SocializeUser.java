// Stand-in for the Umeng social SDK's signed-in user: no sign-in service here; holds a local account.
package com.umeng.socialize.bean;

public class SocializeUser {

	public static class LoginAccount {
		private final String mUsid;
		private final String mUserName;

		public LoginAccount(String usid, String userName) {
			mUsid = usid;
			mUserName = userName;
		}

		public String getUsid() {
			return mUsid;
		}

		public String getUserName() {
			return mUserName;
		}

		/** The local account has no known gender. */
		public String getGender() {
			return null;
		}

		public String getAccountIconUrl() {
			return "";
		}
	}

	public LoginAccount mLoginAccount;

	public SocializeUser(LoginAccount account) {
		mLoginAccount = account;
	}
}
