package com.norvalia.BeansLib;

/** One of the last recharges (SERNAME, CUSTNO, AMT, STATUS) shown by StatusListAdapter. */
public class StatusRecord {
    public String operatorName;
    public String mobileNo;
    public String amount;
    public String status;
}
