package com.selbetix.ubercms_bc_sdk.cmsdata;

/**
 * Request body (sent as JSON) of the Svatantra demand fetch: the group code and SFO code typed
 * by the agent.
 */
public class SvatantraDemandRequest extends SerializableBase {
    public String groupCode;
    public String sfoCode;
}
