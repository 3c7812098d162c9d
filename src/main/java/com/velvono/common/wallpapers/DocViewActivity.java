package com.velvono.common.wallpapers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.velvono.abs.AbsActivity;
import com.velvono.common.utils.StreamUtil;
import com.velvono.lol.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Vector;

/**
 * Shows one text document with its title. Documents are listed in asset index files.
 */
public class DocViewActivity extends AbsActivity {

	/**
	 * One entry of a document index: its title and the asset path of its text.
	 */
	public static class DocInfo {
		public String title;
		public String filename;
	}

	private static String sText;
	private static String sTitle;
	private static String sFile;

	/**
	 * Opens a document. When text is empty and file names an asset, the text is read from it.
	 */
	public static void viewDocActivity(String text, String title, Activity act, String file) {
		sText = text;
		sTitle = title;
		sFile = file;
		act.startActivity(new Intent(act, DocViewActivity.class));
	}

	/**
	 * Reads an asset index: a JSON array of objects, each with a title under head[0] and a file
	 * name under head[1] ("title" and "filename" when head is null). The file name is joined to
	 * dir to give the asset path. A missing or broken index gives an empty list.
	 */
	public static Vector<DocInfo> getDocs(Context ctx, String file, String dir, String[] head) {
		Vector<DocInfo> result = new Vector<DocInfo>();
		String titleKey = head != null && head.length > 0 ? head[0] : "title";
		String fileKey = head != null && head.length > 1 ? head[1] : "filename";
		String json = readAsset(ctx, file);
		if (json == null) {
			return result;
		}
		try {
			JSONArray array = new JSONArray(json);
			for (int i = 0; i < array.length(); i++) {
				JSONObject jobj = array.optJSONObject(i);
				if (jobj == null) {
					continue;
				}
				DocInfo info = new DocInfo();
				info.title = jobj.optString(titleKey);
				String name = jobj.optString(fileKey);
				info.filename = name.length() > 0 && dir != null ? dir + name : name;
				result.add(info);
			}
		} catch (Exception e) {
		}
		return result;
	}

	static String readAsset(Context ctx, String file) {
		if (file == null || file.length() == 0) {
			return null;
		}
		byte[] bytes = StreamUtil.readAsset(ctx, file);
		return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.doc_view_activity);
		String text = sText;
		if (text == null || text.length() == 0) {
			text = readAsset(this, sFile);
		}
		((TextView) findViewById(R.id.txt_title)).setText(sTitle != null ? sTitle : "");
		((TextView) findViewById(R.id.txt_content)).setText(text != null ? text : "");
	}
}
