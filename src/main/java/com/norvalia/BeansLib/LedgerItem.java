/*
 * One ledger line: particulars, date, credit, debit and balance, all as strings.
 */
package com.norvalia.BeansLib;

public class LedgerItem {
    public String particulars;
    public String trnDate;
    public String credit;
    public String debit;
    public String balance;
}
