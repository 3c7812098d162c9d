/*
 * Shows a hero's voice clips in a list, fetched on a worker thread and handed back to the UI
 * thread. Tapping a row plays its clip, and a side button offers re-download or setting the clip
 * as a system sound. loadMusics tries the sid-based list first and falls back to the key-based
 * list, deleting the cached bytes of any source that decodes to nothing. A separate bulk download
 * walks every Person from LOLParse and stores each clip. downloadState is shared between that
 * worker loop, the menu callback and onDestroy, and acts as a stop flag. Start the activity
 * through viewActivity, because onCreate reads its key, sid and name extras.
 */
package com.velvono.lol;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velvono.abs.AbsActivity;
import com.velvono.abs.AbsAdapter;
import com.velvono.common.ui.CommentPreView;
import com.velvono.common.umeng.UMengUtil;
import com.velvono.common.utils.BitmapToolkit;
import com.velvono.common.utils.MLOG;
import com.velvono.common.utils.Utils;
import com.velvono.common.wallpapers.GridSelectActivity;
import com.velvono.lol.data.Const;
import com.velvono.lol.data.DuowanUrls;
import com.velvono.lol.data.LOLParse;
import com.velvono.lol.data.Person;

import java.net.URLEncoder;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class MusicPlayActivity extends AbsActivity {
	private final static String TAG = "MusicPlayActivity";
	private String mKey;
	private String mSid;
	private Vector<LOLSound> mMusics;
	private ListView mlist;
	/**
	 * -1 means idle or stop requested, and 1 means a bulk download is running; downloadAllSound
	 * checks it before each clip, and the download button reads it to pick its dialog.
	 */
	public int downloadState = -1;
	TextView txtdownload;
	View giv;
	ViewGroup mContainWait;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.play_sound);
		// getExtras() returns null when the Intent carries no extras, so this line needs the
		// extras that viewActivity puts.
		mKey = getIntent().getExtras().getString("key");
		mSid = getIntent().getExtras().getString("sid");
		String name = getIntent().getExtras().getString("name");
		showLoading(true);
		// Network and file work stay off the UI thread; only initListView, which touches views, is
		// posted back through runOnUiThread.
		new Thread() {
			@Override
			public void run() {
				mMusics = loadMusics(mThis, mKey, mSid);
				runOnUiThread(new Runnable() {
					public void run() {
						initListView();
					}
				});
			}
		}.start();
		findViewById(R.id.btn_refresh).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						showLoading(true);
						new Thread() {
							public void run() {
								// When refresh returns false, the current list stays as it is and
								// only the loading view is hidden.
								final boolean result = refresh(mThis);
								runOnUiThread(new Runnable() {
									public void run() {
										if (result) {
											mMusics = loadMusics(mThis, mKey,
													mSid);
											initListView();
										} else {
											showLoading(false);
										}
									}
								});
							}
						}.start();
					}
				});
		txtdownload = (TextView) findViewById(R.id.btn_download_all_music);
		txtdownload.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				new Thread() {
					public void run() {
						// The dialog depends on the flag: while a download runs, option 0 sets
						// downloadState to -1 so the loop stops before its next clip; otherwise
						// option 0 starts downloadAllSound and any other choice does nothing.
						if (downloadState == 1) {
							GridSelectActivity.showSelect(mThis,
									new GridSelectActivity.onDoneListener() {

										@Override
										public void onDone(String value, int index) {
											switch (index) {
											case 0:
												downloadState = -1;
												break;
											default:
												break;
											}
										}
									}, new String[] { "中断下载", "继续下载" },
									"正在下载中");
						} else {
							GridSelectActivity.showSelect(mThis,
									new GridSelectActivity.onDoneListener() {

										@Override
										public void onDone(String value,
												int index) {
											switch (index) {
											case 0:
												downloadAllSound();
												break;
											default:
												break;
											}

										}
									}, new String[] { "确定下载,wifi无压力",
											"不下载了" }, "400多个音乐文件\n总大小近500M的啊,下载请三思");
						}

					}
				}.start();
			}
		});
		// The comment thread is keyed per hero, so a key of Ahri gives music_Ahri.
		CommentPreView.find(this)
				.init("music_" + mKey, name + "配音").show();
	}

	/**
	 * Each clip is downloaded only when it is not already present. Success is counted by checking
	 * the file again afterwards, so a clip already on disk counts as a success. After each step
	 * the progress text goes to the download button, posted to the UI thread through
	 * showDownloadInfo.
	 */
	public void downloadAllSound() {
		new Thread() {
			public void run() {
				downloadState = 1;
				Vector<Person> ps = LOLParse.getInstance(mThis).getPersons();
				int index = 0;
				int indexfail = 0;
				// Each person's list comes from loadMusics, so the sid-then-key fallback and its
				// cache deletion run once per person.
				for (Person p : ps) {
					Vector<LOLSound> sounds = loadMusics(mThis, p.general
							.getDuoWankey(), p.general.sid + "");
					for (LOLSound sound : sounds) {
						// The flag is polled between files, so a stop from the menu or from
						// onDestroy ends the run after the current file, not during it; the counts
						// so far are shown before returning.
						if (downloadState == -1) {
							showDownloadInfo("下载中断" + "\n下载成功" + index + " 下载失败"
									+ indexfail);
							return;
						}
						showDownloadInfo("下载" + sound.mFilename + "中\n下载成功" + index
								+ " 下载失败" + indexfail);
						BitmapToolkit bt = new BitmapToolkit(
								BitmapToolkit.DIR_MUSIC, sound.mUrl, "", "");
						bt.setOutPutFileName(sound.mFilename);
						if (!bt.isExist(100)) {
							bt.downloadToFile();
						}
						if (bt.isExist(100)) {
							index++;
						} else {
							MLOG.e(TAG, sound.mFilename);
							indexfail++;
						}

					}
				}
				showDownloadInfo("下载完毕" + "\n下载成功" + index + " 下载失败" + indexfail);
				// Resetting the flag makes the next tap on the button offer a new download instead
				// of the stop dialog.
				downloadState = -1;
			};
		}.start();

	}

	public void showDownloadInfo(final String text) {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				txtdownload.setText(text);
			}
		});
	}

	/**
	 * A fresh adapter is built on every call, so a refresh replaces the rows instead of appending
	 * them; the two bundled asset clips are added after the fetched ones each time.
	 */
	public void initListView() {
		showLoading(false);
		mlist = (ListView) findViewById(R.id.list_music);
		SoundAdapter sd = new SoundAdapter(mThis);
		sd.addItems(mMusics);
		sd.addItem(new LOLSound("德玛西亚万岁.ogg", "sound_dmxy.ogg", true));
		sd.addItem(new LOLSound("五杀声音.ogg", "sound_kill.ogg", true));
		mlist.setAdapter(sd);
		sd.notifyDataSetChanged();
	}

	/**
	 * A clip is either remote, with mUrl set and mAssertName null, or bundled, with mAssertName
	 * set and mUrl null; in both cases mFilename names the local copy under DIR.
	 */
	public static class LOLSound {
		public String mAssertName = null;
		public String mUrl;
		public String mFilename;
		private final static String DIR = BitmapToolkit.DIR_MUSIC;

		public LOLSound(String filename, String url) {
			this.mUrl = url;
			this.mFilename = filename;
		}

		/**
		 * playSound chooses asset playback whenever mAssertName is non-empty, so clips built here
		 * play from assets.
		 */
		public LOLSound(String filename, String assertname, boolean isAssert) {
			this.mFilename = filename;
			this.mAssertName = assertname;
		}

		public boolean isExist() {
			BitmapToolkit bt = new BitmapToolkit(DIR, mFilename);
			return bt.isExist();
		}

		public void playSound(Activity ac, TextView textview) {
			MLOG.d(TAG, "playSound " + mUrl);
			// Asset clips are read from the music/ asset folder; all others go through
			// playMp3ByUrl with DIR, the URL and the local file name.
			if (mAssertName != null && mAssertName.length() > 0)
				playAssert(ac, mAssertName, mFilename);
			else
				BitmapToolkit.playMp3ByUrl(ac, DIR, mUrl, mFilename, textview);
		}

		public void reDownloadSound(Activity ac, TextView textview) {
			// The stored file is deleted before playSound runs, so that call no longer finds the
			// old local copy.
			deleteSound(mFilename);
			playSound(ac, textview);
		}

		public static void playSound(Activity ac, TextView textview,
				String url, String filename) {
			BitmapToolkit.playMp3ByUrl(ac, DIR, url, filename, textview);
		}

		public static void deleteSound(String name) {
			BitmapToolkit bt = new BitmapToolkit(DIR, name);
			bt.deletePic();
		}

		public static void playAssert(Context context, String assertname,
				String filename) {
			BitmapToolkit.playMp3(context, "music/" + assertname, filename);
		}

		public void copySountToSD(Context context, String filename) {
			byte[] mp3SoundByteArray = BitmapToolkit.getByteArrayFromAsserts(
					context, filename);
			if (mp3SoundByteArray != null) {
				BitmapToolkit bt = new BitmapToolkit(DIR, filename);
				bt.saveByte(mp3SoundByteArray);
			}
		}
	}

	/**
	 * The wait container is looked up on the first call and then reused from mContainWait.
	 */
	public void showLoading(boolean visible) {
		if (mContainWait == null) {
			mContainWait = (ViewGroup) findViewById(R.id.contian_music);
		}
		Utils.showLoading(mThis, mContainWait, mContainWait, visible);
	}

	/**
	 * Each getView call inflates a new row and ignores convertView, so every row's listeners
	 * capture that row's own LOLSound and TextView.
	 */
	public class SoundAdapter extends AbsAdapter {
		public SoundAdapter(Context paramContext) {
			super(paramContext);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final LOLSound music = (LOLSound) getItem(position);
			View view = mInflater.inflate(R.layout.music_item, null);
			final TextView tv = (TextView) view.findViewById(R.id.label);
			final ImageView img = (ImageView) view.findViewById(R.id.sound);
			final View.OnClickListener onMusicMoreClick = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Menu indices map to actions: 0 re-downloads and plays the clip, and 1, 2 and
					// 3 pass the clip's path under DIR_MUSIC to Utils.setSound with codes 2, 1 and
					// 4 in that order.
					GridSelectActivity.showSelect(mThis,
							new GridSelectActivity.onDoneListener() {
								@Override
								public void onDone(String value, int index) {
									switch (index) {
									case 0:
										music.reDownloadSound(mThis, tv);
										break;
									case 1:
										Utils.setSound(
												mThis,
												BitmapToolkit.DIR_MUSIC
														+ music.mFilename, 2);
										break;
									case 2:
										Utils.setSound(
												mThis,
												BitmapToolkit.DIR_MUSIC
														+ music.mFilename, 1);
										break;
									case 3:
										Utils.setSound(
												mThis,
												BitmapToolkit.DIR_MUSIC
														+ music.mFilename, 4);
										break;
									default:
										break;
									}
								}
							}, new String[] { "重新下载", "设成短信提示音", "设成来电提示音",
									"设成闹钟" });
				}
			};
			// The more button responds only when the file exists locally, because its setSound
			// actions pass a path on disk.
			if (music.isExist()) {
				tv.setText(music.mFilename);
				img.setOnClickListener(onMusicMoreClick);
				img.setImageResource(R.drawable.btn_theme_next);
			} else {
				tv.setText(music.mFilename);
				img.setClickable(false);
				img.setImageResource(R.drawable.ic_null);
			}
			tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Existence is checked again on each tap before playing, so a clip downloaded
					// after the row was built gets its more button on a later tap.
					if (music.isExist()) {
						tv.setText(music.mFilename);
						img.setOnClickListener(onMusicMoreClick);
						img.setImageResource(R.drawable.btn_theme_next);
					} else {
						tv.setText(music.mFilename);
						img.setClickable(false);
						img.setImageResource(R.drawable.ic_null);
					}
					music.playSound(mThis, tv);
				}
			});
			return view;
		}

	}

	/**
	 * These are the three extras onCreate reads: key and sid select the two JSON sources, and name
	 * goes into the comment title.
	 */
	public static void viewActivity(Activity activity, String key,
			String heroname, String herosid) {
		Intent i = new Intent(activity, MusicPlayActivity.class);
		i.putExtra("key", key);
		i.putExtra("name", heroname);
		i.putExtra("sid", herosid);
		activity.startActivity(i);
	}

	@Override
	protected void onDestroy() {
		// Clearing the flag makes a running bulk download stop before its next clip once the
		// activity is gone.
		downloadState = -1;
		super.onDestroy();
	}

	private static BitmapToolkit getBt(Context context, String duowankey) {
		// The cache file goes in DIR_DUOWAN_MUSIC, named with the prefix duowan_, then the key,
		// then the suffix .json.
		String url = DuowanUrls.getMusicUrl(context, duowankey);
		return new BitmapToolkit(Const.DIR_DUOWAN_MUSIC, url,
				"duowan_" + duowankey + "_", ".json");
	}

	private static BitmapToolkit getBtZZP(Context context, String sid) {
		String url = DuowanUrls.getSMusicUrl(context, sid);
		return new BitmapToolkit(Const.DIR_DUOWAN_MUSIC, url,
				"duowan_" + sid + "_", ".json");
	}

	/**
	 * Never returns null. For example, if the sid JSON has a data array but every entry is
	 * filtered out, the result is empty, that cache is deleted and the key list is tried. If that
	 * list is also empty, its cache is deleted too and an empty vector is returned.
	 */
	public static Vector<LOLSound> loadMusics(Context c, String duowankey,
			String sid) {
		Vector<LOLSound> list = new Vector<LOLSound>();
		BitmapToolkit bt = getBtZZP(c, sid);
		byte[] bytes = bt.loadBytesNetOrLocal();
		// 按sid取不到时, 退回按key取
		Vector<LOLSound> sds = decodeMusicZZB(c, bytes);
		if (sds.size() == 0) {
			bt.deletePic();
			bt = getBt(c, duowankey);
			bytes = bt.loadBytesNetOrLocal();
			sds = decodeMusic(c, duowankey, bytes);
			if (sds.size() == 0) {
				bt.deletePic();
			}
		}
		return sds;
	}

	/**
	 * Expects a top-level JSON array of file names. Each name is URL-encoded, its plus signs are
	 * turned back into spaces, and it is appended to a configurable prefix, then the key and a
	 * slash; for example, a b.ogg encodes to a+b.ogg and ends as a b.ogg. Null, unparsable or
	 * empty input gives an empty vector.
	 */
	public static Vector<LOLSound> decodeMusic(Context context,
			String duowankey, byte[] bytes) {
		Vector<LOLSound> list = null;
		if (bytes != null) { // 检验下是否有效
			String strjson = new String(bytes);
			JSONArray jarray = null;
			try {
				jarray = new JSONArray(strjson);
			} catch (Exception ex) {
			}
			String urlpre = UMengUtil.loadUmConfigure(context,
					"duowan_music_url_pre",
					"http://box.dwstatic.com/sounds/");
			if (jarray != null && jarray.length() > 0) { // 检测json是否存在
				list = new Vector<LOLSound>();
				final int n = jarray.length();
				for (int i = 0; i < n; i++) {
					final String filename = jarray.optString(i);
					if (!isPlainFileName(filename)) {
						continue;
					}
					String musicEncode = "";
					try {
						musicEncode = URLEncoder.encode(filename);
						musicEncode = musicEncode.replace("+", " ");
					} catch (Exception ex) {
					}
					String url = urlpre + duowankey + "/" + musicEncode;
					LOLSound sd = new LOLSound(filename, url);
					list.add(sd);
				}
				return list;
			}
		}
		list = new Vector<LOLSound>();
		return list;
	}

	/**
	 * Expects an object whose data array holds objects with name and path_url. Null, unparsable or
	 * empty input gives an empty vector.
	 */
	public static Vector<LOLSound> decodeMusicZZB(Context context, byte[] bytes) {
		Vector<LOLSound> vector;
		if (bytes != null) { // 检验下是否有效
			String strjson = new String(bytes);
			JSONArray jarray = null;
			try {
				JSONObject jobj = new JSONObject(strjson);
				jarray = jobj.optJSONArray("data");
			} catch (Exception ex) {
			}
			if (jarray != null && jarray.length() > 0) { // 检测json是否存在
				vector = new Vector<LOLSound>();
				final int n = jarray.length();
				for (int i = 0; i < n; i++) {
					final JSONObject jobj = jarray.optJSONObject(i);
					// The filter string is read from configuration again for each entry, and it is
					// matched against the entry's whole JSON text, not just its name.
					String filter = UMengUtil.loadUmConfigure(context,
							"zzbmusic_filter", "掌中宝");
					if (!jobj.toString().contains(filter)
							&& isPlainFileName(jobj.optString("name"))) {
						final LOLSound sd = new LOLSound(
								jobj.optString("name"),
								jobj.optString("path_url"));
						vector.add(sd);
					}
				}
				return vector;
			}
		}
		vector = new Vector<LOLSound>();
		return vector;
	}

	/**
	 * Drops any name that contains either slash or equals . or .., so an entry such as ../x never
	 * becomes a local file name.
	 */
	private static boolean isPlainFileName(String name) {
		return name != null && name.indexOf('/') < 0 && name.indexOf('\\') < 0
				&& !name.equals(".") && !name.equals("..");
	}

	/**
	 * The key source is fetched from the network only for that fetch's effect, and its result is
	 * not used. Then the sid source is loaded, and the method returns true if those bytes decode
	 * in either format; in that case they are written back to the sid cache file.
	 */
	public boolean refresh(Context context) {
		getBt(context, mKey).loadBytesNet();
		BitmapToolkit bt = getBtZZP(context, mSid);
		byte[] bytes = bt.loadBytesNetOrLocal();
		if (decodeMusicZZB(context, bytes).size() > 0) {
			bt.deletePic();
			bt.saveByte(bytes);
		} else if (decodeMusic(context, mKey, bytes).size() > 0) {
			bt.deletePic();
			bt.saveByte(bytes);
		} else {
			return false;
		}
		return true;
	}

}
