/*
 * Holds a long table of named int values as public static fields of one class, with no methods;
 * other code reads a value by naming the field, as ViewIds.btn_submit. The fields are not final,
 * so they form shared mutable state: any code can assign a new number to one, and every later
 * reader in the same class loader sees that number. Names appear in ASCII order, with
 * uppercase-initial names first. The values rise down the list in that same order, which is why
 * look-alike names such as total_Amount and total_amount sit next to each other with values one
 * apart.
 */
package com.elreto;

/**
 * Declared abstract with no abstract methods and no constructor, so new ViewIds() does not
 * compile, while a subclass can still be created; a subclass gets no copy of the fields, and
 * reading a field through a subclass name reads the same static slot as reading it through
 * ViewIds.
 */
public abstract class ViewIds {
    /**
     * Uppercase-initial names come first because the list follows ASCII order, where 'A' (65)
     * sorts before every lowercase letter; AccountName, at 2131361793, therefore holds the lowest
     * value in the table, 3,403 below withdrawamt at the end (2131365196 - 2131361793 = 3403).
     */
    public static int AccountName = 2131361793;
    /**
     * Java names are case-sensitive, so AccountNo (2131361794), accountNo (2131361895) and
     * accountno (2131361896) are three separate fields; picking the wrong case still compiles and
     * yields a number 101 or 102 away, which no compiler check will catch.
     */
    public static int AccountNo = 2131361794;
    /**
     * The first read of any field here, such as CropOverlayView, triggers initialization of the
     * class, which runs every field initializer in the order written; after that each field keeps
     * whatever value was last assigned to it.
     */
    public static int CropOverlayView = 2131361802;
    public static int CropProgressBar = 2131361803;
    /**
     * Discount_P (2131361807) and Discount_R (2131361808) share no value with disc_P (2131362479),
     * disc_R (2131362480), discPer (2131362477) or discRs (2131362478), so these look-alike pairs
     * cannot stand in for one another.
     */
    public static int Discount_P = 2131361807;
    public static int Discount_R = 2131361808;
    public static int ImageView_image = 2131361813;
    /**
     * OTPTxt (2131361818) is a different field from otp (2131363596) and resendOTPTxt
     * (2131363904); the name only sorts first because of its capital 'O', and it has no numeric
     * tie to the otp block.
     */
    public static int OTPTxt = 2131361818;
    /**
     * PANCard (2131361820), pancard (2131363622) and et_pan_card (2131362721) are separate slots;
     * passing one where another is expected gives a valid int that matches nothing the caller
     * meant.
     */
    public static int PANCard = 2131361820;
    /**
     * Rrn (2131361826) is unrelated in value to trn_rrn (2131364470) and txtRRN (2131365038), even
     * though the three names differ only in case and prefix.
     */
    public static int Rrn = 2131361826;
    /**
     * Scroll (2131361832), scrollView (2131364103) and nestedscrollview (2131363507) have values
     * thousands apart; case alone separates Scroll from any lowercase spelling.
     */
    public static int Scroll = 2131361832;
    /**
     * Because the fields are not final, callers read them at run time and do not copy the number
     * into their own class files when they are compiled; a new value written here, such as for
     * Start_date, takes effect for those callers without recompiling them.
     */
    public static int Start_date = 2131361842;
    /**
     * TrnReport (2131361846) is the last uppercase-initial name; listTrnReport (2131363256),
     * btn_trnreport (2131362181) and transactionReport (2131364427) are separate fields with
     * unrelated values.
     */
    public static int TrnReport = 2131361846;
    /**
     * The underscore (95) sorts after uppercase letters and before lowercase ones, so a_firm
     * (2131361849) comes before aadharno (2131361853), and later ac_name (2131361856) comes before
     * accType (2131361859).
     */
    public static int a_firm = 2131361849;
    public static int a_mcode = 2131361850;
    public static int a_mobno = 2131361851;
    /**
     * aadharno (2131361853), adharno (2131361942), txtaadharno (2131365082) and et_aadhaar_no
     * (2131362636) differ in spelling, and each spelling carries its own value.
     */
    public static int aadharno = 2131361853;
    public static int abbal = 2131361854;
    /**
     * ac_name, ac_number and ac_type take 2131361856 to 2131361858 in a row, while accType
     * (2131361859) directly follows them only because of sort order; it is not a fourth member
     * sharing ac_type's number.
     */
    public static int ac_name = 2131361856;
    public static int ac_number = 2131361857;
    public static int ac_type = 2131361858;
    public static int accType = 2131361859;
    public static int accountNo = 2131361895;
    public static int accountno = 2131361896;
    /**
     * acno (2131361897) comes directly after accountno (2131361896); the values sit one apart
     * because of name order, not because one field is derived from the other.
     */
    public static int acno = 2131361897;
    public static int actionDate = 2131361899;
    public static int actionRemarks = 2131361902;
    /**
     * The two action_ fields take adjacent values (2131361926 and 2131361927) and are far from
     * stepOneFragment (2131364248) and its siblings; a field whose name mentions another field
     * does not share or compute that field's value.
     */
    public static int action_stepOneFragment_to_stepTwoFragment = 2131361926;
    public static int action_stepTwoFragment_to_stepThreeFragment = 2131361927;
    public static int activate = 2131361931;
    public static int addbal = 2131361936;
    public static int addnewbal = 2131361937;
    public static int addoldbal = 2131361938;
    public static int addproofspinner = 2131361939;
    public static int address = 2131361940;
    public static int adhar_details = 2131361941;
    public static int adharno = 2131361942;
    public static int aepsaddmoneybtn = 2131361947;
    public static int aepsrecyclerview = 2131361948;
    public static int age = 2131361949;
    /**
     * amnt (2131361958) and amount (2131361960) are two fields with different values; the gap of 2
     * also shows that values are not packed tightly, since 2131361959 belongs to amntLayout.
     */
    public static int amnt = 2131361958;
    public static int amntLayout = 2131361959;
    /**
     * These values sit close to Integer.MAX_VALUE, so adding two of them overflows: amount +
     * amount = 4262723920, which wraps to -32243376 in int arithmetic.
     */
    public static int amount = 2131361960;
    /**
     * amount_edt (2131361964), amount_et (2131361965) and amount_til (2131361967) are separate
     * slots; 2131361966 has no field in this class, so amount_et + 1 does not give amount_til.
     */
    public static int amount_edt = 2131361964;
    public static int amount_et = 2131361965;
    public static int amount_til = 2131361967;
    public static int android_coordinator_layout = 2131361968;
    public static int android_gridview_custom_layout = 2131361969;
    public static int appUpdate = 2131361976;
    public static int app_name = 2131361982;
    public static int appbar_layout = 2131361984;
    public static int application_list = 2131361985;
    /**
     * autoCompleteTextView1 and autoCompleteTextView2 take 2131361994 and 2131361995, and
     * autoCompleteMember sits just before them at 2131361993 because 'M' sorts before 'T'.
     */
    public static int autoCompleteMember = 2131361993;
    public static int autoCompleteTextView1 = 2131361994;
    public static int autoCompleteTextView2 = 2131361995;
    public static int avamount = 2131361999;
    public static int b_name = 2131362003;
    /**
     * bal (2131362005), balance (2131362006), abbal (2131361854), txt_bal (2131365055) and txtbal
     * (2131365083) are five distinct values under similar names.
     */
    public static int bal = 2131362005;
    public static int balance = 2131362006;
    public static int balanceEnquiry = 2131362007;
    public static int baltransfer = 2131362008;
    public static int bankLayout = 2131362009;
    /**
     * bankList (2131362010) and bankList_lv (2131362011) are adjacent but independent fields;
     * ip_lbankList (2131362966) is yet another value.
     */
    public static int bankList = 2131362010;
    public static int bankList_lv = 2131362011;
    /**
     * bankName (2131362012), bankname (2131362018) and b_name (2131362003) differ only in case or
     * underscore, yet they hold three unrelated values.
     */
    public static int bankName = 2131362012;
    public static int bankOption = 2131362013;
    public static int bank_code = 2131362014;
    public static int bank_refno = 2131362016;
    public static int banklable = 2131362017;
    public static int bankname = 2131362018;
    public static int barcodeBtn = 2131362020;
    public static int bdate = 2131362030;
    public static int bill_no = 2131362037;
    public static int bottomBar = 2131362045;
    public static int bottomlayout = 2131362059;
    public static int boxType = 2131362064;
    public static int branch = 2131362065;
    public static int branchName = 2131362066;
    /**
     * btn on its own sorts before btnAccept because a shorter prefix comes first, which gives btn
     * 2131362077 and btnAccept 2131362078.
     */
    public static int btn = 2131362077;
    public static int btnAccept = 2131362078;
    public static int btnAction = 2131362079;
    public static int btnAddItem = 2131362080;
    /**
     * btnCancel (2131362081), btn_cancel (2131362117) and btncancel (2131362190) are three fields;
     * in ASCII 'C' < '_' < 'c', and that fixes their order and rising values.
     */
    public static int btnCancel = 2131362081;
    public static int btnLayout = 2131362085;
    public static int btnReferesh = 2131362093;
    public static int btnRegister = 2131362094;
    public static int btnReject = 2131362095;
    public static int btnRoffer = 2131362096;
    /**
     * btnSubmit (2131362098), btn_submit (2131362178), btnsubmit (2131362198), buttonSubmit
     * (2131362216) and submitBtn (2131364258) are five separate values with near-identical names.
     */
    public static int btnSubmit = 2131362098;
    public static int btnUpdateDetails = 2131362103;
    public static int btnViewMore = 2131362108;
    /**
     * btn_add (2131362111), btn_add_box (2131362112) and btn_add_products (2131362113) run in a
     * row, while btnAddItem (2131362080) sorts much earlier because 'A' comes before '_'.
     */
    public static int btn_add = 2131362111;
    public static int btn_add_box = 2131362112;
    public static int btn_add_products = 2131362113;
    public static int btn_back = 2131362114;
    public static int btn_cancel = 2131362117;
    public static int btn_capture_finger = 2131362118;
    public static int btn_ccreport = 2131362120;
    public static int btn_changemobno = 2131362121;
    public static int btn_close = 2131362122;
    public static int btn_comsumbit = 2131362124;
    public static int btn_confirm = 2131362125;
    public static int btn_cstatus = 2131362126;
    public static int btn_delete = 2131362127;
    public static int btn_edit = 2131362130;
    public static int btn_editpro = 2131362131;
    public static int btn_forgot = 2131362133;
    public static int btn_kyc = 2131362136;
    public static int btn_kycsubmint = 2131362137;
    public static int btn_label = 2131362138;
    public static int btn_ledgerSubmit = 2131362141;
    public static int btn_manifest = 2131362142;
    public static int btn_myprofile = 2131362143;
    public static int btn_ndr_mark = 2131362145;
    public static int btn_next = 2131362146;
    public static int btn_panverify = 2131362155;
    public static int btn_pay = 2131362156;
    public static int btn_payment = 2131362159;
    public static int btn_place = 2131362160;
    public static int btn_print = 2131362161;
    public static int btn_proceed = 2131362163;
    public static int btn_pwd = 2131362165;
    public static int btn_simple_plan = 2131362175;
    public static int btn_sms = 2131362176;
    public static int btn_smspin = 2131362177;
    /**
     * btn_submit is not final, so it is not a constant expression and cannot be used as a case
     * label in a switch; code that tests against it has to compare with == instead.
     */
    public static int btn_submit = 2131362178;
    public static int btn_track = 2131362179;
    public static int btn_trnreport = 2131362181;
    public static int btn_trnstatus = 2131362182;
    public static int btn_vasSale = 2131362184;
    public static int btn_verify = 2131362185;

