package com.selbetix.ubercms_bc_sdk.cmsdata;

/**
 * The request a CMS flow hands to the OTP screen (its "request" extra, as JSON); the resend
 * task takes it as its parameter. The collection: the corporate, the id the agent looked up (agent,
 * distributor, member or employee), the amount and the customer's mobile number; referenceId is
 * the collection the service opened for it, otp what the customer was sent; flexiType a part payment's
 * choice of reduction.
 */
public class OtpRequestData extends SerializableBase {
    public int corporateSuperMerchantId;
    public String agentId;
    public Double amount;
    public String mobileNumber;
    public String referenceId;
    public String otp;
    public String flexiType;
}
