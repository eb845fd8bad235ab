package com.bradatra.voip;

public final class R {

	public static final class anim {
		public static final int head_in = 0x7f050018;
		public static final int head_out = 0x7f050019;
		public static final int push_up_in = 0x7f05001a;
		public static final int push_up_out = 0x7f05001b;
		public static final int slide_in_bottom_to_top = 0x7f05001c;
		public static final int slide_in_left_to_right = 0x7f05001d;
		public static final int slide_in_right_to_left = 0x7f05001e;
		public static final int slide_in_top_to_bottom = 0x7f05001f;
		public static final int slide_left_in = 0x7f050020;
		public static final int slide_left_out = 0x7f050021;
		public static final int slide_out_bottom_to_top = 0x7f050022;
		public static final int slide_out_left_to_right = 0x7f050023;
		public static final int slide_out_right_to_left = 0x7f050024;
		public static final int slide_out_top_to_bottom = 0x7f050025;
		public static final int slide_right_in = 0x7f050026;
		public static final int slide_right_out = 0x7f050027;
	}

	public static final class array {
		public static final int album_menu_item = 0x7f0f0000;
		public static final int album_menu_text_item = 0x7f0f0001;
		public static final int app_news_item = 0x7f0f0002;
		public static final int appley_meeting_menu_item = 0x7f0f0003;
		public static final int area_item = 0x7f0f0004;
		public static final int black_user_more_item = 0x7f0f0005;
		public static final int camer_item = 0x7f0f0006;
		public static final int cashPay = 0x7f0f0007;
		public static final int chat_message_item = 0x7f0f0008;
		public static final int chat_more_item = 0x7f0f0009;
		public static final int clear_session_item = 0x7f0f000a;
		public static final int confirm_item = 0x7f0f000b;
		public static final int date = 0x7f0f000c;
		public static final int del_array_item = 0x7f0f000d;
		public static final int delivery_status_array = 0x7f0f000e;
		public static final int delivery_way_array = 0x7f0f000f;
		public static final int delivery_way_num_array = 0x7f0f0010;
		public static final int favorite_more_item = 0x7f0f0011;
		public static final int favorite_more_text_item = 0x7f0f0012;
		public static final int group_card_item = 0x7f0f0014;
		public static final int image_more_menu = 0x7f0f0015;
		public static final int main_fragment_array = 0x7f0f0018;
		public static final int map_more_menu = 0x7f0f0019;
		public static final int meting_more_item = 0x7f0f001a;
		public static final int my_album_item = 0x7f0f001b;
		public static final int normal_message_item = 0x7f0f001c;
		public static final int order_more_item = 0x7f0f001d;
		public static final int order_status_array = 0x7f0f001e;
		public static final int reported_item = 0x7f0f002a;
		public static final int resend_item = 0x7f0f002b;
		public static final int server_item = 0x7f0f002c;
		public static final int sex_array = 0x7f0f002d;
		public static final int sub_item = 0x7f0f002e;
		public static final int type_array = 0x7f0f002f;
		public static final int user_more_array = 0x7f0f0030;
	}

	public static final class raw {
		public static final int aicall = 0x7f080000;
		public static final int beep = 0x7f080001;
		public static final int linphonerc = 0x7f080002;
		public static final int oldphone_mono = 0x7f080003;
		public static final int ringback = 0x7f080004;
		public static final int rootca = 0x7f080005;

		public static final int toy_mono = 0x7f080006;

		public static final int voice = 0x7f080007;
	}

	public static final class attr {
		public static final int auto_play = 0x7f0101a0;
		public static final int container_Background = 0x7f0101e9;
		public static final int container_Hight = 0x7f0101e4;
		public static final int container_Width = 0x7f0101e5;
		public static final int content = 0x7f0101c1;
		public static final int cursor_Background = 0x7f0101e8;
		public static final int cursor_Hight = 0x7f0101e6;
		public static final int cursor_Width = 0x7f0101e7;
		public static final int direction = 0x7f01000a;
		public static final int handle = 0x7f0101c0;
		public static final int item_count = 0x7f010011;
		public static final int picture = 0x7f0100ec;
		public static final int pstsDividerColor = 0x7f010195;
		public static final int pstsDividerPadding = 0x7f010198;
		public static final int pstsIndicatorColor = 0x7f010193;
		public static final int pstsIndicatorHeight = 0x7f010196;
		public static final int pstsScrollOffset = 0x7f01019a;
		public static final int pstsShouldExpand = 0x7f01019c;
		public static final int pstsTabBackground = 0x7f01019b;
		public static final int pstsTabPaddingLeftRight = 0x7f010199;
		public static final int pstsTextAllCaps = 0x7f01019d;
		public static final int pstsUnderlineColor = 0x7f010194;
		public static final int pstsUnderlineHeight = 0x7f010197;
		public static final int textFalse = 0x7f0101e3;
		public static final int textTrue = 0x7f0101e2;
	}

	public static final class bool {
		public static final int allow_chat_multiline = 0x7f0c0005;
		public static final int allow_edit_in_dialer = 0x7f0c0006;
		public static final int allow_ringing_while_early_media = 0x7f0c0007;
		public static final int allow_transfers = 0x7f0c0008;
		public static final int call_last_log_if_adress_is_empty = 0x7f0c0009;
		public static final int disable_all_security_features_for_markets = 0x7f0c000a;
		public static final int disable_chat = 0x7f0c000b;
		public static final int display_call_stats = 0x7f0c000c;
		public static final int display_messages_time_and_status = 0x7f0c000d;
		public static final int display_time_aside = 0x7f0c000e;
		public static final int emoticons_in_messages = 0x7f0c000f;
		public static final int enable_linphone_friends = 0x7f0c0010;
		public static final int enable_push_id = 0x7f0c0011;
		public static final int forbid_empty_new_contact_in_editor = 0x7f0c0012;
		public static final int forbid_self_call = 0x7f0c0013;
		public static final int hide_phone_numbers_in_editor = 0x7f0c0014;
		public static final int hide_sip_addresses_in_editor = 0x7f0c0015;
		public static final int isTablet = 0x7f0c0016;
		public static final int lock_statusbar = 0x7f0c0017;
		public static final int only_display_username_if_unknown = 0x7f0c0018;
		public static final int pref_animation_enable_default = 0x7f0c0019;
		public static final int pref_auto_accept_friends_default = 0x7f0c001a;
		public static final int pref_autostart_default = 0x7f0c001b;
		public static final int pref_codec_g729_default = 0x7f0c001c;
		public static final int pref_codec_speex16_default = 0x7f0c001d;
		public static final int pref_codec_speex8_default = 0x7f0c001e;
		public static final int pref_debug_default = 0x7f0c001f;
		public static final int pref_echo_canceller_default = 0x7f0c0020;
		public static final int pref_ipv6_default = 0x7f0c0021;
		public static final int pref_sipinfo_dtmf_default = 0x7f0c0022;
		public static final int pref_transport_use_random_ports_default = 0x7f0c0023;
		public static final int pref_wifi_only_default = 0x7f0c0024;
		public static final int show_current_calls_above_video = 0x7f0c002e;
		public static final int show_statusbar_only_on_dialer = 0x7f0c002f;
		public static final int use_android_native_contact_edit_interface = 0x7f0c0030;
		public static final int use_first_login_activity = 0x7f0c0031;
	}

