/*
 * Holds 449 named int constants that other code reads as ViewIds.NAME, with no methods, no
 * instance state and nothing computed at run time. The values form one unbroken run from
 * 2131296256 to 2131296704, each field exactly one above the field before it. The names appear in
 * character-code order, so every uppercase-initial name comes before every lowercase one. No value
 * repeats, so any two names compare unequal with ==, and an int holding one of them can be placed
 * by its offset from 2131296256, which equals its position in declaration order.
 */
package app.ids;

/**
 * Declared final, so it cannot be subclassed. With no constructor written, Java supplies a public
 * no-argument one, but an instance carries nothing, since every member is static. Each field is a
 * constant variable (static, final, primitive, literal initializer), so it is legal as a switch
 * case label. Because no two values repeat, any mix of these names can share one switch without a
 * duplicate-label error.
 */
public final class ViewIds {
  /**
   * ALT is the base of the run, with offset 0, and for any field the offset value − 2131296256 is
   * its zero-based position in declaration order. As a check, CropProgressBar, the fourth field,
   * is 2131296259, offset 3. Code that reads one of these ints back can range-test it with
   * 2131296256 <= v <= 2131296704 before treating v − 2131296256 as an index from 0 to 448.
   */
  public static final int ALT = 2131296256;

  /**
   * CTRL sorts before CropOverlayView because comparison is by character code, and 'T' (84) is
   * below 'r' (114). Keeping this order together with the unbroken numbering means a name added in
   * the middle takes the next value in line, and every field after it moves up by one.
   */
  public static final int CTRL = 2131296257;

  public static final int CropOverlayView = 2131296258;

  public static final int CropProgressBar = 2131296259;

  /**
   * Like every field here, FUNCTION is a compile-time constant, so classes that read it get
   * 2131296260 copied into their own bytecode when they are compiled. A changed value here reaches
   * them only after they are recompiled too.
   */
  public static final int FUNCTION = 2131296260;

  public static final int ImageView_image = 2131296261;

  public static final int META = 2131296262;

  public static final int SHIFT = 2131296263;

  public static final int SYM = 2131296264;

  /**
   * action0 is the first lowercase-initial name, with value 2131296265 and offset 9, after the
   * nine uppercase-initial fields ALT through SYM. Its digit sorts before the underscore of
   * action_bar because '0' is 48 and '_' is 95.
   */
  public static final int action0 = 2131296265;

  public static final int action_bar = 2131296266;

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

  public static final int adjust_height = 2131296286;

  public static final int adjust_width = 2131296287;

  public static final int alertTitle = 2131296288;

  public static final int all = 2131296289;

  public static final int always = 2131296290;

  public static final int amount = 2131296291;

  public static final int amountLayoutView = 2131296292;

  public static final int amount_t = 2131296293;

  public static final int async = 2131296294;

  public static final int auto = 2131296295;

  public static final int barrier = 2131296296;

  public static final int beginning = 2131296297;

  public static final int bevel = 2131296298;

  public static final int blocking = 2131296299;

  public static final int bottom = 2131296300;

  public static final int btnBackToHome = 2131296301;

  public static final int btnBuyNow = 2131296302;

  public static final int btnChat = 2131296303;

  public static final int btnContinue = 2131296304;

  public static final int btnEdit = 2131296305;

  public static final int btnForgetPassword = 2131296306;

  public static final int btnGetInTouch = 2131296307;

  public static final int btnNext = 2131296308;

  public static final int btnPay = 2131296309;

  public static final int btnPayNow = 2131296310;

  public static final int btnPre = 2131296311;

  public static final int btnResend = 2131296312;

  public static final int btnSendOTP = 2131296313;

  public static final int btnSignIn = 2131296314;

  public static final int btnSignUp = 2131296315;

  public static final int btnSubmit = 2131296316;

  public static final int btnViewOurProject = 2131296317;

  /**
   * butt sorts after every btn name because 'n' (110) is below 'u' (117) at the second letter. Its
   * value is 2131296318, offset 62.
   */
  public static final int butt = 2131296318;

  public static final int buttonPanel = 2131296319;

  public static final int cancel_action = 2131296320;

