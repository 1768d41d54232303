/*
 * Handles a click on a dialog's close control, with the action chosen by the mode given at
 * construction. Modes 0 to 3, 5 and 6 call dismiss on the dialog directly. Mode 4 passes the
 * dialog and the clicked view to SolarReportAdapter.onCloseClick. Any other mode passes them to
 * c.a.
 */
package com.example.commonutils;

import android.app.Dialog;
import android.view.View;

import com.elreto.NFPLCCBillActivity;
import com.elreto.adapter.SolarReportAdapter;
import com.solritra.nppmoneytransfer.NPPMTRefund;
import com.solritra.nppmoneytransfer.NPPMTReport;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;
    /**
     * Any value other than 0 to 6 reaches the default branch.
     */
    public final int mode;

    public DialogDismissClickListener(Dialog dialog, int i) {
        this.mode = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.dialog.dismiss();
                return;
            case 1:
                this.dialog.dismiss();
                return;
            case 2:
                this.dialog.dismiss();
                return;
            case 3:
                {
                    int status = NFPLCCBillActivity.defaultValue;
                    this.dialog.dismiss();
                    return;
                }
            case 4:
                // This branch does not call dismiss itself; the dialog and the clicked view go to
                // SolarReportAdapter.onCloseClick instead.
                SolarReportAdapter.onCloseClick(this.dialog, view);
                return;
            case 5:
                {
                    int status = NPPMTRefund.status;
                    this.dialog.dismiss();
                    return;
                }
            case 6:
                {
                    int status = NPPMTReport.status;
                    this.dialog.dismiss();
                    return;
                }
            default:
                com.payu.ui.view.customViews.c.a(this.dialog, view);
                return;
        }
    }
}
