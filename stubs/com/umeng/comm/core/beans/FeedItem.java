// Stand-in for the Umeng community SDK's feed post: no community service here.
package com.umeng.comm.core.beans;

import java.util.List;

public class FeedItem {

	public List<Topic> topics;

	public String text;
}
