package com.norvalia.BeansLib;

/**
 * One entry of the lists kept in the local tables and replies (groups, patterns, top-up requests, ...).
 */
public class ListEntry {
    public String groupId;
    public String groupName;
    public String patternId;
    public String patternName;
    public String code;
    public String name;
    public String entryId;
    public String amount;
    public String bankName;
    public String paymentMode;
    public String requestDate;
    public String status;
    public String approvedDate;
    public String remarks;
    public String referenceNo;
    public String fileName;
    public String id;
}
