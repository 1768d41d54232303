/*
 * Drives the finance corporates' collection screens end to end under Robolectric. A test opens a
 * corporate from the list through CmsTest.corporate, types the lookup key and the mobile, and
 * waits for the fetched demand. It then enters the amount and hands the started OTP screen to
 * paidWithOtp, which reads the OTP recorded for that mobile and ends on the success screen.
 * Afterwards the test reads the due left and the agent's balance back from ServerRule, while
 * refusal tests expect a message and no next screen. The helpers lntMicroFinance and
 * svatantraToken hold the shared starting steps, so those tests differ only in the values typed.
 */
package com.elreto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.elreto.testing.AppFlow;
import com.elreto.testing.ServerRule;
import com.selbetix.ubercms_bc_sdk.BajajAgentScreen;
import com.selbetix.ubercms_bc_sdk.BajajAutoFinanceScreen;
import com.selbetix.ubercms_bc_sdk.BajajFinanceAgentScreen;
import com.selbetix.ubercms_bc_sdk.BajajFinanceCustomerScreen;
import com.selbetix.ubercms_bc_sdk.CmsOtpScreen;
import com.selbetix.ubercms_bc_sdk.CmsSamastaBranchScreen;
import com.selbetix.ubercms_bc_sdk.CmsSuccessScreen;
import com.selbetix.ubercms_bc_sdk.CmsSvatantraCustNewScreen;
import com.selbetix.ubercms_bc_sdk.CmsSvatantraNewScreen;
import com.selbetix.ubercms_bc_sdk.ItemClickGuard;
import com.selbetix.ubercms_bc_sdk.LntMicroFinanceScreen;
import com.selbetix.ubercms_bc_sdk.LntScreen;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The CMS module's finance corporates (Samasta, Svatantra, ...): a demand looked up and collected. */
@RunWith(RobolectricTestRunner.class)
public class CmsFinanceTest {
    /**
     * JUnit builds a new test instance for every test method, so each test gets its own
     * ServerRule. The balances asserted below all count down from 20000.00, the balance a
     * rejection in CmsHistoryTest leaves unchanged.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void aSamastaEmployeesCashIsCollectedWithTheOtpSentToTheMobileTyped() throws Exception {
        // The corporate is picked by its label in the list, and the cast fails the test at once if
        // that label opens a different screen.
        CmsSamastaBranchScreen branch = (CmsSamastaBranchScreen) CmsTest.corporate("Samasta Microfinance");
        branch.memberIdField.setText("SE3101");
        // The member ID is looked up only when the go icon is tapped. The employee's name
        // appearing is the sign that the lookup came back, so the amount is typed after it.
        AppFlow.tap(branch.findViewById(R.id.iv_go));
        TextView name = branch.findViewById(R.id.tv_employee_name);
        AppFlow.await(() -> "Pooja Verma".contentEquals(name.getText()));
        branch.amountField.setText("1200");
        branch.mobileCustomerField.setText("9812300111");
        AppFlow.tap(branch.nextButton);
        // The OTP is read back for the mobile typed in the form, so the two numbers must match.
        paidWithOtp(branch, "9812300111");
        // 1200 is collected, which leaves a due of 3000.00 and an agent balance of 20000.00 − 1200
        // = 18800.00.
        assertEquals("3000.00", ServerRule.cmsDue("SAMASTA", "SE3101"));
        assertEquals("18800.00", ServerRule.balance("RT1007"));
    }

    @Test
    public void aSvatantraTokensDemandIsCollectedInFull() throws Exception {
        CmsSvatantraNewScreen svatantra = svatantraToken("TK4401");
        // The token's demand fills the agent amount, which is never typed, so the whole 1600.00 is
        // collected.
        AppFlow.await(() -> "1600.00".contentEquals(svatantra.agentAmountText.getText()));
        svatantra.mobileInput.setText("9812300112");
        AppFlow.tap(svatantra.nextAgentButton);
        paidWithOtp(svatantra, "9812300112");
        // With the full demand paid, the due is 0.00 and the balance is 20000.00 − 1600 =
        // 18400.00.
        assertEquals("0.00", ServerRule.cmsDue("SVATANTRA", "TK4401"));
        assertEquals("18400.00", ServerRule.balance("RT1007"));
    }

    @Test
    public void aSvatantraGroupsCustomersAreCollectedByTheAmountsSavedForThem() throws Exception {
        // The group path uses the SFO and group ID with the go button, unlike the token path in
        // svatantraToken, which uses the agent go icon.
        CmsSvatantraNewScreen svatantra = (CmsSvatantraNewScreen) CmsTest.corporate("Svatantra Micro Housing");
        svatantra.sfoInput.setText("SFO12");
        svatantra.groupIdInput.setText("SG77");
        AppFlow.tap(svatantra.goButton);
        TextView groupName = svatantra.findViewById(R.id.tv_grp_name);
        AppFlow.await(() -> "Durga Mahila Group".contentEquals(groupName.getText()));
        AppFlow.tap(svatantra.nextButton);
        // Next opens the customer list as a new activity, whose intent is taken from the started
        // queue and launched.
        CmsSvatantraCustNewScreen group = AppFlow.open(CmsSvatantraCustNewScreen.class, AppFlow.awaitStarted(svatantra));
        // The group is expected to hold three customers, rows 0 to 2.
        assertEquals(3, group.customersList.getCount());
        saved(group, 0, "900");
        saved(group, 1, "800");
        // After 900 for the first customer and 800 for the second, the screen shows the total
        // message instead of accepting the pair.
        assertEquals(group.getString(R.string.amt_total), group.errorText.getText().toString());
        // Saving row 1 again replaces its amount rather than adding to it, so the total is 900 +
        // 500 = 1400, not 900 + 800 + 500.
        saved(group, 1, "500");
        assertEquals("1400", group.amountInput.getText().toString());
        group.mobileInput.setText("9812300191");
        AppFlow.tap(group.findViewById(R.id.btn_collect));
        paidWithOtp(group, "9812300191");
        // After collection the first customer is cleared by its 900 and the second has 200.00 left
        // after paying 500. The third was given nothing and still owes 650.00, and the balance
        // falls by 1400 to 18600.00.
        assertEquals("0.00", ServerRule.cmsDue("SVATANTRA", "SVC7701"));
        assertEquals("200.00", ServerRule.cmsDue("SVATANTRA", "SVC7702"));
        assertEquals("650.00", ServerRule.cmsDue("SVATANTRA", "SVC7703"));
        assertEquals("18600.00", ServerRule.balance("RT1007"));
    }

    /** The customer at this row tapped, the amount typed in its popup and saved. */
    private static void saved(CmsSvatantraCustNewScreen group, int row, String amount) {
        // The row is clicked with no view and with its own position as the id; the popup holding
        // the deposit field opens from this click.
        group.customersList.performItemClick(null, row, row);
        group.depositAmountInput.setText(amount);
        AppFlow.tap(group.findViewById(R.id.btn_save));
    }