    /**
     * btncancel comes after every btn_ name because lowercase 'c' (99) sorts after '_' (95),
     * giving it 2131362190, five above btn_verify at 2131362185.
     */
    public static int btncancel = 2131362190;

    public static int btndownload = 2131362191;
    public static int btnlayout = 2131362193;
    public static int btnok = 2131362194;
    public static int btnoservices = 2131362196;
    public static int btnshare = 2131362197;
    public static int btnsubmit = 2131362198;
    public static int btntopup = 2131362199;
    public static int btnupi = 2131362200;
    public static int btnupipayment = 2131362201;
    /**
     * button, button1, button2 and button4 hold 2131362202 to 2131362205 in a row, so button4 is
     * button2 + 1, not button2 + 2.
     */
    public static int button = 2131362202;
    public static int button1 = 2131362203;
    public static int button2 = 2131362204;
    public static int button4 = 2131362205;
    /**
     * buttonConfirm (2131362209), ip_buttonConfirm (2131362958) and btn_confirm (2131362125) are
     * unrelated in value despite the shared word.
     */
    public static int buttonConfirm = 2131362209;
    public static int buttonOk = 2131362212;
    public static int buttonSubmit = 2131362216;
    public static int button_edit = 2131362219;
    public static int buttonpayment = 2131362224;
    public static int buttonreport = 2131362225;
    public static int c_id = 2131362226;
    public static int c_type = 2131362227;
    public static int caedholdername = 2131362229;
    public static int cancel_voucher = 2131362234;
    public static int cardTable2 = 2131362236;
    public static int cardView = 2131362237;
    /**
     * cardTable2 (2131362236) and cardView (2131362237) come before card_view (2131362242), since
     * 'T' and 'V' sort before '_'; card_view1 and card_view2 then follow at 2131362243 and
     * 2131362244.
     */
    public static int card_view = 2131362242;
    public static int card_view1 = 2131362243;
    public static int card_view2 = 2131362244;
    public static int cardcstatus = 2131362246;
    public static int cardno = 2131362247;
    public static int cardreceivelist = 2131362248;
    public static int cashBtn = 2131362250;
    public static int cashbacckamount = 2131362251;
    public static int cashpos = 2131362252;
    public static int cb_backup = 2131362255;
    public static int cb_bill = 2131362256;
    public static int cb_cod = 2131362259;
    public static int cb_insurance = 2131362262;
    public static int cb_new_install = 2131362265;
    public static int cb_prepaid = 2131362268;

