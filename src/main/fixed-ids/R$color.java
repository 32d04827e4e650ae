/*
 * Maps each color name to a fixed int constant, and holds nothing else. The class is a flat table:
 * every field is a public static final int with a literal hex value, so the compiler treats each
 * one as a constant and copies the number into any code that reads it. No lookup and no call order
 * is involved at run time. The values form one unbroken run from 0x7f050000 to 0x7f05018d, rising
 * by one per field in declaration order. The fields are declared in character-code order of their
 * names, so position, name order and value all agree.
 */
package com.ralvanix.fish;

/**
 * Only static constants live here, so the class carries no instance state, and final blocks
 * subclassing. Fields are read by name, for example R$color.white, and no object is needed for
 * that. The dollar sign is an ordinary identifier character in Java, so the name needs no quoting
 * anywhere it is used.
 */
public final class R$color {
    /**
     * The run starts here at offset zero; an entry's offset is its value minus 0x7f050000, so
     * _xpopup_list_divider at 0x7f050004 is the fifth entry. Names that begin with an underscore
     * come first because the underscore's character code sits below every lowercase letter, which
     * is why these seven precede abc_background_cache_hint_selector_material_dark.
     */
    public static final int _xpopup_content_color = 0x7f050000;
    public static final int _xpopup_dark_color = 0x7f050001;
    public static final int _xpopup_light_color = 0x7f050002;
    public static final int _xpopup_list_dark_divider = 0x7f050003;
    public static final int _xpopup_list_divider = 0x7f050004;
    public static final int _xpopup_title_color = 0x7f050005;
    public static final int _xpopup_white_color = 0x7f050006;
    /**
     * Values stay distinct because each one is one more than the line above. Since all fields are
     * compile-time constants, two names sharing a number could not both serve as case labels in
     * one switch, because duplicate labels do not compile.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f050007;
    public static final int abc_background_cache_hint_selector_material_light = 0x7f050008;
    public static final int abc_btn_colored_borderless_text_material = 0x7f050009;
    public static final int abc_btn_colored_text_material = 0x7f05000a;
    public static final int abc_color_highlight_material = 0x7f05000b;
    public static final int abc_decor_view_status_guard = 0x7f05000c;
    public static final int abc_decor_view_status_guard_light = 0x7f05000d;
    public static final int abc_hint_foreground_material_dark = 0x7f05000e;
    public static final int abc_hint_foreground_material_light = 0x7f05000f;
    public static final int abc_primary_text_disable_only_material_dark = 0x7f050010;
    public static final int abc_primary_text_disable_only_material_light = 0x7f050011;
    public static final int abc_primary_text_material_dark = 0x7f050012;
    public static final int abc_primary_text_material_light = 0x7f050013;
    /**
     * The abc_search_url_text group shows the ordering rule on a shared prefix. The bare name
     * comes before its _normal, _pressed and _selected forms because a string that is a prefix of
     * a longer one sorts first, and the suffixes then follow the letter order n, p, s.
     */
    public static final int abc_search_url_text = 0x7f050014;
    public static final int abc_search_url_text_normal = 0x7f050015;
    public static final int abc_search_url_text_pressed = 0x7f050016;
    public static final int abc_search_url_text_selected = 0x7f050017;
    public static final int abc_secondary_text_material_dark = 0x7f050018;
    public static final int abc_secondary_text_material_light = 0x7f050019;
    public static final int abc_tint_btn_checkable = 0x7f05001a;
    public static final int abc_tint_default = 0x7f05001b;
    public static final int abc_tint_edittext = 0x7f05001c;
    public static final int abc_tint_seek_thumb = 0x7f05001d;
    public static final int abc_tint_spinner = 0x7f05001e;
    public static final int abc_tint_switch_track = 0x7f05001f;
    /**
     * Many names come in _dark and _light pairs; in character order "dark" precedes "light", so
     * each pair sits dark first with values one apart, here 0x7f050020 and 0x7f050021.
     */
    public static final int accent_material_dark = 0x7f050020;
    public static final int accent_material_light = 0x7f050021;
    public static final int album_item_count_easy_photos = 0x7f050022;
    public static final int album_item_name_easy_photos = 0x7f050023;
    public static final int album_items_background_easy_photos = 0x7f050024;
    public static final int androidx_core_ripple_material_light = 0x7f050025;
    public static final int androidx_core_secondary_text_default_material_light = 0x7f050026;
    /**
     * app_background at 0x7f050027 is offset 39 (0x27), which checks the rule that an entry's
     * offset equals the number of fields declared above it: thirty-nine fields precede it,
     * starting from _xpopup_content_color at offset zero.
     */
    public static final int app_background = 0x7f050027;
    public static final int background_floating_material_dark = 0x7f050028;
    public static final int background_floating_material_light = 0x7f050029;
    public static final int background_material_dark = 0x7f05002a;
    public static final int background_material_light = 0x7f05002b;
    /**
     * black precedes black_10 by the prefix rule, and their values 0x7f05002c and 0x7f05002d are
     * consecutive; nothing in this class ties the suffix 10 to the numeric value.
     */
    public static final int black = 0x7f05002c;
    public static final int black_10 = 0x7f05002d;
    public static final int bottom_pop_top_bg_color = 0x7f05002e;
    public static final int bright_foreground_disabled_material_dark = 0x7f05002f;
    public static final int bright_foreground_disabled_material_light = 0x7f050030;
    public static final int bright_foreground_inverse_material_dark = 0x7f050031;
    public static final int bright_foreground_inverse_material_light = 0x7f050032;
    public static final int bright_foreground_material_dark = 0x7f050033;
    public static final int bright_foreground_material_light = 0x7f050034;
    /**
     * The btn_filled_blue set lists disabled, normal and pressed in alphabetical order of the
     * state word, and the btn_ghost_blue entries repeat that triple for border and then for text,
     * giving nine consecutive values in all.
     */
    public static final int btn_filled_blue_bg_disabled = 0x7f050035;
    public static final int btn_filled_blue_bg_normal = 0x7f050036;
    public static final int btn_filled_blue_bg_pressed = 0x7f050037;
    public static final int btn_ghost_blue_border_disabled = 0x7f050038;
    public static final int btn_ghost_blue_border_normal = 0x7f050039;
    public static final int btn_ghost_blue_border_pressed = 0x7f05003a;
    public static final int btn_ghost_blue_text_disabled = 0x7f05003b;
    public static final int btn_ghost_blue_text_normal = 0x7f05003c;
    public static final int btn_ghost_blue_text_pressed = 0x7f05003d;
    public static final int button_material_dark = 0x7f05003e;
    public static final int button_material_light = 0x7f05003f;
    /**
     * button_select sorts before button_selected by the prefix rule, and button_text_cancel and
     * button_text_confirm come before button_text_select because "ca" and "co" precede "se".
     */
    public static final int button_select = 0x7f050040;
    public static final int button_selected = 0x7f050041;
    public static final int button_text_cancel = 0x7f050042;
    public static final int button_text_confirm = 0x7f050043;
    public static final int button_text_select = 0x7f050044;
    public static final int button_text_selected = 0x7f050045;
    /**
     * Inlining applies to every field: a class compiled against cardview_dark_background holds the
     * literal 0x7f050046 rather than a reference to this field. A changed value here therefore
     * reaches callers only after they are compiled again.
     */
    public static final int cardview_dark_background = 0x7f050046;
    public static final int cardview_light_background = 0x7f050047;
    public static final int cardview_shadow_end_color = 0x7f050048;
    public static final int cardview_shadow_start_color = 0x7f050049;
    public static final int chat_bg_color = 0x7f05004a;
    public static final int chat_bottom_bar_color = 0x7f05004b;
    public static final int chat_line_color = 0x7f05004c;
    public static final int checkbox_themeable_attribute_color = 0x7f05004d;
    /**
     * Camel-case names such as colorAccent are ordered by raw character codes, with comparison
     * stopping at the first differing character. For example, colorPrimaryDark comes before
     * colorPrivacy because "m" precedes "v" at that position.
     */
    public static final int colorAccent = 0x7f05004e;
    public static final int colorBackground = 0x7f05004f;
    public static final int colorBackgroundGray = 0x7f050050;
    public static final int colorChipBackground = 0x7f050051;
    public static final int colorChipBackgroundClicked = 0x7f050052;
    public static final int colorChipCloseClicked = 0x7f050053;
    public static final int colorChipCloseInactive = 0x7f050054;
    public static final int colorChipText = 0x7f050055;
    public static final int colorChipTextClicked = 0x7f050056;
    /**
     * colorPrimary, colorPrimaryDark and colorPrivacy occupy offsets 0x57 to 0x59; a name that
     * extends another, like colorPrimaryDark from colorPrimary, lands right after it unless some
     * other name falls between them in character order.
     */
    public static final int colorPrimary = 0x7f050057;
    public static final int colorPrimaryDark = 0x7f050058;
    public static final int colorPrivacy = 0x7f050059;
    /**
     * The common_google_signin_btn_text set shows nested grouping that comes from sorting alone.
     * The dark block lists the bare name and then default, disabled, focused and pressed, and the
     * light block repeats the same five. That gives ten consecutive values from 0x7f05005a to
     * 0x7f050063, ahead of the tint entry.
     */
    public static final int common_google_signin_btn_text_dark = 0x7f05005a;
    public static final int common_google_signin_btn_text_dark_default = 0x7f05005b;
    public static final int common_google_signin_btn_text_dark_disabled = 0x7f05005c;
    public static final int common_google_signin_btn_text_dark_focused = 0x7f05005d;
    public static final int common_google_signin_btn_text_dark_pressed = 0x7f05005e;
    public static final int common_google_signin_btn_text_light = 0x7f05005f;
    public static final int common_google_signin_btn_text_light_default = 0x7f050060;
    public static final int common_google_signin_btn_text_light_disabled = 0x7f050061;
    public static final int common_google_signin_btn_text_light_focused = 0x7f050062;
    public static final int common_google_signin_btn_text_light_pressed = 0x7f050063;
    public static final int common_google_signin_btn_tint = 0x7f050064;
    /**
     * The design_ entries run from 0x7f050065 to 0x7f05008a. Within them the
     * design_dark_default_color block comes before design_default_color because, after the shared
     * "design_d", "a" sorts before "e".
     */
    public static final int design_bottom_navigation_shadow_color = 0x7f050065;
    public static final int design_box_stroke_color = 0x7f050066;
    public static final int design_dark_default_color_background = 0x7f050067;
    public static final int design_dark_default_color_error = 0x7f050068;
    public static final int design_dark_default_color_on_background = 0x7f050069;
    public static final int design_dark_default_color_on_error = 0x7f05006a;
    public static final int design_dark_default_color_on_primary = 0x7f05006b;
    public static final int design_dark_default_color_on_secondary = 0x7f05006c;
    public static final int design_dark_default_color_on_surface = 0x7f05006d;
    public static final int design_dark_default_color_primary = 0x7f05006e;
    public static final int design_dark_default_color_primary_dark = 0x7f05006f;
    public static final int design_dark_default_color_primary_variant = 0x7f050070;
    public static final int design_dark_default_color_secondary = 0x7f050071;
    public static final int design_dark_default_color_secondary_variant = 0x7f050072;
    public static final int design_dark_default_color_surface = 0x7f050073;
    /**
     * Each design_default_color name matches a design_dark_default_color name with the same
     * ending, with thirteen in each block. The partner of any entry in the dark block therefore
     * sits thirteen places later: design_dark_default_color_primary is at 0x7f05006e and
     * design_default_color_primary at 0x7f05007b.
     */
    public static final int design_default_color_background = 0x7f050074;
    public static final int design_default_color_error = 0x7f050075;
    public static final int design_default_color_on_background = 0x7f050076;
    public static final int design_default_color_on_error = 0x7f050077;
    public static final int design_default_color_on_primary = 0x7f050078;
    public static final int design_default_color_on_secondary = 0x7f050079;
    public static final int design_default_color_on_surface = 0x7f05007a;
    public static final int design_default_color_primary = 0x7f05007b;
    public static final int design_default_color_primary_dark = 0x7f05007c;
    public static final int design_default_color_primary_variant = 0x7f05007d;
    public static final int design_default_color_secondary = 0x7f05007e;
    public static final int design_default_color_secondary_variant = 0x7f05007f;
    public static final int design_default_color_surface = 0x7f050080;
    public static final int design_error = 0x7f050081;
    public static final int design_fab_shadow_end_color = 0x7f050082;
    public static final int design_fab_shadow_mid_color = 0x7f050083;
    public static final int design_fab_shadow_start_color = 0x7f050084;
    public static final int design_fab_stroke_end_inner_color = 0x7f050085;
    public static final int design_fab_stroke_end_outer_color = 0x7f050086;
    public static final int design_fab_stroke_top_inner_color = 0x7f050087;
    public static final int design_fab_stroke_top_outer_color = 0x7f050088;
    public static final int design_icon_tint = 0x7f050089;
    public static final int design_snackbar_background_color = 0x7f05008a;
    /**
     * detail_locked_text_color sits between design_snackbar_background_color and
     * dim_foreground_disabled_material_dark because "det" follows "des" and precedes "dim";
     * placement depends on the name alone.
     */
    public static final int detail_locked_text_color = 0x7f05008b;
    public static final int dim_foreground_disabled_material_dark = 0x7f05008c;
    public static final int dim_foreground_disabled_material_light = 0x7f05008d;
    public static final int dim_foreground_material_dark = 0x7f05008e;
    public static final int dim_foreground_material_light = 0x7f05008f;
    /**
     * The easy_photos_bar_primary group again puts a bare name before its longer forms, giving
     * easy_photos_bar_primary, then _dark, then _translation at three consecutive values.
     */
    public static final int easy_photos_bar_primary = 0x7f050090;
    public static final int easy_photos_bar_primary_dark = 0x7f050091;
    public static final int easy_photos_bar_primary_translation = 0x7f050092;
    public static final int easy_photos_bg_dialog_loading = 0x7f050093;
    public static final int easy_photos_bg_primary = 0x7f050094;
    public static final int easy_photos_fg_accent = 0x7f050095;
    public static final int easy_photos_fg_primary = 0x7f050096;
    public static final int easy_photos_fg_primary_dark = 0x7f050097;
    public static final int easy_photos_status_bar = 0x7f050098;
    public static final int edit_line_color = 0x7f050099;
    /**
     * Suffix numbers are compared as text, not as numbers. emui_color_gray_10 lands between _1 and
     * _7 because "1" followed by "0" sorts after "1" alone and before "7", so the three take
     * 0x7f05009a, 0x7f05009b and 0x7f05009c in that order.
     */
    public static final int emui_color_gray_1 = 0x7f05009a;
    public static final int emui_color_gray_10 = 0x7f05009b;
    public static final int emui_color_gray_7 = 0x7f05009c;
    public static final int error_color_material_dark = 0x7f05009d;
    public static final int error_color_material_light = 0x7f05009e;
    /**
     * fish at 0x7f05009f is offset 159. Any value from this table turns back into a position by
     * subtracting 0x7f050000, and no field here has a position above 0x18d, which is 397.
     */
    public static final int fish = 0x7f05009f;
    public static final int foreground_material_dark = 0x7f0500a0;
    public static final int foreground_material_light = 0x7f0500a1;
    public static final int highlighted_text_material_dark = 0x7f0500a2;
    public static final int highlighted_text_material_light = 0x7f0500a3;
    /**
     * link_url_color_30 follows link_url_color by the prefix rule; upload_photo_txt_color and its
     * _30 form repeat the pattern further down, each pair holding adjacent values.
     */
    public static final int link_url_color = 0x7f0500a4;
    public static final int link_url_color_30 = 0x7f0500a5;
    /**
     * main_color has no dark or light partner, which shows that the pairing seen elsewhere comes
     * from the names chosen; nothing in this class enforces it.
     */
    public static final int main_color = 0x7f0500a6;
    public static final int material_blue_grey_800 = 0x7f0500a7;
    public static final int material_blue_grey_900 = 0x7f0500a8;
    public static final int material_blue_grey_950 = 0x7f0500a9;
    public static final int material_cursor_color = 0x7f0500aa;
    public static final int material_deep_teal_200 = 0x7f0500ab;
    public static final int material_deep_teal_500 = 0x7f0500ac;
    /**
     * The material_grey numbers also sort as text, so 100, 300, 50, 600, 800, 850 and 900 take
     * 0x7f0500ad to 0x7f0500b3 in that order. Walking these fields by value therefore does not
     * visit the suffixes in numeric order.
     */
    public static final int material_grey_100 = 0x7f0500ad;
    public static final int material_grey_300 = 0x7f0500ae;
    public static final int material_grey_50 = 0x7f0500af;
    public static final int material_grey_600 = 0x7f0500b0;
    public static final int material_grey_800 = 0x7f0500b1;
    public static final int material_grey_850 = 0x7f0500b2;
    public static final int material_grey_900 = 0x7f0500b3;
    /**
     * The material_on_ entries form three triples, for background, primary and surface, each
     * listing disabled, emphasis_high_type and emphasis_medium. material_on_surface_stroke adds a
     * fourth entry to the surface group because "stroke" sorts after "emphasis".
     */
    public static final int material_on_background_disabled = 0x7f0500b4;
    public static final int material_on_background_emphasis_high_type = 0x7f0500b5;
    public static final int material_on_background_emphasis_medium = 0x7f0500b6;
    public static final int material_on_primary_disabled = 0x7f0500b7;
    public static final int material_on_primary_emphasis_high_type = 0x7f0500b8;
    public static final int material_on_primary_emphasis_medium = 0x7f0500b9;
    public static final int material_on_surface_disabled = 0x7f0500ba;
    public static final int material_on_surface_emphasis_high_type = 0x7f0500bb;
    public static final int material_on_surface_emphasis_medium = 0x7f0500bc;
    public static final int material_on_surface_stroke = 0x7f0500bd;
    public static final int material_slider_active_tick_marks_color = 0x7f0500be;
    public static final int material_slider_active_track_color = 0x7f0500bf;
    public static final int material_slider_halo_color = 0x7f0500c0;
    public static final int material_slider_inactive_tick_marks_color = 0x7f0500c1;
    public static final int material_slider_inactive_track_color = 0x7f0500c2;
    public static final int material_slider_thumb_color = 0x7f0500c3;
    public static final int material_timepicker_button_background = 0x7f0500c4;
    public static final int material_timepicker_button_stroke = 0x7f0500c5;
    public static final int material_timepicker_clock_text_color = 0x7f0500c6;
    public static final int material_timepicker_clockface = 0x7f0500c7;
    public static final int material_timepicker_modebutton_tint = 0x7f0500c8;
    public static final int menu_text_easy_photos = 0x7f0500c9;
    /**
     * The mtrl_ block is the longest run sharing one prefix here, fifty-one entries from
     * mtrl_btn_bg_color_selector at 0x7f0500ca to mtrl_textinput_hovered_box_stroke_color at
     * 0x7f0500fc. Keeping the run unbroken after taking one out would mean renumbering every later
     * value, including every qmui_ and xupdate_ entry.
     */
    public static final int mtrl_btn_bg_color_selector = 0x7f0500ca;
    public static final int mtrl_btn_ripple_color = 0x7f0500cb;
    public static final int mtrl_btn_stroke_color_selector = 0x7f0500cc;
    public static final int mtrl_btn_text_btn_bg_color_selector = 0x7f0500cd;
    public static final int mtrl_btn_text_btn_ripple_color = 0x7f0500ce;
    public static final int mtrl_btn_text_color_disabled = 0x7f0500cf;
    public static final int mtrl_btn_text_color_selector = 0x7f0500d0;
    public static final int mtrl_btn_transparent_bg_color = 0x7f0500d1;
    public static final int mtrl_calendar_item_stroke_color = 0x7f0500d2;
    public static final int mtrl_calendar_selected_range = 0x7f0500d3;
    public static final int mtrl_card_view_foreground = 0x7f0500d4;
    public static final int mtrl_card_view_ripple = 0x7f0500d5;
    public static final int mtrl_chip_background_color = 0x7f0500d6;
    public static final int mtrl_chip_close_icon_tint = 0x7f0500d7;
    public static final int mtrl_chip_surface_color = 0x7f0500d8;
    public static final int mtrl_chip_text_color = 0x7f0500d9;
    public static final int mtrl_choice_chip_background_color = 0x7f0500da;
    public static final int mtrl_choice_chip_ripple_color = 0x7f0500db;
    public static final int mtrl_choice_chip_text_color = 0x7f0500dc;
    public static final int mtrl_error = 0x7f0500dd;
    public static final int mtrl_fab_bg_color_selector = 0x7f0500de;
    public static final int mtrl_fab_icon_text_color_selector = 0x7f0500df;
    public static final int mtrl_fab_ripple_color = 0x7f0500e0;
    public static final int mtrl_filled_background_color = 0x7f0500e1;
    public static final int mtrl_filled_icon_tint = 0x7f0500e2;
    public static final int mtrl_filled_stroke_color = 0x7f0500e3;
    public static final int mtrl_indicator_text_color = 0x7f0500e4;
    public static final int mtrl_navigation_bar_colored_item_tint = 0x7f0500e5;
    public static final int mtrl_navigation_bar_colored_ripple_color = 0x7f0500e6;
    public static final int mtrl_navigation_bar_item_tint = 0x7f0500e7;
    public static final int mtrl_navigation_bar_ripple_color = 0x7f0500e8;
    public static final int mtrl_navigation_item_background_color = 0x7f0500e9;
    public static final int mtrl_navigation_item_icon_tint = 0x7f0500ea;
    public static final int mtrl_navigation_item_text_color = 0x7f0500eb;
    public static final int mtrl_on_primary_text_btn_text_color_selector = 0x7f0500ec;
    public static final int mtrl_on_surface_ripple_color = 0x7f0500ed;
    public static final int mtrl_outlined_icon_tint = 0x7f0500ee;
    public static final int mtrl_outlined_stroke_color = 0x7f0500ef;
    public static final int mtrl_popupmenu_overlay_color = 0x7f0500f0;
    public static final int mtrl_scrim_color = 0x7f0500f1;
    public static final int mtrl_tabs_colored_ripple_color = 0x7f0500f2;
    public static final int mtrl_tabs_icon_color_selector = 0x7f0500f3;
    public static final int mtrl_tabs_icon_color_selector_colored = 0x7f0500f4;
    public static final int mtrl_tabs_legacy_text_color_selector = 0x7f0500f5;
    public static final int mtrl_tabs_ripple_color = 0x7f0500f6;
    public static final int mtrl_text_btn_text_color_selector = 0x7f0500f7;
    public static final int mtrl_textinput_default_box_stroke_color = 0x7f0500f8;
    public static final int mtrl_textinput_disabled_color = 0x7f0500f9;
    public static final int mtrl_textinput_filled_box_default_background_color = 0x7f0500fa;
    public static final int mtrl_textinput_focused_box_stroke_color = 0x7f0500fb;
    public static final int mtrl_textinput_hovered_box_stroke_color = 0x7f0500fc;
    public static final int notification_action_color_filter = 0x7f0500fd;
    public static final int notification_icon_bg_color = 0x7f0500fe;
    public static final int notification_material_background_media_default_color = 0x7f0500ff;
    /**
     * pns_action_bar_background at 0x7f050100 continues the run without a gap at offset 256, so
     * offsets in this table pass beyond what a single byte holds.
     */
    public static final int pns_action_bar_background = 0x7f050100;
    public static final int primary_dark_material_dark = 0x7f050101;
    public static final int primary_dark_material_light = 0x7f050102;
    public static final int primary_material_dark = 0x7f050103;
    public static final int primary_material_light = 0x7f050104;
    public static final int primary_text_default_material_dark = 0x7f050105;
    public static final int primary_text_default_material_light = 0x7f050106;
    public static final int primary_text_disabled_material_dark = 0x7f050107;
    public static final int primary_text_disabled_material_light = 0x7f050108;
    /**
     * The qmui_ names take forty-seven consecutive values from 0x7f050109 to 0x7f050137. Within
     * them, the numbered qmui_config_color entries compare on that number as text, but 10, 15, 25,
     * 50, 60 and 75 still fall in numeric order because each has two digits.
     */
    public static final int qmui_btn_blue_bg = 0x7f050109;
    public static final int qmui_btn_blue_border = 0x7f05010a;
    public static final int qmui_btn_blue_text = 0x7f05010b;
    public static final int qmui_common_list_item_text_color = 0x7f05010c;
    /**
     * For each number, the pure_black name precedes the white one because "p" sorts before "w".
     * The 50 group also has a blue entry that comes first of its three, and 60 has only
     * pure_black, so these groups differ in size.
     */
    public static final int qmui_config_color_10_pure_black = 0x7f05010d;
    public static final int qmui_config_color_10_white = 0x7f05010e;
    public static final int qmui_config_color_15_pure_black = 0x7f05010f;
    public static final int qmui_config_color_15_white = 0x7f050110;
    public static final int qmui_config_color_25_pure_black = 0x7f050111;
    public static final int qmui_config_color_25_white = 0x7f050112;
    public static final int qmui_config_color_50_blue = 0x7f050113;
    public static final int qmui_config_color_50_pure_black = 0x7f050114;
    public static final int qmui_config_color_50_white = 0x7f050115;
    public static final int qmui_config_color_60_pure_black = 0x7f050116;
    public static final int qmui_config_color_75_pure_black = 0x7f050117;
    public static final int qmui_config_color_75_white = 0x7f050118;
    /**
     * After the numbered entries, qmui_config_color_background through qmui_config_color_white
     * continue by name. The nine gray entries sort in numeric order only because every suffix is a
     * single digit, unlike the emui_color_gray case above.
     */
    public static final int qmui_config_color_background = 0x7f050119;
    public static final int qmui_config_color_background_pressed = 0x7f05011a;
    public static final int qmui_config_color_black = 0x7f05011b;
    public static final int qmui_config_color_blue = 0x7f05011c;
    public static final int qmui_config_color_gray_1 = 0x7f05011d;
    public static final int qmui_config_color_gray_2 = 0x7f05011e;
    public static final int qmui_config_color_gray_3 = 0x7f05011f;
    public static final int qmui_config_color_gray_4 = 0x7f050120;
    public static final int qmui_config_color_gray_5 = 0x7f050121;
    public static final int qmui_config_color_gray_6 = 0x7f050122;
    public static final int qmui_config_color_gray_7 = 0x7f050123;
    public static final int qmui_config_color_gray_8 = 0x7f050124;
    public static final int qmui_config_color_gray_9 = 0x7f050125;
    public static final int qmui_config_color_link = 0x7f050126;
    public static final int qmui_config_color_pressed = 0x7f050127;
    public static final int qmui_config_color_pure_black = 0x7f050128;
    public static final int qmui_config_color_red = 0x7f050129;
    public static final int qmui_config_color_separator = 0x7f05012a;
    public static final int qmui_config_color_separator_darken = 0x7f05012b;
    public static final int qmui_config_color_transparent = 0x7f05012c;
    public static final int qmui_config_color_white = 0x7f05012d;
    /**
     * The qmui_drawable_ and qmui_group_ entries follow the config entries because "d" and "g"
     * come after "c", and the qmui_s_ entries follow those; all of them still sit inside the one
     * unbroken run.
     */
    public static final int qmui_drawable_color_list_pressed = 0x7f05012e;
    public static final int qmui_drawable_color_list_separator = 0x7f05012f;
    public static final int qmui_group_list_section_header_text_color = 0x7f050130;
    public static final int qmui_s_link_color = 0x7f050131;
    public static final int qmui_s_list_item_text_color = 0x7f050132;
    public static final int qmui_s_switch_text_color = 0x7f050133;
    public static final int qmui_s_transparent = 0x7f050134;
    public static final int qmui_tab_segment_bottom_line_color = 0x7f050135;
    public static final int qmui_tab_segment_text_color = 0x7f050136;
    public static final int qmui_topbar_text_color = 0x7f050137;
    /**
     * radiobutton_themeable_attribute_color and checkbox_themeable_attribute_color share an ending
     * but sit far apart, at 0x7f050138 and 0x7f05004d, because only the leading characters decide
     * order.
     */
    public static final int radiobutton_themeable_attribute_color = 0x7f050138;
    public static final int ripple_material_dark = 0x7f050139;
    public static final int ripple_material_light = 0x7f05013a;
    /**
     * The rpsdk_ entries run from 0x7f05013b to 0x7f050152, twenty-four values. Like every other
     * entry, rpsdk_color_333333 gets its value from its position alone: 0x7f05013e is offset 318.
     */
    public static final int rpsdk_ab_face_color_alpha40white = 0x7f05013b;
    public static final int rpsdk_ab_face_dialog_negative = 0x7f05013c;
    public static final int rpsdk_ab_face_dialog_positive = 0x7f05013d;
    public static final int rpsdk_color_333333 = 0x7f05013e;
    public static final int rpsdk_common_text = 0x7f05013f;
    public static final int rpsdk_common_text_light_dark_color = 0x7f050140;
    public static final int rpsdk_detile_parent_normalbg = 0x7f050141;
    public static final int rpsdk_gap_line = 0x7f050142;
    public static final int rpsdk_gray_light = 0x7f050143;
    public static final int rpsdk_guide_desc = 0x7f050144;
    public static final int rpsdk_guide_info = 0x7f050145;
    public static final int rpsdk_guide_title = 0x7f050146;
    public static final int rpsdk_identity_primary = 0x7f050147;
    public static final int rpsdk_orange = 0x7f050148;
    public static final int rpsdk_privacy_statement = 0x7f050149;
    public static final int rpsdk_privacy_title = 0x7f05014a;
    public static final int rpsdk_progress_bar_bg = 0x7f05014b;
    public static final int rpsdk_progress_error = 0x7f05014c;
    public static final int rpsdk_progress_gradient_end = 0x7f05014d;
    public static final int rpsdk_progress_gradient_start = 0x7f05014e;
    public static final int rpsdk_progress_text = 0x7f05014f;
    public static final int rpsdk_top_bar_title_color = 0x7f050150;
    public static final int rpsdk_transparency_65 = 0x7f050151;
    public static final int rpsdk_white = 0x7f050152;
    /**
     * The secondary_text entries pair default and disabled for dark and light, giving four
     * consecutive values; send_location_color follows them because "sen" sorts after "sec".
     */
    public static final int secondary_text_default_material_dark = 0x7f050153;
    public static final int secondary_text_default_material_light = 0x7f050154;
    public static final int secondary_text_disabled_material_dark = 0x7f050155;
    public static final int secondary_text_disabled_material_light = 0x7f050156;
    public static final int send_location_color = 0x7f050157;
    /**
     * The switch_thumb names show sorting at several levels at once: the bare
     * switch_thumb_material pair falls between the _disabled and _normal pairs because "m" sorts
     * between "d" and "n".
     */
    public static final int switch_thumb_disabled_material_dark = 0x7f050158;
    public static final int switch_thumb_disabled_material_light = 0x7f050159;
    public static final int switch_thumb_material_dark = 0x7f05015a;
    public static final int switch_thumb_material_light = 0x7f05015b;
    public static final int switch_thumb_normal_material_dark = 0x7f05015c;
    public static final int switch_thumb_normal_material_light = 0x7f05015d;
    /**
     * tab_title and the tag_ entries differ at the third character, "b" before "g". Within tag_,
     * both the background and txt sets list the bare name, then location, then yellow, so
     * tag_background_location_color and tag_txt_location_color are three apart.
     */
    public static final int tab_title = 0x7f05015e;
    public static final int tag_background = 0x7f05015f;
    public static final int tag_background_location_color = 0x7f050160;
    public static final int tag_background_yellow_color = 0x7f050161;
    public static final int tag_txt_color = 0x7f050162;
    public static final int tag_txt_location_color = 0x7f050163;
    public static final int tag_txt_yellow_color = 0x7f050164;
    public static final int test_mtrl_calendar_day = 0x7f050165;
    public static final int test_mtrl_calendar_day_selected = 0x7f050166;
    /**
     * text_default_color and text_defult_hint take 0x7f050167 and 0x7f050168 because "defa" sorts
     * before "defu". Renaming either would affect only source that names it, since compiled
     * callers hold the inlined numbers.
     */
    public static final int text_default_color = 0x7f050167;
    public static final int text_defult_hint = 0x7f050168;
    public static final int text_hint_color = 0x7f050169;
    public static final int text_light_color = 0x7f05016a;
    /**
     * The twelve text_sticker entries span 0x7f05016b to 0x7f050176. The editor_fragment pair
     * falls between cyan and gray because "e" sorts between "c" and "g", so the color-word entries
     * are not contiguous.
     */
    public static final int text_sticker_black_easy_photos = 0x7f05016b;
    public static final int text_sticker_blue_easy_photos = 0x7f05016c;
    public static final int text_sticker_cyan_easy_photos = 0x7f05016d;
    public static final int text_sticker_editor_fragment_bar_easy_photos = 0x7f05016e;
    public static final int text_sticker_editor_fragment_bg_easy_photos = 0x7f05016f;
    public static final int text_sticker_gray_easy_photos = 0x7f050170;
    public static final int text_sticker_green_easy_photos = 0x7f050171;
    public static final int text_sticker_orange_easy_photos = 0x7f050172;
    public static final int text_sticker_purple_easy_photos = 0x7f050173;
    public static final int text_sticker_red_easy_photos = 0x7f050174;
    public static final int text_sticker_white_easy_photos = 0x7f050175;
    public static final int text_sticker_yellow_easy_photos = 0x7f050176;
    /**
     * tooltip_background precedes top_tips_background because the third characters, "o" and "p",
     * decide the order.
     */
    public static final int tooltip_background_dark = 0x7f050177;
    public static final int tooltip_background_light = 0x7f050178;
    public static final int top_tips_background = 0x7f050179;
    public static final int top_tips_text_color = 0x7f05017a;
    /**
     * transparent and its _30, _50 and _80 forms take four consecutive values from 0x7f05017b.
     * transparent_easy_photos comes after them because a digit character sorts below any lowercase
     * letter.
     */
    public static final int transparent = 0x7f05017b;
    public static final int transparent_30 = 0x7f05017c;
    public static final int transparent_50 = 0x7f05017d;
    public static final int transparent_80 = 0x7f05017e;
    public static final int transparent_easy_photos = 0x7f05017f;
    /**
     * upload_photo_txt_color at offset 384 (0x180) is followed by its _30 form, mirroring
     * link_url_color above; the upsdk_ entries come next because "upl" precedes "ups".
     */
    public static final int upload_photo_txt_color = 0x7f050180;
    public static final int upload_photo_txt_color_30 = 0x7f050181;
    public static final int upsdk_blue_text_007dff = 0x7f050182;
    public static final int upsdk_category_button_select_pressed = 0x7f050183;
    public static final int upsdk_white = 0x7f050184;
    /**
     * vip_text_color, white and white_easy_photos take 0x7f050185 to 0x7f050187. white_easy_photos
     * comes after white by the prefix rule and ahead of every xupdate_ name because "w" precedes
     * "x".
     */
    public static final int vip_text_color = 0x7f050185;
    public static final int white = 0x7f050186;
    public static final int white_easy_photos = 0x7f050187;
    /**
     * The six xupdate_ entries close the run, and xupdate_title_text_color at 0x7f05018d is the
     * last value, offset 397, so the class declares 398 constants in all. The next free value
     * after the run is 0x7f05018e.
     */
    public static final int xupdate_button_text_color = 0x7f050188;
    public static final int xupdate_close_line_color = 0x7f050189;
    public static final int xupdate_content_text_color = 0x7f05018a;
    public static final int xupdate_default_bg_color = 0x7f05018b;
    public static final int xupdate_default_theme_color = 0x7f05018c;
    public static final int xupdate_title_text_color = 0x7f05018d;
}
