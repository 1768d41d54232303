package com.selbetix.ubercms_bc_sdk.data;

/**
 * The voucher report's name for PaymentResponse.baseUrl.
 */
public class ServerConfig {
    public static String baseUrl = PaymentResponse.baseUrl;
}
