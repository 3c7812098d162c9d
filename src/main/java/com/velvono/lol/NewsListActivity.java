/*
 * Shows one news channel as a paged list, with a second list of channel buttons above it for
 * switching channels. onCreate builds the footer and header, fills both adapters and calls load().
 * load() fetches the current page on a background task, then on the UI thread appends the decoded
 * items and advances page. Tapping a news row fetches its detail HTML in the background and opens
 * it in WebViewActivity. Tapping a channel goes through onClickListItem, which resets paging. Row
 * images load lazily in ExpAdapter.getView and are collected into mBitmaps, which onDestroy passes
 * to Utils.recycleADBmps.
 */
package com.velvono.lol;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.velvono.abs.AbsActivity;
import com.velvono.abs.AbsAdapter;
import com.velvono.common.utils.BitmapToolkit;
import com.velvono.common.utils.HttpToolkit;
import com.velvono.common.utils.MultiTaskMng;
import com.velvono.common.umeng.UMengUtil;
import com.velvono.common.utils.Utils;
import com.velvono.common.wallpapers.AbsWebView;
import com.velvono.common.wallpapers.AdListActivity;
import com.velvono.common.wallpapers.UMCommentListActivity.Hold;
import com.velvono.common.wallpapers.WallPapersActivity;
import com.velvono.common.wallpapers.WebViewActivity;
import com.velvono.lol.data.NewsInfo;
import com.velvono.lol.data.NewsListInfo;
import com.velvono.lol.data.WallpaperData;

import java.util.Vector;

/**
 * 新闻列表,直接加载并显示,不用在列表中取详情内容,到点击浏览的时候再去加载内容
 */
public class NewsListActivity extends AbsActivity {
  /**
   * Holds every row bitmap that ExpAdapter's loader produces. It is created in initHeaderView and
   * handed to Utils.recycleADBmps when the activity is destroyed.
   */
  private Vector<Bitmap> mBitmaps;
  ListView mListView,mListViewBtns;
  View mContainWait;
  ExpAdapter mAdapter;
  NewsListAdapter mListAdapter;
  /**
   * The 1-based page that the next load() requests. It advances only after a page decodes to at
   * least one item, and onClickListItem sets it back to 1.
   */
  private int page=1;
  /**
   * The channel whose pages load() fetches. It starts as the first entry of the channel list.
   */
  private NewsListInfo mCurrentNewsListInfo;

  TextView textMore;
  LinearLayout mFooterAdwrap;
    
