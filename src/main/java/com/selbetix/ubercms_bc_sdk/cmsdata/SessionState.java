package com.selbetix.ubercms_bc_sdk.cmsdata;

/**
 * The name the Bajaj agent and pay-by-cash tasks use for SessionData: the static fields are
 * SessionData's own, so a message set here is the one the screens read.
 */
public class SessionState extends SessionData {
}
