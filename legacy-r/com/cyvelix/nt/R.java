package com.cyvelix.nt;

public final class R {
    public static final class anim {
		public static final int anim_card = 0x7f040000;
		public static final int base_slide_remain = 0x7f040001;
		public static final int base_slide_right_in = 0x7f040002;
		public static final int base_slide_right_out = 0x7f040003;
		public static final int closeact = 0x7f040004;
		public static final int fade_ins = 0x7f040005;
		public static final int in_leftright = 0x7f040006;
		public static final int in_rightleft = 0x7f040007;
		public static final int inputodown = 0x7f040008;
		public static final int loading = 0x7f040009;
		public static final int loading_3 = 0x7f04000a;
		public static final int loading_animation = 0x7f04000b;
		public static final int alrito_in = 0x7f04000c;
		public static final int alrito_out = 0x7f04000d;
		public static final int openact = 0x7f04000e;
		public static final int out_leftright = 0x7f04000f;
		public static final int out_rightleft = 0x7f040010;
		public static final int outdowntoup = 0x7f040011;
		public static final int push_bottom_in = 0x7f040012;
		public static final int push_bottom_in_2 = 0x7f040013;
		public static final int push_bottom_out = 0x7f040014;
		public static final int push_up_in = 0x7f040015;
		public static final int push_up_out = 0x7f040016;
		public static final int refresh_mobile_member = 0x7f040017;
		public static final int slide_in_from_bottom = 0x7f040018;
		public static final int slide_in_from_top = 0x7f040019;
		public static final int slide_out_to_bottom = 0x7f04001a;
		public static final int slide_out_to_top = 0x7f04001b;
		public static final int umeng_socialize_fade_in = 0x7f04001c;
		public static final int umeng_socialize_fade_out = 0x7f04001d;
		public static final int umeng_socialize_shareboard_animation_in = 0x7f04001e;
		public static final int umeng_socialize_shareboard_animation_out = 0x7f04001f;
		public static final int umeng_socialize_slide_in_from_bottom = 0x7f040020;
		public static final int umeng_socialize_slide_out_from_bottom = 0x7f040021;
    }
    public static final class array {
		public static final int cube_photo_pick_options = 0x7f0b0000;
		public static final int filter_action = 0x7f0b0003;
		public static final int filter_demand = 0x7f0b0002;
		public static final int list = 0x7f0b0001;
		public static final int rc_emoji_array = 0x7f0b0005;
		public static final int rc_emoji_code = 0x7f0b0006;
		public static final int rc_emoji_int = 0x7f0b0007;
		public static final int rc_search_letters = 0x7f0b0004;
    }
    public static final class attr {
		public static final int border_color = 0x7f010036;
		public static final int border_width = 0x7f010035;
		public static final int centered = 0x7f01003f;
		public static final int centered_ = 0x7f01005a;
		public static final int clipPadding = 0x7f010065;
		public static final int coverView = 0x7f010051;
		public static final int debugDraw = 0x7f01002d;
		public static final int defDrawable = 0x7f01004d;
		public static final int dot_radius = 0x7f010013;
		public static final int dot_selected_color = 0x7f010016;
		public static final int dot_span = 0x7f010014;
		public static final int dot_unselected_color = 0x7f010015;
		public static final int emojiconSize = 0x7f010031;
		public static final int emojiconTextLength = 0x7f010033;
		public static final int emojiconTextStart = 0x7f010032;
		public static final int emojiconUseSystemDefault = 0x7f010034;
		public static final int fadeDelay = 0x7f010071;
		public static final int fadeLength = 0x7f010072;
		public static final int fades = 0x7f010070;
		public static final int fillColor = 0x7f01005e;
		public static final int footerColor = 0x7f010066;
		public static final int footerIndicatorHeight = 0x7f010069;
		public static final int footerIndicatorStyle = 0x7f010068;
		public static final int footerIndicatorUnderlinePadding = 0x7f01006a;
		public static final int footerLineHeight = 0x7f010067;
		public static final int footerPadding = 0x7f01006b;
		public static final int gapWidth = 0x7f010064;
		public static final int hold_adjust_type = 0x7f01004b;
		public static final int horizontalSpacing = 0x7f01002a;
		public static final int isAutoLoadOnBottom = 0x7f010044;
		public static final int isDropDownStyle = 0x7f010042;
		public static final int isOnBottomStyle = 0x7f010043;
		public static final int layout_horizontalSpacing = 0x7f01002f;
		public static final int layout_newLine = 0x7f01002e;
		public static final int layout_verticalSpacing = 0x7f010030;
		public static final int linePosition = 0x7f01006c;
		public static final int lineWidth = 0x7f010063;
		public static final int more_action_dot_color = 0x7f010019;
		public static final int more_action_dot_radius = 0x7f010017;
		public static final int more_action_dot_span = 0x7f010018;
		public static final int orientation = 0x7f01002c;
		public static final int orientation_nt = 0x7f010045;
		public static final int pageColor = 0x7f01005f;
		public static final int pinned_item = 0x7f010047;
		public static final int pinned_item_array = 0x7f010048;
		public static final int pinned_view = 0x7f010046;
		public static final int ptrAdapterViewBackground = 0x7f010010;
		public static final int ptrAnimationStyle = 0x7f01000c;
		public static final int ptrDrawable = 0x7f010006;
		public static final int ptrDrawableBottom = 0x7f010012;
		public static final int ptrDrawableEnd = 0x7f010008;
		public static final int ptrDrawableStart = 0x7f010007;
		public static final int ptrDrawableTop = 0x7f010011;
		public static final int ptrHeaderBackground = 0x7f010001;
		public static final int ptrHeaderSubTextColor = 0x7f010003;
		public static final int ptrHeaderTextAppearance = 0x7f01000a;
		public static final int ptrHeaderTextColor = 0x7f010002;
		public static final int ptrListViewExtrasEnabled = 0x7f01000e;
		public static final int ptrMode = 0x7f010004;
		public static final int ptrOverScroll = 0x7f010009;
		public static final int ptrRefreshableViewBackground = 0x7f010000;
		public static final int ptrRotateDrawableWhilePulling = 0x7f01000f;
		public static final int ptrScrollingWhileRefreshingEnabled = 0x7f01000d;
		public static final int ptrShowIndicator = 0x7f010005;
		public static final int ptrSubHeaderTextAppearance = 0x7f01000b;
		public static final int ptr_content = 0x7f010022;
		public static final int ptr_duration_to_close = 0x7f010025;
		public static final int ptr_duration_to_close_header = 0x7f010026;
		public static final int ptr_header = 0x7f010021;
		public static final int ptr_keep_header_when_refresh = 0x7f010028;
		public static final int ptr_pull_to_fresh = 0x7f010027;
		public static final int ptr_ratio_of_header_height_to_refresh = 0x7f010024;
		public static final int ptr_resistance = 0x7f010023;
		public static final int ptr_rotate_ani_time = 0x7f010029;
		public static final int pull_limit = 0x7f010049;
		public static final int radius = 0x7f010040;
		public static final int radius_ = 0x7f010060;
		public static final int scrollheaderframe_conent_container = 0x7f01001b;
		public static final int scrollheaderframe_disable = 0x7f01001d;
		public static final int scrollheaderframe_footer = 0x7f01001c;
		public static final int scrollheaderframe_header = 0x7f01001a;
		public static final int selectedBold = 0x7f01006d;
		public static final int selectedColor_ = 0x7f01005b;
		public static final int shape = 0x7f01004c;
		public static final int slider_banner_indicator = 0x7f01001e;
		public static final int slider_banner_pager = 0x7f01001f;
		public static final int slider_banner_time_interval = 0x7f010020;
		public static final int slipButtonBG = 0x7f01004e;
		public static final int slipButtonOff = 0x7f01004f;
		public static final int slipButtonOn = 0x7f010050;
		public static final int snap = 0x7f010061;
		public static final int strokeColor = 0x7f010062;
		public static final int strokeWidth = 0x7f010041;
		public static final int strokeWidth_ = 0x7f01005c;
		public static final int support_over = 0x7f01004a;
		public static final int switchMinWidth = 0x7f01003d;
		public static final int switchPadding = 0x7f01003e;
		public static final int switchTextAppearance = 0x7f01003c;
		public static final int textOff = 0x7f01003a;
		public static final int textOn = 0x7f010039;
		public static final int thumb = 0x7f010037;
		public static final int thumbTextPadding = 0x7f01003b;
		public static final int titlePadding = 0x7f01006e;
		public static final int topPadding = 0x7f01006f;
		public static final int track = 0x7f010038;
		public static final int triggerLimit = 0x7f010053;
		public static final int triggerView = 0x7f010052;
		public static final int unselectedColor_ = 0x7f01005d;
		public static final int verticalSpacing = 0x7f01002b;
		public static final int vpiCirclePageIndicatorStyle = 0x7f010054;
		public static final int vpiIconPageIndicatorStyle = 0x7f010055;
		public static final int vpiLinePageIndicatorStyle = 0x7f010056;
		public static final int vpiTabPageIndicatorStyle = 0x7f010058;
		public static final int vpiTitlePageIndicatorStyle = 0x7f010057;
		public static final int vpiUnderlinePageIndicatorStyle = 0x7f010059;
    }
    public static final class bool {
		public static final int default_circle_indicator_centered = 0x7f0c0000;
		public static final int default_circle_indicator_snap = 0x7f0c0001;
		public static final int default_line_indicator_centered = 0x7f0c0002;
		public static final int default_title_indicator_selected_bold = 0x7f0c0003;
		public static final int default_underline_indicator_fades = 0x7f0c0004;
    }
    public static final class color {
		public static final int backColor = 0x7f090019;
		public static final int bg = 0x7f0900a5;
		public static final int black = 0x7f09001a;
		public static final int black_50_alpha = 0x7f09001b;
		public static final int black_light = 0x7f090062;
		public static final int blue = 0x7f09001c;
		public static final int blue_cards_bt = 0x7f090090;
		public static final int blue_cards_content = 0x7f090091;
		public static final int blue_index = 0x7f090083;
		public static final int blue_maintabbar_selected_bg = 0x7f090081;
		public static final int blue_split_line = 0x7f09008f;
		public static final int blue_text_a = 0x7f090082;
		public static final int border_gray = 0x7f09001d;
		public static final int bot_tabar_normal_txt = 0x7f090095;
		public static final int bot_tabar_select_txt = 0x7f090094;
		public static final int btn_bg_green = 0x7f090064;
		public static final int btn_txt_gray = 0x7f090065;
		public static final int card_background = 0x7f09000a;
		public static final int card_shadow = 0x7f09000b;
		public static final int category_focus_color = 0x7f09005d;
		public static final int color_cihei = 0x7f09001e;
		public static final int color_hei = 0x7f09001f;
		public static final int color_hei_8 = 0x7f090020;
		public static final int color_shenhui = 0x7f090021;
		public static final int color_zhonghui = 0x7f090022;
		public static final int comment_bg = 0x7f090023;
		public static final int comment_hint = 0x7f090024;
		public static final int comment_replay_bg = 0x7f090025;
		public static final int comment_title = 0x7f090026;
		public static final int comment_toolbar_hint = 0x7f090027;
		public static final int common_bg = 0x7f090028;
		public static final int community_auth_bg = 0x7f090029;
		public static final int community_bg = 0x7f09002a;
		public static final int community_blue_bg = 0x7f09002b;
		public static final int community_blue_text = 0x7f09002c;
		public static final int community_detail_user_info_bg = 0x7f09002d;
		public static final int community_show_times_bg = 0x7f09002e;
		public static final int content = 0x7f09002f;
		public static final int cube_holo_blue_bright = 0x7f090009;
		public static final int cube_holo_blue_dark = 0x7f090003;
		public static final int cube_holo_blue_light = 0x7f090000;
		public static final int cube_holo_green_dark = 0x7f090004;
		public static final int cube_holo_green_light = 0x7f090001;
		public static final int cube_holo_orange_dark = 0x7f090008;
		public static final int cube_holo_orange_light = 0x7f090007;
		public static final int cube_holo_purple = 0x7f090006;
		public static final int cube_holo_red_dark = 0x7f090005;
		public static final int cube_holo_red_light = 0x7f090002;
		public static final int cube_mints_333333 = 0x7f09000f;
		public static final int cube_mints_4d90fe = 0x7f090018;
		public static final int cube_mints_666666 = 0x7f090011;
		public static final int cube_mints_999999 = 0x7f090012;
		public static final int cube_mints_app_base_background = 0x7f090015;
		public static final int cube_mints_base_font_color = 0x7f090016;
		public static final int cube_mints_black = 0x7f090014;
		public static final int cube_mints_cccccc = 0x7f090010;
		public static final int cube_mints_f1f1f1 = 0x7f090013;
		public static final int cube_mints_main_color = 0x7f090017;
		public static final int cube_mints_white = 0x7f09000e;
		public static final int danshen_item_left_color = 0x7f0900ad;
		public static final int danshen_item_right_color = 0x7f0900ae;
		public static final int danshendetail_press_blue = 0x7f0900af;
		public static final int dark = 0x7f090030;
		public static final int dark_white = 0x7f090031;
		public static final int defaultTextColor = 0x7f090032;
		public static final int default_circle_indicator_fill_color = 0x7f0900b3;
		public static final int default_circle_indicator_page_color = 0x7f0900b4;
		public static final int default_circle_indicator_stroke_color = 0x7f0900b5;
		public static final int default_line_indicator_selected_color = 0x7f0900d0;
		public static final int default_line_indicator_unselected_color = 0x7f0900d1;
		public static final int default_title_indicator_footer_color = 0x7f0900d2;
		public static final int default_title_indicator_selected_color = 0x7f0900d3;
		public static final int default_title_indicator_text_color = 0x7f0900d4;
		public static final int default_underline_indicator_selected_color = 0x7f0900d5;
		public static final int detail_bgColor = 0x7f090033;
		public static final int details_panel_separator = 0x7f090034;
		public static final int dialog_conversation_line_color = 0x7f0900c0;
		public static final int dimgrey = 0x7f090097;
		public static final int divider_light = 0x7f090035;
		public static final int drop_down_list_footer_font_color = 0x7f0900b2;
		public static final int drop_down_list_header_font_color = 0x7f0900b0;
		public static final int drop_down_list_header_second_font_color = 0x7f0900b1;
		public static final int empty_txt_color = 0x7f090036;
		public static final int fullsingle_blue = 0x7f0900a3;
		public static final int gray = 0x7f090037;
		public static final int gray_3 = 0x7f090038;
		public static final int gray_4 = 0x7f090039;
		public static final int gray_b4 = 0x7f09003a;
		public static final int gray_bg = 0x7f09003b;
		public static final int gray_card = 0x7f090093;
		public static final int gray_dark = 0x7f09003c;
		public static final int gray_light = 0x7f090063;
		public static final int gray_light_bg = 0x7f090066;
		public static final int gray_light_bg1 = 0x7f090067;
		public static final int gray_light_btn = 0x7f09006e;
		public static final int gray_light_btnintro = 0x7f09006f;
		public static final int gray_light_cardbtdef = 0x7f090073;
		public static final int gray_light_cardbten = 0x7f090074;
		public static final int gray_light_chattime_bg = 0x7f09007e;
		public static final int gray_light_chattoolbar_bd = 0x7f09007f;
		public static final int gray_light_confirm_bd = 0x7f09007c;
		public static final int gray_light_confirm_bg = 0x7f090070;
		public static final int gray_light_intro = 0x7f09006a;
		public static final int gray_light_login_edit = 0x7f09007d;
		public static final int gray_light_maintabbar_bg = 0x7f090071;
		public static final int gray_light_maintabbar_normal_bg = 0x7f090080;
		public static final int gray_light_maintabbarline = 0x7f090072;
		public static final int gray_light_sendsms_pressed = 0x7f090084;
		public static final int gray_light_textintro = 0x7f09006d;
		public static final int gray_light_themebg = 0x7f090069;
		public static final int gray_light_themeintro = 0x7f09006b;
		public static final int gray_light_themeintro_disable = 0x7f09006c;
		public static final int gray_light_userbg = 0x7f090068;
		public static final int gray_pressed = 0x7f090075;
		public static final int gray_split_line = 0x7f090092;
		public static final int green = 0x7f09003d;
		public static final int grey = 0x7f09009f;
		public static final int guide_page_1_bg = 0x7f09003e;
		public static final int guide_page_2_bg = 0x7f09003f;
		public static final int guide_page_3_bg = 0x7f090040;
		public static final int horizontal_divider = 0x7f090059;
		public static final int horizontal_vertical = 0x7f09005a;
		public static final int image_border = 0x7f090041;
		public static final int item_blue_txt = 0x7f090089;
		public static final int item_bluegray_txt = 0x7f09008b;
		public static final int item_color = 0x7f09009d;
		public static final int item_green_txt = 0x7f09008c;
		public static final int item_light_txt = 0x7f090088;
		public static final int item_main_bg = 0x7f090096;
		public static final int item_midblack_txt = 0x7f090087;
		public static final int item_normal_txt = 0x7f090086;
		public static final int item_orange_txt = 0x7f09008a;
		public static final int item_split_line = 0x7f09008e;
		public static final int item_tit_txt = 0x7f09008d;
		public static final int light_black = 0x7f09009b;
		public static final int light_blue = 0x7f0900a4;
		public static final int light_grey = 0x7f0900aa;
		public static final int light_white = 0x7f0900a0;
		public static final int list_divider = 0x7f090042;
		public static final int lite_blue = 0x7f09000c;
		public static final int loading_bg = 0x7f090058;
		public static final int login_green = 0x7f09005f;
		public static final int main_blue_light = 0x7f090043;
		public static final int main_top_title_blue = 0x7f09005c;
		public static final int pressed_green = 0x7f090060;
		public static final int publish_divider_color = 0x7f0900ab;
		public static final int publish_line_color = 0x7f0900a8;
		public static final int publish_sort_color = 0x7f0900a9;
		public static final int publish_title_bg = 0x7f0900a7;
		public static final int rc_bg_highlight = 0x7f0900ce;
		public static final int rc_bg_toolbar = 0x7f0900cf;
		public static final int rc_bottom_toolbar_bg = 0x7f0900cb;
		public static final int rc_btn_submit = 0x7f0900cd;
		public static final int rc_item_conversation_recevier_color = 0x7f0900bd;
		public static final int rc_item_conversation_send_color = 0x7f0900bc;
		public static final int rc_list_item_hover_color = 0x7f0900c2;
		public static final int rc_list_item_istop_bg_color = 0x7f0900c3;
		public static final int rc_list_item_normal_color = 0x7f0900c1;
		public static final int rc_list_item_selector = 0x7f0900e3;
		public static final int rc_message_bar_control_color = 0x7f0900bf;
		public static final int rc_message_bar_edit_color = 0x7f0900be;
		public static final int rc_rich_add_bg_color = 0x7f0900bb;
		public static final int rc_rich_image_bg_color = 0x7f0900b7;
		public static final int rc_rich_location_bg_color = 0x7f0900b9;
		public static final int rc_rich_take_photo_bg_color = 0x7f0900b8;
		public static final int rc_rich_voice_bg_color = 0x7f0900ba;
		public static final int rc_switch_text_selector = 0x7f0900e4;
		public static final int rc_text_color_primary = 0x7f0900c4;
		public static final int rc_text_color_primary_inverse = 0x7f0900c7;
		public static final int rc_text_color_secondary = 0x7f0900c5;
		public static final int rc_text_color_secondary_inverse = 0x7f0900c8;
		public static final int rc_text_color_select_btn_disable = 0x7f0900cc;
		public static final int rc_text_color_tertiary = 0x7f0900c6;
		public static final int rc_text_color_tertiary_inverse = 0x7f0900c9;
		public static final int rc_text_color_warning = 0x7f0900ca;
		public static final int rc_title_bg = 0x7f0900b6;
		public static final int red = 0x7f090044;
		public static final int register_gray = 0x7f090061;
		public static final int relation_text_bg = 0x7f090078;
		public static final int relation_text_border = 0x7f090079;
		public static final int relation_text_color = 0x7f09007a;
		public static final int same_app_item_bg = 0x7f090045;
		public static final int search_hint = 0x7f090046;
		public static final int search_item_pressed = 0x7f090047;
		public static final int selected_bt_color = 0x7f0900e5;
		public static final int selected_color = 0x7f0900e6;
		public static final int selected_top_color = 0x7f0900e7;
		public static final int setting_more = 0x7f090048;
		public static final int setting_title = 0x7f090049;
		public static final int spaceing_one_dp = 0x7f09007b;
		public static final int tab_line = 0x7f09009e;
		public static final int tab_text_pressed_color = 0x7f09009c;
		public static final int tabbarbotlinenormal = 0x7f090098;
		public static final int tabbarbotlineselect = 0x7f090099;
		public static final int text_blue = 0x7f0900ac;
		public static final int theme_left_text = 0x7f090076;
		public static final int theme_right_text = 0x7f090077;
		public static final int thirty_transparent_black = 0x7f090085;
		public static final int time_created = 0x7f09004a;
		public static final int title = 0x7f09004b;
		public static final int title_main_top_title_black = 0x7f09005b;
		public static final int tm = 0x7f09005e;
		public static final int topic_bg = 0x7f09004c;
		public static final int toptipyellow = 0x7f09009a;
		public static final int translucent = 0x7f09004d;
		public static final int transparent = 0x7f09004e;
		public static final int umeng_fb_color_btn_normal = 0x7f09004f;
		public static final int umeng_fb_color_btn_pressed = 0x7f090050;
		public static final int umeng_socialize_color_group = 0x7f0900d7;
		public static final int umeng_socialize_comments_bg = 0x7f0900d6;
		public static final int umeng_socialize_divider = 0x7f0900da;
		public static final int umeng_socialize_edit_bg = 0x7f0900e1;
		public static final int umeng_socialize_grid_divider_line = 0x7f0900e2;
		public static final int umeng_socialize_list_item_bgcolor = 0x7f0900d9;
		public static final int umeng_socialize_list_item_textcolor = 0x7f0900d8;
		public static final int umeng_socialize_text_friends_list = 0x7f0900dd;
		public static final int umeng_socialize_text_share_content = 0x7f0900de;
		public static final int umeng_socialize_text_time = 0x7f0900db;
		public static final int umeng_socialize_text_title = 0x7f0900dc;
		public static final int umeng_socialize_text_ucenter = 0x7f0900e0;
		public static final int umeng_socialize_ucenter_bg = 0x7f0900df;
		public static final int up_times_bg_gray = 0x7f090051;
		public static final int up_times_bg_red = 0x7f090052;
		public static final int userinfo = 0x7f090057;
		public static final int userinfo_shadow = 0x7f090056;
		public static final int white = 0x7f090053;
		public static final int white_60_alpha = 0x7f090054;
		public static final int white_80_alpha = 0x7f090055;
		public static final int whom_bg = 0x7f0900a2;
		public static final int whom_text = 0x7f0900a1;
		public static final int window_background = 0x7f09000d;
		public static final int yellow = 0x7f0900a6;
    }
    public static final class dimen {
		public static final int activity_horizontal_margin = 0x7f070006;
		public static final int activity_vertical_margin = 0x7f070007;
		public static final int alphabet_size = 0x7f0703de;
		public static final int bot_tabar_height = 0x7f070021;
		public static final int bot_tabar_split_line = 0x7f070022;
		public static final int btn_height = 0x7f07001e;
		public static final int btn_small_height = 0x7f07001f;
		public static final int btn_txt_size = 0x7f070020;
		public static final int chat_msgttxt_height = 0x7f070011;
		public static final int common_margin = 0x7f07000d;
		public static final int common_margin_10 = 0x7f07000e;
		public static final int cube_mints_content_view_padding = 0x7f070009;
		public static final int cube_mints_header_height = 0x7f070008;
		public static final int danshen_detail_bottom = 0x7f070068;
		public static final int danshen_detail_item_distance = 0x7f070062;
		public static final int danshen_detail_item_left_size = 0x7f070060;
		public static final int danshen_detail_item_right_size = 0x7f070061;
		public static final int danshen_detail_left = 0x7f070067;
		public static final int danshen_detail_right = 0x7f070069;
		public static final int danshen_detail_top = 0x7f070066;
		public static final int danshen_header_side = 0x7f07006a;
		public static final int danshen_item_discript_size = 0x7f070070;
		public static final int danshen_item_image_width = 0x7f07006d;
		public static final int danshen_item_left_padding = 0x7f07006b;
		public static final int danshen_item_name_size = 0x7f07006f;
		public static final int danshen_item_referee_image_width = 0x7f07006e;
		public static final int danshen_item_referee_size = 0x7f070071;
		public static final int danshen_item_top_padding = 0x7f07006c;
		public static final int danshen_required_height = 0x7f070064;
		public static final int danshen_required_margin_right = 0x7f070065;
		public static final int danshen_required_top_distance = 0x7f070063;
		public static final int default_circle_indicator_radius = 0x7f07000f;
		public static final int default_circle_indicator_stroke_width = 0x7f070010;
		public static final int default_line_indicator_gap_width = 0x7f07007b;
		public static final int default_line_indicator_line_width = 0x7f07007a;
		public static final int default_line_indicator_stroke_width = 0x7f07007c;
		public static final int default_title_indicator_clip_padding = 0x7f07007d;
		public static final int default_title_indicator_footer_indicator_height = 0x7f07007f;
		public static final int default_title_indicator_footer_indicator_underline_padding = 0x7f070080;
		public static final int default_title_indicator_footer_line_height = 0x7f07007e;
		public static final int default_title_indicator_footer_padding = 0x7f070081;
		public static final int default_title_indicator_text_size = 0x7f070082;
		public static final int default_title_indicator_title_padding = 0x7f070083;
		public static final int default_title_indicator_top_padding = 0x7f070084;
		public static final int desc_img_margin = 0x7f070046;
		public static final int drop_down_list_footer_button_height = 0x7f070079;
		public static final int drop_down_list_footer_button_margin_left = 0x7f070078;
		public static final int drop_down_list_footer_progress_bar_height = 0x7f070077;
		public static final int drop_down_list_header_padding_bottom = 0x7f070074;
		public static final int drop_down_list_header_padding_top = 0x7f070073;
		public static final int drop_down_list_header_progress_bar_height = 0x7f070076;
		public static final int drop_down_list_header_release_min_distance = 0x7f070075;
		public static final int dynamic_item_paddingBOT = 0x7f07002f;
		public static final int dynamic_item_paddingLR = 0x7f07002d;
		public static final int dynamic_item_paddingTOP = 0x7f07002e;
		public static final int header_footer_internal_padding = 0x7f070005;
		public static final int header_footer_left_right_padding = 0x7f070003;
		public static final int header_footer_top_bottom_padding = 0x7f070004;
		public static final int height_size_big = 0x7f07003d;
		public static final int height_size_bigger = 0x7f07003a;
		public static final int height_size_default = 0x7f070038;
		public static final int height_size_defaulter = 0x7f070036;
		public static final int height_size_huge = 0x7f07003f;
		public static final int height_size_huger = 0x7f070040;
		public static final int height_size_little = 0x7f07003c;
		public static final int height_size_littler = 0x7f07003b;
		public static final int height_size_small = 0x7f07003e;
		public static final int height_size_smaller = 0x7f070039;
		public static final int height_small = 0x7f070057;
		public static final int height_tiny = 0x7f070037;
		public static final int indicator_corner_radius = 0x7f070001;
		public static final int indicator_internal_padding = 0x7f070002;
		public static final int indicator_right_padding = 0x7f070000;
		public static final int item_bar_firstline_margin_top = 0x7f070014;
		public static final int item_bar_height = 0x7f070015;
		public static final int item_bar_margin_top = 0x7f070013;
		public static final int item_bar_padding = 0x7f070012;
		public static final int item_edit_padding = 0x7f07001b;
		public static final int item_edit_width = 0x7f07001a;
		public static final int item_line_size = 0x7f070018;
		public static final int item_txt_h_size = 0x7f070017;
		public static final int item_txt_padding = 0x7f07001d;
		public static final int item_txt_size = 0x7f070016;
		public static final int item_txt_width = 0x7f07001c;
		public static final int label_height = 0x7f070042;
		public static final int margin_padding = 0x7f07004f;
		public static final int margin_padding_big = 0x7f070050;
		public static final int margin_padding_biger = 0x7f070051;
		public static final int margin_padding_huge = 0x7f070053;
		public static final int margin_padding_large = 0x7f070052;
		public static final int margin_padding_small = 0x7f07004e;
		public static final int max_txt_width = 0x7f07002c;
		public static final int person_height = 0x7f070043;
		public static final int person_impression_bottom_height = 0x7f070041;
		public static final int person_impression_bottom_left_width = 0x7f07004d;
		public static final int person_impression_bottom_width = 0x7f07004c;
		public static final int person_impression_margin = 0x7f07004b;
		public static final int person_margin = 0x7f07004a;
		public static final int profile_margin = 0x7f070045;
		public static final int protrait_margin = 0x7f070044;
		public static final int publish_content_padding = 0x7f070055;
		public static final int publish_height = 0x7f070056;
		public static final int publish_marign = 0x7f070059;
		public static final int publish_things_margin_left = 0x7f070058;
		public static final int publish_title_size = 0x7f070054;
		public static final int pull_listivew_progressbar_height = 0x7f070072;
		public static final int px_to_dip_0 = 0x7f070085;
		public static final int px_to_dip_1 = 0x7f070086;
		public static final int px_to_dip_10 = 0x7f07008f;
		public static final int px_to_dip_100 = 0x7f0700e9;
		public static final int px_to_dip_101 = 0x7f0700ea;
		public static final int px_to_dip_102 = 0x7f0700eb;
		public static final int px_to_dip_103 = 0x7f0700ec;
		public static final int px_to_dip_104 = 0x7f0700ed;
		public static final int px_to_dip_105 = 0x7f0700ee;
		public static final int px_to_dip_106 = 0x7f0700ef;
		public static final int px_to_dip_107 = 0x7f0700f0;
		public static final int px_to_dip_108 = 0x7f0700f1;
		public static final int px_to_dip_109 = 0x7f0700f2;
		public static final int px_to_dip_11 = 0x7f070090;
		public static final int px_to_dip_110 = 0x7f0700f3;
		public static final int px_to_dip_111 = 0x7f0700f4;
		public static final int px_to_dip_112 = 0x7f0700f5;
		public static final int px_to_dip_113 = 0x7f0700f6;
		public static final int px_to_dip_114 = 0x7f0700f7;
		public static final int px_to_dip_115 = 0x7f0700f8;
		public static final int px_to_dip_116 = 0x7f0700f9;
		public static final int px_to_dip_117 = 0x7f0700fa;
		public static final int px_to_dip_118 = 0x7f0700fb;
		public static final int px_to_dip_119 = 0x7f0700fc;
		public static final int px_to_dip_12 = 0x7f070091;
		public static final int px_to_dip_120 = 0x7f0700fd;
		public static final int px_to_dip_121 = 0x7f0700fe;
		public static final int px_to_dip_122 = 0x7f0700ff;
		public static final int px_to_dip_123 = 0x7f070100;
		public static final int px_to_dip_124 = 0x7f070101;
		public static final int px_to_dip_125 = 0x7f070102;
		public static final int px_to_dip_126 = 0x7f070103;
		public static final int px_to_dip_127 = 0x7f070104;
		public static final int px_to_dip_128 = 0x7f070105;
		public static final int px_to_dip_129 = 0x7f070106;
		public static final int px_to_dip_13 = 0x7f070092;
		public static final int px_to_dip_130 = 0x7f070107;
		public static final int px_to_dip_131 = 0x7f070108;
		public static final int px_to_dip_132 = 0x7f070109;
		public static final int px_to_dip_133 = 0x7f07010a;
		public static final int px_to_dip_134 = 0x7f07010b;
		public static final int px_to_dip_135 = 0x7f07010c;
		public static final int px_to_dip_136 = 0x7f07010d;
		public static final int px_to_dip_137 = 0x7f07010e;
		public static final int px_to_dip_138 = 0x7f07010f;
		public static final int px_to_dip_139 = 0x7f070110;
		public static final int px_to_dip_14 = 0x7f070093;
		public static final int px_to_dip_140 = 0x7f070111;
		public static final int px_to_dip_141 = 0x7f070112;
		public static final int px_to_dip_142 = 0x7f070113;
		public static final int px_to_dip_143 = 0x7f070114;
		public static final int px_to_dip_144 = 0x7f070115;
		public static final int px_to_dip_145 = 0x7f070116;
		public static final int px_to_dip_146 = 0x7f070117;
		public static final int px_to_dip_147 = 0x7f070118;
		public static final int px_to_dip_148 = 0x7f070119;
		public static final int px_to_dip_149 = 0x7f07011a;
		public static final int px_to_dip_15 = 0x7f070094;
		public static final int px_to_dip_150 = 0x7f07011b;
		public static final int px_to_dip_151 = 0x7f07011c;
		public static final int px_to_dip_152 = 0x7f07011d;
		public static final int px_to_dip_153 = 0x7f07011e;
		public static final int px_to_dip_154 = 0x7f07011f;
		public static final int px_to_dip_155 = 0x7f070120;
		public static final int px_to_dip_156 = 0x7f070121;
		public static final int px_to_dip_157 = 0x7f070122;
		public static final int px_to_dip_158 = 0x7f070123;
		public static final int px_to_dip_159 = 0x7f070124;
		public static final int px_to_dip_16 = 0x7f070095;
		public static final int px_to_dip_160 = 0x7f070125;
		public static final int px_to_dip_161 = 0x7f070126;
		public static final int px_to_dip_162 = 0x7f070127;
		public static final int px_to_dip_163 = 0x7f070128;
		public static final int px_to_dip_164 = 0x7f070129;
		public static final int px_to_dip_165 = 0x7f07012a;
		public static final int px_to_dip_166 = 0x7f07012b;
		public static final int px_to_dip_167 = 0x7f07012c;
		public static final int px_to_dip_168 = 0x7f07012d;
		public static final int px_to_dip_169 = 0x7f07012e;
		public static final int px_to_dip_17 = 0x7f070096;
		public static final int px_to_dip_170 = 0x7f07012f;
		public static final int px_to_dip_171 = 0x7f070130;
		public static final int px_to_dip_172 = 0x7f070131;
		public static final int px_to_dip_173 = 0x7f070132;
		public static final int px_to_dip_174 = 0x7f070133;
		public static final int px_to_dip_175 = 0x7f070134;
		public static final int px_to_dip_176 = 0x7f070135;
		public static final int px_to_dip_177 = 0x7f070136;
		public static final int px_to_dip_178 = 0x7f070137;
		public static final int px_to_dip_179 = 0x7f070138;
		public static final int px_to_dip_18 = 0x7f070097;
		public static final int px_to_dip_180 = 0x7f070139;
		public static final int px_to_dip_181 = 0x7f07013a;
		public static final int px_to_dip_182 = 0x7f07013b;
		public static final int px_to_dip_183 = 0x7f07013c;
		public static final int px_to_dip_184 = 0x7f07013d;
		public static final int px_to_dip_185 = 0x7f07013e;
		public static final int px_to_dip_186 = 0x7f07013f;
		public static final int px_to_dip_187 = 0x7f070140;
		public static final int px_to_dip_188 = 0x7f070141;
		public static final int px_to_dip_189 = 0x7f070142;
		public static final int px_to_dip_19 = 0x7f070098;
		public static final int px_to_dip_190 = 0x7f070143;
		public static final int px_to_dip_191 = 0x7f070144;
		public static final int px_to_dip_192 = 0x7f070145;
		public static final int px_to_dip_193 = 0x7f070146;
		public static final int px_to_dip_194 = 0x7f070147;
		public static final int px_to_dip_195 = 0x7f070148;
		public static final int px_to_dip_196 = 0x7f070149;
		public static final int px_to_dip_197 = 0x7f07014a;
		public static final int px_to_dip_198 = 0x7f07014b;
		public static final int px_to_dip_199 = 0x7f07014c;
		public static final int px_to_dip_2 = 0x7f070087;
		public static final int px_to_dip_20 = 0x7f070099;
		public static final int px_to_dip_200 = 0x7f07014d;
		public static final int px_to_dip_201 = 0x7f07014e;
		public static final int px_to_dip_202 = 0x7f07014f;
		public static final int px_to_dip_203 = 0x7f070150;
		public static final int px_to_dip_204 = 0x7f070151;
		public static final int px_to_dip_205 = 0x7f070152;
		public static final int px_to_dip_206 = 0x7f070153;
		public static final int px_to_dip_207 = 0x7f070154;
		public static final int px_to_dip_208 = 0x7f070155;
		public static final int px_to_dip_209 = 0x7f070156;
		public static final int px_to_dip_21 = 0x7f07009a;
		public static final int px_to_dip_210 = 0x7f070157;
		public static final int px_to_dip_211 = 0x7f070158;
		public static final int px_to_dip_212 = 0x7f070159;
		public static final int px_to_dip_213 = 0x7f07015a;
		public static final int px_to_dip_214 = 0x7f07015b;
		public static final int px_to_dip_215 = 0x7f07015c;
		public static final int px_to_dip_216 = 0x7f07015d;
		public static final int px_to_dip_217 = 0x7f07015e;
		public static final int px_to_dip_218 = 0x7f07015f;
		public static final int px_to_dip_219 = 0x7f070160;
		public static final int px_to_dip_22 = 0x7f07009b;
		public static final int px_to_dip_220 = 0x7f070161;
		public static final int px_to_dip_221 = 0x7f070162;
		public static final int px_to_dip_222 = 0x7f070163;
		public static final int px_to_dip_223 = 0x7f070164;
		public static final int px_to_dip_224 = 0x7f070165;
		public static final int px_to_dip_225 = 0x7f070166;
		public static final int px_to_dip_226 = 0x7f070167;
		public static final int px_to_dip_227 = 0x7f070168;
		public static final int px_to_dip_228 = 0x7f070169;
		public static final int px_to_dip_229 = 0x7f07016a;
		public static final int px_to_dip_23 = 0x7f07009c;
		public static final int px_to_dip_230 = 0x7f07016b;
		public static final int px_to_dip_231 = 0x7f07016c;
		public static final int px_to_dip_232 = 0x7f07016d;
		public static final int px_to_dip_233 = 0x7f07016e;
		public static final int px_to_dip_234 = 0x7f07016f;
		public static final int px_to_dip_235 = 0x7f070170;
		public static final int px_to_dip_236 = 0x7f070171;
		public static final int px_to_dip_237 = 0x7f070172;
		public static final int px_to_dip_238 = 0x7f070173;
		public static final int px_to_dip_239 = 0x7f070174;
		public static final int px_to_dip_24 = 0x7f07009d;
		public static final int px_to_dip_240 = 0x7f070175;
		public static final int px_to_dip_241 = 0x7f070176;
		public static final int px_to_dip_242 = 0x7f070177;
		public static final int px_to_dip_243 = 0x7f070178;
		public static final int px_to_dip_244 = 0x7f070179;
		public static final int px_to_dip_245 = 0x7f07017a;
		public static final int px_to_dip_246 = 0x7f07017b;
		public static final int px_to_dip_247 = 0x7f07017c;
		public static final int px_to_dip_248 = 0x7f07017d;
		public static final int px_to_dip_249 = 0x7f07017e;
		public static final int px_to_dip_25 = 0x7f07009e;
		public static final int px_to_dip_250 = 0x7f07017f;
		public static final int px_to_dip_251 = 0x7f070180;
		public static final int px_to_dip_252 = 0x7f070181;
		public static final int px_to_dip_253 = 0x7f070182;
		public static final int px_to_dip_254 = 0x7f070183;
		public static final int px_to_dip_255 = 0x7f070184;
		public static final int px_to_dip_256 = 0x7f070185;
		public static final int px_to_dip_257 = 0x7f070186;
		public static final int px_to_dip_258 = 0x7f070187;
		public static final int px_to_dip_259 = 0x7f070188;
		public static final int px_to_dip_26 = 0x7f07009f;
		public static final int px_to_dip_260 = 0x7f070189;
		public static final int px_to_dip_261 = 0x7f07018a;
		public static final int px_to_dip_262 = 0x7f07018b;
		public static final int px_to_dip_263 = 0x7f07018c;
		public static final int px_to_dip_264 = 0x7f07018d;
		public static final int px_to_dip_265 = 0x7f07018e;
		public static final int px_to_dip_266 = 0x7f07018f;
		public static final int px_to_dip_267 = 0x7f070190;
		public static final int px_to_dip_268 = 0x7f070191;
		public static final int px_to_dip_269 = 0x7f070192;
		public static final int px_to_dip_27 = 0x7f0700a0;
		public static final int px_to_dip_270 = 0x7f070193;
		public static final int px_to_dip_271 = 0x7f070194;
		public static final int px_to_dip_272 = 0x7f070195;
		public static final int px_to_dip_273 = 0x7f070196;
		public static final int px_to_dip_274 = 0x7f070197;
		public static final int px_to_dip_275 = 0x7f070198;
		public static final int px_to_dip_276 = 0x7f070199;
		public static final int px_to_dip_277 = 0x7f07019a;
		public static final int px_to_dip_278 = 0x7f07019b;
		public static final int px_to_dip_279 = 0x7f07019c;
		public static final int px_to_dip_28 = 0x7f0700a1;
		public static final int px_to_dip_280 = 0x7f07019d;
		public static final int px_to_dip_281 = 0x7f07019e;
		public static final int px_to_dip_282 = 0x7f07019f;
		public static final int px_to_dip_283 = 0x7f0701a0;
		public static final int px_to_dip_284 = 0x7f0701a1;
		public static final int px_to_dip_285 = 0x7f0701a2;
		public static final int px_to_dip_286 = 0x7f0701a3;
		public static final int px_to_dip_287 = 0x7f0701a4;
		public static final int px_to_dip_288 = 0x7f0701a5;
		public static final int px_to_dip_289 = 0x7f0701a6;
		public static final int px_to_dip_29 = 0x7f0700a2;
		public static final int px_to_dip_290 = 0x7f0701a7;
		public static final int px_to_dip_291 = 0x7f0701a8;
		public static final int px_to_dip_292 = 0x7f0701a9;
		public static final int px_to_dip_293 = 0x7f0701aa;
		public static final int px_to_dip_294 = 0x7f0701ab;
		public static final int px_to_dip_295 = 0x7f0701ac;
		public static final int px_to_dip_296 = 0x7f0701ad;
		public static final int px_to_dip_297 = 0x7f0701ae;
		public static final int px_to_dip_298 = 0x7f0701af;
		public static final int px_to_dip_299 = 0x7f0701b0;
		public static final int px_to_dip_3 = 0x7f070088;
		public static final int px_to_dip_30 = 0x7f0700a3;
		public static final int px_to_dip_300 = 0x7f0701b1;
		public static final int px_to_dip_301 = 0x7f0701b2;
		public static final int px_to_dip_302 = 0x7f0701b3;
		public static final int px_to_dip_303 = 0x7f0701b4;
		public static final int px_to_dip_304 = 0x7f0701b5;
		public static final int px_to_dip_305 = 0x7f0701b6;
		public static final int px_to_dip_306 = 0x7f0701b7;
		public static final int px_to_dip_307 = 0x7f0701b8;
		public static final int px_to_dip_308 = 0x7f0701b9;
		public static final int px_to_dip_309 = 0x7f0701ba;
		public static final int px_to_dip_31 = 0x7f0700a4;
		public static final int px_to_dip_310 = 0x7f0701bb;
		public static final int px_to_dip_311 = 0x7f0701bc;
		public static final int px_to_dip_312 = 0x7f0701bd;
		public static final int px_to_dip_313 = 0x7f0701be;
		public static final int px_to_dip_314 = 0x7f0701bf;
		public static final int px_to_dip_315 = 0x7f0701c0;
		public static final int px_to_dip_316 = 0x7f0701c1;
		public static final int px_to_dip_317 = 0x7f0701c2;
		public static final int px_to_dip_318 = 0x7f0701c3;
		public static final int px_to_dip_319 = 0x7f0701c4;
		public static final int px_to_dip_32 = 0x7f0700a5;
		public static final int px_to_dip_320 = 0x7f0701c5;
		public static final int px_to_dip_321 = 0x7f0701c6;
		public static final int px_to_dip_322 = 0x7f0701c7;
		public static final int px_to_dip_323 = 0x7f0701c8;
		public static final int px_to_dip_324 = 0x7f0701c9;
		public static final int px_to_dip_325 = 0x7f0701ca;
		public static final int px_to_dip_326 = 0x7f0701cb;
		public static final int px_to_dip_327 = 0x7f0701cc;
		public static final int px_to_dip_328 = 0x7f0701cd;
		public static final int px_to_dip_329 = 0x7f0701ce;
		public static final int px_to_dip_33 = 0x7f0700a6;
		public static final int px_to_dip_330 = 0x7f0701cf;
		public static final int px_to_dip_331 = 0x7f0701d0;
		public static final int px_to_dip_332 = 0x7f0701d1;
		public static final int px_to_dip_333 = 0x7f0701d2;
		public static final int px_to_dip_334 = 0x7f0701d3;
		public static final int px_to_dip_335 = 0x7f0701d4;
		public static final int px_to_dip_336 = 0x7f0701d5;
		public static final int px_to_dip_337 = 0x7f0701d6;
		public static final int px_to_dip_338 = 0x7f0701d7;
		public static final int px_to_dip_339 = 0x7f0701d8;
		public static final int px_to_dip_34 = 0x7f0700a7;
		public static final int px_to_dip_340 = 0x7f0701d9;
		public static final int px_to_dip_341 = 0x7f0701da;
		public static final int px_to_dip_342 = 0x7f0701db;
		public static final int px_to_dip_343 = 0x7f0701dc;
		public static final int px_to_dip_344 = 0x7f0701dd;
		public static final int px_to_dip_345 = 0x7f0701de;
		public static final int px_to_dip_346 = 0x7f0701df;
		public static final int px_to_dip_347 = 0x7f0701e0;
		public static final int px_to_dip_348 = 0x7f0701e1;
		public static final int px_to_dip_349 = 0x7f0701e2;
		public static final int px_to_dip_35 = 0x7f0700a8;
		public static final int px_to_dip_350 = 0x7f0701e3;
		public static final int px_to_dip_351 = 0x7f0701e4;
		public static final int px_to_dip_352 = 0x7f0701e5;
		public static final int px_to_dip_353 = 0x7f0701e6;
		public static final int px_to_dip_354 = 0x7f0701e7;
		public static final int px_to_dip_355 = 0x7f0701e8;
		public static final int px_to_dip_356 = 0x7f0701e9;
		public static final int px_to_dip_357 = 0x7f0701ea;
		public static final int px_to_dip_358 = 0x7f0701eb;
		public static final int px_to_dip_359 = 0x7f0701ec;
		public static final int px_to_dip_36 = 0x7f0700a9;
		public static final int px_to_dip_360 = 0x7f0701ed;
		public static final int px_to_dip_361 = 0x7f0701ee;
		public static final int px_to_dip_362 = 0x7f0701ef;
		public static final int px_to_dip_363 = 0x7f0701f0;
		public static final int px_to_dip_364 = 0x7f0701f1;
		public static final int px_to_dip_365 = 0x7f0701f2;
		public static final int px_to_dip_366 = 0x7f0701f3;
		public static final int px_to_dip_367 = 0x7f0701f4;
		public static final int px_to_dip_368 = 0x7f0701f5;
		public static final int px_to_dip_369 = 0x7f0701f6;
		public static final int px_to_dip_37 = 0x7f0700aa;
		public static final int px_to_dip_370 = 0x7f0701f7;
		public static final int px_to_dip_371 = 0x7f0701f8;
		public static final int px_to_dip_372 = 0x7f0701f9;
		public static final int px_to_dip_373 = 0x7f0701fa;
		public static final int px_to_dip_374 = 0x7f0701fb;
		public static final int px_to_dip_375 = 0x7f0701fc;
		public static final int px_to_dip_376 = 0x7f0701fd;
		public static final int px_to_dip_377 = 0x7f0701fe;
		public static final int px_to_dip_378 = 0x7f0701ff;
		public static final int px_to_dip_379 = 0x7f070200;
		public static final int px_to_dip_38 = 0x7f0700ab;
		public static final int px_to_dip_380 = 0x7f070201;
		public static final int px_to_dip_381 = 0x7f070202;
		public static final int px_to_dip_382 = 0x7f070203;
		public static final int px_to_dip_383 = 0x7f070204;
		public static final int px_to_dip_384 = 0x7f070205;
		public static final int px_to_dip_385 = 0x7f070206;
		public static final int px_to_dip_386 = 0x7f070207;
		public static final int px_to_dip_387 = 0x7f070208;
		public static final int px_to_dip_388 = 0x7f070209;
		public static final int px_to_dip_389 = 0x7f07020a;
		public static final int px_to_dip_39 = 0x7f0700ac;
        public static final int px_to_dip_390 = 0x7f07020b;
        public static final int px_to_dip_391 = 0x7f07020c;
        public static final int px_to_dip_392 = 0x7f07020d;
        public static final int px_to_dip_393 = 0x7f07020e;
        public static final int px_to_dip_394 = 0x7f07020f;
        public static final int px_to_dip_395 = 0x7f070210;
        public static final int px_to_dip_396 = 0x7f070211;
        public static final int px_to_dip_397 = 0x7f070212;
        public static final int px_to_dip_398 = 0x7f070213;
        public static final int px_to_dip_399 = 0x7f070214;
        public static final int px_to_dip_4 = 0x7f070089;
        public static final int px_to_dip_40 = 0x7f0700ad;
        public static final int px_to_dip_400 = 0x7f070215;
        public static final int px_to_dip_401 = 0x7f070216;
        public static final int px_to_dip_402 = 0x7f070217;
        public static final int px_to_dip_403 = 0x7f070218;
        public static final int px_to_dip_404 = 0x7f070219;
        public static final int px_to_dip_405 = 0x7f07021a;
        public static final int px_to_dip_406 = 0x7f07021b;
        public static final int px_to_dip_407 = 0x7f07021c;
        public static final int px_to_dip_408 = 0x7f07021d;
        public static final int px_to_dip_409 = 0x7f07021e;
        public static final int px_to_dip_41 = 0x7f0700ae;
        public static final int px_to_dip_410 = 0x7f07021f;
        public static final int px_to_dip_411 = 0x7f070220;
        public static final int px_to_dip_412 = 0x7f070221;
        public static final int px_to_dip_413 = 0x7f070222;
        public static final int px_to_dip_414 = 0x7f070223;
        public static final int px_to_dip_415 = 0x7f070224;
        public static final int px_to_dip_416 = 0x7f070225;
        public static final int px_to_dip_417 = 0x7f070226;
        public static final int px_to_dip_418 = 0x7f070227;
        public static final int px_to_dip_419 = 0x7f070228;
        public static final int px_to_dip_42 = 0x7f0700af;
        public static final int px_to_dip_420 = 0x7f070229;
        public static final int px_to_dip_421 = 0x7f07022a;
        public static final int px_to_dip_422 = 0x7f07022b;
        public static final int px_to_dip_423 = 0x7f07022c;
        public static final int px_to_dip_424 = 0x7f07022d;
        public static final int px_to_dip_425 = 0x7f07022e;
        public static final int px_to_dip_426 = 0x7f07022f;
        public static final int px_to_dip_427 = 0x7f070230;
        public static final int px_to_dip_428 = 0x7f070231;
        public static final int px_to_dip_429 = 0x7f070232;
        public static final int px_to_dip_43 = 0x7f0700b0;
        public static final int px_to_dip_430 = 0x7f070233;
        public static final int px_to_dip_431 = 0x7f070234;
        public static final int px_to_dip_432 = 0x7f070235;
        public static final int px_to_dip_433 = 0x7f070236;
        public static final int px_to_dip_434 = 0x7f070237;
        public static final int px_to_dip_435 = 0x7f070238;
        public static final int px_to_dip_436 = 0x7f070239;
        public static final int px_to_dip_437 = 0x7f07023a;
        public static final int px_to_dip_438 = 0x7f07023b;
        public static final int px_to_dip_439 = 0x7f07023c;
        public static final int px_to_dip_44 = 0x7f0700b1;
        public static final int px_to_dip_440 = 0x7f07023d;
        public static final int px_to_dip_441 = 0x7f07023e;
        public static final int px_to_dip_442 = 0x7f07023f;
        public static final int px_to_dip_443 = 0x7f070240;
        public static final int px_to_dip_444 = 0x7f070241;
        public static final int px_to_dip_445 = 0x7f070242;
        public static final int px_to_dip_446 = 0x7f070243;
        public static final int px_to_dip_447 = 0x7f070244;
        public static final int px_to_dip_448 = 0x7f070245;
        public static final int px_to_dip_449 = 0x7f070246;
        public static final int px_to_dip_45 = 0x7f0700b2;
        public static final int px_to_dip_450 = 0x7f070247;
        public static final int px_to_dip_451 = 0x7f070248;
        public static final int px_to_dip_452 = 0x7f070249;
        public static final int px_to_dip_453 = 0x7f07024a;
        public static final int px_to_dip_454 = 0x7f07024b;
        public static final int px_to_dip_455 = 0x7f07024c;
        public static final int px_to_dip_456 = 0x7f07024d;
        public static final int px_to_dip_457 = 0x7f07024e;
        public static final int px_to_dip_458 = 0x7f07024f;
        public static final int px_to_dip_459 = 0x7f070250;
        public static final int px_to_dip_46 = 0x7f0700b3;
        public static final int px_to_dip_460 = 0x7f070251;
        public static final int px_to_dip_461 = 0x7f070252;
        public static final int px_to_dip_462 = 0x7f070253;
        public static final int px_to_dip_463 = 0x7f070254;
        public static final int px_to_dip_464 = 0x7f070255;
        public static final int px_to_dip_465 = 0x7f070256;
        public static final int px_to_dip_466 = 0x7f070257;
        public static final int px_to_dip_467 = 0x7f070258;
        public static final int px_to_dip_468 = 0x7f070259;
        public static final int px_to_dip_469 = 0x7f07025a;
        public static final int px_to_dip_47 = 0x7f0700b4;
        public static final int px_to_dip_470 = 0x7f07025b;
        public static final int px_to_dip_471 = 0x7f07025c;
        public static final int px_to_dip_472 = 0x7f07025d;
        public static final int px_to_dip_473 = 0x7f07025e;
        public static final int px_to_dip_474 = 0x7f07025f;
        public static final int px_to_dip_475 = 0x7f070260;
        public static final int px_to_dip_476 = 0x7f070261;
        public static final int px_to_dip_477 = 0x7f070262;
        public static final int px_to_dip_478 = 0x7f070263;
        public static final int px_to_dip_479 = 0x7f070264;
        public static final int px_to_dip_48 = 0x7f0700b5;
        public static final int px_to_dip_480 = 0x7f070265;
        public static final int px_to_dip_481 = 0x7f070266;
        public static final int px_to_dip_482 = 0x7f070267;
        public static final int px_to_dip_483 = 0x7f070268;
        public static final int px_to_dip_484 = 0x7f070269;
        public static final int px_to_dip_485 = 0x7f07026a;
        public static final int px_to_dip_486 = 0x7f07026b;
        public static final int px_to_dip_487 = 0x7f07026c;
        public static final int px_to_dip_488 = 0x7f07026d;
        public static final int px_to_dip_489 = 0x7f07026e;
        public static final int px_to_dip_49 = 0x7f0700b6;
        public static final int px_to_dip_490 = 0x7f07026f;
        public static final int px_to_dip_491 = 0x7f070270;
        public static final int px_to_dip_492 = 0x7f070271;
        public static final int px_to_dip_493 = 0x7f070272;
        public static final int px_to_dip_494 = 0x7f070273;
        public static final int px_to_dip_495 = 0x7f070274;
        public static final int px_to_dip_496 = 0x7f070275;
        public static final int px_to_dip_497 = 0x7f070276;
        public static final int px_to_dip_498 = 0x7f070277;
        public static final int px_to_dip_499 = 0x7f070278;
        public static final int px_to_dip_5 = 0x7f07008a;
        public static final int px_to_dip_50 = 0x7f0700b7;
        public static final int px_to_dip_500 = 0x7f070279;
        public static final int px_to_dip_501 = 0x7f07027a;
        public static final int px_to_dip_502 = 0x7f07027b;
        public static final int px_to_dip_503 = 0x7f07027c;
        public static final int px_to_dip_504 = 0x7f07027d;
        public static final int px_to_dip_505 = 0x7f07027e;
        public static final int px_to_dip_506 = 0x7f07027f;
        public static final int px_to_dip_507 = 0x7f070280;
        public static final int px_to_dip_508 = 0x7f070281;
        public static final int px_to_dip_509 = 0x7f070282;
        public static final int px_to_dip_51 = 0x7f0700b8;
        public static final int px_to_dip_510 = 0x7f070283;
        public static final int px_to_dip_511 = 0x7f070284;
        public static final int px_to_dip_512 = 0x7f070285;
        public static final int px_to_dip_513 = 0x7f070286;
        public static final int px_to_dip_514 = 0x7f070287;
        public static final int px_to_dip_515 = 0x7f070288;
        public static final int px_to_dip_516 = 0x7f070289;
        public static final int px_to_dip_517 = 0x7f07028a;
        public static final int px_to_dip_518 = 0x7f07028b;
        public static final int px_to_dip_519 = 0x7f07028c;
        public static final int px_to_dip_52 = 0x7f0700b9;
        public static final int px_to_dip_520 = 0x7f07028d;
        public static final int px_to_dip_521 = 0x7f07028e;
        public static final int px_to_dip_522 = 0x7f07028f;
        public static final int px_to_dip_523 = 0x7f070290;
        public static final int px_to_dip_524 = 0x7f070291;
        public static final int px_to_dip_525 = 0x7f070292;
        public static final int px_to_dip_526 = 0x7f070293;
        public static final int px_to_dip_527 = 0x7f070294;
        public static final int px_to_dip_528 = 0x7f070295;
        public static final int px_to_dip_529 = 0x7f070296;
        public static final int px_to_dip_53 = 0x7f0700ba;
        public static final int px_to_dip_530 = 0x7f070297;
        public static final int px_to_dip_531 = 0x7f070298;
        public static final int px_to_dip_532 = 0x7f070299;
        public static final int px_to_dip_533 = 0x7f07029a;
        public static final int px_to_dip_534 = 0x7f07029b;
        public static final int px_to_dip_535 = 0x7f07029c;
        public static final int px_to_dip_536 = 0x7f07029d;
        public static final int px_to_dip_537 = 0x7f07029e;
        public static final int px_to_dip_538 = 0x7f07029f;
        public static final int px_to_dip_539 = 0x7f0702a0;
        public static final int px_to_dip_54 = 0x7f0700bb;
        public static final int px_to_dip_540 = 0x7f0702a1;
        public static final int px_to_dip_541 = 0x7f0702a2;
        public static final int px_to_dip_542 = 0x7f0702a3;
        public static final int px_to_dip_543 = 0x7f0702a4;
        public static final int px_to_dip_544 = 0x7f0702a5;
        public static final int px_to_dip_545 = 0x7f0702a6;
        public static final int px_to_dip_546 = 0x7f0702a7;
        public static final int px_to_dip_547 = 0x7f0702a8;
        public static final int px_to_dip_548 = 0x7f0702a9;
        public static final int px_to_dip_549 = 0x7f0702aa;
        public static final int px_to_dip_55 = 0x7f0700bc;
        public static final int px_to_dip_550 = 0x7f0702ab;
        public static final int px_to_dip_551 = 0x7f0702ac;
        public static final int px_to_dip_552 = 0x7f0702ad;
        public static final int px_to_dip_553 = 0x7f0702ae;
        public static final int px_to_dip_554 = 0x7f0702af;
        public static final int px_to_dip_555 = 0x7f0702b0;
        public static final int px_to_dip_556 = 0x7f0702b1;
        public static final int px_to_dip_557 = 0x7f0702b2;
        public static final int px_to_dip_558 = 0x7f0702b3;
        public static final int px_to_dip_559 = 0x7f0702b4;
        public static final int px_to_dip_56 = 0x7f0700bd;
        public static final int px_to_dip_560 = 0x7f0702b5;
        public static final int px_to_dip_561 = 0x7f0702b6;
        public static final int px_to_dip_562 = 0x7f0702b7;
        public static final int px_to_dip_563 = 0x7f0702b8;
        public static final int px_to_dip_564 = 0x7f0702b9;
        public static final int px_to_dip_565 = 0x7f0702ba;
        public static final int px_to_dip_566 = 0x7f0702bb;
        public static final int px_to_dip_567 = 0x7f0702bc;
        public static final int px_to_dip_568 = 0x7f0702bd;
        public static final int px_to_dip_569 = 0x7f0702be;
        public static final int px_to_dip_57 = 0x7f0700be;
        public static final int px_to_dip_570 = 0x7f0702bf;
        public static final int px_to_dip_571 = 0x7f0702c0;
        public static final int px_to_dip_572 = 0x7f0702c1;
        public static final int px_to_dip_573 = 0x7f0702c2;
        public static final int px_to_dip_574 = 0x7f0702c3;
        public static final int px_to_dip_575 = 0x7f0702c4;
        public static final int px_to_dip_576 = 0x7f0702c5;
        public static final int px_to_dip_577 = 0x7f0702c6;
        public static final int px_to_dip_578 = 0x7f0702c7;
        public static final int px_to_dip_579 = 0x7f0702c8;
        public static final int px_to_dip_58 = 0x7f0700bf;
        public static final int px_to_dip_580 = 0x7f0702c9;
        public static final int px_to_dip_581 = 0x7f0702ca;
        public static final int px_to_dip_582 = 0x7f0702cb;
        public static final int px_to_dip_583 = 0x7f0702cc;
        public static final int px_to_dip_584 = 0x7f0702cd;
        public static final int px_to_dip_585 = 0x7f0702ce;
        public static final int px_to_dip_586 = 0x7f0702cf;
        public static final int px_to_dip_587 = 0x7f0702d0;
        public static final int px_to_dip_588 = 0x7f0702d1;
        public static final int px_to_dip_589 = 0x7f0702d2;
        public static final int px_to_dip_59 = 0x7f0700c0;
        public static final int px_to_dip_590 = 0x7f0702d3;
        public static final int px_to_dip_591 = 0x7f0702d4;
        public static final int px_to_dip_592 = 0x7f0702d5;
        public static final int px_to_dip_593 = 0x7f0702d6;
        public static final int px_to_dip_594 = 0x7f0702d7;
        public static final int px_to_dip_595 = 0x7f0702d8;
        public static final int px_to_dip_596 = 0x7f0702d9;
        public static final int px_to_dip_597 = 0x7f0702da;
        public static final int px_to_dip_598 = 0x7f0702db;
        public static final int px_to_dip_599 = 0x7f0702dc;
        public static final int px_to_dip_6 = 0x7f07008b;
        public static final int px_to_dip_60 = 0x7f0700c1;
        public static final int px_to_dip_600 = 0x7f0702dd;
        public static final int px_to_dip_601 = 0x7f0702de;
        public static final int px_to_dip_602 = 0x7f0702df;
        public static final int px_to_dip_603 = 0x7f0702e0;
        public static final int px_to_dip_604 = 0x7f0702e1;
        public static final int px_to_dip_605 = 0x7f0702e2;
        public static final int px_to_dip_606 = 0x7f0702e3;
        public static final int px_to_dip_607 = 0x7f0702e4;
        public static final int px_to_dip_608 = 0x7f0702e5;
        public static final int px_to_dip_609 = 0x7f0702e6;
        public static final int px_to_dip_61 = 0x7f0700c2;
        public static final int px_to_dip_610 = 0x7f0702e7;
        public static final int px_to_dip_611 = 0x7f0702e8;
        public static final int px_to_dip_612 = 0x7f0702e9;
        public static final int px_to_dip_613 = 0x7f0702ea;
        public static final int px_to_dip_614 = 0x7f0702eb;
        public static final int px_to_dip_615 = 0x7f0702ec;
        public static final int px_to_dip_616 = 0x7f0702ed;
        public static final int px_to_dip_617 = 0x7f0702ee;
        public static final int px_to_dip_618 = 0x7f0702ef;
        public static final int px_to_dip_619 = 0x7f0702f0;
        public static final int px_to_dip_62 = 0x7f0700c3;
        public static final int px_to_dip_620 = 0x7f0702f1;
        public static final int px_to_dip_621 = 0x7f0702f2;
        public static final int px_to_dip_622 = 0x7f0702f3;
        public static final int px_to_dip_623 = 0x7f0702f4;
        public static final int px_to_dip_624 = 0x7f0702f5;
        public static final int px_to_dip_625 = 0x7f0702f6;
        public static final int px_to_dip_626 = 0x7f0702f7;
        public static final int px_to_dip_627 = 0x7f0702f8;
        public static final int px_to_dip_628 = 0x7f0702f9;
        public static final int px_to_dip_629 = 0x7f0702fa;
        public static final int px_to_dip_63 = 0x7f0700c4;
        public static final int px_to_dip_630 = 0x7f0702fb;
        public static final int px_to_dip_631 = 0x7f0702fc;
        public static final int px_to_dip_632 = 0x7f0702fd;
        public static final int px_to_dip_633 = 0x7f0702fe;
        public static final int px_to_dip_634 = 0x7f0702ff;
        public static final int px_to_dip_635 = 0x7f070300;
        public static final int px_to_dip_636 = 0x7f070301;
        public static final int px_to_dip_637 = 0x7f070302;
        public static final int px_to_dip_638 = 0x7f070303;
        public static final int px_to_dip_639 = 0x7f070304;
        public static final int px_to_dip_64 = 0x7f0700c5;
        public static final int px_to_dip_640 = 0x7f070305;
        public static final int px_to_dip_641 = 0x7f070306;
        public static final int px_to_dip_642 = 0x7f070307;
        public static final int px_to_dip_643 = 0x7f070308;
        public static final int px_to_dip_644 = 0x7f070309;
        public static final int px_to_dip_645 = 0x7f07030a;
        public static final int px_to_dip_646 = 0x7f07030b;
        public static final int px_to_dip_647 = 0x7f07030c;
        public static final int px_to_dip_648 = 0x7f07030d;
        public static final int px_to_dip_649 = 0x7f07030e;
        public static final int px_to_dip_65 = 0x7f0700c6;
        public static final int px_to_dip_650 = 0x7f07030f;
        public static final int px_to_dip_651 = 0x7f070310;
        public static final int px_to_dip_652 = 0x7f070311;
        public static final int px_to_dip_653 = 0x7f070312;
        public static final int px_to_dip_654 = 0x7f070313;
        public static final int px_to_dip_655 = 0x7f070314;
        public static final int px_to_dip_656 = 0x7f070315;
        public static final int px_to_dip_657 = 0x7f070316;
        public static final int px_to_dip_658 = 0x7f070317;
        public static final int px_to_dip_659 = 0x7f070318;
        public static final int px_to_dip_66 = 0x7f0700c7;
        public static final int px_to_dip_660 = 0x7f070319;
        public static final int px_to_dip_661 = 0x7f07031a;
        public static final int px_to_dip_662 = 0x7f07031b;
        public static final int px_to_dip_663 = 0x7f07031c;
        public static final int px_to_dip_664 = 0x7f07031d;
        public static final int px_to_dip_665 = 0x7f07031e;
        public static final int px_to_dip_666 = 0x7f07031f;
        public static final int px_to_dip_667 = 0x7f070320;
        public static final int px_to_dip_668 = 0x7f070321;
        public static final int px_to_dip_669 = 0x7f070322;
        public static final int px_to_dip_67 = 0x7f0700c8;
        public static final int px_to_dip_670 = 0x7f070323;
        public static final int px_to_dip_671 = 0x7f070324;
        public static final int px_to_dip_672 = 0x7f070325;
        public static final int px_to_dip_673 = 0x7f070326;
        public static final int px_to_dip_674 = 0x7f070327;
        public static final int px_to_dip_675 = 0x7f070328;
        public static final int px_to_dip_676 = 0x7f070329;
        public static final int px_to_dip_677 = 0x7f07032a;
        public static final int px_to_dip_678 = 0x7f07032b;
        public static final int px_to_dip_679 = 0x7f07032c;
        public static final int px_to_dip_68 = 0x7f0700c9;
        public static final int px_to_dip_680 = 0x7f07032d;
        public static final int px_to_dip_681 = 0x7f07032e;
        public static final int px_to_dip_682 = 0x7f07032f;
        public static final int px_to_dip_683 = 0x7f070330;
        public static final int px_to_dip_684 = 0x7f070331;
        public static final int px_to_dip_685 = 0x7f070332;
        public static final int px_to_dip_686 = 0x7f070333;
        public static final int px_to_dip_687 = 0x7f070334;
        public static final int px_to_dip_688 = 0x7f070335;
        public static final int px_to_dip_689 = 0x7f070336;
        public static final int px_to_dip_69 = 0x7f0700ca;
        public static final int px_to_dip_690 = 0x7f070337;
        public static final int px_to_dip_691 = 0x7f070338;
        public static final int px_to_dip_692 = 0x7f070339;
        public static final int px_to_dip_693 = 0x7f07033a;
        public static final int px_to_dip_694 = 0x7f07033b;
        public static final int px_to_dip_695 = 0x7f07033c;
        public static final int px_to_dip_696 = 0x7f07033d;
        public static final int px_to_dip_697 = 0x7f07033e;
        public static final int px_to_dip_698 = 0x7f07033f;
        public static final int px_to_dip_699 = 0x7f070340;
        public static final int px_to_dip_7 = 0x7f07008c;
        public static final int px_to_dip_70 = 0x7f0700cb;
        public static final int px_to_dip_700 = 0x7f070341;
        public static final int px_to_dip_701 = 0x7f070342;
        public static final int px_to_dip_702 = 0x7f070343;
        public static final int px_to_dip_703 = 0x7f070344;
        public static final int px_to_dip_704 = 0x7f070345;
        public static final int px_to_dip_705 = 0x7f070346;
        public static final int px_to_dip_706 = 0x7f070347;
        public static final int px_to_dip_707 = 0x7f070348;
        public static final int px_to_dip_708 = 0x7f070349;
        public static final int px_to_dip_709 = 0x7f07034a;
        public static final int px_to_dip_71 = 0x7f0700cc;
        public static final int px_to_dip_710 = 0x7f07034b;
        public static final int px_to_dip_711 = 0x7f07034c;
        public static final int px_to_dip_712 = 0x7f07034d;
        public static final int px_to_dip_713 = 0x7f07034e;
        public static final int px_to_dip_714 = 0x7f07034f;
        public static final int px_to_dip_715 = 0x7f070350;
        public static final int px_to_dip_716 = 0x7f070351;
        public static final int px_to_dip_717 = 0x7f070352;
        public static final int px_to_dip_718 = 0x7f070353;
        public static final int px_to_dip_719 = 0x7f070354;
        public static final int px_to_dip_72 = 0x7f0700cd;
        public static final int px_to_dip_720 = 0x7f070355;
        public static final int px_to_dip_721 = 0x7f070356;
        public static final int px_to_dip_722 = 0x7f070357;
        public static final int px_to_dip_723 = 0x7f070358;
        public static final int px_to_dip_724 = 0x7f070359;
        public static final int px_to_dip_725 = 0x7f07035a;
        public static final int px_to_dip_726 = 0x7f07035b;
        public static final int px_to_dip_727 = 0x7f07035c;
        public static final int px_to_dip_728 = 0x7f07035d;
        public static final int px_to_dip_729 = 0x7f07035e;
        public static final int px_to_dip_73 = 0x7f0700ce;
        public static final int px_to_dip_730 = 0x7f07035f;
        public static final int px_to_dip_731 = 0x7f070360;
        public static final int px_to_dip_732 = 0x7f070361;
        public static final int px_to_dip_733 = 0x7f070362;
        public static final int px_to_dip_734 = 0x7f070363;
        public static final int px_to_dip_735 = 0x7f070364;
        public static final int px_to_dip_736 = 0x7f070365;
        public static final int px_to_dip_737 = 0x7f070366;
        public static final int px_to_dip_738 = 0x7f070367;
        public static final int px_to_dip_739 = 0x7f070368;
        public static final int px_to_dip_74 = 0x7f0700cf;
        public static final int px_to_dip_740 = 0x7f070369;
        public static final int px_to_dip_741 = 0x7f07036a;
        public static final int px_to_dip_742 = 0x7f07036b;
        public static final int px_to_dip_743 = 0x7f07036c;
        public static final int px_to_dip_744 = 0x7f07036d;
        public static final int px_to_dip_745 = 0x7f07036e;
        public static final int px_to_dip_746 = 0x7f07036f;
        public static final int px_to_dip_747 = 0x7f070370;
        public static final int px_to_dip_748 = 0x7f070371;
        public static final int px_to_dip_749 = 0x7f070372;
        public static final int px_to_dip_75 = 0x7f0700d0;
        public static final int px_to_dip_750 = 0x7f070373;
        public static final int px_to_dip_751 = 0x7f070374;
        public static final int px_to_dip_752 = 0x7f070375;
        public static final int px_to_dip_753 = 0x7f070376;
		public static final int px_to_dip_754=0x7f070377;
		public static final int px_to_dip_755=0x7f070378;
		public static final int px_to_dip_756=0x7f070379;
		public static final int px_to_dip_757=0x7f07037a;
		public static final int px_to_dip_758=0x7f07037b;
		public static final int px_to_dip_759=0x7f07037c;
		public static final int px_to_dip_76=0x7f0700d1;
		public static final int px_to_dip_760=0x7f07037d;
		public static final int px_to_dip_761=0x7f07037e;
		public static final int px_to_dip_762=0x7f07037f;
		public static final int px_to_dip_763=0x7f070380;
		public static final int px_to_dip_764=0x7f070381;
		public static final int px_to_dip_765=0x7f070382;
		public static final int px_to_dip_766=0x7f070383;
		public static final int px_to_dip_767=0x7f070384;
		public static final int px_to_dip_768=0x7f070385;
		public static final int px_to_dip_769=0x7f070386;
		public static final int px_to_dip_77=0x7f0700d2;
		public static final int px_to_dip_770=0x7f070387;
		public static final int px_to_dip_771=0x7f070388;
		public static final int px_to_dip_772=0x7f070389;
		public static final int px_to_dip_773=0x7f07038a;
		public static final int px_to_dip_774=0x7f07038b;
		public static final int px_to_dip_775=0x7f07038c;
		public static final int px_to_dip_776=0x7f07038d;
		public static final int px_to_dip_777=0x7f07038e;
		public static final int px_to_dip_778=0x7f07038f;
		public static final int px_to_dip_779=0x7f070390;
		public static final int px_to_dip_78=0x7f0700d3;
		public static final int px_to_dip_780=0x7f070391;
		public static final int px_to_dip_781=0x7f070392;
		public static final int px_to_dip_782=0x7f070393;
		public static final int px_to_dip_783=0x7f070394;
		public static final int px_to_dip_784=0x7f070395;
		public static final int px_to_dip_785=0x7f070396;
		public static final int px_to_dip_786=0x7f070397;
		public static final int px_to_dip_787=0x7f070398;
		public static final int px_to_dip_788=0x7f070399;
		public static final int px_to_dip_789=0x7f07039a;
		public static final int px_to_dip_79=0x7f0700d4;
		public static final int px_to_dip_790=0x7f07039b;
		public static final int px_to_dip_791=0x7f07039c;
		public static final int px_to_dip_792=0x7f07039d;
		public static final int px_to_dip_793=0x7f07039e;
		public static final int px_to_dip_794=0x7f07039f;
		public static final int px_to_dip_795=0x7f0703a0;
		public static final int px_to_dip_796=0x7f0703a1;
		public static final int px_to_dip_797=0x7f0703a2;
		public static final int px_to_dip_798=0x7f0703a3;
		public static final int px_to_dip_799=0x7f0703a4;
		public static final int px_to_dip_8=0x7f07008d;
		public static final int px_to_dip_80=0x7f0700d5;
		public static final int px_to_dip_800=0x7f0703a5;
		public static final int px_to_dip_801=0x7f0703a6;
		public static final int px_to_dip_802=0x7f0703a7;
		public static final int px_to_dip_803=0x7f0703a8;
		public static final int px_to_dip_804=0x7f0703a9;
		public static final int px_to_dip_805=0x7f0703aa;
		public static final int px_to_dip_806=0x7f0703ab;
		public static final int px_to_dip_807=0x7f0703ac;
		public static final int px_to_dip_808=0x7f0703ad;
		public static final int px_to_dip_809=0x7f0703ae;
		public static final int px_to_dip_81=0x7f0700d6;
		public static final int px_to_dip_810=0x7f0703af;
		public static final int px_to_dip_811=0x7f0703b0;
		public static final int px_to_dip_812=0x7f0703b1;
		public static final int px_to_dip_813=0x7f0703b2;
		public static final int px_to_dip_814=0x7f0703b3;
		public static final int px_to_dip_815=0x7f0703b4;
		public static final int px_to_dip_816=0x7f0703b5;
		public static final int px_to_dip_817=0x7f0703b6;
		public static final int px_to_dip_818=0x7f0703b7;
		public static final int px_to_dip_819=0x7f0703b8;
		public static final int px_to_dip_82=0x7f0700d7;
		public static final int px_to_dip_820=0x7f0703b9;
		public static final int px_to_dip_821=0x7f0703ba;
		public static final int px_to_dip_822=0x7f0703bb;
		public static final int px_to_dip_823=0x7f0703bc;
		public static final int px_to_dip_824=0x7f0703bd;
		public static final int px_to_dip_825=0x7f0703be;
		public static final int px_to_dip_826=0x7f0703bf;
		public static final int px_to_dip_827=0x7f0703c0;
		public static final int px_to_dip_828=0x7f0703c1;
		public static final int px_to_dip_829=0x7f0703c2;
		public static final int px_to_dip_83=0x7f0700d8;
		public static final int px_to_dip_830=0x7f0703c3;
		public static final int px_to_dip_831=0x7f0703c4;
		public static final int px_to_dip_832=0x7f0703c5;
		public static final int px_to_dip_833=0x7f0703c6;
		public static final int px_to_dip_834=0x7f0703c7;
		public static final int px_to_dip_835=0x7f0703c8;
		public static final int px_to_dip_836=0x7f0703c9;
		public static final int px_to_dip_837=0x7f0703ca;
		public static final int px_to_dip_838=0x7f0703cb;
		public static final int px_to_dip_839=0x7f0703cc;
		public static final int px_to_dip_84=0x7f0700d9;
		public static final int px_to_dip_840=0x7f0703cd;
		public static final int px_to_dip_841=0x7f0703ce;
		public static final int px_to_dip_842=0x7f0703cf;
		public static final int px_to_dip_843=0x7f0703d0;
		public static final int px_to_dip_844=0x7f0703d1;
		public static final int px_to_dip_845=0x7f0703d2;
		public static final int px_to_dip_846=0x7f0703d3;
		public static final int px_to_dip_847=0x7f0703d4;
		public static final int px_to_dip_848=0x7f0703d5;
		public static final int px_to_dip_849=0x7f0703d6;
		public static final int px_to_dip_85=0x7f0700da;
		public static final int px_to_dip_86=0x7f0700db;
		public static final int px_to_dip_87=0x7f0700dc;
		public static final int px_to_dip_88=0x7f0700dd;
		public static final int px_to_dip_89=0x7f0700de;
		public static final int px_to_dip_9=0x7f07008e;
		public static final int px_to_dip_90=0x7f0700df;
		public static final int px_to_dip_91=0x7f0700e0;
		public static final int px_to_dip_92=0x7f0700e1;
		public static final int px_to_dip_93=0x7f0700e2;
		public static final int px_to_dip_94=0x7f0700e3;
		public static final int px_to_dip_95=0x7f0700e4;
		public static final int px_to_dip_96=0x7f0700e5;
		public static final int px_to_dip_97=0x7f0700e6;
		public static final int px_to_dip_98=0x7f0700e7;
		public static final int px_to_dip_99=0x7f0700e8;
		public static final int px_to_sp_18=0x7f0703d7;
		public static final int px_to_sp_21=0x7f0703d8;
		public static final int px_to_sp_22=0x7f0703d9;
		public static final int px_to_sp_23=0x7f0703da;
		public static final int px_to_sp_24=0x7f0703db;
		public static final int px_to_sp_26=0x7f0703dc;
		public static final int rc_rich_text_icon_margin=0x7f0703dd;
		public static final int rec_marginTop=0x7f070049;
		public static final int relation_text_size=0x7f07005f;
		public static final int switch_bar_height=0x7f070030;
		public static final int tab_botline_size=0x7f070019;
		public static final int tag_corner_radius=0x7f07000a;
		public static final int tag_horizontal_spacing=0x7f07000b;
		public static final int tag_vertical_spacing=0x7f07000c;
		public static final int text_size_big=0x7f070032;
		public static final int text_size_default=0x7f070033;
		public static final int text_size_large=0x7f070031;
		public static final int text_size_small=0x7f070034;
		public static final int text_size_tiny=0x7f070035;
		public static final int theme_inner_padding=0x7f07005c;
		public static final int theme_inner_padding_left=0x7f07005e;
		public static final int theme_inner_padding_top=0x7f07005d;
		public static final int theme_left_textSize=0x7f07005a;
		public static final int theme_right_textSize=0x7f07005b;
		public static final int timeline_margin=0x7f070048;
		public static final int timeline_padding=0x7f070047;
		public static final int txt_size_10=0x7f070023;
		public static final int txt_size_12=0x7f070024;
		public static final int txt_size_13=0x7f070025;
		public static final int txt_size_14=0x7f070026;
		public static final int txt_size_16=0x7f070029;
		public static final int txt_size_18=0x7f07002a;
		public static final int txt_size_20=0x7f07002b;
		public static final int txt_size_24=0x7f070027;
		public static final int txt_size_28=0x7f070028;
		public static final int umeng_socialize_pad_window_height=0x7f0703df;
		public static final int umeng_socialize_pad_window_width=0x7f0703e0;
    }
    public static final class drawable {
		public static final int aboutneitao=0x7f020000;
		public static final int add=0x7f020001;
		public static final int add_press=0x7f020002;
		public static final int addbtn_selector=0x7f020003;
		public static final int addbtnimg=0x7f020004;
		public static final int adindex=0x7f020005;
		public static final int al_new=0x7f020006;
		public static final int attention_button=0x7f020007;
		public static final int attention_button_default=0x7f020008;
		public static final int attention_button_pressed=0x7f020009;
		public static final int attention_button_selected=0x7f02000a;
		public static final int auth=0x7f02000b;
		public static final int authed=0x7f02000c;
		public static final int back=0x7f02000d;
		public static final int baihuo=0x7f02000e;
		public static final int balloon_l_selector=0x7f02000f;
		public static final int balloon_r_selector=0x7f020010;
		public static final int ban=0x7f020011;
		public static final int banner=0x7f020012;
		public static final int bao=0x7f020013;
		public static final int baoj=0x7f020014;
		public static final int bg_card_anim=0x7f020015;
		public static final int bg_cards=0x7f020016;
		public static final int bg_cards2=0x7f020017;
		public static final int bg_cards_big=0x7f020018;
		public static final int bg_cards_c=0x7f020019;
		public static final int bg_cards_center=0x7f02001a;
		public static final int bg_have_msg=0x7f02001b;
		public static final int bg_nocard=0x7f02001c;
		public static final int bg_search=0x7f02001d;
		public static final int bg_switch_off=0x7f02001e;
		public static final int bg_switch_on=0x7f02001f;
		public static final int bg_tabbar_msg_count=0x7f020020;
		public static final int bg_transparent=0x7f020021;
		public static final int bgd_relatly_line=0x7f020022;
		public static final int bottom_text_button=0x7f020023;
		public static final int bt_nobgd=0x7f020024;
		public static final int bugleleft=0x7f020025;
		public static final int bugleright=0x7f020026;
		public static final int buy_bg=0x7f020027;
		public static final int buynow2_bg=0x7f020028;
		public static final int camera=0x7f020029;
		public static final int camera_sel=0x7f02002a;
		public static final int cancel_btn=0x7f02002b;
		public static final int car=0x7f02002c;
		public static final int card_anim1=0x7f02002d;
		public static final int card_anim2=0x7f02002e;
		public static final int card_line=0x7f02002f;
		public static final int category_press_bg=0x7f020030;
		public static final int chat_item_icon_bg_selector=0x7f020031;
		public static final int chatballoon_l=0x7f020032;
		public static final int chatballoon_l_pressed=0x7f020033;
		public static final int chatballoon_r=0x7f020034;
		public static final int chatballoon_r_pressed=0x7f020035;
		public static final int chatedit=0x7f020036;
		public static final int chatedit_press=0x7f020037;
		public static final int chateditbtn_selector=0x7f020038;
		public static final int chatmsg=0x7f020039;
		public static final int chatphoto=0x7f02003a;
		public static final int chatpic=0x7f02003b;
		public static final int chattime_bg=0x7f02003c;
		public static final int chattoolbbar_t_bd_bg=0x7f02003d;
		public static final int chatvideo=0x7f02003e;
		public static final int checkswitch_bottom=0x7f02003f;
		public static final int checkswitch_btn_pressed=0x7f020040;
		public static final int checkswitch_btn_unpressed=0x7f020041;
		public static final int checkswitch_frame=0x7f020042;
		public static final int checkswitch_mask=0x7f020043;
		public static final int chengxin=0x7f020044;
		public static final int close=0x7f020045;
		public static final int comment=0x7f020046;
		public static final int company=0x7f020047;
		public static final int confirm=0x7f020048;
		public static final int confirm_green=0x7f020049;
		public static final int confirm_r_bd=0x7f02004a;
		public static final int confirm_tb_bg=0x7f02004b;
		public static final int contact_msg=0x7f02004c;
		public static final int content_bg=0x7f02004d;
		public static final int contentofselected_bg=0x7f02004e;
		public static final int contentright_bg=0x7f02004f;
		public static final int conversation_list_msg_sending=0x7f020050;
		public static final int corners2_bg=0x7f020051;
		public static final int corners_bg=0x7f020052;
		public static final int cover=0x7f020053;
		public static final int createnewpost=0x7f020054;
		public static final int cube_dialog_button=0x7f020055;
		public static final int cube_material_card=0x7f020056;
		public static final int cube_material_card_nos=0x7f020057;
		public static final int cube_material_card_nos_pressed=0x7f020058;
		public static final int cube_material_dialog_window=0x7f020059;
		public static final int cube_mints_icon_top_back=0x7f02005a;
		public static final int cube_mints_update_progressbar=0x7f02005b;
		public static final int custom_progress_bar=0x7f02005c;
		public static final int dan=0x7f02005d;
		public static final int danshen_detail_bottom_btn=0x7f02005e;
		public static final int dayu=0x7f02005f;
		public static final int dazahui=0x7f020060;
		public static final int def_face=0x7f020061;
		public static final int default_indicator_arrow=0x7f020062;
		public static final int default_indicator_rotate=0x7f020063;
		public static final int default_indicator_rotate1=0x7f020064;
		public static final int default_nosee=0x7f020065;
		public static final int defaultheader=0x7f020066;
		public static final int defeat=0x7f020067;
		public static final int del=0x7f020068;
		public static final int del_icon_normal=0x7f020069;
		public static final int details_bg=0x7f02006a;
		public static final int dialog_cancel_btn=0x7f02006b;
		public static final int dialog_change_btn=0x7f02006c;
		public static final int drop_down_list_arrow=0x7f02006d;
		public static final int dynamic_content_text_bg=0x7f02006e;
		public static final int edit=0x7f02006f;
		public static final int emoji_1f302=0x7f020070;
		public static final int emoji_1f31f=0x7f020071;
		public static final int emoji_1f380=0x7f020072;
		public static final int emoji_1f3a9=0x7f020073;
		public static final int emoji_1f3bd=0x7f020074;
		public static final int emoji_1f3c3=0x7f020075;
		public static final int emoji_1f440=0x7f020076;
		public static final int emoji_1f442=0x7f020077;
		public static final int emoji_1f443=0x7f020078;
		public static final int emoji_1f444=0x7f020079;
		public static final int emoji_1f445=0x7f02007a;
		public static final int emoji_1f446=0x7f02007b;
		public static final int emoji_1f447=0x7f02007c;
		public static final int emoji_1f448=0x7f02007d;
		public static final int emoji_1f449=0x7f02007e;
		public static final int emoji_1f44a=0x7f02007f;
		public static final int emoji_1f44b=0x7f020080;
		public static final int emoji_1f44c=0x7f020081;
		public static final int emoji_1f44d=0x7f020082;
		public static final int emoji_1f44e=0x7f020083;
		public static final int emoji_1f44f=0x7f020084;
		public static final int emoji_1f450=0x7f020085;
		public static final int emoji_1f451=0x7f020086;
		public static final int emoji_1f452=0x7f020087;
		public static final int emoji_1f453=0x7f020088;
		public static final int emoji_1f454=0x7f020089;
		public static final int emoji_1f455=0x7f02008a;
		public static final int emoji_1f456=0x7f02008b;
		public static final int emoji_1f457=0x7f02008c;
		public static final int emoji_1f458=0x7f02008d;
		public static final int emoji_1f459=0x7f02008e;
		public static final int emoji_1f45a=0x7f02008f;
		public static final int emoji_1f45b=0x7f020090;
		public static final int emoji_1f45c=0x7f020091;
		public static final int emoji_1f45d=0x7f020092;
		public static final int emoji_1f45e=0x7f020093;
		public static final int emoji_1f45f=0x7f020094;
		public static final int emoji_1f460=0x7f020095;
		public static final int emoji_1f461=0x7f020096;
		public static final int emoji_1f462=0x7f020097;
		public static final int emoji_1f463=0x7f020098;
		public static final int emoji_1f464=0x7f020099;
		public static final int emoji_1f465=0x7f02009a;
		public static final int emoji_1f466=0x7f02009b;
		public static final int emoji_1f467=0x7f02009c;
		public static final int emoji_1f468=0x7f02009d;
		public static final int emoji_1f469=0x7f02009e;
		public static final int emoji_1f46a=0x7f02009f;
		public static final int emoji_1f46b=0x7f0200a0;
		public static final int emoji_1f46c=0x7f0200a1;
		public static final int emoji_1f46d=0x7f0200a2;
		public static final int emoji_1f46e=0x7f0200a3;
		public static final int emoji_1f46f=0x7f0200a4;
		public static final int emoji_1f470=0x7f0200a5;
		public static final int emoji_1f471=0x7f0200a6;
		public static final int emoji_1f472=0x7f0200a7;
		public static final int emoji_1f473=0x7f0200a8;
		public static final int emoji_1f474=0x7f0200a9;
		public static final int emoji_1f475=0x7f0200aa;
		public static final int emoji_1f476=0x7f0200ab;
		public static final int emoji_1f477=0x7f0200ac;
		public static final int emoji_1f478=0x7f0200ad;
		public static final int emoji_1f479=0x7f0200ae;
		public static final int emoji_1f47a=0x7f0200af;
		public static final int emoji_1f47b=0x7f0200b0;
		public static final int emoji_1f47c=0x7f0200b1;
		public static final int emoji_1f47d=0x7f0200b2;
		public static final int emoji_1f47f=0x7f0200b3;
		public static final int emoji_1f480=0x7f0200b4;
		public static final int emoji_1f481=0x7f0200b5;
		public static final int emoji_1f482=0x7f0200b6;
		public static final int emoji_1f483=0x7f0200b7;
		public static final int emoji_1f484=0x7f0200b8;
		public static final int emoji_1f485=0x7f0200b9;
		public static final int emoji_1f486=0x7f0200ba;
		public static final int emoji_1f487=0x7f0200bb;
		public static final int emoji_1f48b=0x7f0200bc;
		public static final int emoji_1f48c=0x7f0200bd;
		public static final int emoji_1f48d=0x7f0200be;
		public static final int emoji_1f48e=0x7f0200bf;
		public static final int emoji_1f48f=0x7f0200c0;
		public static final int emoji_1f490=0x7f0200c1;
		public static final int emoji_1f491=0x7f0200c2;
		public static final int emoji_1f493=0x7f0200c3;
		public static final int emoji_1f494=0x7f0200c4;
		public static final int emoji_1f495=0x7f0200c5;
		public static final int emoji_1f496=0x7f0200c6;
		public static final int emoji_1f497=0x7f0200c7;
		public static final int emoji_1f498=0x7f0200c8;
		public static final int emoji_1f499=0x7f0200c9;
		public static final int emoji_1f49a=0x7f0200ca;
		public static final int emoji_1f49b=0x7f0200cb;
		public static final int emoji_1f49c=0x7f0200cc;
		public static final int emoji_1f49d=0x7f0200cd;
		public static final int emoji_1f49e=0x7f0200ce;
		public static final int emoji_1f49f=0x7f0200cf;
		public static final int emoji_1f4a2=0x7f0200d0;
		public static final int emoji_1f4a4=0x7f0200d1;
		public static final int emoji_1f4a5=0x7f0200d2;
		public static final int emoji_1f4a6=0x7f0200d3;
		public static final int emoji_1f4a7=0x7f0200d4;
		public static final int emoji_1f4a8=0x7f0200d5;
		public static final int emoji_1f4a9=0x7f0200d6;
		public static final int emoji_1f4aa=0x7f0200d7;
		public static final int emoji_1f4ab=0x7f0200d8;
		public static final int emoji_1f4ac=0x7f0200d9;
		public static final int emoji_1f4ad=0x7f0200da;
		public static final int emoji_1f4bc=0x7f0200db;
		public static final int emoji_1f525=0x7f0200dc;
		public static final int emoji_1f52e=0x7f0200dd;
		public static final int emoji_1f600=0x7f0200de;
		public static final int emoji_1f601=0x7f0200df;
		public static final int emoji_1f602=0x7f0200e0;
		public static final int emoji_1f603=0x7f0200e1;
		public static final int emoji_1f604=0x7f0200e2;
		public static final int emoji_1f605=0x7f0200e3;
		public static final int emoji_1f606=0x7f0200e4;
		public static final int emoji_1f607=0x7f0200e5;
		public static final int emoji_1f608=0x7f0200e6;
		public static final int emoji_1f609=0x7f0200e7;
		public static final int emoji_1f60a=0x7f0200e8;
		public static final int emoji_1f60b=0x7f0200e9;
		public static final int emoji_1f60c=0x7f0200ea;
		public static final int emoji_1f60d=0x7f0200eb;
		public static final int emoji_1f60e=0x7f0200ec;
		public static final int emoji_1f60f=0x7f0200ed;
		public static final int emoji_1f610=0x7f0200ee;
		public static final int emoji_1f611=0x7f0200ef;
		public static final int emoji_1f612=0x7f0200f0;
		public static final int emoji_1f613=0x7f0200f1;
		public static final int emoji_1f614=0x7f0200f2;
		public static final int emoji_1f615=0x7f0200f3;
		public static final int emoji_1f616=0x7f0200f4;
		public static final int emoji_1f617=0x7f0200f5;
		public static final int emoji_1f618=0x7f0200f6;
		public static final int emoji_1f619=0x7f0200f7;
		public static final int emoji_1f61a=0x7f0200f8;
		public static final int emoji_1f61b=0x7f0200f9;
		public static final int emoji_1f61c=0x7f0200fa;
		public static final int emoji_1f61d=0x7f0200fb;
		public static final int emoji_1f61e=0x7f0200fc;
		public static final int emoji_1f61f=0x7f0200fd;
		public static final int emoji_1f620=0x7f0200fe;
		public static final int emoji_1f621=0x7f0200ff;
		public static final int emoji_1f622=0x7f020100;
		public static final int emoji_1f623=0x7f020101;
		public static final int emoji_1f624=0x7f020102;
		public static final int emoji_1f625=0x7f020103;
		public static final int emoji_1f626=0x7f020104;
		public static final int emoji_1f627=0x7f020105;
		public static final int emoji_1f628=0x7f020106;
		public static final int emoji_1f629=0x7f020107;
		public static final int emoji_1f62a=0x7f020108;
		public static final int emoji_1f62b=0x7f020109;
		public static final int emoji_1f62c=0x7f02010a;
		public static final int emoji_1f62d=0x7f02010b;
		public static final int emoji_1f62e=0x7f02010c;
		public static final int emoji_1f62f=0x7f02010d;
		public static final int emoji_1f630=0x7f02010e;
		public static final int emoji_1f631=0x7f02010f;
		public static final int emoji_1f632=0x7f020110;
		public static final int emoji_1f633=0x7f020111;
		public static final int emoji_1f634=0x7f020112;
		public static final int emoji_1f635=0x7f020113;
		public static final int emoji_1f636=0x7f020114;
		public static final int emoji_1f637=0x7f020115;
		public static final int emoji_1f638=0x7f020116;
		public static final int emoji_1f639=0x7f020117;
		public static final int emoji_1f63a=0x7f020118;
		public static final int emoji_1f63b=0x7f020119;
		public static final int emoji_1f63c=0x7f02011a;
		public static final int emoji_1f63d=0x7f02011b;
		public static final int emoji_1f63e=0x7f02011c;
		public static final int emoji_1f63f=0x7f02011d;
		public static final int emoji_1f640=0x7f02011e;
		public static final int emoji_1f645=0x7f02011f;
		public static final int emoji_1f646=0x7f020120;
		public static final int emoji_1f647=0x7f020121;
		public static final int emoji_1f648=0x7f020122;
		public static final int emoji_1f649=0x7f020123;
		public static final int emoji_1f64a=0x7f020124;
		public static final int emoji_1f64b=0x7f020125;
		public static final int emoji_1f64c=0x7f020126;
		public static final int emoji_1f64d=0x7f020127;
		public static final int emoji_1f64e=0x7f020128;
		public static final int emoji_1f64f=0x7f020129;
		public static final int emoji_1f6b6=0x7f02012a;
		public static final int emoji_261d=0x7f02012b;
		public static final int emoji_263a=0x7f02012c;
		public static final int emoji_270a=0x7f02012d;
		public static final int emoji_270b=0x7f02012e;
		public static final int emoji_270c=0x7f02012f;
		public static final int emoji_2728=0x7f020130;
		public static final int emoji_2764=0x7f020131;
		public static final int emotion=0x7f020132;
		public static final int emotion_del_down=0x7f020133;
		public static final int emotion_del_normal=0x7f020134;
		public static final int emotion_del_selector=0x7f020135;
		public static final int emotion_press=0x7f020136;
		public static final int er=0x7f020137;
		public static final int ev_bg=0x7f020138;
		public static final int exit_webneitao=0x7f020139;
		public static final int fabu_airplane=0x7f02013a;
		public static final int fabu_pen=0x7f02013b;
		public static final int face=0x7f02013c;
		public static final int facebtn_selector=0x7f02013d;
		public static final int fail=0x7f02013e;
		public static final int fang=0x7f02013f;
		public static final int female=0x7f020140;
		public static final int for_qr=0x7f020141;
		public static final int forum_tag_close=0x7f020142;
		public static final int forward=0x7f020143;
		public static final int forwarded=0x7f020144;
		public static final int freshnews2=0x7f020145;
		public static final int freshnews_fabu=0x7f020146;
		public static final int freshnews_more=0x7f020147;
		public static final int friend=0x7f020148;
		public static final int fujin=0x7f020149;
		public static final int goods=0x7f02014a;
		public static final int goods_detail_content=0x7f02014b;
		public static final int goods_detail_img=0x7f02014c;
		public static final int goods_list_img=0x7f02014d;
		public static final int gray_arrow_up=0x7f02014e;
		public static final int greenright=0x7f02014f;
		public static final int guide_indicator=0x7f020150;
		public static final int guide_indicator_current=0x7f020151;
		public static final int h_line=0x7f020152;
		public static final int holder_bg=0x7f020153;
		public static final int home=0x7f020154;
		public static final int home_btn_bg=0x7f020155;
		public static final int house=0x7f020156;
		public static final int hover=0x7f020157;
		public static final int huodong=0x7f020158;
		public static final int ic_anom=0x7f020159;
		public static final int ic_card=0x7f02015a;
		public static final int ic_colleague=0x7f02015b;
		public static final int ic_company=0x7f02015c;
		public static final int ic_dog=0x7f02015d;
		public static final int ic_emoji_nature_light=0x7f02015e;
		public static final int ic_emoji_nature_light_activated=0x7f02015f;
		public static final int ic_emoji_nature_light_normal=0x7f020160;
		public static final int ic_emoji_objects_light=0x7f020161;
		public static final int ic_emoji_objects_light_activated=0x7f020162;
		public static final int ic_emoji_objects_light_normal=0x7f020163;
		public static final int ic_emoji_people_light=0x7f020164;
		public static final int ic_emoji_people_light_activated=0x7f020165;
		public static final int ic_emoji_people_light_normal=0x7f020166;
		public static final int ic_emoji_places_light=0x7f020167;
		public static final int ic_emoji_places_light_activated=0x7f020168;
		public static final int ic_emoji_places_light_normal=0x7f020169;
		public static final int ic_emoji_recent_light=0x7f02016a;
		public static final int ic_emoji_recent_light_activated=0x7f02016b;
		public static final int ic_emoji_recent_light_normal=0x7f02016c;
		public static final int ic_emoji_symbols_light=0x7f02016d;
		public static final int ic_emoji_symbols_light_activated=0x7f02016e;
		public static final int ic_emoji_symbols_light_normal=0x7f02016f;
		public static final int ic_female=0x7f020170;
		public static final int ic_femalesel=0x7f020171;
		public static final int ic_femaleun=0x7f020172;
		public static final int ic_gray_female=0x7f020173;
		public static final int ic_gray_local=0x7f020174;
		public static final int ic_gray_male=0x7f020175;
		public static final int ic_ics=0x7f020176;
		public static final int ic_launcher=0x7f020177;
		public static final int ic_launcher_nt_a=0x7f020178;
		public static final int ic_link=0x7f020179;
		public static final int ic_loading_nt_bg=0x7f02017a;
		public static final int ic_loading_nt_circle=0x7f02017b;
		public static final int ic_local_green=0x7f02017c;
		public static final int ic_local_red=0x7f02017d;
		public static final int ic_male=0x7f02017e;
		public static final int ic_malesel=0x7f02017f;
		public static final int ic_maleun=0x7f020180;
		public static final int ic_mine=0x7f020181;
		public static final int ic_mine_sel=0x7f020182;
		public static final int ic_alrito_sel=0x7f020183;
		public static final int ic_next=0x7f020184;
		public static final int ic_nt=0x7f020185;
		public static final int ic_park=0x7f020186;
		public static final int ic_qr=0x7f020187;
		public static final int ic_quote=0x7f020188;
		public static final int ic_relation=0x7f020189;
		public static final int ic_resume=0x7f02018a;
		public static final int ic_search=0x7f02018b;
		public static final int ic_search_close=0x7f02018c;
		public static final int ic_search_company=0x7f02018d;
		public static final int ic_search_dynamic=0x7f02018e;
		public static final int ic_search_user=0x7f02018f;
		public static final int ic_setting=0x7f020190;
		public static final int ic_thanks=0x7f020191;
		public static final int ic_thanks_sel=0x7f020192;
		public static final int ic_week=0x7f020193;
		public static final int ic_write=0x7f020194;
		public static final int ic_write_sel=0x7f020195;
		public static final int icon_addpic_focused=0x7f020196;
		public static final int icon_addpic_unfocused=0x7f020197;
		public static final int icon_data_select=0x7f020198;
		public static final int icon_home_nor=0x7f020199;
		public static final int icon_home_sel=0x7f02019a;
		public static final int icon_like=0x7f02019b;
		public static final int icon_like_light=0x7f02019c;
		public static final int icon_meassage_nor=0x7f02019d;
		public static final int icon_meassage_sel=0x7f02019e;
		public static final int icon_mobilemember_update=0x7f02019f;
		public static final int icon_unlike=0x7f0201a0;
		public static final int icon_unlike_light=0x7f0201a1;
		public static final int iconfont_eye=0x7f0201a2;
		public static final int iconfont_eyeslash=0x7f0201a3;
		public static final int im_title_back=0x7f0201a4;
		public static final int img_add=0x7f0201a5;
		public static final int img_box=0x7f0201a6;
		public static final int img_btn_white=0x7f0201a7;
		public static final int img_delete=0x7f0201a8;
		public static final int index_login_bg=0x7f0201a9;
		public static final int index_login_grey=0x7f0201aa;
		public static final int index_sign_bg=0x7f0201ab;
		public static final int indicator_bg_bottom=0x7f0201ac;
		public static final int indicator_bg_top=0x7f0201ad;
		public static final int is_search_null=0x7f0201ae;
		public static final int item_bar_arrow=0x7f0201af;
		public static final int item_bar_selector=0x7f0201b0;
		public static final int item_point_bg=0x7f0201b1;
		public static final int item_select=0x7f0201b2;
		public static final int jia=0x7f0201b3;
		public static final int jiantou=0x7f0201b4;
		public static final int jiazheng=0x7f0201b5;
		public static final int keyboard_background_holo=0x7f0201b6;
		public static final int line_card=0x7f0201b7;
		public static final int list_item_bg=0x7f0201b8;
		public static final int loading_1=0x7f0201b9;
		public static final int loading_2=0x7f0201ba;
		public static final int loading_3=0x7f0201bb;
		public static final int loading_4=0x7f0201bc;
		public static final int loadingbar2=0x7f0201bd;
		public static final int loadingbar3=0x7f0201be;
		public static final int loadingmore=0x7f0201bf;
		public static final int login_bg_edittext=0x7f0201c0;
		public static final int login_bg_edittext_focused=0x7f0201c1;
		public static final int login_bg_edittext_normal=0x7f0201c2;
		public static final int login_bgbd_edittext=0x7f0201c3;
		public static final int login_bgbd_edittext_focused=0x7f0201c4;
		public static final int login_bgbd_edittext_normal=0x7f0201c5;
		public static final int login_default_avatar=0x7f0201c6;
		public static final int loginbg=0x7f0201c7;
		public static final int m_chat=0x7f0201c8;
		public static final int m_chat_sel=0x7f0201c9;
		public static final int m_company=0x7f0201ca;
		public static final int m_company_sel=0x7f0201cb;
		public static final int m_lifecircle=0x7f0201cc;
		public static final int m_lifecircle_sel=0x7f0201cd;
		public static final int m_me=0x7f0201ce;
		public static final int m_me_sel=0x7f0201cf;
		public static final int m_alrito=0x7f0201d0;
		public static final int m_relation=0x7f0201d1;
		public static final int m_relation_sel=0x7f0201d2;
		public static final int m_theme=0x7f0201d3;
		public static final int m_theme_sel=0x7f0201d4;
		public static final int maintab_toolbar_bg=0x7f0201d5;
		public static final int maintabbar_t_bd_bg=0x7f0201d6;
		public static final int male=0x7f0201d7;
		public static final int me=0x7f0201d8;
		public static final int mike=0x7f0201d9;
		public static final int mike_press=0x7f0201da;
		public static final int mikebtn_selector=0x7f0201db;
		public static final int more=0x7f0201dc;
		public static final int msg=0x7f0201dd;
		public static final int msg_l_bpress=0x7f0201de;
		public static final int msg_l_tpress=0x7f0201df;
		public static final int msg_r_bpress=0x7f0201e0;
		public static final int msg_r_tpress=0x7f0201e1;
		public static final int myrelation=0x7f0201e2;
		public static final int nocard=0x7f0201e3;
		public static final int nong=0x7f0201e4;
		public static final int nopic=0x7f0201e5;
		public static final int notify_newmessage=0x7f0201e6;
		public static final int nt_button=0x7f0201e7;
		public static final int nt_button_carddef=0x7f0201e8;
		public static final int nt_button_carden=0x7f0201e9;
		public static final int nt_button_default=0x7f0201ea;
		public static final int nt_button_encard=0x7f0201eb;
		public static final int nt_button_pressed=0x7f0201ec;
		public static final int nt_button_selected=0x7f0201ed;
		public static final int nt_title_button=0x7f0201ee;
		public static final int nt_title_button_nocorners=0x7f0201ef;
		public static final int orca_emoji_more_back_normal=0x7f0201f0;
		public static final int orca_emoji_more_front_normal=0x7f0201f1;
		public static final int orca_emoji_more_front_pressed=0x7f0201f2;
		public static final int p1=0x7f0201f3;
		public static final int p10=0x7f0201f4;
		public static final int p2=0x7f0201f5;
		public static final int p3=0x7f0201f6;
		public static final int p4=0x7f0201f7;
		public static final int p5=0x7f0201f8;
		public static final int p6=0x7f0201f9;
		public static final int p7=0x7f0201fa;
		public static final int p8=0x7f0201fb;
		public static final int p9=0x7f0201fc;
		public static final int page_indicator=0x7f0201fd;
		public static final int page_indicator_focused=0x7f0201fe;
		public static final int page_indicator_unfocused=0x7f0201ff;
		public static final int pai1=0x7f020200;
		public static final int pb1=0x7f020201;
		public static final int pet=0x7f020202;
		public static final int ping=0x7f020203;
		public static final int pobing=0x7f020204;
		public static final int pop_text_bg=0x7f020205;
		public static final int popup_all_bg=0x7f020206;
		public static final int ptr_rotate_arrow=0x7f020207;
		public static final int ptr_rotate_arrow2=0x7f020208;
		public static final int publish_alls=0x7f020209;
		public static final int publish_bg=0x7f02020a;
		public static final int publish_niming=0x7f02020b;
		public static final int publish_speekfreely=0x7f02020c;
		public static final int publishdy=0x7f02020d;
		public static final int pull_to_refresh_arrow=0x7f02020e;
		public static final int qr_center=0x7f02020f;
		public static final int qr_flag=0x7f020210;
		public static final int rc_add_people=0x7f020211;
		public static final int rc_bar_back=0x7f020212;
		public static final int rc_bar_logo=0x7f020213;
		public static final int rc_bar_more=0x7f020214;
		public static final int rc_bg_atfriend=0x7f020215;
		public static final int rc_bg_select_dialog=0x7f020216;
		public static final int rc_bg_toast=0x7f020217;
		public static final int rc_btn_answer_selector=0x7f020218;
		public static final int rc_btn_finish_selector=0x7f020219;
		public static final int rc_btn_hands_free_selector=0x7f02021a;
		public static final int rc_btn_over_selector=0x7f02021b;
		public static final int rc_btn_refuse_selector=0x7f02021c;
		public static final int rc_btn_show_image=0x7f02021d;
		public static final int rc_btn_sound_off_selector=0x7f02021e;
		public static final int rc_call_answer=0x7f02021f;
		public static final int rc_call_answer_down=0x7f020220;
		public static final int rc_call_over=0x7f020221;
		public static final int rc_call_over_down=0x7f020222;
		public static final int rc_call_photo_bg=0x7f020223;
		public static final int rc_call_refuse=0x7f020224;
		public static final int rc_call_refuse_down=0x7f020225;
		public static final int rc_cancel_send_voice=0x7f020226;
		public static final int rc_checkbox_selector=0x7f020227;
		public static final int rc_co_select_selector=0x7f020228;
		public static final int rc_collect_voice_short=0x7f020229;
		public static final int rc_conversation_bubble_blue=0x7f02022a;
		public static final int rc_conversation_bubble_white=0x7f02022b;
		public static final int rc_conversation_image_text_bubble_blue=0x7f02022c;
		public static final int rc_conversation_list_msg_send_failure=0x7f02022d;
		public static final int rc_conversation_list_msg_sending=0x7f02022e;
		public static final int rc_custom_service_default_portrait=0x7f02022f;
		public static final int rc_default_discussion_portrait=0x7f020230;
		public static final int rc_default_img_text=0x7f020231;
		public static final int rc_default_portrait=0x7f020232;
		public static final int rc_dialog_edit_bg=0x7f020233;
		public static final int rc_edit_bg=0x7f020234;
		public static final int rc_emotion_bg=0x7f020235;
		public static final int rc_from_play_voice_one=0x7f020236;
		public static final int rc_from_play_voice_three=0x7f020237;
		public static final int rc_from_play_voice_two=0x7f020238;
		public static final int rc_group_default_portrait=0x7f020239;
		public static final int rc_hands_free=0x7f02023a;
		public static final int rc_hands_free_disable=0x7f02023b;
		public static final int rc_hands_free_down=0x7f02023c;
		public static final int rc_ic_atfriend_search=0x7f02023d;
		public static final int rc_ic_camera=0x7f02023e;
		public static final int rc_ic_camera_hover=0x7f02023f;
		public static final int rc_ic_camera_normal=0x7f020240;
		public static final int rc_ic_delete=0x7f020241;
		public static final int rc_ic_empty_list=0x7f020242;
		public static final int rc_ic_launcher=0x7f020243;
		public static final int rc_ic_location=0x7f020244;
		public static final int rc_ic_location_hover=0x7f020245;
		public static final int rc_ic_location_item=0x7f020246;
		public static final int rc_ic_location_normal=0x7f020247;
		public static final int rc_ic_message_block=0x7f020248;
		public static final int rc_ic_notice=0x7f020249;
		public static final int rc_ic_phone=0x7f02024a;
		public static final int rc_ic_phone_hover=0x7f02024b;
		public static final int rc_ic_phone_normal=0x7f02024c;
		public static final int rc_ic_pic=0x7f02024d;
		public static final int rc_ic_pic_hover=0x7f02024e;
		public static final int rc_ic_pic_normal=0x7f02024f;
		public static final int rc_ic_portrait=0x7f020250;
		public static final int rc_ic_setting_friends_add=0x7f020251;
		public static final int rc_ic_setting_friends_delete=0x7f020252;
		public static final int rc_ic_warning=0x7f020253;
		public static final int rc_image_download_failure=0x7f020254;
		public static final int rc_mebmer_delete=0x7f020255;
		public static final int rc_message_bar_add=0x7f020256;
		public static final int rc_message_bar_keyboard=0x7f020257;
		public static final int rc_message_bar_vioce_icon=0x7f020258;
		public static final int rc_multi_choice_disable=0x7f020259;
		public static final int rc_multi_choice_hover=0x7f02025a;
		public static final int rc_multi_choice_normal=0x7f02025b;
		public static final int rc_new_message=0x7f02025c;
		public static final int rc_progress_rotate=0x7f02025d;
		public static final int rc_progress_round=0x7f02025e;
		public static final int rc_radio_button_off=0x7f02025f;
		public static final int rc_radio_button_on=0x7f020260;
		public static final int rc_receive_voice_anim=0x7f020261;
		public static final int rc_select_friend_disable=0x7f020262;
		public static final int rc_select_friend_hover=0x7f020263;
		public static final int rc_select_friend_normal=0x7f020264;
		public static final int rc_select_friends_selector=0x7f020265;
		public static final int rc_send_hover=0x7f020266;
		public static final int rc_send_normal=0x7f020267;
		public static final int rc_send_selector=0x7f020268;
		public static final int rc_send_voice_anim=0x7f020269;
		public static final int rc_setting_selector=0x7f02026a;
		public static final int rc_smiley_hover=0x7f02026b;
		public static final int rc_smiley_normal=0x7f02026c;
		public static final int rc_smiley_selector=0x7f02026d;
		public static final int rc_sound_off=0x7f02026e;
		public static final int rc_sound_off_disable=0x7f02026f;
		public static final int rc_sound_off_down=0x7f020270;
		public static final int rc_switch_btn=0x7f020271;
		public static final int rc_to_play_voice_one=0x7f020272;
		public static final int rc_to_play_voice_three=0x7f020273;
		public static final int rc_to_play_voice_two=0x7f020274;
		public static final int rc_vioce_hover=0x7f020275;
		public static final int rc_vioce_normal=0x7f020276;
		public static final int rc_voice_icon_left=0x7f020277;
		public static final int rc_voice_icon_right=0x7f020278;
		public static final int rc_voice_message_unread=0x7f020279;
		public static final int rc_voice_selector=0x7f02027a;
		public static final int rc_volume_four=0x7f02027b;
		public static final int rc_volume_one=0x7f02027c;
		public static final int rc_volume_three=0x7f02027d;
		public static final int rc_volume_two=0x7f02027e;
		public static final int rc_volume_zero=0x7f02027f;
		public static final int readflag=0x7f020280;
		public static final int red_line=0x7f020281;
		public static final int refresh_icon=0x7f020282;
		public static final int reg3_bg=0x7f020283;
		public static final int reg_2=0x7f020284;
		public static final int reg_3=0x7f020285;
		public static final int relation_text_border=0x7f020286;
		public static final int reply=0x7f020287;
		public static final int reply_bg=0x7f020288;
		public static final int replyface=0x7f020289;
		public static final int right=0x7f02028a;
		public static final int sale=0x7f02028b;
		public static final int search=0x7f02028c;
		public static final int searchcompany_b_bg=0x7f02028d;
		public static final int secondhand=0x7f02028e;
		public static final int selected_image=0x7f02028f;
		public static final int selector_tab_background=0x7f020290;
		public static final int send=0x7f020291;
		public static final int send_press=0x7f020292;
		public static final int sendbtn_selector=0x7f020293;
		public static final int sendvcode_bg_edittext_pressed=0x7f020294;
		public static final int sf_all=0x7f020295;
		public static final int sf_all_sel=0x7f020296;
		public static final int sf_anonymous=0x7f020297;
		public static final int sf_anonymous_sel=0x7f020298;
		public static final int sf_realname=0x7f020299;
		public static final int sf_realname_sel=0x7f02029a;
		public static final int shadow_left=0x7f02029b;
		public static final int shaixuan=0x7f02029c;
		public static final int shaixuan_dialog=0x7f02029d;
		public static final int shaixuan_popup=0x7f02029e;
		public static final int shape_blue=0x7f02029f;
		public static final int shape_gray=0x7f0202a0;
		public static final int shape_green=0x7f0202a1;
		public static final int shape_red=0x7f0202a2;
		public static final int shape_white=0x7f0202a3;
		public static final int share=0x7f0202a4;
		public static final int shouquan=0x7f0202a5;
		public static final int smallyesimg=0x7f0202a6;
		public static final int solidgreenrigth=0x7f0202a7;
		public static final int speekfreely_nav_bd=0x7f0202a8;
		public static final int speekfreely_t_bd=0x7f0202a9;
		public static final int speekfreelypublish=0x7f0202aa;
		public static final int speekfreelysearch=0x7f0202ab;
		public static final int spinnerbg=0x7f0202ac;
		public static final int splashscreenbg=0x7f0202ad;
		public static final int status_invisible=0x7f0202ae;
		public static final int status_leave=0x7f0202af;
		public static final int status_online=0x7f0202b0;
		public static final int status_qme=0x7f0202b1;
		public static final int status_shield=0x7f0202b2;
		public static final int submitcompanyinfo_bg=0x7f0202b3;
		public static final int success=0x7f0202b4;
		public static final int switch_thumb=0x7f0202b5;
		public static final int sym_keyboard_delete_holo_dark=0x7f0202b6;
		public static final int t1=0x7f0202b7;
		public static final int t2=0x7f0202b8;
		public static final int t3=0x7f0202b9;
		public static final int tab_home_btn=0x7f0202ba;
		public static final int tab_message_btn=0x7f0202bb;
		public static final int tag_bg=0x7f0202bc;
		public static final int tag_checked_normal=0x7f0202bd;
		public static final int tag_checked_pressed=0x7f0202be;
		public static final int tag_normal=0x7f0202bf;
		public static final int tag_pressed=0x7f0202c0;
        public static final int talk=0x7f0202c1;
        public static final int theme_act=0x7f0202c2;
        public static final int theme_all=0x7f0202c3;
        public static final int theme_cancel_bg=0x7f0202c4;
        public static final int theme_danshen=0x7f0202c5;
        public static final int theme_ershou=0x7f0202c6;
        public static final int theme_fl=0x7f0202c7;
        public static final int theme_ic=0x7f0202c8;
        public static final int theme_more=0x7f0202c9;
        public static final int theme_niming=0x7f0202ca;
        public static final int theme_resume=0x7f0202cb;
        public static final int theme_week=0x7f0202cc;
        public static final int theme_zichanzixiao=0x7f0202cd;
        public static final int theme_zufang=0x7f0202ce;
        public static final int tip_bg=0x7f0202cf;
        public static final int title_button_default=0x7f0202d0;
        public static final int title_button_pressed=0x7f0202d1;
        public static final int title_button_selected=0x7f0202d2;
        public static final int title_right_bg=0x7f0202d3;
        public static final int title_title_button=0x7f0202d4;
        public static final int titlebar2_bg_selector=0x7f0202d5;
        public static final int tixing_45_45=0x7f0202d6;
        public static final int tu1=0x7f0202d7;
        public static final int tu10=0x7f0202d8;
        public static final int tu2=0x7f0202d9;
        public static final int tu3=0x7f0202da;
        public static final int tu4=0x7f0202db;
        public static final int tu5=0x7f0202dc;
        public static final int tu6=0x7f0202dd;
        public static final int tu7=0x7f0202de;
        public static final int tu8=0x7f0202df;
        public static final int tu9=0x7f0202e0;
        public static final int tx=0x7f0202e1;
        public static final int u1f004=0x7f0202e2;
        public static final int u1f30f=0x7f0202e3;
        public static final int u1f319=0x7f0202e4;
        public static final int u1f332=0x7f0202e5;
        public static final int u1f339=0x7f0202e6;
        public static final int u1f33b=0x7f0202e7;
        public static final int u1f349=0x7f0202e8;
        public static final int u1f356=0x7f0202e9;
        public static final int u1f35a=0x7f0202ea;
        public static final int u1f366=0x7f0202eb;
        public static final int u1f36b=0x7f0202ec;
        public static final int u1f377=0x7f0202ed;
        public static final int u1f37b=0x7f0202ee;
        public static final int u1f381=0x7f0202ef;
        public static final int u1f382=0x7f0202f0;
        public static final int u1f384=0x7f0202f1;
        public static final int u1f389=0x7f0202f2;
        public static final int u1f393=0x7f0202f3;
        public static final int u1f3a4=0x7f0202f4;
        public static final int u1f3b2=0x7f0202f5;
        public static final int u1f3b5=0x7f0202f6;
        public static final int u1f3c0=0x7f0202f7;
        public static final int u1f3c2=0x7f0202f8;
        public static final int u1f3e1=0x7f0202f9;
        public static final int u1f434=0x7f0202fa;
        public static final int u1f436=0x7f0202fb;
        public static final int u1f437=0x7f0202fc;
        public static final int u1f44a=0x7f0202fd;
        public static final int u1f44c=0x7f0202fe;
        public static final int u1f44d=0x7f0202ff;
        public static final int u1f44e=0x7f020300;
        public static final int u1f44f=0x7f020301;
        public static final int u1f451=0x7f020302;
        public static final int u1f46a=0x7f020303;
        public static final int u1f46b=0x7f020304;
        public static final int u1f47b=0x7f020305;
        public static final int u1f47c=0x7f020306;
        public static final int u1f47d=0x7f020307;
        public static final int u1f47f=0x7f020308;
        public static final int u1f484=0x7f020309;
        public static final int u1f48a=0x7f02030a;
        public static final int u1f48b=0x7f02030b;
        public static final int u1f48d=0x7f02030c;
        public static final int u1f494=0x7f02030d;
        public static final int u1f4a1=0x7f02030e;
        public static final int u1f4a2=0x7f02030f;
        public static final int u1f4a3=0x7f020310;
        public static final int u1f4a4=0x7f020311;
        public static final int u1f4a9=0x7f020312;
        public static final int u1f4aa=0x7f020313;
        public static final int u1f4b0=0x7f020314;
        public static final int u1f4da=0x7f020315;
        public static final int u1f4de=0x7f020316;
        public static final int u1f4e2=0x7f020317;
        public static final int u1f525=0x7f020318;
        public static final int u1f52b=0x7f020319;
        public static final int u1f556=0x7f02031a;
        public static final int u1f600=0x7f02031b;
        public static final int u1f601=0x7f02031c;
        public static final int u1f602=0x7f02031d;
        public static final int u1f603=0x7f02031e;
        public static final int u1f605=0x7f02031f;
        public static final int u1f606=0x7f020320;
        public static final int u1f607=0x7f020321;
        public static final int u1f608=0x7f020322;
        public static final int u1f609=0x7f020323;
        public static final int u1f60a=0x7f020324;
        public static final int u1f60b=0x7f020325;
        public static final int u1f60c=0x7f020326;
        public static final int u1f60d=0x7f020327;
        public static final int u1f60e=0x7f020328;
        public static final int u1f60f=0x7f020329;
        public static final int u1f611=0x7f02032a;
        public static final int u1f612=0x7f02032b;
        public static final int u1f613=0x7f02032c;
        public static final int u1f614=0x7f02032d;
        public static final int u1f615=0x7f02032e;
        public static final int u1f616=0x7f02032f;
        public static final int u1f618=0x7f020330;
        public static final int u1f61a=0x7f020331;
        public static final int u1f61c=0x7f020332;
        public static final int u1f61d=0x7f020333;
        public static final int u1f61e=0x7f020334;
        public static final int u1f61f=0x7f020335;
        public static final int u1f621=0x7f020336;
        public static final int u1f622=0x7f020337;
        public static final int u1f623=0x7f020338;
        public static final int u1f624=0x7f020339;
        public static final int u1f628=0x7f02033a;
        public static final int u1f629=0x7f02033b;
        public static final int u1f62a=0x7f02033c;
        public static final int u1f62b=0x7f02033d;
        public static final int u1f62c=0x7f02033e;
        public static final int u1f62d=0x7f02033f;
        public static final int u1f62e=0x7f020340;
        public static final int u1f62f=0x7f020341;
        public static final int u1f630=0x7f020342;
        public static final int u1f631=0x7f020343;
        public static final int u1f632=0x7f020344;
        public static final int u1f633=0x7f020345;
        public static final int u1f634=0x7f020346;
        public static final int u1f635=0x7f020347;
        public static final int u1f636=0x7f020348;
        public static final int u1f637=0x7f020349;
        public static final int u1f648=0x7f02034a;
        public static final int u1f649=0x7f02034b;
        public static final int u1f64a=0x7f02034c;
        public static final int u1f64f=0x7f02034d;
        public static final int u1f680=0x7f02034e;
        public static final int u1f6ab=0x7f02034f;
        public static final int u1f6b2=0x7f020350;
        public static final int u1f6bf=0x7f020351;
        public static final int u23f0=0x7f020352;
        public static final int u23f3=0x7f020353;
        public static final int u2600=0x7f020354;
        public static final int u2601=0x7f020355;
        public static final int u2614=0x7f020356;
        public static final int u2615=0x7f020357;
        public static final int u261d=0x7f020358;
        public static final int u263a=0x7f020359;
        public static final int u26a1=0x7f02035a;
        public static final int u26bd=0x7f02035b;
        public static final int u26c4=0x7f02035c;
        public static final int u26c5=0x7f02035d;
        public static final int u270a=0x7f02035e;
        public static final int u270b=0x7f02035f;
        public static final int u270c=0x7f020360;
        public static final int u270f=0x7f020361;
        public static final int u2744=0x7f020362;
        public static final int u2b50=0x7f020363;
        public static final int u477=0x7f020364;
        public static final int u842=0x7f020365;
        public static final int umeng_socialize_action_back=0x7f020366;
        public static final int umeng_socialize_action_back_normal=0x7f020367;
        public static final int umeng_socialize_action_back_selected=0x7f020368;
        public static final int umeng_socialize_at_button=0x7f020369;
        public static final int umeng_socialize_at_normal=0x7f02036a;
        public static final int umeng_socialize_at_selected=0x7f02036b;
        public static final int umeng_socialize_bind_bg=0x7f02036c;
        public static final int umeng_socialize_button_blue=0x7f02036d;
        public static final int umeng_socialize_button_grey=0x7f02036e;
        public static final int umeng_socialize_button_grey_blue=0x7f02036f;
        public static final int umeng_socialize_button_login=0x7f020370;
        public static final int umeng_socialize_button_login_normal=0x7f020371;
        public static final int umeng_socialize_button_login_pressed=0x7f020372;
        public static final int umeng_socialize_button_red=0x7f020373;
        public static final int umeng_socialize_button_red_blue=0x7f020374;
        public static final int umeng_socialize_button_white=0x7f020375;
        public static final int umeng_socialize_button_white_blue=0x7f020376;
        public static final int umeng_socialize_default_avatar=0x7f020377;
        public static final int umeng_socialize_douban_off=0x7f020378;
        public static final int umeng_socialize_douban_on=0x7f020379;
        public static final int umeng_socialize_facebook=0x7f02037a;
        public static final int umeng_socialize_fetch_image=0x7f02037b;
        public static final int umeng_socialize_follow_check=0x7f02037c;
        public static final int umeng_socialize_follow_off=0x7f02037d;
        public static final int umeng_socialize_follow_on=0x7f02037e;
        public static final int umeng_socialize_google=0x7f02037f;
        public static final int umeng_socialize_light_bar_bg=0x7f020380;
        public static final int umeng_socialize_light_bar_bg_pad=0x7f020381;
        public static final int umeng_socialize_location_ic=0x7f020382;
        public static final int umeng_socialize_location_off=0x7f020383;
        public static final int umeng_socialize_location_on=0x7f020384;
        public static final int umeng_socialize_nav_bar_bg=0x7f020385;
        public static final int umeng_socialize_nav_bar_bg_pad=0x7f020386;
        public static final int umeng_socialize_oauth_check=0x7f020387;
        public static final int umeng_socialize_oauth_check_off=0x7f020388;
        public static final int umeng_socialize_oauth_check_on=0x7f020389;
        public static final int umeng_socialize_qq_off=0x7f02038a;
        public static final int umeng_socialize_qq_on=0x7f02038b;
        public static final int umeng_socialize_qzone_off=0x7f02038c;
        public static final int umeng_socialize_qzone_on=0x7f02038d;
        public static final int umeng_socialize_refersh=0x7f02038e;
        public static final int umeng_socialize_renren_off=0x7f02038f;
        public static final int umeng_socialize_renren_on=0x7f020390;
        public static final int umeng_socialize_search_icon=0x7f020391;
        public static final int umeng_socialize_shape_solid_black=0x7f020392;
        public static final int umeng_socialize_shape_solid_grey=0x7f020393;
        public static final int umeng_socialize_share_music=0x7f020394;
        public static final int umeng_socialize_share_pic=0x7f020395;
        public static final int umeng_socialize_share_to_button=0x7f020396;
        public static final int umeng_socialize_share_transparent_corner=0x7f020397;
        public static final int umeng_socialize_share_video=0x7f020398;
        public static final int umeng_socialize_shareboard_item_background=0x7f020399;
        public static final int umeng_socialize_sidebar_normal=0x7f02039a;
        public static final int umeng_socialize_sidebar_selected=0x7f02039b;
        public static final int umeng_socialize_sidebar_selector=0x7f02039c;
        public static final int umeng_socialize_sina_off=0x7f02039d;
        public static final int umeng_socialize_sina_on=0x7f02039e;
        public static final int umeng_socialize_title_back_bt=0x7f02039f;
        public static final int umeng_socialize_title_back_bt_normal=0x7f0203a0;
        public static final int umeng_socialize_title_back_bt_selected=0x7f0203a1;
        public static final int umeng_socialize_title_right_bt=0x7f0203a2;
        public static final int umeng_socialize_title_right_bt_normal=0x7f0203a3;
        public static final int umeng_socialize_title_right_bt_selected=0x7f0203a4;
        public static final int umeng_socialize_title_tab_button_left=0x7f0203a5;
        public static final int umeng_socialize_title_tab_button_right=0x7f0203a6;
        public static final int umeng_socialize_title_tab_left_normal=0x7f0203a7;
        public static final int umeng_socialize_title_tab_left_pressed=0x7f0203a8;
        public static final int umeng_socialize_title_tab_right_normal=0x7f0203a9;
        public static final int umeng_socialize_title_tab_right_pressed=0x7f0203aa;
        public static final int umeng_socialize_twitter=0x7f0203ab;
        public static final int umeng_socialize_tx_off=0x7f0203ac;
        public static final int umeng_socialize_tx_on=0x7f0203ad;
        public static final int umeng_socialize_wechat=0x7f0203ae;
        public static final int umeng_socialize_wechat_gray=0x7f0203af;
        public static final int umeng_socialize_window_shadow_pad=0x7f0203b0;
        public static final int umeng_socialize_wxcircle=0x7f0203b1;
        public static final int umeng_socialize_wxcircle_gray=0x7f0203b2;
        public static final int umeng_socialize_x_button=0x7f0203b3;
        public static final int userhead=0x7f0203b4;
        public static final int vip=0x7f0203b5;
        public static final int vip_big=0x7f0203b6;
        public static final int voicebar_selector=0x7f0203b7;
        public static final int weburl_cancel=0x7f0203b8;
        public static final int wheel_bg=0x7f0203b9;
        public static final int wheel_val=0x7f0203ba;
        public static final int where=0x7f0203bb;
        public static final int xiangji=0x7f0203bc;
        public static final int yanxi=0x7f0203bd;
        public static final int yesimg=0x7f0203be;
        public static final int yue=0x7f0203bf;
        public static final int zan=0x7f0203c0;
        public static final int zan_big=0x7f0203c1;
        public static final int zan_lsmall=0x7f0203c2;
        public static final int zan_small=0x7f0203c3;
        public static final int zaned_lsmall=0x7f0203c4;
        public static final int zhou=0x7f0203c5;
        public static final int zhuang=0x7f0203c6;
        public static final int zhuangxiu=0x7f0203c7;
        public static final int zhuce=0x7f0203c8;
    }
    public static final class id {
        public static final int Emoji_GridView=0x7f06026b;
        public static final int ImageView1=0x7f0603de;
        public static final int about_rel=0x7f0601b4;
        public static final int action_line=0x7f060033;
        public static final int action_settings=0x7f06048b;
        public static final int actionbar_rel=0x7f06025b;
        public static final int actv=0x7f06007c;
        public static final int add_btn=0x7f0600c7;
        public static final int address_rel=0x7f06018d;
        public static final int address_text=0x7f06018e;
        public static final int adjust_content=0x7f06000f;
        public static final int age=0x7f0601c7;
        public static final int age_line=0x7f0601c6;
        public static final int alipayacc_edit=0x7f0600b2;
        public static final int alipayacc_rel=0x7f0601a3;
        public static final int alipayacc_text=0x7f060172;
        public static final int alipayintro_text=0x7f060171;
        public static final int amount_text=0x7f06019e;
        public static final int anomymityview=0x7f0600f8;
        public static final int anonymous_image=0x7f060159;
        public static final int anonymous_rel=0x7f060158;
        public static final int answer_id=0x7f060384;
        public static final int anythingcount_text=0x7f060078;
        public static final int area=0x7f06032f;
        public static final int area_text=0x7f06006d;
        public static final int arrow=0x7f060378;
        public static final int attention_btn=0x7f06007b;
        public static final int attention_line=0x7f0601ad;
        public static final int attention_rl=0x7f06012b;
        public static final int authstatus_image=0x7f0600e3;
        public static final int authstatus_text=0x7f0600ea;
        public static final int authstatus_txt=0x7f060178;
        public static final int authtype_text=0x7f0600eb;
        public static final int banner_image=0x7f06024b;
        public static final int basicinfo_rl=0x7f0600e1;
        public static final int birth=0x7f0601eb;
        public static final int birth_line=0x7f0601ea;
        public static final int bless=0x7f060350;
        public static final int blessing_num_text=0x7f0601ff;
        public static final int blessing_rel=0x7f0601fe;
        public static final int blessing_text=0x7f060203;
        public static final int blind_layout=0x7f060205;
        public static final int both=0x7f060003;
        public static final int bottom=0x7f060016;
        public static final int bottom_layout=0x7f06033a;
        public static final int bottomintro_btn=0x7f0601ba;
        public static final int bottomintro_line=0x7f0601b9;
        public static final int bt_accept=0x7f06021b;
        public static final int bt_face_female=0x7f0600bb;
        public static final int bt_face_male=0x7f0600ba;
        public static final int bt_lookat=0x7f060057;
        public static final int bt_reply=0x7f06042f;
        public static final int bt_throw=0x7f06042e;
        public static final int btnEnter=0x7f0602c4;
        public static final int btnPublish=0x7f060135;
        public static final int btn_addrbook_upload=0x7f06011d;
        public static final int btn_cancel=0x7f06036b;
        public static final int btn_no=0x7f06032b;
        public static final int btn_pick_photo=0x7f06036a;
        public static final int btn_take_photo=0x7f060369;
        public static final int button1=0x7f06038e;
        public static final int buttonLayout=0x7f060228;
        public static final int buttonRotationRight=0x7f0603f3;
        public static final int buynow_btn=0x7f0600dc;
        public static final int call_finish=0x7f060385;
        public static final int calling_state=0x7f060389;
        public static final int camertRichIcon=0x7f060395;
        public static final int cancel_btn=0x7f060229;
        public static final int cancel_image=0x7f060227;
        public static final int cancel_line=0x7f06036d;
        public static final int cancel_text=0x7f06036e;
        public static final int card_edit=0x7f06003c;
        public static final int cards_image_1=0x7f060282;
        public static final int cards_lefttext_1=0x7f060283;
        public static final int cards_rel=0x7f060281;
        public static final int cards_rightimage_5=0x7f060044;
        public static final int center_line=0x7f0601f0;
        public static final int certification_rl=0x7f06012d;
        public static final int chat_item_me_msg=0x7f0602cf;
        public static final int chat_item_me_pic=0x7f0602cc;
        public static final int chat_item_me_pp=0x7f0602ce;
        public static final int chat_item_me_time=0x7f0602cd;
        public static final int chat_item_voice=0x7f0602d2;
        public static final int chat_item_voicetag=0x7f0602d5;
        public static final int chat_listview=0x7f060062;
        public static final int chat_msg_bar=0x7f06007d;
        public static final int chat_msg_content=0x7f0602d0;
        public static final int chatlist_lvc=0x7f06003a;
        public static final int chatmessage_line=0x7f060063;
        public static final int chattext_line=0x7f060064;
        public static final int chatting_addcontact_btn=0x7f06021f;
        public static final int chatting_load_progress=0x7f060357;
        public static final int chatting_msg_more_btn=0x7f060220;
        public static final int chatting_pull_down_view=0x7f060061;
        public static final int chattoolbar_line=0x7f060060;
        public static final int cid_text=0x7f0602d9;
        public static final int circle=0x7f060012;
        public static final int city=0x7f06032e;
        public static final int cname_text=0x7f0602d8;
        public static final int colleague_rl=0x7f060129;
        public static final int commend_product=0x7f060034;
        public static final int comment_edit=0x7f0600c6;
        public static final int common_list_view=0x7f060067;
        public static final int comp_content_line=0x7f06006e;
        public static final int comp_intro_text=0x7f060072;
        public static final int comp_name_text=0x7f060070;
        public static final int comp_pic_image=0x7f06006f;
        public static final int comp_type_text=0x7f060071;
        public static final int company=0x7f060218;
        public static final int company_email_tv=0x7f0600ef;
        public static final int company_image_1=0x7f060289;
        public static final int company_lefttext_1=0x7f06028a;
        public static final int company_ptrlv=0x7f060038;
        public static final int company_rel=0x7f06018a;
        public static final int company_rightimage_5=0x7f06028b;
        public static final int company_rl=0x7f060069;
        public static final int company_text=0x7f06012a;
        public static final int companyaddr_text=0x7f060162;
        public static final int companyeaddr_line=0x7f060161;
        public static final int companyemailsuffix_line=0x7f06015c;
        public static final int companyemailsuffix_splitline=0x7f06015e;
        public static final int companyemailsuffix_text=0x7f06015d;
        public static final int companyinfo_text=0x7f0600e4;
        public static final int companylist_rl=0x7f06006c;
        public static final int companyname_line=0x7f06015a;
        public static final int companyname_text=0x7f06015b;
        public static final int companywebsite_line=0x7f06015f;
        public static final int companywebsite_text=0x7f060160;
        public static final int conatctweixin_rel=0x7f06018f;
        public static final int confirm=0x7f0603e0;
        public static final int connect_state=0x7f0603a5;
        public static final int contact_btn=0x7f0601a5;
        public static final int contact_recommend_rel=0x7f060200;
        public static final int contact_view=0x7f0600cb;
        public static final int contactmsg_image=0x7f0600da;
        public static final int contactphone_line=0x7f06016a;
        public static final int contactphone_rel=0x7f06019f;
        public static final int contactphone_text=0x7f06016b;
        public static final int contactqq_rel=0x7f060191;
        public static final int contactqq_text=0x7f060192;
        public static final int contactweixin_text=0x7f060190;
        public static final int contactww_rel=0x7f060193;
        public static final int contactww_text=0x7f060194;
        public static final int container=0x7f0601db;
        public static final int content=0x7f060334;
        public static final int content_edit=0x7f0600b7;
        public static final int content_et=0x7f0601c1;
        public static final int content_line=0x7f06008e;
        public static final int content_reply_text=0x7f0602ed;
        public static final int content_sv=0x7f0600ce;
        public static final int content_text=0x7f06024d;
        public static final int conversation_left_bubble=0x7f0603c1;
        public static final int conversation_message_bar=0x7f0603a4;
        public static final int conversation_message_bar_add_iv=0x7f0603dc;
        public static final int conversation_message_bar_change_iv=0x7f0603d8;
        public static final int conversation_message_bar_edit=0x7f0603da;
        public static final int conversation_message_bar_emotion_view=0x7f060392;
        public static final int conversation_message_bar_expression_layout=0x7f060391;
        public static final int conversation_message_bar_message_bar=0x7f060390;
        public static final int conversation_message_bar_rich_text_layout=0x7f060393;
        public static final int conversation_message_bar_send_btn=0x7f0603dd;
        public static final int conversation_message_bar_voice_btn=0x7f0603a3;
        public static final int conversation_message_content_left_tv=0x7f0603c9;
        public static final int conversation_message_content_right_tv=0x7f0603ca;
        public static final int conversation_message_content_tv=0x7f0603ba;
        public static final int conversation_message_edit_layout=0x7f0603d9;
        public static final int conversation_message_expression=0x7f0603db;
        public static final int conversation_message_left_tv=0x7f0603c2;
        public static final int conversation_message_left_voice_length=0x7f0603ce;
        public static final int conversation_message_left_voice_unread=0x7f0603cf;
        public static final int conversation_message_other_portrait=0x7f0603b4;
        public static final int conversation_message_progressbar=0x7f0603b5;
        public static final int conversation_message_right_tv=0x7f0603c6;
        public static final int conversation_message_right_voice_length=0x7f0603d0;
        public static final int conversation_message_self_portrait=0x7f0603bb;
        public static final int conversation_message_send_failed=0x7f0603b6;
        public static final int conversation_message_text_layout=0x7f0603b8;
    }
    public static final class string {
        public static final int no_search_local_friend=0x7f08027e;
        public static final int no_troop=0x7f0801ea;
        public static final int noname=0x7f08060d;
        public static final int none=0x7f0803a3;
        public static final int none_close_plug=0x7f080437;
        public static final int nosdcardnosend=0x7f0801fc;
        public static final int not_fill=0x7f080388;
        public static final int not_support_http=0x7f0803bf;
        public static final int notification_custom_service=0x7f080078;
        public static final int notification_have=0x7f08053a;
        public static final int notification_message_discussion_add=0x7f080080;
        public static final int notification_message_discussion_added=0x7f08007f;
        public static final int notification_message_discussion_exit=0x7f080081;
        public static final int notification_message_discussion_is_open_invite=0x7f080084;
        public static final int notification_message_discussion_removed=0x7f080082;
        public static final int notification_message_discussion_rename=0x7f08007e;
        public static final int notification_message_discussion_who_removed=0x7f080083;
        public static final int notification_new_1000_msg=0x7f080537;
        public static final int notification_new_100_msg=0x7f080538;
        public static final int notification_new_message=0x7f080074;
        public static final int notification_new_message_mang_p=0x7f080076;
        public static final int notification_new_message_one_p=0x7f080075;
        public static final int notification_new_message_one_p_one=0x7f080077;
        public static final int notification_title=0x7f080536;
        public static final int notification_you_recive=0x7f080539;
        public static final int null_account_prompt=0x7f0801ca;
        public static final int nullstring=0x7f0801ae;
        public static final int number_link_title=0x7f08041b;
        public static final int official_website=0x7f0804c3;
        public static final int ok=0x7f080186;
        public static final int ok_x=0x7f08040b;
        public static final int online_img_word=0x7f0805b0;
        public static final int onlinefileopprompt=0x7f0805a8;
        public static final int onlinefilerequestaccept=0x7f0805a7;
        public static final int onlinefilerequestignore=0x7f0805a6;
        public static final int onlinefilerequesttitle=0x7f0805a5;
        public static final int open=0x7f0800c9;
        public static final int open_auth_tip=0x7f0804d8;
        public static final int open_auth_title=0x7f0804d5;
        public static final int open_authority=0x7f0804d6;
        public static final int open_close_all=0x7f0804d1;
        public static final int open_login=0x7f0804cf;
        public static final int open_other_account=0x7f0804d4;
        public static final int open_qrcode_url_fail=0x7f08011c;
        public static final int open_return=0x7f0804d7;
        public static final int open_show_all=0x7f0804d0;
        public static final int open_switch_account=0x7f0804d2;
        public static final int open_switch_account_msg=0x7f0804d3;
        public static final int operation_waiting=0x7f080412;
        public static final int other_info=0x7f0805ed;
        public static final int others=0x7f0805e9;
        public static final int pa_full_text=0x7f080574;
        public static final int pa_lbs_request_accept=0x7f080577;
        public static final int pa_lbs_request_deny=0x7f080576;
        public static final int pa_lbs_request_title=0x7f080575;
        public static final int pa_msg_txt=0x7f080573;
        public static final int pa_signature=0x7f080207;
        public static final int password=0x7f0801c3;
        public static final int password_input_prompt=0x7f0801cb;
        public static final int pc_push_msg=0x7f0805a2;
        public static final int pc_push_msg_timeline_body=0x7f0805a3;
        public static final int phone=0x7f080456;
        public static final int phone_bind_number=0x7f0804e2;
        public static final int phone_bind_number_pc_prompt=0x7f080176;
        public static final int phone_change_number=0x7f0804ea;
        public static final int phone_confirm=0x7f0804e9;
        public static final int phone_number_invalid=0x7f080174;
        public static final int phone_rebind_message=0x7f080173;
        public static final int phone_remark=0x7f0804e3;
        public static final int phone_remark_prompt=0x7f0804e6;
        public static final int phone_remark_qq_count=0x7f0804e4;
        public static final int phone_remark_qq_count_none=0x7f0804e5;
        public static final int phone_setting_title=0x7f0804e1;
        public static final int phone_stop=0x7f0804e7;
        public static final int phone_stop_prompt=0x7f0804e8;
        public static final int phone_upload_message=0x7f080177;
        public static final int phone_upload_no=0x7f080179;
        public static final int phone_upload_title=0x7f080178;
        public static final int phone_upload_yes=0x7f08017a;
        public static final int phone_verify_prompt=0x7f080175;
        public static final int photo=0x7f0805dd;
        public static final int photo_album=0x7f08037c;
        public static final int photo_confirm=0x7f0805c2;
        public static final int photo_menu_send_all_hd=0x7f0805bf;
        public static final int photo_menu_send_all_raw=0x7f0805c0;
        public static final int photo_menu_send_hd=0x7f0805bd;
        public static final int photo_menu_send_raw=0x7f0805be;
        public static final int photo_preveiw_cancle=0x7f08056e;
        public static final int photo_preveiw_do_fail=0x7f080571;
        public static final int photo_preveiw_doing=0x7f08057e;
        public static final int photo_preveiw_load_fail=0x7f080572;
        public static final int photo_preveiw_loading=0x7f080579;
        public static final int photo_preveiw_max_count_warn=0x7f080569;
        public static final int photo_preveiw_portrait_cut=0x7f080570;
        public static final int photo_preveiw_portrait_title=0x7f08056f;
        public static final int photo_preveiw_quit_send_photo=0x7f08056a;
        public static final int photo_preveiw_reselection=0x7f08056b;
        public static final int photo_preveiw_send=0x7f08056d;
        public static final int photo_preveiw_send_dialog_msg=0x7f08056c;
        public static final int photo_preveiw_sending=0x7f08057f;
        public static final int photo_preveiw_title=0x7f080578;
        public static final int photo_send=0x7f0805c1;
        public static final int photo_size=0x7f08036b;
        public static final int photo_wall_load_failed=0x7f0804fe;
        public static final int photo_wall_loading_photo=0x7f0804fd;
        public static final int photo_wall_loadmore=0x7f0804fa;
        public static final int photo_wall_tip_guest=0x7f0804fc;
        public static final int photo_wall_tip_host=0x7f0804fb;
        public static final int photo_wall_title_hasphoto=0x7f0804f9;
        public static final int photo_wall_title_nophoto=0x7f0804f8;
        public static final int pic_doesnot_exist=0x7f080588;
        public static final int pic_invalidate=0x7f0805ac;
        public static final int pic_select_from_album=0x7f0803c4;
        public static final int pic_select_from_camera=0x7f0803c5;
        public static final int picture_add_custom_failed=0x7f080380;
        public static final int picture_exist_replace=0x7f080383;
        public static final int picture_not_exist=0x7f080350;
        public static final int picture_not_exist_or_destory=0x7f080363;
        public static final int picture_not_exist_or_read_error=0x7f080376;
        public static final int picture_save_failed=0x7f08037f;
        public static final int picture_saved=0x7f08037e;
        public static final int place=0x7f0805e4;
        public static final int place_null=0x7f08062f;
        public static final int play_ptt=0x7f08029a;
        public static final int play_ptt_error=0x7f080299;
        public static final int please_answer=0x7f080328;
        public static final int plug_close=0x7f080432;
        public static final int plug_close_state=0x7f080434;
        public static final int plug_close_title=0x7f080436;
        public static final int plug_detail_name=0x7f080430;
        public static final int plug_mgr_name=0x7f08042f;
        public static final int plug_open=0x7f080431;
        public static final int plug_open_state=0x7f080433;
        public static final int plug_open_title=0x7f080435;
        public static final int portrait_null=0x7f080626;
        public static final int position_null=0x7f08062d;
        public static final int pref_assistant=0x7f080237;
        public static final int pref_chat_text_size=0x7f08023b;
        public static final int pref_chat_text_size_demo_wording=0x7f080241;
        public static final int pref_chat_text_size_extra_large=0x7f080240;
        public static final int pref_chat_text_size_large=0x7f08023f;
        public static final int pref_chat_text_size_middle=0x7f08023e;
        public static final int pref_chat_text_size_small=0x7f08023d;
        public static final int pref_chat_text_size_small_default=0x7f08023c;
        public static final int pref_chat_text_size_tips=0x7f080242;
        public static final int pref_chatbubble=0x7f08023a;
        public static final int pref_clrloc_title=0x7f080239;
        public static final int pref_key_send_msg_on_enter=0x7f080243;
        public static final int pref_snap_title=0x7f080238;
        public static final int preference1_summary5=0x7f08022e;
        public static final int preference1_title2=0x7f08022a;
        public static final int preference1_title3=0x7f08022b;
        public static final int preference1_title4=0x7f08022c;
        public static final int preference1_title5=0x7f08022d;
        public static final int preference3_detailtraffic=0x7f080233;
        public static final int preference3_title0=0x7f080232;
        public static final int preference3_title3=0x7f080235;
        public static final int preference4_title1=0x7f080234;
        public static final int press_again_backrun=0x7f0805cb;
        public static final int preview=0x7f08036a;
        public static final int processing_failed=0x7f0803f4;
        public static final int processing_picture=0x7f0803f2;
        public static final int processing_success=0x7f0803f3;
        public static final int prompt_err_email_invalid=0x7f080318;
        public static final int prompt_err_empty_input=0x7f08031a;
        public static final int prompt_err_invalid_input=0x7f080319;
        public static final int prompt_err_uin_too_long=0x7f080317;
        public static final int prompt_err_uin_too_short=0x7f080316;
        public static final int ptt_load_failed=0x7f080349;
        public static final int ptt_send_failed=0x7f08034a;
        public static final int public_account_detail=0x7f08011f;
        public static final int public_account_follow=0x7f08011d;
        public static final int public_account_follow_tip=0x7f080127;
        public static final int public_account_inequal_open_id=0x7f080122;
        public static final int public_account_loadpage_error=0x7f080129;
        public static final int public_account_max_limit=0x7f08012c;
        public static final int public_account_name=0x7f08011e;
        public static final int public_account_network_error=0x7f080128;
        public static final int public_account_no_found=0x7f08012a;
        public static final int public_account_not_browser=0x7f080124;
        public static final int public_account_search=0x7f08012b;
        public static final int public_account_unfollow=0x7f080120;
        public static final int public_account_unfollow_tip=0x7f080126;
        public static final int public_account_unfollow_tips=0x7f080121;
        public static final int public_account_waiting=0x7f080125;
        public static final int publish=0x7f08060f;
        public static final int publishing=0x7f0803db;
        public static final int pull_to_refresh=0x7f08063b;
        public static final int pull_to_refresh_for_more_null=0x7f08009f;
        public static final int pull_to_refresh_from_bottom_pull_label=0x7f080003;
        public static final int pull_to_refresh_from_bottom_refreshing_label=0x7f080005;
        public static final int pull_to_refresh_from_bottom_release_label=0x7f080004;
        public static final int pull_to_refresh_pull_label=0x7f080000;
        public static final int pull_to_refresh_refreshing_label=0x7f080002;
        public static final int pull_to_refresh_release_label=0x7f080001;
        public static final int pull_to_refresh_tap_label=0x7f080641;
        public static final int pullmore=0x7f08063f;
        public static final int qq_2012_error=0x7f08040e;
        public static final int qq_impression=0x7f080470;
        public static final int qq_status=0x7f080425;
        public static final int qr_commit_password=0x7f080305;
        public static final int qr_commit_verify_code=0x7f080303;
        public static final int qr_committing_password=0x7f080306;
        public static final int qr_committing_verify_code=0x7f080304;
        public static final int qr_congratulations=0x7f08030d;
        public static final int qr_end_register=0x7f0802f9;
        public static final int qr_exit_register=0x7f080313;
        public static final int qr_input_mobile_num=0x7f0802f6;
        public static final int qr_input_verify_code=0x7f080302;
        public static final int qr_location=0x7f0802f4;
        public static final int qr_login_now=0x7f08030e;
        public static final int qr_mobile_num=0x7f0802f5;
        public static final int qr_mobile_verify=0x7f0802f7;
        public static final int qr_password=0x7f080300;
        public static final int qr_password_digits=0x7f080307;
        public static final int qr_password_no_match=0x7f08030c;
        public static final int qr_password_rule=0x7f080309;
        public static final int qr_password_rule_2=0x7f080308;
        public static final int qr_pls_input_mobile_num=0x7f080311;
        public static final int qr_pls_re_set_password=0x7f08030b;
        public static final int qr_pls_read_service_protocol=0x7f0802fc;
        public static final int qr_pls_set_password=0x7f08030a;
        public static final int qr_re_password=0x7f080301;
        public static final int qr_read_protocol=0x7f0802fa;
        public static final int qr_reget_verify_code=0x7f080310;
        public static final int qr_register=0x7f0802f3;
        public static final int qr_request_verify_code=0x7f0802fd;
        public static final int qr_select_location=0x7f080312;
        public static final int qr_sending_verify_code=0x7f0802ff;
        public static final int qr_service_protocol=0x7f0802fb;
        public static final int qr_set_password=0x7f0802f8;
        public static final int qr_time_reget_verify_code=0x7f08030f;
        public static final int qr_verify_code=0x7f0802fe;
        public static final int qr_veriry=0x7f080314;
        public static final int qr_veriry_by_url=0x7f080315;
        public static final int qrcode_card_save=0x7f080117;
        public static final int qrcode_group_card=0x7f080112;
        public static final int qrcode_group_card_tips=0x7f080111;
        public static final int qrcode_open_url_title=0x7f08011b;
        public static final int qrcode_save_fail=0x7f080115;
        public static final int qrcode_save_succ=0x7f080114;
        public static final int qrcode_scan_no_camera_tips=0x7f080106;
        public static final int qrcode_scan_open_fail_tips=0x7f080107;
        public static final int qrcode_user_card=0x7f080113;
        public static final int qrcode_user_card_tips=0x7f080110;
        public static final int question=0x7f08033d;
        public static final int question1=0x7f0803a8;
        public static final int question2=0x7f0803a9;
        public static final int question3=0x7f0803aa;
        public static final int question4=0x7f0803ab;
        public static final int question5=0x7f0803ac;
        public static final int question_hint=0x7f0803ad;
        public static final int quit=0x7f08027a;
        public static final int quit_troop=0x7f08035c;
        public static final int quit_troop_title=0x7f08035e;
        public static final int qzone_cancel=0x7f08017c;
        public static final int qzone_feed_left_back_title=0x7f0805b2;
        public static final int qzone_feedlist=0x7f0802a5;
        public static final int rc_conversation_setting_add_discussion_member_failure=0x7f08004d;
        public static final int rc_conversation_setting_clear_messages_prompt=0x7f080046;
        public static final int rc_conversation_setting_discussion_name=0x7f080047;
        public static final int rc_conversation_setting_discussion_open_invite=0x7f080048;
        public static final int rc_conversation_setting_exit_discussion_failure=0x7f08004b;
        public static final int rc_conversation_setting_new_message_receive=0x7f080049;
        public static final int rc_conversation_setting_remove_discussion_member_failure=0x7f08004c;
        public static final int rc_conversation_setting_update_discussion_name=0x7f08004a;
        public static final int rc_conversation_setting_update_discussion_name_failure=0x7f08004e;
        public static final int rc_create_chatroom_fail=0x7f080054;
        public static final int rc_create_chatroom_notice=0x7f080053;
        public static final int rc_default_discussion_name=0x7f080088;
        public static final int rc_default_group_name=0x7f080087;
        public static final int rc_group_conversation_list_name=0x7f080060;
        public static final int rc_image_load_fail=0x7f080066;
        public static final int rc_location_fail=0x7f080086;
        public static final int rc_location_handler=0x7f080085;
        public static final int rc_notification_contact=0x7f08001f;
        public static final int rc_notification_msg=0x7f08001e;
        public static final int rc_notification_send=0x7f08001d;
        public static final int rc_notification_ticker_text=0x7f080020;
        public static final int rc_public_data_process=0x7f08007a;
        public static final int rc_rejected_by_blacklist_prompt=0x7f080089;
        public static final int rc_rejected_by_blacklist_voice_prompt=0x7f08008a;
        public static final int rc_voice_unauthorized=0x7f08006a;
        public static final int re_start_app=0x7f080028;
        public static final int reach_album_acc_limit=0x7f08036f;
        public static final int rec_contact=0x7f080615;
        public static final int recent_chat_fragment_title=0x7f0805ce;
        public static final int recently_contacted_team=0x7f080557;
        public static final int recomend_background=0x7f0803f5;
        public static final int recommend_contact=0x7f080447;
        public static final int recommend_title=0x7f080448;
        public static final int record_copy=0x7f08026b;
        public static final int record_delete=0x7f08026a;
        public static final int record_resend=0x7f08026c;
        public static final int referee=0x7f080631;
        public static final int refresh_nearbylist=0x7f080225;
        public static final int refresh_together=0x7f080227;
        public static final int refuse_adding_friend=0x7f080335;
        public static final int refuse_invite_this_troop=0x7f08019d;
        public static final int refuse_invite_troop=0x7f08019b;
        public static final int refuse_join_troop=0x7f080195;
        public static final int refuse_my_adding_requestion=0x7f0803a4;
        public static final int register2=0x7f0801db;
        public static final int release_to_refresh=0x7f08063c;
        public static final int relname=0x7f08060c;
        public static final int remove_account=0x7f08047f;
        public static final int remove_contains_record=0x7f08047e;
        public static final int rename=0x7f0800c5;
        public static final int replace=0x7f080382;
        public static final int replace_face_fail=0x7f080369;
        public static final int report=0x7f08041c;
        public static final int report_confirm=0x7f08041e;
        public static final int report_loading=0x7f080420;
        public static final int report_suc=0x7f08041f;
        public static final int report_title=0x7f08041d;
        public static final int request_add_me=0x7f0803af;
        public static final int request_failed=0x7f080336;
        public static final int request_prompt=0x7f0801a5;
        public static final int request_send_failed=0x7f080338;
        public static final int request_send_ok=0x7f080337;
        public static final int rescue_fellows=0x7f0805da;
        public static final int rescue_friend=0x7f0805d9;
        public static final int rescue_me=0x7f0805d8;
        public static final int rescue_others=0x7f0805db;
        public static final int rescue_whom=0x7f0805d7;
        public static final int resend_message_title=0x7f0801f6;
        public static final int resend_ptt=0x7f08029b;
        public static final int reupload=0x7f08018e;
        public static final int rich_icon_image_txt=0x7f080029;
        public static final int rich_icon_location_txt=0x7f08002b;
        public static final int rich_icon_phone_txt=0x7f08002c;
        public static final int rich_icon_take_photo_txt=0x7f08002a;
        public static final int roam_msg_history=0x7f080291;
        public static final int roster_contextmenu_contact_change_group=0x7f0800b9;
        public static final int roster_contextmenu_contact_delete=0x7f0800b4;
        public static final int roster_contextmenu_contact_delmsg=0x7f0800b5;
        public static final int roster_contextmenu_contact_open_chat=0x7f0800b6;
        public static final int roster_contextmenu_contact_rename=0x7f0800b7;
        public static final int roster_contextmenu_contact_request_auth=0x7f0800b8;
        public static final int roster_contextmenu_group_rename=0x7f0800b2;
        public static final int roster_contextmenu_title=0x7f0800b1;
        public static final int roster_group_rename_failed=0x7f0800b3;
        public static final int run_bg_ticker=0x7f080181;
        public static final int salary=0x7f0805e8;
        public static final int sallary_null=0x7f08062e;
        public static final int same_friend=0x7f080365;
        public static final int saturday=0x7f080397;
        public static final int save=0x7f08036c;
        public static final int save_failed=0x7f0802a1;
        public static final int save_path=0x7f0802a0;
        public static final int save_picture=0x7f080381;
        public static final int say_hi=0x7f08038d;
        public static final int say_hi_to_me=0x7f0803b4;
        public static final int say_hi_to_you=0x7f08039e;
        public static final int sc_MyFeedNotify_Qzone=0x7f0802f1;
        public static final int sc_QQMsgNotify=0x7f0802ee;
        public static final int sc_QQMsgNotify_Setting_2=0x7f0802ef;
        public static final int sc_QQMsgNotify_ShowContent=0x7f0802f0;
        public static final int sc_QQMsgNotiry_time=0x7f0802f2;
        public static final int sc_image=0x7f0802ed;
        public static final int sc_permdesc_account_notice=0x7f0802e8;
        public static final int sc_permlab_account_notice=0x7f0802e7;
        public static final int scan_qrcode=0x7f080101;
        public static final int scan_qrcode_no_network=0x7f080102;
        public static final int scan_qrcode_not_found=0x7f08010c;
        public static final int scan_qrcode_out_of_memory=0x7f080103;
        public static final int scan_qrcode_processing=0x7f08010b;
        public static final int scan_qrcode_result=0x7f080104;
        public static final int scan_result_copy=0x7f080119;
        public static final int scan_result_open=0x7f08011a;
        public static final int scan_result_share=0x7f080118;
        public static final int sd_card_not_exist=0x7f0803c0;
        public static final int sd_card_size_not_enough=0x7f0803c1;
        public static final int sdcard_full_no_send=0x7f0801fd;
        public static final int sdcard_not_available_remind=0x7f0801ff;
        public static final int sdcard_not_available_title=0x7f0801fe;
        public static final int sdcard_not_exist=0x7f08034c;
        public static final int sdcard_not_file_trans_disable=0x7f080202;
        public static final int sdcard_plug_out_remind=0x7f080201;
        public static final int sdcard_plug_out_title=0x7f080200;
        public static final int sdcard_unavailable=0x7f08034b;
        public static final int search_empty_result=0x7f08027f;
        public static final int search_hint_buddy=0x7f0803b7;
        public static final int search_hint_troop=0x7f0803b8;
        public static final int search_local_friend=0x7f08027d;
        public static final int search_local_hint=0x7f08027b;
        public static final int search_no_result=0x7f0803b9;
        public static final int search_qqfriends=0x7f0803b5;
        public static final int search_qqgroup=0x7f0803b6;
        public static final int searchdialog_find_contact_new=0x7f08027c;
        public static final int searching_troop=0x7f08032d;
        public static final int secretfile_msghistory_item=0x7f080582;
        public static final int secretfile_msgtab_item=0x7f080581;
        public static final int secretfile_photo_preveiw_label=0x7f080584;
        public static final int security_and_privacy=0x7f08044a;
        public static final int select_album=0x7f08017e;
        public static final int select_chat_bg=0x7f0803f0;
        public static final int select_discussion_member=0x7f080556;
        public static final int select_friends=0x7f0801a0;
        public static final int select_from_album=0x7f0803f1;
        public static final int select_from_friend_team=0x7f080559;
        public static final int select_from_here=0x7f080558;
        public static final int select_member_cancel=0x7f08055a;
        public static final int select_member_finish=0x7f080553;
        public static final int select_member_finish_x=0x7f080554;
        public static final int select_member_multi_people_chat=0x7f080550;
        public static final int select_member_return=0x7f08055b;
        public static final int select_member_start=0x7f080551;
        public static final int select_member_start_x=0x7f080552;
        public static final int select_troop_member=0x7f080555;
        public static final int send_discussion_msg_failed=0x7f08026d;
        public static final int send_discussion_msg_failed_not_member=0x7f08026f;
        public static final int send_discussion_msg_failed_troop_not_exist=0x7f08026e;
        public static final int send_fail=0x7f08033a;
        public static final int send_file_is_tranfering=0x7f080270;
        public static final int send_msg=0x7f08024a;
        public static final int send_ok=0x7f080339;
        public static final int send_org_pic=0x7f080374;
        public static final int send_report_fin=2131231761;
        public static final int send_to_friend=2131231950;
        public static final int sending=2131231610;
        public static final int sending_request=2131231540;
        public static final int sending_tips=2131232122;
        public static final int set_XG_receive_pic=2131231457;
        public static final int set_avatar_failed=2131232072;
        public static final int set_background=2131231832;
        public static final int set_beizhu_hint=2131231805;
        public static final int set_c2c_msg_roaming_progress=2131232148;
        public static final int set_enterkey_send=2131231458;
        public static final int set_launch_qzone=2131231459;
        public static final int set_launch_qzone_toast=2131231462;
        public static final int set_msgfilter=2131231833;
        public static final int set_push=2131231456;
        public static final int set_roam_msg_fail=2131231379;
        public static final int set_screen_shot=2131231460;
        public static final int set_screenshot_toast=2131231461;
        public static final int set_status_failednet=2131231197;
        public static final int set_top_on_msglist=2131232001;
        public static final int set_traffic_data=2131231455;
        public static final int setting_about_description=2131232202;
        public static final int setting_close=2131231788;
        public static final int setting_help=2131231265;
        public static final int setting_modify_fail=2131232097;
        public static final int setting_notify_icon=2131232093;
        public static final int setting_notify_icon_skey=2131232094;
        public static final int setting_open=2131231787;
        public static final int settings_fragment_title=2131232205;
        public static final int shangwu=2131231641;
        public static final int share=2131232264;
        public static final int share_app_word=2131232177;
        public static final int share_btn_continue=2131231011;
        public static final int share_errcode_cancel=2131230866;
        public static final int share_errcode_deny=2131230867;
        public static final int share_errcode_fail=2131230868;
        public static final int share_errcode_success=2131230865;
        public static final int share_errcode_unknown=2131230869;
        public static final int share_failure=2131232174;
        public static final int share_file_path_not_exist=2131232170;
        public static final int share_friends=2131230860;
        public static final int share_moments=2131230859;
        public static final int share_pic_path_not_exist=2131232169;
        public static final int share_recent_title=2131230972;
        public static final int shield_cancel=2131231570;
        public static final int shield_cancel_fail=2131231572;
        public static final int shield_cancel_success=2131231573;
        public static final int shield_fail=2131231571;
        public static final int shield_success=2131231569;
        public static final int shortcut_invalid=2131231192;
        public static final int shortcut_invalid_msg=2131231146;
        public static final int show_download_image_loading=2131230820;
        public static final int show_download_image_title=2131230819;
        public static final int show_group_assitant_in_msglist=2131232000;
        public static final int show_image_comfirm=2131230766;
        public static final int show_image_download_failure=2131230771;
        public static final int show_image_reselect=2131230765;
        public static final int show_image_save=2131230768;
        public static final int show_image_save_failure=2131230770;
        public static final int show_image_save_success=2131230769;
        public static final int show_msg_content=2131231861;
        public static final int show_msg_content_summary=2131231281;
        public static final int silence_login=2131230933;
        public static final int single=2131232261;
        public static final int single_demand=2131232214;
        public static final int single_hint=2131232210;
        public static final int single_info=2131232211;
        public static final int single_title=2131232209;
        public static final int singleothers=2131232234;
        public static final int singletip_more=2131232251;
        public static final int smartnote=2131231982;
        public static final int smartnote_batch=2131231980;
        public static final int smartnote_change_failed=2131231984;
        public static final int smartnote_change_sucess=2131231985;
        public static final int smartnote_select_all=2131231981;
        public static final int smartnote_tip=2131231983;
        public static final int smartnote_unselect_all=2131231986;
        public static final int snap_full=2131231394;
        public static final int snap_prompt=2131231391;
        public static final int snap_prompt1=2131231395;
        public static final int sound_and_vibrate=2131231819;
        public static final int sound_notify=2131231822;
        public static final int sound_type=2131231825;
        public static final int sound_type_classic=2131231826;
        public static final int sound_type_office=2131231827;
        public static final int sound_type_system=2131231828;
        public static final int speekfreely_publish_remind=2131232207;
        public static final int spread=2131232279;
        public static final int start=2131231754;
        public static final int status_available=2131230923;
        public static final int status_away=2131230924;
        public static final int status_busy=2131230929;
        public static final int status_chat=2131230925;
        public static final int status_dnd=2131230926;
        public static final int status_iphone_online=2131232095;
        public static final int status_mobile_online=2131232096;
        public static final int status_offline=2131230928;
        public static final int status_online=2131230930;
        public static final int status_xa=2131230927;
        public static final int str_continue=2131232243;
        public static final int str_ptt_ear_mode=2131231389;
        public static final int str_ptt_normal_mode=2131231390;
        public static final int str_refresh_failed_retry=2131231519;
        public static final int str_refresh_lasttime=2131231518;
        public static final int str_refresh_loadding=2131231516;
        public static final int str_refresh_pull=2131231515;
        public static final int str_refresh_release=2131231517;
        public static final int str_refresh_success=2131231521;
        public static final int str_start_syn=2131231373;
        public static final int str_sync_roam_msg=2131231375;
        public static final int strangetrooplist_loading_search=2131231894;
        public static final int strangetrooplist_search_no_result=2131231895;
        public static final int strangetrooplist_search_result=2131231890;
        public static final int strangetrooplist_sort_by_active=2131231893;
        public static final int strangetrooplist_sort_by_default=2131231891;
        public static final int strangetrooplist_sort_by_member=2131231892;
        public static final int submit_report=2131232201;
        public static final int suggestUpdate=2131232182;
        public static final int suggestUpdate_skip=2131232184;
        public static final int suggestUpdate_skip_not_alpha=2131232187;
        public static final int suggestUpdate_tips=2131232183;
        public static final int suggestUpdate_tips_not_alpha=2131232186;
        public static final int suggestUpdate_update=2131232185;
        public static final int suggestUpdate_update_not_alpha=2131232188;
        public static final int sui=2131231406;
        public static final int sunday=2131231640;
        public static final int switch_theme_tip=2131231465;
        public static final int sync_c2c_roaming_msg=2131231876;
        public static final int sync_c2c_roaming_msg_details=2131231280;
        public static final int sysBroadcast=2131231709;
        public static final int sysMsg=2131231711;
        public static final int sys_resource_dir=2131230753;
        public static final int sysmsg_accept_invite_troop=2131231157;
        public static final int sysmsg_addfriend_request=2131231152;
        public static final int sysmsg_agree=2131231155;
        public static final int sysmsg_agree_add_troop=2131231156;
        public static final int sysmsg_download=2131231710;
        public static final int sysmsg_invite_to_troop=2131231158;
        public static final int sysmsg_join_to_troop=2131231159;
        public static final int sysmsg_notify=2131231154;
        public static final int sysmsg_troop_request=2131231153;
        public static final int sysmsg_you_add_someone_to_friend=2131231161;
        public static final int sysmsg_you_agree_add_friend=2131231160;
        public static final int sysmsg_you_agree_add_troop=2131231165;
        public static final int sysmsg_you_are_agree_someone_add_troop=2131231167;
        public static final int sysmsg_you_are_agreed_to_friend=2131231163;
        public static final int sysmsg_you_are_refuse_someone_add_troop=2131231168;
        public static final int sysmsg_you_are_refused_to_friend=2131231164;
        public static final int sysmsg_you_refuse_add_friend=2131231162;
        public static final int sysmsg_you_refuse_add_troop=2131231166;
        public static final int system_message=2131231142;
        public static final int tab_title_chat=2131231214;
        public static final int tab_title_discussion=2131231215;
        public static final int tab_title_leba=2131231213;
        public static final int tag=2131231717;
        public static final int tag_category=2131231719;
        public static final int tag_changed=2131231726;
        public static final int tag_choose=2131231718;
        public static final int tag_edit=2131231720;
        public static final int tag_id=2131230778;
        public static final int tag_my_visitors=2131231724;
        public static final int tag_save_fail=2131231723;
        public static final int tag_save_loading=2131231721;
        public static final int tag_save_success=2131231722;
        public static final int tag_those_like_me=2131231725;
        public static final int tams_dialog_title=2131232012;
        public static final int tams_dialog_title_tips=2131232013;
        public static final int textOff=2131230913;
        public static final int textOff7=2131230915;
        public static final int textOn=2131230912;
        public static final int textOn7=2131230914;
        public static final int the_lasted_version=2131231858;
        public static final int theme_background=2131231734;
        public static final int theme_download_network_tip=2131231467;
        public static final int theme_is_not_support=2131231466;
        public static final int theme_update_tip=2131231468;
        public static final int thursday=2131231637;
        public static final int time_format=2131231704;
        public static final int time_limit_seconds=2131232131;
        public static final int time_limit_setting_title=2131232133;
        public static final int timeout_try_again=2131231689;
        public static final int tip=2131231682;
        public static final int tip_content_abandon=2131232240;
        public static final int tip_content_save=2131232241;
        public static final int tip_image_null=2131232270;
        public static final int tip_job=2131232248;
        public static final int tip_more=2131232250;
        public static final int tip_nickname=2131232246;
        public static final int tip_null=2131232242;
        public static final int tip_others=2131232249;
        public static final int tip_phone=2131232247;
        public static final int tip_sallary=2131232252;
        public static final int tips=2131232195;
        public static final int tips_sync_roam_msg=2131231376;
        public static final int title_activity_register_activity_1=2131230871;
        public static final int title_activity_register_activity_2=2131230872;
        public static final int title_activity_register_activity_3=2131230873;
        public static final int title_activity_register_activity_4=2131230874;
        public static final int title_activity_welcome_page=2131230875;
        public static final int to=2131231645;
        public static final int to_nearby=2131231145;
        public static final int toast_sdcard_invalid=2131231076;
        public static final int today=2131231631;
        public static final int total_style=2131231361;
        public static final int traffic_basic_im=2131231365;
        public static final int traffic_camera=2131231367;
        public static final int traffic_file=2131231369;
        public static final int traffic_lbs=2131231372;
        public static final int traffic_pic=2131231366;
        public static final int traffic_ptt=2131231368;
        public static final int traffic_qzone=2131231370;
        public static final int traffic_sum=2131231360;
        public static final int trafic_default=2131231364;
        public static final int trafic_month=2131231363;
        public static final int trafic_today=2131231362;
        public static final int trafic_tip=2131231371;
        public static final int troop_already_deleted=2131231715;
        public static final int troop_assistant=2131231807;
        public static final int troop_assistant_detail=2131231808;
        public static final int troop_assistant_education_label=2131231811;
        public static final int troop_assistant_education_ok=2131231814;
        public static final int troop_assistant_education_setting=2131231813;
        public static final int troop_assistant_education_text=2131231812;
        public static final int troop_assistant_education_title=2131231810;
        public static final int troop_assistant_empty_notify=2131232002;
        public static final int troop_assistant_list_title=2131231809;
        public static final int troop_assistant_title=2131232014;
        public static final int troop_bar_code_str=2131231320;
        public static final int troop_chat_setting_str=2131231305;
        public static final int troop_class_ext=2131231314;
        public static final int troop_filter_0=2131232043;
        public static final int troop_filter_1=2131232044;
        public static final int troop_filter_2=2131232045;
        public static final int troop_filter_3=2131232046;
        public static final int troop_filter_4=2131232047;
        public static final int troop_filter_5=2131232048;
        public static final int troop_filter_6=2131232049;
        public static final int troop_filter_7=2131232050;
        public static final int troop_filter_8=2131232051;
        public static final int troop_filter_9=2131232052;
        public static final int troop_filter_setting_no_item=2131232053;
        public static final int troop_info=2131231268;
        public static final int troop_info_details=2131231312;
        public static final int troop_info_option_allow_all=2131231315;
        public static final int troop_info_option_need_verify=2131231316;
        public static final int troop_info_option_refuse_all=2131231317;
        public static final int troop_invite_request_tips=2131231554;
        public static final int troop_join_forbbiden=2131231526;
        public static final int troop_member=2131231135;
        public static final int troop_message_setting_fail=2131231574;
        public static final int troop_name=2131231560;
        public static final int troop_not_exist=2131231714;
        public static final int troop_owner=2131231313;
        public static final int troop_setting_secondary_title=2131231586;
        public static final int troopseed_create_qrcode_failed=2131231929;
        public static final int troopseed_create_troop_failed=2131231923;
        public static final int troopseed_create_troop_success=2131231924;
        public static final int troopseed_create_troop_tips=2131231933;
        public static final int troopseed_creating_qrcode=2131231928;
        public static final int troopseed_creating_troop=2131231922;
        public static final int troopseed_fill_troop_info=2131231927;
        public static final int troopseed_invite_over_flow=2131231925;
        public static final int troopseed_left_button_back=2131231926;
        public static final int troopseed_load_url_failed=2131231934;
        public static final int troopseed_not_support=2131231919;
        public static final int troopseed_save_qrcode_failed=2131231935;
        public static final int troopseed_share_content_format=2131231930;
        public static final int troopseed_title=2131231921;
        public static final int troopseed_troop_list_view_entrence=2131231920;
        public static final int troopseed_troop_share_failed=2131231932;
        public static final int troopseed_troop_share_success=2131231931;
        public static final int try_to_refresh=2131231786;
        public static final int tuesday=2131231635;
        public static final int umeng_example_home_btn_plus=2131232370;
        public static final int umeng_socialize_back=2131232325;
        public static final int umeng_socialize_cancel_btn_str=2131232373;
        public static final int umeng_socialize_comment=2131232323;
        public static final int umeng_socialize_comment_detail=2131232324;
        public static final int umeng_socialize_content_hint=2131232372;
        public static final int umeng_socialize_friends=2131232327;
        public static final int umeng_socialize_img_des=2131232375;
        public static final int umeng_socialize_login=2131232338;
        public static final int umeng_socialize_login_qq=2131232337;
        public static final int umeng_socialize_msg_hor=2131232333;
        public static final int umeng_socialize_msg_min=2131232332;
        public static final int umeng_socialize_msg_sec=2131232331;
        public static final int umeng_socialize_near_At=2131232326;
        public static final int umeng_socialize_network_break_alert=2131232322;
        public static final int umeng_socialize_send=2131232328;
        public static final int umeng_socialize_send_btn_str=2131232374;
        public static final int umeng_socialize_share=2131232376;
        public static final int umeng_socialize_share_content=2131232336;
        public static final int umeng_socialize_text_add_custom_platform=2131232369;
        public static final int umeng_socialize_text_authorize=2131232340;
        public static final int umeng_socialize_text_choose_account=2131232339;
        public static final int umeng_socialize_text_comment_hint=2131232344;
        public static final int umeng_socialize_text_douban_key=2131232366;
        public static final int umeng_socialize_text_friend_list=2131232345;
        public static final int umeng_socialize_text_loading_message=2131232360;
        public static final int umeng_socialize_text_login_fail=2131232343;
        public static final int umeng_socialize_text_qq_key=2131232363;
        public static final int umeng_socialize_text_qq_zone_key=2131232364;
        public static final int umeng_socialize_text_renren_key=2131232365;
        public static final int umeng_socialize_text_sina_key=2131232362;
        public static final int umeng_socialize_text_tencent_key=2131232361;
        public static final int umeng_socialize_text_tencent_no_connection=2131232347;
        public static final int umeng_socialize_text_tencent_no_install=2131232350;
        public static final int umeng_socialize_text_tencent_oauth_login_fail=2131232348;
        public static final int umeng_socialize_text_tencent_version_no_match=2131232349;
        public static final int umeng_socialize_text_ucenter=2131232342;
        public static final int umeng_socialize_text_unauthorize=2131232341;
        public static final int umeng_socialize_text_visitor=2131232346;
        public static final int umeng_socialize_text_waitting=2131232351;
        public static final int umeng_socialize_text_waitting_message=2131232359;
        public static final int umeng_socialize_text_waitting_qq=2131232356;
        public static final int umeng_socialize_text_waitting_qzone=2131232357;
        public static final int umeng_socialize_text_waitting_redirect=2131232358;
        public static final int umeng_socialize_text_waitting_share=2131232371;
        public static final int umeng_socialize_text_waitting_weixin=2131232352;
        public static final int umeng_socialize_text_waitting_weixin_circle=2131232353;
        public static final int umeng_socialize_text_waitting_yixin=2131232354;
        public static final int umeng_socialize_text_waitting_yixin_circle=2131232355;
        public static final int umeng_socialize_text_weixin_circle_key=2131232368;
        public static final int umeng_socialize_text_weixin_key=2131232367;
        public static final int umeng_socialize_tip_blacklist=2131232329;
        public static final int umeng_socialize_tip_loginfailed=2131232330;
        public static final int umeng_socialize_ucenter_login_title_guide=2131232334;
        public static final int umeng_socialize_ucenter_login_title_platform=2131232335;
        public static final int unamed_discussion=2131231217;
        public static final int unamed_discussion_re=2131231218;
        public static final int unavailable_net_cant_download=2131231534;
        public static final int unknow_app_share_id=2131231790;
        public static final int unknown_error=2131231688;
        public static final int unrescue=2131232262;
        public static final int unsave=2131232245;
        public static final int update_qq_password=2131231873;
        public static final int upgrade_account=2131231765;
        public static final int upgrade_info_tip=2131231351;
        public static final int upgrade_nexttime=2131231353;
        public static final int upgrade_now=2131231352;
        public static final int upload=2131231706;
        public static final int upload_again=2131231607;
        public static final int upload_face_change_static=2131231620;
        public static final int upload_failed_try_again=2131231598;
        public static final int upload_org_pic=2131231605;
        public static final int upload_photo_success=2131231592;
        public static final int upload_pic=2131231705;
        public static final int uploading=2131231600;
        public static final int uploading_avatar=2131231601;
        public static final int user_agreement=2131231938;
        public static final int user_confirm=2131232198;
        public static final int verify_err_toast=2131231144;
        public static final int verify_toast=2131231143;
        public static final int verifycode=2131231180;
        public static final int verifycode_input_prompt=2131231181;
        public static final int version_expired=2131231347;
        public static final int version_expired_msg=2131231349;
        public static final int version_upgrade=2131231854;
        public static final int vibrate_notify=2131231821;
        public static final int video=2131232079;
        public static final int video_failed=2131231382;
        public static final int video_receiver=2131231384;
        public static final int video_refuse=2131231381;
        public static final int video_unsupport_version=2131231383;
        public static final int view_chat_history=2131231308;
        public static final int view_message_bar_send=2131230755;
        public static final int view_message_bar_voice_speak=2131230756;
        public static final int view_message_bar_voice_speak_end=2131230757;
        public static final int visitor_none_prompt_line_1=2131231738;
        public static final int visitor_none_prompt_line_2=2131231739;
        public static final int visitor_none_prompt_line_3=2131231740;
        public static final int voice_dialog_cancel_send=2131230824;
        public static final int voice_dialog_collect=2131230823;
        public static final int voice_dialog_time_short=2131230825;
        public static final int voice_length=2131230805;
        public static final int voted_me=2131231736;
        public static final int voter_none_card_prompt_line1=2131231743;
        public static final int voter_none_card_prompt_line2=2131231744;
        public static final int voter_none_card_prompt_line3=2131231745;
        public static final int voter_none_prompt_line_1=2131231741;
        public static final int voter_none_prompt_line_3=2131231742;
        public static final int wait_be_activie=2131232289;
        public static final int way_email_address=2131232204;
        public static final int wb_not_installed=2131230862;
        public static final int wednesday=2131231636;
        public static final int wish=2131232272;
        public static final int wish_around=2131232276;
        public static final int wish_hint=2131232273;
        public static final int wpa_sig_timeout=2131231227;
        public static final int wx_not_installed=2131230861;
        public static final int xlistview_footer_hint_normal=2131230910;
        public static final int xlistview_footer_hint_ready=2131230911;
        public static final int xlistview_header_hint_loading=2131230908;
        public static final int xlistview_header_hint_normal=2131230906;
        public static final int xlistview_header_hint_ready=2131230907;
        public static final int xlistview_header_last_time=2131230909;
        public static final int yes=2131231107;
        public static final int yesterday=2131231632;
        public static final int zan_failednet=2131232027;
    }
    public static final class style {
		public static final int AnimBottom=0x7f0b001d;

