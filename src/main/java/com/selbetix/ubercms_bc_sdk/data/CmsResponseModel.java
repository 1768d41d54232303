package com.selbetix.ubercms_bc_sdk.data;

import com.google.gson.JsonElement;
import com.selbetix.ubercms_bc_sdk.cmsdata.SessionData;

/**
 * Reply of the module's REST calls, parsed from the response JSON: status, the message shown when the
 * call is refused, and the call's data (read by the task that made the call).
 */
public class CmsResponseModel extends BaseSerializableModel {
    public boolean status;
    public String message;
    public JsonElement data;

    /** The data of an accepted reply; a refused one leaves its message for the screen and gives null. */
    public JsonElement accepted() {
        if (!status) {
            SessionData.errorMessage = message;
            return null;
        }
        return data;
    }
}
