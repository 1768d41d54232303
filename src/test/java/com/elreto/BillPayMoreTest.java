/*
 * Drives the app's screens under Robolectric through bill payments, card payouts and their
 * reports, then checks what the screens show and what ServerRule reports as the member's balance.
 * Most tests log in as RT1001, tap through a home-grid tile to OperatorGrid and then to
 * OSerDynamicDetail using the private helpers at the bottom, fill the form's fields by their tags,
 * and confirm. The helpers wait with AppFlow.await at each step because the lists, fields and
 * answers arrive asynchronously from the server. The balance assertions compare against 5000.00,
 * the figure left when a payment is refused.
 */
package com.elreto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.elreto.Fragment.HomeFragment;
import com.elreto.Fragment.ReportFragment;
import com.elreto.testing.AppFlow;
import com.elreto.testing.ServerRule;
import com.norvalia.OSerDynamicDetail;
import com.payu.ui.SdkUiInitializer;
import com.payu.ui.view.activities.CheckoutActivity;
import com.solritra.dmrcmnmoneytransfer.DMRCMNMTReport;
import com.solritra.dmrcmnmoneytransfer.DMRCMNReportList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Every bill category, a biller without fetch, the utility menus, bill payment through the gateway, card payout, the
 *  credit-card report. */
@RunWith(RobolectricTestRunner.class)
public class BillPayMoreTest {
    /**
     * ServerRule runs around each test, so every test reaches a server it can query for balances
     * afterwards.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    /** The bill categories of the home grid that open OperatorGrid (LIC and e-commerce open none). */
    private static final int[] CATEGORIES = {R.string.electricity, R.string.gas, R.string.fasttag, R.string.lbl_landline,
        R.string.lbl_waterbill, R.string.emi, R.string.internet, R.string.cabletv, R.string.housingsociety,
        R.string.municipaltaxes, R.string.hospital, R.string.municipalservices, R.string.subscriptionservices,
        R.string.broadbandbill, R.string.entertainment, R.string.insurancepayment, R.string.loanrepayment,
        R.string.offline_bill_payment};

    @Test
    public void everyBillCategoryOfTheHomeGridOpensItsBillersForm() throws Exception {
        // One login serves every category, because the loop returns to the same home page for each
        // tile.
        HomePage page = AppFlow.home("RT1001", "Pass@123");
        for (int label : CATEGORIES) {
            // Each pass opens the category's biller list and its first biller from the same page.
            OSerDynamicDetail screen = biller(page, home(page).rvUtility, page.getString(label));
            // The category label is the failure message, so a failing run names the category whose
            // form came back without fields.
            assertFalse(page.getString(label), screen.fieldList.isEmpty());
        }
    }

    @Test
    public void aSchoolFeeIsTypedWithTheClassChosenAndPaidFromTheBalance() throws Exception {
        // Starting balance 5000.00 minus the typed 1500 gives the 3500.00 asserted at the end.
        HomePage page = AppFlow.home("RT1001", "Pass@123");
        OSerDynamicDetail screen = biller(page, other(page), page.getString(R.string.eductionfess));
        // A visible submit button means this biller pays a typed amount without a bill fetch step.
        assertEquals(View.VISIBLE, screen.submitButton.getVisibility()); // no fetch: the amount is typed
        // Dynamic choice fields are tagged "spinner" plus the field id, just as text fields are
        // tagged "FIELD" plus the id.
        Spinner classes = screen.detailContainer.findViewWithTag("spinner462");
        // Waits for the class options to load, because calling setSelection before the adapter is
        // filled would have nothing to select.
        AppFlow.await(() -> classes.getAdapter().getCount() == 4);
        field(screen, "461").setText("20417");
        // Position 2 selects the third entry of the four the adapter holds.
        classes.setSelection(2);
        field(screen, "463").setText("1500");
        // payTyped submits the form, confirms, and returns the message the app shows.
        String shown = payTyped(screen);
        assertTrue(shown, shown.contains("City Public School student id 20417 paid successfully"));
        assertEquals("3500.00", ServerRule.balance("RT1001"));
    }

