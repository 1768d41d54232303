/*
 * Walks both money-transfer modules from RT1001's home. homeTile taps a banking tile, the module's
 * home opens, and dmrcmnSender or nppSender opens the send screen with a sender's mobile
 * submitted. Later steps take OTPs from ServerRule and answer fingerprint requests through
 * answerAsTheRdService. Screens started for a result are built with Robolectric, and their result
 * code is handed back to the send screen. Transfer tests compare ServerRule's balance with the
 * charge the confirmation quoted, and refusal tests check the balance stayed at 5000.00. The app's
 * own message dialogs are closed with ok.
 */
package com.elreto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elreto.Fragment.HomeFragment;
import com.elreto.testing.AppFlow;
import com.elreto.testing.ServerRule;
import com.norvalia.customView.SmartInputField;
import com.solritra.dmrcmnmoneytransfer.DMRCMNAddRecipient;
import com.solritra.dmrcmnmoneytransfer.DMRCMNBMTRefund;
import com.solritra.dmrcmnmoneytransfer.DMRCMNBMTSend;
import com.solritra.dmrcmnmoneytransfer.DMRCMNMTReport;
import com.solritra.dmrcmnmoneytransfer.DMRCMNReportList;
import com.solritra.nppmoneytransfer.NPPAddRecipient;
import com.solritra.nppmoneytransfer.NPPMTRefund;
import com.solritra.nppmoneytransfer.NPPMTReport;
import com.solritra.nppmoneytransfer.NPPMTSend;

import in.gov.uidai.rdservice.RdService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Money transfer from the home tiles: the DMRCMN module (tile mtransfer, MoneyTransferHome) and the NPP module
 * (tile mtransfer2, NPPMoneyTransferHome): senders enrolled with OTP and e-KYC (the fingerprint from the RD
 * service stand-in), recipients searched, verified and added with the sender's OTP, transfers with their charge
 * paid from the balance, refunds of failed transfers and the reports.
 */
