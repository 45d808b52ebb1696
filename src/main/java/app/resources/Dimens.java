/*
 * Holds a flat table of named int constants in app.resources, with no methods and no instance
 * state, so callers only ever read Dimens.<name>. Most fields are compile-time constants with
 * their literal given inline, while twenty-nine are blank finals declared without a value and
 * assigned once in the static initializer at the end of the class. Across the whole listing,
 * values rise in declaration order, which follows the names' sorted character order. Each
 * static-block value lands in the slot between its inline neighbours. Nothing is computed: every
 * value is a fixed literal.
 */
package app.resources;

/**
 * Declared final, so no subclass can add or hide constants. With no constructor written, Java
 * supplies a public no-argument one, but an instance holds no fields of its own, so code should
 * reach every member through the class name.
 */
public final class Dimens {
  /**
   * A constant variable: being static final with a literal initializer, 2131165944 is copied by
   * javac into each class that reads it. Changing the number therefore reaches those callers only
   * after they are recompiled as well.
   */
  public static final int abc_action_bar_content_inset_material = 2131165944;

  /**
   * 2131165945 is exactly one above the previous field. The abc_ run keeps that step of one for
   * all 78 of its fields, from 2131165944 here to 2131166021 at
   * abc_text_size_title_material_toolbar.
   */
  public static final int abc_action_bar_content_inset_with_nav = 2131165945;

  public static final int abc_action_bar_default_height_material = 2131165946;

  public static final int abc_action_bar_default_padding_end_material = 2131165947;

  public static final int abc_action_bar_default_padding_start_material = 2131165948;

  public static final int abc_action_bar_elevation_material = 2131165949;

  public static final int abc_action_bar_icon_vertical_padding_material = 2131165950;

  public static final int abc_action_bar_overflow_padding_end_material = 2131165951;

  public static final int abc_action_bar_overflow_padding_start_material = 2131165952;

  public static final int abc_action_bar_stacked_max_height = 2131165953;

  public static final int abc_action_bar_stacked_tab_max_width = 2131165954;

  public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165955;

  public static final int abc_action_bar_subtitle_top_margin_material = 2131165956;

  public static final int abc_action_button_min_height_material = 2131165957;

  public static final int abc_action_button_min_width_material = 2131165958;

  public static final int abc_action_button_min_width_overflow_material = 2131165959;

  public static final int abc_alert_dialog_button_bar_height = 2131165960;

  public static final int abc_alert_dialog_button_dimen = 2131165961;

  public static final int abc_button_inset_horizontal_material = 2131165962;

  public static final int abc_button_inset_vertical_material = 2131165963;

  public static final int abc_button_padding_horizontal_material = 2131165964;

  public static final int abc_button_padding_vertical_material = 2131165965;

  public static final int abc_cascading_menus_min_smallest_width = 2131165966;

  /**
   * abc_config_prefDialogWidth sorts after abc_cascading_ and before abc_control_ because "conf"
   * precedes "cont". Its value 2131165967 sits between theirs, 2131165966 and 2131165968, so
   * numeric and name order still agree despite the mixed case.
   */
  public static final int abc_config_prefDialogWidth = 2131165967;

  public static final int abc_control_corner_material = 2131165968;

  public static final int abc_control_inset_material = 2131165969;

  public static final int abc_control_padding_material = 2131165970;

  public static final int abc_dialog_corner_radius_material = 2131165971;

  public static final int abc_dialog_fixed_height_major = 2131165972;

  public static final int abc_dialog_fixed_height_minor = 2131165973;

  public static final int abc_dialog_fixed_width_major = 2131165974;

  public static final int abc_dialog_fixed_width_minor = 2131165975;

  public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165976;

  public static final int abc_dialog_list_padding_top_no_title = 2131165977;

  public static final int abc_dialog_min_width_major = 2131165978;

  public static final int abc_dialog_min_width_minor = 2131165979;

  public static final int abc_dialog_padding_material = 2131165980;

  public static final int abc_dialog_padding_top_material = 2131165981;

