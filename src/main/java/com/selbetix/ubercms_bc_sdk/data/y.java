package com.selbetix.ubercms_bc_sdk.data;

import com.google.gson.annotations.SerializedName;

/**
 * Request of an Adani cash deposit (genericapis/initiate/payment): a = amount, b = mobile, c = employee id,
 * d = the corporate's super merchant id, e = user name, f, g = location, h = denominations; sent under the
 * initiate request's field names (TataInitiatePaymentRequestModel).
 */
public class y {
    @SerializedName("dropAmount")
    public double a;
    @SerializedName("mobileNumber")
    public Object b;
    @SerializedName("corporateIdentifier")
    public Object c;
    @SerializedName("corporateSuperMerchantId")
    public int d;
    @SerializedName("bcLoginId")
    public String e;
    @SerializedName("bcLatitude")
    public Object f;
    @SerializedName("bcLongitude")
    public Object g;
    @SerializedName("genericQrDenominations")
    public h h;
}
