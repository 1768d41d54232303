/*
 * Two string fields that DthOfferBean inherits; the class declares no methods.
 */
package com.norvalia.BeansLib;

public class SessionBean {
    public String c;
    public String d;
}
