/*
 * Fifteen string fields covering title, amount, status, ledger columns and payer; with no
 * constructor or methods, every field starts null.
 */
package com.norvalia.BeansLib;

public class ReportBean {
    public String title;
    public String amount;
    public String dateTime;
    public String status;
    public String remark;
    public String wtn;
    public String date;
    public String particulars;
    public String credit;
    public String debit;
    public String balance;
    public String by;
    public String wallet;
    public String remarks;
    public String payer;
}
