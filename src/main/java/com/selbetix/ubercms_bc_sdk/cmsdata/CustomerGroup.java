package com.selbetix.ubercms_bc_sdk.cmsdata;

import java.util.ArrayList;
import java.util.List;

/**
 * One customer of a Samasta group with the demands listed under them (DemandData entries).
 */
public class CustomerGroup {
    public String name;
    public String code;
    public String customerName;
    public String customerCode;
    public List demands = new ArrayList();
}
