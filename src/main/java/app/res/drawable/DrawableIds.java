/*
 * Holds a fixed table of named int constants, one per drawable name, that other code reads as
 * identifiers; nothing here computes or checks anything, so what matters is how the values are
 * laid out and when each becomes readable. Most fields have a literal initializer, which makes
 * them compile-time constants that Java copies into every class reading them, so a changed value
 * only reaches callers once those callers are recompiled. The two group fields near the end are
 * blank finals set in the static initializer and are read at run time instead. Going down the file
 * each value is larger than the one before, so no two names share a value.
 */
package app.res.drawable;

/**
 * Final and holding only static fields, so every use is a plain static read such as
 * DrawableIds.abc_vector_test; there is no state to set up and no call order to respect.
 */
public final class DrawableIds {
  /**
   * Opens a run of 84 consecutive values, each one more than the field above it, from 2131230726
   * here to 2131230809 at abc_vector_test; adding a field inside this run would mean shifting
   * every value after it.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;

  public static final int abc_action_bar_item_background_material = 2131230727;

  public static final int abc_btn_borderless_material = 2131230728;

  public static final int abc_btn_check_material = 2131230729;

  /**
   * The numeric suffixes are not offsets: the names end in 000 and 015, yet the values are
   * 2131230730 and 2131230731, only one apart, so a frame number in a name cannot be added to the
   * first value to find another field.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230730;

  public static final int abc_btn_check_to_on_mtrl_015 = 2131230731;

  public static final int abc_btn_colored_material = 2131230732;

  public static final int abc_btn_default_mtrl_shape = 2131230733;

  public static final int abc_btn_radio_material = 2131230734;

  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230735;

  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230736;

  /**
   * Same pattern as the check and radio pairs: suffixes 00001 and 00012, values 2131230737 and
   * 2131230738.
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

  /**
   * Six star entries, three full and then three half, take 2131230757 to 2131230762 in the order
   * their names sort, not grouped by size.
   */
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

  public static final int abc_ratingbar_indicator_material = 2131230780;

  public static final int abc_ratingbar_material = 2131230781;

  public static final int abc_ratingbar_small_material = 2131230782;

  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230783;

  /**
   * Suffixes 000 and 005 again map to neighbouring values, 2131230784 and 2131230785.
   */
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
   * Last field of the first run; the next value, 2131230995, is 186 higher, and no field in this
   * class uses any number in between.
   */
  public static final int abc_vector_test = 2131230809;

  public static final int ic_audiotrack_dark = 2131230995;

  public static final int ic_audiotrack_light = 2131230996;

  /**
   * Another gap precedes this pair: the audiotrack pair ends at 2131230996 and this one starts at
   * 2131231014.
   */
  public static final int ic_dialog_close_dark = 2131231014;

  public static final int ic_dialog_close_light = 2131231015;

  /**
   * Sixteen frames, 00 to 15, take consecutive values 2131231031 to 2131231046, so within this
   * group ic_group_collapse_00 + n equals frame n for n from 0 to 15; for example 2131231031 + 5
   * gives 2131231036, the value of ic_group_collapse_05.
   */
  public static final int ic_group_collapse_00 = 2131231031;

  public static final int ic_group_collapse_01 = 2131231032;

  public static final int ic_group_collapse_02 = 2131231033;

  public static final int ic_group_collapse_03 = 2131231034;

  public static final int ic_group_collapse_04 = 2131231035;

  public static final int ic_group_collapse_05 = 2131231036;

  public static final int ic_group_collapse_06 = 2131231037;

  public static final int ic_group_collapse_07 = 2131231038;

  public static final int ic_group_collapse_08 = 2131231039;

  public static final int ic_group_collapse_09 = 2131231040;

  public static final int ic_group_collapse_10 = 2131231041;

  public static final int ic_group_collapse_11 = 2131231042;

  public static final int ic_group_collapse_12 = 2131231043;

