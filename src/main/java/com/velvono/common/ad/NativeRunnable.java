package com.velvono.common.ad;

import com.velvono.common.ui.NewsInfo;

import java.util.Vector;

/**
 * Receives the native ads an ADMgr has loaded; an empty vector means none came back.
 */
public interface NativeRunnable {
    void run(Vector<NewsInfo> infos);
}
