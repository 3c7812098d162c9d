package com.velvono.common.mmadview;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.velvono.common.umeng.UMengUtil;
import com.velvono.common.utils.ManifestMetaData;

import org.json.JSONObject;

/**
 * One ad network's banner/interstitial; mID is the slot id read from the manifest meta-data
 * under the subclass's key.
 */
public abstract class CPAD {
    protected Activity mActivity;
    protected String mID;

    public CPAD(Activity act, String key) {
        mActivity = act;
        mID = getID(act, key);
    }

    /**
     * Manifest meta-data value for the key, or null when it is missing or empty.
     */
    protected static String getID(Context ctx, String key) {
        String id = ManifestMetaData.getString(ctx, key);
        if (id == null || id.length() == 0) {
            id = null;
        }
        return id;
    }

    /**
     * Shows the close control of an ad container unless the remote ad configuration says the ads
     * may not be closed.
     */
    protected void setCloseVisible(Activity act, View closeBtn) {
        if (closeBtn == null) {
            return;
        }
        boolean closeable = true;
        try {
            String config = UMengUtil.loadUmConfigure(act, "ad_configure", "");
            if (config.length() > 2) {
                closeable = new JSONObject(config).optBoolean("closeable", true);
            }
        } catch (Exception e) {
        }
        closeBtn.setVisibility(closeable ? View.VISIBLE : View.GONE);
    }

    protected abstract void show();

    protected abstract void destory();

    protected abstract void init();

    protected abstract void showBanner(ViewGroup viewGroup);
}
