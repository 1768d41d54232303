package com.elreto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elreto.testing.AppFlow;
import com.elreto.testing.ServerRule;
import com.selbetix.ubercms_bc_sdk.CMSTataCapitalSelectionScreen;
import com.selbetix.ubercms_bc_sdk.CmsEurekaForbesAgentScreen;
import com.selbetix.ubercms_bc_sdk.EurekaForbesDenominationScreen;
import com.selbetix.ubercms_bc_sdk.EurekaForbesMerchantDetailsScreen;
import com.selbetix.ubercms_bc_sdk.EurekaForbesOTPScreen;
import com.selbetix.ubercms_bc_sdk.LoginScreen;
import com.selbetix.ubercms_bc_sdk.OtpRefIdScreen;
import com.selbetix.ubercms_bc_sdk.ReferenceScreen;
import com.selbetix.ubercms_bc_sdk.CmsTataCapitalNewScreen;
import com.selbetix.ubercms_bc_sdk.CmsTataCapitalScanScreen;
import com.selbetix.ubercms_bc_sdk.CmsTataCapitalScreen;
import com.selbetix.ubercms_bc_sdk.CmsTataDenominationsScreen;
import com.selbetix.ubercms_bc_sdk.CmsTataOtpScreen;
import com.selbetix.ubercms_bc_sdk.Successscreen;
import com.selbetix.ubercms_bc_sdk.cmsdata.DemandFetchResponseData;
import com.selbetix.ubercms_bc_sdk.cmsdata.SessionData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The cash-collection module's further flows: Tata Capital, ICICI, Eureka Forbes, the reference login. */
@RunWith(RobolectricTestRunner.class)
public class CmsMoreTest {
    /**
     * JUnit builds a new test instance, and so a new ServerRule, for every test. The figures
     * asserted assume each test starts from agent RT1007's 20000.00 balance and changes it only by
     * its own collection.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void aTataCapitalQrScannedOnTheMicroFinanceScreenIsCollected() throws Exception {
        // The micro-finance choice starts the scan screen directly. Its scan button must be tapped
        // before scan(), so that a scanner has been started for a result that scan() can answer.
        CmsTataCapitalScanScreen scanner = AppFlow.open(CmsTataCapitalScanScreen.class, tata(R.id.rb_tata_micro));
        AppFlow.tap(scanner.findViewById(R.id.btn_scan_qr));
        // The QR names loan TCL9001 with an amount of 1200. The 4000.00 outstanding falls to
        // 2800.00, and the balance falls from 20000.00 to 18800.00.
        CmsTest.scan(scanner, CmsTest.qrPicture("TATA:TCL9001:1200"));
        // Drops one started intent from the scan screen's queue before the success screen's start
        // is awaited.
        shadowOf(scanner).getNextStartedActivity();
        AppFlow.open(Successscreen.class, AppFlow.awaitStarted(scanner));
        assertEquals("2800.00", ServerRule.cmsDue("TATA", "TCL9001"));
        assertEquals("18800.00", ServerRule.balance("RT1007"));
    }

    @Test
    public void aTataCapitalQrNamingALoanOpensItsPhotosScreenAndIsPaidWithTheOtp() throws Exception {
        CmsTataCapitalScreen photos = tataPhotos();
        // This QR carries no amount, so the photos screen shows the loan as the server holds it:
        // its client and the full 4000.00.
        assertEquals("Anil Verma", ((TextView) photos.findViewById(R.id.tv_client_name)).getText().toString());
        assertEquals("4000.00", ((TextView) photos.findViewById(R.id.tv_total_amount)).getText().toString());
        // The add button starts a camera for a result. The picture file handed back as
        // EXTRA_STREAM shows in the popup, and OK closes it.
        AppFlow.tap(photos.findViewById(R.id.iv_add));
        Intent camera = shadowOf(photos).getNextStartedActivityForResult().intent;
        shadowOf(photos).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra(Intent.EXTRA_STREAM, Uri.fromFile(CmsTest.qrPicture("notes"))));
        assertEquals(View.VISIBLE, photos.imagePopupLayout.getVisibility());
        AppFlow.tap(photos.findViewById(R.id.btn_ok));
        // Ten digits. A nine-digit mobile is refused (see the next test).
        photos.mobileInput.setText("9812300121");
        AppFlow.tap(photos.findViewById(R.id.btn_collect));
        CmsTataOtpScreen otp = AppFlow.open(CmsTataOtpScreen.class, AppFlow.awaitStarted(photos));
        // Drops one started intent from the photos screen's queue after the OTP screen has been
        // opened.
        shadowOf(photos).getNextStartedActivity();
        TextView timer = otp.findViewById(R.id.tv_timer);
        // The timer text shows once the OTP screen has opened the collection, so lastOtp is read
        // only after the OTP has been sent.
        AppFlow.await(() -> timer.getText().length() > 0);
        otp.otpInput.setText(ServerRule.lastOtp("9812300121"));
        AppFlow.tap(otp.findViewById(R.id.btn_collect));
        Successscreen done = AppFlow.open(Successscreen.class, AppFlow.awaitStarted(otp));
        AppFlow.tap(done.findViewById(R.id.btn_print_receipt));
        // Printing the receipt finishes the success screen.
        assertTrue(done.isFinishing());
        // Paid in full: 4000.00 falls to 0.00, and the balance falls to 20000.00 - 4000.00 =
        // 16000.00.
        assertEquals("0.00", ServerRule.cmsDue("TATA", "TCL9001"));
        assertEquals("16000.00", ServerRule.balance("RT1007"));
    }

    @Test
    public void thePhotosScreenCollectsNothingWithoutATenDigitMobile() throws Exception {
        CmsTataCapitalScreen photos = tataPhotos();
        // Nine digits, one short of the ten the screen requires.
        photos.mobileInput.setText("981230012");
        AppFlow.tap(photos.findViewById(R.id.btn_collect));
        assertEquals(photos.getString(R.string.valid_mobile), CmsTest.awaitMessage());
        // Null means no screen was started, so the collection never reached the OTP step.
        assertNull(shadowOf(photos).getNextStartedActivity());
    }

    @Test
    public void aTataCapitalBatchCountedInNotesIsPaidWithTheOtpTheCustomerIsSent() throws Exception {
        CmsTataDenominationsScreen notes = tataNotes();
        // Eight notes in counts[0] make the loan's 4000 in the next test, so that slot holds 500s.
        // Four make 2000, and five in counts[2] must make the remaining 500 of the batch's 2500.
        notes.counts[0].setText("4");
        notes.counts[2].setText("5");
        CmsTataOtpScreen otp = tataOtp(notes);
        otp.otpInput.setText(ServerRule.lastOtp("9812300113"));
        AppFlow.tap(otp.findViewById(R.id.btn_collect));
        AppFlow.open(Successscreen.class, AppFlow.awaitStarted(otp));
        assertEquals("0.00", ServerRule.cmsDue("TATA", "BT3001"));
        // 20000.00 - 2500.00 = 17500.00.
        assertEquals("17500.00", ServerRule.balance("RT1007"));
    }

    @Test
    public void aTataCapitalLoanLookedUpIsCountedInNotesAndPaidWithTheOtp() throws Exception {
        CmsTataCapitalNewScreen loan = AppFlow.open(CmsTataCapitalNewScreen.class, tata(R.id.rb_tata_capital));
        loan.loanIdField.setText("TCL9001");
        AppFlow.tap(loan.goImage);
        // Go looks the loan up asynchronously. The test waits until the outstanding field shows
        // the server's 4000.00 before typing the customer's mobile.
        AppFlow.await(() -> "4000.00".contentEquals(loan.outstandingAmountField.getText()));
        loan.custMobileField.setText("9812300121");
        AppFlow.tap(loan.findViewById(R.id.btn_next));
        CmsTataDenominationsScreen notes = AppFlow.open(CmsTataDenominationsScreen.class, AppFlow.awaitStarted(loan));
        notes.counts[0].setText("8");
        CmsTataOtpScreen otp = tataOtp(notes);
        otp.otpInput.setText(ServerRule.lastOtp("9812300121"));
        AppFlow.tap(otp.findViewById(R.id.btn_collect));
        AppFlow.open(Successscreen.class, AppFlow.awaitStarted(otp));
        assertEquals("0.00", ServerRule.cmsDue("TATA", "TCL9001"));
        assertEquals("16000.00", ServerRule.balance("RT1007"));
    }

    @Test
    public void notesThatDoNotMakeUpTheBatchAreRefusedAndAWrongOtpPaysNothing() throws Exception {
        CmsTataDenominationsScreen notes = tataNotes();
        // Four 500s make 2000, short of the batch's 2500. Send OTP shows amount_match and starts
        // nothing.
        notes.counts[0].setText("4");
        AppFlow.tap(notes.findViewById(R.id.btn_send_otp));
        assertEquals(notes.getString(R.string.amount_match), CmsTest.awaitMessage());
        assertNull(shadowOf(notes).getNextStartedActivity());
        // Forgets the refusal dialog, so the next awaitMessage waits for a new one instead of
        // returning the old text.
        ShadowDialog.reset();
        notes.counts[2].setText("5");
        CmsTataOtpScreen otp = tataOtp(notes);
        // Picks an OTP that differs from the one sent: 222222 if the server sent 111111, otherwise
        // 111111. It is therefore wrong whatever the server generated.
        otp.otpInput.setText(ServerRule.lastOtp("9812300113").equals("111111") ? "222222" : "111111");
        AppFlow.tap(otp.findViewById(R.id.btn_collect));
        assertEquals("Invalid OTP", CmsTest.awaitMessage());
        assertNull(shadowOf(otp).getNextStartedActivity());
        // Nothing was paid: the batch still owes 2500.00 and the balance stays at 20000.00.
        assertEquals("2500.00", ServerRule.cmsDue("TATA", "BT3001"));
        assertEquals("20000.00", ServerRule.balance("RT1007"));
    }

    @Test
    public void aReferenceTheHostAppHandsTheLoginIsConfirmedAndPaidWithItsOtp() throws Exception {
        ReferenceScreen reference = reference("REF7001");
        AppFlow.tap(reference.findViewById(R.id.btn_next));
        TextView name = reference.findViewById(R.id.tv_name);
        // Next looks REF7001 up asynchronously. It resolves to the Amul distributor SAP1001, so
        // paying it lowers that distributor's 12500.00 due by 1500.00 to 11000.00 and the balance
        // to 18500.00.
        AppFlow.await(() -> "Shree Krishna Dairy Agency".contentEquals(name.getText()));
        assertEquals("1500.00", ((TextView) reference.findViewById(R.id.tv_amount)).getText().toString());
        AppFlow.tap(reference.findViewById(R.id.btn_confirm));
        OtpRefIdScreen otp = AppFlow.open(OtpRefIdScreen.class, AppFlow.awaitStarted(reference));
        // The OTP goes to the distributor's mobile, 9812300101.
        otp.otpEditText.setText(ServerRule.lastOtp("9812300101"));
        AppFlow.tap(otp.findViewById(R.id.btn_collect));
        AppFlow.open(Successscreen.class, AppFlow.awaitStarted(otp));
        assertEquals("11000.00", ServerRule.cmsDue("AMUL", "SAP1001"));
        assertEquals("18500.00", ServerRule.balance("RT1007"));
    }

    @Test
    public void aReferenceTheAgentDoesNotHoldIsNotFound() throws Exception {
        // The agent does not hold REF9999, and the message names the reference looked up.
        AppFlow.tap(reference("REF9999").findViewById(R.id.btn_next));
        assertEquals("No record found for REF9999", CmsTest.awaitMessage());
    }

    @Test
    public void anEurekaForbesEmployeesOrdersTickedAreCountedInNotesAndPaidWithTheOtp() throws Exception {
        EurekaForbesMerchantDetailsScreen merchants = eurekaOrders();
        // Ticking the first order sets the total to that order's due, 1500.
        AppFlow.tap(merchants.detailsList.getChildAt(0).findViewById(R.id.check_box));
        assertEquals("1500", merchants.allAmountText.getText().toString());
        AppFlow.tap(merchants.nextButton);
        EurekaForbesDenominationScreen notes = AppFlow.open(EurekaForbesDenominationScreen.class, AppFlow.awaitStarted(merchants));
        // Three notes in the 500 field make 1500, the ticked total.
        notes.fiveHundredField.setText("3");
        AppFlow.tap(notes.findViewById(R.id.btn_proceed_denomination));
        EurekaForbesOTPScreen otp = AppFlow.open(EurekaForbesOTPScreen.class, AppFlow.awaitStarted(notes));
        otp.otpInput.setText(ServerRule.lastOtp("9812300125"));
        AppFlow.tap(otp.proceedButton);
        AppFlow.open(Successscreen.class, AppFlow.awaitStarted(otp));
        // Only the ticked order is paid down to 0.00. The unticked second order keeps its 900.00,
        // and the balance falls to 20000.00 - 1500.00.
        assertEquals("0.00", ServerRule.cmsDue("EUREKA", "1903-S02939361"));
        assertEquals("900.00", ServerRule.cmsDue("EUREKA", "1904-S02939362"));
        assertEquals("18500.00", ServerRule.balance("RT1007"));
    }

    /** An order ticked is paid in full: it is handed on with its due (1500) as the amount paid. */
    @Test
    public void anEurekaForbesOrderTickedIsHandedOnWithItsDueAsTheAmountPaid() throws Exception {
        EurekaForbesMerchantDetailsScreen merchants = eurekaOrders();
        AppFlow.tap(merchants.detailsList.getChildAt(0).findViewById(R.id.check_box));
        AppFlow.tap(merchants.nextButton);
        // SessionData.itemList is static and is read after Next. Its first element is the ticked
        // order, carrying its due as paidAmount.
        assertEquals(Double.valueOf(1500), ((DemandFetchResponseData) SessionData.itemList.get(0)).paidAmount);
    }

