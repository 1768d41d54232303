package com.selbetix.ubercms_bc_sdk.data;

/**
 * Reply model of the Bajaj fetch-bill and pay-by-cash calls, parsed from the response JSON.
 */
public class ApiResponse extends BaseSerializableModel {
}