  public static final int ic_group_collapse_13 = 2131231044;

  public static final int ic_group_collapse_14 = 2131231045;

  public static final int ic_group_collapse_15 = 2131231046;

  /**
   * Starts one above ic_group_collapse_15 (2131231046 + 1 = 2131231047), so the collapse and
   * expand frames form one unbroken block of 32 values, and ic_group_expand_00 + n gives expand
   * frame n for n from 0 to 15.
   */
  public static final int ic_group_expand_00 = 2131231047;

  public static final int ic_group_expand_01 = 2131231048;

  public static final int ic_group_expand_02 = 2131231049;

  public static final int ic_group_expand_03 = 2131231050;

  public static final int ic_group_expand_04 = 2131231051;

  public static final int ic_group_expand_05 = 2131231052;

  public static final int ic_group_expand_06 = 2131231053;

  public static final int ic_group_expand_07 = 2131231054;

  public static final int ic_group_expand_08 = 2131231055;

  public static final int ic_group_expand_09 = 2131231056;

  public static final int ic_group_expand_10 = 2131231057;

  public static final int ic_group_expand_11 = 2131231058;

  public static final int ic_group_expand_12 = 2131231059;

  public static final int ic_group_expand_13 = 2131231060;

  public static final int ic_group_expand_14 = 2131231061;

  public static final int ic_group_expand_15 = 2131231062;

  /**
   * The six media fields are not one unbroken block: 2131231078 has no field, so
   * ic_media_pause_dark + 4 lands on that unused number and not on ic_media_stop_dark, which is
   * 2131231079.
   */
  public static final int ic_media_pause_dark = 2131231074;

  public static final int ic_media_pause_light = 2131231075;

  public static final int ic_media_play_dark = 2131231076;

  public static final int ic_media_play_light = 2131231077;

  public static final int ic_media_stop_dark = 2131231079;

  public static final int ic_media_stop_light = 2131231080;

  /**
   * Thirty-one frames, 00 to 30, each with a dark and a light name, interleaved so frame n dark is
   * 2131231085 + 2n and its light partner is one higher; for n = 7 that gives 2131231099 and
   * 2131231100, matching the 07 pair below, and n = 30 ends at 2131231146.
   */
  public static final int ic_mr_button_connected_00_dark = 2131231085;

  public static final int ic_mr_button_connected_00_light = 2131231086;

  public static final int ic_mr_button_connected_01_dark = 2131231087;

  public static final int ic_mr_button_connected_01_light = 2131231088;

  public static final int ic_mr_button_connected_02_dark = 2131231089;

  public static final int ic_mr_button_connected_02_light = 2131231090;

  public static final int ic_mr_button_connected_03_dark = 2131231091;

  public static final int ic_mr_button_connected_03_light = 2131231092;

  public static final int ic_mr_button_connected_04_dark = 2131231093;

  public static final int ic_mr_button_connected_04_light = 2131231094;

  public static final int ic_mr_button_connected_05_dark = 2131231095;

  public static final int ic_mr_button_connected_05_light = 2131231096;

  public static final int ic_mr_button_connected_06_dark = 2131231097;

  public static final int ic_mr_button_connected_06_light = 2131231098;

  public static final int ic_mr_button_connected_07_dark = 2131231099;

  public static final int ic_mr_button_connected_07_light = 2131231100;

  public static final int ic_mr_button_connected_08_dark = 2131231101;

  public static final int ic_mr_button_connected_08_light = 2131231102;

  public static final int ic_mr_button_connected_09_dark = 2131231103;

  public static final int ic_mr_button_connected_09_light = 2131231104;

  public static final int ic_mr_button_connected_10_dark = 2131231105;

  public static final int ic_mr_button_connected_10_light = 2131231106;

  public static final int ic_mr_button_connected_11_dark = 2131231107;

  public static final int ic_mr_button_connected_11_light = 2131231108;

  public static final int ic_mr_button_connected_12_dark = 2131231109;

