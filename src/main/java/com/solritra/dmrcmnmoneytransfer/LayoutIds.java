/*
 * Holds integer fields named after layouts, all public, static and not final. Because they are not
 * final they are not compile-time constants: they cannot be used as switch case labels, each read
 * fetches the current value, and an assignment anywhere changes the value for every reader.
 */
package com.solritra.dmrcmnmoneytransfer;

public abstract class LayoutIds {

    public static int activity_dmrcmnreport_list = 2131558457;
    public static int content_recycler_view = 2131558661;
    /**
     * The name starts with dmrcm_, not the dmrcmn_ used by its neighbours, so it must be
     * referenced by exactly this spelling.
     */
    public static int dmrcm_item_recycler_view = 2131558730;
    public static int dmrcmn_aadhar_pan_kyc_dialog = 2131558731;
    public static int dmrcmn_biometric_dialog = 2131558732;
    public static int dmrcmn_db_otp_custom_layout = 2131558733;
    public static int dmrcmn_inquiry_custom_view = 2131558734;
    public static int dmrcmn_kyc_dialog_layout = 2131558735;
    public static int dmrcmn_main_activity = 2131558736;
    public static int dmrcmn_mt_card_fragment_adapter = 2131558737;
    public static int dmrcmn_mt_custom_refund = 2131558738;
    public static int dmrcmn_mt_sendmoney = 2131558739;
    public static int dmrcmn_mtreportinput = 2131558740;
    /**
     * dmrcmn_oldbenlist and oldbeneficiary_list are separate fields with different values.
     */
    public static int dmrcmn_oldbenlist = 2131558741;
    public static int dmrcmn_otp_custom_layout = 2131558742;
    public static int dmrcmn_registration_custom_layout = 2131558743;
    public static int dmrcmn_report_status_row = 2131558744;
    public static int dmrcmn_send_detail_custom_view = 2131558745;
    public static int dmrcmn_split_row = 2131558746;
    public static int dmrcmn_split_trnconf_dialog = 2131558747;
    public static int dmrcmn_trnconf_dialog = 2131558748;
    public static int dmrcmnbp_addrecepients = 2131558749;
    public static int dmrcmnbp_card_mtreport = 2131558750;
    public static int fragment_horizontal = 2131558792;
    public static int item = 2131558832;
    public static int item_recycler_footer = 2131558838;
    public static int oldbeneficiary_list = 2131559027;
    public static int spinner_item_row = 2131559123;
}
