/*
 * Lists document titles handed over through static fields that viewActivity sets. The title bar is
 * hidden when no title is given. A tap on a row opens DocViewActivity with null text, so that
 * screen reads the document from the asset named by the entry's file name.
 */
package com.velvono.common.wallpapers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velvono.abs.AbsActivity;
import com.velvono.lol.R;

import java.util.Vector;

/**
 * Lists documents by title; a tap opens the document's text.
 */
public class DocListViewActivity extends AbsActivity {

	/**
	 * viewActivity sets these just before startActivity, and onCreate reads them once. They are
	 * not cleared afterwards.
	 */
	private static String sTitle;
	private static Vector<DocViewActivity.DocInfo> sDocs;

	public static void viewActivity(Activity act, String title, Vector<DocViewActivity.DocInfo> docs) {
		sTitle = title;
		sDocs = docs;
		act.startActivity(new Intent(act, DocListViewActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.doc_list_activity);
		TextView title = (TextView) findViewById(R.id.txt_title);
		if (sTitle != null && sTitle.length() > 0) {
			title.setText(sTitle);
		} else {
			title.setVisibility(View.GONE);
		}
		// A null list shows an empty screen instead of handing null to the adapter.
		final Vector<DocViewActivity.DocInfo> docs = sDocs != null ? sDocs
				: new Vector<DocViewActivity.DocInfo>();
		ListView list = (ListView) findViewById(R.id.list_docs);
		list.setAdapter(new ArrayAdapter<DocViewActivity.DocInfo>(this,
				android.R.layout.simple_list_item_1, docs) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// The stock row layout yields a TextView, and its text is replaced with the title.
				// Otherwise ArrayAdapter would show DocInfo.toString().
				TextView tv = (TextView) super.getView(position, convertView, parent);
				tv.setText(getItem(position).title);
				return tv;
			}
		});
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				DocViewActivity.DocInfo info = docs.get(position);
				// Text is null, so DocViewActivity falls back to reading info.filename from
				// assets.
				DocViewActivity.viewDocActivity(null, info.title, mThis, info.filename);
			}
		});
	}
}
