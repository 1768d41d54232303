// Stand-in for com.fingpay.microatmsdk.utils.FingpayUtils (FingPay micro-ATM SDK, not served): the text,
// JSON and device helpers that the SDK's screens call.
package com.fingpay.microatmsdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.widget.Toast;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class FingpayUtils {
    public static final Gson gson = new Gson();

    public static boolean isNotEmpty(String s) {
        return s != null && !s.isEmpty();
    }

    public static boolean isNotBlank(String s) {
        return s != null && !s.trim().isEmpty();
    }

    public static boolean isValid(String s) {
        return isNotBlank(s);
    }

    public static String encodeBase64(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.DEFAULT);
    }

    public static String encodeBytes(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }

    // No device MAC is readable here; an empty value is sent.
    public static String getMacAddress(Context context) {
        return "";
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static Object parseResponse(InputStream in, Class<?> type, Context context) {
        try {
            return gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), type);
        } catch (Exception e) {
            return null;
        }
    }

    public static void resetState() {
    }

    public static void showMessage(Context activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }
}
