package com.elreto.Beans;

/**
 * A bank of the AEPS bank list: its IIN (bank id) and name.
 */
public class AepsBank {
    private String bankId;
    private String bankName;

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
