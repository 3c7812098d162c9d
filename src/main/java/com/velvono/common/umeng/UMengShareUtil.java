/*
 * Captures a screenshot of an activity, of a root content view or of a single view, scales it to
 * bytes and passes them with share text to UMengSnsUtil. When capture returns a null path, nothing
 * is shared. Only the one-argument Activity overload calls UMengSnsUtil.init; the others use
 * whatever activity UMengSnsUtil already holds. It also builds the WeChat share link and reports
 * whether SNS is set up.
 */
package com.velvono.common.umeng;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.velvono.common.utils.BitmapToolkit;
import com.velvono.common.utils.ConfigHelper;
import com.velvono.common.utils.ManifestMetaData;
import com.velvono.common.utils.Utils;

public class UMengShareUtil {

    public static void tackScreenAndShare(Activity activity) {
        String path = Utils.takeScreenShot(activity, "screenshot");
        if (path != null) {
            UMengSnsUtil.init(activity);
            share(path);
        }
    }

    public static void tackScreenAndShare(Activity activity, String content) {
        View parent = activity.findViewById(android.R.id.content);
        tackScreenAndShare(parent, content);
    }

    /**
     * Captures the root's content view whatever view was passed in.
     */
    public static void tackScreenAndShare(View view, String content) {
        Context ctx = view.getRootView().getContext();
        String path = Utils.takeScreenShot(ctx, view.getRootView().findViewById(android.R.id.content), "screenshot");
        if (path != null) {
            share(path, content);
        }
    }

    /**
     * Captures only the given view, not the whole screen.
     */
    public static void tackViewAndShare(View view, String content) {
        Context ctx = view.getRootView().getContext();
        String path = Utils.takeScreenShot(ctx, view, "screenshot");
        if (path != null) {
            share(path, content);
        }
    }

    /**
     * The bytes are shared as they are, with the configured share text.
     */
    public static void share(byte[] bt) {
        UMengSnsUtil.instance().share(bt, ConfigHelper.getShareTxt(UMengSnsUtil.instance().getActivity()));
    }

    public static void share(String path) {
        share(path, ConfigHelper.getShareTxt(UMengSnsUtil.instance().getActivity()));
    }

    /**
     * Scales to 90% of the display's longest side; for example, a longest side of 1920 gives a
     * limit of 1728.
     */
    public static void share(String path, String content) {
        Activity act = UMengSnsUtil.instance().getActivity();
        byte[] bt = BitmapToolkit.loadLocalBitmapExactScaledBytes(path,
                (int) (Utils.GetDisplayRectMaxSide(act) * 0.9),
                0);
        UMengSnsUtil.instance().share(bt, content);
    }

    /**
     * One package name is swapped for another before the default link is built from it, and the
     * default is passed to UMengUtil.loadUmConfigure under the key weixin_url.
     */
    public static String getWXShareUrl(Context ctx) {
        String packetName = Utils.getPackageName(ctx);
        if (packetName.equals("com.velvono.pvp")) {
            packetName = "com.velvono.ro.simulate";
        }
        String def = "http://a.app.qq.com/o/simple.jsp?pkgname=" + packetName;
        return UMengUtil.loadUmConfigure(ctx, "weixin_url", def);
    }

    /**
     * SNS counts as enabled only when the manifest meta-data WEIBO_SINA_ID is present and
     * non-empty.
     */
    public static boolean isEnableSNS(Context ctx) {
        String sinaid = ManifestMetaData.getString(ctx, "WEIBO_SINA_ID");
        return (sinaid != null && sinaid.length() != 0);
    }

    /**
     * Returns null when the view's context is not itself an Activity, such as a wrapped context.
     */
    public static Activity getActivityByView(View view) {
        Context context = view.getContext();
        if (!(context instanceof Activity)) {
            return null;
        }
        return (Activity) context;
    }

}