		public static final int AnimationFade=0x7f0b0030;

		public static final int AppBaseTheme=0x7f0b0004;

		public static final int AppTheme=0x7f0b0005;

		public static final int Bottom_Up_Ani=0x7f0b0020;

		public static final int CubeTheme_NoBackground=0x7f0b0002;

		public static final int CubeTheme_NoTitleFullScreen=0x7f0b0001;

		public static final int CubeTheme_NoWindowAniAndNoTitle=0x7f0b0000;

		public static final int CustomDialogStyleBottom=0x7f0b001e;

		public static final int CustomTitleBar=0x7f0b002d;

		public static final int CustomTitleBar2=0x7f0b002e;

		public static final int CustomWindowTitleBackground=0x7f0b002c;

		public static final int MyDialog=0x7f0b001f;

		public static final int RcDialog=0x7f0b0022;

		public static final int RcTheme=0x7f0b0021;

		public static final int RcTheme_ActionBar=0x7f0b0023;

		public static final int RcTheme_ActionBar_Back=0x7f0b0027;

		public static final int RcTheme_ActionBar_Button=0x7f0b0024;

		public static final int RcTheme_ActionBar_Logo=0x7f0b0026;

		public static final int RcTheme_ActionBar_Title=0x7f0b0025;

		public static final int RcTheme_Setting=0x7f0b0028;

