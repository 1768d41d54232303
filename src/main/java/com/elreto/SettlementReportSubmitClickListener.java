/*
 * Submit handler for the payment settlement report. It checks that both dates and a status are set
 * and copies them onto the report screen. After a date-range and network check, it posts a SOAP
 * request whose reply goes to a callback. Each failed field check shows an error dialog and moves
 * focus to that field, stopping at the first failure.
 */
package com.elreto;

import android.view.View;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.crashlytics.android.Crashlytics;

public final class SettlementReportSubmitClickListener implements View.OnClickListener {

    public final PGSettlementReport report;

    public SettlementReportSubmitClickListener(PGSettlementReport settlementReport) {
        this.report = settlementReport;
    }

    @Override
    public void onClick(View view) {
        if (PGSettlementReport.fromDateText.getText().toString().length() == 0) {
            BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, report, report.getResources().getString(com.example.commonutils.StringIds.selectdate));
            PGSettlementReport.fromDateText.requestFocus();
        } else if (PGSettlementReport.toDateText.getText().toString().length() == 0) {
            BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, report, report.getResources().getString(com.example.commonutils.StringIds.selectdate));
            PGSettlementReport.toDateText.requestFocus();
        } else if (report.statusSpinner.getSelectedItemPosition() < 0) {
            BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, report, report.getResources().getString(com.example.commonutils.StringIds.plsselectstatusoption));
            report.statusSpinner.requestFocus();
        } else {
            // The status label is looked up in statusList for its code. The envelope below sends
            // fromDate as ST, toDate as FDT and statusValue as TDT.
            report.fromDate = (String) report.statusList.get(report.statusSpinner.getSelectedItem().toString());
            report.toDate = PGSettlementReport.fromDateText.getText().toString();
            report.statusValue = PGSettlementReport.toDateText.getText().toString();
            int aadhaarLength = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedLength(report.aadhaarNo);
            if (aadhaarLength <= 0) {
            } else {
                report.aadhaarNo.getText().toString();
            }
            int mobileLength = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedLength(report.mobileNo);
            if (mobileLength <= 0) {
            } else {
                report.mobileNo.getText().toString();
            }

            // Compares today's date parts with the selected ones; when this returns false no
            // request is sent.
            if (BasePage.validateDateRange(report, PGSettlementReport.currentMonth, PGSettlementReport.currentYear, PGSettlementReport.currentDay, PGSettlementReport.selectedMonth, PGSettlementReport.selectedYear, PGSettlementReport.selectedDay)) {
                try {
                    if (!BasePage.isNetworkConnected(report)) {
                        BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, report, report.getResources().getString(com.example.commonutils.StringIds.checkinternet));
                    } else {
                        BasePage.showProgressDialog(report);
                        // Every value is trimmed before it goes into the XML, and SERSMSCODE is
                        // sent empty.
                        String envelope = BasePage.buildSoapEnvelope("<MRREQ><REQTYPE>PGSR</REQTYPE><MOBILENO>" + AppPrefs.getMobno().trim() + "</MOBILENO><SMSPWD>" + AppPrefs.getSmsPwd().trim() + "</SMSPWD><SERSMSCODE></SERSMSCODE><FDT>" + report.toDate.trim() + "</FDT><TDT>" + report.statusValue.trim() + "</TDT><ST>" + report.fromDate.trim() + "</ST></MRREQ>", "PG_SettlementReport");
                        // The body is the envelope's bytes in the platform default charset. The
                        // request is posted with high priority and tagged, and AndroidNetworking
                        // can cancel requests by tag.
                        AndroidNetworking.post(com.selbetix.ubercms_bc_sdk.data.AppSettings.baseUrl.concat("OtherService.asmx")).setContentType("application/soap+xml").addByteBody(envelope.getBytes()).setTag("PG_SettlementReport").setPriority(Priority.HIGH).build().getAsString(new CallbackHandler(this, 14));
                    }
                } catch (Exception ex) {
                    // Send failures are printed and reported to Crashlytics, not shown to the
                    // user.
                    ex.printStackTrace();
                    Crashlytics.logException(ex);
                }
            }
        }
    }
}
