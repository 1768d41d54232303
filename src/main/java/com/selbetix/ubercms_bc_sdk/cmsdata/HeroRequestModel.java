package com.selbetix.ubercms_bc_sdk.cmsdata;

import androidx.annotation.NonNull;

public final class HeroRequestModel {

    public String sapCode;

    @NonNull
    @Override
    public String toString() {
        // corporateSuperMerchantId is always printed as 665; no field backs it.
        return "HeroReqModel{" +
                "sapCode='" + sapCode + '\'' +
                ", corporateSuperMerchantId=" + 665 +
                '}';
    }
}