  public static final int card_number = 2131296321;

  public static final int cardholder_name = 2131296322;

  public static final int cc_card = 2131296323;

  public static final int cc_ccv = 2131296324;

  public static final int cc_entry = 2131296325;

  public static final int cc_entry_internal = 2131296326;

  public static final int cc_exp = 2131296327;

  public static final int cc_form_layout = 2131296328;

  public static final int cc_zip = 2131296329;

  public static final int center = 2131296330;

  public static final int centerCrop = 2131296331;

  public static final int centerInside = 2131296332;

  public static final int center_horizontal = 2131296333;

  public static final int center_vertical = 2131296334;

  public static final int chains = 2131296335;

  public static final int checkbox = 2131296336;

  public static final int chronometer = 2131296337;

  public static final int clip_horizontal = 2131296338;

  public static final int clip_vertical = 2131296339;

  public static final int collapseActionView = 2131296340;

  public static final int container = 2131296341;

  public static final int content = 2131296342;

  public static final int contentPanel = 2131296343;

  public static final int coordinator = 2131296344;

  public static final int coordinator_layout = 2131296345;

  /**
   * cropImageView (2131296346) and CropOverlayView (2131296258) sit 88 values apart, because
   * uppercase initials sort at the very top of the run. Java names are case-sensitive, so a
   * mistyped initial fails to compile unless some other field has that exact spelling, in which
   * case it silently yields that field's value.
   */
  public static final int cropImageView = 2131296346;

  public static final int crop_image_menu_crop = 2131296347;

  public static final int crop_image_menu_flip = 2131296348;

  public static final int crop_image_menu_flip_horizontally = 2131296349;

  public static final int crop_image_menu_flip_vertically = 2131296350;

  public static final int crop_image_menu_rotate_left = 2131296351;

  public static final int crop_image_menu_rotate_right = 2131296352;

  public static final int currency = 2131296353;

  public static final int currency_t = 2131296354;

  public static final int custom = 2131296355;

  public static final int customPanel = 2131296356;

  public static final int cvv = 2131296357;

  public static final int dark = 2131296358;

  public static final int decor_content_parent = 2131296359;

  public static final int default_activity_button = 2131296360;

  public static final int design_bottom_sheet = 2131296361;

  public static final int design_menu_item_action_area = 2131296362;

  public static final int design_menu_item_action_area_stub = 2131296363;

  public static final int design_menu_item_text = 2131296364;

  public static final int design_navigation_view = 2131296365;

  public static final int dimensions = 2131296366;

  public static final int direct = 2131296367;

  public static final int disableHome = 2131296368;

  public static final int edit_query = 2131296369;

  public static final int edtCardExpYear = 2131296370;

  public static final int end = 2131296371;

  public static final int end_padder = 2131296372;

  public static final int enterAlways = 2131296373;

  public static final int enterAlwaysCollapsed = 2131296374;

  public static final int etEmail = 2131296375;

  public static final int etMessage = 2131296376;

  public static final int etMobile = 2131296377;

  public static final int etName = 2131296378;

  public static final int etNewPassword = 2131296379;

  /**
   * etOtp1 through etOtp4 hold 2131296380 to 2131296383, so here each value equals 2131296379 plus
   * the digit; for example, etOtp3 is 2131296379 + 3 = 2131296382. That arithmetic holds only
   * while no name that sorts between etOtp1 and etOtp4 is added, since any insertion shifts the
   * later ones.
   */
  public static final int etOtp1 = 2131296380;

  public static final int etOtp2 = 2131296381;

  public static final int etOtp3 = 2131296382;

  public static final int etOtp4 = 2131296383;

  /**
   * etPassword (2131296384) and etRePassword (2131296385) are neighbours, yet tvPasswordError
   * (2131296663) and tvRePasswordError (2131296670) are seven apart, because tvPaymentSuccessful
   * through tvProjectName sort between them. Paired names carry no fixed numeric gap.
   */
  public static final int etPassword = 2131296384;

  public static final int etRePassword = 2131296385;

  public static final int etSearch = 2131296386;

  public static final int exitUntilCollapsed = 2131296387;

