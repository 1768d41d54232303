package com.selbetix.ubercms_bc_sdk.data;

/**
 * Reply model of the CMS history verification call, parsed from the response JSON.
 */
public class CmsVerifyRequestData extends CmsResponseModel {
}
