package com.solritra.dmrcmnmoneytransfer.Beans;

import java.io.Serializable;

/**
 * A beneficiary account already known for the sender (BN, BKN, IFS, ACN, VER and LTD of the
 * reply), listed when a recipient is added.
 */
public final class BeneficiaryAccount implements Serializable {
    public String name = "";
    public String bankName = "";
    public String ifsc = "";
    public String accountNo = "";
    public String verified = "";
    public String lastTransactionDate = "";
}
