/*
 * Holds one transaction record as nine string fields, each with a getter and a setter that read or
 * write it unchanged. No method validates, converts or links one field to another, so a null or
 * empty value passes through exactly as given.
 */
package com.elreto.Beans;

public class PanTransaction {
    
    /**
     * All nine fields are public as well as reachable through the accessors, so code can bypass
     * the setters; any field never set stays null.
     */
    public String appID,panType,custName,custMobNo,status,dateCreated,refId,address,statusMsg;
    
    public String getAddress() {
        return address;
    }

    public String getAppID() {
        return appID;
    }

    public String getCustMobNo() {
        return custMobNo;
    }

    public String getCustName() {
        return custName;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public String getPanType() {
        return panType;
    }

    public String getRefId() {
        return refId;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Returned independently of status; nothing keeps the two consistent.
     */
    public String getStatusMsg() {
        return statusMsg;
    }

      public void setAddress(String address) {
        this.address = address;
    }


    public void setAppID(String appID) {
        this.appID = appID;
    }

    public void setCustMobNo(String custMobNo) {
        this.custMobNo = custMobNo;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    public void setPanType(String panType) {
        this.panType = panType;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
    }
    
}
