// Stand-in for the Umeng community SDK's FeedDetailActivity screen: shows only its title.
package com.umeng.comm.ui.activities;

public class FeedDetailActivity extends TitleOnlyActivity {
}