    @Test
    public void aCinemaTicketIsPaidWithBothItsChoicesSent() throws Exception {
        // 5000.00 minus the 450 ticket gives the 4550.00 asserted below.
        HomePage page = AppFlow.home("RT1001", "Pass@123");
        OSerDynamicDetail screen = biller(page, home(page).rvUtility, page.getString(R.string.entertainment));
        Spinner screens = screen.detailContainer.findViewWithTag("spinner422");
        Spinner seats = screen.detailContainer.findViewWithTag("spinner423");
        // Both choice lists must be filled before either selection is made.
        AppFlow.await(() -> screens.getAdapter().getCount() == 4 && seats.getAdapter().getCount() == 3);
        field(screen, "421").setText("BK7731");
        screens.setSelection(2);
        seats.setSelection(1);
        field(screen, "424").setText("450");
        String shown = payTyped(screen);
        assertTrue(shown, shown.contains("City Cinemas booking id BK7731 paid successfully"));
        assertEquals("4550.00", ServerRule.balance("RT1001"));
    }

    @Test
    public void aRequiredFieldLeftEmptyIsAskedForAndNothingIsPaid() throws Exception {
        // The amount is filled and the vehicle field (tag FIELD371 in the gateway test) is left
        // empty.
        HomePage page = AppFlow.home("RT1001", "Pass@123");
        OSerDynamicDetail screen = biller(page, home(page).rvUtility, page.getString(R.string.fasttag));
        field(screen, "372").setText("500");
        AppFlow.tap(screen.submitButton);
        // The balance stays 5000.00, showing the validation stops the request before anything is
        // sent.
        assertEquals("Enter Vehicle Number", AppFlow.awaitMessage());
        assertEquals("5000.00", ServerRule.balance("RT1001"));
    }

    @Test
    public void theBillPaymentTileListsBillCategoriesThatLeadToTheirBillers() throws Exception {
        HomePage page = AppFlow.home("RT1001", "Pass@123");
        // The bill-payment tile is in the other-services grid rather than the utility grid.
        AppFlow.tap(AppFlow.find(other(page), page.getString(R.string.billpayment)));
        // Utility_operator shows its categories in its own recyclerView, which biller() then
        // searches for the water-bill tile.
        Utility_operator menu = AppFlow.open(Utility_operator.class, AppFlow.awaitStarted(page));
        OSerDynamicDetail screen = biller(menu, menu.recyclerView, page.getString(R.string.lbl_waterbill));
        // The asserted service id ties the menu's water-bill entry to the billers that the form is
        // built for.
        assertEquals("32", screen.serviceId);
    }

