package com.elreto;

/**
 * One row of the scan-and-pay report: filled by ApiResponseHandler (case 16), shown by
 * ScanpayReportAdapter.
 */
public class ScanpayRecord {
    public String trnId;
    public String trnDate;
    public String senderName;
    public String senderMobile;
    public String recipientName;
    public String recipientMobile;
    public String bankName;
    public String accountNo;
    public String amount;
    public String refNo;
    public String trnFee;
    public String trnMode;
    public String status;
    public String remark;
}
