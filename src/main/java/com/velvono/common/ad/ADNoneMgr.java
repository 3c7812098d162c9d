/*
 * Ad manager that shows nothing: every show, load and lifecycle call is empty, and onClickNativeAD
 * always returns false.
 */
package com.velvono.common.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.velvono.common.ui.NewsInfo;

/**
 * won't show ad
 */
public class ADNoneMgr extends ADMgr {

    public ADNoneMgr(Activity ctx) {
        super(ctx);
    }

    public void showInterstitial() {

    }

    public void showWall() {

    }

    public void showBanner(ViewGroup vg) {

    }

    @Override
    public void loadNativeAD(NativeRunnable run) {
        
    }

    @Override
    public void onNativeExposured(Object obj, View v) {
        
    }

    @Override
    public boolean onClickNativeAD(NewsInfo info, View view) {
        return false;
    }

   

    @Override
    public void destory() {
        
    }

    @Override
    public void init(Activity act) {
        
    }

}