    @Test
    public void aBillPaidThroughTheGatewayThatEndsUnpaidIsReportedFailedAndNothingIsTaken() throws Exception {
        HomePage page = AppFlow.home("RT1001", "Pass@123");
        // The BBPS payment-gateway tile opens UtilityMenuActivity, whose list is utilityList.
        AppFlow.tap(AppFlow.find(other(page), page.getString(R.string.bbps_pg)));
        UtilityMenuActivity menu = AppFlow.open(UtilityMenuActivity.class, AppFlow.awaitStarted(page));
        OSerDynamicDetail screen = biller(menu, menu.utilityList, page.getString(R.string.fasttag));
        field(screen, "371").setText("RJ14CD1234");
        field(screen, "372").setText("500");
        AppFlow.tap(screen.submitButton);
        // The confirmation dialog's btnConfirm starts the gateway step rather than a balance
        // payment.
        AppFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm));
        // PGPaymentProcess opens the payment; the app hands it to the gateway's checkout (PayU CheckoutPro)
        Intent checkout = AppFlow.awaitStarted(screen);
        assertEquals(CheckoutActivity.class.getName(), checkout.getComponent().getClassName());
        // The checkout can't reach its gateway here: its user leaves it unpaid, as the checkout reports to the app.
        SdkUiInitializer.INSTANCE.getCheckoutProListener().onPaymentCancel(true);
        String shown = AppFlow.awaitMessage(); // PGTransactionFail's answer
        // The message embeds the screen's transactionId, so the test reads it from the screen
        // rather than fixing it.
        assertEquals("Payment " + screen.transactionId + " of Rs. 500.00 was not completed. Nothing was taken from your balance.", shown);
        assertEquals("5000.00", ServerRule.balance("RT1001"));
    }

    @Test
    public void aCreditCardBillPaidFromTheHomeTileShowsInTheCreditCardReport() throws Exception {
        HomePage page = AppFlow.home("RT1001", "Pass@123");
        // cardBillConfirmation from BillPayTest fills in and sends the card bill; this test only
        // taps its confirm button.
        AppFlow.tap(BillPayTest.cardBillConfirmation(page, "2100").findViewById(R.id.btnConfirm));
        assertTrue(AppFlow.awaitMessage().contains("paid successfully"));
        // Tab index 1 of the home page holds the ReportFragment that contains the credit-card
        // report tile.
        ReportsTest.tapTile((ReportFragment) AppFlow.tab(page, 1), R.string.ccreport);
        DMRCMNMTReport report = AppFlow.open(DMRCMNMTReport.class, AppFlow.awaitStarted(page));
        AppFlow.tap(report.searchButton);
        DMRCMNReportList list = AppFlow.open(DMRCMNReportList.class, AppFlow.awaitStarted(report));
        // The report row shows the holder name and mobile number that cardBillConfirmation
        // entered, with the amount formatted as rupees.
        assertNotNull(AppFlow.find(list.reportList, "Ravi Kumar (9812345678)"));
        assertNotNull(AppFlow.find(list.reportList, "\u20b92100.00"));
    }

    @Test
    public void aCardPayoutIsPaidFromTheBalance() throws Exception {
        // 5000.00 minus the 2500 payout leaves the 2500.00 asserted below.
        String shown = payout("2500");
        assertTrue(shown, shown.contains("Rs. 2500.00 paid to card XXXX1111 (Metro Co-operative Bank) successfully"));
        assertEquals("2500.00", ServerRule.balance("RT1001"));
    }

    @Test
    public void aCardPayoutToAHolderNameWithAnAmpersandIsPaid() throws Exception {
        // The ampersand in the holder name must travel through the request unchanged and not break
        // the payout.
        String shown = payout("2500", "Asha & Ravi Verma");
        assertTrue(shown, shown.contains("Rs. 2500.00 paid to card XXXX1111 (Metro Co-operative Bank) successfully"));
        assertEquals("2500.00", ServerRule.balance("RT1001"));
    }

    @Test
    public void aCardPayoutShowsInThePayoutReport() throws Exception {
        payout("2500");
        // The report screen opened from the report tab is named CreditCardReort; its search opens
        // CreditCardReortInput, which lists the rows.
        CreditCardReort input = ReportsTest.openFromReportTab(CreditCardReort.class, R.string.pout_report);
        AppFlow.tap(input.btnsearch);
        CreditCardReortInput report = AppFlow.open(CreditCardReortInput.class, AppFlow.awaitStarted(input));
        String shown = ReportsTest.texts(report.listccreport);
        assertTrue(shown, shown.contains("Card No : XXXX1111") && shown.contains("Amount : 2500.00"));
    }

    @Test
    public void aCardPayoutAboveTheBalanceIsRefusedAndNothingIsTaken() throws Exception {
        // 6000 is above the 5000.00 balance, so the server refuses and the balance is unchanged.
        String shown = payout("6000");
        assertTrue(shown, shown.startsWith("Insufficient balance"));
        assertEquals("5000.00", ServerRule.balance("RT1001"));
    }

    @Test
    public void aPayoutReplyWithNoJsonInItClosesTheWaitAndShowsAnError() throws Exception {
        HomePage page = AppFlow.home("RT1001", "Pass@123");
        AppFlow.tap(AppFlow.find(home(page).rvFundRequest, page.getString(R.string.payout)));
        CreditCardActivity screen = AppFlow.open(CreditCardActivity.class, AppFlow.awaitStarted(page));
        // Opens the shared progress dialog first so the test can check that the error path closes
        // it.
        com.norvalia.BasePage.showProgressDialog(screen);
        // Builds the submit listener chain directly and feeds it an HTML body, the reply path a
        // failed gateway would take.
        new CreditCardResponseListener(new CreditCardSubmitListener(screen)).onResponse("<html>Service Unavailable</html>");
        assertEquals(screen.getString(R.string.common_error), AppFlow.awaitMessage());
        assertFalse(com.norvalia.BasePage.progressDialog.isShowing());
    }

    /** Home -> the wallet card's Payout -> a bank, the card, the amount -> confirmed; the answer shown. */
    private static String payout(String amount) throws Exception {
        // Uses the default holder name for payouts whose name does not matter.
        return payout(amount, "Asha Verma");
    }

    private static String payout(String amount, String holder) throws Exception {
        HomePage page = AppFlow.home("RT1001", "Pass@123");
        AppFlow.tap(AppFlow.find(home(page).rvFundRequest, page.getString(R.string.payout)));
        CreditCardActivity screen = AppFlow.open(CreditCardActivity.class, AppFlow.awaitStarted(page));
        // bankdapter stays null until the bank list arrives, so text typed earlier would filter
        // nothing.
        AppFlow.await(() -> screen.bankdapter != null);
        screen.spnrbank.setText("Metro");
        // Typing "Metro" narrows the bank adapter to a single entry, which is then picked at
        // position 0.
        AppFlow.await(() -> screen.bankdapter.getCount() == 1);
        // Invokes the dropdown's click listener directly with position 0; the parent and view
        // arguments are null and the test relies on the listener reading only the position.
        screen.spnrbank.getOnItemClickListener().onItemClick(null, null, 0, 0);
        screen.etcardno.setText("4111111111111111");
        screen.etcardhname.setText(holder);
        screen.etmobno.setText("9812345678");
        screen.etamount.setText(amount);
        AppFlow.tap(screen.btnSubmit);
        // Submit raises a platform AlertDialog whose positive button sends the payout.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        AppFlow.tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        // The confirmation alert also carries a message, so the wait also requires a different
        // dialog; otherwise it would return the confirm text before the server answered.
        AppFlow.await(() -> ShadowDialog.getLatestDialog() != confirm && shown(ShadowDialog.getLatestDialog()) != null);
        return shown(ShadowDialog.getLatestDialog());
    }

    /** The message a showing dialog holds: the app's message dialog or an alert. */
    private static String shown(Dialog dialog) {
        // A missing or closed dialog gives null; otherwise the app's own message view is looked up
        // first.
        TextView text = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.dialogMessage);
        // Falls back to the platform alert's message view when the app's view is absent.
        text = text != null || dialog == null ? text : dialog.findViewById(android.R.id.message);
        return text == null ? null : text.getText().toString();
    }

    private static HomeFragment home(HomePage page) {
        // Runs queued fragment transactions so that findFragmentById sees the home fragment;
        // otherwise it could return null on a fresh page.
        page.getSupportFragmentManager().executePendingTransactions();
        return (HomeFragment) page.getSupportFragmentManager().findFragmentById(R.id.container_frag);
    }

    /** The home's other services (bill payment, the BBPS payment gateway, education fees). */
    private static View other(HomePage page) {
        // The other-services grid is looked up inside the home fragment's view.
        return home(page).getView().findViewById(R.id.rv_billpayment);
    }

    /** A category tile of this grid -> its billers -> the first biller: its fields loaded from the server. */
    private static OSerDynamicDetail biller(Activity from, View grid, String category) throws Exception {
        // AppFlow.find matches the tile by its visible label in the grid.
        AppFlow.tap(AppFlow.find(grid, category));
        OperatorGrid billers = AppFlow.open(OperatorGrid.class, AppFlow.awaitStarted(from));
        // The adapter is set only after the biller list arrives from the server.
        AppFlow.await(() -> billers.recycler_view.getAdapter() != null);
        // Picks the first biller the server listed; an empty list would throw here.
        AppFlow.tap(AppFlow.find(billers.recycler_view, billers.serviceOprlist.get(0).serviceName));
        OSerDynamicDetail screen = AppFlow.open(OSerDynamicDetail.class, AppFlow.awaitStarted(billers));
        // fieldList becomes non-null once the biller's field definitions have loaded, so the form
        // can be filled.
        AppFlow.await(() -> screen.fieldList != null);
        return screen;
    }

    private static EditText field(OSerDynamicDetail screen, String id) {
        // Typed fields are tagged "FIELD" followed by the server's field id.
        return screen.detailContainer.findViewWithTag("FIELD" + id);
    }

    /** Submit the typed form, confirm, and the server's answer shown. */
    private static String payTyped(OSerDynamicDetail screen) throws Exception {
        AppFlow.tap(screen.submitButton);
        // Every payment goes through the app's confirmation dialog before it is sent.
        AppFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm));
        return AppFlow.awaitMessage();
    }
}