	public static final class color {
		public static final int about_website_color = 0x7f0e0006;
		public static final int application_black = 0x7f0e000c;
		public static final int application_blue = 0x7f0e000d;
		public static final int application_deep_gray_black = 0x7f0e000e;
		public static final int application_friends_loop_user_name = 0x7f0e000f;
		public static final int application_gray = 0x7f0e0010;
		public static final int application_gray_black = 0x7f0e0011;
		public static final int application_my_album_select = 0x7f0e0012;
		public static final int application_red = 0x7f0e0013;
		public static final int application_search_title_bg_color = 0x7f0e0014;
		public static final int application_transparent_bg = 0x7f0e0015;
		public static final int back_layout_press_color = 0x7f0e0019;
		public static final int backgroud_color = 0x7f0e001a;
		public static final int background_tab_pressed = 0x7f0e001f;
		public static final int black = 0x7f0e0022;
		public static final int blog_content_count_color = 0x7f0e0024;
		public static final int blog_text_bg = 0x7f0e0025;
		public static final int blue_color = 0x7f0e0027;
		public static final int chat_username_color = 0x7f0e0036;
		public static final int chat_username_text_color = 0x7f0e0037;
		public static final int editor_hint_color = 0x7f0e006b;
		public static final int editor_text_color = 0x7f0e006c;
		public static final int focus_bg = 0x7f0e006f;
		public static final int font_color = 0x7f0e0070;
		public static final int found_word = 0x7f0e0074;
		public static final int gray = 0x7f0e007a;
		public static final int gray_black = 0x7f0e007b;
		public static final int green = 0x7f0e007c;
		public static final int gridground = 0x7f0e0080;
		public static final int high_lighted_color = 0x7f0e0082;
		public static final int home_bg_color = 0x7f0e0085;
		public static final int home_forward_content_color = 0x7f0e0086;
		public static final int home_item_release_time = 0x7f0e0087;
		public static final int listview_foucs = 0x7f0e00a5;
		public static final int login_icon_bg = 0x7f0e00a6;
		public static final int login_text_color = 0x7f0e00a7;
		public static final int login_username_text_color = 0x7f0e00a8;
		public static final int low_blue = 0x7f0e00a9;
		public static final int low_green = 0x7f0e00aa;
		public static final int main_menu_selected_color = 0x7f0e00ac;
		public static final int menu_checked_color = 0x7f0e00c3;
		public static final int menu_unchecked_color = 0x7f0e00c4;
		public static final int mm_btn_text = 0x7f0e018b;
		public static final int mm_style_one_btn_text = 0x7f0e018c;
		public static final int mm_style_two_btn_text = 0x7f0e018d;
		public static final int nullColor = 0x7f0e00d8;
		public static final int order_detail_price_color = 0x7f0e00df;
		public static final int order_detail_price_hint_color = 0x7f0e00e0;
		public static final int order_item_hint_color = 0x7f0e00e1;
		public static final int order_keyboard_color = 0x7f0e00e2;
		public static final int order_menu_color = 0x7f0e00e3;
		public static final int order_price_color = 0x7f0e00e4;
		public static final int order_selected_color = 0x7f0e00e5;
		public static final int order_title_color = 0x7f0e00e6;
		public static final int pop_word = 0x7f0e00f1;
		public static final int possible_result_points = 0x7f0e00f2;
		public static final int product_status = 0x7f0e00fc;
		public static final int profile_menu_text_color = 0x7f0e00fd;
		public static final int result_view = 0x7f0e0139;
		public static final int search_dialog_bg = 0x7f0e0143;
		public static final int select_system_text_color = 0x7f0e014a;
		public static final int tab_text_n_color = 0x7f0e0158;
		public static final int text_color = 0x7f0e015b;
		public static final int text_title_color = 0x7f0e015c;
		public static final int title_bar_text_color = 0x7f0e015e;
		public static final int title_color = 0x7f0e015f;
		public static final int top_menu_checked_color = 0x7f0e0161;
		public static final int top_menu_unchecked_color = 0x7f0e0162;
		public static final int transparent = 0x7f0e0163;
		public static final int user_name = 0x7f0e0165;
		public static final int viewfinder_frame = 0x7f0e0166;
		public static final int viewfinder_laser = 0x7f0e0167;
		public static final int viewfinder_mask = 0x7f0e0168;
		public static final int website_color = 0x7f0e016b;
		public static final int white = 0x7f0e016d;
		public static final int wrod_bg = 0x7f0e0170;
	}

	public static final class dimen {

		public static final int activity_horizontal_margin = 0x7f0a001e;
		public static final int activity_vertical_margin = 0x7f0a0058;
		public static final int chat_content_text_size = 0x7f0a005b;
		public static final int chat_item_min_height = 0x7f0a005c;
		public static final int chat_time_text_size = 0x7f0a005d;
		public static final int chat_user_name_text_size = 0x7f0a005e;
		public static final int cus_item_minheight = 0x7f0a005f;
		public static final int eight = 0x7f0a00c0;
		public static final int forteen = 0x7f0a00c2;
		public static final int listview_header_size = 0x7f0a00d4;
		public static final int login_username_text_size = 0x7f0a00d5;
		public static final int meeting_listview_header_size = 0x7f0a00d6;
		/** menu bar */

		public static final int menu_bar_height = 0x7f0a00d7;
		public static final int menu_text_size = 0x7f0a00d8;
		public static final int nineteen = 0x7f0a00d9;
		/** order */
		public static final int order_detail_btn_text_size = 0x7f0a00e5;
		public static final int order_text_size = 0x7f0a00e6;
		public static final int order_title_text_size = 0x7f0a00e7;
		public static final int pl_emoji = 0x7f0a00e8;
		/** profile */
		public static final int profile_item_height = 0x7f0a00e9;
		public static final int profile_menu_btn_text_size = 0x7f0a00ea;
		public static final int profile_menu_btn_width = 0x7f0a00eb;
		public static final int profile_tab_title_marginleft = 0x7f0a00ec;

		public static final int refresh_listview_margin_top = 0x7f0a00fb;

		public static final int select_system_text_size = 0x7f0a00fc;
		public static final int setting_text_size = 0x7f0a00fd;
		public static final int settting_item_height = 0x7f0a00fe;
		public static final int settting_new_item_height = 0x7f0a00ff;
		public static final int sevent = 0x7f0a0100;
		public static final int sixteen = 0x7f0a0101;
		public static final int test_size = 0x7f0a0103;
		public static final int text_size = 0x7f0a0119;
		public static final int title_bar = 0x7f0a011a;
		public static final int title_button_text_size = 0x7f0a011b;
		public static final int title_text_size = 0x7f0a011c;
		public static final int twelve = 0x7f0a011d;
		public static final int voice_max_length = 0x7f0a011f;
		public static final int voice_min_length = 0x7f0a0120;
		public static final int weibo_content_content = 0x7f0a0122;
		public static final int weibo_content_forward = 0x7f0a0123;
		public static final int weibo_content_name = 0x7f0a0124;
		public static final int weibo_list_item_name = 0x7f0a0125;
	}

	public static final class drawable {

		public static final int actionbar_add_icon = 0x7f020053;
		public static final int actionbar_item_pressed = 0x7f020054;
		public static final int add_icon_btn = 0x7f020055;
		public static final int add_ion_d = 0x7f020056;
		public static final int add_ion_n = 0x7f020057;
		public static final int back_btn = 0x7f02005d;
		public static final int back_icon_d = 0x7f02005e;
		public static final int back_icon_n = 0x7f02005f;
		public static final int blue_bg = 0x7f020060;
		public static final int btn_four = 0x7f020061;
		public static final int btn_four_normal = 0x7f020062;
		public static final int btn_four_pressed = 0x7f020063;
		public static final int call_bg2 = 0x7f020065;

		public static final int call_off = 0x7f020066;

		public static final int call_on_bt = 0x7f020067;
		public static final int call_small = 0x7f020068;
		public static final int call_up = 0x7f020069;
		public static final int call_up2 = 0x7f02006a;
		public static final int call_up3 = 0x7f02006b;

		public static final int chat_time_bg = 0x7f02006c;

		public static final int contact_default_header = 0x7f020071;

		public static final int head_bg = 0x7f020088;
		public static final int ic_call_phoneo_logo = 0x7f02009e;
		public static final int ic_call_telephone = 0x7f02009f;
		public static final int ic_call_telephone_press = 0x7f0200a0;
		public static final int ic_launcher = 0x7f0200ce;
		public static final int img_call_tel_on = 0x7f020125;
		public static final int img_phone_on = 0x7f020140;

		public static final int led_connected = 0x7f0201b1;
		public static final int led_disconnected = 0x7f0201b2;
		public static final int led_error = 0x7f0201b3;
		public static final int led_inprogress = 0x7f0201b4;

