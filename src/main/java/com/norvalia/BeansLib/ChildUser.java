package com.norvalia.BeansLib;

/**
 * A member under the logged-in user (ChildUserInfo table and the member list reply).
 */
public class ChildUser {
    public String memberCode;
    public String memberId;
    public String firmName;
    public String commission;
    public String balance;
    public String dmrBalance;
    public String memberName;
    public String mobileNo;
}
