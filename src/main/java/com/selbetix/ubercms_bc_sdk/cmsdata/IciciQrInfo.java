package com.selbetix.ubercms_bc_sdk.cmsdata;

/**
 * The cash pickup an ICICI QR holds (its JSON): the stop, its client, the amount to collect and the
 * pickup slip. CmsIciciScanScreen reads it and hands it on as IciciQrPostModel's qrInfo.
 */
public class IciciQrInfo extends SerializableBase {
    public String stopId;
    public String clientName;
    public String amount;
    public String slipNo;
}
