package com.renralio.wrisound;

public final class R {
    private R() {}
    public static final class anim {
        public static final int left_in_activity = 0x7f010025;
        public static final int left_out_activity = 0x7f010026;
        public static final int right_in_activity = 0x7f01002a;
        public static final int right_out_activity = 0x7f01002b;
        private anim() {}
    }

    public static final class array {
        public static final int ai_speech_language_text = 0x7f030000;
        public static final int ai_speech_language_type = 0x7f030001;
        public static final int ai_speech_language_value = 0x7f030002;
        public static final int ai_speech_voice_id = 0x7f030003;
        public static final int ai_speech_voice_sex = 0x7f030004;
        public static final int ai_speech_voice_text = 0x7f030005;
        public static final int line_space_value = 0x7f030006;
        public static final int text_bg_value = 0x7f030007;
        public static final int text_color_value = 0x7f030008;
        private array() {}
    }

    public static final class color {
        public static final int black = 0x7f060021;
        public static final int common_accent_color = 0x7f060043;
        public static final int common_bg_mode_1 = 0x7f060044;
        public static final int common_bg_mode_2 = 0x7f060045;
        public static final int common_bg_mode_3 = 0x7f060046;
        public static final int common_button_disable_color = 0x7f060047;
        public static final int common_button_pressed_color = 0x7f060048;
        public static final int common_cancel_text_color = 0x7f060049;
        public static final int common_confirm_text_color = 0x7f06004a;
        public static final int common_icon_color = 0x7f06004b;
        public static final int common_line_color = 0x7f06004c;
        public static final int common_primary_color = 0x7f06004d;
        public static final int common_primary_dark_color = 0x7f06004e;
        public static final int common_text_color = 0x7f06004f;
        public static final int common_text_hint_color = 0x7f060050;
        public static final int common_window_background_color = 0x7f060051;
        public static final int new_message_text_color = 0x7f0600da;
        public static final int purple_200 = 0x7f0600ea;
        public static final int purple_500 = 0x7f0600eb;
        public static final int purple_700 = 0x7f0600ec;
        public static final int teal_200 = 0x7f0600fb;
        public static final int teal_700 = 0x7f0600fc;
        public static final int white = 0x7f060102;
        private color() {}
    }

    public static final class dimen {
        public static final int button_circle_size = 0x7f070053;
        public static final int dialog_ui_round_size = 0x7f07008f;
        public static final int fab_margin = 0x7f070213;
        public static final int horizontal_spacing = 0x7f07021e;
        public static final int line_size = 0x7f070222;
        public static final int text_margin = 0x7f070341;
        public static final int vertical_spacing = 0x7f07034a;
        private dimen() {}
    }

