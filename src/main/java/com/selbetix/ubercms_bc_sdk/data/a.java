package com.selbetix.ubercms_bc_sdk.data;

/**
 * Request of the Adani customer lookup: a = customer id, d = remarks, e = service code; b and c come from the screen.
 */
public class a {
    public String a;
    public Object b;
    public Object c;
    public String d;
    public int e;
}
