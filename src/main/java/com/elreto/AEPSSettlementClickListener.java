/*
 * Validates the AEPS settlement report filters and, if they pass, sends a SOAP request for the
 * report. The checks run in a fixed order: from date, to date, status selection, then date range.
 * The first check that fails shows an error dialog, and for the first three checks it also moves
 * focus to the control concerned. The status code and both date strings are stored on the activity
 * before the request is built, so state set here outlives the click.
 */
package com.elreto;

import android.view.View;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.crashlytics.android.Crashlytics;

public final class AEPSSettlementClickListener implements View.OnClickListener {
    /**
     * The report screen whose static date views, status spinner, status map and result fields this
     * listener reads and writes.
     */
    public final AEPSSettlementReport activity;

    public AEPSSettlementClickListener(AEPSSettlementReport report) {
        this.activity = report;
    }

    public final void onClick(View view) {
        // An empty text length means no date has been picked yet; the date views are static
        // members of the activity class, not of this instance.
        if (AEPSSettlementReport.fromDateView.getText().toString().length() == 0) {
            BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, this.activity, this.activity.getResources().getString(com.example.commonutils.StringIds.selectdate));
            AEPSSettlementReport.fromDateView.requestFocus();
        } else if (AEPSSettlementReport.toDateView.getText().toString().length() == 0) {
            BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, this.activity, this.activity.getResources().getString(com.example.commonutils.StringIds.selectdate));
            AEPSSettlementReport.toDateView.requestFocus();
        } else if (this.activity.statusSpinner.getSelectedItemPosition() < 0) {
            BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, this.activity, this.activity.getResources().getString(com.example.commonutils.StringIds.plsselectstatusoption));
            this.activity.statusSpinner.requestFocus();
        } else {
            String statusText = this.activity.statusSpinner.getSelectedItem().toString();
            // The spinner shows display text, and statusMap turns it into the code that is sent in
            // the ST element.
            this.activity.selectedStatus = (String) this.activity.statusMap.get(statusText);
            this.activity.selectedOperator = AEPSSettlementReport.fromDateView.getText().toString();
            this.activity.selectedValue = AEPSSettlementReport.toDateView.getText().toString();
            // The request is sent only when validateDateRange returns true; if it returns false,
            // the click ends here with nothing sent.
            if (BasePage.validateDateRange(this.activity, AEPSSettlementReport.currentMonth, AEPSSettlementReport.currentYear, AEPSSettlementReport.currentDay, AEPSSettlementReport.initialMonth, AEPSSettlementReport.initialYear, AEPSSettlementReport.initialDay)) {
                try {
                    if (BasePage.isNetworkConnected(this.activity)) {
                        // The progress dialog is shown before the asynchronous post, and this
                        // method never dismisses it.
                        BasePage.showProgressDialog(this.activity);
                        String soapRequest = BasePage.buildSoapEnvelope("<MRREQ><REQTYPE>ASRR</REQTYPE><MOBILENO>" + AppPrefs.getMobileNo() + "</MOBILENO><SMSPWD>" + AppPrefs.getSmsPassword() + "</SMSPWD><FDT>" + this.activity.selectedOperator + "</FDT><TDT>" + this.activity.selectedValue + "</TDT><ST>" + this.activity.selectedStatus.trim() + "</ST></MRREQ>", "AEPSSettlementReport");
                        AndroidNetworking.post(com.selbetix.ubercms_bc_sdk.data.AppSettings.baseUrl.concat("OtherService.asmx")).setContentType("application/soap+xml").addByteBody(soapRequest.getBytes()).setTag("AEPSSettlementReport").setPriority(Priority.HIGH).build().getAsString(new com.airbnb.lottie.network.c(this, 26));
                        // Returning here skips the no-connection dialog below, which is reached
                        // only when isNetworkConnected returns false.
                        return;
                    }
                    BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, this.activity, this.activity.getResources().getString(com.example.commonutils.StringIds.checkinternet));
                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
            }
        }
    }
}