  public static final int abc_dialog_title_divider_material = 2131165982;

  public static final int abc_disabled_alpha_material_dark = 2131165983;

  public static final int abc_disabled_alpha_material_light = 2131165984;

  public static final int abc_dropdownitem_icon_width = 2131165985;

  public static final int abc_dropdownitem_text_padding_left = 2131165986;

  public static final int abc_dropdownitem_text_padding_right = 2131165987;

  public static final int abc_edit_text_inset_bottom_material = 2131165988;

  public static final int abc_edit_text_inset_horizontal_material = 2131165989;

  public static final int abc_edit_text_inset_top_material = 2131165990;

  /**
   * Because these inline fields are constant expressions, they may serve as switch case labels or
   * as annotation element values. The blank finals further down cannot, since they are not
   * constant variables.
   */
  public static final int abc_floating_window_z = 2131165991;

  public static final int abc_list_item_height_large_material = 2131165992;

  public static final int abc_list_item_height_material = 2131165993;

  public static final int abc_list_item_height_small_material = 2131165994;

  public static final int abc_list_item_padding_horizontal_material = 2131165995;

  public static final int abc_panel_menu_list_width = 2131165996;

  public static final int abc_progress_bar_height_material = 2131165997;

  public static final int abc_search_view_preferred_height = 2131165998;

  public static final int abc_search_view_preferred_width = 2131165999;

  public static final int abc_seekbar_track_background_height_material = 2131166000;

  public static final int abc_seekbar_track_progress_height_material = 2131166001;

  public static final int abc_select_dialog_padding_start_material = 2131166002;

  public static final int abc_switch_padding = 2131166003;

  public static final int abc_text_size_body_1_material = 2131166004;

  public static final int abc_text_size_body_2_material = 2131166005;

  public static final int abc_text_size_button_material = 2131166006;

  public static final int abc_text_size_caption_material = 2131166007;

  public static final int abc_text_size_display_1_material = 2131166008;

  public static final int abc_text_size_display_2_material = 2131166009;

  public static final int abc_text_size_display_3_material = 2131166010;

  public static final int abc_text_size_display_4_material = 2131166011;

  public static final int abc_text_size_headline_material = 2131166012;

  public static final int abc_text_size_large_material = 2131166013;

  public static final int abc_text_size_medium_material = 2131166014;

  public static final int abc_text_size_menu_header_material = 2131166015;

  public static final int abc_text_size_menu_material = 2131166016;

  public static final int abc_text_size_small_material = 2131166017;

  public static final int abc_text_size_subhead_material = 2131166018;

  public static final int abc_text_size_subtitle_material_toolbar = 2131166019;

  public static final int abc_text_size_title_material = 2131166020;

  public static final int abc_text_size_title_material_toolbar = 2131166021;

  /**
   * The sequence jumps here. action_bar_size is 2131166022 and the next field is 2131166025, with
   * two numbers between them, so no code may derive one constant from another by adding a fixed
   * offset.
   */
  public static final int action_bar_size = 2131166022;

  public static final int appcompat_dialog_background_inset = 2131166025;

  public static final int cardview_compat_inset_shadow = 2131166026;

  public static final int cardview_default_elevation = 2131166027;

  public static final int cardview_default_radius = 2131166028;

  public static final int compat_button_inset_horizontal_material = 2131166029;

  public static final int compat_button_inset_vertical_material = 2131166030;

  public static final int compat_button_padding_horizontal_material = 2131166031;

  public static final int compat_button_padding_vertical_material = 2131166032;

  public static final int compat_control_corner_material = 2131166033;

  public static final int compat_notification_large_icon_max_height = 2131166034;

  /**
   * Another gap of one number: this field is 2131166035 and default_dimension is 2131166037.
   */
  public static final int compat_notification_large_icon_max_width = 2131166035;

  public static final int default_dimension = 2131166037;

  /**
   * Blank final with no initializer, so it is not a constant variable. Its value, 2131166038 from
   * the static block, is read from this class at run time rather than copied into callers. The
   * read also triggers class initialization if it has not yet run.
   */
  public static final int design_appbar_elevation;

