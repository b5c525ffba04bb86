package com.norvitia.lib.tagview;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class attr {
        /**
         * 
         Used to debug the code.
    
         @attr name="debugDraw"
         */
        public static final int debugDraw=0x7f01002d;
        /**
         * 
         Sets the width of the horizontal spacing between the children of FlowLayout.
    
         @attr name="horizontalSpacing"
         */
        public static final int horizontalSpacing=0x7f01002a;
        /**
         * 
         Sets the width of the horizontal spacing between the preceding and this child view.
    
         @attr name="layout_horizontalSpacing"
         */
        public static final int layout_horizontalSpacing=0x7f01002f;
        /**
         * 
         Indicates that this child wants to start a new line.
    
         @attr name="layout_newLine"
         */
        public static final int layout_newLine=0x7f01002e;
        /**
         * 
         Sets the height of the vertical spacing between the preceding and this child view.
    
         @attr name="layout_verticalSpacing"
         */
        public static final int layout_verticalSpacing=0x7f010030;
        /**
         * Orientation of the layout: horizontal or vertical.
    
         @attr name="orientation"
         */
        public static final int orientation=0x7f01002c;
        /**
         * 
         Sets the height of the vertical spacing between the children of FlowLayout.
    
         @attr name="verticalSpacing"
         */
        public static final int verticalSpacing=0x7f01002b;
    }
    public static final class color {
        public static final int backColor=0x7f090019;
        public static final int black=0x7f09001a;
        public static final int black_50_alpha=0x7f09001b;
        public static final int blue=0x7f09001c;
        public static final int border_gray=0x7f09001d;
        public static final int color_cihei=0x7f09001e;
        public static final int color_hei=0x7f09001f;
        public static final int color_hei_8=0x7f090020;
        public static final int color_shenhui=0x7f090021;
        public static final int color_zhonghui=0x7f090022;
        public static final int comment_bg=0x7f090023;
        public static final int comment_hint=0x7f090024;
        public static final int comment_replay_bg=0x7f090025;
        public static final int comment_title=0x7f090026;
        public static final int comment_toolbar_hint=0x7f090027;
        public static final int common_bg=0x7f090028;
        public static final int community_auth_bg=0x7f090029;
        public static final int community_bg=0x7f09002a;
        public static final int community_blue_bg=0x7f09002b;
        public static final int community_blue_text=0x7f09002c;
        public static final int community_detail_user_info_bg=0x7f09002d;
        public static final int community_show_times_bg=0x7f09002e;
        public static final int content=0x7f09002f;
        public static final int dark=0x7f090030;
        public static final int dark_white=0x7f090031;
        public static final int defaultTextColor=0x7f090032;
        public static final int detail_bgColor=0x7f090033;
        public static final int details_panel_separator=0x7f090034;
        public static final int divider_light=0x7f090035;
        public static final int empty_txt_color=0x7f090036;
        public static final int gray=0x7f090037;
        public static final int gray_3=0x7f090038;
        public static final int gray_4=0x7f090039;
        public static final int gray_b4=0x7f09003a;
        public static final int gray_bg=0x7f09003b;
        public static final int gray_dark=0x7f09003c;
        public static final int green=0x7f09003d;
        public static final int guide_page_1_bg=0x7f09003e;
        public static final int guide_page_2_bg=0x7f09003f;
        public static final int guide_page_3_bg=0x7f090040;
        public static final int image_border=0x7f090041;
        public static final int list_divider=0x7f090042;
        public static final int main_blue_light=0x7f090043;
        public static final int red=0x7f090044;
        public static final int same_app_item_bg=0x7f090045;
        public static final int search_hint=0x7f090046;
        public static final int search_item_pressed=0x7f090047;
        public static final int setting_more=0x7f090048;
        public static final int setting_title=0x7f090049;
        public static final int time_created=0x7f09004a;
        public static final int title=0x7f09004b;
        public static final int topic_bg=0x7f09004c;
        public static final int translucent=0x7f09004d;
        public static final int transparent=0x7f09004e;
        public static final int umeng_fb_color_btn_normal=0x7f09004f;
        public static final int umeng_fb_color_btn_pressed=0x7f090050;
        public static final int up_times_bg_gray=0x7f090051;
        public static final int up_times_bg_red=0x7f090052;
        public static final int white=0x7f090053;
        public static final int white_60_alpha=0x7f090054;
        public static final int white_80_alpha=0x7f090055;
    }
    public static final class dimen {
        /** Default screen margins, per the Android Design guidelines. */
        public static final int activity_horizontal_margin=0x7f070006;
        public static final int activity_vertical_margin=0x7f070007;
        public static final int common_margin=0x7f07000d;
        public static final int common_margin_10=0x7f07000e;
        public static final int tag_corner_radius=0x7f07000a;
        public static final int tag_horizontal_spacing=0x7f07000b;
        public static final int tag_vertical_spacing=0x7f07000c;
    }
    public static final class drawable {
        public static final int forum_tag_close=0x7f020142;
        public static final int ic_launcher=0x7f020177;
        public static final int tag_bg=0x7f0202bc;
        public static final int tag_checked_normal=0x7f0202bd;
        public static final int tag_checked_pressed=0x7f0202be;
        public static final int tag_normal=0x7f0202bf;
        public static final int tag_pressed=0x7f0202c0;
    }
    public static final class id {
        public static final int action_settings=0x7f06048b;
        public static final int horizontal=0x7f06000c;
        public static final int vertical=0x7f06000d;
    }
    public static final class layout {
        public static final int tag=0x7f03011b;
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
    public static final class styleable {
        /**
            Attributes that can be used with a FlowLayout.
         */
        public static final int[] FlowLayout = {
            0x7f01002a, 0x7f01002b, 0x7f01002c, 0x7f01002d
        };
        /**
            Attributes that can be used with FlowLayout.LayoutParams.
         */
        public static final int[] FlowLayout_LayoutParams = {
            0x7f01002e, 0x7f01002f, 0x7f010030
        };
        public static final int FlowLayout_LayoutParams_layout_newLine = 0;
        public static final int FlowLayout_LayoutParams_layout_horizontalSpacing = 1;
        public static final int FlowLayout_LayoutParams_layout_verticalSpacing = 2;
        public static final int FlowLayout_debugDraw = 3;
        public static final int FlowLayout_horizontalSpacing = 0;
        public static final int FlowLayout_orientation = 2;
        public static final int FlowLayout_verticalSpacing = 1;
    };
}