		public static final int loading_bg = 0x7f0201b5;

		public static final int logo = 0x7f0201b8;

		public static final int lvoice3 = 0x7f0201b9;
		public static final int message_count_bg = 0x7f0201ba;

		public static final int micro_bg = 0x7f0201bc;
		public static final int micro_on_bg = 0x7f0201bd;
		public static final int micro_on_bt = 0x7f0201be;
		public static final int more_btn = 0x7f0201c1;
		public static final int more_btn_d = 0x7f0201c2;
		public static final int more_btn_n = 0x7f0201c3;
		public static final int navigationbar_arrow_down = 0x7f0201c7;
		public static final int ofm_blacklist_icon = 0x7f0201d3;
		public static final int ok_btn = 0x7f0201d4;
		public static final int ok_d = 0x7f0201d5;
		public static final int ok_n = 0x7f0201d6;
		public static final int options = 0x7f0201d7;
		public static final int options_default = 0x7f0201d8;
		public static final int options_disabled = 0x7f0201d9;
		public static final int options_over = 0x7f0201da;
		public static final int options_selected = 0x7f0201db;
		public static final int pause = 0x7f0201dc;
		public static final int pause_default = 0x7f0201dd;
		public static final int pause_off = 0x7f0201de;
		public static final int pause_off_default = 0x7f0201df;
		public static final int pause_off_disabled = 0x7f0201e0;
		public static final int pause_off_over = 0x7f0201e1;
		public static final int pause_on = 0x7f0201e2;
		public static final int pause_on_default = 0x7f0201e3;
		public static final int pause_on_over = 0x7f0201e4;
		public static final int pause_over = 0x7f0201e5;
		public static final int play = 0x7f0201e6;
		public static final int play_default = 0x7f0201e7;
		public static final int play_over = 0x7f0201e8;

		public static final int progressbar_mini = 0x7f0201ea;

		public static final int rvoice3 = 0x7f020358;

		public static final int search_icon_btn = 0x7f020359;
		public static final int search_ion_d = 0x7f02035a;
		public static final int search_ion_n = 0x7f02035b;
		public static final int selector_call_phone_on_press = 0x7f02035c;
		public static final int selector_call_phone_press = 0x7f02035d;
		public static final int slider_left = 0x7f0203d0;
		public static final int slider_right = 0x7f0203d1;
		public static final int speak_start = 0x7f0203d2;
		public static final int speaker_off = 0x7f0203d3;
		public static final int speaker_on_small = 0x7f0203d4;
		public static final int splite = 0x7f0203d5;
		public static final int status = 0x7f0203d6;
		public static final int status_green = 0x7f0203d7;
		public static final int status_level = 0x7f0203d8;
		public static final int status_orange = 0x7f0203d9;
		public static final int status_red = 0x7f0203da;

		public static final int uncheck = 0x7f02046c;
		public static final int unknown_small = 0x7f02046d;
	}

	public static final class id {

		public static final int Default = 0x7f1000f1;

		public static final int Identity1 = 0x7f1000f3;

		public static final int State1 = 0x7f1000f2;
		public static final int accounts = 0x7f100427;
		public static final int action_settings = 0x7f10045a;
		public static final int addCall = 0x7f100208;
		public static final int add_btn = 0x7f10043d;
		public static final int arrow = 0x7f10043a;
		public static final int auto_focus = 0x7f100004;
		public static final int background = 0x7f100429;

		public static final int bottomToTop = 0x7f100058;
		public static final int callQuality = 0x7f10042d;
		public static final int callStats = 0x7f100421;
		public static final int callStatus = 0x7f1000f7;
		public static final int callTimer = 0x7f1000f6;
		public static final int call_name = 0x7f1001f7;
		public static final int call_stats_title = 0x7f100422;

		public static final int calling_off = 0x7f100200;
		public static final int calling_on = 0x7f10027a;
		public static final int calls = 0x7f1001fb;
		public static final int center_layout = 0x7f100437;
		public static final int child_title = 0x7f100439;
		public static final int codec = 0x7f100423;
		public static final int conference = 0x7f100206;
		public static final int conferenceStatus = 0x7f10020b;
		public static final int contact = 0x7f100277;
		public static final int contactNameOrNumber = 0x7f1000f5;
		public static final int contactPicture = 0x7f1000f8;
		public static final int contact_info = 0x7f1001fa;
		public static final int control_list = 0x7f1001fc;
		public static final int decode = 0x7f100005;
		public static final int decode_failed = 0x7f100006;

		public static final int decode_succeeded = 0x7f100007;
		public static final int dialer = 0x7f100204;
		public static final int downloadBandwith = 0x7f100425;
		public static final int encode_failed = 0x7f100008;
		public static final int encode_succeeded = 0x7f100009;
		public static final int encryption = 0x7f10042e;
		public static final int exit = 0x7f10042f;
		public static final int extra = 0x7f100420;
		public static final int fragmentContainer = 0x7f1001f9;
		public static final int handle = 0x7f100428;
		public static final int hangUp = 0x7f1001ff;
		public static final int ice = 0x7f100426;
		public static final int incoming_caller_name = 0x7f100275;
		public static final int incoming_caller_name1 = 0x7f100279;
		public static final int incoming_caller_number = 0x7f100276;
		public static final int incoming_caller_number1 = 0x7f100278;
		public static final int launch_product_query = 0x7f10000c;
		public static final int leftToRight = 0x7f100059;
		public static final int left_btn = 0x7f100433;
		public static final int left_icon = 0x7f100434;
		public static final int left_title = 0x7f100436;
		public static final int logo_icon = 0x7f100435;
		public static final int menu = 0x7f10020a;
		public static final int micro = 0x7f1001fd;
		public static final int moreStatusLed = 0x7f10042c;
		public static final int more_btn = 0x7f10043e;

		public static final int options = 0x7f100207;
		public static final int other_title = 0x7f100438;
		public static final int pause = 0x7f100203;
		public static final int picture = 0x7f1000f4;
		public static final int quit = 0x7f10000f;
		public static final int restart_preview = 0x7f100049;
		public static final int return_scan_result = 0x7f10004a;
		public static final int rightToLeft = 0x7f10005a;
		public static final int right_btn = 0x7f100440;
		public static final int right_layout = 0x7f10043b;

		public static final int right_text_btn = 0x7f10043f;
		public static final int search_book_contents_failed = 0x7f10004b;
		public static final int search_book_contents_succeeded = 0x7f10004c;
		public static final int search_btn = 0x7f10043c;
		public static final int speaker = 0x7f1001fe;
		public static final int statusLed = 0x7f10042a;
		public static final int statusText = 0x7f10042b;

		public static final int switchCamera = 0x7f100205;
		public static final int title = 0x7f1000c8;
		public static final int title_layout = 0x7f100432;
		public static final int topLayout = 0x7f1001f8;

		public static final int topToBottom = 0x7f10005b;
		public static final int transfer = 0x7f100209;
		public static final int txt_micro = 0x7f100201;
		public static final int txt_speaker = 0x7f100202;
		public static final int uploadBandwith = 0x7f100424;
	}

	public static final class layout {
		public static final int accounts = 0x7f04001b;
		public static final int active_call_control_row = 0x7f04001c;
		public static final int active_call_image_row = 0x7f04001d;

		public static final int activity_main = 0x7f040043;
		public static final int avatar = 0x7f040086;
		public static final int call = 0x7f040087;

		public static final int conference_header = 0x7f040088;

		public static final int incoming = 0x7f0400b4;
		public static final int incoming_header = 0x7f0400b5;

		public static final int status = 0x7f0401a8;
		public static final int title_layout = 0x7f0401ac;
	}

	public static final class menu {
		public static final int switch_view = 0x7f110013;
	}

	public static final class mipmap {
		public static final int ic_launcher = 0x7f03000c;
		public static final int ic_launcher_round = 0x7f03000d;
	}

