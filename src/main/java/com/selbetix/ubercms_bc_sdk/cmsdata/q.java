package com.selbetix.ubercms_bc_sdk.cmsdata;

/**
 * Request of the Adani ICICI agent lookup: a = employee id, b comes from the screen, c and d are
 * flags.
 */
public class q {
    public String a;
    public Object b;
    public int c;
    public int d;
}
