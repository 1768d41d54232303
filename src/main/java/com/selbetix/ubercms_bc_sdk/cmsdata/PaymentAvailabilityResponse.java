package com.selbetix.ubercms_bc_sdk.cmsdata;

/**
 * Reply model of the payment-availability check, parsed from the response JSON.
 */
public class PaymentAvailabilityResponse extends SerializableBase {
}