    public static final class drawable {
        public static final int add = 0x7f080056;
        public static final int agreement = 0x7f080057;
        public static final int battery = 0x7f08005d;
        public static final int bg1 = 0x7f08005e;
        public static final int bg2 = 0x7f08005f;
        public static final int bg3 = 0x7f080060;
        public static final int bg4 = 0x7f080061;
        public static final int bg_bottom = 0x7f080062;
        public static final int bg_device = 0x7f080063;
        public static final int bg_help = 0x7f080064;
        public static final int bg_middle = 0x7f080065;
        public static final int bg_send_message = 0x7f080066;
        public static final int bg_tip = 0x7f080067;
        public static final int bg_with_can = 0x7f080068;
        public static final int bg_with_logo = 0x7f080069;
        public static final int btn_blue = 0x7f08006a;
        public static final int btn_blue_background = 0x7f08006b;
        public static final int button_circle_selector = 0x7f080074;
        public static final int button_close = 0x7f080075;
        public static final int button_float = 0x7f080076;
        public static final int call = 0x7f080077;
        public static final int chat = 0x7f080078;
        public static final int checkbox_checked_ic = 0x7f080079;
        public static final int checkbox_disable_ic = 0x7f08007a;
        public static final int checkbox_selector = 0x7f08007b;
        public static final int checked = 0x7f08007c;
        public static final int collapsed = 0x7f08007d;
        public static final int colorful_bg = 0x7f08007e;
        public static final int compound_normal_ic = 0x7f08007f;
        public static final int contact_us = 0x7f080080;
        public static final int delete = 0x7f080081;
        public static final int device_item_shape = 0x7f080087;
        public static final int disturb = 0x7f080088;
        public static final int down = 0x7f080089;
        public static final int example_bg = 0x7f08008a;
        public static final int expanded = 0x7f08008b;
        public static final int float_new = 0x7f08008c;
        public static final int float_normal = 0x7f08008d;
        public static final int float_translucent = 0x7f08008e;
        public static final int float_translucent_new = 0x7f08008f;
        public static final int font_size = 0x7f080090;
        public static final int help = 0x7f080091;
        public static final int help_red = 0x7f080092;
        public static final int home_tool_bg = 0x7f080093;
        public static final int ic_launcher_background = 0x7f080097;
        public static final int ic_launcher_foreground = 0x7f080098;
        public static final int inputkeyboard = 0x7f08009f;
        public static final int item_background_selector = 0x7f0800a0;
        public static final int language = 0x7f0800a1;
        public static final int layered_background = 0x7f0800a2;
        public static final int logo = 0x7f0800a3;
        public static final int man = 0x7f0800a4;
        public static final int message = 0x7f0800b4;
        public static final int move_right = 0x7f0800b5;
        public static final int new_msg = 0x7f0800c1;
        public static final int order = 0x7f0800ce;
        public static final int oval_background = 0x7f0800cf;
        public static final int privacy = 0x7f0800d2;
        public static final int progress_bar_horizontal = 0x7f0800d3;
        public static final int questions = 0x7f0800d4;
        public static final int radiochecked = 0x7f0800d5;
        public static final int rightbutton = 0x7f0800d9;
        public static final int scan_item_gradient_shape = 0x7f0800da;
        public static final int scrollbar_thumb_vertical = 0x7f0800db;
        public static final int scrollbar_track_vertical = 0x7f0800dc;
        public static final int selector_bg_radio_button = 0x7f0800dd;
        public static final int selector_btn_single_select = 0x7f0800de;
        public static final int selector_checked_radio_button = 0x7f0800df;
        public static final int selector_text_color_radio_button = 0x7f0800e0;
        public static final int setting = 0x7f0800e1;
        public static final int shape_button = 0x7f0800e2;
        public static final int splash_bg = 0x7f0800e3;
        public static final int start = 0x7f0800e4;
        public static final int stop = 0x7f0800e5;
        public static final int switch_thumb = 0x7f0800e6;
        public static final int switch_track = 0x7f0800e7;
        public static final int text_left_button = 0x7f0800ea;
        public static final int text_right_button = 0x7f0800eb;
        public static final int tip = 0x7f0800ec;
        public static final int top_shape = 0x7f0800ef;
        public static final int transparent_selector = 0x7f0800f0;
        public static final int tts_start = 0x7f0800f1;
        public static final int tts_stop = 0x7f0800f2;
        public static final int uncheck = 0x7f080103;
        public static final int update_app_top_bg = 0x7f080104;
        public static final int v_mobile = 0x7f080106;
        public static final int v_watch = 0x7f080107;
        public static final int voicer_item_checked = 0x7f080108;
        public static final int voicer_rect_bg = 0x7f080109;
        public static final int watch_manage = 0x7f08010a;
        public static final int watch_picture = 0x7f08010b;
        public static final int watch_status_icon = 0x7f08010c;
        public static final int woman = 0x7f08010d;
        private drawable() {}
    }

