// Stand-in for the Umeng community SDK's PostFeedActivity screen: shows only its title.
package com.umeng.comm.ui.activities;

public class PostFeedActivity extends TitleOnlyActivity {
}
