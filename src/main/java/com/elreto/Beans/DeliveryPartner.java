/*
 * Holds one delivery partner quote as strings: partner name, service and sort type, amount,
 * codFees, tax, base and added amounts, and others. It also carries a selection flag. The
 * constructor sets the nine quote values and clears the flag. After that only setSelected changes
 * the flag, which lets a list of these record which quote was picked.
 */
package com.elreto.Beans;

public class DeliveryPartner {
    private String partnerName;
    private String serviceType;
    private String sortType;
    private String amount;
    private String codFees;
    private String tax;
    private String baseAmt;
    private String addAmt;
    private String others;
    /**
     * Not a constructor argument; every new instance starts unselected.
     */
    private boolean isSelected;

    public DeliveryPartner(String partnerName, String serviceType, String sortType, String amount, String codFees, String tax, String baseAmt, String addAmt, String others) {
        this.partnerName = partnerName;
        this.serviceType = serviceType;
        this.sortType = sortType;
        this.amount = amount;
        this.codFees = codFees;
        this.tax = tax;
        this.baseAmt = baseAmt;
        this.addAmt = addAmt;
        this.others = others;
        this.isSelected = false;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public void setPartnerName(String partnerName) {
        this.partnerName = partnerName;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    /**
     * Stored as given; nothing here checks it against baseAmt, addAmt, tax, codFees or others.
     */
    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCodFees() {
        return codFees;
    }

    public void setCodFees(String codFees) {
        this.codFees = codFees;
    }

    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public String getBaseAmt() {
        return baseAmt;
    }

    public void setBaseAmt(String baseAmt) {
        this.baseAmt = baseAmt;
    }

    public String getAddAmt() {
        return addAmt;
    }

    public void setAddAmt(String addAmt) {
        this.addAmt = addAmt;
    }

    public String getOthers() {
        return others;
    }

    public void setOthers(String others) {
        this.others = others;
    }

    /**
     * Selecting one instance does not clear the flag on any other, so the caller must keep the
     * choice to a single quote.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
