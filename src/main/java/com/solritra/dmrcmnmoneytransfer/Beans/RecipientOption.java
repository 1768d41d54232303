package com.solritra.dmrcmnmoneytransfer.Beans;

import java.io.Serializable;

/**
 * A bank offered when a recipient is added, read from the local bank table: its id, name,
 * IFSC status and whether its accounts can be verified.
 */
public final class RecipientOption implements Serializable {
    public int bankId;
    public String bankName = "";
    public String ifsc = "";
    public int accVer;

    public void setBankId(int bankId) {
        this.bankId = bankId;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setIfsc(String ifsc) {
        this.ifsc = ifsc;
    }

    public void setAccVer(int accVer) {
        this.accVer = accVer;
    }

    // The recipient screen's bank search reads the entry as code (bank name), name (IFSC) and
    // enabledFlag (verification allowed).
    public String getCode() {
        return bankName;
    }

    public String getName() {
        return ifsc;
    }

    public int getEnabledFlag() {
        return accVer;
    }
}