@RunWith(RobolectricTestRunner.class)
public class MoneyTransferTest {
    /**
     * JUnit applies the rule around each test; OTPs and balances are read through its static
     * methods.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    // ---------------------------------------------------------------- DMRCMN

    @Test
    public void aNewDmrcmnSenderIsEnrolledVerifiedByOtpAndEkycAndLogsIn() throws Exception {
        DMRCMNBMTSend send = dmrcmnSender(dmrcmnHome(), "9811199999");
        assertEquals("Sender 9811199999 is not registered. Please register the sender.", AppFlow.awaitMessage());
        ok();
        send.senderFNameInput.setText("Ravi");
        send.senderLNameInput.setText("Kumar");
        send.senderAdd1Input.setText("1 Main Road");
        send.senderAdd2Input.setText("Near Park");
        send.senderAdd3Input.setText("Ward 5");
        send.senderCityInput.setText("Jaipur");
        send.senderPincodeInput.setText("302001");
        // The register button is inside the registration dialog, so it is found through that
        // dialog's view.
        AppFlow.tap(send.registrationCustomDialog.findViewById(R.id.bottomDialog_register));
        assertTrue(AppFlow.awaitMessage().startsWith("Sender Ravi Kumar registered"));
        ok(); // the enrolled sender logs in: the mobile is verified first, with the OTP sent to it
        // The sender OTP request's reply is marked by a toast, so waiting for it ensures the OTP
        // field and the server's record are ready.
        awaitSenderOtp("9811199999");
        assertEquals(View.VISIBLE, send.senderOtp.getVisibility());
        send.senderOtp.setText(ServerRule.lastOtp("9811199999"));
        AppFlow.tap(send.sendButton);
        AppFlow.await(() -> send.kycDialog != null && send.kycDialog.isShowing()); // then the e-KYC
        send.serviceOptionSpinner.setSelection(1);
        // Tapping the capture area starts the RD service for a result twice, first for device info
        // and then for the capture, and each request is answered in turn.
        AppFlow.tap(send.fingerCaptureLayout);
        answerAsTheRdService(send); // device info
        answerAsTheRdService(send); // the capture
        assertEquals(View.VISIBLE, send.fingerDoneIV.getVisibility());
        send.et_aadhaar_no.setText("123412341234");
        AppFlow.tap(send.kycSubmitButt);
        // The sender's name appears in senderNameText only after the e-KYC submission succeeds, so
        // the test waits for it there.
        AppFlow.await(() -> "Ravi Kumar".equals(send.senderNameText.getText().toString()));
        assertEquals(View.VISIBLE, send.senderDetailLayout.getVisibility());
        // A newly verified sender starts with a limit of 25000.00.
        assertEquals("25000.00", send.senderLimitText.getText().toString());
    }

    @Test
    public void aDmrcmnRecipientFoundByAccountIsVerifiedAndAddedWithTheSendersOtp() throws Exception {
        DMRCMNBMTSend send = dmrcmnSender(dmrcmnHome(), "9811100001");
        AppFlow.await(() -> send.recyclerViewAdapter != null);
        AppFlow.tap(send.addButton);
        // The add screen is started for a result; the captured request is kept so its result can
        // be delivered back later.
        ShadowActivity.IntentForResult started = shadowOf(send).getNextStartedActivityForResult();
        // Robolectric does not launch started activities, so the add-recipient screen is built
        // here from the captured Intent.
        ActivityController<DMRCMNAddRecipient> controller = Robolectric.buildActivity(DMRCMNAddRecipient.class, started.intent).setup();
        AppFlow.await(() -> !controller.get().bankList.isEmpty()); // the bank list is fetched and the screen built again
        DMRCMNAddRecipient add = controller.get();
        AppFlow.tap(add.oldBeneficiaryBtn);
        Dialog search = ShadowDialog.getLatestDialog();
        ((SmartInputField) search.findViewById(R.id.acno)).setText("30098765432");
        AppFlow.tap(search.findViewById(R.id.btnSubmit));
        AppFlow.await(() -> add.oldBeneficiaryDialog != null && add.oldBeneficiaryDialog.isShowing());
        RecyclerView found = add.oldBeneficiaryDialog.findViewById(R.id.benlist_lv);
        assertNotNull(AppFlow.find(found, "MOHAN LAL"));
        // The first row of the search results is the found account, and its add button copies the
        // account number and IFSC into the form.
        AppFlow.tap(found.getChildAt(0).findViewById(R.id.btnadd));
        assertEquals("30098765432", add.accNo.getText().toString());
        assertEquals("SBIN0004567", add.ifsc.getText().toString());
        add.mobileNo.setText("9811100013");
        // Ticking verify makes the add include an account verification, which is charged to
        // RT1001.
        add.verifyCheckBox.setChecked(true);
        AppFlow.tap(add.submitbtn);
        AppFlow.await(() -> add.txtOTP.isShown());
        // The OTP goes to the sender's mobile, not to the recipient's.
        add.txtOTP.setText(ServerRule.lastOtp("9811100001"));
        AppFlow.tap(add.otpDialogView.findViewById(R.id.bottomDialog_submit));
        assertEquals("Beneficiary added successfully", AppFlow.awaitMessage());
        ok();
        assertTrue(add.isFinishing());
        // Handing the add screen's result code back makes the send screen reload its recipients,
        // which then include the new one.
        shadowOf(send).receiveResult(started.intent, shadowOf(add).getResultCode(), null);
        assertNotNull(AppFlow.find(recipients(send), "MOHAN LAL - 9811100013"));
        // 5000.00 less the 3.00 verification charge leaves 4997.00.
        assertEquals("4997.00", ServerRule.balance("RT1001")); // the account verification's charge
    }

    @Test
    public void aDmrcmnTransferIsConfirmedWithItsChargeAndPaidFromTheBalance() throws Exception {
        DMRCMNBMTSend send = dmrcmnSender(dmrcmnHome(), "9811100001");
        String charge = sendDmrcmn(send, "1000", "1234");
        // A 1000.00 transfer carries a 10.00 charge, so 1010.00 is taken in total.
        assertEquals("Send Rs. 1000.00 to Anita Sharma (State Bank of India A/c 30012345678). Charge Rs. 10.00, total Rs. 1010.00.", charge);
        ok();
        assertTrue(AppFlow.awaitMessage().startsWith("Rs. 1000.00 sent to Anita Sharma A/c 30012345678"));
        // 5000 − 1010 = 3990.00: the charge is paid from the balance along with the amount.
        assertEquals("3990.00", ServerRule.balance("RT1001"));
        // The limit falls only by the amount sent, from 25000.00 to 24000.00, not by the charge.
        assertEquals("24000.00", send.senderLimitText.getText().toString());
    }

    @Test
    public void theDmrcmnReportListsTheDaysTransfer() throws Exception {
        MoneyTransferHome home = dmrcmnHome();
        sendDmrcmn(dmrcmnSender(home, "9811100001"), "1000", "1234");
        ok();
        // The success message is awaited so that the transfer is recorded before the reports are
        // opened.
        AppFlow.awaitMessage();
        AppFlow.tap(home.findViewById(R.id.ll_reports));
        DMRCMNMTReport report = AppFlow.open(DMRCMNMTReport.class, AppFlow.awaitStarted(home));
        AppFlow.tap(report.searchButton);
        DMRCMNReportList list = AppFlow.open(DMRCMNReportList.class, AppFlow.awaitStarted(report));
        assertNotNull(AppFlow.find(list.reportList, "Anita Sharma (9811100011)"));
        assertNotNull(AppFlow.find(list.reportList, "State Bank of India - 30012345678 - IMPS"));
        // Exactly one row shows that only this day's single transfer is listed.
        assertEquals(1, list.reportList.getAdapter().getItemCount());
    }

    @Test
    public void aFailedDmrcmnTransferIsRefundedToTheBalanceWithTheSendersOtp() throws Exception {
        MoneyTransferHome home = dmrcmnHome();
        AppFlow.tap(home.findViewById(R.id.ll_refund));
        DMRCMNBMTRefund refund = AppFlow.open(DMRCMNBMTRefund.class, AppFlow.awaitStarted(home));
        refund.trnIdField.setText("T90001");
        AppFlow.tap(refund.trnReportButton);
        // The pager gets an adapter only once a transaction eligible for a refund is returned.
        AppFlow.await(() -> refund.viewPager.getAdapter() != null);
        View card = refund.viewPager.getChildAt(0);
        assertEquals("FAILED", ((TextView) card.findViewById(R.id.mt_status)).getText().toString());
        AppFlow.tap(card.findViewById(R.id.otp_resend));
        // Tapping resend sends an OTP to the sender's mobile, and the test waits for it to appear
        // in the server's record before typing it.
        AppFlow.await(() -> ServerRule.lastOtp("9811100001") != null);
        ((SmartInputField) card.findViewById(R.id.edit_otp)).setText(ServerRule.lastOtp("9811100001"));
        AppFlow.tap(card.findViewById(R.id.loading_btn));
        assertTrue(AppFlow.awaitMessage().startsWith("Rs. 1010.00 of transaction T90001 refunded"));
        // The refund returns the full 1010.00, amount plus charge, so 5000 + 1010 = 6010.00.
        assertEquals("6010.00", ServerRule.balance("RT1001"));
    }

    // ---------------------------------------------------------------- NPP

    @Test
    public void aNewNppSenderCompletesEkycThenEnrolsAndVerifiesTheMobileByOtp() throws Exception {
        NPPMTSend send = nppSender(nppHome(), "9822299999");
        AppFlow.await(() -> send.dialogg != null && send.dialogg.isShowing()); // a new sender's e-KYC comes first
        send.spServiceOption.setSelection(1);
        AppFlow.tap(send.fingerCaptureLayout);
        answerAsTheRdService(send);
        answerAsTheRdService(send);
        send.edtAadhaarNo.setText("432143214321");
        AppFlow.tap(send.submitBtn);
        AppFlow.await(() -> send.registrationDialog != null && send.registrationDialog.isShowing());
        send.edt_mobilenumber.setText("9822299999");
        send.edt_firstname.setText("Sita");
        send.edt_lastname.setText("Rao");
        send.edt_add1.setText("2 Hill Road");
        send.edt_add2.setText("Sector 4");
        send.edt_add3.setText("Ward 2");
        send.edt_city.setText("Bhopal");
        send.edt_pincode.setText("462001");
        AppFlow.tap(send.registrationDialog.findViewById(R.id.bottomDialog_register));
        // Submitting the registration sends an OTP to the new mobile; its arrival in the record
        // shows the reply has been handled.
        AppFlow.await(() -> ServerRule.lastOtp("9822299999") != null);
        assertEquals(View.VISIBLE, send.edSMSPin.getVisibility());
        send.edSMSPin.setText(ServerRule.lastOtp("9822299999"));
        AppFlow.tap(send.submit);
        AppFlow.await(() -> "Sita Rao".equals(send.txtSenderName.getText().toString()));
        assertEquals(View.VISIBLE, send.llVerifysender.getVisibility());
    }

    @Test
    public void anNppRecipientIsVerifiedAndAddedWithTheSendersOtp() throws Exception {
        NPPMTSend send = nppSender(nppHome(), "9822200002");
        AppFlow.await(() -> send.recyclerAdapter != null);
        AppFlow.tap(send.addBen);
        ShadowActivity.IntentForResult started = shadowOf(send).getNextStartedActivityForResult();
        ActivityController<NPPAddRecipient> controller = Robolectric.buildActivity(NPPAddRecipient.class, started.intent).setup();
        AppFlow.await(() -> !controller.get().banks.isEmpty());
        NPPAddRecipient add = controller.get();
        add.bankAutoComplete.setText("HDFC Bank");
        add.bankAutoComplete.getOnItemClickListener().onItemClick(null, null, 0, 0); // the suggestion picked
        // Picking the bank fills its IFSC into ifscInput.
        assertEquals("HDFC0000001", add.ifscInput.getText().toString());
        add.accountNumberInput.setText("50100987654321");
        add.mobileInput.setText("9822200031");
        AppFlow.tap(add.verifyButton);
        AppFlow.await(() -> add.kycDialog != null && add.kycDialog.isShowing());
        // Verifying the account asks for an OTP sent to the sender's mobile.
        add.otpInput.setText(ServerRule.lastOtp("9822200002"));
        AppFlow.tap(add.kycSubmitButton);
        AppFlow.await(() -> !add.kycDialog.isShowing());
        assertEquals("POOJA VERMA", add.recipientNameInput.getText().toString());
        AppFlow.tap(add.submitButton);
        AppFlow.await(() -> add.otpSheet != null && add.otpSheet.isShowing());
        add.benOtpInput.setText(ServerRule.lastOtp("9822200002"));
        AppFlow.tap(add.otpSheet.findViewById(R.id.bottomDialog_submit));
        assertEquals("Beneficiary added successfully", AppFlow.awaitMessage());
        ok();
        shadowOf(send).receiveResult(started.intent, shadowOf(add).getResultCode(), null);
        // The sender already had one recipient, so two entries mean the new one was added.
        AppFlow.await(() -> send.beneficiaries.size() == 2);
        assertNotNull(AppFlow.find(recipients(send), "POOJA VERMA - 9822200031"));
    }

    @Test
    public void anNppTransferIsConfirmedWithTheSendersOtpAndPaidFromTheBalance() throws Exception {
        NPPMTSend send = nppSender(nppHome(), "9822200002");
        String charge = sendNpp(send, "2000");
        // A 2000.00 transfer is quoted with a 20.00 charge.
        assertTrue(charge, charge.startsWith("Send Rs. 2000.00 to Rahul Gupta (HDFC Bank A/c 50100123456789). Charge Rs. 20.00"));
        ((SmartInputField) send.confirmDialog.findViewById(R.id.edit_otp)).setText(ServerRule.lastOtp("9822200002"));
        AppFlow.tap(send.confirmDialog.findViewById(R.id.btn_submit));
        assertTrue(AppFlow.awaitMessage().startsWith("Rs. 2000.00 sent to Rahul Gupta"));
        // 5000 − (2000 + 20) = 2980.00.
        assertEquals("2980.00", ServerRule.balance("RT1001"));
        // The remaining limit drops by the amount alone: 25000 − 2000 = 23000.00.
        assertEquals("23000.00", send.txtRemSenLimit.getText().toString());
    }

    @Test
    public void theNppRefundPageListsTheFailedTransfer() throws Exception {
        NPPMoneyTransferHome home = nppHome();
        AppFlow.tap(home.findViewById(R.id.ll_refund));
        NPPMTRefund refund = AppFlow.open(NPPMTRefund.class, AppFlow.awaitStarted(home));
        refund.senderMobile.setText("9822200002");
        refund.mtTrnId.setText("T90003");
        AppFlow.tap(refund.reportBtn);
        // The report opens in a dialog, and card() waits for it before returning the pager's first
        // page.
        View card = card();
        assertEquals("T90003", ((TextView) card.findViewById(R.id.mt_trnid)).getText().toString());
        assertEquals("FAILED", ((TextView) card.findViewById(R.id.mt_status)).getText().toString());
        assertEquals("HDFC Bank - 50100123456789 - IMPS", ((TextView) card.findViewById(R.id.mt_bank_ac_mode)).getText().toString());
    }

    @Test
    public void theNppReportListsTheDaysTransfer() throws Exception {
        NPPMoneyTransferHome home = nppHome();
        NPPMTSend send = nppSender(home, "9822200002");
        sendNpp(send, "2000");
        ((SmartInputField) send.confirmDialog.findViewById(R.id.edit_otp)).setText(ServerRule.lastOtp("9822200002"));
        AppFlow.tap(send.confirmDialog.findViewById(R.id.btn_submit));
        AppFlow.awaitMessage();
        AppFlow.tap(home.findViewById(R.id.ll_reports));
        NPPMTReport report = AppFlow.open(NPPMTReport.class, AppFlow.awaitStarted(home));
        AppFlow.tap(report.reportButton);
        View card = card();
        assertEquals("Meena Gupta (9822200002)", ((TextView) card.findViewById(R.id.mt_cust_name)).getText().toString());
        assertEquals("Rahul Gupta (9822200021)", ((TextView) card.findViewById(R.id.mt_rec_name)).getText().toString());
        assertEquals("SUCCESS", ((TextView) card.findViewById(R.id.mt_status)).getText().toString());
    }

    // ---------------------------------------------------------------- rules

    @Test
    public void aWrongOtpIsRefusedAndTheSenderStaysUnverified() throws Exception {
        DMRCMNBMTSend send = dmrcmnSender(dmrcmnHome(), "9811100002");
        assertTrue(AppFlow.awaitMessage().contains("is not verified"));
        ok();
        awaitSenderOtp("9811100002");
        // The wrong OTP is chosen to differ from the real one: 111111 if the real OTP is 000000,
        // otherwise 000000.
        send.senderOtp.setText("000000".equals(ServerRule.lastOtp("9811100002")) ? "111111" : "000000");
        AppFlow.tap(send.sendButton);
        assertEquals("Invalid OTP", AppFlow.awaitMessage());
        send.senderOtp.setText(ServerRule.lastOtp("9811100002"));
        // The same sender then gets through with the real OTP, which shows that the wrong attempt
        // did not block it.
        AppFlow.tap(send.sendButton); // the right one is then taken: the e-KYC follows
        AppFlow.await(() -> send.kycDialog != null && send.kycDialog.isShowing());
    }

    @Test
    public void theSendSheetRefusesAWrongSmsPinBeforeAnyCharge() throws Exception {
        DMRCMNBMTSend send = dmrcmnSender(dmrcmnHome(), "9811100001");
        // The passing tests use PIN 1234; with 9999 the reply is the refusal instead of the charge
        // confirmation.
        assertEquals("Kindly Check SMS Pin", sendDmrcmn(send, "1000", "9999"));
        assertEquals("5000.00", ServerRule.balance("RT1001"));
    }

    @Test
    public void aTransferAboveTheBalanceIsRefusedAndNothingIsTaken() throws Exception {
        DMRCMNBMTSend send = dmrcmnSender(dmrcmnHome(), "9811100001");
        // 5000 plus the 50.00 charge makes 5050.00, more than the 5000.00 balance.
        assertTrue(sendDmrcmn(send, "5000", "1234").contains("Charge Rs. 50.00, total Rs. 5050.00"));
        ok();
        assertEquals("Insufficient balance. Your balance is Rs. 5000.00", AppFlow.awaitMessage());
        assertEquals("5000.00", ServerRule.balance("RT1001"));
    }

    @Test
    public void onlyAFailedTransferIsOfferedForARefund() throws Exception {
        MoneyTransferHome home = dmrcmnHome();
        AppFlow.tap(home.findViewById(R.id.ll_refund));
        DMRCMNBMTRefund refund = AppFlow.open(DMRCMNBMTRefund.class, AppFlow.awaitStarted(home));
        refund.trnIdField.setText("T90002"); // credited to its recipient
        AppFlow.tap(refund.trnReportButton);
        assertEquals("No transaction is waiting for a refund", AppFlow.awaitMessage());
        // With no adapter set, no refund card is shown.
        assertEquals(null, refund.viewPager.getAdapter());
    }

    // ---------------------------------------------------------------- helpers

    private static MoneyTransferHome dmrcmnHome() throws Exception {
        HomePage page = homeTile(R.string.mtransfer);
        return AppFlow.open(MoneyTransferHome.class, AppFlow.awaitStarted(page));
    }

    private static NPPMoneyTransferHome nppHome() throws Exception {
        HomePage page = homeTile(R.string.mtransfer2);
        return AppFlow.open(NPPMoneyTransferHome.class, AppFlow.awaitStarted(page));
    }

    private static HomePage homeTile(int label) throws Exception {
        HomePage page = AppFlow.home("RT1001", "Pass@123");
        // Pending transactions are run so the HomeFragment is attached before it is fetched from
        // container_frag.
        page.getSupportFragmentManager().executePendingTransactions();
        HomeFragment home = (HomeFragment) page.getSupportFragmentManager().findFragmentById(R.id.container_frag);
        // The tile is found by its label inside the fragment's rvBanking list.
        AppFlow.tap(AppFlow.find(home.rvBanking, page.getString(label)));
        return page;
    }

    /** The DMRCMN send screen from the home tile, the sender's mobile entered and submitted. */
    private static DMRCMNBMTSend dmrcmnSender(MoneyTransferHome home, String mobile) throws Exception {
        AppFlow.tap(home.findViewById(R.id.ll_send));
        DMRCMNBMTSend send = AppFlow.open(DMRCMNBMTSend.class, AppFlow.awaitStarted(home));
        send.mobInput.setText(mobile);
        AppFlow.tap(send.sendButton);
        return send;
    }

