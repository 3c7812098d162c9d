/*
 * Wraps Cyan SDK calls for loading a topic, opening its comment page, posting comments and
 * fetching pages of a topic's comments. Topic keys passed to loadTopic are suffixed with the
 * game_name string resource and "online". getTopicComments keeps a static map from the caller's
 * key to the topic id. On a miss it loads the topic first and then requests comments. Both paths
 * wrap the caller's listener so that comment content reaches it with HTML markup removed.
 */
package com.sohu.changyan;

import android.app.Activity;
import android.text.Html;
import android.util.Log;
import android.widget.Toast;

import com.sohu.cyan.android.sdk.api.CyanSdk;
import com.sohu.cyan.android.sdk.entity.Comment;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.CyanRequestListener;
import com.sohu.cyan.android.sdk.http.response.SubmitResp;
import com.sohu.cyan.android.sdk.http.response.TopicCommentsResp;
import com.sohu.cyan.android.sdk.http.response.TopicLoadResp;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class CommentApi {


    /**
     * Keyed by the caller's unformatted key, not the suffixed string that loadTopic sends. Filled
     * only when a topic load inside getTopicComments succeeds, it is static, so it is shared by
     * every caller, and nothing here removes entries.
     */
    private static HashMap<String, Long> mTopicKeys = new HashMap<String, Long>();
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    /**
     * 加载话题
     *
     * @param mActivity
     * @param key
     * @param listener
     */
    public static void loadTopic(final Activity mActivity, String key,
                                 CyanRequestListener<TopicLoadResp> listener) {
        // For example, key "news1" with a game_name of "Foo" becomes "news1Fooonline", and that
        // same string is passed as both the first and third arguments.
        String topicKey = formatKey(mActivity, key);
        CyanSdk.getInstance(mActivity).loadTopic(topicKey, "", topicKey, "", 30, 1, "", "", 30, 5, listener);
    }

    /**
     * 打开评论页
     *
     * @param mActivity
     * @param key
     */
    public static void viewComment(final Activity mActivity, String key) {
        // The key goes to the SDK unchanged, without the suffix that loadTopic adds.
        CyanSdk.getInstance(mActivity).viewComment(key, "", mActivity);
    }


    public static void postCYComment(final Activity mActivity, final long topicid, final String value,
                                     CyanRequestListener<SubmitResp> listener) {
        Log.d("cyansdk postCYComment id", topicid + "");
        try {
            // If submitComment throws synchronously, the error is only shown as a toast and the
            // listener is not called.
            CyanSdk.getInstance(mActivity).submitComment(topicid, value, 0L, "", 42, 0f, "metadata", listener);
        } catch (CyanException e) {
            Toast.makeText(mActivity, e.error_msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 发表评论
     *
     * @param mActivity
     * @param topicid
     * @param value
     * @param needNotify
     */
    public static void postCYComment(final Activity mActivity, final long topicid, final String value, final boolean needNotify) {
        Log.d("cyansdk postCYComment id", topicid + "");
        // When needNotify is false, both outcomes are silently ignored.
        CyanRequestListener<SubmitResp> listener = new CyanRequestListener<SubmitResp>() {
            @Override
            public void onRequestSucceeded(SubmitResp data) {
                if (needNotify)
                    Toast.makeText(mActivity, "发表成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRequestFailed(CyanException e) {
                if (needNotify)
                    Toast.makeText(mActivity, e.error_msg, Toast.LENGTH_SHORT).show();
            }
        };

        postCYComment(mActivity, topicid, value, listener);
    }

    /**
     * 获取话题评论
     *
     * @param mActivity
     * @param keyin
     * @param curPageNo
     * @param listener
     */
    public static void getTopicComments(final Activity mActivity, final String keyin, final int curPageNo,
                                        final CyanRequestListener<TopicCommentsResp> listener) {


        final CyanRequestListener<TopicCommentsResp> innerListener = new CyanRequestListener<TopicCommentsResp>() {
            @Override
            public void onRequestSucceeded(TopicCommentsResp topicCommentsResp) {

                // A null response, or one with cmt_sum of 0, skips the stripping but is still
                // forwarded to the caller below.
                if (null != topicCommentsResp && topicCommentsResp.cmt_sum > 0) {
                    //处理text字段 去掉html标签
                    int n = topicCommentsResp.comments.size();
                    for (int i = 0; i < n; i++) {
                        String content = topicCommentsResp.comments.get(i).content;
                        if (content != null) {
                            // fromHtml parses tags and entities and toString keeps only the text.
                            // The response object is changed in place before the caller sees it.
                            topicCommentsResp.comments.get(i).content = Html.fromHtml(content).toString();
                        }
                    }

                }

                listener.onRequestSucceeded(topicCommentsResp);
            }

            @Override
            public void onRequestFailed(CyanException e) {

                listener.onRequestFailed(e);
            }
        };

        final String key = keyin;
        Log.d("cyansdk getTopicComments key", key);
        // A cache hit skips the loadTopic round trip and requests comments directly.
        if (mTopicKeys.containsKey(key)) {
            long topicId = mTopicKeys.get(key);
            Log.d("cyansdk getTopicComments id", topicId + "");
            // The caller's page numbers count from 1 here, so page 1 is sent to the SDK as 0.
            CyanSdk.getInstance(mActivity).getTopicComments(topicId, 30, curPageNo - 1, "", "", 0, 0, innerListener); //curPageNo应该从0开始
        } else {
            CyanRequestListener<TopicLoadResp> topicLoadRespListener = new CyanRequestListener<TopicLoadResp>() {
                @Override
                public void onRequestSucceeded(TopicLoadResp topicLoadResp) {
                    long topicId = topicLoadResp.topic_id;
                    // The id is cached before comments are requested, so later calls with the same
                    // key take the direct path. A failed load caches nothing.
                    mTopicKeys.put(key, topicId);
                    CyanSdk.getInstance(mActivity).getTopicComments(topicId, 30, curPageNo - 1, "", "", 0, 0, innerListener); //curPageNo应该从0开始
                }

                @Override
                public void onRequestFailed(CyanException e) {
                    // Load failures go straight to the caller's listener, because no comment
                    // response exists to process.
                    listener.onRequestFailed(e);
                }
            };
            loadTopic(mActivity, key, topicLoadRespListener);
        }

    }


    private static HashMap<String, Object> getListItemData(Comment comment) {
        HashMap<String, Object> item = new HashMap<String, Object>();
        item.put("id", comment.comment_id);
        item.put("nickname", comment.passport.nickname);
        item.put("time", sdf.format(new Date(comment.create_time)));
        item.put("content", comment.content);
        return item;
    }

    private static String formatKey(Activity activity, String key) {
        // The string resource is read from the activity's resources on every call.
        return key + activity.getResources().getString(R.string.game_name) + "online";
    }

}