    @Test
    public void anEurekaForbesEmployeesNextTenOrdersAreShownAndPagedBack() throws Exception {
        EurekaForbesMerchantDetailsScreen merchants = eurekaOrders();
        // The first page holds ten orders.
        assertEquals(10, merchants.detailsList.getAdapter().getItemCount());
        AppFlow.tap(merchants.nextTenButton);
        // Next ten loads a second page of two orders. The wait also covers the rows being laid
        // out, since getChildAt(0) needs a bound child.
        AppFlow.await(() -> merchants.detailsList.getAdapter().getItemCount() == 2 && merchants.detailsList.getChildCount() > 0);
        assertEquals(View.GONE, merchants.nextTenButton.getVisibility());
        AppFlow.tap(merchants.detailsList.getChildAt(0).findViewById(R.id.check_box));
        // The second page's first order is due 1400.
        assertEquals("1400", merchants.allAmountText.getText().toString());
        // Prev brings back the first ten orders, and on that first page the prev button is gone.
        AppFlow.tap(merchants.prevButton);
        assertEquals(10, merchants.detailsList.getAdapter().getItemCount());
        assertEquals(View.GONE, merchants.prevButton.getVisibility());
    }

    /** Eureka Forbes' employee EF4001 looked up, Next: his merchants' orders listed. */
    private static EurekaForbesMerchantDetailsScreen eurekaOrders() throws Exception {
        // corporate() taps the named item and builds whatever activity it started. The cast fixes
        // that activity as the Eureka Forbes agent screen.
        CmsEurekaForbesAgentScreen agent = (CmsEurekaForbesAgentScreen) CmsTest.corporate("Eureka Forbes");
        agent.employeeIdInput.setText("EF4001");
        AppFlow.tap(agent.findViewById(R.id.iv_go));
        TextView name = agent.findViewById(R.id.tv_employee_name);
        // The lookup is asynchronous. The employee's name shows once it has returned, and only
        // then is Next tapped.
        AppFlow.await(() -> "Rakesh Menon".contentEquals(name.getText()));
        AppFlow.tap(agent.nextButton);
        EurekaForbesMerchantDetailsScreen merchants = AppFlow.open(EurekaForbesMerchantDetailsScreen.class, AppFlow.awaitStarted(agent));
        // Waits for rows to be bound, since every caller reads detailsList.getChildAt(0).
        AppFlow.await(() -> merchants.detailsList.getChildCount() > 0);
        return merchants;
    }

