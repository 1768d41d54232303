package com.selbetix.ubercms_bc_sdk.data;

/**
 * The money transfer refund's name for PaymentResponse.baseUrl.
 */
public class WebMethods {
    public static final String BASE_URL = PaymentResponse.baseUrl;
}
