package com.norvalia.BeansLib;

/**
 * One settlement record of the AEPS and PG settlement reports (TID, TD, TT, BN, ACNO, REM, ACD,
 * ACR, DPER, DRS, TAMT, STT, MODE, CHARGE, UTR of the reply).
 */
public class SettlementBean {
    public String transationId;
    public String transactionDate;
    public String transactionTime;
    public String bankName;
    public String accountNumber;
    public String remarks;
    public String ackNumber;
    public String ackDate;
    public String bcAgent;
    public String dr;
    public String settlementamounnt;
    public String status;
    public String type;
    public String charge;
    public String utrNumber;
}