  public static final int exp_month = 2131296388;

  public static final int exp_year = 2131296389;

  public static final int expand_activities_button = 2131296390;

  public static final int expanded_menu = 2131296391;

  public static final int fill = 2131296392;

  public static final int fill_horizontal = 2131296393;

  public static final int fill_vertical = 2131296394;

  public static final int filled = 2131296395;

  public static final int fitCenter = 2131296396;

  public static final int fixed = 2131296397;

  public static final int forever = 2131296398;

  public static final int ghost_view = 2131296399;

  public static final int gone = 2131296400;

  public static final int group_divider = 2131296401;

  public static final int groups = 2131296402;

  /**
   * home (2131296403), ivHome (2131296432), llHome (2131296471) and tvHome (2131296651) share a
   * suffix but are four separate values. Their offsets of 147, 176, 215 and 395 show that each
   * falls wherever its full name sorts.
   */
  public static final int home = 2131296403;

  public static final int homeAsUp = 2131296404;

  public static final int ib_close = 2131296405;

  public static final int icon = 2131296406;

  public static final int icon_group = 2131296407;

  public static final int icon_only = 2131296408;

  public static final int ifRoom = 2131296409;

  /**
   * image is 2131296410, while ImageView_image is 2131296261 and ivImage is 2131296433. Case and
   * prefix alone move a name across the run, so a lookup must use the exact field.
   */
  public static final int image = 2131296410;

  public static final int imageViewResult = 2131296411;

  public static final int imageViewStoreLogo = 2131296412;

  public static final int info = 2131296413;

  public static final int invisible = 2131296414;

  public static final int italic = 2131296415;

  public static final int item_touch_helper_previous_elevation = 2131296416;

  public static final int ivAgent = 2131296417;

  public static final int ivAttachment = 2131296418;

  public static final int ivBack = 2131296419;

  public static final int ivBusinessAddress = 2131296420;

  public static final int ivCamera = 2131296421;

  public static final int ivCancel = 2131296422;

  public static final int ivChat = 2131296423;

  public static final int ivCustomer = 2131296424;

  public static final int ivCustomerSupport = 2131296425;

  public static final int ivDashboard = 2131296426;

  public static final int ivDataNotFound = 2131296427;

  public static final int ivDropDown = 2131296428;

  public static final int ivEmployee = 2131296429;

  public static final int ivFlag = 2131296430;

  public static final int ivHeader = 2131296431;

  public static final int ivHome = 2131296432;

  public static final int ivImage = 2131296433;

  public static final int ivLogo = 2131296434;

  public static final int ivMenu = 2131296435;

  public static final int ivMenuClose = 2131296436;

  public static final int ivMobile = 2131296437;

  public static final int ivMyGallery = 2131296438;

  public static final int ivMyRatingAndReview = 2131296439;

  public static final int ivNotification = 2131296440;

  public static final int ivPartners = 2131296441;

  public static final int ivPortfolio = 2131296442;

  public static final int ivPrivacy = 2131296443;

  public static final int ivProfile = 2131296444;

  public static final int ivProjects = 2131296445;

  public static final int ivService = 2131296446;

  public static final int ivShare = 2131296447;

  public static final int ivShareApp = 2131296448;

  public static final int ivSuccess = 2131296449;

  public static final int ivTerms = 2131296450;

  public static final int ivUser = 2131296451;

  public static final int labeled = 2131296452;

  public static final int largeLabel = 2131296453;

  public static final int left = 2131296454;

  public static final int light = 2131296455;

  /**
   * line1 is 2131296456 and line3 is 2131296457; they are adjacent because no line2 field exists
   * here. A trailing digit in these names is not a step count: line1 + 2 gives 2131296458, which
   * is listMode, not line3.
   */
  public static final int line1 = 2131296456;

  public static final int line3 = 2131296457;

  public static final int listMode = 2131296458;

  public static final int list_item = 2131296459;

  public static final int llAgent = 2131296460;

  public static final int llBg = 2131296461;

  public static final int llBottom = 2131296462;

  public static final int llCMS = 2131296463;

  public static final int llChat = 2131296464;

  public static final int llCountry = 2131296465;

