package com.selbetix.ubercms_bc_sdk.cmsdata;

/**
 * Request model identifying a customer token or center by branch, center and token id,
 * together with the loan fetch type.
 */
public final class CustTokenCenterRequest {

    public String tokenId;
    public String centerId;
    public String branchId;
    public Integer loanFetchType;

    @Override
    public String toString() {
        // The printed sapCode, corporateSuperMerchantId and customerFlag are fixed literals, not
        // fields of this class, so only the last four values reflect this object.
        return "SamastaCustTokenCenterReqModel{" +
                "sapCode='" + null + '\'' +
                ", corporateSuperMerchantId=" + 326 +
                ", customerFlag=" + null +
                ", loanFetchType=" + loanFetchType +
                ", branchId='" + branchId + '\'' +
                ", centerId='" + centerId + '\'' +
                ", tokenId='" + tokenId + '\'' +
                '}';
    }
}
