/*
 * Shows a paged grid of photo albums fetched as JSON from the URL template in the static mUrl,
 * whose "$page" token is replaced with a page number. ViewActivity stores the template and starts
 * the activity, asking first when only mobile data is active. onCreate restores the template from
 * saved state if the static is null, then load() fetches the next page on a background task
 * whenever the grid reaches its end. The adapter draws each cover, starting a background download
 * for covers not yet cached and flagging failures so a tap can retry them. Tapping a cached cover
 * fetches that album's picture list and opens the detail viewer.
 */
package com.velvono.lol;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvono.abs.AbsActivity;
import com.velvono.abs.AbsAdapter;
import com.velvono.common.utils.BitmapToolkit;
import com.velvono.lol.data.DuowanUrls;
import com.velvono.common.utils.HttpToolkit;
import com.velvono.common.utils.MultiTaskMng;
import com.velvono.common.utils.Utils;
import com.velvono.common.wallpapers.GridSelectActivity;
import com.velvono.common.wallpapers.PictureDetail;
import com.velvono.common.wallpapers.WallPaperInfo;
import com.velvono.common.wallpapers.WallPapersActivity;
import com.velvono.lol.data.Const;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 插画展示
 */
public class PicList extends AbsActivity {

	public static final int TYPE_GIRL = 1;
	public static final int TYPE_WALLPAPER = 2;// 插画/壁纸
	public static final int TYPE_JIONGTU = 0;// 囧图

	/**
	 * Shared by the launcher, load() and AlbumInfo.load; being static it outlives one activity
	 * instance, so onCreate reads the saved bundle only when it is null.
	 */
	protected static String mUrl;

	/**
	 * 进入主画面，非WIFI时先询问是否继续
	 * 
	 * @param context
	 * @param url
	 */
	public static void ViewActivity(final Activity context, final String url) {
		// The prompt appears only when Wi-Fi is off and another network is active; with no active
		// network at all the activity opens directly.
		if (!HttpToolkit.isWifiEnable(context) && HttpToolkit.getActiveNetWorkName(context) != null) {
			GridSelectActivity.showSelect(context, new GridSelectActivity.onDoneListener() {
				@Override
				public void onDone(String value, int index) {
					// Index 0 is the first option, "继续"; choosing "取消" neither sets mUrl nor
					// starts the activity.
					if (index == 0) {// 继续使用移动网络
						mUrl = url;
						Intent i = new Intent(context, PicList.class);
						context.startActivity(i);
					}
				}
			}, new String[] { "继续", "取消" }, "非WIFI浏览会耗流量");
		} else {
			mUrl = url;
			Intent i = new Intent(context, PicList.class);
			context.startActivity(i);
		}
	}

	private String TAG = "PicList";
	private int mPage = 1;

