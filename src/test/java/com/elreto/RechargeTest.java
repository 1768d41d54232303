/*
 * Drives the prepaid, postpaid and DTH recharge screens end to end under Robolectric against the
 * ServerRule's server. Every test logs in as RT1001 and opens its screen from the home grid
 * through openTile. It then fills the fields and steps through the confirm and result dialogs.
 * Payment tests check the dialog text and the balance the server records, which starts at 5000.00
 * as the refusal message shows. shown, dialogText and dialogButton read only the latest dialog
 * Robolectric has recorded, so each step first waits with AppFlow.await until the dialog it needs
 * is up.
 */
package com.elreto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.elreto.Fragment.HomeFragment;
import com.elreto.testing.AppFlow;
import com.elreto.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Recharges from the home grid: prepaid mobile, postpaid bill, DTH; each paid from the balance. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {
    /**
     * JUnit builds the test class anew for each test method, so each test gets its own ServerRule;
     * the balances asserted below all count from the same 5000.00 start.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void prepaidRechargeDetectsTheOperatorAndPaysFromTheBalance() throws Exception {
        // The operator name fills in asynchronously after the number is typed, so the amount is
        // set only once Airtel shows. The confirm summary must carry a commission of ₹4.98, which
        // is 199 at 2.5 % (4.975) rounded.
        Prepaid prepaid = openTile(R.string.lbl_prepaid, Prepaid.class);
        prepaid.mobno.setText("9876512345");
        AppFlow.await(() -> prepaid.tv_operator_name.getText().toString().equals("Airtel"));
        prepaid.amt.setText("199");
        AppFlow.tap(prepaid.btnSubmit);
        AppFlow.await(() -> dialogButton("Confirm") != null);
        String summary = dialogText(R.id.txtMessage);
        assertTrue(summary, summary.contains("Mobile No : 9876512345") && summary.contains("Commission : \u20B94.98"));
        AppFlow.tap(dialogButton("Confirm"));
        // The result dialog comes after the Confirm tap's request is answered; txtmsg exists only
        // in that dialog, so its appearing is the wait condition.
        AppFlow.await(() -> dialogText(R.id.txtmsg) != null);
        String result = dialogText(R.id.txtmsg);
        assertTrue(result, result.contains("successful") && result.contains("Balance Rs. 4801.00"));
        // 5000.00 − 199 = 4801.00, checked three ways: in the result message, at the start of the
        // balance string the app keeps in AppPrefs, and in the server's own record for RT1001.
        assertEquals("4801.00|2500.00", com.norvalia.BeansLib.AppPrefs.getBalance());
        assertEquals("4801.00", ServerRule.balance("RT1001"));
    }

    @Test
    public void aRechargeAboveTheBalanceShowsTheServersRefusal() throws Exception {
        // 6000 is above the 5000.00 balance, so after Confirm the server refuses and the RT1001
        // balance on the server must stay unchanged.
        Prepaid prepaid = openTile(R.string.lbl_prepaid, Prepaid.class);
        prepaid.mobno.setText("9876512345");
        AppFlow.await(() -> prepaid.tv_operator_name.getText().toString().equals("Airtel"));
        prepaid.amt.setText("6000");
        AppFlow.tap(prepaid.btnSubmit);
        AppFlow.await(() -> dialogButton("Confirm") != null);
        AppFlow.tap(dialogButton("Confirm"));
        assertEquals("Insufficient balance. Your balance is Rs. 5000.00", AppFlow.awaitMessage());
        assertEquals("5000.00", ServerRule.balance("RT1001"));
    }

    @Test
    public void prepaidROfferAndThePlansPageOfferTheOperatorsAmounts() throws Exception {
        Prepaid prepaid = openTile(R.string.lbl_prepaid, Prepaid.class);
        prepaid.mobno.setText("9876512345");
        AppFlow.await(() -> prepaid.tv_operator_name.getText().toString().equals("Airtel"));
        // The R-Offer tap fills optionDialog with the operator's offers once the reply arrives.
        AppFlow.tap(prepaid.rofferTV);
        AppFlow.await(() -> prepaid.optionDialog != null && prepaid.optionDialog.isShowing());
        ListView offers = prepaid.lv_operator;
        // The first row's view is built straight from the adapter and clicked, so the item click
        // listener runs without the list being laid out; it must copy that offer's amount, 99,
        // into the amount field.
        offers.performItemClick(offers.getAdapter().getView(0, null, offers), 0, 0);
        assertEquals("99", prepaid.amt.getText().toString());
        AppFlow.tap(prepaid.plansBtn);
        AppFlow.await(() -> prepaid.dialog1 != null && prepaid.dialog1.isShowing());
        WebView page = prepaid.dialog1.findViewById(R.id.webview);
        // The plans page reaches the WebView as Base64-encoded data, so the shadow's last loaded
        // data is decoded before searching it for the heading and an amount wired to the page's
        // Android bridge.
        String html = new String(Base64.decode(shadowOf(page).getLastLoadData().data, Base64.DEFAULT));
        assertTrue(html, html.contains("Airtel plans, Rajasthan") && html.contains("Android.onTextClicked('479','integer')"));
    }

    @Test
    public void postpaidBillIsFetchedAndPaid() throws Exception {
        Postpaid postpaid = openTile(R.string.lbl_postpaid, Postpaid.class);
        AppFlow.tap(postpaid.operatorView);
        // The operator is chosen from a dialog listing the operators; dialogButton finds the row
        // by its text.
        AppFlow.tap(dialogButton("Airtel Postpaid"));
        postpaid.customerMobileInput.setText("9812300001");
        AppFlow.tap(postpaid.findViewById(R.id.btnRoffer));
        AppFlow.await(() -> dialogText(com.norvalia.ViewIds.dialog_message) != null);
        String bill = dialogText(com.norvalia.ViewIds.dialog_message);
        assertTrue(bill, bill.contains("Anil Sharma") && bill.contains("Bill Amount : 749.00"));
        postpaid.amountInput.setText("749");
        // The bill dialog is kept because dialogButton only looks at the latest dialog. Waiting
        // until shown() differs from it makes sure "OK" is found in the new confirmation rather
        // than in the bill dialog.
        Dialog billDialog = shown();
        AppFlow.tap(postpaid.submitButton);
        AppFlow.await(() -> shown() != billDialog && dialogButton("OK") != null);
        AppFlow.tap(dialogButton("OK"));
        AppFlow.await(() -> dialogText(R.id.txtmsg) != null);
        assertTrue(dialogText(R.id.txtmsg), dialogText(R.id.txtmsg).contains("Balance Rs. 4251.00"));
        // 5000.00 − 749 = 4251.00.
        assertEquals("4251.00", ServerRule.balance("RT1001"));
    }

    @Test
    public void dthPlansAndCustomerInfoShowAndTheRechargeIsPaid() throws Exception {
        // Unlike the prepaid page, the DTH plans are loaded with a base URL and are plain HTML, so
        // they are read from getLastLoadDataWithBaseURL without decoding.
        DTH dth = openTile(R.string.lbl_dth, DTH.class);
        AppFlow.tap(dth.operatorLayout);
        AppFlow.tap(dialogButton("Tata Play"));
        dth.customerMobileField.setText("1234567890");
        AppFlow.tap(dth.simplePlanButton);
        AppFlow.await(() -> shown() != null && shown().findViewById(R.id.webview) != null);
        String plans = shadowOf((WebView) shown().findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(plans, plans.contains("Tata Play plans") && plans.contains("Android.onAnchorClick('499')"));
        // The plans dialog is dismissed so that shown() and dialogButton, which read the latest
        // dialog, don't land on it later.
        shown().dismiss();
        AppFlow.tap(dth.infoButton);
        // The info request fills fetchDetailsView with the customer and puts 350 into the amount
        // field; that amount is then paid, leaving 5000.00 − 350 = 4650.00.
        AppFlow.await(() -> dth.fetchDetailsView.getText().toString().contains("Meena Joshi"));
        assertEquals("350", dth.amountField.getText().toString());
        AppFlow.tap(dth.submitButton);
        AppFlow.await(() -> dialogButton("OK") != null);
        AppFlow.tap(dialogButton("OK"));
        AppFlow.await(() -> dialogText(R.id.txtmsg) != null);
        assertTrue(dialogText(R.id.txtmsg), dialogText(R.id.txtmsg).contains("Balance Rs. 4650.00"));
        assertEquals("4650.00", ServerRule.balance("RT1001"));
    }

    @Test
    public void plansAndAPostpaidPaymentBeforeAnOperatorIsKnownAskForTheOperator() throws Exception {
        // Prepaid plans with no number typed and a postpaid submit with no operator chosen must
        // both give the same prompt. openTile logs in again for the second screen.
        String ask = RuntimeEnvironment.getApplication().getString(R.string.plsselectoperatoroption);
        Prepaid prepaid = openTile(R.string.lbl_prepaid, Prepaid.class);
        AppFlow.tap(prepaid.plansBtn);
        assertEquals(ask, AppFlow.awaitMessage());
        Postpaid postpaid = openTile(R.string.lbl_postpaid, Postpaid.class);
        postpaid.customerMobileInput.setText("9812300001");
        AppFlow.tap(postpaid.submitButton);
        assertEquals(ask, AppFlow.awaitMessage());
    }

    @Test
    public void aLoneDotForTheAmountAsksForACorrectAmountOnEachRechargeScreen() throws Exception {
        // A lone "." is non-empty text but no number; each of the three screens must answer it
        // with the same correct-amount prompt.
        String ask = RuntimeEnvironment.getApplication().getString(R.string.plsentercrectamnt);
        Prepaid prepaid = openTile(R.string.lbl_prepaid, Prepaid.class);
        prepaid.mobno.setText("9876512345");
        AppFlow.await(() -> prepaid.tv_operator_name.getText().toString().equals("Airtel"));
        prepaid.amt.setText(".");
        AppFlow.tap(prepaid.btnSubmit);
        assertEquals(ask, AppFlow.awaitMessage());
        Postpaid postpaid = openTile(R.string.lbl_postpaid, Postpaid.class);
        AppFlow.tap(postpaid.operatorView);
        AppFlow.tap(dialogButton("Airtel Postpaid"));
        postpaid.customerMobileInput.setText("9812300001");
        postpaid.amountInput.setText(".");
        AppFlow.tap(postpaid.submitButton);
        assertEquals(ask, AppFlow.awaitMessage());
        DTH dth = openTile(R.string.lbl_dth, DTH.class);
        AppFlow.tap(dth.operatorLayout);
        AppFlow.tap(dialogButton("Tata Play"));
        dth.customerMobileField.setText("1234567890");
        dth.amountField.setText(".");
        AppFlow.tap(dth.submitButton);
        assertEquals(ask, AppFlow.awaitMessage());
    }

    @Test
    public void anEmptyReplyToTheCircleListOrTheOperatorLookupClosesTheWait() throws Exception {
        Prepaid prepaid = openTile(R.string.lbl_prepaid, Prepaid.class);
        // Calls PrepaidResponseHandler directly for modes 0 and 1 with an empty body. A progress
        // dialog is shown first in each round, so the assertion proves that the handler itself
        // closes it.
        for (int mode = 0; mode < 2; mode++) {
            com.norvalia.BasePage.showProgressDialog(prepaid);
            new PrepaidResponseHandler(prepaid, mode).onResponse("");
            assertTrue("mode " + mode, !com.norvalia.BasePage.progressDialog.isShowing());
        }
    }

    /**
     * Logs in, waits for the operator list the home fetches again (the screens read it as they open), taps the home
     * grid's tile with this label and builds the screen it starts.
     */
    static <T extends android.app.Activity> T openTile(int label, Class<T> screen) throws Exception {
        // Each call logs in afresh with AppFlow.home, so a test that calls it twice works on a
        // second home page.
        HomePage page = AppFlow.home("RT1001", "Pass@123");
        AppFlow.awaitOperatorList(page);
        // Runs the pending fragment transactions so the HomeFragment is attached before
        // findFragmentById looks it up; otherwise the lookup could return null.
        page.getSupportFragmentManager().executePendingTransactions();
        HomeFragment home = (HomeFragment) page.getSupportFragmentManager().findFragmentById(R.id.container_frag);
        AppFlow.tap(AppFlow.find(home.rvTopIcons, RuntimeEnvironment.getApplication().getString(label)));
        // AppFlow.awaitStarted yields the intent the home page started, and AppFlow.open builds
        // the requested activity from it.
        return AppFlow.open(screen, AppFlow.awaitStarted(page));
    }

    /**
     * Dialogs Robolectric has recorded stay its latest dialog even after they are dismissed, so
     * one that is no longer showing is mapped to null.
     */
    static Dialog shown() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? null : d;
    }

    /**
     * Returns null when no dialog is showing or when the dialog lacks the view, so callers can use
     * it directly as an await condition.
     */
    static String dialogText(int id) {
        Dialog d = shown();
        TextView t = d == null ? null : d.findViewById(id);
        return t == null ? null : t.getText().toString();
    }

    /** The clickable view showing this text in the dialog on top (a button, an operator row). */
    static View dialogButton(String text) {
        // Searches the whole decor view of the latest showing dialog, so any view with that text
        // matches; returns null when none is showing.
        Dialog d = shown();
        return d == null ? null : AppFlow.find(d.getWindow().getDecorView(), text);
    }
}
