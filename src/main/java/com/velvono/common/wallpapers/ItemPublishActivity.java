/*
 * One of the two view overloads and the shared start method hand state in through static fields.
 * onCreate builds a row of slot views per block, seeded from sJson when an earlier post is being
 * edited. Each slot starts ItemSelectActivity with a request code that encodes its block and slot.
 * onActivityResult decodes that code, stores the picked key and relabels the slot. publish checks
 * the title, serialises mKeys and mDes through getPublishJson, and sends the result through
 * UMengSnsUtil or through postComment.
 */
package com.velvono.common.wallpapers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sohu.changyan.CommentApi;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.CyanRequestListener;
import com.sohu.cyan.android.sdk.http.response.SubmitResp;
import com.sohu.cyan.android.sdk.http.response.TopicLoadResp;
import com.velvono.abs.AbsActivity;
import com.velvono.abs.AbsPerson;
import com.velvono.abs.AbsPersonMgr;
import com.velvono.common.umeng.UMengSnsUtil;
import com.velvono.common.utils.RunnableBundle;
import com.velvono.common.utils.Utils;
import com.velvono.lol.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Composes a post made of blocks of picked entries (titles[i] names a block of counts[i] slots;
 * a tap on a slot picks an entry of the manager) and a title text. The post is the JSON
 * {title, blocks:[{name, des, items:[keys]}]}. It goes out as a comment "json:"+JSON under the
 * topic key (and under the global key, when there is one), or, when opened with a person, as a
 * feed in the manager's topic. The handler gets a message once it is sent.
 */
public class ItemPublishActivity extends AbsActivity {

	/**
	 * The global share topic a post is copied to, and the title the screen shows.
	 */
	public static class GlobeUMInfo {
		public String mKey;
		public String mTitle;

		public GlobeUMInfo(String key, String title) {
			mKey = key;
			mTitle = title;
		}
	}

	/**
	 * Slot j of block i uses request code 7000 + i*100 + j, so block 2 slot 3 is 7203. Decoding
	 * relies on each block having fewer than 100 slots.
	 */
	private static final int REQUEST_BASE = 7000;

	/**
	 * Comment mode sets sUMKey and sGlobe, and feed mode sets sPerson and sJson; each overload
	 * nulls the other pair. publish therefore chooses the mode by sPerson alone.
	 */
	private static String sUMKey;
	private static GlobeUMInfo sGlobe;
	private static AbsPerson sPerson;
	private static int[] sCounts;
	private static String[] sTitles;
	private static AbsPersonMgr sMgr;
	private static Handler sHandler;
	private static String sJson;

	/** Picked keys, by block and slot; null where nothing is picked. */
	private String[][] mKeys;
	/**
	 * Optional description per block, taken from sJson and written back unchanged. This screen has
	 * no way to edit it.
	 */
	private String[] mDes;
	private TextView[][] mSlots;
	private EditText mEditTitle;

	public static void view(Activity act, String umKey, GlobeUMInfo globe, int[] counts, String[] titles,
			AbsPersonMgr mgr, Handler handler) {
		sUMKey = umKey;
		sGlobe = globe;
		sPerson = null;
		sJson = null;
		start(act, counts, titles, mgr, handler);
	}

	public static void view(Activity act, AbsPersonMgr mgr, AbsPerson person, int[] counts, String[] titles,
			Handler handler, String json) {
		sUMKey = null;
		sGlobe = null;
		sPerson = person;
		sJson = json;
		start(act, counts, titles, mgr, handler);
	}

