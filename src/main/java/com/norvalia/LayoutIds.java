/*
 * Groups int identifiers under names, one public static field each, read as LayoutIds.name because
 * the class is abstract and cannot be instantiated directly. The fields are not final, so any code
 * may reassign them, and they are not compile-time constants, so they cannot be switch case
 * labels. Names run in ascending order and their values rise with them, with gaps between some
 * neighbours.
 */
package com.norvalia;

public abstract class LayoutIds {
    public static int aepssettlement_account = 2131558527;
    public static int basexml = 2131558541;
    public static int billavenue_row = 2131558542;
    public static int billavnue_layout = 2131558543;
    public static int bottom_sheet = 2131558546;
    public static int bottom_sheet_favourites = 2131558549;
    public static int chgdetails_custom_row = 2131558617;
    public static int custom_complaint_dialog = 2131558666;
    /**
     * The eight dialog_ names each hold a different value, so swapping one name for another
     * changes which identifier is passed.
     */
    public static int dialog_error = 2131558706;
    public static int dialog_info = 2131558707;
    public static int dialog_news = 2131558709;
    public static int dialog_notice = 2131558710;
    /**
     * dialog_progress, progress_dialog and progress_layout are three separate fields with three
     * separate values (2131558716, 2131559070, 2131559071), not aliases.
     */
    public static int dialog_progress = 2131558716;
    public static int dialog_success = 2131558719;
    public static int dialog_toast = 2131558720;
    public static int dialog_warning = 2131558723;
    public static int drawer_listview = 2131558752;
    public static int drawer_listview_item = 2131558753;
    public static int edittext_layout = 2131558760;
    public static int fav_menu_item = 2131558774;
    public static int image_view_layout = 2131558825;
    public static int item_image_pager = 2131558833;
    public static int lastrecharge_report = 2131558842;
    public static int lastthreerecharge_custom = 2131558843;
    public static int listview_raw = 2131558904;
    public static int nav_header = 2131558982;
    public static int oser_detail_layout = 2131559034;
    public static int progress_dialog = 2131559070;
    public static int progress_layout = 2131559071;
    public static int report_status_row = 2131559089;
    public static int reportlist = 2131559090;
    public static int row_layout = 2131559095;
    public static int rpa_spinner_item_row = 2131559097;
    public static int toolbar = 2131559133;
    public static int trnreport_custom_row = 2131559150;
    public static int utilityservices = 2131559163;
    public static int utilityservices_fragment = 2131559164;
    public static int view_color_area = 2131559167;
    public static int view_labeled_edittext = 2131559168;
    public static int view_labeled_textview = 2131559169;
    public static int view_title_and_message = 2131559171;
}