		public static final int RcTheme_Setting_HighLight=0x7f0b002a;

		public static final int RcTheme_Setting_Submit=0x7f0b0029;

		public static final int RcTheme_Toolbar=0x7f0b002b;

		public static final int Theme_UMDefault=0x7f0b0041;

		public static final int Theme_UMDialog=0x7f0b0040;

		public static final int cube_material_dialog_content=0x7f0b0003;

		public static final int customProgressBar=0x7f0b0037;

		public static final int dialog=0x7f0b002f;

		public static final int drop_down_list_footer_font_style=0x7f0b0036;

		public static final int drop_down_list_footer_progress_bar_style=0x7f0b0033;

		public static final int drop_down_list_header_font_style=0x7f0b0034;

		public static final int drop_down_list_header_progress_bar_style=0x7f0b0032;

		public static final int drop_down_list_header_second_font_style=0x7f0b0035;

		public static final int edit_default=0x7f0b001c;

		public static final int image_big=0x7f0b0018;

		public static final int image_default=0x7f0b0015;

		public static final int image_logo=0x7f0b0016;

		public static final int image_right=0x7f0b0017;

		public static final int image_small=0x7f0b0019;

		public static final int image_upload=0x7f0b001a;

		public static final int layout_default=0x7f0b0007;

		public static final int layout_item=0x7f0b0009;

