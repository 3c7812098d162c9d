package com.polites.android;

public final class R {
    public static final class styleable {
        public static final int[] CirclePageIndicator = {
            android.R.attr.orientation, 
            android.R.attr.background, 
            2130772002, 
            2130772004, 
            2130772006, 
            2130772007, 
            2130772008, 
            2130772009, 
            2130772010
        };
        public static int CirclePageIndicator_android_background = 1;
        public static int CirclePageIndicator_android_orientation = 0;
        public static int CirclePageIndicator_centered = 2;
        public static int CirclePageIndicator_fillColor = 4;
        public static int CirclePageIndicator_pageColor = 5;
        public static int CirclePageIndicator_radius = 6;
        public static int CirclePageIndicator_snap = 7;
        public static int CirclePageIndicator_strokeColor = 8;
        public static int CirclePageIndicator_strokeWidth = 3;
        public static final int[] LinePageIndicator = {
            android.R.attr.background, 
            2130772002, 
            2130772003, 
            2130772004, 
            2130772005, 
            2130772011, 
            2130772012
        };
        public static int LinePageIndicator_android_background = 0;
        public static int LinePageIndicator_centered = 1;
        public static int LinePageIndicator_gapWidth = 6;
        public static int LinePageIndicator_lineWidth = 5;
        public static int LinePageIndicator_selectedColor = 2;
        public static int LinePageIndicator_strokeWidth = 3;
        public static int LinePageIndicator_unselectedColor = 4;
        public static final int[] PlayerNewLoading = {
            2130771968
        };
        public static int PlayerNewLoading_playerloadingSize = 0;
        public static final int[] PullToRefresh = {
            2130771969, 
            2130771970, 
            2130771971, 
            2130771972, 
            2130771973, 
            2130771974, 
            2130771975, 
            2130771976, 
            2130771977, 
            2130771978, 
            2130771979, 
            2130771980, 
            2130771981, 
            2130771982, 
            2130771983, 
            2130771984, 
            2130771985, 
            2130771986, 
            2130771987
        };
        public static int PullToRefresh_ptrAdapterViewBackground = 16;
        public static int PullToRefresh_ptrAnimationStyle = 12;
        public static int PullToRefresh_ptrDrawable = 6;
        public static int PullToRefresh_ptrDrawableBottom = 18;
        public static int PullToRefresh_ptrDrawableEnd = 8;
        public static int PullToRefresh_ptrDrawableStart = 7;
        public static int PullToRefresh_ptrDrawableTop = 17;
        public static int PullToRefresh_ptrHeaderBackground = 1;
        public static int PullToRefresh_ptrHeaderSubTextColor = 3;
        public static int PullToRefresh_ptrHeaderTextAppearance = 10;
        public static int PullToRefresh_ptrHeaderTextColor = 2;
        public static int PullToRefresh_ptrListViewExtrasEnabled = 14;
        public static int PullToRefresh_ptrMode = 4;
        public static int PullToRefresh_ptrOverScroll = 9;
        public static int PullToRefresh_ptrRefreshableViewBackground = 0;
        public static int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
        public static int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
        public static int PullToRefresh_ptrShowIndicator = 5;
        public static int PullToRefresh_ptrSubHeaderTextAppearance = 11;
        public static final int[] TitlePageIndicator = {
            android.R.attr.textSize, 
            android.R.attr.textColor, 
            android.R.attr.background, 
            2130772003, 
            2130772013, 
            2130772014, 
            2130772015, 
            2130772016, 
            2130772017, 
            2130772018, 
            2130772019, 
            2130772020, 
            2130772021, 
            2130772022, 
            2130772023
        };
        public static int TitlePageIndicator_android_background = 2;
        public static int TitlePageIndicator_android_textColor = 1;
        public static int TitlePageIndicator_android_textSize = 0;
        public static int TitlePageIndicator_clipPadding = 4;
        public static int TitlePageIndicator_footerColor = 5;
        public static int TitlePageIndicator_footerIndicatorHeight = 8;
        public static int TitlePageIndicator_footerIndicatorStyle = 7;
        public static int TitlePageIndicator_footerIndicatorUnderlinePadding = 9;
        public static int TitlePageIndicator_footerLineHeight = 6;
        public static int TitlePageIndicator_footerPadding = 10;
        public static int TitlePageIndicator_linePosition = 11;
        public static int TitlePageIndicator_selectedBold = 12;
        public static int TitlePageIndicator_selectedColor = 3;
        public static int TitlePageIndicator_titlePadding = 13;
        public static int TitlePageIndicator_topPadding = 14;
        public static final int[] TouchListView = {
            2130771988, 
            2130771989, 
            2130771990, 
            2130771991, 
            2130771992
        };
        public static int TouchListView_dragndrop_background = 3;
        public static int TouchListView_expanded_height = 1;
        public static int TouchListView_grabber = 2;
        public static int TouchListView_normal_height = 0;
        public static int TouchListView_remove_mode = 4;
        public static final int[] UnderlinePageIndicator = {
            android.R.attr.background, 
            2130772003, 
            2130772024, 
            2130772025, 
            2130772026
        };
        public static int UnderlinePageIndicator_android_background = 0;
        public static int UnderlinePageIndicator_fadeDelay = 3;
        public static int UnderlinePageIndicator_fadeLength = 4;
        public static int UnderlinePageIndicator_fades = 2;
        public static int UnderlinePageIndicator_selectedColor = 1;
        public static final int[] ViewPagerIndicator = {
            2130771996, 
            2130771997, 
            2130771998, 
            2130771999, 
            2130772000, 
            2130772001
        };
        public static int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
        public static int ViewPagerIndicator_vpiIconPageIndicatorStyle = 1;
        public static int ViewPagerIndicator_vpiLinePageIndicatorStyle = 2;
        public static int ViewPagerIndicator_vpiTabPageIndicatorStyle = 4;
        public static int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 3;
        public static int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 5;
        public static final int[] ViewfinderView = {
        };
    }

