/*
 * Collects the filters for a money-transfer report (sender and recipient mobile, a from and to
 * date, and a status) and shows the returned transactions as swipeable cards in a full-screen
 * dialog. onCreate wires each control to a ReportClickListener, picking the action by an integer
 * code, and sets both date views to today's date. The date views and the date parts are static, so
 * other classes share them without a reference to this activity, and a later instance overwrites
 * them. showReport turns each TransactionBean into a ReportCard page of a ViewPager. onDestroy
 * clears the static views only while they still belong to this instance.
 */
package com.solritra.nppmoneytransfer;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.viewpager.widget.ViewPager;

import com.norvalia.AppState;
import com.norvalia.ViewIds;
import com.norvalia.customView.SmartInputField;
import com.example.commonutils.DialogDismissClickListener;
import com.solritra.dmrcmnmoneytransfer.DMRCMNCardsClass.CardPageChangeListener;
import com.solritra.nppmoneytransfer.Beans.TransactionBean;
import com.solritra.nppmoneytransfer.NPPMTCardsClass.ReportCard;
import com.solritra.nppmoneytransfer.adapter.MtReportPagerAdapter;

import java.util.ArrayList;
import java.util.Calendar;

public class NPPMTReport extends NPPBasePage {

    public SmartInputField senderMobileField, recipientMobileField;
    /**
     * Static so listeners can reach it without the activity; onDestroy clears it only if it still
     * points at this activity's view.
     */
    public static TextView fromDateView;
    public static TextView toDateView;
    public DatePickerDialog fromDatePicker;
    public DatePickerDialog toDatePicker;
    public Spinner statusSpinner;
    public Button reportButton;
    /**
     * Spinner positions follow this array's order, so position 0 is "All Status" and positions 1
     * to 5 are the specific statuses.
     */
    public final String[] statusOptions = {"All Status", "Pending", "Success", "Failed", "Refund", "Hold"};
    public Calendar calendar;
    /**
     * Months here are 1-based (see onCreate), unlike Calendar.MONTH; the start and end parts are
     * both set to today when the screen opens.
     */
    public static int currentYear, currentMonth, currentDay, endYear, endMonth, endDay;
    // read when its dialog's close button is pressed (DialogDismissClickListener 6)
    public static int status;
    public String dateText;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.npp_mtreportinput);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }

        LinearLayout ll_tool = findViewById(ViewIds.ll_default_tool);
        TextView tv_tool = findViewById(ViewIds.hometitle);
        ImageView backButton = findViewById(ViewIds.back);

        tv_tool.setText(AppState.defaultString+" Report");
        ll_tool.setVisibility(View.GONE);

        // Code 0 selects the back action inside ReportClickListener; the date views and report
        // button use codes 1 to 3 below.
        backButton.setOnClickListener(new ReportClickListener(this, 0));
        fromDateView = findViewById(IdRes.setTrnFromdate);  // Initialize the TextView here
        toDateView = findViewById(IdRes.setTrnTodate);
        reportButton = findViewById(IdRes.btn_trnreport);
        statusSpinner = findViewById(IdRes.mtStatus);
        recipientMobileField = findViewById(IdRes.recepientMob);
        senderMobileField = findViewById(IdRes.senderMob);

        calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so add 1 for display: the third month reads as 2 and is
        // shown as 3.
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        endYear = currentYear;
        endMonth = currentMonth;
        endDay = currentDay;

        // Days and months are not zero-padded: day 5 of month 3 becomes "5/3/" followed by the
        // year. The range string set here is replaced by the single date a few lines down before
        // the screen is drawn.
        dateText = (currentDay) + "/" + (currentMonth) + "/" + currentYear + " - " + (endDay) + "/" + (endMonth) + "/" + (endYear);
        fromDateView.setText(dateText);
        toDateView.setText(dateText);

// Set up spinner adapter
        ArrayAdapter<String> statusAdapter = new ArrayAdapter<>(this,
                LayoutRes.npp_report_status_row, statusOptions);
        // Each status entry is drawn with the report status row layout.
        statusSpinner.setAdapter(statusAdapter);

        dateText = (currentDay) + "/" + (currentMonth) + "/" + currentYear;

// Initialize TextViews with the current date
        fromDateView.setText(dateText);
        toDateView.setText(dateText);