    public static int cb_terms = 2131362270;
    public static int cctrn_status = 2131362275;
    public static int cdate = 2131362276;
    public static int cfqr = 2131362288;
    public static int cfstatus = 2131362289;
    public static int charge = 2131362294;
    public static int charges_recycler_view = 2131362295;
    public static int chat_company_reply_author = 2131362296;
    public static int chat_company_reply_text = 2131362297;
    public static int chat_edit_text1 = 2131362298;
    public static int chat_layout = 2131362299;
    public static int chat_list_view = 2131362300;
    public static int checkoperinp = 2131362304;
    public static int child_layout = 2131362307;
    public static int chkAgentConsent = 2131362310;
    public static int chkCustomerConsent = 2131362311;
    /**
     * chkRem (2131362312) and chknotRem (2131362315) are independent fields with a gap of 3;
     * neither value is computed from the other.
     */
    public static int chkRem = 2131362312;
    public static int chkdefalut = 2131362314;
    public static int chknotRem = 2131362315;
    public static int city = 2131362323;
    public static int clear = 2131362337;
    public static int close = 2131362343;
    public static int cno = 2131362347;
    public static int collapsing_toolbar_android_layout = 2131362349;
    public static int commision = 2131362356;
    public static int compdtls = 2131362358;
    public static int complaint_id = 2131362359;
    public static int complaint_recycler_view = 2131362360;
    public static int compspinner = 2131362362;
    public static int connectionType = 2131362364;
    public static int container1 = 2131362367;
    public static int container_frag = 2131362370;
    public static int credit = 2131362381;
    public static int cropImageView = 2131362383;
    public static int cuaddress = 2131362390;
    public static int cucity = 2131362391;
    public static int cuemail = 2131362392;
    public static int cumobile = 2131362393;
    public static int cusite = 2131362395;
    public static int cusmo = 2131362396;
    public static int cusnm = 2131362397;
    public static int cust = 2131362398;
    public static int cust_id_no = 2131362399;
    public static int cust_no = 2131362400;
    public static int custate = 2131362401;
    public static int customdialog = 2131362404;
    public static int customerName = 2131362405;
    public static int customerid = 2131362407;
    /**
     * The cv_ fields run from 2131362412 to 2131362420 with a skip: cv_recharge is 2131362416 and
     * cv_solar is 2131362418, so stepping by 1 from one cv_ field does not always land on the
     * next.
     */
    public static int cv_fund = 2131362412;
    public static int cv_logistic = 2131362413;
    public static int cv_money_trans = 2131362414;
    public static int cv_opr_img = 2131362415;
    public static int cv_recharge = 2131362416;
    public static int cv_solar = 2131362418;
    public static int cv_travels = 2131362419;
    public static int cv_utility = 2131362420;
    public static int dailyTransactionSummary = 2131362424;
    public static int debit = 2131362428;
    public static int debitvalue = 2131362429;
    public static int desc = 2131362437;
    public static int description = 2131362438;
    public static int details = 2131362446;
    public static int detailslayout = 2131362448;
    public static int deviceselection = 2131362450;
    public static int dialog_et_member = 2131362458;
    public static int dialog_et_nooperator = 2131362459;
    public static int dialog_et_operator = 2131362460;
    public static int dialog_oid = 2131362464;
    public static int dialog_operator = 2131362465;
    public static int dialog_operator_lv = 2131362466;
    public static int dialoglist = 2131362468;
    public static int discPer = 2131362477;
    public static int discRs = 2131362478;
    /**
     * disc_P (2131362479) and disc_R (2131362480) follow discPer (2131362477) and discRs
     * (2131362478), because 'P' and 'R' sort before '_'.
     */
    public static int disc_P = 2131362479;
    public static int disc_R = 2131362480;
    public static int disc_layout = 2131362481;
    public static int discount = 2131362482;
    public static int dmr_bal = 2131362484;
    public static int dmr_row = 2131362485;
    public static int downlaodr_btn = 2131362487;
    public static int download = 2131362488;
    public static int download_btn = 2131362489;
    public static int download_receipt = 2131362490;
    public static int downloadrecip = 2131362492;
    public static int drivinglyout = 2131362505;
    public static int dup_print_bt = 2131362508;
    public static int ePin = 2131362510;
    public static int ediText = 2131362516;
    public static int editText1 = 2131362518;
    public static int editpro_address1 = 2131362523;
    public static int editpro_firm = 2131362524;
    public static int editpro_fname = 2131362525;
    public static int editpro_lname = 2131362526;
    public static int edt_Customermobile = 2131362527;
    public static int edt_age = 2131362529;
    public static int edt_cashbacckamount = 2131362530;
    public static int edt_ccno = 2131362531;
    public static int edt_emailid = 2131362533;
    public static int edt_gstno = 2131362534;
    public static int edt_membername = 2131362535;
    public static int edt_mobileno = 2131362536;
    public static int edt_whatsappno = 2131362538;
    public static int edtamount = 2131362539;
    public static int electionlyout = 2131362541;
    public static int email = 2131362542;
    public static int emi_banks_spinner = 2131362548;
    public static int emi_listplans = 2131362552;
    public static int emi_tenure = 2131362557;
    public static int emi_tenure_s = 2131362558;
    public static int emilistitem = 2131362559;
    public static int emititle = 2131362560;
    public static int emptyemi = 2131362570;
    public static int enddate = 2131362575;
    public static int enquiry = 2131362576;
    public static int enquiry_mtype = 2131362577;
    public static int enter_chat1 = 2131362580;
    public static int etAdditional = 2131362591;
    public static int etAddress = 2131362592;
    public static int etAlternate = 2131362593;
    public static int etBillingCycle = 2131362594;
    public static int etBudget = 2131362595;
    public static int etBuildingFloor = 2131362596;
    public static int etCity = 2131362598;
    public static int etCompanyName = 2131362599;
    public static int etConsumerNumber = 2131362600;
    public static int etDesignation = 2131362602;
    public static int etElectricityProvider = 2131362603;
    public static int etEmail = 2131362604;
    public static int etFullName = 2131362609;
    public static int etGST = 2131362610;
    public static int etMajorEquip = 2131362612;
    public static int etMobile = 2131362613;
    public static int etMonthlyBill = 2131362615;
    public static int etOwnerShip = 2131362618;
    public static int etPanelType = 2131362620;
    public static int etPhaseType = 2131362621;
    public static int etPin = 2131362626;
    public static int etReviewOrderKey = 2131362627;
    public static int etReviewOrderValue = 2131362628;
    public static int etRoofArea = 2131362629;
    public static int etRoofHeight = 2131362630;
    public static int etRoofType = 2131362631;
    public static int etState = 2131362633;
    public static int etSysType = 2131362634;
    /**
     * et_aadhaar_inp_no, et_aadhaar_no and et_aadhaar_num take 2131362635, 2131362636 and
     * 2131362637; "_n" sorts after "_i", and "no" sorts before "num".
     */
    public static int et_aadhaar_inp_no = 2131362635;
    public static int et_aadhaar_no = 2131362636;
    public static int et_aadhaar_num = 2131362637;
    public static int et_ac_no = 2131362638;
    public static int et_address = 2131362643;
    public static int et_address_2 = 2131362644;
    public static int et_amount = 2131362648;
    public static int et_amt = 2131362649;
    public static int et_bankreference = 2131362652;
    public static int et_box_name = 2131362654;
    public static int et_breadth = 2131362656;
    public static int et_card_name = 2131362657;
    public static int et_card_num = 2131362658;
    public static int et_cardhname = 2131362659;
    public static int et_cardno = 2131362660;
    public static int et_city = 2131362662;
    public static int et_col_price = 2131362663;
    public static int et_company_pan_card = 2131362664;
    public static int et_cust_address = 2131362665;
    public static int et_cust_email = 2131362666;
    public static int et_cust_name = 2131362669;
    public static int et_cust_number = 2131362670;
    public static int et_dead_weight = 2131362673;
    public static int et_device_ser_no = 2131362675;
    public static int et_disc = 2131362676;
    public static int et_discount = 2131362677;
    public static int et_email = 2131362680;
    public static int et_gst = 2131362689;
    public static int et_height = 2131362690;
    public static int et_hsn = 2131362691;
    public static int et_ifsc = 2131362693;
    public static int et_imei = 2131362694;
    public static int et_landmark = 2131362695;
    public static int et_length = 2131362696;
    public static int et_mamount = 2131362698;
    public static int et_markup_amount = 2131362699;
    public static int et_mem_id = 2131362701;
    public static int et_mer_login_pin = 2131362703;
    public static int et_mer_mob_no = 2131362704;
    /**
     * et_mob_no (2131362709), et_mobile (2131362710) and et_mobno (2131362712) are three fields; a
     * one-letter slip between them still compiles and returns a different number.
     */
    public static int et_mob_no = 2131362709;
    public static int et_mobile = 2131362710;
    public static int et_mobno = 2131362712;
    public static int et_name = 2131362713;
    public static int et_pan_card = 2131362721;
    public static int et_pin_code = 2131362723;
    public static int et_price = 2131362724;
    public static int et_product_name = 2131362725;
    public static int et_qty = 2131362726;
    public static int et_reference = 2131362729;
    public static int et_refno = 2131362731;
    public static int et_remarks = 2131362732;
    public static int et_sel_price = 2131362735;
    public static int et_sku = 2131362742;
    public static int et_smspin = 2131362743;
    public static int et_total_disc = 2131362749;
    public static int et_total_price = 2131362750;
    public static int et_uid = 2131362754;
    public static int et_unit_price = 2131362755;
    public static int et_unit_tax = 2131362756;
    public static int et_upi = 2131362757;
    public static int et_upiId = 2131362758;
    public static int et_walletamount = 2131362760;
    public static int etadress = 2131362761;
    public static int etcity = 2131362763;
    public static int exp_list = 2131362766;
    public static int fail = 2131362771;
    public static int fdate = 2131362775;
    public static int fdatelayout = 2131362776;
    public static int finomatm_status = 2131362784;
    public static int firm = 2131362785;
    public static int firmname = 2131362786;
    /**
     * fivehundred (2131362792), hundred (2131362885) and thousand (2131364362) are ordered by
     * spelling, not by the amount the names suggest, so their values say nothing about relative
     * size.
     */
    public static int fivehundred = 2131362792;
    public static int fl_back = 2131362795;
    public static int fname = 2131362805;
    public static int fontSize = 2131362806;
    public static int footer_login = 2131362807;
    public static int forgot_password = 2131362809;
    public static int fp = 2131362810;
    public static int frame_container = 2131362817;
    public static int fromDate = 2131362818;
    public static int generate_voucher = 2131362821;
    public static int geninfo = 2131362822;
    public static int getdeviceinfo = 2131362823;
    public static int grid = 2131362839;
    public static int grid_image = 2131362840;
    public static int gridview_image = 2131362842;
    public static int gridview_text = 2131362843;
    public static int gst = 2131362847;
    public static int gstlyout = 2131362848;
    public static int hold = 2131362871;
    public static int home_recycler_view = 2131362874;
    public static int home_recycler_view_one = 2131362875;
    public static int home_recycler_view_status = 2131362876;
    public static int home_recycler_view_top = 2131362877;
    public static int hundred = 2131362885;



