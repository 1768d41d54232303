package com.elreto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.elreto.testing.AppFlow;
import com.elreto.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The distributor's member management (member list, balance transfer, member debit, registration). */
@RunWith(RobolectricTestRunner.class)
public class MembersTest {
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void memberListShowsTheDistributorsMembers() throws Exception {
        MemberList screen = AppFlow.open(MemberList.class, openTile(R.string.lbl_memberlst));
        AppFlow.await(() -> screen.memberListView.getAdapter() != null
                && screen.memberListView.getAdapter().getItemCount() > 0);
        assertNotNull(AppFlow.find(screen.memberListView, "RT1001"));
        assertNotNull(AppFlow.find(screen.memberListView, "RT1002"));
        assertNull(AppFlow.find(screen.memberListView, "RT1008")); // another distributor's member
    }

    @Test
    public void balanceTransferMovesTheAmountFromTheDistributorToTheMember() throws Exception {
        TopupTransfer screen = AppFlow.open(TopupTransfer.class, openTile(R.string.txt_topup));
        pick(screen.autocompletetextview, "RT1001");
        AppFlow.await(() -> screen.isDetailsShown);
        assertEquals("5000.00", screen.topup_bal1.getText().toString());
        screen.topup_amnt.setText("1500");
        screen.voucher_remarks.setText("May stock");
        AppFlow.tap(screen.button);
        confirm();
        String done = awaitAlertMessage();
        assertTrue(done, done.contains("1500.00 transferred"));
        assertEquals("6500.00", ServerRule.balance("RT1001"));
        assertEquals("98500.00", ServerRule.balance("DT2001"));
    }

    @Test
    public void aTransferBeyondTheDistributorsBalanceIsRefusedWithTheServersMessage() throws Exception {
        TopupTransfer screen = AppFlow.open(TopupTransfer.class, openTile(R.string.txt_topup));
        pick(screen.autocompletetextview, "RT1002");
        AppFlow.await(() -> screen.isDetailsShown);
        screen.topup_amnt.setText("100001");
        AppFlow.tap(screen.button);
        confirm();
        assertEquals("Insufficient balance. Your balance is Rs. 100000.00", AppFlow.awaitMessage());
        assertEquals("800.00", ServerRule.balance("RT1002"));
    }

    @Test
    public void memberDebitTakesTheAmountBackFromTheMember() throws Exception {
        memberdebit screen = AppFlow.open(memberdebit.class, openTile(R.string.txt_mdebit));
        pick(screen.memberSearchField, "RT1002");
        AppFlow.await(() -> screen.isSubmitting);
        assertEquals("800.00", screen.balanceView.getText().toString());
        screen.amountField.setText("300");
        screen.reasonField.setText("Excess transfer");
        AppFlow.tap(screen.submitButton);
        confirm();
        String done = awaitAlertMessage();
        assertTrue(done, done.contains("300.00 debited"));
        assertEquals("500.00", ServerRule.balance("RT1002"));
        assertEquals("100300.00", ServerRule.balance("DT2001"));
    }

    /** Types the start of the member code and picks the member from the suggestions. */
    private static void pick(AutoCompleteTextView field, String code) throws Exception {
        field.setText(code.substring(0, 3));
        AppFlow.await(() -> field.getAdapter().getCount() > 0);
        field.showDropDown(); // what the field does once filtered, on a device's focused window
        AppFlow.await(field::isPopupShowing);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        View row = AppFlow.find(popup, code); // lays the suggestions out; the row's member-code text
        ListView list = (ListView) popup.findViewById(android.R.id.list) != null
                ? popup.findViewById(android.R.id.list) : listIn(popup);
        int position = list.getPositionForView(row);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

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
        AppFlow.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The message of the next alert the screen shows after the confirmation. */
    private static String awaitAlertMessage() throws Exception {
        android.app.AlertDialog asked = ShadowAlertDialog.getLatestAlertDialog();
        AppFlow.await(() -> ShadowAlertDialog.getLatestAlertDialog() != asked
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** Logs DT2001 in and taps the member-layout tile with this label; gives the Intent it starts. */
    private static Intent openTile(int label) throws Exception {
        HomePage page = AppFlow.home("DT2001", "Dist@123");
        page.getSupportFragmentManager().executePendingTransactions();
        Fragment f = page.getSupportFragmentManager().findFragmentById(R.id.container_frag);
        AppFlow.tap(AppFlow.find(f.requireView(), RuntimeEnvironment.getApplication().getString(label)));
        return AppFlow.awaitStarted(page);
    }
}
