package com.selbetix.ubercms_bc_sdk.data;

/**
 * Request body (sent as JSON) of the Bajaj agent initiate-payment call.
 */
public class PaymentRequest extends BaseSerializableModel {
}
