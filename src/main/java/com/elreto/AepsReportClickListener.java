/*
 * Handles the clicks on the AepsReport screen, with one listener instance per button, chosen by
 * the action passed in. Back and the two date buttons act directly on the AepsReport activity, and
 * each DatePickerDialog is stored on the activity before it is shown. Submit validates the from
 * date, the to date and the status spinner in that order. It then maps the status label to a code,
 * copies the dates onto the activity and posts a SOAP CommonTrnReport request, whose string reply
 * goes to a ResponseCallbacks object bound to the activity.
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

public final class AepsReportClickListener implements View.OnClickListener {
    // 0 goes back, 1 and 2 open the date pickers, anything else submits the report request
    public final int action;
    /**
     * The activity whose views, pickers and request fields every action reads or writes.
     */
    public final AepsReport report;

    public AepsReportClickListener(AepsReport aepsReport, int i) {
        this.action = i;
        this.report = aepsReport;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                // Back is dispatched only when ClickThrottle.allowClick() returns true, so a click
                // it rejects does nothing.
                if (com.selbetix.ubercms_bc_sdk.data.ClickThrottle.allowClick()) {
                    AepsReport aepsReport = this.report;
                    aepsReport.getOnBackPressedDispatcher().onBackPressed();
                }
                return;
            }
            case 1: {
                // DatePickerDialog counts months from 0, so the stored months are taken as
                // 1-based: a stored 3 becomes 2, which the picker shows as March.
                DatePickerDialog datePickerDialog = new DatePickerDialog(this.report, new DatePickerListener(2), AepsReport.currentYear, AepsReport.currentMonth - 1, AepsReport.currentDay);
                AepsReport aepsReport = this.report;
                // Keeping the dialog on the activity gives the activity a reference to the open
                // picker; the chosen date is handled by the DatePickerListener created above.
                aepsReport.fromDatePicker = datePickerDialog;
                aepsReport.fromDatePicker.show();
                return;
            }
            case 2: {
                DatePickerDialog datePickerDialog = new DatePickerDialog(this.report, new DatePickerListener(3), AepsReport.initialYear, AepsReport.initialMonth - 1, AepsReport.initialDay);
                AepsReport aepsReport = this.report;
                aepsReport.toDatePicker = datePickerDialog;
                aepsReport.toDatePicker.show();
                return;
            }
            default: {
                // Checks run in the order from date, to date, status; the first failure shows an
                // error, focuses that field and stops, so no request is sent.
                boolean isEmpty = AepsReport.fromDateView.getText().toString().isEmpty();
                AepsReport aepsReport = this.report;
                if (isEmpty) {
                    String message = aepsReport.getResources().getString(StringIds.selectdate);
                    BasePage.showMessage(DrawableIds.error, aepsReport, message);
                    AepsReport.fromDateView.requestFocus();
                    return;
                } else if (AepsReport.toDateView.getText().toString().isEmpty()) {
                    String message = aepsReport.getResources().getString(StringIds.selectdate);
                    BasePage.showMessage(DrawableIds.error, aepsReport, message);
                    AepsReport.toDateView.requestFocus();
                    return;
                } else if (aepsReport.statusSpinner.getSelectedItemPosition() < 0) {
                    String message = aepsReport.getResources().getString(StringIds.plsselectstatusoption);
                    BasePage.showMessage(DrawableIds.error, aepsReport, message);
                    aepsReport.statusSpinner.requestFocus();
                    return;
                } else {
                    String status = aepsReport.statusSpinner.getSelectedItem().toString();
                    String statusValue = (String) aepsReport.statusMap.get(status);
                    // Maps the label to the code sent in STATUS, for example "Hold" gives "4"; a
                    // label not listed here leaves statusCode at whatever it held before.
                    if (status.equals("All")) {
                        aepsReport.statusCode = "-1";
                    }
                    if (status.equals("Success")) {
                        aepsReport.statusCode = "1";
                    }
                    if (status.equals("Failed")) {
                        aepsReport.statusCode = "2";
                    }
                    if (status.equals("Hold")) {
                        aepsReport.statusCode = "4";
                    }
                    // The entered dates become the FDT and TDT values of the request.
                    aepsReport.selectedOperator = AepsReport.fromDateView.getText().toString();
                    aepsReport.selectedValue = AepsReport.toDateView.getText().toString();
                    try {
                        // Without a connection only an error is shown, and no progress dialog is
                        // opened.
                        if (!BasePage.isInternetConnected(aepsReport)) {
                            String message = aepsReport.getResources().getString(StringIds.checkinternet);
                            BasePage.showMessage(DrawableIds.error, aepsReport, message);
                        } else {
                            BasePage.showProgressDialog(aepsReport);
                            // The mobile number and SMS password from AppPrefs are trimmed before
                            // being placed in the request; SERSMSCODE and CN are sent empty.
                            String buildSoapEnvelope = BasePage.buildSoapEnvelope("<MRREQ><REQTYPE>CTR</REQTYPE><MOBILENO>" + AppPrefs.getMobno().trim() + "</MOBILENO><SMSPWD>" + AppPrefs.getSmsPwd().trim() + "</SMSPWD><SERSMSCODE></SERSMSCODE><FDT>" + aepsReport.selectedOperator + "</FDT><TDT>" + aepsReport.selectedValue + "</TDT><STATUS>" + aepsReport.statusCode + "</STATUS><CN></CN><SERTYP>" + aepsReport.serviceType + "</SERTYP></MRREQ>", "CommonTrnReport");
                            // The envelope bytes are posted as application/soap+xml with high
                            // priority under the CommonTrnReport tag, and the string reply goes to
                            // ResponseCallbacks bound to the activity.
                            AndroidNetworking.post("https://www.rechargeportal.example/mRechargeWSA/Otherservice.asmx").setContentType("application/soap+xml").addByteBody(buildSoapEnvelope.getBytes()).setPriority(Priority.HIGH).setTag("CommonTrnReport").build().getAsString(new com.airbnb.lottie.network.ResponseCallbacks(aepsReport, 28));
                        }
                    } catch (Exception e) {
                        // Any exception while building or sending is only printed; a progress
                        // dialog that was already shown stays open.
                        e.printStackTrace();
                    }
                    return;
                }
            }
        }
    }
}
