package com.dorrorel.unicommusic;

/**
 * Drawable resource IDs for this package, one int constant per drawable. Every value must match
 * the packaged resource table. Changing a number here does not move the resource, so a lookup
 * would return a different drawable or throw Resources.NotFoundException. The fields are public
 * static final ints initialised with literals, so Java copies their values into every class that
 * reads them at compile time. Classes compiled against an older value keep using it until they are
 * recompiled.
 */
public final class R$drawable
{
  /**
   * Android resource IDs have the form 0xPPTTEEEE: package byte, type byte, then a 16-bit entry
   * index. This first value is 2130837504 = 0x7F020000: package 0x7F, type 0x02, entry 0. Every
   * constant in this class shares the 0x7F02 prefix, so only the low 16 bits differ between
   * drawables. Because the top byte is 0x7F, every value stays positive as a Java int, below
   * Integer.MAX_VALUE = 2147483647.
   */
  public static final int a_empty = 2130837504;
  /**
   * Entries are dense and each is exactly one above the previous line. Here 2130837505 =
   * 0x7F020001, entry 1. Two fields sharing a value would make two names load the same drawable. A
   * skipped value would point at an entry that may not exist in the table.
   */
  public static final int action_add_to_list = 2130837505;
  public static final int action_add_to_list_clicked = 2130837506;
  public static final int action_add_to_list_normal = 2130837507;
  public static final int action_check_album_clicked = 2130837508;
  public static final int action_check_album_disable = 2130837509;
  public static final int action_check_album_normal = 2130837510;
  public static final int action_delete_normal = 2130837511;
  public static final int action_download_normal = 2130837512;
  public static final int action_manage_songs_normal = 2130837513;
  public static final int action_refresh_radio_clicked = 2130837514;
  public static final int action_refresh_radio_normal = 2130837515;
  public static final int action_sheet_button = 2130837516;
  public static final int action_sheet_button_normal = 2130837517;
  public static final int action_sheet_button_pressed = 2130837518;
  public static final int activity_back_normal = 2130837519;
  public static final int activity_back_pressed = 2130837520;
  public static final int activity_back_selector = 2130837521;
  /**
   * Several resources come in groups sharing a base name with _normal, _clicked, _pressed, _hover
   * or _disabled suffixes. Each member has its own ID, so swapping one state's image means using
   * that field, not the base one.
   */
  public static final int add_favor_not_already = 2130837522;
  public static final int add_favor_not_already_clicked = 2130837523;
  public static final int add_favor_not_already_normal = 2130837524;
  public static final int add_to_cloud = 2130837525;
  public static final int add_to_cloud_hover = 2130837526;
  public static final int add_to_cloud_xml = 2130837527;
  public static final int album_play = 2130837528;
  public static final int album_play_clicked = 2130837529;
  public static final int album_player_button_xml = 2130837530;
  public static final int appprovider_backward = 2130837531;
  public static final int appprovider_backward1 = 2130837532;
  public static final int appprovider_forward = 2130837533;
  public static final int appprovider_forward1 = 2130837534;
  public static final int appprovider_pause = 2130837535;
  public static final int appprovider_pause1 = 2130837536;
  public static final int appprovider_play = 2130837537;
  public static final int appprovider_play1 = 2130837538;
  public static final int appprovider_selector_next = 2130837539;
  public static final int appprovider_selector_pause = 2130837540;
  public static final int appprovider_selector_play = 2130837541;
  public static final int appprovider_selector_prev = 2130837542;
  public static final int appprovider_shape1 = 2130837543;
  public static final int appprovider_shape2 = 2130837544;
  public static final int arrow_right = 2130837545;
  public static final int arrow_right_normal = 2130837546;
  public static final int arrow_right_pressed = 2130837547;
  public static final int background_view_rounded_bottom = 2130837548;
  public static final int background_view_rounded_container = 2130837549;
  public static final int background_view_rounded_lable = 2130837550;
  public static final int background_view_rounded_middle = 2130837551;
  public static final int background_view_rounded_single = 2130837552;
  public static final int background_view_rounded_top = 2130837553;
  public static final int banner_close_btn = 2130837554;
  public static final int blackdialogbtnsel = 2130837555;
  public static final int btn_close = 2130837556;
  public static final int btn_keyboard_key = 2130837557;
  public static final int btn_yuan = 2130837558;
  public static final int btn_yuan_red = 2130837559;
  public static final int button_cancel = 2130837560;
  public static final int button_ok = 2130837561;
  public static final int button_text_color = 2130837562;
  public static final int checkbox = 2130837563;
  public static final int chevron = 2130837564;
  public static final int chevron_default = 2130837565;
  public static final int chevron_default_down = 2130837566;
  public static final int chevron_white = 2130837567;
  public static final int chevron_white_down = 2130837568;
  public static final int cloud_i_like = 2130837569;
  public static final int cloud_i_like_clicked = 2130837570;
  public static final int cloud_i_like_disabled = 2130837571;
  public static final int cloud_my_favourite_normal = 2130837572;
  public static final int comment_dialog_top = 2130837573;
  public static final int common_dialog_button_divider = 2130837574;
  public static final int common_list_item_selector = 2130837575;
  public static final int common_music_list_divider = 2130837576;
  public static final int control_btn = 2130837577;
  public static final int control_btn_bottom_left_rounded = 2130837578;
  public static final int control_btn_bottom_left_rounded_clicked = 2130837579;
  public static final int control_btn_bottom_left_rounded_normal = 2130837580;
  public static final int control_btn_bottom_right_rounded = 2130837581;
  public static final int control_btn_bottom_right_rounded_clicked = 2130837582;
  public static final int control_btn_bottom_right_rounded_normal = 2130837583;
  public static final int control_btn_clicked = 2130837584;
  public static final int control_btn_normal = 2130837585;
  public static final int control_stroke = 2130837586;
  public static final int ctrl_dlna = 2130837587;
  public static final int default_avatar = 2130837588;
  public static final int default_mini_album = 2130837589;
  public static final int default_musichall_image = 2130837590;
  public static final int default_play_activity_bg1 = 2130837591;
  public static final int delete_text = 2130837592;
  public static final int delete_text_click = 2130837593;
  public static final int detail_arrow_left2 = 2130837594;
  public static final int dialog_bg = 2130837595;
  public static final int dialog_btn = 2130837596;
  public static final int dialog_glary_line = 2130837597;
  public static final int dialog_glary_line_tik = 2130837598;
  public static final int dialog_red_line = 2130837599;
  public static final int dialog_title_bg = 2130837600;
  public static final int dialogbacksmall = 2130837601;
  public static final int discovery_item_guess_you_like = 2130837602;
  public static final int discovery_item_singer = 2130837603;
  public static final int dowload_count_tips_icon = 2130837604;
  public static final int download_activity_progressbar_xml = 2130837605;
  public static final int download_in_play_activity_xml = 2130837606;
  public static final int download_play_activity = 2130837607;
  public static final int download_play_activity_hover = 2130837608;
  public static final int empty_music_list = 2130837609;
  public static final int folder_album_mask = 2130837610;
  public static final int guanyu = 2130837611;
  public static final int hq_icon = 2130837612;
  public static final int hq_icon_grey = 2130837613;
  public static final int ic_dlna = 2130837614;
  public static final int ic_dlna_select = 2130837615;
  public static final int ic_launcher = 2130837616;
  public static final int ic_pulltorefresh_arrow = 2130837617;
  public static final int ic_pulltorefresh_arrow_up = 2130837618;
  public static final int icn_loading_indicator = 2130837619;
  public static final int icon = 2130837620;
  public static final int icon_close = 2130837621;
  public static final int icon_close_hover = 2130837622;
  public static final int icon_ok = 2130837623;
  public static final int image_mask = 2130837624;
  public static final int img_defaltpic_musichall = 2130837625;
  public static final int img_musichall_item_shade = 2130837626;
  public static final int img_theme_clock_logo = 2130837627;
  public static final int img_theme_list_shade = 2130837628;
  public static final int img_theme_listen_logo = 2130837629;
  public static final int ip_forbit_image = 2130837630;
  public static final int jianchagengxin = 2130837631;
  public static final int keyboard_bg = 2130837632;
  public static final int layout_top_back = 2130837633;
  public static final int list_item_f_bg = 2130837634;
  public static final int list_item_thin_divider = 2130837635;
  public static final int login_bg = 2130837636;
  public static final int login_input_edit_bg = 2130837637;
  public static final int logo = 2130837638;
  public static final int logo_bg = 2130837639;
  public static final int logo_line = 2130837640;
  public static final int main_top_bar_bg = 2130837641;
  public static final int menu_bg = 2130837642;
  public static final int menu_exit_back_normal = 2130837643;
  public static final int menu_exit_back_selected = 2130837644;
  public static final int menu_exit_normal = 2130837645;
  public static final int menu_exit_xml = 2130837646;
  public static final int mini_background = 2130837647;
  public static final int mini_default_album = 2130837648;
  public static final int mini_default_album_new_outer = 2130837649;
  public static final int mini_next_button = 2130837650;
  public static final int mini_next_button_pressed = 2130837651;
  public static final int mini_nextbtn_xml = 2130837652;
  public static final int mini_pause_button = 2130837653;
  public static final int mini_pause_button_pressed = 2130837654;
  public static final int mini_pausebtn_xml = 2130837655;
  public static final int mini_play_button = 2130837656;
  public static final int mini_play_button_pressed = 2130837657;
  public static final int mini_playbtn_xml = 2130837658;
  public static final int mini_player_background = 2130837659;
  public static final int mini_player_default = 2130837660;
  public static final int mini_pre_button = 2130837661;
  public static final int mini_pre_button_pressed = 2130837662;
  public static final int mini_prebtn_xml = 2130837663;
  public static final int mini_progress_bar = 2130837664;
  public static final int minibar_bg_selector = 2130837665;
  public static final int more_play_activity = 2130837666;
  public static final int more_play_activity_hover = 2130837667;
  public static final int more_right = 2130837668;
  public static final int more_right_normal = 2130837669;
  public static final int more_right_pressed = 2130837670;
  public static final int music_button_notinext = 2130837671;
  public static final int music_button_notistop = 2130837672;
  public static final int music_list_sync_sign = 2130837673;
  public static final int music_list_sync_sign_clicked = 2130837674;
  public static final int music_list_sync_sign_disabled = 2130837675;
  public static final int music_list_sync_sign_normal = 2130837676;
  public static final int music_offline_sign = 2130837677;
  public static final int music_offline_sign_clicked = 2130837678;
  public static final int music_offline_sign_half = 2130837679;
  public static final int music_offline_sign_half_clicked = 2130837680;
  public static final int music_offline_sign_half_normal = 2130837681;
  public static final int music_offline_sign_normal = 2130837682;
  public static final int musichall_dj_icon = 2130837683;
  public static final int musichall_null_icon = 2130837684;
  public static final int musichall_play_icon = 2130837685;
  public static final int musicisplaying = 2130837686;
  public static final int musicplay = 2130837687;
  public static final int my_bill_fav_icon = 2130837688;
  public static final int my_music_acct_bg = 2130837689;
  public static final int my_music_acct_bg_outer = 2130837690;
  public static final int my_music_all = 2130837691;
  public static final int my_music_all_clicked = 2130837692;
  public static final int my_music_box_clicked = 2130837693;
  public static final int my_music_box_normal = 2130837694;
  public static final int my_music_downloaded = 2130837695;
  public static final int my_music_downloaded_clicked = 2130837696;
  public static final int my_music_favourite = 2130837697;
  public static final int my_music_favourite_clicked = 2130837698;
  public static final int my_music_folder = 2130837699;
  public static final int my_music_folder_clicked = 2130837700;
  public static final int my_music_libry_clicked = 2130837701;
  public static final int my_music_libry_normal = 2130837702;
  public static final int my_music_list = 2130837703;
  public static final int my_music_list_clicked = 2130837704;
  public static final int my_music_self_clicked = 2130837705;
  public static final int my_music_self_normal = 2130837706;
  public static final int my_music_setting_clicked = 2130837707;
  public static final int my_music_setting_normal = 2130837708;
  public static final int my_musiclist = 2130837709;
  public static final int my_sendsong = 2130837710;
  public static final int navigation_download_hint = 2130837711;
  public static final int net_list_playall = 2130837712;
  public static final int normal_key_bg = 2130837713;
  public static final int normal_key_hl_bg = 2130837714;
  public static final int notification_next = 2130837715;
  public static final int notification_pause = 2130837716;
  public static final int notification_play = 2130837717;
  public static final int notinext = 2130837718;
  public static final int notinextclicked = 2130837719;
  public static final int notistop = 2130837720;
  public static final int notistopclicked = 2130837721;
  public static final int online_album_bg_mask = 2130837722;
  public static final int online_grid_default = 2130837723;
  public static final int online_list_selector = 2130837724;
  public static final int pause_button = 2130837725;
  public static final int pause_button_pressed = 2130837726;
  public static final int pausebtn_xml = 2130837727;
  public static final int play_activity_progress_outline = 2130837728;
  public static final int play_activity_progressbar = 2130837729;
  public static final int play_activity_progressbar_second = 2130837730;
  public static final int play_activity_progressbar_xml = 2130837731;
  public static final int play_button_bg = 2130837732;
  public static final int play_ctrl_bg = 2130837733;
  public static final int play_ctrl_shadow = 2130837734;
  public static final int play_list_mode_repeat_one = 2130837735;
  public static final int play_list_mode_repeat_one_normal = 2130837736;
  public static final int play_list_mode_repeat_one_pressed = 2130837737;
  public static final int play_list_mode_sequent = 2130837738;
  public static final int play_list_mode_sequent_normal = 2130837739;
  public static final int play_list_mode_sequent_pressed = 2130837740;
  public static final int play_list_mode_shuffle = 2130837741;
  public static final int play_list_mode_shuffle_normal = 2130837742;
  public static final int play_list_mode_shuffle_pressed = 2130837743;
  /**
   * The play_loading entries run 01 to 06, each with a _1 twin, and their IDs follow that order.
   * Code that computes a frame by adding an offset to play_loading_01 depends on this order. Code
   * that names each field does not.
   */
  public static final int play_loading_01 = 2130837744;
  public static final int play_loading_01_1 = 2130837745;
  public static final int play_loading_02 = 2130837746;
  public static final int play_loading_02_1 = 2130837747;
  public static final int play_loading_03 = 2130837748;
  public static final int play_loading_03_1 = 2130837749;
  public static final int play_loading_04 = 2130837750;
  public static final int play_loading_04_1 = 2130837751;
  public static final int play_loading_05 = 2130837752;
  public static final int play_loading_05_1 = 2130837753;
  public static final int play_loading_06 = 2130837754;
  public static final int play_loading_06_1 = 2130837755;
  public static final int play_progress_thumb = 2130837756;
  public static final int playbtn_xml = 2130837757;
  public static final int player_top_bar_expand = 2130837758;
  public static final int player_top_bar_expand_clicked = 2130837759;
  public static final int player_top_bar_expand_normal = 2130837760;
  public static final int playing_button = 2130837761;
  public static final int playing_button_pressed = 2130837762;
  public static final int playing_sign = 2130837763;
  public static final int playlist_sign = 2130837764;
  public static final int playmode_repeate_all = 2130837765;
  public static final int playmode_repeate_all_hover = 2130837766;
  public static final int playmode_repeate_random = 2130837767;
  public static final int playmode_repeate_random_hover = 2130837768;
  public static final int playmode_repeate_single = 2130837769;
  public static final int playmode_repeate_single_hover = 2130837770;
  public static final int playseekbar = 2130837771;
  public static final int pop_menu_title_icon = 2130837772;
  public static final int profile_background = 2130837773;
  public static final int prograssbar = 2130837774;
  public static final int progress_thum = 2130837775;
  public static final int qplay_setup_succeeded_default = 2130837776;
  public static final int radio_bg = 2130837777;
  public static final int radio_grid_item_bg = 2130837778;
  public static final int repeat_all_button_xml = 2130837779;
  public static final int repeat_one_botton_xml = 2130837780;
  public static final int ring_clicked = 2130837781;
  public static final int ring_normal = 2130837782;
  public static final int rounded_corners_dialog = 2130837783;
  public static final int sc_line = 2130837784;
  public static final int sc_vertical_divider = 2130837785;
  public static final int scan_finish = 2130837786;
  public static final int scanning = 2130837787;
  public static final int scanning_indicator = 2130837788;
  public static final int scanning_indicator_new = 2130837789;
  public static final int search_btn_xml = 2130837790;
  public static final int search_local = 2130837791;
  public static final int seekbarback = 2130837792;
  public static final int seekbarfirstprogress = 2130837793;
  public static final int seekbarsecondprogress = 2130837794;
  public static final int selectedflag = 2130837795;
  public static final int set_ring_xml = 2130837796;
  public static final int setting_list_item_bg = 2130837797;
  public static final int setting_login_btn_bg = 2130837798;
  public static final int setting_login_btn_normal = 2130837799;
  public static final int setting_login_btn_pressed = 2130837800;
  public static final int share_button_for_playing = 2130837801;
  public static final int share_button_for_playing_clicked = 2130837802;
  public static final int share_button_for_playing_normal = 2130837803;
  public static final int share_type_single_song = 2130837804;
  public static final int show_head_toast_bg = 2130837805;
  public static final int show_list_btn = 2130837806;
  public static final int show_list_btn_clicked = 2130837807;
  public static final int show_list_btn_normal = 2130837808;
  public static final int shuffle_botton_xml = 2130837809;
  public static final int sidebar_background = 2130837810;
  public static final int singer_vip_icon = 2130837811;
  public static final int sns_weixin_icon = 2130837812;
  public static final int sns_weixin_timeline_icon = 2130837813;
  public static final int superuser = 2130837814;
  public static final int switch_bar_bg = 2130837815;
  public static final int switch_button_left = 2130837816;
  public static final int switch_button_left_2_x = 2130837817;
  public static final int switch_button_right = 2130837818;
  public static final int switch_button_right_2_x = 2130837819;
  public static final int switch_off_normal = 2130837820;
  public static final int switch_on_normal = 2130837821;
  public static final int sym_keyboard_delete = 2130837822;
  public static final int sym_keyboard_left = 2130837823;
  public static final int sym_keyboard_return = 2130837824;
  public static final int sym_keyboard_right = 2130837825;
  public static final int sym_keyboard_search = 2130837826;
  public static final int sym_keyboard_shift = 2130837827;
  public static final int sym_keyboard_space = 2130837828;
  public static final int titlebar_update_num = 2130837829;
  public static final int toast_frame = 2130837830;
  public static final int top_default_bg = 2130837831;
  public static final int topbar_bg = 2130837832;
  public static final int topbar_bg_clicked = 2130837833;
  public static final int topbar_order_add_normal = 2130837834;
  public static final int topbar_order_add_pressed = 2130837835;
  public static final int topbar_order_add_selector = 2130837836;
  public static final int topbar_refresh = 2130837837;
  public static final int topbar_refresh_pressed = 2130837838;
  public static final int topbar_refresh_selector = 2130837839;
  public static final int topic_default = 2130837840;
  /**
   * The two unipay_ entries sit between topic_default and unselectedflag because ordering is by
   * name. So their IDs are consecutive with those neighbours, not with any other payment-related
   * entry.
   */
  public static final int unipay_drawable_inputbg = 2130837841;
  public static final int unipay_inputbg_normal = 2130837842;
  public static final int unselectedflag = 2130837843;
  public static final int update0 = 2130837844;
  public static final int userhead_default = 2130837845;
  public static final int video_icon_ranking_1_bg = 2130837846;
  public static final int voice_progress_bar = 2130837847;
  public static final int voice_search_clear_text_xml = 2130837848;
  /**
   * The vpi__ names keep the double underscore exactly. A field name here must equal the resource
   * name, so renaming the field alone breaks R.drawable references without renaming the resource.
   */
  public static final int vpi__tab_indicator = 2130837849;
  public static final int vpi__tab_selected_focused_holo = 2130837850;
  public static final int vpi__tab_selected_holo = 2130837851;
  public static final int vpi__tab_selected_pressed_holo = 2130837852;
  public static final int vpi__tab_unselected_focused_holo = 2130837853;
  public static final int vpi__tab_unselected_holo = 2130837854;
  public static final int vpi__tab_unselected_pressed_holo = 2130837855;
  public static final int wait_green_logo = 2130837856;
  public static final int welcome = 2130837857;
  public static final int yesnotop = 2130837858;
  public static final int yesnotopbtnclicked = 2130837859;
  /**
   * Up to this line the entries are in ascending name order, and the IDs rise with them. That is
   * why a name's position in the list gives its entry index.
   */
  public static final int yijianfankui = 2130837860;
  /**
   * This entry breaks the name order: "transparent" sorts before "unipay_" but sits last. It takes
   * the next free index: 2130837861 - 2130837504 = 357, so its ID is 0x7F020165. With entries 0
   * through 357, the class holds 358 drawables. Moving this line up to its alphabetical place
   * without also changing its value keeps the ID correct. Renumbering it, or renumbering the
   * entries after where it would sort, shifts those fields off their resources.
   */
  public static final int transparent = 2130837861;
}
