/*
 * Holds a two-column GridView whose adapter draws mEntries, and fetches entries on a background
 * thread. A host calls initView to set the activity and the list, then reload, which bumps
 * mGeneration, empties the grid and calls load. load snapshots the list settings and page, calls
 * fetch off the UI thread and posts the result back, where a stale generation is dropped. The
 * scroll listener calls load again at the end of the grid, with isLoading and hasMore stopping
 * overlapping or useless requests. Tapping a non-video entry switches the list with setList and
 * reloads; showSearch switches to a keyword search the same way.
 */
package com.velvono.video.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvono.common.umeng.UMengUtil;
import com.velvono.common.utils.BitmapToolkit;
import com.velvono.common.utils.HttpToolkit;
import com.velvono.common.utils.MultiTaskMng;
import com.velvono.lol.R;
import com.velvono.video.PlayerActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Vector;

/**
 * A grid of videos, playlists, shows or users, loaded page by page as it scrolls. Each list type
 * is fetched from the URL kept under the online configuration key "video_url_" + type, with
 * $client, $param, $user, $order and $page filled in. A tap on a video plays it; a tap on a show,
 * playlist or user lists its videos.
 */
public class VideoGridView extends LinearLayout {

	/**
	 * The first two lists are built without a request, from Channel or from a JSON param. The
	 * others name both a DEF_URLS entry and the configuration key "video_url_" + name.
	 */
	private static final String TYPE_SHOW_LIST = "get_show_list";
	private static final String TYPE_USER_LIST = "show_user_list";
	private static final String TYPE_PLAYLIST = "get_playlist";
	private static final String TYPE_USER_VIDEO = "get_user_video";
	private static final String TYPE_SEARCH = "get_search_video";
	private static final String TYPE_SHOW_VIDEO = "get_show_videos";
	private static final String TYPE_PLAYLIST_VIDEO = "get_playlist_videos";

	private static final String API = "http://openapi.youku.com/v2/";
	private static final HashMap<String, String> DEF_URLS = new HashMap<String, String>();
	static {
		// Each built-in template asks for 20 items per page; a placeholder missing from a template
		// is simply not replaced.
		DEF_URLS.put(TYPE_SEARCH, API + "searches/video/by_keyword.json?client_id=$client&keyword=$param&page=$page&count=20");
		DEF_URLS.put(TYPE_USER_VIDEO, API + "videos/by_user.json?client_id=$client&user_id=$user&orderby=$order&page=$page&count=20");
		DEF_URLS.put(TYPE_PLAYLIST, API + "playlists/by_user.json?client_id=$client&user_id=$user&orderby=$order&page=$page&count=20");
		DEF_URLS.put(TYPE_SHOW_VIDEO, API + "shows/videos.json?client_id=$client&show_id=$param&page=$page&count=20");
		DEF_URLS.put(TYPE_PLAYLIST_VIDEO, API + "playlists/videos.json?client_id=$client&playlist_id=$param&page=$page&count=20");
	}

	/** One cell: what it is, its id and what it shows. */
	private static class Entry {
		/**
		 * "video", "playlist", "show" or "user"; it decides what a tap does.
		 */
		String type;
		String id;
		String title;
		String des;
		String icon;
		/**
		 * Empty for shows and users.
		 */
		String link;
	}

	private Activity mActivity;
	private int mLoadingId;
	private View mLoadingView;
	private String mMethod;
	private String mParam;
	private String mUser;
	private String mOrder;
	private int mPage = 1;
	private boolean isLoading = false;
	private boolean hasMore = true;
	private boolean mNoAD = false;
	/**
	 * Passed to Channel.getShowList as fromCache when the show list is built.
	 */
	private boolean mLoadFromCache = false;
	/**
	 * Bumped by reload and by a clearing showSearch. A fetch that finishes after a bump sees a
	 * different number, and its result is dropped.
	 */
	private int mGeneration = 0;

