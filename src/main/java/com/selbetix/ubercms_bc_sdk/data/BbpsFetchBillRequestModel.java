package com.selbetix.ubercms_bc_sdk.data;

import com.elreto.ResponseDispatcher;

import java.util.ArrayList;

/**
 * BBPS fetch bill request model.
 *      The model class to hold the request payload for Bbps fetch bill service.
 *      See the {@link BbpsFetchBillRequestModel#toString()} method.
 */
public final class BbpsFetchBillRequestModel {
    public ResponseDispatcher agentDeviceInfo;
    public f customerInfo;
    public ArrayList billerInputParams;

    @Override
    public String toString() {
        // billerId is a fixed literal, not a field, so every instance prints the same biller id.
        return "BbpsFetchBillRequestModelM [ agentDeviceInfo=" + agentDeviceInfo
                + ", customerInfo=" + customerInfo + ", billerId=" + "BAJA00000NATSY" + ", " +
                "billerInputParams=" + billerInputParams + "]";
    }
}