  @Override
  protected void onDestroy() {
    super.onDestroy();
    Utils.recycleADBmps(mBitmaps);
  }
  
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.news_activity);
    NewsInfo.initNews(mThis,true);
    mListView = (ListView) findViewById(R.id.list);
    LinearLayout mFooterLayout=new LinearLayout(mThis);
    mFooterLayout.setLayoutParams(new ListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    mFooterLayout.setOrientation(LinearLayout.VERTICAL);
    mFooterLayout.setGravity(Gravity.CENTER_HORIZONTAL);
    textMore = (TextView)LayoutInflater.from(mThis).inflate(R.layout.text_item_middle, null);
    textMore.setBackgroundResource(R.drawable.bg_black_alpha_selector);
    textMore.setGravity(Gravity.CENTER);
    textMore.setPadding(10, 10, 10, 10);
    textMore.setTextSize(getResources().getDimension(R.dimen.font_middle));
    textMore.setText("读取更多");
    textMore.setVisibility(View.GONE);
    textMore.setOnClickListener(new OnClickListener() {
      public void onClick(View v) {
        load();
      }
    });
    mFooterAdwrap=new LinearLayout(mThis);
    mFooterAdwrap.setGravity(Gravity.CENTER_HORIZONTAL);
    int adHeight=getResources().getDimensionPixelSize(R.dimen.ad_height_big);
    mFooterAdwrap.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, adHeight));
    mFooterLayout.addView(textMore);
    mFooterLayout.addView(mFooterAdwrap);
    // The footer and the header are both attached before setAdapter, because older Android
    // versions reject header and footer views added after an adapter is set.
    mListView.addFooterView(mFooterLayout);
    
    initHeaderView(mListView);
    mAdapter=new ExpAdapter(this);
    mListView.setAdapter(mAdapter);
    mAdapter.addScrollingListener(mListView);
    mAdapter.notifyDataSetChanged();
    mListView.setOnItemClickListener(new OnItemClickListener() {
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions count the header view, so the header count is subtracted to index into the
        // adapter. For example, with one header, list position 3 is adapter item 2.
        NewsInfo item=(NewsInfo) mAdapter.getItem(position-mListView.getHeaderViewsCount());
        viewWeb(item);
      }
    });
    
    mListViewBtns = (ListView) findViewById(R.id.list_btns);
    mListAdapter = new NewsListAdapter(mThis);
    mListAdapter.addItems(NewsListInfo.decode(mThis));
    mListViewBtns.setAdapter(mListAdapter);
    mCurrentNewsListInfo=(NewsListInfo) mListAdapter.getItem(0);
    mListViewBtns.setOnItemClickListener(new OnItemClickListener() {
      public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
        // The shown channel and page are saved first, because onClickListItem overwrites them
        // before it knows whether this list will reload.
        NewsListInfo shown=mCurrentNewsListInfo;
        int shownPage=page;
        mCurrentNewsListInfo=(NewsListInfo) mListAdapter.getItem(pos);
        onClickListItem();
        // The album and cosplay channels open another screen; this list keeps its channel and page.
        if(!mCurrentNewsListInfo.mType.equals("qq")&&!mCurrentNewsListInfo.mType.equals("duowan")){
          mCurrentNewsListInfo=shown;
          page=shownPage;
        }
      }
    });
    // Requests page 1 of the first channel.
    load();
    needAd=false;
  }
  
  private void viewWeb(final NewsInfo item) {
    // A null item does nothing, and the spinner never appears.
    if(item==null){return;}
    showLoading(true);
    // The task is keyed by the item's ID. If the detail HTML comes back null, the spinner is
    // simply hidden, with no message.
    MultiTaskMng.execute(new MultiTaskMng.IdentityTask(item.getID()) {  
      @Override  
      public void run() {
        final String htmlData=item.getDetailHtml(mThis);
        if(htmlData==null){
          mThis.runOnUiThread(new Runnable() { 
            public void run() { 
              showLoading(false);
            } 
          }); 
        }
        else{
          mThis.runOnUiThread(new Runnable() { 
            public void run() { 
              showLoading(false);
              showWeb(htmlData,item.getTitle(mThis),item.mDetialUrl,item.mType);
            } 
          });
        }
      }
    });
  }

  /**
   * 在网页界面中显示已加载的内容
   */
  public void showWeb(final String htmlData, final String title, final String url, String type) {
    // Posts itself to the UI thread, so callers on any thread can use it. The detail page opens
    // with JavaScript off, UTF-8 encoding, portrait orientation and ads enabled.
    runOnUiThread(new Runnable() {
      public void run() {
        showLoading(false);
        AbsWebView.WebViewParam wp=new AbsWebView.WebViewParam();
        wp.mEnableJs=false;
        wp.mData=htmlData;
        wp.mTITLE=title;
        wp.mKEY=url;
        wp.mEncoding="UTF-8";
        wp.mCacheMode=0;
        wp.mIsPortrait=true;
        wp.mNeedAd=true;
        WebViewActivity.startActivity(mThis, wp);
      }
    });
  }
 
  /**
   * 显示加载中的图标
   */
  public void showLoading(boolean show) {
    // The wait container is looked up once and cached for later calls.
    if(mContainWait==null)
      mContainWait = (ViewGroup)findViewById(R.id.contain_wait);
    Utils.showLoading(mThis,mContainWait,mContainWait,show);
  }

  private void initHeaderView(ListView list) {
    LinearLayout headWrap=new LinearLayout(mThis);
    headWrap.setOrientation(LinearLayout.VERTICAL);
    headWrap.setGravity(Gravity.CENTER_HORIZONTAL);
    headWrap.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    LinearLayout taobaoADWrap=new LinearLayout(mThis);
    taobaoADWrap.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    taobaoADWrap.setOrientation(LinearLayout.VERTICAL);
    mBitmaps=new Vector<Bitmap>();
    // The banner is placed into its own wrapper, which sits above the caption in the header.
    AdListActivity.getBanner(mThis, taobaoADWrap);
    headWrap.addView(taobaoADWrap);    
    Utils.setGone(taobaoADWrap, true);
    TextView tv=(TextView) getLayoutInflater().inflate(R.layout.text_item_smaller, null);
    // The caption text comes from a UMeng remote config key, with the given Chinese text used when
    // no value is configured.
    tv.setText(UMengUtil.loadUmConfigure(mThis, "duowan_news_title","文章转载自英雄联盟盒子"));
    tv.setPadding(getResources().getDimensionPixelSize(R.dimen.padding_big), 0, 0, 0);
    tv.setBackgroundResource(R.color.white_alpha_deep);
    headWrap.addView(tv);
    list.addHeaderView(headWrap);
  }

  public void load() {
    showLoading(true);
    // Disabled until the load finishes, so repeated taps cannot start overlapping loads of the
    // same page; every outcome path re-enables or finalises it, but for a dropped stale page,
    // whose newer load does.
    textMore.setEnabled(false);
    // The task is keyed by the page URL, and the worker loads the page and channel captured here,
    // so a page change meanwhile does not load a different page than the key names.
    final int reqPage = page;
    final NewsListInfo reqInfo = mCurrentNewsListInfo;
    MultiTaskMng.execute(new MultiTaskMng.IdentityTask(reqInfo.getUrl(reqPage+"")) {  
      public void run() {
        final String result=reqInfo.load(reqPage+"", mThis);
        // On a failed load, the same page can be retried. The button is re-enabled and page stays
        // unchanged, so the next tap asks for the same page number.
        if(result==null){
          mThis.runOnUiThread(new Runnable() { 
            public void run() { 
              Utils.ToastShow(mThis, "读取数据错误,请检查网络连接.");
              textMore.setEnabled(true);
              showLoading(false);
            } 
          });
        }
        else{
          mThis.runOnUiThread(new Runnable() { 
            public void run() { 
              // A page asked for before the channel or page changed is no longer the one shown.
              if(reqInfo!=mCurrentNewsListInfo||reqPage!=page){
                return;
              }
              // The first page replaces the rows instead of appending, so after a channel switch
              // the old channel's items disappear before the new ones are added.
              if(page==1){
                mAdapter.removeAll();
              }
              Vector<NewsInfo> items=NewsInfo.decode(mThis,result,mCurrentNewsListInfo);
              // Example: page 1 decodes to 20 items, so they are appended and page becomes 2; the
              // next tap on the footer text requests "2". An empty or undecodable page disables
              // the footer text and changes its label to "无更多信息", which ends paging for this
              // channel.
              if(items!=null&&items.size()>0){
                mAdapter.addItems(items);
                mAdapter.notifyDataSetChanged();
                page++;
                textMore.setEnabled(true);
                textMore.setVisibility(View.VISIBLE);
                // The footer ad is filled only once, on the first page that loads successfully.
                // Later pages find a child already there and skip it.
                if(mFooterAdwrap!=null&&mFooterAdwrap.getChildCount()==0){
                  mWapsMgr.inflateWhenLow(mThis, mFooterAdwrap);
                }
              }
              else{
                textMore.setEnabled(false);
                textMore.setText("无更多信息");
              }
              showLoading(false);
            } 
          }); 
        }
      }  
    });
  }

  /**
   * Only the qq and duowan types reload this list, starting from page 1; the album and cosplay
   * types open another activity while page is still reset to 1, which the channel list's tap
   * handler then puts back.
   */
  public void onClickListItem() {
    page=1;
    String type=mCurrentNewsListInfo.mType;
    // The qq and duowan types reload in the same way. Any type not listed here does nothing beyond
    // the page reset.
    if(type.equals("qq")){
      load();
    }
    else if(type.equals("duowan")){
      load();
    }
    else if(type.equals("duowan_album")){
      // Opens a picture list for this channel's URL instead of loading this list.
      PicList.ViewActivity(mThis, mCurrentNewsListInfo.mChannelUrl);
    }
    else if(type.equals("cosplay")){
      WallpaperData mWallpaperData=new WallpaperData();
      // Opens the wallpaper screen with the cosplay data from a newly built WallpaperData.
      WallPapersActivity.ViewActivity(mThis, mWallpaperData.mCosplay);
    }
  }
  
  private class ExpAdapter extends AbsAdapter {
    public ExpAdapter(Context context) {
      super(context);
    }
    
    @Override
    public synchronized View getView(final int position, View convertView, ViewGroup parent) {
      Hold holder = null;
      if (convertView == null) {
        convertView = getLayoutInflater().inflate(R.layout.t_list_item, parent, false);
        holder = new Hold(convertView);
        holder.image.setScaleType(ScaleType.CENTER_CROP);
        convertView.setTag(holder);
      } else {
          holder = (Hold) convertView.getTag();
      }
      final NewsInfo info= (NewsInfo) mAdapter.getItem(position);
      holder.nick.setText(info.getTitle(mThis));
      holder.text.setText(info.getProfile());
      holder.time.setText(info.getUpdateTime());
      holder.contain_btns.setVisibility(View.GONE);
      holder.viewAll.setVisibility(View.GONE);
      if(info.isVideo()){
        holder.nick.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_video_small, 0, 0, 0);
      }
      else{
        holder.nick.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_read_small, 0, 0, 0);
      }

      // The thumbnail appears only when the item has a non-empty image URL and Wi-Fi is enabled.
      // Otherwise the image view is hidden.
      if(info.getImgUrl()==null||info.getImgUrl().length()<=0||!HttpToolkit.isWifiEnable(mThis)){
        holder.image.setVisibility(View.GONE); 
      }
      else{
        holder.image.setVisibility(View.VISIBLE);
        // The first time a row is shown, a download task keyed by the image URL is started. Once
        // the bitmap is cached in info.mImg, later calls set it directly.
        if(info.mImg==null){
          MultiTaskMng.execute(new MultiTaskMng.IdentityTask(info.getImgUrl()) {  
            public void run() {  
              info.mImg=Utils.loadBitmap(info.getImgUrl(), ".cache",mThis);
              if(info.mImg==null){
                // When the download fails, a bundled icon is used instead, so mImg ends up
                // non-null and the download is not attempted again.
                info.mImg=BitmapToolkit.getBimtapFromResource(mThis,R.drawable.icon_video);
              }
              if(mBitmaps!=null)
                mBitmaps.add(info.mImg);
              // While the list is scrolling, the refresh is skipped. The cached bitmap then
              // appears on the next getView for that row.
              if(!mIsScrolling){
                runOnUiThread(new Runnable() {  
                  @Override  
                  public void run() {  
                    mAdapter.notifyDataSetChanged();
                  }  
                });
              }
            }  
          });
        }
        else{
          holder.image.setImageBitmap(info.mImg);
        }
      }
      
      return convertView;
    }
  }
  
  private class NewsListAdapter extends AbsAdapter {
    public NewsListAdapter(Context context) {
      super(context);
    }
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
      // Each channel button is a reused TextView that shows the channel's mChannelKey.
      final NewsListInfo info=(NewsListInfo) getItem(position);
      if (convertView == null) {
        convertView=mInflater.inflate(R.layout.btn_newslist, null);
      }
      TextView btn=(TextView) convertView;
      btn.setText(info.mChannelKey);
      return convertView;
    }

  }
  
}
