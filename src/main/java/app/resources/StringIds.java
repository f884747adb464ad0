/*
 * Holds named int constants in two blocks and has no methods or state. Every field is public
 * static final with a literal initializer, which makes it a compile-time constant that javac
 * copies into each class that reads it. A changed value here reaches those classes only after they
 * are recompiled. All values in the class are distinct, so they can serve together as case labels
 * in one switch; a duplicate would make that switch fail to compile.
 */
package app.resources;

/**
 * No constructor is declared, so Java supplies a public no-argument one; an instance carries
 * nothing, and the fields are read through the class name.
 */
public final class StringIds
{
    /**
     * The 39 values from here through abc_toolbar_collapse_description run consecutively, one
     * apart in declaration order, from 2131755012 to 2131755050.
     */
    public final static int abc_action_bar_home_description = 2131755012;
    public final static int abc_action_bar_up_description = 2131755013;
    public final static int abc_action_menu_overflow_description = 2131755014;
    public final static int abc_action_mode_done = 2131755015;
    public final static int abc_activity_chooser_view_see_all = 2131755016;
    public final static int abc_activitychooserview_choose_application = 2131755017;
    public final static int abc_capital_off = 2131755018;
    public final static int abc_capital_on = 2131755019;
    public final static int abc_font_family_body_1_material = 2131755020;
    public final static int abc_font_family_body_2_material = 2131755021;
    public final static int abc_font_family_button_material = 2131755022;
    public final static int abc_font_family_caption_material = 2131755023;
    public final static int abc_font_family_display_1_material = 2131755024;
    public final static int abc_font_family_display_2_material = 2131755025;
    public final static int abc_font_family_display_3_material = 2131755026;
    public final static int abc_font_family_display_4_material = 2131755027;
    public final static int abc_font_family_headline_material = 2131755028;
    public final static int abc_font_family_menu_material = 2131755029;
    public final static int abc_font_family_subhead_material = 2131755030;
    public final static int abc_font_family_title_material = 2131755031;
    public final static int abc_menu_alt_shortcut_label = 2131755032;
    public final static int abc_menu_ctrl_shortcut_label = 2131755033;
    public final static int abc_menu_delete_shortcut_label = 2131755034;
    public final static int abc_menu_enter_shortcut_label = 2131755035;
    public final static int abc_menu_function_shortcut_label = 2131755036;
    public final static int abc_menu_meta_shortcut_label = 2131755037;
    public final static int abc_menu_shift_shortcut_label = 2131755038;
    public final static int abc_menu_space_shortcut_label = 2131755039;
    public final static int abc_menu_sym_shortcut_label = 2131755040;
    public final static int abc_prepend_shortcut_label = 2131755041;
    public final static int abc_search_hint = 2131755042;
    public final static int abc_searchview_description_clear = 2131755043;
    public final static int abc_searchview_description_query = 2131755044;
    public final static int abc_searchview_description_search = 2131755045;
    public final static int abc_searchview_description_submit = 2131755046;
    public final static int abc_searchview_description_voice = 2131755047;
    public final static int abc_shareactionprovider_share_with = 2131755048;
    public final static int abc_shareactionprovider_share_with_application = 2131755049;
    public final static int abc_toolbar_collapse_description = 2131755050;
    /**
     * From here the values still ascend but skip ahead in gaps, for example 2131755057 and then
     * 2131755060, up to 2131755237 at the end of this block.
     */
    public final static int appbar_scrolling_view_behavior = 2131755057;
    public final static int bottom_sheet_behavior = 2131755060;
    public final static int character_counter_content_description = 2131755064;
    public final static int character_counter_pattern = 2131755065;
    public final static int fab_transformation_scrim_behavior = 2131755116;
    public final static int fab_transformation_sheet_behavior = 2131755117;
    public final static int hide_bottom_view_on_scroll_behavior = 2131755131;
    public final static int mtrl_chip_close_icon_content_description = 2131755147;
    public final static int password_toggle_content_description = 2131755166;
    public final static int path_password_eye = 2131755167;
    public final static int path_password_eye_mask_strike_through = 2131755168;
    public final static int path_password_eye_mask_visible = 2131755169;
    public final static int path_password_strike_through = 2131755170;
    public final static int search_menu_title = 2131755224;
    /**
     * Every value in the class is below Integer.MAX_VALUE, 2147483647, so each literal fits an int
     * without overflow or a long suffix.
     */
    public final static int status_bar_notification_info_overflow = 2131755237;

    /**
     * This block is not sorted by value, yet its 33 values fill the range 2131755175 to 2131755207
     * with none missing or repeated. A new entry given a value in that range would therefore
     * collide with an existing one. The whole range lies between 2131755170 and 2131755224 from
     * the first block, so the two blocks do not overlap.
     */
    public final static int paytabs_pay_now = 2131755203;
    public final static int paytabs_card_holder_name = 2131755181;
    public final static int paytabs_card_number = 2131755182;
    public final static int paytabs_card_exp_month = 2131755179;
    public final static int paytabs_card_exp_year = 2131755180;
    public final static int paytabs_card_cvv = 2131755178;
    public final static int paytabs_complete_transaction = 2131755183;
    public final static int paytabs_cvv_hint = 2131755184;
    public final static int paytabs_all_fields_required = 2131755175;
    public final static int paytabs_invalid_amount = 2131755197;
    public final static int paytabs_error = 2131755196;
    public final static int paytabs_lbl_continue = 2131755198;
    public final static int paytabs_amount = 2131755176;
    public final static int paytabs_start_payment_process = 2131755204;
    public final static int paytabs_msg_preparing_for_payments = 2131755201;
    public final static int paytabs_msg_payment_in_progress = 2131755199;
    public final static int paytabs_msg_please_wait = 2131755200;
    public final static int paytabs_ur_trans_id = 2131755207;
    public final static int paytabs_trans_success = 2131755206;
    public final static int paytabs_trans_fail = 2131755205;
    public final static int paytabs_err_card_no = 2131755190;
    public final static int paytabs_err_card_name = 2131755189;
    public final static int paytabs_err_card_exp = 2131755188;
    public final static int paytabs_err_invalid_exp_month = 2131755191;
    public final static int paytabs_err_invalid_exp_year = 2131755192;
    public final static int paytabs_err_amount = 2131755185;
    public final static int paytabs_err_auth = 2131755186;
    public final static int paytabs_err_no_internet = 2131755193;
    public final static int paytabs_ok = 2131755202;
    public final static int paytabs_err_timeout = 2131755194;
    public final static int paytabs_and = 2131755177;
    public final static int paytabs_err_card_cvv = 2131755187;
    public final static int paytabs_err_unknown = 2131755195;
}
