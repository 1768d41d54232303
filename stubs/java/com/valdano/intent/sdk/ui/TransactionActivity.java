package com.valdano.intent.sdk.ui;

import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for part of the payment-intent SDK (unserved; only what the app calls). Payments answer unpaid.
 * The payment screen: it ends at once with RESULT_CANCELED and status PAYMENT_ERROR (unpaid), under the key
 * and name the app reads (key_txn_result, statusCode).
 */
public class TransactionActivity extends baseui.BaseTransactionActivity {
    public String paymentMode = "";
    /** The SDK's object registry (none here: the screen ends at once). */
    public objectfactory.ObjectFactory objectFactory;
    /** The web transaction in progress (none here: the screen ends at once). */
    public jmbjl.b s0;
    /** Drives the debit of this screen (none here: the screen ends at once). */
    public transaction.TransactionPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finishWithResult("{\"statusCode\":\"PAYMENT_ERROR\"}", false);
    }

    /**
     * Ends the payment screen, handing the result JSON back to the caller.
     */
    public void finishWithResult(String resultJson, boolean success) {
        Intent data = new Intent();
        data.putExtra("key_txn_result", resultJson);
        setResult(success ? RESULT_OK : RESULT_CANCELED, data);
        finish();
    }
}
