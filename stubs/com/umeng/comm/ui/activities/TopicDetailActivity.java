// Stand-in for the Umeng community SDK's TopicDetailActivity screen: shows only its title.
package com.umeng.comm.ui.activities;

public class TopicDetailActivity extends TitleOnlyActivity {
}
