/*
 * Maps each name to an int identifier through a public static field on an abstract class, read as
 * ViewIds.name. The fields are non-final, so a write anywhere changes the value every later reader
 * sees, and they cannot be switch case labels. Names follow case-sensitive character order, so
 * uppercase letters and underscores sort ahead of lowercase ones, and values rise in that same
 * order.
 */
package com.norvalia;

public abstract class ViewIds {
    /**
     * Opername comes first because its capital O sorts before every lowercase initial, and its
     * value is the smallest in the class.
     */
    public static int Opername = 2131361819;
    public static int acclist = 2131361894;
    public static int accountno = 2131361896;
    public static int activity_container = 2131361933;
    public static int activity_content = 2131361934;
    public static int appBarLayout = 2131361975;
    public static int awesome_dialog_progress_bar = 2131362000;
    public static int back = 2131362004;
    public static int bankOption = 2131362013;
    public static int billdate = 2131362038;
    public static int billername = 2131362039;
    public static int billnumber = 2131362040;
    public static int billperiod = 2131362041;
    public static int btDialogDone = 2131362073;
    public static int btDialogNo = 2131362074;
    /**
     * btDialogOk (2131362075) and dialogOkButton (2131362454) are different values, not aliases of
     * one another.
     */
    public static int btDialogOk = 2131362075;
    public static int btDialogYes = 2131362076;
    /**
     * btnCancel and dialogCancelBtn further down are separate fields with separate values.
     */
    public static int btnCancel = 2131362081;
    public static int btnLayout = 2131362085;
    /**
     * btnReferesh keeps this spelling and differs in value from refresh (2131363886), so renaming
     * it means updating every reference by that name.
     */
    public static int btnReferesh = 2131362093;
    public static int btnSubmit = 2131362098;
    public static int btninfo = 2131362192;
    public static int button4 = 2131362205;
    public static int card_view = 2131362242;
    public static int cardreceivelist = 2131362248;
    public static int chgdamt = 2131362305;
    public static int chgtype = 2131362306;
    public static int chkamt = 2131362313;
    public static int cmplnt_image = 2131362346;
    public static int colored_circle = 2131362353;
    public static int container = 2131362366;
    /**
     * container, container1 and containerList are three consecutive values, 2131362366 to
     * 2131362368, each a separate identifier.
     */
    public static int container1 = 2131362367;
    public static int containerList = 2131362368;
    public static int coordinatorLayout = 2131362376;
    public static int customdialog = 2131362404;
    public static int customername = 2131362408;
    public static int desc = 2131362437;
    public static int detail_container = 2131362445;
    public static int dialogCancelBtn = 2131362451;
    /**
     * dialogIcon and dialogMessage differ from dialog_icon and dialog_message below only in naming
     * style, yet each name carries its own value, so the camel-case and underscore forms cannot be
     * swapped.
     */
    public static int dialogIcon = 2131362452;
    public static int dialogMessage = 2131362453;
    public static int dialogOkButton = 2131362454;
    public static int dialog_body = 2131362456;
    public static int dialog_icon = 2131362461;
    public static int dialog_message = 2131362462;
    /**
     * dialog_message2 is a third message identifier, one above dialog_message.
     */
    public static int dialog_message2 = 2131362463;
    public static int dialog_title = 2131362467;
    public static int disc_P = 2131362479;
    public static int disc_R = 2131362480;
    public static int disc_layout = 2131362481;
    public static int downloadrecip = 2131362492;
    public static int drawer_list = 2131362504;
    public static int duedate = 2131362507;
    public static int editText = 2131362517;
    public static int errorText = 2131362581;
    public static int etSearch = 2131362632;
    public static int etamountccf = 2131362762;
    public static int frameLayout = 2131362816;
    public static int head1 = 2131362860;
    /**
     * The header_ user fields hold values distinct from the plain userBal, userDisc and
     * userOutstanding fields near the end of the class.
     */
    public static int header_userBal = 2131362863;
    public static int header_userDisc = 2131362864;
    public static int header_userName = 2131362865;
    public static int header_userOutstanding = 2131362866;
    public static int heading = 2131362867;
    public static int home_recycler_view = 2131362874;
    public static int homebal = 2131362878;
    public static int hometitle = 2131362879;
    public static int hometool = 2131362880;
    public static int icon = 2131362892;
    public static int ifsc = 2131362905;
    public static int imageViewPager = 2131362912;
    public static int imageview = 2131362920;
    public static int img = 2131362921;
    public static int imgFav = 2131362922;
    public static int imgIcon = 2131362923;
    public static int inputEditText = 2131362942;
    public static int item_image = 2131362987;
    public static int item_text = 2131362992;
    public static int iv_draft = 2131363066;
    public static int iv_menu = 2131363088;
    /**
     * lTrn (2131363121) and lasttrn (2131363127) are different values despite similar names.
     */
    public static int lTrn = 2131363121;
    public static int labelText = 2131363123;
    public static int lasttrn = 2131363127;
    public static int layoutDados = 2131363131;
    public static int layout_progress = 2131363195;
    public static int ld_color_area = 2131363227;
    public static int ld_icon = 2131363228;
    public static int ld_message = 2131363229;
    public static int ld_title = 2131363230;
    public static int ld_top_title = 2131363231;
    public static int listLastRecharge = 2131363252;
    public static int list_report = 2131363260;
    public static int ll_default_tool = 2131363305;
    public static int ll_root = 2131363316;
    public static int lottieFav = 2131363346;
    public static int maxamt = 2131363400;
    /**
     * mobNo and mobileno are two fields with near but different values, 2131363417 and 2131363424.
     */
    public static int mobNo = 2131363417;
    public static int mobileno = 2131363424;
    public static int number_spinner = 2131363541;
    public static int opr_image = 2131363592;
    public static int oprid = 2131363593;
    public static int pager = 2131363619;
    public static int password = 2131363631;
    public static int patternList = 2131363635;
    public static int pattern_text = 2131363636;
    public static int pb_loading = 2131363660;
    public static int refresh = 2131363886;
    public static int report_layout = 2131363900;
    public static int rootLayout = 2131364035;
    public static int rvFavMenus = 2131364052;
    public static int rvchekbox = 2131364076;
    public static int service_not_found = 2131364145;
    public static int spin_kit = 2131364214;
    public static int statusmsg = 2131364243;
    public static int subtype = 2131364260;
    public static int tabs = 2131364290;
    public static int title = 2131364385;
    /**
     * trnNo and trnno differ only in letter case, and Java names are case-sensitive, so these are
     * two fields, 2131364461 and 2131364478.
     */
    public static int trnNo = 2131364461;
    public static int trnamount = 2131364474;
    public static int trndate = 2131364475;
    public static int trnno = 2131364478;
    public static int trnstatus = 2131364480;
    public static int tv_PaySuccessHeader = 2131364700;
    public static int tv_fetch_details = 2131364831;
    public static int tv_pro_name = 2131364913;
    public static int tv_progress_message = 2131364916;
    public static int tv_title = 2131364969;
    public static int tvamountafterccf = 2131365002;
    public static int tvtotalamount = 2131365009;
    public static int txtMenuName = 2131365032;
    public static int txtsername = 2131365091;
    /**
     * userBal, userDisc and userOutstanding are consecutive values one apart, 2131365115 to
     * 2131365117.
     */
    public static int userBal = 2131365115;
    public static int userDisc = 2131365116;
    public static int userOutstanding = 2131365117;
    public static int utilityservice_list = 2131365119;
    public static int valueText = 2131365125;
    /**
     * view_first and view_second close the class and are not consecutive: 2131365156 and
     * 2131365161.
     */
    public static int view_first = 2131365156;
    public static int view_second = 2131365161;
}
