package com.velvono.common.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.velvono.abs.AbsAdapter;
import com.velvono.common.ad.ADMgr;
import com.velvono.lol.R;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A list or grid that loads pages of NewsInfo: reaching the end loads the next page with load(int)
 * on a worker thread, then shows it through the adapter; a loading view is shown meanwhile. A tap
 * goes to onClickItemSpeicial (a native ad goes to its ad manager).
 */
public class NewsGridView extends GridView implements AbsListView.OnScrollListener,
		AdapterView.OnItemClickListener {

	protected Activity mActivity;
	/** Set by callers that want the sources read again instead of from a cache. */
	protected boolean mNeedRefresh = false;

	private NewsParser mNewsParser;
	private AbsAdapter mAdapter;
	private View mLoadingView;
	private int mPage = 0;
	private boolean mIsLoading = false;
	private boolean mHasMore = true;
	/** Counts reloads, so a page that arrives after a reload is dropped. */
	private int mGeneration = 0;
	private boolean mNeedAD = true;
	private boolean mNoContentAD = false;

	public NewsGridView(Context context) {
		super(context);
		initActivity(context);
	}

	public NewsGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initActivity(context);
	}

	/** A view made with an activity can load pages before initList runs. */
	private void initActivity(Context context) {
		if (context instanceof Activity) {
			mActivity = (Activity) context;
		}
	}

	/**
	 * loadingId names the loading view in the activity (0 for none); parser may be null and set
	 * later by reload.
	 */
	public void initList(int loadingId, Activity act, NewsParser parser) {
		mActivity = act;
		mLoadingView = loadingId == 0 ? null : act.findViewById(loadingId);
		if (parser != null) {
			mNewsParser = parser;
		}
		setOnScrollListener(this);
		setOnItemClickListener(this);
	}

	public void initAdapter(AbsAdapter adapter) {
		mAdapter = adapter;
		setAdapter(adapter);
	}

	/** One column of text rows with a small picture. */
	public void initNewsView(int loadingId, Activity act, NewsParser parser) {
		initList(loadingId, act, parser);
		setNumColumns(1);
		initAdapter(new NewsListAdapter(act));
	}

	/** A grid of pictures. */
	public void initPictureView(int loadingId, Activity act, NewsParser parser) {
		initList(loadingId, act, parser);
		setNumColumns(3);
		initAdapter(new NewsPictureAdapter(act));
	}

	@Override
	public AbsAdapter getAdapter() {
		return mAdapter;
	}

	public NewsParser getNewsParser() {
		return mNewsParser;
	}

	public void setNewsParser(NewsParser parser) {
		mNewsParser = parser;
	}

	public void reload(NewsParser parser) {
		setNewsParser(parser);
		reload();
	}

	/** Reloads with a parser of that name and no source of its own. */
	public void reload(String name) {
		reload(new NewsParser(name, null, null, null));
	}

	/** Drops what is shown and loads page 1 again. */
	public void reload() {
		mGeneration++;
		mPage = 0;
		mIsLoading = false;
		mHasMore = true;
		if (mAdapter != null) {
			mAdapter.removeAll();
			mAdapter.notifyDataSetChanged();
		}
		loadMore();
	}

	public int getPage() {
		return mPage;
	}

	/** Starts loading the next page unless one is loading or the last one was empty. */
	protected void loadMore() {
		if (mIsLoading || !mHasMore) {
			return;
		}
		onLoadBegin();
		loadNews();
	}

	/** Loads page getPage() with load(int) on a worker thread and hands it to onLoadDone. */
	protected void loadNews() {
		final int page = mPage;
		final int generation = mGeneration;
		new Thread() {
			public void run() {
				Vector<NewsInfo> infos = null;
				try {
					infos = load(page);
				} catch (Exception e) {
				}
				final Vector<NewsInfo> result = infos;
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						if (generation == mGeneration) {
							onLoadDone(result);
						}
					}
				});
			}
		}.start();
	}

	/**
	 * Runs on a worker thread: the items of one page, by default one per object the parser gives.
	 */
	protected Vector<NewsInfo> load(int page) {
		Vector<NewsInfo> result = new Vector<NewsInfo>();
		JSONArray jarray = parse(page);
		if (jarray != null) {
			for (int i = 0; i < jarray.length(); i++) {
				JSONObject jobj = jarray.optJSONObject(i);
				if (jobj != null) {
					result.add(new NewsInfo(jobj));
				}
			}
		}
		return result;
	}

	public JSONArray parse(int page) {
		return mNewsParser == null ? null : mNewsParser.parse(page);
	}

	public void onLoadBegin() {
		mIsLoading = true;
		mPage++;
		showLoading(true);
	}

	/**
	 * UI thread: adds the page (and, unless turned off, one cached native ad before it). A null or
	 * empty page ends paging.
	 */
	public void onLoadDone(Vector<NewsInfo> infos) {
		mIsLoading = false;
		showLoading(false);
		boolean empty = infos == null || infos.size() == 0;
		if (empty) {
			mHasMore = false;
		}
		if (mAdapter == null) {
			return;
		}
		if (mNeedAD && !(empty && (mNoContentAD || mPage > 1))) {
			NewsInfo ad = ADMgr.getCachedNativeAD();
			if (ad != null) {
				mAdapter.addItem(ad);
			}
		}
		if (!empty) {
			mAdapter.addItems(infos);
		}
		mAdapter.notifyDataSetChanged();
	}

	public void showLoading(boolean show) {
		if (mLoadingView != null) {
			mLoadingView.setVisibility(show ? View.VISIBLE : View.GONE);
		}
	}

	/** No native ads between the items. */
	public void setNOAD() {
		mNeedAD = false;
	}

	/** A page without items gets no native ad either. */
	public void setNoContentAD() {
		mNoContentAD = true;
	}

	/** Shows url in the row's img_preview. */
	public void loadPreview(AQuery aq, String url) {
		if (aq == null) {
			return;
		}
		ImageView iv = aq.id(R.id.img_preview).getImageView();
		if (iv != null) {
			iv.setVisibility(url == null || url.length() == 0 ? View.GONE : View.VISIBLE);
		}
		NewsPictureAdapter.loadImage(iv, null, url);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		// Checked here too, since subclasses (UMItemListView) override loadMore without this check.
		if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount && !mIsLoading && mHasMore) {
			loadMore();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (mAdapter == null || position < 0 || position >= mAdapter.getCount()) {
			return;
		}
		NewsInfo info = (NewsInfo) mAdapter.getItem(position);
		if (info.isType("type_native")) {
			info.onClickNativeAD(view);
		} else {
			onClickItemSpeicial(info);
		}
	}

	/** Opens the item's detail page when it has one. */
	public void onClickItemSpeicial(NewsInfo info) {
		if (info.mHtmlDetailUrl != null && info.mHtmlDetailUrl.length() > 0) {
			info.viewDetail(mActivity);
		}
	}

	/**
	 * Rows of layout item_strategy_list_item: title, text, time, button text, a picture and the
	 * item's own view when it has one.
	 */
	public class NewsListAdapter extends AbsAdapter {

		public NewsListAdapter(Context context) {
			super(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.item_strategy_list_item, parent, false);
				convertView.setTag(new AQuery(convertView));
			}
			AQuery aq = (AQuery) convertView.getTag();
			NewsInfo info = (NewsInfo) getItem(position);
			aq.id(R.id.contain_itemgroup).gone();
			aq.id(R.id.contain_ad).visible();
			setText((TextView) convertView.findViewById(R.id.txt_title), info.getShowName());
			setText((TextView) convertView.findViewById(R.id.txt_des), info.getShowDes());
			setText((TextView) convertView.findViewById(R.id.txt_time), info.getShowTime());
			setText((TextView) convertView.findViewById(R.id.txt_hint), info.getShowBtnDes());
			ViewGroup contain = (ViewGroup) convertView.findViewById(R.id.contain_view);
			if (contain != null) {
				contain.removeAllViews();
				if (info.mView != null) {
					if (info.mView.getParent() != null) {
						((ViewGroup) info.mView.getParent()).removeView(info.mView);
					}
					contain.addView(info.mView);
				}
			}
			if (info.isType("type_native")) {
				info.onNativeExposured(info.mObject, convertView);
			}
			if (info.mAvatar != null) {
				ImageView iv = aq.id(R.id.img_preview).getImageView();
				if (iv != null) {
					iv.setTag(null);
					iv.setVisibility(View.VISIBLE);
					iv.setImageBitmap(info.mAvatar);
				}
			} else {
				loadPreview(aq, info.mIcon);
			}
			return convertView;
		}

		private void setText(TextView tv, CharSequence text) {
			if (tv != null) {
				tv.setText(text);
				tv.setVisibility(text.length() == 0 ? View.GONE : View.VISIBLE);
			}
		}
	}
}
