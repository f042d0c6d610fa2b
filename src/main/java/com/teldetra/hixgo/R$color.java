package com.teldetra.hixgo;

/**
 * Every constant is a color resource id, not a color. The high byte 0x7f marks the app package,
 * the next byte 0x0b the color type, and the low 16 bits the entry index. Resolve an id through
 * Resources or ContextCompat before drawing with it. For example, white is 0x7f0b006e, which would
 * be a visible, mostly opaque color if used as ARGB directly.
 */
public final class R$color {
    /**
     * These are static final int compile-time constants, so javac copies their values into each
     * class that reads them. A changed value here does nothing for callers until they are
     * recompiled too. Each value must also match the resource table packaged with the app, or
     * lookups return another resource or throw Resources.NotFoundException.
     */
    public static final int abc_background_cache_hint_selector_material_dark=0x7f0b006f;
    public static final int abc_background_cache_hint_selector_material_light=0x7f0b0070;
    public static final int abc_color_highlight_material=0x7f0b0071;
    /**
     * The 132 constants use each entry index from 0x0000 to 0x0083 exactly once. Alphabetical
     * order here is not index order. Entries from 0x006f upward sit among low ones, as this line
     * and the abc_background_cache_hint lines show. Never derive one id from a neighbour's value.
     */
    public static final int abc_input_method_navigation_guard=0x7f0b0000;
    public static final int abc_primary_text_disable_only_material_dark=0x7f0b0072;
    public static final int abc_primary_text_disable_only_material_light=0x7f0b0073;
    public static final int abc_primary_text_material_dark=0x7f0b0074;
    public static final int abc_primary_text_material_light=0x7f0b0075;
    public static final int abc_search_url_text=0x7f0b0076;
    public static final int abc_search_url_text_normal=0x7f0b0001;
    public static final int abc_search_url_text_pressed=0x7f0b0002;
    public static final int abc_search_url_text_selected=0x7f0b0003;
    public static final int abc_secondary_text_material_dark=0x7f0b0077;
    public static final int abc_secondary_text_material_light=0x7f0b0078;
    public static final int accent_material_dark=0x7f0b0004;
    public static final int accent_material_light=0x7f0b0005;
    public static final int all_background_color=0x7f0b0006;
    public static final int background_floating_material_dark=0x7f0b0007;
    public static final int background_floating_material_light=0x7f0b0008;
    public static final int background_material_dark=0x7f0b0009;
    public static final int background_material_light=0x7f0b000a;
    public static final int bg=0x7f0b000b;
    public static final int bottom_menu=0x7f0b000c;
    public static final int bright_foreground_disabled_material_dark=0x7f0b000d;
    public static final int bright_foreground_disabled_material_light=0x7f0b000e;
    public static final int bright_foreground_inverse_material_dark=0x7f0b000f;
    public static final int bright_foreground_inverse_material_light=0x7f0b0010;
    public static final int bright_foreground_material_dark=0x7f0b0011;
    public static final int bright_foreground_material_light=0x7f0b0012;
    public static final int button_material_dark=0x7f0b0013;
    public static final int button_material_light=0x7f0b0014;
    public static final int cash_bt_text_bg=0x7f0b0015;
    public static final int com_sina_weibo_sdk_blue=0x7f0b0016;
    public static final int com_sina_weibo_sdk_loginview_text_color=0x7f0b0017;
    public static final int cube_mints_333333=0x7f0b0018;
    public static final int cube_mints_4d90fe=0x7f0b0019;
    public static final int cube_mints_666666=0x7f0b001a;
    public static final int cube_mints_999999=0x7f0b001b;
    public static final int cube_mints_app_base_background=0x7f0b001c;
    public static final int cube_mints_base_font_color=0x7f0b001d;
    public static final int cube_mints_black=0x7f0b001e;
    public static final int cube_mints_cccccc=0x7f0b001f;
    public static final int cube_mints_f1f1f1=0x7f0b0020;
    public static final int cube_mints_main_color=0x7f0b0021;
    public static final int cube_mints_white=0x7f0b0022;
    public static final int default_circle_indicator_fill_color=0x7f0b0023;
    public static final int default_circle_indicator_page_color=0x7f0b0024;
    public static final int default_circle_indicator_stroke_color=0x7f0b0025;
    public static final int default_line_indicator_selected_color=0x7f0b0026;
    public static final int default_line_indicator_unselected_color=0x7f0b0027;
    public static final int default_title_indicator_footer_color=0x7f0b0028;
    public static final int default_title_indicator_selected_color=0x7f0b0029;
    public static final int default_title_indicator_text_color=0x7f0b002a;
    public static final int default_underline_indicator_selected_color=0x7f0b002b;
    public static final int dim_foreground_disabled_material_dark=0x7f0b002c;
    public static final int dim_foreground_disabled_material_light=0x7f0b002d;
    public static final int dim_foreground_material_dark=0x7f0b002e;
    public static final int dim_foreground_material_light=0x7f0b002f;
    public static final int foreground_material_dark=0x7f0b0030;
    public static final int foreground_material_light=0x7f0b0031;
    public static final int forget_password=0x7f0b0032;
    public static final int highlighted_text_material_dark=0x7f0b0033;
    public static final int highlighted_text_material_light=0x7f0b0034;
    public static final int hint_foreground_material_dark=0x7f0b0035;
    public static final int hint_foreground_material_light=0x7f0b0036;
    public static final int item_product_list_pressed=0x7f0b0037;
    public static final int login_QQ=0x7f0b0038;
    public static final int login_name=0x7f0b0039;
    public static final int login_text_short=0x7f0b003a;
    public static final int login_title=0x7f0b003b;
    public static final int main_text=0x7f0b003c;
    public static final int material_blue_grey_800=0x7f0b003d;
    public static final int material_blue_grey_900=0x7f0b003e;
    public static final int material_blue_grey_950=0x7f0b003f;
    public static final int material_deep_teal_200=0x7f0b0040;
    public static final int material_deep_teal_500=0x7f0b0041;
    public static final int material_grey_100=0x7f0b0042;
    public static final int material_grey_300=0x7f0b0043;
    public static final int material_grey_50=0x7f0b0044;
    public static final int material_grey_600=0x7f0b0045;
    public static final int material_grey_800=0x7f0b0046;
    public static final int material_grey_850=0x7f0b0047;
    public static final int material_grey_900=0x7f0b0048;
    public static final int pop_bt=0x7f0b0049;
    public static final int popback=0x7f0b004a;
    public static final int poptitle=0x7f0b004b;
    public static final int primary_dark_material_dark=0x7f0b004c;
    public static final int primary_dark_material_light=0x7f0b004d;
    public static final int primary_material_dark=0x7f0b004e;
    public static final int primary_material_light=0x7f0b004f;
    public static final int primary_text_default_material_dark=0x7f0b0050;
    public static final int primary_text_default_material_light=0x7f0b0051;
    public static final int primary_text_disabled_material_dark=0x7f0b0052;
    public static final int primary_text_disabled_material_light=0x7f0b0053;
    public static final int product_discount_price=0x7f0b0054;
    public static final int register_btn_get=0x7f0b0055;
    public static final int relacolor=0x7f0b0056;
    public static final int ripple_material_dark=0x7f0b0057;
    public static final int ripple_material_light=0x7f0b0058;
    public static final int secondary_text_default_material_dark=0x7f0b0059;
    public static final int secondary_text_default_material_light=0x7f0b005a;
    public static final int secondary_text_disabled_material_dark=0x7f0b005b;
    public static final int secondary_text_disabled_material_light=0x7f0b005c;
    /**
     * The selector_ ids, both switch_thumb_material ids and both vpi__ theme ids fall in the high
     * range 0x0079 to 0x0083. Sorting or regrouping these lines has no effect on their values.
     */
    public static final int selector_balance_btn_color=0x7f0b0079;
    public static final int selector_cart_btn_text_color=0x7f0b007a;
    public static final int selector_product_detail_web_tab=0x7f0b007b;
    public static final int selector_search_tag_text_color=0x7f0b007c;
    public static final int selector_sort_text_color=0x7f0b007d;
    public static final int selector_spec_product_text_color=0x7f0b007e;
    public static final int selector_tab_text_color=0x7f0b007f;
    public static final int switch_thumb_disabled_material_dark=0x7f0b005d;
    public static final int switch_thumb_disabled_material_light=0x7f0b005e;
    public static final int switch_thumb_material_dark=0x7f0b0080;
    public static final int switch_thumb_material_light=0x7f0b0081;
    public static final int switch_thumb_normal_material_dark=0x7f0b005f;
    public static final int switch_thumb_normal_material_light=0x7f0b0060;
    public static final int text_bold=0x7f0b0061;
    public static final int text_coupon=0x7f0b0062;
    public static final int text_shy=0x7f0b0063;
    public static final int text_warning=0x7f0b0064;
    /**
     * The transparent id is a nonzero int. Comparing a resolved color against this constant,
     * instead of against the resolved value of this id, is never true for a transparent color.
     */
    public static final int transparent=0x7f0b0065;
    public static final int vpi__background_holo_dark=0x7f0b0066;
    public static final int vpi__background_holo_light=0x7f0b0067;
    public static final int vpi__bright_foreground_disabled_holo_dark=0x7f0b0068;
    public static final int vpi__bright_foreground_disabled_holo_light=0x7f0b0069;
    public static final int vpi__bright_foreground_holo_dark=0x7f0b006a;
    public static final int vpi__bright_foreground_holo_light=0x7f0b006b;
    public static final int vpi__bright_foreground_inverse_holo_dark=0x7f0b006c;
    public static final int vpi__bright_foreground_inverse_holo_light=0x7f0b006d;
    public static final int vpi__dark_theme=0x7f0b0082;
    public static final int vpi__light_theme=0x7f0b0083;
    public static final int white=0x7f0b006e;
}
