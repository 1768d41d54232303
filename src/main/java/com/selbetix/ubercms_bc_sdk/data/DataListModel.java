/*
 * DemandFetchRequest subtype exposing one raw, untyped public list of entries.
 */
package com.selbetix.ubercms_bc_sdk.data;

import java.util.List;

public final class DataListModel extends DemandFetchRequest {

    public List entries;

}
