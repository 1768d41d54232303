/*
 * Handles the clicks on the member discount ledger input screen. Each listener object serves one
 * button, and the action code given to the constructor picks what the click does. Code 0 goes
 * back, and codes 1 and 2 open a date picker. Any other code checks the from and to dates and then
 * loads the ledger. The date texts and the day, month and year parts are static fields of
 * MemberDiscLedgerReportInput, so every listener reads the same shared values.
 */
package com.elreto;

import android.view.View;

import com.norvalia.BasePage;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;

public final class MemberDiscLedgerClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Codes 0, 1 and 2 have their own cases, and every other value,
     * including a negative one, runs the date check and the ledger load.
     */
    public final int action;
    public final MemberDiscLedgerReportInput input;

    public MemberDiscLedgerClickListener(MemberDiscLedgerReportInput input, int type) {
        this.action = type;
        this.input = input;
    }

    @Override
    public void onClick(View view) {
        final MemberDiscLedgerReportInput activity = this.input;
        switch (action) {
            case 0:
                if (com.selbetix.ubercms_bc_sdk.data.ClickThrottle.allowClick()) {
                    // Goes back only when ClickThrottle.allowClick() returns true.
                    activity.getOnBackPressedDispatcher().onBackPressed();
                }
                return;
            // Cases 1 and 2 call the same DateFieldHelper.showDatePicker on the screen. They
            // differ only in the helper object passed with it.
            case 1:
                com.google.mlkit.common.sdkinternal.b helper = new com.google.mlkit.common.sdkinternal.b(24);
                com.selbetix.ubercms_bc_sdk.cmsdata.DateFieldHelper.showDatePicker(activity, helper);
                return;
            case 2:
                com.google.firebase.heartbeatinfo.e helper1 = new com.google.firebase.heartbeatinfo.e(25);
                com.selbetix.ubercms_bc_sdk.cmsdata.DateFieldHelper.showDatePicker(activity, helper1);
                return;
            default:
                // The from date is checked first, so when both dates are empty only one error
                // dialog appears. Both empty checks show the same plsenterdate message with the
                // error drawable.
                if (MemberDiscLedgerReportInput.fromDateText.getText().toString().length() == 0) {

                    String plsenterdate = activity.getResources()
                            .getString(StringIds.plsenterdate);

                    BasePage.showErrorDialog(DrawableIds.error,
                            activity, plsenterdate);
                } else if (MemberDiscLedgerReportInput.toDateText.getText().toString().length() == 0) {

                    String plsenterdate = activity.getResources()
                            .getString(StringIds.plsenterdate);

                    BasePage.showErrorDialog(DrawableIds.error,
                            activity, plsenterdate);
                } else {
                    // The texts are copied into the screen's fromDate and toDate before the range
                    // check, so those fields change even when validateDateRange then returns
                    // false.
                    activity.fromDate = MemberDiscLedgerReportInput.fromDateText.getText().toString();
                    activity.toDate = MemberDiscLedgerReportInput.toDateText.getText().toString();
                    boolean flag = BasePage.validateDateRange(activity, MemberDiscLedgerReportInput.fromDay, MemberDiscLedgerReportInput.fromMonth, MemberDiscLedgerReportInput.fromYear,
                            MemberDiscLedgerReportInput.toDay, MemberDiscLedgerReportInput.toMonth, MemberDiscLedgerReportInput.toYear);
                    if (flag) {
                        try {
                            // Runs only when the range is valid. Any exception from loading is
                            // printed, and the click does nothing more.
                            MemberDiscLedgerReportInput.loadDiscLedger(activity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        }
    }
}
