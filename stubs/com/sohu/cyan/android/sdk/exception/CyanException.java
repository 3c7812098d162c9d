// Stand-in for the Changyan comment SDK's error: carries the message callers show.
package com.sohu.cyan.android.sdk.exception;

public class CyanException extends Exception {

	private static final long serialVersionUID = 1L;

	public String error_msg;

	public CyanException(String msg) {
		super(msg);
		error_msg = msg;
	}
}
