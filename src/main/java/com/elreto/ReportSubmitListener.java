/*
 * Validates and sends the report query when the submit button is tapped. Both date fields must be
 * non-empty and a status must be selected. The spinner labels are then mapped to codes through
 * statusCodes and modeCodes, and the date range is checked with BasePage.validateDateRange. An
 * FNMR request is then posted, and its reply goes to ResponseCallback 5. The date views and date
 * parts are static fields of Fino_MatmReport, shared with the date pickers.
 */
package com.elreto;

import android.view.View;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;

public final class ReportSubmitListener implements View.OnClickListener {
    public final Fino_MatmReport fragment;

    public ReportSubmitListener(Fino_MatmReport fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        String message;
        if (Fino_MatmReport.fromDateView.getText().toString().length() == 0) {
            message = fragment.getResources().getString(StringIds.lbl_date);
            BasePage.showErrorDialog(DrawableIds.error, fragment, message);
            Fino_MatmReport.fromDateView.requestFocus();
            return;
        }
        if (Fino_MatmReport.toDateView.getText().toString().length() == 0) {
            message = fragment.getResources().getString(StringIds.lbl_date);
            BasePage.showErrorDialog(DrawableIds.error, fragment, message);
            Fino_MatmReport.toDateView.requestFocus();
            return;
        }
        // getSelectedItemPosition returns -1 when nothing is selected, as with an empty status
        // list.
        if (fragment.statusSpinner.getSelectedItemPosition() < 0) {
            message = fragment.getResources().getString(StringIds.plsselectstatusoption);
            BasePage.showErrorDialog(DrawableIds.error, fragment, message);
            fragment.statusSpinner.requestFocus();
            return;
        }
        String selectedStatus = fragment.statusSpinner.getSelectedItem().toString();
        // The field names do not match their contents. toDate gets the status code and fromDate
        // the mode code, while selectedMode gets the from-date text and selectedStatus the to-date
        // text. The XML below reads each field in that role.
        fragment.toDate = (String) fragment.statusCodes.get(selectedStatus);
        String selectedMode = fragment.modeSpinner.getSelectedItem().toString();
        // A label missing from its map yields null, which string concatenation writes into the XML
        // as the text null.
        fragment.fromDate = (String) fragment.modeCodes.get(selectedMode);
        fragment.selectedMode = Fino_MatmReport.fromDateView.getText().toString();
        fragment.selectedStatus = Fino_MatmReport.toDateView.getText().toString();
        // Everything below runs only when validateDateRange returns true for the current and from
        // date parts. On false, nothing else happens here.
        if (BasePage.validateDateRange(fragment,
                Fino_MatmReport.currentMonth, Fino_MatmReport.currentYear, Fino_MatmReport.currentDay,
                Fino_MatmReport.fromMonth, Fino_MatmReport.fromYear, Fino_MatmReport.fromDay)) {
            try {
                if (!BasePage.isNetworkConnected(fragment)) {
                    message = fragment.getResources().getString(StringIds.checkinternet);
                    BasePage.showErrorDialog(DrawableIds.error, fragment, message);
                    return;
                }
                BasePage.showProgressDialog(fragment);
                // The AppPrefs values go in untrimmed here, while the two date texts are trimmed.
                String body = "<MRREQ><REQTYPE>FNMR</REQTYPE><MOBILENO>"
                        + AppPrefs.getMobno()
                        + "</MOBILENO><SMSPWD>"
                        + AppPrefs.getSmsPwd()
                        + "</SMSPWD><FDT>"
                        + fragment.selectedMode.trim()
                        + "</FDT><TDT>"
                        + fragment.selectedStatus.trim()
                        + "</TDT><STATUS>"
                        + fragment.toDate
                        + "</STATUS><MODE>"
                        + fragment.fromDate
                        + "</MODE></MRREQ>";
                body = BasePage.buildSoapEnvelope(body, "FNMATM_MATMReport");
                AndroidNetworking.post("https://api.recharge-service.example/mRechargeWSA/OtherService.asmx")
                        .setContentType("application/soap+xml")
                        .addByteBody(body.getBytes())
                        .setTag("FNMATM_MATMReport")
                        .setPriority(Priority.HIGH)
                        .build()
                        .getAsString(new ResponseCallback(this, 5));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