	public static final class string {
		public static final int Countdown = 0x7f090169;
		public static final int about_us = 0x7f090176;
		public static final int accept = 0x7f090177;
		public static final int account_repeat = 0x7f090178;
		public static final int action_add = 0x7f090179;
		public static final int action_album = 0x7f09017a;
		public static final int action_card = 0x7f09017b;
		public static final int action_collection = 0x7f09017c;
		public static final int action_feed = 0x7f09017d;
		public static final int action_more = 0x7f09017e;
		public static final int action_plus = 0x7f09017f;
		public static final int action_search = 0x7f090180;
		public static final int action_settings = 0x7f090181;
		public static final int add = 0x7f09001a;
		public static final int add_block = 0x7f090182;
		public static final int add_block_failed = 0x7f090183;
		public static final int add_block_hint = 0x7f090184;
		public static final int add_block_success = 0x7f090185;
		public static final int add_focus_fail = 0x7f090186;
		public static final int add_focus_success = 0x7f090187;
		public static final int add_friend = 0x7f090188;
		public static final int add_friend_success = 0x7f090189;
		public static final int add_friends_success = 0x7f09018a;
		public static final int add_more = 0x7f09018b;
		public static final int add_more_loading = 0x7f09018c;
		public static final int add_person = 0x7f09018d;
		public static final int add_to_contact = 0x7f09018e;
		public static final int add_to_friend = 0x7f09018f;
		public static final int add_zan_success = 0x7f090190;
		public static final int addr = 0x7f090191;
		public static final int addressHint = 0x7f090192;
		public static final int addressbook_label = 0x7f090193;
		public static final int agree = 0x7f090194;
		public static final int agreed_add_friend = 0x7f090195;
		public static final int alias = 0x7f090196;
		public static final int alias_info = 0x7f090197;
		public static final int all_order = 0x7f090199;
		public static final int all_share_weibo = 0x7f09019a;

		public static final int amount = 0x7f09019b;
		public static final int app_list = 0x7f09019c;
		public static final int app_name = 0x7f09001c;
		public static final int app_news = 0x7f09019e;
		public static final int apply_friend = 0x7f0901a0;
		public static final int apply_met = 0x7f0901a1;
		public static final int apply_met_list = 0x7f0901a2;
		public static final int apply_met_reason = 0x7f0901a3;
		public static final int apply_met_success = 0x7f0901a4;
		public static final int apply_metting = 0x7f0901a5;
		public static final int apply_view_user_info = 0x7f0901a6;
		public static final int are_you_change_bg = 0x7f0901a7;
		public static final int avilable = 0x7f0901a8;

		public static final int back = 0x7f0901a9;

		public static final int be_kicked_by_room = 0x7f0901aa;
		public static final int before = 0x7f0901ab;

		public static final int blocked_list = 0x7f0901ac;

		public static final int burn = 0x7f0901ae;
		public static final int camera = 0x7f0901b0;
		public static final int cancel = 0x7f0901b1;
		public static final int cancel_block = 0x7f0901b2;

		public static final int cancel_block_failed = 0x7f0901b3;

		public static final int cancel_block_success = 0x7f0901b4;
		public static final int cancel_focus_fail = 0x7f0901b5;
		public static final int cancel_focus_success = 0x7f0901b6;
		public static final int cancel_order = 0x7f0901b7;

		public static final int cancel_zan_success = 0x7f0901b8;
		public static final int cancle_favorite = 0x7f0901b9;
		public static final int cancle_focus = 0x7f0901ba;

		public static final int cancle_top_item = 0x7f0901bb;
		public static final int changpwd = 0x7f0901bc;
		public static final int chargecard = 0x7f0901be;
		public static final int chargepwd = 0x7f0901bf;
		public static final int chat = 0x7f0901c0;
		public static final int chat_code = 0x7f0901c1;

		public static final int chat_detail = 0x7f0901c2;
		public static final int chat_detail_title = 0x7f0901c3;
		public static final int chat_group = 0x7f0901c4;
		public static final int chat_info = 0x7f0901c5;
		public static final int chat_menu = 0x7f0901c6;
		public static final int chat_name = 0x7f0901c7;
		public static final int check_apply_met = 0x7f0901c8;
		public static final int check_for_updates = 0x7f0901c9;
		public static final int check_new_version = 0x7f0901ca;
		public static final int check_phone_number_hint = 0x7f0901cb;
		public static final int check_protrol_hint = 0x7f0901cc;
		public static final int check_pwd_hint = 0x7f0901cd;
		public static final int check_versioin = 0x7f0901ce;

		public static final int chongzhi = 0x7f0901cf;
		public static final int choose_country = 0x7f0901d0;
		public static final int choose_pass_time = 0x7f0901d1;
		public static final int choose_pic = 0x7f0901d2;
		public static final int choose_time_error = 0x7f0901d3;
		public static final int clear = 0x7f0901d5;
		public static final int clear_chat_info = 0x7f0901d6;
		public static final int clear_chat_info_prompt = 0x7f0901d7;
		public static final int clear_chat_message = 0x7f0901d8;
		public static final int close = 0x7f0901d9;
		public static final int comment = 0x7f0901da;
		public static final int commit_data_error = 0x7f0901db;
		public static final int commit_dataing = 0x7f0901dc;

		public static final int commodity_list = 0x7f0901dd;
		public static final int commodity_total_money = 0x7f0901de;
		public static final int company_desc = 0x7f0901df;
		public static final int company_name = 0x7f0901e0;
		public static final int complete = 0x7f0901e1;
		public static final int complete_user_info = 0x7f0901e2;

		public static final int compnay = 0x7f0901e3;
		public static final int conference = 0x7f0901e4;

		public static final int confirm_exit = 0x7f0901e5;
		public static final int confirm_join_room = 0x7f0901e6;

		public static final int confirm_move_group = 0x7f0901e7;
		public static final int confirm_move_group_to = 0x7f0901e8;
		public static final int confirm_new_pwd = 0x7f0901e9;
		public static final int confirm_send = 0x7f0901ea;
		public static final int connect_to_server = 0x7f0901eb;
		public static final int contact_card = 0x7f0901ec;
		public static final int contact_count = 0x7f0901ed;
		public static final int contact_friend = 0x7f0901ee;
		public static final int contacts = 0x7f0901f1;
		public static final int continuetorefresh = 0x7f0901f2;

		public static final int copy_order_no = 0x7f0901f3;

		public static final int copyright = 0x7f0901f4;
		public static final int count = 0x7f0901f5;
		public static final int create_chat_grop_hint_end = 0x7f0901f6;

		public static final int create_chat_grop_hint_start = 0x7f0901f7;
		public static final int create_group_failed = 0x7f0901f8;
		public static final int create_group_success = 0x7f0901f9;
		public static final int create_metting = 0x7f0901fa;
		public static final int creating_group = 0x7f0901fb;
		public static final int date_region_incorrect = 0x7f0901fc;
		public static final int day = 0x7f0901fd;
		public static final int default_audio_port = 0x7f090206;
		public static final int default_video_port = 0x7f090207;
		public static final int del = 0x7f090208;
		public static final int del_chat = 0x7f090209;
		public static final int del_friends_dialog_hint_end = 0x7f09020a;

		public static final int del_friends_dialog_hint_start = 0x7f09020b;
		public static final int del_friends_image_hint = 0x7f09020c;
		public static final int del_friends_loop_hint = 0x7f09020d;
		public static final int delete_friend = 0x7f09020e;
		public static final int delete_friend_failed = 0x7f09020f;
		public static final int delete_friend_prompt = 0x7f090210;
		public static final int delete_friend_success = 0x7f090211;
		public static final int delete_group_prompt = 0x7f090212;
		public static final int delete_message_prompt = 0x7f090213;
		public static final int delete_room = 0x7f090215;

		public static final int delete_sub_fail = 0x7f090216;
		public static final int delete_sub_success = 0x7f090217;
		public static final int deleted_by_friend = 0x7f090218;
		public static final int deleteing_sub = 0x7f090219;
		public static final int delivery_date = 0x7f09021a;
		public static final int delivery_method = 0x7f09021b;
		public static final int delivery_no = 0x7f09021c;
		public static final int delivery_status = 0x7f09021d;
		public static final int delivery_time = 0x7f09021e;
		public static final int delivery_type = 0x7f09021f;
		public static final int delivery_way = 0x7f090220;
		public static final int desc = 0x7f090221;

