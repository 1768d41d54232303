/*
 * Plain holder of one transaction report row: eleven public String fields, with no methods, checks
 * or conversions.
 */
package com.norvalia.BeansLib;

public class TransactionReport {
    public String transactionNo;
    public String date;
    public String mobileNo;
    public String amount;
    public String operatorId;
    public String discountAmount;
    public String discountPercent;
    public String status;
    public String serviceType;
    public String operatorCode;
    public String imageName;
}