    private static NPPMTSend nppSender(NPPMoneyTransferHome home, String mobile) throws Exception {
        AppFlow.tap(home.findViewById(R.id.ll_send));
        NPPMTSend send = AppFlow.open(NPPMTSend.class, AppFlow.awaitStarted(home));
        send.getSenderMobile.setText(mobile);
        AppFlow.tap(send.submit);
        return send;
    }

    /** Send to the first recipient with this amount and SMS PIN; the message shown (the charge to confirm). */
    private static String sendDmrcmn(DMRCMNBMTSend send, String amount, String pin) throws Exception {
        AppFlow.await(() -> send.recyclerViewAdapter != null);
        // Each recipient row has its own send button; the first row's is tapped.
        AppFlow.tap(recipients(send).getChildAt(0).findViewById(R.id.sendButton));
        send.sendAmountInput.setText(amount);
        send.smsPinInput.setText(pin);
        AppFlow.tap(send.sendDetailCustomDialog.findViewById(R.id.bottomDialog_send));
        return AppFlow.awaitMessage();
    }

    /** Send to the first recipient; the confirmation's text once it asks for the OTP sent to the sender. */
    private static String sendNpp(NPPMTSend send, String amount) throws Exception {
        AppFlow.await(() -> send.recyclerAdapter != null);
        AppFlow.tap(recipients(send).getChildAt(0).findViewById(R.id.sendButton));
        send.ed_neft_sendamt.setText(amount);
        // The NPP sheet always gets PIN 1234; the transfer is then confirmed by the OTP entered in
        // the confirmation dialog.
        send.ed_db_smsotp.setText("1234");
        AppFlow.tap(send.bottomSheetDialog.findViewById(R.id.bottomDialog_send));
        // The confirmation dialog appears only after the server answers, so the wait comes before
        // txt_msg is read.
        AppFlow.await(() -> send.confirmDialog != null && send.confirmDialog.isShowing());
        return ((TextView) send.confirmDialog.findViewById(R.id.txt_msg)).getText().toString();
    }

