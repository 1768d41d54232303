package com.selbetix.ubercms_bc_sdk.cmsdata;

/**
 * Request body (sent as JSON) of the Bajaj customer look-up: the application id typed by the
 * agent and the payment type chosen on the screen.
 */
public class CustomerRequest extends SerializableBase {
    public String applicationId;
    public String type;
}
