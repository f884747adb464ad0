/*
 * Holds named int constants with no methods or state. Each field is a public static final literal,
 * which javac inlines into every class that reads it, so changed values reach callers only when
 * they are recompiled. The values are all distinct and mostly ascend in declaration order from
 * 2131296266, with a few placed out of order. Because they are distinct they can share one switch
 * as case labels.
 */
package app.resources;

/**
 * No constructor is declared, so Java adds a public no-argument one; instances carry nothing, and
 * fields are read through the class name.
 */
public final class ViewIds
{
    /**
     * Modifiers appear both as "final static" and as "static final" in this class; Java ignores
     * modifier order, so both forms declare identical constants. The first 20 entries, action_bar
     * through add, run consecutively from 2131296266 to 2131296285.
     */
    public final static int action_bar = 2131296266;
    public static final int action_bar_activity_content = 2131296267;
    public static final int action_bar_container = 2131296268;
    public static final int action_bar_root = 2131296269;
    public static final int action_bar_spinner = 2131296270;
    public static final int action_bar_subtitle = 2131296271;
    public static final int action_bar_title = 2131296272;
    public static final int action_container = 2131296273;
    public static final int action_context_bar = 2131296274;
    public static final int action_divider = 2131296275;
    public static final int action_image = 2131296276;
    public static final int action_menu_divider = 2131296277;
    public static final int action_menu_presenter = 2131296278;
    public static final int action_mode_bar = 2131296279;
    public static final int action_mode_bar_stub = 2131296280;
    public static final int action_mode_close_button = 2131296281;
    public static final int action_text = 2131296282;
    public static final int actions = 2131296283;
    public static final int activity_chooser_view_content = 2131296284;
    public static final int add = 2131296285;
    /**
     * alertTitle jumps to 2131296288, so no constant in this class holds 2131296286 or 2131296287.
     */
    public final static int alertTitle = 2131296288;
    /**
     * amountLayoutView is declared before amount although its value is one higher, 2131296292
     * against 2131296291. Only the values matter, not the declaration order, and amount_t follows
     * at 2131296293.
     */
    public static final int amountLayoutView = 2131296292;
    public final static int amount = 2131296291;
    public final static int amount_t = 2131296293;
    public static final int async = 2131296294;
    public static final int auto = 2131296295;
    public static final int blocking = 2131296299;
    public static final int bottom = 2131296300;
    public final static int btnContinue = 2131296304;
    public final static int btnPay = 2131296309;
    public final static int card_number = 2131296321;
    public final static int cardholder_name = 2131296322;
    public final static int center = 2131296330;
    public static final int checkbox = 2131296336;
    public static final int chronometer = 2131296337;
    public final static int container = 2131296341;
    public static final int content = 2131296342;
    public static final int contentPanel = 2131296343;
    public static final int coordinator = 2131296344;
    public final static int currency = 2131296353;
    public final static int currency_t = 2131296354;
    public static final int custom = 2131296355;
    public static final int customPanel = 2131296356;
    public final static int cvv = 2131296357;
    public static final int decor_content_parent = 2131296359;
    public static final int default_activity_button = 2131296360;
    public static final int design_bottom_sheet = 2131296361;
    public static final int design_menu_item_action_area = 2131296362;
    public static final int design_menu_item_action_area_stub = 2131296363;
    public static final int design_menu_item_text = 2131296364;
    public static final int design_navigation_view = 2131296365;
    public static final int edit_query = 2131296369;
    public static final int edtCardExpYear = 2131296370;
    public static final int end = 2131296371;
    /**
     * exp_month and exp_year hold the consecutive values 2131296388 and 2131296389; the spacing
     * around the equals sign does not change the literal.
     */
    public final static int exp_month  =2131296388;
    public final static int exp_year = 2131296389;
    public static final int expand_activities_button = 2131296390;
    public static final int expanded_menu = 2131296391;
    public static final int fill = 2131296392;
    public static final int filled = 2131296395;
    public static final int fixed = 2131296397;
    public static final int forever = 2131296398;
    public static final int ghost_view = 2131296399;
    public static final int group_divider = 2131296401;
    public static final int home = 2131296403;
    public static final int icon = 2131296406;
    public static final int icon_group = 2131296407;
    public static final int image = 2131296410;
    /**
     * These two take 2131296411 and 2131296412, directly after image at 2131296410 and before info
     * at 2131296413.
     */
    public final static int imageViewResult = 2131296411;
    public final static int imageViewStoreLogo = 2131296412;
    public static final int info = 2131296413;
    public static final int italic = 2131296415;
    public static final int item_touch_helper_previous_elevation = 2131296416;
    /**
     * labeled jumps from 2131296416 to 2131296452, so no constant here holds any of the 35 values
     * in between.
     */
    public static final int labeled = 2131296452;
    public static final int largeLabel = 2131296453;
    public static final int left = 2131296454;
    public static final int line1 = 2131296456;
    public static final int line3 = 2131296457;
    public static final int listMode = 2131296458;
    public static final int list_item = 2131296459;
    public static final int masked = 2131296487;
    public static final int message = 2131296489;
    public static final int mini = 2131296491;
    public static final int mtrl_child_content_container = 2131296493;
    public static final int mtrl_internal_children_alpha_tag = 2131296494;
    public static final int multiply = 2131296495;
    public static final int navigation_header_container = 2131296496;
    public static final int none = 2131296499;
    public static final int normal = 2131296500;
    public static final int notification_background = 2131296501;
    public static final int notification_main_column = 2131296502;
    public static final int notification_main_column_container = 2131296503;
    public static final int outline = 2131296507;
    public static final int parallax = 2131296510;
    public static final int parentPanel = 2131296512;
    public static final int parent_matrix = 2131296513;
    public static final int pin = 2131296515;
    public static final int progress_circular = 2131296518;
    public static final int progress_horizontal = 2131296519;
    public static final int progressbar = 2131296520;
    public static final int radio = 2131296521;
    public static final int right = 2131296527;
    public static final int right_icon = 2131296528;
    public static final int right_side = 2131296529;
    public static final int save_image_matrix = 2131296554;
    public static final int save_non_transition_alpha = 2131296555;
    public static final int save_scale_type = 2131296556;
    public static final int screen = 2131296557;
    public static final int scrollIndicatorDown = 2131296559;
    public static final int scrollIndicatorUp = 2131296560;
    public static final int scrollView = 2131296561;
    public static final int scrollable = 2131296562;
    /**
     * The ten entries from search_badge through search_voice_btn run consecutively from 2131296563
     * to 2131296572.
     */
    public static final int search_badge = 2131296563;
    public static final int search_bar = 2131296564;
    public static final int search_button = 2131296565;
    public static final int search_close_btn = 2131296566;
    public static final int search_edit_frame = 2131296567;
    public static final int search_go_btn = 2131296568;
    public static final int search_mag_icon = 2131296569;
    public static final int search_plate = 2131296570;
    public static final int search_src_text = 2131296571;
    public static final int search_voice_btn = 2131296572;
    public final static int select_dialog_listview = 2131296573;
    public static final int selected = 2131296574;
    public static final int shortcut = 2131296575;
    public static final int smallLabel = 2131296579;
    public static final int snackbar_action = 2131296580;
    public static final int snackbar_text = 2131296581;
    public static final int spacer = 2131296584;
    public static final int split_action_bar = 2131296585;
    public static final int src_atop = 2131296589;
    public static final int src_in = 2131296590;
    public static final int src_over = 2131296591;
    public static final int start = 2131296593;
    public static final int stretch = 2131296595;
    public static final int submenuarrow = 2131296597;
    public static final int submit_area = 2131296598;
    public final static int t = 2131296599;
    public static final int tabMode = 2131296600;
    public static final int tag_transition_group = 2131296601;
    public static final int tag_unhandled_key_event_manager = 2131296602;
    public static final int tag_unhandled_key_listeners = 2131296603;
    public static final int text = 2131296604;
    public static final int text2 = 2131296605;
    public static final int textSpacerNoButtons = 2131296606;
    public static final int textSpacerNoTitle = 2131296607;
    public static final int text_input_password_toggle = 2131296611;
    public static final int textinput_counter = 2131296612;
    public static final int textinput_error = 2131296613;
    public static final int textinput_helper_text = 2131296614;
    public static final int time = 2131296615;
    public final static int title = 2131296616;
    public static final int titleDividerNoCustom = 2131296617;
    public static final int title_template = 2131296618;
    public final static int toolbar = 2131296619;
    public static final int top = 2131296620;
    public static final int topPanel = 2131296621;
    public static final int touch_outside = 2131296622;
    /**
     * The five transition entries run consecutively from 2131296623 to 2131296627.
     */
    public static final int transition_current_scene = 2131296623;
    public static final int transition_layout_save = 2131296624;
    public static final int transition_position = 2131296625;
    public static final int transition_scene_layoutid_cache = 2131296626;
    public static final int transition_transform = 2131296627;
    /**
     * uniform jumps to 2131296691, skipping 2131296628 to 2131296690 in declaration order. Three
     * of those skipped values, 2131296688 to 2131296690, are assigned at the end of the class.
     */
    public static final int uniform = 2131296691;
    public static final int unlabeled = 2131296692;
    public static final int up = 2131296693;
    public static final int view_offset_helper = 2131296697;
    public static final int visible = 2131296698;
    public static final int wrap_content = 2131296704;
    /**
     * These three break the ascending order. Their values, 2131296688 to 2131296690, sit below
     * wrap_content at 2131296704, which is declared before them. They also stay clear of uniform,
     * unlabeled and up, which hold 2131296691 to 2131296693.
     */
    public final static int txtViewResult = 2131296688;
    public final static int txtViewResultTitle = 2131296689;
    public final static int txtViewTrans = 2131296690;
}
