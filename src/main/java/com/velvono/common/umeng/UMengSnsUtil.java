/*
 * Wraps the Umeng community and social SDKs and the Cyan comment SDK behind one shared object that
 * holds the current Activity. init() builds the object on its first call, which registers the Cyan
 * SDK and fetches the community SDK; later calls only swap the held Activity, so every launch,
 * toast and callback uses whichever Activity was passed last. Most view methods first call
 * needLogin(), which opens the login screen and stops the method when no user is logged in.
 * Comments go through two steps: the key is resolved to a Cyan topic id, then the text is posted
 * to that topic.
 */
package com.velvono.common.umeng;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.velvono.abs.AbsActivity;
import com.velvono.common.utils.MLOG;
import com.velvono.common.utils.ManifestMetaData;
import com.velvono.common.utils.RunnableBundle;
import com.velvono.common.utils.Utils;
import com.velvono.common.wallpapers.GridSelectActivity;
import com.sohu.changyan.CommentApi;
import com.sohu.cyan.android.sdk.api.CallBack;
import com.sohu.cyan.android.sdk.api.Config;
import com.sohu.cyan.android.sdk.api.CyanSdk;
import com.sohu.cyan.android.sdk.entity.AccountInfo;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.CyanRequestListener;
import com.sohu.cyan.android.sdk.http.response.SubmitResp;
import com.sohu.cyan.android.sdk.http.response.TopicCommentsResp;
import com.sohu.cyan.android.sdk.http.response.TopicLoadResp;
import com.umeng.comm.core.CommunitySDK;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.beans.Topic;
import com.umeng.comm.core.impl.CommunityFactory;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.login.LoginListener;
import com.umeng.comm.core.nets.responses.FeedItemResponse;
import com.umeng.comm.core.utils.CommonUtils;
import com.umeng.comm.ui.activities.FeedDetailActivity;
import com.umeng.comm.ui.activities.FindActivity;
import com.umeng.comm.ui.activities.PostFeedActivity;
import com.umeng.comm.ui.activities.SearchActivity;
import com.umeng.comm.ui.activities.SettingActivity;
import com.umeng.comm.ui.activities.TopicDetailActivity;
import com.umeng.comm.ui.activities.UserInfoActivity;
import com.umeng.comm.ui.fragments.CommunityMainFragment;
import com.umeng.socialize.bean.LIKESTATUS;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.utils.Log;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import java.util.List;
import java.util.Vector;

public class UMengSnsUtil {

    static final String TAG = "UMengSnsUtil";
    /**
     * Replaced on each init() call. Callbacks created earlier read this field when they fire, so
     * they toast and launch on the newest Activity, not the one in use when they were created.
     */
    private Activity mActivity;
    private CommunitySDK mCommunitySDK;

    /**
     * instance() returns null until init() has run once.
     */
    private static UMengSnsUtil _instance;

    /**
     * Only the first call constructs the object and runs initCommunity(); later calls just
     * re-point mActivity, so SDK registration happens once for the shared instance.
     */
    public static UMengSnsUtil init(Activity activity) {
        if (_instance == null) {
            _instance = new UMengSnsUtil(activity);
        } else {
            _instance.mActivity = activity;
        }
        return _instance;
    }

    public static UMengSnsUtil instance() {
        return _instance;
    }

    public Activity getActivity() {
        return mActivity;
    }

    /**
     * Public, so direct construction makes an object apart from _instance, while share() still
     * uses the shared instance's share service.
     */
    public UMengSnsUtil(Activity act) {
        mActivity = act;
        initCommunity();
    }

    public void postToTopic(String json, String topicID) {
        postToTopic(json, topicID, null);
    }

    /**
     * Builds a feed whose single topic carries only the id, with json as its text. On an error
     * message the callback gets null after a long toast; otherwise it gets a Bundle whose "data"
     * entry is the response JSON as text. run may be null.
     */
    public void postToTopic(String json, String topicID, final RunnableBundle run) {
        Topic topic = new Topic();
        topic.id = topicID;
        List<Topic> topics = new Vector<Topic>();
        topics.add(topic);
        FeedItem item = new FeedItem();
        item.topics = topics;
        item.text = json;
        getCommunitySDK().postFeed(item, new Listeners.SimpleFetchListener<FeedItemResponse>() {
            @Override
            public void onComplete(FeedItemResponse feedItemResponse) {
                if (Utils.exist(feedItemResponse.errMsg)) {
                    Utils.ToastShowLong(mActivity, feedItemResponse.errMsg);
                    if (run != null) {
                        run.run(null);
                    }
                } else {
                    if (run != null) {
                        Bundle b = new Bundle();
                        b.putString("data", feedItemResponse.mJsonObject.toString());
                        run.run(b);
                    }
                }
            }
        });
    }

