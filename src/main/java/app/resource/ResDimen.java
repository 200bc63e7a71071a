/*
 * Declares named int constants and nothing else: no methods, no instance state. Each field is a
 * compile-time constant, so javac copies its value into any class that reads it, and changing a
 * number here reaches such a class only when it is recompiled. Fields are listed in ASCII name
 * order, and their values rise strictly in that same order, so no two names share a value. The
 * highest value here, 2131100822, is below the lowest in ResDrawable, 2131165201, so neither table
 * reuses a value from the other.
 */
package app.resource;

/**
 * Final, so it cannot be subclassed. With no declared constructor, Java still supplies a public
 * no-argument one, but an instance holds nothing beyond these static fields.
 */
public final class ResDimen {
    /**
     * Starts an unbroken run of 78 entries, from 2131100408 to 2131100485, where each value is one
     * more than the one before. Inside the run, an entry's value is 2131100408 plus its position
     * counted from zero. For example, abc_action_bar_elevation_material sits at position 5 and
     * holds 2131100413.
     */
    public static final int abc_action_bar_content_inset_material = 2131100408;
    public static final int abc_action_bar_content_inset_with_nav = 2131100409;
    public static final int abc_action_bar_default_height_material = 2131100410;
    public static final int abc_action_bar_default_padding_end_material = 2131100411;
    public static final int abc_action_bar_default_padding_start_material = 2131100412;
    public static final int abc_action_bar_elevation_material = 2131100413;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131100414;
    public static final int abc_action_bar_overflow_padding_end_material = 2131100415;
    public static final int abc_action_bar_overflow_padding_start_material = 2131100416;
    public static final int abc_action_bar_stacked_max_height = 2131100417;
    public static final int abc_action_bar_stacked_tab_max_width = 2131100418;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131100419;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131100420;
    public static final int abc_action_button_min_height_material = 2131100421;
    public static final int abc_action_button_min_width_material = 2131100422;
    public static final int abc_action_button_min_width_overflow_material = 2131100423;
    public static final int abc_alert_dialog_button_bar_height = 2131100424;
    public static final int abc_alert_dialog_button_dimen = 2131100425;
    public static final int abc_button_inset_horizontal_material = 2131100426;
    public static final int abc_button_inset_vertical_material = 2131100427;
    public static final int abc_button_padding_horizontal_material = 2131100428;
    public static final int abc_button_padding_vertical_material = 2131100429;
    /**
     * This camel-case name still fits the name order of its neighbours: abc_cascading, then
     * abc_config, then abc_control.
     */
    public static final int abc_cascading_menus_min_smallest_width = 2131100430;
    public static final int abc_config_prefDialogWidth = 2131100431;
    public static final int abc_control_corner_material = 2131100432;
    public static final int abc_control_inset_material = 2131100433;
    public static final int abc_control_padding_material = 2131100434;
    public static final int abc_dialog_corner_radius_material = 2131100435;
    public static final int abc_dialog_fixed_height_major = 2131100436;
    public static final int abc_dialog_fixed_height_minor = 2131100437;
    public static final int abc_dialog_fixed_width_major = 2131100438;
    public static final int abc_dialog_fixed_width_minor = 2131100439;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131100440;
    public static final int abc_dialog_list_padding_top_no_title = 2131100441;
    public static final int abc_dialog_min_width_major = 2131100442;
    public static final int abc_dialog_min_width_minor = 2131100443;
    public static final int abc_dialog_padding_material = 2131100444;
    public static final int abc_dialog_padding_top_material = 2131100445;
    public static final int abc_dialog_title_divider_material = 2131100446;
    /**
     * Two names sharing a stem differ only by their last word, and their values differ by one,
     * following the name order (dark before light).
     */
    public static final int abc_disabled_alpha_material_dark = 2131100447;
    public static final int abc_disabled_alpha_material_light = 2131100448;
    public static final int abc_dropdownitem_icon_width = 2131100449;
    public static final int abc_dropdownitem_text_padding_left = 2131100450;
    public static final int abc_dropdownitem_text_padding_right = 2131100451;
    public static final int abc_edit_text_inset_bottom_material = 2131100452;
    public static final int abc_edit_text_inset_horizontal_material = 2131100453;
    public static final int abc_edit_text_inset_top_material = 2131100454;
    public static final int abc_floating_window_z = 2131100455;
    public static final int abc_list_item_height_large_material = 2131100456;
    public static final int abc_list_item_height_material = 2131100457;
    public static final int abc_list_item_height_small_material = 2131100458;
    public static final int abc_list_item_padding_horizontal_material = 2131100459;
    public static final int abc_panel_menu_list_width = 2131100460;
    public static final int abc_progress_bar_height_material = 2131100461;
    public static final int abc_search_view_preferred_height = 2131100462;
    public static final int abc_search_view_preferred_width = 2131100463;
    public static final int abc_seekbar_track_background_height_material = 2131100464;
    public static final int abc_seekbar_track_progress_height_material = 2131100465;
    public static final int abc_select_dialog_padding_start_material = 2131100466;
    public static final int abc_switch_padding = 2131100467;
    public static final int abc_text_size_body_1_material = 2131100468;
    public static final int abc_text_size_body_2_material = 2131100469;
    public static final int abc_text_size_button_material = 2131100470;
    public static final int abc_text_size_caption_material = 2131100471;
    public static final int abc_text_size_display_1_material = 2131100472;
    public static final int abc_text_size_display_2_material = 2131100473;
    public static final int abc_text_size_display_3_material = 2131100474;
    public static final int abc_text_size_display_4_material = 2131100475;
    public static final int abc_text_size_headline_material = 2131100476;
    public static final int abc_text_size_large_material = 2131100477;
    public static final int abc_text_size_medium_material = 2131100478;
    public static final int abc_text_size_menu_header_material = 2131100479;
    public static final int abc_text_size_menu_material = 2131100480;
    public static final int abc_text_size_small_material = 2131100481;
    public static final int abc_text_size_subhead_material = 2131100482;
    public static final int abc_text_size_subtitle_material_toolbar = 2131100483;
    public static final int abc_text_size_title_material = 2131100484;
    /**
     * Ends the first run. The next value, 2131100505, is 20 higher, so values are not dense and no
     * identifier can be worked out from another across a gap.
     */
    public static final int abc_text_size_title_material_toolbar = 2131100485;
    /**
     * Seven contiguous values, from 2131100505 to 2131100511. Between the two words of each
     * matching pair, horizontal sorts before vertical, so it gets the lower value.
     */
    public static final int compat_button_inset_horizontal_material = 2131100505;
    public static final int compat_button_inset_vertical_material = 2131100506;
    public static final int compat_button_padding_horizontal_material = 2131100507;
    public static final int compat_button_padding_vertical_material = 2131100508;
    public static final int compat_control_corner_material = 2131100509;
    public static final int compat_notification_large_icon_max_height = 2131100510;
    public static final int compat_notification_large_icon_max_width = 2131100511;
    /**
     * Jumps 50 past the previous entry, 2131100511. The two entries here are consecutive,
     * 2131100561 and 2131100562.
     */
    public static final int disabled_alpha_material_dark = 2131100561;
    public static final int disabled_alpha_material_light = 2131100562;
    /**
     * Seven contiguous values, 2131100569 through 2131100575, starting 7 above the previous entry.
     * Names beginning highlight sort before those beginning hint (g before n), so they take the
     * lower numbers.
     */
    public static final int highlight_alpha_material_colored = 2131100569;
    public static final int highlight_alpha_material_dark = 2131100570;
    public static final int highlight_alpha_material_light = 2131100571;
    public static final int hint_alpha_material_dark = 2131100572;
    public static final int hint_alpha_material_light = 2131100573;
    public static final int hint_pressed_alpha_material_dark = 2131100574;
    public static final int hint_pressed_alpha_material_light = 2131100575;
    /**
     * The widest gap in this class comes before this entry: 205, counted from 2131100575. The
     * fifteen entries sharing this prefix then run without a break up to 2131100794.
     */
    public static final int notification_action_icon_size = 2131100780;
    public static final int notification_action_text_size = 2131100781;
    public static final int notification_big_circle_margin = 2131100782;
    public static final int notification_content_margin_start = 2131100783;
    public static final int notification_large_icon_height = 2131100784;
    public static final int notification_large_icon_width = 2131100785;
    public static final int notification_main_column_padding_top = 2131100786;
    /**
     * Sorts after notification_main_column_padding_top because main comes before media at the
     * second letter, and so it holds the next value up.
     */
    public static final int notification_media_narrow_margin = 2131100787;
    public static final int notification_right_icon_size = 2131100788;
    public static final int notification_right_side_padding_top = 2131100789;
    public static final int notification_small_icon_background_padding = 2131100790;
    public static final int notification_small_icon_size_as_large = 2131100791;
    public static final int notification_subtext_size = 2131100792;
    public static final int notification_top_pad = 2131100793;
    public static final int notification_top_pad_large_text = 2131100794;
    /**
     * The final run: eight entries from 2131100815 to 2131100822, starting 21 above the previous
     * value.
     */
    public static final int tooltip_corner_radius = 2131100815;
    public static final int tooltip_horizontal_padding = 2131100816;
    public static final int tooltip_margin = 2131100817;
    public static final int tooltip_precise_anchor_extra_offset = 2131100818;
    public static final int tooltip_precise_anchor_threshold = 2131100819;
    public static final int tooltip_vertical_padding = 2131100820;
    public static final int tooltip_y_offset_non_touch = 2131100821;
    /**
     * Holds the largest value in the class. Two constants with equal values could not both be case
     * labels in one switch, because duplicate labels fail to compile.
     */
    public static final int tooltip_y_offset_touch = 2131100822;
}
