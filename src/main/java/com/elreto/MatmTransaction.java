/*
 * Field-only holder in which every value, amounts and dates included, is a public String that
 * stays null until it is assigned.
 */
package com.elreto;

/**
 * One micro-ATM transaction of the mATM report.
 */
public class MatmTransaction {
    public String trnId;
    public String trnDate;
    public String rrn;
    public String cardNo;
    public String abBal;
    public String amount;
    public String discP;
    public String discR;
    public String status;
    public String mode;
    public String trnCode;
    public String chd;
    public String mobile;
    public String terminalId;
}
