/*
 * Exposes string resource ids from the com.example.dmrservice module under the same names, so code
 * in this package reads them as StringResources fields. The class is abstract and holds only
 * static fields, so it is used without an instance. The fields are not final, so each holds the id
 * read when the class is initialised unless code assigns it again.
 */
package com.solritra.dmrcmnmoneytransfer;

public abstract class StringResources {
   /**
    * Each field takes the id of the same-named entry in com.example.dmrservice.R.string. Removing
    * or renaming that entry without changing the field here stops the code compiling.
    */
   public static int auto_verify_recepient=com.example.dmrservice.R.string.auto_verify_recepient;
   public static int update_bank_list=com.example.dmrservice.R.string.update_bank_list;
   public static int enter_mobno=com.example.dmrservice.R.string.enter_mobno;
   public static int enter_customer_name=com.example.dmrservice.R.string.enter_customer_name;
   public static int enter_sender_mobno=com.example.dmrservice.R.string.enter_sender_mobno;
   public static int service_option=com.example.dmrservice.R.string.service_option;
   public static int address1=com.example.dmrservice.R.string.address1;
   public static int address2=com.example.dmrservice.R.string.address2;
   public static int address3=com.example.dmrservice.R.string.address3;
   public static int city=com.example.dmrservice.R.string.city;
   public static int state=com.example.dmrservice.R.string.state;
   public static int pincode=com.example.dmrservice.R.string.pincode;
   /**
    * Field names copy the resource names exactly, including their spelling, so the two stay in
    * step only if both sides change together.
    */
   public static int aadhardno=com.example.dmrservice.R.string.aadhardno;
   public static int txt_pancard=com.example.dmrservice.R.string.txt_pancard;
   public static int beneficiary_no=com.example.dmrservice.R.string.beneficiary_no;
   public static int capture_fingerprint=com.example.dmrservice.R.string.capture_fingerprint;
   public static int capture_face=com.example.dmrservice.R.string.capture_face;
   public static int beneficiary_name=com.example.dmrservice.R.string.beneficiary_name;
   public static int msg_otp=com.example.dmrservice.R.string.msg_otp;
   public static int lbl_otp=com.example.dmrservice.R.string.lbl_otp;
   public static int enter_otp=com.example.dmrservice.R.string.enter_otp;
   public static int lbl_old_pin=com.example.dmrservice.R.string.lbl_old_pin;
   public static int lbl_new_pin=com.example.dmrservice.R.string.lbl_new_pin;
   public static int rfd_change_pin=com.example.dmrservice.R.string.rfd_change_pin;
   public static int rfd_resend_pin=com.example.dmrservice.R.string.rfd_resend_pin;
   public static int rfd_pin=com.example.dmrservice.R.string.rfd_pin;
   public static int kyc_type=com.example.dmrservice.R.string.kyc_type;
   /**
    * selectedservies is spelled as the resource is spelled; renaming only this side makes the
    * field refer to an entry that does not exist.
    */
   public static int selectedservies=com.example.dmrservice.R.string.selectedservies;
   public static int lbl_last_name=com.example.dmrservice.R.string.lbl_last_name;
   public static int lbl_male=com.example.dmrservice.R.string.lbl_male;
   public static int lbl_female=com.example.dmrservice.R.string.lbl_female;
   public static int lbl_cust_mobile=com.example.dmrservice.R.string.lbl_cust_mobile;
   /**
    * Because these are static int fields and not constants, none of them can be used as a switch
    * case label.
    */
   public static int item_swipe_undo=com.example.dmrservice.R.string.item_swipe_undo;
   public static int item_swipe_dismissed=com.example.dmrservice.R.string.item_swipe_dismissed;
   public static int no_more_data=com.example.dmrservice.R.string.no_more_data;
   public static int btn_search=com.example.dmrservice.R.string.btn_search;
   public static int common_error=com.example.dmrservice.R.string.common_error;
   public static int dmrnote=com.example.dmrservice.R.string.dmrnote;
   public static int dmrnote1=com.example.dmrservice.R.string.dmrnote1;
   public static int rdservicestatus=com.example.dmrservice.R.string.rdservicestatus;
   public static int rdservicestatusother=com.example.dmrservice.R.string.rdservicestatusother;
   /**
    * The ntd_ entries follow the same rule as the rest: each value is whatever the matching
    * R.string field held when this class was initialised.
    */
   public static int ntd_registration=com.example.dmrservice.R.string.ntd_registration;
   public static int ntd_inquiry=com.example.dmrservice.R.string.ntd_inquiry;
   public static int ntd_send_money=com.example.dmrservice.R.string.ntd_send_money;
   public static int ntd_refund=com.example.dmrservice.R.string.ntd_refund;
   public static int ntd_add_beneficiary=com.example.dmrservice.R.string.ntd_add_beneficiary;
   public static int ntd_report=com.example.dmrservice.R.string.ntd_report;
}
