/*
 * Reference lookup request with login id, location and reference id; toString also emits
 * agencyCode, mobileNumber, corporateSuperMerchantId and showDenominationsFlag as fixed null text,
 * not from fields.
 */
package com.selbetix.ubercms_bc_sdk.data;

public final class ReferenceModel {
    public String bcLoginId;
    public Double bcLatitude;
    public Double bcLongitude;
    public String referenceId;


    @Override
    public String toString() {
        return androidx.browser.trusted.StringBuildHelper.finishWith(new StringBuilder("ReferenceModel{bcLoginId='").append(bcLoginId)
                .append("', bcLatitude=").append(bcLatitude)
                .append(", bcLongitude=").append(bcLongitude)
                .append(", agencyCode='null', mobileNumber='null', corporateSuperMerchantId=null, referenceId='"), referenceId,
                "', showDenominationsFlag=null}");
    }
}
