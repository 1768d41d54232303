/*
 * Routes clicks on the refund screen by the action code fixed at construction. Codes 0 and 1 open
 * date pickers for the from and to dates, code 2 runs the transaction-report search, and any other
 * code goes back.
 */
package com.solritra.dmrcmnmoneytransfer;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.TextView;

import com.elreto.DatePickerListener;
import com.selbetix.ubercms_bc_sdk.data.AppUtils;

public final class RefundClickListener implements View.OnClickListener {
    public final int action;
    public final DMRCMNBMTRefund refundActivity;

    public RefundClickListener(DMRCMNBMTRefund refundActivity, int action) {
        this.action = action;
        this.refundActivity = refundActivity;

    }

    @Override
    public void onClick(View view) {

        switch (action) {
            case 0:
                DatePickerDialog.OnDateSetListener fromDateListener = new DatePickerListener(19);
                // DatePickerDialog expects a 0-based month, so the stored 1-based month is lowered
                // by 1. A new picker is built on every click and stored on the activity.
                refundActivity.fromDatePicker = new DatePickerDialog(refundActivity, fromDateListener, DMRCMNBMTRefund.fromYear, DMRCMNBMTRefund.fromMonth - 1, DMRCMNBMTRefund.fromDay);
                refundActivity.fromDatePicker.show();
                break;

            case 1:
                DatePickerDialog.OnDateSetListener toDateListener = new DatePickerListener(16);
                refundActivity.toDatePicker = new DatePickerDialog(refundActivity, toDateListener, DMRCMNBMTRefund.toYear, DMRCMNBMTRefund.toMonth - 1, DMRCMNBMTRefund.toDay);
                refundActivity.toDatePicker.show();
                break;

            case 2:
                TextView fromDateView = DMRCMNBMTRefund.fromDateView;
                refundActivity.requestTransactionReport();
                break;

            default:
                // The back press goes through the activity's OnBackPressedDispatcher, and only
                // when AppUtils.claimFirstRun() returns true.
                if (AppUtils.claimFirstRun()) {
                    refundActivity.getOnBackPressedDispatcher().onBackPressed();
                }
                break;
        }
    }
}
