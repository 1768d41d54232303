/*
 * Serializable payment-initiation request that nests a GenericQrDenominations and a raw list of
 * demand-fetch data, whose toString renders both through their own toString.
 */
package com.selbetix.ubercms_bc_sdk.data;

import java.io.Serializable;
import java.util.ArrayList;

public final class TataInitiatePaymentRequestModel implements Serializable {
    public Double dropAmount;
    public String mobileNumber;
    public String corporateIdentifier;
    public Integer corporateSuperMerchantId;
    public String bcLoginId;
    public Double bcLatitude;
    public Double bcLongitude;
    public GenericQrDenominations genericQrDenominations;

    /**
     * Raw ArrayList: Java serialization of this object throws NotSerializableException if any
     * element is not Serializable.
     */
    public ArrayList eurekaDemandFetchResponseData;

    @Override
    public String toString() {
        // isCustomer has no field and always prints as 0; emialId, fingpayTxnId and the other
        // unbacked keys print fixed null, and the list prints in ArrayList's bracketed form.
        return "TataInitiatePaymentRequestModel{" +
                "isCustomer=" + String.valueOf(Integer.valueOf(0)) +
                ", dropAmount=" + dropAmount +
                ", mobileNumber='" + mobileNumber + '\'' +
                ", emialId='null'" +
                ", corporateIdentifier='" + corporateIdentifier + '\'' +
                ", corporateSuperMerchantId=" + corporateSuperMerchantId +
                ", bcLoginId='" + bcLoginId + '\'' +
                ", bcLatitude=" + bcLatitude +
                ", bcLongitude=" + bcLongitude +
                ", genericQrDenominations=" + genericQrDenominations +
                ", fingpayTxnId='null'" +
                ", partnerCode='null'" +
                ", billerName='null'" +
                ", cmsPartnerFlag=null" +
                ", tataCapDemandResponse=null" +
                ", eurekaForbesDemandReqModel=null" +
                ", eurekaDemandFetchResponseData=" + eurekaDemandFetchResponseData +
                ", bajajAgentResponse=null" +
                '}';
    }
}
