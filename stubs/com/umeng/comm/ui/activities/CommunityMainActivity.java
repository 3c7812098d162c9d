// Stand-in for the Umeng community SDK's community home screen: shows only its title.
package com.umeng.comm.ui.activities;

public class CommunityMainActivity extends TitleOnlyActivity {
}
