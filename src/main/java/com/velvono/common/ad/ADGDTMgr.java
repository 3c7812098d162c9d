/*
 * Serves ads from the com.qq.e SDK under the key GDT: the constructor reads its IDs from manifest
 * metadata, and the manager then offers a banner placed into a caller's ViewGroup, an interstitial
 * that shows itself once received, and native ads turned into NewsInfo items. A native load first
 * tries the shared cache in ADMgr through getCachedNativeADFreash. Only on a miss does it build a
 * NativeAD, convert each returned ad, add it to the cache and hand one cached item to the
 * runnable. Clicks and exposures go back to the NativeADDataRef kept in NewsInfo.mObject, and
 * destory releases the latest banner and interstitial.
 */
package com.velvono.common.ad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.velvono.common.ui.NewsInfo;
import com.velvono.common.utils.BitmapToolkit;
import com.velvono.common.utils.StyleUtil;
import com.velvono.common.utils.Utils;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.ads.interstitial.AbstractInterstitialADListener;
import com.qq.e.ads.interstitial.InterstitialAD;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;

import java.util.List;

/**
 * ad mgr of GDT
 */
public class ADGDTMgr extends ADMgr {

    public static final String TAG = "GDT";

    public static final String mAD_TYPE_KEY = TAG; // configure

    public String mAPPID = null;

    private NativeAD mNativeAD;

    public String mBannerID = null;

    private String mCPID = null;

    public String mKaiPingID = null;

    private String mNativeID = null;

    protected static boolean isMatch(Context ctx, String key) {
        // Matches only when the configured key is exactly "GDT" and a non-empty GDT_ID banner id
        // exists in the manifest; a null key throws on equals.
        return key.equals(mAD_TYPE_KEY) && getID(ctx, "GDT_ID") != null; // at least open banner
    }

    public ADGDTMgr(Activity ctx) {
        super(ctx);
        // The app id goes through getIDNumber rather than getID, so a numeric metadata value is
        // read; any missing or empty entry leaves its field null.
        mAPPID = getIDNumber(ctx, "GDT_AD_APPID");
        mCPID = getID(ctx, "GDTCP_ID");
        mBannerID = getID(ctx, "GDT_ID"); // GDT BANNER
        mKaiPingID = getID(ctx, "GDTCP_KAIPING_ID");
        mNativeID = getID(ctx, "GDTNATIVE_ID"); // GDT Native
    }

    /**
     * Private and static, so it applies to every instance; while it is false, banner clicks leave
     * the banner visible.
     */
    private static boolean mAutoCloseBanner = false;

    /**
     * Holds the latest banner from showBanner; each call replaces it, so destory destroys only the
     * last one.
     */
    BannerView mBanner;

    InterstitialAD mCP;

    /**
     * Each call releases the previous interstitial, builds a fresh one and replaces mCP, so
     * destory releases the most recent one.
     */
    public void showInterstitial() {
        if (mCP != null)
            mCP.destory();
        mCP = new InterstitialAD(this.mActivity, mAPPID, mCPID);
        mCP.setADListener(new AbstractInterstitialADListener() {

            @Override
            public void onNoAD(int arg0) {
                Log.i(TAG, "InterstitialADNoAD，eCode=" + arg0);
            }

            @Override
            public void onADReceive() {
                // The ad is shown from the receive callback, so it appears only after loading
                // succeeds; onNoAD just logs and nothing is shown.
                mCP.show();
                Log.i(TAG, "onADReceive");
            }
        });
        mCP.loadAD();
    }

    @Override
    public void destory() {
        if (mBanner != null)
            mBanner.destroy();
        if (mCP != null)
            mCP.destory();
    }

    /**
     * Any failure while building or attaching the banner is logged and otherwise swallowed,
     * leaving vg without an ad.
     */
    @SuppressWarnings("deprecation")
    public void showBanner(final ViewGroup vg) {
        try {
            // 创建banner对象，并将其添加到app的内容视图中，且监控广告回调事件
            mBanner = new BannerView(mActivity, ADSize.BANNER, mAPPID, mBannerID);
            // 注意，如果开发者的banner不是始终展示在屏幕中的话，请务必调用destroy方法
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The banner is added to vg before its listener is set and loadAD runs, so the view is
            // already in place when content arrives.
            vg.addView(mBanner, layoutParams);
            mBanner.setShowClose(true);
            // Asks the SDK to refresh the banner with an interval of 15, and setShowClose(true)
            // lets the SDK offer its own close control.
            mBanner.setRefresh(15);
            mBanner.setADListener(new AbstractBannerADListener() {

                @Override
                public void onNoAD(int arg0) {
                    Log.i(TAG, "BannerNoAD，eCode=" + arg0);
                }

                public void onADReceiv() {
                    Log.i(TAG, "onADReceiv");
                }

                public void onADClicked() {
                    // When enabled, a click hides the whole container vg, not only the banner
                    // view, and shows a toast.
                    if (mAutoCloseBanner) {
                        Utils.setGone(vg, true);
                        Utils.ToastShow(mActivity, "广告已关闭");
                    }
                }

            });
            mBanner.loadAD();
        } catch (Exception e) {
            Log.e(TAG, "Banner load error", e);
        }
    }

