package com.selbetix.ubercms_bc_sdk.cmsdata;

/**
 * Reply model of the QR scan calls, parsed from the response JSON: the demand the QR names (its key, the
 * customer's name and mobile, the amount due).
 */
public class QrScanResponse extends SerializableBase {
    public String key;
    public String name;
    public String mobile;
    public String due;
}
