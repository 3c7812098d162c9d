// Stand-in for the Umeng community SDK's SettingActivity screen: shows only its title.
package com.umeng.comm.ui.activities;

public class SettingActivity extends TitleOnlyActivity {
}
