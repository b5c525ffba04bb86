package com.DrameRo;

public final class R {
    public static final class string {
        public static final int app_name = 2131230733;
        public static final int hello_world = 2131230734;
        public static final int menu_settings = 2131230748;
    }
    public static final class style {
        public static final int AppBaseTheme = 2131361796;
        public static final int AppTheme = 2131361797;
    }
}