	private static void start(Activity act, int[] counts, String[] titles, AbsPersonMgr mgr, Handler handler) {
		// Null arrays become empty ones, so onCreate can read their lengths without checks.
		sCounts = counts != null ? counts : new int[0];
		sTitles = titles != null ? titles : new String[0];
		sMgr = mgr;
		sHandler = handler;
		act.startActivity(new Intent(act, ItemPublishActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.item_publish_activity);
		String title = sGlobe != null ? sGlobe.mTitle : sPerson != null ? sPerson.mName : "";
		((TextView) findViewById(R.id.txt_title)).setText(title != null ? title : "");
		mEditTitle = (EditText) findViewById(R.id.edit_title);

		// Only indexes present in both arrays become blocks. For example, counts {3,2,4} with
		// titles {A,B} give two blocks.
		int n = Math.min(sCounts.length, sTitles.length);
		mKeys = new String[n][];
		mDes = new String[n];
		mSlots = new TextView[n][];
		// Must run after the arrays are sized and mEditTitle is found, because it fills both. Rows
		// it leaves null are allocated in the loop below.
		readJson(n);

		LinearLayout blocks = (LinearLayout) findViewById(R.id.contain_blocks);
		for (int i = 0; i < n; i++) {
			TextView name = new TextView(this);
			name.setText(sTitles[i]);
			blocks.addView(name);
			LinearLayout row = new LinearLayout(this);
			row.setOrientation(LinearLayout.HORIZONTAL);
			blocks.addView(row);
			if (mKeys[i] == null) {
				mKeys[i] = new String[sCounts[i]];
			}
			mSlots[i] = new TextView[sCounts[i]];
			for (int j = 0; j < sCounts[i]; j++) {
				// Final per-slot copy, so each listener asks for its own slot.
				final int request = REQUEST_BASE + i * 100 + j;
				TextView slot = new TextView(this);
				slot.setPadding(8, 8, 8, 8);
				slot.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ItemSelectActivity.view(mThis, sMgr, request);
					}
				});
				mSlots[i][j] = slot;
				row.addView(slot);
				// Called after the view is stored in mSlots, because showSlot looks the view up
				// there.
				showSlot(i, j);
			}
		}

		findViewById(R.id.btn_publish).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				publish();
			}
		});
	}

	/** Takes the title and any blocks from the JSON the screen was opened with. */
	private void readJson(int n) {
		if (sJson == null) {
			return;
		}
		try {
			JSONObject jobj = new JSONObject(sJson);
			mEditTitle.setText(jobj.optString("title"));
			JSONArray blocks = jobj.optJSONArray("blocks");
			// Stops at the shorter of the saved blocks and the built blocks. Saved keys beyond
			// sCounts[i] are dropped, so 5 keys for a 3-slot block keep the first 3.
			for (int i = 0; blocks != null && i < blocks.length() && i < n; i++) {
				JSONObject block = blocks.optJSONObject(i);
				JSONArray items = block != null ? block.optJSONArray("items") : null;
				// The null fallback keeps mDes[i] null when "des" is absent, so getPublishJson
				// leaves the field out instead of writing an empty one.
				mDes[i] = block != null ? block.optString("des", null) : null;
				mKeys[i] = new String[sCounts[i]];
				for (int j = 0; items != null && j < items.length() && j < sCounts[i]; j++) {
					mKeys[i][j] = items.optString(j);
				}
			}
		} catch (Exception e) {
		}
	}

	private void showSlot(int block, int slot) {
		String key = mKeys[block][slot];
		// A key the manager does not resolve is labelled "+" like an empty slot, but it stays in
		// mKeys and is still published.
		AbsPerson p = key != null && sMgr != null ? sMgr.getByKey(key) : null;
		mSlots[block][slot].setText(p != null ? p.mName : "+");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Decodes the code built in onCreate; for example, 7203 gives block 2, slot 3.
		int block = (requestCode - REQUEST_BASE) / 100;
		int slot = (requestCode - REQUEST_BASE) % 100;
		// Codes below the base are rejected because integer division truncates toward zero. For
		// example, 6950 would decode to block 0, slot -50. The length checks reject codes beyond
		// the built grid, and a cancelled pick leaves the slot unchanged.
		if (resultCode == RESULT_OK && data != null && requestCode >= REQUEST_BASE && block < mKeys.length
				&& slot < mKeys[block].length) {
			mKeys[block][slot] = data.getStringExtra("key");
			showSlot(block, slot);
		}
	}

	private String getPublishJson() {
		JSONObject result = new JSONObject();
		try {
			JSONArray blocks = new JSONArray();
			// Empty slots are skipped, so gaps close up while order is kept; slots {a, null, c}
			// publish as [a, c].
			for (int i = 0; i < mKeys.length; i++) {
				JSONObject block = new JSONObject();
				block.put("name", sTitles[i]);
				if (mDes[i] != null) {
					block.put("des", mDes[i]);
				}
				JSONArray items = new JSONArray();
				for (String key : mKeys[i]) {
					if (key != null) {
						items.put(key);
					}
				}
				block.put("items", items);
				blocks.put(block);
			}
			result.put("title", mEditTitle.getText().toString());
			result.put("blocks", blocks);
		} catch (Exception e) {
		}
		// If a put throws, the string holds only what was added before the failure. The title and
		// the blocks are added last.
		return result.toString();
	}

	private void publish() {
		// A title made only of spaces counts as empty. A toast is shown and nothing is sent.
		if (mEditTitle.getText().toString().trim().length() == 0) {
			Utils.ToastShow(mThis, "请输入标题");
			return;
		}
		String json = getPublishJson();
		// Feed mode posts the bare JSON, without the "json:" prefix, under the manager's topic
		// key, or under an empty key when there is no manager. A null bundle counts as failure and
		// keeps the screen open.
		if (sPerson != null) {
			UMengSnsUtil.init(mThis).postToTopic(json, sMgr != null ? sMgr.getTopicKey() : "", new RunnableBundle() {
				@Override
				public void run(Bundle b) {
					if (b != null) {
						onPublished();
					}
				}
			});
		} else {
			// The global copy goes first with notify false, so a failure there shows no toast.
			// Only the post under sUMKey finishes the screen or reports an error.
			if (sGlobe != null && Utils.exist(sGlobe.mKey)) {
				postComment(sGlobe.mKey, "json:" + json, false);
			}
			postComment(sUMKey, "json:" + json, true);
		}
	}

	/**
	 * Two chained requests: loadTopic turns the key into a topic id, then postCYComment posts the
	 * content into that topic. notify decides whether this call finishes the screen on success and
	 * shows the error message on failure.
	 */
	private void postComment(String key, final String content, final boolean notify) {
		CommentApi.loadTopic(mThis, key, new CyanRequestListener<TopicLoadResp>() {
			public void onRequestSucceeded(TopicLoadResp data) {
				CommentApi.postCYComment(mThis, data.topic_id, content, new CyanRequestListener<SubmitResp>() {
					public void onRequestSucceeded(SubmitResp resp) {
						if (notify) {
							onPublished();
						}
					}

					public void onRequestFailed(CyanException e) {
						if (notify) {
							Utils.ToastShow(mThis, e.error_msg);
						}
					}
				});
			}

			public void onRequestFailed(CyanException e) {
				if (notify) {
					Utils.ToastShow(mThis, e.error_msg);
				}
			}
		});
	}

	/**
	 * The handler receives message 0 before the screen closes.
	 */
	private void onPublished() {
		Utils.ToastShow(mThis, "发表成功");
		if (sHandler != null) {
			sHandler.sendEmptyMessage(0);
		}
		finish();
	}
}
