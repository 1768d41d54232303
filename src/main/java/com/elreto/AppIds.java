/*
 * Holds view ids as public static ints that callers read when they look up views. Nothing here
 * computes or checks the values. Because the fields are not final, code can reassign any of them
 * at run time, and every later read sees the new value.
 */
package com.elreto;

/**
 * Resource ids (id) kept as non-final public static ints, like the other holder classes.
 * Pinned ids keep their numbers; the others are read from R.
 */
public abstract class AppIds {
    /**
     * The fields are listed by name, and their values rise in that same order.
     */
    public static int autoCompleteTextView1 = 2131361994;
    public static int bankOption = 2131362013;
    public static int banklable = 2131362017;
    public static int btnSubmit = 2131362098;
    public static int button = 2131362202;
    /**
     * desc holds the same value as AppViewIds.desc, so both holders refer to one id.
     */
    public static int desc = 2131362437;
    public static int et_amount = 2131362648;
    public static int et_bankreference = 2131362652;
    public static int et_reference = 2131362729;
    public static int et_remarks = 2131362732;
    public static int et_smspin = 2131362743;
    public static int exp_list = 2131362766;
    public static int generate_voucher = 2131362821;
    public static int lbl_date = 2131363220;
    public static int lbl_sms_pin = 2131363226;
    public static int listTrnReport = 2131363256;
    public static int paymentOption = 2131363643;
    public static int radioGroup = 2131363748;
    public static int rd_admin = 2131363852;
    public static int rd_parent = 2131363855;
    public static int rd_regular = 2131363856;
    public static int receipt_image = 2131363863;
    public static int setTrnFromdate = 2131364147;
    public static int smspin = 2131364174;
    /**
     * topup_amnt through topup_outstanding take seven consecutive values, from 2131364403 to
     * 2131364409.
     */
    public static int topup_amnt = 2131364403;
    public static int topup_bal1 = 2131364404;
    public static int topup_layout2 = 2131364405;
    public static int topup_mcode = 2131364406;
    public static int topup_mob = 2131364407;
    public static int topup_name = 2131364408;
    public static int topup_outstanding = 2131364409;
    public static int tv_lbl_ref_no = 2131364859;
    public static int txt_bal = 2131365055;
    public static int upload_layout = 2131365112;
    public static int voucher_remarks = 2131365180;
    public static int walletGroup = 2131365184;
}
