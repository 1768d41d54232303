/*
 * Handles every click on the complaint-status screen, with the case picked by the clickType given
 * at construction: 0 goes back, 1 clears the inputs, 2 opens a date picker, and any other value
 * checks the inputs and sends the status request. It reads the activity's complaintIdInput and
 * notRemindCheck fields. It also reads the static statusDateView and selectedDay, selectedMonth
 * and selectedYear fields of ComplaintStatus, so these must be set up before any click arrives. A
 * request that passes the checks goes to ServiceTaskHandler, and its reply comes back through
 * CallbackHandler.
 */
package com.elreto;

import android.view.View;

import com.norvalia.AsyncLib.ServiceTaskHandler;
import com.norvalia.BasePage;
import com.crashlytics.android.Crashlytics;
import com.selbetix.ubercms_bc_sdk.cmsdata.ByteConversionHelper;
import com.selbetix.ubercms_bc_sdk.data.AppUtils;

public final class ComplaintStatusClickListener implements View.OnClickListener {

    public final ComplaintStatus status; // Final to ensure immutability
    public final int clickType; // Unique identifier for each button

    // Constructor to initialize the activity and button identifier
    public ComplaintStatusClickListener(ComplaintStatus status, int clickType) {
        this.clickType = clickType;
        this.status = status;
    }

    @Override
    public final void onClick(View view) {
        // Any clickType other than 0, 1 or 2 falls to the default branch, so the status button can
        // be wired with any such value.
        switch (clickType) {
            case 0: // Back button logic
                // The back press is dispatched only when AppUtils.claimFirstRun() returns true;
                // when it returns false the click does nothing.
                if (AppUtils.claimFirstRun()) {
                    this.status.getOnBackPressedDispatcher().onBackPressed();
                }
                break;

            case 1: // Reset button logic
                // Reset empties the typed ID and the shared date view and puts the hint back. The
                // selected day, month and year fields keep their values, but the empty date text
                // means the range check below is skipped.
                this.status.complaintIdInput.getText().clear();
                ComplaintStatus.statusDateView.setText("");
                ComplaintStatus.statusDateView.setHint("Select Date");
                return;

            case 2: // Status date button logic
                com.google.firebase.heartbeatinfo.e d = new com.google.firebase.heartbeatinfo.e(23);
                ByteConversionHelper.showDatePicker(status, d);
                return;
            default: // status button logic
                ComplaintStatus statuss = this.status;
                String compId = statuss.complaintIdInput.getText().toString();
                String statusDate = ComplaintStatus.statusDateView.getText().toString();
                // With notRemindCheck unticked, exactly one of ID and date must be filled: ID
                // "123" with no date passes, while both empty or both filled stop with a dialog.
                // With it ticked, both must be empty, and the request then goes out with two empty
                // strings.
                if (!statuss.notRemindCheck.isChecked()) {
                    if (compId.isEmpty() && statusDate.isEmpty()) {
                        BasePage.showErrorDialog(com.example.commonutils.R.drawable.error, statuss, "Please fill any one from Complaint ID  OR Complaint Date ");
                        statuss.complaintIdInput.requestFocus();
                        return;
                    } else if (!compId.isEmpty() && !statusDate.isEmpty()) {
                        BasePage.showErrorDialog(com.example.commonutils.R.drawable.error, statuss, "Please fill only one from Complaint ID  OR Complaint Date ");
                        statuss.complaintIdInput.requestFocus();
                        return;
                    }
                } else {
                    if (!compId.isEmpty() || !statusDate.isEmpty()) {
                        BasePage.showErrorDialog(com.example.commonutils.R.drawable.error, statuss, "Please Remove the value of Complaint ID AND Complaint Date");
                        statuss.complaintIdInput.requestFocus();
                        return;
                    }
                }
                if(!statusDate.isEmpty()){
                    // The same selected day, month and year are passed as both ends, so the check
                    // covers a one-day range; a false result ends the click without sending a
                    // request.
                    if (!BasePage.validateDateRange(statuss, ComplaintStatus.selectedMonth, ComplaintStatus.selectedYear, ComplaintStatus.selectedDay,
                            ComplaintStatus.selectedMonth, ComplaintStatus.selectedYear, ComplaintStatus.selectedDay)) {
                        return;
                    }
                }


                // Exceptions from the network check or the request setup are printed and reported
                // to Crashlytics, and the user sees no dialog.
                try {
                    if (BasePage.isNetworkConnected(statuss)) {
                        // The reply is handled by a CallbackHandler tagged 1 that holds this
                        // listener.
                        ServiceTaskHandler task = new ServiceTaskHandler(statuss, compId, statusDate, new CallbackHandler(this, 1));
                        task.sendRequest();
                    } else {
                        String strMessage1 = statuss.getResources().getString(com.example.commonutils.R.string.checkinternet);
                        BasePage.showErrorDialog(com.example.commonutils.R.drawable.error, statuss, strMessage1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
                return;
        }
    }
}
