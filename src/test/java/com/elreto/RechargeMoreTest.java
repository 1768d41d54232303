package com.elreto;

import static com.elreto.RechargeTest.dialogButton;
import static com.elreto.RechargeTest.dialogText;
import static com.elreto.RechargeTest.openTile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.elreto.Fragment.HomeFragment;
import com.elreto.Fragment.ReportFragment;
import com.elreto.testing.AppFlow;
import com.elreto.testing.ServerRule;
import com.example.commonutils.StringIds;
import com.norvalia.LastRechargeDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

/** DTH refresh, a new DTH connection, the last recharges, the operator grid's logos. */
@RunWith(RobolectricTestRunner.class)
public class RechargeMoreTest {
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void dthRefreshSendsTheSignalToTheSubscribersBox() throws Exception {
        DTHRefresh refresh = dthRefresh();
        refresh.customerIdField.setText("1234567890");
        AppFlow.tap(refresh.submitButton);
        AppFlow.await(() -> shownText().contains("Customer No. :"));
        String shown = shownText();
        assertTrue(shown, shown.contains("Customer No. :\t1234567890") && shown.contains("Operator :\tTata Play")
                && shown.contains("Meena Joshi (Family HD Pack)"));
    }

    @Test
    public void dthRefreshOfAnUnknownCustomerIdIsRefused() throws Exception {
        DTHRefresh refresh = dthRefresh();
        refresh.customerIdField.setText("5550001");
        AppFlow.tap(refresh.submitButton);
        assertEquals("Customer id 5550001 not found", AppFlow.awaitMessage());
    }

    @Test
    public void aNewDthConnectionIsPaidFromTheBalance() throws Exception {
        HomePage page = AppFlow.home("RT1001", "Pass@123");
        // No home tile carries this label (the utility label list drops it): the grid's own routing is asked.
        homeFragment(page).openService(page.getString(R.string.dth_activation));
        DTHActivation_connection form = AppFlow.open(DTHActivation_connection.class, AppFlow.awaitStarted(page));
        AppFlow.await(() -> form.languageSpinner.getAdapter() != null); // the first operator's (Airtel Digital TV) choices
        pick(form.boxTypeSpinner, "HD set-top box");
        pick(form.connectionTypeSpinner, "New connection");
        pick(form.languageSpinner, "Hindi");
        AppFlow.await(() -> form.offerPackSpinner.getAdapter() != null);
        pick(form.offerPackSpinner, "HD box with Family HD Pack (1 month)");
        assertEquals("1499.00", form.offerAmountView.getText().toString());
        form.firstNameField.setText("Ravi");
        form.lastNameField.setText("Kumar");
        form.mobileField.setText("9876501234");
        form.pincodeField.setText("302001");
        form.addressField.setText("12 MG Road");
        form.cityField.setText("Jaipur");
        form.stateSpinner.setSelection(1);
        AppFlow.tap(form.submitButton);
        AppFlow.await(() -> shownText().contains("Balance Rs."));
        String result = shownText();
        assertTrue(result, result.contains("New Airtel Digital TV connection for Ravi Kumar") && result.contains("Balance Rs. 3501.00"));
        assertEquals("3501.00", ServerRule.balance("RT1001"));
    }

    @Test
    public void lastRechargesListTheRecordedRechargesNewestFirst() throws Exception {
        HomePage home = AppFlow.home("RT1001", "Pass@123");
        AppFlow.tap(AppFlow.find(homeFragment(home).rvTopIcons, home.getString(R.string.lbl_prepaid)));
        Prepaid prepaid = AppFlow.open(Prepaid.class, AppFlow.awaitStarted(home));
        prepaid.mobno.setText("9876512345");
        AppFlow.await(() -> prepaid.tv_operator_name.getText().toString().equals("Airtel"));
        prepaid.amt.setText("149");
        AppFlow.tap(prepaid.btnSubmit);
        AppFlow.await(() -> dialogButton("Confirm") != null);
        AppFlow.tap(dialogButton("Confirm"));
        AppFlow.await(() -> dialogText(R.id.txtmsg) != null);
        ReportFragment reports = (ReportFragment) AppFlow.tab(home, 1);
        ReportsTest.tapTile(reports, StringIds.ministatement);
        LastRecharge last = AppFlow.open(LastRecharge.class, AppFlow.awaitStarted(home));
        assertRow(last.reportList, 0, "9876512345", "Rs : 149.00");
        assertRow(last.reportList, 1, "T100001", "9812345678", "Rs : 199.00");
    }

