package com.norvalia.BeansLib;

/**
 * One transaction of the transaction report (TRNNO, TRNDATE, CUSTOMERMOBILE, AMOUNT,
 * STATUSTEXT, OPRI, OPRID, SERVICETYPE, SERVICEID, SERVICENAME, RTDP, RTDR of the reply).
 */
public class ReportData {
    public final int kind;
    public String title;
    public String remark;
    public String sender;
    public String response;
    public String receiver;
    public String priority;
    public String operatorId;
    public String serviceType;
    public String serviceId;
    public String serviceName;
    public String rtDp;
    public String rtDr;
    public String statusMsg;

    public ReportData(int kind) {
        this.kind = kind;
    }
}
