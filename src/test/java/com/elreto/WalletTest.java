/*
 * Exercises the wallet screens end to end under Robolectric, with the server held by ServerRule.
 * Each test logs a member in through AppFlow and reaches a screen from the home's fund card,
 * utility row, tile grid or menu. It fills the screen and checks the message, dialog or list it
 * shows, often reading the member's balance back from the rule afterwards. Helpers at the bottom
 * open screens, drive the two kinds of confirmation dialog, pick spinner entries once their server
 * list has settled, and search view trees for text. Started-activity records belong to the
 * application, so drainStarted clears earlier ones before a second login and awaitStarted then
 * returns the new screen's Intent.
 */
package com.elreto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elreto.Fragment.HomeFragment;
import com.elreto.testing.AppFlow;
import com.elreto.testing.ServerRule;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.barcode.Barcode;
import com.valdano.intent.sdk.ui.TransactionActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The wallet: top-up requests and their lists, the gateways' wallet loads, UPI, PG settlement, bank accounts. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    /**
     * A new rule for each test method; the balances asserted below (RT1001 at 5000.00, DT2001 at
     * 100000.00 when nothing was paid) rest on its starting data.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void aCashTopUpRequestGoesToTheParentWhoApprovesItFromTheRequestList() throws Exception {
        // RT1001 sends the request; DT2001 later accepts it from its request list.
        HomePage page = AppFlow.home("RT1001", "Pass@123");
        TopupRequest screen = AppFlow.open(TopupRequest.class, addMoney(page));
        pick(screen.paymentOption, "Cash");
        screen.et_amount.setText("1000");
        screen.et_remarks.setText("Cash given to Demo Distribution");
        screen.et_smspin.setText("1234");
        // Submitting raises an android.app confirmation; tapForAlert waits for it and confirm taps
        // its OK, after which the request is sent.
        tapForAlert(screen.btnSubmit);
        confirm();
        String shown = AppFlow.awaitMessage();
        assertTrue(shown, shown.startsWith("Top-up request of Rs. 1000.00 sent to Demo Distribution"));

        // openTile clears the started records left by RT1001's session and logs DT2001 in, so the
        // Intent returned is the request list's.
        Intent list = openTile("DT2001", "Dist@123", R.string.topuprequestlist);
        TopupRequestList requests = AppFlow.open(TopupRequestList.class, list);
        android.view.ViewGroup rows = requests.findViewById(R.id.exp_list);
        AppFlow.tap(AppFlow.find(rows, "Demo Mobile Store (RT1001)"));
        // An empty search lays the list out again after the group above was expanded, so child 1
        // exists when it is tapped.
        AppFlow.find(rows, "");
        AppFlow.tap(rows.getChildAt(1)); // the member's request: the accept/reject dialog
        AppFlow.tap(latestDialogView(R.id.btnAccept));
        AppFlow.await(() -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Rs. 1000.00 topped up to Demo Mobile Store", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // RT1001 goes from 5000.00 to 5000 + 1000 = 6000.00; DT2001 goes from 100000.00 to 100000
        // - 1000 = 99000.00.
        assertEquals("6000.00", ServerRule.balance("RT1001"));
        assertEquals("99000.00", ServerRule.balance("DT2001"));
    }

    @Test
    public void theDistributorsRequestToTheAdminShowsInItsReceivedList() throws Exception {
        // The distributor asks from its own fund card; the confirmation below names Admin as the
        // one the request goes to.
        TopupRequest screen = AppFlow.open(TopupRequest.class, fundCard("DT2001", "Dist@123", R.string.topuprequest));
        pick(screen.paymentOption, "NEFT");
        // The bank spinner is filled from the server once NEFT is picked, so it is picked only
        // after the mode.
        pick(screen.bankOption, "HDFC Bank");
        screen.et_amount.setText("25000");
        screen.et_reference.setText("N123456789");
        screen.et_remarks.setText("Stock for the week");
        screen.et_smspin.setText("5678");
        tapForAlert(screen.btnSubmit);
        confirm();
        assertTrue(AppFlow.awaitMessage().contains("sent to Admin"));

        TopupReceiveList filter = AppFlow.open(TopupReceiveList.class, fundCard("DT2001", "Dist@123", R.string.topuprcv));
        // Submitting the filter untouched uses its preset dates and opens the report screen.
        AppFlow.tap(filter.submitButton);
        TopupReceiveListReport report = AppFlow.open(TopupReceiveListReport.class, AppFlow.awaitStarted(filter));
        // The whole decor view is searched, since the amount is shown formatted with two decimals
        // wherever the report puts it.
        assertTrue(shows(report.getWindow().getDecorView(), "25000.00"));
    }

    @Test
    public void aRequestWithoutTheDepositSlipOrWithoutAmountIsNotSent() throws Exception {
        TopupRequest screen = AppFlow.open(TopupRequest.class, fundCard("DT2001", "Dist@123", R.string.topuprequest));
        pick(screen.paymentOption, "Cash Deposit in Bank");
        pick(screen.bankOption, "State Bank of India");
        screen.et_reference.setText("Fort branch");
        screen.et_amount.setText("5000");
        screen.et_smspin.setText("5678");
        AppFlow.tap(screen.btnSubmit);
        // With a deposit-in-bank mode and no receipt attached, the receipt check refuses before
        // anything is sent.
        assertEquals("Please Upload Receipt", AppFlow.awaitMessage());
        // The current bank adapter is kept so the wait below goes on until the NEFT pick has
        // brought in a new bank list.
        Object banks = screen.bankOption.getAdapter();
        pick(screen.paymentOption, "NEFT");
        AppFlow.await(() -> screen.bankOption.getAdapter() != banks);
        pick(screen.bankOption, "State Bank of India");
        // The amount is cleared so the amount check is the one that refuses, with every other
        // field still filled.
        screen.et_amount.setText("");
        AppFlow.tap(screen.btnSubmit);
        assertEquals("Enter Amount", AppFlow.awaitMessage());
    }

    @Test
    public void aRazorpayLoadShowsTheCheckoutDetailsAndLeavesTheWalletAsItWas() throws Exception {
        // distributorIcon logs DT2001 in and taps the add-money icon in its utility row.
        OnlineTopup screen = AppFlow.open(OnlineTopup.class, distributorIcon(R.string.addmoney));
        screen.amt_input.setText("500");
        String details = tapForAlert(screen.btnSubmit);
        // The details come back in the alert's message, starting with the merchant name and a 0.00
        // charge for 500.
        assertTrue(details, details.startsWith("Merchant Name : Demo Recharge Services\nCharge : 0.00"));
        confirm();
        // Confirming only opens the checkout; with no payment taken, DT2001 stays at its starting
        // 100000.00.
        assertEquals("100000.00", ServerRule.balance("DT2001"));
    }

    @Test
    public void aCashfreeLoadTheGatewayLeavesUnpaidIsReportedAndTheWalletIsUnchanged() throws Exception {
        HomePage page = AppFlow.home("RT1001", "Pass@123");
        // The online top-up tile brings up a dialog of gateways; cfstatus is the option that opens
        // NewCashFreePG.
        AppFlow.tap(AppFlow.find(home(page).rvFundRequest, page.getString(R.string.onlinetopup)));
        AppFlow.await(() -> latestDialogView(R.id.cfstatus) != null);
        AppFlow.tap(latestDialogView(R.id.cfstatus));
        NewCashFreePG screen = AppFlow.open(NewCashFreePG.class, AppFlow.awaitStarted(page));
        // The charges reply is waited for before the form is filled, so the mode spinner's list
        // has arrived too.
        AppFlow.await(() -> screen.chargesRecyclerView.getAdapter() != null);
        screen.customerMobileField.setText("9876543210");
        screen.amountField.setText("1000");
        // The mode is matched in lowercase, as the server's list names it.
        pick(screen.paymentModeSpinner, "upi");
        AppFlow.tap(screen.paymentButton);
        // This screen confirms with an AppCompat AlertDialog, not an android.app one, so
        // confirmAppCompat is used and not confirm.
        confirmAppCompat();
        String shown = AppFlow.awaitMessage();
        // The reply reports the order as unpaid; its order id begins with CF.
        assertTrue(shown, shown.startsWith("Payment not received for order CF"));
        // No payment was taken, so RT1001 keeps its starting 5000.00.
        assertEquals("5000.00", ServerRule.balance("RT1001"));
    }

    @Test
    public void theVirtualAccountShowsTheMembersCollectAccount() throws Exception {
        Virtualdetail screen = AppFlow.open(Virtualdetail.class, distributorIcon(R.string.vcaccount));
        // The wait ends once the account number with its ELRT prefix has arrived; the whole values
        // are then compared.
        AppFlow.await(() -> screen.accn_no.getText().toString().startsWith("ELRT"));
        assertEquals("ELRT9876500001", screen.accn_no.getText().toString());
        assertEquals("ICIC0000104", screen.txtifsccode.getText().toString());
    }

    @Test
    public void theUpiCollectQrShowsTheMembersUpiIdAndItsQrImage() throws Exception {
        IcIcIUPI screen = AppFlow.open(IcIcIUPI.class, fundCard("RT1001", "Pass@123", R.string.scanandpay));
        // pendingQrData holds the QR image as base64 PNG; it is empty until the server's reply has
        // been turned into one.
        AppFlow.await(() -> screen.pendingQrData != null && !screen.pendingQrData.isEmpty());
        assertEquals("elrt.9876543210@icici", screen.pendingQrText);
        // The payee name is URL-encoded in the UPI link, so a space shows as %20.
        assertTrue(decodeQr(screen.pendingQrData).startsWith("upi://pay?pa=elrt.9876543210@icici&pn=Demo%20Mobile%20Store"));
    }

    @Test
    public void theCashfreeQrShowsTheCollectAccountAndQr() throws Exception {
        CashfreeQRScan screen = AppFlow.open(CashfreeQRScan.class, fundCard("RT1001", "Pass@123", R.string.cashfereeqr));
        // upiId stays empty until the server's collect account has been loaded.
        AppFlow.await(() -> !screen.upiId.isEmpty());
        assertEquals("elrt.9876543210@icici", screen.upiId);
        assertTrue(decodeQr(screen.qrData).startsWith("upi://pay?pa=elrt.9876543210@icici&pn=Demo%20Mobile%20Store"));
    }

    @Test
    public void aCashfreeQrPaymentOfAnAmountWithPaiseOpensThePaymentApps() throws Exception {
        CashfreeQRScan screen = AppFlow.open(CashfreeQRScan.class, fundCard("RT1001", "Pass@123", R.string.cashfereeqr));
        AppFlow.await(() -> !screen.upiId.isEmpty());
        // An amount with paise, 10.50, must still lead to a payment-app chooser.
        screen.amountField.setText("10.50");
        AppFlow.tap(screen.upiButton);
        assertEquals(Intent.ACTION_CHOOSER, AppFlow.awaitStarted(screen).getAction());
    }

    @Test
    public void theQrSharedFromTheUpiCashfreeAndAddMoneyScreensOpensInTheAppItIsSentTo() throws Exception {
        IcIcIUPI upi = AppFlow.open(IcIcIUPI.class, fundCard("RT1001", "Pass@123", R.string.scanandpay));
        AppFlow.await(() -> upi.pendingQrData != null && !upi.pendingQrData.isEmpty());
        AppFlow.tap(upi.findViewById(R.id.btnshare));
        // The file length is read from the screen's own qrFile; a match with the size the content
        // resolver gives shows the shared Uri opens that same file.
        assertEquals("QRCode.jpeg " + upi.qrFile.length(), sharedImage(upi));

        CashfreeQRScan cashfree = AppFlow.open(CashfreeQRScan.class, fundCard("RT1001", "Pass@123", R.string.cashfereeqr));
        AppFlow.await(() -> !cashfree.upiId.isEmpty());
        AppFlow.tap(cashfree.shareButton);
        assertEquals("QRCode.jpeg " + cashfree.qrFile.length(), sharedImage(cashfree));

        // The chooser Intents from the two shares are still recorded on the application, so they
        // are cleared before the next login.
        drainStarted();
        HomePage page = AppFlow.home("RT1001", "Pass@123");
        AppFlow.tap(AppFlow.find(home(page).rvFundRequest, page.getString(R.string.onlinetopup)));
        AppFlow.await(() -> latestDialogView(R.id.cfqr) != null);
        AppFlow.tap(latestDialogView(R.id.cfqr));
        CF_AddMoney addMoney = AppFlow.open(CF_AddMoney.class, AppFlow.awaitStarted(page));
        addMoney.amountField.setText("300");
        AppFlow.tap(addMoney.submitButton);
        // pendingText fills only after the submit's reply, and the share button is tapped only
        // once it has.
        AppFlow.await(() -> !addMoney.pendingText.isEmpty());
        AppFlow.tap(addMoney.shareButton);
        // The add-money screen keeps its image in imageFile, and the shared size must match that
        // file's length.
        assertEquals("QRCode.jpeg " + addMoney.imageFile.length(), sharedImage(addMoney));
    }

    @Test
    public void companyBankDetailsAndTollFreeNumbersShow() throws Exception {
        BankDetailsActivity banks = AppFlow.open(BankDetailsActivity.class, fundCard("RT1001", "Pass@123", R.string.bankdetails));
        // The account number is matched as text in the list, so any view under reportList showing
        // it counts.
        assertTrue(shows(banks.reportList, "HDFC Bank"));
        assertTrue(shows(banks.reportList, "50200012345678"));
        TollFree tollFree = AppFlow.open(TollFree.class, fundCard("RT1001", "Pass@123", R.string.tollfree));
        // Only the general-information view is checked; the toll-free screen needs no server reply
        // to show it.
        assertNotNull(tollFree.findViewById(R.id.geninfo));
    }

    @Test
    public void ownBankAccountsAreListed() throws Exception {
        SelfBanklist screen = AppFlow.open(SelfBanklist.class, fundCard("RT1001", "Pass@123", R.string.selfbamklist));
        // The recycler is waited on until it holds at least one account, so the search below sees
        // loaded rows.
        AppFlow.await(() -> screen.bankListRecycler.getAdapter() != null && screen.bankListRecycler.getAdapter().getItemCount() > 0);
        assertTrue(shows(screen.bankListRecycler, "20098765432"));
    }

    @Test
    public void anOwnBankAccountIsAddedWithItsPassbookPhoto() throws Exception {
        HomePage page = AppFlow.home("RT1001", "Pass@123");
        // Tab index 2 is searched for the own-bank-list label; its view tree is searched through
        // requireView.
        Fragment support = AppFlow.tab(page, 2);
        AppFlow.tap(AppFlow.find(support.requireView(), page.getString(R.string.selfbamklist)));
        SelfBankMaster screen = AppFlow.open(SelfBankMaster.class, AppFlow.awaitStarted(page));
        // Both first loads answered: the saved accounts' reply cancels a reload queued before it.
        AppFlow.await(() -> screen.bankNameInput.getAdapter() != null && screen.bankListRecycler.getAdapter() != null);
        screen.bankNameInput.setText("ICICI"); // the banks' list filtered as the user types
        // selfBankAdapter is static on SelfBankMaster; a count of 1 means typing "ICICI" has
        // filtered the banks' list down to one entry.
        AppFlow.await(() -> SelfBankMaster.selfBankAdapter.getCount() == 1);
        // The listener is called directly with position 0, and parent and view passed as null, so
        // this relies on the listener using only the position.
        screen.bankNameInput.getOnItemClickListener().onItemClick(null, null, 0, 0); // the bank picked from it
        AppFlow.tap(screen.passbookImage);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // the camera
        // Choosing the camera starts an activity for a result; that request is taken so its result
        // can be handed back.
        org.robolectric.shadows.ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        android.graphics.Bitmap photo = android.graphics.Bitmap.createBitmap(160, 120, android.graphics.Bitmap.Config.ARGB_8888);
        // The photo comes back as a Bitmap under the "data" extra, the key a camera capture uses
        // for its thumbnail.
        shadowOf(screen).receiveResult(camera.intent, android.app.Activity.RESULT_OK, new Intent().putExtra("data", photo));
        // The passbook view now shows a BitmapDrawable made from the photo received.
        assertTrue(screen.passbookImage.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        screen.branchNameInput.setText("Naupada");
        screen.accountNoInput.setText("004401512345");
        screen.accountNameInput.setText("Ravi Kumar");
        screen.ifscInput.setText("ICIC0000044");
        // Savings is typed as the account type; every form field is filled before submit so only
        // the server's answer decides.
        screen.accountTypeInput.setText("Savings");
        AppFlow.tap(screen.submitButton);
        // The server names the account number in its success message.
        assertEquals("Bank account 004401512345 added successfully", AppFlow.awaitMessage());
        // After the success the list is reloaded from the server, so the wait ends once the new
        // account's row appears.
        AppFlow.await(() -> shows(screen.bankListRecycler, "004401512345"));
    }

    @Test
    public void anAccountAddedUntickedAfterADefaultOneIsNotTheDefaultAndItsEditClearsTheTick() throws Exception {
        HomePage page = AppFlow.home("RT1001", "Pass@123");
        AppFlow.tap(AppFlow.find(AppFlow.tab(page, 2).requireView(), page.getString(R.string.selfbamklist)));
        SelfBankMaster screen = AppFlow.open(SelfBankMaster.class, AppFlow.awaitStarted(page));
        AppFlow.await(() -> screen.bankNameInput.getAdapter() != null && screen.bankListRecycler.getAdapter() != null);
        // Two accounts are added in turn through the same form; each pass waits for the bank
        // filter, as the test above does.
        for (String accountNo : new String[] {"004401512345", "004401567890"}) {
            screen.bankNameInput.setText("ICICI");
            AppFlow.await(() -> SelfBankMaster.selfBankAdapter.getCount() == 1);
            screen.bankNameInput.getOnItemClickListener().onItemClick(null, null, 0, 0);
            screen.branchNameInput.setText("Naupada");
            screen.accountNoInput.setText(accountNo);
            screen.accountNameInput.setText("Ravi Kumar");
            screen.ifscInput.setText("ICIC0000044");
            screen.defaultCheckBox.setChecked(accountNo.equals("004401512345")); // the first one ticked as default
            AppFlow.tap(screen.submitButton);
            // The row showing the number proves the add went through and the list was reloaded
            // before the next pass starts.
            AppFlow.await(() -> shows(screen.bankListRecycler, accountNo)); // added, the form reset and the list reloaded
        }
        // Only the account added with the tick carries the visible default badge; the second,
        // added unticked after it, has its badge GONE.
        assertEquals(View.VISIBLE, row(screen.bankListRecycler, "004401512345").findViewById(R.id.txtIsDefault).getVisibility());
        assertEquals(View.GONE, row(screen.bankListRecycler, "004401567890").findViewById(R.id.txtIsDefault).getVisibility());
        // Editing a row copies its default flag into the form's checkbox: ticked for the default
        // account, cleared for the other.
        AppFlow.tap(row(screen.bankListRecycler, "004401512345").findViewById(R.id.button_edit));
        assertTrue(screen.defaultCheckBox.isChecked());
        AppFlow.tap(row(screen.bankListRecycler, "004401567890").findViewById(R.id.button_edit));
        assertFalse(screen.defaultCheckBox.isChecked());
    }

    @Test
    public void aPgSettlementToTheWalletTakesItFromThePgWallet() throws Exception {
        PGSettlement screen = AppFlow.open(PGSettlement.class, fundCard("RT1001", "Pass@123", R.string.pgsettelment));
        // The screen opens showing the PG wallet's available amount from the server.
        assertEquals("2500.00", screen.avAmount.getText().toString());
        // The radio reacts to its touch listener, so a touch is dispatched in place of a click.
        touch(screen.walletRadio);
        screen.sAmount.setText("1000");
        AppFlow.tap(screen.submitButton);
        AppFlow.await(() -> latestDialogView(R.id.btDialogYes) != null);
        AppFlow.tap(latestDialogView(R.id.btDialogYes));
        String shown = AppFlow.awaitMessage();
        assertTrue(shown, shown.startsWith("Settlement of Rs. 1000.00 done"));
        // Worked numbers: the PG wallet goes 2500 - 1000 = 1500.00 and the main wallet 5000 + 1000
        // = 6000.00.
        assertEquals("1500.00", screen.avAmount.getText().toString());
        assertEquals("6000.00", ServerRule.balance("RT1001"));
    }

    @Test
    public void aSettlementAmountThatIsNotANumberOrAboveThePgWalletIsRefused() throws Exception {
        PGSettlement screen = AppFlow.open(PGSettlement.class, fundCard("RT1001", "Pass@123", R.string.pgsettelment));
        touch(screen.walletRadio);
        // "." has no digits, so the amount check refuses it as not a number.
        screen.sAmount.setText(".");
        AppFlow.tap(screen.submitButton);
        assertEquals("Please Enter Valid Settlement Amount", AppFlow.awaitMessage());
        // The message dialog is dismissed so the next awaitMessage reads the second refusal.
        ShadowDialog.getLatestDialog().dismiss();
        // 3000 is above the 2500.00 shown as available, so this hits the insufficient-amount
        // check.
        screen.sAmount.setText("3000");
        AppFlow.tap(screen.submitButton);
        assertEquals("Insufficient Available Amount for Settlement", AppFlow.awaitMessage());
        // Neither refusal reached the server's settlement, so the main wallet keeps its 5000.00.
        assertEquals("5000.00", ServerRule.balance("RT1001"));
    }

    @Test
    public void aPgSettlementToABankNamesTheBankInItsConfirmation() throws Exception {
        PGSettlement screen = AppFlow.open(PGSettlement.class, fundCard("RT1001", "Pass@123", R.string.pgsettelment));
        // The bank list must hold at least two entries, so that position 1 exists for the spinner
        // below.
        AppFlow.await(() -> screen.bankList != null && screen.bankList.size() > 1);
        touch(screen.bankRadio);
        screen.bankSpinner.setSelection(1);
        screen.paymentModeSpinner.setSelection(1);
        screen.sAmount.setText("1000");
        AppFlow.tap(screen.submitButton);
        AppFlow.await(() -> latestDialogView(R.id.btDialogYes) != null);
        // Worked numbers: amount 1000.0 minus a charge of 5.00 gives a transfer amount of 995.00,
        // shown with the picked bank and its account.
        assertNotNull(AppFlow.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "Type : Bank\nAmount : 1000.0\nCharge : 5.00\nTransfer Amount : 995.00\nBank Name : State Bank of India\nAccount No : 20098765432"));
    }

    @Test
    public void aPhonePeLoadTheGatewayLeavesUnpaidAfterARetryAndTheStatusUpdateIsShown() throws Exception {
        // addmoney2 on the fund card opens this gateway screen.
        PPPG_CashfreePG screen = AppFlow.open(PPPG_CashfreePG.class, fundCard("RT1001", "Pass@123", R.string.addmoney2));
        screen.customerMobileField.setText("9876543210");
        screen.amountField.setText("800");
        // Position 1 of the mode spinner is picked by index, not by text.
        screen.paymentModeSpinner.setSelection(1);
        AppFlow.tap(screen.paymentButton);
        // Confirming starts the gateway SDK's activity; its Intent is awaited next.
        confirmAppCompat();
        Intent gateway = AppFlow.awaitStarted(screen);
        // The SDK's TransactionActivity is built from the app's Intent, as the system would start
        // it.
        TransactionActivity payment = Robolectric.buildActivity(TransactionActivity.class, gateway).setup().get();
        // The gateway can't be had: the SDK screen's debit fails; Retry runs it again (and fails), Cancel ends it.
        AlertDialog failed = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button is Retry; the looper is idled so the retried debit can fail and show
        // a new dialog.
        failed.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        // A different dialog instance that is showing proves the retry ran again and failed again.
        assertTrue(again != failed && again.isShowing());
        // The negative button is Cancel, which ends the SDK activity with a result.
        again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The SDK activity's result code and data are handed back to the screen, as
        // onActivityResult would receive them.
        shadowOf(screen).receiveResult(gateway, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        String shown = AppFlow.awaitMessage();
        // The reply reports the order as unpaid; its order id begins with PP.
        assertTrue(shown, shown.startsWith("Payment not received for order PP"));
        assertEquals("5000.00", ServerRule.balance("RT1001"));
    }

    @Test
    public void aPayULoadTheGatewayLeavesUnpaidIsReportedFailedAndTheWalletIsUnchanged() throws Exception {
        PayUPGActivity screen = AppFlow.open(PayUPGActivity.class, fundCard("RT1001", "Pass@123", R.string.addmoney));
        // The charges reply is waited for before the amount is typed.
        AppFlow.await(() -> screen.chargesRecyclerView.getAdapter() != null);
        screen.amountField.setText("700");
        // The confirmation's text ends with the amount as typed, 700, without decimals.
        assertTrue(tapForAlert(screen.payNowButton).endsWith("Amount : 700"));
        confirm();
        Intent checkout = AppFlow.awaitStarted(screen); // PGPaymentProcess's order handed to PayU CheckoutPro
        // The started Intent must name the SDK's CheckoutActivity class.
        assertEquals(com.payu.ui.view.activities.CheckoutActivity.class.getName(), checkout.getComponent().getClassName());
        // The checkout can't reach its gateway here: its user leaves it unpaid, as the checkout reports to the app.
        com.payu.ui.SdkUiInitializer.INSTANCE.getCheckoutProListener().onPaymentCancel(true);
        // The cancel reported through the checkout listener leads the app to report the payment as
        // failed, and that answer is shown.
        String shown = AppFlow.awaitMessage(); // PGTransactionFail's answer
        // The transaction id is read from the screen's field, so it matches whatever id the screen
        // gave the order.
        assertEquals("Payment " + screen.transactionId + " of Rs. 700.00 was not completed. Nothing was taken from your balance.", shown);
        assertEquals("5000.00", ServerRule.balance("RT1001"));
    }

    @Test
    public void theCashfreeQrForAnAmountIsAUpiLinkForThatAmount() throws Exception {
        HomePage page = AppFlow.home("RT1001", "Pass@123");
        AppFlow.tap(AppFlow.find(home(page).rvFundRequest, page.getString(R.string.onlinetopup)));
        AppFlow.await(() -> latestDialogView(R.id.cfqr) != null);
        AppFlow.tap(latestDialogView(R.id.cfqr));
        // cfqr in the gateway dialog opens CF_AddMoney.
        CF_AddMoney screen = AppFlow.open(CF_AddMoney.class, AppFlow.awaitStarted(page));
        screen.amountField.setText("300");
        AppFlow.tap(screen.submitButton);
        AppFlow.await(() -> !screen.pendingText.isEmpty());
        // pendingText is decoded as a base64 QR image; the amount typed, 300, shows in the link as
        // am=300.00.
        String link = decodeQr(screen.pendingText);
        assertTrue(link, link.startsWith("upi://pay?pa=elrt.9876543210@icici&pn=Demo%20Mobile%20Store&am=300.00"));
    }

    @Test
    public void aScannedUpiQrWithOnlyThePayeeAddressFillsTheAddress() throws Exception {
        ScanQRBarcodeActivity screen = scanScreen();
        // A link with only pa: the address is filled and the name stays empty.
        scan(screen, "upi://pay?pa=freshmart@okaxis");
        assertEquals("freshmart@okaxis", screen.upiEditText.getText().toString());
        assertEquals("", screen.nameEditText.getText().toString());
    }

    @Test
    public void aScannedUpiQrIsVerifiedAndPaidFromTheBalance() throws Exception {
        ScanQRBarcodeActivity screen = scanScreen();
        // Both pa and pn are read; pn's %20 is decoded to a space in the name field.
        scan(screen, "upi://pay?pa=freshmart@okaxis&pn=Fresh%20Mart&cu=INR");
        assertEquals("freshmart@okaxis", screen.upiEditText.getText().toString());
        assertEquals("Fresh Mart", screen.nameEditText.getText().toString());
        // Verify asks the server whose UPI address this is; its answer names the payee.
        AppFlow.tap(screen.verifyText);
        assertTrue(AppFlow.awaitMessage().contains("belongs to Fresh Mart"));
        screen.senderMobileEditText.setText("9811112222");
        screen.senderNameEditText.setText("Mohan Lal");
        screen.amountEditText.setText("250");
        AppFlow.tap(screen.submitButton);
        AppFlow.await(() -> latestDialogView(R.id.btDialogYes) != null);
        AppFlow.tap(latestDialogView(R.id.btDialogYes));
        // Waits for an android.app alert that is showing and has a message set, since the dialog
        // can show before its text is set.
        AppFlow.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage() != null);
        String shown = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(shown, shown.contains("250.00 paid to Fresh Mart"));
        // The payment is taken from the main balance: 5000 - 250 = 4750.00.
        assertEquals("4750.00", ServerRule.balance("RT1001"));
    }

    @Test
    public void aScanAndPayPaymentShowsInTheScanAndPayReport() throws Exception {
        ScanQRBarcodeActivity screen = scanScreen();
        scan(screen, "upi://pay?pa=freshmart@okaxis&pn=Fresh%20Mart&cu=INR");
        screen.senderMobileEditText.setText("9811112222");
        screen.senderNameEditText.setText("Mohan Lal");
        screen.amountEditText.setText("250");
        AppFlow.tap(screen.submitButton);
        AppFlow.await(() -> latestDialogView(R.id.btDialogYes) != null);
        AppFlow.tap(latestDialogView(R.id.btDialogYes));
        // Only a showing alert is awaited here; the report below is what proves the payment was
        // stored.
        AppFlow.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // openFromReportTab from ReportsTest opens the scan-and-pay report's input screen.
        ScanQRPayReportInput input = ReportsTest.openFromReportTab(ScanQRPayReportInput.class, R.string.scanpayreport);
        AppFlow.tap(input.reportButton);
        ScanPayReport report = AppFlow.open(ScanPayReport.class, AppFlow.awaitStarted(input));
        assertNotNull(AppFlow.find(report.recyclerView, "250.00"));
    }

    @Test
    public void aUpiVerifyThatCannotReachTheServerClosesTheWaitAndSaysSo() throws Exception {
        ScanQRBarcodeActivity screen = scanScreen();
        scan(screen, "upi://pay?pa=freshmart@okaxis&pn=Fresh%20Mart&cu=INR");
        // The server is stopped after the scan and before Verify, so the verify request fails.
        ServerRule.stop();
        AppFlow.tap(screen.verifyText);
        // A failed request must still close the wait and show the common error string.
        assertEquals(screen.getString(R.string.common_error), AppFlow.awaitMessage());
    }

    @Test
    public void aLocationUpdateOnTheScanScreenStoresItsLatitudeAndLongitudeTogether() throws Exception {
        ScanQRBarcodeActivity screen = scanScreen();
        android.location.Location moved = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        moved.setLatitude(24.5854);
        moved.setLongitude(73.7125);
        moved.setAccuracy(12f);
        // The shadow LocationManager hands the location to the listeners the screen registered;
        // the looper idle lets the callback run.
        shadowOf(screen.locationManager).simulateLocation(moved);
        ShadowLooper.idleMainLooper();
        // Latitude and longitude are stored as strings and read back as the same values given.
        assertEquals("24.5854", com.norvalia.BeansLib.AppPrefs.getLatitude());
        assertEquals("73.7125", com.norvalia.BeansLib.AppPrefs.getLongitude());
        // Accuracy 12f is stored through float-to-string, so it reads "12.0".
        assertEquals("12.0", com.norvalia.BeansLib.AppPrefs.getAccuracy());
    }

    @Test
    public void aQrThatIsNotAUpiLinkFillsNothing() throws Exception {
        ScanQRBarcodeActivity screen = scanScreen();
        // A web link has no UPI address, so the address field stays empty while the scan-data
        // layout is shown.
        scan(screen, "https://www.rechargeportal.example/offers");
        assertEquals("", screen.upiEditText.getText().toString());
        assertEquals(View.VISIBLE, screen.scanDataLayout.getVisibility());
    }

    @Test
    public void aSettlementShowsInThePgSettlementReport() throws Exception {
        PGSettlement screen = AppFlow.open(PGSettlement.class, fundCard("RT1001", "Pass@123", R.string.pgsettelment));
        touch(screen.walletRadio);
        screen.sAmount.setText("400");
        AppFlow.tap(screen.submitButton);
        AppFlow.await(() -> latestDialogView(R.id.btDialogYes) != null);
        AppFlow.tap(latestDialogView(R.id.btDialogYes));
        AppFlow.awaitMessage();
        PGSettlementReport filter = AppFlow.open(PGSettlementReport.class, fundCard("RT1001", "Pass@123", R.string.pgsettelmentrpt));
        // Both dates are taken as today, the day the settlement above was made.
        pickToday(PGSettlementReport.fromDateText);
        pickToday(PGSettlementReport.toDateText);
        AppFlow.tap(filter.submitButton);
        PGSettlementRpt report = AppFlow.open(PGSettlementRpt.class, AppFlow.awaitStarted(filter));
        // The settlement of 400 shows as 400.00 in the report's list.
        assertTrue(shows(report.transactionList, "400.00"));
    }

    /** The scan-and-pay screen, as the home screen's openService starts it for its label (no tile carries it). */
    private static ScanQRBarcodeActivity scanScreen() throws Exception {
        // openService is called on the home fragment with the label's string, with no tile
        // involved.
        HomePage page = AppFlow.home("RT1001", "Pass@123");
        // Starts ScanQRBarcodeActivity from the home page, whose Intent is awaited next.
        home(page).openService(page.getString(R.string.scanpay));
        return AppFlow.open(ScanQRBarcodeActivity.class, AppFlow.awaitStarted(page));
    }

    /** What the camera's barcode detector hands the screen's processor for a QR code holding text. */
    private static void scan(ScanQRBarcodeActivity screen, String text) throws Exception {
        // A Barcode whose raw and display values are both the given text, as a QR code holding
        // that text would give.
        Barcode code = new Barcode();
        code.rawValue = text;
        code.displayValue = text;
        SparseArray<Barcode> found = new SparseArray<>();
        found.put(0, code);
        // The detections go through a new BarcodeProcessor bound to the screen, the same call the
        // camera's detector makes.
        new BarcodeProcessor(screen).receiveDetections(new Detector.Detections<>(found, new Frame.Metadata(), true));
        // Gives the processor's posted work one pass, then the main looper is idled so the fields
        // are filled before the caller reads them.
        AppFlow.await(() -> true);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /** The text of a QR code image (base64 PNG), read with ZXing. */
    private static String decodeQr(String base64) throws Exception {
        // The MIME decoder skips line breaks and other characters outside the base64 alphabet, so
        // wrapped base64 still decodes.
        byte[] png = java.util.Base64.getMimeDecoder().decode(base64);
        java.awt.image.BufferedImage img = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(png));
        // The image's pixels as packed ARGB ints, row by row, which RGBLuminanceSource takes.
        int[] pixels = img.getRGB(0, 0, img.getWidth(), img.getHeight(), null, 0, img.getWidth());
        com.google.zxing.BinaryBitmap bitmap = new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                new com.google.zxing.RGBLuminanceSource(img.getWidth(), img.getHeight(), pixels)));
        // QRCodeReader throws when no code is found, so an unreadable image fails the test here.
        return new com.google.zxing.qrcode.QRCodeReader().decode(bitmap).getText();
    }

    /**
     * The image a screen's share hands the app it starts, as that app finds it through the stream Uri, with the read
     * grant given: "name size".
     */
    private static String sharedImage(android.app.Activity screen) throws Exception {
        Intent sent = AppFlow.awaitStarted(screen);
        // A share sent through a chooser carries the real Intent in EXTRA_INTENT; that inner one
        // holds the stream and flags.
        if (Intent.ACTION_CHOOSER.equals(sent.getAction())) {
            sent = sent.getParcelableExtra(Intent.EXTRA_INTENT);
        }
        // The receiving app can read the Uri only if the read-URI grant flag is set.
        assertTrue((sent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The stream Uri is queried through the content resolver, as the receiving app would query
        // it, and the cursor is closed after.
        try (android.database.Cursor found = screen.getContentResolver().query(sent.getParcelableExtra(Intent.EXTRA_STREAM), null, null, null, null)) {
            assertTrue(found != null && found.moveToFirst());
            // A size of 0 or less fails here: the shared file must have content.
            assertTrue(found.getLong(found.getColumnIndexOrThrow(android.provider.OpenableColumns.SIZE)) > 0);
            // The display name and size are joined with a space, e.g. "QRCode.jpeg 4096" for a
            // 4096-byte file.
            return found.getString(found.getColumnIndexOrThrow(android.provider.OpenableColumns.DISPLAY_NAME)) + " "
                    + found.getLong(found.getColumnIndexOrThrow(android.provider.OpenableColumns.SIZE));
        }
    }

    /** Taps CONFIRM on the screen's AppCompat confirmation. */
    private static void confirmAppCompat() throws Exception {
        // Waits for an AppCompat AlertDialog that is showing, then presses its positive button.
        AppFlow.await(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static HomeFragment home(HomePage page) {
        // Pending fragment transactions are run first, so the home fragment is in the container
        // when it is looked up.
        page.getSupportFragmentManager().executePendingTransactions();
        return (HomeFragment) page.getSupportFragmentManager().findFragmentById(R.id.container_frag);
    }

    /**
     * The view with this id in the latest dialog, or null when no dialog is showing; awaits poll
     * it until the dialog appears.
     */
    private static View latestDialogView(int id) {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? null : d.findViewById(id);
    }

    /** Logs in and taps the fund card's option with this label; gives the Intent it starts. */
    private static Intent fundCard(String id, String password, int label) throws Exception {
        // Records left by an earlier login in the same test are cleared so awaitStarted returns
        // this tap's Intent.
        drainStarted();
        HomePage page = AppFlow.home(id, password);
        AppFlow.tap(AppFlow.find(home(page).rvFundRequest, page.getString(label)));
        return AppFlow.awaitStarted(page);
    }

    /** Logs the distributor in and taps its icon (the member layout's top-up row) with this label. */
    private static Intent distributorIcon(int label) throws Exception {
        HomePage page = AppFlow.home("DT2001", "Dist@123");
        // The label is searched in the utility row, where the distributor's top-up icons sit.
        AppFlow.tap(AppFlow.find(home(page).rvUtility, page.getString(label)));
        return AppFlow.awaitStarted(page);
    }

    private static void drainStarted() {
        // Each call pops one record; the loop ends when none are left.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens an earlier login of the test started (the record is the application's)
        }
    }

    /** The power menu's Add Money: the top-up request screen. */
    private static Intent addMoney(HomePage page) throws Exception {
        // The menu icon opens the popup; Add Money is found by its text in the popup's content
        // view.
        page.findViewById(R.id.iv_menu).performClick();
        AppFlow.tap(AppFlow.find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "Add Money"));
        return AppFlow.awaitStarted(page);
    }

    /** Picks the spinner's entry with this text, once the server's list has filled it. */
    private static void pick(Spinner spinner, String text) throws Exception {
        Object list;
        // Picking a mode can fill the spinner more than once, so the loop repeats until its
        // adapter stops changing.
        do { // the list the server's last reply gave (a mode picked twice asks for its banks twice)
            // Waits until an entry with this text exists in the current adapter.
            AppFlow.await(() -> position(spinner, text) >= 0);
            list = spinner.getAdapter();
            // Runs half a second of looper time, sleeps 300 ms of real time for replies from other
            // threads, then idles again so they land.
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            Thread.sleep(300);
            ShadowLooper.idleMainLooper();
        } while (spinner.getAdapter() != list);
        spinner.setSelection(position(spinner, text));
        // Idled so the selection's listener, which may ask the server for more, runs before the
        // caller goes on.
        ShadowLooper.idleMainLooper();
    }

    private static int position(Spinner spinner, String text) {
        // The adapter is checked on every pass, so a spinner with none gives -1 and the wait in
        // pick goes on.
        for (int i = 0; spinner.getAdapter() != null && i < spinner.getAdapter().getCount(); i++) {
            TextView row = spinner.getAdapter().getView(i, null, spinner).findViewById(R.id.desc);
            // Exact text or text followed by " - " matches: for "HDFC Bank", "HDFC Bank - Fort"
            // matches but "HDFC Bank Ltd" does not.
            if (row.getText().toString().equals(text) || row.getText().toString().startsWith(text + " - ")) {
                return i;
            }
        }
        return -1;
    }

    /** Taps OK on the confirmation the screen asks. */
    private static void confirm() throws Exception {
        AppFlow.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The positive button of the latest android.app alert, which is OK on these confirmations.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Taps the view, then waits for the alert dialog (android.app) it brings up and gives its message. */
    private static String tapForAlert(View view) throws Exception {
        // The alert showing before the tap is kept, so the wait ends only on a newer one and not
        // on an old dialog still showing.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        AppFlow.tap(view);
        AppFlow.await(() -> ShadowAlertDialog.getLatestAlertDialog() != before && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        CharSequence message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage();
        // An alert with no message gives an empty string, so callers can call string methods on
        // it.
        return message == null ? "" : message.toString();
    }

    /** The row of the list that shows this text (laid out first). */
    private static View row(android.view.ViewGroup list, String text) {
        // The empty search lays the list out first, so its children are the rows being shown.
        AppFlow.find(list, "");
        for (int i = 0; i < list.getChildCount(); i++) {
            if (holds(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        // No row holding the text fails the test with that text named.
        throw new AssertionError("no row shows " + text);
    }

    /** True when a text under root (laid out first) holds part. */
    private static boolean shows(View root, String part) {
        // The empty search lays the tree out before it is walked.
        AppFlow.find(root, "");
        return holds(root, part);
    }

    /**
     * Depth-first: a TextView whose text holds part ends the search, otherwise each child of a
     * ViewGroup is tried in order.
     */
    private static boolean holds(View v, String part) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(part)) {
            return true;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            if (holds(((android.view.ViewGroup) v).getChildAt(i), part)) {
                return true;
            }
        }
        return false;
    }

    /** Taps a date field and takes the date its picker opens on (today). */
    private static void pickToday(View field) {
        // The picker opens on today's date, so its positive button alone takes today.
        AppFlow.tap(field);
        ((android.app.DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** A finger put on the view (its touch listener runs). */
    private static void touch(View view) {
        // Only ACTION_DOWN at (1, 1) with time 0 is sent, so only a listener acting on the down
        // event responds.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    /** Logs in and taps the home screen's tile (grid or fund card) with this label; gives the Intent it starts. */
    private static Intent openTile(String id, String password, int label) throws Exception {
        drainStarted();
        HomePage page = AppFlow.home(id, password);
        // The container fragment's whole view is searched, so both grid tiles and fund-card
        // options can be found.
        page.getSupportFragmentManager().executePendingTransactions();
        Fragment f = page.getSupportFragmentManager().findFragmentById(R.id.container_frag);
        // The label is resolved through the application, so the text matches what the tile shows.
        AppFlow.tap(AppFlow.find(f.requireView(), RuntimeEnvironment.getApplication().getString(label)));
        return AppFlow.awaitStarted(page);
    }
}