  /**
   * 2131166039 follows design_appbar_elevation's static-block value 2131166038, and that sits one
   * above default_dimension's 2131166037, so the blank final fills the slot between the two inline
   * fields.
   */
  public static final int design_bottom_navigation_active_item_max_width = 2131166039;

  public static final int design_bottom_navigation_active_item_min_width = 2131166040;

  public static final int design_bottom_navigation_active_text_size = 2131166041;

  public static final int design_bottom_navigation_elevation = 2131166042;

  public static final int design_bottom_navigation_height = 2131166043;

  public static final int design_bottom_navigation_icon_size = 2131166044;

  public static final int design_bottom_navigation_item_max_width = 2131166045;

  public static final int design_bottom_navigation_item_min_width = 2131166046;

  public static final int design_bottom_navigation_margin = 2131166047;

  public static final int design_bottom_navigation_shadow_height = 2131166048;

  public static final int design_bottom_navigation_text_size = 2131166049;

  public static final int design_bottom_sheet_elevation = 2131166050;

  public static final int design_bottom_sheet_modal_elevation = 2131166051;

  /**
   * Blank final; the static block gives it 2131166052, between design_bottom_sheet_modal_elevation
   * at 2131166051 and design_fab_border_width at 2131166053.
   */
  public static final int design_bottom_sheet_peek_height_min;

  public static final int design_fab_border_width = 2131166053;

  public static final int design_fab_elevation = 2131166054;

  public static final int design_fab_image_size = 2131166055;

  /**
   * Both fab size fields are blank finals, set to 2131166056 and 2131166057 in the static block.
   * The compiler requires each to be assigned exactly once there, so a duplicate or missing
   * assignment fails to build.
   */
  public static final int design_fab_size_mini;

  public static final int design_fab_size_normal;

  public static final int design_fab_translation_z_hovered_focused = 2131166058;

  public static final int design_fab_translation_z_pressed = 2131166059;

  public static final int design_navigation_elevation = 2131166060;

  public static final int design_navigation_icon_padding = 2131166061;

  /**
   * Set to 2131166062 in the static block, between design_navigation_icon_padding at 2131166061
   * and design_navigation_item_horizontal_padding at 2131166063.
   */
  public static final int design_navigation_icon_size;

  public static final int design_navigation_item_horizontal_padding = 2131166063;

  public static final int design_navigation_item_icon_padding = 2131166064;

  public static final int design_navigation_max_width = 2131166065;

  public static final int design_navigation_padding_bottom = 2131166066;

  /**
   * Assigned 2131166068 in the static block. The field declared just before ends at 2131166066, so
   * the step here is two rather than one, and 2131166069 follows inline.
   */
  public static final int design_navigation_separator_vertical_padding;

  public static final int design_snackbar_action_inline_max_width = 2131166069;

  public static final int design_snackbar_action_text_color_alpha = 2131166070;

  public static final int design_snackbar_background_corner_radius = 2131166071;

  public static final int design_snackbar_elevation = 2131166072;

  public static final int design_snackbar_extra_spacing_horizontal = 2131166073;

  public static final int design_snackbar_max_width = 2131166074;

  public static final int design_snackbar_min_width = 2131166075;

  public static final int design_snackbar_padding_horizontal = 2131166076;

  /**
   * The two snackbar vertical padding fields receive the consecutive values 2131166077 and
   * 2131166078 from the static block, filling the space between 2131166076 and 2131166079.
   */
  public static final int design_snackbar_padding_vertical;

  public static final int design_snackbar_padding_vertical_2lines;

  public static final int design_snackbar_text_size = 2131166079;

  public static final int design_tab_max_width = 2131166080;

  /**
   * Blank final set to 2131166081, between design_tab_max_width at 2131166080 and
   * design_tab_text_size at 2131166082.
   */
  public static final int design_tab_scrollable_min_width;

  public static final int design_tab_text_size = 2131166082;

