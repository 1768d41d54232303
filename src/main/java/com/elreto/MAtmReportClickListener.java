/*
 * Handles four kinds of tap on the report screen, chosen by the action code fixed at construction:
 * 0 goes back, 1 and 2 open date pickers for the from and to dates, and any other code sends the
 * report request. The request path checks both date fields and copies them into the activity. It
 * then builds an XML request from login data, the dates and the two spinner choices, and wraps it
 * with BasePage.buildSoapEnvelope. The request is posted, and the reply goes to ApiResponseHandler
 * with code 8.
 */
package com.elreto;

import android.app.DatePickerDialog;
import android.content.SharedPreferences;
import android.view.View;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.example.commonutils.DatePickerListener;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;

public final class MAtmReportClickListener implements View.OnClickListener {
    public final int action;
    public final MAtmReportActivity activity;

    public MAtmReportClickListener(MAtmReportActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                // Going through the dispatcher lets any registered back callbacks run before the
                // activity's default back handling.
                this.activity.getOnBackPressedDispatcher().onBackPressed();
                break;
            case 1:
                DatePickerListener fromDateClickListener = new DatePickerListener(this, 4);
                // DatePickerDialog takes a zero-based month, while the stored fromMonth is
                // one-based. A stored 3 therefore opens the picker on the third month, index 2.
                new DatePickerDialog(this.activity, fromDateClickListener,
                        MAtmReportActivity.fromYear,
                        MAtmReportActivity.fromMonth - 1,
                        MAtmReportActivity.fromDay).show();
                break;
            case 2:
                DatePickerListener toDateClickListener = new DatePickerListener(this, 5);
                // Same one-based to zero-based month conversion, with the listener built with code
                // 5 instead of 4.
                new DatePickerDialog(this.activity, toDateClickListener,
                        MAtmReportActivity.toYear,
                        MAtmReportActivity.toMonth - 1,
                        MAtmReportActivity.toDay).show();
                break;
            default:
                MAtmReportActivity activity = this.activity;
                String fromDate;
                // The from field is checked first, so when both fields are empty only the from
                // field gets the error and focus. No request is sent until both fields hold text.
                if (activity.fromDateText.getText().toString().isEmpty()) {
                    fromDate = activity.getResources().getString(StringIds.selectdate);
                    BasePage.showErrorDialog(DrawableIds.error, activity, fromDate);
                    activity.fromDateText.requestFocus();
                } else if (activity.toDateText.getText().toString().isEmpty()) {
                    fromDate = activity.getResources().getString(StringIds.selectdate);
                    BasePage.showErrorDialog(DrawableIds.error, activity, fromDate);
                    activity.toDateText.requestFocus();
                } else {
                    // The field text is stored as shown, with no date format check here.
                    activity.fromDate = activity.fromDateText.getText().toString();
                    activity.toDate = activity.toDateText.getText().toString();
                    try {
                        // The spinner position indexes statusCodes directly, so the spinner
                        // entries must stay in the same order as this array. The same applies to
                        // modeSpinner and modes.
                        String statusCode = activity.statusCodes[activity.statusSpinner.getSelectedItemPosition()];
                        // The progress dialog appears only after the status lookup succeeds. An
                        // index error there goes to the catch with no dialog shown.
                        BasePage.showProgressDialog(activity);
                        SharedPreferences preferences = AppPrefs.prefs;
                        // A missing preference store or a missing key gives an empty login id,
                        // which is still sent.
                        String loginId = preferences != null ? preferences.getString("loginId", "") : "";
                        StringBuilder soapRequest = new StringBuilder();
                        soapRequest.append("<MRREQ>");
                        soapRequest.append("<REQTYPE>FTR</REQTYPE>");
                        soapRequest.append("<MOBILENO>").append(loginId.trim()).append("</MOBILENO>");
                        soapRequest.append("<SMSPWD>").append(AppPrefs.getSmsPwd().trim()).append("</SMSPWD>");
                        soapRequest.append("<FDT>").append(activity.fromDate).append("</FDT>");
                        soapRequest.append("<TDT>").append(activity.toDate).append("</TDT>");
                        soapRequest.append("<STATUS>").append(statusCode).append("</STATUS>");
                        soapRequest.append("<MODE>").append(activity.modes[activity.modeSpinner.getSelectedItemPosition()]).append("</MODE>");
                        soapRequest.append("</MRREQ>");
                        
                        String urlParam = "FIP_TransactionReport";
                        // The method name also serves as the request tag, so AndroidNetworking can
                        // find or cancel this request by that name.
                        String soapEnvelope = BasePage.buildSoapEnvelope(soapRequest.toString(), urlParam);
                        AndroidNetworking.post("https://www.quickfund.example/mRechargeWSA/OtherService.asmx")
                                .setContentType("application/soap+xml")
                                .addByteBody(soapEnvelope.getBytes())
                                .setPriority(Priority.HIGH)
                                .setTag(urlParam)
                                .build()
                                .getAsString(new ApiResponseHandler(activity, 8));
                    } catch (Exception e) {
                        // Any exception while building or sending the request is only printed; the
                        // user sees no error message from this path.
                        e.printStackTrace();
                    }
                }
                break;
        }
    }
}