		public static final int linelayout_item=0x7f0b0008;

		public static final int pull_listivew_progressbar_style=0x7f0b0031;

		public static final int tab_text=0x7f0b0014;

		public static final int text_default=0x7f0b000a;

		public static final int text_dialog=0x7f0b0011;

		public static final int text_dialog_comfirm=0x7f0b0012;

		public static final int text_hint=0x7f0b001b;

		public static final int text_item=0x7f0b000f;

		public static final int text_item_left=0x7f0b000c;

		public static final int text_item_right=0x7f0b000d;

		public static final int text_item_right2=0x7f0b000e;

		public static final int text_label=0x7f0b000b;

		public static final int text_right=0x7f0b0010;

		public static final int text_small=0x7f0b0013;

		public static final int umeng_socialize_action_bar_item_im=0x7f0b0039;

		public static final int umeng_socialize_action_bar_item_tv=0x7f0b003a;

		public static final int umeng_socialize_action_bar_itemlayout=0x7f0b0038;

		public static final int umeng_socialize_dialog_anim_fade=0x7f0b003e;

		public static final int umeng_socialize_dialog_animations=0x7f0b003d;

		public static final int umeng_socialize_divider=0x7f0b0042;

		public static final int umeng_socialize_edit_padding=0x7f0b0044;

