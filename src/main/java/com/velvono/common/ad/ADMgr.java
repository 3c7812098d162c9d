/*
 * Base class for the ad managers. create chooses the concrete manager, subclasses supply the
 * banner, interstitial and native calls, and shared static state holds every native item any
 * manager has loaded. addNativeADS adds each item once and tags it with its owning manager.
 * getCachedNativeADFreash hands out items not yet shown and marks them, while getCachedNativeAD
 * falls back to a random cached item. addBanner shows a banner only when a network is active and
 * the VIP check allows ads, placing it in a container inflated from ad_banner that has a close
 * button.
 */
package com.velvono.common.ad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.velvono.abs.data.AbsPersonInfo;
import com.velvono.common.R;
import com.velvono.common.ui.NewsInfo;
import com.velvono.common.umeng.UMengUtil;
import com.velvono.common.utils.ConfigHelper;
import com.velvono.common.utils.HttpToolkit;
import com.velvono.common.utils.MLOG;
import com.velvono.common.utils.ManifestMetaData;
import com.velvono.common.utils.Utils;

import java.util.Vector;

import org.json.JSONObject;

/**
 * <b>func:</b> 广告显示逻辑。<br>
 * <b>ad format:</b> banner、interstitial、 native news ad<br>
 * 如果不需要就用ADNoneMgr<br>
 * 
 * @see #create(Activity)
 */
public abstract class ADMgr {

    /**
     * Static cache of native items shared by all managers; getAllNativeAds returns this same
     * vector, not a copy.
     */
    private static Vector<NewsInfo> mAllNativeADS = new Vector<NewsInfo>();

    /**
     * Starts true so the first isShowAD call queries ConfigHelper.isVIP; once that returns false
     * the field stays false and no further check happens.
     */
    boolean vip = true;

    public static ADMgr create(Activity act) {
        // Always returns an ADGDTMgr, whatever the configuration says.
        return new ADGDTMgr(act);
    }

    /**
     * Private, so subclasses must call ADMgr(Activity), and mActivity is assigned on every
     * construction.
     */
    private ADMgr() {
    }

    /**
     * Wraps a single item; null gives an empty vector, which is how the callbacks report that no
     * ad is available.
     */
    protected Vector<NewsInfo> toVector(NewsInfo info) {
        Vector<NewsInfo> data = new Vector<NewsInfo>();
        if (info != null) {
            data.add(info);
        }
        return data;
    }

    public static Vector<NewsInfo> getAllNativeAds() {
        return mAllNativeADS;
    };

    public abstract void destory();

    public abstract void init(Activity act);

    public abstract void loadNativeAD(NativeRunnable runnable);

    public abstract boolean onClickNativeAD(NewsInfo info, View view);

    public abstract void onNativeExposured(Object obj, View view);

    protected void addNativeADS(NewsInfo info) {
        // Duplicates, as judged by AbsPersonInfo.isExist, are dropped, so the first manager to add
        // an item becomes its owner.
        if (!AbsPersonInfo.isExist((Vector) mAllNativeADS, info)) {
            info.setADMgr(this);
            mAllNativeADS.add(info);
        }
    }

    public static NewsInfo getCachedNativeAD() {
        NewsInfo result = null;
        if (mAllNativeADS == null || mAllNativeADS.size() == 0) {
            result = null;
        } else {
            // Prefers an unshown item and marks it; only when all items are marked does it pick
            // any cached item at random, e.g. with three items all marked, one of the three is
            // returned again.
            result = getCachedNativeADFreash();

            if (result == null) {
                result = (NewsInfo) Utils.getRandomObject((Vector) mAllNativeADS);
            }
        }
        return result;

    }

    /**
     * Returns null when the cache is empty or when every item already has mIsIgnore set.
     */
    protected static NewsInfo getCachedNativeADFreash() {
        NewsInfo result = null;
        if (mAllNativeADS.size() == 0) {
            result = null;
        } else {
            Log.d("ADMgr", "getCachedNativeADFreash size:::" + mAllNativeADS.size());
            // 排除已经显示过，先找未显示过的.
            Vector<NewsInfo> freeDatas = new Vector<NewsInfo>();
            for (NewsInfo info : mAllNativeADS) {
                if (info.mIsIgnore == false) {
                    freeDatas.add(info);
                }
            }
            if (freeDatas.size() > 0) {
                result = (NewsInfo) Utils.getRandomObject((Vector) freeDatas);
                // Marking here means each item is returned as fresh only once; this class never
                // clears the mark.
                result.mIsIgnore = true;
            }
        }
        return result;
    }

