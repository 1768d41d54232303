/*
 * Saves one sender's details into a private SharedPreferences file in a single batch. Every key
 * name is PaymentResponse.keyPrefix followed by a fixed suffix, so stores with different prefixes
 * never share keys. The constructor opens the file, and each save writes all eight values
 * together.
 */
package com.solritra.nppmoneytransfer;

import android.content.Context;
import android.content.SharedPreferences;

import com.norvalia.location.LocationPermissionActivity;
import com.selbetix.ubercms_bc_sdk.data.PaymentResponse;

public final class SenderPrefs {
    public static final String isSendTokenKey = PaymentResponse.keyPrefix+("_isSendToken");
    public static final String senderNoKey = PaymentResponse.keyPrefix+("_Sender_No_KEY");
    public static final String senderMobNoKey = PaymentResponse.keyPrefix+("_Sender_Mob_No_KEY");
    public static final String senderNameKey = PaymentResponse.keyPrefix+("_Sender_Name_KEY");
    public static final String senderLimitKey = PaymentResponse.keyPrefix+("_Sender_Limit_KEY");
    public static final String verifyChargeKey = PaymentResponse.keyPrefix+("_Verify_Charge_KEY");
    public static final String impsStatusKey = PaymentResponse.keyPrefix+("_IMPS_Status_KEY");
    public static final String neftStatusKey = PaymentResponse.keyPrefix+("_NEFT_Status_KEY");
    public static final String locationEnableKey = PaymentResponse.keyPrefix+("_LOCATION_Enable_KEY");

    /**
     * The editor is replaced on every save and is not reused between calls.
     */
    public SharedPreferences.Editor editor;
    public final SharedPreferences prefs;

    public SenderPrefs(LocationPermissionActivity activity) {
        // The file name is isSendTokenKey, opened in Context.MODE_PRIVATE.
        prefs = activity.getSharedPreferences(isSendTokenKey, Context.MODE_PRIVATE);
    }

    /**
     * Each call overwrites all eight keys, even when a value is unchanged. senderNo and the three
     * status flags are stored as ints, and the rest are stored as strings. Reading an int key with
     * getString, or a string key with getInt, therefore throws ClassCastException.
     */
    public final void saveSenderDetails(int senderNo, String senderMobNo, String senderName, String senderLimit,
                           String verifyCharge, int isImpsEnable, int isNeftEnable, int isLocationEnable) {
        editor = prefs.edit();
        editor.putInt(senderNoKey, senderNo);
        editor.putString(senderMobNoKey, senderMobNo);
        editor.putString(senderNameKey, senderName);
        editor.putString(senderLimitKey, senderLimit);
        editor.putString(verifyChargeKey, verifyCharge);
        editor.putInt(impsStatusKey, isImpsEnable);
        editor.putInt(neftStatusKey, isNeftEnable);
        editor.putInt(locationEnableKey, isLocationEnable);
        // apply() updates the in-memory values at once and writes them to disk in the background,
        // so it returns no success result.
        editor.apply();
    }
}
