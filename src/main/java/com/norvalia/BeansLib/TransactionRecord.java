package com.norvalia.BeansLib;

public class TransactionRecord {
    public String trnNo;
    public String trnDate;
    public String customerRef;
    public String amount;
    public String statusText;
    public String identifier;
    public String statusMsg;
    public String status;
    public String bankRef;
    public String bcCode;
}
