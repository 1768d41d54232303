/*
 * Stores the sender returned by the server in a private SharedPreferences file, one key per field,
 * with the file name and every key prefixed by AppSettings.appName. saveSenderDetails writes all
 * eight values in a single editor and applies them, so each call replaces every field of the
 * previous sender.
 */
package com.solritra.dmrcmnmoneytransfer;

import android.content.Context;
import android.content.SharedPreferences;

public final class SenderPreferences {
    /**
     * Readers must use these same constants; a key built with another prefix finds no value and
     * returns the caller's default.
     */
    public static final String PREFS_NAME = com.selbetix.ubercms_bc_sdk.data.AppSettings.appName + "_isSendToken";
    public static final String SENDER_NO_KEY = com.selbetix.ubercms_bc_sdk.data.AppSettings.appName + "_Sender_No_KEY";
    public static final String SENDER_MOB_NO_KEY = com.selbetix.ubercms_bc_sdk.data.AppSettings.appName + "_Sender_Mob_No_KEY";
    public static final String SENDER_NAME_KEY = com.selbetix.ubercms_bc_sdk.data.AppSettings.appName + "_Sender_Name_KEY";
    public static final String SENDER_LIMIT_KEY = com.selbetix.ubercms_bc_sdk.data.AppSettings.appName + "_Sender_Limit_KEY";
    public static final String VERIFY_CHARGE_KEY = com.selbetix.ubercms_bc_sdk.data.AppSettings.appName + "_Verify_Charge_KEY";
    public static final String IMPS_STATUS_KEY = com.selbetix.ubercms_bc_sdk.data.AppSettings.appName + "_IMPS_Status_KEY";
    public static final String NEFT_STATUS_KEY = com.selbetix.ubercms_bc_sdk.data.AppSettings.appName + "_NEFT_Status_KEY";
    public static final String LOCATION_ENABLE_KEY = com.selbetix.ubercms_bc_sdk.data.AppSettings.appName + "_LOCATION_Enable_KEY";

    /**
     * Holds the editor from the latest save and is replaced on every call.
     */
    public SharedPreferences.Editor editor;
    public final SharedPreferences prefs;

    /**
     * The preferences file is opened once here and reused for every save.
     */
    public SenderPreferences(DMRCMNBasePage activity) {
        prefs = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public final void saveSenderDetails(int senderNo, String senderMobile, String senderName, String senderLimit,
                                        String verifyCharge, int impsStatus, int neftStatus, int locationEnable) {
        editor = prefs.edit();
        editor.putInt(SENDER_NO_KEY, senderNo);
        editor.putString(SENDER_MOB_NO_KEY, senderMobile);
        editor.putString(SENDER_NAME_KEY, senderName);
        editor.putString(SENDER_LIMIT_KEY, senderLimit);
        editor.putString(VERIFY_CHARGE_KEY, verifyCharge);
        editor.putInt(IMPS_STATUS_KEY, impsStatus);
        editor.putInt(NEFT_STATUS_KEY, neftStatus);
        editor.putInt(LOCATION_ENABLE_KEY, locationEnable);
        // apply updates the in-memory values at once and writes to disk in the background, without
        // reporting failure.
        editor.apply();
    }

}