    /**
     * Apart from opening login when nobody is logged in, it passes searchKey to the search screen
     * as the search_key extra.
     */
    public void viewSearch(String searchKey) {

        if (needLogin()) {
            return;
        }
        Intent intent = new Intent(mActivity, SearchActivity.class);
        intent.putExtra("search_key", searchKey);
        mActivity.startActivity(intent);
    }

    /**
     * Each call fetches the service for the descriptor and reapplies the whole platform setup
     * through initServer(), so like(), likeChange(), openComment() and login() all reconfigure
     * handlers before use. The descriptor chooses which service, and so which entity, the caller
     * acts on.
     */
    public UMSocialService getSever(String descript) {
        UMSocialService server = UMServiceFactory.getUMSocialService(descript);
        server.initEntity(mActivity, null);
        initServer(server);
        return server;
    }

    public CommunitySDK getCommunitySDK() {
        return mCommunitySDK;
    }

    /**
     * 默认的友盟所有动态列表
     */
    public Fragment getAllFeesFragment() {
        // INVISIBLE hides the back button but keeps its space in the layout, unlike GONE.
        CommunityMainFragment feeds = new CommunityMainFragment();
        feeds.setBackButtonVisibility(View.INVISIBLE);
        return feeds;
    }

    public UMSocialService getServerLogin() {
        return getSever("login");
    }

    private UMSocialService getServerShare() {
        return getSever("share");
    }

