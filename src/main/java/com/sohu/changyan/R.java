package com.sohu.changyan;

public final class R {

    public static final class string {
        public static int app_name = 2131230720;
        public static int action_settings = 2131230721;
        public static int title_section1 = 2131230722;
        public static int title_section2 = 2131230723;
        public static int title_section3 = 2131230724;
        public static int game_name = 2131230725;
    }

    public static final class style {
        public static int AppBaseTheme = 2131296256;
        public static int AppTheme = 2131296257;
    }

    public static final class menu {
        public static int cy = 2131689472;
    }

    public static final class layout {
        public static int activity_cy = 2130903045;
        public static int api_demo = 2130903052;
        public static int app_login_layout = 2130903057;
        public static int comment_item = 2130903076;
        public static int comment_list = 2130903077;
        public static int comment_list_header = 2130903078;
        public static int login = 2130903138;
        public static int post_comment = 2130903178;
        public static int replies = 2130903184;
        public static int reply_header = 2130903185;
        public static int reply_item = 2130903186;
        public static int toolbar_demo = 2130903217;
    }

    public static final class id {
        public static int action_settings = 2131493997;
        public static int anonymous = 2131493026;
        public static int appLogin = 2131492968;
        public static int appPassword = 2131492967;
        public static int appUserName = 2131492965;
        public static int attache = 2131493375;
        public static int cai = 2131493021;
        public static int commentList = 2131493024;
        public static int commentNum = 2131492956;
        public static int commentsBtn = 2131492959;
        public static int content = 2131493020;
        public static int ding = 2131492963;
        public static int getScore = 2131492961;
        public static int id = 2131493017;
        public static int login = 2131492957;
        public static int loginqq = 2131493212;
        public static int loginsohu = 2131493213;
        public static int loginsso = 2131493214;
        public static int loginweibo = 2131493211;
        public static int logout = 2131492958;
        public static int nextPage = 2131493027;
        public static int nickname = 2131493018;
        public static int pager = 2131492937;
        public static int pager_title_strip = 2131492938;
        public static int post = 2131493025;
        public static int radio0 = 2131493370;
        public static int radio1 = 2131493371;
        public static int radio2 = 2131493372;
        public static int radio3 = 2131493373;
        public static int radio4 = 2131493374;
        public static int replies = 2131493023;
        public static int repliesList = 2131493385;
        public static int reply = 2131493022;
        public static int scoreRadio = 2131493369;
        public static int submit = 2131493376;
        public static int textView1 = 2131492964;
        public static int textView2 = 2131492966;
        public static int time = 2131493019;
        public static int userCenter = 2131492962;
        public static int userInfo = 2131492960;
        public static int webview = 2131492865;
    }

    public static final class drawable {
        public static int ic_launcher = 2130837815;
    }

    public static final class dimen {
        public static int activity_horizontal_margin = 2131165184;
        public static int activity_vertical_margin = 2131165185;
    }
}
