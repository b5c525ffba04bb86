package com.alrito.photoview_master;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class dimen {
        /** Default screen margins, per the Android Design guidelines. */
        public static final int activity_horizontal_margin=0x7f070006;
        public static final int activity_vertical_margin=0x7f070007;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020177;
    }
    public static final class id {
        public static final int action_settings=0x7f06048b;
    }
    public static final class layout {
        public static final int activity_main=0x7f03005c;
    }
    public static final class menu {
        public static final int main=0x7f0e0000;
    }
    public static final class string {
        public static final int action_settings=0x7f08000c;
        public static final int app_name=0x7f08000d;
        public static final int hello_world=0x7f08000e;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f0a0004;
        /** Application theme. */
        public static final int AppTheme=0x7f0a0005;
    }
}
