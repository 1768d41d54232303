package com.selbetix.ubercms_bc_sdk.cmsdata;

/**
 * Represents a request model holding an agent token number.
 */
public final class AgentRequest {

    public String tokenNumber;

    @Override
    public String toString() {
        // The printed label does not match this class name, and only tokenNumber is shown.
        return "SvatantraAgentReqModel{" +
                "tokenNumber='" + tokenNumber + '\'' +
                '}';
    }
}
