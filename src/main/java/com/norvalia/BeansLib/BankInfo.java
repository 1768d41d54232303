/*
 * Bank account details kept as strings, except isDefault as an int and bankId and iin as longs.
 */
package com.norvalia.BeansLib;

public class BankInfo {
    public String bankName;
    public String branchName;
    public String accountNo;
    public String accountName;
    public String ifscCode;
    public String accountType;
    public int isDefault;
    public String id;
    public long bankId;
    public long iin;
}
