package com.selbetix.ubercms_bc_sdk.cmsdata;

import java.util.List;

/**
 * A group of matching customers in the CMS customer search: a = group title, b = group label,
 * c = the customers (DemandGroup rows).
 */
public class h {
    public String a;
    public String b;
    public List c;
}
