package com.velvono.common;

public final class R {
	public static final class drawable {
		public static int umeng_comm_wechat_pressed = 0x7f020283;

		public static int umeng_common_gradient_green = 0x7f020284;

		public static int umeng_common_gradient_orange = 0x7f020285;

		public static int umeng_common_gradient_red = 0x7f020286;

		public static int umeng_community_location = 0x7f020287;

		public static int umeng_community_topic_bg = 0x7f020288;

		public static int umeng_fb_arrow_right = 0x7f020289;

		public static int umeng_fb_back_normal = 0x7f02028a;

		public static int umeng_fb_back_selected = 0x7f02028b;

		public static int umeng_fb_back_selector = 0x7f02028c;

		public static int umeng_fb_bar_bg = 0x7f02028d;

		public static int umeng_fb_btn_bg_selector = 0x7f02028e;

		public static int umeng_fb_conversation_bg = 0x7f02028f;

		public static int umeng_fb_gradient_green = 0x7f020290;

		public static int umeng_fb_gradient_orange = 0x7f020291;

		public static int umeng_fb_gray_frame = 0x7f020292;

		public static int umeng_fb_list_item = 0x7f020293;

		public static int umeng_fb_list_item_pressed = 0x7f020294;

		public static int umeng_fb_list_item_selector = 0x7f020295;

		public static int umeng_fb_logo = 0x7f020296;

		public static int umeng_fb_point_new = 0x7f020297;

		public static int umeng_fb_point_normal = 0x7f020298;

		public static int umeng_fb_reply_left_bg = 0x7f020299;

		public static int umeng_fb_reply_right_bg = 0x7f02029a;

		public static int umeng_fb_see_list_normal = 0x7f02029b;

		public static int umeng_fb_see_list_pressed = 0x7f02029c;

		public static int umeng_fb_see_list_selector = 0x7f02029d;

		public static int umeng_fb_statusbar_icon = 0x7f02029e;

		public static int umeng_fb_submit_selector = 0x7f02029f;

		public static int umeng_fb_tick_normal = 0x7f0202a0;

		public static int umeng_fb_tick_selected = 0x7f0202a1;

		public static int umeng_fb_tick_selector = 0x7f0202a2;

		public static int umeng_fb_top_banner = 0x7f0202a3;

		public static int umeng_fb_user_bubble = 0x7f0202a4;

		public static int umeng_fb_write_normal = 0x7f0202a5;

		public static int umeng_fb_write_pressed = 0x7f0202a6;

		public static int umeng_fb_write_selector = 0x7f0202a7;

		public static int umeng_socialize_action_back = 0x7f0202a8;

		public static int umeng_socialize_action_back_normal = 0x7f0202a9;

		public static int umeng_socialize_action_back_selected = 0x7f0202aa;

		public static int umeng_socialize_action_comment_normal = 0x7f0202ab;

		public static int umeng_socialize_action_comment_selected = 0x7f0202ac;

		public static int umeng_socialize_action_item_bg = 0x7f0202ad;

		public static int umeng_socialize_action_like = 0x7f0202ae;

		public static int umeng_socialize_action_personal_icon = 0x7f0202af;

		public static int umeng_socialize_action_personal_normal = 0x7f0202b0;

		public static int umeng_socialize_action_personal_selected = 0x7f0202b1;

		public static int umeng_socialize_action_share_icon = 0x7f0202b2;

		public static int umeng_socialize_action_share_normal = 0x7f0202b3;

		public static int umeng_socialize_action_share_selected = 0x7f0202b4;

		public static int umeng_socialize_action_unlike = 0x7f0202b5;

		public static int umeng_socialize_actionbar_bg = 0x7f0202b6;

		public static int umeng_socialize_at_button = 0x7f0202b7;

		public static int umeng_socialize_at_label_bg = 0x7f0202b8;

		public static int umeng_socialize_at_normal = 0x7f0202b9;

		public static int umeng_socialize_at_search_bg = 0x7f0202ba;

		public static int umeng_socialize_at_selected = 0x7f0202bb;

		public static int umeng_socialize_bind_bg = 0x7f0202bc;

		public static int umeng_socialize_bind_bt = 0x7f0202bd;

		public static int umeng_socialize_bind_select_bg = 0x7f0202be;

		public static int umeng_socialize_button_blue = 0x7f0202bf;

