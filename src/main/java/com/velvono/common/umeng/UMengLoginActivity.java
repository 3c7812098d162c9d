/*
 * Login screen offering two social platforms and a visitor option; each path builds a CommUser,
 * passes it to UMengSnsUtil.viewSetting and finishes the activity. When VISITOR_ONLY is set,
 * onCreate logs in as a visitor at once. A platform login runs through doLogin, which repeats the
 * request once when the callback returns no account, then hides the loading view and shows a
 * failure toast.
 */
package com.velvono.common.umeng;

import android.os.Bundle;
import android.view.View;

import com.velvono.abs.AbsActivity;
import com.velvono.common.R;
import com.velvono.common.utils.Utils;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.login.LoginListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeUser;
import com.umeng.socialize.controller.listener.SocializeListeners;

public class UMengLoginActivity extends AbsActivity implements View.OnClickListener {

    public static LoginListener sLoginListener = null;
    /**
     * Static, so once set it applies to every later launch of this screen until reset.
     */
    public static boolean VISITOR_ONLY = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.umeng_comm_login_activity);
        findViewById(R.id.sina_platform_btn).setOnClickListener(this);
        findViewById(R.id.qq_platform_btn).setOnClickListener(this);
        findViewById(R.id.visitor_platform_btn).setOnClickListener(this);

        needAd = false;

        if (VISITOR_ONLY) {
            loginVisitor();
            finish();
        }
    }

    /**
     * The visitor id is the device IMEI from Utils, with an empty name, a fixed gender and a fixed
     * icon.
     */
    private void loginVisitor() {
        CommUser loginedUser = new CommUser();
        loginedUser.id = Utils.getIMEINumber(mThis);
        loginedUser.name = "";
        loginedUser.gender = CommUser.Gender.FEMALE;
        loginedUser.iconUrl = "http://t1.qpic.cn/mblogpic/d9820abd53cc296ebb5c/2000";
        UMengSnsUtil.instance().viewSetting(mThis, loginedUser, true);
        finish();
    }

    @Override
    public void onClick(View v) {
        // Stays null unless one of the two platform buttons was clicked.
        SHARE_MEDIA result = null;
        if (v.getId() == R.id.sina_platform_btn) {
            result = SHARE_MEDIA.SINA;
        }
        if (v.getId() == R.id.qq_platform_btn) {
            result = SHARE_MEDIA.QQ;
        }
        if (v.getId() == R.id.visitor_platform_btn) {
            loginVisitor();
        } else {
            Utils.showLoading(mThis, R.id.view_loading, true);
            // Reset on each click so every new attempt gets its own single retry.
            hasTryLogin = false;
            doLogin(result);
        }
    }

    private boolean hasTryLogin;
    private void doLogin(final SHARE_MEDIA result) {
        UMengSnsUtil.instance().login(result, new SocializeListeners.FetchUserListener() {

            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(int status, SocializeUser socializeUser) {
                // Success depends only on a non-null user with a login account; the status code is
                // not checked.
                CommUser loginedUser = new CommUser();
                if (socializeUser != null && socializeUser.mLoginAccount != null) {
                    loginedUser.id = socializeUser.mLoginAccount.getUsid();
                    loginedUser.name = socializeUser.mLoginAccount.getUserName();
                    if (socializeUser.mLoginAccount.getGender() != null) {
                        // Compares the account's gender by name with FEMALE; any other gender maps to MALE.
                        loginedUser.gender = CommUser.Gender.FEMALE.name().equalsIgnoreCase(String.valueOf(socializeUser.mLoginAccount.getGender())) ? CommUser.Gender.FEMALE : CommUser.Gender.MALE;
                    }
                    // The user is handed on only after all fields are filled, then the screen
                    // closes.
                    loginedUser.iconUrl = socializeUser.mLoginAccount.getAccountIconUrl();
                    UMengSnsUtil.instance().viewSetting(mThis, loginedUser, true);
                    finish();
                } else {
                    // retry the login once
                    if (!hasTryLogin) {
                        // The flag is set before the retry call, so a callback that runs
                        // synchronously inside it does not retry once more.
                        hasTryLogin = true;
                        doLogin(result);
                    } else {
                        // Both attempts returned no account, so the spinner shown on click is
                        // hidden before the toast.
                        Utils.showLoading(mThis, R.id.view_loading, false);
                        Utils.ToastShow(mThis, "登录失败,请重试");
                    }
                }
            }

        });
    }

}
