/*
 * Drives the recharge and DTH screens under Robolectric against ServerRule's test server. Each
 * test logs a member in, reaches a screen through a grid tile, a report tile or the home
 * fragment's own routing, fills fields and taps. It then waits with AppFlow for the asynchronous
 * reply before checking dialogs, lists and the balance the server keeps. RT1001 starts at 5000.00,
 * so a 1499.00 offer leaves 3501.00 and a 99 plan leaves 4901.00. The private helpers chain:
 * checkOperator feeds checkedOperatorsRecharge, and newConnectionWithOffer feeds customerForm. The
 * dialog helpers come from RechargeTest.
 */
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
        // The result arrives in a dialog after the server answers. shownText searches every
        // showing dialog, because another may lie on top.
        AppFlow.await(() -> shownText().contains("Customer No. :"));
        String shown = shownText();
        // Labels and values are separated by tabs in the dialog. The whole text is the assert
        // message, so a failure shows what did appear.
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
        DTHActivation_connection form = newConnectionWithOffer();
        // The offer's amount is shown as soon as the offer pack is picked, before any customer
        // details are entered.
        assertEquals("1499.00", form.offerAmountView.getText().toString());
        form.firstNameField.setText("Ravi");
        form.lastNameField.setText("Kumar");
        form.mobileField.setText("9876501234");
        form.pincodeField.setText("302001");
        form.addressField.setText("12 MG Road");
        form.cityField.setText("Jaipur");
        form.stateSpinner.setSelection(1);
        AppFlow.tap(form.submitButton);
        // Waiting for the balance line ensures the payment reply, not an earlier dialog, is what
        // gets checked.
        AppFlow.await(() -> shownText().contains("Balance Rs."));
        String result = shownText();
        // 5000.00 less the 1499.00 offer gives 3501.00, both in the dialog and on the server.
        assertTrue(result, result.contains("New Airtel Digital TV connection for Ravi Kumar") && result.contains("Balance Rs. 3501.00"));
        assertEquals("3501.00", ServerRule.balance("RT1001"));
    }

    @Test
    public void lastRechargesListTheRecordedRechargesNewestFirst() throws Exception {
        HomePage home = AppFlow.home("RT1001", "Pass@123");
        AppFlow.awaitOperatorList(home);
        AppFlow.tap(AppFlow.find(homeFragment(home).rvTopIcons, home.getString(R.string.lbl_prepaid)));
        Prepaid prepaid = AppFlow.open(Prepaid.class, AppFlow.awaitStarted(home));
        prepaid.mobno.setText("9876512345");
        // Entering the number makes the screen ask for its operator. The amount is set only once
        // the operator name appears.
        AppFlow.await(() -> prepaid.tv_operator_name.getText().toString().equals("Airtel"));
        prepaid.amt.setText("149");
        AppFlow.tap(prepaid.btnSubmit);
        AppFlow.await(() -> dialogButton("Confirm") != null);
        AppFlow.tap(dialogButton("Confirm"));
        // The result dialog's txtmsg view marks the recharge as done, so the report opened next
        // must include it.
        AppFlow.await(() -> dialogText(R.id.txtmsg) != null);
        ReportFragment reports = (ReportFragment) AppFlow.tab(home, 1);
        ReportsTest.tapTile(reports, StringIds.ministatement);
        LastRecharge last = AppFlow.open(LastRecharge.class, AppFlow.awaitStarted(home));
        // Row 0 is the recharge just made and row 1 the one already recorded as T100001, so the
        // list runs newest first. The new row is matched without a transaction id.
        assertRow(last.reportList, 0, "9876512345", "Rs : 149.00");
        assertRow(last.reportList, 1, "T100001", "9812345678", "Rs : 199.00");
    }

    @Test
    public void rechargeStatusShowsTheLastRechargesAndRefreshesThem() throws Exception {
        HomePage home = AppFlow.home("RT1001", "Pass@123");
        ReportFragment reports = (ReportFragment) AppFlow.tab(home, 1);
        AppFlow.tap(AppFlow.find(reports.recyclerView, home.getString(StringIds.trnreport)));
        TransactionReportInput input = AppFlow.open(TransactionReportInput.class, AppFlow.awaitStarted(home));
        // The status dialog is a fragment tagged "dialog" in the platform fragment manager, which
        // is why getFragmentManager is asked rather than the support one.
        shadowOf(input).clickMenuItem(R.id.action_recharge_status);
        AppFlow.await(() -> input.getFragmentManager().findFragmentByTag("dialog") != null);
        LastRechargeDialog dialog = (LastRechargeDialog) input.getFragmentManager().findFragmentByTag("dialog");
        assertRow(dialog.listView, 0, "T100001", "9812345678", "Rs : 199.00");
        // Refresh replaces the adapter. Comparing the adapters' identity detects the reload even
        // though the rows stay the same, since the server's records have not changed.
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
        // oprLognBeanes holds the logo file names, and the first operator's is 31.jpg. The file
        // must exist with content in the app's files directory.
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
        // Picking from the offered list sets both the shown operator name and serviceid, here "2".
        assertEquals("2", prepaid.serviceid);
    }

    @Test
    public void theCustomersDetailsFormBooksTheChosenOfferAndClearsTheConnection() throws Exception {
        DTHActivation_connection form = newConnectionWithOffer();
        DTHActivation_customer customer = customerForm(form);
        fillCustomer(customer, "9876501234");
        AppFlow.tap(customer.submitButton);
        // The booking ends in an alert with an OK button, and the charge is already on the server
        // before OK is tapped.
        AppFlow.await(() -> RechargeTest.dialogButton("OK") != null);
        assertEquals("3501.00", ServerRule.balance("RT1001"));
        AppFlow.tap(RechargeTest.dialogButton("OK"));
        AppFlow.await(customer::isFinishing);
        // Tapping OK finishes the customer form with RESULT_OK.
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(customer).getResultCode());
        // Robolectric does not pass a finished activity's result to its caller, so the result is
        // handed to the form here. The form then hides its offer choices.
        shadowOf(form).receiveResult(new android.content.Intent(form, DTHActivation_customer.class), android.app.Activity.RESULT_OK, null);
        assertEquals(View.GONE, form.offerLayout.getVisibility()); // the connection's choices cleared for the next order
    }

    @Test
    public void theCustomersDetailsFormRefusesAShortMobileNumber() throws Exception {
        DTHActivation_customer customer = customerForm(newConnectionWithOffer());
        fillCustomer(customer, "98765");
        AppFlow.tap(customer.submitButton);
        // A five-digit number is refused on the form with the mobilelength message, and nothing is
        // charged: the balance stays 5000.00.
        assertEquals(customer.getString(StringIds.mobilelength), AppFlow.awaitMessage());
        assertEquals("5000.00", ServerRule.balance("RT1001"));
    }

    @Test
    public void checkOperatorFindsTheOperatorOfAMobileNumberAndOfADthCustomerId() throws Exception {
        CheckOperator check = checkOperator();
        check.mobileInput.setText("9876512345");
        AppFlow.tap(check.checkButton);
        // The operator view becomes visible only when a lookup succeeds, so it signals that the
        // reply was handled.
        AppFlow.await(() -> check.operatorView.getVisibility() == View.VISIBLE);
        assertEquals("Airtel - Rajasthan", check.operatorName.getText().toString());
        // Switching to customer id reveals its input. The same check button then looks up a DTH
        // operator, code 12 here.
        AppFlow.tap(check.radioCustomerId);
        assertEquals(View.VISIBLE, check.customerIdLayout.getVisibility());
        check.customerIdInput.setText("1234567890");
        AppFlow.tap(check.checkButton);
        AppFlow.await(() -> check.operatorName.getText().toString().equals("Tata Play"));
        assertEquals("12", check.operatorCode);
    }

    @Test
    public void checkOperatorAsksForANumberAndReportsOneOfNoKnownOperator() throws Exception {
        CheckOperator check = checkOperator();
        AppFlow.tap(check.checkButton);
        // With the mobile field empty, the check asks for a number with the plsentermobileno
        // message.
        assertEquals(check.getString(StringIds.plsentermobileno), AppFlow.awaitMessage());
        check.mobileInput.setText("8123456789");
        AppFlow.tap(check.checkButton);
        // An unknown number, and below it an unknown id, each get the server's not-found message
        // in the app's message dialog. The operator view stays hidden.
        AppFlow.await(() -> "Operator not found for 8123456789".equals(shownMessage()));
        AppFlow.tap(check.radioCustomerId);
        check.customerIdInput.setText("5550001");
        AppFlow.tap(check.checkButton);
        AppFlow.await(() -> "Operator not found for 5550001".equals(shownMessage()));
        assertEquals(View.GONE, check.operatorView.getVisibility());
    }

    @Test
    public void theCheckedOperatorsRechargeScreenShowsItsLastRechargesAndPlansAndPaysOne() throws Exception {
        ROfferRecharge recharge = checkedOperatorsRecharge();
        AppFlow.await(() -> recharge.lastTrnList.getAdapter() != null);
        // msubcatList is static on ROfferRecharge and holds the last recharges. Its first entry is
        // the recorded one for 9812345678.
        assertEquals("9812345678", ((com.norvalia.BeansLib.StatusRecord) ROfferRecharge.msubcatList.get(0)).mobileNo);
        recharge.mobileInput.setText("9876512345");
        // A touch on the amount field opens the plans list, which setText would not do. An
        // ACTION_UP event at the field's origin stands in for the tap.
        recharge.amountText.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
        AppFlow.await(() -> RechargeTest.shown() != null && RechargeTest.shown().findViewById(R.id.product_listview) != null);
        ListView plans = RechargeTest.shown().findViewById(R.id.product_listview);
        // Clicking the first plan fills the amount with its price, 99.
        plans.performItemClick(plans.getAdapter().getView(0, null, plans), 0, 0);
        assertEquals("99", recharge.amountText.getText().toString());
        AppFlow.tap(recharge.proceedButton);
        AppFlow.await(() -> RechargeTest.dialogButton("CONFIRM") != null);
        AppFlow.tap(RechargeTest.dialogButton("CONFIRM"));
        // 5000.00 less the 99 plan gives 4901.00. The balance is polled because the payment
        // completes asynchronously.
        AppFlow.await(() -> "4901.00".equals(ServerRule.balance("RT1001")));
    }

    @Test
    public void theOperatorsLogoOpensItsPlansPage() throws Exception {
        ROfferRecharge recharge = checkedOperatorsRecharge();
        AppFlow.tap(recharge.oprImage);
        ViewPlans page = AppFlow.open(ViewPlans.class, AppFlow.awaitStarted(recharge));
        // The operator's logo opens a WebView, and the URL it last loaded is compared.
        assertEquals("https://www.recharge.example/Web/Plans.aspx?SID=1",
                shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void theRechargeScreenRefusesANumberOfNineDigits() throws Exception {
        ROfferRecharge recharge = checkedOperatorsRecharge();
        recharge.mobileInput.setText("987651234");
        recharge.amountText.setText("99");
        AppFlow.tap(recharge.proceedButton);
        // A nine-digit number is refused with the plsenterdigitmobno message.
        assertEquals(recharge.getString(StringIds.plsenterdigitmobno), AppFlow.awaitMessage());
    }

    @Test
    public void theMobileFieldsContactIconOpensTheContactPicker() throws Exception {
        CheckOperator check = checkOperator();
        // The touch lands one pixel inside the field's right edge, near its top. The field treats
        // a touch there as a tap on its end icon rather than on the text.
        float x = check.mobileInput.getRight() - 1;
        check.mobileInput.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, x, 1, 0));
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(check).getNextStartedActivityForResult();
        // Request code 3 and the platform's contacts phone-list type show a phone-number picker
        // was started for a result.
        assertEquals(3, picker.requestCode);
        assertEquals("vnd.android.cursor.dir/phone_v2", picker.intent.getType());
    }

    /** Check operator's mobile check of an Airtel number, and the recharge screen its operator's view opens. */
    @Test
    public void aBillWithAWrongSmsPinIsRefusedAndNothingIsTaken() throws Exception {
        HomePage page = AppFlow.home("RT1010", "Pin@1234"); // the login reply asks this member's screens for the SMS PIN
        AppFlow.awaitOperatorList(page);
        AppFlow.tap(AppFlow.find(homeFragment(page).rvTopIcons, page.getString(R.string.lbl_postpaid)));
        Postpaid postpaid = AppFlow.open(Postpaid.class, AppFlow.awaitStarted(page));
        assertEquals(View.VISIBLE, postpaid.pinInput.getVisibility());
        AppFlow.tap(postpaid.operatorView);
        AppFlow.tap(dialogButton("Airtel Postpaid"));
        postpaid.customerMobileInput.setText("9812300001");
        postpaid.amountInput.setText("749");
        postpaid.pinInput.setText("1357");
        AppFlow.tap(postpaid.submitButton);
        // The wrong PIN is refused with the pinentercorrect message, and RT1010's 1000.00 stays
        // untouched.
        assertEquals(page.getString(R.string.pinentercorrect), AppFlow.awaitMessage());
        assertEquals("1000.00", ServerRule.balance("RT1010"));
    }

    /**
     * Checks a number with a known operator, then taps the operator view, which starts the
     * recharge screen for that operator.
     */
    private static ROfferRecharge checkedOperatorsRecharge() throws Exception {
        CheckOperator check = checkOperator();
        check.mobileInput.setText("9876512345");
        AppFlow.tap(check.checkButton);
        AppFlow.await(() -> check.operatorView.getVisibility() == View.VISIBLE);
        AppFlow.tap(check.operatorView);
        return AppFlow.open(ROfferRecharge.class, AppFlow.awaitStarted(check));
    }

    /** The Check operator screen, opened by the home grid's routing of its label. */
    private static CheckOperator checkOperator() throws Exception {
        HomePage page = AppFlow.home("RT1001", "Pass@123");
        AppFlow.awaitOperatorList(page);
        homeFragment(page).openService(page.getString(R.string.chckopr));
        return AppFlow.open(CheckOperator.class, AppFlow.awaitStarted(page));
    }

    /** The message of the app's message dialog on top, if one shows. */
    private static String shownMessage() {
        // Returns null both when no dialog shows and when the top one has no dialogMessage view,
        // so waits that poll it keep polling.
        TextView text = RechargeTest.shown() == null ? null : RechargeTest.shown().findViewById(R.id.dialogMessage);
        return text == null ? null : text.getText().toString();
    }

    /** RT1001's new DTH connection with Airtel Digital TV's HD box, new connection, Hindi and its Family HD offer picked. */
    private static DTHActivation_connection newConnectionWithOffer() throws Exception {
        HomePage page = AppFlow.home("RT1001", "Pass@123");
        AppFlow.awaitOperatorList(page);
        // No home tile carries this label (the utility label list drops it): the grid's own routing is asked.
        homeFragment(page).openService(page.getString(R.string.dth_activation));
        DTHActivation_connection form = AppFlow.open(DTHActivation_connection.class, AppFlow.awaitStarted(page));
        AppFlow.await(() -> form.languageSpinner.getAdapter() != null); // the first operator's (Airtel Digital TV) choices
        // The offer pack list is awaited only after box type, connection type and language are
        // picked, so these three come first.
        pick(form.boxTypeSpinner, "HD set-top box");
        pick(form.connectionTypeSpinner, "New connection");
        pick(form.languageSpinner, "Hindi");
        AppFlow.await(() -> form.offerPackSpinner.getAdapter() != null);
        pick(form.offerPackSpinner, "HD box with Family HD Pack (1 month)");
        return form;
    }

    /** The customer's details form the chosen offer opens, for request 89. */
    private static DTHActivation_customer customerForm(DTHActivation_connection form) throws Exception {
        AppFlow.tap(form.offerLayout);
        org.robolectric.shadows.ShadowActivity.IntentForResult started = AppFlow.awaitStartedForResult(form, DTHActivation_customer.class);
        // The customer form must be started with request code 89.
        assertEquals(89, started.requestCode);
        return AppFlow.open(DTHActivation_customer.class, started.intent);
    }

    /**
     * Fills every field of the customer form with fixed values. Only the mobile number varies, so
     * a test can pass a valid number or a short one.
     */
    private static void fillCustomer(DTHActivation_customer customer, String mobile) {
        customer.firstNameField.setText("Ravi");
        customer.lastNameField.setText("Kumar");
        customer.mobileField.setText(mobile);
        customer.pincodeField.setText("302001");
        customer.addressField.setText("12 MG Road");
        customer.cityField.setText("Jaipur");
        customer.stateSpinner.setSelection(1);
    }

    /** RT1001's DTH screen, Tata Play picked, and the refresh screen its refresh icon opens. */
    private static DTHRefresh dthRefresh() throws Exception {
        DTH dth = openTile(R.string.lbl_dth, DTH.class);
        // The operator is picked from its dialog before the refresh icon is tapped. The refresh
        // screen is then built from the DTH screen's own intent.
        AppFlow.tap(dth.operatorLayout);
        AppFlow.tap(dialogButton("Tata Play"));
        AppFlow.tap(dth.findViewById(R.id.refresh));
        return AppFlow.open(DTHRefresh.class, AppFlow.awaitStarted(dth));
    }

    /** The texts of the dialogs on screen (the screen may have opened another dialog over the one asked for). */
    private static String shownText() {
        StringBuilder all = new StringBuilder();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // getShownDialogs also lists dialogs shown earlier and since dismissed, so isShowing
            // keeps only those still on screen.
            if (d.isShowing()) {
                // Alert dialogs give their message through the shadow, while custom dialogs carry
                // it in a dialogMessage view. Both are added, and a newline ends each dialog's
                // text.
                all.append(d instanceof AlertDialog ? shadowOf((AlertDialog) d).getMessage() : "");
                TextView message = d.findViewById(R.id.dialogMessage);
                all.append(message == null ? "" : message.getText()).append('\n');
            }
        }
        return all.toString();
    }

    private static HomeFragment homeFragment(HomePage page) {
        // Pending fragment transactions run first, so the fragment placed in container_frag can be
        // found.
        page.getSupportFragmentManager().executePendingTransactions();
        return (HomeFragment) page.getSupportFragmentManager().findFragmentById(R.id.container_frag);
    }

    /** Selects the spinner's entry that shows this text, as a user's pick, and lets the screen take it. */
    private static void pick(Spinner spinner, String text) {
        for (int i = 0; i < spinner.getCount(); i++) {
            // Each entry's view is built from the adapter and searched for the text, because the
            // shown text comes from the adapter, not the entry itself.
            if (AppFlow.find(spinner.getAdapter().getView(i, null, spinner), text) != null) {
                spinner.setSelection(i);
                // Idling the main looper lets the selection listener and anything it posts run
                // before the next pick.
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                return;
            }
        }
        throw new AssertionError("no " + text + " in the list");
    }

    private static void assertRow(ListView list, int position, String... texts) {
        // The row view is built fresh from the adapter at that position. Each text must appear
        // somewhere in it, and a failure names the missing text.
        View row = list.getAdapter().getView(position, null, list);
        for (String text : texts) {
            assertNotNull(text, AppFlow.find(row, text));
        }
    }
}
