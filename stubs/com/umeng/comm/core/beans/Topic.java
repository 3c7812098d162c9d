// Stand-in for the Umeng community SDK's topic record: no community service here.
package com.umeng.comm.core.beans;

import java.io.Serializable;

public class Topic implements Serializable {

	private static final long serialVersionUID = 1L;

	public String id;

	public String name;
}