		public static int umeng_socialize_button_grey = 0x7f0202c0;

		public static int umeng_socialize_button_grey_blue = 0x7f0202c1;

		public static int umeng_socialize_button_login = 0x7f0202c2;

		public static int umeng_socialize_button_login_normal = 0x7f0202c3;

		public static int umeng_socialize_button_login_pressed = 0x7f0202c4;

		public static int umeng_socialize_button_red = 0x7f0202c5;

		public static int umeng_socialize_button_red_blue = 0x7f0202c6;

		public static int umeng_socialize_button_white = 0x7f0202c7;

		public static int umeng_socialize_button_white_blue = 0x7f0202c8;

		public static int umeng_socialize_checked = 0x7f0202c9;

		public static int umeng_socialize_comment_bg = 0x7f0202ca;

		public static int umeng_socialize_comment_icon = 0x7f0202cb;

		public static int umeng_socialize_comment_item_bg_shape = 0x7f0202cc;

		public static int umeng_socialize_comment_normal = 0x7f0202cd;

		public static int umeng_socialize_comment_selected = 0x7f0202ce;

		public static int umeng_socialize_commnet_header_bg = 0x7f0202cf;

		public static int umeng_socialize_default_avatar = 0x7f0202d0;

		public static int umeng_socialize_divider_line = 0x7f0202d1;

		public static int umeng_socialize_douban_off = 0x7f0202d2;

		public static int umeng_socialize_douban_on = 0x7f0202d3;

		public static int umeng_socialize_facebook = 0x7f0202d4;

		public static int umeng_socialize_facebook_close = 0x7f0202d5;

		public static int umeng_socialize_facebook_off = 0x7f0202d6;

		public static int umeng_socialize_fetch_image = 0x7f0202d7;

		public static int umeng_socialize_fetch_image_disabled = 0x7f0202d8;

		public static int umeng_socialize_fetch_location = 0x7f0202d9;

		public static int umeng_socialize_fetch_location_disabled = 0x7f0202da;

		public static int umeng_socialize_follow_check = 0x7f0202db;

		public static int umeng_socialize_follow_off = 0x7f0202dc;

		public static int umeng_socialize_follow_on = 0x7f0202dd;

		public static int umeng_socialize_gmail = 0x7f0202de;

		public static int umeng_socialize_gmail_off = 0x7f0202df;

		public static int umeng_socialize_google = 0x7f0202e0;

		public static int umeng_socialize_google_off = 0x7f0202e1;

		public static int umeng_socialize_input_bar = 0x7f0202e2;

		public static int umeng_socialize_light_bar_bg = 0x7f0202e3;

		public static int umeng_socialize_light_bar_bg_pad = 0x7f0202e4;

		public static int umeng_socialize_location_grey = 0x7f0202e5;

		public static int umeng_socialize_location_ic = 0x7f0202e6;

		public static int umeng_socialize_location_mark = 0x7f0202e7;

		public static int umeng_socialize_location_off = 0x7f0202e8;

		public static int umeng_socialize_location_on = 0x7f0202e9;

		public static int umeng_socialize_nav_bar_bg = 0x7f0202ea;

		public static int umeng_socialize_nav_bar_bg_pad = 0x7f0202eb;

		public static int umeng_socialize_oauth_check = 0x7f0202ec;

		public static int umeng_socialize_oauth_check_off = 0x7f0202ed;

		public static int umeng_socialize_oauth_check_on = 0x7f0202ee;

		public static int umeng_socialize_pulltorefresh_arrow = 0x7f0202ef;

		public static int umeng_socialize_pv = 0x7f0202f0;

		public static int umeng_socialize_qq_login = 0x7f0202f1;

		public static int umeng_socialize_qq_off = 0x7f0202f2;

		public static int umeng_socialize_qq_on = 0x7f0202f3;

		public static int umeng_socialize_qzone_off = 0x7f0202f4;

		public static int umeng_socialize_qzone_on = 0x7f0202f5;

		public static int umeng_socialize_refersh = 0x7f0202f6;

		public static int umeng_socialize_renren_off = 0x7f0202f7;

		public static int umeng_socialize_renren_on = 0x7f0202f8;

		public static int umeng_socialize_search_icon = 0x7f0202f9;

		public static int umeng_socialize_shape_bt = 0x7f0202fa;

		public static int umeng_socialize_shape_cyan = 0x7f0202fb;

