package com.valdano.intent.sdk.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.activity.OnBackPressedCallback;

import com.valdano.intent.sdk.StringResources;

/**
 * Stand-in for part of the payment-intent SDK (unserved; only what the app calls). Payments answer unpaid.
 * The payment screen, hosting the SDK's own pieces of the first commit: its web view with the SDK's chrome client
 * (WebChromeAdapter kind 1), the presenter's debit, which fails here (the gateway can't be had), the error with
 * Retry (TransactionDialogClickListener 2: ViewRunnable 0 shows the loading view, the debit runs again) and Cancel
 * (ends FAILED), and the back key's warning (0 ends USER_CANCEL, 1 stays). The result goes back under
 * key_txn_result.
 */
public class TransactionActivity extends baseui.BaseTransactionActivity {
    public String paymentMode = "";
    /** The SDK's object registry. */
    public objectfactory.ObjectFactory objectFactory = objectfactory.ObjectFactoryHolder.getInstance();
    /** The web transaction in progress (none here). */
    public jmbjl.b s0;
    /** Drives the debit of this screen. */
    public transaction.TransactionPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        webView = new WebView(this);
        webView.setWebChromeClient(new WebChromeAdapter(this, 1));
        loadingView = new ProgressBar(this);
        root.addView(webView);
        root.addView(loadingView);
        setContentView(root);
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                new AlertDialog.Builder(TransactionActivity.this).setMessage(StringResources.back_button_warning)
                        .setPositiveButton(StringResources.ok, new TransactionDialogClickListener(TransactionActivity.this, 0))
                        .setNegativeButton(StringResources.cancel, new TransactionDialogClickListener(TransactionActivity.this, 1))
                        .show();
            }
        });
        presenter = new transaction.TransactionPresenter();
        presenter.transactionView = this;
        presenter.debitContext.attach(presenter.resultFactory);
        presenter.debitService.startDebit(presenter.transactionRequest, presenter.debitContext, presenter);
    }

    /** The debit failed: the error, with Retry and Cancel. */
    public void showDebitError() {
        loadingView.setVisibility(View.GONE);
        new AlertDialog.Builder(this).setMessage(StringResources.error_message).setCancelable(false)
                .setPositiveButton(StringResources.retry, new TransactionDialogClickListener(this, 2))
                .setNegativeButton(StringResources.cancel, new TransactionDialogClickListener(this, 3))
                .show();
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
