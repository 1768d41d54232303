/*
 * Holds one recipient's account-check result as strings that default to empty: name, account,
 * bank, IFSC code, the verified value and ltd.
 */
package com.solritra.dmrcmnmoneytransfer.Beans;

import java.io.Serializable;

public final class RecipientVerification implements Serializable {
    public String recipientName = "";
    public String accountNumber = "";
    public String bankName = "";
    public String ifscCode = "";
    public String verified = "";
    public String ltd = "";

    /**
     * Number, id and mobile are printed as fixed empty slots so the line keeps the same shape as
     * RecipientDetails.
     */
    public String toString() {
        return "Student{recp No='', recp id='', recp Name='" + this.recipientName + "', recp mob='', recp acno='" + this.accountNumber + "', recp bank='" + this.bankName + "', recp ifsc='" + this.ifscCode + "', recp verified='" + this.verified + "', recp ltd='" + this.ltd + "'}";
    }
}
