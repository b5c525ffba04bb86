package com.nt.forfreshnews_library;

public final class R {

    public static final class anim {
        public static final int slide_in_from_top = 2130968601;
        public static final int slide_out_to_top = 2130968603;
    }

    public static final class array {
        public static final int list = 2131427329;
    }

    public static final class color {
        public static final int loading_bg = 2131296344;
        public static final int userinfo = 2131296343;
        public static final int userinfo_shadow = 2131296342;
        public static final int white = 2131296339;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165190;
        public static final int activity_vertical_margin = 2131165191;
    }

    public static final class drawable {
        public static final int authed = 2130837516;
        public static final int ic_launcher = 2130837879;
        public static final int loadingmore = 2130837951;
        public static final int refresh_icon = 2130838146;
        public static final int yanxi = 2130838461;
    }

    public static final class id {
        public static final int ImageView1 = 2131100638;
        public static final int action_settings = 2131100811;
        public static final int freshnews_header_rel = 2131100797;
        public static final int freshnews_user_authed = 2131100801;
        public static final int freshnews_user_image = 2131100799;
        public static final int freshnews_user_name = 2131100800;
        public static final int freshnews_user_position = 2131100802;
        public static final int freshnews_user_vip_num = 2131100803;
        public static final int freshnews_userinfo_ll = 2131100798;
        public static final int loadingmore_image = 2131100502;
        public static final int loadingmore_layout = 2131099845;
        public static final int loadingmore_rel = 2131100501;
        public static final int refreshlistview = 2131099843;
        public static final int rotateLayout = 2131099844;
    }

    public static final class layout {
        public static final int act_freshnews = 2130903065;
        public static final int loading_more_layout = 2130903249;
        public static final int rotatelayout = 2130903309;
        public static final int user_header = 2130903364;
    }

    public static final class menu {
        public static final int main = 2131623936;
    }

    public static final class string {
        public static final int action_settings = 2131230732;
        public static final int app_name = 2131230733;
        public static final int hello_world = 2131230734;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131361796;
        public static final int AppTheme = 2131361797;
        public static final int userinfo_style = 2131361798;
    }
}