		public static int umeng_socialize_shape_hollow_grey = 0x7f0202fc;

		public static int umeng_socialize_shape_red = 0x7f0202fd;

		public static int umeng_socialize_shape_solid_black = 0x7f0202fe;

		public static int umeng_socialize_shape_solid_grey = 0x7f0202ff;

		public static int umeng_socialize_shape_yellow = 0x7f020300;

		public static int umeng_socialize_share_music = 0x7f020301;

		public static int umeng_socialize_share_pic = 0x7f020302;

		public static int umeng_socialize_share_to_button = 0x7f020303;

		public static int umeng_socialize_share_transparent_corner = 0x7f020304;

		public static int umeng_socialize_share_video = 0x7f020305;

		public static int umeng_socialize_shareboard_item_background = 0x7f020306;

		public static int umeng_socialize_sidebar_normal = 0x7f020307;

		public static int umeng_socialize_sidebar_selected = 0x7f020308;

		public static int umeng_socialize_sidebar_selector = 0x7f020309;

		public static int umeng_socialize_sina_off = 0x7f02030a;

		public static int umeng_socialize_sina_on = 0x7f02030b;

		public static int umeng_socialize_slate_bg = 0x7f02030c;

		public static int umeng_socialize_sms = 0x7f02030d;

		public static int umeng_socialize_sms_off = 0x7f02030e;

		public static int umeng_socialize_switchbutton_bottom = 0x7f02030f;

		public static int umeng_socialize_switchbutton_btn_pressed = 0x7f020310;

		public static int umeng_socialize_switchbutton_btn_unpressed = 0x7f020311;

		public static int umeng_socialize_switchbutton_frame = 0x7f020312;

		public static int umeng_socialize_switchbutton_mask = 0x7f020313;

		public static int umeng_socialize_switchimage_choose = 0x7f020314;

		public static int umeng_socialize_switchimage_unchoose = 0x7f020315;

		public static int umeng_socialize_title_back_bt = 0x7f020316;

		public static int umeng_socialize_title_back_bt_normal = 0x7f020317;

		public static int umeng_socialize_title_back_bt_selected = 0x7f020318;

		public static int umeng_socialize_title_right_bt = 0x7f020319;

		public static int umeng_socialize_title_right_bt_normal = 0x7f02031a;

		public static int umeng_socialize_title_right_bt_selected = 0x7f02031b;

		public static int umeng_socialize_title_tab_button_left = 0x7f02031c;

		public static int umeng_socialize_title_tab_button_right = 0x7f02031d;

		public static int umeng_socialize_title_tab_left_normal = 0x7f02031e;

		public static int umeng_socialize_title_tab_left_pressed = 0x7f02031f;

		public static int umeng_socialize_title_tab_right_normal = 0x7f020320;

		public static int umeng_socialize_title_tab_right_pressed = 0x7f020321;

		public static int umeng_socialize_twitter = 0x7f020322;

		public static int umeng_socialize_twitter_off = 0x7f020323;

		public static int umeng_socialize_tx_off = 0x7f020324;

		public static int umeng_socialize_tx_on = 0x7f020325;

		public static int umeng_socialize_ucenter_hbg = 0x7f020326;

		public static int umeng_socialize_wechat = 0x7f020327;

		public static int umeng_socialize_wechat_gray = 0x7f020328;

		public static int umeng_socialize_window_shadow_pad = 0x7f020329;

		public static int umeng_socialize_wxcircle = 0x7f02032a;

		public static int umeng_socialize_wxcircle_gray = 0x7f02032b;

		public static int umeng_socialize_x_button = 0x7f02032c;

		public static int umeng_update_btn_check_off_focused_holo_light = 0x7f02032d;

		public static int umeng_update_btn_check_off_holo_light = 0x7f02032e;

		public static int umeng_update_btn_check_off_pressed_holo_light = 0x7f02032f;

		public static int umeng_update_btn_check_on_focused_holo_light = 0x7f020330;

		public static int umeng_update_btn_check_on_holo_light = 0x7f020331;

		public static int umeng_update_btn_check_on_pressed_holo_light = 0x7f020332;

		public static int umeng_update_button_cancel_bg_focused = 0x7f020333;

		public static int umeng_update_button_cancel_bg_normal = 0x7f020334;

		public static int umeng_update_button_cancel_bg_selector = 0x7f020335;

