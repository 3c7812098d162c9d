package com.velvono.common;

public final class R {
	public final static class string {
		public static int action_settings = 2131230721;
		public static int app_name = 2131230720;
		public static int game_name = 2131230725;
		public static int game_name_valid = 2131231165;
		public static int chat_team = 2131231167;
		public static int chat_item = 2131231166;
		public static int chat_rune = 2131231168;
		public static int chat_ability = 2131231169;
		public static int chat_player = 2131231170;
		public static int chat_find_friend = 2131231171;
		public static int chat_feed_back = 2131231172;

		public static int mandi_click_one_more_time_to_exit = 2131231174;

		public static int app_dir = 2131231173;


		public static int msg_loading_apps = 2131231208;
		public static int msg_intent_failed = 2131231207;
		public static int msg_encode_contents_failed = 2131231206;
		public static int msg_encode_barcode_failed = 2131231205;
		public static int msg_default_type = 2131231204;
		public static int msg_default_time = 2131231203;
		public static int msg_default_status = 2131231202;
		public static int msg_default_mms_subject = 2131231201;
		public static int msg_default_meta = 2131231200;
		public static int msg_default_format = 2131231199;
		public static int msg_default_contents = 2131231198;
		public static int msg_camera_framework_bug = 2131231197;
		public static int msg_bulk_mode_scanned = 2131231196;
		public static int dlg_reading = 2131231195;
		public static int dlg_save = 2131231190;
		public static int dlg_default = 2131231191;
		public static int dlg_cancel = 2131231189;
		public static int dlg_ok = 2131231188;
		public static int check_sign_failed = 2131231187;
		public static int confirm_install_hint = 2131231185;
		public static int confirm_install = 2131231186;
		public static int charsetHint = 2131231183;
		public static int bodyHint = 2131231180;
		public static int menu_option = 2131231192;


		public static int download = 2131231117;
		public static int detail_entertainment = 2131231114;
		public static int delete_my_tag_message = 2131231095;
		public static int delete_my_tag_title = 2131231094;
		public static int confirm = 2131231093;
		public static int cancel = 2131231092;
		public static int edite = 2131231091;
		public static int complete = 2131231090;
		public static int alert_dialog_ok = 2131231079;
		public static int alert_dialog_cancel = 2131231080;
		public static int detail_music = 2131231058;
		public static int detail_ugc = 2131231059;
		public static int detail_tv = 2131231060;
		public static int detail_movie = 2131231061;
		public static int detail_variety = 2131231062;
		public static int detail_cartoon = 2131231063;
		public static int detail_memory = 2131231064;
		public static int detail_special = 2131231066;
		public static int detail_education = 2131231065;
		public static int high_pic = 2131231055;
		public static int choice_download_mode = 2131231069;
		public static int download_add_more = 2131231097;
		public static int download_exist_not_finished = 2131231098;
		public static int download_exist_finished = 2131231099;
		public static int download_add_success = 2131231100;
		public static int download_add_failed = 2131231101;
		public static int download_no_sdcard = 2131231102;
		public static int download_no_space = 2131231103;
		public static int download_timeout = 2131231104;
		public static int download_no_network = 2131231105;
		public static int download_unknown_error = 2131231106;
		public static int download_write_fail = 2131231107;
		public static int download_many_fail = 2131231108;
		public static int download_many_fail_timeout = 2131231109;
		public static int download_many_fail_no_space = 2131231110;
		public static int download_many_fail_unknown_error = 2131231111;
		public static int download_cannot_ues_3g = 2131231112;

        public static int Player_error_f100 = 2131231051;
        public static int Player_error_timeout = 2131231042;

        public static int UMNewVersion = 2131231150;
        public static int UMUpdateTitle = 2131231149;
        public static int UMUpdateContent = 2131231151;
        public static int UMUpdateSize = 2131231152;
        public static int UMTargetSize = 2131231153;
        public static int UMNotNow = 2131231157;

        public static int UMAppUpdate = 2131231156;

        public static int UMUpdateCheck = 2131231161;
        public static int UMBreak_Network = 2131231148;
        public static int UMGprsCondition = 2131231154;
        public static int UMUpdateNow = 2131231155;
        public static int UMToast_IsUpdating = 2131231159;
        public static int UMIgnore = 2131231158;
        public static int UMDialog_InstallAPK = 2131231160;
        public static int umeng_socialize_text_tencent_version_no_match = 0x7f080124;
        public static int umeng_socialize_text_ucenter = 0x7f08011d;
        public static int umeng_socialize_text_unauthorize = 0x7f08011c;
        public static int umeng_socialize_text_visitor = 0x7f080121;
        public static int umeng_socialize_text_waitting = 0x7f080126;
        public static int umeng_socialize_text_waitting_message = 0x7f08012e;
        public static int umeng_socialize_text_waitting_qq = 0x7f08012b;
        public static int umeng_socialize_text_waitting_qzone = 0x7f08012c;
        public static int umeng_socialize_text_waitting_redirect = 0x7f08012d;
        public static int umeng_socialize_text_waitting_share = 0x7f08013a;
        public static int umeng_socialize_text_waitting_weixin = 0x7f080127;
        public static int umeng_socialize_text_waitting_weixin_circle = 0x7f080128;
        public static int umeng_socialize_text_waitting_yixin = 0x7f080129;
        public static int umeng_socialize_text_waitting_yixin_circle = 0x7f08012a;
        public static int umeng_socialize_text_weixin_circle_key = 0x7f080137;
        public static int umeng_socialize_text_weixin_key = 0x7f080136;
        public static int umeng_socialize_tip_blacklist = 0x7f080110;
        public static int umeng_socialize_tip_loginfailed = 0x7f080111;
        public static int umeng_socialize_ucenter_login_title_guide = 0x7f080115;
        public static int umeng_socialize_ucenter_login_title_platform = 0x7f080116;
        public static int unit_of_count_g = 0x7f0801d9;
        public static int unit_of_count_t = 0x7f0801da;
        public static int wait = 0x7f08018b;
	}
	public static final class xml {
        public static int cordova = 2131034112;
        public static int plugins = 2131034113;
	}
	public static final class styleable {
		public static final int[] PlayerNewLoading = { 2130771968 };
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
	    public static int PullToRefresh_ptrRefreshableViewBackground = 0;
	    public static int PullToRefresh_ptrHeaderBackground = 1;
	    public static int PullToRefresh_ptrHeaderTextColor = 2;
	    public static int PullToRefresh_ptrHeaderSubTextColor = 3;
	    public static int PullToRefresh_ptrMode = 4;
	    public static int PullToRefresh_ptrShowIndicator = 5;
	    public static int PullToRefresh_ptrDrawable = 6;
	    public static int PullToRefresh_ptrDrawableStart = 7;
	    public static int PullToRefresh_ptrDrawableEnd = 8;
	    public static int PullToRefresh_ptrOverScroll = 9;
	    public static int PullToRefresh_ptrHeaderTextAppearance = 10;
	    public static int PullToRefresh_ptrSubHeaderTextAppearance = 11;
	    public static int PullToRefresh_ptrAnimationStyle = 12;
	    public static int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
	    public static int PullToRefresh_ptrListViewExtrasEnabled = 14;
	    public static int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
	    public static int PullToRefresh_ptrAdapterViewBackground = 16;
	    public static int PullToRefresh_ptrDrawableTop = 17;
	    public static int PullToRefresh_ptrDrawableBottom = 18;
        public static final int[] ViewfinderView = new int[0];

	    public static final int[] TouchListView = {
	    	2130771988,
	        2130771989,
	        2130771990,
	        2130771991,
	        2130771992
		};
		public static int TouchListView_normal_height = 0;
		public static int TouchListView_expanded_height = 1;
		public static int TouchListView_grabber = 2;
		public static int TouchListView_dragndrop_background = 3;
		public static int TouchListView_remove_mode = 4;

		public static final int[] ViewPagerIndicator = {
				2130771996,
				2130771997, 2130771998,
				2130771999, 2130772000,
				2130772001 };
        public static int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
        public static int ViewPagerIndicator_vpiIconPageIndicatorStyle = 1;
        public static int ViewPagerIndicator_vpiLinePageIndicatorStyle = 2;
        public static int ViewPagerIndicator_vpiTabPageIndicatorStyle = 4;
        public static int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 3;
        public static int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 5;

		public static final int[] CirclePageIndicator = {
				android.R.attr.orientation,
				android.R.attr.background,
				2130772002,
				2130772004,
				2130772006,
				2130772007,
				2130772008,
				2130772009,
				2130772010, };
		public static int CirclePageIndicator_android_orientation = 0;
		public static int CirclePageIndicator_android_background = 1;
		public static int CirclePageIndicator_centered = 2;
		public static int CirclePageIndicator_strokeWidth = 3;
		public static int CirclePageIndicator_fillColor = 4;
		public static int CirclePageIndicator_pageColor = 5;
		public static int CirclePageIndicator_radius = 6;
		public static int CirclePageIndicator_snap = 7;
		public static int CirclePageIndicator_strokeColor = 8;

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
				2130772023, };
		public static int TitlePageIndicator_android_textSize = 0;
		public static int TitlePageIndicator_android_textColor = 1;
		public static int TitlePageIndicator_android_background = 2;
		public static int TitlePageIndicator_selectedColor = 3;
		public static int TitlePageIndicator_clipPadding = 4;
		public static int TitlePageIndicator_footerColor = 5;
		public static int TitlePageIndicator_footerLineHeight = 6;
		public static int TitlePageIndicator_footerIndicatorStyle = 7;
		public static int TitlePageIndicator_footerIndicatorHeight = 8;
		public static int TitlePageIndicator_footerIndicatorUnderlinePadding = 9;
		public static int TitlePageIndicator_footerPadding = 10;
		public static int TitlePageIndicator_linePosition = 11;
		public static int TitlePageIndicator_selectedBold = 12;
		public static int TitlePageIndicator_titlePadding = 13;
		public static int TitlePageIndicator_topPadding = 14;

		public static final int[] UnderlinePageIndicator = {
				android.R.attr.background, 2130772003,
				2130772024, 2130772025,
				2130772026, };
		public static int UnderlinePageIndicator_android_background = 0;
		public static int UnderlinePageIndicator_selectedColor = 1;
		public static int UnderlinePageIndicator_fades = 2;
		public static int UnderlinePageIndicator_fadeDelay = 3;
		public static int UnderlinePageIndicator_fadeLength = 4;

