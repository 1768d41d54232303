/*
 * Runs a refund search screen. The user picks a from and to date and enters a sender mobile, a
 * recipient mobile or a transaction ID. The report button then posts a SOAP transaction-report
 * request. Clicks on the two date labels, the report button and the back arrow all go through
 * RefundClickListener with action codes 0 to 3, and that listener reads the static date fields
 * here to seed its pickers. onRemove re-runs the same search. onDestroy clears the static date
 * labels only when they still belong to this instance.
 */
package com.solritra.dmrcmnmoneytransfer;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.viewpager.widget.ViewPager;

import com.norvalia.AppState;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.ViewIds;
import com.norvalia.customView.SmartInputField;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.example.commonutils.StringIds;
import com.solritra.dmrcmnmoneytransfer.Interface.ResponseCallback;

import java.util.ArrayList;
import java.util.Calendar;

public class DMRCMNBMTRefund extends DMRCMNBasePage implements ResponseCallback {

    public Calendar calendar;
    public SmartInputField recipientMobField, senderMobField, trnIdField;
    public ViewPager viewPager;
    public Button trnReportButton;
    public com.solritra.dmrcmnmoneytransfer.DMRCMNCardsClass.TransactionCardAdapter cardsFragment;
    public com.solritra.dmrcmnmoneytransfer.DMRCMNCardsClass.CardPageChangeListener cardsAdapter;
    /**
     * Months are stored 1-based (January is 1), unlike Calendar.MONTH, and RefundClickListener
     * subtracts 1 before giving them to DatePickerDialog. Because these fields are static, every
     * instance of this screen shares them, and each onCreate resets them to today.
     */
    public static int fromYear, fromMonth, fromDay, toYear, toMonth, toDay;
    /**
     * These labels are static so RefundClickListener can reach them through the class; onDestroy
     * must clear them so a finished activity's views are not kept.
     */
    public static TextView fromDateView, toDateView;
    public DatePickerDialog fromDatePicker, toDatePicker;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(DmrLayoutIds.dmrcmn_mt_custom_refund);

        registerBackPressHandler(this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        LinearLayout defaultLayout = findViewById(ViewIds.ll_default_tool);
        TextView headingText = findViewById(ViewIds.hometitle);
        ImageView backButton = findViewById(ViewIds.back);
        headingText.setText(AppState.defaultString+"");
        defaultLayout.setVisibility(View.GONE);

        // Action 3 reaches the listener's default branch, which performs a back press through the
        // dispatcher.
        backButton.setOnClickListener(new RefundClickListener(this, 3));

        viewPager = findViewById(DmrViewIds.viewPager);
        recipientMobField = findViewById(DmrViewIds.recepientMob);
        senderMobField = findViewById(DmrViewIds.senderMob);
        trnIdField = findViewById(DmrViewIds.mtTrnId);
        fromDateView = findViewById(DmrViewIds.setTrnFromdate);
        toDateView = findViewById(DmrViewIds.setTrnTodate);
        trnReportButton = findViewById(DmrViewIds.btn_trnreport);


        calendar = Calendar.getInstance();
        fromYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to store the month people read; the from and
        // to ends then start on the same day.
        fromMonth = calendar.get(Calendar.MONTH) + 1;
        fromDay = calendar.get(Calendar.DAY_OF_MONTH);
        toYear = fromYear;
        toMonth = fromMonth;
        toDay = fromDay;

        // Neither day nor month is zero-padded, so day 5 of month 3 shows as "5/3/" followed by
        // the year.
        String currentDate = fromDay + "/" + fromMonth + "/" + fromYear;
        fromDateView.setText(currentDate);
        toDateView.setText(currentDate);

        fromDateView.setOnClickListener(new RefundClickListener(this, 0));
        toDateView.setOnClickListener(new RefundClickListener(this, 1));
        trnReportButton.setOnClickListener(new RefundClickListener(this, 2));

    }