    @Test
    public void aTokenTheCorporateDoesNotHoldIsNotFound() throws Exception {
        CmsSvatantraNewScreen svatantra = svatantraToken("TK0000");
        // A token the server does not know gives the no-record message naming that token.
        assertEquals("No record found for TK0000", CmsTest.awaitMessage());
        // The agent details stay hidden, so there is no amount to collect.
        assertEquals(View.GONE, svatantra.agentDetailsLayout.getVisibility());
    }

    @Test
    public void anLntMicroFinanceEmployeeTypedInTheCorporatesFormIsCollected() throws Exception {
        LntMicroFinanceScreen lnt = lntMicroFinance("LM5501");
        lnt.amountInput.setText("500.50");
        AppFlow.tap(lnt.findViewById(R.id.btn_next_for_initiate_payment));
        // 500.50 is refused with the amount message, so a value with paise does not pass this
        // form.
        assertEquals("Please enter valid amount", CmsTest.awaitMessage());
        lnt.amountInput.setText("500");
        AppFlow.tap(lnt.findViewById(R.id.btn_next_for_initiate_payment));
        // 500 then goes through, and the OTP goes to the mobile that lntMicroFinance typed.
        paidWithOtp(lnt, "9812300113");
        // 500 collected leaves 3000.00 due on the employee code.
        assertEquals("3000.00", ServerRule.cmsDue("LNT_MICRO", "LM5501"));
    }