    /** The CMS tile's module started for a reference (TYPE_REF 100): the login opens the reference screen. */
    private static ReferenceScreen reference(String id) throws Exception {
        // The intent the CMS tile started. Without the two extras its login opens the corporates
        // list (see CmsTest.corporates); with them it starts ReferenceScreen for this id.
        Intent start = AppFlow.awaitStarted(CmsTest.home()).putExtra("TYPE_REF", 100).putExtra("REFERENCE_ID", id);
        LoginScreen login = AppFlow.open(LoginScreen.class, start);
        return AppFlow.open(ReferenceScreen.class, AppFlow.awaitStarted(login));
    }

    /** Send OTP tapped: the OTP screen, once it has opened the collection (its resend timer running). */
    private static CmsTataOtpScreen tataOtp(CmsTataDenominationsScreen notes) throws Exception {
        AppFlow.tap(notes.findViewById(R.id.btn_send_otp));
        CmsTataOtpScreen otp = AppFlow.open(CmsTataOtpScreen.class, AppFlow.awaitStarted(notes));
        TextView timer = otp.findViewById(R.id.tv_timer);
        AppFlow.await(() -> timer.getText().length() > 0);
        return otp;
    }

    /** Tata's batch BT3001 (mCollect MC5501) found for the customer's mobile: its notes screen. */
    private static CmsTataDenominationsScreen tataNotes() throws Exception {
        CmsTataCapitalNewScreen batch = AppFlow.open(CmsTataCapitalNewScreen.class, tata(R.id.rb_tata_capital));
        // Batch, mCollect id and the customer's mobile. The OTP later goes to 9812300113.
        batch.batchIdField.setText("BT3001");
        batch.mcollectIdField.setText("MC5501");
        batch.mobileField.setText("9812300113");
        AppFlow.tap(batch.proceedButton);
        CmsTataDenominationsScreen notes = AppFlow.open(CmsTataDenominationsScreen.class, AppFlow.awaitStarted(batch));
        // The batch's total from the server, 2500.00, against which the notes are checked.
        assertEquals("2500.00", notes.totalAmtTxt.getText().toString());
        return notes;
    }