  /**
   * design_tab_text_size_2line (2131166083) and design_textinput_caption_translate_y (2131166084)
   * are both static-block values. The next inline field, disabled_alpha_material_dark, continues
   * at 2131166085.
   */
  public static final int design_tab_text_size_2line;

  public static final int design_textinput_caption_translate_y;

  public static final int disabled_alpha_material_dark = 2131166085;

  public static final int disabled_alpha_material_light = 2131166086;

  /**
   * Gap: disabled_alpha_material_light is 2131166086 and this field is 2131166092, so the five
   * numbers from 2131166087 to 2131166091 belong to no field in this class.
   */
  public static final int fastscroll_default_thickness = 2131166092;

  public static final int fastscroll_margin = 2131166093;

  public static final int fastscroll_minimum_range = 2131166094;

  /**
   * Another gap: fastscroll_minimum_range is 2131166094 and this field is 2131166097, leaving two
   * numbers unused here.
   */
  public static final int highlight_alpha_material_colored = 2131166097;

  public static final int highlight_alpha_material_dark = 2131166098;

  public static final int highlight_alpha_material_light = 2131166099;

  public static final int hint_alpha_material_dark = 2131166100;

  public static final int hint_alpha_material_light = 2131166101;

  public static final int hint_pressed_alpha_material_dark = 2131166102;

  public static final int hint_pressed_alpha_material_light = 2131166103;

  /**
   * Every field is static, so all readers share the one value. Being final, no code can assign it
   * again after class initialization.
   */
  public static final int item_touch_helper_max_drag_scroll_per_frame = 2131166104;

  public static final int item_touch_helper_swipe_escape_max_velocity = 2131166105;

  public static final int item_touch_helper_swipe_escape_velocity = 2131166106;

  public static final int material_emphasis_disabled = 2131166107;

  public static final int material_emphasis_high_type = 2131166108;

  public static final int material_emphasis_medium = 2131166109;

  public static final int material_text_view_test_line_height = 2131166110;

  public static final int material_text_view_test_line_height_override = 2131166111;

  /**
   * The largest jump in the listing comes here. It runs from
   * material_text_view_test_line_height_override at 2131166111 to this field at 2131166169,
   * leaving fifty-seven numbers between them unused by this class.
   */
  public static final int mtrl_alert_dialog_background_inset_bottom = 2131166169;

  public static final int mtrl_alert_dialog_background_inset_end = 2131166170;

  public static final int mtrl_alert_dialog_background_inset_start = 2131166171;

  public static final int mtrl_alert_dialog_background_inset_top = 2131166172;

  public static final int mtrl_alert_dialog_picker_background_inset = 2131166173;

  /**
   * Five of the six badge fields are blank finals. With only mtrl_badge_text_size inline at
   * 2131166178, the static block's 2131166174 to 2131166177 and 2131166179 keep the run from
   * 2131166174 to 2131166179 unbroken.
   */
  public static final int mtrl_badge_horizontal_edge_offset;

  public static final int mtrl_badge_long_text_horizontal_padding;

  public static final int mtrl_badge_radius;

  public static final int mtrl_badge_text_horizontal_edge_offset;

  public static final int mtrl_badge_text_size = 2131166178;

  public static final int mtrl_badge_with_text_radius;

  /**
   * fabOffsetEndMode sorts before fab_bottom_margin because uppercase O precedes underscore in
   * character order. That is why 2131166180 here comes before the static-block value 2131166181.
   */
  public static final int mtrl_bottomappbar_fabOffsetEndMode = 2131166180;

  public static final int mtrl_bottomappbar_fab_bottom_margin;

  public static final int mtrl_bottomappbar_fab_cradle_margin = 2131166182;

  public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 2131166183;

  public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 2131166184;

  public static final int mtrl_bottomappbar_height = 2131166185;

  public static final int mtrl_btn_corner_radius = 2131166186;

  public static final int mtrl_btn_dialog_btn_min_width = 2131166187;

  public static final int mtrl_btn_disabled_elevation = 2131166188;

  public static final int mtrl_btn_disabled_z = 2131166189;

