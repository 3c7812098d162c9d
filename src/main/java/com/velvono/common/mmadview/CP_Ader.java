/*
 * Loads a full-screen ad through the RRGScreen SDK and shows it once the SDK reports that it is
 * ready. The first call to show builds one listener, and later calls reuse it. Each call to show
 * detaches any earlier screen, then creates and loads a fresh RRGScreen in release mode. The
 * listener's ready callback displays whichever screen the field holds at that moment. The other
 * callbacks only log, and the remaining hooks are empty.
 */
package com.velvono.common.mmadview;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.velvono.common.utils.MLOG;
import com.rrgame.sdk.RRGDevMode;
import com.rrgame.sdk.RRGScreen;
import com.rrgame.sdk.RRGScreenListener;

public class CP_Ader extends CPAD {
    public static final String mKey = "ADER_ID";
    private String TAG = "AderCP";
    private RRGScreen mAderAD;

    public CP_Ader(Activity ctx) {
        super(ctx, mKey);
    }

    /**
     * Created lazily in show and attached to every RRGScreen created afterwards.
     */
    private RRGScreenListener mListener;

    @Override
    protected void show() {
        if (mListener == null) {
            mListener = new RRGScreenListener() {

                @Override
                public void onScreenDismiss() {
                    MLOG.i(TAG, "onScreenDismiss");
                }

                @Override
                public void onScreenFailed(int arg0, String arg1) {
                    MLOG.i(TAG, "onScreenFailed" + arg0 + " " + arg1);
                }

                @Override
                public void onScreenLeaveApplication() {
                    MLOG.i(TAG, "onScreenLeaveApplication");
                }

                @Override
                public void onScreenPresent() {
                    MLOG.i(TAG, "onScreenPresent");
                }

                @Override
                public void onScreenReady() {
                    // Show the interstitial as soon as it has loaded
                    MLOG.i(TAG, "onScreenReady");
                    // Reads the field at callback time, so a ready event shows the newest screen,
                    // and after a replacement that may not be the screen that fired the event.
                    if (mAderAD != null) {
                        mAderAD.show(mActivity);
                    }
                }

            };
        }
        // The old screen's listener is cleared before the field is replaced, because the shared
        // listener shows whatever mAderAD holds.
        if (mAderAD != null) {
            mAderAD.setAdListener(null);
            mAderAD = null;
        }
        mAderAD = new RRGScreen(mActivity, mID, RRGDevMode.RELEASE_MODE);
        mAderAD.setAdListener(mListener);
        if (mAderAD != null) {
            mAderAD.load();
        }
    }

    /**
     * Returns true only when str equals ADER_ID and getID returns a non-null id for it; a null str
     * throws NullPointerException.
     */
    protected static boolean isMatch(Context ctx, String str) {
        if (str.equals(mKey) && getID(ctx, str) != null) {
            return true;
        }
        return false;
    }

    @Override
    protected void destory() {
    }

    @Override
    protected void init() {
    }

    @Override
    protected void showBanner(ViewGroup viewGroup) {
    }

}
