/*
 * Serves the TransactionStatus screen, choosing what to do from the action code given at
 * construction. Code 0 closes the screen when ClickThrottle.allowClick() allows it. Any other code
 * checks the transaction-number and customer-mobile inputs. With exactly one of them filled and a
 * network present, it starts an ActionHandler request whose reply goes to a ResponseHandler built
 * with code 15.
 */
package com.elreto;

import android.view.View;

import com.norvalia.AsyncLib.ActionHandler;
import com.norvalia.BasePage;
import com.crashlytics.android.Crashlytics;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;

/**
 * Click handlers for {@link TransactionStatus}:
 *
 *   - action 0      -> finish() the screen when the SDK check passes
 *   - other actions -> validate that exactly one of the two inputs
 *                      was entered, then start the lookup request
 */
public final class TransactionClickListener implements View.OnClickListener {

    public final int action;

    public final TransactionStatus activity;

    public TransactionClickListener(TransactionStatus activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                if (com.selbetix.ubercms_bc_sdk.data.ClickThrottle.allowClick()) {
                    activity.finish();
                }
                return;
            default:
                // Both inputs filled gives the plsenterone error, and both empty gives the
                // plsenteranyone error. For example, tn "TX12" with an empty cm starts the
                // request.
                String tn = activity.transactionNumberInput.getText().toString();
                String cm = activity.customerMobileInput.getText().toString();
                if (tn.length() > 0 && cm.length() > 0) {
                    String msg = activity.getResources().getString(StringIds.plsenterone);
                    BasePage.showErrorDialog(DrawableIds.error, activity, msg);
                } else if (tn.length() == 0 && cm.length() == 0) {
                    String msg = activity.getResources().getString(StringIds.plsenteranyone);
                    BasePage.showErrorDialog(DrawableIds.error, activity, msg);
                } else {
                    try {
                        boolean connected = BasePage.isNetworkConnected(activity);
                        if (connected) {
                            // Both inputs are read again and passed unchanged, so the empty one
                            // reaches ActionHandler as an empty string.
                            new ActionHandler(activity, new ResponseHandler(this, 15), activity.transactionNumberInput.getText().toString(), activity.customerMobileInput.getText().toString()).runRequest();
                        } else {
                            String msg = activity.getResources().getString(StringIds.checkinternet);
                            BasePage.showErrorDialog(DrawableIds.error, activity, msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }
                }
        }
    }
}