  public static final int ic_mr_button_connected_12_light = 2131231110;

  public static final int ic_mr_button_connected_13_dark = 2131231111;

  public static final int ic_mr_button_connected_13_light = 2131231112;

  public static final int ic_mr_button_connected_14_dark = 2131231113;

  public static final int ic_mr_button_connected_14_light = 2131231114;

  public static final int ic_mr_button_connected_15_dark = 2131231115;

  public static final int ic_mr_button_connected_15_light = 2131231116;

  public static final int ic_mr_button_connected_16_dark = 2131231117;

  public static final int ic_mr_button_connected_16_light = 2131231118;

  public static final int ic_mr_button_connected_17_dark = 2131231119;

  public static final int ic_mr_button_connected_17_light = 2131231120;

  public static final int ic_mr_button_connected_18_dark = 2131231121;

  public static final int ic_mr_button_connected_18_light = 2131231122;

  public static final int ic_mr_button_connected_19_dark = 2131231123;

  public static final int ic_mr_button_connected_19_light = 2131231124;

  public static final int ic_mr_button_connected_20_dark = 2131231125;

  public static final int ic_mr_button_connected_20_light = 2131231126;

  public static final int ic_mr_button_connected_21_dark = 2131231127;

  public static final int ic_mr_button_connected_21_light = 2131231128;

  public static final int ic_mr_button_connected_22_dark = 2131231129;

  public static final int ic_mr_button_connected_22_light = 2131231130;

  public static final int ic_mr_button_connected_23_dark = 2131231131;

  public static final int ic_mr_button_connected_23_light = 2131231132;

  public static final int ic_mr_button_connected_24_dark = 2131231133;

  public static final int ic_mr_button_connected_24_light = 2131231134;

  public static final int ic_mr_button_connected_25_dark = 2131231135;

  public static final int ic_mr_button_connected_25_light = 2131231136;

  public static final int ic_mr_button_connected_26_dark = 2131231137;

  public static final int ic_mr_button_connected_26_light = 2131231138;

  public static final int ic_mr_button_connected_27_dark = 2131231139;

  public static final int ic_mr_button_connected_27_light = 2131231140;

  public static final int ic_mr_button_connected_28_dark = 2131231141;

  public static final int ic_mr_button_connected_28_light = 2131231142;

  public static final int ic_mr_button_connected_29_dark = 2131231143;

  public static final int ic_mr_button_connected_29_light = 2131231144;

  public static final int ic_mr_button_connected_30_dark = 2131231145;

  public static final int ic_mr_button_connected_30_light = 2131231146;

  /**
   * Continues directly after the last connected frame with the same interleaving: frame n dark is
   * 2131231147 + 2n and light is one more, so n = 12 gives 2131231171 and 2131231172, and n = 30
   * ends the block at 2131231208.
   */
  public static final int ic_mr_button_connecting_00_dark = 2131231147;

  public static final int ic_mr_button_connecting_00_light = 2131231148;

  public static final int ic_mr_button_connecting_01_dark = 2131231149;

  public static final int ic_mr_button_connecting_01_light = 2131231150;

  public static final int ic_mr_button_connecting_02_dark = 2131231151;

  public static final int ic_mr_button_connecting_02_light = 2131231152;

  public static final int ic_mr_button_connecting_03_dark = 2131231153;

  public static final int ic_mr_button_connecting_03_light = 2131231154;

  public static final int ic_mr_button_connecting_04_dark = 2131231155;

  public static final int ic_mr_button_connecting_04_light = 2131231156;

  public static final int ic_mr_button_connecting_05_dark = 2131231157;

  public static final int ic_mr_button_connecting_05_light = 2131231158;

  public static final int ic_mr_button_connecting_06_dark = 2131231159;

  public static final int ic_mr_button_connecting_06_light = 2131231160;

  public static final int ic_mr_button_connecting_07_dark = 2131231161;

