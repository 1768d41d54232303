/*
 * Tests bill fetch and payment for the City Electricity biller, and credit-card bill payment, by
 * driving the real screens and then checking dialogs, messages and the server-side balance.
 * fetchBill chains electricityBillers, electricityBiller and the info button to open the bill
 * dialog, and pay confirms from that dialog. Network failures are produced by stopping ServerRule
 * after the screens that need it have loaded. cardBillConfirmation is package-visible so that
 * BillPayMoreTest can reuse it.
 */
package com.elreto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elreto.Fragment.HomeFragment;
import com.elreto.testing.AppFlow;
import com.elreto.testing.ServerRule;
import com.norvalia.AsyncLib.ServiceTaskHandler;
import com.norvalia.BasePage;
import com.norvalia.OSerDynamicDetail;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Utility (BBPS) bill payment from the home grid: biller list, the biller's fields, bill fetch, pay from the balance. */
@RunWith(RobolectricTestRunner.class)
public class BillPayTest {
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void anElectricityBillFetchedIsPaidFromTheBalance() throws Exception {
        // The consumer number 1234567890 is one the server knows, with a 640 bill.
        OSerDynamicDetail screen = fetchBill("1234567890");
        Dialog bill = screen.billDialog;
        assertEquals("Asha Verma", text(bill, R.id.customername));
        // totalAmount shows the bill total before any extra option is ticked.
        assertEquals("640", screen.totalAmount.getText().toString());
        String shown = pay(screen);
        assertTrue(shown, shown.contains("paid successfully"));
        // 5000.00 minus the 640 bill gives 4360.00.
        assertEquals("4360.00", ServerRule.balance("RT1001"));
    }

    @Test
    public void anAmountOptionTickedIsPaidWithTheBill() throws Exception {
        OSerDynamicDetail screen = fetchBill("1234567890");
        // The fee is set before the tick, so the recomputed total could include it.
        screen.ccfAmount.setText("10.5"); // a convenience fee in rupees and paise
        ((android.widget.CheckBox) AppFlow.find(screen.billDialog.findViewById(R.id.rvchekbox), "Late fee\n Rs50")).setChecked(true);
        // 640 plus the 50 late fee gives 690, and the balance check below shows that same 690 is
        // what gets taken.
        assertEquals("690", screen.totalAmount.getText().toString());
        pay(screen);
        // 5000.00 minus 690 gives 4310.00.
        assertEquals("4310.00", ServerRule.balance("RT1001"));
    }

    @Test
    public void aBillPaidShowsInTheOfflineServicesReport() throws Exception {
        pay(fetchBill("1234567890"));
        // The offline-services report opens from the report tab; its requestReport button runs the
        // search.
        OSerRptInput input = ReportsTest.openFromReportTab(OSerRptInput.class, R.string.offlineservicesreport);
        AppFlow.tap(input.requestReport);
        OSerReport report = AppFlow.open(OSerReport.class, AppFlow.awaitStarted(input));
        String shown = ReportsTest.texts(report.reportRecyclerView);
        // The row lists the biller by name and the 640 paid, formatted with two decimals.
        assertTrue(shown, shown.contains("Service : City Electricity") && shown.contains("Amount : 640.00"));
    }

    @Test
    public void aConsumerNumberTheBillerDoesNotKnowShowsTheServersMessage() throws Exception {
        OSerDynamicDetail screen = electricityBiller();
        consumerNumber(screen).setText("9999999999");
        AppFlow.tap(screen.infoButton);
        // The server's own refusal text is shown as it arrives.
        assertEquals("Bill not found for consumer number 9999999999 at City Electricity", AppFlow.awaitMessage());
    }

    @Test
    public void aBillersFieldsTheServerCannotBeReachedForShowTheNetworkError() throws Exception {
        OperatorGrid grid = electricityBillers();
        // The server is stopped only after the biller list has loaded, so only the fields request
        // fails.
        ServerRule.stop();
        AppFlow.tap(AppFlow.find(grid.recycler_view, "City Electricity"));
        AppFlow.open(OSerDynamicDetail.class, AppFlow.awaitStarted(grid));
        assertEquals("Network call error", AppFlow.awaitMessage());
        // The wait dialog must be closed on failure, or the screen would stay blocked.
        assertFalse(BasePage.progressDialog.isShowing());
    }

    @Test
    public void aBillTheServerCannotBeReachedForShowsTheNetworkError() throws Exception {
        OSerDynamicDetail screen = electricityBiller();
        consumerNumber(screen).setText("1234567890");
        // The form is already built, so only the bill fetch hits the stopped server.
        ServerRule.stop();
        AppFlow.tap(screen.infoButton);
        assertEquals("Network call error", AppFlow.awaitMessage());
        assertFalse(BasePage.progressDialog.isShowing());
    }

    @Test
    public void aBillAboveTheBalanceIsRefusedAndNothingIsTaken() throws Exception {
        // This consumer's bill is larger than the balance, so the payment is refused with no
        // deduction.
        OSerDynamicDetail screen = fetchBill("5550001111");
        String shown = pay(screen);
        assertTrue(shown, shown.startsWith("Insufficient balance"));
        assertEquals("5000.00", ServerRule.balance("RT1001"));
    }

    @Test
    public void aCreditCardBillIsPaidWithItsChargeFromTheBalance() throws Exception {
        Dialog confirm = cardBillConfirmation(AppFlow.home("RT1001", "Pass@123"), "1500");
        // The confirmation lists a charge of 15.00 on the 1500 bill before anything is paid.
        assertTrue(text(confirm, R.id.txtMessage), text(confirm, R.id.txtMessage).contains("Charge : Rs. 15.00"));
        AppFlow.tap(confirm.findViewById(R.id.btnConfirm));
        String shown = AppFlow.awaitMessage();
        assertTrue(shown, shown.contains("paid successfully"));
        // 5000.00 minus 1500 and the 15.00 charge, that is 1515, gives 3485.00.
        assertEquals("3485.00", ServerRule.balance("RT1001"));
    }

