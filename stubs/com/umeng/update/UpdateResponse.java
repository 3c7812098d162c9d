// Stand-in for the update-check answer of the Umeng update SDK.
package com.umeng.update;

public class UpdateResponse {
	public String version;
}
