package com.selbetix.ubercms_bc_sdk.data;

/**
 * Reply model of the CMS history login call, parsed from the response JSON.
 */
public class LoginResponseData extends CmsResponseModel {
}
