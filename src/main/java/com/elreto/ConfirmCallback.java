/*
 * Handles a confirm tap from the postpaid bill screen. Case 0 starts the payment; any other case
 * makes the submit button clickable again. The payment path reads the shared AppState counters and
 * the "pgs" preference to choose between the payment-options flow and a direct submit. Both
 * receive the mobile number and amount typed into the owning Postpaid activity.
 */
package com.elreto;

import android.content.SharedPreferences;
import android.view.View;

import com.norvalia.AppState;
import com.norvalia.BeansLib.AppPrefs;

public final class ConfirmCallback implements View.OnClickListener {

    public final PostpaidClickListener owner;
    public final int caseIndex;

    public ConfirmCallback(PostpaidClickListener owner, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (this.caseIndex) {
            case 0: {
                int maxCount = AppState.retryCount;
                int currentIndex = AppState.pageIndex;
                Postpaid activity = this.owner.postpaid;

                // Payment options are offered only while retryCount is above pageIndex and "pgs"
                // is "1". For example, retryCount 3, pageIndex 1 and "pgs" "1" shows the options,
                // while pageIndex 3 submits directly whatever "pgs" holds.
                if (maxCount > currentIndex) {
                    SharedPreferences prefs = AppPrefs.prefs;
                    // A null preference store counts as an empty value, which leads to
                    // submitPayment.
                    String pgsVal = (prefs != null) ? prefs.getString("pgs", "") : "";

                    if (pgsVal.equals("1")) {
                        // Double.parseDouble throws NumberFormatException when the amount field is
                        // empty or not numeric, so neither call is reached in that case.
                        activity.showPaymentOptions(
                                activity,
                                activity.customerMobileInput.getText().toString(),
                                Double.parseDouble(activity.amountInput.getText().toString()),
                                "",
                                "PostPaidBillPay",
                                BaseActivity.savedMessage
                        );
                    } else {
                        activity.submitPayment(
                                activity,
                                activity.customerMobileInput.getText().toString(),
                                Double.parseDouble(activity.amountInput.getText().toString()),
                                "",
                                "PostPaidBillPay",
                                BaseActivity.savedMessage
                        );
                    }
                } else {
                    activity.submitPayment(
                            activity,
                            activity.customerMobileInput.getText().toString(),
                            Double.parseDouble(activity.amountInput.getText().toString()),
                            "",
                            "PostPaidBillPay",
                            BaseActivity.savedMessage
                    );
                }
                return;
            }
            default: {
                this.owner.postpaid.submitButton.setClickable(true);
                return;
            }
        }
    }
}
