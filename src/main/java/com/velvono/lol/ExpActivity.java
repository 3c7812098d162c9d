/*
 * Lists guide entries and opens the one the user picks. ExpInfo wraps one JSON object per entry.
 * Entries reach the static mExpInfos either directly or through the URL overload, which downloads
 * on a worker thread, parses a JSON array and then starts the activity, or shows a toast when
 * nothing was found. onCreate closes if mExpInfos is null; otherwise it lists the titles. Tapping
 * a title downloads that entry's JSON by id and opens its text in DocViewActivity.
 */
package com.velvono.lol;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.velvono.abs.AbsActivity;
import com.velvono.abs.AbsAdapter;
import com.velvono.common.utils.BitmapToolkit;
import com.velvono.common.utils.Utils;
import com.velvono.common.wallpapers.DocViewActivity;
import com.velvono.lol.data.Const;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 到具体的解释页动态加载
 * 
 */
public class ExpActivity extends AbsActivity {

	ListView mListView;
	public static String mAction = null;
	ExpAdapter mAdapter;
	public static Vector<ExpInfo> mExpInfos;

	public static void ViewExpActivity(Vector<ExpInfo> infos, Context context) {
		mExpInfos = infos;
		intentTo(context);
	}

	private static void intentTo(Context context) {
		Intent i = new Intent(context, ExpActivity.class);
		context.startActivity(i);
	}

	public static void ViewExpActivity(String qqExpUrl, final Activity context) {
		Utils.ToastShow(context, "读取数据中, 请稍等");

		new Thread() {
			public void run() {
				BitmapToolkit bt = new BitmapToolkit(Const.DIR_IMAGE_CACHE,
						qqExpUrl, "", "");
				byte[] bytes = bt.loadBytesNet();
				if (bytes == null) {
					context.runOnUiThread(new Runnable() {
						public void run() { // 数据读取异常
							Utils.ToastShow(context, "读取数据错误,请检查网络连接.");
						}
					});
					return;
				}
				// The list is replaced before parsing, so a failed download of the array leaves an
				// empty list and leads to the "no guide" toast rather than an older list.
				mExpInfos = new Vector<ExpInfo>();
				String qqJson = new String(bytes);
				// Only the text from the first '[' to the last ']' is parsed, which drops any
				// wrapper around the array; for example, cb([{..}]) becomes [{..}].
				int indexS = qqJson.indexOf("[");
				int indexE = qqJson.lastIndexOf("]");
				if (indexS != -1 && indexE != -1 && indexS < indexE) {
					try {
						qqJson = qqJson.substring(indexS, indexE + 1);
						JSONArray jarray = new JSONArray(qqJson);
						for (int i = 0; i < jarray.length(); i++) {
							ExpInfo eInfo = new ExpInfo(jarray.getJSONObject(i));
							mExpInfos.add(eInfo);
						}
					} catch (Exception e) {
					}
				}
				context.runOnUiThread(new Runnable() {
					public void run() {
						if (mExpInfos == null || mExpInfos.size() == 0) {
							Utils.ToastShow(context, "亲，此英雄还没有攻略哦");
						} else
							intentTo(context);
					}
				});
			}
		}.start();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (mExpInfos == null) {
			finish();
			return;
		}
		setContentView(R.layout.explist_activity);
		mAction = getIntent().getAction();// 无意义
		mListView = (ListView) findViewById(R.id.list);
		mAdapter = new ExpAdapter(this);
		mAdapter.addItems(mExpInfos);
		mListView.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					final int position, long arg3) {

				// 开始解析数据
				Utils.ToastShow(mThis, "读取数据中, 请稍等");

				new Thread() {
					public void run() {
						ExpInfo info = (ExpInfo) mAdapter.getItem(position);
						BitmapToolkit bt = new BitmapToolkit(
								Const.DIR_IMAGE_CACHE,
								"http://act3.games.qq.com/6854/work/rawworkexport.do?format=json&workid="
										+ info.getID(), "", "");
						byte[] bytes = bt.loadBytesNet();
						if (bytes == null) {
							mThis.runOnUiThread(new Runnable() {
								public void run() { // 数据读取异常
									Utils.ToastShow(mThis, "读取数据错误,请检查网络连接.");
								}
							});
							return;
						}
						String qqJson = new String(bytes);
						// The text is trimmed to its outermost braces when both are present. If
						// they are not, the whole text is parsed, and a failure there shows the
						// parse-error toast.
						int indexS = qqJson.indexOf("{");
						int indexE = qqJson.lastIndexOf("}");
						if (indexS != -1 && indexE != -1 && indexS < indexE) {
							qqJson = qqJson.substring(indexS, indexE + 1);
						}
						try {
							JSONObject jObj = new JSONObject(qqJson);
							// The shown text is the author line, the update date, a blank line and
							// the entry's text_content, which is empty when that key is absent.
							final String content = "\n"
									+ info.getQQ()
									+ "   "
									+ info.getUpdateTime()
									+ "\n\n"
									+ jObj.optString("text_content");
							final String title = info.getTitle();
							mThis.runOnUiThread(new Runnable() {
								public void run() {
									DocViewActivity.viewDocActivity(content,
											title, mThis, "");
								}
							});
						} catch (Exception e) {
							mThis.runOnUiThread(new Runnable() {
								public void run() { // 数据解析异常
									Utils.ToastShow(mThis, "数据解析错误,请稍后再试.");
								}
							});
						}
					}
				}.start();
			}
		});
	}

	private class ExpAdapter extends AbsAdapter {

		public ExpAdapter(Context context) {
			super(context);
		}

		/**
		 * Reuses convertView and keeps its TextView in a Hold tag, so findViewById runs only once
		 * per inflated row.
		 */
		public synchronized View getView(int position, View convertView,
				ViewGroup parent) {
			Hold hold;
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.text_item,
						parent, false);
				hold = new Hold();
				hold.txtView = (TextView) convertView.findViewById(R.id.txt);
				convertView.setTag(hold);
			} else {
				hold = (Hold) convertView.getTag();
			}
			// mAdapter is this same adapter, assigned in onCreate before the list is shown.
			ExpInfo info = (ExpInfo) mAdapter.getItem(position);
			hold.txtView.setText(info.getTitle());

			return convertView;
		}

	}

	private class Hold {
		public TextView txtView;
	}

	public static class ExpInfo {
		JSONObject mJson;

		public ExpInfo(JSONObject json) {
			mJson = json;
		}

		public String getTitle() {
			return mJson.optString("title");
		}

		public String getID() {
			return mJson.optString("id");
		}

		public String getQQ() {
			return "作者QQ:" + mJson.optString("uid");
		}

		public String getUpdateTime() { // update_time
			// update_time is taken as seconds and scaled to milliseconds; a missing value gives 0
			// and so the epoch date. The date is formatted in the default time zone, so 86400
			// gives the day after the epoch in UTC.
			long time = mJson.optLong("update_time");
			Date dNow = new Date(time * 1000);
			SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd");
			return s.format(dNow);
		}

	}
}