    @Test
    public void aCodeTheFormsPatternRefusesIsNotSent() throws Exception {
        // A code of bare digits fails the form's pattern check before any request is sent.
        LntMicroFinanceScreen lnt = lntMicroFinance("5501");
        lnt.amountInput.setText("500");
        AppFlow.tap(lnt.findViewById(R.id.btn_next_for_initiate_payment));
        assertEquals("Enter valid Employee Code", CmsTest.awaitMessage());
        lnt.mobileNumberInput.setText("+919812300");
        AppFlow.tap(lnt.findViewById(R.id.btn_next_for_initiate_payment));
        // The code is still the refused one, yet the mobile message now shows, so the mobile is
        // checked ahead of the code and the '+91'-prefixed form is refused.
        assertEquals("Enter valid mobile number", CmsTest.awaitMessage());
        // Neither refusal started an activity, so nothing reached the OTP step.
        assertNull(shadowOf(lnt).getNextStartedActivity());
    }

    /** No corporate of the stand-in is Bajaj Finance's agent model (BAJAJ_AGENT): opened as the corporates' list opens it. */
    @Test
    public void theBajajFinanceAgentModelOpensWithNoAvenueDataStored() throws Exception {
        BajajAgentScreen bajaj = AppFlow.open(BajajAgentScreen.class,
                new Intent(RuntimeEnvironment.getApplication(), ItemClickGuard.collectionScreen("BAJAJ_AGENT")));
        // The title is the check that the screen starts and shows itself without any data stored
        // for it.
        assertEquals("Bajaj Finance Ltd (Agent Model)", bajaj.screenNameView.getText().toString());
    }

    @Test
    public void aBajajAutoFinanceLoanFetchedByTheFormsFieldIsCollected() throws Exception {
        BajajAutoFinanceScreen bajaj = (BajajAutoFinanceScreen) CmsTest.corporate("Bajaj Auto Finance");
        // The form's fields are built at run time into containerLayout. Child 0 is the loan number
        // field, which exists only once the field list has loaded.
        AppFlow.await(() -> bajaj.containerLayout.getChildCount() > 0);
        ((EditText) bajaj.containerLayout.getChildAt(0)).setText("40120077");
        bajaj.mobileNumberField.setText("9812300114");
        AppFlow.tap(bajaj.findViewById(R.id.btn_next));
        // After Next, containerLayout2 gets two views, and the second holds the due line.
        AppFlow.await(() -> bajaj.containerLayout2.getChildCount() == 2);
        assertEquals("Amount due : 5200.00", ((TextView) bajaj.containerLayout2.getChildAt(1)).getText().toString());
        bajaj.amountField.setText("2000");
        AppFlow.tap(bajaj.initiatePaymentButton);
        paidWithOtp(bajaj, "9812300114");
        // 5200.00 due minus the 2000 collected leaves 3200.00.
        assertEquals("3200.00", ServerRule.cmsDue("BAJAJ_AUTO", "40120077"));
    }

    @Test
    public void aBajajFinanceCustomersOverduePaymentIsFetchedByApplicationAndCollected() throws Exception {
        BajajFinanceCustomerScreen bajaj = (BajajFinanceCustomerScreen) CmsTest.corporate("Bajaj Finance Customers");
        // Both the fetched field list and the payment type row, a label and a spinner, must be in
        // place before a selection is made.
        AppFlow.await(() -> bajaj.containerLayout.getChildCount() > 0 && bajaj.paymentTypeContainer.getChildCount() == 2);
        ((Spinner) bajaj.paymentTypeContainer.getChildAt(1)).setSelection(1);
        ((EditText) bajaj.containerLayout.getChildAt(0)).setText("APL2026001");
        bajaj.mobileNumberField.setText("9812300115");
        AppFlow.tap(bajaj.findViewById(R.id.btn_next));
        // Position 1 of the payment type spinner leads to the overdue option, which selectedOption
        // shows after Next.
        AppFlow.await(() -> "overdue".equals(bajaj.selectedOption));
        bajaj.amountField.setText("4000");
        AppFlow.tap(bajaj.initiatePaymentButton);
        paidWithOtp(bajaj, "9812300115");
        // 4000 collected leaves 5000.00, so the application starts this test owing 9000.00.
        assertEquals("5000.00", ServerRule.cmsDue("BAJAJ_FINANCE_CUSTOMER", "APL2026001"));
    }

