package com.selbetix.ubercms_bc_sdk.cmsdata;

import androidx.core.util.Pair;

/**
 * Reply model of the agent look-ups (ServerRequestTask), and the PID data check of the money
 * transfer e-KYC, which is AvenueDataModel.parsePidData.
 */
public class AgentResponse extends SerializableBase {

    public static Pair<String, String> parsePidData(String pidData) {
        return AvenueDataModel.parsePidData(pidData);
    }
}
