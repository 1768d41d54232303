/*
 * Screen for searching past money-transfer transactions in order to refund them. The user enters a
 * sender mobile, recipient mobile or transaction ID and picks a date range. fetchTransactionReport
 * checks these inputs, wraps them in a SOAP NPP_TransactionReport request and posts it to
 * DMRService.asmx; the response goes to a callback built with this activity, an empty list and the
 * value 25. Results are shown by showReportDialog as swipeable cards. The date parts live in
 * public static fields that start at today; taps on the from-date and to-date views go to
 * RefundClickListener with 1 and 2 respectively.
 */
package com.solritra.nppmoneytransfer;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.viewpager.widget.ViewPager;

import com.norvalia.AppState;
import com.norvalia.BasePage;
import com.norvalia.ViewIds;
import com.norvalia.customView.SmartInputField;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.example.commonutils.StringIds;
import com.solritra.dmrcmnmoneytransfer.DMRCMNCardsClass.CardPageChangeListener;
import com.solritra.nppmoneytransfer.Beans.TransactionBean;
import com.solritra.nppmoneytransfer.Interface.TransferListener;
import com.solritra.nppmoneytransfer.NPPMTCardsClass.ReportCard;
import com.solritra.nppmoneytransfer.adapter.MtReportPagerAdapter;
import com.selbetix.ubercms_bc_sdk.data.WebMethods;

import java.util.ArrayList;
import java.util.Calendar;

public class NPPMTRefund extends NPPBasePage implements TransferListener {


