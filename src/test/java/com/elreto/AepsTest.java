/*
 * Drives the app's AEPS screens end to end under Robolectric against the server that ServerRule
 * provides. Each test logs a member in through AppFlow and opens a screen from a home tile or an
 * Intent. It then fills the fields, answers the RD-service requests through captureFinger, and
 * checks the message shown and the member's aepsBalance on the server. Every transaction test goes
 * through aepsScreen, which chains tile, authenticate and the wait for the bank adapter, so the
 * daily authentication comes before FNPAeps opens. Micro-ATM tests pair a Bluetooth device and
 * start the CardReader thread before the tile is tapped, because that thread waits for the app to
 * open its socket.
 */
package com.elreto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.elreto.Fragment.HomeFragment;
import com.elreto.fingpayaeps.FNPAeps;
import com.elreto.fingpayaeps.FNPAeps2FA;
import com.elreto.testing.AppFlow;
import com.elreto.testing.ServerRule;

import cardreader.CardReader;
import com.dorvafen.transport.MessageTransport;
import com.mf.mpos.message.comm.CommBluetooth;

import in.gov.uidai.rdservice.RdService;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * AEPS and Aadhaar Pay (FingPay) from the home tiles, the daily authentication they need, the merchant
 * onboarding, micro-ATM and the AEPS wallet's settlement; the fingerprint comes from the RD-service stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AepsTest {
    /**
     * JUnit builds a new test instance, and so a new ServerRule, for each test method; every
     * balance the tests expect is counted from RT1005's 1500.00.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * Spinners call their listener when their selection changes, as on a device. (Robolectric's shortcut calls it on
     * every setSelection: FNPAeps's listener sets its own spinner's selection and would be called without end.)
     */
    @Before
    public void spinnersAsOnADevice() {
        // JUnit runs this ahead of each test body, so the property is set before any screen or
        // spinner is built.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void spinnersBack() {
        // Cleared so the property does not carry into other test classes run in the same JVM.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /**
     * Worked numbers: the Rs. 500 withdrawal takes the customer's account from 12000.00 to
     * 11500.00 and credits the agent's AEPS wallet, which goes from 1500.00 to 2000.00.
     */
    @Test
    public void aCashWithdrawalPaysFromTheCustomersAccountIntoTheAepsWallet() throws Exception {
        FNPAeps screen = aepsScreen(R.string.aeps_app);
        // Position 1 of the transaction type is the withdrawal; tests that leave the spinner alone
        // keep position 0.
        screen.sp_trntype.setSelection(1);
        fillCustomer(screen, "567812345678", "500");
        captureFinger(screen, true);
        // captureFinger returns once both RD requests are answered; this message shows captureData
        // was filled before confirm is tapped.
        assertEquals("Fingerprint Data Captured SuccessFully", AppFlow.awaitMessage());
        AppFlow.tap(screen.Tbutton_confirm);
        // Confirm opens a dialog first and its OK button sends the transaction; the result dialog
        // comes only after the server answers, so awaitResult polls for it.
        AppFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialogOkButton));
        String shown = awaitResult();
        assertTrue(shown, shown.contains("Cash withdrawal of Rs. 500.00") && shown.contains("Account balance Rs. 11500.00"));
        assertEquals("2000.00", ServerRule.member("RT1005", "aepsBalance"));
    }

    /**
     * An empty amount with the transaction type left at position 0 sends a mini statement; it
     * moves no money, so the wallet stays at 1500.00.
     */
    @Test
    public void aMiniStatementShowsTheCustomersBalance() throws Exception {
        FNPAeps screen = aepsScreen(R.string.aeps_app);
        fillCustomer(screen, "567812345678", "");
        captureFinger(screen, true);
        AppFlow.awaitMessage();
        AppFlow.tap(screen.Tbutton_confirm);
        AppFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialogOkButton));
        // The mini statement's answer is read as a message, not from the tv_msg dialog that
        // awaitResult waits for.
        String shown = AppFlow.awaitMessage();
        assertTrue(shown, shown.startsWith("Message : Mini Statement") && shown.contains("Account balance Rs. 12000.00"));
        assertEquals("1500.00", ServerRule.member("RT1005", "aepsBalance"));
    }

    /**
     * The Aadhaar Pay tile opens the same FNPAeps screen with no type chosen; the Rs. 300 paid
     * raises the wallet from 1500.00 to 1800.00.
     */
    @Test
    public void aadhaarPayTakesThePaymentIntoTheAepsWallet() throws Exception {
        FNPAeps screen = aepsScreen(R.string.aadhaar_pay);
        fillCustomer(screen, "567812345678", "300");
        captureFinger(screen, true);
        AppFlow.awaitMessage();
        AppFlow.tap(screen.Tbutton_confirm);
        AppFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialogOkButton));
        String shown = awaitResult();
        assertTrue(shown, shown.startsWith("Message : Aadhaar Pay") && shown.contains("Aadhaar Pay of Rs. 300.00"));
        assertEquals("1800.00", ServerRule.member("RT1005", "aepsBalance"));
    }

    /**
     * Until an authentication succeeds that day, each tap of the tile starts FNPAeps2FA; after one
     * succeeds, the same tap starts FNPAeps directly.
     */
    @Test
    public void theTileAsksForTheDailyAuthenticationUntilItIsDoneToday() throws Exception {
        // Installed before login so the 2FA screen finds the RD-service packages when it checks
        // for them.
        installRdServices();
        HomePage page = AppFlow.home("RT1005", "Aeps@123");
        AppFlow.tap(AppFlow.find(home(page).rvBanking, page.getString(R.string.aeps_app)));
        FNPAeps2FA twoFa = AppFlow.open(FNPAeps2FA.class, AppFlow.awaitStarted(page));
        twoFa.serviceOptionSpinner.setSelection(1);
        AppFlow.tap(twoFa.addMoneyButton);
        // With no finger on the scanner the capture times out, which leaves the day
        // unauthenticated, so the next tap must open FNPAeps2FA again.
        captureFinger(twoFa, false);
        assertEquals("Capture timed out", AppFlow.awaitMessage());
        AppFlow.tap(AppFlow.find(home(page).rvBanking, page.getString(R.string.aeps_app)));
        // The transaction-screen Intent that authenticate returns is dropped here, since the
        // following tile tap is what is being checked.
        authenticate(AppFlow.open(FNPAeps2FA.class, AppFlow.awaitStarted(page)));
        AppFlow.tap(AppFlow.find(home(page).rvBanking, page.getString(R.string.aeps_app)));
        assertEquals(FNPAeps.class.getName(), AppFlow.awaitStarted(page).getComponent().getClassName());
    }

    /**
     * Confirm stays disabled until a capture fills captureData; a timed-out capture leaves
     * captureData empty and the wallet at 1500.00.
     */
    @Test
    public void withoutACapturedFingerprintNothingIsSent() throws Exception {
        FNPAeps screen = aepsScreen(R.string.aeps_app);
        screen.sp_trntype.setSelection(1);
        fillCustomer(screen, "567812345678", "500");
        assertFalse(screen.Tbutton_confirm.isEnabled());
        captureFinger(screen, false);
        assertEquals("Capture timed out", AppFlow.awaitMessage());
        assertFalse(screen.Tbutton_confirm.isEnabled());
        assertEquals("", screen.captureData);
        assertEquals("1500.00", ServerRule.member("RT1005", "aepsBalance"));
    }

    /**
     * A spinner choice is stored when it changes and read back when the screen is built, so a new
     * FNAeps opens on position 2 and a new FNAadharPay on position 3.
     */
    @Test
    public void theFnaepsScreensReopenWithTheScannerChosenLast() throws Exception {
        HomePage page = AppFlow.home("RT1005", "Aeps@123");
        FNAeps aeps = AppFlow.open(FNAeps.class, new Intent(page, FNAeps.class));
        aeps.binding.spinner1.setSelection(2);
        // Spinner listeners are called from the main looper, so it is idled before the screen is
        // reopened.
        ShadowLooper.idleMainLooper();
        assertEquals(2, AppFlow.open(FNAeps.class, new Intent(page, FNAeps.class)).binding.spinner1.getSelectedItemPosition());
        FNAadharPay aadhaarPay = AppFlow.open(FNAadharPay.class, new Intent(page, FNAadharPay.class));
        aadhaarPay.binding.serviceOption.setSelection(3);
        ShadowLooper.idleMainLooper();
        assertEquals(3, AppFlow.open(FNAadharPay.class, new Intent(page, FNAadharPay.class)).binding.serviceOption.getSelectedItemPosition());
    }

    /**
     * 150 ends in 5 and fails the last-digit check with a toast; 500.50 ends in 0 and passes that
     * check, but its paise get it refused with a message. No money moves.
     */
    @Test
    public void aWithdrawalNotInHundredsOrWithPaiseIsRefused() throws Exception {
        FNPAeps screen = aepsScreen(R.string.aeps_app);
        screen.sp_trntype.setSelection(1);
        fillCustomer(screen, "567812345678", "150");
        captureFinger(screen, true);
        AppFlow.awaitMessage();
        // The capture success message shows in a dialog; dismissing it lets the toast and the
        // later message be read.
        ShadowDialog.getLatestDialog().dismiss();
        AppFlow.tap(screen.Tbutton_confirm);
        assertEquals("Please enter last digit only 0", ShadowToast.getTextOfLatestToast());
        screen.cashAmount.setText("500.50");
        AppFlow.tap(screen.Tbutton_confirm);
        assertEquals("Please enter a correct amount", AppFlow.awaitMessage());
        assertEquals("1500.00", ServerRule.member("RT1005", "aepsBalance"));
    }

    /**
     * RT1006 has not onboarded, so the tile opens CMSOnboardingActivity. After the form, the OTP
     * and the eKYC fingerprint, the server's aepsStage is DONE and the home moves on to
     * FNPAeps2FA.
     */
    @Test
    public void onboardingRegistersTheMerchantAndItsEkycThenAsksForTheDailyAuthentication() throws Exception {
        installRdServices();
        HomePage page = AppFlow.home("RT1006", "Join@123");
        AppFlow.tap(AppFlow.find(home(page).rvBanking, page.getString(R.string.aeps_app)));
        Intent started = AppFlow.awaitStarted(page);
        CMSOnboardingActivity form = AppFlow.open(CMSOnboardingActivity.class, started);
        // The pending items and both spinner adapters load from the server, so the test waits for
        // them before filling the form.
        AppFlow.await(() -> form.pendingItems.size() > 1 && form.stateSpinner.getAdapter() != null
                && form.companyTypeSpinner.getAdapter() != null);
        assertEquals("Geeta Rani", form.nameField.getText());
        form.districtField.setText("Churu");
        form.companyPanField.setText("CDEFG3456H");
        form.deviceSerialField.setText("MFS100-9001");
        form.bankSpinner.setSelection(1);
        // The account number shown after submit belongs to bank position 1; the form fills it in
        // and the test never types it.
        AppFlow.tap(form.submitButton);
        assertEquals("0451000100221", form.accountNoField.getText());
        AppFlow.await(() -> form.otpDialog != null && form.otpDialog.isShowing());
        // The OTP is read from the server for the member's mobile and typed one digit per box,
        // from otp1 to otp6.
        String otp = ServerRule.lastOtp("9876500006");
        int[] boxes = {R.id.otp1, R.id.otp2, R.id.otp3, R.id.otp4, R.id.otp5, R.id.otp6};
        for (int i = 0; i < 6; i++) {
            ((TextView) form.otpDialog.findViewById(boxes[i])).setText(otp.substring(i, i + 1));
        }
        AppFlow.tap(form.otpDialog.findViewById(R.id.btn_comsumbit));
        AppFlow.await(() -> form.biometricDialog != null && form.biometricDialog.isShowing());
        ((android.widget.Spinner) form.biometricDialog.findViewById(R.id.sp_device)).setSelection(1);
        AppFlow.tap(form.biometricDialog.findViewById(R.id.btn_capture_finger));
        captureFinger(form, true);
        // btDialogYes confirms the eKYC, after which the form finishes with a result.
        AppFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btDialogYes));
        AppFlow.await(form::isFinishing);
        assertEquals("DONE", ServerRule.member("RT1006", "aepsStage"));
        // The form's result is handed back to the home by hand, because Robolectric does not
        // deliver it between activities built apart.
        shadowOf(page).receiveResult(started, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        assertEquals(FNPAeps2FA.class.getName(), AppFlow.awaitStarted(page).getComponent().getClassName());
    }

    /**
     * Worked numbers: a Rs. 1000 bank settlement has a 5.00 charge, so 995.00 reaches the bank
     * while 1000 leaves the wallet (1500.00 to 500.00). The report row shows 995.00 sent by IMPS.
     */
    @Test
    public void aSettlementToTheBankTakesTheAmountFromTheAepsWalletAndShowsInTheReport() throws Exception {
        HomePage page = AppFlow.home("RT1005", "Aeps@123");
        AEPSSettlement screen = settlementScreen(page);
        screen.bankOptionSpinner.setSelection(1);
        screen.paymentModeSpinner.setSelection(1);
        screen.sAmountInput.setText("1000");
        screen.remarksInput.setText("Cash to bank");
        AppFlow.tap(screen.submitButton);
        // Polls until the latest showing dialog has a Yes button. Its body lists type, amount,
        // charge, transfer amount, bank and account as one text.
        AppFlow.await(() -> dialogText(page.getString(R.string.dialog_yes_button)) != null);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(AppFlow.find(confirm.getWindow().getDecorView(), "Type : Bank\nAmount : 1000.0\nCharge : 5.00\n"
                + "Transfer Amount : 995.00\nBank Name : State Bank of India\nAccount No : 30012345678"));
        AppFlow.tap(dialogText(page.getString(R.string.dialog_yes_button)));
        String shown = AppFlow.awaitMessage();
        assertTrue(shown, shown.startsWith("Settlement of Rs. 1000.00 to State Bank of India account 30012345678 is successful"));
        assertEquals("500.00", ServerRule.member("RT1005", "aepsBalance"));

        AppFlow.tap(AppFlow.find(home(page).rvFundRequest, page.getString(R.string.aeps_settlement_report)));
        AEPSSettlementReport report = AppFlow.open(AEPSSettlementReport.class, AppFlow.awaitStarted(page));
        AppFlow.tap(report.submitButton);
        AEPSSettlementRpt rows = AppFlow.open(AEPSSettlementRpt.class, AppFlow.awaitStarted(report));
        // Binding row 0 through the adapter gives its text without laying out the RecyclerView.
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = rows.reportRecycler.getAdapter();
        androidx.recyclerview.widget.RecyclerView.ViewHolder row = adapter.createViewHolder(rows.reportRecycler, 0);
        adapter.bindViewHolder(row, 0);
        String text = ((com.elreto.adapter.AdapterAEPSSettlementRpt.RowHolder) row).text.getText().toString();
        assertTrue(text, text.contains("Bank : State Bank of India") && text.contains("Amount : 995.00") && text.contains("Mode : IMPS"));
    }

    /**
     * A lone "." is refused as not a number even though no bank or mode is chosen yet. Then 1600,
     * more than the 1500.00 balance, is refused too, and the wallet is untouched.
     */
    @Test
    public void aSettlementAmountThatIsNotANumberOrAboveTheAepsBalanceIsRefused() throws Exception {
        AEPSSettlement screen = settlementScreen(AppFlow.home("RT1005", "Aeps@123"));
        screen.sAmountInput.setText(".");
        AppFlow.tap(screen.submitButton);
        assertEquals("Please Enter Valid Settlement Amount", AppFlow.awaitMessage());
        ShadowDialog.getLatestDialog().dismiss();
        screen.bankOptionSpinner.setSelection(1);
        screen.paymentModeSpinner.setSelection(1);
        screen.sAmountInput.setText("1600");
        AppFlow.tap(screen.submitButton);
        assertEquals("Insufficient Available Amount for Settlement", AppFlow.awaitMessage());
        assertEquals("1500.00", ServerRule.member("RT1005", "aepsBalance"));
    }

    /**
     * The bonded device and the reader thread must both exist before microAtm taps submit. The 700
     * withdrawal then takes the wallet from 1500.00 to 2200.00.
     */
    @Test
    public void aMicroAtmWithdrawalOnThePairedReaderIsCreditedToTheAepsWallet() throws Exception {
        BluetoothDevice reader = ShadowBluetoothDevice.newInstance("04:23:AB:12:34:56");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(java.util.Collections.singleton(reader));
        cardReaderOnTheLink("M60-2231");
        String shown = microAtm("700");
        assertTrue(shown, shown.startsWith("Details:\nStatus: Success\ntransAmount: 700.0"));
        // The terminalId comes from the CardReader, so it shows the app read the result over the
        // Bluetooth link.
        assertTrue(shown, shown.contains("terminalId: M60-2231"));
        AppFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialogOkButton));
        assertEquals("Transaction Accepted Successfully", AppFlow.awaitMessage());
        assertEquals("2200.00", ServerRule.member("RT1005", "aepsBalance"));
    }

    /**
     * With no bonded device and no reader thread, the app reports Device not connected and the
     * wallet stays at 1500.00.
     */
    @Test
    public void withNoCardReaderPairedTheMicroAtmTransactionFails() throws Exception {
        String shown = microAtm("700");
        assertEquals("Details:\nStatus: Failed\nResponse: Device not connected", shown);
        AppFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialogOkButton));
        // The message after OK is read only to clear it.
        AppFlow.awaitMessage();
        assertEquals("1500.00", ServerRule.member("RT1005", "aepsBalance"));
    }

    // ---------------------------------------------------------------- helpers

    @Test
    public void anAadhaarPayShowsInTheAadhaarPayReportAndTheAepsTransactionReport() throws Exception {
        // After a Rs. 300 Aadhaar Pay, both the Aadhaar Pay report and the transaction report list
        // it.
        FNPAeps screen = aepsScreen(R.string.aadhaar_pay);
        fillCustomer(screen, "567812345678", "300");
        captureFinger(screen, true);
        AppFlow.awaitMessage();
        AppFlow.tap(screen.Tbutton_confirm);
        AppFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialogOkButton));
        awaitResult();
        AepsReport input = ReportsTest.openFromReportTab("RT1005", "Aeps@123", AepsReport.class, R.string.aadhapayreport);
        AppFlow.tap(input.submitButton);
        AepsReportList list = AppFlow.open(AepsReportList.class, AppFlow.awaitStarted(input));
        assertFalse(com.norvalia.BasePage.progressDialog.isShowing()); // the input screen, gone back to, waits for nothing
        assertNotNull(AppFlow.find(list.reportRecycler, "300.00"));
        AEPSRptInput eko = ReportsTest.openFromReportTab("RT1005", "Aeps@123", AEPSRptInput.class, R.string.aepsreport_e);
        AppFlow.tap(eko.submitButton); // no dates picked
        assertEquals("Please select date", AppFlow.awaitMessage());
        ShadowDialog.getLatestDialog().dismiss();
        java.time.LocalDate today = java.time.LocalDate.now();
        // Both ends of the range are today, so it covers the payment made earlier in this test.
        ReportsTest.pickDate(AEPSRptInput.fromDateView, today.getYear(), today.getMonthValue(), today.getDayOfMonth());
        ReportsTest.pickDate(AEPSRptInput.toDateView, today.getYear(), today.getMonthValue(), today.getDayOfMonth());
        AppFlow.tap(eko.submitButton);
        AEPSRpt rows = AppFlow.open(AEPSRpt.class, AppFlow.awaitStarted(eko));
        String shown = ReportsTest.texts(rows.reportList);
        // The Aadhaar number shows masked down to its last four digits.
        assertTrue(shown, shown.contains("Aadhaar : XXXXXXXX5678") && shown.contains("Amount : 300.00"));
    }

    /**
     * Same paired reader and 700 withdrawal as the wallet test; the micro-ATM report then shows
     * the amount with the rupee sign.
     */
    @Test
    public void aMicroAtmWithdrawalShowsInTheMicroAtmReport() throws Exception {
        BluetoothDevice reader = ShadowBluetoothDevice.newInstance("04:23:AB:12:34:56");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(java.util.Collections.singleton(reader));
        cardReaderOnTheLink("M60-2231");
        microAtm("700");
        AppFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialogOkButton));
        AppFlow.awaitMessage();
        MAtmReportActivity report = ReportsTest.openFromReportTab("RT1005", "Aeps@123", MAtmReportActivity.class, R.string.matm_rep);
        AppFlow.tap(report.reportButton);
        // The list's adapter is set only after the tap's reply, so the test waits for it.
        AppFlow.await(() -> report.reportList.getAdapter() != null);
        assertNotNull(AppFlow.find(report.reportList, "Amount: \u20B9700.00"));
    }

    /**
     * Pending fragment transactions are run first; otherwise the home fragment may not be attached
     * yet and findFragmentById gives null.
     */
    private static HomeFragment home(HomePage page) {
        page.getSupportFragmentManager().executePendingTransactions();
        return (HomeFragment) page.getSupportFragmentManager().findFragmentById(R.id.container_frag);
    }

    /** Logs in and taps the banking tile; the screen it opens. */
    private static Intent tile(String login, String password, int label) throws Exception {
        // Installed before login so every screen that checks for RD-service packages finds them.
        installRdServices();
        HomePage page = AppFlow.home(login, password);
        AppFlow.tap(AppFlow.find(home(page).rvBanking, page.getString(label)));
        // Returns the Intent the home started, not an activity; callers build it with
        // AppFlow.open.
        return AppFlow.awaitStarted(page);
    }

    /** RT1005 taps the tile, passes the day's authentication and gets the transaction screen with its banks. */
    private static FNPAeps aepsScreen(int label) throws Exception {
        FNPAeps2FA twoFa = AppFlow.open(FNPAeps2FA.class, tile("RT1005", "Aeps@123", label));
        // The Intent that authenticate returns opens FNPAeps. The wait on its adapter covers the
        // bank list arriving from the server.
        FNPAeps screen = AppFlow.open(FNPAeps.class, authenticate(twoFa));
        AppFlow.await(() -> screen.adapter != null);
        return screen;
    }

    /** The agent's finger on the daily authentication screen; the transaction screen it opens. */
    private static Intent authenticate(FNPAeps2FA twoFa) throws Exception {
        // The agent's own Aadhaar number, which the screen fills for RT1005.
        assertEquals("234523452345", twoFa.uidView.getText().toString());
        // Scanner position 1, as fillCustomer also chooses.
        twoFa.serviceOptionSpinner.setSelection(1);
        AppFlow.tap(twoFa.addMoneyButton);
        captureFinger(twoFa, true);
        assertTrue(AppFlow.awaitMessage().startsWith("Daily authentication completed"));
        AppFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialogOkButton));
        // The screen started after OK is the transaction screen.
        return AppFlow.awaitStarted(twoFa);
    }

    /** RT1005's fund card: the AEPS settlement screen with its accounts loaded. */
    private static AEPSSettlement settlementScreen(HomePage page) throws Exception {
        AppFlow.tap(AppFlow.find(home(page).rvFundRequest, page.getString(R.string.aeps_settelment)));
        AEPSSettlement screen = AppFlow.open(AEPSSettlement.class, AppFlow.awaitStarted(page));
        // accountList arrives from the server; the available amount shown must equal the wallet's
        // 1500.00.
        AppFlow.await(() -> screen.accountList != null);
        assertEquals("1500.00", screen.avAmountInput.getText().toString());
        return screen;
    }

    /** The clickable view of the latest dialog that shows this text, or null. */
    private static android.view.View dialogText(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Null while no dialog has shown or the latest one is closed, so an await on it keeps
        // polling.
        return d == null || !d.isShowing() ? null : AppFlow.find(d.getWindow().getDecorView(), text);
    }

    /**
     * RT1005's micro-ATM tile: a cash withdrawal of this amount handed to the micro-ATM SDK (its stand-in screen
     * answers at once); the result the app shows.
     */
    private static String microAtm(String amount) throws Exception {
        // BLUETOOTH_CONNECT is granted before the screen opens, so its Bluetooth calls are not
        // refused.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.BLUETOOTH_CONNECT);
        FingPeMATMActivity screen = AppFlow.open(FingPeMATMActivity.class, tile("RT1005", "Aeps@123", R.string.matm));
        screen.mobileField.setText("9812300005");
        screen.amountField.setText(amount);
        screen.imeiField.setText("MFS100-2231");
        AppFlow.tap(screen.submitButton);
        // Submit starts the SDK's login screen for a result. The test builds it, waits for it to
        // finish and hands back its result code and Intent itself.
        Intent sdk = AppFlow.awaitStarted(screen);
        com.fingpay.microatmsdk.MicroAtmLoginScreen atm = AppFlow.open(com.fingpay.microatmsdk.MicroAtmLoginScreen.class, sdk);
        AppFlow.await(atm::isFinishing);
        shadowOf(screen).receiveResult(sdk, shadowOf(atm).getResultCode(), shadowOf(atm).getResultIntent());
        // The latest dialog shows this same text; callers tap its OK button.
        return AppFlow.awaitMessage();
    }

    /**
     * The card reader (stubs cardreader.CardReader) answers at the far end of the Bluetooth link once the app's reader
     * code opens one; Robolectric's socket pipes stand for the radio between them.
     */
    private static void cardReaderOnTheLink(String terminal) {
        // A daemon thread polls every 20 ms, up to 1000 times (about 20 s), for the app to open a
        // socket on MessageTransport.idleChannel.
        Thread radio = new Thread(() -> {
            CommBluetooth bluetooth = MessageTransport.idleChannel;
            try {
                for (int i = 0; i < 1000 && bluetooth.socket == null; i++) {
                    Thread.sleep(20);
                }
            } catch (InterruptedException e) {
                // An interrupt ends the thread without serving.
                return;
            }
            ShadowBluetoothSocket socket = Shadow.extract(bluetooth.socket);
            // The reader reads what the app writes, from the socket's output sink, and writes what
            // the app reads, to its input feeder.
            new CardReader(terminal).serve(socket.getOutputStreamSink(), socket.getInputStreamFeeder());
        });
        // A daemon thread does not keep the JVM alive after the tests end.
        radio.setDaemon(true);
        radio.start();
    }

    /** The customer's Aadhaar number, mobile, amount and bank (State Bank of India), and the scanner chosen. */
    private static void fillCustomer(FNPAeps screen, String aadhaar, String amount) {
        // Every field is set before the scanner is chosen and capture tapped, because the capture
        // tap starts the RD requests that captureFinger expects.
        screen.etUIdNo.setText(aadhaar);
        screen.etMobno.setText("9812300005");
        screen.cashAmount.setText(amount);
        // The bank is chosen by tapping its layout, not through a spinner.
        AppFlow.tap(screen.stateBankLayout);
        screen.serviceOptionSpinner.setSelection(1);
        AppFlow.tap(screen.layout_capture);
    }

    /**
     * The RD-service app of the chosen scanner (stubs in.gov.uidai.rdservice.RdService, installed) answers the
     * screen's device-info request and then its capture request, handing its result back as the device app does.
     */
    private static void captureFinger(Activity screen, boolean fingerOnScanner) {
        // RdService.answer reads this flag; false makes the capture time out.
        RdService.fingerPlaced = fingerOnScanner;
        // Two requests arrive in order, device info then capture. Each gets RESULT_OK even when
        // the capture fails, because the failure is carried in the answer's data.
        for (int request = 0; request < 2; request++) {
            ShadowLooper.idleMainLooper();
            ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
            assertNotNull("the screen asked the RD service nothing", asked);
            shadowOf(screen).getNextStartedActivity(); // the same request, off the list of started screens
            // The started Intent wraps the RD-service request in EXTRA_INTENT, as a chooser Intent
            // does.
            Intent rd = asked.intent.getParcelableExtra(Intent.EXTRA_INTENT);
            shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, RdService.answer(rd));
        }
        // Lets the screen handle the second answer before the caller reads its message.
        ShadowLooper.idleMainLooper();
    }

    /** The transaction screen's result dialog (its message), once it shows. */
    private static String awaitResult() throws InterruptedException {
        // All three checks must hold, so a showing dialog without tv_msg, such as the confirm
        // dialog, does not end the wait.
        AppFlow.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg) != null);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg)).getText().toString();
    }

    /** The RD-service apps the screens offer are installed (the screens check before they ask one). */
    private static void installRdServices() {
        // Each package in RDservicePackage is installed with only its name set, which is enough
        // for a package lookup to find it.
        for (String pkg : RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.RDservicePackage)) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
    }
}
