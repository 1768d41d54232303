package com.selbetix.ubercms_bc_sdk.data;

/**
 * Parameter type of the QR demand fetch (CmsBackgroundTask case 1); QrRequestModel is one.
 */
public class QrScanRequest extends BaseSerializableModel {
}