  public static final int mtrl_btn_elevation = 2131166190;

  public static final int mtrl_btn_focused_z = 2131166191;

  public static final int mtrl_btn_hovered_z = 2131166192;

  public static final int mtrl_btn_icon_btn_padding_left = 2131166193;

  public static final int mtrl_btn_icon_padding = 2131166194;

  public static final int mtrl_btn_inset = 2131166195;

  public static final int mtrl_btn_letter_spacing = 2131166196;

  public static final int mtrl_btn_padding_bottom = 2131166197;

  public static final int mtrl_btn_padding_left = 2131166198;

  public static final int mtrl_btn_padding_right = 2131166199;

  public static final int mtrl_btn_padding_top = 2131166200;

  public static final int mtrl_btn_pressed_z = 2131166201;

  public static final int mtrl_btn_stroke_size = 2131166202;

  public static final int mtrl_btn_text_btn_icon_padding = 2131166203;

  public static final int mtrl_btn_text_btn_padding_left = 2131166204;

  public static final int mtrl_btn_text_btn_padding_right = 2131166205;

  public static final int mtrl_btn_text_size = 2131166206;

  /**
   * mtrl_btn_z sorts last of the mtrl_btn_ names and holds that run's highest value, 2131166207.
   * mtrl_calendar_ starts at 2131166208 on the next line.
   */
  public static final int mtrl_btn_z = 2131166207;

  public static final int mtrl_calendar_action_height = 2131166208;

  public static final int mtrl_calendar_action_padding = 2131166209;

  public static final int mtrl_calendar_bottom_padding = 2131166210;

  public static final int mtrl_calendar_content_padding = 2131166211;

  public static final int mtrl_calendar_day_corner = 2131166212;

  /**
   * Blank final set to 2131166213 in the static block, between mtrl_calendar_day_corner at
   * 2131166212 and mtrl_calendar_day_horizontal_padding at 2131166214.
   */
  public static final int mtrl_calendar_day_height;

  public static final int mtrl_calendar_day_horizontal_padding = 2131166214;

  public static final int mtrl_calendar_day_today_stroke = 2131166215;

  public static final int mtrl_calendar_day_vertical_padding = 2131166216;

  public static final int mtrl_calendar_day_width = 2131166217;

  public static final int mtrl_calendar_days_of_week_height = 2131166218;

  public static final int mtrl_calendar_dialog_background_inset = 2131166219;

  public static final int mtrl_calendar_header_content_padding = 2131166220;

  public static final int mtrl_calendar_header_content_padding_fullscreen = 2131166221;

  public static final int mtrl_calendar_header_divider_thickness = 2131166222;

  public static final int mtrl_calendar_header_height = 2131166223;

  public static final int mtrl_calendar_header_height_fullscreen = 2131166224;

  public static final int mtrl_calendar_header_selection_line_height = 2131166225;

  public static final int mtrl_calendar_header_text_padding = 2131166226;

  public static final int mtrl_calendar_header_toggle_margin_bottom = 2131166227;

  public static final int mtrl_calendar_header_toggle_margin_top = 2131166228;

  public static final int mtrl_calendar_landscape_header_width = 2131166229;

  public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 2131166230;

  public static final int mtrl_calendar_month_horizontal_padding = 2131166231;

  public static final int mtrl_calendar_month_vertical_padding = 2131166232;

  public static final int mtrl_calendar_navigation_bottom_padding = 2131166233;

  public static final int mtrl_calendar_navigation_height = 2131166234;

  public static final int mtrl_calendar_navigation_top_padding = 2131166235;

  public static final int mtrl_calendar_pre_l_text_clip_padding = 2131166236;

  public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 2131166237;

  public static final int mtrl_calendar_selection_text_baseline_to_bottom = 2131166238;

  public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 2131166239;

  public static final int mtrl_calendar_selection_text_baseline_to_top = 2131166240;

  public static final int mtrl_calendar_text_input_padding_top = 2131166241;

  public static final int mtrl_calendar_title_baseline_to_top = 2131166242;

