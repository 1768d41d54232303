/*
 * Public, non-final static int values named for layouts, read statically because the abstract
 * class cannot be instantiated directly. Fields are declared alphabetically, and their values rise
 * in the same order. The npp_ group sits together in a narrow numeric range. Any code may reassign
 * a field.
 */
package com.solritra.nppmoneytransfer;

public abstract class LayoutRes {
	public static int bank_spinner_item_row=2131558539;

	public static int content_recycler_view=2131558661;

	public static int fragment_horizontal=2131558792;

	public static int item=2131558832;

	public static int item_recycler_footer=2131558838;

	/**
	 * The npp_ fields run from 2131559001 to 2131559019 in alphabetical order.
	 */
	public static int npp_addrecepients=2131559001;

	public static int npp_biometric_dialog=2131559002;

	public static int npp_card_mtreport=2131559003;

	public static int npp_db_otp_custom_layout=2131559004;

	public static int npp_inquiry_custom_view=2131559005;

	public static int npp_item_recycler_view=2131559006;

	public static int npp_kyc_dialog_layout=2131559007;

	public static int npp_main_activity=2131559008;

	public static int npp_mt_card_fragment_adapter=2131559009;

	public static int npp_mt_custom_refund=2131559010;

	public static int npp_mt_sendmoney=2131559012;

	public static int npp_mtreportinput=2131559013;

	public static int npp_otp_custom_layout=2131559014;

	public static int npp_registration_custom_layout=2131559015;

	public static int npp_report_dialog=2131559016;

	public static int npp_report_status_row=2131559017;

	public static int npp_send_detail_custom_view=2131559018;

	public static int npp_trnconf_dialog=2131559019;

	/**
	 * oldbeneficiary_list and oldbenlist are separate values, so the two names are not
	 * interchangeable.
	 */
	public static int oldbeneficiary_list=2131559027;

	public static int oldbenlist=2131559028;
}
