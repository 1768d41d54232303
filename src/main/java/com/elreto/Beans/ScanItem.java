/*
 * Plain holder for one tracking scan. All four public fields are set once by the constructor, in
 * argument order, and are never checked for null.
 */
package com.elreto.Beans;

/**
 * One scan of a shipment's tracking history.
 */
public class ScanItem {
    public String status;
    public String message;
    public String location;
    public String dateTime;

    public ScanItem(String status, String message, String location, String dateTime) {
        this.status = status;
        this.message = message;
        this.location = location;
        this.dateTime = dateTime;
    }
}
