package com.selbetix.ubercms_bc_sdk.data;

/**
 * Reply model of the CMS post-payment call, parsed from the response JSON.
 */
public class PostPaymentResponse extends BaseSerializableModel {
}