		public static final int umeng_socialize_list_item=0x7f0b0043;

		public static final int umeng_socialize_popup_dialog=0x7f0b003c;

		public static final int umeng_socialize_popup_dialog_anim=0x7f0b003b;

		public static final int umeng_socialize_shareboard_animation=0x7f0b003f;

		public static final int userinfo_style=0x7f0b0006;
    }
    public static final class styleable {
		/** Attributes that can be used with a AsyncImageView.
	   <p>Includes the following attributes:</p>
	   <table>
	   <colgroup align="left" />
	   <colgroup align="left" />
	   <tr><th>Attribute</th><th>Description</th></tr>
	   <tr><td><code>{@link #AsyncImageView_shape com.cyvelix.nt:shape}</code></td><td></td></tr>
	   <tr><td><code>{@link #AsyncImageView_defDrawable com.cyvelix.nt:defDrawable}</code></td><td></td></tr>
	   </table>
	   @see #AsyncImageView_defDrawable
	   @see #AsyncImageView_shape
	 */
		public static final int[] AsyncImageView={
		0x7f01004c,		0x7f01004d,
		};

		public static final int AsyncImageView_defDrawable=1;

		public static final int AsyncImageView_shape=0;

		/** Attributes that can be used with a CircleImageView.
	   <p>Includes the following attributes:</p>
	   <table>
	   <colgroup align="left" />
	   <colgroup align="left" />
	   <tr><th>Attribute</th><th>Description</th></tr>
	   <tr><td><code>{@link #CircleImageView_border_width com.cyvelix.nt:border_width}</code></td><td></td></tr>
	   <tr><td><code>{@link #CircleImageView_border_color com.cyvelix.nt:border_color}</code></td><td></td></tr>
	   </table>
	   @see #CircleImageView_border_color
	   @see #CircleImageView_border_width
	 */
		public static final int[] CircleImageView={
		0x7f010035,		0x7f010036,
		};