    @Override
    public void init(Activity act) {
    }

    public void showWall() {
    }

    @Override
    public void loadNativeAD(final NativeRunnable runnable) {
        // An item not yet handed out is preferred; getCachedNativeADFreash marks it mIsIgnore so
        // later calls pick another one, and no request is made.
        NewsInfo info = getCachedNativeADFreash();
        if (info != null) {
            runnable.run(toVector(info));
        } else {
            loadNativeAd(new NativeAD.NativeAdListener() {
                public void onADLoaded(List<NativeADDataRef> adList) {
                    Log.d(TAG, "NativeAD refreshed size:::" + adList.size());

                    if (adList != null && adList.size() > 0) {
                        // An exception on one ad skips only that ad; the others stay cached and
                        // the runnable still runs.
                        for (NativeADDataRef ad : adList) {
                            try {
                                NewsInfo info = new NewsInfo();
                                initNativeData(ad, info);
                                addNativeADS(info);
                            } catch (Exception e) {
                                Log.e(TAG, "NativeAD convert error", e);
                            }
                        }
                    }
                    // Runs even if every conversion failed; getCachedNativeAD then falls back to
                    // any cached item, possibly one already shown, or to an empty vector if the
                    // cache is empty.
                    runnable.run(toVector(getCachedNativeAD()));
                }

                public void onADStatusChanged(NativeADDataRef arg0) {
                }

                public void onADError(NativeADDataRef arg0, int arg1) {
                }

                @Override
                public void onNoAD(int errorCode) {
                    // On no fill the caller still gets a callback, served from whatever is already
                    // cached.
                    runnable.run(toVector(getCachedNativeAD()));
                }
            });
        }
    }

    @Override
    public void onNativeExposured(Object obj, View view) {
        // obj must be a NativeADDataRef, as initNativeData stores in mObject; any other type
        // throws ClassCastException.
        NativeADDataRef ad = (NativeADDataRef) obj;
        ad.onExposured(view);
    }

    public boolean onClickNativeAD(NewsInfo info, View view) {
        boolean onClicked = false;
        // Only items typed type_native that carry a stored ad object are forwarded to the SDK;
        // everything else returns false.
        if (info.isType("type_native") && info.mObject != null) {
            NativeADDataRef ad = (NativeADDataRef) info.mObject;
            ad.onClicked(view);
            onClicked = true;
        }
        return onClicked;
    }

    /***************************** FOR NATIVE ***********************/

    private void updateNativeData(NewsInfo info, NativeADDataRef ad) {
        // Non-app ads get the browse label and leave mTime unchanged. App ads get a download count
        // and score line in mTime and a button label chosen from getAPPStatus, where status 4
        // shows progress, e.g. 37 gives "37%".
        if (!ad.isAPP()) {
            info.mBtnDes = "浏览";
        } else {
            info.mTime = ("[ " + ad.getDownloadCount()) + "次下载，评分：" + ad.getAPPScore() + " ]";
            // A trailing <br> is appended before StyleUtil.getColorChengFont wraps the text.
            String href = info.mTime + "<br>";
            info.mTime = StyleUtil.getColorChengFont(href, false);
            switch (ad.getAPPStatus()) {
                case 0:
                    info.mBtnDes = "下载";
                    break;
                case 1:
                    info.mBtnDes = "启动";
                    break;
                case 2:
                    info.mBtnDes = "更新";
                    break;
                case 4:
                    info.mBtnDes = ad.getProgress() + "%";
                    break;
                case 8:
                    info.mBtnDes = "安装";
                    break;
                case 16:
                    info.mBtnDes = "下载失败，重新下载";
                    break;
                // Any status not listed falls back to the browse label.
                default:
                    info.mBtnDes = "浏览";
            }
        }
    }

    private void loadNativeAd(NativeAD.NativeAdListener listener) {
        // A NativeAD is built for each load, so every call's listener and runnable receive its
        // own results.
        mNativeAD = new NativeAD(mActivity.getApplicationContext(), mAPPID, mNativeID, listener);
        // Requests up to five ads per load; every one that converts is cached through
        // loadNativeAD's listener.
        int adCount = 5; // 拉取广告的数量
        try {
            mNativeAD.loadAD(adCount);
        } catch (Exception e) {
            // A throwing loadAD is only logged, so the listener, and the runnable it holds, may
            // not be called.
            Log.e(TAG, "NativeAD load error");
        }
    }

    private void initNativeData(NativeADDataRef data, NewsInfo info) {
        info.mIcon = data.getIconUrl();
        // mKey is the MD5 digest of the icon URL.
        info.mKey = BitmapToolkit.calculateMd5(info.mIcon);
        info.mName = data.getTitle();
        info.mDes = data.getDesc();
        info.setType("type_native");
        // The SDK object is kept so that later clicks and exposures can be reported through it.
        info.mObject = data;
        updateNativeData(info, data);
    }
}
