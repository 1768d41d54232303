package com.selbetix.ubercms_bc_sdk.cmsdata;

import java.util.ArrayList;

/**
 * The CMS screens' shared selections.
 */
public final class CmsSelections {
    public static ArrayList corporates;
    // The chosen demand (customer).
    public static DemandGroup selectedDemand;
    public static ArrayList groups;
    // The agency code typed on the agent screen.
    public static String agencyCode;

    private CmsSelections() {
    }
}
