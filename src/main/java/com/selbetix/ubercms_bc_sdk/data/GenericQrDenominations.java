/*
 * Serializable holder of nullable per-denomination counts, a total amount and a notes type, whose
 * toString renders every value for logging.
 */
package com.selbetix.ubercms_bc_sdk.data;

import java.io.Serializable;

public final class GenericQrDenominations implements Serializable {
    public Integer denominations500;
    public Integer denominations200;
    public Integer denominations100;
    public Integer denominations50;
    public Integer denominations20;
    public Integer denominations10;

    public Integer denominations5;
    public Integer denominations2;
    public Integer denominations1;

    /**
     * Primitive double, so an unset total reads as 0.0 rather than null, unlike the boxed fields
     * around it.
     */
    public double totalAmount;
    public Integer notesType;

    @Override
    public String toString() {
        // The denominations2000 and denominations1000 entries have no backing field and always
        // print as the literal text null; unset Integer fields print null too.
        return "GenericQrDenominations{" +
                "denominations2000=null" +
                ", denominations500=" + denominations500 +
                ", denominations200=" + denominations200 +
                ", denominations1000=null" +
                ", denominations100=" + denominations100 +
                ", denominations50=" + denominations50 +
                ", denominations20=" + denominations20 +
                ", denominations10=" + denominations10 +
                ", denominations5=" + denominations5 +
                ", denominations2=" + denominations2 +
                ", denominations1=" + denominations1 +
                ", totalAmount=" + totalAmount +
                ", notesType=" + notesType +
                '}';
    }
}
