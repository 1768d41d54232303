package com.elreto;

/**
 * One AEPS / Aadhaar Pay transaction of the AEPS report and its receipt.
 */
public class AepsReceiptData {
    public String trnNo;
    public String trnDate;
    public String customerMobile;
    public String rrn;
    public String bankName;
    public String udf4;
    public String amount;
    public String dp;
    public String dr;
    public String charge;
    public String ref;
    public String status;
    public String adharNo;
    public String cardHolder;
    public String availableBal;
    public String custId;
    public String cardNo;
    public String txnType;
}