    @Test
    public void aBajajFinanceCustomersPartPaymentGoesWithTheReductionChosen() throws Exception {
        BajajFinanceCustomerScreen bajaj = (BajajFinanceCustomerScreen) CmsTest.corporate("Bajaj Finance Customers");
        AppFlow.await(() -> bajaj.containerLayout.getChildCount() > 0 && bajaj.paymentTypeContainer.getChildCount() == 2);
        ((Spinner) bajaj.paymentTypeContainer.getChildAt(1)).setSelection(3);
        ((EditText) bajaj.containerLayout.getChildAt(0)).setText("APL2026001");
        bajaj.mobileNumberField.setText("9812300115");
        AppFlow.tap(bajaj.findViewById(R.id.btn_next));
        // Position 3 of the payment type is a part payment. It adds a label and a second spinner
        // to containerLayout3 for the choice of reduction.
        AppFlow.await(() -> bajaj.containerLayout3.getChildCount() == 2);
        assertEquals("Select your Choice", ((TextView) bajaj.containerLayout3.getChildAt(0)).getText().toString());
        ((Spinner) bajaj.containerLayout3.getChildAt(1)).setSelection(1);
        bajaj.amountField.setText("1000");
        AppFlow.tap(bajaj.initiatePaymentButton);
        paidWithOtp(bajaj, "9812300115");
        // Position 1 of that second spinner is the EMI reduction, and the SMS sent to the customer
        // names it.
        assertTrue(ServerRule.lastSms("9812300115").contains("Bajaj Finance Customers (EMI Reduction)"));
        // 1000 taken from the same 9000.00 due leaves 8000.00.
        assertEquals("8000.00", ServerRule.cmsDue("BAJAJ_FINANCE_CUSTOMER", "APL2026001"));
    }

    @Test
    public void aBajajFinanceAgentsDemandIsFetchedByItsCodeAndCollectedInFull() throws Exception {
        BajajFinanceAgentScreen bajaj = (BajajFinanceAgentScreen) CmsTest.corporate("Bajaj Finance Agents");
        AppFlow.await(() -> bajaj.containerLayout.getChildCount() > 0);
        ((EditText) bajaj.containerLayout.getChildAt(0)).setText("BFA20261");
        bajaj.mobileNumberField.setText("9812300131");
        AppFlow.tap(bajaj.findViewById(R.id.btn_next));
        // This form shows the demand inside containerLayout itself: the code field, then two more
        // views, the third of which is the due line.
        AppFlow.await(() -> bajaj.containerLayout.getChildCount() == 3);
        assertEquals("Amount due : 7500.00", ((TextView) bajaj.containerLayout.getChildAt(2)).getText().toString());
        // The pay button is tapped with no amount typed, so the whole 7500.00 is collected and
        // 0.00 is left.
        AppFlow.tap(bajaj.findViewById(R.id.btn_next_for_initiate_payment));
        paidWithOtp(bajaj, "9812300131");
        assertEquals("0.00", ServerRule.cmsDue("BAJAJ_FINANCE_AGENT", "BFA20261"));
    }

