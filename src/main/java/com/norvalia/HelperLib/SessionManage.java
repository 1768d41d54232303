/*
 * Wraps a private SharedPreferences file whose name and keys carry the PaymentResponse.appPrefix
 * prefix. Each save method edits one string and writes it with apply, which updates memory at once
 * and disk in the background. Only the Context constructor sets preferences.
 */
package com.norvalia.HelperLib;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;

import com.selbetix.ubercms_bc_sdk.data.PaymentResponse;

public class SessionManage extends AppCompatActivity {

    /**
     * These names are built once when the class loads, so appPrefix must be set before
     * SessionManage is first used.
     */
    public static final String prefsFileName = PaymentResponse.appPrefix + "_isSendToken";
    public static final String tokenStatusKey = PaymentResponse.appPrefix + "_TokenStatus";
    public static final String tokenKey =  PaymentResponse.appPrefix + "_TokenKey";
    public static final String customerNumberKey = PaymentResponse.appPrefix + "_CustomerNumber";

    public SharedPreferences.Editor editor;
    public SharedPreferences preferences;

    /**
     * Leaves preferences null, so calling a save method on an instance built this way throws
     * NullPointerException.
     */
    public SessionManage() {}

    public final void saveString(String key, String val) {
        editor = preferences.edit();
        editor.putString(key, val);
        editor.apply();
    }
    public final void saveToken(String key) {
        editor = preferences.edit();
        editor.putString(tokenKey, key);
        editor.apply();
    }
    public final void saveCurrentLog(String key) {
        editor = preferences.edit();
        editor.putString("PREF_KEY_CURRENT_LOG", key);
        editor.apply();
    }

    public SessionManage(Context mContext) {
        preferences = mContext.getSharedPreferences(prefsFileName, MODE_PRIVATE);
    }
}
