/*
 * Declares only public static final int constants, one per named element of the notification,
 * download, setup, update and recommendation screens, for other code to use as identifiers; the
 * class has no methods and no state. Each field is a compile-time constant, so javac copies its
 * value into every class that reads it, and a changed value reaches those callers only when they
 * are recompiled.
 */
package com.igexin.sdk;

/**
 * All 111 values are distinct: they fill 0x7f0c023c through 0x7f0c0290 and 0x7f0c0336 through
 * 0x7f0c034f with no gaps and no repeats, so reusing any value inside either run would make two
 * names share one identifier.
 */
public final class R$id {
	/**
	 * Fields are ordered by name, not by value; app_name_title three lines down holds 0x7f0c0261,
	 * one below app_logo at 0x7f0c0262.
	 */
	public static final int app_logo = 0x7f0c0262;
	public static final int app_logo_province = 0x7f0c0263;
	public static final int app_name = 0x7f0c0264;
	public static final int app_name_title = 0x7f0c0261;
	public static final int app_need_size = 0x7f0c0267;
	public static final int app_progress = 0x7f0c0268;
	public static final int app_size = 0x7f0c0266;
	public static final int app_version = 0x7f0c0265;
	public static final int click_down = 0x7f0c0274;
	public static final int click_down_img = 0x7f0c0275;
	public static final int click_upload = 0x7f0c0269;
	public static final int close = 0x7f0c0290;
	public static final int down_click_linearLayout = 0x7f0c026f;
	public static final int downlaod_progress_horizontal = 0x7f0c0349;
	public static final int download_app_name = 0x7f0c0347;
	public static final int download_app_version = 0x7f0c0348;
	public static final int download_layout = 0x7f0c0343;
	/**
	 * The getui_ constants occupy the run 0x7f0c023c to 0x7f0c025f, from getui_notification_bg up
	 * to getui_big_bigtext_defaultView.
	 */
	public static final int getui_big_bigtext_defaultView = 0x7f0c025f;
	public static final int getui_big_bigview_defaultView = 0x7f0c025e;
	public static final int getui_big_defaultView = 0x7f0c0256;
	public static final int getui_big_default_Content = 0x7f0c0255;
	public static final int getui_big_imageView_headsup = 0x7f0c0253;
	public static final int getui_big_imageView_headsup2 = 0x7f0c024e;
	public static final int getui_big_notification = 0x7f0c025a;
	public static final int getui_big_notification_content = 0x7f0c025d;
	public static final int getui_big_notification_date = 0x7f0c0258;
	public static final int getui_big_notification_icon = 0x7f0c0257;
	public static final int getui_big_notification_icon2 = 0x7f0c0259;
	public static final int getui_big_notification_title = 0x7f0c025b;
	public static final int getui_big_notification_title_center = 0x7f0c025c;
	public static final int getui_big_text_headsup = 0x7f0c0254;
	public static final int getui_bigview_banner = 0x7f0c024b;
	public static final int getui_bigview_expanded = 0x7f0c024a;
	public static final int getui_headsup_banner = 0x7f0c024d;
	public static final int getui_icon_headsup = 0x7f0c024f;
	public static final int getui_message_headsup = 0x7f0c0252;
	public static final int getui_notification__style2_title = 0x7f0c0244;
	public static final int getui_notification_bg = 0x7f0c023c;
	public static final int getui_notification_date = 0x7f0c023e;
	public static final int getui_notification_download_content = 0x7f0c0248;
	public static final int getui_notification_download_progressbar = 0x7f0c0249;
	public static final int getui_notification_headsup = 0x7f0c024c;
	public static final int getui_notification_icon = 0x7f0c023d;
	public static final int getui_notification_icon2 = 0x7f0c023f;
	public static final int getui_notification_style1 = 0x7f0c0240;
	public static final int getui_notification_style1_content = 0x7f0c0242;
	public static final int getui_notification_style1_title = 0x7f0c0241;
	public static final int getui_notification_style2 = 0x7f0c0243;
	public static final int getui_notification_style3 = 0x7f0c0245;
	public static final int getui_notification_style3_content = 0x7f0c0246;
	public static final int getui_notification_style4 = 0x7f0c0247;
	public static final int getui_time_headsup = 0x7f0c0251;
	public static final int getui_title_headsup = 0x7f0c0250;
	/**
	 * m_background at 0x7f0c0260 opens the block that continues through the app_, update,
	 * recommendation and maybe constants and ends with close at 0x7f0c0290.
	 */
	public static final int m_background = 0x7f0c0260;
	public static final int manage_app = 0x7f0c0271;
	public static final int maybe = 0x7f0c0276;
	public static final int maybe_list = 0x7f0c0277;
	public static final int next_time = 0x7f0c0273;
	/**
	 * The notification_ constants take 0x7f0c0336 to 0x7f0c0342; the download block
	 * (download_layout, status, status_img, status_txt and the download fields) follows at
	 * 0x7f0c0343 to 0x7f0c0349, then the setup_ constants at 0x7f0c034a to 0x7f0c034f.
	 */
	public static final int notification_background = 0x7f0c0336;
	public static final int notification_diffsize = 0x7f0c0340;
	public static final int notification_fullsize = 0x7f0c033f;
	public static final int notification_icon = 0x7f0c0338;
	public static final int notification_layout = 0x7f0c0337;
	public static final int notification_name = 0x7f0c033c;
	public static final int notification_right = 0x7f0c0339;
	public static final int notification_right_left = 0x7f0c033a;
	public static final int notification_right_top_left = 0x7f0c033b;
	public static final int notification_right_under_left = 0x7f0c033e;
	public static final int notification_update_icon = 0x7f0c0341;
	public static final int notification_update_text = 0x7f0c0342;
	public static final int notification_version = 0x7f0c033d;
	public static final int other_operation = 0x7f0c0270;
	/**
	 * The four recommendation slots repeat one pattern with a stride of 6: slot 1 is
	 * recommend_lin1 at 0x7f0c0278, then recommend_logo1 +1, rec_install1 +2, recommend_pro1 +3,
	 * status1 +4 and recommend1 +5, and slot 2 starts at 0x7f0c027e.
	 */
	public static final int rec_install1 = 0x7f0c027a;
	public static final int rec_install2 = 0x7f0c0280;
	public static final int rec_install3 = 0x7f0c0286;
	public static final int rec_install4 = 0x7f0c028c;
	public static final int recommend1 = 0x7f0c027d;
	public static final int recommend2 = 0x7f0c0283;
	public static final int recommend3 = 0x7f0c0289;
	public static final int recommend4 = 0x7f0c028f;
	public static final int recommend_lin1 = 0x7f0c0278;
	public static final int recommend_lin2 = 0x7f0c027e;
	public static final int recommend_lin3 = 0x7f0c0284;
	public static final int recommend_lin4 = 0x7f0c028a;
	public static final int recommend_logo1 = 0x7f0c0279;
	public static final int recommend_logo2 = 0x7f0c027f;
	public static final int recommend_logo3 = 0x7f0c0285;
	public static final int recommend_logo4 = 0x7f0c028b;
	public static final int recommend_pro1 = 0x7f0c027b;
	public static final int recommend_pro2 = 0x7f0c0281;
	public static final int recommend_pro3 = 0x7f0c0287;
	public static final int recommend_pro4 = 0x7f0c028d;
	public static final int setup_app_name = 0x7f0c034b;
	public static final int setup_app_version = 0x7f0c034c;
	public static final int setup_icon = 0x7f0c034e;
	public static final int setup_layout = 0x7f0c034a;
	public static final int setup_message = 0x7f0c034d;
	public static final int setup_text = 0x7f0c034f;
	/**
	 * status sits in the download block at 0x7f0c0344 and is separate from status1 to status4,
	 * which lie inside the recommendation slots.
	 */
	public static final int status = 0x7f0c0344;
	public static final int status1 = 0x7f0c027c;
	public static final int status2 = 0x7f0c0282;
	public static final int status3 = 0x7f0c0288;
	public static final int status4 = 0x7f0c028e;
	public static final int status_img = 0x7f0c0345;
	public static final int status_txt = 0x7f0c0346;
	/**
	 * update, update_msg, update_msg1 and update_msg2 are consecutive, 0x7f0c026b to 0x7f0c026e.
	 */
	public static final int update = 0x7f0c026b;
	public static final int update_msg = 0x7f0c026c;
	public static final int update_msg1 = 0x7f0c026d;
	public static final int update_msg2 = 0x7f0c026e;
	public static final int upload_status = 0x7f0c026a;
	public static final int wifi_download = 0x7f0c0272;
}