    @Test
    public void aBajajFinanceAgentsDemandIsNotFetchedForAMobileOfFiveDigits() throws Exception {
        BajajFinanceAgentScreen bajaj = (BajajFinanceAgentScreen) CmsTest.corporate("Bajaj Finance Agents");
        AppFlow.await(() -> bajaj.containerLayout.getChildCount() > 0);
        ((EditText) bajaj.containerLayout.getChildAt(0)).setText("BFA20261");
        // Five digits fail the mobile check; the rest of the test makes sure that no late fetch
        // reply adds views.
        bajaj.mobileNumberField.setText("98123");
        AppFlow.tap(bajaj.findViewById(R.id.btn_next));
        assertEquals("Enter valid mobile number", CmsTest.awaitMessage());
        // A fetch the tap started runs on AsyncTask's serial executor: once a task queued after it has run, its reply is posted
        CountDownLatch after = new CountDownLatch(1);
        // The countdown runs only after every task queued ahead of it on the serial executor. The
        // 30-second bound makes the test fail instead of hanging.
        AsyncTask.SERIAL_EXECUTOR.execute(after::countDown);
        assertTrue(after.await(30, TimeUnit.SECONDS));
        // Replies from background tasks are posted to the main looper, so it is drained before the
        // views are counted.
        ShadowLooper.idleMainLooper();
        // Only the code field remains, so no demand was shown.
        assertEquals(1, bajaj.containerLayout.getChildCount());
    }

    @Test
    public void anLntAgencysDemandFetchedByItsAgreementIsCollectedUpToWhatIsDue() throws Exception {
        LntScreen lnt = (LntScreen) CmsTest.corporate("L&T Finance Agencies");
        // Here the mobile is typed before the agreement number, which sits at child 0 of the
        // runtime form.
        AppFlow.await(() -> lnt.containerLayout.getChildCount() > 0);
        lnt.mobileNumberInput.setText("9812300151");
        ((EditText) lnt.containerLayout.getChildAt(0)).setText("LA20260151");
        AppFlow.tap(lnt.findViewById(R.id.btn_next));
        AppFlow.await(() -> lnt.containerLayout2.getChildCount() == 2);
        // The demand arrives in containerLayout2 as two views, with the due line second.
        assertEquals("Amount due : 6000.00", ((TextView) lnt.containerLayout2.getChildAt(1)).getText().toString());
        lnt.amountInput.setText("2500");
        AppFlow.tap(lnt.proceedButton);
        paidWithOtp(lnt, "9812300151");
        // 6000.00 due minus the 2500 collected leaves 3500.00.
        assertEquals("3500.00", ServerRule.cmsDue("LNT", "LA20260151"));
    }

    /** L&T micro finance's form loaded, its employee code and the customer's mobile typed. */
    private static LntMicroFinanceScreen lntMicroFinance(String code) throws Exception {
        LntMicroFinanceScreen lnt = (LntMicroFinanceScreen) CmsTest.corporate("L&T Finance Micro Loans");
        // The field list arrives after the screen opens, so the code is typed only once its field
        // exists.
        AppFlow.await(() -> lnt.containerLayout.getChildCount() > 0);
        ((EditText) lnt.containerLayout.getChildAt(0)).setText(code);
        // Every micro-loan test uses this mobile, so callers must pass the same number to
        // paidWithOtp.
        lnt.mobileNumberInput.setText("9812300113");
        return lnt;
    }

    /**
     * Opens the micro-housing corporate and sends a token lookup through the agent go icon.
     * Callers then check what the lookup produced: a demand or the not-found message.
     */
    private static CmsSvatantraNewScreen svatantraToken(String token) throws Exception {
        CmsSvatantraNewScreen svatantra = (CmsSvatantraNewScreen) CmsTest.corporate("Svatantra Micro Housing");
        svatantra.tokenIdInput.setText(token);
        AppFlow.tap(svatantra.findViewById(R.id.iv_go_agent));
        return svatantra;
    }

    /** The OTP screen the collection opened, the OTP sent to the mobile typed, Collect: the success screen. */
    private static void paidWithOtp(Activity screen, String mobile) throws Exception {
        // The collection screen's started intent opens the OTP screen. The OTP is read only once
        // the server holds one for this mobile, because it may arrive after the screen opens.
        CmsOtpScreen otp = AppFlow.open(CmsOtpScreen.class, AppFlow.awaitStarted(screen));
        AppFlow.await(() -> ServerRule.lastOtp(mobile) != null);
        otp.otpInput.setText(ServerRule.lastOtp(mobile));
        AppFlow.tap(otp.findViewById(R.id.btn_collect));
        // The success screen opening from the OTP screen is the last check that the collection
        // went through.
        AppFlow.open(CmsSuccessScreen.class, AppFlow.awaitStarted(otp));
    }
}
