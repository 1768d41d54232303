/*
 * Holds named int identifiers for dimensions as public static fields of an abstract class with no
 * methods, read as DimenResIds.name. Names are in ASCII order and values rise with them,
 * consecutive within most stretches but jumping between some. The fields are not final, so they
 * are not compile-time constants and cannot serve as case labels in a switch.
 */
package com.example.commonutils;

public abstract class DimenResIds {

    public static int activity_horizontal_margin = 2131165926;
    /**
     * activity_vertical_margin is 2131165928 and skips 2131165927 after
     * activity_horizontal_margin, so neighbouring fields are not always one apart.
     */
    public static int activity_vertical_margin = 2131165928;
    public static int app_bar_height = 2131165929;
    public static int big_margin = 2131165936;
    public static int big_margin_dialog = 2131165937;
    public static int big_margin_login = 2131165938;
    /**
     * The name btn_text also appears in ColorResIds, with 2131099751; here it is 2131165949, so
     * the class qualifier decides which value is read.
     */
    public static int btn_text = 2131165949;
    public static int btn_text_size = 2131165950;
    public static int card_item_textview = 2131165952;
    public static int cb_fourteen = 2131165971;
    public static int claim_share_button_height = 2131165999;
    public static int default_badge_corner_radii = 2131166010;
    public static int default_corner_radii = 2131166011;
    public static int default_icon_size = 2131166015;
    /**
     * default_nav_item_badge_padding through default_nav_item_title_max_width take six consecutive
     * values, 2131166016 to 2131166021. default_icon_size, directly before them, is 2131166015, so
     * numeric adjacency does not mark a name group.
     */
    public static int default_nav_item_badge_padding = 2131166016;
    public static int default_nav_item_badge_text_size = 2131166017;
    public static int default_nav_item_padding = 2131166018;
    public static int default_nav_item_text_padding = 2131166019;
    public static int default_nav_item_text_size = 2131166020;
    public static int default_nav_item_title_max_width = 2131166021;
    public static int default_textSize = 2131166027;
    public static int drawer_layout_width = 2131166090;
    public static int edit_text_size = 2131166091;
    public static int expanded_toolbar_title_margin_start = 2131166093;
    public static int fab_margin = 2131166094;
    public static int gift_name_margin_bottom = 2131166098;
    public static int gift_name_margin_top = 2131166099;
    public static int header_height = 2131166100;
    public static int header_text = 2131166101;
    public static int image_height_slot = 2131166109;
    public static int input_address_height = 2131166110;
    public static int input_dialog_margin = 2131166111;
    public static int input_text = 2131166112;
    public static int ld_side_cb_margin = 2131166117;
    public static int ld_side_margin = 2131166118;
    /**
     * margin_start jumps to 2131166512 from ld_side_margin at 2131166118, a gap of 394.
     */
    public static int margin_start = 2131166512;
    public static int margintop_space = 2131166513;
    public static int max_width = 2131166551;
    public static int menu_item = 2131166553;
    public static int message_spin_font = 2131166554;
    public static int mid_margin = 2131166555;
    public static int mid_margin_dialog = 2131166556;
    public static int min_width = 2131166557;
    /**
     * nav_header_height starts a run at 2131166756 after min_width at 2131166557, and the run
     * continues through no_account_text at 2131166763.
     */
    public static int nav_header_height = 2131166756;
    public static int nav_header_vertical_spacing = 2131166757;
    public static int navheader_width = 2131166758;
    public static int navigation_drawer_width = 2131166759;
    public static int navigation_header_text_size = 2131166760;
    public static int next_btn_height = 2131166761;
    public static int next_btn_txt_size = 2131166762;
    public static int no_account_text = 2131166763;
    public static int offer_desc_text = 2131166779;
    public static int offer_devide = 2131166780;
    public static int offer_list_bigimage = 2131166781;
    public static int offer_list_image = 2131166782;
    public static int padding_small = 2131166784;
    public static int recyclerview_margintop = 2131166930;
    /**
     * report_marginleft to reports_padding hold 2131166931 to 2131166937 in order; reports_padding
     * sorts after report_textview_size_big because 's' comes after '_'.
     */
    public static int report_marginleft = 2131166931;
    public static int report_marginleft_big = 2131166932;
    public static int report_marginleft_medium = 2131166933;
    public static int report_marginleft_verybig = 2131166934;
    public static int report_textview_size = 2131166935;
    public static int report_textview_size_big = 2131166936;
    public static int reports_padding = 2131166937;
    public static int seekbar_image_height = 2131166938;
    public static int seekbar_width = 2131166939;
    public static int seekbar_width_invisible = 2131166940;
    public static int shadow_size = 2131166941;
    public static int slod_machine_height = 2131166944;
    public static int small_margin = 2131166946;
    public static int small_margin_dialog = 2131166947;
    public static int small_margin_login = 2131166948;
    public static int small_textview_size = 2131166949;
    public static int spin_image_height = 2131166950;
    public static int spin_image_width = 2131166951;
    public static int spin_text_right_margin = 2131166952;
    public static int spin_welcome_margin = 2131166953;
    /**
     * tab_padding at 2131166962 follows spin_welcome_margin at 2131166953, and textview_size then
     * jumps to 2131166971.
     */
    public static int tab_padding = 2131166962;
    public static int textview_size = 2131166971;
    public static int third_wheel_right_margin = 2131166972;
    public static int thirtysix = 2131166973;
    /**
     * The six txt_ entries run from 2131166982 to 2131166987 after thirtysix at 2131166973.
     */
    public static int txt_amount = 2131166982;
    public static int txt_profile_width_success = 2131166983;
    public static int txt_send_details = 2131166984;
    public static int txt_to = 2131166985;
    public static int txt_verify_btn_textsize = 2131166986;
    public static int txt_youaresending = 2131166987;
    /**
     * From userBackground_layout_height at 2131167007 to width_details at 2131167026, every field
     * is one above the previous, twenty values with no gap.
     */
    public static int userBackground_layout_height = 2131167007;
    public static int userData_layout_height = 2131167008;
    public static int userData_layout_marginBottom = 2131167009;
    public static int userEmail_layout_marginLeft = 2131167010;
    public static int userName_layout_marginLeft = 2131167011;
    public static int userName_textSize = 2131167012;
    public static int userPhotoTree_layout_height = 2131167013;
    public static int userPhotoTree_layout_marginRight = 2131167014;
    public static int userPhotoTree_layout_width = 2131167015;
    /**
     * userPhotoTree sorts before userPhotoTwo, and both sort before userPhoto_, because uppercase
     * letters come before the underscore in ASCII.
     */
    public static int userPhotoTwo_layout_height = 2131167016;
    public static int userPhotoTwo_layout_marginRight = 2131167017;
    public static int userPhotoTwo_layout_width = 2131167018;
    public static int userPhoto_layout_height = 2131167019;
    public static int userPhoto_layout_marginLeft = 2131167020;
    public static int userPhoto_layout_marginTop = 2131167021;
    public static int userPhoto_layout_width = 2131167022;
    public static int wheel_dep_height = 2131167023;
    public static int wheel_height = 2131167024;
    public static int width_Amountdetails = 2131167025;
    public static int width_details = 2131167026;
}
