package com.selbetix.ubercms_bc_sdk.data;

/**
 * Reply model of the CMS history confirmation call, parsed from the response JSON.
 */
public class ConfirmationResponseModel extends CmsResponseModel {
}
