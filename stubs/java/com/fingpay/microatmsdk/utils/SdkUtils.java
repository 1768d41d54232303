// Stand-in for com.fingpay.microatmsdk.utils.SdkUtils (FingPay micro-ATM SDK, not served).
package com.fingpay.microatmsdk.utils;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;

public class SdkUtils {
    public static final Gson gson = new Gson();

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
