package com.solritra.dmrcmnmoneytransfer.Beans;

import java.io.Serializable;

/**
 * One part of a split transfer: its amount and charge, and its progress (OTP sent, transfer
 * done, and the server's message for it).
 */
public final class BeneficiaryBean implements Serializable {
    public Double amount;
    public String charge = "";
    public String commissionAmount = "";
    public boolean refreshFlag;
    public boolean checkedFlag;
    public String transStatus = "";
    public boolean otpSent;
    public boolean transferDone;
    public String message = "";
}
