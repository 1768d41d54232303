package com.selbetix.ubercms_bc_sdk.data;

/**
 * CMS uber device-reg request model.
 *      The model class is used to hold the request payload data.
 *      See the {@link CmsUberDeviceRegReqModel#toString()} method.
 */
public final class CmsUberDeviceRegReqModel {
    public String fcmToken, merchantLoginId, macAddress;
    public Integer superMerchantId, sdkType;

    @Override
    public String toString() {
        // appVersion always prints as '1' whatever the fields hold; unset Integer fields print as
        // null.
        return "CmsUberDeviceRegReqModel{" +
                "fcmToken='" + fcmToken + '\'' +
                ", merchantLoginId='" + merchantLoginId + '\'' +
                ", superMerchantId=" + superMerchantId +
                ", macAddress='" + macAddress + '\'' +
                ", appVersion='" + 1 + '\'' +
                ", sdkType=" + sdkType +
                '}';
    }
}
