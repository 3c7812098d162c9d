// Stand-in for the Umeng community SDK's FindActivity screen: shows only its title.
package com.umeng.comm.ui.activities;

public class FindActivity extends TitleOnlyActivity {
}
