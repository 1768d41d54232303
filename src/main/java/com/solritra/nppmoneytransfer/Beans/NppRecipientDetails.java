/*
 * A serializable holder for one recipient's name, account number, bank, IFSC code and the verified
 * and ltd values, all kept as strings.
 */
package com.solritra.nppmoneytransfer.Beans;

import java.io.Serializable;

public final class NppRecipientDetails implements Serializable {

    public String recipientName;
    public String accountNumber;
    public String bankName;
    public String ifscCode;
    public String verified;
    public String ltd;

    /**
     * Every field starts as the empty string, so a fresh instance never holds null.
     */
    public NppRecipientDetails() {
        recipientName = "";
        accountNumber = "";
        bankName = "";
        ifscCode = "";
        verified = "";
        ltd = "";
    }

    @Override
    public final String toString() {
        // The No, id and mob entries are always written empty because this class holds no such
        // values.
        return "Student{" +
                "recp No='" + "" + '\'' +
                ", recp id='" + "" + '\'' +
                ", recp Name='" + recipientName + '\'' +
                ", recp mob='" + "" + '\'' +
                ", recp acno='" + accountNumber + '\'' +
                ", recp bank='" + bankName + '\'' +
                ", recp ifsc='" + ifscCode + '\'' +
                ", recp verified='" + verified + '\'' +
                ", recp ltd='" + ltd + '\'' +
                '}';
    }
}
