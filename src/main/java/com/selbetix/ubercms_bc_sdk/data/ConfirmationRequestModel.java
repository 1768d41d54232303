/*
 * Request body for a confirmation: a reference id, an Integer flag and remarks, all public and
 * nullable; toString also prints bcLoginId as the fixed text null.
 */
package com.selbetix.ubercms_bc_sdk.data;

public final class ConfirmationRequestModel {

    public String referenceId;
    public Integer confirmationFlag;
    public String confirmationRemarks;

    @Override
    public String toString() {
        return "UberCmsBcConfirmationRequestModel{" +
                "referenceId='" + referenceId + '\'' +
                ", bcLoginId='null'" +
                ", confirmationFlag=" + confirmationFlag +
                ", confirmationRemarks='" + confirmationRemarks + '\'' +
                '}';
    }
}