    /**
     * id1 takes 2131362897 and id2 takes 2131362898; the id fields further down continue from
     * there one value at a time.
     */
    public static int id1 = 2131362897;



    public static int id2 = 2131362898;

    /**
     * id4 takes 2131362899, the value right after id2, so id1 + 3 equals id5 (2131362900), not
     * id4.
     */
    public static int id4 = 2131362899;

    public static int id5 = 2131362900;
    public static int id6 = 2131362901;
    public static int id7 = 2131362902;
    public static int idLayout = 2131362903;
    public static int ifsc = 2131362905;
    public static int ifscCode = 2131362906;
    public static int image = 2131362909;
    public static int image_close = 2131362913;
    public static int image_view = 2131362914;
    public static int imgIcon = 2131362923;
    public static int imgSpinner = 2131362924;
    public static int img_verify = 2131362927;
    public static int imgbanklogo = 2131362929;
    public static int imgbankpass = 2131362930;
    public static int imgbankstatment = 2131362931;
    public static int imgcancelled = 2131362932;
    public static int imgclose = 2131362933;
    public static int info_btn = 2131362940;
    public static int installments = 2131362946;
    public static int installments_s = 2131362947;
    public static int insure = 2131362948;
    public static int intrest = 2131362953;
    public static int intrest_s = 2131362954;
    /**
     * ip_buttonConfirm (2131362958) and ip_cardTable2 (2131362959) are distinct from buttonConfirm
     * (2131362209) and cardTable2 (2131362236); the ip_ prefix marks separate fields, not aliases.
     */
    public static int ip_buttonConfirm = 2131362958;
    public static int ip_cardTable2 = 2131362959;
    public static int ip_layout_amount = 2131362960;
    public static int ip_layout_bankofbaroda = 2131362961;
    public static int ip_layout_bankofindia = 2131362962;
    public static int ip_layout_centalbank = 2131362963;
    public static int ip_layout_punjabbank = 2131362964;
    public static int ip_layout_statebank = 2131362965;
    public static int ip_lbankList = 2131362966;
    public static int ip_llbank = 2131362967;
    public static int ip_port = 2131362968;
    public static int ip_serviceOption = 2131362969;
    public static int ip_sp_trntype = 2131362970;
    public static int ip_tbuttonReset = 2131362971;
    public static int ip_trbankdetails = 2131362972;
    public static int ip_txnaction = 2131362973;
    public static int ip_txnbank = 2131362974;
    /**
     * ipet_mobile (2131362975) and ipetmobile (2131362978) differ only by an underscore and hold
     * different values; the same holds for ipet_uid (2131362976) and ipetuid (2131362979).
     */
    public static int ipet_mobile = 2131362975;
    public static int ipet_uid = 2131362976;
    public static int ipet_walletamount = 2131362977;

    public static int ipetmobile = 2131362978;
    public static int ipetuid = 2131362979;
    /**
     * ipserviceOption (2131362980), ip_serviceOption (2131362969) and serviceOption (2131364142)
     * are three independent values with nearly the same name.
     */
    public static int ipserviceOption = 2131362980;
    public static int iptv_custcapture = 2131362981;
    public static int item_image = 2131362987;
    public static int item_text = 2131362992;
    public static int ivDeleteOrderItem = 2131363005;
    public static int iv_back = 2131363045;
    public static int iv_close = 2131363059;
    public static int iv_delete = 2131363060;
    public static int iv_done = 2131363063;
    public static int iv_edit = 2131363067;
    public static int iv_electricity = 2131363068;
    public static int iv_expand = 2131363072;
    public static int iv_front = 2131363074;
    public static int iv_id_proof = 2131363079;
    public static int iv_invoice = 2131363083;
    public static int iv_login = 2131363086;
    public static int iv_logo = 2131363087;
    public static int iv_profile = 2131363096;
    public static int iv_qrcode = 2131363098;
    public static int iv_refresh = 2131363099;
    /**
     * iv_roof_photo_1 to iv_roof_photo_3 hold 2131363100 to 2131363102 in a row, so
     * iv_roof_photo_1 + n gives photo n + 1 for n = 0 to 2, provided none of the three has been
     * assigned a new value.
     */
    public static int iv_roof_photo_1 = 2131363100;
    public static int iv_roof_photo_2 = 2131363101;
    public static int iv_roof_photo_3 = 2131363102;
    public static int ivrefund = 2131363113;
    public static int ivreport = 2131363114;
    public static int ivsend = 2131363115;
    public static int lTrn = 2131363121;
    public static int labelText = 2131363123;
    public static int languange = 2131363125;
    public static int lasttrn = 2131363127;
    public static int layaccbal = 2131363128;
    public static int layout = 2131363129;
    public static int layout_amount = 2131363143;
    public static int layout_bank = 2131363151;
    public static int layout_capture = 2131363155;
    public static int layout_contact = 2131363159;
    public static int layout_expandable = 2131363175;
    public static int layout_pp = 2131363194;
    public static int layout_refund = 2131363197;
    public static int layout_scandata = 2131363201;
    public static int layout_scantext = 2131363202;
    public static int layout_showcharge = 2131363204;
    public static int layout_tc = 2131363206;
    public static int layout_type = 2131363213;
    public static int layreddeem = 2131363214;
    public static int laytopup = 2131363215;
    public static int lbl_date = 2131363220;
    public static int lbl_email = 2131363221;
    public static int lbl_ins = 2131363222;
    public static int lbl_reason = 2131363224;
    public static int lbl_ref = 2131363225;
    public static int lbl_sms_pin = 2131363226;
    public static int leftButton = 2131363233;
    public static int lin_lay = 2131363237;
    public static int lin_lay2 = 2131363238;
    public static int linearLayout = 2131363242;
    public static int linearLayout1 = 2131363243;
    public static int linearLayouttwo = 2131363247;
    public static int listComplaintStatus = 2131363251;
    public static int listLastRecharge = 2131363252;
    public static int listMemberlist = 2131363253;
    public static int listMoutstanding = 2131363255;
    public static int listTrnReport = 2131363256;
    public static int listVoucher = 2131363257;
    public static int list_chargedetails = 2131363258;
    public static int listccReport = 2131363261;
    public static int llMerchantDetails = 2131363273;
    public static int llRadio = 2131363283;
    public static int llTitle = 2131363286;
    public static int ll_ac_type = 2131363292;
    public static int ll_bottom = 2131363297;
    public static int ll_cod = 2131363303;
    public static int ll_cod_values = 2131363304;
    public static int ll_ind_com_view = 2131363307;
    public static int ll_opr_view = 2131363309;
    public static int ll_redeem_disc = 2131363313;
    public static int ll_refund = 2131363314;
    public static int ll_reports = 2131363315;
    public static int ll_send = 2131363317;
    /**
     * ll_tab_1, ll_tab_2 and ll_tab_3 are consecutive at 2131363319 to 2131363321;
     * ll_topup_request (2131363323) follows after a one-value gap.
     */
    public static int ll_tab_1 = 2131363319;
    public static int ll_tab_2 = 2131363320;
    public static int ll_tab_3 = 2131363321;
    public static int ll_topup_request = 2131363323;
    public static int ll_trn_type = 2131363325;
    public static int llbank = 2131363330;
    public static int llbutton = 2131363331;
    public static int llcheckbox = 2131363333;
    public static int llrefund = 2131363334;
    public static int llreport = 2131363335;
    public static int llsend = 2131363336;
    /**
     * lltvamtref1 (2131363338) and lltvamtref2 (2131363339) are adjacent; lname (2131363340) comes
     * right after only because of sort order.
     */
    public static int lltvamtref1 = 2131363338;
    public static int lltvamtref2 = 2131363339;
    public static int lname = 2131363340;
    public static int m_mobileno = 2131363365;
    public static int main = 2131363367;
    public static int mainlayout = 2131363371;
    public static int matm = 2131363398;
    public static int mcode = 2131363401;
    public static int me30s = 2131363403;
    public static int memberLayou = 2131363405;
    public static int membercode = 2131363406;
    public static int membername = 2131363407;
    public static int merchantKey = 2131363410;
    public static int message_text = 2131363412;
    public static int miura = 2131363415;
    public static int mname = 2131363416;
    public static int mobNo = 2131363417;
    public static int mobile = 2131363418;
    public static int mobile_prepaid_plans = 2131363422;
    public static int mobileid = 2131363423;
    public static int mobileno = 2131363424;
    public static int moredetails = 2131363432;
    public static int mtStatus = 2131363434;
    /**
     * The mt_ fields from mt_amount (2131363436) to mt_trnid (2131363449) fill 14 consecutive
     * values, one per field; mtStatus (2131363434) sorts before them because 'S' < '_', and
     * mt_status (2131363445) is a separate slot.
     */
    public static int mt_amount = 2131363436;
    public static int mt_bank_ac_mode = 2131363437;
    public static int mt_bank_name = 2131363438;
    public static int mt_cust_name = 2131363439;
    public static int mt_rec_mono = 2131363440;
    public static int mt_rec_name = 2131363441;
    public static int mt_refno = 2131363442;
    public static int mt_remark = 2131363443;
    public static int mt_sender_mobno = 2131363444;
    public static int mt_status = 2131363445;
    public static int mt_transfertype = 2131363446;
    public static int mt_trndate = 2131363447;
    public static int mt_trnfee = 2131363448;
    public static int mt_trnid = 2131363449;
    /**
     * mwebview (2131363475), web_view (2131365188), web_viewfaq (2131365190) and webview
     * (2131365191) are four distinct values.
     */
    public static int mwebview = 2131363475;
    public static int n3 = 2131363476;
    public static int n6 = 2131363477;
    public static int n910 = 2131363478;
    public static int name = 2131363479;
    public static int nav_graph = 2131363481;
    public static int nav_header = 2131363482;
    public static int nav_header_edit_profile = 2131363483;
    /**
     * nav_header_edit_profile to nav_header_outstanding run from 2131363483 to 2131363487 in order
     * of their suffixes, directly after nav_header (2131363482).
     */
    public static int nav_header_email = 2131363484;
    public static int nav_header_mobile = 2131363485;
    public static int nav_header_name = 2131363486;
    public static int nav_header_outstanding = 2131363487;
    public static int nav_host_fragment = 2131363489;
    public static int nav_os = 2131363492;
    public static int nestedscrollview = 2131363507;
    public static int new_smscenter = 2131363511;
    public static int newmobno = 2131363512;
    public static int newpwd = 2131363513;
    public static int newsmspin = 2131363514;
    public static int none = 2131363527;
    public static int nop = 2131363528;
    public static int note = 2131363531;
    public static int np = 2131363536;
    public static int npaepsaddmoney_btn = 2131363537;
    public static int ntm_clear_data = 2131363539;
    public static int oService = 2131363542;
    public static int o_amount = 2131363543;
    public static int o_date = 2131363544;
    public static int oamount = 2131363545;
    public static int odisc = 2131363546;
    public static int oferLayout = 2131363547;
    public static int offer = 2131363549;
    public static int offerPack = 2131363553;
    public static int offer_layout = 2131363554;

