package com.selbetix.ubercms_bc_sdk.cmsdata;

/**
 * A collection group (or customer) row of the downloaded demands, as the CMS search lists show
 * it: v = group name, c = group code, a = branch code, e = group label, f = customer name,
 * w = group name of a customer row.
 */
public class B {
    public String a;
    public String c;
    public String e;
    public String f;
    public String v;
    public String w;

    // The text the drop-down list shows.
    @Override
    public String toString() {
        return v != null ? v : (f != null ? f : "");
    }
}
