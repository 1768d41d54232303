/*
 * A name with its amount, where the amount is kept as text.
 */
package com.norvalia.BeansLib;

public class DemandBean {
    public String name;
    public String amount;
}
