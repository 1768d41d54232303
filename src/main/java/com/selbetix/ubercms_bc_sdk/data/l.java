package com.selbetix.ubercms_bc_sdk.data;

/**
 * Request of a Bajaj agent payment: b = amount, c = mobile, d = agency code, e = service code, f = user name, i = channel, j = merchant code, a_4 and k = flags; g, h come from the screen.
 */
public class l extends PaymentRequest {
    public int a_4;
    public double b;
    public String c;
    public String d;
    public int e;
    public String f;
    public Object g;
    public Object h;
    public String i;
    public String j;
    public int k;
}
