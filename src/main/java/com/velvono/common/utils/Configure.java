package com.velvono.common.utils;

import android.content.Context;

import com.velvono.common.umeng.UMengUtil;
import com.velvono.lol.R;

/**
 * Remote-configurable keys: news search words and community topic ids.
 */
public class Configure {

	/** The news search words for a subject, e.g. "LOL 攻略" (remote "game_search_key" is the prefix). */
	public static String getGameSearchKey(Context ctx, String subject) {
		String prefix = UMengUtil.loadUmConfigure(ctx, "game_search_key", ctx.getString(R.string.game_name));
		return prefix + " " + (subject == null ? "" : subject);
	}

	public static String getTeamKey(Context ctx) {
		return UMengUtil.loadUmConfigure(ctx, "topic_team", "");
	}

	public static String getFindFriendKey(Context ctx) {
		return UMengUtil.loadUmConfigure(ctx, "topic_find_friend", "");
	}

	public static String getPlayerXiuKey(Context ctx) {
		return UMengUtil.loadUmConfigure(ctx, "topic_player_xiu", "");
	}

	public static String getFeedBackKey(Context ctx) {
		return UMengUtil.loadUmConfigure(ctx, "topic_feedback", "");
	}
}
