// Stand-in for com.fingpay.microatmsdk.data.TransactionInfoHistory (FingPay micro-ATM SDK, not served):
// one transaction of the micro-ATM history (JSON model).
package com.fingpay.microatmsdk.data;

public class TransactionInfoHistory {
    private String transactionId;
    private double amount;
    private String transactionStatus;
    private String transactionTimestamp;
    private String remarks;
    private String cardType;
    private String bankName;
    private String cardNumber;
    private String terminalId;
    private String merchantTransactionId;
    private String responseCode;
    private String bankRrn;
    private int transactionType;

    public String getTransactionId() {
        return transactionId;
    }

    public double getAmount() {
        return amount;
    }

    public String getTransactionStatus() {
        return transactionStatus;
    }

    public String getTransactionTimestamp() {
        return transactionTimestamp;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getCardType() {
        return cardType;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public String getMerchantTransactionId() {
        return merchantTransactionId;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getBankRrn() {
        return bankRrn;
    }

    public int getTransactionType() {
        return transactionType;
    }
}
