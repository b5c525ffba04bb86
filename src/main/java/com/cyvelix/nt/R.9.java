package com.cyvelix.nt;

public final class R {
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
	};
}