  public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 2131166243;

  public static final int mtrl_calendar_year_corner = 2131166244;

  public static final int mtrl_calendar_year_height = 2131166245;

  public static final int mtrl_calendar_year_horizontal_padding = 2131166246;

  public static final int mtrl_calendar_year_vertical_padding = 2131166247;

  public static final int mtrl_calendar_year_width = 2131166248;

  public static final int mtrl_card_checked_icon_margin = 2131166249;

  public static final int mtrl_card_checked_icon_size = 2131166250;

  public static final int mtrl_card_corner_radius = 2131166251;

  public static final int mtrl_card_dragged_z = 2131166252;

  public static final int mtrl_card_elevation = 2131166253;

  public static final int mtrl_card_spacing = 2131166254;

  public static final int mtrl_chip_pressed_translation_z = 2131166255;

  public static final int mtrl_chip_text_size = 2131166256;

  /**
   * Three of the four fields from here to mtrl_exposed_dropdown_menu_popup_vertical_padding are
   * blank finals, given 2131166257, 2131166258 and 2131166260. The inline
   * mtrl_exposed_dropdown_menu_popup_vertical_offset supplies 2131166259 between them.
   */
  public static final int mtrl_edittext_rectangle_top_offset;

  public static final int mtrl_exposed_dropdown_menu_popup_elevation;

  public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 2131166259;

  public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding;

  public static final int mtrl_extended_fab_bottom_padding = 2131166261;

  public static final int mtrl_extended_fab_corner_radius = 2131166262;

  public static final int mtrl_extended_fab_disabled_elevation = 2131166263;

  public static final int mtrl_extended_fab_disabled_translation_z = 2131166264;

  public static final int mtrl_extended_fab_elevation = 2131166265;

  public static final int mtrl_extended_fab_end_padding = 2131166266;

  public static final int mtrl_extended_fab_end_padding_icon = 2131166267;

  public static final int mtrl_extended_fab_icon_size = 2131166268;

  public static final int mtrl_extended_fab_icon_text_spacing = 2131166269;

  public static final int mtrl_extended_fab_min_height = 2131166270;

  public static final int mtrl_extended_fab_min_width = 2131166271;

  public static final int mtrl_extended_fab_start_padding = 2131166272;

  public static final int mtrl_extended_fab_start_padding_icon = 2131166273;

  public static final int mtrl_extended_fab_top_padding = 2131166274;

  public static final int mtrl_extended_fab_translation_z_base = 2131166275;

  public static final int mtrl_extended_fab_translation_z_hovered_focused = 2131166276;

  public static final int mtrl_extended_fab_translation_z_pressed = 2131166277;

  public static final int mtrl_fab_elevation = 2131166278;

  /**
   * Blank final assigned 2131166279, one above mtrl_fab_elevation's 2131166278 and one below
   * mtrl_fab_translation_z_hovered_focused's 2131166280.
   */
  public static final int mtrl_fab_min_touch_target;

  public static final int mtrl_fab_translation_z_hovered_focused = 2131166280;

  public static final int mtrl_fab_translation_z_pressed = 2131166281;

  public static final int mtrl_high_ripple_default_alpha = 2131166282;

  public static final int mtrl_high_ripple_focused_alpha = 2131166283;

  public static final int mtrl_high_ripple_hovered_alpha = 2131166284;

  public static final int mtrl_high_ripple_pressed_alpha = 2131166285;

  public static final int mtrl_large_touch_target = 2131166286;

  public static final int mtrl_low_ripple_default_alpha = 2131166287;

  public static final int mtrl_low_ripple_focused_alpha = 2131166288;

  public static final int mtrl_low_ripple_hovered_alpha = 2131166289;

  public static final int mtrl_low_ripple_pressed_alpha = 2131166290;

  /**
   * Set to 2131166291 by the static block. mtrl_large_touch_target (2131166286) sorts before
   * mtrl_low_ by name and holds a smaller value, while this field follows the mtrl_low_ run that
   * ends at 2131166290.
   */
  public static final int mtrl_min_touch_target_size;

