/*
 * Offer id, name, amount and validity as strings, plus the fields inherited from SessionBean.
 */
package com.norvalia.BeansLib;

public class DthOfferBean extends SessionBean {
    public String offerId;
    public String offerName;
    public String amount;
    public String validity;
    public String b;
    public String a;
}
