/*
 * Serves ads from the com.jd.jdadsdk SDK under the key JD, following the same ADMgr contract as
 * the GDT manager. IDs come from manifest metadata. The interstitial is a 320x480 modal view shown
 * in onLoadingFinish, and the banner is a 320x48 view appended to the caller's ViewGroup. A native
 * load first builds a NativeAd with its listener, then either serves a fresh cached item or
 * requests new ads, whose results are converted to NewsInfo, cached in ADMgr and passed on as one
 * item. Clicks and exposures go back to the NativeAdRef kept in mObject.
 */
package com.velvono.common.ad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jd.jdadsdk.AdListener;
import com.jd.jdadsdk.JDBannerAdView;
import com.jd.jdadsdk.JDModalAdView;
import com.jd.jdadsdk.NativeAd;
import com.jd.jdadsdk.NativeAdListener;
import com.jd.jdadsdk.NativeAdRef;
import com.velvono.common.ui.NewsInfo;
import com.velvono.common.utils.BitmapToolkit;
import com.qq.e.ads.nativ.NativeADDataRef;

import java.util.List;

/**
 * ad mgr of JD
 */
public class ADJDMgr extends ADMgr {

    public static final String TAG = "JD";

    public static final String mAD_TYPE_KEY = TAG; // configure

    public String mAPPID = null;

    private static boolean mAutoCloseBanner = false;

    private NativeAd mNativeAD;

    /**
     * Holds the latest banner; showBanner replaces it without destroying the previous one, so
     * destory releases only the last.
     */
    JDBannerAdView _bannerAdView;

    public String mBannerID = null;

    private String mCPID = null;

    private String mNativeID = null;

    /**
     * Holds the latest modal interstitial; destory releases it along with the banner.
     */
    private JDModalAdView mCPView;

    protected static boolean isMatch(Context ctx, String key) {
        // Matches only for the key "JD" with a non-empty JD_APP_ID; the banner id is not checked
        // here.
        return key.equals(mAD_TYPE_KEY) && getID(ctx, "JD_APP_ID") != null; // at least open banner
    }

    public ADJDMgr(Activity ctx) {
        super(ctx);
        // Every ID here goes through getID, so missing or empty metadata yields null.
        mAPPID = getID(ctx, "JD_APP_ID");
        mCPID = getID(ctx, "JD_CP_ID"); // CP Inter
        mBannerID = getID(ctx, "JD_BANNER_ID"); // Banner
        mNativeID = getID(ctx, "JD_NATIVE_ID"); // Native
    }

    /**
     * Each call releases the previous modal view and a new one replaces mCPView; it is shown from
     * onLoadingFinish once loading completes.
     */
    public void showInterstitial() {
        if (mCPView != null)
            mCPView.destroy();
        // 创建CP广告实例
        mCPView = new JDModalAdView(mActivity, mCPID, "320x480");
        mCPView.setAdListener(new AdListener() {

            @Override
            public void reqSuccess() {
                Log.d("myTag", "reqSuccess");
            }

            @Override
            public void reqFailed(int errCode, String errMsg) {
                // 请求失败
                Log.d("myTag", "showInterstitial" + mCPID + " " + errCode + " " + errMsg);
            }

            @Override
            public void showSuccess() {
                // 展示成功
                Log.d("myTag", "showSuccess");
            }

            @Override
            public void onClickAd() {
                // 广告被点击
                Log.d("myTag", "onClickAd");
            }

            @Override
            public void onLoadingFinish() {
                // 加载完毕
                Log.d("myTag", "onLoadingFinish");
                // Showing waits until loading finishes; reqFailed only logs, which leaves nothing
                // on screen.
                mCPView.show();
            }
        });

        // 发起广告请求
        mCPView.loadAds();
    }

    @Override
    public void destory() {
        if (mCPView != null)
            mCPView.destroy();
        if (_bannerAdView != null)
            _bannerAdView.destroy();
    }

