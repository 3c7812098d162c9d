// Stand-in for the Umeng community SDK's SearchActivity screen: shows only its title.
package com.umeng.comm.ui.activities;

public class SearchActivity extends TitleOnlyActivity {
}
