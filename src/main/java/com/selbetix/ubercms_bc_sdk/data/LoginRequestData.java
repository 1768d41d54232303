/*
 * Login request holder whose toString prints all six fields, strings single-quoted; latitude and
 * longitude are primitive doubles, so unset values print 0.0 rather than null.
 */
package com.selbetix.ubercms_bc_sdk.data;

public final class LoginRequestData {

    public String merchantId;
    public String superMerchantId;
    public Integer loginType;
    public String superMerchantSkey;
    public double latitude;
    public double longitude;

    @Override
    public String toString() {
        return "LoginRequestData{" +
                "merchantId='" + merchantId + '\'' +
                ", superMerchantId='" + superMerchantId + '\'' +
                ", loginType=" + loginType +
                ", superMerchantSkey='" + superMerchantSkey + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                '}';
    }
}
