/*
 * Routes clicks on the money-transfer report screen by an action code fixed at construction:
 * finish the screen, open a from-date or to-date picker seeded from DMRCMNMTReport's static date
 * fields, or submit. Submit reads the same static fields plus the report's status spinner and two
 * mobile-number fields, and validates them. When the device is online, it builds an XML request
 * wrapped in a SOAP envelope and posts it asynchronously, and the reply goes to a listener built
 * with the report and a fresh list. The stored months are 1-based and are converted only when a
 * picker is opened.
 */
package com.solritra.dmrcmnmoneytransfer;

import android.app.DatePickerDialog;
import android.text.TextUtils;
import android.view.View;

import com.norvalia.AppState;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.example.commonutils.StringIds;
import com.elreto.DatePickerListener;
import com.selbetix.ubercms_bc_sdk.data.AppUtils;
import com.selbetix.ubercms_bc_sdk.data.PaymentResponse;

import java.util.ArrayList;

/**
 * Click handler of the money-transfer report screen: back, from date, to date and submit.
 */
public final class MTReportClickListener implements View.OnClickListener {
    /**
     * These are action codes; any other value, including 3, takes the submit path in onClick.
     */
    static final int DRMCMN_BACKPRESS = 0;
    static final int DMRCMN_FROMDATE = 1;
    static final int DMRCMN_TODATE = 2;

    /**
     * The code is fixed per instance, so each button needs its own listener carrying its own code.
     */
    public final int action;
    /**
     * This is the screen whose static date fields, views and picker fields this listener reads and
     * writes.
     */
    public final DMRCMNMTReport report;

    public MTReportClickListener(DMRCMNMTReport report, int action) {
        this.action = action;
        this.report = report;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case DRMCMN_BACKPRESS: {
                // Finishes the screen only when AppUtils.claimFirstRun() returns true; otherwise
                // the click does nothing.
                if (AppUtils.claimFirstRun())
                    report.finish();
                break;
            }
            case DMRCMN_FROMDATE: {
                DatePickerListener datePickerListener = new DatePickerListener(17);
                // DatePickerDialog takes a 0-based month while the stored month is 1-based, hence
                // the minus one: a stored month of 3 opens the picker on index 2. The new dialog
                // replaces whatever report.fromDatePicker held before.
                report.fromDatePicker = new DatePickerDialog(report, datePickerListener, DMRCMNMTReport.fromYear, DMRCMNMTReport.fromMonth - 1,
                        DMRCMNMTReport.fromDay);
                report.fromDatePicker.show();
                break;
            }
            case DMRCMN_TODATE: {
                // Works like the from-date case but uses its own listener code, the to-date fields
                // and report.toDatePicker.
                DatePickerListener datePickerListener = new DatePickerListener(18);
                report.toDatePicker = new DatePickerDialog(report, datePickerListener, DMRCMNMTReport.toYear, DMRCMNMTReport.toMonth -1,
                        DMRCMNMTReport.toDay);
                report.toDatePicker.show();
                break;
            }
            default: {
                // Submit
                DMRCMNMTReport.reportRows.clear();

                // Builds day/month/year with no zero padding: day 5 and month 3 give 5/3/ followed
                // by the year.
                String fromDate = DMRCMNMTReport.fromDay + "/" + DMRCMNMTReport.fromMonth + "/" + DMRCMNMTReport.fromYear;
                String toDate = DMRCMNMTReport.toDay + "/" + DMRCMNMTReport.toMonth + "/" + DMRCMNMTReport.toYear;

                int selectedoptpos = report.statusSpinner.getSelectedItemPosition();
                // statusCodes is indexed by spinner position, so it needs one entry per spinner
                // item, in the same order.
                int status = report.statusCodes[selectedoptpos];

                String senderMobileNo = report.senderMobField.getText().toString();
                String recepientMobileNo = report.recipientMobField.getText().toString();

                // Mobile filters are optional: an empty field passes, and anything else must be
                // exactly 10 characters long. Only the length is checked, so 10 letters would
                // pass.
                if (!senderMobileNo.isEmpty() && senderMobileNo.length() != 10) {
                    DMRCMNBasePage.showErrorDialog(report, "Please Enter 10 Digit Sender Mobile No");
                    return;
                }

                if (!recepientMobileNo.isEmpty() && recepientMobileNo.length() != 10) {
                    DMRCMNBasePage.showErrorDialog(report, "Please Enter 10 Digit Recepient Mobile No");
                    return;
                }
                BasePage basePage = new BasePage();
                // Returns when BasePage.validateDateRange returns false; note that its arguments
                // go month, year, day for each end.
                if (!basePage.validateDateRange(report, DMRCMNMTReport.fromMonth, DMRCMNMTReport.fromYear, DMRCMNMTReport.fromDay, DMRCMNMTReport.toMonth, DMRCMNMTReport.toYear, DMRCMNMTReport.toDay))
                    return;
                try {
                    // Any exception from the connectivity check or from starting the request is
                    // only printed, so no dialog is shown for it.
                    if (!BasePage.isNetworkConnected(report)) {

                        DMRCMNBasePage dmrcmnBasePage = new DMRCMNBasePage();
                        DMRCMNBasePage.showErrorDialog(report, report.getResources().getString(StringIds.checkinternet));

                    } else {
                        processsubmit(fromDate, toDate, status, senderMobileNo, recepientMobileNo);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    /*Process Submit Data*/
    private void processsubmit(String FDT, String TDT, int ST, String SMN, String RMN) {
        // A fresh list is built for each request and handed to the response listener below.
        ArrayList reportBeanArrayList = new ArrayList<>();
        // Credentials come from AppPrefs. The two mobile numbers are HTML-encoded so characters
        // such as < or & cannot break the XML, while the dates and the status code are inserted as
        // built; TRNID and ACNO go out empty.
        String Request = "<MRREQ><REQTYPE>DMRTRP</REQTYPE><MOBILENO>" + AppPrefs.getMobno() + "</MOBILENO><SMSPWD>" + AppPrefs.getSmsPwd() + "</SMSPWD><FDT>" + FDT + "</FDT><TDT>" + TDT + "</TDT><ST>" + ST + "</ST><SMN>" + TextUtils.htmlEncode(SMN) + "</SMN><RMN>" + TextUtils.htmlEncode(RMN) + "</RMN><TRNID></TRNID><ACNO></ACNO><SPTP>" + AppState.emptyString + "</SPTP></MRREQ>";

        BasePage basePage = new BasePage();
        // Wraps the request in a SOAP envelope under the same operation name that is used as the
        // request tag.
        String reqsoapxml = basePage.buildSoapEnvelope(Request, "DMRCMN_TransactionReport");
        // The progress dialog is shown on the report before the post starts.
        basePage.showProgressDialog(report);
        // Posts asynchronously to AppService.asmx under PaymentResponse.baseUrl with high
        // priority. getBytes uses the platform default charset, which on Android is UTF-8, and the
        // tag lets AndroidNetworking cancel the request by name.
        AndroidNetworking.post(PaymentResponse.baseUrl.concat("AppService.asmx"))
                .setContentType("application/soap+xml")
                .addByteBody(reqsoapxml.getBytes())
                .setTag("DMRCMN_TransactionReport")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new com.google.android.play.core.integrity.k(report, reportBeanArrayList, 19, false));
    }
}
