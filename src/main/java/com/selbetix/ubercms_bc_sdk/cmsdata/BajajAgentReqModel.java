package com.selbetix.ubercms_bc_sdk.cmsdata;

/**
 * Agent request model whose string form carries a fixed corporate super merchant ID.
 */
public final class BajajAgentReqModel {
    public String agentId;
    public final int corporateSuperMerchantId = 442;

    @Override
    public String toString() {
        return "BajajAgentReqModel{" +
                "agentId='" + agentId + '\'' +
                ", corporateSuperMerchantId=" + 442 +
                '}';
    }
}