		public static final int destroy_exit_chat = 0x7f090222;
		public static final int detail = 0x7f090223;
		public static final int detail_material = 0x7f090224;
		public static final int devliery_fee = 0x7f090225;
		public static final int discuzze_image_prompt = 0x7f090226;
		public static final int download_voice = 0x7f090228;
		public static final int download_voice_error = 0x7f090229;

		public static final int edit = 0x7f09022a;

		public static final int edit_profile = 0x7f09022b;
		public static final int email = 0x7f09022c;
		public static final int end_time = 0x7f09022d;
		public static final int english = 0x7f09022e;
		public static final int error_call_declined = 0x7f090234;
		public static final int error_host = 0x7f090235;
		public static final int error_user_not_found = 0x7f090237;
		public static final int exception_out_of_memory = 0x7f090238;
		public static final int exit = 0x7f090239;

		public static final int exit_room = 0x7f09023a;
		public static final int exit_rooming = 0x7f09023b;
		public static final int fans = 0x7f09023c;
		public static final int favorite = 0x7f09023d;
		public static final int favorite_detail = 0x7f09023e;
		public static final int favorite_fail = 0x7f09023f;
		public static final int favorite_success = 0x7f090240;
		public static final int feedback = 0x7f090241;
		public static final int feedback_fail = 0x7f090242;
		public static final int feedback_success = 0x7f090243;
		public static final int femal = 0x7f090244;
		public static final int fen_list = 0x7f090245;
		public static final int fenxi_data = 0x7f090246;
		public static final int file = 0x7f090247;
		public static final int file_not_exist = 0x7f090248;
		public static final int file_size_exeeded = 0x7f090249;
		public static final int files = 0x7f09024a;
		public static final int find_chat_message = 0x7f09024b;
		public static final int find_friend = 0x7f09024c;
		public static final int find_pwd = 0x7f09024d;
		public static final int find_tab = 0x7f09024f;
		public static final int finished = 0x7f090250;
		public static final int finished_date = 0x7f090251;
		public static final int finished_status = 0x7f090252;
		public static final int first_launch_suceeded_once_key = 0x7f090253;
		public static final int first_name = 0x7f090254;
		public static final int focus = 0x7f090255;
		public static final int focus_list = 0x7f090256;
		public static final int focus_user_failed = 0x7f090257;
		public static final int focus_user_success = 0x7f090258;
		public static final int font_family = 0x7f090259;
		public static final int forNotifyChangeRoomName = 0x7f09025a;
		public static final int for_me = 0x7f09025b;
		public static final int forward = 0x7f09025c;
		public static final int freeze = 0x7f09025d;
		public static final int friends_loop = 0x7f09025e;

		public static final int from_card_to_chat = 0x7f09025f;
		public static final int froward_comment_count = 0x7f090260;
		public static final int fullname = 0x7f090261;

		public static final int func_introduce = 0x7f090262;
		public static final int func_introduce1 = 0x7f090263;
		public static final int gallery = 0x7f090264;
		public static final int get_code = 0x7f090265;
		public static final int get_dataing = 0x7f090266;
		public static final int get_location = 0x7f090267;
		public static final int get_location_failed = 0x7f090268;
		public static final int get_new_message = 0x7f090269;
		public static final int get_picture = 0x7f09026a;
		public static final int get_valid_code = 0x7f09026b;
		public static final int get_voice = 0x7f09026c;

		public static final int group = 0x7f09026e;
		public static final int group_code_card = 0x7f090270;
		public static final int group_count = 0x7f090271;
		public static final int group_list = 0x7f090272;
		public static final int group_manage = 0x7f090273;

		public static final int group_name = 0x7f090274;
		public static final int group_name_length_hint = 0x7f090275;
		public static final int group_nickname_length_hint = 0x7f090276;
		public static final int hangyue = 0x7f09027b;
		public static final int has_added = 0x7f09027c;
		public static final int has_new_notification = 0x7f09027d;
		public static final int has_payed = 0x7f09027e;
		public static final int has_refused = 0x7f09027f;
		public static final int head = 0x7f090280;
		public static final int head_url_null = 0x7f090281;
		public static final int hello_world = 0x7f090282;

		public static final int help = 0x7f090283;
		public static final int help_center = 0x7f090284;
		public static final int history_date_format = 0x7f090286;
		public static final int history_detail_date_format = 0x7f090287;
		public static final int histroy_info = 0x7f090288;
		public static final int host_metting = 0x7f090289;
		public static final int hour = 0x7f09028a;
		public static final int hu_coung = 0x7f09028b;
		public static final int image = 0x7f09028d;
		public static final int images_tab = 0x7f09028e;
		public static final int incall_notif_active = 0x7f09028f;
		public static final int incall_notif_paused = 0x7f090290;

		public static final int input_correct_email = 0x7f090292;
		public static final int input_feedback_content = 0x7f090293;
		public static final int input_message_hint = 0x7f090294;
		public static final int input_orderno_orderstatus = 0x7f090295;

		public static final int input_phone = 0x7f090296;
		public static final int input_remark_name = 0x7f090297;
		public static final int input_reported_content = 0x7f090298;
		public static final int input_topic = 0x7f090299;
		public static final int input_user_name = 0x7f09029a;
		public static final int invate_user_hint_end = 0x7f09029b;
		public static final int invit_hint = 0x7f09029c;
		public static final int invite = 0x7f09029d;
		public static final int invited_user_room = 0x7f09029e;
		public static final int join_met = 0x7f09029f;
		public static final int join_romm = 0x7f0902a0;
		public static final int jump_chat_activity = 0x7f0902a1;
		public static final int just_now = 0x7f0902a2;
		public static final int last_name = 0x7f0902a3;
		public static final int load_error = 0x7f0902a4;
		public static final int loading_login = 0x7f0902a5;
		public static final int loading_system = 0x7f0902a6;

		public static final int locating = 0x7f0902a7;
		public static final int location = 0x7f0902a8;
		public static final int location_current = 0x7f0902a9;
		public static final int location_doing = 0x7f0902aa;
		public static final int location_error = 0x7f0902ab;
		public static final int login = 0x7f0902ac;

		public static final int login_error = 0x7f0902ad;
		public static final int login_user_auth_error = 0x7f0902b0;
		public static final int logout = 0x7f0902b1;
		public static final int long_ago = 0x7f0902b2;
		public static final int look_all = 0x7f0902b3;

		public static final int look_big_img = 0x7f0902b4;
		public static final int look_info = 0x7f0902b5;
		public static final int main_page_count = 0x7f0902b7;
		public static final int man = 0x7f0902b8;
		public static final int manager_met = 0x7f0902b9;
		public static final int map = 0x7f0902ba;
		public static final int max_limit_file = 0x7f0902bb;
		public static final int max_limit_reach_error = 0x7f0902bc;
		public static final int mb = 0x7f0902bd;
		public static final int meeting_detail = 0x7f0902be;
		public static final int meeting_end_time = 0x7f0902bf;
		public static final int meeting_start_time = 0x7f0902c0;
		public static final int members_list = 0x7f0902c1;
		public static final int message = 0x7f0902c2;

		public static final int messages_date_format = 0x7f0902c4;
		public static final int met_pic_hint = 0x7f0902c5;
		public static final int met_title_check_hint = 0x7f0902c6;
		public static final int metting_doding = 0x7f0902c7;
		public static final int metting_name = 0x7f0902c8;
		public static final int metting_pic = 0x7f0902c9;
		public static final int metting_title = 0x7f0902ca;
		public static final int metting_topic = 0x7f0902cb;
		public static final int minutes = 0x7f0902cc;
		public static final int minutes_time = 0x7f0902cd;
		public static final int modify_group_info = 0x7f0902ce;

