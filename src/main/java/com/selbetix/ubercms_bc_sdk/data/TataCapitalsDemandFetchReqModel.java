/*
 * DemandFetchRequest subtype holding a loan account number, customer flag, batch and collect ids
 * and contact details; toString prints every field, strings single-quoted, with the last field and
 * closing text passed to finishWith.
 */
package com.selbetix.ubercms_bc_sdk.data;

public final class TataCapitalsDemandFetchReqModel extends DemandFetchRequest {
    public String loanAccountNumber;
    public Integer isCustomer;
    public String batchId;
    public String mCollectId;
    public String mobileNumber;
    public String emailId;

    @Override
    public String toString() {
        return androidx.browser.trusted.StringBuildHelper.finishWith(new StringBuilder("TataCapitalsDemandFetchReqModel{loanAccountNumber='").append(loanAccountNumber)
                .append("', isCustomer=").append(isCustomer)
                .append(", batchId='").append(batchId)
                .append("', mCollectId='").append(mCollectId)
                .append("', mobileNumber='").append(mobileNumber)
                .append("', emailId='"), emailId,
                "'}");
    }
}