    public static final class id {
        public static final int battery = 0x7f090060;
        public static final int bgcolor_radio_group = 0x7f090064;
        public static final int bottom_guideline = 0x7f090068;
        public static final int btn_back = 0x7f09006d;
        public static final int btn_bind_device = 0x7f09006e;
        public static final int btn_cancel_connect = 0x7f09006f;
        public static final int btn_delete = 0x7f090070;
        public static final int btn_sacn_device = 0x7f090071;
        public static final int btn_send = 0x7f090072;
        public static final int btn_text_add = 0x7f090073;
        public static final int btn_text_sub = 0x7f090074;
        public static final int calendarView = 0x7f090077;
        public static final int check_view = 0x7f090082;
        public static final int common_editText = 0x7f090093;
        public static final int dev_info = 0x7f0900af;
        public static final int hand_layout = 0x7f0900ea;
        public static final int henanhua = 0x7f0900ed;
        public static final int iv_body = 0x7f090109;
        public static final int iv_contact = 0x7f09010a;
        public static final int iv_hand_button = 0x7f09010b;
        public static final int iv_image_view = 0x7f09010c;
        public static final int iv_item_icon = 0x7f09010d;
        public static final int iv_splash_debug = 0x7f09010e;
        public static final int iv_tip = 0x7f09010f;
        public static final int iv_watch = 0x7f090110;
        public static final int language_radio_group = 0x7f090114;
        public static final int left_guideline = 0x7f090118;
        public static final int ll_activity_permission = 0x7f090121;
        public static final int ll_background_running_permission = 0x7f090122;
        public static final int ll_battery_optimization_whitelist = 0x7f090123;
        public static final int ll_bind_device = 0x7f090124;
        public static final int ll_contacts_permission = 0x7f090125;
        public static final int ll_device_state = 0x7f090126;
        public static final int ll_location_permission = 0x7f090127;
        public static final int ll_main = 0x7f090128;
        public static final int ll_media_volume_control_permission = 0x7f090129;
        public static final int ll_notification_permission = 0x7f09012a;
        public static final int ll_phone_permission = 0x7f09012b;
        public static final int ll_sms_permission = 0x7f09012c;
        public static final int ll_storage_permission = 0x7f09012d;
        public static final int ll_time_set = 0x7f09012e;
        public static final int ll_top = 0x7f09012f;
        public static final int ll_ui_container = 0x7f090130;
        public static final int main = 0x7f090133;
        public static final int navLayout = 0x7f090171;
        public static final int pb_update_progress = 0x7f090196;
        public static final int progress_bar = 0x7f09019e;
        public static final int putonghua = 0x7f0901a2;
        public static final int radio_bg_black = 0x7f0901a5;
        public static final int radio_bg_grey = 0x7f0901a6;
        public static final int radio_bg_white = 0x7f0901a7;
        public static final int radio_button_black = 0x7f0901a8;
        public static final int radio_button_blue = 0x7f0901a9;
        public static final int radio_button_green = 0x7f0901aa;
        public static final int radio_button_pink = 0x7f0901ab;
        public static final int radio_button_white = 0x7f0901ac;
        public static final int radio_button_yellow = 0x7f0901ad;
        public static final int rb_setting_line_space_large = 0x7f0901af;
        public static final int rb_setting_line_space_medium = 0x7f0901b0;
        public static final int rb_setting_line_space_small = 0x7f0901b1;
        public static final int rg_setting_line_space = 0x7f0901b7;
        public static final int right_guideline = 0x7f0901ba;
        public static final int rv_app = 0x7f0901c2;
        public static final int rv_device = 0x7f0901c3;
        public static final int rv_file_content = 0x7f0901c4;
        public static final int rv_file_list = 0x7f0901c5;
        public static final int rv_language = 0x7f0901c6;
        public static final int rv_scan = 0x7f0901c7;
        public static final int rv_select_list = 0x7f0901c8;
        public static final int rv_time_hour = 0x7f0901c9;
        public static final int rv_time_minute = 0x7f0901ca;
        public static final int rv_time_second = 0x7f0901cb;
        public static final int rv_voicer_list = 0x7f0901cc;
        public static final int sb_call_alert = 0x7f0901d0;
        public static final int sb_chat_history = 0x7f0901d1;
        public static final int sb_connect_b1 = 0x7f0901d2;
        public static final int sb_do_not_disturb = 0x7f0901d3;
        public static final int sb_font_size = 0x7f0901d4;
        public static final int sb_help = 0x7f0901d5;
        public static final int sb_language = 0x7f0901d6;
        public static final int sb_message = 0x7f0901d7;
        public static final int sb_setting_switch = 0x7f0901d8;
        public static final int sb_settings = 0x7f0901d9;
        public static final int scan_item_layout = 0x7f0901db;
        public static final int shaanxi = 0x7f0901ef;
        public static final int shandonghua = 0x7f0901f0;
        public static final int shanxi = 0x7f0901f1;
        public static final int sichuanhua = 0x7f0901f8;
        public static final int switch_button = 0x7f09021f;
        public static final int tb_device_list = 0x7f09022e;
        public static final int text_view = 0x7f09023d;
        public static final int textcolor_radio_group = 0x7f09023e;
        public static final int textsieze_progressBar = 0x7f090245;
        public static final int title_bar = 0x7f090249;
        public static final int toolbar = 0x7f09024c;
        public static final int top_guideline = 0x7f09024f;
        public static final int tv_about = 0x7f09025a;
        public static final int tv_activity_state = 0x7f09025b;
        public static final int tv_agreement = 0x7f09025c;
        public static final int tv_battery_optimization_whitelist_state = 0x7f09025d;
        public static final int tv_config_item = 0x7f09025e;
        public static final int tv_contact = 0x7f09025f;
        public static final int tv_contacts_state = 0x7f090260;
        public static final int tv_date = 0x7f090261;
        public static final int tv_dnd_status = 0x7f090262;
        public static final int tv_item_name = 0x7f090263;
        public static final int tv_item_show = 0x7f090264;
        public static final int tv_item_time = 0x7f090265;
        public static final int tv_location_state = 0x7f090266;
        public static final int tv_mac = 0x7f090267;
        public static final int tv_message_content = 0x7f090268;
        public static final int tv_message_message = 0x7f090269;
        public static final int tv_name = 0x7f09026a;
        public static final int tv_notification_state = 0x7f09026b;
        public static final int tv_permission_set = 0x7f09026c;
        public static final int tv_phone_state = 0x7f09026d;
        public static final int tv_picker_name = 0x7f09026e;
        public static final int tv_privacy = 0x7f09026f;
        public static final int tv_questions = 0x7f090270;
        public static final int tv_scan_status = 0x7f090271;
        public static final int tv_select_checkbox = 0x7f090272;
        public static final int tv_select_text = 0x7f090273;
        public static final int tv_sms_state = 0x7f090274;
        public static final int tv_storage_state = 0x7f090275;
        public static final int tv_time = 0x7f090276;
        public static final int tv_time_set = 0x7f090277;
        public static final int tv_tip = 0x7f090278;
        public static final int tv_translate_top_tip = 0x7f090279;
        public static final int tv_ui_cancel = 0x7f09027a;
        public static final int tv_ui_confirm = 0x7f09027b;
        public static final int tv_ui_title = 0x7f09027c;
        public static final int tv_update = 0x7f09027d;
        public static final int tv_update_close = 0x7f09027e;
        public static final int tv_update_content = 0x7f09027f;
        public static final int tv_update_name = 0x7f090280;
        public static final int tv_update_update = 0x7f090281;
        public static final int tv_video_tutorial = 0x7f090282;
        public static final int tv_wait_message = 0x7f090283;
        public static final int v_ui_line = 0x7f09029b;
        public static final int vp_home_pager = 0x7f0902a5;
        public static final int watch_battery = 0x7f0902a6;
        public static final int watch_bind_top = 0x7f0902a7;
        public static final int watch_mac = 0x7f0902a8;
        public static final int watch_name = 0x7f0902a9;
        public static final int watch_status = 0x7f0902aa;
        public static final int watch_status_icon = 0x7f0902ab;
        public static final int wv_video_view = 0x7f0902cd;
        public static final int yingyu = 0x7f0902d2;
        public static final int yueyu = 0x7f0902d3;
        private id() {}
    }

