package com.elreto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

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

    /** RT1001 logged in, the Report tab's tile with this label tapped, and the screen it starts. */
    private static <T extends android.app.Activity> T openFromReportTab(Class<T> screen, int label) throws Exception {
        HomePage home = AppFlow.home("RT1001", "Pass@123");
        ReportFragment reports = (ReportFragment) AppFlow.tab(home, 1);
        AppFlow.tap(AppFlow.find(reports.recyclerView, home.getString(label)));
        return AppFlow.open(screen, AppFlow.awaitStarted(home));
    }

    /** Taps a date field and picks the date in the picker it opens. */
    private static void pickDate(View field, int year, int month, int day) {
        AppFlow.tap(field);
        ShadowLooper.idleMainLooper(); // a picker shown as a dialog fragment
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