  public static final int ic_mr_button_connecting_07_light = 2131231162;

  public static final int ic_mr_button_connecting_08_dark = 2131231163;

  public static final int ic_mr_button_connecting_08_light = 2131231164;

  public static final int ic_mr_button_connecting_09_dark = 2131231165;

  public static final int ic_mr_button_connecting_09_light = 2131231166;

  public static final int ic_mr_button_connecting_10_dark = 2131231167;

  public static final int ic_mr_button_connecting_10_light = 2131231168;

  public static final int ic_mr_button_connecting_11_dark = 2131231169;

  public static final int ic_mr_button_connecting_11_light = 2131231170;

  public static final int ic_mr_button_connecting_12_dark = 2131231171;

  public static final int ic_mr_button_connecting_12_light = 2131231172;

  public static final int ic_mr_button_connecting_13_dark = 2131231173;

  public static final int ic_mr_button_connecting_13_light = 2131231174;

  public static final int ic_mr_button_connecting_14_dark = 2131231175;

  public static final int ic_mr_button_connecting_14_light = 2131231176;

  public static final int ic_mr_button_connecting_15_dark = 2131231177;

  public static final int ic_mr_button_connecting_15_light = 2131231178;

  public static final int ic_mr_button_connecting_16_dark = 2131231179;

  public static final int ic_mr_button_connecting_16_light = 2131231180;

  public static final int ic_mr_button_connecting_17_dark = 2131231181;

  public static final int ic_mr_button_connecting_17_light = 2131231182;

  public static final int ic_mr_button_connecting_18_dark = 2131231183;

  public static final int ic_mr_button_connecting_18_light = 2131231184;

  public static final int ic_mr_button_connecting_19_dark = 2131231185;

  public static final int ic_mr_button_connecting_19_light = 2131231186;

  public static final int ic_mr_button_connecting_20_dark = 2131231187;

  public static final int ic_mr_button_connecting_20_light = 2131231188;

  public static final int ic_mr_button_connecting_21_dark = 2131231189;

  public static final int ic_mr_button_connecting_21_light = 2131231190;

  public static final int ic_mr_button_connecting_22_dark = 2131231191;

  public static final int ic_mr_button_connecting_22_light = 2131231192;

  public static final int ic_mr_button_connecting_23_dark = 2131231193;

  public static final int ic_mr_button_connecting_23_light = 2131231194;

  public static final int ic_mr_button_connecting_24_dark = 2131231195;

  public static final int ic_mr_button_connecting_24_light = 2131231196;

  public static final int ic_mr_button_connecting_25_dark = 2131231197;

  public static final int ic_mr_button_connecting_25_light = 2131231198;

  public static final int ic_mr_button_connecting_26_dark = 2131231199;

  public static final int ic_mr_button_connecting_26_light = 2131231200;

  public static final int ic_mr_button_connecting_27_dark = 2131231201;

  public static final int ic_mr_button_connecting_27_light = 2131231202;

  public static final int ic_mr_button_connecting_28_dark = 2131231203;

  public static final int ic_mr_button_connecting_28_light = 2131231204;

  public static final int ic_mr_button_connecting_29_dark = 2131231205;

  public static final int ic_mr_button_connecting_29_light = 2131231206;

  public static final int ic_mr_button_connecting_30_dark = 2131231207;

  public static final int ic_mr_button_connecting_30_light = 2131231208;

  /**
   * These five fields carry the block on without a gap from 2131231209 to 2131231213, closing with
   * the single grey entry that has no dark or light partner.
   */
  public static final int ic_mr_button_disabled_dark = 2131231209;

  public static final int ic_mr_button_disabled_light = 2131231210;

  public static final int ic_mr_button_disconnected_dark = 2131231211;

  public static final int ic_mr_button_disconnected_light = 2131231212;

  public static final int ic_mr_button_grey = 2131231213;