  public static final int llCustomer = 2131296466;

  public static final int llDashboard = 2131296467;

  public static final int llDemoLink = 2131296468;

  public static final int llDialCode = 2131296469;

  public static final int llEmployee = 2131296470;

  public static final int llHome = 2131296471;

  public static final int llLang = 2131296472;

  public static final int llMain = 2131296473;

  public static final int llOtpTimer = 2131296474;

  public static final int llPortfolio = 2131296475;

  public static final int llProfile = 2131296476;

  public static final int llResendOtp = 2131296477;

  public static final int llSkip = 2131296478;

  public static final int llTitle = 2131296479;

  public static final int llTop = 2131296480;

  public static final int llTotalAmount = 2131296481;

  public static final int llUserProfile = 2131296482;

  /**
   * ll_PaymentHistory_empty follows llUserProfile because '_' (95) is above 'U' (85), and ll_empty
   * follows it in turn because 'P' (80) is below 'e' (101), giving values 2131296483 and
   * 2131296484. tv_PaymentHistory_empty and tv_empty, at 2131296686 and 2131296687, keep the same
   * adjacency.
   */
  public static final int ll_PaymentHistory_empty = 2131296483;

  public static final int ll_empty = 2131296484;

  public static final int load_more = 2131296485;

  public static final int loading = 2131296486;

  public static final int masked = 2131296487;

  public static final int media_actions = 2131296488;

  public static final int message = 2131296489;

  public static final int middle = 2131296490;

  public static final int mini = 2131296491;

  public static final int miter = 2131296492;

  public static final int mtrl_child_content_container = 2131296493;

  public static final int mtrl_internal_children_alpha_tag = 2131296494;

  public static final int multiply = 2131296495;

  public static final int navigation_header_container = 2131296496;

  public static final int nestedScroll = 2131296497;

  public static final int never = 2131296498;

  public static final int none = 2131296499;

  public static final int normal = 2131296500;

  public static final int notification_background = 2131296501;

  public static final int notification_main_column = 2131296502;

  public static final int notification_main_column_container = 2131296503;

  public static final int off = 2131296504;

  public static final int on = 2131296505;

  public static final int onTouch = 2131296506;

  public static final int outline = 2131296507;

  public static final int oval = 2131296508;

  public static final int packed = 2131296509;

  public static final int parallax = 2131296510;

  public static final int parent = 2131296511;

  public static final int parentPanel = 2131296512;

  public static final int parent_matrix = 2131296513;

  public static final int percent = 2131296514;

  public static final int pin = 2131296515;

  /**
   * progressBar (2131296516) and progressbar (2131296520) differ only in the case of one letter,
   * and Java keeps them as two fields four values apart. progressBarSplash, progress_circular and
   * progress_horizontal lie between them, since 'B' (66) and '_' (95) sort below 'b' (98). Passing
   * one where the other is expected compiles but yields a different int.
   */
  public static final int progressBar = 2131296516;

  public static final int progressBarSplash = 2131296517;

  public static final int progress_circular = 2131296518;

  public static final int progress_horizontal = 2131296519;

  public static final int progressbar = 2131296520;

  public static final int radio = 2131296521;

  public static final int rbArabic = 2131296522;

  public static final int rbEnglish = 2131296523;

  public static final int rectangle = 2131296524;

  public static final int recycler = 2131296525;

  public static final int refresh = 2131296526;

  public static final int right = 2131296527;

  public static final int right_icon = 2131296528;

  public static final int right_side = 2131296529;

  public static final int rlAboutUs = 2131296530;

  public static final int rlAmount = 2131296531;

  public static final int rlArabic = 2131296532;

  public static final int rlChangePass = 2131296533;

  public static final int rlChat = 2131296534;

  public static final int rlContactUs = 2131296535;

  public static final int rlEnglish = 2131296536;

  public static final int rlLogout = 2131296537;

  public static final int rlNotifications = 2131296538;

  public static final int rlPrivacyPolicy = 2131296539;

  public static final int rlShareApp = 2131296540;

  public static final int rlTermsConditions = 2131296541;

  public static final int rl_custom_layout = 2131296542;

  public static final int round = 2131296543;

