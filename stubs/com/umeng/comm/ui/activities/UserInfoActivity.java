// Stand-in for the Umeng community SDK's UserInfoActivity screen: shows only its title.
package com.umeng.comm.ui.activities;

public class UserInfoActivity extends TitleOnlyActivity {
}
