package com.solritra.dmrcmnmoneytransfer.Beans;

import java.io.Serializable;

/**
 * A recipient of the sender as the recipient list reply gives it (RNO, RID, RNM, RMNO, RBNM,
 * RIFSC, RACNO).
 */
public final class Recipient implements Serializable {
    public String recipientNo = "";
    public String recipientId = "";
    public String name = "";
    public String mobileNo = "";
    public String bankName = "";
    public String ifsc = "";
    public String accountNo = "";
}
