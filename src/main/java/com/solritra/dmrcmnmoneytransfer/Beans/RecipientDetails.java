/*
 * Holds one money-transfer recipient as seven public strings, each starting empty so an unset
 * field prints as nothing rather than null; toString joins them all into one labelled line.
 */
package com.solritra.dmrcmnmoneytransfer.Beans;

import java.io.Serializable;

public final class RecipientDetails implements Serializable {
    public String recipientNo = "";
    public String recipientId = "";
    public String recipientName = "";
    public String accountNumber = "";
    public String bankName = "";
    public String ifscCode = "";
    public String mobileNumber = "";

    public String toString() {
        return "Student{recp No='" + this.recipientNo + "', recp id='" + this.recipientId + "', recp Name='" + this.recipientName + "', recp mob='" + this.mobileNumber + "', recp acno='" + this.accountNumber + "', recp bank='" + this.bankName + "', recp ifsc='" + this.ifscCode + "'}";
    }
}