		public static final int modify_pwd = 0x7f0902cf;
		public static final int modity_success = 0x7f0902d0;
		public static final int month = 0x7f0902d1;
		public static final int more = 0x7f0902d2;
		public static final int more_pic = 0x7f0902d3;
		public static final int move_group = 0x7f0902d4;
		public static final int move_to_dialog_hint = 0x7f0902d5;

		public static final int msg_count_tip = 0x7f0902d6;
		public static final int music = 0x7f0902d7;
		public static final int my_album = 0x7f0902d8;
		public static final int my_chat_name = 0x7f0902d9;
		public static final int my_comment = 0x7f0902da;
		public static final int my_favorite = 0x7f0902db;
		public static final int my_focus = 0x7f0902dc;
		public static final int my_local = 0x7f0902dd;
		public static final int my_location_prompt = 0x7f0902de;
		public static final int my_recommend = 0x7f0902df;
		public static final int my_zan = 0x7f0902e0;
		public static final int myaccount = 0x7f0902e1;
		public static final int neary_data_title = 0x7f0902e2;
		public static final int network_error = 0x7f0902e3;

		public static final int new_chat = 0x7f0902e4;

		public static final int new_friends = 0x7f0902e5;
		public static final int new_friends_menu = 0x7f0902e6;
		public static final int new_message_tip = 0x7f0902e7;
		public static final int new_msg_notify = 0x7f0902e8;
		public static final int new_old_pwd_not_equalse = 0x7f0902e9;
		public static final int new_pwd = 0x7f0902ea;
		public static final int nickname = 0x7f0902eb;
		public static final int nickname_length_hint = 0x7f0902ec;
		public static final int nickname_not_null = 0x7f0902ed;
		public static final int no_found = 0x7f0902ee;
		public static final int no_limit = 0x7f0902ef;

		public static final int no_media_file_available = 0x7f0902f0;
		public static final int no_more_data = 0x7f0902f1;
		public static final int no_read_import_msg = 0x7f0902f2;
		public static final int no_sd_card_hint = 0x7f0902f4;
		public static final int no_search_user = 0x7f0902f5;
		public static final int no_version = 0x7f0902f6;
		public static final int note_book = 0x7f0902f7;
		public static final int notification = 0x7f0902f8;
		public static final int notification_register_failure = 0x7f0902f9;

		public static final int notification_registered = 0x7f0902fa;

		public static final int notification_started = 0x7f0902fb;

		public static final int notification_title = 0x7f0902fc;
		public static final int ochat_app_name = 0x7f0902fd;
		public static final int ok = 0x7f0902fe;
		public static final int oktochongzhi = 0x7f0902ff;
		public static final int old_pwd = 0x7f090300;
		public static final int operate_failed = 0x7f090301;
		public static final int operate_success = 0x7f090302;
		public static final int operation_help = 0x7f090303;
		public static final int order_detail = 0x7f090304;
		public static final int order_has_copied = 0x7f090305;
		public static final int order_number = 0x7f090306;
		public static final int order_price = 0x7f090307;
		public static final int order_status = 0x7f090308;
		public static final int order_time = 0x7f090309;
		public static final int order_tracking = 0x7f09030a;
		public static final int osell_app_name = 0x7f09030b;

		public static final int outlander = 0x7f09030c;
		public static final int pass = 0x7f09030d;
		public static final int password = 0x7f09030e;
		public static final int pay_way = 0x7f090314;
		public static final int phone = 0x7f090315;
		public static final int phone_number_hint = 0x7f090316;
		public static final int phonenum = 0x7f090317;
		public static final int picture = 0x7f090318;
		public static final int picture_name_format = 0x7f090319;

		public static final int picture_save = 0x7f09031a;
		public static final int plaese_select_file = 0x7f09031b;
		public static final int played_file_not_exist = 0x7f09031c;
		public static final int please_input_comment_contnet = 0x7f09031d;
		public static final int please_input_confim_pwd = 0x7f09031e;
		public static final int please_input_find_sub = 0x7f09031f;

		public static final int please_input_group_name = 0x7f090320;
		public static final int please_input_group_nickname = 0x7f090321;
		public static final int please_input_id = 0x7f090322;
		public static final int please_input_met_title = 0x7f090323;
		public static final int please_input_met_topic = 0x7f090324;

		public static final int please_input_new_confirm = 0x7f090325;
		public static final int please_input_old_new_confirm = 0x7f090326;
		public static final int please_input_password = 0x7f090327;
		public static final int please_input_phone_number = 0x7f090328;
		public static final int please_input_pwd = 0x7f090329;
		public static final int please_input_request_reason_hint = 0x7f09032a;

		public static final int please_input_username = 0x7f09032b;
		public static final int please_input_valid_hint = 0x7f09032c;

		public static final int please_input_your_group_nickname = 0x7f09032d;
		public static final int please_modify_content = 0x7f09032e;

		public static final int please_select_end_time = 0x7f09032f;

		public static final int please_select_map = 0x7f090330;
		public static final int please_select_start_time = 0x7f090331;

		public static final int please_select_system_to_sign_in = 0x7f090332;
		public static final int please_wait_text = 0x7f090333;

		public static final int please_wirte_content = 0x7f090334;
		public static final int please_write_commit = 0x7f090335;
		public static final int plus_add_friend = 0x7f090336;
		public static final int plus_group_chat = 0x7f090337;
		public static final int plus_scan = 0x7f090338;
		public static final int plus_take_photo = 0x7f090339;

		public static final int plus_video_chat = 0x7f09033a;
		public static final int pref_answer_call = 0x7f09033b;
		public static final int pref_audio_ringtone = 0x7f09033c;
		public static final int pref_autostart = 0x7f09033d;
		public static final int pref_autostart_key = 0x7f09033e;
		public static final int pref_call_phone_num = 0x7f09033f;
		public static final int pref_call_phone_type = 0x7f090340;

		public static final int pref_call_save_num = 0x7f090341;
		public static final int pref_call_user_type = 0x7f090342;
		public static final int pref_create_fast_key = 0x7f090343;
		public static final int pref_domain_default = 0x7f090344;
		public static final int pref_echo_cancellation = 0x7f090345;

		public static final int pref_echo_cancellation_key = 0x7f090346;
		public static final int pref_echo_cancellation_summary = 0x7f090347;
		public static final int pref_echo_canceller_calibration = 0x7f090348;
		public static final int pref_echo_canceller_calibration_key = 0x7f090349;

		public static final int pref_extra_accounts = 0x7f09034a;
		public static final int pref_help_username = 0x7f09034b;
		public static final int pref_image_sharing_server_default = 0x7f09034c;
		public static final int pref_incoming_call_timeout_default = 0x7f09034d;
		public static final int pref_passwd = 0x7f09034e;
		public static final int pref_passwd_key = 0x7f09034f;
		public static final int pref_show_num_calltype = 0x7f090350;
		public static final int pref_show_num_key = 0x7f090351;
		public static final int pref_sip_port_default = 0x7f090352;
		public static final int pref_sipaccount = 0x7f090353;
		public static final int pref_sipaccount_key = 0x7f090354;
		public static final int pref_username = 0x7f090355;
		public static final int pref_username_key = 0x7f090356;
		public static final int pref_wifi_only = 0x7f090357;
		public static final int pref_wifi_only_key = 0x7f090358;
		public static final int pressed_to_record = 0x7f090359;
		public static final int private_set = 0x7f09035a;

		public static final int private_setting = 0x7f09035b;
		public static final int private_share = 0x7f09035c;
		public static final int product_brands = 0x7f09035d;
		public static final int product_cost = 0x7f09035e;

		public static final int product_description = 0x7f09035f;
		public static final int product_detail = 0x7f090360;
		public static final int product_favor = 0x7f090361;
		public static final int product_key = 0x7f090362;
		public static final int product_name = 0x7f090363;
		public static final int product_params = 0x7f090364;
		public static final int product_sale_price = 0x7f090365;
		public static final int profile = 0x7f090366;

