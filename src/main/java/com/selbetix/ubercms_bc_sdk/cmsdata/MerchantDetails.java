package com.selbetix.ubercms_bc_sdk.cmsdata;

/**
 * Pay-by-cash merchant details, the parameter type of PayByCashTask. BcRequest, which the
 * onboarding screens fill in, is one of these.
 */
public class MerchantDetails extends SerializableBase {
}
