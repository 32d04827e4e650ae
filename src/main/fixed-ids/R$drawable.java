/*
 * Maps each drawable name to one int constant in Android's packed resource id form. The top byte
 * 0x7f is the id byte the platform uses for an app's own package, the next byte 0x07 is a type
 * byte shared by every field here, and the low 16 bits are the entry index. Names run in ascending
 * character order, and the indices go up by exactly one per declaration, from 0x0007 to 0x020e.
 * The class has no methods or mutable state, so nothing depends on call order. Callers only read
 * the fields and pass the ints wherever a drawable id is accepted.
 */
package com.ralvanix.fish;

/**
 * Final, with only static final int fields whose initializers are literals, so every field is a
 * compile-time constant. Java copies such constants into each class that reads them, so changing a
 * value here takes effect in a caller only once that caller is recompiled. The same rule lets
 * these fields be used as switch case labels. The '$' is a legal identifier character, so code
 * must refer to this class as R$drawable, not R.drawable.
 */
public final class R$drawable {
  /**
   * First because its leading '_' (0x5F) sorts before every lowercase letter (0x61 and up). Its
   * index is 0x0007, so the full value is 0x7f070000 + 7 = 2131165191.
   */
  public static final int _xpopup_shadow = 0x7f070007;
  /**
   * The ids rise by one with each declaration in sorted order, so this entry takes index 8. Adding
   * a name in its sorted place while keeping the numbering gap-free moves the value of every entry
   * after it.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070008;
  public static final int abc_action_bar_item_background_material = 0x7f070009;
  public static final int abc_btn_borderless_material = 0x7f07000a;
  public static final int abc_btn_check_material = 0x7f07000b;
  /**
   * A name that is a prefix of another sorts first, so abc_btn_check_material gets 0x0b and this
   * longer name gets 0x0c.
   */
  public static final int abc_btn_check_material_anim = 0x7f07000c;
  /**
   * The frame suffixes are zero-padded, so sorting by characters keeps 000 before 015 and the ids
   * rise in frame order (0x0d, then 0x0e).
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000d;
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000e;
  public static final int abc_btn_colored_material = 0x7f07000f;
  public static final int abc_btn_default_mtrl_shape = 0x7f070010;
  public static final int abc_btn_radio_material = 0x7f070011;
  public static final int abc_btn_radio_material_anim = 0x7f070012;
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070013;
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070014;
  /**
   * These also have zero-padded suffixes: 00001 sorts before 00012, giving 0x15 and 0x16 in
   * numeric order.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070015;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070016;
  public static final int abc_cab_background_internal_bg = 0x7f070017;
  public static final int abc_cab_background_top_material = 0x7f070018;
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f070019;
  public static final int abc_control_background_material = 0x7f07001a;
  public static final int abc_dialog_material_background = 0x7f07001b;
  public static final int abc_edit_text_material = 0x7f07001c;
  public static final int abc_ic_ab_back_material = 0x7f07001d;
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07001e;
  public static final int abc_ic_clear_material = 0x7f07001f;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f070020;
  public static final int abc_ic_go_search_api_material = 0x7f070021;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070022;
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070023;
  public static final int abc_ic_menu_overflow_material = 0x7f070024;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070025;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070026;
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070027;
  public static final int abc_ic_search_api_material = 0x7f070028;
  public static final int abc_ic_voice_search_api_material = 0x7f070029;
  public static final int abc_item_background_holo_dark = 0x7f07002a;
  public static final int abc_item_background_holo_light = 0x7f07002b;
  public static final int abc_list_divider_material = 0x7f07002c;
  public static final int abc_list_divider_mtrl_alpha = 0x7f07002d;
  public static final int abc_list_focused_holo = 0x7f07002e;
  public static final int abc_list_longpressed_holo = 0x7f07002f;
  public static final int abc_list_pressed_holo_dark = 0x7f070030;
  public static final int abc_list_pressed_holo_light = 0x7f070031;
  /**
   * The position in the sort decides the id, not how long the name is. This long transition name
   * still takes the next index, 0x32, after abc_list_pressed_holo_light at 0x31.
   */
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f070032;
  public static final int abc_list_selector_background_transition_holo_light = 0x7f070033;
  public static final int abc_list_selector_disabled_holo_dark = 0x7f070034;
  public static final int abc_list_selector_disabled_holo_light = 0x7f070035;
  public static final int abc_list_selector_holo_dark = 0x7f070036;
  public static final int abc_list_selector_holo_light = 0x7f070037;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f070038;
  public static final int abc_popup_background_mtrl_mult = 0x7f070039;
  public static final int abc_ratingbar_indicator_material = 0x7f07003a;
  public static final int abc_ratingbar_material = 0x7f07003b;
  public static final int abc_ratingbar_small_material = 0x7f07003c;
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f07003d;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f07003e;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f07003f;
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f070040;
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f070041;
  public static final int abc_seekbar_thumb_material = 0x7f070042;
  public static final int abc_seekbar_tick_mark_material = 0x7f070043;
  public static final int abc_seekbar_track_material = 0x7f070044;
  public static final int abc_spinner_mtrl_am_alpha = 0x7f070045;
  public static final int abc_spinner_textfield_background_material = 0x7f070046;
  public static final int abc_star_black_48dp = 0x7f070047;
  public static final int abc_star_half_black_48dp = 0x7f070048;
  public static final int abc_switch_thumb_material = 0x7f070049;
  public static final int abc_switch_track_mtrl_alpha = 0x7f07004a;
  public static final int abc_tab_indicator_material = 0x7f07004b;
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f07004c;
  public static final int abc_text_cursor_material = 0x7f07004d;
  public static final int abc_text_select_handle_left_mtrl = 0x7f07004e;
  public static final int abc_text_select_handle_middle_mtrl = 0x7f07004f;
  public static final int abc_text_select_handle_right_mtrl = 0x7f070050;
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f070051;
  public static final int abc_textfield_default_mtrl_alpha = 0x7f070052;
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070053;
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070054;
  public static final int abc_textfield_search_material = 0x7f070055;
  /**
   * Last name with the abc_ prefix, at index 0x56. The next name takes 0x57 with no gap, because
   * prefixes do not reserve index ranges.
   */
  public static final int abc_vector_test = 0x7f070056;
  public static final int alipay_icon = 0x7f070057;
  public static final int alpha_bg_img = 0x7f070058;
  /**
   * Comes before audio_animation_list_left_1 because the names first differ where 'e' meets 'i',
   * and 'e' is lower. That gives 0x59 here and 0x5a for frame 1.
   */
  public static final int audio_animation_left_list = 0x7f070059;
  /**
   * The frame numbers 1 to 3 are single digits, so character order and frame order agree and the
   * ids run 0x5a, 0x5b, 0x5c.
   */
  public static final int audio_animation_list_left_1 = 0x7f07005a;
  public static final int audio_animation_list_left_2 = 0x7f07005b;
  public static final int audio_animation_list_left_3 = 0x7f07005c;
  public static final int authsdk_bg_loading_dialog = 0x7f07005d;
  public static final int authsdk_checkbox_checked_bg = 0x7f07005e;
  public static final int authsdk_checkbox_uncheck_bg = 0x7f07005f;
  public static final int authsdk_dialog_login_btn_bg = 0x7f070060;
  public static final int authsdk_dialog_shape_corner = 0x7f070061;
  public static final int authsdk_load_dot_white = 0x7f070062;
  public static final int authsdk_return_bg = 0x7f070063;
  public static final int authsdk_waiting_icon = 0x7f070064;
  /**
   * hide sorts before show, so the two animated drawables get 0x65 and 0x66.
   */
  public static final int avd_hide_password = 0x7f070065;
  public static final int avd_show_password = 0x7f070066;
  /**
   * Names that share the easy_photos suffix are not grouped together, because the sort starts at
   * the first character. The bg_ forms sit near 0x67 and the ic_ forms near 0xc2.
   */
  public static final int bg_dialog_album_items_background_easy_photos = 0x7f070067;
  public static final int bg_dialog_loading_easy_photos = 0x7f070068;
  /**
   * The launcher backgrounds sort by their word suffix, not by ordinal meaning: first 0x69, fourth
   * 0x6a, second 0x6b, third 0x6c.
   */
  public static final int bg_launcher_first = 0x7f070069;
  public static final int bg_launcher_fourth = 0x7f07006a;
  public static final int bg_launcher_second = 0x7f07006b;
  public static final int bg_launcher_third = 0x7f07006c;
  public static final int bg_menu_done_easy_photos = 0x7f07006d;
  public static final int bg_progressbar = 0x7f07006e;
  public static final int bg_round = 0x7f07006f;
  public static final int bg_second_level_menu_easy_photos = 0x7f070070;
  public static final int bg_seek_bar_alpha_easy_photos = 0x7f070071;
  public static final int bg_select_false_easy_photos = 0x7f070072;
  public static final int bg_select_false_unable_easy_photos = 0x7f070073;
  public static final int bg_select_true_easy_photos = 0x7f070074;
  public static final int bg_selected_frame_easy_photos = 0x7f070075;
  public static final int bg_selected_frame_puzzle_easy_photos = 0x7f070076;
  public static final int bg_text_sticker_editor_easy_photos = 0x7f070077;
  public static final int brvah_sample_footer_loading = 0x7f070078;
  public static final int brvah_sample_footer_loading_progress = 0x7f070079;
  /**
   * Comes after the brvah_ names because 'r' (0x72) is lower than 't' (0x74) at the second
   * character.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f07007a;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f07007b;
  public static final int btn_checkbox_unchecked_mtrl = 0x7f07007c;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f07007d;
  public static final int btn_radio_off_mtrl = 0x7f07007e;
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f07007f;
  public static final int btn_radio_on_mtrl = 0x7f070080;
  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f070081;
  /**
   * The chat_ entries form one run, from 0x82 for chat_center_tips_bg to 0x8c for
   * chat_white_right_bg.
   */
  public static final int chat_center_tips_bg = 0x7f070082;
  public static final int chat_input_add_icon = 0x7f070083;
  public static final int chat_input_text_bg = 0x7f070084;
  public static final int chat_input_text_icon = 0x7f070085;
  public static final int chat_input_voice_icon = 0x7f070086;
  public static final int chat_location_icon = 0x7f070087;
  public static final int chat_pop_left = 0x7f070088;
  public static final int chat_pop_right = 0x7f070089;
  public static final int chat_send_btn_round = 0x7f07008a;
  public static final int chat_white_left_bg = 0x7f07008b;
  public static final int chat_white_right_bg = 0x7f07008c;
  /**
   * cman_icon (0x8d) and cwoman_icon (0xa8) are far apart, because every name starting with co or
   * cu falls between them in sorted order.
   */
  public static final int cman_icon = 0x7f07008d;
  public static final int coin_bg_round = 0x7f07008e;
  public static final int coin_icon = 0x7f07008f;
  public static final int coin_item_round = 0x7f070090;
  public static final int coin_selected_icon = 0x7f070091;
  public static final int coin_tips_round = 0x7f070092;
  public static final int coin_top_bg = 0x7f070093;
  /**
   * This name takes 0x94 and comes before the 18 common_google_ entries at 0x95 to 0xa6, because
   * "full" is lower than "google".
   */
  public static final int common_full_open_on_phone = 0x7f070094;
  /**
   * Within the run, the icon_ variants sort before the text_ variants, and dark before disabled
   * before light. Each base name is followed by its longer suffixed forms, as the prefix rule
   * requires.
   */
  public static final int common_google_signin_btn_icon_dark = 0x7f070095;
  public static final int common_google_signin_btn_icon_dark_focused = 0x7f070096;
  public static final int common_google_signin_btn_icon_dark_normal = 0x7f070097;
  public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f070098;
  public static final int common_google_signin_btn_icon_disabled = 0x7f070099;
  public static final int common_google_signin_btn_icon_light = 0x7f07009a;
  public static final int common_google_signin_btn_icon_light_focused = 0x7f07009b;
  public static final int common_google_signin_btn_icon_light_normal = 0x7f07009c;
  public static final int common_google_signin_btn_icon_light_normal_background = 0x7f07009d;
  public static final int common_google_signin_btn_text_dark = 0x7f07009e;
  public static final int common_google_signin_btn_text_dark_focused = 0x7f07009f;
  public static final int common_google_signin_btn_text_dark_normal = 0x7f0700a0;
  public static final int common_google_signin_btn_text_dark_normal_background = 0x7f0700a1;
  public static final int common_google_signin_btn_text_disabled = 0x7f0700a2;
  public static final int common_google_signin_btn_text_light = 0x7f0700a3;
  public static final int common_google_signin_btn_text_light_focused = 0x7f0700a4;
  public static final int common_google_signin_btn_text_light_normal = 0x7f0700a5;
  public static final int common_google_signin_btn_text_light_normal_background = 0x7f0700a6;
  public static final int custom_pop_bg = 0x7f0700a7;
  public static final int cwoman_icon = 0x7f0700a8;
  public static final int default_label_bg = 0x7f0700a9;
  /**
   * The design_ entries run from 0xaa to 0xae. Here design_ic_visibility (0xab) sits directly
   * before design_ic_visibility_off (0xac), as the prefix rule requires.
   */
  public static final int design_fab_background = 0x7f0700aa;
  public static final int design_ic_visibility = 0x7f0700ab;
  public static final int design_ic_visibility_off = 0x7f0700ac;
  public static final int design_password_eye = 0x7f0700ad;
  public static final int design_snackbar_background = 0x7f0700ae;
  public static final int detail_bg_round = 0x7f0700af;
  public static final int detail_bottom_bar_background = 0x7f0700b0;
  public static final int detail_locked_icon = 0x7f0700b1;
  public static final int dypic_shap_bg = 0x7f0700b2;
  public static final int dypic_voice_press = 0x7f0700b3;
  public static final int edit_icon = 0x7f0700b4;
  public static final int female_god_icon = 0x7f0700b5;
  public static final int first_page_bg = 0x7f0700b6;
  public static final int first_page_login_bg = 0x7f0700b7;
  public static final int first_page_logo = 0x7f0700b8;
  public static final int first_page_regist_bg = 0x7f0700b9;
  public static final int goddess_icon = 0x7f0700ba;
  public static final int googleg_disabled_color_18 = 0x7f0700bb;
  public static final int googleg_standard_color_18 = 0x7f0700bc;
  public static final int hi_btn_selector = 0x7f0700bd;
  public static final int hi_icon = 0x7f0700be;
  public static final int hi_selected_icon = 0x7f0700bf;
  /**
   * A base name and its _selected form are adjacent when nothing sorts between them: home is 0xc0
   * and home_selected is 0xc1.
   */
  public static final int home = 0x7f0700c0;
  public static final int home_selected = 0x7f0700c1;
  public static final int ic_album_item_choose_easy_photos = 0x7f0700c2;
  public static final int ic_album_items_name_easy_photos = 0x7f0700c3;
  public static final int ic_arrow_back_easy_photos = 0x7f0700c4;
  public static final int ic_arrow_down_easy_photos = 0x7f0700c5;
  public static final int ic_arrow_up_easy_photos = 0x7f0700c6;
  public static final int ic_black_easy_photos = 0x7f0700c7;
  public static final int ic_blue_easy_photos = 0x7f0700c8;
  public static final int ic_camera_easy_photos = 0x7f0700c9;
  public static final int ic_clear_easy_photos = 0x7f0700ca;
  public static final int ic_clock_black_24dp = 0x7f0700cb;
  public static final int ic_close = 0x7f0700cc;
  public static final int ic_cyan_easy_photos = 0x7f0700cd;
  /**
   * The identifier is spelled as declared, and references must match it exactly. It still sorts by
   * its own characters, so it takes 0xce, between ic_cyan and ic_edit.
   */
  public static final int ic_delete_easyy_photos = 0x7f0700ce;
  public static final int ic_edit_easy_photos = 0x7f0700cf;
  public static final int ic_gray_easy_photos = 0x7f0700d0;
  public static final int ic_green_easy_photos = 0x7f0700d1;
  public static final int ic_keyboard_black_24dp = 0x7f0700d2;
  public static final int ic_launcher_background = 0x7f0700d3;
  public static final int ic_launcher_foreground = 0x7f0700d4;
  public static final int ic_mtrl_checked_circle = 0x7f0700d5;
  public static final int ic_mtrl_chip_checked_black = 0x7f0700d6;
  public static final int ic_mtrl_chip_checked_circle = 0x7f0700d7;
  public static final int ic_mtrl_chip_close_circle = 0x7f0700d8;
  public static final int ic_notifications_easy_photos = 0x7f0700d9;
  public static final int ic_orange_easy_photos = 0x7f0700da;
  public static final int ic_play_easy_photos = 0x7f0700db;
  public static final int ic_purple_easy_photos = 0x7f0700dc;
  public static final int ic_puzzle_corner_easy_photos = 0x7f0700dd;
  public static final int ic_puzzle_flip_easy_photos = 0x7f0700de;
  public static final int ic_puzzle_mirror_easy_photos = 0x7f0700df;
  public static final int ic_puzzle_padding_easy_photos = 0x7f0700e0;
  public static final int ic_puzzle_replace_easy_photos = 0x7f0700e1;
  public static final int ic_puzzle_rotate_easy_photos = 0x7f0700e2;
  public static final int ic_red_easy_photos = 0x7f0700e3;
  /**
   * ic_select (0xe4) is a prefix of ic_selector_easy_photos, so it comes just before it.
   * ic_selector_true_easy_photos follows at 0xe6.
   */
  public static final int ic_select = 0x7f0700e4;
  public static final int ic_selector_easy_photos = 0x7f0700e5;
  public static final int ic_selector_true_easy_photos = 0x7f0700e6;
  public static final int ic_settings_easy_photos = 0x7f0700e7;
  public static final int ic_voice_mic = 0x7f0700e8;
  public static final int ic_voice_record_bg = 0x7f0700e9;
  public static final int ic_voice_tip = 0x7f0700ea;
  public static final int ic_white_easy_photos = 0x7f0700eb;
  public static final int ic_yelow_easy_photos = 0x7f0700ec;
  /**
   * The icon_ entries come after every ic_ entry, because '_' (0x5F) is lower than 'o' (0x6F) at
   * the third character. They start at 0xed.
   */
  public static final int icon_back_left = 0x7f0700ed;
  public static final int icon_login_protocol_normal = 0x7f0700ee;
  public static final int icon_login_protocol_select = 0x7f0700ef;
  public static final int icon_safe = 0x7f0700f0;
  public static final int icon_white_left = 0x7f0700f1;
  public static final int identity_icon = 0x7f0700f2;
  public static final int image_blur_bg = 0x7f0700f3;
  public static final int item_selected_icon = 0x7f0700f4;
  /**
   * The jpush_ run covers 0xf5 to 0xfb. jpush_ic_action_close2 comes after jpush_ic_action_close,
   * following the prefix rule.
   */
  public static final int jpush_ic_action_cancle = 0x7f0700f5;
  public static final int jpush_ic_action_close = 0x7f0700f6;
  public static final int jpush_ic_action_close2 = 0x7f0700f7;
  public static final int jpush_ic_richpush_actionbar_back = 0x7f0700f8;
  public static final int jpush_ic_richpush_actionbar_divider = 0x7f0700f9;
  public static final int jpush_richpush_btn_selector = 0x7f0700fa;
  public static final int jpush_richpush_progressbar = 0x7f0700fb;
  public static final int like_icon = 0x7f0700fc;
  public static final int like_icon_selected = 0x7f0700fd;
  /**
   * Comes after like_icon_selected, because at the sixth character 's' is higher than 'i'. It
   * takes 0xfe.
   */
  public static final int like_selecter = 0x7f0700fe;
  /**
   * The index passes 0xff at the next entry, so list_more_icon_black becomes 0x7f070100. The carry
   * stays inside the low 16 bits and does not touch the type byte.
   */
  public static final int list_more_icon = 0x7f0700ff;
  public static final int list_more_icon_black = 0x7f070100;
  public static final int location_default_img = 0x7f070101;
  public static final int location_go_icon = 0x7f070102;
  public static final int location_green_icon = 0x7f070103;
  public static final int location_icon = 0x7f070104;
  public static final int location_white_icon = 0x7f070105;
  public static final int login_edit_bg = 0x7f070106;
  /**
   * The three main_bar_ selectors take 0x107 to 0x109 in home, message, profile order, which is
   * alphabetical.
   */
  public static final int main_bar_home_selector = 0x7f070107;
  public static final int main_bar_message_selector = 0x7f070108;
  public static final int main_bar_profile_selector = 0x7f070109;
  public static final int main_bottom_bar_background = 0x7f07010a;
  /**
   * man is 0x10b and man_selected is 0x10c. Further on, woman, woman_god_icon and woman_selected
   * take 0x207 to 0x209.
   */
  public static final int man = 0x7f07010b;
  public static final int man_selected = 0x7f07010c;
  public static final int map_location_icon = 0x7f07010d;
  public static final int map_search_icon = 0x7f07010e;
  public static final int map_search_txt_bg = 0x7f07010f;
  public static final int material_cursor_drawable = 0x7f070110;
  public static final int material_ic_calendar_black_24dp = 0x7f070111;
  public static final int material_ic_clear_black_24dp = 0x7f070112;
  public static final int material_ic_edit_black_24dp = 0x7f070113;
  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f070114;
  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f070115;
  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f070116;
  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f070117;
  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f070118;
  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f070119;
  /**
   * message is 0x11a, but message_selected is 0x11d, because message_none and message_none_icon
   * sort between them. A _selected form is one above its base only when nothing else sorts in
   * between.
   */
  public static final int message = 0x7f07011a;
  public static final int message_none = 0x7f07011b;
  public static final int message_none_icon = 0x7f07011c;
  public static final int message_selected = 0x7f07011d;
  /**
   * The message_sys_ entries follow message_selected because 'y' is higher than 'e' at the ninth
   * character. They run from 0x11e to 0x122.
   */
  public static final int message_sys_evaluate = 0x7f07011e;
  public static final int message_sys_hi = 0x7f07011f;
  public static final int message_sys_look = 0x7f070120;
  public static final int message_sys_m = 0x7f070121;
  public static final int message_sys_money = 0x7f070122;
  public static final int more_icon = 0x7f070123;
  /**
   * Comes after more_icon, because "mt" sorts above "mo". The mtrl_ entries run from 0x124 to
   * 0x12d.
   */
  public static final int mtrl_dialog_background = 0x7f070124;
  public static final int mtrl_dropdown_arrow = 0x7f070125;
  public static final int mtrl_ic_arrow_drop_down = 0x7f070126;
  public static final int mtrl_ic_arrow_drop_up = 0x7f070127;
  public static final int mtrl_ic_cancel = 0x7f070128;
  public static final int mtrl_ic_error = 0x7f070129;
  public static final int mtrl_navigation_bar_item_background = 0x7f07012a;
  public static final int mtrl_popupmenu_background = 0x7f07012b;
  public static final int mtrl_popupmenu_background_dark = 0x7f07012c;
  public static final int mtrl_tabs_default_indicator = 0x7f07012d;
  public static final int navigation_empty_icon = 0x7f07012e;
  /**
   * The notification_ entries run from 0x12f to 0x139. notify_panel_notification_icon_bg comes
   * after them, because 'y' is higher than 'i' at the fifth character.
   */
  public static final int notification_action_background = 0x7f07012f;
  public static final int notification_bg = 0x7f070130;
  public static final int notification_bg_low = 0x7f070131;
  public static final int notification_bg_low_normal = 0x7f070132;
  public static final int notification_bg_low_pressed = 0x7f070133;
  public static final int notification_bg_normal = 0x7f070134;
  public static final int notification_bg_normal_pressed = 0x7f070135;
  public static final int notification_icon_background = 0x7f070136;
  public static final int notification_template_icon_bg = 0x7f070137;
  public static final int notification_template_icon_low_bg = 0x7f070138;
  public static final int notification_tile_bg = 0x7f070139;
  public static final int notify_panel_notification_icon_bg = 0x7f07013a;
  public static final int profile_vip = 0x7f07013b;
  public static final int progress_bar_easy_photos = 0x7f07013c;
  public static final int push_pure_close = 0x7f07013d;
  /**
   * The qmui_ run is the longest here: 53 entries from 0x13e to 0x172, since 0x172 minus 0x13e is
   * 52.
   */
  public static final int qmui_dialog_bg = 0x7f07013e;
  public static final int qmui_divider = 0x7f07013f;
  public static final int qmui_divider_bottom_bitmap = 0x7f070140;
  public static final int qmui_divider_top_bitmap = 0x7f070141;
  public static final int qmui_edittext_bg_border_bottom = 0x7f070142;
  public static final int qmui_icon_checkbox_checked = 0x7f070143;
  public static final int qmui_icon_checkbox_normal = 0x7f070144;
  public static final int qmui_icon_checkmark = 0x7f070145;
  public static final int qmui_icon_chevron = 0x7f070146;
  public static final int qmui_icon_notify_done = 0x7f070147;
  public static final int qmui_icon_notify_error = 0x7f070148;
  public static final int qmui_icon_notify_info = 0x7f070149;
  public static final int qmui_icon_switch_checked = 0x7f07014a;
  public static final int qmui_icon_switch_normal = 0x7f07014b;
  public static final int qmui_icon_tip_new = 0x7f07014c;
  public static final int qmui_icon_topbar_back = 0x7f07014d;
  /**
   * The border_bottom variants sort before border_top, and each _pressed form follows its plain
   * form. For example, qmui_list_item_bg_with_border_bottom is 0x14e and its _pressed form is
   * 0x153, with the inset variants in between.
   */
  public static final int qmui_list_item_bg_with_border_bottom = 0x7f07014e;
  public static final int qmui_list_item_bg_with_border_bottom_inset = 0x7f07014f;
  public static final int qmui_list_item_bg_with_border_bottom_inset_left = 0x7f070150;
  public static final int qmui_list_item_bg_with_border_bottom_inset_left_pressed = 0x7f070151;
  public static final int qmui_list_item_bg_with_border_bottom_inset_pressed = 0x7f070152;
  public static final int qmui_list_item_bg_with_border_bottom_pressed = 0x7f070153;
  public static final int qmui_list_item_bg_with_border_top = 0x7f070154;
  public static final int qmui_list_item_bg_with_border_top_inset = 0x7f070155;
  public static final int qmui_list_item_bg_with_border_top_inset_left = 0x7f070156;
  public static final int qmui_list_item_bg_with_border_top_inset_left_pressed = 0x7f070157;
  public static final int qmui_list_item_bg_with_border_top_inset_pressed = 0x7f070158;
  public static final int qmui_list_item_bg_with_border_top_pressed = 0x7f070159;
  public static final int qmui_list_item_bg_with_double_border = 0x7f07015a;
  public static final int qmui_list_item_bg_with_double_border_pressed = 0x7f07015b;
  public static final int qmui_popup_arrow_down = 0x7f07015c;
  public static final int qmui_popup_arrow_up = 0x7f07015d;
  public static final int qmui_popup_bg = 0x7f07015e;
  /**
   * The qmui_s_ names follow qmui_popup_ because 's' is higher than 'p'. They come before
   * qmui_sign_count_view_bg because '_' (0x5F) is lower than 'i' at the next character.
   */
  public static final int qmui_s_checkbox = 0x7f07015f;
  public static final int qmui_s_dialog_check_mark = 0x7f070160;
  public static final int qmui_s_icon_switch = 0x7f070161;
  public static final int qmui_s_list_item_bg_with_border_bottom = 0x7f070162;
  public static final int qmui_s_list_item_bg_with_border_bottom_inset = 0x7f070163;
  public static final int qmui_s_list_item_bg_with_border_bottom_inset_left = 0x7f070164;
  public static final int qmui_s_list_item_bg_with_border_double = 0x7f070165;
  public static final int qmui_s_list_item_bg_with_border_none = 0x7f070166;
  public static final int qmui_s_list_item_bg_with_border_top = 0x7f070167;
  public static final int qmui_s_list_item_bg_with_border_top_inset = 0x7f070168;
  public static final int qmui_s_list_item_bg_with_border_top_inset_left = 0x7f070169;
  public static final int qmui_s_switch_thumb = 0x7f07016a;
  public static final int qmui_s_switch_track = 0x7f07016b;
  public static final int qmui_sign_count_view_bg = 0x7f07016c;
  public static final int qmui_switch_thumb = 0x7f07016d;
  public static final int qmui_switch_thumb_checked = 0x7f07016e;
  public static final int qmui_switch_track = 0x7f07016f;
  public static final int qmui_switch_track_checked = 0x7f070170;
  public static final int qmui_tip_dialog_bg = 0x7f070171;
  public static final int qmui_tips_point = 0x7f070172;
  /**
   * The rp_ run starts here at 0x173 and goes to rp_passport_bg at 0x1c4.
   */
  public static final int rp_backcardhk = 0x7f070173;
  public static final int rp_backcardpic = 0x7f070174;
  public static final int rp_backward = 0x7f070175;
  public static final int rp_face_biometrics_dialog_shape = 0x7f070176;
  public static final int rp_face_border_white = 0x7f070177;
  public static final int rp_face_button_corner = 0x7f070178;
  public static final int rp_face_confirm_shape_corner = 0x7f070179;
  public static final int rp_face_guide_banner = 0x7f07017a;
  /**
   * The frame numbers are not zero-padded, so character order puts blink10 (0x17c) between blink1
   * (0x17b) and blink2 (0x17d). Adding 1 to the blink1 id gives blink10, not blink2.
   */
  public static final int rp_face_guide_blink1 = 0x7f07017b;
  public static final int rp_face_guide_blink10 = 0x7f07017c;
  public static final int rp_face_guide_blink2 = 0x7f07017d;
  public static final int rp_face_guide_blink3 = 0x7f07017e;
  public static final int rp_face_guide_blink4 = 0x7f07017f;
  public static final int rp_face_guide_blink5 = 0x7f070180;
  public static final int rp_face_guide_blink6 = 0x7f070181;
  public static final int rp_face_guide_blink7 = 0x7f070182;
  public static final int rp_face_guide_blink8 = 0x7f070183;
  public static final int rp_face_guide_blink9 = 0x7f070184;
  /**
   * Comes after blink9 because '9' (0x39) is lower than '_' (0x5F). The _anim entry follows the
   * last blink frame at 0x185.
   */
  public static final int rp_face_guide_blink_anim = 0x7f070185;
  /**
   * The mouth frames 1 to 13 take 0x186 to 0x192, with 10 to 13 placed between frames 1 and 2 for
   * the same sort reason.
   */
  public static final int rp_face_guide_mouth1 = 0x7f070186;
  public static final int rp_face_guide_mouth10 = 0x7f070187;
  public static final int rp_face_guide_mouth11 = 0x7f070188;
  public static final int rp_face_guide_mouth12 = 0x7f070189;
  public static final int rp_face_guide_mouth13 = 0x7f07018a;
  public static final int rp_face_guide_mouth2 = 0x7f07018b;
  public static final int rp_face_guide_mouth3 = 0x7f07018c;
  public static final int rp_face_guide_mouth4 = 0x7f07018d;
  public static final int rp_face_guide_mouth5 = 0x7f07018e;
  public static final int rp_face_guide_mouth6 = 0x7f07018f;
  public static final int rp_face_guide_mouth7 = 0x7f070190;
  public static final int rp_face_guide_mouth8 = 0x7f070191;
  public static final int rp_face_guide_mouth9 = 0x7f070192;
  public static final int rp_face_guide_mouth_anim = 0x7f070193;
  /**
   * The pitch frames also number 1 to 13, at 0x194 to 0x1a0, followed by rp_face_guide_pitch_anim
   * at 0x1a1.
   */
  public static final int rp_face_guide_pitch1 = 0x7f070194;
  public static final int rp_face_guide_pitch10 = 0x7f070195;
  public static final int rp_face_guide_pitch11 = 0x7f070196;
  public static final int rp_face_guide_pitch12 = 0x7f070197;
  public static final int rp_face_guide_pitch13 = 0x7f070198;
  public static final int rp_face_guide_pitch2 = 0x7f070199;
  public static final int rp_face_guide_pitch3 = 0x7f07019a;
  public static final int rp_face_guide_pitch4 = 0x7f07019b;
  public static final int rp_face_guide_pitch5 = 0x7f07019c;
  public static final int rp_face_guide_pitch6 = 0x7f07019d;
  public static final int rp_face_guide_pitch7 = 0x7f07019e;
  public static final int rp_face_guide_pitch8 = 0x7f07019f;
  public static final int rp_face_guide_pitch9 = 0x7f0701a0;
  public static final int rp_face_guide_pitch_anim = 0x7f0701a1;
  /**
   * The yaw frames go up to 16 and fill 0x1a2 to 0x1b1. Frames 10 to 16 take 0x1a3 to 0x1a9,
   * before frame 2 at 0x1aa.
   */
  public static final int rp_face_guide_yaw1 = 0x7f0701a2;
  public static final int rp_face_guide_yaw10 = 0x7f0701a3;
  public static final int rp_face_guide_yaw11 = 0x7f0701a4;
  public static final int rp_face_guide_yaw12 = 0x7f0701a5;
  public static final int rp_face_guide_yaw13 = 0x7f0701a6;
  public static final int rp_face_guide_yaw14 = 0x7f0701a7;
  public static final int rp_face_guide_yaw15 = 0x7f0701a8;
  public static final int rp_face_guide_yaw16 = 0x7f0701a9;
  public static final int rp_face_guide_yaw2 = 0x7f0701aa;
  public static final int rp_face_guide_yaw3 = 0x7f0701ab;
  public static final int rp_face_guide_yaw4 = 0x7f0701ac;
  public static final int rp_face_guide_yaw5 = 0x7f0701ad;
  public static final int rp_face_guide_yaw6 = 0x7f0701ae;
  public static final int rp_face_guide_yaw7 = 0x7f0701af;
  public static final int rp_face_guide_yaw8 = 0x7f0701b0;
  public static final int rp_face_guide_yaw9 = 0x7f0701b1;
  public static final int rp_face_guide_yaw_anim = 0x7f0701b2;
  public static final int rp_face_init_progress_style = 0x7f0701b3;
  public static final int rp_face_init_progress_style_bg = 0x7f0701b4;
  public static final int rp_face_introduction = 0x7f0701b5;
  public static final int rp_face_nav_button_back = 0x7f0701b6;
  public static final int rp_face_nav_dialog_button_shape = 0x7f0701b7;
  public static final int rp_face_nav_dialog_shape = 0x7f0701b8;
  public static final int rp_face_privacy_logo = 0x7f0701b9;
  public static final int rp_face_result_icon_fail = 0x7f0701ba;
  public static final int rp_face_result_icon_ok = 0x7f0701bb;
  public static final int rp_face_step_progress_bar = 0x7f0701bc;
  public static final int rp_face_title_bar_text_back_color = 0x7f0701bd;
  public static final int rp_face_top_back = 0x7f0701be;
  /**
   * Comes after rp_face_top_back, because "fr" sorts above "fa" at the second letter after the
   * prefix.
   */
  public static final int rp_frontcardpic = 0x7f0701bf;
  public static final int rp_hkpassport_bg = 0x7f0701c0;
  public static final int rp_ic_close = 0x7f0701c1;
  public static final int rp_network_fail = 0x7f0701c2;
  public static final int rp_paizhao = 0x7f0701c3;
  public static final int rp_passport_bg = 0x7f0701c4;
  /**
   * Comes after every rp_ entry, because '_' (0x5F) is lower than 's' (0x73) at the third
   * character. It takes 0x1c5.
   */
  public static final int rpsdk_face_win_bg = 0x7f0701c5;
  /**
   * The lone s_ entry, 0x1c6, sorts before the se names because '_' (0x5F) is lower than 'e'.
   */
  public static final int s_protocol_checkbox = 0x7f0701c6;
  /**
   * Names starting selecter_ (0x1c7 to 0x1d1) and selector_ (0x1d2 to 0x1d7) form two separate
   * runs, because at the sixth character 'e' is lower than 'o'.
   */
  public static final int selecter_button_bg = 0x7f0701c7;
  public static final int selecter_chat_list_text_bg = 0x7f0701c8;
  public static final int selecter_permisson_cancle_bg = 0x7f0701c9;
  public static final int selecter_permisson_cofirm_bg = 0x7f0701ca;
  public static final int selecter_tag = 0x7f0701cb;
  public static final int selecter_vip_black = 0x7f0701cc;
  public static final int selecter_vip_gold = 0x7f0701cd;
  public static final int selecter_vip_silver = 0x7f0701ce;
  public static final int selecter_vip_silver_text_bg = 0x7f0701cf;
  public static final int selecter_vip_text_bg = 0x7f0701d0;
  public static final int selecter_white_button_bg = 0x7f0701d1;
  public static final int selector_chat_change = 0x7f0701d2;
  public static final int selector_coin_text_bg = 0x7f0701d3;
  public static final int selector_man = 0x7f0701d4;
  public static final int selector_mantxt = 0x7f0701d5;
  public static final int selector_text_bg = 0x7f0701d6;
  public static final int selector_woman = 0x7f0701d7;
  public static final int self_icon = 0x7f0701d8;
  public static final int setting_icon = 0x7f0701d9;
  /**
   * shap_ sorts before share_bg because 'p' is lower than 'r'. The shap_ entries take 0x1da to
   * 0x1df.
   */
  public static final int shap_badge_oval = 0x7f0701da;
  public static final int shap_chat_badge_oval = 0x7f0701db;
  public static final int shap_home_list_img = 0x7f0701dc;
  public static final int shap_home_list_item = 0x7f0701dd;
  public static final int shap_launcher = 0x7f0701de;
  public static final int shap_vip_button_bg = 0x7f0701df;
  public static final int share_bg = 0x7f0701e0;
  public static final int splash_icon = 0x7f0701e1;
  public static final int splash_screen = 0x7f0701e2;
  public static final int stat_sys_third_app_notify = 0x7f0701e3;
  /**
   * switch_thum (0x1e4) is a prefix of its _off and _on forms, so it comes first, then _off at
   * 0x1e5 and _on at 0x1e6.
   */
  public static final int switch_thum = 0x7f0701e4;
  public static final int switch_thum_off = 0x7f0701e5;
  public static final int switch_thum_on = 0x7f0701e6;
  public static final int talk_icon = 0x7f0701e7;
  public static final int test_custom_background = 0x7f0701e8;
  public static final int thumb_seek_bar_alpha_easy_photos = 0x7f0701e9;
  public static final int tooltip_frame_dark = 0x7f0701ea;
  public static final int tooltip_frame_light = 0x7f0701eb;
  /**
   * The upsdk_ entries run from 0x1ec to 0x1f1, and user follows at 0x1f2 because 'p' is lower
   * than 's'.
   */
  public static final int upsdk_btn_emphasis_normal_layer = 0x7f0701ec;
  public static final int upsdk_cancel_bg = 0x7f0701ed;
  public static final int upsdk_cancel_normal = 0x7f0701ee;
  public static final int upsdk_cancel_pressed_bg = 0x7f0701ef;
  public static final int upsdk_third_download_bg = 0x7f0701f0;
  public static final int upsdk_update_all_button = 0x7f0701f1;
  public static final int user = 0x7f0701f2;
  public static final int user_selected = 0x7f0701f3;
  public static final int verify_btn_bg = 0x7f0701f4;
  public static final int verify_layout_bg = 0x7f0701f5;
  public static final int verify_upload_img = 0x7f0701f6;
  public static final int view_tips_round_bg = 0x7f0701f7;
  /**
   * vip_bg comes first in the vip_ run at 0x1f8. vip_blackglod_selected sorts before
   * vip_blackgold_icon because 'l' is lower than 'o'.
   */
  public static final int vip_bg = 0x7f0701f8;
  public static final int vip_blackglod_selected = 0x7f0701f9;
  public static final int vip_blackgold_icon = 0x7f0701fa;
  public static final int vip_blackgold_small = 0x7f0701fb;
  /**
   * Each tier groups as icon, selected, small in alphabetical order. Gold takes 0x1fc to 0x1fe,
   * and silver crosses 0x1ff to 0x201.
   */
  public static final int vip_gold_icon = 0x7f0701fc;
  public static final int vip_gold_selected = 0x7f0701fd;
  public static final int vip_gold_small = 0x7f0701fe;
  public static final int vip_silver_icon = 0x7f0701ff;
  public static final int vip_silver_selected = 0x7f070200;
  public static final int vip_silver_small = 0x7f070201;
  /**
   * These three single-digit suffixes keep numeric order at 0x202, 0x203 and 0x204.
   */
  public static final int vip_top_icon1 = 0x7f070202;
  public static final int vip_top_icon2 = 0x7f070203;
  public static final int vip_top_icon3 = 0x7f070204;
  public static final int wallet_bg = 0x7f070205;
  public static final int white_bg_round = 0x7f070206;
  public static final int woman = 0x7f070207;
  public static final int woman_god_icon = 0x7f070208;
  public static final int woman_selected = 0x7f070209;
  /**
   * The xupdate_ entries take 0x20a to 0x20d.
   */
  public static final int xupdate_bg_app_info = 0x7f07020a;
  public static final int xupdate_bg_app_top = 0x7f07020b;
  public static final int xupdate_icon_app_close = 0x7f07020c;
  public static final int xupdate_icon_app_update = 0x7f07020d;
  /**
   * Last entry, at index 0x20e (526). Its value 0x7f07020e is 2131165710. That is below
   * Integer.MAX_VALUE, because the top byte 0x7f leaves the sign bit clear, so every field here is
   * a positive int.
   */
  public static final int yw_1222_0670 = 0x7f07020e;
}