  public static final int rvAboutUS = 2131296544;

  public static final int rvDevelopmentServices = 2131296545;

  public static final int rvDialog = 2131296546;

  public static final int rvMyServices = 2131296547;

  public static final int rvPartners = 2131296548;

  public static final int rvPaymentHistory = 2131296549;

  public static final int rvPortFolioService = 2131296550;

  public static final int rvPortfolioDetails = 2131296551;

  /**
   * rvServiceDesc is 2131296552 and tvServiceDesc is 2131296673, 121 apart, because their
   * two-letter prefixes sort into separate blocks. Neither value can be derived from the other.
   */
  public static final int rvServiceDesc = 2131296552;

  public static final int rvServices = 2131296553;

  public static final int save_image_matrix = 2131296554;

  public static final int save_non_transition_alpha = 2131296555;

  public static final int save_scale_type = 2131296556;

  public static final int screen = 2131296557;

  public static final int scroll = 2131296558;

  public static final int scrollIndicatorDown = 2131296559;

  public static final int scrollIndicatorUp = 2131296560;

  public static final int scrollView = 2131296561;

  public static final int scrollable = 2131296562;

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

  public static final int select_dialog_listview = 2131296573;

  public static final int selected = 2131296574;

  public static final int shortcut = 2131296575;

  public static final int showCustom = 2131296576;

  public static final int showHome = 2131296577;

  public static final int showTitle = 2131296578;

  public static final int smallLabel = 2131296579;

  public static final int snackbar_action = 2131296580;

  public static final int snackbar_text = 2131296581;

  public static final int snap = 2131296582;

  public static final int snapMargins = 2131296583;

  public static final int spacer = 2131296584;

  public static final int split_action_bar = 2131296585;

  public static final int spread = 2131296586;

  public static final int spread_inside = 2131296587;

  public static final int square = 2131296588;

  public static final int src_atop = 2131296589;

  public static final int src_in = 2131296590;

  public static final int src_over = 2131296591;

  public static final int standard = 2131296592;

  public static final int start = 2131296593;

  public static final int status_bar_latest_event_content = 2131296594;

  public static final int stretch = 2131296595;

  public static final int stroke = 2131296596;

  public static final int submenuarrow = 2131296597;

  public static final int submit_area = 2131296598;

  public static final int t = 2131296599;

  public static final int tabMode = 2131296600;

  public static final int tag_transition_group = 2131296601;

  public static final int tag_unhandled_key_event_manager = 2131296602;

  public static final int tag_unhandled_key_listeners = 2131296603;

  /**
   * text (2131296604) and text2 (2131296605) are adjacent because '2' (50) sorts below the 'S'
   * (83) of textSpacerNoButtons. Their difference of 1 comes only from position.
   */
  public static final int text = 2131296604;

  public static final int text2 = 2131296605;

  public static final int textSpacerNoButtons = 2131296606;

  public static final int textSpacerNoTitle = 2131296607;

  public static final int textStart = 2131296608;

  public static final int textView = 2131296609;

  public static final int text_helper = 2131296610;

  public static final int text_input_password_toggle = 2131296611;

  public static final int textinput_counter = 2131296612;

  public static final int textinput_error = 2131296613;

  public static final int textinput_helper_text = 2131296614;

  public static final int time = 2131296615;

  public static final int title = 2131296616;

  public static final int titleDividerNoCustom = 2131296617;

  public static final int title_template = 2131296618;

  public static final int toolbar = 2131296619;

  public static final int top = 2131296620;

  public static final int topPanel = 2131296621;

  public static final int touch_outside = 2131296622;

  public static final int transition_current_scene = 2131296623;

  public static final int transition_layout_save = 2131296624;

  public static final int transition_position = 2131296625;

  public static final int transition_scene_layoutid_cache = 2131296626;

  public static final int transition_transform = 2131296627;

  public static final int tvAR = 2131296628;

  public static final int tvAgentID = 2131296629;

  public static final int tvAgentName = 2131296630;

  public static final int tvAmount = 2131296631;

  public static final int tvCMSTitle = 2131296632;

  public static final int tvChat = 2131296633;

