/*
 * Carries three boolean options and a collect amount, all set by the constructor, plus a total
 * amount and a total weight that only the setters fill in. Being Serializable, an instance can be
 * written with Java serialization, since its fields are Strings and booleans.
 */
package com.elreto.Beans;

import java.io.Serializable;

public class PaymentInfo implements Serializable {

    String totalAmt,totalWeight;
    String collectAmt;
    boolean isB2C,isCod,isInsurance;

    /**
     * Leaves totalAmt and totalWeight null; read them only after setTotalAmt and setTotalWeight
     * have run.
     */
    public PaymentInfo(boolean isB2C, boolean isCod, boolean isInsurance, String collectAmt) {
        this.isB2C = isB2C;
        this.isCod = isCod;
        this.isInsurance = isInsurance;
        this.collectAmt = collectAmt;
    }

    public String getCollectAmt() {
        return collectAmt;
    }

    public String getTotalAmt() {
        return totalAmt;
    }

    public String getTotalWeight() {
        return totalWeight;
    }

    public boolean isB2C() {
        return isB2C;
    }

    public boolean isCod() {
        return isCod;
    }

    public boolean isInsurance() {
        return isInsurance;
    }

    /**
     * Writes the isB2C field; this accessor pair is named isB2C and setB2C rather than get/set on
     * the field name.
     */
    public void setB2C(boolean b2C) {
        isB2C = b2C;
    }

    public void setCod(boolean cod) {
        isCod = cod;
    }

    public void setCollectAmt(String collectAmt) {
        this.collectAmt = collectAmt;
    }

    public void setInsurance(boolean insurance) {
        isInsurance = insurance;
    }

    public void setTotalAmt(String totalAmt) {
        this.totalAmt = totalAmt;
    }

    public void setTotalWeight(String totalWeight) {
        this.totalWeight = totalWeight;
    }
}