		public static final int CircleImageView_border_color=1;

		public static final int CircleImageView_border_width=0;

		public static final int[] CirclePageIndicator={
		0x010100c4,		0x010100d4,		0x7f01003f,		0x7f010040,
		0x7f010041,		0x7f01005a,		0x7f01005c,		0x7f01005e,
		0x7f01005f,		0x7f010060,		0x7f010061,		0x7f010062,
		};

		public static final int CirclePageIndicator_android_background=1;

		public static final int CirclePageIndicator_android_orientation=0;

		public static final int CirclePageIndicator_centered=2;

		public static final int CirclePageIndicator_centered_=5;

		public static final int CirclePageIndicator_fillColor=7;

		public static final int CirclePageIndicator_pageColor=8;

		public static final int CirclePageIndicator_radius=3;

		public static final int CirclePageIndicator_radius_=9;

		public static final int CirclePageIndicator_snap=10;

		public static final int CirclePageIndicator_strokeColor=11;

		public static final int CirclePageIndicator_strokeWidth=4;

		public static final int CirclePageIndicator_strokeWidth_=6;

		public static final int[] CoverFrameLayout={
		0x7f010051,		0x7f010052,		0x7f010053,
		};

		public static final int CoverFrameLayout_coverView=0;

		public static final int CoverFrameLayout_triggerLimit=2;

