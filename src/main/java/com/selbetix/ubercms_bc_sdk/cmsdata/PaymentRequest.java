/*
 * Plain mutable payment request holder with public fields and a toString for logging, without
 * validation or behaviour.
 */
package com.selbetix.ubercms_bc_sdk.cmsdata;

import java.util.ArrayList;

/**
 * Represents a payment request model containing agency, amount, location
 * and customer data.
 */
public final class PaymentRequest {

    public String agencyCode;
    public Double amount;
    public String mobileNumber;
    public String bcLoginId;
    public Double bcLatitude;
    public Double bcLongitude;
    public String Date;
    public Integer corporateSuperMerchantId;
    /**
     * Primitive int, so it defaults to 0 instead of null when never set.
     */
    public int flag;
    /**
     * Raw ArrayList, so the element type is not checked at compile time.
     */
    public ArrayList customerData;

    @Override
    public String toString() {
        // Several keys such as otp and receiptNumber are not fields of this class and always print
        // as the literal null.
        return "SamastaPaymentReqModel{" +
                "agencyId=" + null +
                ", agencyCode='" + agencyCode + '\'' +
                ", agencyName='" + null + '\'' +
                ", amount=" + amount +
                ", mobileNumber='" + mobileNumber + '\'' +
                ", bcLoginId='" + bcLoginId + '\'' +
                ", bcLatitude=" + bcLatitude +
                ", bcLongitude=" + bcLongitude +
                ", otp='" + null + '\'' +
                ", Date='" + Date + '\'' +
                ", fingpayTransactionId='" + null + '\'' +
                ", corporateSuperMerchantId=" + corporateSuperMerchantId +
                ", receiptNumber='" + null + '\'' +
                ", receiptDate='" + null + '\'' +
                ", customerData=" + customerData +
                ", customerLoanData=" + null +
                ", isCenter=" + null +
                ", samastaCenterDemand=" + null +
                ", samastaTokenDemand=" + null +
                '}';
    }
}
