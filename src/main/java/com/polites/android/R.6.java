package com.polites.android;

public final class R {

    public static final class color {
        public static int black = 0x7f0a0030;
        public static int white = 0x7f0a0031;
        public static int transparent = 0x7f0a0032;

        public static int player_controller_background = 0x7f0a0033;
        public static int player_controller_background_half_alpha = 0x7f0a0034;
        public static int text_color_blue = 0x7f0a0035;
        public static int text_color_blue_1 = 0x7f0a0036;
        public static int text_color_white = 0x7f0a0037;
        public static int text_color_white_d = 0x7f0a0038;
        public static int text_color_black = 0x7f0a0039;
        public static int text_color_gray_9 = 0x7f0a003a;
        public static int text_color_gray_7 = 0x7f0a003b;
        public static int text_color_gray_5 = 0x7f0a003c;
        public static int text_color_gray_3 = 0x7f0a003d;
        public static int text_color_gray_2 = 0x7f0a003e;
        public static int text_color_gray_1 = 0x7f0a003f;
        public static int text_color_red_1 = 0x7f0a0040;
        public static int yp_youku_dialog_cancel_normal = 0x7f0a0041;
        public static int yp_youku_dialog_cancel_pressed = 0x7f0a0042;
        public static int yp_youku_dialog_ok_normal = 0x7f0a0043;
        public static int yp_youku_dialog_ok_pressed = 0x7f0a0044;

        public static int gray = 0x7f0a0050;
        public static int red = 0x7f0a0051;
        public static int black_alpha_light = 0x7f0a0052;
        public static int black_alpha = 0x7f0a0053;
        public static int black_alpha_deep = 0x7f0a0054;
        public static int white_alpha = 0x7f0a0055;
        public static int white_alpha_deep = 0x7f0a0056;
        public static int player_gray = 0x7f0a004b;
        public static int app_background = 0x7f0a004a;
        public static int yp_ad_background_color_youku = 0x7f0a0049;
        public static int tudou_dialog_title = 0x7f0a0045;
        public static int tudou_dialog_sub_title = 0x7f0a0046;
        public static int tudou_dialog_line = 0x7f0a0047;
        public static int tudou_dialog_button = 0x7f0a0048;
        public static int tb_munion_item_force = 0x7f0a004d;
        public static int umeng_fb_color_btn_pressed = 0x7f0a004e;
        public static int umeng_fb_color_btn_normal = 0x7f0a004f;
        public static int txt_nav_normal = 0x7f0a0057;
        public static int txt_nav_disable = 0x7f0a0058;
        public static int txt_blue = 0x7f0a0059;
        public static int txt_orange = 0x7f0a005a;
        public static int txt_orange_alpha = 0x7f0a005b;
        public static int txt_blue_alpha = 0x7f0a005c;
        public static int bg_selected = 0x7f0a005d;
        public static int bg_blue = 0x7f0a005e;
        public static int color_red = 0x7f0a005f;
        public static int color_blue = 0x7f0a0060;
        public static int color_green = 0x7f0a0061;
        public static int color_purple = 0x7f0a0062;
        public static int font_gray = 0x7f0a0063;
        public static int font_blue = 0x7f0a0064;
        public static int font_gray_press = 0x7f0a0065;
        public static int bg_gray_divider = 0x7f0a0066;
        public static int bg_light_black = 0x7f0a0067;

        public static int bg_0 = 0x7f0a0068;
        public static int bg_1 = 0x7f0a0069;
        public static int bg_2 = 0x7f0a006a;
        public static int bg_3 = 0x7f0a006b;
        public static int bg_4 = 0x7f0a006c;
        public static int bg_5 = 0x7f0a006d;
        public static int bg_6 = 0x7f0a006e;
        public static int bg_7 = 0x7f0a006f;
        public static int bg_8 = 0x7f0a0070;
        public static int gift_frame_color = 0x7f0a0071;

        public static int contents_text = 0x7f0a0072;

