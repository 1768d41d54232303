/*
 * Public, non-final static int values, one per named view, read statically because the abstract
 * class cannot be instantiated directly. Fields are declared in case-sensitive alphabetical order,
 * with upper-case names first. Their values rise strictly in that same order, so no two fields
 * share a value. Several names look alike but hold different numbers, so code has to use the exact
 * field name. Any code may reassign a field, and every later read then sees the new value.
 */
package com.solritra.nppmoneytransfer;

public abstract class IdRes {
	/**
	 * SenderAddr1 through SenderPincode take the consecutive values 2131361833 to 2131361840, in
	 * declaration order.
	 */
	public static int SenderAddr1=2131361833;

	public static int SenderAddr2=2131361834;

	public static int SenderAddr3=2131361835;

	public static int SenderCity=2131361836;

	public static int SenderFName=2131361837;

	public static int SenderLName=2131361838;

	/**
	 * SenderMob differs from senderMob and sender_mobile only in case or spelling, yet each holds
	 * its own value.
	 */
	public static int SenderMob=2131361839;

	public static int SenderPincode=2131361840;

	public static int Sp_Banklist=2131361841;

	public static int acno=2131361897;

	public static int action_add_beneficiary=2131361904;

	public static int action_submit=2131361928;

	public static int autoCompleteBank=2131361992;

	public static int benOTP=2131362034;

	public static int benlist_lv=2131362035;

	public static int bottomDialog_cancel=2131362046;

	public static int bottomDialog_register=2131362051;

	public static int bottomDialog_send=2131362052;

	public static int bottomDialog_submit=2131362053;

	public static int bottomNavigation=2131362055;

	public static int btnClose=2131362082;

	/**
	 * btnSubmit, btn_submit, submitBtn, action_submit and bottomDialog_submit are five separate
	 * values, so swapping one name for another changes the number passed along.
	 */
	public static int btnSubmit=2131362098;

	public static int btnVerify=2131362105;

	public static int btn_add=2131362111;

	public static int btn_cancel=2131362117;

	public static int btn_submit=2131362178;

	public static int btn_trnreport=2131362181;

	public static int btnadd=2131362189;

	public static int btnoldbeneficiary=2131362195;

	public static int cardTable2=2131362236;

	public static int cardView=2131362237;

	public static int card_view_item_recycler_view=2131362245;

	public static int container1=2131362367;

	public static int deleteButton=2131362434;

	public static int download_btn=2131362489;

	/**
	 * edit_otp and et_otp are separate values, as are benOTP and senderOTP.
	 */
	public static int edit_otp=2131362519;

	public static int edt_aadhaarcard_no=2131362528;

	public static int edt_cus_no=2131362532;

	public static int et_otp=2131362717;

	public static int ifsc=2131362905;

	public static int img_item=2131362925;

	public static int info_icon=2131362941;

	public static int inquiry_trnNo=2131362943;

	public static int iv_done_face=2131363064;

	public static int iv_done_finger=2131363065;

	public static int kyc_status=2131363119;

	public static int layout1=2131363130;

	public static int layout_caputre=2131363156;

	public static int ll_capture_face=2131363298;

	public static int ll_capture_finger=2131363299;

	public static int loading_btn=2131363342;

	/**
	 * mtStatus differs from mt_status in spelling only, but the two hold different numbers.
	 */
	public static int mtStatus=2131363434;

	/**
	 * mtTrnId and mt_trnid are likewise two separate values.
	 */
	public static int mtTrnId=2131363435;

	public static int mt_amount=2131363436;

	public static int mt_bank_ac_mode=2131363437;

	public static int mt_cust_name=2131363439;

	public static int mt_rec_name=2131363441;

	public static int mt_remark=2131363443;

	public static int mt_status=2131363445;

	public static int mt_trndate=2131363447;

	public static int mt_trnfee=2131363448;

	public static int mt_trnid=2131363449;

	public static int mt_utr=2131363450;

	public static int nofound=2131363525;

	public static int npp_serviceOption=2131363538;

	public static int otpLayout=2131363604;

	public static int otp_resend=2131363606;

	public static int password=2131363631;

	public static int progress_bar_load_more=2131363717;

	/**
	 * radioGroup1, radioIMPS and radioNEFT take three consecutive values.
	 */
	public static int radioGroup1=2131363749;

	public static int radioIMPS=2131363750;

	public static int radioNEFT=2131363751;

	public static int rec_mobno=2131363861;

	public static int rec_name=2131363862;

	public static int recepientMob=2131363866;

	public static int recepient_acno=2131363867;

	public static int recepient_name=2131363868;

	public static int recycler_view_recycler_view=2131363876;

	/**
	 * resendDBOTPTxt, resendOTPTxt, otp_resend, tv_resend_otp and txt_resendotp are all separate
	 * values.
	 */
	public static int resendDBOTPTxt=2131363903;

	public static int resendOTPTxt=2131363904;

	public static int sendButton=2131364131;

	public static int send_amount=2131364132;

	public static int senderDetailLayout=2131364133;

	public static int senderInputLayout=2131364134;

	/**
	 * senderMob through sender_name take the consecutive values 2131364135 to 2131364140.
	 */
	public static int senderMob=2131364135;

	public static int senderOTP=2131364136;

	public static int senderState=2131364137;

	public static int sender_limit=2131364138;

	public static int sender_mobile=2131364139;

	public static int sender_name=2131364140;

	public static int setTrnFromdate=2131364147;

	public static int setTrnTodate=2131364148;

	public static int smsPin=2131364173;

	public static int spinnerOperator=2131364215;

	public static int spinnerimageIcon=2131364216;

	public static int submitBtn=2131364258;

	public static int summary_recepient_acno=2131364262;

	public static int summary_recepient_name=2131364263;

	public static int swipe_refresh_layout_recycler_view=2131364268;

	public static int textView=2131364319;

	public static int tv_PaySuccessHeader=2131364700;

	public static int tv_kyc_submit=2131364853;

	public static int tv_resend_otp=2131364932;

	public static int tv_status_text=2131364955;

	public static int tv_txt_service=2131364989;

	public static int txtAccNo=2131365013;

	public static int txtBankName=2131365018;

	public static int txtBeneficiaryName=2131365020;

	public static int txtBeneficiaryNo=2131365021;

	public static int txtIFSCCode=2131365030;

	public static int txtVerified=2131365051;

	public static int txt_item=2131365065;

	/**
	 * txt_kyxtype is spelled as it stands, so code must use that exact name.
	 */
	public static int txt_kyxtype=2131365067;

	public static int txt_msg=2131365070;

	public static int txt_resendotp=2131365074;

	public static int txt_verifycharge=2131365081;

	public static int txtlasttrndate=2131365088;

	public static int updateBank=2131365105;

	public static int verifyButton=2131365127;

	/**
	 * viewPager is the last field declared and holds the largest value.
	 */
	public static int viewPager=2131365141;
}