    @Test
    public void theBroadbandTileListsTheBroadbandBillersOnly() throws Exception {
        HomePage page = AppFlow.home("RT1001", "Pass@123");
        AppFlow.tap(AppFlow.find(home(page).rvUtility, page.getString(R.string.broadbandbill)));
        OperatorGrid grid = AppFlow.open(OperatorGrid.class, AppFlow.awaitStarted(page));
        AppFlow.await(() -> grid.recycler_view.getAdapter() != null);
        assertNotNull(AppFlow.find(grid.recycler_view, "City Broadband"));
        // AppFlow.find returns null when no row has the label, so the assertion shows the
        // electricity biller is filtered out.
        assertNull(AppFlow.find(grid.recycler_view, "City Electricity"));
    }

    @Test
    public void anEmptyCardBillChargeReplyClosesTheWaitDialogAndShowsTheError() throws Exception {
        HomePage page = AppFlow.home("RT1001", "Pass@123");
        AppFlow.tap(AppFlow.find(home(page).rvBanking, page.getString(R.string.ccbillpay)));
        NFPLCCBillActivity screen = AppFlow.open(NFPLCCBillActivity.class, AppFlow.awaitStarted(page));
        // Shows the wait dialog so the test can check that the reply handler closes it.
        BasePage.showProgressDialog(screen);
        // The charge call's reply handler, as CardBillClickListener builds it, handed an empty body.
        new ServiceTaskHandler(screen, "4111111111111111", "Ravi Kumar", "500", "9812345678", "November bill", 6).onResponse("");
        assertFalse(BasePage.progressDialog.isShowing());
        // An empty body leads to the generic error string, not a server message.
        assertEquals(screen.getString(R.string.error_occured), AppFlow.awaitMessage());
    }

    /** Home -> the credit-card tile: Ravi Kumar's card bill of this amount filled in and sent; its confirmation. */
    static Dialog cardBillConfirmation(HomePage page, String amount) throws Exception {
        AppFlow.tap(AppFlow.find(home(page).rvBanking, page.getString(R.string.ccbillpay)));
        NFPLCCBillActivity screen = AppFlow.open(NFPLCCBillActivity.class, AppFlow.awaitStarted(page));
        // The amount is the only value the callers vary; the rest match the credit-card report row
        // asserted in BillPayMoreTest.
        screen.cardNumberField.setText("4111111111111111");
        screen.cardNameField.setText("Ravi Kumar");
        screen.mobileField.setText("9812345678");
        screen.amountField.setText(amount);
        screen.remarksField.setText("November bill");
        AppFlow.tap(screen.findViewById(R.id.btn_payment));
        // Waits for the dialog that holds btnConfirm, which appears once the charge reply has come
        // back.
        AppFlow.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static HomeFragment home(HomePage page) {
        // Runs pending transactions so that the home fragment can be found on a freshly opened
        // page.
        page.getSupportFragmentManager().executePendingTransactions();
        return (HomeFragment) page.getSupportFragmentManager().findFragmentById(R.id.container_frag);
    }

    /** Home -> Electricity tile -> the biller list -> City Electricity: its fields loaded from the server. */
    private static OperatorGrid electricityBillers() throws Exception {
        HomePage page = AppFlow.home("RT1001", "Pass@123");
        AppFlow.tap(AppFlow.find(home(page).rvUtility, page.getString(R.string.electricity)));
        OperatorGrid grid = AppFlow.open(OperatorGrid.class, AppFlow.awaitStarted(page));
        // The adapter appears once the biller list arrives; tapping earlier would find no rows.
        AppFlow.await(() -> grid.recycler_view.getAdapter() != null);
        return grid;
    }

    private static OSerDynamicDetail electricityBiller() throws Exception {
        OperatorGrid grid = electricityBillers();
        AppFlow.tap(AppFlow.find(grid.recycler_view, "City Electricity"));
        OSerDynamicDetail screen = AppFlow.open(OSerDynamicDetail.class, AppFlow.awaitStarted(grid));
        // The consumer-number field exists only after the biller's fields have loaded.
        AppFlow.await(() -> consumerNumber(screen) != null);
        assertEquals(View.VISIBLE, screen.infoButton.getVisibility()); // the bill is fetched before it is paid
        return screen;
    }

    private static EditText consumerNumber(OSerDynamicDetail screen) {
        // Field 311 is this biller's consumer-number field, tagged "FIELD" plus its id.
        return screen.detailContainer.findViewWithTag("FIELD311");
    }

    private static OSerDynamicDetail fetchBill(String consumer) throws Exception {
        OSerDynamicDetail screen = electricityBiller();
        consumerNumber(screen).setText(consumer);
        AppFlow.tap(screen.infoButton);
        // billDialog is set and shown only when the fetch succeeds; the refused and failing cases
        // never reach this wait.
        AppFlow.await(() -> screen.billDialog != null && screen.billDialog.isShowing());
        return screen;
    }

    /** Pay in the bill dialog, confirm, and the server's answer shown. */
    private static String pay(OSerDynamicDetail screen) throws Exception {
        // button4 in the bill dialog is the pay button; a confirmation dialog follows it.
        AppFlow.tap(screen.billDialog.findViewById(R.id.button4));
        AppFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm));
        return AppFlow.awaitMessage();
    }

    private static String text(Dialog dialog, int id) {
        // The cast assumes the id names a TextView inside the dialog.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
