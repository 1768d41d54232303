package com.selbetix.ubercms_bc_sdk.cmsdata;

/**
 * Request body (sent as JSON) of the Muthoot employee look-up.
 */
public class MuthootRequest extends SerializableBase {
    public String employeeId;
    public int superMerchantId;
}