		public static final int profile_detail = 0x7f090367;
		public static final int profile_email = 0x7f090368;
		public static final int profile_infor = 0x7f090369;
		public static final int profile_tab = 0x7f09036a;
		public static final int publish_share = 0x7f09036b;
		public static final int pulish_chat = 0x7f09036c;
		public static final int push = 0x7f09036d;
		public static final int push_main = 0x7f09036e;
		public static final int push_reg_id_key = 0x7f09036f;
		public static final int push_sender_id = 0x7f090370;
		public static final int push_sender_id_key = 0x7f090371;
		public static final int push_test_text = 0x7f090372;

		public static final int push_test_text2 = 0x7f090373;
		public static final int pwdo = 0x7f090375;

		public static final int query = 0x7f090379;

		public static final int readed_import_msg = 0x7f09038f;
		public static final int recommend = 0x7f090390;
		public static final int recommend_hint = 0x7f090391;
		public static final int recommend_to_friend = 0x7f090392;
		public static final int record_auth_control = 0x7f090393;
		public static final int record_failed = 0x7f090394;
		public static final int record_time_too_long = 0x7f090395;
		public static final int record_time_too_short = 0x7f090396;
		public static final int recv_msg = 0x7f090397;
		public static final int refreshing = 0x7f090398;
		public static final int refreshloading = 0x7f090399;
		public static final int refuest_message = 0x7f09039a;
		public static final int refuse = 0x7f09039b;

		public static final int refused_friend_success = 0x7f09039c;
		public static final int region = 0x7f0903a1;
		public static final int register = 0x7f0903a2;
		public static final int register_faile = 0x7f0903a3;
		public static final int remark_friend_failed = 0x7f0903a4;
		public static final int remark_friend_success = 0x7f0903a5;
		public static final int remark_length_hint = 0x7f0903a6;
		public static final int remember_pwd = 0x7f0903a7;
		public static final int remove = 0x7f0903a8;
		public static final int remove_block_success = 0x7f0903a9;

		public static final int remove_contact_prompt = 0x7f0903aa;
		public static final int remove_star_success = 0x7f0903ab;
		public static final int reported = 0x7f0903ac;
		public static final int reported_content = 0x7f0903ad;

		public static final int reported_friend_failed = 0x7f0903ae;
		public static final int reported_friend_success = 0x7f0903af;
		public static final int reported_order_hint = 0x7f0903b0;
		public static final int request_doing = 0x7f0903b1;
		public static final int resend_ = 0x7f0903b2;
		public static final int resend_failed = 0x7f0903b3;
		public static final int rezhen_info = 0x7f0903b4;
		public static final int right_san = 0x7f0903b5;
		public static final int room_chat = 0x7f0903b6;
		public static final int russian = 0x7f0903b7;
		public static final int sales_price = 0x7f0903b8;
		public static final int saoyisao = 0x7f0903b9;
		public static final int save = 0x7f0903ba;
		public static final int save_picture_prompt = 0x7f0903bb;
		public static final int save_picture_to_ablun = 0x7f0903bc;
		public static final int save_success = 0x7f0903bd;
		public static final int say_nothing = 0x7f0903be;
		public static final int say_something = 0x7f0903bf;
		public static final int scan_qr_code = 0x7f0903c0;
		public static final int scan_text = 0x7f0903c1;
		public static final int screenshot = 0x7f0903c2;
		public static final int search = 0x7f0903c3;
		public static final int search_sub = 0x7f0903c4;
		public static final int search_user = 0x7f0903c5;
		public static final int search_weibo = 0x7f0903c6;
		public static final int searching_sub = 0x7f0903c7;
		public static final int second = 0x7f0903c8;
		public static final int secretary = 0x7f0903c9;
		public static final int select_city = 0x7f0903ca;
		public static final int select_contact = 0x7f0903cb;
		public static final int select_image = 0x7f0903cc;
		public static final int select_item_content = 0x7f0903cd;
		public static final int select_item_group = 0x7f0903ce;
		public static final int select_reported_content = 0x7f0903cf;
		public static final int select_reported_type = 0x7f0903d0;
		public static final int select_watch_area = 0x7f0903d1;
		public static final int selected_file_size = 0x7f0903d2;
		public static final int send = 0x7f0903d3;
		public static final int send_burn_msg = 0x7f0903d4;
		public static final int send_friend_apply_failed = 0x7f0903d5;
		public static final int send_friend_apply_success = 0x7f0903d6;

		public static final int send_import_msg = 0x7f0903d7;
		public static final int send_in = 0x7f0903d8;
		public static final int send_message = 0x7f0903d9;
		public static final int send_moving_error = 0x7f0903da;
		public static final int send_moving_success = 0x7f0903db;
		public static final int send_msg = 0x7f0903dc;
		public static final int send_one_msg = 0x7f0903dd;
		public static final int send_request = 0x7f0903de;
		public static final int send_veri_code = 0x7f0903df;
		public static final int service_number = 0x7f0903e0;
		public static final int set_feedback = 0x7f0903e1;
		public static final int set_friends_cover_hint = 0x7f0903e2;
		public static final int set_friends_loop = 0x7f0903e3;
		public static final int set_friends_loop_content = 0x7f0903e4;
		public static final int set_friends_loop_content_two = 0x7f0903e5;

		public static final int set_friends_loop_title = 0x7f0903e6;
		public static final int set_friends_loop_title_two = 0x7f0903e7;
		public static final int set_star_success = 0x7f0903e8;

		public static final int set_top_item = 0x7f0903ea;
		public static final int setting = 0x7f0903ec;
		public static final int setting_reg_uid = 0x7f0903ed;
		public static final int setup_account_validated = 0x7f0903ee;
		public static final int sex = 0x7f0903ef;
		public static final int shao = 0x7f0903f0;
		public static final int share = 0x7f0903f1;
		public static final int share_app_news_fail = 0x7f0903f2;
		public static final int share_app_news_success = 0x7f0903f3;
		public static final int share_content_too_long = 0x7f0903f4;
		public static final int share_music = 0x7f0903f5;
		public static final int share_sub_card = 0x7f0903f6;
		public static final int ship_manber = 0x7f0903f7;
		public static final int shipped_out = 0x7f0903f8;
		public static final int show_partner_nickname = 0x7f0903f9;
		public static final int sign_length_hint = 0x7f0903fa;
		public static final int simple_chinese = 0x7f0903fb;
		public static final int small_video = 0x7f0903fc;
		public static final int ss = 0x7f0903fd;
		public static final int ss_status = 0x7f0903fe;
		public static final int start_date = 0x7f090400;
		public static final int start_time = 0x7f090401;
		public static final int starting = 0x7f090404;
		public static final int starttorefresh = 0x7f090405;
		public static final int status_connected = 0x7f090406;
		public static final int status_error = 0x7f090407;
		public static final int status_in_progress = 0x7f090408;
		public static final int status_not_connected = 0x7f090409;
		public static final int subject = 0x7f09040a;
		public static final int system = 0x7f09040c;
		public static final int system_can_not_cache = 0x7f09040d;
		public static final int system_info = 0x7f09040e;
		public static final int system_notify = 0x7f09040f;
		public static final int talk_nothing = 0x7f090412;
		public static final int temp_photo_name = 0x7f090413;

		public static final int temp_photo_name_with_date = 0x7f090414;
		public static final int timeout = 0x7f090416;
		public static final int title_activity_last_push = 0x7f090418;
		public static final int title_activity_switch_view = 0x7f09041a;
		public static final int title_section1 = 0x7f09041c;
		public static final int title_section2 = 0x7f09041d;
		public static final int title_section3 = 0x7f09041e;
		public static final int to_card_title = 0x7f09041f;
		public static final int toast_sdcard_available = 0x7f090420;
		public static final int toast_sdcard_mounted = 0x7f090421;
		public static final int today_date_format = 0x7f090422;
		public static final int top_chat = 0x7f090423;

		public static final int top_list = 0x7f090424;
		public static final int topic = 0x7f090425;
		public static final int topic_list = 0x7f090426;
		public static final int tou_piao_result = 0x7f090427;
		public static final int tou_piao_title = 0x7f090428;
		public static final int tui_jian_app_news = 0x7f090429;
		public static final int tui_user = 0x7f09042a;
		public static final int tunnel_host = 0x7f09042b;

