package com.selbetix.ubercms_bc_sdk.cmsdata;

/**
 * A collection group (or customer) row of the downloaded demands, as the CMS search lists show
 * it: a = branch code, e = group label, f = customer name, w = group name of a customer row.
 */
public class DemandGroup {
    public String a;
    public String groupCode;
    public String e;
    public String f;
    public String groupName;
    public String w;

    // The text the drop-down list shows.
    @Override
    public String toString() {
        return groupName != null ? groupName : (f != null ? f : "");
    }
}
