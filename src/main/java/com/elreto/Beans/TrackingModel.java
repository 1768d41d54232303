/*
 * Groups one shipment's tracking data, supplied together through the constructor: partner name,
 * tracking number, image URL, current status and a list of ScanItem entries. Getters return the
 * stored references, so the list from getScanItems is the same list this model holds.
 */
package com.elreto.Beans;

import java.util.ArrayList;

public class TrackingModel {
    String partnerName,trackingNo,imgUrl,currentStatus;
    /**
     * The constructor replaces this empty list with the one it is given, so passing null leaves
     * scanItems null.
     */
    ArrayList<ScanItem> scanItems = new ArrayList<>();

    public TrackingModel(String partnerName, String trackingNo, String imgUrl, String currentStatus, ArrayList<ScanItem> items) {
        this.partnerName = partnerName;
        this.trackingNo = trackingNo;
        this.imgUrl = imgUrl;
        this.currentStatus = currentStatus;
        this.scanItems = items;
    }

    public String getCurrentStatus() {
        return currentStatus;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public ArrayList<ScanItem> getScanItems() {
        return scanItems;
    }

    public String getTrackingNo() {
        return trackingNo;
    }

    public void setCurrentStatus(String currentStatus) {
        this.currentStatus = currentStatus;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setPartnerName(String partnerName) {
        this.partnerName = partnerName;
    }

    /**
     * Replaces the reference rather than copying the entries.
     */
    public void setScanItems(ArrayList<ScanItem> scanItems) {
        this.scanItems = scanItems;
    }

    public void setTrackingNo(String trackingNo) {
        this.trackingNo = trackingNo;
    }
}
