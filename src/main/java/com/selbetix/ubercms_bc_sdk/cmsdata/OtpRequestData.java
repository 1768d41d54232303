package com.selbetix.ubercms_bc_sdk.cmsdata;

/**
 * The request a CMS flow hands to the OTP screen (its "request" extra, as JSON); the resend
 * task takes it as its parameter.
 */
public class OtpRequestData extends SerializableBase {
}