    private static RecyclerView recipients(Activity send) {
        RecyclerView list = send.findViewById(R.id.recycler_view_recycler_view);
        AppFlow.find(list, ""); // lays the rows out
        return list;
    }

    /** The first card of the NPP report dialog, once it shows. */
    private static View card() throws Exception {
        // The wait needs a dialog that contains a viewPager, so an earlier message dialog does not
        // match.
        AppFlow.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.viewPager) != null);
        ViewPager pager = ShadowDialog.getLatestDialog().findViewById(R.id.viewPager);
        return pager.getChildAt(0);
    }

    /** The RD service's answer to the intent the screen started (device info, then the capture). */
    private static void answerAsTheRdService(Activity screen) throws Exception {
        ShadowActivity shadow = shadowOf(screen);
        // Peeking leaves the request queued; the get that follows removes it, so the next call
        // answers the next request.
        AppFlow.await(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        // fingerPlaced is set before the answer is built, and RdService.answer builds the reply
        // for the Intent that was started.
        RdService.fingerPlaced = true;
        shadow.receiveResult(started.intent, Activity.RESULT_OK, RdService.answer(started.intent));
    }

    /** Waits until the screen has handled the sender OTP's reply (its toast; the reply also sets the OTP field). */
    private static void awaitSenderOtp(String mobile) throws InterruptedException {
        // The toast text must match exactly, including the mobile number, so a toast for another
        // sender does not count.
        AppFlow.await(() -> ("OTP sent to sender mobile " + mobile).equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void ok() {
        // The app's message dialogs use their own dialogOkButton rather than the platform's
        // button1.
        AppFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialogOkButton));
    }

}