  public static final int tvClearAll = 2131296634;

  public static final int tvCountry = 2131296635;

  public static final int tvCustomerMessage = 2131296636;

  public static final int tvCustomerNameTime = 2131296637;

  public static final int tvDashboard = 2131296638;

  public static final int tvDate = 2131296639;

  public static final int tvDemoLink = 2131296640;

  public static final int tvDesc = 2131296641;

  public static final int tvDevService = 2131296642;

  public static final int tvDialCode = 2131296643;

  public static final int tvEmailError = 2131296644;

  public static final int tvEmpMessage = 2131296645;

  public static final int tvEmpNameTime = 2131296646;

  public static final int tvEndDate = 2131296647;

  public static final int tvEng = 2131296648;

  public static final int tvHeaderDesc = 2131296649;

  public static final int tvHeaderName = 2131296650;

  public static final int tvHome = 2131296651;

  public static final int tvLang = 2131296652;

  public static final int tvLeftDays = 2131296653;

  public static final int tvLogout = 2131296654;

  public static final int tvMessageError = 2131296655;

  public static final int tvMobileError = 2131296656;

  public static final int tvMobileNo = 2131296657;

  public static final int tvName = 2131296658;

  public static final int tvNameError = 2131296659;

  public static final int tvNotificationDesc = 2131296660;

  public static final int tvNotificationTime = 2131296661;

  public static final int tvPaidAmount = 2131296662;

  public static final int tvPasswordError = 2131296663;

  public static final int tvPaymentSuccessful = 2131296664;

  public static final int tvPendingAmount = 2131296665;

  public static final int tvPortfolio = 2131296666;

  public static final int tvProfile = 2131296667;

  public static final int tvProjectDesc = 2131296668;

  public static final int tvProjectName = 2131296669;

  public static final int tvRePasswordError = 2131296670;

  public static final int tvResendOtpIn = 2131296671;

  public static final int tvSave = 2131296672;

  public static final int tvServiceDesc = 2131296673;

  /**
   * tvServiceDesc1 equals tvServiceDesc + 1 (2131296673 + 1 = 2131296674), and tvServiceName1
   * equals tvServiceName + 1. Each pair is adjacent only because the digit form sorts right after
   * its base name; no rule ties a suffix to this spacing.
   */
  public static final int tvServiceDesc1 = 2131296674;

  public static final int tvServiceName = 2131296675;

  public static final int tvServiceName1 = 2131296676;

  public static final int tvStartDate = 2131296677;

  public static final int tvStartingPrice = 2131296678;

  public static final int tvTimer = 2131296679;

  public static final int tvTitle = 2131296680;

  public static final int tvTotal = 2131296681;

  public static final int tvTotalAmount = 2131296682;

  public static final int tvTotalMileStone = 2131296683;

  public static final int tvTransactionFailed = 2131296684;

  public static final int tvUserName = 2131296685;

  public static final int tv_PaymentHistory_empty = 2131296686;

  public static final int tv_empty = 2131296687;

  public static final int txtViewResult = 2131296688;

  public static final int txtViewResultTitle = 2131296689;

  public static final int txtViewTrans = 2131296690;

  public static final int uniform = 2131296691;

  public static final int unlabeled = 2131296692;

  public static final int up = 2131296693;

  public static final int useLogo = 2131296694;

  public static final int view1 = 2131296695;

  /**
   * viewPager, at 2131296696, lies between view1 and view_offset_helper because 'P' (80) sorts
   * above '1' (49) and below '_' (95).
   */
  public static final int viewPager = 2131296696;

  public static final int view_offset_helper = 2131296697;

  public static final int visible = 2131296698;

  public static final int vpWeHaveDone = 2131296699;

  public static final int webView = 2131296700;

  public static final int wide = 2131296701;

  public static final int withText = 2131296702;

  public static final int wrap = 2131296703;

  /**
   * wrap_content is the last field, 2131296704, offset 448, which makes 449 constants. It leaves
   * 2147483647 − 2131296704 = 16186943 values below Integer.MAX_VALUE, so extending the run by
   * more than that many names would overflow int.
   */
  public static final int wrap_content = 2131296704;
}
