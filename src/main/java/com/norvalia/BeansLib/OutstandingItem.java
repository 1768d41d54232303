/*
 * Firm, received, refill, debit and outstanding totals with the member code, all text.
 */
package com.norvalia.BeansLib;

public class OutstandingItem {
    public String firm;
    public String received;
    public String refill;
    public String debit;
    public String outstanding;
    public String memberCode;
}
