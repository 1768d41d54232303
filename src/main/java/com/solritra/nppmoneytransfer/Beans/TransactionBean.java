/*
 * Carries one transaction as public fields that the refund and report list handlers set from their
 * replies; the class has no logic of its own. Text fields start as "" and numeric ones at 0, and
 * any field that is not set keeps these defaults.
 */
package com.solritra.nppmoneytransfer.Beans;

import java.io.Serializable;

/**
 * One transaction of the money transfer report and refund lists, as their replies give it.
 */
public final class TransactionBean implements Serializable {
    // refund list
    public String trnId = "";
    public String txnDate = "";
    public String senderName = "";
    public String senderMobile = "";
    public String amount = "";
    public String bankRefNo = "";
    public String status = "";
    public String transactionMode = "";
    public String remitterCode = "";
    public String remarks = "";
    public String beneficiaryMobile = "";
    public String ifscCode = "";
    public String beneficiaryName = "";
    public String accountNo = "";
    /**
     * Unlike txnDate, this is a number; like count, netAmount and transactionType it starts at 0,
     * so a 0 can also mean the value was never set.
     */
    public long timestamp;
    public String utrNo = "";
    public String serviceName = "";
    public int count;
    public String reason = "";
    public String message = "";
    // report list
    public String transactionKey = "";
    public String payMode = "";
    public String bankName = "";
    public String otp = "";
    public String pin = "";
    /**
     * txnId and txid sit beside trnId of the refund group, so a reader has to use the field that
     * its own list fills.
     */
    public String txnId = "";
    public String txid = "";
    public String customerNo = "";
    public String agent = "";
    public String senderNo = "";
    public String recipientNo = "";
    public String trnDate = "";
    public long netAmount;
    public String ref = "";
    public int transactionType;
    public String statusRemark = "";
    public String requestNo = "";
}