  /**
   * Values follow the order of the names, so the group entries sit inside the speaker pair:
   * speaker_dark is 2131231271 and speaker_light is 2131231274, three apart rather than
   * neighbours, while the tv pair that follows is adjacent.
   */
  public static final int ic_vol_type_speaker_dark = 2131231271;

  public static final int ic_vol_type_speaker_group_dark = 2131231272;

  public static final int ic_vol_type_speaker_group_light = 2131231273;

  public static final int ic_vol_type_speaker_light = 2131231274;

  public static final int ic_vol_type_tv_dark = 2131231275;

  public static final int ic_vol_type_tv_light = 2131231276;

  /**
   * Starts a run that stays unbroken from 2131231318 to 2131231337, including the two blank finals
   * below whose values come from the static initializer.
   */
  public static final int mr_button_connected_dark = 2131231318;

  public static final int mr_button_connected_light = 2131231319;

  public static final int mr_button_connecting_dark = 2131231320;

  public static final int mr_button_connecting_light = 2131231321;

  public static final int mr_button_dark = 2131231322;

  public static final int mr_button_light = 2131231323;

  public static final int mr_dialog_close_dark = 2131231324;

  public static final int mr_dialog_close_light = 2131231325;

  public static final int mr_dialog_material_background_dark = 2131231326;

  public static final int mr_dialog_material_background_light = 2131231327;

  /**
   * Declared without a value, so it is a blank final and not a constant variable: each read is a
   * field access at run time, the first read triggers this class's static initializer, and unlike
   * its neighbours it cannot be used as a switch case label or in another constant expression.
   */
  public static final int mr_group_collapse;

  /**
   * Same rules as mr_group_collapse; the static initializer gives it the next value up, one above
   * that field.
   */
  public static final int mr_group_expand;

  /**
   * Resumes at 2131231330, directly after the 2131231329 assigned to mr_group_expand, so the mr_
   * run has no holes once class initialization has run.
   */
  public static final int mr_media_pause_dark = 2131231330;

  public static final int mr_media_pause_light = 2131231331;

  public static final int mr_media_play_dark = 2131231332;

  public static final int mr_media_play_light = 2131231333;

  public static final int mr_media_stop_dark = 2131231334;

  public static final int mr_media_stop_light = 2131231335;

  public static final int mr_vol_type_audiotrack_dark = 2131231336;

  public static final int mr_vol_type_audiotrack_light = 2131231337;

  /**
   * Twelve notification-related fields take consecutive values from 2131231343 to 2131231354; the
   * run starts five numbers after mr_vol_type_audiotrack_light (2131231337).
   */
  public static final int notification_action_background = 2131231343;

  public static final int notification_bg = 2131231344;

  public static final int notification_bg_low = 2131231345;

  public static final int notification_bg_low_normal = 2131231346;

  public static final int notification_bg_low_pressed = 2131231347;

  public static final int notification_bg_normal = 2131231348;

  public static final int notification_bg_normal_pressed = 2131231349;

  public static final int notification_icon_background = 2131231350;

  public static final int notification_template_icon_bg = 2131231351;

  public static final int notification_template_icon_low_bg = 2131231352;

  public static final int notification_tile_bg = 2131231353;

  public static final int notify_panel_notification_icon_bg = 2131231354;

  /**
   * The final pair holds the largest values, 2131231417 and 2131231418, still 16252229 below
   * Integer.MAX_VALUE (2147483647), so adding small offsets to any field here cannot overflow an
   * int.
   */
  public static final int tooltip_frame_dark = 2131231417;

  public static final int tooltip_frame_light = 2131231418;

  static {
    // Java requires each blank static final to be assigned exactly once before the initializer
    // ends, so deleting either line or assigning one a second time fails to compile; 2131231328
    // fits between 2131231327 above and 2131231330 below.
    mr_group_collapse = 2131231328;
    // The two assignments do not read each other or any other field, so their order within this
    // block does not affect the results.
    mr_group_expand = 2131231329;
  }
}