        public static int encode_view = 0x7f0a0073;
        public static int help_button_view = 0x7f0a0074;
        public static int help_view = 0x7f0a0075;
        public static int possible_result_points = 0x7f0a0076;
        public static int radio_button_selected_color = 0x7f0a001f;
        public static int radio_button_unselected_color = 0x7f0a0020;


        public static int result_image_border = 0x7f0a0077;
        public static int result_minor_text = 0x7f0a0078;
        public static int result_points = 0x7f0a0079;

        public static int result_text = 0x7f0a007a;
        public static int result_view = 0x7f0a007b;
        public static int sbc_header_text = 0x7f0a007c;
        public static int sbc_header_view = 0x7f0a007d;
        public static int sbc_list_item = 0x7f0a007e;
        public static int sbc_layout_view = 0x7f0a007f;
        public static int sbc_page_number_text = 0x7f0a0080;
        public static int sbc_snippet_text = 0x7f0a0081;
        public static int share_text = 0x7f0a0082;
        public static int status_view = 0x7f0a0083;
        public static int status_text = 0x7f0a0084;
        public static int viewfinder_frame = 0x7f0a0085;
        public static int viewfinder_laser = 0x7f0a0086;
        public static int viewfinder_mask = 0x7f0a0087;

        public static int vpi__background_holo_dark = 0x7f0a0088;
        public static int vpi__background_holo_light = 0x7f0a0089;
        public static int vpi__bright_foreground_disabled_holo_dark = 0x7f0a008c;
        public static int vpi__bright_foreground_disabled_holo_light = 0x7f0a008d;
        public static int vpi__bright_foreground_holo_dark = 0x7f0a008a;
        public static int vpi__bright_foreground_holo_light = 0x7f0a008b;
        public static int vpi__bright_foreground_inverse_holo_dark = 0x7f0a008e;
        public static int vpi__bright_foreground_inverse_holo_light = 0x7f0a008f;
        public static int vpi__dark_theme = 0x7f0a009b;
        public static int vpi__light_theme = 0x7f0a009c;
        public static int default_circle_indicator_fill_color = 0x7f0a0090;
        public static int default_circle_indicator_page_color = 0x7f0a0091;
        public static int default_circle_indicator_stroke_color = 0x7f0a0092;
        public static int default_line_indicator_selected_color = 0x7f0a0093;
        public static int default_line_indicator_unselected_color = 0x7f0a0094;
        public static int default_title_indicator_footer_color = 0x7f0a0095;
        public static int default_title_indicator_selected_color = 0x7f0a0096;
        public static int default_title_indicator_text_color = 0x7f0a0097;
        public static int default_underline_indicator_selected_color = 0x7f0a0098;


        public static int umeng_comm_location_text = 0x7f0a0099; //位置文字
        public static int umeng_comm_topic_tip_bg = 0x7f0a0018; //话题Tip背景颜色
        public static int umeng_comm_toogle_color = 0x7f0a009a;

        public static int umeng_comm_comments_bg = 0x7f0a0000;
        public static int umeng_comm_color_group = 0x7f0a0001;
        public static int umeng_comm_list_item_textcolor = 0x7f0a0002;
        public static int umeng_comm_list_item_bgcolor = 0x7f0a0003;
        public static int umeng_comm_divider = 0x7f0a0004;
        public static int umeng_comm_text_time = 0x7f0a0005;
        public static int umeng_comm_text_title = 0x7f0a0006;
        public static int umeng_comm_text_friends_list = 0x7f0a0007;
        public static int umeng_comm_text_share_content = 0x7f0a0008;
        public static int umeng_comm_ucenter_bg = 0x7f0a0009;
        public static int umeng_comm_text_ucenter = 0x7f0a000a;
        public static int umeng_comm_edit_bg = 0x7f0a000b;
        public static int umeng_comm_grid_divider_line = 0x7f0a000c;
        public static int umeng_comm_linked_text = 0x7f0a000d;
        public static int umeng_comm_text_color_origin = 0x7f0a000e;
        public static int umeng_comm_text_topic_light_color = 0x7f0a000f;
        public static int umeng_comm_wrapper_text_color = 0x7f0a0010;
        public static int umeng_comm_text_default_color = 0x7f0a0011;
        public static int umeng_comm_user_center_title_color = 0x7f0a0012;