    public static final class integer {
        public static final int activity_anim_duration = 0x7f0a0002;
        public static final int sms_code_length = 0x7f0a001c;
        private integer() {}
    }

    public static final class layout {
        public static final int activity_about = 0x7f0c001c;
        public static final int activity_calendar = 0x7f0c001d;
        public static final int activity_chat_message = 0x7f0c001e;
        public static final int activity_contact = 0x7f0c001f;
        public static final int activity_device = 0x7f0c0020;
        public static final int activity_file_list = 0x7f0c0021;
        public static final int activity_help = 0x7f0c0022;
        public static final int activity_home = 0x7f0c0023;
        public static final int activity_language = 0x7f0c0024;
        public static final int activity_long_image = 0x7f0c0025;
        public static final int activity_message = 0x7f0c0026;
        public static final int activity_not_disturb = 0x7f0c0027;
        public static final int activity_permission = 0x7f0c0028;
        public static final int activity_scan = 0x7f0c0029;
        public static final int activity_setting = 0x7f0c002a;
        public static final int activity_video_tutorial = 0x7f0c002b;
        public static final int device_center_content = 0x7f0c003c;
        public static final int device_item = 0x7f0c003d;
        public static final int dialog_text_input = 0x7f0c0045;
        public static final int fragment_common = 0x7f0c0046;
        public static final int fragment_main = 0x7f0c0047;
        public static final int home_activity = 0x7f0c0048;
        public static final int item_app = 0x7f0c0049;
        public static final int item_caption_top_tip = 0x7f0c004a;
        public static final int item_config = 0x7f0c004b;
        public static final int item_device = 0x7f0c004c;
        public static final int item_file = 0x7f0c004d;
        public static final int item_file_content = 0x7f0c004e;
        public static final int item_select = 0x7f0c004f;
        public static final int item_text_left = 0x7f0c0050;
        public static final int item_text_right = 0x7f0c0051;
        public static final int message_dialog = 0x7f0c0060;
        public static final int new_message_view = 0x7f0c007e;
        public static final int phone_call_state_view = 0x7f0c008e;
        public static final int picker_item = 0x7f0c008f;
        public static final int scan_item = 0x7f0c0090;
        public static final int select_dialog = 0x7f0c0091;
        public static final int select_item = 0x7f0c0095;
        public static final int setting_dialog = 0x7f0c0096;
        public static final int splash_activity = 0x7f0c0098;
        public static final int stop_tip_view = 0x7f0c0099;
        public static final int time_dialog = 0x7f0c00aa;
        public static final int ui_dialog = 0x7f0c00ab;
        public static final int update_dialog = 0x7f0c00ae;
        public static final int wait_dialog = 0x7f0c00b0;
        public static final int window_float_ball = 0x7f0c00b7;
        private layout() {}
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f0d0001;
        private mipmap() {}
    }

