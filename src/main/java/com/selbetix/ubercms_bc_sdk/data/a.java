package com.selbetix.ubercms_bc_sdk.data;

import com.google.gson.annotations.SerializedName;

/**
 * Request of the Adani customer lookup (fetchBill): a = customer id, d = remarks, e = the corporate's super merchant
 * id; b and c (location) come from the screen. Sent under AdaniGasBillDetails' field names.
 */
public class a {
    @SerializedName("customerId")
    public String a;
    @SerializedName("latitude")
    public Object b;
    @SerializedName("longitude")
    public Object c;
    @SerializedName("remarks")
    public String d;
    @SerializedName("corporateSuperMerchantId")
    public int e;
}
