package com.selbetix.ubercms_bc_sdk.data;

/**
 * The app's service settings (the base of every mRechargeWSA service URL, the name prefixes of
 * its stored keys, its image folder and version) and the reply model of the CMS payment calls.
 */
public class PaymentResponse extends BaseSerializableModel {

    /** Base of the SOAP services: baseUrl + "service.asmx", "OtherService.asmx", ... */
    public static String baseUrl = "https://www.service.example/mRechargeWSA/";
    public static String serviceBaseUrl = baseUrl;
    public static String serviceUrl = baseUrl;

    /** Prefix of the shared-preference keys of the session and the money transfer sender. */
    public static String appPrefix = "MPSEasy";
    public static String keyPrefix = appPrefix;

    /** Folder (under external storage) of the downloaded operator and bank images. */
    public static String folderName = "MPSEasy";

    /** Database name; null keeps the helper's default. */
    public static String databaseName;

    public static String versionName = "3.5";
}