    public void showBanner(final ViewGroup vg) {
        // Each call creates a new banner view with the fixed size string "320x48".
        _bannerAdView = new JDBannerAdView(mActivity, mBannerID, "320x48");
        _bannerAdView.setAdListener(new AdListener() {
            @Override
            public void reqSuccess() {
                Log.d("myTag", "user myTag reqSuccess");
            }

            @Override
            public void reqFailed(int errCode, String errMsg) {
                // 请求失败
                Log.d("myTag", "showInterstitial" + errCode + " " + errMsg);
            }

            @Override
            public void showSuccess() {
                // 展示成功
                Log.d("myTag", "myTag banner showSuccess");
            }

            @Override
            public void onClickAd() {
                // 广告被点击
                Log.d("myTag", "myTag banner onClickAd");
            }

            @Override
            public void onLoadingFinish() {
                // 加载完毕
                Log.d("myTag", "myTag banner onLoadingFinish");
            }
        });

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Loading starts before the view is attached, and getView is added with addView's default
        // layout parameters.
        _bannerAdView.loadAds();
        vg.addView(_bannerAdView.getView());

    }

    @Override
    public void init(Activity act) {
    }

    public void showWall() {
    }

    @Override
    public void loadNativeAD(final NativeRunnable runnable) {
        // The NativeAd and its listener are created on every call, even when the cache answers and
        // no load is made; the listener closes over this call's runnable.
        mNativeAD = new NativeAd(mActivity, mNativeID, new NativeAdListener() {

            @Override
            public void onLoadFailed(int errorCode) {
                runnable.run(toVector(getCachedNativeAD()));
            }

            @Override
            public void onLoadAd(List list) {
                // 加载成功
                List<NativeAdRef> adList = list;
                // The raw list is treated as NativeAdRef elements; a conversion that throws is not
                // caught and ends the callback before the runnable runs.
                if (adList != null && adList.size() > 0) {
                    for (NativeAdRef ad : adList) {
                        NewsInfo info = new NewsInfo();
                        initNativeData(ad, info);
                        addNativeADS(info);
                    }
                }
                runnable.run(toVector(getCachedNativeAD()));
            }
        });
        // A fresh cached item answers at once; otherwise the results of loadAd arrive in onLoadAd
        // or onLoadFailed, and each of these runs the runnable once.
        NewsInfo info = getCachedNativeADFreash();
        if (info != null) {
            runnable.run(toVector(info));
        } else {
            mNativeAD.loadAd(10, 100);
        }
    }

    @Override
    public void onNativeExposured(Object obj, View view) {
        // Items from this manager store a NativeAdRef in mObject.
        NativeAdRef ad = (NativeAdRef) obj;
        ad.onExposured(view);
    }

    public boolean onClickNativeAD(NewsInfo info, View view) {
        boolean onClicked = false;
        // Only items typed type_native that carry a stored ad object are forwarded; all others
        // return false.
        if (info.isType("type_native") && info.mObject != null) {
            NativeAdRef ad = (NativeAdRef) info.mObject;
            ad.onClicked(view);
            onClicked = true;
        }
        return onClicked;
    }

    /***************************** FOR NATIVE ***********************/

    private void updateNativeData(NewsInfo info, NativeAdRef ad) {
        // No app status is read, so every JD item gets the browse label and an empty mTime.
        info.mBtnDes = "浏览";
        info.mTime = "";
    }

    private void initNativeData(NativeAdRef data, NewsInfo info) {
        // The image URL fills mIcon, and mKey is its MD5 digest.
        info.mIcon = data.getImgUrl();
        info.mKey = BitmapToolkit.calculateMd5(info.mIcon);
        info.mName = data.getTitle();
        info.mDes = data.getDesc();
        info.setType("type_native");
        info.mObject = data;
        updateNativeData(info, data);
    }

}
