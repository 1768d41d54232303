/*
 * Exercises a distributor's member screens end to end. openTile logs DT2001 in, waits until the
 * home has stored its states and member list, taps a tile by its label and returns the started
 * Intent, which AppFlow.open turns into the screen. Members are chosen through pick, which filters
 * an AutoCompleteTextView and clicks the matching popup row. Confirmations go through confirm.
 * Results are read with awaitAlertMessage, which waits for an alert newer than the confirmation.
 * Money tests assert ServerRule's balances on both sides of each movement, and refusal tests
 * assert they did not change.
 */
package com.elreto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elreto.testing.AppFlow;
import com.norvalia.BasePage;
import com.elreto.testing.ServerRule;
import com.norvalia.BeansLib.ChildUser;
import com.norvalia.HelperLib.AppDatabaseHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The distributor's member management (member list, balance transfer, member debit, registration, outstanding, vouchers). */
@RunWith(RobolectricTestRunner.class)
public class MembersTest {
    /**
     * JUnit applies the rule around each test; balances, SMS and member records are read through
     * its static methods.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void memberListShowsTheDistributorsMembers() throws Exception {
        MemberList screen = AppFlow.open(MemberList.class, openTile(R.string.lbl_memberlst));
        AppFlow.await(() -> screen.memberListView.getAdapter() != null
                && screen.memberListView.getAdapter().getItemCount() > 0);
        assertNotNull(AppFlow.find(screen.memberListView, "RT1001"));
        assertNotNull(AppFlow.find(screen.memberListView, "RT1002"));
        // RT1008 belongs to another distributor, so its absence shows the list is limited to
        // DT2001's members.
        assertNull(AppFlow.find(screen.memberListView, "RT1008")); // another distributor's member
    }

    @Test
    public void balanceTransferMovesTheAmountFromTheDistributorToTheMember() throws Exception {
        TopupTransfer screen = AppFlow.open(TopupTransfer.class, openTile(R.string.txt_topup));
        pick(screen.autocompletetextview, "RT1001");
        // isDetailsShown is set once the picked member's details have loaded, which is when
        // topup_bal1 holds the member's balance.
        AppFlow.await(() -> screen.isDetailsShown);
        assertEquals("5000.00", screen.topup_bal1.getText().toString());
        screen.topup_amnt.setText("1500");
        screen.voucher_remarks.setText("May stock");
        AppFlow.tap(screen.button);
        confirm();
        String done = awaitAlertMessage();
        assertTrue(done, done.contains("1500.00 transferred"));
        // The member goes from 5000.00 to 6500.00 (5000 + 1500), and the distributor goes from
        // 100000.00 to 98500.00.
        assertEquals("6500.00", ServerRule.balance("RT1001"));
        assertEquals("98500.00", ServerRule.balance("DT2001"));
    }

    @Test
    public void aTransferBeyondTheDistributorsBalanceIsRefusedWithTheServersMessage() throws Exception {
        TopupTransfer screen = AppFlow.open(TopupTransfer.class, openTile(R.string.txt_topup));
        pick(screen.autocompletetextview, "RT1002");
        AppFlow.await(() -> screen.isDetailsShown);
        // 100001 is one more than the distributor's balance of 100000.00 quoted in the refusal.
        screen.topup_amnt.setText("100001");
        AppFlow.tap(screen.button);
        confirm();
        assertEquals("Insufficient balance. Your balance is Rs. 100000.00", AppFlow.awaitMessage());
        // RT1002 keeps its 800.00, so the refused transfer moved nothing.
        assertEquals("800.00", ServerRule.balance("RT1002"));
    }

    @Test
    public void memberDebitTakesTheAmountBackFromTheMember() throws Exception {
        memberdebit screen = AppFlow.open(memberdebit.class, openTile(R.string.txt_mdebit));
        pick(screen.memberSearchField, "RT1002");
        // Member debit exposes no separate details flag, so isSubmitting is the condition waited
        // on before balanceView is read.
        AppFlow.await(() -> screen.isSubmitting);
        assertEquals("800.00", screen.balanceView.getText().toString());
        screen.amountField.setText("300");
        screen.reasonField.setText("Excess transfer");
        AppFlow.tap(screen.submitButton);
        confirm();
        String done = awaitAlertMessage();
        assertTrue(done, done.contains("300.00 debited"));
        // 800 − 300 leaves the member 500.00, and the distributor gains the 300, going from
        // 100000.00 to 100300.00.
        assertEquals("500.00", ServerRule.balance("RT1002"));
        assertEquals("100300.00", ServerRule.balance("DT2001"));
    }

    @Test
    public void aRegisteredMemberIsKeptUnderTheDistributorListedAndCanLogIn() throws Exception {
        Registration screen = filledRegistration();
        // The date picked was updateDate(1996, 4, 10), whose month is zero-based, so 4 is May; the
        // view shows day/month/year without zero padding.
        assertEquals("10/5/1996", screen.birthDateView.getText().toString());
        screen.cityInput.setText("Jaipur");
        AppFlow.tap(screen.registerButton);
        // The success message comes in an androidx AlertDialog, which ShadowAlertDialog does not
        // track, so it is found through ShadowDialog by type.
        AppFlow.await(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        TextView done = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(done.getText().toString(), done.getText().toString().contains("Member registered successfully"));
        String sms = ServerRule.lastSms("9876500019");
        // The pattern captures the new user ID as word characters and the password as the
        // following non-space run of the registration SMS.
        Matcher login = Pattern.compile("User ID is (\\w+), Password (\\S+) and").matcher(sms);
        assertTrue(sms, login.find());
        // The server's record for the new member must hold parentId 2001.
        assertEquals("2001", ServerRule.member(login.group(1), "parentId"));
        MemberList list = AppFlow.open(MemberList.class, openTile(R.string.lbl_memberlst));
        AppFlow.await(() -> list.memberListView.getAdapter() != null && list.memberListView.getAdapter().getItemCount() > 0);
        assertNotNull(AppFlow.find(list.memberListView, login.group(1)));
        // Logging in with the credentials taken from the SMS proves the new account works.
        assertNotNull(AppFlow.home(login.group(1), login.group(2)));
    }

    @Test
    public void aRegistrationWithoutACityIsStopped() throws Exception {
        Registration screen = filledRegistration();
        AppFlow.tap(screen.registerButton);
        // The city check fails on the client, so no SMS is recorded for the mobile.
        assertEquals("Please Enter City", AppFlow.awaitMessage());
        assertNull(ServerRule.lastSms("9876500019"));
    }

    @Test
    public void anEmptyRequiredFieldStopsTheRegistration() throws Exception {
        Registration screen = openRegistration();
        screen.firmInput.setText("New Age Mobiles");
        screen.mobileInput.setText("9876500019");
        AppFlow.tap(screen.registerButton);
        // The expected text comes from the app's string resource, so the check follows the current
        // wording of that string.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.plsenterfname), AppFlow.awaitMessage());
        // The register button stays enabled after a validation failure, so the user can correct
        // the form and retry.
        assertTrue(screen.registerButton.isEnabled());
        assertNull(ServerRule.lastSms("9876500019"));
    }

    @Test
    public void thePanCheckFillsTheHoldersNameAndRefusesAnUnknownPan() throws Exception {
        Registration screen = openRegistration();
        screen.panInput.setText("PQRSX6789K");
        AppFlow.tap(screen.panVerifyButton);
        // The PAN check fills the holder's name asynchronously; the test waits for the first name
        // before reading the last name.
        AppFlow.await(() -> "Sita".equals(screen.firstNameInput.getText().toString()));
        assertEquals("Devi", screen.lastNameInput.getText().toString());
        // After a successful PAN check the first-name field is disabled, so the returned name
        // cannot be edited.
        assertFalse(screen.firstNameInput.isEnabled());
        screen.panInput.setText("ZZZZZ9999Z");
        AppFlow.tap(screen.panVerifyButton);
        assertEquals("PAN details not found", AppFlow.awaitMessage());
    }

    @Test
    public void memberOutstandingCountsWhatEachMemberWasTransferred() throws Exception {
        TopupTransfer transfer = AppFlow.open(TopupTransfer.class, openTile(R.string.txt_topup));
        pick(transfer.autocompletetextview, "RT1001");
        AppFlow.await(() -> transfer.isDetailsShown);
        transfer.topup_amnt.setText("1500");
        AppFlow.tap(transfer.button);
        confirm();
        awaitAlertMessage();
        MemberOutstanding screen = AppFlow.open(MemberOutstanding.class, openTile(R.string.moutstanding));
        // The text found is the member code; its parent is the row holding the refill and
        // outstanding values.
        View row = (View) AppFlow.find(screen.outstandingView, "RT1001").getParent();
        assertEquals("1500.00", ((TextView) row.findViewById(R.id.refillValue)).getText().toString());
        assertEquals("1500.00", ((TextView) row.findViewById(R.id.outstandingValue)).getText().toString());
        row = (View) AppFlow.find(screen.outstandingView, "RT1002").getParent();
        assertEquals("0.00", ((TextView) row.findViewById(R.id.outstandingValue)).getText().toString());
        // The screen total is the sum of the rows: 1500.00 for RT1001 plus 0.00 for RT1002.
        assertEquals("1500.00", ((TextView) screen.findViewById(R.id.txt_ttloutstanding)).getText().toString());
    }

    @Test
    public void aVoucherEnteredShowsInTheReportUntilItIsDeleted() throws Exception {
        VoucherEntry entry = AppFlow.open(VoucherEntry.class, openTile(R.string.txt_voucher));
        pick(entry.partyInput, "RT1001");
        AppFlow.await(() -> entry.isSelected);
        entry.amountInput.setText("700");
        entry.remarksInput.setText("Cash received");
        AppFlow.tap(entry.submitButton);
        String done = awaitAlertMessage();
        assertTrue(done, done.contains("700.00 received from Demo Mobile Store (RT1001)"));
        // The remove-voucher link opens the voucher report's input screen rather than deleting
        // anything.
        AppFlow.tap(entry.removeVoucherView);
        VoucherReportsInput input = AppFlow.open(VoucherReportsInput.class, AppFlow.awaitStarted(entry));
        AppFlow.tap(input.submitButton);
        VoucherReports report = AppFlow.open(VoucherReports.class, AppFlow.awaitStarted(input));
        RecyclerView list = report.findViewById(R.id.listVoucher);
        // The row is located by its amount text, and its parent holds the remarks and the cancel
        // control.
        View row = (View) AppFlow.find(list, "700.00").getParent();
        assertEquals("Remarks Cash received", ((TextView) row.findViewById(R.id.remarks)).getText().toString());
        AppFlow.tap(row.findViewById(R.id.cancel_voucher));
        confirm();
        // After the cancellation is confirmed the adapter empties in place; the query that follows
        // shows the server no longer returns the voucher.
        AppFlow.await(() -> list.getAdapter().getItemCount() == 0);
        AppFlow.tap(input.submitButton);
        assertEquals("No record found", AppFlow.awaitMessage());
    }

    @Test
    public void aVoucherForAMemberOfAnotherDistributorIsRefused() throws Exception {
        Intent started = openTile(R.string.txt_voucher);
        // The member exists only in the app's local table, so the picker can offer it while the
        // server refuses it.
        ChildUser gone = new ChildUser(); // a member the app's cached list still holds, now under another distributor
        gone.memberId = "1008";
        gone.memberCode = "RT1008";
        // Every other string field is set to empty so the row can be inserted without nulls.
        gone.memberName = gone.firmName = gone.mobileNo = gone.commission = gone.balance = gone.dmrBalance = "";
        new AppDatabaseHelper(RuntimeEnvironment.getApplication()).insertChildUserList(new ArrayList<>(List.of(gone)));
        VoucherEntry entry = AppFlow.open(VoucherEntry.class, started);
        pick(entry.partyInput, "RT1008");
        assertEquals("Member not found in your downline", AppFlow.awaitMessage());
        // The refusal is dismissed first, so the next awaitMessage sees the new message and not
        // this one.
        ShadowDialog.getLatestDialog().dismiss();
        entry.amountInput.setText("700");
        entry.remarksInput.setText("Cash received");
        AppFlow.tap(entry.submitButton);
        // The picked member was refused, so submitting stops on the client with the selectWallet
        // message.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.selectWallet), AppFlow.awaitMessage());
    }

    @Test
    public void aTopUpGivenShowsInTheTopUpListAndInTheMembersLedger() throws Exception {
        // Two transfers to RT1002 are made, of 1500 and 700, which is why the report's total is
        // 2200.00.
        for (String amount : new String[]{"1500", "700"}) {
            TopupTransfer screen = AppFlow.open(TopupTransfer.class, openTile(R.string.txt_topup));
            pick(screen.autocompletetextview, "RT1002");
            AppFlow.await(() -> screen.isDetailsShown);
            screen.topup_amnt.setText(amount);
            AppFlow.tap(screen.button);
            confirm();
            awaitAlertMessage();
        }
        // ReportsTest.openFromReportTab logs DT2001 in again and opens the report screen from its
        // tab.
        TopupList list = ReportsTest.openFromReportTab("DT2001", "Dist@123", TopupList.class, R.string.topuplist);
        AppFlow.tap(list.submitButton);
        TopupListReport report = AppFlow.open(TopupListReport.class, AppFlow.awaitStarted(list));
        assertEquals("Total Amount: 2200.00", report.totalAmountView.getText().toString());
        String entries = ReportsTest.texts(report.findViewById(R.id.exp_list));
        // Each report line is matched with the two spaces and trailing newline that
        // ReportsTest.texts produces.
        assertTrue(entries, entries.contains("Second Mobile Store  1500.00\n") && entries.contains("Second Mobile Store  700.00\n"));
        MemberLedger ledger = ReportsTest.openFromReportTab("DT2001", "Dist@123", MemberLedger.class, R.string.lbl_memberledger);
        pick(ledger.memberSearch, "RT1002");
        AppFlow.tap(ledger.submitButton);
        MemberLedgerReport rows = AppFlow.open(MemberLedgerReport.class, AppFlow.awaitStarted(ledger));
        // Ledger amounts carry the rupees string resource as a prefix.
        assertNotNull(AppFlow.find(rows.ledgerView, rows.getString(R.string.rupees) + "1500.00"));
    }

    /** Types the start of the member code and picks the member from the suggestions. */
    private static void pick(AutoCompleteTextView field, String code) throws Exception {
        // Typing the first three characters gives the adapter something to filter; for RT1001 and
        // RT1002 that is "RT1".
        field.setText(code.substring(0, 3));
        // Filtering runs asynchronously, so the test waits until the adapter has suggestions
        // before opening the drop-down.
        AppFlow.await(() -> field.getAdapter().getCount() > 0);
        field.showDropDown(); // what the field does once filtered, on a device's focused window
        AppFlow.await(field::isPopupShowing);
        // The suggestions live in a popup window, reached through the Robolectric application
        // shadow's latest popup.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        View row = AppFlow.find(popup, code); // lays the suggestions out; the row's member-code text
        // If the popup has no view with android.R.id.list, listIn searches the popup's view tree
        // for the first ListView.
        ListView list = (ListView) popup.findViewById(android.R.id.list) != null
                ? popup.findViewById(android.R.id.list) : listIn(popup);
        int position = list.getPositionForView(row);
        // Advancing the main looper by one second lets posted layout and filter work finish before
        // the row is clicked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // performItemClick invokes the field's item listener with the row's position and id, as a
        // tap on the suggestion would.
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    /**
     * Depth-first search over the view tree; it returns the first ListView it reaches, or null
     * when there is none.
     */
    private static ListView listIn(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView found = listIn(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps CONFIRM on the confirmation the screen asks. */
    private static void confirm() throws Exception {
        // The wait needs both a dialog and a showing one, so an alert dismissed earlier cannot be
        // mistaken for the confirmation.
        AppFlow.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The message of the next alert the screen shows after the confirmation. */
    private static String awaitAlertMessage() throws Exception {
        // The confirmation alert is kept so the wait below only accepts a different, later alert
        // as the result.
        android.app.AlertDialog asked = ShadowAlertDialog.getLatestAlertDialog();
        AppFlow.await(() -> ShadowAlertDialog.getLatestAlertDialog() != asked
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The message is read through the Robolectric shadow of the latest alert dialog.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** The registration form filled but for the city, the birth date picked as 10 May 1996. */
    private static Registration filledRegistration() throws Exception {
        Registration screen = openRegistration();
        screen.firmInput.setText("New Age Mobiles");
        screen.firstNameInput.setText("Neha");
        screen.lastNameInput.setText("Jain");
        screen.mobileInput.setText("9876500019");
        screen.aadharInput.setText("987698769876");
        screen.panInput.setText("NEHAJ1234K");
        AppFlow.tap(screen.birthDateView);
        DatePickerDialog dob = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based, so 4 selects May.
        dob.updateDate(1996, 4, 10);
        dob.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the looper delivers the date-set callback, which writes the date into
        // birthDateView.
        ShadowLooper.idleMainLooper();
        return screen;
    }

    /** The registration form from the distributor's home, once its pattern and group lists are in. */
    private static Registration openRegistration() throws Exception {
        Registration screen = AppFlow.open(Registration.class, openTile(R.string.txt_Registration));
        // Both spinners are static fields of Registration; a count above zero means the lists have
        // arrived from the server.
        AppFlow.await(() -> Registration.discountSpinner.getCount() > 0 && Registration.groupSpinner.getCount() > 0);
        return screen;
    }

    /** Logs DT2001 in and taps the member-layout tile with this label; gives the Intent it starts. */
    private static Intent openTile(int label) throws Exception {
        HomePage page = AppFlow.home("DT2001", "Dist@123");
        AppFlow.await(() -> !BasePage.getStates(page).isEmpty()); // the states the home stores, read once by Registration
        // The home's member list is stored: its reply cancels every member-list request still queued, a screen's too.
        AppFlow.await(() -> new com.norvalia.HelperLib.AppDatabaseHelper(page).selectAll("ChildUserInfo").getCount() > 0);
        // Pending fragment transactions are run so that the home fragment is attached before it is
        // looked up in container_frag.
        page.getSupportFragmentManager().executePendingTransactions();
        Fragment f = page.getSupportFragmentManager().findFragmentById(R.id.container_frag);
        // The tile is found by its visible label text, taken from the string resource passed in.
        AppFlow.tap(AppFlow.find(f.requireView(), RuntimeEnvironment.getApplication().getString(label)));
        // The returned Intent is what the tile started; callers pass it to AppFlow.open to build
        // the screen.
        return AppFlow.awaitStarted(page);
    }
}
