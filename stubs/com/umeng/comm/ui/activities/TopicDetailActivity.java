// Stand-in for the Umeng community SDK's TopicDetailActivity screen: no community service here; shows only its title.
package com.umeng.comm.ui.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class TopicDetailActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView title = new TextView(this);
		title.setText(getTitle());
		setContentView(title);
	}
}