		public static final int CoverFrameLayout_triggerView=1;

		public static final int[] DotView={
		0x7f010013,		0x7f010014,		0x7f010015,		0x7f010016,
		};

		public static final int DotView_dot_radius=0;

		public static final int DotView_dot_selected_color=3;

		public static final int DotView_dot_span=1;

		public static final int DotView_dot_unselected_color=2;

		/** Attributes that can be used with a Emojicon.
	   <p>Includes the following attributes:</p>
	   <table>
	   <colgroup align="left" />
	   <colgroup align="left" />
	   <tr><th>Attribute</th><th>Description</th></tr>
	   <tr><td><code>{@link #Emojicon_emojiconSize com.cyvelix.nt:emojiconSize}</code></td><td></td></tr>
	   <tr><td><code>{@link #Emojicon_emojiconTextStart com.cyvelix.nt:emojiconTextStart}</code></td><td></td></tr>
	   <tr><td><code>{@link #Emojicon_emojiconTextLength com.cyvelix.nt:emojiconTextLength}</code></td><td></td></tr>
	   <tr><td><code>{@link #Emojicon_emojiconUseSystemDefault com.cyvelix.nt:emojiconUseSystemDefault}</code></td><td></td></tr>
	   </table>
	   @see #Emojicon_emojiconSize
	   @see #Emojicon_emojiconTextLength
	   @see #Emojicon_emojiconTextStart
	   @see #Emojicon_emojiconUseSystemDefault
	 */
		public static final int[] Emojicon={
		0x7f010031,		0x7f010032,		0x7f010033,		0x7f010034,
		};

