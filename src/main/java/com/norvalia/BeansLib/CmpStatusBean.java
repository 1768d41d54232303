package com.norvalia.BeansLib;

public class CmpStatusBean {
    public String reportId;
    public String reportToken;
    public String reportType;
    public String compType;
    public String date;
    public String status;
    public String cid;
    public String ctype;
    public String cdescription;
    public String cdate;
    public String creply;
    public String cstatus;
}
