/*
 * Type, subtype, minimum and maximum amount and charge amount, all kept as text.
 */
package com.norvalia.BeansLib;

public class ChargeDetailBean {
    public String type;
    public String subType;
    public String minAmount;
    public String maxAmount;
    public String chargeAmount;
}
