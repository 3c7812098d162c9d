/*
 * Shows the comments of one topic as a paged list, fetching each page from the Changyan comment
 * API and turning every comment into a NewsInfo of type "type_umcomment" that carries a
 * MyUMComment and its JSON. reload(umkey, items) stores the topic key and the items shown with
 * each comment, then restarts paging through the inherited reload(NewsParser). initView sets up
 * the list and adapter. The adapter draws comment rows through a UMItemGroupView and any other row
 * type through plain text fields.
 */
package com.velvono.common.ui;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvono.abs.AbsAdapter;
import com.velvono.abs.AbsPersonMgr;
import com.velvono.common.R;
import com.velvono.common.umeng.UMengSnsUtil;
import com.velvono.common.utils.StyleUtil;
import com.velvono.common.utils.Utils;
import com.velvono.common.wallpapers.MyUMComment;
import com.velvono.common.wallpapers.UMCommentListActivity;
import com.sohu.changyan.CommentApi;
import com.sohu.cyan.android.sdk.entity.Comment;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.CyanRequestListener;
import com.sohu.cyan.android.sdk.http.response.TopicCommentsResp;
import com.umeng.socialize.controller.UMSocialService;

import java.util.Vector;

public class UMItemListView extends NewsGridView {

    /**
     * Topic key passed to CommentApi.getTopicComments for every page; replaced on each reload.
     */
    private String mUMKey;
    private TextView mCreateBtn;

    /**
     * Cleared on reload and looked up lazily in loadMore from the current parser's name, so a new
     * topic gets a fresh lookup.
     */
    private UMSocialService mUMSocialService;
    /**
     * Its getAll() list goes into every comment row's group view, so it must be set before such a
     * row is drawn.
     */
    private AbsPersonMgr mItems;

    public UMItemListView(Context context) {
        super(context);
    }

    public UMItemListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The key and items are stored before reload(np) so that pages and rows produced by the
     * restart use the new topic.
     */
    public void reload(String umkey, AbsPersonMgr items) {
        mUMKey = umkey;
        NewsParser np = new NewsParser(mUMKey, null, null, null);
        mUMSocialService = null;
        mItems = items;
        reload(np);
    }

    /**
     * Each page is fetched with getPage(). onLoadBegin is called first and onLoadDone when the
     * request ends, with an empty vector if the request fails.
     */
    protected void loadMore() {
        onLoadBegin();
        if (mUMSocialService == null) {
            mUMSocialService = UMengSnsUtil.instance().getSever(getNewsParser().mName);
        }
        // Results arrive only through this listener; the page number comes from the inherited
        // getPage().
        CommentApi.getTopicComments(mActivity, mUMKey,
                getPage(), new CyanRequestListener<TopicCommentsResp>() {

                    public void onRequestFailed(CyanException e) {
                        onLoadDone(new Vector<NewsInfo>());
                    }

                    public void onRequestSucceeded(TopicCommentsResp topicCommentsResp) {
                        Vector<NewsInfo> infos = new Vector<NewsInfo>();
                        // A null response or null comment list gives an empty page, the same
                        // result as a failed request.
                        if (topicCommentsResp != null && topicCommentsResp.comments != null) {
                            // Each comment becomes one row, so a page of 3 comments adds 3
                            // NewsInfo entries.
                            for (Comment um : topicCommentsResp.comments) {
                                NewsInfo info = new NewsInfo();
                                MyUMComment umInfo = new MyUMComment(um);
                                info.setType("type_umcomment");
                                info.mObject = umInfo;
                                info.mJsonObject = umInfo.getJObj();
                                // Reads the passport without a null check, so every comment is
                                // expected to carry one.
                                info.mName = um.passport.nickname;
                                info.mIcon = um.passport.img_url;
                                infos.add(info);
                            }
                        }
                        onLoadDone(infos);
                    }

                }
        );
    }

    /**
     * Paging goes through loadMore's callback, so this synchronous hook returns no data.
     */
    @Override
    protected Vector<NewsInfo> load(int page) {
        return null;
    }

    /**
     * Content comes only from loadMore.
     */
    @Override
    protected void loadNews() {
        // do nothing
    }

    public void initView(Activity act, int loadingResID) {
        // The adapter is built after initList, from mActivity rather than from the act argument.
        initList(loadingResID, act, null);
        initAdapter(new UMItemListAdapter(mActivity));
    }

    public class UMItemListAdapter extends AbsAdapter {

        public UMItemListAdapter(Context context) {
            super(context);
        }

        /**
         * The Hold is stored in the tag only when a view is inflated, so a recycled view always
         * carries one.
         */
        @Override
        public synchronized View getView(int position, View convertView, ViewGroup parent) {
            UMCommentListActivity.Hold hold;
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(mContext);
                convertView = inflater.inflate(R.layout.item_strategy_list_item, parent, false);
                hold = new UMCommentListActivity.Hold(convertView);
                // This view is later cast to UMItemGroupView, so item_group in the layout must be
                // of that type.
                hold.contain_btns = convertView.findViewById(R.id.item_group);
                hold.nick = (TextView) convertView.findViewById(R.id.txt_name);
                hold.hint = (TextView) convertView.findViewById(R.id.txt_hint);
                hold.commentContent = (TextView) convertView.findViewById(R.id.txt_des);
                hold.img_preview = (ImageView) convertView.findViewById(R.id.img_preview);
                hold.contain_1 = convertView.findViewById(R.id.contain_ad);
                hold.contain_2 = convertView.findViewById(R.id.contain_itemgroup);
                hold.time = (TextView) convertView.findViewById(R.id.txt_time);
                hold.warn = (TextView) convertView.findViewById(R.id.txt_title);

                convertView.setTag(hold);
            } else {
                hold = (UMCommentListActivity.Hold) convertView.getTag();
            }

            final NewsInfo info = (NewsInfo) getItem(position);

            // Comment rows and other rows share one layout; each branch sets every part it uses,
            // so a recycled view of the other kind is fully redrawn.
            if (! info.isType("type_umcomment")) {
                // normal
                Utils.setText(hold.hint, info.getShowBtnDes());
                Utils.setText(hold.commentContent, info.getShowDes());
                Utils.setText(hold.warn, info.getShowName());
                Utils.setText(hold.time, info.getShowTime());
                if (info.isType("type_native")) {
                    // Native rows report exposure with the bound view each time they are drawn.
                    info.onNativeExposured(info.mObject, convertView);
                }
                // Uses the opposite flag from the comment branch, switching the two containers
                // back for recycled views.
                Utils.setGone(hold.contain_1, hold.contain_2, false);
                loadPreview(hold.aquery, info.mIcon);
            } else {
                // umcomment

                Utils.setGone(hold.contain_1, hold.contain_2, true);
                // The cast holds because loadMore always stores a MyUMComment in rows of this
                // type.
                MyUMComment mUMComment = (MyUMComment) info.mObject;

                // item group
                UMItemGroupView groupView = (UMItemGroupView) hold.contain_btns;
                groupView.initView(mActivity, mUMComment.getJObj(), UMItemListView.this.mItems.getAll());

                // Builds an HTML string with the styled name, a space, then the styled time, and
                // renders it with Html.fromHtml.
                String des = StyleUtil.getColorFont(mUMComment.mName, false);
                des += " " + StyleUtil.getColorChengFont(mUMComment.mTime, true);
                hold.nick.setText(Html.fromHtml(des));
            }

            return convertView;
        }

    }

    /**
     * Clicks on rows get no special handling in this list.
     */
    @Override
    public void onClickItemSpeicial(NewsInfo info) {
        // do nothing
    }
}
