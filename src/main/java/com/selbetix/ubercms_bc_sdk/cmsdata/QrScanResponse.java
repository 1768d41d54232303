package com.selbetix.ubercms_bc_sdk.cmsdata;

/**
 * Reply model of the QR scan calls, parsed from the response JSON.
 */
public class QrScanResponse extends SerializableBase {
}
