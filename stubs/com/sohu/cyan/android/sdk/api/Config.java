// Stand-in for the Changyan comment SDK's settings: stored by register; the local store does not use them.
package com.sohu.cyan.android.sdk.api;

public class Config {

	public static class Ui {
		public int toolbar_bg;
	}

	public static class CommentConfig {
		public boolean showScore;
		public boolean uploadFiles;
	}

	public static class LoginConfig {
		public Class<?> loginActivityClass;
	}

	public Ui ui = new Ui();

	public CommentConfig comment = new CommentConfig();

	public LoginConfig login = new LoginConfig();
}