    @Test
    public void rechargeStatusShowsTheLastRechargesAndRefreshesThem() throws Exception {
        HomePage home = AppFlow.home("RT1001", "Pass@123");
        ReportFragment reports = (ReportFragment) AppFlow.tab(home, 1);
        AppFlow.tap(AppFlow.find(reports.recyclerView, home.getString(StringIds.trnreport)));
        TransactionReportInput input = AppFlow.open(TransactionReportInput.class, AppFlow.awaitStarted(home));
        shadowOf(input).clickMenuItem(R.id.action_recharge_status);
        AppFlow.await(() -> input.getFragmentManager().findFragmentByTag("dialog") != null);
        LastRechargeDialog dialog = (LastRechargeDialog) input.getFragmentManager().findFragmentByTag("dialog");
        assertRow(dialog.listView, 0, "T100001", "9812345678", "Rs : 199.00");
        ListAdapter before = dialog.listView.getAdapter();
        AppFlow.tap(dialog.refreshButton);
        AppFlow.await(() -> dialog.listView.getAdapter() != before);
        assertRow(dialog.listView, 0, "T100001", "9812345678", "Rs : 199.00");
    }

    @Test
    public void theOperatorGridShowsEachOperatorsLogoFromTheServer() throws Exception {
        HomePage page = AppFlow.home("RT1001", "Pass@123");
        AppFlow.tap(AppFlow.find(homeFragment(page).rvUtility, page.getString(R.string.electricity)));
        OperatorGrid grid = AppFlow.open(OperatorGrid.class, AppFlow.awaitStarted(page));
        AppFlow.await(() -> grid.recycler_view.getAdapter() != null);
        assertEquals("31.jpg", grid.oprLognBeanes.get(0));
        assertTrue(new File(grid.getFilesDir(), "31.jpg").length() > 0);
    }

    @Test
    public void aNumberOfNoKnownOperatorLetsTheUserPickTheOperator() throws Exception {
        Prepaid prepaid = openTile(R.string.lbl_prepaid, Prepaid.class);
        prepaid.mobno.setText("8123456789");
        AppFlow.await(() -> dialogButton("Jio") != null); // the server found no operator: the screen offers the list
        AppFlow.tap(dialogButton("Jio"));
        assertEquals("Jio", prepaid.tv_operator_name.getText().toString());
        assertEquals("2", prepaid.serviceid);
    }

    /** RT1001's DTH screen, Tata Play picked, and the refresh screen its refresh icon opens. */
    private static DTHRefresh dthRefresh() throws Exception {
        DTH dth = openTile(R.string.lbl_dth, DTH.class);
        AppFlow.tap(dth.operatorLayout);
        AppFlow.tap(dialogButton("Tata Play"));
        AppFlow.tap(dth.findViewById(R.id.refresh));
        return AppFlow.open(DTHRefresh.class, AppFlow.awaitStarted(dth));
    }

    /** The texts of the dialogs on screen (the screen may have opened another dialog over the one asked for). */
    private static String shownText() {
        StringBuilder all = new StringBuilder();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                all.append(d instanceof AlertDialog ? shadowOf((AlertDialog) d).getMessage() : "");
                TextView message = d.findViewById(R.id.dialogMessage);
                all.append(message == null ? "" : message.getText()).append('\n');
            }
        }
        return all.toString();
    }

    private static HomeFragment homeFragment(HomePage page) {
        page.getSupportFragmentManager().executePendingTransactions();
        return (HomeFragment) page.getSupportFragmentManager().findFragmentById(R.id.container_frag);
    }

    /** Selects the spinner's entry that shows this text, as a user's pick, and lets the screen take it. */
    private static void pick(Spinner spinner, String text) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (AppFlow.find(spinner.getAdapter().getView(i, null, spinner), text) != null) {
                spinner.setSelection(i);
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                return;
            }
        }
        throw new AssertionError("no " + text + " in the list");
    }

    private static void assertRow(ListView list, int position, String... texts) {
        View row = list.getAdapter().getView(position, null, list);
        for (String text : texts) {
            assertNotNull(text, AppFlow.find(row, text));
        }
    }
}