  public static final int mtrl_navigation_elevation = 2131166292;

  public static final int mtrl_navigation_item_horizontal_padding = 2131166293;

  public static final int mtrl_navigation_item_icon_padding = 2131166294;

  public static final int mtrl_navigation_item_icon_size = 2131166295;

  public static final int mtrl_navigation_item_shape_horizontal_margin = 2131166296;

  public static final int mtrl_navigation_item_shape_vertical_margin = 2131166297;

  public static final int mtrl_shape_corner_size_large_component = 2131166298;

  public static final int mtrl_shape_corner_size_medium_component = 2131166299;

  /**
   * Blank final given 2131166300, between mtrl_shape_corner_size_medium_component at 2131166299
   * and mtrl_slider_halo_radius at 2131166301.
   */
  public static final int mtrl_shape_corner_size_small_component;

  public static final int mtrl_slider_halo_radius = 2131166301;

  public static final int mtrl_slider_label_padding = 2131166302;

  public static final int mtrl_slider_label_radius = 2131166303;

  public static final int mtrl_slider_label_square_side = 2131166304;

  public static final int mtrl_slider_thumb_elevation = 2131166305;

  public static final int mtrl_slider_thumb_radius = 2131166306;

  public static final int mtrl_slider_track_height = 2131166307;

  public static final int mtrl_slider_track_side_padding = 2131166308;

  public static final int mtrl_slider_track_top = 2131166309;

  public static final int mtrl_slider_widget_height = 2131166310;

  public static final int mtrl_snackbar_action_text_color_alpha = 2131166311;

  /**
   * Assigned 2131166312 in the static block, between the inline snackbar fields at 2131166311 and
   * 2131166313.
   */
  public static final int mtrl_snackbar_background_corner_radius;

  public static final int mtrl_snackbar_background_overlay_color_alpha = 2131166313;

  public static final int mtrl_snackbar_margin = 2131166314;

  public static final int mtrl_switch_thumb_elevation = 2131166315;

  public static final int mtrl_textinput_box_corner_radius_medium = 2131166316;

  public static final int mtrl_textinput_box_corner_radius_small = 2131166317;

  /**
   * The four textinput fields from here down are blank finals with the consecutive values
   * 2131166318 to 2131166321. The inline mtrl_textinput_end_icon_margin_start then continues at
   * 2131166322.
   */
  public static final int mtrl_textinput_box_label_cutout_padding;

  public static final int mtrl_textinput_box_stroke_width_default;

  public static final int mtrl_textinput_box_stroke_width_focused;

  public static final int mtrl_textinput_counter_margin_start;

  public static final int mtrl_textinput_end_icon_margin_start = 2131166322;

  public static final int mtrl_textinput_outline_box_expanded_padding = 2131166323;

  public static final int mtrl_textinput_start_icon_margin_end = 2131166324;

  public static final int mtrl_toolbar_default_height = 2131166325;

  public static final int mtrl_tooltip_arrowSize = 2131166326;

  public static final int mtrl_tooltip_cornerSize = 2131166327;

  public static final int mtrl_tooltip_minHeight = 2131166328;

  public static final int mtrl_tooltip_minWidth = 2131166329;

  public static final int mtrl_tooltip_padding = 2131166330;

  /**
   * Gap: this field is 2131166331 and notification_action_icon_size is 2131166335, so three
   * numbers between them are unused here.
   */
  public static final int mtrl_transition_shared_axis_slide_distance = 2131166331;

  public static final int notification_action_icon_size = 2131166335;

  public static final int notification_action_text_size = 2131166336;

  public static final int notification_big_circle_margin = 2131166337;

  public static final int notification_content_margin_start = 2131166338;

  public static final int notification_large_icon_height = 2131166339;

  public static final int notification_large_icon_width = 2131166340;

  public static final int notification_main_column_padding_top = 2131166341;

  public static final int notification_media_narrow_margin = 2131166342;

  public static final int notification_right_icon_size = 2131166343;