        public static int umeng_comm_loction_text_color = 0x7f0a0013;
        public static int umeng_comm_feed_layout_bg_color = 0x7f0a0014;
        public static int umeng_comm_white_color = 0x7f0a0015;
        public static int umeng_comm_skip_text_color = 0x7f0a0016;
        public static int umeng_comm_default_background_color = 0x7f0a0017;
        public static int umeng_comm_lv_header_color1 = 0x7f0a0019;
        public static int umeng_comm_lv_header_color2 = 0x7f0a001a;
        public static int umeng_comm_lv_header_color3 = 0x7f0a001b;
        public static int umeng_comm_lv_header_color4 = 0x7f0a001c;
        public static int umeng_comm_clip_image_paint = 0x7f0a001d;
        public static int umeng_comm_photo_preview_bg = 0x7f0a001e;


        public static int umeng_comm_radio_stroke_color = 0x7f0a0021;
        public static int umeng_comm_url_color = 0x7f0a0022;

        public static int umeng_socialize_comments_bg = 0x7f0a0023;
        public static int umeng_socialize_color_group = 0x7f0a0024;
        public static int umeng_socialize_list_item_textcolor = 0x7f0a0025;
        public static int umeng_socialize_list_item_bgcolor = 0x7f0a0026;
        public static int umeng_socialize_divider = 0x7f0a0027;
        public static int umeng_socialize_text_time = 0x7f0a0028;
        public static int umeng_socialize_text_title = 0x7f0a0029;
        public static int umeng_socialize_text_friends_list = 0x7f0a002a;
        public static int umeng_socialize_text_share_content = 0x7f0a002b;
        public static int umeng_socialize_ucenter_bg = 0x7f0a002c;
        public static int umeng_socialize_text_ucenter = 0x7f0a002d;
        public static int umeng_socialize_edit_bg = 0x7f0a002e;
        public static int umeng_socialize_grid_divider_line = 0x7f0a002f;

        public static int translucent_background = 0x7f0a004c;

    }

    public static final class bool {
        public static int default_circle_indicator_centered = 0x7f0d0000;
        public static int default_circle_indicator_snap = 0x7f0d0001;
        public static int default_line_indicator_centered = 0x7f0d0002;
        public static int default_title_indicator_selected_bold = 0x7f0d0003;
        public static int default_underline_indicator_fades = 0x7f0d0004;
    }


    public static final class attr {
        public static int ptrRefreshableViewBackground = 0x7f010001;
        public static int ptrHeaderBackground = 0x7f010002;
        public static int ptrHeaderTextColor = 0x7f010003;
        public static int ptrHeaderSubTextColor = 0x7f010004;

