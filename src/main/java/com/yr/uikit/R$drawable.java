/*
 * Holds one int ID constant per named drawable used by the UI kit, listed in alphabetical order
 * with values that rise in that same order, so no two fields share a value. There is no state or
 * behavior: callers read the fields statically, and the private constructor blocks instances. Each
 * field is a static final int with a constant initializer, so Java copies its value into any class
 * compiled against it, and a changed value reaches those callers only after they are recompiled.
 */
package com.yr.uikit;

/**
 * Being final, with only a private constructor, the class cannot be extended or created and acts
 * purely as a namespace for these constants.
 */
public final class R$drawable {
  /**
   * IDs begin here at 2131230726 and step by exactly one through abc_vector_test at 2131230809, so
   * the 84 abc_ names fill an unbroken run.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;
  public static final int abc_action_bar_item_background_material = 2131230727;
  public static final int abc_btn_borderless_material = 2131230728;
  public static final int abc_btn_check_material = 2131230729;
  /**
   * Suffixes such as 000 and 015 are part of the name only; this pair of IDs differs by one, not
   * by fifteen.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230730;
  public static final int abc_btn_check_to_on_mtrl_015 = 2131230731;
  public static final int abc_btn_colored_material = 2131230732;
  public static final int abc_btn_default_mtrl_shape = 2131230733;
  public static final int abc_btn_radio_material = 2131230734;
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230735;
  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230736;
  /**
   * Likewise, 00001 and 00012 map to the neighboring values 2131230737 and 2131230738.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230737;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230738;
  public static final int abc_cab_background_internal_bg = 2131230739;
  public static final int abc_cab_background_top_material = 2131230740;
  public static final int abc_cab_background_top_mtrl_alpha = 2131230741;
  public static final int abc_control_background_material = 2131230742;
  public static final int abc_dialog_material_background = 2131230743;
  public static final int abc_edit_text_material = 2131230744;
  public static final int abc_ic_ab_back_material = 2131230745;
  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230746;
  public static final int abc_ic_clear_material = 2131230747;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230748;
  public static final int abc_ic_go_search_api_material = 2131230749;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230750;
  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230751;
  public static final int abc_ic_menu_overflow_material = 2131230752;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230753;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230754;
  public static final int abc_ic_menu_share_mtrl_alpha = 2131230755;
  public static final int abc_ic_search_api_material = 2131230756;
  public static final int abc_ic_star_black_16dp = 2131230757;
  public static final int abc_ic_star_black_36dp = 2131230758;
  public static final int abc_ic_star_black_48dp = 2131230759;
  public static final int abc_ic_star_half_black_16dp = 2131230760;
  public static final int abc_ic_star_half_black_36dp = 2131230761;
  public static final int abc_ic_star_half_black_48dp = 2131230762;
  public static final int abc_ic_voice_search_api_material = 2131230763;
  public static final int abc_item_background_holo_dark = 2131230764;
  public static final int abc_item_background_holo_light = 2131230765;
  public static final int abc_list_divider_material = 2131230766;
  public static final int abc_list_divider_mtrl_alpha = 2131230767;
  public static final int abc_list_focused_holo = 2131230768;
  public static final int abc_list_longpressed_holo = 2131230769;
  public static final int abc_list_pressed_holo_dark = 2131230770;
  public static final int abc_list_pressed_holo_light = 2131230771;
  public static final int abc_list_selector_background_transition_holo_dark = 2131230772;
  public static final int abc_list_selector_background_transition_holo_light = 2131230773;
  public static final int abc_list_selector_disabled_holo_dark = 2131230774;
  public static final int abc_list_selector_disabled_holo_light = 2131230775;
  public static final int abc_list_selector_holo_dark = 2131230776;
  public static final int abc_list_selector_holo_light = 2131230777;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230778;
  public static final int abc_popup_background_mtrl_mult = 2131230779;
  /**
   * The three ratingbar variants sit on consecutive IDs in name order: indicator, then plain, then
   * small.
   */
  public static final int abc_ratingbar_indicator_material = 2131230780;
  public static final int abc_ratingbar_material = 2131230781;
  public static final int abc_ratingbar_small_material = 2131230782;
  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230783;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230784;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230785;
  public static final int abc_scrubber_primary_mtrl_alpha = 2131230786;
  public static final int abc_scrubber_track_mtrl_alpha = 2131230787;
  public static final int abc_seekbar_thumb_material = 2131230788;
  public static final int abc_seekbar_tick_mark_material = 2131230789;
  public static final int abc_seekbar_track_material = 2131230790;
  public static final int abc_spinner_mtrl_am_alpha = 2131230791;
  public static final int abc_spinner_textfield_background_material = 2131230792;
  public static final int abc_switch_thumb_material = 2131230793;
  public static final int abc_switch_track_mtrl_alpha = 2131230794;
  public static final int abc_tab_indicator_material = 2131230795;
  public static final int abc_tab_indicator_mtrl_alpha = 2131230796;
  public static final int abc_text_cursor_material = 2131230797;
  /**
   * Left, middle and right handles each come as a dark and a light entry, with dark taking the
   * lower value of each pair.
   */
  public static final int abc_text_select_handle_left_mtrl_dark = 2131230798;
  public static final int abc_text_select_handle_left_mtrl_light = 2131230799;
  public static final int abc_text_select_handle_middle_mtrl_dark = 2131230800;
  public static final int abc_text_select_handle_middle_mtrl_light = 2131230801;
  public static final int abc_text_select_handle_right_mtrl_dark = 2131230802;
  public static final int abc_text_select_handle_right_mtrl_light = 2131230803;
  public static final int abc_textfield_activated_mtrl_alpha = 2131230804;
  public static final int abc_textfield_default_mtrl_alpha = 2131230805;
  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230806;
  public static final int abc_textfield_search_default_mtrl_alpha = 2131230807;
  public static final int abc_textfield_search_material = 2131230808;
  /**
   * This ends the gap-free run; the next constant jumps by 109 to 2131230918, so an ID cannot be
   * found by adding an offset to a neighbor across prefixes.
   */
  public static final int abc_vector_test = 2131230809;
  /**
   * The hide and show password entries are adjacent, at 2131230918 and 2131230919.
   */
  public static final int avd_hide_password = 2131230918;
  public static final int avd_show_password = 2131230919;
  /**
   * Another gap: from 2131230919 the values skip 25 to reach black_background.
   */
  public static final int black_background = 2131230944;
  public static final int brvah_sample_footer_loading = 2131230945;
  public static final int brvah_sample_footer_loading_progress = 2131230946;
  /**
   * The six design_ entries run without gaps from 2131230967 to 2131230972.
   */
  public static final int design_bottom_navigation_item_background = 2131230967;
  public static final int design_fab_background = 2131230968;
  public static final int design_ic_visibility = 2131230969;
  public static final int design_ic_visibility_off = 2131230970;
  public static final int design_password_eye = 2131230971;
  public static final int design_snackbar_background = 2131230972;
  /**
   * gray_radius here at 2131231001 has a counterpart, white_radius, at the end of the list at
   * 2131231914, so the pair is far apart in value.
   */
  public static final int gray_radius = 2131231001;
  public static final int ic_mtrl_chip_checked_black = 2131231004;
  public static final int ic_mtrl_chip_checked_circle = 2131231005;
  public static final int ic_mtrl_chip_close_circle = 2131231006;
  /**
   * The largest gap so far, from 2131231006 to 2131231290, falls between the chip icons and this
   * entry.
   */
  public static final int mtrl_snackbar_background = 2131231290;
  public static final int mtrl_tabs_default_indicator = 2131231291;
  public static final int navigation_empty_icon = 2131231292;
  /**
   * The value jumps again, from 2131231292 to 2131231503, and the 13 entries from here through
   * notify_panel_notification_icon_bg run without gaps to 2131231515.
   */
  public static final int no_banner = 2131231503;
  public static final int notification_action_background = 2131231504;
  public static final int notification_bg = 2131231505;
  public static final int notification_bg_low = 2131231506;
  public static final int notification_bg_low_normal = 2131231507;
  public static final int notification_bg_low_pressed = 2131231508;
  public static final int notification_bg_normal = 2131231509;
  public static final int notification_bg_normal_pressed = 2131231510;
  public static final int notification_icon_background = 2131231511;
  public static final int notification_template_icon_bg = 2131231512;
  public static final int notification_template_icon_low_bg = 2131231513;
  public static final int notification_tile_bg = 2131231514;
  public static final int notify_panel_notification_icon_bg = 2131231515;
  /**
   * selector_pickerview_btn and the two shape_point entries share one gap-free run of three,
   * 2131231692 to 2131231694.
   */
  public static final int selector_pickerview_btn = 2131231692;
  public static final int shape_point_normal = 2131231693;
  public static final int shape_point_select = 2131231694;
  public static final int tooltip_frame_dark = 2131231706;
  public static final int tooltip_frame_light = 2131231707;
  /**
   * The uikit_ block spans 30 names from 2131231727 to 2131231756 with no gaps, so every value in
   * that range belongs to one of them.
   */
  public static final int uikit_bg_action_sheet_list_item = 2131231727;
  public static final int uikit_bg_alert_dialog = 2131231728;
  public static final int uikit_bg_live = 2131231729;
  public static final int uikit_bg_live_item_status_tag_view = 2131231730;
  public static final int uikit_bg_red_dot_view = 2131231731;
  public static final int uikit_bg_refresh_loading = 2131231732;
  public static final int uikit_bg_tab_item_default_background = 2131231733;
  /**
   * The four status dots are ordered by name (busy, off_line, on_line, party) and take consecutive
   * IDs in that order.
   */
  public static final int uikit_circle_dot_busy = 2131231734;
  public static final int uikit_circle_dot_off_line = 2131231735;
  public static final int uikit_circle_dot_on_line = 2131231736;
  public static final int uikit_circle_dot_party = 2131231737;
  /**
   * The three indicator colors follow the same pattern: black, gray and white at 2131231738 to
   * 2131231740.
   */
  public static final int uikit_circle_indicator_radius_color_black = 2131231738;
  public static final int uikit_circle_indicator_radius_color_gray = 2131231739;
  public static final int uikit_circle_indicator_radius_color_white = 2131231740;
  public static final int uikit_common_divider_gray = 2131231741;
  public static final int uikit_corner_8_white = 2131231742;
  public static final int uikit_cursor = 2131231743;
  public static final int uikit_selector_btn_dialog_main = 2131231744;
  public static final int uikit_selector_btn_dialog_secondary = 2131231745;
  /**
   * The 01 and 02 check box selectors are adjacent, and their suffix order matches their value
   * order.
   */
  public static final int uikit_selector_check_box_01 = 2131231746;
  public static final int uikit_selector_check_box_02 = 2131231747;
  public static final int uikit_selector_neg_btn_dialog_common_tip = 2131231748;
  public static final int uikit_selector_pos_btn_dialog_common_tip = 2131231749;
  /**
   * The seven level shapes cover levels 1 to 35 in bands of five but sort as text. As a result,
   * 1_5 at 2131231752 is higher than 11_15 at 2131231750, and 6_10 is the highest at 2131231756.
   * Code that picks a band for a level has to name each constant rather than count from the first.
   */
  public static final int uikit_shape_bg_level_11_15 = 2131231750;
  public static final int uikit_shape_bg_level_16_20 = 2131231751;
  public static final int uikit_shape_bg_level_1_5 = 2131231752;
  public static final int uikit_shape_bg_level_21_25 = 2131231753;
  public static final int uikit_shape_bg_level_26_30 = 2131231754;
  public static final int uikit_shape_bg_level_31_35 = 2131231755;
  public static final int uikit_shape_bg_level_6_10 = 2131231756;
  /**
   * This is the largest value in the class, 2131231914, reached after a gap of 158 from the uikit_
   * block.
   */
  public static final int white_radius = 2131231914;

  /**
   * The sole constructor is private, so no code outside this class can make an instance.
   */
  private R$drawable() {
  }
}
