package com.selbetix.ubercms_bc_sdk.cmsdata;

import java.util.ArrayList;

/**
 * The CMS screens' shared selections: c = corporates, d = the chosen demand (customer),
 * e = the groups, p = the agency code typed on the agent screen.
 */
public final class y {
    public static ArrayList c;
    public static B d;
    public static ArrayList e;
    public static String p;

    private y() {
    }
}
