/*
 * Holds a bank's id, name and one more string. toString returns only the name, so any display that
 * relies on toString shows just the bank name.
 */
package com.elreto.Beans;

public class TSDBankGeSe {
    private String  bankid;
    private String  bankname;
    private String  ifsc_status;


    public String getBankId() {
        return this.bankid;
    }

    public String getBankName() {
        return this.bankname;
    }

    /**
     * Returns the ifsc_status field; the getter and setter names differ from the field name.
     */
    public String getIFSCCode() {
        return this.ifsc_status;
    }

    public void setBankId(String bankid) {
        this.bankid = bankid;
    }

    public void setBankName(String bankname) {
        this.bankname = bankname;
    }

    public void setIFSCCode(String ifsc_status) {
        this.ifsc_status = ifsc_status;
    }

    /**
     * Returns null when no bank name has been set.
     */
    public String toString(){
        return bankname;
    }
}
