/*
 * One click listener that serves several controls on an NPPMTRefund screen, with actionId choosing
 * the behaviour. Ids 1 and 2 open date pickers seeded from the screen's date fields and store each
 * dialog back on the screen. Any id above 2, and any negative id, asks the screen to fetch the
 * transaction report.
 */
package com.solritra.nppmoneytransfer;

import android.app.DatePickerDialog;
import android.view.View;

import com.elreto.DatePickerListener;
import com.selbetix.ubercms_bc_sdk.data.AppUtils;

public final class RefundClickListener implements View.OnClickListener {

    public final int actionId;
    public final NPPMTRefund refundScreen;
    public RefundClickListener(NPPMTRefund refundActivity, int id) {
        this.actionId = id;
        this.refundScreen = refundActivity;
    }

    @Override
    public final void onClick(View v) {
        switch (actionId) {
            case 0:
                // The screen closes only when AppUtils.claimFirstRun() returns true, so a false
                // result leaves it open.
                if (AppUtils.claimFirstRun()) {
                    refundScreen.finish();
                }
                break;
            case 1:
                // The from-date picker opens on the screen's to-date values. The month is reduced
                // by one because DatePickerDialog takes zero-based months, so a toMonth of 3
                // passes 2.
                DatePickerDialog fromDatePickerDialog = new DatePickerDialog(
                        refundScreen,
                        new DatePickerListener(20),
                        refundScreen.toYear, refundScreen.toMonth - 1, refundScreen.toDay);
                // The dialog is kept on the screen so the screen can reach it after it is shown.
                refundScreen.fromDatePicker = fromDatePickerDialog;
                fromDatePickerDialog.show();
                break;
            case 2:
                // The to-date picker opens on the from-date values, with the same one-based to
                // zero-based month shift.
                DatePickerDialog toDatePickerDialog = new DatePickerDialog(
                        refundScreen
                        ,
                        new DatePickerListener(21),
                        refundScreen.fromYear, refundScreen.fromMonth - 1, refundScreen.fromDay);
                refundScreen.toDatePicker = toDatePickerDialog;
                toDatePickerDialog.show();
                break;
            default:
                int year = refundScreen.toYear;
                // Fetching relies on the from and to fields the screen already holds.
                refundScreen.fetchTransactionReport();
                break;
        }
    }

}