		public static int umeng_update_button_cancel_bg_tap = 0x7f020336;

		public static int umeng_update_button_check_selector = 0x7f020337;

		public static int umeng_update_button_close_bg_selector = 0x7f020338;

		public static int umeng_update_button_ok_bg_focused = 0x7f020339;

		public static int umeng_update_button_ok_bg_normal = 0x7f02033a;

		public static int umeng_update_button_ok_bg_selector = 0x7f02033b;

		public static int umeng_update_button_ok_bg_tap = 0x7f02033c;

		public static int umeng_update_close_bg_normal = 0x7f02033d;

		public static int umeng_update_close_bg_tap = 0x7f02033e;

		public static int umeng_update_dialog_bg = 0x7f02033f;

		public static int umeng_update_title_bg = 0x7f020340;

		public static int umeng_update_wifi_disable = 0x7f020341;

		public static int volumn_bg = 0x7f020342;

		public static int volumn_front = 0x7f020343;

		public static int volumn_primary = 0x7f020344;

		public static int vpi__tab_indicator = 0x7f020345;

		public static int vpi__tab_selected_focused_holo = 0x7f020346;

		public static int vpi__tab_selected_holo = 0x7f020347;

		public static int vpi__tab_selected_pressed_holo = 0x7f020348;

		public static int vpi__tab_unselected_focused_holo = 0x7f020349;

		public static int vpi__tab_unselected_holo = 0x7f02034a;

		public static int vpi__tab_unselected_pressed_holo = 0x7f02034b;

		public static int yp_detail_icon_schedule_ball = 0x7f02034c;

		public static int yp_progress_holo_light = 0x7f02034d;

		public static int yp_progressbarstyle = 0x7f02034e;

		public static int yp_progressthumbstyle = 0x7f02034f;

		public static int yp_tudou_encrypt_input_box = 0x7f020350;

	}

	public static final class dimen {
		public static int activity_horizontal_margin = 0x7f070000;

		public static int activity_vertical_margin = 0x7f070001;

		public static int ad_height = 0x7f07009e;

		public static int ad_height_big = 0x7f07009f;

		public static int albumitem_content_height = 0x7f07000c;

		public static int albumitem_height = 0x7f07000b;

		public static int albumitem_image_height = 0x7f07000d;

		public static int alphabet_size = 0x7f070015;

		public static int avatar_mini = 0x7f070095;

		public static int avatar_rect = 0x7f070094;

		public static int block_gap = 0x7f0700a0;

		public static int channel_main_tabindicator_height = 0x7f07007b;

		public static int channeltab_dividerpadding = 0x7f07007d;

		public static int channeltab_txt_textsize = 0x7f07007c;

		public static int checkbox_height = 0x7f07000e;

		public static int collection_photo_toolbar_height = 0x7f070014;

		public static int default_circle_indicator_radius = 0x7f0700ab;

		public static int default_circle_indicator_stroke_width = 0x7f0700ac;

		public static int default_line_indicator_gap_width = 0x7f0700ae;

		public static int default_line_indicator_line_width = 0x7f0700ad;

		public static int default_line_indicator_stroke_width = 0x7f0700af;

		public static int default_title_indicator_clip_padding = 0x7f0700b0;

		public static int default_title_indicator_footer_indicator_height = 0x7f0700b2;

		public static int default_title_indicator_footer_indicator_underline_padding = 0x7f0700b3;

		public static int default_title_indicator_footer_line_height = 0x7f0700b1;

		public static int default_title_indicator_footer_padding = 0x7f0700b4;

		public static int default_title_indicator_text_size = 0x7f0700b5;

		public static int default_title_indicator_title_padding = 0x7f0700b6;

		public static int default_title_indicator_top_padding = 0x7f0700b7;

		public static int detail_play_content_padding_bottom = 0x7f07001b;

		public static int detail_play_content_padding_top = 0x7f07001a;

		public static int detail_play_full_margin_right = 0x7f07001c;

		public static int detail_play_progress_margin_left = 0x7f07001d;

		public static int detail_play_progress_margin_right = 0x7f07001e;

		public static int detail_play_title_height = 0x7f070018;

		public static int detail_play_title_margin_left_right = 0x7f070019;

		public static int dialog_arrow_marginLeft = 0x7f070028;

		public static int dialog_arrow_marginRight = 0x7f070027;

		public static int dialog_firstItemBtn_marginTop = 0x7f070024;