    public static final class raw {
        public static final int progress = 0x7f0f0000;
        public static final int welcome = 0x7f0f0001;
        private raw() {}
    }

    public static final class string {
        public static final int ai_speech_auth_failed = 0x7f10001b;
        public static final int ai_speech_init_failed = 0x7f10001c;
        public static final int ai_speech_start_failed = 0x7f10001d;
        public static final int allow_notification_access = 0x7f10001e;
        public static final int app_name = 0x7f100020;
        public static final int common_cancel = 0x7f10002a;
        public static final int common_confirm = 0x7f10002b;
        public static final int common_loading = 0x7f10002c;
        public static final int common_network_error = 0x7f10002d;
        public static final int common_permission_activity_recognition = 0x7f10002e;
        public static final int common_permission_alert = 0x7f10002f;
        public static final int common_permission_calendar = 0x7f100030;
        public static final int common_permission_call_log = 0x7f100031;
        public static final int common_permission_camera = 0x7f100032;
        public static final int common_permission_contacts = 0x7f100033;
        public static final int common_permission_fail_1 = 0x7f100034;
        public static final int common_permission_fail_2 = 0x7f100035;
        public static final int common_permission_fail_3 = 0x7f100036;
        public static final int common_permission_fail_4 = 0x7f100037;
        public static final int common_permission_goto = 0x7f100038;
        public static final int common_permission_install = 0x7f100039;
        public static final int common_permission_location = 0x7f10003a;
        public static final int common_permission_location_background = 0x7f10003b;
        public static final int common_permission_microphone = 0x7f10003c;
        public static final int common_permission_msg_notification = 0x7f10003d;
        public static final int common_permission_notification = 0x7f10003e;
        public static final int common_permission_phone = 0x7f10003f;
        public static final int common_permission_sensors = 0x7f100040;
        public static final int common_permission_setting = 0x7f100041;
        public static final int common_permission_sms = 0x7f100042;
        public static final int common_permission_storage = 0x7f100043;
        public static final int common_permission_window = 0x7f100044;
        public static final int common_unknown_error = 0x7f100045;
        public static final int first_fragment_label = 0x7f100066;
        public static final int get_allauth_failed = 0x7f100067;
        public static final int hello_blank_fragment = 0x7f100068;
        public static final int home_exit_hint = 0x7f10006a;
        public static final int http_data_explain_error = 0x7f10006b;
        public static final int http_network_error = 0x7f10006c;
        public static final int http_request_cancel = 0x7f10006d;
        public static final int http_response_error = 0x7f10006e;
        public static final int http_server_error = 0x7f10006f;
        public static final int http_server_out_time = 0x7f100070;
        public static final int http_token_error = 0x7f100071;
        public static final int http_unknown_error = 0x7f100072;
        public static final int location_permissions = 0x7f100075;
        public static final int location_permissions_tip = 0x7f100076;
        public static final int lorem_ipsum = 0x7f100077;
        public static final int new_message = 0x7f1000af;
        public static final int next = 0x7f1000b0;
        public static final int no_auth_tip = 0x7f1000b1;
        public static final int previous = 0x7f1000b9;
        public static final int recode_auth_setting = 0x7f1000ba;
        public static final int request_background_location_permission_denied_tip = 0x7f1000bb;
        public static final int request_background_location_permission_tip = 0x7f1000bc;
        public static final int request_background_location_permission_title = 0x7f1000bd;
        public static final int second_fragment_label = 0x7f1000bf;
        public static final int skip_auth_setting = 0x7f1000c0;
        public static final int subtitle_single_chat_message_block = 0x7f1000c6;
        public static final int title_activity_home = 0x7f1000c7;
        public static final int translate_top_tip = 0x7f1000c8;
        public static final int translate_top_tip_old = 0x7f1000c9;
        public static final int update_content = 0x7f1000d0;
        public static final int update_no = 0x7f1000d1;
        public static final int update_no_update = 0x7f1000d2;
        public static final int update_notification_channel_id = 0x7f1000d3;
        public static final int update_notification_channel_name = 0x7f1000d4;
        public static final int update_permission_hint = 0x7f1000d5;
        public static final int update_status_failed = 0x7f1000d6;
        public static final int update_status_running = 0x7f1000d7;
        public static final int update_status_start = 0x7f1000d8;
        public static final int update_status_successful = 0x7f1000d9;
        public static final int update_title = 0x7f1000da;
        public static final int update_yes = 0x7f1000db;
        private string() {}
    }

    public static final class style {
        public static final int AppTheme = 0x7f110009;
        public static final int ButtonStyle = 0x7f1100e8;
        public static final int FullScreenTheme = 0x7f1100f2;
        public static final int RadioBgButtonTextStyle = 0x7f11010d;
        public static final int RadioButtonTextStyle = 0x7f11010e;
        public static final int SplashTheme = 0x7f110138;
        private style() {}
    }

    public static final class xml {
        public static final int backup_rules = 0x7f130000;
        public static final int data_extraction_rules = 0x7f130001;
        public static final int file_paths = 0x7f130002;
        private xml() {}
    }
}
