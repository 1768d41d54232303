/*
 * Plain mutable data holder for one customer demand: every field is public with no constructor,
 * validation or behaviour, and toString renders them all for logging.
 */
package com.selbetix.ubercms_bc_sdk.cmsdata;

/**
 * Represents a demand data item containing all details about a customer demand.
 * Contains financial details (amounts, EMI), identification details (customer, branch, group),
 * and status information (due date, expiry, active flag).
 */
public final class DemandData {

    public String branchCode;
    public String employeeCode;
    public String groupCode;
    public String subVillageCode;
    public String customerCode;
    public String loanAccountNo;
    public String loanApplicationNo;
    /**
     * Amounts are boxed Doubles, so any of them may be null when unset; nothing in this class
     * computes or checks one amount against another.
     */
    public Double overdueAmount;
    public Double emiAmount;
    public Double totalDemandAmount;
    public String emiNo;
    /**
     * Due and expiry dates are kept as raw strings, with no parsing or format check here.
     */
    public String dueDate;
    public String expiryDate;
    /**
     * Boxed Integer, so it can be null, and this class does not restrict its values to any set.
     */
    public Integer activeFlag;
    public String targetUserType;
    public String batchId;
    public String uploadedBy;
    public String uploadedTimestamp;
    public String uploadedVia;
    public String uploadedRemarks;
    public String branchName;
    public String groupName;
    public String customerName;
    public String subVillageName;
    public String remarks;
    public Integer primaryId;
    public Double amountToBePaid;
    public Double paidAmount;

    @Override
    public String toString() {
        // The output carries a label that differs from the class name; string fields are wrapped
        // in single quotes while numeric fields are not, and null fields print as the word null.
        return "SamastaDemandData{" +
                "branchCode='" + branchCode + '\'' +
                ", employeeCode='" + employeeCode + '\'' +
                ", groupCode='" + groupCode + '\'' +
                ", subVillageCode='" + subVillageCode + '\'' +
                ", customerCode='" + customerCode + '\'' +
                ", loanAccountNo='" + loanAccountNo + '\'' +
                ", loanApplicationNo='" + loanApplicationNo + '\'' +
                ", overdueAmount=" + overdueAmount +
                ", emiAmount=" + emiAmount +
                ", totalDemandAmount=" + totalDemandAmount +
                ", emiNo='" + emiNo + '\'' +
                ", dueDate='" + dueDate + '\'' +
                ", expiryDate='" + expiryDate + '\'' +
                ", activeFlag=" + activeFlag +
                ", targetUserType='" + targetUserType + '\'' +
                ", batchId='" + batchId + '\'' +
                ", uploadedBy='" + uploadedBy + '\'' +
                ", uploadedTimestamp='" + uploadedTimestamp + '\'' +
                ", uploadedVia='" + uploadedVia + '\'' +
                ", uploadedRemarks='" + uploadedRemarks + '\'' +
                ", branchName='" + branchName + '\'' +
                ", groupName='" + groupName + '\'' +
                ", customerName='" + customerName + '\'' +
                ", subVillageName='" + subVillageName + '\'' +
                ", remarks='" + remarks + '\'' +
                ", primaryId=" + primaryId +
                ", amountToBePaid=" + amountToBePaid +
                ", paidAmount=" + paidAmount +
                '}';
    }
}
