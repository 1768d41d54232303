package com.selbetix.ubercms_bc_sdk.data;

/**
 * The recharge adapter's name for the image folder, PaymentResponse.folderName.
 */
public class PayoutConstants {
    public static final String UNDERLINE = PaymentResponse.folderName;
}