    /**
     * QZone, QQ and Sina handlers are added on every call; the two WeChat handlers depend on
     * manifest meta-data. All handlers that take a target URL use the same share URL.
     */
    private void initServer(UMSocialService service) {
        // 配置需要分享的相关平台
        SocializeConfig config = service.getConfig();
        config.setDefaultShareLocation(false);
        config.setDefaultShareComment(false);
        // 添加QZone平台
        QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(mActivity, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        qZoneSsoHandler.setTargetUrl(UMengShareUtil.getWXShareUrl(mActivity));
        qZoneSsoHandler.addToSocialSDK();

        // QQ
        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(mActivity, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        qqSsoHandler.setTargetUrl(UMengShareUtil.getWXShareUrl(mActivity));
        qqSsoHandler.addToSocialSDK();
        config.setSsoHandler(new SinaSsoHandler());

        {
            // A missing or empty value skips both WeChat handlers. Both use the same app id; the
            // second is set to post to moments instead of a chat.
            String appid = ManifestMetaData.getString(mActivity, "WEIXIN_APP_ID");
            if (appid != null && appid.length() > 0) {
                String WX_APPID = appid;
                // 添加微信平台
                UMWXHandler wxHandler = new UMWXHandler(mActivity, WX_APPID, "");
                wxHandler.setTargetUrl(UMengShareUtil.getWXShareUrl(mActivity));
                wxHandler.addToSocialSDK();
                // 添加朋友圈
                UMWXHandler wxCircleHandler = new UMWXHandler(mActivity, WX_APPID, "");
                wxCircleHandler.setToCircle(true);
                wxCircleHandler.setTargetUrl(UMengShareUtil.getWXShareUrl(mActivity));
                wxCircleHandler.addToSocialSDK();

            }
        }

        // 关注微博账号
        String sinaid = ManifestMetaData.getString(mActivity, "WEIBO_SINA_ID");
        String qqid = ManifestMetaData.getString(mActivity, "WEIBO_QQ_ID");
        MLOG.i(TAG, "Sina" + sinaid + " QQ" + qqid);
        config.addFollow(SHARE_MEDIA.SINA, sinaid);
        config.addFollow(SHARE_MEDIA.TENCENT, qqid);

        config.setPlatforms(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QZONE,SHARE_MEDIA.SINA, SHARE_MEDIA.TENCENT,SHARE_MEDIA.QQ);

    }

    /**
     * Returns the like status held by the entity of the service built for prop.
     */
    public LIKESTATUS like(String prop) {
        return getSever(prop).getEntity().getLikeStatus();
    }

    /**
     * Passes the change to the service for prop with the held Activity; the listener gets the
     * outcome.
     */
    public void likeChange(String prop, SocializeListeners.SocializeClientListener listener) {
        getSever(prop).likeChange(mActivity, listener);
    }

    public void openComment(String key) {
        UMSocialService controller = getSever(key);
        // 弹出评论页面
        controller.openComment(mActivity, true);
    }

    public void openUserCenter() {
        getServerLogin().openUserCenter(mActivity);
    }

    public void postComment(String key, String value, boolean needNotify) {
        postComment(key, value, null, needNotify);
    }

    /**
     * loadTopic first resolves key to a Cyan topic id, and the text is posted only after that
     * succeeds. A lookup failure only shows a short toast with the error text; the comment is not
     * posted and postListener is never told.
     */
    public void postComment(String key, final String value, final CyanRequestListener<SubmitResp> postListener, final boolean notifySmiple) {
        CommentApi.loadTopic(mActivity, key,
                new CyanRequestListener<TopicLoadResp>() {

                    @Override
                    public void onRequestSucceeded(TopicLoadResp data) {
                        Long topicId = data.topic_id;
                        // The boolean overload is used only when notifySmiple is true and no
                        // listener is given. Every other case takes the listener overload, so
                        // postComment(key, value, false) posts with a null listener.
                        if (notifySmiple && postListener == null) {
                            CommentApi.postCYComment(mActivity, topicId, value, true);
                        } else {
                            CommentApi.postCYComment(mActivity, topicId, value,postListener);
                        }
                    }

                    @Override
                    public void onRequestFailed(CyanException e) {
                        Toast.makeText(mActivity, e.error_msg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * page and listener pass straight through; no toast or error handling happens here.
     */
    public void getComments(String key, final CyanRequestListener<TopicCommentsResp> listener, int page) {
        CommentApi
                .getTopicComments(mActivity,
                        key,
                        page, listener);
    }

    /**
     * A null image stops early with a toast about a missing storage card, so nothing is shared
     * without image bytes.
     */
    public void share(byte[] image, String status) {
        if (image == null) {
            Utils.ToastShow(mActivity, "没有内存卡 无法分享");
            return;
        }
        String shareContent = status;
        // Goes through the shared instance rather than this object, then opens the share panel
        // with status as text and the bytes as image.
        UMSocialService controller = UMengSnsUtil.instance().getServerShare();
        controller.setShareContent(shareContent);

        UMImage img = new UMImage(mActivity, image);
        controller.setShareImage(img);
        controller.openShare(mActivity, false);
    }

    /**
     * 初始化sdk，初始化UI相应的配置选项在config中
     */
    private void initCommunity() {
        // Logging in both SDKs is switched on before the community SDK is fetched.
        openLog();
        mCommunitySDK = CommunityFactory.getCommSDK(mActivity);

        Config config = new Config();
        //标题栏设置为白色背景
        config.ui.toolbar_bg = 0xffffffff;
        //评论显示评分
        config.comment.showScore = true;
        config.comment.uploadFiles = true;//上传文件包括声音和图片
        //登录界面设置
        config.login.loginActivityClass = UMengLoginActivity.class;//自己的登录界面，只管登录
        // A registration failure is printed and swallowed; the token check and account sync below
        // still run.
        try {
            CyanSdk.register(getActivity(), "YOUR_CYAN_APP_ID",
                    "YOUR_CYAN_APP_KEY", "",
                    config);
        } catch (CyanException e2) {
            e2.printStackTrace();
        }
        // 已登录但畅言尚无令牌时同步账户
        if (isLogined() && CyanSdk.getInstance(mActivity).getAccessToken() == null) {
            // Copies the community SDK's logged-in user into Cyan; notify false keeps it silent.
            update(CommonUtils.getLoginUser(mActivity), false);
        }
    }

    public boolean isLogined() {
        return CommonUtils.isLogin(mActivity);
    }

    /**
     * Opens the community home only when logged in; otherwise needLogin() has already opened the
     * login screen.
     */
    public void openChat() {
        if (!needLogin()) {
            mCommunitySDK.openCommunity(mActivity);
        }
    }

    /**
     * @return 如果没有登陆 跳转到登陆界面
     */
    public boolean needLogin() {
        if (isLogined()) {
            return false;
        } else {
            // A true result means the login screen has already been started, so callers simply
            // return.
            UMengLoginActivity.viewActivity(mActivity, UMengLoginActivity.class);
            return true;
        }
    }

    /**
     * After the login check it opens settings for the community SDK's logged-in user, flagged as a
     * valid username; act starts the screen, not the held Activity.
     */
    public void viewSetting(Activity act) {
        if (needLogin()) {
            return;
        }
        viewSetting(act, getCommuityUserInfo(), false);
    }

    public void viewFeedDetail(String feedID) {
        if (needLogin()) {
            return;
        }
        Intent intent = new Intent(mActivity, FeedDetailActivity.class);
        intent.putExtra("feed_id", feedID);
        mActivity.startActivity(intent);
    }

    public void viewTopicDetailActivity(String topicID, String topicName) {
        if (needLogin()) {
            return;
        }
        Intent intent = new Intent(mActivity, TopicDetailActivity.class);
        intent.putExtra("topic", getTopic(topicID, topicName));
        mActivity.startActivity(intent);
    }

    /**
     * A bare Topic with only id and name, enough for intent extras and feed posts in this class.
     */
    public Topic getTopic(String topicKey, String name) {
        Topic mTopic = new Topic();
        mTopic.id = topicKey;
        mTopic.name = name;
        return mTopic;
    }

    /**
     * Passes act and name to the screenshot helper; when Utils.exist accepts the returned path,
     * the post screen opens with that topic and image. Otherwise nothing visible happens.
     */
    public void tackShotAndPost(Activity act, String topicKey, String name) {
        String path = Utils.takeScreenShot(act, name);
        if (Utils.exist(path)) {
            Topic topic = instance().getTopic(topicKey, name);
            instance().viewPostFeedActivity(topic, path);
        }
    }

	/**
	 * bg for this image is self。create different bg by AbsActivity.BackgroundChangeMgr
	 * @param topicKey
	 * @param name
     */
    public void tackShotAndPost(Activity act, View view, String topicKey, String name) {
        String path = Utils.takeScreenShot(view.getContext(), view, name);
        if (Utils.exist(path)) {
            // The background is reapplied to view only after a capture that yields a path, using a
            // manager built on the held Activity rather than act.
            AbsActivity.BackgroundChangeMgr mgr = new AbsActivity.BackgroundChangeMgr(getActivity());
            mgr.setBgByConfig(view);
            Topic topic = instance().getTopic(topicKey, name);
            instance().viewPostFeedActivity(topic, path);
        }
    }

    public void viewPostFeedActivity(Topic mTopic) {
        viewPostFeedActivity(mTopic,null);
    }

    /**
     * The login check here also covers both screenshot paths. img_path is put only when
     * Utils.exist accepts imgPath, so the one-argument overload opens the screen without an image.
     */
    public void viewPostFeedActivity(Topic mTopic,String imgPath) {
        if (needLogin()) {
            return;
        }
        Intent postFeedIntent = new Intent(mActivity, PostFeedActivity.class);
        postFeedIntent.putExtra("topic", mTopic);
        if (Utils.exist(imgPath)) {
            postFeedIntent.putExtra("img_path", imgPath);
        }
        mActivity.startActivity(postFeedIntent);
    }

    /**
     * Source of the user extra for the setting, user info and find screens.
     */
    private CommUser getCommuityUserInfo() {
        return mCommunitySDK.getConfig().loginedUser;
    }

    /**
     * No login check; callers supply the user and the username-invalid flag.
     */
    public void viewSetting(Activity act, CommUser commUser, boolean isUsernameInvalid) {
        Intent intent = new Intent(act, SettingActivity.class);
        intent.putExtra("user_setting", "user_setting");
        intent.putExtra("user", commUser);
        intent.putExtra("register_username_invalid", isUsernameInvalid);
        act.startActivity(intent);
    }

    /**
     * 查看用户资料activity
     *
     * @param act
     */
    public void viewUserInfo(Activity act) {
        if (needLogin()) {
            return;
        }
        Intent intent = new Intent(act, UserInfoActivity.class);
        intent.putExtra("user", getCommuityUserInfo());
        act.startActivity(intent);
    }

    /**
     * 朋友列表Activity
     *
     * @param act
     */
    public void viewFindActivity(Activity act) {
        if (needLogin()) {
            return;
        }
        Intent intent = new Intent(act, FindActivity.class);
        intent.putExtra("user", getCommuityUserInfo());
        act.startActivity(intent);
    }


    public void view() {
    }


    /**
     * 第一步登陆
     *
     * @param media    登录的类型  SHARE_MEDIA.SINA QQ...
     * @param listener 在登录第三方(SINA..)成功之后回调  返回用户信息
     */
    public boolean login(SHARE_MEDIA media,final SocializeListeners.FetchUserListener listener) {
        // Returns true at once when already logged in. Otherwise it starts the third-party login
        // for media and returns false before it finishes, so callers must wait for listener.
        if (isLogined()) {
            return true;
        }
        {
            UMSocialService sever = getSever(media.name());
            sever.login(mActivity, media, new SocializeListeners.SocializeClientListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onComplete(int i, SocializeEntity socializeEntity) {
                    socializeEntity.getLikeCount();
                    // User info is fetched through the "login" service, not the media-named one
                    // used to log in, and handed to listener.
                    getServerLogin().getUserInfo(mActivity, listener);
                }
            });
        }
        return false;
    }

    /**
     * 第二部 添加用户至友盟服务器
     *
     * @param user
     */
    private void loginToServer(final CommUser user) {
        /**user不为null, 请确保user在umeng组件中有对应账户**/
        mCommunitySDK.loginToUmengServer(mActivity, user, new LoginListener() {
            @Override
            public void onStart() {

            }

            // Code 0 opens the community home. Three codes map to nickname errors; for them an
            // input dialog prefilled with the current name asks for a new one. Other codes pass
            // silently.
            @Override
            public void onComplete(int stCode, CommUser commUser) {
                if (stCode == 0) {
                    mCommunitySDK.openCommunity(mActivity);
                }
                String nameError = "";
                if (10013 == stCode) {
                    nameError = "昵称重复";
                }
                if (10016 == stCode) {
                    nameError = "昵称长度有非法字符";
                }
                if (10010 == stCode) {
                    nameError = "昵称长度错误";
                }
                if (Utils.exist(nameError)) {
                    GridSelectActivity.showInput(mActivity, new GridSelectActivity.onDoneListener() {
                        @Override
                        public void onDone(String value, int index) {
                            // Writes the new name into user and logs in again, so the prompt
                            // repeats for as long as the server rejects the name and the dialog
                            // returns a value.
                            user.name = value;
                            loginToServer(user);
                        }
                    }, nameError + " 请修改", "昵称", user.name);
                }
            }
        });
    }

    private void openLog() {
        Log.LOG = true;
        com.umeng.comm.core.utils.Log.LOG = true;
    }

    public void update(CommUser commUser) {
        update(commUser, true);
    }

    /**
     * 修改用户信息
     */
    public void update(CommUser commUser, final boolean notify) {
        // A null user returns with no toast and no callback.
        if (commUser == null) {
            return;
        }
        // Maps the community user's id, name and icon URL onto the Cyan account.
        AccountInfo accountInfo = new AccountInfo();
        accountInfo.isv_refer_id = commUser.id;
        accountInfo.nickname = commUser.name;
        accountInfo.img_url = commUser.iconUrl;
        //userInfo内容将直接影响评论区的用户展示
        CyanSdk.getInstance(mActivity).setAccountInfo(accountInfo, new CallBack() {

            @Override
            public void success() {
                if (notify) {
                    Toast.makeText(mActivity, "登录成功", Toast.LENGTH_SHORT).show();
                    // The held Activity is finished only when notify is true. The silent sync
                    // from initCommunity() leaves the Activity passed to init() open.
                    mActivity.finish();
                }
            }

            @Override
            public void error(CyanException e) {
                // Errors only toast, whatever notify is, and leave the held Activity open.
                Toast.makeText(mActivity, e.error_msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Same as update(commUser), so on success it toasts and finishes the held Activity.
     */
    public void updateSnsAccount(CommUser commUser) {
        update(commUser);
    }


}
