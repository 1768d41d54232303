package com.selbetix.ubercms_bc_sdk.cmsdata;

/**
 * The name the Samasta branch screen uses for SessionData: CmsSession.alertMessage is
 * SessionData.alertMessage.
 */
public class CmsSession extends SessionData {
}
