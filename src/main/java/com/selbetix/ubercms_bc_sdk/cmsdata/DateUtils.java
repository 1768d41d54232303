package com.selbetix.ubercms_bc_sdk.cmsdata;

/**
 * Today's date for the report screens' date fields.
 */
public class DateUtils {

    public static String currentDate() {
        return ByteConversionHelper.getCurrentDate();
    }
}
