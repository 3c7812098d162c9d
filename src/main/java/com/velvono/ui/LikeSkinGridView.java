/*
 * Turns loaded comments into a grid of skins. onUMLoadComplete passes the comment list to a
 * background thread. There, doComplete keeps only comments that carry a "json:" payload, converts
 * each one to a NewsInfo, and keeps it only when getSkinUrl finds a skin with that name among all
 * Persons. The resulting list goes to onLoadDone on the UI thread, and a click opens the full skin
 * list of the Person whose skin matched.
 */
package com.velvono.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.velvono.common.ui.CommentPreView;
import com.velvono.common.ui.NewsInfo;
import com.velvono.common.ui.UMGridView;
import com.velvono.common.wallpapers.MyUMComment;
import com.velvono.common.wallpapers.PictureGridActivity;
import com.velvono.lol.data.LOLParse;
import com.velvono.lol.data.Person;
import com.sohu.cyan.android.sdk.entity.Comment;

import java.util.List;
import java.util.Vector;

import org.json.JSONObject;

public class LikeSkinGridView extends UMGridView {

    public LikeSkinGridView(Context context, AttributeSet set) {
        super(context, set);
    }

    public LikeSkinGridView(Context context) {
        super(context);
    }

    @Override
    protected void onUMLoadComplete(final List<Comment> results) {
        // The work runs off the UI thread because getSkinUrl loads every Person's detail for each
        // comment.
        showLoading(true);
        new Thread() {
            public void run() {
                doComplete(results);
            };
        }.start();
    }

    private void doComplete(final List<Comment> results) {
        final Vector<NewsInfo> newsInfo = new Vector<NewsInfo>();
        if (results != null && results.size() != 0) {
            for (Comment item : results) {
                if (item.content.contains("json:")) {
                    // Every "json:" marker is removed, not just the first, before the rest is
                    // parsed. A failure in parsing, conversion or matching skips only that
                    // comment.
                    String json = item.content.replace("json:", "");
                    try {
                        JSONObject info = new JSONObject(json);
                        NewsInfo nInfo = CommentPreView.LikedHistory.toNewsInfo(info);
                        nInfo.mTime = new MyUMComment(item).mTime;
                        if (getSkinUrl(nInfo, nInfo.mDes)) {
                            newsInfo.add(nInfo);
                        }
                    } catch (Exception e) {

                    }
                }
            }

        }
        // This is posted even when nothing matched, so onLoadDone always receives a list, which
        // may be empty.
        mActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                onLoadDone(newsInfo);
            }
        });
    }

    /**
     * The first match wins, searching Persons in list order. mObject receives that Person's whole
     * skin list, not the single skin, so the gallery can show every skin.
     */
    private boolean getSkinUrl(NewsInfo info, String skinname) {
        Vector<Person> ps = LOLParse.getInstance(mActivity).getPersons();
        for (Person p : ps) {
            p.loadDetail(mActivity);
            if (p.mSkins == null || p.mSkins.size() == 0) {
                continue;
            }
            for (NewsInfo n : p.mSkins) {
                if (n.mOriginName.equals(skinname)) {
                    info.mIcon = n.mIcon;
                    info.mObject = p.mSkins;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onClickItemSpeicial(NewsInfo info) {
        super.onClickItemSpeicial(info);
        Vector<NewsInfo> infos = (Vector<NewsInfo>) info.mObject;
        PictureGridActivity.viewActivity(mActivity, infos);
    }
}
