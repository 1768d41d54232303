package com.selbetix.ubercms_bc_sdk.data;

/**
 * A corporate of the corporates list (corporates/v3): code picks its collection screen, superMerchantId
 * is handed to that screen.
 */
public class CorporateModel extends BaseSerializableModel {
    public String code;
    public String name;
    public int superMerchantId;
    /** The corporate's customers pay by a QR code the agent scans (its screen's "isQrFlag"). */
    public boolean isQrFlag;

    // The text the corporates list shows.
    @Override
    public String toString() {
        return name;
    }
}