    public static final class xml {
        public static int cordova = 2131034112;
        public static int plugins = 2131034113;
    }

    public static final class string {
        public static int Player_error_f100 = 2131231051;
        public static int Player_error_timeout = 2131231042;
        public static int UMAppUpdate = 2131231156;
        public static int UMBreak_Network = 2131231148;
        public static int UMDialog_InstallAPK = 2131231160;
        public static int UMGprsCondition = 2131231154;
        public static int UMIgnore = 2131231158;
        public static int UMNewVersion = 2131231150;
        public static int UMNotNow = 2131231157;
        public static int UMTargetSize = 2131231153;
        public static int UMToast_IsUpdating = 2131231159;
        public static int UMUpdateCheck = 2131231161;
        public static int UMUpdateContent = 2131231151;
        public static int UMUpdateNow = 2131231155;
        public static int UMUpdateSize = 2131231152;
        public static int UMUpdateTitle = 2131231149;
        public static int action_settings = 2131230721;
        public static int alert_dialog_cancel = 2131231080;
        public static int alert_dialog_ok = 2131231079;
        public static int app_dir = 2131231173;
        public static int app_name = 2131230720;
        public static int attention = 2131231225;
        public static int bodyHint = 2131231180;
        public static int cancel = 2131231092;
        public static int charsetHint = 2131231183;
        public static int chat_ability = 2131231169;
        public static int chat_feed_back = 2131231172;
        public static int chat_find_friend = 2131231171;
        public static int chat_item = 2131231166;
        public static int chat_player = 2131231170;
        public static int chat_rune = 2131231168;
        public static int chat_team = 2131231167;
        public static int check_sign_failed = 2131231187;
        public static int choice_download_mode = 2131231069;
        public static int close = 2131231229;
        public static int complete = 2131231090;
        public static int confirm = 2131231093;
        public static int confirm_install = 2131231186;
        public static int confirm_install_hint = 2131231185;
        public static int del_pic = 2131231234;
        public static int delete_all = 2131231226;
        public static int delete_my_tag_message = 2131231095;
        public static int delete_my_tag_title = 2131231094;
        public static int detail_cartoon = 2131231063;
        public static int detail_education = 2131231065;
        public static int detail_entertainment = 2131231114;
        public static int detail_memory = 2131231064;
        public static int detail_movie = 2131231061;
        public static int detail_music = 2131231058;
        public static int detail_special = 2131231066;
        public static int detail_tv = 2131231060;
        public static int detail_ugc = 2131231059;
        public static int detail_variety = 2131231062;
        public static int dlg_cancel = 2131231189;
        public static int dlg_default = 2131231191;
        public static int dlg_ok = 2131231188;
        public static int dlg_reading = 2131231195;
        public static int dlg_save = 2131231190;
        public static int download = 2131231117;
        public static int download_add_failed = 2131231101;
        public static int download_add_more = 2131231097;
        public static int download_add_success = 2131231100;
        public static int download_cannot_ues_3g = 2131231112;
        public static int download_exist_finished = 2131231099;
        public static int download_exist_not_finished = 2131231098;
        public static int download_many_fail = 2131231108;
        public static int download_many_fail_no_space = 2131231110;
        public static int download_many_fail_timeout = 2131231109;
        public static int download_many_fail_unknown_error = 2131231111;
        public static int download_no_network = 2131231105;
        public static int download_no_sdcard = 2131231102;
        public static int download_no_space = 2131231103;
        public static int download_timeout = 2131231104;
        public static int download_unknown_error = 2131231106;
        public static int download_write_fail = 2131231107;
        public static int edite = 2131231091;
    }

