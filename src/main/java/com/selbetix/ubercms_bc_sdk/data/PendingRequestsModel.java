package com.selbetix.ubercms_bc_sdk.data;

/**
 * Pending requests model.
 *      The model class to hold the UberCms pending requests data.
 *      See the {@link PendingRequestsModel#toString()} method.
 */
public final class PendingRequestsModel {
    public Integer superMerchantId;
    public String loginId;
    @Override
    public String toString() {
        // The printed label and field names differ from the Java names; anything reading this
        // string must expect the printed ones.
        return "UberCmsBcPendingRequestsModel{" +
                "bcSuperMerchantId=" + superMerchantId +
                ", bcLoginId='" + loginId + '\'' +
                '}';
    }
}
