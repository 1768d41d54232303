package com.norvalia.BeansLib;

public class LedgerEntry {
    public String trnDate;
    public String particulars;
    public String crAmount;
    public String drAmount;
    public String balance;
}
