package com.norvalia.BeansLib;

public class ReportData {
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
    public String trnNo;
    public String trnDate;
    public String mobNo;
    public String amount;
    public String oprId;
    public String discR;
    public String discP;
    public String statusMsg;
    public String imageType;
    public String imageKey;
    public String fileName;
    public String status;
}
