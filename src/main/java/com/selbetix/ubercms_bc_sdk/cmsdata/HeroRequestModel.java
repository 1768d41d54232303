/*
 * Holds a settable sapCode beside a fixed corporateSuperMerchantId. toString is its only behaviour
 * and prints both values.
 */
package com.selbetix.ubercms_bc_sdk.cmsdata;

import androidx.annotation.NonNull;

public final class HeroRequestModel {

    public String sapCode;
    public final int corporateSuperMerchantId = 665;

    @NonNull
    @Override
    public String toString() {
        // corporateSuperMerchantId is always 665.
        return "HeroReqModel{" +
                "sapCode='" + sapCode + '\'' +
                ", corporateSuperMerchantId=" + 665 +
                '}';
    }
}
