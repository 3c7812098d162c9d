package com.velvono.common.mmadview;

import android.app.Activity;

import com.velvono.common.utils.ConfigHelper;
import com.velvono.common.utils.HttpToolkit;

/**
 * Interstitial (CP) ads: takes the first network whose slot id is present in the manifest, as
 * ADMgr does for banners. Without any id, or for VIP users, nothing is shown.
 */
public class CPADMgr {
    private Activity mActivity;
    private CPAD mCPAD;

    public CPADMgr(Activity act) {
        mActivity = act;
        if (CP_Ader.isMatch(act, CP_Ader.mKey)) {
            mCPAD = new CP_Ader(act);
        } else if (Banner_GDT.isMatch(act, Banner_GDT.mKey)) {
            mCPAD = new Banner_GDT(act);
        }
        if (mCPAD != null) {
            mCPAD.init();
        }
    }

    public void showCP() {
        if (mCPAD != null && !ConfigHelper.isVIP(mActivity)
                && HttpToolkit.getActiveNetWorkName(mActivity) != null) {
            try {
                mCPAD.show();
            } catch (Exception e) {
            }
        }
    }

    public void destory() {
        if (mCPAD != null) {
            mCPAD.destory();
        }
    }
}
