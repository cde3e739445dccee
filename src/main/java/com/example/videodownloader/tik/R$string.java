/*
 * Assigns each string resource name an int ID of the form 0x7f11NNNN. In that ID, 0x7f is the
 * application's resource package byte, 0x11 is the string type byte and the low 16 bits are the
 * entry index. Names are listed in ASCII order, and the indexes run consecutively from 0 with one
 * per field, so a name's position in the list and its ID agree. Other code passes these IDs to
 * calls such as Resources.getString or Context.getString, which look the text up at runtime. The
 * ID alone carries no text, and it works only while it matches the entry at that index in the
 * packaged resource table.
 */
package com.example.videodownloader.tik;

/**
 * The class holds only static constants and a private constructor, so it is never instantiated and
 * serves purely as a namespace. Each field is a static final int with a literal initializer, which
 * makes it a compile-time constant. Java copies such a number into every class that reads it and
 * allows it in switch case labels, so changing a value here without recompiling those classes
 * leaves them using the old number.
 */
public final class R$string {
	/**
	 * Entry 0 goes to Ok because ASCII sorts uppercase before lowercase: 'O' is 0x4F while 'a' is
	 * 0x61. So Ok precedes every abc_ name, even though a case-insensitive sort would place it
	 * among the o names near the end.
	 */
	public static final int Ok = 0x7f110000;
	/**
	 * The abc_ run starts at entry 1 and fills entries 1 through 0x1b (27) consecutively;
	 * 0x7f110001 splits into package 0x7f, type 0x11 and index 0x0001.
	 */
	public static final int abc_action_bar_home_description = 0x7f110001;
	public static final int abc_action_bar_up_description = 0x7f110002;
	public static final int abc_action_menu_overflow_description = 0x7f110003;
	public static final int abc_action_mode_done = 0x7f110004;
	public static final int abc_activity_chooser_view_see_all = 0x7f110005;
	public static final int abc_activitychooserview_choose_application = 0x7f110006;
	public static final int abc_capital_off = 0x7f110007;
	public static final int abc_capital_on = 0x7f110008;
	/**
	 * Within a shared prefix, the next differing character decides the order. So abc_menu_alt_
	 * (index 9) precedes abc_menu_ctrl_ (index 0x0a, which is 10) because 'a' sorts before 'c'.
	 * The hex indexes continue 9, a, b rather than 9, 10, 11.
	 */
	public static final int abc_menu_alt_shortcut_label = 0x7f110009;
	public static final int abc_menu_ctrl_shortcut_label = 0x7f11000a;
	public static final int abc_menu_delete_shortcut_label = 0x7f11000b;
	public static final int abc_menu_enter_shortcut_label = 0x7f11000c;
	public static final int abc_menu_function_shortcut_label = 0x7f11000d;
	public static final int abc_menu_meta_shortcut_label = 0x7f11000e;
	public static final int abc_menu_shift_shortcut_label = 0x7f11000f;
	public static final int abc_menu_space_shortcut_label = 0x7f110010;
	public static final int abc_menu_sym_shortcut_label = 0x7f110011;
	public static final int abc_prepend_shortcut_label = 0x7f110012;
	public static final int abc_search_hint = 0x7f110013;
	public static final int abc_searchview_description_clear = 0x7f110014;
	public static final int abc_searchview_description_query = 0x7f110015;
	public static final int abc_searchview_description_search = 0x7f110016;
	public static final int abc_searchview_description_submit = 0x7f110017;
	public static final int abc_searchview_description_voice = 0x7f110018;
	public static final int abc_shareactionprovider_share_with = 0x7f110019;
	public static final int abc_shareactionprovider_share_with_application = 0x7f11001a;
	public static final int abc_toolbar_collapse_description = 0x7f11001b;
	/**
	 * action_settings sits at index 0x1c, which is 28 decimal (1 * 16 + 12). It follows the last
	 * abc_ entry because the 'c' in action sorts after the 'b' in abc.
	 */
	public static final int action_settings = 0x7f11001c;
	/**
	 * Digits sort before letters, so alertStep1 (index 0x1d) comes ahead of alertStepA through
	 * alertStepD (0x1e to 0x21), since '1' is 0x31 and 'A' is 0x41.
	 */
	public static final int alertStep1 = 0x7f11001d;
	public static final int alertStepA = 0x7f11001e;
	public static final int alertStepB = 0x7f11001f;
	public static final int alertStepC = 0x7f110020;
	public static final int alertStepD = 0x7f110021;
	public static final int all_in_one_download_package = 0x7f110022;
	/**
	 * Three app names show the underscore ordering. appNotWorking (0x23) comes first, then
	 * appStep1 to appStep4 (0x24 to 0x27), then app_name (0x28, which is 40), because 'N' 0x4E and
	 * 'S' 0x53 both sort below '_' 0x5F.
	 */
	public static final int appNotWorking = 0x7f110023;
	public static final int appStep1 = 0x7f110024;
	public static final int appStep2 = 0x7f110025;
	public static final int appStep3 = 0x7f110026;
	public static final int appStep4 = 0x7f110027;
	public static final int app_name = 0x7f110028;
	public static final int app_name_downloader_on_notification = 0x7f110029;
	public static final int app_name_link_copied = 0x7f11002a;
	/**
	 * A name that is a prefix of another sorts first, so app_title takes 0x2b and app_title2 takes
	 * 0x2c.
	 */
	public static final int app_title = 0x7f11002b;
	public static final int app_title2 = 0x7f11002c;
	/**
	 * appbar_scrolling_view_behavior at 0x2d follows app_title2 because, after the shared app, the
	 * next character is '_' in one name and 'b' in the other, and '_' 0x5F is below 'b' 0x62.
	 */
	public static final int appbar_scrolling_view_behavior = 0x7f11002d;
	public static final int applovin_list_item_image_description = 0x7f11002e;
	public static final int appupdater_btn_disable = 0x7f11002f;
	public static final int appupdater_btn_dismiss = 0x7f110030;
	public static final int appupdater_btn_update = 0x7f110031;
	public static final int appupdater_channel = 0x7f110032;
	public static final int appupdater_channel_name = 0x7f110033;
	public static final int appupdater_update_available = 0x7f110034;
	public static final int appupdater_update_available_description_dialog = 0x7f110035;
	public static final int appupdater_update_available_description_dialog_before_release_notes = 0x7f110036;
	public static final int appupdater_update_available_description_notification = 0x7f110037;
	public static final int appupdater_update_available_description_snackbar = 0x7f110038;
	public static final int appupdater_update_not_available = 0x7f110039;
	public static final int appupdater_update_not_available_description = 0x7f11003a;
	public static final int auto_download_stopped = 0x7f11003b;
	public static final int bottom_sheet_behavior = 0x7f11003c;
	public static final int bottomsheet_action_expand_halfway = 0x7f11003d;
	public static final int brightness = 0x7f11003e;
	public static final int bvp_left = 0x7f11003f;
	public static final int bvp_right = 0x7f110040;
	public static final int character_counter_content_description = 0x7f110041;
	public static final int character_counter_overflowed_content_description = 0x7f110042;
	public static final int character_counter_pattern = 0x7f110043;
	public static final int check_connection = 0x7f110044;
	public static final int chip_text = 0x7f110045;
	public static final int clear_text_end_icon_content_description = 0x7f110046;
	public static final int com_crashlytics_android_build_id = 0x7f110047;
	public static final int common_google_play_services_enable_button = 0x7f110048;
	public static final int common_google_play_services_enable_text = 0x7f110049;
	public static final int common_google_play_services_enable_title = 0x7f11004a;
	public static final int common_google_play_services_install_button = 0x7f11004b;
	public static final int common_google_play_services_install_text = 0x7f11004c;
	public static final int common_google_play_services_install_title = 0x7f11004d;
	public static final int common_google_play_services_notification_channel_name = 0x7f11004e;
	public static final int common_google_play_services_notification_ticker = 0x7f11004f;
	public static final int common_google_play_services_unknown_issue = 0x7f110050;
	public static final int common_google_play_services_unsupported_text = 0x7f110051;
	public static final int common_google_play_services_update_button = 0x7f110052;
	public static final int common_google_play_services_update_text = 0x7f110053;
	public static final int common_google_play_services_update_title = 0x7f110054;
	public static final int common_google_play_services_updating_text = 0x7f110055;
	public static final int common_google_play_services_wear_update_text = 0x7f110056;
	public static final int common_open_on_phone = 0x7f110057;
	public static final int common_signin_button_text = 0x7f110058;
	public static final int common_signin_button_text_long = 0x7f110059;
	public static final int contains_string = 0x7f11005a;
	/**
	 * Several fields here and below are named after identifiers or settings, but each field holds
	 * only a resource index. Reading the actual string needs a Context or Resources lookup, so
	 * code that needs the value cannot use the int directly and must resolve it first. That lookup
	 * throws Resources.NotFoundException if the ID matches no entry.
	 */
	public static final int default_notification_channel_id = 0x7f11005b;
	public static final int default_notification_channel_name = 0x7f11005c;
	public static final int default_web_client_id = 0x7f11005d;
	public static final int define_appupdater = 0x7f11005e;
	/**
	 * demoOk (0x5f) precedes demoStep1 (0x60) because 'O' sorts below 'S'; the step from 0x5f to
	 * 0x60 is an ordinary increment, 95 to 96.
	 */
	public static final int demoOk = 0x7f11005f;
	public static final int demoStep1 = 0x7f110060;
	public static final int demoStep2 = 0x7f110061;
	public static final int demoStep3 = 0x7f110062;
	public static final int demoStepA = 0x7f110063;
	public static final int demoStepB = 0x7f110064;
	public static final int devloper_id = 0x7f110065;
	public static final int download_auto = 0x7f110066;
	public static final int erd_message = 0x7f110067;
	public static final int erd_no_thanks = 0x7f110068;
	public static final int erd_rate_now = 0x7f110069;
	public static final int erd_remind_me_later = 0x7f11006a;
	public static final int erd_title = 0x7f11006b;
	public static final int error_icon_content_description = 0x7f11006c;
	public static final int exposed_dropdown_menu_content_description = 0x7f11006d;
	public static final int fab_transformation_scrim_behavior = 0x7f11006e;
	public static final int fab_transformation_sheet_behavior = 0x7f11006f;
	public static final int fbBanner_downoad = 0x7f110070;
	public static final int fbBanner_downoad_top = 0x7f110071;
	public static final int fbBanner_pastedownload = 0x7f110072;
	public static final int fbBanner_pastedownload_top = 0x7f110073;
	public static final int fbBanner_setting = 0x7f110074;
	public static final int fbInterstitial_first = 0x7f110075;
	public static final int fbInterstitial_pastedownload = 0x7f110076;
	public static final int fbInterstitial_playvideo = 0x7f110077;
	public static final int fbInterstitial_setting = 0x7f110078;
	public static final int fbNative_homescreen = 0x7f110079;
	public static final int fcm_2_args = 0x7f11007a;
	public static final int fcm_fallback_notification_channel_label = 0x7f11007b;
	public static final int fcm_no_args = 0x7f11007c;
	public static final int feature_not_supported_after_a10 = 0x7f11007d;
	/**
	 * firebase_database_url through google_storage_bucket (0x7e to 0x83) are consecutive, like
	 * every other run. Under this numbering, inserting a new name between them would move every
	 * later index up by one. Every class reading those later constants would then need
	 * recompiling, alongside the resource table.
	 */
	public static final int firebase_database_url = 0x7f11007e;
	public static final int gcm_defaultSenderId = 0x7f11007f;
	public static final int google_api_key = 0x7f110080;
	public static final int google_app_id = 0x7f110081;
	public static final int google_crash_reporting_api_key = 0x7f110082;
	public static final int google_storage_bucket = 0x7f110083;
	public static final int hide_bottom_view_on_scroll_behavior = 0x7f110084;
	public static final int icon_content_description = 0x7f110085;
	public static final int install_all_in_one_downloader = 0x7f110086;
	public static final int item_view_role_description = 0x7f110087;
	public static final int library_appupdater_author = 0x7f110088;
	public static final int library_appupdater_authorWebsite = 0x7f110089;
	public static final int library_appupdater_isOpenSource = 0x7f11008a;
	public static final int library_appupdater_libraryDescription = 0x7f11008b;
	public static final int library_appupdater_libraryName = 0x7f11008c;
	public static final int library_appupdater_libraryWebsite = 0x7f11008d;
	public static final int library_appupdater_licenseId = 0x7f11008e;
	public static final int library_appupdater_repositoryLink = 0x7f11008f;
	/**
	 * The m3_ run (0x90 to 0xa8) comes before material_ because '3' 0x33 sorts below 'a' 0x61;
	 * 0xa8 - 0x90 + 1 gives 25 entries.
	 */
	public static final int m3_ref_typeface_brand_display_regular = 0x7f110090;
	public static final int m3_ref_typeface_brand_medium = 0x7f110091;
	public static final int m3_ref_typeface_brand_regular = 0x7f110092;
	public static final int m3_ref_typeface_plain_medium = 0x7f110093;
	public static final int m3_ref_typeface_plain_regular = 0x7f110094;
	public static final int m3_sys_motion_easing_accelerated = 0x7f110095;
	public static final int m3_sys_motion_easing_decelerated = 0x7f110096;
	public static final int m3_sys_motion_easing_emphasized = 0x7f110097;
	public static final int m3_sys_motion_easing_linear = 0x7f110098;
	public static final int m3_sys_motion_easing_standard = 0x7f110099;
	public static final int m3_sys_typescale_body_large_font = 0x7f11009a;
	public static final int m3_sys_typescale_body_medium_font = 0x7f11009b;
	public static final int m3_sys_typescale_body_small_font = 0x7f11009c;
	public static final int m3_sys_typescale_display_large_font = 0x7f11009d;
	public static final int m3_sys_typescale_display_medium_font = 0x7f11009e;
	public static final int m3_sys_typescale_display_small_font = 0x7f11009f;
	public static final int m3_sys_typescale_headline_large_font = 0x7f1100a0;
	public static final int m3_sys_typescale_headline_medium_font = 0x7f1100a1;
	public static final int m3_sys_typescale_headline_small_font = 0x7f1100a2;
	public static final int m3_sys_typescale_label_large_font = 0x7f1100a3;
	public static final int m3_sys_typescale_label_medium_font = 0x7f1100a4;
	public static final int m3_sys_typescale_label_small_font = 0x7f1100a5;
	public static final int m3_sys_typescale_title_large_font = 0x7f1100a6;
	public static final int m3_sys_typescale_title_medium_font = 0x7f1100a7;
	public static final int m3_sys_typescale_title_small_font = 0x7f1100a8;
	/**
	 * The material_ entries continue at 0xa9 with no gap: throughout this list, the first index of
	 * a run is one past the last index of the previous run.
	 */
	public static final int material_clock_display_divider = 0x7f1100a9;
	public static final int material_clock_toggle_content_description = 0x7f1100aa;
	public static final int material_hour_selection = 0x7f1100ab;
	public static final int material_hour_suffix = 0x7f1100ac;
	public static final int material_minute_selection = 0x7f1100ad;
	public static final int material_minute_suffix = 0x7f1100ae;
	public static final int material_motion_easing_accelerated = 0x7f1100af;
	public static final int material_motion_easing_decelerated = 0x7f1100b0;
	public static final int material_motion_easing_emphasized = 0x7f1100b1;
	public static final int material_motion_easing_linear = 0x7f1100b2;
	public static final int material_motion_easing_standard = 0x7f1100b3;
	public static final int material_slider_range_end = 0x7f1100b4;
	public static final int material_slider_range_start = 0x7f1100b5;
	public static final int material_timepicker_am = 0x7f1100b6;
	public static final int material_timepicker_clock_mode_description = 0x7f1100b7;
	public static final int material_timepicker_hour = 0x7f1100b8;
	public static final int material_timepicker_minute = 0x7f1100b9;
	public static final int material_timepicker_pm = 0x7f1100ba;
	public static final int material_timepicker_select_time = 0x7f1100bb;
	public static final int material_timepicker_text_input_mode_description = 0x7f1100bc;
	public static final int mbridge_cm_feedback_btn_text = 0x7f1100bd;
	public static final int mbridge_cm_feedback_dialog_close_close = 0x7f1100be;
	public static final int mbridge_cm_feedback_dialog_close_submit = 0x7f1100bf;
	public static final int mbridge_cm_feedback_dialog_content_balck_screen = 0x7f1100c0;
	public static final int mbridge_cm_feedback_dialog_content_cnr = 0x7f1100c1;
	public static final int mbridge_cm_feedback_dialog_content_other = 0x7f1100c2;
	public static final int mbridge_cm_feedback_dialog_content_stuck = 0x7f1100c3;
	public static final int mbridge_cm_feedback_dialog_title = 0x7f1100c4;
	public static final int mbridge_reward_appdesc = 0x7f1100c5;
	public static final int mbridge_reward_apptitle = 0x7f1100c6;
	public static final int mbridge_reward_clickable_cta_btntext = 0x7f1100c7;
	public static final int mbridge_reward_endcard_ad = 0x7f1100c8;
	public static final int mbridge_reward_endcard_vast_notice = 0x7f1100c9;
	public static final int mbridge_reward_install = 0x7f1100ca;
	public static final int mbridge_reward_video_view_reward_time_complete = 0x7f1100cb;
	public static final int mbridge_reward_video_view_reward_time_left = 0x7f1100cc;
	/**
	 * The menu_ names (0xcd to 0xd2) follow the preceding run because their second letter 'e'
	 * sorts after 'b'. Within them, gallery, home, send, share, slideshow and tools follow plain
	 * letter order.
	 */
	public static final int menu_gallery = 0x7f1100cd;
	public static final int menu_home = 0x7f1100ce;
	public static final int menu_send = 0x7f1100cf;
	public static final int menu_share = 0x7f1100d0;
	public static final int menu_slideshow = 0x7f1100d1;
	public static final int menu_tools = 0x7f1100d2;
	public static final int meta_value = 0x7f1100d3;
	/**
	 * mtrl_badge_numberless_content_description is index 0xd4, which is 212 decimal (13 * 16 + 4).
	 * String and plurals IDs differ in the type byte, 0x11 here and 0x0f in R$plurals, so the same
	 * index in two types never gives equal IDs.
	 */
	public static final int mtrl_badge_numberless_content_description = 0x7f1100d4;
	public static final int mtrl_chip_close_icon_content_description = 0x7f1100d5;
	public static final int mtrl_exceed_max_badge_number_content_description = 0x7f1100d6;
	public static final int mtrl_exceed_max_badge_number_suffix = 0x7f1100d7;
	public static final int mtrl_picker_a11y_next_month = 0x7f1100d8;
	public static final int mtrl_picker_a11y_prev_month = 0x7f1100d9;
	public static final int mtrl_picker_announce_current_selection = 0x7f1100da;
	public static final int mtrl_picker_cancel = 0x7f1100db;
	public static final int mtrl_picker_confirm = 0x7f1100dc;
	public static final int mtrl_picker_date_header_selected = 0x7f1100dd;
	public static final int mtrl_picker_date_header_title = 0x7f1100de;
	public static final int mtrl_picker_date_header_unselected = 0x7f1100df;
	public static final int mtrl_picker_day_of_week_column_header = 0x7f1100e0;
	public static final int mtrl_picker_invalid_format = 0x7f1100e1;
	public static final int mtrl_picker_invalid_format_example = 0x7f1100e2;
	public static final int mtrl_picker_invalid_format_use = 0x7f1100e3;
	public static final int mtrl_picker_invalid_range = 0x7f1100e4;
	public static final int mtrl_picker_navigate_to_year_description = 0x7f1100e5;
	public static final int mtrl_picker_out_of_range = 0x7f1100e6;
	public static final int mtrl_picker_range_header_only_end_selected = 0x7f1100e7;
	public static final int mtrl_picker_range_header_only_start_selected = 0x7f1100e8;
	public static final int mtrl_picker_range_header_selected = 0x7f1100e9;
	public static final int mtrl_picker_range_header_title = 0x7f1100ea;
	public static final int mtrl_picker_range_header_unselected = 0x7f1100eb;
	public static final int mtrl_picker_save = 0x7f1100ec;
	public static final int mtrl_picker_text_input_date_hint = 0x7f1100ed;
	public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f1100ee;
	public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f1100ef;
	public static final int mtrl_picker_text_input_day_abbr = 0x7f1100f0;
	public static final int mtrl_picker_text_input_month_abbr = 0x7f1100f1;
	public static final int mtrl_picker_text_input_year_abbr = 0x7f1100f2;
	public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f1100f3;
	public static final int mtrl_picker_toggle_to_day_selection = 0x7f1100f4;
	public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f1100f5;
	public static final int mtrl_picker_toggle_to_year_selection = 0x7f1100f6;
	public static final int mtrl_timepicker_confirm = 0x7f1100f7;
	/**
	 * no_internet at 0xf8 (248) is followed by no_watermark at 0xf9; both share no_ and differ at
	 * 'i' versus 'w'.
	 */
	public static final int no_internet = 0x7f1100f8;
	public static final int no_watermark = 0x7f1100f9;
	public static final int open_all_in_one_downloader = 0x7f1100fa;
	public static final int open_app_name = 0x7f1100fb;
	public static final int open_app_name_btn = 0x7f1100fc;
	public static final int open_app_package_name = 0x7f1100fd;
	public static final int password_toggle_content_description = 0x7f1100fe;
	public static final int paste_appname_link_here = 0x7f1100ff;
	public static final int path_password_eye = 0x7f110100;
	public static final int path_password_eye_mask_strike_through = 0x7f110101;
	public static final int path_password_eye_mask_visible = 0x7f110102;
	public static final int path_password_strike_through = 0x7f110103;
	public static final int please_confirm = 0x7f110104;
	public static final int privacyPolicy = 0x7f110105;
	public static final int project_id = 0x7f110106;
	public static final int search_menu_title = 0x7f110107;
	public static final int something_went_wrong_pls_try_later = 0x7f110108;
	public static final int sorry_no_watermark_video_stay_tuned = 0x7f110109;
	public static final int status_bar_notification_info_overflow = 0x7f11010a;
	/**
	 * toEmail (0x10b) sorts after status_bar_notification_info_overflow because 't' follows 's',
	 * and before turn_on_switch_to_download_appname_videos because 'o' precedes 'u'. The indexes
	 * now use three hex digits but still fit the low 16 bits, which cap a type at 65536 entries.
	 */
	public static final int toEmail = 0x7f11010b;
	public static final int turn_on_switch_to_download_appname_videos = 0x7f11010c;
	public static final int vid_data = 0x7f11010d;
	public static final int video_download_type_text = 0x7f11010e;
	public static final int video_found = 0x7f11010f;
	public static final int volume = 0x7f110110;
	public static final int with_watermark = 0x7f110111;
	/**
	 * This is the last entry: 0x112 is 274, so indexes 0 through 274 give 275 string IDs, and a
	 * name added after this one in sort order would take 0x7f110113.
	 */
	public static final int you_will_be_redirected_togoogle_play_store = 0x7f110112;

	/**
	 * The empty private constructor blocks instantiation from outside the class, so the constants
	 * are reached statically.
	 */
	private R$string() {
	}
}