		public static final int Emojicon_emojiconSize=0;

		public static final int Emojicon_emojiconTextLength=2;

		public static final int Emojicon_emojiconTextStart=1;

		public static final int Emojicon_emojiconUseSystemDefault=3;

		/** Attributes that can be used with a FlowLayout.
	   <p>Includes the following attributes:</p>
	   <table>
	   <colgroup align="left" />
	   <colgroup align="left" />
	   <tr><th>Attribute</th><th>Description</th></tr>
	   <tr><td><code>{@link #FlowLayout_horizontalSpacing com.cyvelix.nt:horizontalSpacing}</code></td><td></td></tr>
	   <tr><td><code>{@link #FlowLayout_verticalSpacing com.cyvelix.nt:verticalSpacing}</code></td><td></td></tr>
	   <tr><td><code>{@link #FlowLayout_orientation com.cyvelix.nt:orientation}</code></td><td></td></tr>
	   <tr><td><code>{@link #FlowLayout_debugDraw com.cyvelix.nt:debugDraw}</code></td><td></td></tr>
	   </table>
	   @see #FlowLayout_debugDraw
	   @see #FlowLayout_horizontalSpacing
	   @see #FlowLayout_orientation
	   @see #FlowLayout_verticalSpacing
	 */
		public static final int[] FlowLayout={
		0x7f01002a,		0x7f01002b,		0x7f01002c,		0x7f01002d,
		};

		/** Attributes that can be used with a FlowLayout_LayoutParams.
	   <p>Includes the following attributes:</p>
	   <table>
	   <colgroup align="left" />
	   <colgroup align="left" />
	   <tr><th>Attribute</th><th>Description</th></tr>
	   <tr><td><code>{@link #FlowLayout_LayoutParams_layout_newLine com.cyvelix.nt:layout_newLine}</code></td><td></td></tr>
	   <tr><td><code>{@link #FlowLayout_LayoutParams_layout_horizontalSpacing com.cyvelix.nt:layout_horizontalSpacing}</code></td><td></td></tr>
	   <tr><td><code>{@link #FlowLayout_LayoutParams_layout_verticalSpacing com.cyvelix.nt:layout_verticalSpacing}</code></td><td></td></tr>
	   </table>
	   @see #FlowLayout_LayoutParams_layout_horizontalSpacing
	   @see #FlowLayout_LayoutParams_layout_newLine
	   @see #FlowLayout_LayoutParams_layout_verticalSpacing
	 */
		public static final int[] FlowLayout_LayoutParams={
		0x7f01002e,		0x7f01002f,		0x7f010030,
		};
		public static final int FlowLayout_LayoutParams_layout_horizontalSpacing=1;
		public static final int FlowLayout_LayoutParams_layout_newLine=0;

		public static final int FlowLayout_LayoutParams_layout_verticalSpacing=2;

		public static final int FlowLayout_debugDraw=3;

		public static final int FlowLayout_horizontalSpacing=0;

		public static final int FlowLayout_orientation=2;

		public static final int FlowLayout_verticalSpacing=1;

		public static final int[] LinePageIndicator={
		0x010100d4,		0x7f01005a,		0x7f01005b,		0x7f01005c,
		0x7f01005d,		0x7f010063,		0x7f010064,
		};

		public static final int LinePageIndicator_android_background=0;

		public static final int LinePageIndicator_centered_=1;

		public static final int LinePageIndicator_gapWidth=6;

		public static final int LinePageIndicator_lineWidth=5;

		public static final int LinePageIndicator_selectedColor_=2;

		public static final int LinePageIndicator_strokeWidth_=3;

		public static final int LinePageIndicator_unselectedColor_=4;


		/** Attributes that can be used with a MoreActionView.
	   <p>Includes the following attributes:</p>
	   <table>
	   <colgroup align="left" />
	   <colgroup align="left" />
	   <tr><th>Attribute</th><th>Description</th></tr>
	   <tr><td><code>{@link #MoreActionView_more_action_dot_radius com.cyvelix.nt:more_action_dot_radius}</code></td><td></td></tr>
	   <tr><td><code>{@link #MoreActionView_more_action_dot_span com.cyvelix.nt:more_action_dot_span}</code></td><td></td></tr>
	   <tr><td><code>{@link #MoreActionView_more_action_dot_color com.cyvelix.nt:more_action_dot_color}</code></td><td></td></tr>
	   </table>
	   @see #MoreActionView_more_action_dot_color
	   @see #MoreActionView_more_action_dot_radius
	   @see #MoreActionView_more_action_dot_span
	 */
		public static final int[] MoreActionView={
		0x7f010017,		0x7f010018,		0x7f010019,
		};

		public static final int MoreActionView_more_action_dot_color=2;

		public static final int MoreActionView_more_action_dot_radius=0;

		public static final int MoreActionView_more_action_dot_span=1;

		public static final int[] PtrClassicHeader={
		0x7f010029,
		};
		public static final int PtrClassicHeader_ptr_rotate_ani_time=0;

		/** Attributes that can be used with a PtrFrameLayout.
	   <p>Includes the following attributes:</p>
	   <table>
	   <colgroup align="left" />
	   <colgroup align="left" />
	   <tr><th>Attribute</th><th>Description</th></tr>
	   <tr><td><code>{@link #PtrFrameLayout_ptr_header com.cyvelix.nt:ptr_header}</code></td><td></td></tr>
	   <tr><td><code>{@link #PtrFrameLayout_ptr_content com.cyvelix.nt:ptr_content}</code></td><td></td></tr>
	   <tr><td><code>{@link #PtrFrameLayout_ptr_resistance com.cyvelix.nt:ptr_resistance}</code></td><td></td></tr>
	   <tr><td><code>{@link #PtrFrameLayout_ptr_ratio_of_header_height_to_refresh com.cyvelix.nt:ptr_ratio_of_header_height_to_refresh}</code></td><td></td></tr>
	   <tr><td><code>{@link #PtrFrameLayout_ptr_duration_to_close com.cyvelix.nt:ptr_duration_to_close}</code></td><td></td></tr>
	   <tr><td><code>{@link #PtrFrameLayout_ptr_duration_to_close_header com.cyvelix.nt:ptr_duration_to_close_header}</code></td><td></td></tr>
	   <tr><td><code>{@link #PtrFrameLayout_ptr_pull_to_fresh com.cyvelix.nt:ptr_pull_to_fresh}</code></td><td></td></tr>
	   <tr><td><code>{@link #PtrFrameLayout_ptr_keep_header_when_refresh com.cyvelix.nt:ptr_keep_header_when_refresh}</code></td><td></td></tr>
	   </table>
	   @see #PtrFrameLayout_ptr_content
	   @see #PtrFrameLayout_ptr_duration_to_close
	   @see #PtrFrameLayout_ptr_duration_to_close_header
	   @see #PtrFrameLayout_ptr_header
	   @see #PtrFrameLayout_ptr_keep_header_when_refresh
	   @see #PtrFrameLayout_ptr_pull_to_fresh
	   @see #PtrFrameLayout_ptr_ratio_of_header_height_to_refresh
	   @see #PtrFrameLayout_ptr_resistance
	 */
		public static final int[] PtrFrameLayout={
		0x7f010021,		0x7f010022,		0x7f010023,		0x7f010024,
		0x7f010025,		0x7f010026,		0x7f010027,		0x7f010028,
		};

		public static final int PtrFrameLayout_ptr_content=1;

		public static final int PtrFrameLayout_ptr_duration_to_close=4;

		public static final int PtrFrameLayout_ptr_duration_to_close_header=5;

		public static final int PtrFrameLayout_ptr_header=0;

		public static final int PtrFrameLayout_ptr_keep_header_when_refresh=7;

		public static final int PtrFrameLayout_ptr_pull_to_fresh=6;

		public static final int PtrFrameLayout_ptr_ratio_of_header_height_to_refresh=3;

		public static final int PtrFrameLayout_ptr_resistance=2;

		/** Attributes that can be used with a PullLayout.
	   <p>Includes the following attributes:</p>
	   <table>
	   <colgroup align="left" />
	   <colgroup align="left" />
	   <tr><th>Attribute</th><th>Description</th></tr>
	   <tr><td><code>{@link #PullLayout_pull_limit com.cyvelix.nt:pull_limit}</code></td><td></td></tr>
	   <tr><td><code>{@link #PullLayout_support_over com.cyvelix.nt:support_over}</code></td><td></td></tr>
	   <tr><td><code>{@link #PullLayout_hold_adjust_type com.cyvelix.nt:hold_adjust_type}</code></td><td></td></tr>
	   </table>
	   @see #PullLayout_hold_adjust_type
	   @see #PullLayout_pull_limit
	   @see #PullLayout_support_over
	 */
		public static final int[] PullLayout={
		0x7f010049,		0x7f01004a,		0x7f01004b,
		};

		public static final int PullLayout_hold_adjust_type=2;

		public static final int PullLayout_pull_limit=0;

		public static final int PullLayout_support_over=1;

		/** Attributes that can be used with a PullToRefresh.
	   <p>Includes the following attributes:</p>
	   <table>
	   <colgroup align="left" />
	   <colgroup align="left" />
	   <tr><th>Attribute</th><th>Description</th></tr>
	   <tr><td><code>{@link #PullToRefresh_ptrRefreshableViewBackground com.cyvelix.nt:ptrRefreshableViewBackground}</code></td><td></td></tr>
	   <tr><td><code>{@link #PullToRefresh_ptrHeaderBackground com.cyvelix.nt:ptrHeaderBackground}</code></td><td></td></tr>
	   <tr><td><code>{@link #PullToRefresh_ptrHeaderTextColor com.cyvelix.nt:ptrHeaderTextColor}</code></td><td></td></tr>
	   <tr><td><code>{@link #PullToRefresh_ptrHeaderSubTextColor com.cyvelix.nt:ptrHeaderSubTextColor}</code></td><td></td></tr>
	   <tr><td><code>{@link #PullToRefresh_ptrMode com.cyvelix.nt:ptrMode}</code></td><td></td></tr>
	   <tr><td><code>{@link #PullToRefresh_ptrShowIndicator com.cyvelix.nt:ptrShowIndicator}</code></td><td></td></tr>
	   <tr><td><code>{@link #PullToRefresh_ptrDrawable com.cyvelix.nt:ptrDrawable}</code></td><td></td></tr>
	   <tr><td><code>{@link #PullToRefresh_ptrDrawableStart com.cyvelix.nt:ptrDrawableStart}</code></td><td></td></tr>
	   <tr><td><code>{@link #PullToRefresh_ptrDrawableEnd com.cyvelix.nt:ptrDrawableEnd}</code></td><td></td></tr>
	   <tr><td><code>{@link #PullToRefresh_ptrOverScroll com.cyvelix.nt:ptrOverScroll}</code></td><td></td></tr>
	   <tr><td><code>{@link #PullToRefresh_ptrHeaderTextAppearance com.cyvelix.nt:ptrHeaderTextAppearance}</code></td><td></td></tr>
	   <tr><td><code>{@link #PullToRefresh_ptrSubHeaderTextAppearance com.cyvelix.nt:ptrSubHeaderTextAppearance}</code></td><td></td></tr>
	   <tr><td><code>{@link #PullToRefresh_ptrAnimationStyle com.cyvelix.nt:ptrAnimationStyle}</code></td><td></td></tr>
	   <tr><td><code>{@link #PullToRefresh_ptrScrollingWhileRefreshingEnabled com.cyvelix.nt:ptrScrollingWhileRefreshingEnabled}</code></td><td></td></tr>
	   <tr><td><code>{@link #PullToRefresh_ptrListViewExtrasEnabled com.cyvelix.nt:ptrListViewExtrasEnabled}</code></td><td></td></tr>
	   <tr><td><code>{@link #PullToRefresh_ptrRotateDrawableWhilePulling com.cyvelix.nt:ptrRotateDrawableWhilePulling}</code></td><td></td></tr>
	   <tr><td><code>{@link #PullToRefresh_ptrAdapterViewBackground com.cyvelix.nt:ptrAdapterViewBackground}</code></td><td></td></tr>
	   <tr><td><code>{@link #PullToRefresh_ptrDrawableTop com.cyvelix.nt:ptrDrawableTop}</code></td><td></td></tr>
	   <tr><td><code>{@link #PullToRefresh_ptrDrawableBottom com.cyvelix.nt:ptrDrawableBottom}</code></td><td></td></tr>
	   </table>
	   @see #PullToRefresh_ptrAdapterViewBackground
	   @see #PullToRefresh_ptrAnimationStyle
	   @see #PullToRefresh_ptrDrawable
	   @see #PullToRefresh_ptrDrawableBottom
	   @see #PullToRefresh_ptrDrawableEnd
	   @see #PullToRefresh_ptrDrawableStart
	   @see #PullToRefresh_ptrDrawableTop
	   @see #PullToRefresh_ptrHeaderBackground
	   @see #PullToRefresh_ptrHeaderSubTextColor
	   @see #PullToRefresh_ptrHeaderTextAppearance
	   @see #PullToRefresh_ptrHeaderTextColor
	   @see #PullToRefresh_ptrListViewExtrasEnabled
	   @see #PullToRefresh_ptrMode
	   @see #PullToRefresh_ptrOverScroll
	   @see #PullToRefresh_ptrRefreshableViewBackground
	   @see #PullToRefresh_ptrRotateDrawableWhilePulling
	   @see #PullToRefresh_ptrScrollingWhileRefreshingEnabled
	   @see #PullToRefresh_ptrShowIndicator
	   @see #PullToRefresh_ptrSubHeaderTextAppearance
	 */
		public static final int[] PullToRefresh={
		0x7f010000,		0x7f010001,		0x7f010002,		0x7f010003,
		0x7f010004,		0x7f010005,		0x7f010006,		0x7f010007,
		0x7f010008,		0x7f010009,		0x7f01000a,		0x7f01000b,
		0x7f01000c,		0x7f01000d,		0x7f01000e,		0x7f01000f,
		0x7f010010,		0x7f010011,		0x7f010012,
		};
		public static final int PullToRefresh_ptrAdapterViewBackground=16;
		public static final int PullToRefresh_ptrAnimationStyle=12;
		public static final int PullToRefresh_ptrDrawable=6;
		public static final int PullToRefresh_ptrDrawableBottom=18;
		public static final int PullToRefresh_ptrDrawableEnd=8;
		public static final int PullToRefresh_ptrDrawableStart=7;
		public static final int PullToRefresh_ptrDrawableTop=17;
		public static final int PullToRefresh_ptrHeaderBackground=1;
		public static final int PullToRefresh_ptrHeaderSubTextColor=3;
		public static final int PullToRefresh_ptrHeaderTextAppearance=10;

		public static final int PullToRefresh_ptrHeaderTextColor=2;

		public static final int PullToRefresh_ptrListViewExtrasEnabled=14;

		public static final int PullToRefresh_ptrMode=4;

		public static final int PullToRefresh_ptrOverScroll=9;

		public static final int PullToRefresh_ptrRefreshableViewBackground=0;

		public static final int PullToRefresh_ptrRotateDrawableWhilePulling=15;

		public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled=13;

		public static final int PullToRefresh_ptrShowIndicator=5;

		public static final int PullToRefresh_ptrSubHeaderTextAppearance=11;

		public static final int[] ScrollHeaderFrame={
		0x7f01001a,		0x7f01001b,		0x7f01001c,		0x7f01001d,
		};

		public static final int ScrollHeaderFrame_scrollheaderframe_conent_container=1;

		public static final int ScrollHeaderFrame_scrollheaderframe_disable=3;

		public static final int ScrollHeaderFrame_scrollheaderframe_footer=2;

		/** Attributes that can be used with a SliderBanner.
	   <p>Includes the following attributes:</p>
	   <table>
	   <colgroup align="left" />
	   <colgroup align="left" />
	   <tr><th>Attribute</th><th>Description</th></tr>
	   <tr><td><code>{@link #SliderBanner_slider_banner_indicator com.cyvelix.nt:slider_banner_indicator}</code></td><td></td></tr>
	   <tr><td><code>{@link #SliderBanner_slider_banner_pager com.cyvelix.nt:slider_banner_pager}</code></td><td></td></tr>
	   <tr><td><code>{@link #SliderBanner_slider_banner_time_interval com.cyvelix.nt:slider_banner_time_interval}</code></td><td></td></tr>
	   </table>
	   @see #SliderBanner_slider_banner_indicator
	   @see #SliderBanner_slider_banner_pager
	   @see #SliderBanner_slider_banner_time_interval
	 */
		public static final int[] SliderBanner={
		0x7f01001e,		0x7f01001f,		0x7f010020,
		};
		public static final int ScrollHeaderFrame_scrollheaderframe_header=0;

		public static final int SliderBanner_slider_banner_indicator=0;
		public static final int SliderBanner_slider_banner_pager=1;
		public static final int SliderBanner_slider_banner_time_interval=2;

		public static final int[] SlipButton={
		0x7f01004e,		0x7f01004f,		0x7f010050,
		};
		public static final int SlipButton_slipButtonBG=0;

		public static final int SlipButton_slipButtonOff=1;

		public static final int SlipButton_slipButtonOn=2;

		/** Attributes that can be used with a Switch.
	   <p>Includes the following attributes:</p>
	   <table>
	   <colgroup align="left" />
	   <colgroup align="left" />
	   <tr><th>Attribute</th><th>Description</th></tr>
	   <tr><td><code>{@link #Switch_thumb com.cyvelix.nt:thumb}</code></td><td></td></tr>
	   <tr><td><code>{@link #Switch_track com.cyvelix.nt:track}</code></td><td></td></tr>
	   <tr><td><code>{@link #Switch_textOn com.cyvelix.nt:textOn}</code></td><td></td></tr>
	   <tr><td><code>{@link #Switch_textOff com.cyvelix.nt:textOff}</code></td><td></td></tr>
	   <tr><td><code>{@link #Switch_thumbTextPadding com.cyvelix.nt:thumbTextPadding}</code></td><td></td></tr>
	   <tr><td><code>{@link #Switch_switchTextAppearance com.cyvelix.nt:switchTextAppearance}</code></td><td></td></tr>
	   <tr><td><code>{@link #Switch_switchMinWidth com.cyvelix.nt:switchMinWidth}</code></td><td></td></tr>
	   <tr><td><code>{@link #Switch_switchPadding com.cyvelix.nt:switchPadding}</code></td><td></td></tr>
	   </table>
	   @see #Switch_switchMinWidth
	   @see #Switch_switchPadding
	   @see #Switch_switchTextAppearance
	   @see #Switch_textOff
	   @see #Switch_textOn
	   @see #Switch_thumb
	   @see #Switch_thumbTextPadding
	   @see #Switch_track
	 */
		public static final int[] Switch={
		0x7f010037,		0x7f010038,		0x7f010039,		0x7f01003a,
		0x7f01003b,		0x7f01003c,		0x7f01003d,		0x7f01003e,
		};
		public static final int Switch_switchMinWidth=6;
		public static final int Switch_switchPadding=7;

		public static final int Switch_switchTextAppearance=5;

		public static final int Switch_textOff=3;

		public static final int Switch_textOn=2;

		public static final int Switch_thumb=0;

		public static final int Switch_thumbTextPadding=4;

		/** Attributes that can be used with a SwitchGroup.
	   <p>Includes the following attributes:</p>
	   <table>
	   <colgroup align="left" />
	   <colgroup align="left" />
	   <tr><th>Attribute</th><th>Description</th></tr>
	   <tr><td><code>{@link #SwitchGroup_orientation_nt com.cyvelix.nt:orientation_nt}</code></td><td></td></tr>
	   <tr><td><code>{@link #SwitchGroup_pinned_view com.cyvelix.nt:pinned_view}</code></td><td></td></tr>
	   <tr><td><code>{@link #SwitchGroup_pinned_item com.cyvelix.nt:pinned_item}</code></td><td></td></tr>
	   <tr><td><code>{@link #SwitchGroup_pinned_item_array com.cyvelix.nt:pinned_item_array}</code></td><td></td></tr>
	   </table>
	   @see #SwitchGroup_orientation_nt
	   @see #SwitchGroup_pinned_item
	   @see #SwitchGroup_pinned_item_array
	   @see #SwitchGroup_pinned_view
	 */
		public static final int[] SwitchGroup={
		0x7f010045,		0x7f010046,		0x7f010047,		0x7f010048,
		};
		public static final int Switch_track=1;
		public static final int SwitchGroup_orientation_nt=0;

		public static final int SwitchGroup_pinned_item=2;

		public static final int SwitchGroup_pinned_item_array=3;

		public static final int SwitchGroup_pinned_view=1;

		public static final int[] TitlePageIndicator={
		0x01010095,		0x01010098,		0x010100d4,		0x7f01005b,
		0x7f010065,		0x7f010066,		0x7f010067,		0x7f010068,
		0x7f010069,		0x7f01006a,		0x7f01006b,		0x7f01006c,
		0x7f01006d,		0x7f01006e,		0x7f01006f,
		};

		public static final int TitlePageIndicator_android_background=2;

		public static final int TitlePageIndicator_android_textColor=1;

		public static final int TitlePageIndicator_android_textSize=0;

		public static final int TitlePageIndicator_clipPadding=4;

		public static final int TitlePageIndicator_footerColor=5;

		public static final int TitlePageIndicator_footerIndicatorHeight=8;

		public static final int TitlePageIndicator_footerIndicatorStyle=7;

		public static final int TitlePageIndicator_footerIndicatorUnderlinePadding=9;

		public static final int TitlePageIndicator_footerLineHeight=6;

		public static final int TitlePageIndicator_footerPadding=10;

		public static final int TitlePageIndicator_linePosition=11;

		public static final int TitlePageIndicator_selectedBold=12;

		public static final int TitlePageIndicator_selectedColor_=3;

		public static final int TitlePageIndicator_titlePadding=13;

		public static final int TitlePageIndicator_topPadding=14;

		public static final int[] UnderlinePageIndicator={
		0x010100d4,		0x7f01005b,		0x7f010070,		0x7f010071,
		0x7f010072,
		};

		public static final int UnderlinePageIndicator_android_background=0;

		public static final int UnderlinePageIndicator_fadeDelay=3;

		public static final int UnderlinePageIndicator_fadeLength=4;

		public static final int UnderlinePageIndicator_fades=2;

		public static final int UnderlinePageIndicator_selectedColor_=1;

		public static final int[] ViewPagerIndicator={
		0x7f010054,		0x7f010055,		0x7f010056,		0x7f010057,
		0x7f010058,		0x7f010059,
		};

		public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle=0;

		public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle=1;

		public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle=2;

		public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle=4;

		public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle=3;

		public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle=5;

		public static final int[] drop_down_list_attr={
		0x7f010042,		0x7f010043,		0x7f010044,
		};
		public static final int drop_down_list_attr_isAutoLoadOnBottom=2;
		public static final int drop_down_list_attr_isDropDownStyle=0;
		public static final int drop_down_list_attr_isOnBottomStyle=1;
    }
}
