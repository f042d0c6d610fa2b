package com.teldetra.hixgo;

/**
 * Every constant is a dimension resource id with type byte 0x08, not a size. Read the value with
 * getDimension, getDimensionPixelSize or getDimensionPixelOffset, which convert units for the
 * current display. For example, text_size is 0x7f080074, or 2131230836. Passing that straight to a
 * size setter would ask for about two billion units.
 */
public final class R$dimen {
    /**
     * The 118 constants use each entry index from 0x0000 to 0x0075 once. Name order does not
     * follow index order: this id is 0x000d while the next is 0x0001. Like the color ids, these
     * are inlined into callers at compile time, so a changed value needs every user rebuilt. It
     * must also match the packaged table.
     */
    public static final int abc_action_bar_content_inset_material=0x7f08000d;
    public static final int abc_action_bar_default_height_material=0x7f080001;
    public static final int abc_action_bar_default_padding_end_material=0x7f08000e;
    public static final int abc_action_bar_default_padding_start_material=0x7f08000f;
    public static final int abc_action_bar_icon_vertical_padding_material=0x7f080012;
    public static final int abc_action_bar_overflow_padding_end_material=0x7f080013;
    public static final int abc_action_bar_overflow_padding_start_material=0x7f080014;
    public static final int abc_action_bar_progress_bar_size=0x7f080002;
    public static final int abc_action_bar_stacked_max_height=0x7f080015;
    public static final int abc_action_bar_stacked_tab_max_width=0x7f080016;
    public static final int abc_action_bar_subtitle_bottom_margin_material=0x7f080017;
    public static final int abc_action_bar_subtitle_top_margin_material=0x7f080018;
    public static final int abc_action_button_min_height_material=0x7f080019;
    public static final int abc_action_button_min_width_material=0x7f08001a;
    public static final int abc_action_button_min_width_overflow_material=0x7f08001b;
    public static final int abc_alert_dialog_button_bar_height=0x7f080000;
    public static final int abc_button_inset_horizontal_material=0x7f08001c;
    public static final int abc_button_inset_vertical_material=0x7f08001d;
    public static final int abc_button_padding_horizontal_material=0x7f08001e;
    public static final int abc_button_padding_vertical_material=0x7f08001f;
    public static final int abc_config_prefDialogWidth=0x7f080005;
    public static final int abc_control_corner_material=0x7f080020;
    public static final int abc_control_inset_material=0x7f080021;
    public static final int abc_control_padding_material=0x7f080022;
    public static final int abc_dialog_fixed_height_major=0x7f080006;
    public static final int abc_dialog_fixed_height_minor=0x7f080007;
    public static final int abc_dialog_fixed_width_major=0x7f080008;
    public static final int abc_dialog_fixed_width_minor=0x7f080009;
    public static final int abc_dialog_list_padding_vertical_material=0x7f080023;
    public static final int abc_dialog_min_width_major=0x7f08000a;
    public static final int abc_dialog_min_width_minor=0x7f08000b;
    public static final int abc_dialog_padding_material=0x7f080024;
    public static final int abc_dialog_padding_top_material=0x7f080025;
    /**
     * These alpha-named entries still carry the dimen type byte. Any code reading them goes
     * through the same dimension lookup as the sizes around them.
     */
    public static final int abc_disabled_alpha_material_dark=0x7f080026;
    public static final int abc_disabled_alpha_material_light=0x7f080027;
    public static final int abc_dropdownitem_icon_width=0x7f080028;
    public static final int abc_dropdownitem_text_padding_left=0x7f080029;
    public static final int abc_dropdownitem_text_padding_right=0x7f08002a;
    public static final int abc_edit_text_inset_bottom_material=0x7f08002b;
    public static final int abc_edit_text_inset_horizontal_material=0x7f08002c;
    public static final int abc_edit_text_inset_top_material=0x7f08002d;
    public static final int abc_floating_window_z=0x7f08002e;
    public static final int abc_list_item_padding_horizontal_material=0x7f08002f;
    public static final int abc_panel_menu_list_width=0x7f080030;
    public static final int abc_search_view_preferred_width=0x7f080031;
    public static final int abc_search_view_text_min_width=0x7f08000c;
    public static final int abc_seekbar_track_background_height_material=0x7f080032;
    public static final int abc_seekbar_track_progress_height_material=0x7f080033;
    public static final int abc_select_dialog_padding_start_material=0x7f080034;
    public static final int abc_switch_padding=0x7f080010;
    public static final int abc_text_size_body_1_material=0x7f080035;
    public static final int abc_text_size_body_2_material=0x7f080036;
    public static final int abc_text_size_button_material=0x7f080037;
    public static final int abc_text_size_caption_material=0x7f080038;
    public static final int abc_text_size_display_1_material=0x7f080039;
    public static final int abc_text_size_display_2_material=0x7f08003a;
    public static final int abc_text_size_display_3_material=0x7f08003b;
    public static final int abc_text_size_display_4_material=0x7f08003c;
    public static final int abc_text_size_headline_material=0x7f08003d;
    public static final int abc_text_size_large_material=0x7f08003e;
    public static final int abc_text_size_medium_material=0x7f08003f;
    public static final int abc_text_size_menu_material=0x7f080040;
    public static final int abc_text_size_small_material=0x7f080041;
    public static final int abc_text_size_subhead_material=0x7f080042;
    public static final int abc_text_size_subtitle_material_toolbar=0x7f080003;
    public static final int abc_text_size_title_material=0x7f080043;
    public static final int abc_text_size_title_material_toolbar=0x7f080004;
    public static final int activity_horizontal_margin=0x7f080011;
    public static final int activity_vertical_margin=0x7f080044;
    public static final int additional_item_height=0x7f080045;
    public static final int area_text_size=0x7f080046;
    /**
     * Each width and height pair is two unrelated ints. Swapping the pair, or pairing a width from
     * one screen with a height from another, compiles without complaint. Check pairs by name,
     * because the type system cannot tell them apart.
     */
    public static final int cart_list_product_logo_height=0x7f080047;
    public static final int cart_list_product_logo_width=0x7f080048;
    public static final int category_list_logo_height=0x7f080049;
    public static final int category_list_logo_width=0x7f08004a;
    public static final int com_sina_weibo_sdk_loginview_compound_drawable_padding=0x7f08004b;
    public static final int com_sina_weibo_sdk_loginview_padding=0x7f08004c;
    public static final int com_sina_weibo_sdk_loginview_padding_bottom=0x7f08004d;
    public static final int com_sina_weibo_sdk_loginview_padding_left=0x7f08004e;
    public static final int com_sina_weibo_sdk_loginview_padding_right=0x7f08004f;
    public static final int com_sina_weibo_sdk_loginview_padding_top=0x7f080050;
    public static final int com_sina_weibo_sdk_loginview_text_size=0x7f080051;
    public static final int default_circle_indicator_radius=0x7f080052;
    public static final int default_circle_indicator_stroke_width=0x7f080053;
    public static final int default_line_indicator_gap_width=0x7f080054;
    public static final int default_line_indicator_line_width=0x7f080055;
    public static final int default_line_indicator_stroke_width=0x7f080056;
    public static final int default_title_indicator_clip_padding=0x7f080057;
    public static final int default_title_indicator_footer_indicator_height=0x7f080058;
    public static final int default_title_indicator_footer_indicator_underline_padding=0x7f080059;
    public static final int default_title_indicator_footer_line_height=0x7f08005a;
    public static final int default_title_indicator_footer_padding=0x7f08005b;
    public static final int default_title_indicator_text_size=0x7f08005c;
    public static final int default_title_indicator_title_padding=0x7f08005d;
    public static final int default_title_indicator_top_padding=0x7f08005e;
    public static final int disabled_alpha_material_dark=0x7f08005f;
    public static final int disabled_alpha_material_light=0x7f080060;
    public static final int header_footer_left_right_padding=0x7f080061;
    public static final int header_footer_top_bottom_padding=0x7f080062;
    public static final int highlight_alpha_material_colored=0x7f080063;
    public static final int highlight_alpha_material_dark=0x7f080064;
    public static final int highlight_alpha_material_light=0x7f080065;
    public static final int inbox_layout_title_height=0x7f080066;
    public static final int indicator_corner_radius=0x7f080067;
    public static final int indicator_internal_padding=0x7f080068;
    public static final int indicator_right_padding=0x7f080069;
    public static final int item_offset=0x7f08006a;
    public static final int item_touch_helper_max_drag_scroll_per_frame=0x7f08006b;
    public static final int notification_large_icon_height=0x7f08006c;
    public static final int notification_large_icon_width=0x7f08006d;
    public static final int notification_subtext_size=0x7f08006e;
    /**
     * The same rule holds for product list and product spec logos. Their heights are 0x006f and
     * 0x0071 and their widths 0x0070 and 0x0072. Adjacent values do not mean the entries belong
     * together.
     */
    public static final int product_list_logo_height=0x7f08006f;
    public static final int product_list_logo_width=0x7f080070;
    public static final int product_spec_logo_height=0x7f080071;
    public static final int product_spec_logo_width=0x7f080072;
    public static final int shade_width=0x7f080073;
    public static final int text_size=0x7f080074;
    public static final int wheel_width=0x7f080075;
}