    /**
     * These views are static, so they outlive the activity; onDestroy drops them only while they
     * still point at this instance's views.
     */
    public static TextView fromDateView;
    public static TextView toDateView;
    /**
     * The day, month and year fields hold calendar values with a 1-based month, as set in
     * onCreate.
     */
    public static int fromDay;
    public static int fromMonth;
    public static int fromYear;
    public static int toDay;
    public static int toMonth;
    public static int toYear;
    // read when its dialog's close button is pressed (DialogDismissClickListener 5)
    public static int status;
    public DatePickerDialog toDatePicker, fromDatePicker;
    public Calendar mcurrentDate;
    public SmartInputField senderMobile;
    public SmartInputField recepientMob;
    public SmartInputField mtTrnId;
    public Button reportBtn;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.npp_mt_custom_refund);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        LinearLayout ll_default_tool = findViewById(ViewIds.ll_default_tool);
        TextView hometitle = findViewById(ViewIds.hometitle);
        final ImageView backButton = findViewById(ViewIds.back);
        // The title is AppState.defaultString followed by " Refund".
        hometitle.setText(AppState.defaultString + " Refund");
        ll_default_tool.setVisibility(View.GONE);
        backButton.setOnClickListener(view -> {
            onBackPressed();
        });


        final ViewPager pager = findViewById(R.id.viewPager);
        recepientMob = findViewById(R.id.recepientMob);
        senderMobile = findViewById(R.id.senderMob);
        mtTrnId = findViewById(R.id.mtTrnId);
        fromDateView = findViewById(R.id.setTrnFromdate);
        toDateView = findViewById(R.id.setTrnTodate);
        reportBtn = findViewById(R.id.btn_trnreport);

        // Both ends of the range start at today. Calendar's 0-based month is stored plus one, so
        // in January the field shows d/1/yyyy, with no zero padding.
        mcurrentDate = Calendar.getInstance();
        toYear = mcurrentDate.get(Calendar.YEAR);
        toMonth = mcurrentDate.get(Calendar.MONTH) + 1;
        toDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);
        fromYear = toYear;
        fromMonth = toMonth;
        fromDay = toDay;
        String SMFD = toDay + "/" + toMonth + "/" + toYear;
        fromDateView.setText(SMFD);
        toDateView.setText(SMFD);

        fromDateView.setOnClickListener(new RefundClickListener(this, 1));

        toDateView.setOnClickListener(new RefundClickListener(this, 2));

        reportBtn.setOnClickListener(v -> {
            fetchTransactionReport();
        });

    }

    /**
     * Each TransactionBean becomes one ReportCard page in a full-screen white dialog, and its
     * reason field fills the card's otp slot. For each card a null is added to itemViews, so
     * itemViews and cards stay the same length and line up by index. An empty list shows a dialog
     * with no pages.
     */
    public final void showReportDialog(Context context, ArrayList<TransactionBean> messages) {
        Dialog dialog = new Dialog(context, R.style.FullScreenDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.npp_report_dialog);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        }
        ViewPager viewPager = dialog.findViewById(R.id.viewPager);
        ImageButton btnClose = dialog.findViewById(R.id.btnClose);

        // The adapter is built with this activity, not with the context parameter.
        MtReportPagerAdapter mtReportPagerAdapter = new MtReportPagerAdapter(this);

        for (int i = 0; i < messages.size(); i++) {
            String trnId = messages.get(i).trnId;
            String txnDate = messages.get(i).txnDate;
            String senderName = messages.get(i).senderName;
            String senderMobile = messages.get(i).senderMobile;
            String amount = messages.get(i).amount;
            String bankRefNo = messages.get(i).bankRefNo;
            String status = messages.get(i).status;
            String transactionMode = messages.get(i).transactionMode;
            String remitterCode = messages.get(i).remitterCode;
            String remarks = messages.get(i).remarks;
            String beneficiaryMobile = messages.get(i).beneficiaryMobile;
            String ifscCode = messages.get(i).ifscCode;
            String beneficiaryName = messages.get(i).beneficiaryName;
            String accountNo = messages.get(i).accountNo;
            long timeStamp = messages.get(i).timestamp;
            String utrNo = messages.get(i).utrNo;
            String serviceName = messages.get(i).serviceName;
            int count = messages.get(i).count;
            String otp = messages.get(i).reason;
            String beneficiaryCode = messages.get(i).message;

            ReportCard reportCard = new ReportCard(trnId, txnDate, senderName, senderMobile, amount,
                    bankRefNo, status, transactionMode, remitterCode, remarks, beneficiaryMobile, ifscCode,
                    beneficiaryName, accountNo, utrNo, serviceName, count, otp);

            mtReportPagerAdapter.itemViews.add(null);
            mtReportPagerAdapter.cards.add(reportCard);
        }

        // The same CardPageChangeListener is used as the page transformer. Keeping 3 pages
        // offscreen on each side retains neighbouring cards while swiping.
        CardPageChangeListener listener =
                new CardPageChangeListener(viewPager, mtReportPagerAdapter);
        viewPager.setAdapter(mtReportPagerAdapter);
        viewPager.setPageTransformer(false, listener);
        viewPager.setOffscreenPageLimit(3);
        btnClose.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Lengths are checked but digits are not: either a sender mobile or a transaction ID is
     * required. A sender mobile, if given, must be exactly 10 characters, and so must an optional
     * recipient mobile.
     */
    public final void fetchTransactionReport() {

        String senderMobileStr = senderMobile.getText().toString();
        String recepientMobStr = recepientMob.getText().toString();
        String mtTrnStr = mtTrnId.getText().toString();

        String fdate = toDay + "/" + toMonth + "/" + toYear;
        String tdate = fromDay + "/" + fromMonth + "/" + fromYear;

        // For example, with both fields empty the error shows and nothing is sent. With sender
        // "98765" and a transaction ID given, the 10-digit error still shows, because a non-empty
        // sender mobile is always length-checked.
        if (mtTrnStr.isEmpty() && senderMobileStr.isEmpty()) {
            NPPBasePage.showErrorDialog(this, "Please Enter Sender Mobile No OR Trn ID");
            return;
        } else if (!senderMobileStr.isEmpty()) {
            if (senderMobileStr.length() != 10) {
                NPPBasePage.showErrorDialog(this, "Please Enter 10 Digit Sender Mobile No");
                return;
            }
        }
        if (!recepientMobStr.isEmpty()) {
            if (recepientMobStr.length() != 10) {
                NPPBasePage.showErrorDialog(this, "Please Enter 10 Digit Recepient Mobile No");
                return;
            }
        }

        BasePage basePage = new BasePage();
        // The to* values are passed before the from* values; if the range is rejected, the method
        // returns without sending a request.
        if (!basePage.validateDateRange(this, toMonth, toYear, toDay, fromMonth, fromYear, fromDay)) {
            return;
        }

        try {
            if (!BasePage.isNetworkConnected(this)) {
                NPPBasePage nppBasePage = new NPPBasePage();
                NPPBasePage.showErrorDialog(this, this.getResources().getString(StringIds.checkinternet));
                return;
            }

            ArrayList<TransactionBean> arrList = new ArrayList<>();

            String dataxml = com.google.mlkit.vision.common.internal.RequestXmlBuilder.buildTransactionReportRequest(fdate, -2, tdate, recepientMobStr, senderMobileStr, mtTrnStr);

            BasePage basePageTest = new BasePage();
            // The payload is wrapped in a SOAP envelope for the NPP_TransactionReport action. The
            // request tag uses the same name so AndroidNetworking can identify the call.
            String xmlreq = basePageTest.buildSoapEnvelope(dataxml, "NPP_TransactionReport");
            // The progress dialog shown here is closed by whichever NPPBasePage dialog helper
            // reports the outcome, since each of them dismisses it first.
            BasePage.showProgressDialog(this);
            AndroidNetworking.post(WebMethods.BASE_URL.concat("DMRService.asmx"))
                    .setContentType("application/soap+xml")
                    .addByteBody(xmlreq.getBytes())
                    .setTag("NPP_TransactionReport")
                    .setPriority(Priority.HIGH)
                    .build()
                    .getAsString(new com.google.android.play.core.integrity.k(this, arrList, 25, false));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onListUpdated(ArrayList updatedList) {

    }

    @Override
    public final void onTransferResult(String trnStatus, int count, String message, ArrayList updatedList) {

    }

    @Override
    public final void onItemDeleted(int count) {
        // The search is re-run with the current field values so the results reflect the deletion.
        fetchTransactionReport();
    }

    @Override
    protected void onDestroy() {
        // findViewById returns this instance's views, so a static reference is cleared only when
        // it still belongs to this activity. A newer instance that has already replaced the
        // reference keeps it.
        if (fromDateView == findViewById(R.id.setTrnFromdate)) {
            fromDateView = null;
        }
        if (toDateView == findViewById(R.id.setTrnTodate)) {
            toDateView = null;
        }
        super.onDestroy();
    }
}
