/*
 * Payment-initiation request holder built from boxed fields, so any field left unset stays null
 * and prints as null in the toString text.
 */
package com.selbetix.ubercms_bc_sdk.data;

public final class InitiatePaymentRequestModel {
    public Integer isCustomer;
    public Double dropAmount;
    public String mobileNumber;

    public String corporateIdentifier;
    public Integer corporateSuperMerchantId;

    public String bcLoginId;
    public Double bcLatitude;
    public Double bcLongitude;
    public String source;

    public String partnerCode;

    public Integer cmsPartnerFlag;
    public String flexiType;

    @Override
    public String toString() {
        // The builder chain, the last field and the closing text are passed to finishWith
        // separately; keys such as emialId, genericQrDenominations, fingpayTxnId, billerName and
        // the partner response entries have no backing field here and are always emitted as fixed
        // null text, while each declared field is printed from its current value.
        return androidx.browser.trusted.StringBuildHelper.finishWith(new StringBuilder("InitiatePaymentRequestModel{isCustomer=").append(isCustomer)
                .append(", dropAmount=").append(dropAmount)
                .append(", mobileNumber='").append(mobileNumber)
                .append("', emialId='null', corporateIdentifier='").append(corporateIdentifier)
                .append("', corporateSuperMerchantId=").append(corporateSuperMerchantId)
                .append(", bcLoginId='").append(bcLoginId)
                .append("', bcLatitude=").append(bcLatitude)
                .append(", bcLongitude=").append(bcLongitude)
                .append(", genericQrDenominations=null, fingpayTxnId='null', reductionType='null', source='").append(source)
                .append("', partnerCode='").append(partnerCode)
                .append("', billerName='null', cmsPartnerFlag=").append(cmsPartnerFlag)
                .append(", emiChangeFlag='null', flexiType='"), flexiType,
                "', tataCapDemandResponse=null, checkAvailabilityDecryptedResponse=null, bajajAgentResponseDataModel=null, lAndTResponse=null, bajajAgentResponse=null, lAndtTMicroFinance=null, bajajAutofinanceResponse=null, bajajCustomerResponse=null}");
    }
}