		public static int dialog_height = 0x7f070022;

		public static int dialog_item_marginH = 0x7f070025;

		public static int dialog_item_marginV = 0x7f070026;

		public static int dialog_radioBtn_dimen = 0x7f070029;

		public static int dialog_title_height = 0x7f070021;

		public static int dialog_width = 0x7f070023;

		public static int download_grid_item_add_height = 0x7f070082;

		public static int download_grid_item_image_padding_right = 0x7f070083;

		public static int font_big = 0x7f0700a5;

		public static int font_middle = 0x7f0700a6;

		public static int font_small = 0x7f0700a7;

		public static int font_small_er = 0x7f0700a8;

		public static int font_tiny = 0x7f0700a9;

		public static int fullscreen_pause_ad_container_height = 0x7f070032;

		public static int fullscreen_pause_ad_container_width = 0x7f070031;

		public static int fullscreen_player_episode_item_small_text_size = 0x7f070020;

		public static int fullscreen_player_episode_item_text_size = 0x7f07001f;

		public static int fullscreen_player_setting_height = 0x7f070038;

		public static int fullscreen_player_setting_width = 0x7f070037;

		public static int fullscreen_punchbox_pause_ad_height = 0x7f070036;

		public static int fullscreen_punchbox_pause_ad_width = 0x7f070035;

		public static int fullscreen_youku_pause_ad_height = 0x7f070034;

		public static int fullscreen_youku_pause_ad_width = 0x7f070033;

		public static int grid_2_width = 0x7f0700aa;

		public static int gridview_item_tv_height = 0x7f070084;

		public static int gridview_pading_horizontal = 0x7f07007f;

		public static int gridview_pading_top = 0x7f070080;

		public static int gridview_spacing = 0x7f07007e;

		public static int header_footer_left_right_padding = 0x7f070091;

		public static int header_footer_top_bottom_padding = 0x7f070092;

		public static int history_item_txt_first_textsize = 0x7f07008a;

		public static int history_item_txt_second_textsize = 0x7f07008b;

		public static int history_text_point_margin_bottom = 0x7f070089;

		public static int homepage_item_title_first = 0x7f070087;

		public static int homepage_item_title_second = 0x7f070088;

		public static int image_height = 0x7f07009b;

		public static int image_item_heght = 0x7f070008;

		public static int image_item_padding = 0x7f070009;

		public static int image_item_space = 0x7f07000a;

		public static int image_width = 0x7f07009a;

		public static int indicator_corner_radius = 0x7f07008f;

		public static int indicator_internal_padding = 0x7f070090;

		public static int indicator_right_padding = 0x7f07008e;

		public static int item_middle = 0x7f070099;

		public static int item_mini = 0x7f070097;

		public static int item_rect = 0x7f070096;

		public static int layout_title_content_heigh = 0x7f070010;

		public static int layout_title_heigh = 0x7f07000f;

		public static int layout_title_mini_textsize = 0x7f070011;

		public static int myyouku_item_line_margin_left = 0x7f070085;

		public static int normal_dialog_btn_height = 0x7f07002d;

		public static int normal_dialog_btn_marginBottom = 0x7f07002f;

		public static int normal_dialog_btn_marginLeft = 0x7f07002e;

		public static int normal_dialog_btn_marginTop = 0x7f070030;

		public static int normal_dialog_btn_width = 0x7f07002c;

		public static int normal_dialog_message_marginTop = 0x7f07002b;

		public static int normal_dialog_width = 0x7f07002a;

		public static int padding_big = 0x7f0700a3;

		public static int padding_biger = 0x7f0700a4;

		public static int padding_middle = 0x7f0700a2;

		public static int padding_small = 0x7f0700a1;

		public static int paytip_close_height = 0x7f070069;

		public static int paytip_close_margin = 0x7f07006a;

		public static int paytip_close_width = 0x7f070068;

		public static int paytip_full_arrow_width = 0x7f07006c;

		public static int paytip_full_height = 0x7f070067;

		public static int paytip_full_margin_bottom = 0x7f07006f;

		public static int paytip_full_textsize = 0x7f07006d;

		public static int paytip_full_tip_width = 0x7f07006b;

		public static int paytip_full_width = 0x7f070066;

		public static int paytip_small_margin_bottom = 0x7f070071;

		public static int paytip_small_textsize = 0x7f07006e;

