package com.selbetix.ubercms_bc_sdk.cmsdata;

/**
 * Request body (sent as JSON) of the pay-by-cash onboarding calls: the e-KYC details fetch
 * (loginId, superMerchantId) and the save of the merchant's shop details.
 */
public class BcRequest extends MerchantDetails {
    public String loginId;
    public int superMerchantId;
    public String merchantId;
    public double latitude;
    public double longitude;
    public String merchantName;
    public String mobile;
    public int pincode;
    public String shopName;
    public String address;
    public String shopNumber;
    public String street;
    public String landmark;
    public String city;
    public String district;
    public String state;
    public String storeType;
    public String workingDays;
    public String timings;
    public String base64Image;
}