        public static int ptrMode = 0x7f010005;
        public static int ptrShowIndicator = 0x7f010006;
        public static int ptrDrawable = 0x7f010007;
        public static int ptrDrawableStart = 0x7f010008;
        public static int ptrDrawableEnd = 0x7f010009;
        public static int ptrOverScroll = 0x7f01000a;
        public static int ptrHeaderTextAppearance = 0x7f01000b;
        public static int ptrSubHeaderTextAppearance = 0x7f01000c;
        public static int ptrAnimationStyle = 0x7f01000d;
        public static int ptrScrollingWhileRefreshingEnabled = 0x7f01000e;
        public static int ptrListViewExtrasEnabled = 0x7f01000f;
        public static int ptrRotateDrawableWhilePulling = 0x7f010010;
        public static int ptrAdapterViewBackground = 0x7f010011;
        public static int ptrDrawableTop = 0x7f010012;
        public static int ptrDrawableBottom = 0x7f010013;
        public static int playerloadingSize = 0x7f010000;
        public static int dragndrop_background = 0x7f010017;
        public static int expanded_height = 0x7f010015;
        public static int normal_height = 0x7f010014;
        public static int grabber = 0x7f010016;
        public static int remove_mode = 0x7f010018;
        public static int degree = 0x7f010019;
        public static int transX = 0x7f01001a;
        public static int transY = 0x7f01001b;
        public static int vpiCirclePageIndicatorStyle = 0x7f01001c;
        public static int vpiIconPageIndicatorStyle = 0x7f01001d;
        public static int vpiLinePageIndicatorStyle = 0x7f01001e;
        public static int vpiTitlePageIndicatorStyle = 0x7f01001f;
        public static int vpiTabPageIndicatorStyle = 0x7f010020;
        public static int vpiUnderlinePageIndicatorStyle = 0x7f010021;
        public static int centered = 0x7f010022;
        public static int selectedColor = 0x7f010023;
        public static int strokeWidth = 0x7f010024;
        public static int unselectedColor = 0x7f010025;
        public static int fillColor = 0x7f010026;
        public static int pageColor = 0x7f010027;
        public static int radius = 0x7f010028;
        public static int snap = 0x7f010029;
        public static int strokeColor = 0x7f01002a;
        public static int lineWidth = 0x7f01002b;
        public static int gapWidth = 0x7f01002c;
        public static int clipPadding = 0x7f01002d;
        public static int footerColor = 0x7f01002e;
        public static int footerLineHeight = 0x7f01002f;
        public static int footerIndicatorStyle = 0x7f010030;
        public static int footerIndicatorHeight = 0x7f010031;
        public static int footerIndicatorUnderlinePadding = 0x7f010032;
        public static int footerPadding = 0x7f010033;
        public static int linePosition = 0x7f010034;
        public static int selectedBold = 0x7f010035;
        public static int titlePadding = 0x7f010036;
        public static int topPadding = 0x7f010037;
        public static int fades = 0x7f010038;
        public static int fadeDelay = 0x7f010039;
        public static int fadeLength = 0x7f01003a;

    }



    public static final class array {
        public static int umeng_comm_topic_detail_tabs = 0x7f0b0000;
        public static int umeng_comm_comments_tabs = 0x7f0b0001;
        public static int umeng_comm_feed_titles = 0x7f0b0002;
        public static int umeng_comm_new_msg_titles = 0x7f0b0003;

    }

    public static final class anim {
        public static int rotate = 0x7f040000;
        public static int slide_in_from_bottom = 0x7f040001;
        public static int slide_in_from_top = 0x7f040002;
        public static int slide_out_to_bottom = 0x7f040003;
        public static int slide_out_to_top = 0x7f040004;

        public static int umeng_share_popup_enter = 0x7f040013;
        public static int umeng_share_popup_exit = 0x7f040014;

        public static int umeng_fb_slide_in_from_left = 0x7f04000f;
        public static int umeng_fb_slide_in_from_right = 0x7f040010;
        public static int umeng_fb_slide_out_from_left = 0x7f040011;
        public static int umeng_fb_slide_out_from_right = 0x7f040012;

        public static int umeng_comm_translate_down = 0x7f04000b;
        public static int umeng_comm_translate_down_current = 0x7f04000c;
        public static int umeng_comm_translate_up = 0x7f04000d;
        public static int umeng_comm_translate_up_current = 0x7f04000e;
        public static int umeng_comm_image_browser_in = 0x7f040006;
        public static int umeng_comm_image_browser_out = 0x7f040007;
        public static int umeng_comm_pb_default = 0x7f040008;
        public static int umeng_comm_activity_alpha_action_in = 0x7f040005;
        public static int umeng_comm_shareboard_item_anim = 0x7f040009;
        public static int umeng_comm_shareboard_layout_animation = 0x7f04000a;

        public static int umeng_socialize_fade_in = 0x7f040015;
        public static int umeng_socialize_shareboard_animation_in = 0x7f040017;
        public static int umeng_socialize_fade_out = 0x7f040016;
        public static int umeng_socialize_shareboard_animation_out = 0x7f040018;
        public static int umeng_socialize_slide_in_from_bottom = 0x7f040019;
        public static int umeng_socialize_slide_out_from_bottom = 0x7f04001a;
        public static int yp_mobile_loading = 0x7f04001b;
    }


}
