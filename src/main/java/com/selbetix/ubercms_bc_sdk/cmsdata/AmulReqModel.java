package com.selbetix.ubercms_bc_sdk.cmsdata;

/**
 * Request model whose string form carries a fixed corporate super merchant ID.
 */
public final class AmulReqModel {
    public String sapCode;
    public final int corporateSuperMerchantId = 612;

    @Override
    public String toString() {
        // Only sapCode varies here; the merchant ID is a literal.
        return "AmulReqModel{" +
                "sapCode='" + sapCode + '\'' +
                ", corporateSuperMerchantId=" + 612 +
                '}';
    }
}
