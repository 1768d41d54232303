/*
 * Handles the submit tap on the AEPS report form. It checks that both dates and a status are
 * chosen, copies the form values into the AEPSRptInput screen, validates the date range and, when
 * a network is available, posts an XML report request wrapped in a SOAP envelope. The dates come
 * from static fields and views on AEPSRptInput that DatePickerListener cases 0 and 1 fill, so a
 * date must be picked before this runs. The reply goes to a ResponseCallbacks object built with
 * this listener and the number 27.
 */
package com.elreto;

import android.view.View;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.crashlytics.android.Crashlytics;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;

public final class AepsReportSubmitListener implements View.OnClickListener {

    public final AEPSRptInput screen;

    public AepsReportSubmitListener(AEPSRptInput screen) {
        this.screen = screen;
    }

    /**
     * Replaces the five XML special characters so typed text cannot close or add tags. For
     * example, "A&B" becomes "A&amp;B". value must not be null.
     */
    private static String escapeXml(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (char c : value.toCharArray()) {
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                default: sb.append(c); break;
            }
        }
        return sb.toString();
    }

    @Override
    public final void onClick(View view) {
        String message;
        // An empty text means no from date was picked. Each failed check shows one error, focuses
        // its field and stops, so only the first missing input is reported.
        if (AEPSRptInput.fromDateView.getText().toString().length() == 0) {
            message = this.screen.getResources().getString(StringIds.selectdate);
            BasePage.showErrorDialog(DrawableIds.error, this.screen, message);
            AEPSRptInput.fromDateView.requestFocus();
        } else if (AEPSRptInput.toDateView.getText().toString().length() == 0) {
            message = this.screen.getResources().getString(StringIds.selectdate);
            BasePage.showErrorDialog(DrawableIds.error, this.screen, message);
            AEPSRptInput.toDateView.requestFocus();
        } else if (this.screen.statusSpinner.getSelectedItemPosition() < 0) {
            message = this.screen.getResources().getString(StringIds.plsselectstatusoption);
            BasePage.showErrorDialog(DrawableIds.error, this.screen, message);
            this.screen.statusSpinner.requestFocus();
        } else {
            String key = this.screen.statusSpinner.getSelectedItem().toString();
            AEPSRptInput input = this.screen;
            // The shown label is mapped through statusMap to the value sent as STATUS. That value
            // is trimmed when the request is built, so every spinner label needs an entry.
            input.selectedStatus = (String) input.statusMap.get(key);
            input = this.screen;
            // selectedOperator gets the from date and selectedValue gets the to date, exactly as
            // the views show them.
            input.selectedOperator = AEPSRptInput.fromDateView.getText().toString();
            input = this.screen;
            input.selectedValue = AEPSRptInput.toDateView.getText().toString();
            // Optional filters stay empty when nothing was typed, which gives empty CN and AADHR
            // elements.
            String adhar = "";
            String strRefNo = "";
            if (this.screen.adharNoInput.getText().toString().length() > 0) {
                adhar = this.screen.adharNoInput.getText().toString();
            }
            if (this.screen.mobileNoInput.getText().toString().length() > 0) {
                strRefNo = this.screen.mobileNoInput.getText().toString();
            }
            // The from date parts (current*) and to date parts (initial*) are checked here, and a
            // false result sends no request.
            if (!BasePage.validateDateRange(this.screen, AEPSRptInput.currentMonth,
                    AEPSRptInput.currentYear, AEPSRptInput.currentDay,
                    AEPSRptInput.initialMonth, AEPSRptInput.initialYear,
                    AEPSRptInput.initialDay)) {
                return;
            }
            try {
                if (BasePage.isNetworkConnected(this.screen)) {
                    BasePage.showProgressDialog(this.screen);
                    // Trimming the dates removes the trailing space the picker appends, so a
                    // picked date goes out as, for example, 5/3/ followed by the year. Only the
                    // two typed fields pass through escapeXml.
                    String request = "<MRREQ><REQTYPE>AER</REQTYPE><MOBILENO>" + AppPrefs.getMobno().trim()
                            + "</MOBILENO><SMSPWD>" + AppPrefs.getSmsPwd().trim()
                            + "</SMSPWD><SERSMSCODE></SERSMSCODE><FDT>" + this.screen.selectedOperator.trim()
                            + "</FDT><TDT>" + this.screen.selectedValue.trim()
                            + "</TDT><STATUS>" + this.screen.selectedStatus.trim()
                            + "</STATUS><CN>" + escapeXml(strRefNo)
                            + "</CN><AADHR>" + escapeXml(adhar)
                            + "</AADHR></MRREQ>";
                    String str = BasePage.buildSoapEnvelope(request, "AEPSReport");
                    // The body is the envelope's bytes in the platform default charset, posted to
                    // OtherService.asmx under the configured base URL.
                    AndroidNetworking.post(com.selbetix.ubercms_bc_sdk.data.AppSettings.baseUrl.concat("OtherService.asmx"))
                            .setContentType("application/soap+xml")
                            .addByteBody(str.getBytes())
                            .setTag("AEPSReport")
                            .setPriority(Priority.HIGH)
                            .build()
                            .getAsString(new com.airbnb.lottie.network.ResponseCallbacks(this, 27));
                    // Returning here skips the no-internet dialog below and leaves the progress
                    // dialog shown above open.
                    return;
                }
                message = this.screen.getResources().getString(StringIds.checkinternet);
                BasePage.showErrorDialog(DrawableIds.error, this.screen, message);
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }
}
