/*
 * One click listener that drives an NPPMTReport screen, with actionId choosing the behaviour. Id 0
 * may close the screen, and ids 1 and 2 open the from-date and to-date pickers. Any other id
 * checks the optional mobile numbers, the date range and the network, in that order. It then posts
 * a SOAP transaction-report request whose string response goes to a callback built with the
 * screen. The pickers are stored on the screen, and the request reads the screen's date fields and
 * input widgets.
 */
package com.solritra.nppmoneytransfer;

import android.app.DatePickerDialog;
import android.view.View;

import com.norvalia.BasePage;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.example.commonutils.StringIds;
import com.selbetix.ubercms_bc_sdk.data.AppUtils;
import com.selbetix.ubercms_bc_sdk.data.PaymentResponse;

import java.util.ArrayList;

public final class ReportClickListener implements View.OnClickListener {

    public final int actionId;
    public final NPPMTReport reportScreen;

    public ReportClickListener(NPPMTReport reportActivity, int id) {
        this.actionId = id;
        this.reportScreen = reportActivity;
    }

    @Override
    public final void onClick(View v) {
        switch (actionId) {
            case 0:
                // Finishing happens only when AppUtils.claimFirstRun() returns true.
                if (AppUtils.claimFirstRun()) {
                    reportScreen.finish();
                }
                break;
            case 1:
                // The from picker starts at the screen's current date fields, with the month
                // lowered by one for DatePickerDialog's zero-based months.
                DatePickerDialog fromDatePickerDialog = new DatePickerDialog(
                        reportScreen,
                        new com.elreto.DatePickerListener(22),
                        reportScreen.currentYear, reportScreen.currentMonth - 1, reportScreen.currentDay);
                reportScreen.fromDatePicker = fromDatePickerDialog;
                fromDatePickerDialog.show();
                break;
            case 2:
                // The to picker starts at the end date fields, with the same month shift.
                DatePickerDialog toDatePickerDialog = new DatePickerDialog(
                        reportScreen,
                        new com.elreto.DatePickerListener(23),
                        reportScreen.endYear, reportScreen.endMonth - 1, reportScreen.endDay);
                reportScreen.toDatePicker = toDatePickerDialog;
                toDatePickerDialog.show();
                break;
            default:
                int year = reportScreen.currentYear;
                // Dates are joined as day/month/year with no zero padding, so a day of 5 appears
                // as "5" rather than "05". The month is the one-based value the screen stores.
                String trnFrmdate = reportScreen.currentDay + "/" + reportScreen.currentMonth + "/" + reportScreen.currentYear;
                String trnToDate = reportScreen.endDay + "/" + reportScreen.endMonth + "/" + reportScreen.endYear;

                // The first spinner entry maps to -1, and each later position shifts down by one,
                // so position 2 sends 1.
                int status = reportScreen.statusSpinner.getSelectedItemPosition() - 1;

                String senderMobile = reportScreen.senderMobileField.getText().toString();
                String recipientMobile = reportScreen.recipientMobileField.getText().toString();

                // An empty sender number is allowed. A non-empty one must be exactly 10 characters
                // long, and only the length is checked. The sender is tested first, so at most one
                // error dialog appears per click.
                if (!senderMobile.isEmpty() && senderMobile.length() != 10) {
                    NPPBasePage.showErrorDialog(reportScreen, "Please Enter 10 Digit Sender Mobile No");
                } else if (!recipientMobile.isEmpty() && recipientMobile.length() != 10) {
                    NPPBasePage.showErrorDialog(reportScreen, "Please Enter 10 Digit Recepient Mobile No");
                } else {
                    new BasePage();
                    // Arguments go in month, year, day order for each end of the range, and the
                    // request is built only when the check returns true.
                    if (BasePage.validateDateRange(
                            reportScreen,
                            reportScreen.currentMonth,
                            reportScreen.currentYear,
                            reportScreen.currentDay,
                            reportScreen.endMonth,
                            reportScreen.endYear,
                            reportScreen.endDay)) {
                        try {
                            if (BasePage.isNetworkConnected(reportScreen)) {
                                ArrayList list = new ArrayList<>();

                                // The recipient number comes before the sender number in this
                                // argument list, and the last argument is an empty string.
                                final String soapReq = com.google.mlkit.vision.common.internal.RequestXmlBuilder.buildTransactionReportRequest(
                                        trnFrmdate, status, trnToDate, recipientMobile, senderMobile, "");
                                new BasePage();
                                // The envelope operation name matches the request tag set below.
                                final String envelope = BasePage.buildSoapEnvelope(soapReq, "NPP_TransactionReport");

                                // The progress dialog is shown before the request is queued.
                                BasePage.showProgressDialog(reportScreen);

                                // The request goes to the base URL with DMRService.asmx appended.
                                // The envelope is sent as bytes in the platform default charset,
                                // because getBytes() is called without a charset.
                                AndroidNetworking.post(PaymentResponse.baseUrl.concat("DMRService.asmx"))
                                        .setContentType("application/soap+xml")
                                        .addByteBody(envelope.getBytes())
                                        .setTag("NPP_TransactionReport")
                                        .setPriority(Priority.HIGH)
                                        .build()
                                        .getAsString(new com.google.android.play.core.integrity.k(reportScreen, list, 26, false));
                            } else {
                                // With no connection the user sees the checkinternet string, and
                                // no request is made.
                                NPPBasePage.showErrorDialog(reportScreen,
                                        reportScreen.getResources().getString(StringIds.checkinternet));
                            }
                        } catch (Exception ex) {
                            // Any exception raised while building or posting the request is only
                            // printed, so the user gets no message.
                            ex.printStackTrace();
                        }
                    }
                }
                break;
        }
    }

}
