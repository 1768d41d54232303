/*
 * Plain holder for one row of a courier report: order id and type, pickup and delivery addresses,
 * delivery partner name, total cost, AWB number, source, two status values and two dates. Every
 * value is a String, set through the single constructor and read or replaced through the getters
 * and setters. Nothing here parses cost or dates, so callers get them back exactly as stored.
 */
package com.elreto.Beans;

public class CourierReportModel {
    /**
     * The fields are package-private, so other classes in com.elreto.Beans can read them without
     * going through the getters.
     */
    String ordId,ordType,pickAdd,delAdd,delPartnerName,totalCost,awbsNo,source,status,currentStatus,ordDate,statusDate;

    /**
     * Takes twelve string arguments in the same order as the field declarations; since all share
     * one type, a swapped pair compiles silently and lands in the wrong field. There is no
     * no-argument constructor, so every instance is created with all twelve values given.
     */
    public CourierReportModel(String ordId, String ordType, String pickAdd, String delAdd, String delPartnerName, String totalCost, String awbsNo, String source, String status, String currentStatus, String ordDate, String statusDate) {
        this.ordId = ordId;
        this.ordType = ordType;
        this.pickAdd = pickAdd;
        this.delAdd = delAdd;
        this.delPartnerName = delPartnerName;
        this.totalCost = totalCost;
        this.awbsNo = awbsNo;
        this.source = source;
        this.status = status;
        this.currentStatus = currentStatus;
        this.ordDate = ordDate;
        this.statusDate = statusDate;
    }

    public String getAwbsNo() {
        return awbsNo;
    }

    public void setAwbsNo(String awbsNo) {
        this.awbsNo = awbsNo;
    }

    /**
     * currentStatus is kept apart from status, and statusDate from ordDate; each value in a pair
     * is set and read on its own.
     */
    public String getCurrentStatus() {
        return currentStatus;
    }

    public void setCurrentStatus(String currentStatus) {
        this.currentStatus = currentStatus;
    }

    public String getDelAdd() {
        return delAdd;
    }

    public void setDelAdd(String delAdd) {
        this.delAdd = delAdd;
    }

    public String getDelPartnerName() {
        return delPartnerName;
    }

    public void setDelPartnerName(String delPartnerName) {
        this.delPartnerName = delPartnerName;
    }

    public String getOrdDate() {
        return ordDate;
    }

    public void setOrdDate(String ordDate) {
        this.ordDate = ordDate;
    }

    public String getOrdId() {
        return ordId;
    }

    public void setOrdId(String ordId) {
        this.ordId = ordId;
    }

    public String getOrdType() {
        return ordType;
    }

    public void setOrdType(String ordType) {
        this.ordType = ordType;
    }

    public String getPickAdd() {
        return pickAdd;
    }

    public void setPickAdd(String pickAdd) {
        this.pickAdd = pickAdd;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusDate() {
        return statusDate;
    }

    public void setStatusDate(String statusDate) {
        this.statusDate = statusDate;
    }

    public String getTotalCost() {
        return totalCost;
    }

    public void setTotalCost(String totalCost) {
        this.totalCost = totalCost;
    }
}