		public static final int[] LinePageIndicator = { android.R.attr.background,
				2130772002, 2130772003,
				2130772004, 2130772005,
				2130772011, 2130772012 };
		public static int LinePageIndicator_android_background = 0;
		public static int LinePageIndicator_centered = 1;
		public static int LinePageIndicator_selectedColor = 2;
		public static int LinePageIndicator_strokeWidth = 3;
		public static int LinePageIndicator_unselectedColor = 4;
		public static int LinePageIndicator_lineWidth = 5;
		public static int LinePageIndicator_gapWidth = 6;
	}
	public static final class style {

		public static int Transparent = 2131296443;
		public static int TextView = 2131296445;
		public static int MandiTheme = 2131296444;
        public static int ButtonCicle = 2131296446;
        public static int ButtonCicleTxt = 2131296447;
        public static int ButtonHCicleTxt_NoPadding = 2131296449;
		public static int ButtonHCicleTxt = 2131296448;
        public static int ButtonView = 2131296450;
		public static int OptionText = 2131296451;
		public static int SkillText = 2131296452;
		public static int TxtWrap = 2131296453;
		public static int SkillText_NoDrawablePadding = 2131296457;
		public static int SkillText_NoPadding = 2131296456;
		public static int TxtWrap_NoPadding = 2131296455;
		public static int TxtWrap_SmallPadding = 2131296454;
		public static int ScrollViewSimple = 2131296458;
		public static int SetTitle = 2131296459;
		public static int MainLayout = 2131296460;
		public static int ListView = 2131296461;
		public static int OptionContain = 2131296464;
		public static int OptionContain_TextView = 2131296465;
		public static int OptionContain_TextView_Title = 2131296466;
		public static int OptionDivider_Blue = 2131296468;
        public static int DividerVertical = 2131296467;
		public static int BlockTitle = 2131296469;
		public static int BlockTextLeft = 2131296470;
		public static int BlockTextRight = 2131296471;
		public static int BlockContainTop = 2131296472;
		public static int BlockContainBottom = 2131296473;
		public static int BlockButtonView = 2131296474;

		public static int Trans = 2131296475;
	    public static int OptionTextNoPadding = 2131296476;
	    public static int MainRightBtn = 2131296478;
        public static int MainRightBtn_Shadow = 2131296479;
        public static int ContentOverlay = 2131296477;
		public static int MainBottomBtn = 2131296480;
		public static int MainTopBtn = 2131296481;
		public static int MainContain = 2131296482;
        public static int ButtonRadius = 2131296485;
        public static int CommentPreview = 2131296484;
		public static int OptionDivider = 2131296483;
        public static int OptionDivider_SmallPadding = 2131296486;
        public static int OptionDividerNoPadding = 2131296487;
        public static int ImageClickable = 2131296488;
        public static int ItemPublish = 2131296489;
        public static int TextContent = 2131296490;
        public static int MandiViews = 2131296463;
        public static int MandiViews_List = 2131296491;
        public static int MandiViews_Grid = 2131296492;
        public static int MandiViews_Grid_Rune = 2131296495;
        public static int MandiViews_Grid_SmallAvatar = 2131296494;
        public static int MandiViews_Grid_Avatar = 2131296493;
		public static int MandiViews_NewsGrid = 2131296496;

		public static int StyleBarTitle = 2131296328;
		public static int Font1_white = 2131296290;
		public static int Font1_blue_2bb5fc = 2131296291;
		public static int Font1_gray_333333 = 2131296292;
		public static int Font2_gray_999999 = 2131296293;
		public static int Font2_blue_2bb5fc = 2131296294;
		public static int Font2_white = 2131296295;
		public static int Font2_gray_333333 = 2131296297;
		public static int Font2_black = 2131296299;
		public static int Font2_gray_666666 = 2131296296;
		public static int Font2_blue_29abe2 = 2131296298;
		public static int Font3_white = 2131296300;
		public static int Font3_black = 2131296301;
		public static int Font3_gray_333333 = 2131296303;
		public static int Font3_gray_666666 = 2131296302;
		public static int Font3_gray_999999 = 2131296306;
		public static int Font3_gray_e2e2e2 = 2131296305;
		public static int Font3_gray_8c8c8c = 2131296304;
		public static int Font3_red_ff5a5a = 2131296307;
		public static int Font3_blue_29abe2 = 2131296308;
		public static int Font4_white = 2131296310;
		public static int Font4_gray_666666 = 2131296311;
		public static int Font4_gray_333333 = 2131296309;
		public static int Font4_black = 2131296314;
		public static int Font4_blue_2bb5fc = 2131296313;
		public static int Font4_gray_999999 = 2131296312;
		public static int Font5_white = 2131296316;
		public static int Font5_white_80 = 2131296317;
		public static int Font5_blue_2bb5fc = 2131296318;
		public static int Font5_black = 2131296319;
		public static int Font6_white = 2131296321;
		public static int Font6_gray_666666 = 2131296320;
		public static int Font6_white_80 = 2131296322;
		public static int Font7_white = 2131296323;
		public static int Font7_gray_333333 = 2131296324;
		public static int Font8_blue_2bb5fc = 2131296325;
		public static int Font4_gray_909fa8 = 2131296315;

		public static int channelsubtitle = 2131296383;
		public static int epiTextStyle = 2131296425;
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
		public static int channel_rank_category_rank_text = 2131296377;
		public static int epiTextStyleBase = 2131296424;
		public static int epiTextWithTitleStyle = 2131296426;

        public static int detail_desc_item_no = 2131296391;
		public static int detail_desc_item_no_mine = 2131296392;

		public static int detail_item_content = 2131296393;
		public static int detail_pop_control = 2131296394;
        public static int detail_play_load = 2131296385;
		public static int detail_play_load_name = 2131296386;
		public static int detail_bottom_control = 2131296387;
        public static int detail_pop_item = 2131296389;
		public static int detail_play_title = 2131296388;
		public static int detail_titles = 2131296390;

		public static int Theam_MyCustomDialogTheme = 2131296332;

		/**
		 * 历史数据
		 */
		public static int historycached = 2131296351;
		public static int historypoint = 2131296354;
        public static int historyPlayFont = 2131296355;
		/**
		 * 首页字体
		 */
		public static int homepagetext = 2131296353;
		public static int homepagetitle = 2131296352;
		public static int homegroupTitleFont = 2131296349;
		public static int homegridTitleFont = 2131296348;
		public static int homepagegridtext = 2131296356;
		public static int homepagegridtitle = 2131296357;
		public static int homepagegridremask = 2131296358;

		/**
		 * me字体
		 */
		public static int mycenter_Font = 2131296362;
		public static int mycenter_header_complete_text_Font = 2131296360;
		public static int mycenter_setting_listtext_Font = 2131296359;
		public static int mycenter_setting_listtext_sub_Font = 2131296361;
		public static int mycenter_setting_cleartext_Font = 2131296363;
		public static int mycenter_upload_video_tip_Font = 2131296364;
		public static int mycenter_upload_video_uploadbtn_Font = 2131296365;
		public static int mycenter_upload_detail_Font = 2131296366;
		public static int mycenter_upload_btn_Font = 2131296367;
		public static int mycenter_upload_item_Font = 2131296368;
		public static int mycenter_upload_item_chinese_Font = 2131296369;
		public static int mycenter_upload_item_number_Font = 2131296370;
		public static int mycenter_upload_item_size_Font = 2131296371;
		public static int mycenter_grid_item_title_font = 2131296372;
		public static int mycenter_grid_item_count_font = 2131296373;
		public static int mycenter_top_user_name = 2131296374;
		public static int mycenter_top_user_desc = 2131296375;
		public static int mycenter_cat_grid_item_text = 2131296376;

		// 词条字体
		public static int detail_intro_rate1 = 2131296401;
		public static int detail_intro_rate2 = 2131296403;
		public static int detail_intro_title = 2131296402;
		public static int detail_replay = 2131296404;
		public static int detail_comment_submit = 2131296398;
		public static int detail_comment_input_hint = 2131296397;
		public static int detail_comment_item_user = 2131296400;
		public static int detail_comment_btn_push = 2131296399;
		public static int edit_btn_text = 2131296405;
		public static int detail_cache_item_selected_text = 2131296407;
		public static int login_edit = 2131296415;
		public static int login_edit_wrong = 2131296414;
		public static int detail_cache_item_no = 2131296395;
		public static int detail_cache_item_normal_text = 2131296408;
		public static int detail_title_item_no = 2131296396;
        public static int login_code_default = 2131296416;
		public static int detail_comment_btn = 2131296409;
        public static int dialog_fullscreen = 2131296334;
        public static int dialogTitleFont = 2131296427;
		public static int dialogBtn = 2131296333;
		public static int dialog_msg = 2131296411;
		public static int dialog_btn_text = 2131296412;
		public static int toolbar_btn_txt = 2131296439;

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
		public static int subTitleFont = 2131296337;

		public static int LoadingDialog = 2131296335;

		public static int homepage_title_txt = 2131296438;
		public static int wordpagesubtitle = 2131296378;
		public static int wordpagesubtitle2 = 2131296379;
		public static int wordpagegridtitle = 2131296380;
		public static int wordpageimagetitle = 2131296381;
		public static int wordpagechanneltitle = 2131296382;
		public static int homeTitleFont = 2131296350;
		public static int homepage_item_title_first = 2131296440;

		public static int toastFont = 2131296429;
		public static int ypYoukuDialog = 2131296433;
		public static int yp_normal_content = 2131296434;
		public static int yp_youku_dialog_txt_ok = 2131296436;
		public static int yp_youku_dialog_txt_cancel = 2131296435;
		public static int editTextActivityTitle = 2131296431;
		public static int editTextActivityContent = 2131296432;

		public static int stripeMiddleFont = 2131296430;
        public static int tudou_encrypt_dialog = 2131296437;

        public static int player_setting_text_title = 2131296420;

		public static int player_setting_text = 2131296421;

		public static int player_total_time_text = 2131296422;
		public static int episode_pager_text = 2131296423;


        public static int register_btn = 2131296419;
        public static int login_btn = 2131296418;

		public static int comment_code_default = 2131296417;

		public static int history_item_txt_first = 2131296441;
		public static int history_item_txt_second = 2131296442;

		public static int NotificationTitle = 2131296327;
		public static int NotificationText = 2131296326;

		public static int AppBaseTheme = 2131296256;
		public static int AppTheme = 2131296257;
		public static int CustomTabPageIndicator = 2131296498;
		public static int CustomTabPageIndicator_Text = 2131296499;
		public static int MainTopHint = 2131296500;
		public static int OverflowButton = 2131296413;
		public static int StyleSelectImage = 2131296497;
		public static int TextAppearance_TabPageIndicator = 2131296503;
		public static int Theme = 2131296330;
		public static int Theme_CustomDialog = 2131296462;
		public static int Theme_MyDialog = 2131296329;
		public static int Theme_PageIndicatorDefaults = 2131296501;
		public static int Theme_Translucent = 2131296331;
		public static int Theme_UMDefault = 2131296275;
		public static int Theme_UMDialog = 2131296274;
		public static int UmengCheckboxStyle = 2131296260;
		public static int Widget = 2131296406;
		public static int Widget_IconPageIndicator = 2131296504;
		public static int Widget_TabPageIndicator = 2131296502;
		public static int YoukuDialog = 2131296336;
		public static int customDialog = 2131296261;
		public static int detail_comment_num = 2131296410;
		public static int dialogBtnFont = 2131296428;
		public static int wordpagerecommendtitle = 2131296384;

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
	}
	public static final class raw {
        public static int aes = 0x7f060000;
        public static int mediaplayer_configuration = 0x7f060001;
	}
	public static final class menu {
        public static int cy = 0x7f0f0000;
	}
	public static final class layout {
        public static int ability_item = 0x7f030000;
        public static int about = 0x7f030001;
        public static int abs_fragment = 0x7f030002;
        public static int abs_update_activity = 0x7f030003;
        public static int abs_webview = 0x7f030004;
        public static int activity_cy = 0x7f030005;
        public static int activity_fullscreen = 0x7f030006;
        public static int activity_main = 0x7f030007;
        public static int activity_play = 0x7f030008;
        public static int ad_banner = 0x7f030009;
        public static int ad_talk_view = 0x7f03000a;
        public static int alert_update = 0x7f03000b;
        public static int api_demo = 0x7f03000c;
        public static int app_ad_contain = 0x7f03000d;
        public static int app_ad_item = 0x7f03000e;
        public static int app_ad_item_banner = 0x7f03000f;
        public static int app_ad_item_rect = 0x7f030010;
        public static int app_login_layout = 0x7f030011;
        public static int attribute_item = 0x7f030012;
        public static int avatar_item = 0x7f030013;
        public static int base_fragment_title = 0x7f030014;
        public static int base_main_frag_layout = 0x7f030015;
        public static int base_radio_button_item = 0x7f030016;
        public static int base_share_um_fragment = 0x7f030017;
        public static int base_viewpager_fragment = 0x7f030018;
        public static int bg_change_item = 0x7f030019;
        public static int block_image = 0x7f03001a;
        public static int blog_view = 0x7f03001b;
        public static int button_h_cicle_txt = 0x7f03001d;
        public static int button_h_cicle_with_setting = 0x7f03001e;
        public static int cache_activity = 0x7f03001f;
        public static int cached_item = 0x7f030020;
        public static int caching_activity = 0x7f030021;
        public static int capture = 0x7f030022;
        public static int comment_item = 0x7f030024;
        public static int comment_list = 0x7f030025;
        public static int comment_list_header = 0x7f030026;
        public static int contain_video = 0x7f030029;
        public static int contian_ability_item = 0x7f03002a;
        public static int contian_h_txt = 0x7f03002b;
        public static int cropimage = 0x7f03002d;
        public static int doc_list_activity = 0x7f030031;
        public static int doc_list_item = 0x7f030032;
        public static int doc_view_activity = 0x7f030033;
        public static int donate_activity = 0x7f030034;
        public static int downloading_item = 0x7f030035;
        public static int filter_fragment = 0x7f030038;
        public static int filter_head = 0x7f030039;
        public static int filter_panel = 0x7f03003a;
        public static int fragment_activity = 0x7f03003b;
        public static int grid_by_group = 0x7f030045;
        public static int grid_group_row_item = 0x7f030046;
        public static int grid_select_activity = 0x7f030047;
        public static int group_grid_item = 0x7f030049;
        public static int group_text_item = 0x7f03004a;
        public static int group_view = 0x7f03004b;
        public static int grow_item = 0x7f03004c;
        public static int item_filter = 0x7f030053;
        public static int item_publish_activity = 0x7f030055;
        public static int item_publish_fragment = 0x7f030056;
        public static int item_publish_group = 0x7f030057;
        public static int item_quick_link = 0x7f030058;
        public static int item_select_activity = 0x7f030059;
        public static int item_simulate_fragment = 0x7f03005a;
        public static int item_strategy = 0x7f03005b;
        public static int item_strategy_group = 0x7f03005c;
        public static int item_strategy_list_item = 0x7f03005d;
        public static int item_tree_item = 0x7f03005e;
        public static int item_tree_view = 0x7f03005f;
        public static int login = 0x7f030062;
        public static int main = 0x7f030063;
        public static int mandi_adbar_content = 0x7f030072;
        public static int music_item = 0x7f030075;
        public static int music_play_activity = 0x7f030076;
        public static int news_top_hint_item = 0x7f030077;
        public static int news_webview_activity = 0x7f030078;
        public static int notify = 0x7f030079;
        public static int pay = 0x7f03007a;
        public static int person_detail_activity = 0x7f03007c;
        public static int person_detail_profile = 0x7f03007e;
        public static int person_item = 0x7f030081;
        public static int person_item_small = 0x7f030082;
        public static int person_item_small_avatar = 0x7f030083;
        public static int pic_item = 0x7f030085;
        public static int picture_detail = 0x7f030086;
        public static int picture_fragment_activity = 0x7f030087;
        public static int picture_grid_activity = 0x7f030088;
        public static int post_comment = 0x7f03008a;
        public static int publish_friend = 0x7f03008b;
        public static int pull_to_refresh_header_horizontal = 0x7f03008c;
        public static int pull_to_refresh_header_vertical = 0x7f03008d;
        public static int replies = 0x7f030090;
        public static int reply_header = 0x7f030091;
        public static int reply_item = 0x7f030092;
        public static int second = 0x7f03009a;
        public static int select_activity = 0x7f03009b;
        public static int select_item = 0x7f03009c;
        public static int show_item = 0x7f03009e;
        public static int simulate_activity = 0x7f03009f;
        public static int skill_item = 0x7f0300a1;
        public static int t_list = 0x7f0300a7;
        public static int t_list_black_item = 0x7f0300a8;
        public static int t_list_item = 0x7f0300a9;
        public static int taobao_activity = 0x7f0300aa;
        public static int tb_munion_aditem = 0x7f0300ab;
        public static int text_item_middle = 0x7f0300ad;
        public static int text_item_smaller = 0x7f0300af;
        public static int toolbar_demo = 0x7f0300b1;
        public static int ui_search = 0x7f0300b3;
        public static int um_list_activity = 0x7f0300b4;
        public static int umcomment_list = 0x7f0300b5;
        public static int umcomment_preview = 0x7f0300b6;
        public static int umeng_bak_at_list = 0x7f0300b7;
        public static int umeng_bak_at_list_item = 0x7f0300b8;
        public static int umeng_bak_platform_item_simple = 0x7f0300b9;
        public static int umeng_bak_platform_selector_dialog = 0x7f0300ba;
        public static int umeng_comm_account_setting = 0x7f0300bb;
        public static int umeng_comm_active_user_item = 0x7f0300bc;
        public static int umeng_comm_active_user_layout = 0x7f0300bd;
        public static int umeng_comm_album_layout = 0x7f0300be;
        public static int umeng_comm_at_friend_lv_item = 0x7f0300bf;
        public static int umeng_comm_at_friends_layout = 0x7f0300c0;
        public static int umeng_comm_base_empty_view = 0x7f0300c1;
        public static int umeng_comm_base_loading_view = 0x7f0300c2;
        public static int umeng_comm_base_view = 0x7f0300c3;
        public static int umeng_comm_browser_url = 0x7f0300c4;
        public static int umeng_comm_comment_layout = 0x7f0300c5;
        public static int umeng_comm_comment_main_layout = 0x7f0300c6;
        public static int umeng_comm_community_frag_layout = 0x7f0300c7;
        public static int umeng_comm_divide_line = 0x7f0300c8;
        public static int umeng_comm_emoji_item = 0x7f0300c9;
        public static int umeng_comm_empty_view = 0x7f0300ca;
        public static int umeng_comm_feed_detail = 0x7f0300cb;
        public static int umeng_comm_feed_detail_content_layout = 0x7f0300cc;
        public static int umeng_comm_feed_detail_fragment = 0x7f0300cd;
        public static int umeng_comm_feed_detail_header = 0x7f0300ce;
        public static int umeng_comm_feed_lv_item = 0x7f0300cf;
        public static int umeng_comm_feeds_activity = 0x7f0300d0;
        public static int umeng_comm_feeds_follow = 0x7f0300d1;
        public static int umeng_comm_feeds_frgm_layout = 0x7f0300d2;
        public static int umeng_comm_find_layout = 0x7f0300d3;
        public static int umeng_comm_followed_topic_layout = 0x7f0300d4;
        public static int umeng_comm_followed_topic_lv_item = 0x7f0300d5;
        public static int umeng_comm_followed_user_layout = 0x7f0300d6;
        public static int umeng_comm_followed_user_lv_item = 0x7f0300d7;
        public static int umeng_comm_fragment_title = 0x7f0300d8;
        public static int umeng_comm_friends_frag = 0x7f0300d9;
        public static int umeng_comm_friends_item = 0x7f0300da;
        public static int umeng_comm_gender_select = 0x7f0300db;
        public static int umeng_comm_guide_activity = 0x7f0300dc;
        public static int umeng_comm_image_browser = 0x7f0300dd;
        public static int umeng_comm_image_selected_item = 0x7f0300de;
        public static int umeng_comm_imagepicker_album_item = 0x7f0300df;
        public static int umeng_comm_imagepicker_photo_item = 0x7f0300e0;
        public static int umeng_comm_imagepicker_photopreview = 0x7f0300e1;
        public static int umeng_comm_imagepicker_photoselector = 0x7f0300e2;
        public static int umeng_comm_imagepicker_view_photopreview = 0x7f0300e3;
        public static int umeng_comm_images_gv = 0x7f0300e4;
        public static int umeng_comm_img_browser_item_layout = 0x7f0300e5;
        public static int umeng_comm_img_browser_layout = 0x7f0300e6;
        public static int umeng_comm_like_user_activity = 0x7f0300e7;
        public static int umeng_comm_like_user_header = 0x7f0300e8;
        public static int umeng_comm_like_user_item = 0x7f0300e9;
        public static int umeng_comm_listview = 0x7f0300ea;
        public static int umeng_comm_listview_footer = 0x7f0300eb;
        public static int umeng_comm_loadding_dialog = 0x7f0300ec;
        public static int umeng_comm_location_feed_activity = 0x7f0300ed;
        public static int umeng_comm_login_activity = 0x7f0300ee;
        public static int umeng_comm_login_dialog = 0x7f0300ef;
        public static int umeng_comm_more_dialog_layout = 0x7f0300f0;
        public static int umeng_comm_msg_comment = 0x7f0300f1;
        public static int umeng_comm_msg_comment_footer = 0x7f0300f2;
        public static int umeng_comm_msg_comment_item = 0x7f0300f3;
        public static int umeng_comm_my_comment_layout = 0x7f0300f4;
        public static int umeng_comm_my_like_layout = 0x7f0300f5;
        public static int umeng_comm_my_msg_layout = 0x7f0300f6;
        public static int umeng_comm_no_data = 0x7f0300f7;
        public static int umeng_comm_notify_activity = 0x7f0300f8;
        public static int umeng_comm_notify_fragment = 0x7f0300f9;
        public static int umeng_comm_notify_item = 0x7f0300fa;
        public static int umeng_comm_pic_clip = 0x7f0300fb;
        public static int umeng_comm_post_feed_layout = 0x7f0300fc;
        public static int umeng_comm_post_image_prev = 0x7f0300fd;
        public static int umeng_comm_progressbar = 0x7f0300fe;
        public static int umeng_comm_push_setting = 0x7f0300ff;
        public static int umeng_comm_radio_button_item = 0x7f030100;
        public static int umeng_comm_recommend_user_layout = 0x7f030101;
        public static int umeng_comm_relative_user_gallery_item = 0x7f030102;
        public static int umeng_comm_report_reply_comment_dialog = 0x7f030103;
        public static int umeng_comm_search = 0x7f030104;
        public static int umeng_comm_search_activity = 0x7f030105;
        public static int umeng_comm_search_header_view = 0x7f030106;
        public static int umeng_comm_select_images_gv_item = 0x7f030107;
        public static int umeng_comm_setting = 0x7f030108;
        public static int umeng_comm_setting_activity = 0x7f030109;
        public static int umeng_comm_setting_title_bar = 0x7f03010a;
        public static int umeng_comm_share_dialog_layout = 0x7f03010b;
        public static int umeng_comm_title_layout = 0x7f03010c;
        public static int umeng_comm_topic_detail_layout = 0x7f03010d;
        public static int umeng_comm_topic_info = 0x7f03010e;
        public static int umeng_comm_topic_recommend = 0x7f03010f;
        public static int umeng_comm_topic_search = 0x7f030110;
        public static int umeng_comm_topic_search_title_bar = 0x7f030111;
        public static int umeng_comm_topic_select = 0x7f030112;
        public static int umeng_comm_user_info_layout = 0x7f030113;
        public static int umeng_common_download_notification = 0x7f030114;
        public static int umeng_fb_activity_contact = 0x7f030115;
        public static int umeng_fb_activity_conversation = 0x7f030116;
        public static int umeng_fb_list_header = 0x7f030117;
        public static int umeng_fb_list_item = 0x7f030118;
        public static int umeng_fb_new_reply_alert_dialog = 0x7f030119;
        public static int umeng_socialize_actionbar = 0x7f03011a;
        public static int umeng_socialize_at_item = 0x7f03011b;
        public static int umeng_socialize_at_overlay = 0x7f03011c;
        public static int umeng_socialize_at_view = 0x7f03011d;
        public static int umeng_socialize_base_alert_dialog = 0x7f03011e;
        public static int umeng_socialize_base_alert_dialog_button = 0x7f03011f;
        public static int umeng_socialize_bind_select_dialog = 0x7f030120;
        public static int umeng_socialize_comment_content = 0x7f030121;
        public static int umeng_socialize_comment_detail = 0x7f030122;
        public static int umeng_socialize_comment_detail_nomap = 0x7f030123;
        public static int umeng_socialize_comment_item = 0x7f030124;
        public static int umeng_socialize_comment_more = 0x7f030125;
        public static int umeng_socialize_comment_view = 0x7f030126;
        public static int umeng_socialize_composer_header = 0x7f030127;
        public static int umeng_socialize_failed_load_page = 0x7f030128;
        public static int umeng_socialize_full_alert_dialog = 0x7f030129;
        public static int umeng_socialize_full_alert_dialog_item = 0x7f03012a;
        public static int umeng_socialize_full_curtain = 0x7f03012b;
        public static int umeng_socialize_oauth_dialog = 0x7f03012c;
        public static int umeng_socialize_post_comment = 0x7f03012d;
        public static int umeng_socialize_post_comment_platform = 0x7f03012e;
        public static int umeng_socialize_post_share = 0x7f03012f;
        public static int umeng_socialize_pull_to_refresh_header = 0x7f030130;
        public static int umeng_socialize_shareboard_item = 0x7f030131;
        public static int umeng_socialize_simple_spinner_item = 0x7f030132;
        public static int umeng_socialize_titile_bar = 0x7f030133;
        public static int umeng_socialize_titile_bar_comment = 0x7f030134;
        public static int umeng_socialize_ucenter = 0x7f030135;
        public static int umeng_socialize_ucenter_platform_item = 0x7f030136;
        public static int umeng_update_dialog = 0x7f030137;
        public static int video_grid_activity = 0x7f030138;
        public static int video_item = 0x7f030139;
        public static int video_player = 0x7f03013a;
        public static int wall_item = 0x7f03013b;
        public static int wall_papers = 0x7f03013c;
        public static int welcome = 0x7f03013d;
        public static int youku_detial = 0x7f03013e;
        public static int youku_list = 0x7f03013f;
        public static int youku_list_item = 0x7f030140;
        public static int youku_webview = 0x7f030141;
        public static int yp_detail_bottom_play_control = 0x7f030142;
        public static int yp_detail_loading_info_page = 0x7f030143;
        public static int yp_detail_play_end_page = 0x7f030144;
        public static int yp_detail_play_loading = 0x7f030145;
        public static int yp_detail_play_title = 0x7f030146;
        public static int yp_detail_retry = 0x7f030147;
        public static int yp_player_ad_youku = 0x7f030148;
        public static int yp_player_container = 0x7f030149;
        public static int yp_player_view = 0x7f03014a;
        public static int yp_playerview_plugin_detail_play_interact = 0x7f03014b;
        public static int yp_plugin_detail_play_interact = 0x7f03014c;
        public static int yp_tudou_encrypt_dialog = 0x7f03014d;
        public static int yp_youku_dialog_password_interact = 0x7f03014e;
	}
	public static final class integer {
        public static int default_circle_indicator_orientation = 0x7f0e0000;
        public static int default_title_indicator_footer_indicator_style = 0x7f0e0001;
        public static int default_title_indicator_line_position = 0x7f0e0002;
        public static int default_underline_indicator_fade_delay = 0x7f0e0003;
        public static int default_underline_indicator_fade_length = 0x7f0e0004;
	}
	public static final class id {
        public static int id = 0x7f0c0099;
        public static int RelativeLayout01 = 0x7f0c01ac;
        public static int abs_webview = 0x7f0c0047;
        public static int acitve_user = 0x7f0c0072;
        public static int action_settings = 0x7f0c046d;
        public static int ad_image = 0x7f0c023d;
        public static int ad_more = 0x7f0c044b;
        public static int ad_page_holder = 0x7f0c0443;
        public static int anonymous = 0x7f0c00a2;
        public static int appLogin = 0x7f0c0068;
        public static int appPassword = 0x7f0c0067;
        public static int appUserName = 0x7f0c0065;
        public static int attache = 0x7f0c01ff;
        public static int auto_focus = 0x7f0c0003;
        public static int barcode_image_view = 0x7f0c0081;
        public static int both = 0x7f0c000e;
        public static int bottom = 0x7f0c001e;
        public static int bt_play_large = 0x7f0c0052;
        public static int bt_play_small = 0x7f0c0051;
        public static int btn_about = 0x7f0c0162;
        public static int btn_add_des = 0x7f0c020a;
        public static int btn_cancer = 0x7f0c012a;
        public static int btn_check_update = 0x7f0c0028;
        public static int btn_close = 0x7f0c0046;
        public static int btn_close_ad = 0x7f0c0056;
        public static int btn_configure = 0x7f0c00cd;
        public static int btn_copy = 0x7f0c005b;
        public static int btn_do_send = 0x7f0c024a;
        public static int btn_download = 0x7f0c0059;
        public static int btn_download_all_music = 0x7f0c01a5;
        public static int btn_download_kb = 0x7f0c042d;
        public static int btn_download_moboplayer = 0x7f0c042e;
        public static int btn_downloaded = 0x7f0c004e;
        public static int btn_downloading = 0x7f0c004f;
        public static int btn_fav = 0x7f0c01cf;
        public static int btn_index = 0x7f0c01f6;
        public static int btn_next = 0x7f0c01bd;
        public static int btn_page = 0x7f0c0134;
        public static int btn_play = 0x7f0c021c;
        public static int btn_play_other = 0x7f0c021b;
        public static int btn_player = 0x7f0c004d;
        public static int btn_prev = 0x7f0c01bb;
        public static int btn_publish = 0x7f0c012b;
        public static int btn_qulity = 0x7f0c0214;
        public static int btn_refresh = 0x7f0c0045;
        public static int btn_reply = 0x7f0c0234;
        public static int btn_report = 0x7f0c022e;
        public static int btn_reset = 0x7f0c00e9;
        public static int btn_save = 0x7f0c0218;
        public static int btn_search = 0x7f0c00dc;
        public static int btn_select = 0x7f0c012d;
        public static int btn_sending = 0x7f0c0248;
        public static int btn_set = 0x7f0c022f;
        public static int btn_setting = 0x7f0c007b;
        public static int btn_share = 0x7f0c0043;
        public static int btn_share_wb = 0x7f0c042c;
        public static int btn_social = 0x7f0c0138;
        public static int btn_update = 0x7f0c005a;
        public static int btn_video = 0x7f0c01f4;
        public static int btn_wallpaper = 0x7f0c01f5;
        public static int btn_web = 0x7f0c0044;
        public static int btn_web_video = 0x7f0c0216;
        public static int cai = 0x7f0c009d;
        public static int cancel = 0x7f0c00d0;
        public static int commentList = 0x7f0c00a0;
        public static int commentNum = 0x7f0c005c;
        public static int comment_preview = 0x7f0c003c;
        public static int commentsBtn = 0x7f0c005f;
        public static int contain = 0x7f0c024b;
        public static int contain_ad = 0x7f0c0055;
        public static int contain_ad_middle = 0x7f0c0170;
        public static int contain_add = 0x7f0c00a9;
        public static int contain_attribute = 0x7f0c0106;
        public static int contain_block_images = 0x7f0c0031;
        public static int contain_bottom = 0x7f0c0131;
        public static int contain_bottom_btns = 0x7f0c0132;
        public static int contain_btn_query = 0x7f0c023a;
        public static int contain_btns = 0x7f0c003e;
        public static int contain_comment = 0x7f0c0232;
        public static int contain_comments = 0x7f0c0251;
        public static int contain_exif = 0x7f0c0105;
        public static int contain_fav = 0x7f0c0253;
        public static int contain_fragment = 0x7f0c003b;
        public static int contain_fullscreen_ad = 0x7f0c01f7;
        public static int contain_grid_view = 0x7f0c020c;
        public static int contain_group = 0x7f0c012c;
        public static int contain_infos = 0x7f0c023b;
        public static int contain_item = 0x7f0c0144;
        public static int contain_item_ad = 0x7f0c013a;
        public static int contain_itemgroup = 0x7f0c013d;
        public static int contain_items = 0x7f0c00fe;
        public static int contain_like = 0x7f0c024d;
        public static int contain_loading = 0x7f0c003f;
        public static int contain_mains = 0x7f0c0164;
        public static int contain_parent = 0x7f0c014b;
        public static int contain_quick_links = 0x7f0c00dd;
        public static int contain_right_btns = 0x7f0c0161;
        public static int contain_right_btns_scroll = 0x7f0c015f;
        public static int contain_rune_page = 0x7f0c0133;
        public static int contain_scroll = 0x7f0c0250;
        public static int contain_search = 0x7f0c0130;
        public static int contain_simulate_fragment = 0x7f0c0136;
        public static int contain_strategy_view = 0x7f0c0297;
        public static int contain_title = 0x7f0c0073;
        public static int contain_top = 0x7f0c0140;
        public static int contain_top_btns = 0x7f0c0163;
        public static int contain_tree = 0x7f0c014c;
        public static int contain_video = 0x7f0c00b1;
        public static int contain_views = 0x7f0c0104;
        public static int contain_wait = 0x7f0c0117;
        public static int contain_wrap = 0x7f0c023c;
        public static int container = 0x7f0c02c6;
        public static int contains = 0x7f0c00b7;
        public static int content = 0x7f0c009c;
        public static int contents_supplement_text_view = 0x7f0c008b;
        public static int contents_text_view = 0x7f0c008a;
        public static int contian_all = 0x7f0c0135;
        public static int contian_friends = 0x7f0c0202;
        public static int contian_item = 0x7f0c00f4;
        public static int contian_music = 0x7f0c01a4;
        public static int contian_selected_item = 0x7f0c0217;
        public static int cooldown = 0x7f0c0022;
        public static int cost = 0x7f0c0023;
        public static int current_time = 0x7f0c0434;
        public static int decode = 0x7f0c0004;
        public static int decode_failed = 0x7f0c0005;
        public static int decode_succeeded = 0x7f0c0006;
        public static int detail_play_load_name = 0x7f0c043e;
        public static int detail_scroll = 0x7f0c01c4;
        public static int ding = 0x7f0c0063;
        public static int disabled = 0x7f0c000f;
        public static int discard = 0x7f0c00bd;
        public static int divider = 0x7f0c003a;
        public static int download = 0x7f0c0215;
        public static int edit_content = 0x7f0c0233;
        public static int edit_input = 0x7f0c0252;
        public static int edit_money = 0x7f0c00cc;
        public static int edit_search = 0x7f0c0249;
        public static int edit_txt = 0x7f0c0100;
        public static int empty_view = 0x7f0c027d;
        public static int exif = 0x7f0c0246;
        public static int feed_type_img_btn = 0x7f0c0291;
        public static int fl_inner = 0x7f0c0203;
        public static int fl_interact = 0x7f0c045d;
        public static int fling = 0x7f0c0017;
        public static int flip = 0x7f0c0015;
        public static int format_text_view = 0x7f0c0083;
        public static int format_text_view_label = 0x7f0c0082;
        public static int forward_image_gv_layout = 0x7f0c029c;
        public static int full_holder = 0x7f0c0213;
        public static int full_holder_inner = 0x7f0c0450;
        public static int getScore = 0x7f0c0061;
        public static int gif_view = 0x7f0c01f3;
        public static int gif_view_hint = 0x7f0c01f2;
        public static int go_retry = 0x7f0c0442;
        public static int gofulllayout = 0x7f0c044d;
        public static int gofullscreen = 0x7f0c044e;
        public static int grid = 0x7f0c0102;
        public static int grid_group = 0x7f0c00da;
        public static int umeng_comm_recommend_user_title=0x7f0c0359;
        public static int umeng_comm_relative_user=0x7f0c035d;
        public static int umeng_comm_relative_user_recyclerView=0x7f0c035e;
        public static int umeng_comm_reply_comment_tv=0x7f0c035c;
        public static int umeng_comm_report_comment_tv=0x7f0c035a;
        public static int umeng_comm_report_img=0x7f0c031a;
        public static int umeng_comm_report_layout=0x7f0c0319;
        public static int umeng_comm_report_line=0x7f0c035b;
        public static int umeng_comm_report_tv=0x7f0c031b;
        public static int umeng_comm_save_bt=0x7f0c036e;
        public static int umeng_comm_save_img_tv=0x7f0c0301;
        public static int umeng_comm_search_edittext=0x7f0c0279;
        public static int umeng_comm_segment_view=0x7f0c006c;
        public static int umeng_comm_sel_checkbox=0x7f0c0364;
        public static int umeng_comm_sel_imageview=0x7f0c0363;
        public static int umeng_comm_select_layout=0x7f0c0353;
        public static int umeng_comm_select_location_btn=0x7f0c0351;
        public static int umeng_comm_setting_back=0x7f0c036c;
        public static int umeng_comm_setting_content=0x7f0c036a;
        public static int umeng_comm_setting_recommend=0x7f0c02bc;
        public static int umeng_comm_setting_title=0x7f0c036d;
        public static int umeng_comm_share_recyclerview=0x7f0c0370;
        public static int umeng_comm_share_to_tv=0x7f0c036f;
        public static int umeng_comm_statement_tv=0x7f0c0316;
        public static int umeng_comm_swipe_layout=0x7f0c026e;
        public static int umeng_comm_take_photo_btn=0x7f0c034d;
        public static int umeng_comm_take_photo_layout=0x7f0c034c;
        public static int umeng_comm_title_back_btn=0x7f0c02b8;
        public static int umeng_comm_title_bar_root=0x7f0c036b;
        public static int umeng_comm_title_layout=0x7f0c0374;
        public static int umeng_comm_title_notify_btn=0x7f0c02ba;
        public static int umeng_comm_title_setting_btn=0x7f0c0371;
        public static int umeng_comm_title_tv=0x7f0c02b9;
        public static int umeng_comm_topic_desc_tv=0x7f0c02cb;
        public static int umeng_comm_topic_edittext=0x7f0c037d;
        public static int umeng_comm_topic_edittext_layout=0x7f0c037a;
        public static int umeng_comm_topic_header=0x7f0c0373;
        public static int umeng_comm_topic_icon=0x7f0c02c8;
        public static int umeng_comm_topic_layout=0x7f0c034a;
        public static int umeng_comm_topic_listview=0x7f0c0378;
        public static int umeng_comm_topic_lv_layout=0x7f0c037e;
        public static int umeng_comm_topic_recommend=0x7f0c02c5;
        public static int umeng_comm_topic_refersh=0x7f0c0377;
        public static int umeng_comm_topic_search=0x7f0c037c;
        public static int umeng_comm_topic_search_title_layout=0x7f0c0379;
        public static int umeng_comm_topic_tip=0x7f0c0354;
        public static int umeng_comm_topic_toggle_btn=0x7f0c0376;
        public static int umeng_comm_topic_togglebutton=0x7f0c02c9;
        public static int umeng_comm_topic_tv=0x7f0c02ca;
        public static int umeng_comm_topic_view=0x7f0c0372;
        public static int umeng_comm_tv_album_ar=0x7f0c02f3;
        public static int umeng_comm_tv_count_la=0x7f0c02e3;
        public static int umeng_comm_tv_line_ar=0x7f0c02f4;
        public static int umeng_comm_tv_name_la=0x7f0c02e2;
        public static int umeng_comm_tv_number=0x7f0c02f1;
        public static int umeng_comm_tv_percent_app=0x7f0c02ea;
        public static int umeng_comm_tv_preview_ar=0x7f0c02f5;
        public static int umeng_comm_tv_title_lh=0x7f0c02ef;
        public static int umeng_comm_tv_title_vb=0x7f0c02ee;
        public static int umeng_comm_user_albums_tv=0x7f0c0384;
        public static int umeng_comm_user_albun_gv=0x7f0c0271;
        public static int umeng_comm_user_divider=0x7f0c0366;
        public static int umeng_comm_user_empty=0x7f0c0360;
        public static int umeng_comm_user_follow=0x7f0c0382;
        public static int umeng_comm_user_followed_container=0x7f0c02c7;
        public static int umeng_comm_user_gender=0x7f0c0383;
        public static int umeng_comm_user_gridview=0x7f0c02cd;
        public static int umeng_comm_user_header=0x7f0c0380;
        public static int umeng_comm_user_icon=0x7f0c0262;
        public static int umeng_comm_user_info_btn=0x7f0c006e;
        public static int umeng_comm_user_info_fragment_container=0x7f0c0390;
        public static int umeng_comm_user_name=0x7f0c02cf;
        public static int umeng_comm_user_name_tv=0x7f0c0381;
        public static int umeng_comm_user_nickname=0x7f0c0264;
        public static int umeng_comm_user_picture=0x7f0c02ce;
        public static int umeng_comm_user_recommend=0x7f0c02c4;
        public static int umeng_comm_user_setting=0x7f0c0365;
        public static int umeng_comm_user_swipe_layout=0x7f0c02cc;
        public static int umeng_comm_user_topic_tv=0x7f0c0385;
        public static int umeng_comm_usercenter_recommend=0x7f0c02bb;
        public static int umeng_comm_vp_base_app=0x7f0c02e7;
        public static int umeng_comm_webview=0x7f0c0282;
        public static int umeng_common_icon_view=0x7f0c0392;
        public static int umeng_common_notification=0x7f0c0396;
        public static int umeng_common_notification_controller=0x7f0c0393;
        public static int umeng_common_progress_bar=0x7f0c0399;
        public static int umeng_common_progress_text=0x7f0c0398;
        public static int umeng_common_rich_notification_cancel=0x7f0c0395;
        public static int umeng_common_rich_notification_continue=0x7f0c0394;
        public static int umeng_common_switch_button=0x7f0c0358;
        public static int umeng_common_title=0x7f0c0397;
        public static int umeng_community_bottom=0x7f0c0344;
        public static int umeng_community_loc_layout=0x7f0c0345;
        public static int umeng_community_post_tab_bar=0x7f0c0349;
        public static int umeng_fb_back=0x7f0c039b;
        public static int umeng_fb_contact_header=0x7f0c039a;
        public static int umeng_fb_contact_info=0x7f0c039d;
        public static int umeng_fb_contact_update_at=0x7f0c039e;
        public static int umeng_fb_conversation_contact_entry=0x7f0c03a0;
        public static int umeng_fb_conversation_header=0x7f0c039f;
        public static int umeng_fb_conversation_list_wrapper=0x7f0c03a1;
        public static int umeng_fb_conversation_umeng_logo=0x7f0c03a6;
        public static int umeng_fb_list_reply_header=0x7f0c03a7;
        public static int umeng_fb_reply_content=0x7f0c03a5;
        public static int umeng_fb_reply_content_wrapper=0x7f0c03a3;
        public static int umeng_fb_reply_date=0x7f0c03a8;
        public static int umeng_fb_reply_list=0x7f0c03a2;
        public static int umeng_fb_save=0x7f0c039c;
        public static int umeng_fb_send=0x7f0c03a4;
        public static int umeng_socialize_action_comment_im=0x7f0c03ab;
        public static int umeng_socialize_action_comment_tv=0x7f0c03ac;
        public static int umeng_socialize_action_like_tv=0x7f0c03b0;
        public static int umeng_socialize_action_pv_im=0x7f0c03b8;
        public static int umeng_socialize_action_pv_tv=0x7f0c03b9;
        public static int umeng_socialize_action_share_im=0x7f0c03b3;
        public static int umeng_socialize_action_share_tv=0x7f0c03b4;
        public static int umeng_socialize_action_user_center_im=0x7f0c03b6;
        public static int umeng_socialize_action_user_center_tv=0x7f0c03b7;
        public static int umeng_socialize_alert_body=0x7f0c03c1;
        public static int umeng_socialize_alert_button=0x7f0c03c3;
        public static int umeng_socialize_alert_footer=0x7f0c03c2;
        public static int umeng_socialize_avatar_imv=0x7f0c0259;
        public static int umeng_socialize_bind_cancel=0x7f0c03ca;
        public static int umeng_socialize_bind_douban=0x7f0c03c8;
        public static int umeng_socialize_bind_no_tip=0x7f0c03c9;
        public static int umeng_socialize_bind_qzone=0x7f0c03c4;
        public static int umeng_socialize_bind_renren=0x7f0c03c7;
        public static int umeng_socialize_bind_sina=0x7f0c03c6;
        public static int umeng_socialize_bind_tel=0x7f0c03c5;
        public static int umeng_socialize_comment_avatar=0x7f0c03cd;
        public static int umeng_socialize_comment_bt=0x7f0c03aa;
        public static int umeng_socialize_comment_item=0x7f0c03cb;
        public static int umeng_socialize_comment_item_content=0x7f0c03cf;
        public static int umeng_socialize_comment_item_has_location=0x7f0c03d1;
        public static int umeng_socialize_comment_item_name=0x7f0c03ce;
        public static int umeng_socialize_comment_item_profile_gp=0x7f0c03cc;
        public static int umeng_socialize_comment_item_time=0x7f0c03d0;
        public static int umeng_socialize_comment_list=0x7f0c03db;
        public static int umeng_socialize_comment_list_progress=0x7f0c03dc;
        public static int umeng_socialize_comment_more_root=0x7f0c03d5;
        public static int umeng_socialize_comment_write=0x7f0c03da;
        public static int umeng_socialize_content=0x7f0c03d6;
        public static int umeng_socialize_divider=0x7f0c0419;
        public static int umeng_socialize_first_area=0x7f0c03e0;
        public static int umeng_socialize_first_area_title=0x7f0c03df;
        public static int umeng_socialize_follow=0x7f0c03e5;
        public static int umeng_socialize_follow_check=0x7f0c03e6;
        public static int umeng_socialize_follow_layout=0x7f0c03f6;
        public static int umeng_socialize_full_alert_dialog_divider=0x7f0c03e3;
        public static int umeng_socialize_full_alert_dialog_item_icon=0x7f0c025b;
        public static int umeng_socialize_full_alert_dialog_item_status=0x7f0c025d;
        public static int umeng_socialize_full_alert_dialog_item_text=0x7f0c025c;
        public static int umeng_socialize_funcation_area=0x7f0c03a9;
        public static int umeng_socialize_ic=0x7f0c040d;
        public static int umeng_socialize_icon=0x7f0c0416;
        public static int umeng_socialize_info=0x7f0c03d4;
        public static int umeng_socialize_like_bt=0x7f0c03ad;
        public static int umeng_socialize_like_bt_progress=0x7f0c03b1;
        public static int umeng_socialize_like_bt_show=0x7f0c03ae;
        public static int umeng_socialize_like_icon=0x7f0c03af;
        public static int umeng_socialize_line_edit=0x7f0c03d9;
        public static int umeng_socialize_line_serach=0x7f0c03bb;
        public static int umeng_socialize_list_fds=0x7f0c0256;
        public static int umeng_socialize_list_fds_root=0x7f0c0258;
        public static int umeng_socialize_list_progress=0x7f0c0257;
        public static int umeng_socialize_list_recently_fds_root=0x7f0c0255;
        public static int umeng_socialize_load_error=0x7f0c040b;
        public static int umeng_socialize_location_ic=0x7f0c03ee;
        public static int umeng_socialize_location_progressbar=0x7f0c03ef;
        public static int umeng_socialize_loginAddr=0x7f0c0412;
        public static int umeng_socialize_loginButton=0x7f0c0411;
        public static int umeng_socialize_loginNm=0x7f0c040f;
        public static int umeng_socialize_login_switch=0x7f0c0410;
        public static int umeng_socialize_map=0x7f0c03d2;
        public static int umeng_socialize_map_invisable=0x7f0c03d3;
        public static int umeng_socialize_msg=0x7f0c0417;
        public static int umeng_socialize_pb=0x7f0c03d8;
        public static int umeng_socialize_platforms_lv=0x7f0c0260;
        public static int umeng_socialize_platforms_lv_second=0x7f0c0261;
        public static int umeng_socialize_post_comment_bottom_area=0x7f0c03ea;
        public static int umeng_socialize_post_comment_edittext=0x7f0c03f1;
        public static int umeng_socialize_post_comment_fetch_img=0x7f0c03eb;
        public static int umeng_socialize_post_comment_location=0x7f0c03ec;
        public static int umeng_socialize_post_comment_previewImg=0x7f0c03ed;
        public static int umeng_socialize_post_comment_titlebar=0x7f0c03e9;
        public static int umeng_socialize_post_cws_ic=0x7f0c03f2;
        public static int umeng_socialize_post_cws_selected=0x7f0c03f3;
        public static int umeng_socialize_post_fetch_image=0x7f0c03fe;
        public static int umeng_socialize_post_ws_area=0x7f0c03f0;
        public static int umeng_socialize_progress=0x7f0c03bf;
        public static int umeng_socialize_second_area=0x7f0c03e2;
        public static int umeng_socialize_second_area_title=0x7f0c03e1;
        public static int umeng_socialize_share_area=0x7f0c0413;
        public static int umeng_socialize_share_at=0x7f0c03f8;
        public static int umeng_socialize_share_bottom_area=0x7f0c03f5;
        public static int umeng_socialize_share_bt=0x7f0c03b2;
        public static int umeng_socialize_share_config_area=0x7f0c0415;
        public static int umeng_socialize_share_edittext=0x7f0c03fc;
        public static int umeng_socialize_share_info=0x7f0c025f;
        public static int umeng_socialize_share_location=0x7f0c03f7;
        public static int umeng_socialize_share_previewImg=0x7f0c03f9;
        public static int umeng_socialize_share_previewImg_progressbar=0x7f0c03fb;
        public static int umeng_socialize_share_previewImg_remove=0x7f0c03fa;
        public static int umeng_socialize_share_root=0x7f0c033a;
        public static int umeng_socialize_share_titlebar=0x7f0c03f4;
        public static int umeng_socialize_share_tv=0x7f0c0414;
        public static int umeng_socialize_share_word_num=0x7f0c03fd;
        public static int umeng_socialize_shareboard_image=0x7f0c0400;
        public static int umeng_socialize_shareboard_pltform_name=0x7f0c0401;
        public static int umeng_socialize_spinner_img=0x7f0c0402;
        public static int umeng_socialize_spinner_txt=0x7f0c0403;
        public static int umeng_socialize_switcher=0x7f0c0254;
        public static int umeng_socialize_text=0x7f0c03d7;
        public static int umeng_socialize_text_view=0x7f0c025a;
        public static int umeng_socialize_tipinfo=0x7f0c03c0;
        public static int umeng_socialize_title=0x7f0c025e;
        public static int umeng_socialize_title_bar_leftBt=0x7f0c0404;
        public static int umeng_socialize_title_bar_middleTv=0x7f0c0405;
        public static int umeng_socialize_title_bar_middle_tab=0x7f0c0406;
        public static int umeng_socialize_title_bar_rightBt=0x7f0c0409;
        public static int umeng_socialize_title_bar_rightBt_progress=0x7f0c040a;
        public static int umeng_socialize_title_middle_left=0x7f0c0407;
        public static int umeng_socialize_title_middle_right=0x7f0c0408;
        public static int umeng_socialize_title_tv=0x7f0c040e;
        public static int umeng_socialize_titlebar=0x7f0c03e4;
        public static int umeng_socialize_toggle=0x7f0c0418;
        public static int umeng_socialize_ucenter_info=0x7f0c040c;
        public static int umeng_socialize_user_center_bt=0x7f0c03b5;
        public static int umeng_update_content=0x7f0c041d;
        public static int umeng_update_frame=0x7f0c041a;
        public static int umeng_update_id_cancel=0x7f0c0420;
        public static int umeng_update_id_check=0x7f0c041e;
        public static int umeng_update_id_close=0x7f0c041c;
        public static int umeng_update_id_ignore=0x7f0c0421;
        public static int umeng_update_id_ok=0x7f0c041f;
        public static int umeng_update_wifi_indicator=0x7f0c041b;
        public static int umeng_xp_ScrollView=0x7f0c03de;
        public static int underline=0x7f0c001d;
        public static int update_content=0x7f0c003d;
        public static int userCenter=0x7f0c0062;
        public static int userInfo=0x7f0c0060;
        public static int user_portrait_img_btn=0x7f0c0292;
        public static int vid=0x7f0c0050;
        public static int video_title=0x7f0c007d;
        public static int viewPager=0x7f0c006f;
        public static int view_loading=0x7f0c00df;
        public static int view_pager=0x7f0c0075;
        public static int view_process=0x7f0c0048;
        public static int view_restart=0x7f0c0462;
        public static int view_video=0x7f0c0422;
        public static int viewfinder_view=0x7f0c007f;
        public static int visitor_platform_btn=0x7f0c0315;
        public static int webView=0x7f0c03e7;
        public static int webview=0x7f0c0001;
        public static int webview_youku=0x7f0c0430;
        public static int weixin_platform_btn=0x7f0c0318;
        public static int window_large=0x7f0c0054;
        public static int window_small=0x7f0c0053;
        public static int winrate=0x7f0c01ee;
		public static int grid_panel = 0x7f0c00e1;
		public static int image_picture = 0x7f0c01f1;
		public static int img = 0x7f0c0116;
		public static int img_preview = 0x7f0c013c;
		public static int indicator = 0x7f0c0074;
		public static int item_group = 0x7f0c013f;
		public static int list_strategy = 0x7f0c00d8;
		public static int list_video = 0x7f0c00d9;
		public static int list_view = 0x7f0c015a;
		public static int publish_list_view = 0x7f0c0070;
		public static int qq_platform_btn = 0x7f0c0314;
		public static int quick_links_wraps = 0x7f0c00db;
		public static int rootId = 0x7f0c0025;
		public static int search = 0x7f0c00e0;
		public static int sina_platform_btn = 0x7f0c0313;
		public static int btn_left = 0x7f0c0470;
		public static int btn_right = 0x7f0c0471;
		public static int btn_view_big = 0x7f0c0472;
		public static int btn_view_gif = 0x7f0c0473;
		public static int btns = 0x7f0c0474;
		public static int image_flag = 0x7f0c0475;
		public static int text_account = 0x7f0c0476;
		public static int txt = 0x7f0c0477;
		public static int txt_des = 0x7f0c0478;
		public static int txt_hint = 0x7f0c0479;
		public static int txt_name = 0x7f0c047a;
		public static int txt_time = 0x7f0c047b;
		public static int txt_title = 0x7f0c047c;
		public static int umeng_comm_new_post_btn = 0x7f0c047d;
	}
	public static final class drawable {
        public static int adchina_close=0x7f020000;
        public static int app_bg_disable=0x7f020001;
        public static int app_bg_normal=0x7f020002;
        public static int app_bg_pressed=0x7f020003;
        public static int avatar_frame=0x7f020004;
        public static int bg_add=0x7f020005;
        public static int bg_add_press=0x7f020006;
        public static int bg_add_selector=0x7f020007;
        public static int bg_alpha_selector=0x7f020008;
        public static int bg_appadvance=0x7f020009;
        public static int bg_black=0x7f02000a;
        public static int bg_black_alpha_light_selector=0x7f02000b;
        public static int bg_black_alpha_selector=0x7f02000c;
        public static int bg_black_sand=0x7f02000d;
        public static int bg_black_tile=0x7f02000e;
        public static int bg_block_select_bt=0x7f02000f;
        public static int bg_btn_alipay=0x7f020010;
        public static int bg_btn_selector=0x7f020011;
        public static int bg_buy=0x7f020013;
        public static int bg_buy_press=0x7f020014;
        public static int bg_cicle=0x7f020016;
        public static int bg_cicle_select=0x7f020017;
        public static int bg_cicle_selector=0x7f020018;
        public static int bg_comment_content=0x7f02001a;
        public static int bg_dark=0x7f02001d;
        public static int bg_edit_input=0x7f02001f;
        public static int bg_green=0x7f020022;
        public static int bg_h_cicle=0x7f020023;
        public static int bg_h_cicle_select=0x7f020024;
        public static int bg_h_cicle_selector=0x7f020025;
        public static int bg_lol=0x7f020027;
        public static int bg_normal=0x7f020028;
        public static int bg_option_contain_selector=0x7f020029;
        public static int bg_orange_circle=0x7f02002a;
        public static int bg_orange_radius=0x7f02002b;
        public static int bg_orange_rect=0x7f02002c;
        public static int bg_play=0x7f02002e;
        public static int bg_sand_balck_tile=0x7f020030;
        public static int bg_sand_black=0x7f020031;
        public static int bg_sand_blue=0x7f020032;
        public static int bg_sand_blue_tile=0x7f020033;
        public static int bg_sand_brown=0x7f020034;
        public static int bg_sand_brown_tile=0x7f020035;
        public static int bg_sand_green=0x7f020036;
        public static int bg_sand_green_tile=0x7f020037;
        public static int bg_sand_normal=0x7f020038;
        public static int bg_sand_normal_tile=0x7f020039;
        public static int bg_sand_pink=0x7f02003a;
        public static int bg_sand_pink_tile=0x7f02003b;
        public static int bg_sand_yellow=0x7f02003c;
        public static int bg_sand_yellow_tile=0x7f02003d;
        public static int bg_setting=0x7f02003e;
        public static int bg_switch_left=0x7f020040;
        public static int bg_switch_right=0x7f020041;
        public static int bg_theme_item_icon=0x7f020042;
        public static int bg_thumb_theme=0x7f020043;
        public static int bg_title_alpha=0x7f020044;
        public static int bg_title_bottom_alpha=0x7f020045;
        public static int bg_top_bar=0x7f020046;
        public static int bg_tudou_encrypt_dialog=0x7f020047;
        public static int bg_um=0x7f020048;
        public static int bg_white_alpha_selector=0x7f02004a;
        public static int bg_white_radius=0x7f02004b;
        public static int bg_white_radius_hot=0x7f02004c;
        public static int bg_white_rect=0x7f02004d;
        public static int bg_white_top=0x7f02004e;
        public static int black_corner=0x7f020050;
        public static int bottom_menu_bar=0x7f020051;
        public static int btn_close=0x7f020053;
        public static int btn_hover=0x7f020054;
        public static int btn_play_rect_selector=0x7f020055;
        public static int btn_submit=0x7f020056;
        public static int btn_theme_down=0x7f020057;
        public static int btn_theme_next=0x7f020058;
        public static int btn_theme_prev=0x7f020059;
        public static int btn_theme_top=0x7f02005a;
        public static int btn_white_left_bt=0x7f02005b;
        public static int btn_white_right_bt=0x7f02005c;
        public static int camera_crop_height=0x7f02005d;
        public static int camera_crop_width=0x7f02005e;
        public static int category_selection_gridview_bg=0x7f02005f;
        public static int check_box_txt_color_selector=0x7f020060;
        public static int check_box_txt_color_selector_white=0x7f020061;
        public static int daymode_popover=0x7f020062;
        public static int daymode_popover_night=0x7f020063;
        public static int default_ptr_flip=0x7f020064;
        public static int default_ptr_rotate=0x7f020065;
        public static int detail_play_btn_full_screen=0x7f020066;
        public static int divider_block=0x7f020067;
        public static int download_error=0x7f020068;
        public static int edit_input_normal=0x7f020069;
        public static int edit_input_press=0x7f02006a;
        public static int emoji_1f302=0x7f02006b;
        public static int emoji_1f349=0x7f02006c;
        public static int emoji_1f350=0x7f02006d;
        public static int emoji_1f351=0x7f02006e;
        public static int emoji_1f352=0x7f02006f;
        public static int emoji_1f354=0x7f020070;
        public static int emoji_1f356=0x7f020071;
        public static int emoji_1f360=0x7f020072;
        public static int emoji_1f366=0x7f020073;
        public static int emoji_1f370=0x7f020074;
        public static int emoji_1f380=0x7f020075;
        public static int emoji_1f385=0x7f020076;
        public static int emoji_1f3b1=0x7f020077;
        public static int emoji_1f3b2=0x7f020078;
        public static int emoji_1f40d=0x7f020079;
        public static int emoji_1f414=0x7f02007a;
        public static int emoji_1f417=0x7f02007b;
        public static int emoji_1f418=0x7f02007c;
        public static int emoji_1f419=0x7f02007d;
        public static int emoji_1f420=0x7f02007e;
        public static int emoji_1f421=0x7f02007f;
        public static int emoji_1f422=0x7f020080;
        public static int emoji_1f424=0x7f020081;
        public static int emoji_1f426=0x7f020082;
        public static int emoji_1f427=0x7f020083;
        public static int emoji_1f428=0x7f020084;
        public static int emoji_1f429=0x7f020085;
        public static int emoji_1f42c=0x7f020086;
        public static int emoji_1f42d=0x7f020087;
        public static int emoji_1f42e=0x7f020088;
        public static int emoji_1f42f=0x7f020089;
        public static int emoji_1f430=0x7f02008a;
        public static int emoji_1f431=0x7f02008b;
        public static int emoji_1f432=0x7f02008c;
        public static int emoji_1f433=0x7f02008d;
        public static int emoji_1f434=0x7f02008e;
        public static int emoji_1f435=0x7f02008f;
        public static int emoji_1f436=0x7f020090;
        public static int emoji_1f437=0x7f020091;
        public static int emoji_1f438=0x7f020092;
        public static int emoji_1f439=0x7f020093;
        public static int emoji_1f43a=0x7f020094;
        public static int emoji_1f43b=0x7f020095;
        public static int emoji_1f43c=0x7f020096;
        public static int emoji_1f43d=0x7f020097;
        public static int emoji_1f440=0x7f020098;
        public static int emoji_1f442=0x7f020099;
        public static int emoji_1f443=0x7f02009a;
        public static int emoji_1f444=0x7f02009b;
        public static int emoji_1f446=0x7f02009c;
        public static int emoji_1f447=0x7f02009d;
        public static int emoji_1f448=0x7f02009e;
        public static int emoji_1f449=0x7f02009f;
        public static int emoji_1f44a=0x7f0200a0;
        public static int emoji_1f44b=0x7f0200a1;
        public static int emoji_1f44c=0x7f0200a2;
        public static int emoji_1f44d=0x7f0200a3;
        public static int emoji_1f44e=0x7f0200a4;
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
		public static int ic_search_bt = 0x7f02013a;
		public static int icon_triange = 0x7f02018a;
		public static int mandi_icon_down = 0x7f0201a3;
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
	public static final class anim {
        public static int rotate = 2130968576;
        public static int slide_in_from_bottom = 2130968577;
        public static int slide_in_from_top = 2130968578;
        public static int slide_out_to_bottom = 2130968579;
        public static int slide_out_to_top = 2130968580;
        public static int umeng_comm_activity_alpha_action_in = 2130968581;
        public static int umeng_comm_image_browser_in = 2130968582;
        public static int umeng_comm_image_browser_out = 2130968583;
        public static int umeng_comm_pb_default = 2130968584;
        public static int umeng_comm_shareboard_item_anim = 2130968585;
        public static int umeng_comm_shareboard_layout_animation = 2130968586;
        public static int umeng_comm_translate_down = 2130968587;
        public static int umeng_comm_translate_down_current = 2130968588;
        public static int umeng_comm_translate_up = 2130968589;
        public static int umeng_comm_translate_up_current = 2130968590;
        public static int umeng_fb_slide_in_from_left = 2130968591;
        public static int umeng_fb_slide_in_from_right = 2130968592;
        public static int umeng_fb_slide_out_from_left = 2130968593;
        public static int umeng_fb_slide_out_from_right = 2130968594;
        public static int umeng_socialize_fade_in = 2130968597;
        public static int umeng_socialize_fade_out = 2130968598;
        public static int umeng_socialize_shareboard_animation_in = 2130968599;
        public static int umeng_socialize_shareboard_animation_out = 2130968600;
        public static int umeng_socialize_slide_in_from_bottom = 2130968601;
        public static int umeng_socialize_slide_out_from_bottom = 2130968602;
        public static int yp_mobile_loading = 2130968603;
	}
	public static final class array {
        public static int umeng_comm_comments_tabs = 2131427329;
        public static int umeng_comm_feed_titles = 2131427330;
        public static int umeng_comm_new_msg_titles = 2131427331;
        public static int umeng_comm_topic_detail_tabs = 2131427328;
	}
	public static final class attr {
        public static int centered = 2130772002;
        public static int clipPadding = 2130772013;
        public static int degree = 2130771993;
        public static int dragndrop_background = 2130771991;
        public static int expanded_height = 2130771989;
        public static int fadeDelay = 2130772025;
        public static int fadeLength = 2130772026;
        public static int fades = 2130772024;
        public static int fillColor = 2130772006;
        public static int footerColor = 2130772014;
        public static int footerIndicatorHeight = 2130772017;
        public static int footerIndicatorStyle = 2130772016;
        public static int footerIndicatorUnderlinePadding = 2130772018;
        public static int footerLineHeight = 2130772015;
        public static int footerPadding = 2130772019;
        public static int gapWidth = 2130772012;
        public static int grabber = 2130771990;
        public static int linePosition = 2130772020;
        public static int lineWidth = 2130772011;
        public static int normal_height = 2130771988;
        public static int pageColor = 2130772007;
        public static int playerloadingSize = 2130771968;
        public static int ptrAdapterViewBackground = 2130771985;
        public static int ptrAnimationStyle = 2130771981;
        public static int ptrDrawable = 2130771975;
        public static int ptrDrawableBottom = 2130771987;
        public static int ptrDrawableEnd = 2130771977;
        public static int ptrDrawableStart = 2130771976;
        public static int ptrDrawableTop = 2130771986;
        public static int ptrHeaderBackground = 2130771970;
        public static int ptrHeaderSubTextColor = 2130771972;
        public static int ptrHeaderTextAppearance = 2130771979;
        public static int ptrHeaderTextColor = 2130771971;
        public static int ptrListViewExtrasEnabled = 2130771983;
        public static int ptrMode = 2130771973;
        public static int ptrOverScroll = 2130771978;
        public static int ptrRefreshableViewBackground = 2130771969;
        public static int ptrRotateDrawableWhilePulling = 2130771984;
        public static int ptrScrollingWhileRefreshingEnabled = 2130771982;
        public static int ptrShowIndicator = 2130771974;
        public static int ptrSubHeaderTextAppearance = 2130771980;
        public static int radius = 2130772008;
        public static int remove_mode = 2130771992;
        public static int selectedBold = 2130772021;
        public static int selectedColor = 2130772003;
        public static int snap = 2130772009;
        public static int strokeColor = 2130772010;
        public static int strokeWidth = 2130772004;
        public static int titlePadding = 2130772022;
        public static int topPadding = 2130772023;
        public static int transX = 2130771994;
        public static int transY = 2130771995;
        public static int unselectedColor = 2130772005;
        public static int vpiCirclePageIndicatorStyle = 2130771996;
        public static int vpiIconPageIndicatorStyle = 2130771997;
        public static int vpiLinePageIndicatorStyle = 2130771998;
        public static int vpiTabPageIndicatorStyle = 2130772000;
        public static int vpiTitlePageIndicatorStyle = 2130771999;
        public static int vpiUnderlinePageIndicatorStyle = 2130772001;
	}
	public static final class bool {
        public static int default_circle_indicator_centered = 2131558400;
        public static int default_circle_indicator_snap = 2131558401;
        public static int default_line_indicator_centered = 2131558402;
        public static int default_title_indicator_selected_bold = 2131558403;
        public static int default_underline_indicator_fades = 2131558404;
	}
	public static final class color {
        public static int app_background = 2131361866;
        public static int bg_0 = 2131361896;
        public static int bg_1 = 2131361897;
        public static int bg_2 = 2131361898;
        public static int bg_3 = 2131361899;
        public static int bg_4 = 2131361900;
        public static int bg_5 = 2131361901;
        public static int bg_6 = 2131361902;
        public static int bg_7 = 2131361903;
        public static int bg_8 = 2131361904;
        public static int bg_blue = 2131361886;
        public static int bg_gray_divider = 2131361894;
        public static int bg_light_black = 2131361895;
        public static int bg_selected = 2131361885;
        public static int black = 2131361840;
        public static int black_alpha = 2131361875;
        public static int black_alpha_deep = 2131361876;
        public static int black_alpha_light = 2131361874;
        public static int color_blue = 2131361888;
        public static int color_green = 2131361889;
        public static int color_purple = 2131361890;
        public static int color_red = 2131361887;
        public static int contents_text = 2131361906;
        public static int default_circle_indicator_fill_color = 2131361936;
        public static int default_circle_indicator_page_color = 2131361937;
        public static int default_circle_indicator_stroke_color = 2131361938;
        public static int default_line_indicator_selected_color = 2131361939;
        public static int default_line_indicator_unselected_color = 2131361940;
        public static int default_title_indicator_footer_color = 2131361941;
        public static int default_title_indicator_selected_color = 2131361942;
        public static int default_title_indicator_text_color = 2131361943;
        public static int default_underline_indicator_selected_color = 2131361944;
        public static int encode_view = 2131361907;
        public static int font_blue = 2131361892;
        public static int font_gray = 2131361891;
        public static int font_gray_press = 2131361893;
        public static int gift_frame_color = 2131361905;
        public static int gray = 2131361872;
        public static int help_button_view = 2131361908;
        public static int help_view = 2131361909;
        public static int player_controller_background = 2131361843;
        public static int player_controller_background_half_alpha = 2131361844;
        public static int player_gray = 2131361867;
        public static int possible_result_points = 2131361910;
        public static int radio_button_selected_color = 2131361823;
        public static int radio_button_unselected_color = 2131361824;
        public static int red = 2131361873;
        public static int result_image_border = 2131361911;
        public static int result_minor_text = 2131361912;
        public static int result_points = 2131361913;
        public static int result_text = 2131361914;
        public static int result_view = 2131361915;
        public static int sbc_header_text = 2131361916;
        public static int sbc_header_view = 2131361917;
        public static int sbc_layout_view = 2131361919;
        public static int sbc_list_item = 2131361918;
        public static int sbc_page_number_text = 2131361920;
        public static int sbc_snippet_text = 2131361921;
        public static int share_text = 2131361922;
        public static int status_text = 2131361924;
        public static int status_view = 2131361923;
        public static int tb_munion_item_force = 2131361869;
        public static int text_color_black = 2131361849;
        public static int text_color_blue = 2131361845;
        public static int text_color_blue_1 = 2131361846;
        public static int text_color_gray_1 = 2131361855;
        public static int text_color_gray_2 = 2131361854;
        public static int text_color_gray_3 = 2131361853;
        public static int text_color_gray_5 = 2131361852;
        public static int text_color_gray_7 = 2131361851;
        public static int text_color_gray_9 = 2131361850;
        public static int text_color_red_1 = 2131361856;
        public static int text_color_white = 2131361847;
        public static int text_color_white_d = 2131361848;
        public static int translucent_background = 2131361868;
        public static int transparent = 2131361842;
        public static int tudou_dialog_button = 2131361864;
        public static int tudou_dialog_line = 2131361863;
        public static int tudou_dialog_sub_title = 2131361862;
        public static int tudou_dialog_title = 2131361861;
        public static int txt_blue = 2131361881;
        public static int txt_blue_alpha = 2131361884;
        public static int txt_nav_disable = 2131361880;
        public static int txt_nav_normal = 2131361879;
        public static int txt_orange = 2131361882;
        public static int txt_orange_alpha = 2131361883;
        public static int umeng_comm_clip_image_paint = 2131361821;
        public static int umeng_comm_color_group = 2131361793;
        public static int umeng_comm_comments_bg = 2131361792;
        public static int umeng_comm_default_background_color = 2131361815;
        public static int umeng_comm_divider = 2131361796;
        public static int umeng_comm_edit_bg = 2131361803;
        public static int umeng_comm_feed_layout_bg_color = 2131361812;
        public static int umeng_comm_grid_divider_line = 2131361804;
        public static int umeng_comm_linked_text = 2131361805;
        public static int umeng_comm_list_item_bgcolor = 2131361795;
        public static int umeng_comm_list_item_textcolor = 2131361794;
        public static int umeng_comm_location_text = 2131361945;
        public static int umeng_comm_loction_text_color = 2131361811;
        public static int umeng_comm_lv_header_color1 = 2131361817;
        public static int umeng_comm_lv_header_color2 = 2131361818;
        public static int umeng_comm_lv_header_color3 = 2131361819;
        public static int umeng_comm_lv_header_color4 = 2131361820;
        public static int umeng_comm_photo_preview_bg = 2131361822;
        public static int umeng_comm_radio_stroke_color = 2131361825;
        public static int umeng_comm_skip_text_color = 2131361814;
        public static int umeng_comm_text_color_origin = 2131361806;
        public static int umeng_comm_text_default_color = 2131361809;
        public static int umeng_comm_text_friends_list = 2131361799;
        public static int umeng_comm_text_share_content = 2131361800;
        public static int umeng_comm_text_time = 2131361797;
        public static int umeng_comm_text_title = 2131361798;
        public static int umeng_comm_text_topic_light_color = 2131361807;
        public static int umeng_comm_text_ucenter = 2131361802;
        public static int umeng_comm_toogle_color = 2131361946;
        public static int umeng_comm_topic_tip_bg = 2131361816;
        public static int umeng_comm_ucenter_bg = 2131361801;
        public static int umeng_comm_url_color = 2131361826;
        public static int umeng_comm_user_center_title_color = 2131361810;
        public static int umeng_comm_white_color = 2131361813;
        public static int umeng_comm_wrapper_text_color = 2131361808;
        public static int umeng_fb_color_btn_normal = 2131361871;
        public static int umeng_fb_color_btn_pressed = 2131361870;
        public static int umeng_socialize_color_group = 2131361828;
        public static int umeng_socialize_comments_bg = 2131361827;
        public static int umeng_socialize_divider = 2131361831;
        public static int umeng_socialize_edit_bg = 2131361838;
        public static int umeng_socialize_grid_divider_line = 2131361839;
        public static int umeng_socialize_list_item_bgcolor = 2131361830;
        public static int umeng_socialize_list_item_textcolor = 2131361829;
        public static int umeng_socialize_text_friends_list = 2131361834;
        public static int umeng_socialize_text_share_content = 2131361835;
        public static int umeng_socialize_text_time = 2131361832;
        public static int umeng_socialize_text_title = 2131361833;
        public static int umeng_socialize_text_ucenter = 2131361837;
        public static int umeng_socialize_ucenter_bg = 2131361836;
        public static int viewfinder_frame = 2131361925;
        public static int viewfinder_laser = 2131361926;
        public static int viewfinder_mask = 2131361927;
        public static int vpi__background_holo_dark = 2131361928;
        public static int vpi__background_holo_light = 2131361929;
        public static int vpi__bright_foreground_disabled_holo_dark = 2131361932;
        public static int vpi__bright_foreground_disabled_holo_light = 2131361933;
        public static int vpi__bright_foreground_holo_dark = 2131361930;
        public static int vpi__bright_foreground_holo_light = 2131361931;
        public static int vpi__bright_foreground_inverse_holo_dark = 2131361934;
        public static int vpi__bright_foreground_inverse_holo_light = 2131361935;
        public static int vpi__dark_theme = 2131361947;
        public static int vpi__light_theme = 2131361948;
        public static int white = 2131361841;
        public static int white_alpha = 2131361877;
        public static int white_alpha_deep = 2131361878;
        public static int yp_ad_background_color_youku = 2131361865;
        public static int yp_youku_dialog_cancel_normal = 2131361857;
        public static int yp_youku_dialog_cancel_pressed = 2131361858;
        public static int yp_youku_dialog_ok_normal = 2131361859;
        public static int yp_youku_dialog_ok_pressed = 2131361860;
	}
}