	View mContainWait;
	protected GridView mGridView;
	protected PicListAdapter mAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (mUrl == null && savedInstanceState != null)
			mUrl = savedInstanceState.getString("mUrl");
		setContentView(R.layout.pic_list_activity);
		mGridView = (GridView) findViewById(R.id.grid_wallpapers);
		mAdapter = new PicListAdapter(this);
		mGridView.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();
		mGridView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Only a fling counts as scrolling; touch scrolling and idle both clear the flag
				// and redraw, so covers skipped during the fling start downloading.
				boolean scrolling = (scrollState == SCROLL_STATE_FLING);
				mAdapter.setScrollingStatus(scrolling);
				if (!scrolling)
					mAdapter.notifyDataSetChanged();
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// This is true on every scroll callback once the last item is visible, including
				// the empty grid at start (0 + 0 >= 0); repeated calls are absorbed by the
				// isLoading check in load().
				if (firstVisibleItem + visibleItemCount >= totalItemCount) { // 已经拖到头，加载数据
					load();
				}
			}
		});
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				final AlbumInfo winfo = (AlbumInfo) mAdapter.getItem(position);
				// Tapping a failed cover only clears its error flag; the redraw sends it through
				// getView's downloading branch, which starts a new download.
				if (winfo.isLoaderror) {
					winfo.isLoaderror = false;
					mAdapter.notifyDataSetChanged();
				} else {
					if (!winfo.isExist()) {
						Utils.ToastShow(getApplicationContext(), "图片未下载完成");// 如果未下载完成，那么当前的这个位置会显示等待下载的图标
					}
					// This address serves only as the task identity; loadDetail builds the same
					// address itself from the gallery id.
					String url = DuowanUrls.getPicAlbum(mThis, winfo.galleryId);
					showLoading(true);
					MultiTaskMng.execute(new MultiTaskMng.IdentityTask(url) {
						@Override
						public void run() {
							final WallPapersActivity.WallPapersInfo infos = AlbumInfo.loadDetail(winfo.galleryId, mThis);// 读取相册列表
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									showLoading(false);
									if (infos != null) {
										PictureDetail.viewActivity(mThis, infos, 0);// 显示相册
									} else {
										Utils.ToastShow(mThis, "读取相册列表失败");
									}
								}
							});
						}
					});
				}
			}
		});
		needAd = false;
		// Fetches page 1, since mPage starts at 1.
		load();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("mUrl", mUrl);
	}

	boolean isLoading = false;

	/**
	 * 加载数据
	 */
	private void load() {
		if (!isLoading) {
			showLoading(true);
			// Passed only as the task identity; AlbumInfo.load rebuilds the same address from mUrl
			// and the current mPage.
			String url = mUrl.replace("$page", mPage + "");
			MultiTaskMng.execute(new MultiTaskMng.IdentityTask(url) {
				@Override
				public void run() {
					final Vector<AlbumInfo> infos = AlbumInfo.load(mPage, mThis);// 读取相册列表
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// mPage advances only after a non-empty page, so a failed or empty
							// response retries the same page on the next scroll to the end; after
							// pages 1 and 2 have loaded, mPage is 3.
							if (infos != null && infos.size() > 0) {
								mPage++;
								mAdapter.addItems(infos);
								mAdapter.notifyDataSetChanged();
							} else {
								Utils.ToastShow(mThis, "没有更多信息");
							}
							showLoading(false);
						}
					});
				}
			});
		}
	}

	/**
	 * 显示加载状态
	 */
	public void showLoading(boolean visible) {
		// isLoading mirrors the spinner, so any call with true, including the album-detail fetch,
		// blocks load() until the matching call with false.
		isLoading = visible;
		if (mContainWait == null)
			mContainWait = (ViewGroup) findViewById(R.id.contain_wait);
		Utils.showLoading(mThis, mContainWait, mContainWait, visible);
	}

	/**
	 * 列表Adapter
	 */
	protected class PicListAdapter extends AbsAdapter {

		public PicListAdapter(Context paramContext) {
			super(paramContext);
		}

		@Override
		public synchronized View getView(int position, View convertView, ViewGroup parent) {
			Hold hold;
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.pic_item, parent, false);
				hold = new Hold();
				hold.icon = (ImageView) convertView.findViewById(R.id.icon);
				hold.rv = (ImageView) convertView.findViewById(R.id.loading_rotate);
				hold.txt = (TextView) convertView.findViewById(R.id.txt_title);
				convertView.setTag(hold);
			} else {
				hold = (Hold) convertView.getTag();
			}
			// The icon's tag is set to the cover URL each time the row is bound.
			final AlbumInfo winfo = (AlbumInfo) mItems.get(position);
			hold.icon.setTag(winfo.url);
			hold.rv.setVisibility(View.GONE);
			hold.txt.setText(winfo.title);
			// During a fling only an already held thumbnail or the placeholder is shown and no
			// download is started.
			if (mIsScrolling) {
				if (winfo.bmpThumb != null) {
					hold.icon.setImageBitmap(winfo.bmpThumb.get());// 此时返回的bitmap就是缩略图
				} else {
					hold.icon.setImageResource(R.drawable.mandi_ic_null);
				}
				hold.rv.setVisibility(View.GONE);// 正在滚动时不触发下载
			} else {
				if (winfo.isLoaderror) {// 加载失败
					hold.icon.setImageResource(R.drawable.mandi_ic_null);
					hold.rv.setVisibility(View.VISIBLE);
					hold.rv.setImageResource(R.drawable.mandi_icon_down_error);
				} else if (winfo.isExist()) {// 已下载完成
					hold.icon.setImageBitmap(winfo.getOriginBitmap(mContext));// 这里取了原图缓存
					hold.rv.setVisibility(View.GONE);
				} else {// 正在下载
					hold.icon.setImageResource(R.drawable.mandi_ic_null);
					hold.rv.setImageResource(R.drawable.mandi_icon_down);// 等待中图标
					hold.rv.setVisibility(View.VISIBLE);
					// Submitted on each bind of an uncached, non-failed cover, keyed by the cover
					// URL; if the file still does not exist afterwards the item is flagged, and
					// the redraw shows the error icon.
					MultiTaskMng.execute(new MultiTaskMng.IdentityTask(winfo.url) {
						@Override
						public void run() {
							winfo.getOriginBitmap(mThis);// 触发去缓存
							if (!winfo.isExist())
								winfo.isLoaderror = true;
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									mAdapter.notifyDataSetChanged();
								}
							});
						}
					});
				}
			}
			return convertView;
		}
	}

	private class Hold {
		public ImageView icon;
		public ImageView rv;
		public TextView txt;
	}

	/**
	 * One album entry; the inherited url and dir are set to the cover image, so the inherited
	 * isExist and bitmap methods work on the cover.
	 */
	public static class AlbumInfo extends WallPaperInfo {
		public String galleryId;
		public String title;
		public String description;
		public String coverUrl;
		public String coverWidth;
		public String coverHeight;
		public String created;
		public String updated;
		public String picsum;
		public String commentCount;
		public String clicks;

		/**
		 * Each element of the "pictures" array becomes one WallPaperInfo, with "picDesc" as its
		 * title and "source" as its image URL, cached in the image cache directory.
		 */
		public static WallPapersActivity.WallPapersInfo loadDetail(String albumid, Context context) {
			// Starts with an empty list; a JSON parse failure returns null.
			WallPapersActivity.WallPapersInfo info = new WallPapersActivity.WallPapersInfo(new String[0]);
			info.mWallpapers = new Vector<WallPaperInfo>();
			BitmapToolkit bt = new BitmapToolkit(Const.DIR_IMAGE_CACHE, DuowanUrls.getPicAlbum(context, albumid), "", "");// 获取相册列表
			byte[] bytes = bt.loadBytesNet();
			// A failed network read or parse gives null, which the caller reports as a failed album
			// load.
			if (bytes == null) {
				info = null;
			} else {
				String content = new String(bytes);
				try {
					JSONObject jso = new JSONObject(content);
					JSONArray jarray = jso.optJSONArray("pictures");
					// If "pictures" is missing, jarray is null and length() throws inside the try,
					// so the method returns null.
					int n = jarray.length();
					for (int i = 0; i < n; i++) {
						JSONObject jalbum = jarray.getJSONObject(i);
						WallPaperInfo infoitem = new WallPaperInfo();
						infoitem.title = jalbum.optString("picDesc");
						infoitem.url = jalbum.optString("source");
						infoitem.dir = Const.DIR_IMAGE_CACHE;
						info.mWallpapers.add(infoitem);
					}
				} catch (Exception e) {
					info = null;
				}
			}
			return info;
		}

		/**
		 * Never returns null: a failed download or parse yields an empty vector, which the caller
		 * treats the same as "no more pages".
		 */
		public static Vector<AlbumInfo> load(int page, Context context) {
			Vector<AlbumInfo> infos = new Vector<AlbumInfo>();
			// With mUrl null, a null address is passed on to BitmapToolkit.
			String url = mUrl != null ? mUrl.replace("$page", page + "") : mUrl;
			BitmapToolkit bt = new BitmapToolkit(Const.DIR_IMAGE_CACHE, url, "", "");// 获取相册列表
			byte[] bytes = bt.loadBytesNet();
			if (bytes != null) {
				String content = new String(bytes);
				try {
					JSONObject jso = new JSONObject(content);
					JSONArray jarray = jso.optJSONArray("data");
					// A missing "data" array throws and is caught, giving an empty result; a
					// failure part way through keeps the entries parsed before it.
					int n = jarray.length();
					for (int i = 0; i < n; i++) {
						JSONObject jalbum = jarray.getJSONObject(i);
						infos.add(new AlbumInfo(jalbum));
					}
				} catch (Exception e) {
				}
			}
			return infos;
		}

		public boolean isLoaderror;

		/**
		 * galleryId 相册Id coverUrl 封面图地址 created 创建时间 updated 更新时间 title 相册标题
		 * description描述 commentCount 评论数 clicks 点击数
		 * 
		 * @param jobj
		 * @throws Exception
		 */
		public AlbumInfo(JSONObject jobj) throws Exception {
			galleryId = jobj.optString("galleryId");
			title = jobj.optString("title");
			description = jobj.optString("description");
			coverUrl = jobj.optString("coverUrl");
			coverWidth = jobj.optString("coverWidth");
			coverHeight = jobj.optString("coverHeight");
			created = jobj.optString("created");
			updated = jobj.optString("updated");
			picsum = jobj.optString("picsum");
			commentCount = jobj.optString("commentCount");
			clicks = jobj.optString("clicks");
			// The cover URL becomes the inherited url, so the grid shows and caches the cover
			// image.
			url = coverUrl;
			dir = Const.DIR_IMAGE_CACHE;
		}

	}
}
