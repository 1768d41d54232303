package com.norvalia.BeansLib;

public class MemberBank {
    public String autoNo;
    public String bankName;
    public String branchName;
    public String accountNo;
    public String accountName;
    public String ifsc;
    public String accountType;
    public int verified;
}
