/*
 * Request holder for a date range, login id and corporate id; toString single-quotes the three
 * strings, so an unset one appears as 'null'.
 */
package com.selbetix.ubercms_bc_sdk.data;

public final class HistoryReqModel {
    public String fromDate;
    public String toDate;
    public String bcLoginId;
    public Integer bcCorporateId;


    @Override
    public String toString() {
        return "HistoryReqModel{" +
                "fromDate='" + fromDate + '\'' +
                ", toDate='" + toDate + '\'' +
                ", bcLoginId='" + bcLoginId + '\'' +
                ", bcCorporateId=" + bcCorporateId +
                '}';
    }
}
