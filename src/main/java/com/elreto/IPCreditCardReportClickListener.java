/*
 * Drives the IPCreditCardReport screen's three buttons through one listener class selected by
 * kind. Kind 0 opens the from-date picker, kind 1 opens the to-date picker, and any other kind
 * submits the report request. The submit path reads the two date text views and the status
 * spinner, checks the dates and the network, and builds an XML request wrapped in a SOAP envelope.
 * It then posts the envelope and leaves the reply to ResponseCallback with kind 7.
 */
package com.elreto;

import android.app.DatePickerDialog;
import android.view.View;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.Strings;

import java.util.ArrayList;

public final class IPCreditCardReportClickListener implements View.OnClickListener {
    public final int kind;
    public final IPCreditCardReport report;

    public IPCreditCardReportClickListener(IPCreditCardReport report, int i) {
        this.kind = i;
        this.report = report;
    }

    @Override
    public final void onClick(View view) {
        IPCreditCardReport report2 = this.report;
        switch (this.kind) {
            case 0:
                // Seeded from the current date, with the month lowered by one because
                // DatePickerDialog counts months from zero.
                report2.fromDatePicker = new DatePickerDialog(report2, new DatePickerListener(6), IPCreditCardReport.currentYear, IPCreditCardReport.currentMonth - 1, IPCreditCardReport.currentDay);
                report2.fromDatePicker.show();
                return;
            case 1:
                // Seeded from the from-date fields instead of the current date.
                report2.toDatePicker = new DatePickerDialog(report2, new DatePickerListener(7), IPCreditCardReport.fromYear, IPCreditCardReport.fromMonth - 1, IPCreditCardReport.fromDay);
                report2.toDatePicker.show();
                return;
            default:
                IPCreditCardReport iPCreditCardReport = report2;
                String fromDate = IPCreditCardReport.fromDateView.getText().toString();
                String toDate = IPCreditCardReport.toDateView.getText().toString();
                // The spinner index is shifted down by one before it is sent: position 0 becomes
                // -1 and position 3 becomes 2.
                int selectedItemPosition = iPCreditCardReport.statusSpinner.getSelectedItemPosition() - 1;
                new BasePage();
                // Receives the current-date and from-date triples; when it returns false the
                // method ends and no request is sent.
                if (BasePage.validateDateRange(iPCreditCardReport, IPCreditCardReport.currentMonth, IPCreditCardReport.currentYear, IPCreditCardReport.currentDay, IPCreditCardReport.fromMonth, IPCreditCardReport.fromYear, IPCreditCardReport.fromDay)) {
                    try {
                        if (!BasePage.isNetworkConnected(iPCreditCardReport)) {
                            BasePage.showErrorDialog(DrawableIds.error, iPCreditCardReport, iPCreditCardReport.getResources().getString(Strings.checkinternet));
                            return;
                        }
                        // The static result list is replaced before the request goes out, so a new
                        // report never keeps rows from the previous one.
                        IPCreditCardReport.reportItems = new ArrayList<>();
                        String str = ("<MRREQ><REQTYPE>" + "IPBPTRP" + "</REQTYPE>") + "<MOBILENO>" + AppPrefs.getMobno().trim() + "</MOBILENO>";
                        // The dates are trimmed and the status index is written as a plain number.
                        // TYPE is fixed at 4, and the sender, receiver, transaction and account
                        // tags are always sent empty.
                        String str2 = (((((((((str + "<SMSPWD>" + AppPrefs.getSmsPwd().trim() + "</SMSPWD>") + "<FDT>" + fromDate.trim() + "</FDT>") + "<TDT>" + toDate.trim() + "</TDT>") + "<ST>" + selectedItemPosition + "</ST>") + "<SMN></SMN>") + "<RMN></RMN>") + "<TYPE>4</TYPE>") + "<TRNID></TRNID>") + "<ACNO></ACNO>") + "</MRREQ>";
                        new BasePage();
                        String buildSoapEnvelope = BasePage.buildSoapEnvelope(str2, "IPBP_TransactionReport");
                        BasePage.showProgressDialog(iPCreditCardReport);
                        // The request tag matches the SOAP method name. The progress dialog shown
                        // just above is left for the response handler to close.
                        AndroidNetworking.post(com.selbetix.ubercms_bc_sdk.data.AppSettings.baseUrl.concat("DMRService.asmx")).setContentType("application/soap+xml").addByteBody(buildSoapEnvelope.getBytes()).setTag("IPBP_TransactionReport").setPriority(Priority.HIGH).build().getAsString(new ResponseCallback(iPCreditCardReport, 7));
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
