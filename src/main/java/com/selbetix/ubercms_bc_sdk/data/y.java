package com.selbetix.ubercms_bc_sdk.data;

/**
 * Request of an Adani cash deposit: a = amount, d = count, e = user name, h = denominations; b, c, f, g come from the screen.
 */
public class y {
    public double a;
    public Object b;
    public Object c;
    public int d;
    public String e;
    public Object f;
    public Object g;
    public h h;
}
