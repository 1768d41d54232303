/*
 * Handles a button press on a dialog shown by OpenIntentTransactionActivity, using the action code
 * fixed at construction. Code 0 restarts the transaction with the activity's stored request and
 * config, and any other value ends the activity with a failed result.
 */
package com.valdano.intent.sdk.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

public final class OpenIntentDialogClickListener implements DialogInterface.OnClickListener {
  public final int action;
  public final OpenIntentTransactionActivity activity;

  public OpenIntentDialogClickListener(OpenIntentTransactionActivity activity1, int action) {
    this.action = action;
    activity = activity1;
  }

  @Override
  public final void onClick(DialogInterface dialoginterface, int i) {
    OpenIntentTransactionActivity openIntentTransactionActivity = activity;
    switch(action)
    {
      default:
        Intent intent = new Intent();
        // The failed result goes back as JSON under key_txn_result, and it is set before finish()
        // so the caller receives it.
        intent.putExtra("key_txn_result", openIntentTransactionActivity.resultFactory.createResult("FAILED").toJsonString());
        openIntentTransactionActivity.setResult(Activity.RESULT_CANCELED, intent);
        openIntentTransactionActivity.finish();
        dialoginterface.dismiss();
        break;
      case 0:
        openIntentTransactionActivity.transactionHandler.startTransaction(openIntentTransactionActivity.transactionRequest, openIntentTransactionActivity.transactionConfig, openIntentTransactionActivity);
        // The count goes up after startTransaction is called, so it counts retries already
        // started.
        openIntentTransactionActivity.retryCount++;
        dialoginterface.dismiss();
        break;
    }
  }
}
