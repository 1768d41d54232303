/*
 * Holds a description with amount, tax, discount and total, all starting at zero, plus a
 * timestamp.
 */
package com.norvalia.BeansLib;

public final class AmountInfo {
    public String description = "";
    public double amount = 0.0d;
    public double tax = 0.0d;
    public double discount = 0.0d;
    public double total = 0.0d;
    public long timestamp;
}
