package com.norvalia.BeansLib;

public class BankDetail {
    public String bankId;
    public String bankName;
    public String accountNo;
    public String ifsc;
}
