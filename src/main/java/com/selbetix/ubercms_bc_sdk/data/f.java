package com.selbetix.ubercms_bc_sdk.data;

/**
 * Customer info of a Bajaj request: b = the customer's mobile number.
 */
public class f {
    public String b;
}
