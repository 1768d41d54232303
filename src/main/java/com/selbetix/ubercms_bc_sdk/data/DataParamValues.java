package com.selbetix.ubercms_bc_sdk.data;

/**
 * One field of a corporate's form as the demand fetch sends it (an entry of DataListModel.entries): the
 * field's key and the value the agent typed.
 */
public final class DataParamValues extends BaseSerializableModel {
    public String key;
    public String value;

    public DataParamValues(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
