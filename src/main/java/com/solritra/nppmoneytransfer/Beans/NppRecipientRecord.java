/*
 * A serializable record for one recipient as NppRecipientAdapter lists it, with its identifiers,
 * name, account, bank, IFSC, mobile number and a numeric verified status.
 */
package com.solritra.nppmoneytransfer.Beans;

import java.io.Serializable;

public final class NppRecipientRecord implements Serializable {

    public String recipientNo;
    public String recipientId;
    public String recipientNameValue;
    public String accountNo;
    public String bankNameValue;
    public String ifscValue;
    public String mobileNumber;
    /**
     * NppRecipientAdapter treats 0 as unverified and shows only the verify button for it; any
     * other value counts as verified.
     */
    public int verifiedStatus;

    /**
     * All strings default to empty and verifiedStatus to 0, so a new record counts as unverified.
     */
    public NppRecipientRecord() {
        recipientNo = "";
        recipientId = "";
        recipientNameValue = "";
        accountNo = "";
        bankNameValue = "";
        ifscValue = "";
        mobileNumber = "";
        verifiedStatus = 0;
    }

    @Override
    public final String toString() {
        // verifiedStatus is not part of the output.
        return "Student{" +
                "recp No='" + recipientNo + '\'' +
                ", recp id='" + recipientId + '\'' +
                ", recp Name='" + recipientNameValue + '\'' +
                ", recp mob='" + mobileNumber + '\'' +
                ", recp acno='" + accountNo + '\'' +
                ", recp bank='" + bankNameValue + '\'' +
                ", recp ifsc='" + ifscValue + '\'' +
                '}';
    }
}
