package com.selbetix.ubercms_bc_sdk.data;

/**
 * Request of the Bajaj agent lookup: a = the reply dispatcher, b = the customer info, c = the screen's list.
 */
public class c extends FetchBillRequest {
    public Object a;
    public f b;
    public Object c;
}
