package com.selbetix.ubercms_bc_sdk.cmsdata;

/**
 * Parameter type of the QR payment task (PaymentTask cases 1 and 2).
 */
public class QrScanRequest extends SerializableBase {
}