    /**
     * Checks the inputs in order and stops at the first failure, showing an error dialog. A
     * transaction ID or a sender mobile must be present. Any mobile that is filled in must be
     * exactly 10 characters long; the characters themselves are not checked. The date range must
     * pass BasePage.validateDateRange. An empty recipient mobile is accepted.
     */
    public void requestTransactionReport() {
        String senderMobile = senderMobField.getText().toString();
        String recipientMobile = recipientMobField.getText().toString();
        String transactionId = trnIdField.getText().toString();

        // Built from the static fields at call time, so they hold whatever was last stored into
        // them after onCreate set them to today.
        String fromDate = fromDay + "/" + fromMonth + "/" + fromYear;
        String toDate = toDay + "/" + toMonth + "/" + toYear;

        // A transaction ID alone is enough: with the ID filled and the sender empty, this check
        // passes and the sender length check is skipped.
        if (transactionId.isEmpty() && senderMobile.isEmpty()) {
            showErrorDialog(this, "Please Enter Sender Mobile No OR Trn ID");
            return;
        }

        if (!senderMobile.isEmpty() && senderMobile.length() != 10) {
            showErrorDialog(this, "Please Enter 10 Digit Sender Mobile No");
            return;
        }

        if (!recipientMobile.isEmpty() && recipientMobile.length() != 10) {
            showErrorDialog(this, "Please Enter 10 Digit Recepient Mobile No");
            return;
        }

        new BasePage();
        if (!BasePage.validateDateRange(this, fromMonth, fromYear, fromDay, toMonth, toYear, toDay)) {
            return;
        }

        // The connection is checked before the request is built; without one, the checkinternet
        // string is shown. Any exception while building or sending is caught and only printed.
        try {
            if (BasePage.isNetworkConnected(this)) {
                ArrayList reportList = new ArrayList<>();
                // Text the user typed is HTML-encoded, so characters such as < or & cannot break
                // the XML element structure.
                String payload =
                        "<MRREQ>" +
                                "<REQTYPE>DMRTRP</REQTYPE>" +
                                "<MOBILENO>" + AppPrefs.getMobno() + "</MOBILENO>" +
                                "<SMSPWD>" + AppPrefs.getSmsPwd() + "</SMSPWD>" +
                                "<FDT>" + fromDate + "</FDT>" +
                                "<TDT>" + toDate + "</TDT>" +
                                "<ST>-2</ST>" +
                                "<SMN>" + TextUtils.htmlEncode(senderMobile) + "</SMN>" +
                                "<RMN>" + TextUtils.htmlEncode(recipientMobile) + "</RMN>" +
                                "<TRNID>" + TextUtils.htmlEncode(transactionId) + "</TRNID>" +
                                "<ACNO></ACNO>" +
                                "<SPTP>" + AppState.emptyString + "</SPTP>" +
                                "</MRREQ>";

                new BasePage();
                // The XML is wrapped by BasePage.buildSoapEnvelope under the operation name
                // DMRCMN_TransactionReport, the same string used as the request tag. The progress
                // dialog is shown before the post, and each error dialog helper calls
                // BasePage.dismissProgressDialog first.
                String wrappedPayload = BasePage.buildSoapEnvelope(payload,"DMRCMN_TransactionReport");
                BasePage.showProgressDialog(this);
                AndroidNetworking.post(com.selbetix.ubercms_bc_sdk.data.PaymentResponse.baseUrl.concat("AppService.asmx"))
                        .setContentType("application/soap+xml")
                        .addByteBody(wrappedPayload.getBytes())
                        .setTag("DMRCMN_TransactionReport")
                        .setPriority(Priority.HIGH)
                        .build()
                        .getAsString(new com.google.android.play.core.integrity.k(this, reportList, 17, false));

            } else {
                new DMRCMNBasePage();
                showErrorDialog(this,getResources().getString(StringIds.checkinternet));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(String responseData, int responseStatus, String requestTag, ArrayList itemList) {
    }

    /**
     * Any action type re-runs the search with the current field text and static dates.
     */
    @Override
    public void onRemove(int actionType) {
        requestTransactionReport();
    }

    /**
     * Another instance of this screen may already have replaced the static labels, so each one is
     * nulled only if it is still this activity's own view.
     */
    @Override
    protected void onDestroy() {
        if (fromDateView == findViewById(DmrViewIds.setTrnFromdate)) {
            fromDateView = null;
        }
        if (toDateView == findViewById(DmrViewIds.setTrnTodate)) {
            toDateView = null;
        }
        super.onDestroy();
    }
}
