package com.selbetix.ubercms_bc_sdk.cmsdata;

import com.google.gson.annotations.SerializedName;

/**
 * Request of the Adani ICICI agent lookup (agent/request/v3): a = employee id, b = the corporate's super
 * merchant id, c and d are flags; sent under the look-up's field names.
 */
public class q {
    @SerializedName("employeeId")
    public String a;
    @SerializedName("superMerchantId")
    public Object b;
    @SerializedName("flag")
    public int c;
    @SerializedName("mode")
    public int d;
}
