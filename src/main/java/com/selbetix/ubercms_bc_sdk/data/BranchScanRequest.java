package com.selbetix.ubercms_bc_sdk.data;

/**
 * Request body (sent as JSON) of the Samasta branch QR scan: the scanned text, the agent's
 * user name and the position.
 */
public class BranchScanRequest extends BaseSerializableModel {
    public String scanData;
    public String username;
    public Double latitude;
    public Double longitude;
}
