/*
 * Puts a banner ad from the com.qq.e ad library into a view group supplied by the caller. Of its
 * CPAD hooks, only showBanner does any work; show, destory and init are empty. The static isMatch
 * selects this class for the key GDT_ID when getID finds an id for it.
 */
package com.velvono.common.mmadview;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.velvono.common.utils.MLOG;
import com.velvono.common.umeng.UMengUtil;
import com.qq.e.ads.AdRequest;
import com.qq.e.ads.AdSize;
import com.qq.e.ads.AdView;

public class Banner_GDT extends CPAD{
    public static final String mKey = "GDT_ID";
    public static final String TAG = "CPAD";

    public Banner_GDT(Activity ctx) {
        super(ctx, mKey);
    }

    /**
     * Returns true only when str equals GDT_ID and getID returns a non-null id for it; a null str
     * throws NullPointerException at equals.
     */
    protected static boolean isMatch(Context ctx, String str) {
        if (str.equals(mKey) && getID(ctx, str) != null) {
            return true;
        }
        return false;
    }

    @Override
    protected void show() {
    }

    @Override
    protected void destory() {
    }

    @Override
    protected void init() {
    }

    @Override
    protected void showBanner(final ViewGroup viewGroup) {
        try {
            // A configured id overrides the default one when it looks valid
            String id = UMengUtil.loadUmConfigure(mActivity, mKey);
            // A configured id of five characters or fewer, such as a four-character value, is
            // ignored, and mID keeps its prior value.
            if (id != null && id.length() > 5) {
                mID = id;
            }
            MLOG.i(TAG, "gdt_proc " + mKey + " id=" + mID);
            AdView adv = new AdView(mActivity, AdSize.BANNER,  mID);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            // The banner goes into viewGroup, sized to its content, before the ad is fetched.
            viewGroup.addView(adv, layoutParams);

            AdRequest adr = new AdRequest();
            adr.setRefresh(31);
            adv.fetchAd(adr);
            // The view group's tag is cast to View and handed to setCloseVisible; a tag of any
            // other type throws ClassCastException here.
            View adView = (View) viewGroup.getTag();
            setCloseVisible(mActivity, adView);
        } catch (Exception e) {
        }

    }
}
