/*
 * Gives fixed int values to a flat set of names, one public static final int each, with no methods
 * or behavior. Most fields take their value inline, but nine md_ fields are blank finals filled by
 * the static initializer at the end, so they are read at run time rather than copied into callers.
 * Across the whole class, values rise strictly in the order the names sort by character code. No
 * two names share a value, and gaps are left where numbers go unused.
 */
package app.ids;

public final class ResourceIds {
    /**
     * Fields with a constant initializer are constant variables, so the Java compiler copies their
     * values into any class that reads them. Editing a number here takes effect elsewhere only
     * after those classes are recompiled too.
     */
    public
    static final int accessibility_action_clickable_span = 2131296286;
    public
    static final int accessibility_custom_action_0 = 2131296287;
    public
    static final int accessibility_custom_action_1 = 2131296288;
    /**
     * Sorting is by characters, not by number, so _10 (2131296289) comes right after _1
     * (2131296288) and before _2.
     */
    public
    static final int accessibility_custom_action_10 = 2131296289;
    public
    static final int accessibility_custom_action_11 = 2131296290;
    public
    static final int accessibility_custom_action_12 = 2131296291;
    public
    static final int accessibility_custom_action_13 = 2131296292;
    public
    static final int accessibility_custom_action_14 = 2131296293;
    public
    static final int accessibility_custom_action_15 = 2131296294;
    public
    static final int accessibility_custom_action_16 = 2131296295;
    public
    static final int accessibility_custom_action_17 = 2131296296;
    public
    static final int accessibility_custom_action_18 = 2131296297;
    public
    static final int accessibility_custom_action_19 = 2131296298;
    /**
     * _2 takes 2131296299, one past _19 at 2131296298, since "19" sorts before "2".
     */
    public
    static final int accessibility_custom_action_2 = 2131296299;
    public
    static final int accessibility_custom_action_20 = 2131296300;
    public
    static final int accessibility_custom_action_21 = 2131296301;
    public
    static final int accessibility_custom_action_22 = 2131296302;
    public
    static final int accessibility_custom_action_23 = 2131296303;
    public
    static final int accessibility_custom_action_24 = 2131296304;
    public
    static final int accessibility_custom_action_25 = 2131296305;
    public
    static final int accessibility_custom_action_26 = 2131296306;
    public
    static final int accessibility_custom_action_27 = 2131296307;
    public
    static final int accessibility_custom_action_28 = 2131296308;
    public
    static final int accessibility_custom_action_29 = 2131296309;
    public
    static final int accessibility_custom_action_3 = 2131296310;
    public
    static final int accessibility_custom_action_30 = 2131296311;
    public
    static final int accessibility_custom_action_31 = 2131296312;
    public
    static final int accessibility_custom_action_4 = 2131296313;
    public
    static final int accessibility_custom_action_5 = 2131296314;
    public
    static final int accessibility_custom_action_6 = 2131296315;
    public
    static final int accessibility_custom_action_7 = 2131296316;
    public
    static final int accessibility_custom_action_8 = 2131296317;
    public
    static final int accessibility_custom_action_9 = 2131296318;
    /**
     * Numbers need not be consecutive: action_bar takes 2131296321, three above
     * accessibility_custom_action_9 at 2131296318, which leaves two values unassigned.
     */
    public
    static final int action_bar = 2131296321;
    public
    static final int action_bar_activity_content = 2131296322;
    public
    static final int action_bar_container = 2131296323;
    public
    static final int action_bar_root = 2131296324;
    public
    static final int action_bar_spinner = 2131296325;
    public
    static final int action_bar_subtitle = 2131296326;
    public
    static final int action_bar_title = 2131296327;
    public
    static final int action_container = 2131296328;
    public
    static final int action_context_bar = 2131296329;
    public
    static final int action_divider = 2131296330;
    public
    static final int action_image = 2131296331;
    public
    static final int action_menu_divider = 2131296332;
    public
    static final int action_menu_presenter = 2131296333;
    public
    static final int action_mode_bar = 2131296334;
    public
    static final int action_mode_bar_stub = 2131296335;
    public
    static final int action_mode_close_button = 2131296336;
    /**
     * action_text is 2131296338, skipping 2131296337 after action_mode_close_button. actions then
     * follows at 2131296339 because the underscore sorts before a lowercase s.
     */
    public
    static final int action_text = 2131296338;
    public
    static final int actions = 2131296339;
    public
    static final int activity_chooser_view_content = 2131296340;
    public
    static final int add = 2131296354;
    public
    static final int alertTitle = 2131296357;
    public
    static final int async = 2131296366;
    public
    static final int blocking = 2131296380;
    public
    static final int buttonPanel = 2131296401;
    public
    static final int checkbox = 2131296413;
    public
    static final int checked = 2131296414;
    public
    static final int chronometer = 2131296420;
    public
    static final int content = 2131296428;
    public
    static final int contentPanel = 2131296429;
    public
    static final int custom = 2131296434;
    public
    static final int customPanel = 2131296435;
    public
    static final int decor_content_parent = 2131296442;
    public
    static final int default_activity_button = 2131296443;
    public
    static final int dialog_button = 2131296452;
    public
    static final int edit_query = 2131296471;
    public
    static final int expand_activities_button = 2131296477;
    public
    static final int expanded_menu = 2131296478;
    public
    static final int forever = 2131296489;
    public
    static final int group_divider = 2131296501;
    public
    static final int home = 2131296505;
    public
    static final int icon = 2131296508;
    public
    static final int icon_group = 2131296509;
    public
    static final int image = 2131296514;
    public
    static final int info = 2131296525;
    public
    static final int italic = 2131296530;
    public
    static final int item_touch_helper_previous_elevation = 2131296531;
    /**
     * line1 and line3 have adjacent numbers, 2131296547 and 2131296548, with no field for the name
     * in between.
     */
    public
    static final int line1 = 2131296547;
    public
    static final int line3 = 2131296548;
    /**
     * listMode (2131296551) sorts ahead of list_item (2131296553) because uppercase letters come
     * before the underscore by character code.
     */
    public
    static final int listMode = 2131296551;
    public
    static final int list_item = 2131296553;
    public
    static final int literal = 2131296554;
    /**
     * Blank final: there is no initializer here, so the static block must assign it exactly once
     * before class initialization finishes. The compiler rejects the class if that assignment is
     * removed or repeated.
     */
    public
    static final int md_button_layout;
    public
    static final int md_button_negative;
    public
    static final int md_button_neutral;
    public
    static final int md_button_positive;
    public
    static final int md_checkbox_prompt;
    public
    static final int md_content_layout;
    /**
     * md_control (2131296563) is set inline, yet it sits between md_content_layout at 2131296562
     * and md_icon_title at 2131296564, both set in the static block. The two groups therefore
     * interleave in one sequence.
     */
    public
    static final int md_control = 2131296563;
    /**
     * md_icon_title gets 2131296564 in the static block, filling the one-number gap between
     * md_control at 2131296563 and md_recyclerview_content at 2131296565.
     */
    public
    static final int md_icon_title;
    public
    static final int md_recyclerview_content = 2131296565;
    public
    static final int md_root = 2131296566;
    public
    static final int md_scrollview_content = 2131296567;
    public
    static final int md_scrollview_frame_content = 2131296568;
    public
    static final int md_text_message = 2131296569;
    /**
     * Because md_text_title is not a constant variable, it cannot serve as a case label in a
     * switch statement, so code that tests for it must compare with if statements instead.
     */
    public
    static final int md_text_title;
    public
    static final int md_title = 2131296571;
    /**
     * md_title_layout takes 2131296572 in the static block, one above the inline md_title at
     * 2131296571.
     */
    public
    static final int md_title_layout;
    public
    static final int message = 2131296576;
    public
    static final int multiply = 2131296611;
    public
    static final int none = 2131296640;
    public
    static final int normal = 2131296641;
    public
    static final int notification_background = 2131296642;
    public
    static final int notification_main_column = 2131296643;
    public
    static final int notification_main_column_container = 2131296644;
    public
    static final int off = 2131296645;
    public
    static final int on = 2131296646;
    public
    static final int parentPanel = 2131296658;
    public
    static final int progress_circular = 2131296672;
    public
    static final int progress_horizontal = 2131296673;
    public
    static final int radio = 2131296674;
    public
    static final int right_icon = 2131296683;
    public
    static final int right_side = 2131296684;
    public
    static final int screen = 2131296696;
    /**
     * scrollIndicatorDown, scrollIndicatorUp and scrollView take 2131296698 to 2131296700 in that
     * order, since D, U and V sort that way by character code.
     */
    public
    static final int scrollIndicatorDown = 2131296698;
    public
    static final int scrollIndicatorUp = 2131296699;
    public
    static final int scrollView = 2131296700;
    public
    static final int search_badge = 2131296702;
    public
    static final int search_bar = 2131296703;
    public
    static final int search_button = 2131296704;
    public
    static final int search_close_btn = 2131296705;
    public
    static final int search_edit_frame = 2131296706;
    public
    static final int search_go_btn = 2131296707;
    public
    static final int search_mag_icon = 2131296708;
    public
    static final int search_plate = 2131296709;
    public
    static final int search_src_text = 2131296710;
    public
    static final int search_voice_btn = 2131296711;
    public
    static final int select_dialog_listview = 2131296712;
    public
    static final int shortcut = 2131296714;
    public
    static final int spacer = 2131296726;
    public
    static final int split_action_bar = 2131296729;
    public
    static final int src_atop = 2131296733;
    public
    static final int src_in = 2131296734;
    public
    static final int src_over = 2131296735;
    public
    static final int submenuarrow = 2131296749;
    public
    static final int submit_area = 2131296750;
    public
    static final int tabMode = 2131296751;
    public
    static final int tag_accessibility_actions = 2131296753;
    public
    static final int tag_accessibility_clickable_spans = 2131296754;
    public
    static final int tag_accessibility_heading = 2131296755;
    public
    static final int tag_accessibility_pane_title = 2131296756;
    public
    static final int tag_screen_reader_focusable = 2131296757;
    public
    static final int tag_transition_group = 2131296758;
    public
    static final int tag_unhandled_key_event_manager = 2131296759;
    public
    static final int tag_unhandled_key_listeners = 2131296760;
    /**
     * text2 is 2131296766, directly after text. 2131296767 is left unused before
     * textSpacerNoButtons at 2131296768.
     */
    public
    static final int text = 2131296765;
    public
    static final int text2 = 2131296766;
    public
    static final int textSpacerNoButtons = 2131296768;
    public
    static final int textSpacerNoTitle = 2131296769;
    public
    static final int time = 2131296782;
    public
    static final int title = 2131296783;
    public
    static final int titleDividerNoCustom = 2131296785;
    public
    static final int title_template = 2131296786;
    public
    static final int topPanel = 2131296791;
    public
    static final int unchecked = 2131296808;
    public
    static final int uniform = 2131296809;
    public
    static final int up = 2131296811;
    public
    static final int upper = 2131296812;
    /**
     * wrap_content at 2131296825 is the largest value in the class and is still far below
     * Integer.MAX_VALUE, so every value fits an int without overflow.
     */
    public
    static final int wrap_content = 2131296825;

    static {
        // Runs once, when the class is initialized. Reading any of the nine blank finals triggers
        // that initialization, while reading an inline field does not, because its value is
        // already copied into the reader. Each value assigned here still fits the shared ascending
        // order by filling gaps between the inline md_ fields.
        md_button_layout = 2131296557;
        md_button_negative = 2131296558;
        md_button_neutral = 2131296559;
        md_button_positive = 2131296560;
        md_checkbox_prompt = 2131296561;
        md_content_layout = 2131296562;
        md_icon_title = 2131296564;
        md_text_title = 2131296570;
        // md_title_layout is assigned last, but the order of these statements changes no value,
        // since each one assigns a literal to a different field.
        md_title_layout = 2131296572;
    }
}
