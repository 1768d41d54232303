/*
 * Runs one of two actions on a target chosen at construction: kind 0 treats it as a
 * TransactionActivity and swaps the web view for the loading view, and any other kind treats it as
 * a TransactionPresenter and finishes the transaction as FAILED.
 */
package com.valdano.intent.sdk.ui;

public final class ViewRunnable implements Runnable {

  public final int kind;
  public final Object target;

  public ViewRunnable(Object obj, int i) {
    kind = i;
    target = obj;
  }

  @Override
  public final void run() {
    switch(kind)
    {
      default:
        ((transaction.TransactionPresenter)target).finishTransaction("FAILED");
        break;
      case 0:
        baseui.BaseTransactionActivity transactionActivity = (TransactionActivity)target;
        transactionActivity.loadingView.setVisibility(android.view.View.VISIBLE);
        // INVISIBLE, not GONE, keeps the web view's layout space while it is hidden.
        transactionActivity.webView.setVisibility(android.view.View.INVISIBLE);
        break;
    }
  }
}
