package com.solritra.nppmoneytransfer.NPPMTCardsClass;

import java.io.Serializable;

/**
 * One money transfer transaction shown as a page of the report and refund dialogs and printed
 * as its receipt. The values come in the order of the constructor; reportType above 0 marks a
 * report card, whose receipt prints reportFrom, reportTo and reportDate.
 */
public final class ReportCard implements Serializable {
    public final String trnId;
    public final String trnDate;
    public final String customerName;
    public final String customerMobile;
    public final String amount;
    public final String bankName;
    public final String status;
    public final String accountMode;
    public final String fee;
    public final String remark;
    public final String recipientAccount;
    public final String reportFrom;
    public final String recipientName;
    public final String accountNo;
    public final String utr;
    public final String reportTo;
    public final int reportType;
    public final String reportDate;

    public ReportCard(String trnId, String trnDate, String customerName, String customerMobile, String amount,
                      String bankName, String status, String accountMode, String fee, String remark,
                      String recipientAccount, String reportFrom, String recipientName, String accountNo,
                      String utr, String reportTo, int reportType, String reportDate) {
        this.trnId = trnId;
        this.trnDate = trnDate;
        this.customerName = customerName;
        this.customerMobile = customerMobile;
        this.amount = amount;
        this.bankName = bankName;
        this.status = status;
        this.accountMode = accountMode;
        this.fee = fee;
        this.remark = remark;
        this.recipientAccount = recipientAccount;
        this.reportFrom = reportFrom;
        this.recipientName = recipientName;
        this.accountNo = accountNo;
        this.utr = utr;
        this.reportTo = reportTo;
        this.reportType = reportType;
        this.reportDate = reportDate;
    }
}
