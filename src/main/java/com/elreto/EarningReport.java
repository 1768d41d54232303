/*
 * Shows an earning report for a date range: onCreate sets both ends of the range to today,
 * displays it and calls loadReport, and onDateSet replaces the range and calls loadReport again.
 * The range lives in six static fields with months from 1 to 12, and loadReport formats whatever
 * they hold at call time. loadReport validates the range and checks the network. It then wraps the
 * request in a SOAP envelope and posts it to OtherService.asmx, handing the reply to a callback
 * built with this activity and an empty list.
 */
package com.elreto;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BasePage;
import com.norvalia.location.LocationPermissionActivity;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;

import java.util.ArrayList;
import java.util.Calendar;

public class EarningReport extends BaseActivity implements com.borax12.materialdaterangepicker.date.e {

    /**
     * Static, so every instance of this activity shares one range; months here run 1 to 12, not
     * Calendar's 0 to 11.
     */
    public static int year, month, day, toYear, toMonth, toDay;

    public TextView dateRangeText;
    public TextView totalAmountText;
    public TextView totalChargeText;
    public TextView totalDiscountText;
    public Calendar calendar;
    public RecyclerView reportList;
    public TextView labelText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.earning_report_layout);
        LocationPermissionActivity.registerBackPressHandler(this);

        String screenTitle = getResources().getString(StringIds.earning_report);
        BasePage.setHomeTitle(screenTitle);

        ImageView backBtn = findViewById(com.norvalia.ViewIds.back);
        backBtn.setOnClickListener(new EarningReportClickListener(this, 0));

        dateRangeText = findViewById(ViewIds.fromDate);
        totalAmountText = findViewById(ViewIds.total_amount);
        totalDiscountText = findViewById(ViewIds.total_discount);
        totalChargeText = findViewById(ViewIds.total_charge);
        reportList = findViewById(ViewIds.rv_report);
        labelText = findViewById(ViewIds.tv_label);

        // Calendar.MONTH counts from 0, so one is added below: January reads 0 and is stored as 1,
        // the same form onDateSet stores.
        calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        // Both ends start at today, so the first load covers a single day.
        year = currentYear;
        month = currentMonth;
        day = currentDay;
        toYear = currentYear;
        toMonth = currentMonth;
        toDay = currentDay;

        // Shown as day/month/year without zero padding, the same text loadReport sends as the
        // range.
        String rangeStart = day + "/" + month + "/" + year;
        String rangeEnd = toDay + "/" + toMonth + "/" + toYear;
        String dateRange = rangeStart + " - " + rangeEnd;
        dateRangeText.setText(dateRange);

        dateRangeText.setOnClickListener(new EarningReportClickListener(this, 1));

        // Loads the report for today's range at once, before the user picks anything.
        loadReport();
    }

    public final void loadReport() {
        // Read from the static fields when called, so the request uses whatever onCreate or
        // onDateSet stored last.
        String fromDate = day + "/" + month + "/" + year;
        String toDate = toDay + "/" + toMonth + "/" + toYear;

        new BasePage();
        // Arguments go month, year, day for each end, not in the day/month/year order of the
        // strings; when the check fails nothing further happens in this method.
        boolean isValid = BasePage.validateDateRange(this, month, year, day, toMonth, toYear, toDay);
        if (isValid) {
            try {
                // With a connection the request is posted and the method returns, so the
                // no-internet dialog below runs only when offline.
                if (BasePage.isNetworkConnected(this)) {
                    final ArrayList arrayList = new ArrayList();
                    // The request text starts with the MRREQ and REQTYPE tags; the calls that
                    // follow receive the report type GER, fromDate, toDate and the tag text for
                    // MOBILENO, SMSPWD, FD and TD, and the result is wrapped as a GetEarningReport
                    // SOAP envelope.
                    StringBuilder sb = new StringBuilder("<MRREQ><REQTYPE>");
                    com.selbetix.ubercms_bc_sdk.data.n.a(sb, "GER", "</REQTYPE><MOBILENO>");
                    com.selbetix.ubercms_bc_sdk.data.SmsBuilder.appendMobileNumber(sb, "</MOBILENO><SMSPWD>");
                    com.selbetix.ubercms_bc_sdk.data.DemandResponseModel.appendSmsPassword(sb, "</SMSPWD><FD>");
                    com.selbetix.ubercms_bc_sdk.data.n.a(sb, fromDate, "</FD><TD>");
                    String soapXml = BasePage.buildSoapEnvelope(kotlin.collections.y.a(sb, toDate, "</TD></MRREQ>"), "GetEarningReport");
                    // The progress dialog is shown before the asynchronous post starts; the
                    // envelope is sent as bytes in the platform default charset with the SOAP 1.2
                    // content type and the tag GetEarningReport.
                    BasePage.showProgressDialog(this);
                    AndroidNetworking.post(com.selbetix.ubercms_bc_sdk.data.AppSettings.baseUrl.concat("OtherService.asmx"))
                            .setContentType("application/soap+xml")
                            .addByteBody(soapXml.getBytes())
                            .setTag("GetEarningReport")
                            .setPriority(Priority.HIGH)
                            .build()
                            .getAsString(new com.google.android.play.core.integrity.k(this, arrayList, 12, false));
                    return;
                }
                // Reached only when there is no network connection.
                String message = getResources().getString(StringIds.checkinternet);
                BasePage.showErrorDialog(DrawableIds.error, this, message);
            } catch (Exception ex) {
                // Any exception while building or sending the request is only printed; no dialog
                // reports it.
                ex.printStackTrace();
            }
        }
    }

    /**
     * The range set in the picker (months from 0): kept in the static fields, shown, and the report loaded
     * again for it.
     */
    @Override
    public void onDateSet(com.borax12.materialdaterangepicker.date.f view, int fromYear, int fromMonth, int fromDay,
            int endYear, int endMonth, int endDay) {
        year = fromYear;
        // The picker counts months from 0, so a picked month index of 11 is stored as 12, matching
        // the value onCreate derives from Calendar.
        month = fromMonth + 1;
        day = fromDay;
        toYear = endYear;
        toMonth = endMonth + 1;
        toDay = endDay;
        dateRangeText.setText(day + "/" + month + "/" + year + " - " + toDay + "/" + toMonth + "/" + toYear);
        loadReport();
    }
}
