/*
 * Picks one selectable entry of the manager handed over in sMgr and returns its key to the caller
 * through setResult. Callers go through view, which sets the statics and starts the screen for a
 * result under their request code. An empty title is hidden, and a non-zero layout id replaces the
 * adapter's item layout. Backing out without a tap returns no data.
 */
package com.velvono.common.wallpapers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.velvono.abs.AbsActivity;
import com.velvono.abs.AbsPerson;
import com.velvono.abs.AbsPersonMgr;
import com.velvono.abs.data.AbsPersonAdapter;
import com.velvono.lol.R;

/**
 * Lets the user pick one of the selectable entries of a manager; the key of the pick comes back
 * as the extra "key" of the result.
 */
public class ItemSelectActivity extends AbsActivity {

	/**
	 * Read only in onCreate and set again on each view call.
	 */
	private static AbsPersonMgr sMgr;
	private static String sTitle;
	private static int sLayoutId;

	public static void view(Activity act, AbsPersonMgr mgr, int requestCode) {
		// Short form with no title and layout id 0, which keeps the adapter's default item layout.
		view(act, mgr, null, requestCode, 0);
	}

	public static void view(Activity act, AbsPersonMgr mgr, String title, int requestCode, int layoutId) {
		sMgr = mgr;
		sTitle = title;
		sLayoutId = layoutId;
		act.startActivityForResult(new Intent(act, ItemSelectActivity.class), requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.item_select_activity);
		TextView title = (TextView) findViewById(R.id.txt_title);
		if (sTitle != null && sTitle.length() > 0) {
			title.setText(sTitle);
		} else {
			title.setVisibility(View.GONE);
		}
		AbsPersonAdapter adapter = new AbsPersonAdapter(this);
		if (sLayoutId != 0) {
			adapter.setLayoutID(sLayoutId);
		}
		if (sMgr != null) {
			// Without a manager the grid stays empty.
			adapter.addItems(sMgr.getSelectable());
		}
		GridView grid = (GridView) findViewById(R.id.grid_items);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The tapped item is cast to AbsPerson. Its mKey becomes the "key" extra that
				// ItemPublishActivity.onActivityResult reads.
				AbsPerson p = (AbsPerson) parent.getItemAtPosition(position);
				Intent data = new Intent();
				data.putExtra("key", p.mKey);
				setResult(RESULT_OK, data);
				finish();
			}
		});
	}
}
