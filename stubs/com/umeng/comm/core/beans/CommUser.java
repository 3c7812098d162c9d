// Stand-in for the Umeng community SDK's user record: no community service here.
package com.umeng.comm.core.beans;

import java.io.Serializable;

public class CommUser implements Serializable {

	private static final long serialVersionUID = 1L;

	public enum Gender {
		MALE, FEMALE
	}

	public String id;

	public String name;

	public String iconUrl;

	public Gender gender;
}