  public static final int notification_right_side_padding_top = 2131166344;

  public static final int notification_small_icon_background_padding = 2131166345;

  public static final int notification_small_icon_size_as_large = 2131166346;

  public static final int notification_subtext_size = 2131166347;

  public static final int notification_top_pad = 2131166348;

  public static final int notification_top_pad_large_text = 2131166349;

  /**
   * A gap of ten: notification_top_pad_large_text is 2131166349 and this field is 2131166360.
   */
  public static final int test_mtrl_calendar_day_cornerSize = 2131166360;

  public static final int tooltip_corner_radius = 2131166361;

  public static final int tooltip_horizontal_padding = 2131166362;

  public static final int tooltip_margin = 2131166363;

  public static final int tooltip_precise_anchor_extra_offset = 2131166364;

  public static final int tooltip_precise_anchor_threshold = 2131166365;

  public static final int tooltip_vertical_padding = 2131166366;

  public static final int tooltip_y_offset_non_touch = 2131166367;

  /**
   * Highest value in the class, 2131166368. The tooltip_ run climbs by one from 2131166361 at
   * tooltip_corner_radius to here.
   */
  public static final int tooltip_y_offset_touch = 2131166368;

  static {
    // Runs once, when the class is first initialized, for example on the first read of any blank
    // final. Reading an inline constant from another class does not trigger it, because that value
    // was copied at compile time. The constant variables above are already set before this block
    // runs.
    design_appbar_elevation = 2131166038;
    design_bottom_sheet_peek_height_min = 2131166052;
    design_fab_size_mini = 2131166056;
    design_fab_size_normal = 2131166057;
    design_navigation_icon_size = 2131166062;
    design_navigation_separator_vertical_padding = 2131166068;
    design_snackbar_padding_vertical = 2131166077;
    design_snackbar_padding_vertical_2lines = 2131166078;
    design_tab_scrollable_min_width = 2131166081;
    // These assignments follow the same ascending order as their declarations. Since each writes a
    // different field, reordering them would not change any value.
    design_tab_text_size_2line = 2131166083;
    design_textinput_caption_translate_y = 2131166084;
    // From here the block moves to the mtrl_ blank finals. Each line must name a field declared
    // without an initializer: assigning one that already has an inline value, or leaving a blank
    // final unassigned, fails to compile.
    mtrl_badge_horizontal_edge_offset = 2131166174;
    mtrl_badge_long_text_horizontal_padding = 2131166175;
    mtrl_badge_radius = 2131166176;
    mtrl_badge_text_horizontal_edge_offset = 2131166177;
    mtrl_badge_with_text_radius = 2131166179;
    mtrl_bottomappbar_fab_bottom_margin = 2131166181;
    // Only calendar field set here; the rest of mtrl_calendar_ has inline values, so this one is
    // read at run time while its neighbours are copied into callers.
    mtrl_calendar_day_height = 2131166213;
    mtrl_edittext_rectangle_top_offset = 2131166257;
    mtrl_exposed_dropdown_menu_popup_elevation = 2131166258;
    mtrl_exposed_dropdown_menu_popup_vertical_padding = 2131166260;
    // mtrl_fab_min_touch_target and mtrl_min_touch_target_size both get their values here,
    // 2131166279 and 2131166291, and so neither may appear as a switch case label.
    mtrl_fab_min_touch_target = 2131166279;
    mtrl_min_touch_target_size = 2131166291;
    mtrl_shape_corner_size_small_component = 2131166300;
    mtrl_snackbar_background_corner_radius = 2131166312;
    // The last four assignments give the textinput blank finals their consecutive values from
    // 2131166318 up to 2131166321.
    mtrl_textinput_box_label_cutout_padding = 2131166318;
    mtrl_textinput_box_stroke_width_default = 2131166319;
    mtrl_textinput_box_stroke_width_focused = 2131166320;
    // Final assignment in the block. Once it completes, class initialization ends and every field
    // holds its fixed value for the rest of the run.
    mtrl_textinput_counter_margin_start = 2131166321;
  }
}
