package com.selbetix.ubercms_bc_sdk.data;

/**
 * Request body (sent as JSON) of the Bajaj agent fetch-bill call.
 */
public class FetchBillRequest extends BaseSerializableModel {
}
