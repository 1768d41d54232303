package com.selbetix.ubercms_bc_sdk.data;

/**
 * The operator grid's name for the image folder, PaymentResponse.folderName.
 */
public class DataConstants {
    public static final String FOLDER_NAME = PaymentResponse.folderName;
}
