package com.selbetix.ubercms_bc_sdk.data;

/**
 * Parameter type of the demand fetch tasks (CmsBackgroundTask, BajajFinanceLoadTask); the request models they are given are DemandFetchRequests.
 */
public class DemandFetchRequest extends BaseSerializableModel {
}
