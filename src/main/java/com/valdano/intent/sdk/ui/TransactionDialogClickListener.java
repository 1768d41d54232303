/*
 * Handles button presses on TransactionActivity's dialogs, choosing the behaviour from the action
 * code given at construction. Code 0 confirms leaving and finishes with a USER_CANCEL result, 1
 * keeps the user on the screen by cancelling the dialog, 2 retries the debit call, and any other
 * value finishes the transaction as FAILED. Each of the first three sends an analytics event, and
 * a failure to send is caught and logged so it never stops the button's action. When the presenter
 * has no view, codes 0, 1 and 2 report TRANSACTION_VIEW_NOT_FOUND with 2, 3 and 4 respectively,
 * which tells the three places apart.
 */
package com.valdano.intent.sdk.ui;

import android.content.DialogInterface;

import com.valdano.intent.sdk.api.TransactionRequest;
import com.selbetix.ubercms_bc_sdk.cmsdata.Asn1Encoder;
import com.selbetix.ubercms_bc_sdk.cmsdata.ByteConversionHelper;
import com.selbetix.ubercms_bc_sdk.cmsdata.CmsConfig;

import objectfactory.ObjectFactoryHolder;

import analytics.ErrorType;

public final class TransactionDialogClickListener implements DialogInterface.OnClickListener {
  public final int action;
  public final TransactionActivity activity;

  public TransactionDialogClickListener(TransactionActivity transactionActivity, int action) {
    this.action = action;
    activity = transactionActivity;
  }

  @Override
  public final void onClick(DialogInterface dialoginterface, int i) {
    TransactionActivity transactionActivity = activity;
    switch(action)
    {
      case 0:
      {
        transaction.TransactionPresenter transactionPresenter = activity.presenter;
        if (transactionPresenter.transactionView != null) {
          try {
            analytics.AnalyticsManager event = (analytics.AnalyticsManager) ObjectFactoryHolder.getInstance().get(analytics.AnalyticsManager.class);
            event.sendEvent(event.createEvent("DEBIT_BACK_CONFIRMED"));
          } catch (Exception e) {
            CmsConfig.logError("EventDebug", "error in send event", e);
          }
          // The USER_CANCEL result is serialized to JSON and handed to finishWithResult; the
          // presenter's view must be a TransactionActivity, as the cast requires.
          String resultJson = transactionPresenter.resultFactory.createResult("USER_CANCEL").toJsonString();
          ((TransactionActivity) transactionPresenter.transactionView).finishWithResult(resultJson, true);
        } else {
          ByteConversionHelper.reportError(ErrorType.TRANSACTION_VIEW_NOT_FOUND, 2);
        }
        break;
      }
      case 1:
        if(activity.presenter.transactionView != null)
        {
          try {
            analytics.AnalyticsManager event = (analytics.AnalyticsManager) ObjectFactoryHolder.getInstance().get(analytics.AnalyticsManager.class);
            event.sendEvent(event.createEvent("DEBIT_BACK_CANCELLED"));
          } catch (Exception e) {
            CmsConfig.logError("EventDebug", "error in send event", e);
          }
        }
        else
        {
          ByteConversionHelper.reportError(ErrorType.TRANSACTION_VIEW_NOT_FOUND, 3);
        }
        // cancel() rather than dismiss() also fires any cancel listener set on the dialog before
        // it closes.
        dialoginterface.cancel();
        break;
      case 2:
      {
        // Closed first, before any check, so the dialog goes away even when no view is found.
        dialoginterface.dismiss();
        transaction.TransactionPresenter presenter = activity.presenter;
        try {
          analytics.AnalyticsManager event = (analytics.AnalyticsManager) ObjectFactoryHolder.getInstance().get(analytics.AnalyticsManager.class);
          event.sendEvent(event.createEvent("DEBIT_RETRY_PRESSED"));
        } catch (Exception e) {
          CmsConfig.logError("EventDebug", "error in send event", e);
        }
        if (Asn1Encoder.isMissing(presenter.transactionView, "TransactionPresenter", "transactionView")) {
          ByteConversionHelper.reportError(ErrorType.TRANSACTION_VIEW_NOT_FOUND, 4);
        } else {
          TransactionActivity activity = (TransactionActivity) presenter.transactionView;
          // Posts ViewRunnable kind 0 to the UI thread to show the loading view and hide the web
          // view while the debit call runs.
          activity.runOnUiThread(new ViewRunnable(activity, 0));
          presenter.retryCount++;
          TransactionRequest request = presenter.transactionRequest;
          try {
            analytics.AnalyticsManager event2 = (analytics.AnalyticsManager) ObjectFactoryHolder.getInstance().get(analytics.AnalyticsManager.class);
            event2.sendEvent(event2.createEvent("DEBIT_API_CALL"));
          } catch (Exception e) {
            CmsConfig.logError("EventDebug", "error in send event", e);
          }
          CmsConfig.log("TransactionPresenter", "Starting debit call");
          // The result factory is attached to the debit context before startDebit, so the context
          // already holds it when the call receives it.
          presenter.debitContext.attach(presenter.resultFactory);
          presenter.debitService.startDebit(request, presenter.debitContext, presenter);
        }
        break;
      }
      default:
        dialoginterface.dismiss();
        transactionActivity.presenter.finishTransaction("FAILED");
        break;
    }
  }
}
