/*
 * Holds integer identifiers under fixed names, one public static field per name, declared in
 * alphabetical order with values that rise in the same order and are all distinct. The fields are
 * not final, so any code can reassign them at runtime. They are therefore not compile-time
 * constants: the compiler does not inline them, and they cannot serve as switch case labels. Each
 * read takes whatever value the field holds at that moment.
 */
package com.elreto;

/**
 * Declared abstract with no instance members, the class cannot be instantiated and is used only
 * through its static fields.
 */
public abstract class StringIds {
    /**
     * Values step by one only where neighbouring names sit next to each other in the sequence; a
     * gap such as 2132017221 to 2132017225 means the numbers in between belong to no field here.
     */
    public static int add_box = 2132017219;
    public static int add_charge = 2132017220;
    public static int add_del = 2132017221;
    public static int add_new_box = 2132017225;
    public static int add_new_prod = 2132017226;
    public static int add_pick = 2132017227;
    public static int add_prod = 2132017228;
    public static int add_products = 2132017229;
    public static int add_type_1 = 2132017230;
    public static int add_type_2 = 2132017231;
    public static int alt_mob_num = 2132017269;
    public static int app_name = 2132017287;
    public static int b2b = 2132017296;
    public static int b2c = 2132017297;
    public static int box_info = 2132017332;
    public static int box_name = 2132017333;
    public static int boxes = 2132017334;
    /**
     * breadth, height and length are each followed by a _req field with the next value, and height
     * also has a _unit field, as does weight further down.
     */
    public static int breadth = 2132017338;
    public static int breadth_req = 2132017339;
    public static int cancel_ord = 2132017378;
    public static int capture_data = 2132017383;
    public static int category = 2132017401;
    public static int cms_address = 2132017611;
    public static int cms_mob = 2132017612;
    public static int cms_name = 2132017613;
    public static int cod = 2132017616;
    public static int cod_hnd_fees = 2132017617;
    public static int coll_amt = 2132017620;
    public static int com_google_firebase_crashlytics_mapping_file_id = 2132017625;
    public static int com_pan_no = 2132017626;
    public static int company_type = 2132017647;
    public static int customer_aadhaar_no = 2132017693;
    public static int customer_address = 2132017694;
    public static int customer_email_id = 2132017695;
    public static int customer_mobile_no = 2132017698;
    public static int customer_name = 2132017699;
    /**
     * Several base names have an _ops sibling with its own value (dead_weight, quantity,
     * unit_price), so the two spellings are not interchangeable.
     */
    public static int dead_weight = 2132017703;
    public static int dead_weight_ops = 2132017704;
    public static int del_part = 2132017710;
    public static int delete = 2132017711;
    public static int dev_ser_no = 2132017716;
    public static int dimension_l_b_h = 2132017723;
    public static int disctrict = 2132017731;
    public static int draft_details = 2132017748;
    public static int edit_products = 2132017758;
    public static int end_time = 2132017784;
    public static int enter_card_number = 2132017786;
    public static int enter_credit_name = 2132017787;
    public static int from_to_time = 2132017832;
    /**
     * full_add and full_address are separate fields with different values, so swapping one for the
     * other changes which identifier a caller gets; the same holds for prod_name and product_name,
     * and for add_prod and add_products.
     */
    public static int full_add = 2132017833;
    public static int full_address = 2132017834;
    public static int gcm_defaultSenderId = 2132017838;
    public static int google_api_key = 2132017846;
    public static int google_app_id = 2132017847;
    public static int google_crash_reporting_api_key = 2132017848;
    public static int google_storage_bucket = 2132017850;
    public static int height = 2132017860;
    public static int height_req = 2132017861;
    public static int height_unit = 2132017862;
    public static int hello_blank_fragment = 2132017863;
    public static int hsn = 2132017885;
    public static int i_accept_terms_amp_condition = 2132017887;
    public static int imei = 2132017899;
    public static int inv_value = 2132017914;
    public static int is_cod = 2132017918;
    public static int is_pod = 2132017921;
    public static int lbl_address_1 = 2132017937;
    public static int lbl_address_2 = 2132017938;
    public static int lbl_billamnt = 2132017943;
    public static int length = 2132017996;
    public static int length_req = 2132017997;
    public static int merchant_log_pin = 2132018076;
    public static int name = 2132018178;
    public static int next = 2132018198;
    public static int no_box_found_nplease_add_box = 2132018201;
    public static int ord_confirm = 2132018244;
    public static int ord_id = 2132018245;
    public static int ord_price = 2132018246;
    public static int order_det = 2132018249;
    public static int order_process = 2132018251;
    public static int order_type = 2132018252;
    public static int pan_type = 2132018266;
    public static int parcel = 2132018270;
    public static int parcel_info = 2132018271;
    public static int pay_info = 2132018285;
    public static int pay_opt = 2132018289;
    public static int pay_type = 2132018290;
    /**
     * The jump from 2132018290 to 2132018768 is the largest gap in the table, and no field here
     * lies between those two values.
     */
    public static int place_ord = 2132018768;
    public static int pod = 2132018833;
    public static int prepaid = 2132018836;
    public static int prod_name = 2132018846;
    public static int product_name = 2132018848;
    public static int products_det = 2132018850;
    public static int project_id = 2132018854;
    public static int quantity = 2132018857;
    public static int quantity_l_b_h = 2132018858;
    public static int quantity_ops = 2132018859;
    public static int save = 2132018955;
    public static int sel_del_part = 2132018976;
    public static int select_operator = 2132018987;
    public static int selectregion = 2132018996;
    public static int selling_price = 2132019000;
    public static int ship_cost = 2132019015;
    public static int ship_details = 2132019016;
    public static int shipping_det = 2132019018;
    public static int shipping_label = 2132019019;
    public static int start_time = 2132019045;
    public static int sys_sts = 2132019072;
    public static int test = 2132019089;
    public static int total_disc = 2132019125;
    public static int total_price = 2132019128;
    public static int total_weight = 2132019129;
    public static int track_ord = 2132019134;
    public static int type = 2132019178;
    public static int unit_discount = 2132019189;
    public static int unit_price = 2132019190;
    public static int unit_price_ops = 2132019191;
    public static int unit_tax = 2132019192;
    public static int update_merchant_details = 2132019195;
    /**
     * weight, weight_note and weight_unit hold three consecutive values, as do unit_price,
     * unit_price_ops and unit_tax above. The largest value, 2132019271, still lies below the int
     * maximum of 2147483647, so every field holds its number without overflow.
     */
    public static int weight = 2132019269;
    public static int weight_note = 2132019270;
    public static int weight_unit = 2132019271;
}
