package com.valdano.intent.sdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valdano.intent.sdk.api.TransactionRequest;

/**
 * Stand-in for part of the payment-intent SDK (unserved; only what the app calls). Payments answer unpaid.
 * The screen that pays through another app's intent: a transaction it starts ends at once as FAILED.
 */
public class OpenIntentTransactionActivity extends Activity {
    public final transaction.TransactionPresenter.ResultFactory resultFactory = new transaction.TransactionPresenter.ResultFactory();
    public final TransactionHandler transactionHandler = new TransactionHandler();
    public TransactionRequest transactionRequest;
    public Object transactionConfig;
    public int retryCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        transactionHandler.startTransaction(transactionRequest, transactionConfig, this);
    }

    /** Starts the transaction; there is no payment app here, so it ends unpaid. */
    public static class TransactionHandler {
        public void startTransaction(TransactionRequest request, Object config, OpenIntentTransactionActivity activity) {
            Intent data = new Intent();
            data.putExtra("key_txn_result", activity.resultFactory.createResult("FAILED").toJsonString());
            activity.setResult(Activity.RESULT_CANCELED, data);
            activity.finish();
        }
    }
}
