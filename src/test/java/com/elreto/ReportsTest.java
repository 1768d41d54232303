package com.elreto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.elreto.Fragment.ReportFragment;
import com.elreto.testing.AppFlow;
import com.elreto.testing.ServerRule;
import com.example.commonutils.StringIds;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The Report tab's transaction report, ledger and transaction status, against the server's recorded transactions. */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void transactionReportListsTheTransactionsOfTheDaysAsked() throws Exception {
        TransactionReportInput input = openFromReportTab(TransactionReportInput.class, StringIds.trnreport);
        pickDate(input.fromDateView, 2026, 12, 1);
        AppFlow.tap(input.reportButton);
        TransactionReport report = AppFlow.open(TransactionReport.class, AppFlow.awaitStarted(input));
        View list = report.findViewById(AppIds.listTrnReport);
        assertNotNull(AppFlow.find(list, "T100001"));
        assertNotNull(AppFlow.find(list, "9812345678"));
        assertNotNull(AppFlow.find(list, "Success"));
    }

    @Test
    public void transactionReportOfDaysWithoutTransactionsSaysNoRecord() throws Exception {
        TransactionReportInput input = openFromReportTab(TransactionReportInput.class, StringIds.trnreport);
        AppFlow.tap(input.reportButton); // today only: the seed's transaction is of 1 December
        assertEquals("No Record Found", AppFlow.awaitMessage());
    }

    @Test
    public void myLedgerShowsTheWalletEntriesOfTheDaysAsked() throws Exception {
        MyLedger ledger = openFromReportTab(MyLedger.class, StringIds.lbl_myledger);
        pickDate(MyLedger.fromDateView, 2026, 12, 1);
        AppFlow.tap(ledger.submitButton);
        MyLedgerReport report = AppFlow.open(MyLedgerReport.class, AppFlow.awaitStarted(ledger));
        assertNotNull(AppFlow.find(report.ledgerView, "Mobile recharge Airtel 9812345678 (T100001)"));
        assertNotNull(AppFlow.find(report.ledgerView, report.getString(StringIds.rupees) + "199.00"));
        assertNotNull(AppFlow.find(report.ledgerView, report.getString(StringIds.rupees) + "5000.00"));
    }

    @Test
    public void transactionStatusShowsTheTransactionOfTheNumberGiven() throws Exception {
        TransactionStatus status = openFromReportTab(TransactionStatus.class, StringIds.trnstatus);
        status.transactionNumberInput.setText("T100001");
        AppFlow.tap(status.findViewById(R.id.btn_trnstatus));
        TransactionStatusReport report = AppFlow.open(TransactionStatusReport.class, AppFlow.awaitStarted(status));
        assertNotNull(AppFlow.find(report.reportList, "T100001"));
        assertNotNull(AppFlow.find(report.reportList, "Success"));
    }

    @Test
    public void transactionStatusOfAnUnknownNumberSaysNotFound() throws Exception {
        TransactionStatus status = openFromReportTab(TransactionStatus.class, StringIds.trnstatus);
        status.transactionNumberInput.setText("T999999");
        AppFlow.tap(status.findViewById(R.id.btn_trnstatus));
        assertEquals(status.getString(StringIds.trnnotfound), AppFlow.awaitMessage());
        assertNull(org.robolectric.Shadows.shadowOf(status).peekNextStartedActivity());
    }

    @Test
    public void discountMatrixListsTheMembersDiscountOnEachService() throws Exception {
        DiscountMatrix matrix = openFromReportTab(DiscountMatrix.class, StringIds.discount_matrix);
        AppFlow.await(() -> matrix.listView.getAdapter() != null);
        assertNotNull(AppFlow.find(matrix.listView, "Airtel"));
        assertNotNull(AppFlow.find(matrix.listView, "2.5 %"));
    }

    @Test
    public void theDistributorsDiscountMatrixShowsThePatternPickedInItsList() throws Exception {
        DiscountMatrix matrix = openFromReportTab("DT2001", "Dist@123", DiscountMatrix.class, StringIds.discount_matrix);
        AppFlow.await(() -> matrix.listView.getAdapter() != null);
        assertNotNull(AppFlow.find(matrix.listView, "2.5 %")); // pattern 1: RT1001's commission
    }

    @Test
    public void earningReportTotalsTheCommissionOfTheRangeSet() throws Exception {
        EarningReport earnings = openFromReportTab(EarningReport.class, StringIds.earning_report);
        assertEquals("No Record Found", AppFlow.awaitMessage()); // it opens on today
        ShadowDialog.getLatestDialog().dismiss();
        pickDate(earnings.dateRangeText, 2026, 12, 1);
        AppFlow.await(() -> earnings.reportList.getAdapter() != null);
        assertNotNull(AppFlow.find(earnings.reportList, "Airtel"));
        assertEquals("199.0", earnings.totalAmountText.getText().toString());
        assertEquals("4.98", earnings.totalDiscountText.getText().toString());
    }

    @Test
    public void theReportOfferedAfterAPaymentListsTodaysTransactionsWithIt() throws Exception {
        Prepaid prepaid = RechargeTest.openTile(R.string.lbl_prepaid, Prepaid.class);
        prepaid.mobno.setText("9876512345");
        AppFlow.await(() -> prepaid.tv_operator_name.getText().toString().equals("Airtel"));
        prepaid.amt.setText("149");
        AppFlow.tap(prepaid.btnSubmit);
        AppFlow.await(() -> RechargeTest.dialogButton("Confirm") != null);
        AppFlow.tap(RechargeTest.dialogButton("Confirm"));
        AppFlow.await(() -> RechargeTest.dialogText(R.id.txtmsg) != null);
        AppFlow.tap(RechargeTest.shown().findViewById(R.id.buttonreport));
        ReportActivity report = AppFlow.open(ReportActivity.class, AppFlow.awaitStarted(prepaid));
        AppFlow.await(() -> report.reportList != null && report.reportList.getAdapter() != null);
        assertNotNull(AppFlow.find(report.reportList, "9876512345"));
        assertNotNull(AppFlow.find(report.reportList, "149.00"));
    }

    @Test
    public void discountLedgerListsTheCommissionOfTheDaysAskedAndSaysWhenThereIsNone() throws Exception {
        MemberDiscLedgerReportInput input = openFromReportTab(MemberDiscLedgerReportInput.class, StringIds.lbl_memberdiscledger);
        AppFlow.tap(input.submitButton); // today: nothing earned yet
        assertEquals("No Record Found", AppFlow.awaitMessage());
        ShadowDialog.getLatestDialog().dismiss();
        pickDate(MemberDiscLedgerReportInput.fromDateText, 2026, 12, 1);
        AppFlow.tap(input.submitButton);
        AppFlow.await(() -> input.reportList.getAdapter() != null);
        assertNotNull(AppFlow.find(input.reportList, "Commission on Mobile recharge Airtel 9812345678 (T100001)"));
    }

    @Test
    public void aTopUpListToADayBeforeItsFromDayIsRefusedAndNotAsked() throws Exception {
        TopupList list = openFromReportTab("DT2001", "Dist@123", TopupList.class, StringIds.topuplist);
        java.time.LocalDate yesterday = java.time.LocalDate.now().minusDays(1);
        pickDate(TopupList.toDateView, yesterday.getYear(), yesterday.getMonthValue(), yesterday.getDayOfMonth());
        AppFlow.tap(list.submitButton);
        assertEquals("Please enter proper date", AppFlow.awaitMessage());
        assertNull(shadowOf(list).peekNextStartedActivity());
    }

    @Test
    public void rateUsOpensTheStorePageAndShareAppSharesTheStoreLink() throws Exception {
        HomePage home = AppFlow.home("RT1001", "Pass@123");
        ReportFragment reports = (ReportFragment) AppFlow.tab(home, 1);
        tapTile(reports, R.string.rateus);
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.elreto", store.getData().toString());
        tapTile(reports, R.string.shareapp);
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.elreto", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** RT1001 logged in, the Report tab's tile with this label tapped, and the screen it starts. */
    static <T extends android.app.Activity> T openFromReportTab(Class<T> screen, int label) throws Exception {
        HomePage home = AppFlow.home("RT1001", "Pass@123");
        AppFlow.awaitOperatorList(home); // the retailer's report inputs show its operators and services
        return openFromReportTab(home, screen, label);
    }

    /** The member logged in, the Report tab's tile with this label tapped, and the screen it starts. */
    static <T extends android.app.Activity> T openFromReportTab(String id, String password, Class<T> screen, int label) throws Exception {
        return openFromReportTab(AppFlow.home(id, password), screen, label);
    }

    private static <T extends android.app.Activity> T openFromReportTab(HomePage home, Class<T> screen, int label) throws Exception {
        tapTile((ReportFragment) AppFlow.tab(home, 1), label);
        return AppFlow.open(screen, AppFlow.awaitStarted(home));
    }

    /** Taps the grid's tile with this label, laid out as a scrolled-to tile is (the grid runs past the screen). */
    static void tapTile(ReportFragment reports, int label) {
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        AppFlow.find(reports.recyclerView, reports.getString(label)).performClick();
    }

    /** Every text under root, laid out, one a line (a report row showing its fields in one text). */
    static String texts(View root) {
        AppFlow.find(root, "\u0000");
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        if (v instanceof android.widget.TextView) {
            out.append(((android.widget.TextView) v).getText()).append('\n');
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Taps a date field and picks the date in the picker it opens. */
    static void pickDate(View field, int year, int month, int day) {
        AppFlow.tap(field);
        ShadowLooper.idleMainLooper(); // a picker shown as a dialog fragment
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