    public static final class style {
        public static int AppBaseTheme = 2131296256;
        public static int AppTheme = 2131296257;
        public static int BlockButtonView = 2131296474;
        public static int BlockContainBottom = 2131296473;
        public static int BlockContainTop = 2131296472;
        public static int BlockTextLeft = 2131296470;
        public static int BlockTextRight = 2131296471;
        public static int BlockTitle = 2131296469;
        public static int ButtonCicle = 2131296446;
        public static int ButtonCicleTxt = 2131296447;
        public static int ButtonHCicleTxt = 2131296448;
        public static int ButtonHCicleTxt_NoPadding = 2131296449;
        public static int ButtonRadius = 2131296485;
        public static int ButtonView = 2131296450;
        public static int CommentPreview = 2131296484;
        public static int ContentOverlay = 2131296477;
        public static int CustomTabPageIndicator = 2131296498;
        public static int CustomTabPageIndicator_Text = 2131296499;
        public static int DividerVertical = 2131296467;
        public static int Font1_blue_2bb5fc = 2131296291;
        public static int Font1_gray_333333 = 2131296292;
        public static int Font1_white = 2131296290;
        public static int Font2_black = 2131296299;
        public static int Font2_blue_29abe2 = 2131296298;
        public static int Font2_blue_2bb5fc = 2131296294;
        public static int Font2_gray_333333 = 2131296297;
        public static int Font2_gray_666666 = 2131296296;
        public static int Font2_gray_999999 = 2131296293;
        public static int Font2_white = 2131296295;
        public static int Font3_black = 2131296301;
        public static int Font3_blue_29abe2 = 2131296308;
        public static int Font3_gray_333333 = 2131296303;
        public static int Font3_gray_666666 = 2131296302;
        public static int Font3_gray_8c8c8c = 2131296304;
        public static int Font3_gray_999999 = 2131296306;
        public static int Font3_gray_e2e2e2 = 2131296305;
        public static int Font3_red_ff5a5a = 2131296307;
        public static int Font3_white = 2131296300;
        public static int Font4_black = 2131296314;
        public static int Font4_blue_2bb5fc = 2131296313;
        public static int Font4_gray_333333 = 2131296309;
        public static int Font4_gray_666666 = 2131296311;
        public static int Font4_gray_909fa8 = 2131296315;
        public static int Font4_gray_999999 = 2131296312;
        public static int Font4_white = 2131296310;
        public static int Font5_black = 2131296319;
        public static int Font5_blue_2bb5fc = 2131296318;
        public static int Font5_white = 2131296316;
        public static int Font5_white_80 = 2131296317;
        public static int Font6_gray_666666 = 2131296320;
        public static int Font6_white = 2131296321;
        public static int Font6_white_80 = 2131296322;
        public static int Font7_gray_333333 = 2131296324;
        public static int Font7_white = 2131296323;
        public static int Font8_blue_2bb5fc = 2131296325;
        public static int FontA = 2131296279;
        public static int FontB = 2131296280;
        public static int FontC = 2131296281;
        public static int FontD = 2131296282;
        public static int FontE = 2131296283;
        public static int FontF = 2131296284;
        public static int FontG = 2131296285;
        public static int FontH = 2131296286;
        public static int FontI = 2131296287;
        public static int FontJ = 2131296288;
        public static int FontL = 2131296289;
        public static int ImageClickable = 2131296488;
        public static int ItemPublish = 2131296489;
        public static int ListView = 2131296461;
        public static int LoadingDialog = 2131296335;
        public static int MainBottomBtn = 2131296480;
        public static int MainContain = 2131296482;
        public static int MainLayout = 2131296460;
        public static int MainRightBtn = 2131296478;
        public static int MainRightBtn_Shadow = 2131296479;
        public static int MainTopBtn = 2131296481;
        public static int MainTopHint = 2131296500;
        public static int MandiTheme = 2131296444;
        public static int MandiViews = 2131296463;
        public static int MandiViews_Grid = 2131296492;
        public static int MandiViews_Grid_Avatar = 2131296493;
        public static int MandiViews_Grid_Rune = 2131296495;
        public static int MandiViews_Grid_SmallAvatar = 2131296494;
        public static int MandiViews_List = 2131296491;
        public static int MandiViews_NewsGrid = 2131296496;
        public static int MyItemStyle = 2131296505;
        public static int NotificationText = 2131296326;
        public static int NotificationTitle = 2131296327;
        public static int OptionContain = 2131296464;
        public static int OptionContain_TextView = 2131296465;
        public static int OptionContain_TextView_Title = 2131296466;
        public static int OptionDivider = 2131296483;
        public static int OptionDivider_Blue = 2131296468;
        public static int OptionDivider_SmallPadding = 2131296486;
        public static int OptionDividerNoPadding = 2131296487;
        public static int OptionText = 2131296451;
        public static int OptionTextNoPadding = 2131296476;
        public static int OverflowButton = 2131296413;
        public static int PersonTopBtn = 2131296506;
        public static int ScrollViewSimple = 2131296458;
        public static int SetTitle = 2131296459;
        public static int SkillText = 2131296452;
        public static int SkillText_NoDrawablePadding = 2131296457;
        public static int SkillText_NoPadding = 2131296456;
        public static int StyleBarTitle = 2131296328;
        public static int StyleSelectImage = 2131296497;
        public static int TextAppearance_TabPageIndicator = 2131296503;
        public static int TextContent = 2131296490;
        public static int TextView = 2131296445;
        public static int Theam_MyCustomDialogTheme = 2131296332;
        public static int Theme = 2131296330;
        public static int Theme_CustomDialog = 2131296462;
        public static int Theme_MyDialog = 2131296329;
        public static int Theme_PageIndicatorDefaults = 2131296501;
        public static int Theme_Translucent = 2131296331;
        public static int Theme_UMDefault = 2131296275;
        public static int Theme_UMDialog = 2131296274;
        public static int Trans = 2131296475;
        public static int Transparent = 2131296443;
        public static int TxtWrap = 2131296453;
        public static int TxtWrap_NoPadding = 2131296455;
        public static int TxtWrap_SmallPadding = 2131296454;
        public static int UmengCheckboxStyle = 2131296260;
        public static int Widget = 2131296406;
        public static int Widget_IconPageIndicator = 2131296504;
        public static int Widget_TabPageIndicator = 2131296502;
        public static int YoukuDialog = 2131296336;
        public static int channel_rank_category_rank_text = 2131296377;
        public static int channelsubtitle = 2131296383;
        public static int comment_code_default = 2131296417;
        public static int customDialog = 2131296261;
        public static int detail_bottom_control = 2131296387;
        public static int detail_cache_item_no = 2131296395;
        public static int detail_cache_item_normal_text = 2131296408;
        public static int detail_cache_item_selected_text = 2131296407;
        public static int detail_comment_btn = 2131296409;
        public static int detail_comment_btn_push = 2131296399;
        public static int detail_comment_input_hint = 2131296397;
        public static int detail_comment_item_user = 2131296400;
        public static int detail_comment_num = 2131296410;
        public static int detail_comment_submit = 2131296398;
        public static int detail_desc_item_no = 2131296391;
        public static int detail_desc_item_no_mine = 2131296392;
        public static int detail_intro_rate1 = 2131296401;
        public static int detail_intro_rate2 = 2131296403;
        public static int detail_intro_title = 2131296402;
        public static int detail_item_content = 2131296393;
        public static int detail_play_load = 2131296385;
        public static int detail_play_load_name = 2131296386;
        public static int detail_play_title = 2131296388;
        public static int detail_pop_control = 2131296394;
        public static int detail_pop_item = 2131296389;
        public static int detail_replay = 2131296404;
        public static int detail_title_item_no = 2131296396;
        public static int detail_titles = 2131296390;
        public static int dialogBtn = 2131296333;
        public static int dialogBtnFont = 2131296428;
        public static int dialogTitleFont = 2131296427;
        public static int dialog_btn_text = 2131296412;
        public static int dialog_fullscreen = 2131296334;
        public static int dialog_msg = 2131296411;
        public static int editTextActivityContent = 2131296432;
        public static int editTextActivityTitle = 2131296431;
        public static int edit_btn_text = 2131296405;
        public static int epiTextStyle = 2131296425;
        public static int epiTextStyleBase = 2131296424;
        public static int epiTextWithTitleStyle = 2131296426;
        public static int episode_pager_text = 2131296423;
        public static int filterFirstTitleFont = 2131296340;
        public static int filterItemFont = 2131296341;
        public static int filterItemSelectedFont = 2131296342;
        public static int filterSubTitleFont = 2131296339;
        public static int filterTitleFont = 2131296338;
        public static int gridStripeBottomFont = 2131296344;
        public static int gridStripeBottomFontNew = 2131296345;
        public static int gridStripeBottomFontRankFont = 2131296346;
        public static int gridStripeBottomRatingFont = 2131296347;
        public static int gridTitleFont = 2131296343;
        public static int historyPlayFont = 2131296355;
        public static int history_item_txt_first = 2131296441;
        public static int history_item_txt_second = 2131296442;
        public static int historycached = 2131296351;
        public static int historypoint = 2131296354;
        public static int homeTitleFont = 2131296350;
        public static int homegridTitleFont = 2131296348;
        public static int homegroupTitleFont = 2131296349;
        public static int homepage_item_title_first = 2131296440;
        public static int homepage_title_txt = 2131296438;
        public static int homepagegridremask = 2131296358;
        public static int homepagegridtext = 2131296356;
        public static int homepagegridtitle = 2131296357;
        public static int homepagetext = 2131296353;
        public static int homepagetitle = 2131296352;
        public static int login_btn = 2131296418;
        public static int login_code_default = 2131296416;
        public static int login_edit = 2131296415;
        public static int login_edit_wrong = 2131296414;
        public static int mycenter_Font = 2131296362;
        public static int mycenter_cat_grid_item_text = 2131296376;
        public static int mycenter_grid_item_count_font = 2131296373;
        public static int mycenter_grid_item_title_font = 2131296372;
        public static int mycenter_header_complete_text_Font = 2131296360;
        public static int mycenter_setting_cleartext_Font = 2131296363;
        public static int mycenter_setting_listtext_Font = 2131296359;
        public static int mycenter_setting_listtext_sub_Font = 2131296361;
        public static int mycenter_top_user_desc = 2131296375;
        public static int mycenter_top_user_name = 2131296374;
        public static int mycenter_upload_btn_Font = 2131296367;
        public static int mycenter_upload_detail_Font = 2131296366;
        public static int mycenter_upload_item_Font = 2131296368;
        public static int mycenter_upload_item_chinese_Font = 2131296369;
        public static int mycenter_upload_item_number_Font = 2131296370;
        public static int mycenter_upload_item_size_Font = 2131296371;
        public static int mycenter_upload_video_tip_Font = 2131296364;
        public static int mycenter_upload_video_uploadbtn_Font = 2131296365;
        public static int player_setting_text = 2131296421;
        public static int player_setting_text_title = 2131296420;
        public static int player_total_time_text = 2131296422;
        public static int register_btn = 2131296419;
        public static int stripeMiddleFont = 2131296430;
        public static int subTitleFont = 2131296337;
        public static int toastFont = 2131296429;
        public static int toolbar_btn_txt = 2131296439;
        public static int tudou_encrypt_dialog = 2131296437;
        public static int umeng_comm_action_dialog_fullscreen = 2131296264;
        public static int umeng_comm_dialog_fullscreen = 2131296258;
        public static int umeng_comm_dialog_wrap_content = 2131296259;
        public static int umeng_comm_image_browser = 2131296262;
        public static int umeng_comm_segment_radioButton = 2131296263;
        public static int umeng_comm_share_dialog_style = 2131296265;
        public static int umeng_socialize_action_bar_item_im = 2131296267;
        public static int umeng_socialize_action_bar_item_tv = 2131296268;
        public static int umeng_socialize_action_bar_itemlayout = 2131296266;
        public static int umeng_socialize_dialog_anim_fade = 2131296272;
        public static int umeng_socialize_dialog_animations = 2131296271;
        public static int umeng_socialize_divider = 2131296276;
        public static int umeng_socialize_edit_padding = 2131296278;
        public static int umeng_socialize_list_item = 2131296277;
        public static int umeng_socialize_popup_dialog = 2131296270;
        public static int umeng_socialize_popup_dialog_anim = 2131296269;
        public static int umeng_socialize_shareboard_animation = 2131296273;
        public static int wordpagechanneltitle = 2131296382;
        public static int wordpagegridtitle = 2131296380;
        public static int wordpageimagetitle = 2131296381;
        public static int wordpagerecommendtitle = 2131296384;
        public static int wordpagesubtitle = 2131296378;
        public static int wordpagesubtitle2 = 2131296379;
        public static int ypYoukuDialog = 2131296433;
        public static int yp_normal_content = 2131296434;
        public static int yp_youku_dialog_txt_cancel = 2131296435;
        public static int yp_youku_dialog_txt_ok = 2131296436;
    }

}
