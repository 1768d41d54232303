package com.valdano.intent.sdk.api;

import android.content.Context;
import android.content.Intent;

import com.valdano.intent.sdk.api.models.PhonePeEnvironment;
import com.valdano.intent.sdk.ui.TransactionActivity;

/**
 * Stand-in for part of the payment-intent SDK (unserved; only what the app calls). Payments answer unpaid.
 * Entry point: init, then an intent that opens the payment screen for a request. The payment
 * screen here ends unpaid (RESULT_CANCELED).
 */
public class PhonePe {
    private static PhonePeEnvironment environment;
    private static String merchantId;
    private static String appId;

    public static void init(Context context, PhonePeEnvironment env, String merchantId, String appId) {
        PhonePe.environment = env;
        PhonePe.merchantId = merchantId;
        PhonePe.appId = appId;
    }

    public static Intent getImplicitIntent(Context context, B2BPGRequest request, String packageName)
            throws PhonePeInitException {
        if (environment == null) {
            throw new PhonePeInitException("PhonePe.init has not been called");
        }
        Intent intent = new Intent(context, TransactionActivity.class);
        intent.putExtra("request", request);
        intent.putExtra("package", packageName);
        intent.putExtra("merchantId", merchantId);
        return intent;
    }
}
