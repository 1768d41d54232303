package com.selbetix.ubercms_bc_sdk.data;

/**
 * Parameter type of the CMS post-payment task (PaymentTask case 0).
 */
public class PostPaymentRequest extends BaseSerializableModel {
    public String referenceId, otp;
}
