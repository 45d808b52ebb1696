/*
 * Holds named int identifiers as public static final fields, with no methods and no instance
 * state. Most fields get their value in the declaration, which makes them compile-time constants
 * that the Java compiler copies into any class that refers to them. Twelve fields are blank finals
 * filled in by the static block at the end, so code that reads those loads the field at run time,
 * and the first such read initializes this class. Taken together, the values are distinct, share
 * the high half 0x7f07, and rise in declaration order from 0x7f0702f8 to 0x7f0704a0.
 */
package app.res;

/**
 * Final, so no subclass can add or shadow entries. Everything here is static, so callers never
 * need an instance.
 */
public final class Dimen {

	
	/**
	 * An initialized field like this one is a constant variable. A class compiled against it
	 * stores the literal 0x7f0702f8 itself, so a change to the number here reaches that class only
	 * once it is recompiled.
	 */
	public static final int abc_action_bar_content_inset_material = 0x7f0702f8;
	public static final int abc_action_bar_content_inset_with_nav = 0x7f0702f9;
	public static final int abc_action_bar_default_height_material = 0x7f0702fa;
	public static final int abc_action_bar_default_padding_end_material = 0x7f0702fb;
	public static final int abc_action_bar_default_padding_start_material = 0x7f0702fc;
	public static final int abc_action_bar_elevation_material = 0x7f0702fd;
	public static final int abc_action_bar_icon_vertical_padding_material = 0x7f0702fe;
	public static final int abc_action_bar_overflow_padding_end_material = 0x7f0702ff;
	public static final int abc_action_bar_overflow_padding_start_material = 0x7f070300;
	/**
	 * Blank final with no initializer. Its value, 0x7f070301, comes from the static block and
	 * fills the gap between 0x7f070300 above and 0x7f070303 in the next initialized field. Because
	 * it is not a constant expression, it cannot be used as a switch case label or an annotation
	 * value, unlike its initialized neighbours.
	 */
	public static final int abc_action_bar_stacked_max_height;
	public static final int abc_action_bar_stacked_tab_max_width;
	public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f070303;
	public static final int abc_action_bar_subtitle_top_margin_material = 0x7f070304;
	public static final int abc_action_button_min_height_material = 0x7f070305;
	public static final int abc_action_button_min_width_material = 0x7f070306;
	public static final int abc_action_button_min_width_overflow_material = 0x7f070307;
	public static final int abc_alert_dialog_button_bar_height = 0x7f070308;
	public static final int abc_alert_dialog_button_dimen = 0x7f070309;
	public static final int abc_button_inset_horizontal_material = 0x7f07030a;
	public static final int abc_button_inset_vertical_material = 0x7f07030b;
	public static final int abc_button_padding_horizontal_material = 0x7f07030c;
	public static final int abc_button_padding_vertical_material = 0x7f07030d;
	/**
	 * Both of these are assigned in the static block, as 0x7f07030e and 0x7f07030f. That continues
	 * the run after 0x7f07030d just above and leads into 0x7f070310 just below.
	 */
	public static final int abc_cascading_menus_min_smallest_width;
	public static final int abc_config_prefDialogWidth;
	public static final int abc_control_corner_material = 0x7f070310;
	public static final int abc_control_inset_material = 0x7f070311;
	public static final int abc_control_padding_material = 0x7f070312;
	public static final int abc_dialog_corner_radius_material = 0x7f070313;
	public static final int abc_dialog_fixed_height_major = 0x7f070314;
	public static final int abc_dialog_fixed_height_minor = 0x7f070315;
	public static final int abc_dialog_fixed_width_major = 0x7f070316;
	public static final int abc_dialog_fixed_width_minor = 0x7f070317;
	public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f070318;
	public static final int abc_dialog_list_padding_top_no_title = 0x7f070319;
	public static final int abc_dialog_min_width_major = 0x7f07031a;
	public static final int abc_dialog_min_width_minor = 0x7f07031b;
	public static final int abc_dialog_padding_material = 0x7f07031c;
	public static final int abc_dialog_padding_top_material = 0x7f07031d;
	public static final int abc_dialog_title_divider_material = 0x7f07031e;
	public static final int abc_disabled_alpha_material_dark = 0x7f07031f;
	public static final int abc_disabled_alpha_material_light = 0x7f070320;
	/**
	 * These two take 0x7f070321 and 0x7f070322 from the static block, so the sequence stays
	 * consecutive from 0x7f070320 to 0x7f070323.
	 */
	public static final int abc_dropdownitem_icon_width;
	public static final int abc_dropdownitem_text_padding_left;
	public static final int abc_dropdownitem_text_padding_right = 0x7f070323;
	public static final int abc_edit_text_inset_bottom_material = 0x7f070324;
	public static final int abc_edit_text_inset_horizontal_material = 0x7f070325;
	public static final int abc_edit_text_inset_top_material = 0x7f070326;
	public static final int abc_floating_window_z = 0x7f070327;
	public static final int abc_list_item_height_large_material = 0x7f070328;
	public static final int abc_list_item_height_material = 0x7f070329;
	public static final int abc_list_item_height_small_material = 0x7f07032a;
	public static final int abc_list_item_padding_horizontal_material = 0x7f07032b;
	public static final int abc_panel_menu_list_width = 0x7f07032c;
	public static final int abc_progress_bar_height_material = 0x7f07032d;
	/**
	 * The static-block values 0x7f07032e and 0x7f07032f sit between 0x7f07032d above and
	 * 0x7f070330 below.
	 */
	public static final int abc_search_view_preferred_height;
	public static final int abc_search_view_preferred_width;
	public static final int abc_seekbar_track_background_height_material = 0x7f070330;
	public static final int abc_seekbar_track_progress_height_material = 0x7f070331;
	public static final int abc_select_dialog_padding_start_material = 0x7f070332;
	public static final int abc_switch_padding = 0x7f070333;
	public static final int abc_text_size_body_1_material = 0x7f070334;
	public static final int abc_text_size_body_2_material = 0x7f070335;
	public static final int abc_text_size_button_material = 0x7f070336;
	public static final int abc_text_size_caption_material = 0x7f070337;
	public static final int abc_text_size_display_1_material = 0x7f070338;
	public static final int abc_text_size_display_2_material = 0x7f070339;
	public static final int abc_text_size_display_3_material = 0x7f07033a;
	public static final int abc_text_size_display_4_material = 0x7f07033b;
	public static final int abc_text_size_headline_material = 0x7f07033c;
	public static final int abc_text_size_large_material = 0x7f07033d;
	public static final int abc_text_size_medium_material = 0x7f07033e;
	public static final int abc_text_size_menu_header_material = 0x7f07033f;
	public static final int abc_text_size_menu_material = 0x7f070340;
	public static final int abc_text_size_small_material = 0x7f070341;
	public static final int abc_text_size_subhead_material = 0x7f070342;
	public static final int abc_text_size_subtitle_material_toolbar = 0x7f070343;
	public static final int abc_text_size_title_material = 0x7f070344;
	public static final int abc_text_size_title_material_toolbar = 0x7f070345;
	/**
	 * The sequence skips here from 0x7f070345 to 0x7f07034d. The numbers are not packed, so
	 * adjacent fields need not differ by one.
	 */
	public static final int compat_button_inset_horizontal_material = 0x7f07034d;
	public static final int compat_button_inset_vertical_material = 0x7f07034e;
	public static final int compat_button_padding_horizontal_material = 0x7f07034f;
	public static final int compat_button_padding_vertical_material = 0x7f070350;
	public static final int compat_control_corner_material = 0x7f070351;
	public static final int compat_notification_large_icon_max_height = 0x7f070352;
	public static final int compat_notification_large_icon_max_width = 0x7f070353;
	/**
	 * Another jump, from 0x7f070353 to 0x7f070385. Within each name group the values still climb
	 * by exactly one.
	 */
	public static final int disabled_alpha_material_dark = 0x7f070385;
	public static final int disabled_alpha_material_light = 0x7f070386;
	public static final int highlight_alpha_material_colored = 0x7f070391;
	public static final int highlight_alpha_material_dark = 0x7f070392;
	public static final int highlight_alpha_material_light = 0x7f070393;
	public static final int hint_alpha_material_dark = 0x7f070394;
	public static final int hint_alpha_material_light = 0x7f070395;
	public static final int hint_pressed_alpha_material_dark = 0x7f070396;
	public static final int hint_pressed_alpha_material_light = 0x7f070397;
	/**
	 * A larger jump, from 0x7f070397 to 0x7f07047f. After that, this group runs without gaps up to
	 * 0x7f07048d.
	 */
	public static final int notification_action_icon_size = 0x7f07047f;
	public static final int notification_action_text_size = 0x7f070480;
	public static final int notification_big_circle_margin = 0x7f070481;
	public static final int notification_content_margin_start = 0x7f070482;
	public static final int notification_large_icon_height = 0x7f070483;
	public static final int notification_large_icon_width = 0x7f070484;
	public static final int notification_main_column_padding_top = 0x7f070485;
	public static final int notification_media_narrow_margin = 0x7f070486;
	public static final int notification_right_icon_size = 0x7f070487;
	public static final int notification_right_side_padding_top = 0x7f070488;
	public static final int notification_small_icon_background_padding = 0x7f070489;
	public static final int notification_small_icon_size_as_large = 0x7f07048a;
	public static final int notification_subtext_size = 0x7f07048b;
	public static final int notification_top_pad = 0x7f07048c;
	public static final int notification_top_pad_large_text = 0x7f07048d;
	public static final int tooltip_corner_radius = 0x7f070499;
	public static final int tooltip_horizontal_padding = 0x7f07049a;
	public static final int tooltip_margin = 0x7f07049b;
	/**
	 * Four of the last six fields are blank finals: 0x7f07049c, 0x7f07049d, 0x7f07049f and
	 * 0x7f0704a0. The largest value in the class is therefore set only when class initialization
	 * runs.
	 */
	public static final int tooltip_precise_anchor_extra_offset;
	public static final int tooltip_precise_anchor_threshold;
	public static final int tooltip_vertical_padding = 0x7f07049e;
	public static final int tooltip_y_offset_non_touch;
	public static final int tooltip_y_offset_touch;

	static {
		abc_action_bar_stacked_max_height = 0x7f070301;
		abc_action_bar_stacked_tab_max_width = 0x7f070302;
		abc_cascading_menus_min_smallest_width = 0x7f07030e;
		abc_config_prefDialogWidth = 0x7f07030f;
		abc_dropdownitem_icon_width = 0x7f070321;
		abc_dropdownitem_text_padding_left = 0x7f070322;
		abc_search_view_preferred_height = 0x7f07032e;
		abc_search_view_preferred_width = 0x7f07032f;
		tooltip_precise_anchor_extra_offset = 0x7f07049c;
		tooltip_precise_anchor_threshold = 0x7f07049d;
		// The two highest identifiers in the class come last, after 0x7f07049e held by the
		// initialized field that separates them from the two assignments above.
		tooltip_y_offset_non_touch = 0x7f07049f;
		tooltip_y_offset_touch = 0x7f0704a0;
	}

}
