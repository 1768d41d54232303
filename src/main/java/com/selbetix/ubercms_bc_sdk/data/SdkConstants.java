package com.selbetix.ubercms_bc_sdk.data;

/**
 * The prepaid screen's name for the image folder, PaymentResponse.folderName.
 */
public class SdkConstants {
    public static final String folderName = PaymentResponse.folderName;
}
