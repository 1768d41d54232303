/*
 * Handles three clicks on an InsuranceReport, chosen by kind. Kinds 0 and 1 open from-date and
 * to-date pickers seeded from InsuranceReport's static day, month and year fields, which every
 * instance shares. Any other kind turns those fields and the status spinner into filter values,
 * then posts a "GetEasyPolicyReport" SOAP request whose response goes to ResponseDispatcher with
 * kind 5.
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

public final class InsuranceReportClickListener implements View.OnClickListener {
    public final int kind;
    public final InsuranceReport report;

    public InsuranceReportClickListener(InsuranceReport insuranceReport, int i) {
        this.kind = i;
        this.report = insuranceReport;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // The stored month is one higher than DatePickerDialog's zero-based month, so a
                // fromMonth of 3 opens the picker at index 2. The dialog is kept in
                // fromDatePicker, and DatePickerListener code 8 receives the pick.
                this.report.fromDatePicker = new DatePickerDialog(this.report, new DatePickerListener(8), InsuranceReport.fromYear, InsuranceReport.fromMonth - 1, InsuranceReport.fromDay);
                this.report.fromDatePicker.show();
                return;
            case 1:
                // Mirrors the from-date picker for the to-date fields, using listener code 9 and
                // the toDatePicker field.
                this.report.toDatePicker = new DatePickerDialog(this.report, new DatePickerListener(9), InsuranceReport.toYear, InsuranceReport.toMonth - 1, InsuranceReport.toDay);
                this.report.toDatePicker.show();
                return;
            default:
                // Builds day/month/year with no zero padding, so day 5 and month 3 appear as "5"
                // and "3", not "05" and "03".
                StringBuilder sb = new StringBuilder();
                sb.append(InsuranceReport.fromDay);
                sb.append("/");
                sb.append(InsuranceReport.fromMonth);
                sb.append("/");
                sb.append(InsuranceReport.fromYear);
                InsuranceReport insuranceReport = this.report;
                insuranceReport.fromDate = sb.toString();
                this.report.toDate = InsuranceReport.toDay + "/" + InsuranceReport.toMonth + "/" + InsuranceReport.toYear;
                InsuranceReport insuranceReport2 = this.report;
                // The spinner's display text is mapped to an id through statusIdMap; an id of "0"
                // is replaced by an empty string, so ST is sent empty.
                insuranceReport2.statusId = (String) insuranceReport2.statusIdMap.get(insuranceReport2.statusSpinner.getSelectedItem().toString());
                if (this.report.statusId.equals("0")) {
                    this.report.statusId = "";
                }
                try {
                    // When offline, only the checkinternet message is shown, and no progress or
                    // request starts.
                    if (BasePage.isNetworkAvailable(this.report)) {
                        BasePage.showProgress(this.report);
                        // "GetEasyPolicyReport" names the SOAP operation and is reused as the
                        // request tag; fromDate, toDate and statusId are inserted as they stand.
                        String request = BasePage.buildSoapRequest("<MRREQ><REQTYPE>GEPR</REQTYPE><MOBILENO>" + AppPrefs.getMobileNo().trim() + "</MOBILENO><SMSPWD>" + AppPrefs.getSmsPassword().trim() + "</SMSPWD><FDT>" + this.report.fromDate + "</FDT><TDT>" + this.report.toDate + "</TDT><ST>" + this.report.statusId + "</ST></MRREQ>", "GetEasyPolicyReport");
                        AndroidNetworking.post("https://www.service-host.example/mRechargeWSA/Otherservice.asmx").setContentType("application/soap+xml").addByteBody(request.getBytes()).setPriority(Priority.HIGH).setTag("GetEasyPolicyReport").build().getAsString(new ResponseDispatcher(this.report, 5));
                    } else {
                        BasePage.showMessage(DrawableIds.error, this.report, this.report.getResources().getString(StringIds.checkinternet));
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
