package com.selbetix.ubercms_bc_sdk.cmsdata;

/**
 * Request body (sent as JSON) of the agent look-ups: the Dvara, SAP-code and member/employee
 * searches. Fields a flow leaves unset keep their defaults.
 */
public class AgentLookupRequest extends SerializableBase {
    public String id;
    public String agentId;
    public int productCode;
    public int superMerchantId;
    public int flag;
    public int mode;
    public int memberFlag;
    public int employeeFlag;
}
