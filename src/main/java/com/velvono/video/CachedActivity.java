package com.velvono.video;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velvono.abs.AbsActivity;
import com.velvono.lol.R;

import java.io.File;
import java.util.Vector;

/**
 * The downloaded videos: folders of the download path that hold a file. A tap plays the video
 * from the device.
 */
public class CachedActivity extends AbsActivity {

	/**
	 * The ids (folder names) of the download path; finished ones hold at least one file, the
	 * others are still being fetched.
	 */
	static Vector<String> listVideos(boolean finished) {
		Vector<String> ids = new Vector<String>();
		File[] dirs = new File(VideoApplication.getDownloadPath()).listFiles();
		if (dirs != null) {
			for (File dir : dirs) {
				if (dir.isDirectory()) {
					String[] files = dir.list();
					boolean hasFile = files != null && files.length > 0;
					if (hasFile == finished) {
						ids.add(dir.getName());
					}
				}
			}
		}
		return ids;
	}

	protected boolean isFinishedList() {
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_cache_activity);
		final Vector<String> ids = listVideos(isFinishedList());
		TextView title = (TextView) findViewById(R.id.txt_title);
		if (ids.size() == 0) {
			title.setText(isFinishedList() ? "暂无缓存视频" : "暂无正在缓存的视频");
		} else {
			title.setText((isFinishedList() ? "缓存视频" : "正在缓存") + " " + ids.size());
		}
		ListView list = (ListView) findViewById(R.id.list_videos);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, ids));
		if (isFinishedList()) {
			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					PlayerActivity.viewLocal(mThis, ids.get(position), ids.get(position));
				}
			});
		}
	}
}