    public static int old_smscenter = 2131363558;
    public static int oldmobno = 2131363559;
    public static int oldpwd = 2131363560;
    public static int oldsmspin = 2131363561;
    public static int open = 2131363567;
    public static int operator_view = 2131363582;
    /**
     * opr1 (2131363583) and opr2 (2131363584) are followed at once by opr4 (2131363585), so opr1 +
     * 3 equals opr5 (2131363586).
     */
    public static int opr1 = 2131363583;
    public static int opr2 = 2131363584;
    public static int opr4 = 2131363585;
    public static int opr5 = 2131363586;
    public static int opr6 = 2131363587;
    public static int opr7 = 2131363588;
    public static int oprImage = 2131363589;
    public static int oprList = 2131363590;
    public static int oprName = 2131363591;
    public static int os = 2131363595;
    public static int otp = 2131363596;
    /**
     * otp (2131363596) directly precedes otp1 to otp6 (2131363597 to 2131363602), so otp + n
     * equals the field otpN for n from 1 to 6, as long as none of the seven fields is assigned a
     * new value.
     */
    public static int otp1 = 2131363597;
    public static int otp2 = 2131363598;
    public static int otp3 = 2131363599;
    public static int otp4 = 2131363600;
    public static int otp5 = 2131363601;
    public static int otp6 = 2131363602;
    public static int outstanding = 2131363608;
    public static int outstandingValue = 2131363609;
    public static int outstandinglayout = 2131363610;
    public static int pAmount = 2131363614;
    public static int pCustomerid = 2131363615;
    public static int pCustomermobile = 2131363616;
    public static int pPin = 2131363617;
    public static int paired_provider = 2131363620;
    public static int pancard = 2131363622;
    public static int parent_layout = 2131363627;
    public static int particulars = 2131363629;
    public static int partnerkey = 2131363630;
    public static int password = 2131363631;
    public static int pay = 2131363637;
    public static int pay_now_button = 2131363640;
    public static int paymentOption = 2131363643;
    public static int paymentcode = 2131363644;
    public static int paymentmode = 2131363645;
    public static int pdffile_name = 2131363664;
    public static int pf = 2131363670;
    public static int pin = 2131363675;
    public static int pincode = 2131363676;
    public static int pmode = 2131363678;
    public static int policyno = 2131363679;
    public static int ppt = 2131363686;
    public static int printEditText = 2131363689;
    public static int printImage = 2131363690;
    public static int printReceipt = 2131363691;
    public static int printText = 2131363692;
    public static int print_bt = 2131363693;
    /**
     * The pro_ fields from pro_address (2131363694) to pro_state (2131363707) fill 14 consecutive
     * values in name order, with pro_mid between pro_mcode and pro_mobile.
     */
    public static int pro_address = 2131363694;
    public static int pro_bal = 2131363695;
    public static int pro_bdate = 2131363696;
    public static int pro_city = 2131363697;
    public static int pro_commision = 2131363698;
    public static int pro_dpattern = 2131363699;
    public static int pro_email = 2131363700;
    public static int pro_firm = 2131363701;
    public static int pro_mcode = 2131363702;
    public static int pro_mid = 2131363703;
    public static int pro_mobile = 2131363704;
    public static int pro_name = 2131363705;
    public static int pro_parent = 2131363706;
    public static int pro_state = 2131363707;
    public static int product_listview = 2131363709;
    /**
     * profile_pic (2131363710), profile_pic1 (2131363711) and profile_pic_main (2131363712) are
     * adjacent; the digit '1' sorts before '_', which places profile_pic1 in the middle.
     */
    public static int profile_pic = 2131363710;
    public static int profile_pic1 = 2131363711;
    public static int profile_pic_main = 2131363712;
    public static int progress_bar = 2131363715;
    /**
     * proof1Layout to proof3Layout take 2131363721 to 2131363723 and sort before the proof_
     * fields, since digits sort before '_'.
     */
    public static int proof1Layout = 2131363721;
    public static int proof2Layout = 2131363722;
    public static int proof3Layout = 2131363723;
    /**
     * The proof_ fields fill 13 consecutive values from 2131363724 to 2131363736;
     * proof_aadhaarcard_no (2131363725) comes before proof_aadhaarcardback_image (2131363726)
     * because '_' sorts before 'b'.
     */
    public static int proof_aadhaarcard_image = 2131363724;
    public static int proof_aadhaarcard_no = 2131363725;
    public static int proof_aadhaarcardback_image = 2131363726;
    public static int proof_driving_image = 2131363727;
    public static int proof_driving_no = 2131363728;
    public static int proof_election_image = 2131363729;
    public static int proof_election_no = 2131363730;
    public static int proof_gst_image = 2131363731;
    public static int proof_gst_no = 2131363732;
    public static int proof_pancard_image = 2131363733;
    public static int proof_pancard_no = 2131363734;
    public static int proof_shop_image = 2131363735;
    public static int proof_user_image = 2131363736;
    public static int pt = 2131363737;
    public static int pustatus = 2131363738;
    public static int pwrefno = 2131363739;
    public static int qpos = 2131363740;
    /**
     * radio0 (2131363744) and radio1 (2131363745) precede radioBluetooth (2131363746), since
     * digits sort before uppercase letters.
     */
    public static int radio0 = 2131363744;
    public static int radio1 = 2131363745;
    public static int radioBluetooth = 2131363746;
    public static int radioComm = 2131363747;
    public static int radioGroup = 2131363748;
    public static int radioGroup1 = 2131363749;
    public static int radioUSB = 2131363752;
    public static int radiodevice = 2131363753;
    public static int rbSelect = 2131363799;
    public static int rb_b2b = 2131363805;
    public static int rb_b2c = 2131363806;
    /**
     * rb_battery_no (2131363807) sorts before rb_battery_yes (2131363808); the same no-then-yes
     * order gives rb_lift_no/yes 2131363827/2131363828 and rb_stair_no/yes 2131363837/2131363838.
     */
    public static int rb_battery_no = 2131363807;
    public static int rb_battery_yes = 2131363808;
    public static int rb_be = 2131363809;
    public static int rb_cw = 2131363817;
    public static int rb_lift_no = 2131363827;
    public static int rb_lift_yes = 2131363828;
    public static int rb_stair_no = 2131363837;
    public static int rb_stair_yes = 2131363838;
    public static int rcReportList = 2131363848;
    public static int rd_admin = 2131363852;
    public static int rd_bank = 2131363853;
    public static int rd_dmr = 2131363854;
    public static int rd_parent = 2131363855;
    public static int rd_regular = 2131363856;
    public static int rd_wallet = 2131363857;
    public static int rdbRTL = 2131363858;
    public static int rdbSelf = 2131363859;
    public static int reason = 2131363860;
    public static int receipt_image = 2131363863;
    public static int received = 2131363864;
    public static int receivedValue = 2131363865;
    public static int recepientMob = 2131363866;
    public static int recid = 2131363869;
    public static int recyclerScans = 2131363873;
    public static int recycler_products = 2131363874;
    public static int recycler_view = 2131363875;
    public static int recyclerview = 2131363877;
    public static int redeemamt = 2131363878;
    public static int refNo = 2131363879;
    public static int ref_mobile = 2131363881;
    public static int referanceno = 2131363882;
    public static int refill = 2131363883;
    public static int refillValue = 2131363884;
    public static int refno = 2131363885;
    public static int refresh = 2131363886;
    public static int refund_bt = 2131363887;
    public static int regd = 2131363889;
    public static int relMain = 2131363890;
    public static int relvMain = 2131363894;
    public static int remarks = 2131363895;
    public static int removeVoucher = 2131363897;
    public static int reply = 2131363898;
    public static int report_layout = 2131363900;
    public static int report_list = 2131363901;
    public static int report_recycler_view = 2131363902;
    public static int resendOTPTxt = 2131363904;
    public static int response_txn = 2131363906;
    public static int result = 2131363908;
    /**
     * rg_battery_req (2131363917), rg_lift_acc (2131363927) and rg_stair_acc (2131363930) are not
     * numerically linked to the rb_ pairs above them; matching names do not carry shared numbers.
     */
    public static int rg_battery_req = 2131363917;
    public static int rg_lift_acc = 2131363927;
    public static int rg_stair_acc = 2131363930;
    public static int rg_trans_type = 2131363932;
    public static int rightButton = 2131363935;
    public static int rlReviewOrder = 2131363990;
    public static int rl_login = 2131364018;
    public static int rl_registration = 2131364021;
    public static int rl_top = 2131364023;
    public static int rltxt_billpayment = 2131364028;
    public static int rltxt_logistic = 2131364029;
    public static int rltxt_recharge = 2131364030;
    public static int rltxt_recharge_status = 2131364031;
    public static int rltxt_solar = 2131364032;
    public static int rltxt_tr = 2131364033;
    public static int rltxt_travel = 2131364034;
    public static int rootLayout = 2131364035;
    public static int root_layout_scroll = 2131364036;
    public static int rtdn = 2131364044;
    public static int rtdr = 2131364045;
    public static int rttds = 2131364047;
    public static int rtypeRadio = 2131364048;
    /**
     * rvReviewOrder (2131364053), rlReviewOrder (2131363990), etReviewOrderKey (2131362627),
     * etReviewOrderValue (2131362628) and switchEnableReviewOrder (2131364274) all mention
     * ReviewOrder but hold unrelated values.
     */
    public static int rvReviewOrder = 2131364053;
    public static int rv_courier_report = 2131364057;
    public static int rv_draft_details = 2131364058;
    public static int rv_fund_req = 2131364059;
    public static int rv_logistic = 2131364060;
    public static int rv_operator = 2131364062;
    public static int rv_order_box = 2131364063;
    public static int rv_order_details = 2131364064;
    public static int rv_pan_report = 2131364066;
    public static int rv_report = 2131364069;
    public static int rv_reports = 2131364070;
    public static int rv_ship_partner = 2131364072;
    public static int rv_solar = 2131364073;
    public static int rv_solar_report = 2131364074;
    public static int rv_utility = 2131364075;
    public static int rzpstatus = 2131364079;
    public static int sDiscount = 2131364080;
    public static int sGroup = 2131364081;
    public static int sScheme = 2131364082;
    public static int sState = 2131364083;
    public static int sa = 2131364084;
    public static int sale = 2131364085;
    public static int sale_completion = 2131364086;
    public static int samount = 2131364087;
    public static int samplePrinter = 2131364088;
    public static int sample_kyc = 2131364089;
    public static int save = 2131364091;
    public static int scanviewback = 2131364097;
    public static int scrollView = 2131364103;
    public static int scroll_scans = 2131364108;
    public static int selfbank = 2131364128;
    public static int selfbanklist = 2131364129;
    public static int send = 2131364130;
    public static int senderMob = 2131364135;
    public static int sender_mobile = 2131364139;
    public static int sender_name = 2131364140;
    public static int serviceOption = 2131364142;
    public static int service_id = 2131364143;
    public static int service_name = 2131364144;
    public static int service_type = 2131364146;
    public static int setTrnFromdate = 2131364147;
    public static int setTrnTodate = 2131364148;
    public static int setVoucherdate = 2131364149;
    public static int setstatusdate = 2131364150;
    public static int settlementamt = 2131364151;
    public static int settlemnt = 2131364152;
    public static int sliderimage = 2131364169;
    public static int sms = 2131364172;
    public static int smspin = 2131364174;
    public static int spApplicant = 2131364184;
    public static int spBillingCycle = 2131364185;
    public static int spBudget = 2131364186;
    public static int spBuildingFloor = 2131364187;
    public static int spMajorEquip = 2131364188;
    public static int spOwnership = 2131364189;
    public static int spPanelType = 2131364190;
    public static int spPhaseType = 2131364191;
    public static int spRoofType = 2131364192;
    public static int spStatus = 2131364193;
    public static int spSysType = 2131364194;
    public static int sp_banks = 2131364195;
    public static int sp_com_type = 2131364196;
    public static int sp_device = 2131364197;
    public static int sp_kyc_type = 2131364198;
    public static int sp_pan_type = 2131364199;
    public static int sp_pay_opt = 2131364200;
    public static int sp_pay_type = 2131364201;
    public static int sp_payment_mode = 2131364202;
    public static int sp_paymentmode = 2131364203;
    public static int sp_query = 2131364204;
    public static int sp_selectbank = 2131364205;
    public static int sp_state = 2131364206;
    public static int sp_trntype = 2131364207;
    public static int spnAlignment = 2131364219;
    public static int spn_font_size = 2131364220;
    public static int spn_payment_mode = 2131364221;
    public static int state = 2131364235;
    public static int status = 2131364241;
    /**
     * step1 to step3 take 2131364244 to 2131364246; stepIndicatorLayout (2131364247) follows
     * directly because 'I' sorts after digits.
     */
    public static int step1 = 2131364244;
    public static int step2 = 2131364245;
    public static int step3 = 2131364246;
    public static int stepIndicatorLayout = 2131364247;
    /**
     * Fields are ordered by spelling, so stepOneFragment (2131364248) is followed by
     * stepThreeFragment (2131364249) and only then stepTwoFragment (2131364250); stepOneFragment +
     * 1 gives the Three field, not the Two field.
     */
    public static int stepOneFragment = 2131364248;
    public static int stepThreeFragment = 2131364249;
    public static int stepTwoFragment = 2131364250;
    /**
     * step_1_dest to step_3_dest take 2131364251 to 2131364253 and share no value with step1 to
     * step3 or the step fragment fields.
     */
    public static int step_1_dest = 2131364251;
    public static int step_2_dest = 2131364252;
    public static int step_3_dest = 2131364253;
    public static int submitBtn = 2131364258;
    public static int success = 2131364261;
    public static int surfaceView = 2131364265;
    /**
     * The switch fields do not form one unbroken run: switchDiableUiDialog is 2131364272 but
     * switchEnableReviewOrder is 2131364274, and switchShowGooglePay jumps to 2131364278, so their
     * values cannot be reached by counting up from one another.
     */
    public static int switchAutoApprove = 2131364269;
    public static int switchAutoSelectOtp = 2131364270;
    public static int switchDiableCBDialog = 2131364271;
    public static int switchDiableUiDialog = 2131364272;
    public static int switchEnableReviewOrder = 2131364274;
    public static int switchHideCbToolBar = 2131364275;
    public static int switchShowGooglePay = 2131364278;
    public static int switchShowPaytm = 2131364279;
    public static int switchShowPhonePe = 2131364280;
    public static int t_date = 2131364282;
    public static int table_bank = 2131364288;
    public static int tag_bal = 2131364295;
    public static int tamount = 2131364308;
    public static int tby = 2131364309;
    public static int tdate = 2131364310;
    public static int text = 2131364312;
    public static int textView = 2131364319;
    public static int textView1 = 2131364320;
    public static int textView2 = 2131364321;
    public static int text_logistic = 2131364334;
    public static int text_mt = 2131364335;
    public static int text_recharge = 2131364337;
    public static int text_solar = 2131364338;
    public static int text_utility = 2131364340;
    public static int textone = 2131364359;
    public static int textpayment = 2131364360;
    public static int texttopup = 2131364361;
    public static int thousand = 2131364362;
    public static int time_text = 2131364384;
    public static int title = 2131364385;
    public static int topup_amnt = 2131364403;
    public static int topup_bal1 = 2131364404;
    public static int topup_layout2 = 2131364405;
    public static int topup_mcode = 2131364406;
    public static int topup_mob = 2131364407;
    public static int topup_name = 2131364408;
    public static int topup_outstanding = 2131364409;
    public static int topuptransfer_smspin = 2131364410;
    /**
     * total_Amount (2131364411) and total_amount (2131364412) differ only in the case of one
     * letter; 'A' sorts before 'a', which puts them one apart, and using the wrong one gives a
     * silently different value.
     */
    public static int total_Amount = 2131364411;
    public static int total_amount = 2131364412;
    public static int total_charge = 2131364416;
    public static int total_discount = 2131364417;
    public static int totalrecharge = 2131364420;
    public static int tpayer = 2131364422;
    public static int trStatus = 2131364425;
    public static int transactionReport = 2131364427;
    public static int transactionfeetxt = 2131364428;
    public static int transactionresponse = 2131364429;
    public static int travel_recycler_view = 2131364442;
    public static int trbankdetails = 2131364443;
    public static int trcardhdnm = 2131364444;
    /**
     * The trl_ fields from trl_amount (2131364446) to trl_wallet (2131364457) fill 12 consecutive
     * values; trl_amount_child (2131364447) comes straight after trl_amount because a longer name
     * with the same prefix sorts later.
     */
    public static int trl_amount = 2131364446;
    public static int trl_amount_child = 2131364447;
    public static int trl_bankValue = 2131364448;
    public static int trl_date = 2131364449;
    public static int trl_discper = 2131364450;
    public static int trl_discrs = 2131364451;
    public static int trl_firm = 2131364452;
    public static int trl_mcode = 2131364453;
    public static int trl_oid = 2131364454;
    public static int trl_pmode = 2131364455;
    public static int trl_topup = 2131364456;
    public static int trl_wallet = 2131364457;
    public static int trmode = 2131364458;
    public static int trnDate = 2131364459;
    public static int trnID = 2131364460;
    public static int trnNo = 2131364461;
    /**
     * The trn_ fields from trn_abbal (2131364462) to trn_type (2131364473) take 12 values in a
     * row; trnDate, trnID and trnNo (2131364459 to 2131364461) come before them because uppercase
     * sorts before '_'.
     */
    public static int trn_abbal = 2131364462;
    public static int trn_amt = 2131364463;
    public static int trn_cardno = 2131364464;
    public static int trn_custMob = 2131364465;
    public static int trn_date = 2131364466;
    public static int trn_id = 2131364467;
    public static int trn_mode = 2131364468;
    public static int trn_operator = 2131364469;
    public static int trn_rrn = 2131364470;
    public static int trn_smspin = 2131364471;
    public static int trn_status = 2131364472;
    public static int trn_type = 2131364473;
    public static int trnamount = 2131364474;
    public static int trndate = 2131364475;
    public static int trndisc = 2131364476;
    public static int trnid = 2131364477;
    public static int trnno = 2131364478;
    public static int trnsAmount = 2131364479;
    public static int trnstatus = 2131364480;
    public static int trxn_status = 2131364481;
    public static int trxnid = 2131364482;
    public static int try_amnt = 2131364483;
    public static int try_id = 2131364484;
    public static int tstatus = 2131364485;
    public static int tvAmount = 2131364502;
    public static int tvCreatedDate = 2131364528;
    public static int tvEmail = 2131364536;
    public static int tvFullName = 2131364555;
    public static int tvInquiryID = 2131364568;
    public static int tvInquiryType = 2131364569;
    public static int tvMobile = 2131364581;
    public static int tvPartnerName = 2131364612;
    public static int tvServiceType = 2131364648;
    public static int tvStMsg = 2131364655;
    public static int tvStatus = 2131364656;
    /**
     * tvStep1 to tvStep3 take 2131364657 to 2131364659 and are separate from step1 to step3
     * (2131364244 to 2131364246).
     */
    public static int tvStep1 = 2131364657;
    public static int tvStep2 = 2131364658;
    public static int tvStep3 = 2131364659;
    public static int tv_PaySuccessHeader = 2131364700;
    public static int tv_accno = 2131364701;
    public static int tv_add_charge = 2131364704;
    public static int tv_add_full = 2131364705;
    public static int tv_add_type_1 = 2131364706;
    public static int tv_add_type_2 = 2131364707;
    public static int tv_adharno = 2131364708;
    public static int tv_age = 2131364710;
    public static int tv_amount = 2131364719;
    public static int tv_app_no = 2131364732;
    public static int tv_awb = 2131364733;
    public static int tv_balance = 2131364734;
    public static int tv_bankname = 2131364738;
    public static int tv_bankrefno = 2131364739;
    public static int tv_box_name = 2131364743;
    public static int tv_boxes = 2131364744;
    public static int tv_cardholdername = 2131364752;
    public static int tv_category = 2131364753;
    public static int tv_cc_name = 2131364754;
    public static int tv_charge = 2131364756;
    public static int tv_charge_desc = 2131364757;
    public static int tv_circle_name = 2131364758;
    public static int tv_city = 2131364759;
    public static int tv_close = 2131364762;
    public static int tv_cod = 2131364764;
    public static int tv_cod_fees = 2131364765;
    public static int tv_col_amt = 2131364768;
    public static int tv_col_value = 2131364769;
    public static int tv_courier_name = 2131364774;
    public static int tv_courier_type = 2131364775;
    public static int tv_cust_address = 2131364776;
    public static int tv_cust_mob = 2131364779;
    public static int tv_date = 2131364790;
    /**
     * The tv_del_ fields fill 12 consecutive values from 2131364791 to 2131364802, with the add_
     * entries first because 'a' sorts lowest.
     */
    public static int tv_del_add_full = 2131364791;
    public static int tv_del_add_type_1 = 2131364792;
    public static int tv_del_add_type_2 = 2131364793;
    public static int tv_del_city = 2131364794;
    public static int tv_del_email = 2131364795;
    public static int tv_del_gst = 2131364796;
    public static int tv_del_landmark = 2131364797;
    public static int tv_del_mobile = 2131364798;
    public static int tv_del_name = 2131364799;
    public static int tv_del_part_name = 2131364800;
    public static int tv_del_pin_code = 2131364801;
    public static int tv_del_state = 2131364802;
    public static int tv_dimension = 2131364809;
    public static int tv_email = 2131364815;
    public static int tv_fetch_details = 2131364831;
    public static int tv_firm_name = 2131364832;
    public static int tv_from_date = 2131364836;
    public static int tv_greetings = 2131364837;
    public static int tv_gst = 2131364839;
    public static int tv_header_box = 2131364841;
    public static int tv_header_prod = 2131364842;
    public static int tv_ifsccode = 2131364845;
    public static int tv_insurance = 2131364846;
    public static int tv_inv_value = 2131364847;
    /**
     * The tv_ip_ amount fields are ordered by spelling, so fiveHundred (2131364848) comes before
     * onethousand (2131364849), threethousand (2131364850) and twothousand (2131364851); the
     * values do not follow the amounts the names suggest.
     */
    public static int tv_ip_fiveHundred = 2131364848;
    public static int tv_ip_onethousand = 2131364849;
    public static int tv_ip_threethousand = 2131364850;
    public static int tv_ip_twothousand = 2131364851;
    public static int tv_kyc_device = 2131364852;
    public static int tv_label = 2131364854;
    public static int tv_labl_trn_type = 2131364855;
    public static int tv_landmark = 2131364856;
    public static int tv_lbl = 2131364857;
    public static int tv_lbl_firm = 2131364858;
    public static int tv_lbl_ref_no = 2131364859;
    public static int tv_lbl_sms = 2131364860;
    public static int tv_lbl_trn_mode = 2131364861;
    public static int tv_mobile = 2131364883;
    public static int tv_mobileno = 2131364885;
    public static int tv_msg = 2131364886;
    public static int tv_name = 2131364887;
    public static int tv_no_data = 2131364890;
    public static int tv_ord_date = 2131364895;
    public static int tv_ord_id = 2131364896;
    public static int tv_ord_price = 2131364897;
    public static int tv_ord_type = 2131364898;
    public static int tv_other = 2131364900;
    public static int tv_pan_type = 2131364905;
    public static int tv_pay_mode = 2131364907;
    public static int tv_pin_code = 2131364911;
    public static int tv_pmode = 2131364912;
    public static int tv_product_name = 2131364914;
    public static int tv_product_type = 2131364915;
    public static int tv_qty = 2131364918;
    public static int tv_refund = 2131364927;
    public static int tv_report = 2131364930;
    public static int tv_s_price = 2131364935;
    public static int tv_send = 2131364937;
    public static int tv_ship_cost = 2131364938;
    public static int tv_st_msg = 2131364948;
    public static int tv_state = 2131364951;
    public static int tv_status = 2131364952;
    public static int tv_status_text = 2131364955;
    public static int tv_sys_sts = 2131364960;
    public static int tv_t_disc = 2131364961;
    public static int tv_t_price = 2131364962;
    public static int tv_title = 2131364969;
    public static int tv_to_date = 2131364971;
    public static int tv_total_cost = 2131364977;
    public static int tv_total_weight = 2131364980;
    public static int tv_trncharge = 2131364988;
    public static int tv_type = 2131364990;
    public static int tv_u_disc = 2131364991;
    public static int tv_u_price = 2131364992;
    public static int tv_u_tax = 2131364993;
    public static int tv_verify = 2131364997;
    public static int tv_weight = 2131365001;
    public static int tvrefund = 2131365005;
    public static int tvshowcharge = 2131365006;
    public static int twallet = 2131365010;
    public static int txnaction = 2131365011;
    public static int txnbank = 2131365012;
    public static int txtAccNo = 2131365013;
    public static int txtAccType = 2131365014;
    public static int txtAccountHolderName = 2131365015;
    public static int txtAmount = 2131365016;
    public static int txtBankMinimum = 2131365017;
    public static int txtBankName = 2131365018;
    public static int txtBarcodeValue = 2131365019;
    public static int txtBranchName = 2131365022;
    public static int txtChargeTitle = 2131365023;
    public static int txtChargeValue = 2131365024;
    public static int txtCustomerMobile = 2131365025;
    public static int txtDiscountPerc = 2131365026;
    public static int txtDiscountTitle = 2131365027;
    public static int txtDiscountValue = 2131365028;
    public static int txtIFSCCode = 2131365030;
    public static int txtIsDefault = 2131365031;
    public static int txtMessage = 2131365033;
    public static int txtMinAmount = 2131365034;
    public static int txtMode = 2131365035;
    public static int txtName = 2131365036;
    public static int txtNodata = 2131365037;
    public static int txtRRN = 2131365038;
    public static int txtScheme = 2131365039;
    public static int txtServiceNameTitle = 2131365040;
    public static int txtServiceNameValue = 2131365041;
    public static int txtState = 2131365042;
    public static int txtStatus = 2131365043;
    public static int txtTitle = 2131365044;
    public static int txtTotalAmtTitle = 2131365045;
    public static int txtTotalAmtValue = 2131365046;
    public static int txtTotalTrnTitle = 2131365047;
    public static int txtTotalTrnValue = 2131365048;
    public static int txtTrnDate = 2131365049;
    public static int txtTrnID = 2131365050;
    public static int txt_acno = 2131365053;
    public static int txt_bal = 2131365055;
    public static int txt_bankname = 2131365057;
    public static int txt_charge = 2131365058;
    public static int txt_chd = 2131365059;
    public static int txt_contact = 2131365060;
    public static int txt_currentbal = 2131365061;
    public static int txt_finomobno = 2131365062;
    /**
     * txt_fivethousand (2131365063), txt_threethousand (2131365076) and txt_twothousand
     * (2131365078) are spread out by other txt_ names between them, so the gaps between them are
     * not regular.
     */
    public static int txt_fivethousand = 2131365063;
    public static int txt_ifsccode = 2131365064;
    public static int txt_kyc_device = 2131365066;
    public static int txt_kyxtype = 2131365067;
    public static int txt_mode = 2131365069;
    public static int txt_outstanding = 2131365071;
    public static int txt_pp = 2131365072;
    public static int txt_refund = 2131365073;
    public static int txt_tc = 2131365075;
    public static int txt_threethousand = 2131365076;
    public static int txt_ttloutstanding = 2131365077;
    public static int txt_twothousand = 2131365078;
    public static int txt_upiid = 2131365079;
    public static int txt_upiname = 2131365080;
    public static int txtaadharno = 2131365082;
    public static int txtbal = 2131365083;
    public static int txtcityname = 2131365084;
    public static int txtcredit = 2131365085;
    public static int txtcustomerid = 2131365086;
    public static int txtdebit = 2131365087;
    public static int txtmember = 2131365089;
    public static int txtmsg = 2131365090;
    public static int txttrnNo = 2131365092;
    public static int txttype = 2131365093;
    public static int txtx_benname = 2131365094;
    public static int upload_layout = 2131365112;
    public static int username = 2131365118;
    public static int utr = 2131365120;
    public static int v_s_money = 2131365122;
    public static int v_s_refund = 2131365123;
    public static int v_s_report = 2131365124;
    public static int vdate = 2131365126;
    public static int view = 2131365130;
    public static int viewPlans = 2131365145;
    public static int view_divider = 2131365154;
    public static int void_bt = 2131365174;
    public static int void_ref_no = 2131365176;
    public static int voucherNo = 2131365177;
    public static int voucher_amount = 2131365178;
    public static int voucher_button = 2131365179;
    public static int voucher_remarks = 2131365180;
    public static int vp_slider = 2131365181;
    public static int vpslider = 2131365182;
    /**
     * A value assigned to a field such as walletGroup while the program runs is not guaranteed to
     * reach other threads, because the fields are neither final nor volatile; code that assigns
     * new values has to provide its own synchronization.
     */
    public static int walletGroup = 2131365184;
    public static int web_view = 2131365188;
    public static int web_viewfaq = 2131365190;

    public static int webview = 2131365191;

    /**
     * withdrawamt, at 2131365196, is the highest value listed, leaving 16,118,451 below
     * Integer.MAX_VALUE (2147483647); adding any offset larger than that wraps to a negative int.
     */
    public static int withdrawamt = 2131365196;
}