// Set OnClickListener for date pickers
        fromDateView.setOnClickListener(new ReportClickListener(this, 1));
        // Code 1 on the from view above and code 2 on this to view tell the shared listener which
        // date to change; the report button below uses code 3.
        toDateView.setOnClickListener(new ReportClickListener(this, 2));

// Set OnClickListener for report button
        reportButton.setOnClickListener(new ReportClickListener(this, 3));


    }

    /**
     * Builds a full-screen dialog holding one pager page per transaction, in list order. An empty
     * list still opens the dialog, with no pages. The list must not be null, since its size is
     * read straight away.
     */
    public final void showReport(Context context, ArrayList<TransactionBean> transactionBeanArrayList) {
        Dialog dialog = new Dialog(context, StyleRes.FullScreenDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(LayoutRes.npp_report_dialog);

        // getWindow can return null, so the size and white background are set only when a window
        // exists.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        }

        ViewPager viewPager = dialog.findViewById(IdRes.viewPager);
        ImageButton btnClose = dialog.findViewById(IdRes.btnClose);
        MtReportPagerAdapter pagerAdapter = new MtReportPagerAdapter(this);

        for (int i = 0; i < transactionBeanArrayList.size(); i++) {
            String transactionKey = transactionBeanArrayList.get(i).transactionKey;
            String payMode = transactionBeanArrayList.get(i).payMode;
            String bankName = transactionBeanArrayList.get(i).bankName;
            String accountNo = transactionBeanArrayList.get(i).accountNo;
            String otp = transactionBeanArrayList.get(i).otp;
            String pin = transactionBeanArrayList.get(i).pin;
            String txnId = transactionBeanArrayList.get(i).txnId;
            String txid = transactionBeanArrayList.get(i).txid;
            String customerNo = transactionBeanArrayList.get(i).customerNo;
            String agent = transactionBeanArrayList.get(i).agent;
            String SenderNo = transactionBeanArrayList.get(i).senderNo;
            String RecipientNo = transactionBeanArrayList.get(i).recipientNo;
            String TrnDate = transactionBeanArrayList.get(i).trnDate;
            String Amount = transactionBeanArrayList.get(i).amount;
            long NetAmount = transactionBeanArrayList.get(i).netAmount;
            String Ref = transactionBeanArrayList.get(i).ref;
            String Status = transactionBeanArrayList.get(i).status;
            int transactionType = transactionBeanArrayList.get(i).transactionType;
            String statusRemark = transactionBeanArrayList.get(i).statusRemark;
            String requestno = transactionBeanArrayList.get(i).requestNo;


            // Only the fields in this argument list reach the card; the order must match the
            // ReportCard constructor exactly, since most arguments are Strings and a swap would
            // still compile.
            ReportCard reportCardPage = new ReportCard(transactionKey,payMode, bankName, accountNo, otp, pin, txnId, txid, customerNo, agent, SenderNo, RecipientNo, TrnDate, Amount,Ref, Status, transactionType, statusRemark);
            // Each card gets an empty view slot that the adapter fills when the page is created
            pagerAdapter.itemViews.add(null);
            // cards and itemViews grow together, so index i in one matches index i in the other.
            pagerAdapter.cards.add(reportCardPage);
        }

        // The same object is used as the page transformer below, with the pager and adapter it
        // needs.
        CardPageChangeListener changeListener = new CardPageChangeListener(viewPager, pagerAdapter);

        viewPager.setAdapter(pagerAdapter);
        // false keeps the normal drawing order, so pages to the right are drawn over pages to the
        // left.
        viewPager.setPageTransformer(false, changeListener);
        // Keeps up to 3 pages on each side of the current one alive, so swiping back and forth
        // does not rebuild nearby cards.
        viewPager.setOffscreenPageLimit(3);

        // Code 6 selects which dismiss behaviour DialogDismissClickListener runs for the close
        // button.
        btnClose.setOnClickListener(new DialogDismissClickListener(dialog,6));
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        // Compares references: if a newer report screen has already put its own view into the
        // static field, it is left in place; otherwise the field is cleared so the destroyed view
        // tree is no longer held.
        if (fromDateView == findViewById(IdRes.setTrnFromdate)) {
            fromDateView = null;
        }
        if (toDateView == findViewById(IdRes.setTrnTodate)) {
            toDateView = null;
        }
        super.onDestroy();
    }


}
