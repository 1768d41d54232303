package com.elreto;

/**
 * One scan & pay (UPI) report row: filled by ApiResponseHandler from the report reply (TID, TD,
 * CN, CM, RN, RM, BN, AC, AMT, UTR, FEE, CH, ST, STC) and shown by ScanpayReportAdapter.
 */
public class ScanpayRecord {
    public String transactionId;
    public String txnDate;
    public String customerName;
    public String customerMobile;
    public String receiverName;
    public String receiverMobile;
    public String bankName;
    public String accountNo;
    public String amount;
    public String utr;
    public String fee;
    public String charge;
    public String status;
    public String statusCode;
    public String mode;
    public String remark;
}