    protected Activity mActivity;

    public ADMgr(Activity act) {
        mActivity = act;
    }

    public abstract void showBanner(ViewGroup vg);

    public abstract void showInterstitial();

    public abstract void showWall();

    public static String getID(Context ctx, String key) {
        String id = ManifestMetaData.getString(ctx, key);
        // Empty metadata values become null, so callers only need a null check.
        if (id == null || id.length() == 0) {
            id = null;
        }
        return id;
    }

    public static String getIDNumber(Context ctx, String key) {
        // Uses readNumber so that numeric metadata values can be read as a string.
        String id = ManifestMetaData.readNumber(ctx, key);
        if (id == null || id.length() == 0) {
            id = null;
        }
        return id;
    }

    private boolean isShowAD() {
        if (vip) {
            vip = ConfigHelper.isVIP(this.mActivity);
        }
        return !vip;
    }

    /**
     * add banner ad in the viewgroup
     * 
     * @param root
     */
    public void addBanner(ViewGroup root) {
        // for networkconnect
        String network = HttpToolkit.getActiveNetWorkName(mActivity);
        // Without an active network name, or with ads turned off, nothing is added; exceptions
        // while building the banner are swallowed.
        if (network != null && isShowAD()) {
            try {
                if (root != null) {
                    ViewGroup ad_wrap = addADContain(root);
                    this.showBanner(ad_wrap);
                }
            } catch (Exception e) {
            }
        }
    }

    public void addBanner() {
        final ViewGroup vg = ((ViewGroup) mActivity.findViewById(R.id.rootId));
        if (vg != null) {
            try {
                this.addBanner(vg);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Reads the ad_configure remote parameter, whose default lists GDT and JD, and picks one entry
     * at random from its ad field; any error yields an empty string.
     */
    private static String getADFlag(Context ctx) {
        String adFlag = "";
        String parameter = "ad_configure";
        String default_v = "{\"ad\":\"GDT;JD\","
                + "\"closeable\":\"true\"," + "\"lower_ad\":\"false\"}";
        try {
            String result = UMengUtil.loadUmConfigure(ctx, parameter, default_v);
            // Results of two characters or fewer, such as "{}", are treated as no configuration.
            if (result.length() > 2) {
                JSONObject json = new JSONObject(result);
                String s_ad = json.optString("ad");
                adFlag = getRandomFlag(s_ad);
                MLOG.i("AD_FLAG", "AD_FLAG " + adFlag);
            }

        } catch (Exception e) {
        }
        return adFlag;
    }

    private static String getRandomFlag(String s_ad) {
        String[] strs = s_ad.split(";");
        // Scales a random fraction by the entry count, e.g. "GDT;JD" has 2 entries and 0.7 maps to
        // index 1.
        int valueRate = (int) (strs.length * Math.random());
        if (valueRate == strs.length) {
            valueRate--;
        }
        return strs[valueRate];
    }

    public ViewGroup addADContain(ViewGroup vg) {
        // Inflated without a parent and then added to vg.
        final View view = LayoutInflater.from(mActivity).inflate(R.layout.ad_banner, null);
        vg.addView(view);
        final ViewGroup ad_wrap = (ViewGroup) view.findViewById(R.id.contain_ad);
        View btnClose = view.findViewById(R.id.btn_close_ad);
        // The close button is stored as the container's tag.
        ad_wrap.setTag(btnClose);
        // 广告关闭
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing shrinks the container and the button to 1x1 pixels instead of removing
                // them, so the banner view stays attached.
                ad_wrap.setLayoutParams(new RelativeLayout.LayoutParams(1, 1));
                v.setLayoutParams(new RelativeLayout.LayoutParams(1, 1));
            }
        });

        return ad_wrap;
    }

}
