package com.norvalia.BeansLib;

/**
 * An operator or service: rows of the OperatorList table and the online operator lists.
 */
public class OperatorBean {
    public String serviceName;
    public String smsCode;
    public String serviceId;
    public String serviceMode;
    public int ubServices;
    public boolean offline;
    public String operatorId;
    public String plansLink;
    public String serviceType;
    public String operatorCode;
    public String operatorName;
    public String description;
    public String status;
    public String operatorImageId;
    public String extraInfo;
    public String remark;
    public String rtdp;
    public String rtdr;
    public String serviceCode;
    public String message;
}
