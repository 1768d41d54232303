package com.valdano.intent.sdk.ui;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for part of the payment-intent SDK (unserved; only what the app calls). Payments answer unpaid.
 * The payment screen: it ends at once with RESULT_CANCELED and status FAILURE (unpaid).
 */
public class TransactionActivity extends AppCompatActivity {
    public String paymentMode = "";
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finishWithResult("{\"status\":\"FAILURE\"}", false);
    }

    /**
     * Ends the payment screen, handing the result JSON back to the caller.
     */
    public void finishWithResult(String resultJson, boolean success) {
        Intent data = new Intent();
        data.putExtra("result", resultJson);
        setResult(success ? RESULT_OK : RESULT_CANCELED, data);
        finish();
    }
}
