/*
 * QrScanRequest subtype carrying the login id, location, scanned QR text and imei; toString prints
 * these and always ends with corporateSuperMerchantId=0 as fixed text.
 */
package com.selbetix.ubercms_bc_sdk.data;

public final class QrRequestModel extends QrScanRequest {
    public String bcLoginId;
    /**
     * Boxed Double, so an unset coordinate prints null.
     */
    public Double bcLatitude;
    public Double bcLongitude;
    public String scannedQr;
    public String imei;

    @Override
    public String toString() {
        return androidx.browser.trusted.StringBuildHelper.finishWith(new StringBuilder("QrRequestModel{bcLoginId='").append(bcLoginId)
                .append("', bcLatitude=").append(bcLatitude)
                .append(", bcLongitude=").append(bcLongitude)
                .append(", scannedQr='").append(scannedQr)
                .append("', imei='"), imei,
                "', corporateSuperMerchantId=0}");
    }
}
