/*
 * Handles clicks on the ScanQRPayReportInput screen, with one listener instance per button, chosen
 * by action. Back and the two date buttons act on the activity, and each DatePickerDialog is
 * stored on it before being shown. Submit requires a status selection, maps it through
 * statusIdMap, and copies the dates and the transaction id. It then posts a SOAP
 * PEAPO_UPITranReport request to OtherService.asmx under AppSettings.baseUrl, and the string reply
 * goes to ApiResponseHandler bound to the activity.
 */
package com.elreto;

import android.app.DatePickerDialog;
import android.view.View;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;

public final class ScanQRPayReportClickListener implements View.OnClickListener {
    // 0 goes back, 1 and 2 open the date pickers, anything else submits the report request
    public final int action;
    public final ScanQRPayReportInput reportInput;

    public ScanQRPayReportClickListener(ScanQRPayReportInput scanQRPayReportInput, int i) {
        this.action = i;
        this.reportInput = scanQRPayReportInput;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                if (com.selbetix.ubercms_bc_sdk.data.ClickThrottle.allowClick()) {
                    ScanQRPayReportInput input = this.reportInput;
                    input.getOnBackPressedDispatcher().onBackPressed();
                }
                return;
            }
            case 1: {
                // Months are stored 1-based: a stored 3 becomes 2, which the picker shows as
                // March; this button fills toDatePickerDialog from year, month and day.
                DatePickerDialog datePickerDialog = new DatePickerDialog(this.reportInput, new DatePickerListener(12), ScanQRPayReportInput.year, ScanQRPayReportInput.month - 1, ScanQRPayReportInput.day);
                ScanQRPayReportInput input = this.reportInput;
                input.toDatePickerDialog = datePickerDialog;
                input.toDatePickerDialog.show();
                return;
            }
            case 2: {
                // This picker is stored as fromDatePickerDialog and starts at fromYear, fromMonth
                // and fromDay.
                DatePickerDialog datePickerDialog = new DatePickerDialog(this.reportInput, new DatePickerListener(13), ScanQRPayReportInput.fromYear, ScanQRPayReportInput.fromMonth - 1, ScanQRPayReportInput.fromDay);
                ScanQRPayReportInput input = this.reportInput;
                input.fromDatePickerDialog = datePickerDialog;
                input.fromDatePickerDialog.show();
                return;
            }
            default: {
                ScanQRPayReportInput input = this.reportInput;
                // Only the status is checked here; empty dates or an empty transaction id are
                // still sent.
                if (input.statusSpinner.getSelectedItemPosition() < 0) {
                    String message = input.getResources().getString(StringIds.plsselectstatusoption);
                    BasePage.showMessage(DrawableIds.error, input, message);
                    input.statusSpinner.requestFocus();
                    return;
                }
                String status = input.statusSpinner.getSelectedItem().toString();
                // The id is looked up by the spinner's label text.
                input.selectedStatusId = (String) input.statusIdMap.get(status);
                String enteredFromDate = ScanQRPayReportInput.fromDateText.getText().toString();
                // The from date is kept in selectedStatusName and the to date in selectedUpiId;
                // both become FDT and TDT below.
                input.selectedStatusName = enteredFromDate;
                input.selectedUpiId = ScanQRPayReportInput.toDateText.getText().toString();
                // The text of upiIdEditText supplies the TRNID value.
                String transactionId = input.upiIdEditText.getText().toString();
                String fromDate = input.selectedStatusName;
                String toDate = input.selectedUpiId;
                String statusId = input.selectedStatusId;
                try {
                    if (!BasePage.isInternetConnected(input)) {
                        String message = input.getResources().getString(StringIds.checkinternet);
                        BasePage.showMessage(DrawableIds.error, input, message);
                        return;
                    }
                    // The mobile number and SMS password are used as stored, without trimming;
                    // ACNO is sent empty.
                    String request = "<MRREQ><REQTYPE>PEAPOUTR</REQTYPE><MOBILENO>" + AppPrefs.getMobno() + "</MOBILENO><SMSPWD>" + AppPrefs.getSmsPwd() + "</SMSPWD><FDT>" + fromDate + "</FDT><TDT>" + toDate + "</TDT><ST>" + statusId + "</ST><TRNID>" + transactionId + "</TRNID><ACNO></ACNO></MRREQ>";
                    new BasePage();
                    String buildSoapEnvelope = BasePage.buildSoapEnvelope(request, "PEAPO_UPITranReport");
                    // The progress dialog opens only after the connection check has passed and the
                    // envelope has been built.
                    BasePage.showProgressDialog(input);
                    // Posted as application/soap+xml with high priority and tagged
                    // PEAPO_UPITranReport.
                    AndroidNetworking.post(com.selbetix.ubercms_bc_sdk.data.AppSettings.baseUrl.concat("OtherService.asmx")).setContentType("application/soap+xml").addByteBody(buildSoapEnvelope.getBytes()).setTag("PEAPO_UPITranReport").setPriority(Priority.HIGH).build().getAsString(new ApiResponseHandler(input, 16));
                    return;
                } catch (Exception e) {
                    // An exception is only printed; if it occurs after the progress dialog opened,
                    // that dialog stays up.
                    e.printStackTrace();
                    return;
                }
            }
        }
    }
}