		public static final int unknown_addr = 0x7f09042c;
		public static final int unknown_incoming_call_name = 0x7f09042d;
		public static final int unpayed = 0x7f09042e;
		public static final int updatetime = 0x7f09042f;
		public static final int upgrade = 0x7f090430;
		public static final int upgradfail = 0x7f090431;
		public static final int upload_image_max = 0x7f090432;
		public static final int user_login = 0x7f090433;
		public static final int user_not_exits = 0x7f090434;
		public static final int user_protocol = 0x7f090435;
		public static final int user_sign = 0x7f090436;

		public static final int user_top = 0x7f090437;
		public static final int username = 0x7f090438;
		public static final int userquery = 0x7f090439;
		public static final int userreg = 0x7f09043a;
		public static final int valic_meeting = 0x7f09043b;
		public static final int valic_met = 0x7f09043c;
		public static final int validing = 0x7f09043d;
		public static final int ver_code_hint = 0x7f09043e;
		public static final int veri_code = 0x7f09043f;
		public static final int video = 0x7f090440;
		public static final int videos_tab = 0x7f090441;
		public static final int visit_website = 0x7f090442;
		public static final int vlaue_is_null = 0x7f090443;
		public static final int voice = 0x7f090444;

		public static final int wait_dialog_text = 0x7f09044c;
		public static final int watch_area = 0x7f09044d;
		public static final int watch_pic = 0x7f09044e;
		public static final int watch_tou_piao = 0x7f09044f;
		public static final int website = 0x7f090450;
		public static final int weibo_detail = 0x7f090451;
		public static final int welcome_word = 0x7f090452;
		public static final int what_up = 0x7f090453;
		public static final int whether_to_resend = 0x7f090454;
		public static final int wirte_blog = 0x7f090455;
		public static final int withdraw = 0x7f090456;
		public static final int wizard_url = 0x7f090457;
		public static final int word_limit = 0x7f090458;
		public static final int write_toupiao = 0x7f090459;
		public static final int wrong_settings = 0x7f09045a;
		public static final int year = 0x7f09045b;
		public static final int you_have_been_removed = 0x7f09045c;
		public static final int you_have_been_removed_from_group = 0x7f09045d;
		public static final int zan_for_me = 0x7f09045e;

		public static final int zhang = 0x7f09045f;
	}

	public static final class style {

		public static final int ActivityAlphaBackground = 0x7f0b00a1;

		public static final int AppBaseTheme = 0x7f0b00a7;

		public static final int AppTheme1 = 0x7f0b00ab;

		public static final int ContentOverlay = 0x7f0b00de;
		public static final int CustomDialog = 0x7f0b00e7;
		public static final int CustomProgressDialog = 0x7f0b00e8;

		public static final int DataSheetAnimation = 0x7f0b00ea;
		public static final int DialogPrompt = 0x7f0b00ed;

		public static final int MMButton = 0x7f0b00fb;
		public static final int MMLineActionButton = 0x7f0b00fc;
		public static final int MMLineButton = 0x7f0b00fd;

		public static final int MMThem_DataSheet = 0x7f0b00fe;
		public static final int MyDialog = 0x7f0b0103;
		public static final int PLButton = 0x7f0b0106;
		public static final int PLButton5 = 0x7f0b0107;
		public static final int PLButtonThree = 0x7f0b0108;
		public static final int ProgressBar_Mini = 0x7f0b010b;
		public static final int actionbar_def_style = 0x7f0b01d8;
		public static final int activityAnimation = 0x7f0b01d9;
		public static final int back_btn_style = 0x7f0b01da;
		public static final int black16 = 0x7f0b01db;
		public static final int chat_talk_style_txt_img_head = 0x7f0b01dd;
		public static final int chat_talk_style_txt_import_text_title = 0x7f0b01de;
		public static final int chat_talk_style_txt_msg_info = 0x7f0b01df;
		public static final int chat_talk_style_txt_msg_info_msg_photo = 0x7f0b01e0;
		public static final int chat_talk_style_txt_msg_info_msg_right_voice = 0x7f0b01e1;
		public static final int chat_talk_style_txt_msg_info_msg_voice = 0x7f0b01e2;
		public static final int chat_talk_style_txt_msg_info_right_text = 0x7f0b01e3;
		public static final int chat_talk_style_txt_msg_info_text = 0x7f0b01e4;
		public static final int chat_talk_style_txt_time = 0x7f0b01e5;
		public static final int dialog = 0x7f0b01e6;
		public static final int dot_style = 0x7f0b01e7;
		public static final int left_operate_btn_style = 0x7f0b01e9;
		public static final int listview_header_style = 0x7f0b01ea;
		public static final int loading_dialog = 0x7f0b01eb;
		public static final int main_page_icon_style = 0x7f0b01ec;
		public static final int mystyle = 0x7f0b01ee;
		public static final int note_chat_style = 0x7f0b01ef;
		public static final int operate_btn_style = 0x7f0b01f0;
		public static final int profile_tab_icon_style = 0x7f0b01f5;
		public static final int profile_tab_title_style = 0x7f0b01f6;
		public static final int title_btn_padding = 0x7f0b01fe;
	}

	public static final class styleable {
		public static final int[] AvatarWithShadow = { 0x7f0100ec };
		public static final int AvatarWithShadow_picture = 0;
		public static final int[] PagerSlidingTabStrip = { 0x7f010193,
				0x7f010194, 0x7f010195, 0x7f010196, 0x7f010197, 0x7f010198,
				0x7f010199, 0x7f01019a, 0x7f01019b, 0x7f01019c, 0x7f01019d };
		public static final int[] PowerImageView = { 0x7f0101a0 };
		public static final int PagerSlidingTabStrip_pstsDividerColor = 2;
		public static final int PagerSlidingTabStrip_pstsDividerPadding = 5;

		public static final int PagerSlidingTabStrip_pstsIndicatorColor = 0;
		public static final int PagerSlidingTabStrip_pstsIndicatorHeight = 3;
		public static final int PagerSlidingTabStrip_pstsScrollOffset = 7;
		public static final int PagerSlidingTabStrip_pstsShouldExpand = 9;

		public static final int PagerSlidingTabStrip_pstsTabBackground = 8;
		public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 6;
		public static final int PagerSlidingTabStrip_pstsTextAllCaps = 10;
		public static final int PagerSlidingTabStrip_pstsUnderlineColor = 1;
		public static final int PagerSlidingTabStrip_pstsUnderlineHeight = 4;
		public static final int PowerImageView_auto_play = 0;
		public static final int[] SlidingDrawer = { 0x7f01000a, 0x7f0101c0,
				0x7f0101c1 };
		public static final int SlidingDrawer_content = 2;
		public static final int SlidingDrawer_direction = 0;
		public static final int SlidingDrawer_handle = 1;
		public static final int[] SwitchView = { 0x7f0101e2, 0x7f0101e3,
				0x7f0101e4, 0x7f0101e5, 0x7f0101e6, 0x7f0101e7, 0x7f0101e8,
				0x7f0101e9, 0x7f0101ea, 0x7f0101eb, 0x7f0101ec, 0x7f0101ed };
		public static final int SwitchView_container_Background = 7;
		public static final int SwitchView_container_Hight = 2;

		public static final int SwitchView_container_Width = 3;
		public static final int SwitchView_cursor_Background = 6;
		public static final int SwitchView_cursor_Hight = 4;
		public static final int SwitchView_cursor_Width = 5;
		public static final int SwitchView_hasShadow = 8;
		public static final int SwitchView_isOpened = 11;
		public static final int SwitchView_primaryColor = 9;
		public static final int SwitchView_primaryColorDark = 10;
		public static final int SwitchView_textFalse = 1;
		public static final int SwitchView_textTrue = 0;
		public static final int[] ViewPagerIndicator = { 0x7f010011 };

		public static final int ViewPagerIndicator_item_count = 0;
	}

	public static final class xml {
		public static final int account_preferences = 0x7f070000;
		public static final int chinese = 0x7f070001;

		public static final int preferences = 0x7f070004;
	}
}
