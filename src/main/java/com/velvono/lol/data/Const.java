/*
 * Holds directory paths used for storing and caching data. They are computed once when the class
 * loads. Every path except DIR_LOL_IN is built on DIR_LOL, a mandi_lol folder under external
 * storage, and each ends with a slash so file names can be appended directly.
 */
package com.velvono.lol.data;

import android.os.Environment;

public class Const {

	////////////////// data dir//////////////////////////
	public static final String DIR_LOL = Environment
			.getExternalStorageDirectory().getPath() + "/mandi_lol/";
	
	/**
	 * Built on the download cache directory rather than external storage, so it does not share
	 * DIR_LOL's root.
	 */
	public static final String DIR_LOL_IN = Environment
			.getDownloadCacheDirectory().getPath() + "/mandi_lol/";
	
	public static final String DIR_NEW_HERO_JSON =  DIR_LOL+ "new_hero_json/";
	
	public static final String DIR_178_HERO_JSON = DIR_LOL + "178_hero_json/";

	public static final String DIR_178_HERO_JSON_DECODED = DIR_LOL + "178_hero_json_decoded/";

	// 最终编辑数据
	public static final String DIR_178_HERO_JSON_EDIT = DIR_LOL + "178_hero_json_edit/";

	public static final String DIR_HERO_SOUND = DIR_LOL + "ogg/";
	public static final String DIR_IMAGE_CACHE = DIR_LOL + "image_cache/";//图片缓存

	// skins
	public static final String DIR_SKINS = DIR_LOL + "all_skins/";
	public static final String DIR_SKINS_JSON = DIR_LOL + "all_skins_json/";
	
	//lol all others info
	public static final String DIR_OTHERS = DIR_LOL + "others/";

	public static final String DIR_UUU9_STRATEGY = DIR_LOL + "uuu9_strategy/";


	public static final String DIR_DUOWAN_STRATEGY = DIR_LOL + "duowan_strategy/";


	public static final String DIR_DUOWAN_MUSIC = DIR_LOL + "duowan_music/";
	
	public static final String DIR_MUSIC = DIR_LOL + "music/";
}
