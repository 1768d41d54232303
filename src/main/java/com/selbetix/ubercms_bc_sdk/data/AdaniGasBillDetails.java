package com.selbetix.ubercms_bc_sdk.data;

/**
 * Adani gas bill details.
 *      The model class to hold the request payload for Adani Gas fetch bill services.
 *      See the {@link AdaniGasBillDetails#toString()} method.
 */
public final class AdaniGasBillDetails {
    public String customerId, remarks;
    public Double latitude, longitude;
    public Integer corporateSuperMerchantId;

    @Override
    public String toString() {
        // The printed label differs from the class name, and unset boxed fields print as null.
        return "AdaniGasGetBillDetails{" +
                "customerId='" + customerId + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", remarks='" + remarks + '\'' +
                ", corporateSuperMerchantId=" + corporateSuperMerchantId +
                '}';
    }
}