	private GridView mGrid;
	private View mSearchBar;
	private EditText mSearchEdit;
	private final Vector<Entry> mEntries = new Vector<Entry>();
	/**
	 * Downloaded thumbnails by URL, kept for the life of the view and read and written only on the
	 * UI thread.
	 */
	private final HashMap<String, Bitmap> mThumbs = new HashMap<String, Bitmap>();
	private BaseAdapter mAdapter;

	public VideoGridView(Context context) {
		super(context);
		init();
	}

	public VideoGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setOrientation(VERTICAL);
		mGrid = new GridView(getContext());
		mGrid.setNumColumns(2);
		addView(mGrid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mAdapter = new BaseAdapter() {
			public int getCount() {
				return mEntries.size();
			}

			public Object getItem(int position) {
				return mEntries.get(position);
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				if (convertView == null) {
					convertView = LayoutInflater.from(getContext()).inflate(R.layout.video_grid_item, parent, false);
				}
				Entry e = mEntries.get(position);
				((TextView) convertView.findViewById(R.id.txt_title)).setText(e.title);
				((TextView) convertView.findViewById(R.id.txt_des)).setText(e.des);
				showThumb((ImageView) convertView.findViewById(R.id.img_icon), e.icon);
				return convertView;
			}
		};
		mGrid.setAdapter(mAdapter);
		mGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				onClickEntry(mEntries.get(position));
			}
		});
		mGrid.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			public void onScroll(AbsListView view, int first, int visible, int total) {
				// Fires repeatedly while the last cell is visible; load's guards keep this to one
				// request, and an empty grid never triggers it.
				if (total > 0 && first + visible >= total) {
					load();
				}
			}
		});
	}

	public void initView(int loadingId, Activity act, String method, String param, String user) {
		initView(loadingId, act, method, param, user, null);
	}

	/**
	 * Only records settings and hides any search bar left from before; nothing loads until reload
	 * is called.
	 */
	public void initView(int loadingId, Activity act, String method, String param, String user, String order) {
		mLoadingId = loadingId;
		mActivity = act;
		setList(method, param, user, order);
		if (mSearchBar != null) {
			mSearchBar.setVisibility(GONE);
		}
	}

	/**
	 * Resets neither paging nor the grid; callers follow it with reload or with the clearing step
	 * in showSearch.
	 */
	private void setList(String method, String param, String user, String order) {
		mMethod = method;
		mParam = param;
		mUser = user;
		mOrder = order;
	}

	public void setLoadingView(View view) {
		mLoadingView = view;
	}

	/** The grid holds no ad cells; this keeps it that way. */
	public void setNOAD() {
		mNoAD = true;
	}

	/** The show list comes from what is already kept, without asking the online configuration. */
	public void setChannelLoadFromCache() {
		mLoadFromCache = true;
	}

	/**
	 * Shows a search bar in the container (or at the top of this view when the activity has no
	 * such container). With clear the grid empties and waits for a search; otherwise the bar
	 * starts with the current search text.
	 */
	public void showSearch(int containerId, boolean clear) {
		if (mSearchBar == null) {
			LinearLayout bar = new LinearLayout(getContext());
			bar.setOrientation(HORIZONTAL);
			mSearchEdit = new EditText(getContext());
			mSearchEdit.setSingleLine(true);
			mSearchEdit.setHint("请输入关键字");
			bar.addView(mSearchEdit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			Button btn = new Button(getContext());
			btn.setText("搜索");
			btn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					String text = mSearchEdit.getText().toString().trim();
					if (text.length() > 0) {
						setList(TYPE_SEARCH, text, null, null);
						reload();
					}
				}
			});
			bar.addView(btn);
			// The bar goes at index 0 of the container when the activity has a ViewGroup with that
			// id other than this view; otherwise it sits above the grid inside this view.
			View container = mActivity != null ? mActivity.findViewById(containerId) : null;
			if (container instanceof ViewGroup && container != this) {
				((ViewGroup) container).addView(bar, 0);
			} else {
				addView(bar, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			}
			mSearchBar = bar;
		}
		mSearchBar.setVisibility(VISIBLE);
		// Clearing bumps the generation so a fetch still running is ignored. It also sets hasMore
		// false, so scrolling cannot fetch an empty search before the button is used.
		if (clear) {
			mSearchEdit.setText("");
			setList(TYPE_SEARCH, "", null, null);
			mGeneration++;
			mEntries.clear();
			mAdapter.notifyDataSetChanged();
			showLoading(false);
			hasMore = false;
		} else {
			// The current keyword is shown only when the grid is already a search.
			mSearchEdit.setText(TYPE_SEARCH.equals(mMethod) && mParam != null ? mParam : "");
		}
	}

	public void reload() {
		// Bumping the generation first makes any fetch still in flight discard its result.
		// isLoading is reset so the old request does not block the new load.
		mGeneration++;
		mPage = 1;
		hasMore = true;
		isLoading = false;
		mEntries.clear();
		mAdapter.notifyDataSetChanged();
		load();
	}

	private void showLoading(boolean show) {
		isLoading = show;
		View loading = mLoadingView;
		// A loading view set through setLoadingView wins. Otherwise the id given to initView is
		// looked up in the activity each time, and id 0 means no loading view.
		if (loading == null && mActivity != null && mLoadingId != 0) {
			loading = mActivity.findViewById(mLoadingId);
		}
		if (loading != null) {
			loading.setVisibility(show ? VISIBLE : GONE);
		}
	}

	private void load() {
		// Without a method or an activity there is nothing to fetch, or no thread to post the
		// result back to.
		if (isLoading || !hasMore || mMethod == null || mActivity == null) {
			return;
		}
		showLoading(true);
		// Copies are taken on the UI thread, so the worker uses this request's settings even if
		// setList changes the fields meanwhile.
		final int generation = mGeneration;
		final int page = mPage;
		final String method = mMethod;
		final String param = mParam;
		final String user = mUser;
		final String order = mOrder;
		final Context ctx = mActivity.getApplicationContext();
		new Thread() {
			public void run() {
				final Vector<Entry> entries = fetch(ctx, method, param, user, order, page);
				mActivity.runOnUiThread(new Runnable() {
					public void run() {
						// A result from before the last reload or clear is dropped here, leaving
						// isLoading as the newer request set it.
						if (generation != mGeneration) {
							return;
						}
						showLoading(false);
						// The page counter advances even on an empty page, which also ends the
						// list.
						mPage++;
						// Shows and users come in one page; other lists end on an empty page.
						if (entries.size() == 0 || TYPE_SHOW_LIST.equals(method) || TYPE_USER_LIST.equals(method)) {
							hasMore = false;
						}
						mEntries.addAll(entries);
						mAdapter.notifyDataSetChanged();
					}
				});
			}
		}.start();
	}

	private Vector<Entry> fetch(Context ctx, String method, String param, String user, String order, int page) {
		Vector<Entry> result = new Vector<Entry>();
		if (TYPE_SHOW_LIST.equals(method)) {
			// The show list comes in a single page from Channel, from the kept copy or refreshed
			// from the online configuration depending on mLoadFromCache.
			for (JSONObject show : Channel.getShowList(ctx, mLoadFromCache)) {
				result.add(fromList("show", show));
			}
			return result;
		}
		if (TYPE_USER_LIST.equals(method)) {
			// For users, param itself is the JSON array of {key, name, des, icon}; a bad array
			// gives an empty list.
			try {
				JSONArray users = new JSONArray(param);
				for (int i = 0; i < users.length(); i++) {
					JSONObject u = users.optJSONObject(i);
					if (u != null) {
						result.add(fromList("user", u));
					}
				}
			} catch (Exception e) {
			}
			return result;
		}
		try {
			// A configured value replaces the built-in template. When both are missing or empty,
			// nothing is fetched and the list is empty.
			String template = UMengUtil.loadUmConfigure(ctx, "video_url_" + method, DEF_URLS.get(method));
			if (template == null || template.length() == 0) {
				return result;
			}
			// Example: a search for "a b" on page 2 fills keyword=a+b and page=2. A missing or
			// empty order becomes "published".
			String url = template.replace("$client", VideoUMConfigure.sClient)
					.replace("$param", encode(param)).replace("$user", encode(user))
					.replace("$order", encode(order != null && order.length() > 0 ? order : "published"))
					.replace("$page", "" + page);
			HttpToolkit http = new HttpToolkit(url);
			http.DoGet();
			JSONObject jobj = new JSONObject(http.GetResponse());
			String type = "video";
			// A response with a videos array gives video cells; otherwise its playlists array, if
			// there is one, gives playlist cells.
			JSONArray array = jobj.optJSONArray("videos");
			if (array == null) {
				array = jobj.optJSONArray("playlists");
				type = "playlist";
			}
			for (int i = 0; array != null && i < array.length(); i++) {
				JSONObject item = array.getJSONObject(i);
				Entry e = new Entry();
				e.type = type;
				e.id = item.optString("id");
				// title falls back to name when it is missing. des shows the publish time, or the
				// view count when there is none.
				e.title = item.optString("title", item.optString("name"));
				e.icon = item.optString("thumbnail");
				e.link = item.optString("link");
				e.des = item.optString("published", item.optString("view_count"));
				result.add(e);
			}
		} catch (Exception e) {
		}
		// After an error, the cells parsed before it are still returned; an empty result ends
		// paging in load.
		return result;
	}

	private static Entry fromList(String type, JSONObject jobj) {
		Entry e = new Entry();
		e.type = type;
		e.id = jobj.optString("key");
		e.title = jobj.optString("name");
		e.des = jobj.optString("des");
		e.icon = jobj.optString("icon");
		e.link = "";
		return e;
	}

	/**
	 * Null becomes an empty string, so the placeholder is removed rather than filled with "null".
	 */
	private static String encode(String s) {
		try {
			return s == null ? "" : URLEncoder.encode(s, "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}

	private void onClickEntry(Entry e) {
		if ("video".equals(e.type)) {
			PlayerActivity.view(mActivity, e.id, e.title, e.link, e.icon, false);
			return;
		}
		if ("show".equals(e.type)) {
			setList(TYPE_SHOW_VIDEO, e.id, null, null);
		} else if ("playlist".equals(e.type)) {
			setList(TYPE_PLAYLIST_VIDEO, e.id, null, null);
		} else if ("user".equals(e.type)) {
			// A user's id goes into $user, not $param, and the list uses order "published".
			setList(TYPE_USER_VIDEO, null, e.id, "published");
		}
		reload();
	}

	private void showThumb(ImageView img, final String url) {
		// A thumbnail already downloaded is used at once. Otherwise a placeholder is shown and,
		// for a non-empty URL, a task keyed by that URL loads the bitmap from the thumb cache or
		// the network; the grid is then redrawn, and this lookup finds it.
		Bitmap bmp = url != null ? mThumbs.get(url) : null;
		if (bmp != null) {
			img.setImageBitmap(bmp);
			return;
		}
		img.setImageResource(R.drawable.ic_null);
		if (url == null || url.length() == 0 || mActivity == null) {
			return;
		}
		MultiTaskMng.execute(new MultiTaskMng.IdentityTask(url) {
			@Override
			public void run() {
				final Bitmap b = new BitmapToolkit(BitmapToolkit.DIR_THUMB, url, "", "").loadBitmapNetOrLocal();
				if (b != null) {
					mActivity.runOnUiThread(new Runnable() {
						public void run() {
							mThumbs.put(url, b);
							mAdapter.notifyDataSetChanged();
						}
					});
				}
			}
		});
	}
}