		public static int paytip_small_tip_width = 0x7f070070;

		public static int player_ad_count_text_padding = 0x7f07004e;

		public static int player_ad_count_text_padding_youku = 0x7f070058;

		public static int player_ad_count_text_size = 0x7f070059;

		public static int player_ad_count_text_size_youku = 0x7f07005a;

		public static int player_ad_count_width_youku = 0x7f070057;

		public static int player_ad_count_wrap_widht_youku = 0x7f070056;

		public static int player_ad_go_full_margin_bottom = 0x7f070051;

		public static int player_ad_go_full_margin_right = 0x7f070052;

		public static int player_ad_go_full_padding = 0x7f070053;

		public static int player_ad_go_full_width_youku = 0x7f07005d;

		public static int player_ad_head_padding = 0x7f07004d;

		public static int player_ad_more_height = 0x7f07004f;

		public static int player_ad_more_height_youku = 0x7f070054;

		public static int player_ad_more_padding = 0x7f070050;

		public static int player_ad_more_padding_youku = 0x7f07005e;

		public static int player_ad_more_width_youku = 0x7f07005c;

		public static int player_ad_skip_width_youku = 0x7f070055;

		public static int player_ad_text_height_youku = 0x7f07005b;

		public static int plugin_detail_play_pause_pandding = 0x7f070039;

		public static int rune_mini = 0x7f070098;

		public static int shadow_height = 0x7f070086;

		public static int sticky_item_horizontalSpacing = 0x7f070012;

		public static int sticky_item_verticalSpacing = 0x7f070013;

		public static int subtitle_height = 0x7f07008c;

		public static int subtitle_margin = 0x7f07008d;

		public static int text_big12_size = 0x7f070002;

		public static int text_big13_size = 0x7f070003;

		public static int text_big14_size = 0x7f070004;

		public static int text_big15_size = 0x7f070005;

		public static int text_big16_size = 0x7f070006;

		public static int text_big18_size = 0x7f070007;

		public static int text_size_1 = 0x7f070045;

		public static int text_size_2 = 0x7f070046;

		public static int text_size_3 = 0x7f070047;

		public static int text_size_4 = 0x7f070048;

		public static int text_size_5 = 0x7f070049;

		public static int text_size_6 = 0x7f07004a;

		public static int text_size_7 = 0x7f07004b;

		public static int text_size_8 = 0x7f07004c;

		public static int text_size_a = 0x7f07003a;

		public static int text_size_b = 0x7f07003b;

		public static int text_size_c = 0x7f07003c;

		public static int text_size_d = 0x7f07003d;

		public static int text_size_e = 0x7f07003e;

		public static int text_size_f = 0x7f07003f;

		public static int text_size_g = 0x7f070040;

		public static int text_size_h = 0x7f070041;

		public static int text_size_i = 0x7f070042;

		public static int text_size_j = 0x7f070044;

		public static int text_size_l = 0x7f070043;

		public static int thumb_height = 0x7f070093;

		public static int toolbar_btn_txt_textsize = 0x7f070081;

		public static int tudou_dialog_height = 0x7f070079;

		public static int tudou_dialog_width = 0x7f07007a;

		public static int umeng_socialize_pad_window_height = 0x7f070016;

		public static int umeng_socialize_pad_window_width = 0x7f070017;

		public static int vertical_height_small = 0x7f07009d;

		public static int vertical_width_small = 0x7f07009c;

		public static int yp_edittext_add_txt_linespacingextra = 0x7f070063;

		public static int yp_image_ad_close_margin_right = 0x7f070065;

		public static int yp_investigate_arrowright_width = 0x7f070077;

		public static int yp_investigate_close_width = 0x7f070073;

		public static int yp_investigate_height = 0x7f070072;

		public static int yp_investigate_margin_bottom = 0x7f070078;

		public static int yp_investigate_text_container_width = 0x7f070074;

		public static int yp_investigate_text_margin_left = 0x7f070075;

		public static int yp_investigate_text_size = 0x7f070076;

		public static int yp_normal_content_textsize = 0x7f070064;

		public static int yp_youku_dialog_bottom_height = 0x7f070061;

		public static int yp_youku_dialog_height = 0x7f070060;

		public static int yp_youku_dialog_txt_cancel_textsize = 0x7f070062;

		public static int yp_youku_dialog_width = 0x7f07005f;

	}

}