    /** The QR of Tata's loan TCL9001 scanned on the Tata Capital screen: the photos screen it opens. */
    private static CmsTataCapitalScreen tataPhotos() throws Exception {
        CmsTataCapitalNewScreen loan = AppFlow.open(CmsTataCapitalNewScreen.class, tata(R.id.rb_tata_capital));
        // The scan button starts the scanner that scan() answers. This QR names only the loan,
        // with no amount.
        AppFlow.tap(loan.scanQrButton);
        CmsTest.scan(loan, CmsTest.qrPicture("TATA:TCL9001"));
        // Drops one started intent from the loan screen's queue before the photos screen's start
        // is awaited.
        shadowOf(loan).getNextStartedActivity();
        return AppFlow.open(CmsTataCapitalScreen.class, AppFlow.awaitStarted(loan));
    }

    /** Tata Capital picked in the corporates list, the finance type chosen, Proceed: the screen it starts. */
    private static Intent tata(int type) throws Exception {
        CMSTataCapitalSelectionScreen selection = (CMSTataCapitalSelectionScreen) CmsTest.corporate("Tata Capital");
        ((RadioGroup) selection.findViewById(R.id.rg_tata_finance_type)).check(type);
        AppFlow.tap(selection.proceedButton);
        // Returns the intent rather than an activity, so each caller opens it as the screen class
        // it expects.
        return AppFlow.awaitStarted(selection);
    }
}
