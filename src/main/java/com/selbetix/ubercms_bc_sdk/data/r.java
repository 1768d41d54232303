package com.selbetix.ubercms_bc_sdk.data;

import java.util.List;

/**
 * Request of the Bajaj finance lookups: a = the entered fields.
 */
public class r {
    public List a;
}
