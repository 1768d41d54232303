/*
 * Holds one transaction report row: TrnID, Mode, TrnDate, CustomerMobile, Amount, StatusMsg,
 * StatusText, RRN, FPITerminalID, FPICardType, FPICardNumber, FP_TRANS_ID, FPIABBal, RTDiscPer and
 * RTDiscRss. No constructor is declared, so the implicit one leaves all fifteen String fields null
 * and callers fill them through the setters. Each getter returns exactly what was last set.
 */
package com.elreto.Beans;

public class MatmReportModel {
    /**
     * The fields are package-private and start with capitals. Setters whose parameter differs only
     * in case, like setAmount(amount), assign without this; setters whose parameter has the
     * identical name, like setRRN, need this.
     */
    String TrnID,Mode,TrnDate,CustomerMobile,Amount,StatusMsg,StatusText,RRN;
    String FPITerminalID,FPICardType,FPICardNumber,FP_TRANS_ID;
    String FPIABBal,RTDiscPer,RTDiscRss;

    /**
     * Amount, FPIABBal and the RTDisc fields are strings, so nothing here parses or rounds them.
     */
    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getCustomerMobile() {
        return CustomerMobile;
    }

    public void setCustomerMobile(String customerMobile) {
        CustomerMobile = customerMobile;
    }

    public String getFPIABBal() {
        return FPIABBal;
    }

    public void setFPIABBal(String FPIABBal) {
        this.FPIABBal = FPIABBal;
    }

    public String getFPICardNumber() {
        return FPICardNumber;
    }

    public void setFPICardNumber(String FPICardNumber) {
        this.FPICardNumber = FPICardNumber;
    }

    public String getFPICardType() {
        return FPICardType;
    }

    public void setFPICardType(String FPICardType) {
        this.FPICardType = FPICardType;
    }

    public String getFPITerminalID() {
        return FPITerminalID;
    }

    public void setFPITerminalID(String FPITerminalID) {
        this.FPITerminalID = FPITerminalID;
    }

    /**
     * FP_TRANS_ID is held apart from TrnID, and setting one leaves the other unchanged.
     */
    public String getFP_TRANS_ID() {
        return FP_TRANS_ID;
    }

    public void setFP_TRANS_ID(String FP_TRANS_ID) {
        this.FP_TRANS_ID = FP_TRANS_ID;
    }

    public String getMode() {
        return Mode;
    }

    public void setMode(String mode) {
        Mode = mode;
    }

    public String getRRN() {
        return RRN;
    }

    public void setRRN(String RRN) {
        this.RRN = RRN;
    }

    public String getRTDiscPer() {
        return RTDiscPer;
    }

    public void setRTDiscPer(String RTDiscPer) {
        this.RTDiscPer = RTDiscPer;
    }

    public String getRTDiscRss() {
        return RTDiscRss;
    }

    public void setRTDiscRss(String RTDiscRss) {
        this.RTDiscRss = RTDiscRss;
    }

    public String getStatusMsg() {
        return StatusMsg;
    }

    public void setStatusMsg(String statusMsg) {
        StatusMsg = statusMsg;
    }

    public String getStatusText() {
        return StatusText;
    }

    public void setStatusText(String statusText) {
        StatusText = statusText;
    }

    public String getTrnDate() {
        return TrnDate;
    }

    public void setTrnDate(String trnDate) {
        TrnDate = trnDate;
    }

    public String getTrnID() {
        return TrnID;
    }

    public void setTrnID(String trnID) {
        TrnID = trnID;
    }
}
