/*
 * Walks the complaint and notice screens under Robolectric, with the server held by ServerRule.
 * Each test logs RT1001 in through AppFlow and reaches a screen from the home's Support tab,
 * report tab, menu popup or news message. It then checks what the server's replies put on screen.
 * Registered complaints are read back through the status screen, so registering and searching must
 * agree on the id cut from the end of the confirmation text. The helpers at the bottom open a
 * Support tile, fill the complaint form, pick a date in the status screen's picker and flatten the
 * status report's rows into id|type|description|status strings.
 */
package com.elreto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;

import com.elreto.Fragment.ReportFragment;
import com.elreto.Fragment.SupportFragment;
import com.elreto.testing.AppFlow;
import com.elreto.testing.ServerRule;
import com.example.commonutils.StringIds;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Complaints (register, status) from the Support tab and the notifications of the power menu, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SupportTest {
    /**
     * JUnit makes a new test instance, and with it a new rule, for each test method, so each test
     * starts from the rule's own data.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void registeredComplaintIsHeldPendingByTheServer() throws Exception {
        // Each test logs in afresh; supportTile later reuses this same home page to open the
        // status screen.
        HomePage home = AppFlow.home("RT1001", "Pass@123");
        ComplaintRegister form = AppFlow.open(ComplaintRegister.class, supportTile(home, StringIds.txt_complaint));
        fillComplaint(form, 1, "Recharge not credited Trn No.: T100001");
        AppFlow.tap(form.findViewById(R.id.button1));
        // The success text comes in an AppCompat AlertDialog, not through AppFlow's message
        // dialog, so awaitAlert is used here.
        String message = awaitAlert();
        assertTrue(message, message.startsWith("Complaint registered successfully. Complaint ID: C"));
        // The id is whatever follows the last space: for "... Complaint ID: C12" lastIndexOf(' ')
        // lands before "C12", so id is "C12"; a message ending in a space would give an empty id.
        String id = message.substring(message.lastIndexOf(' ') + 1);

        ComplaintStatus status = AppFlow.open(ComplaintStatus.class, supportTile(home, StringIds.txt_complaint_status));
        status.complaintIdInput.setText(id);
        List<String> rows = search(status);
        assertEquals(1, rows.size());
        // The expected row is built by search as id|type|description|status; the description
        // column carries the "Description :" prefix and the details typed in fillComplaint.
        assertEquals(id + "|Recharge|Description :Recharge not credited Trn No.: T100001|PENDING", rows.get(0));
    }

    @Test
    public void complaintWithoutATypeOrOnAnotherMembersTransactionIsRefused() throws Exception {
        HomePage home = AppFlow.home("RT1001", "Pass@123");
        ComplaintRegister form = AppFlow.open(ComplaintRegister.class, supportTile(home, StringIds.txt_complaint));
        // Spinner position 0 is submitted here, and the assertion below expects the "select
        // complaint type" message for it.
        fillComplaint(form, 0, "Recharge not credited");
        AppFlow.tap(form.findViewById(R.id.button1));
        assertEquals(form.getString(StringIds.plsslctcmplnttype), AppFlow.awaitMessage());
        // The message dialog is closed before the second submit, so the next awaitMessage reads
        // the new refusal and not this one.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogOkButton).performClick();
        fillComplaint(form, 1, "Recharge not credited Trn No.: T999999");
        AppFlow.tap(form.findViewById(R.id.button1));
        // T999999 is used in place of T100001, and the server answers that it finds no such
        // transaction for this member.
        assertEquals("Transaction T999999 not found", AppFlow.awaitMessage());
    }

    @Test
    public void complaintOnATransactionOfTheReportIsHeldByTheServer() throws Exception {
        HomePage home = AppFlow.home("RT1001", "Pass@123");
        AppFlow.awaitOperatorList(home); // the report input's operator picker shows it
        // Tab index 1 is taken as the ReportFragment; the cast fails if another fragment sits
        // there.
        ReportFragment reports = (ReportFragment) AppFlow.tab(home, 1);
        AppFlow.tap(AppFlow.find(reports.recyclerView, home.getString(StringIds.trnreport)));
        TransactionReportInput input = AppFlow.open(TransactionReportInput.class, AppFlow.awaitStarted(home));
        AppFlow.tap(input.fromDateView);
        ShadowLooper.idleMainLooper();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so (2026, 11, 1) is 1 December 2026.
        picker.updateDate(2026, 11, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppFlow.tap(input.reportButton);
        TransactionReport report = AppFlow.open(TransactionReport.class, AppFlow.awaitStarted(input));
        RecyclerView list = report.findViewById(AppIds.listTrnReport);
        // Waits until a row showing T100001 is laid out; the next line then takes child 0 as that
        // row.
        AppFlow.find(list, "T100001");
        AppFlow.tap(list.getChildAt(0).findViewById(R.id.cmplnt_image));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.number_spinner)).setSelection(1);
        AppFlow.tap(dialog.findViewById(R.id.btnSubmit));
        // The toast is read only after the dialog has closed, since the confirmation comes as a
        // toast once the submit's reply is handled.
        AppFlow.await(() -> !dialog.isShowing());
        String message = ShadowToast.getTextOfLatestToast();
        assertTrue(message, message.startsWith("Complaint registered successfully. Complaint ID: C"));

        // Same home page as before: supportTile switches it to tab 2 and taps the status tile.
        ComplaintStatus status = AppFlow.open(ComplaintStatus.class, supportTile(home, StringIds.txt_complaint_status));
        status.complaintIdInput.setText(message.substring(message.lastIndexOf(' ') + 1));
        assertEquals(message.substring(message.lastIndexOf(' ') + 1)
                + "|Recharge|Description :Customer Not Get Balance Trn No.: T100001|PENDING", search(status).get(0));
    }

    @Test
    public void complaintStatusListsTheComplaintsOfThePickedDate() throws Exception {
        HomePage home = AppFlow.home("RT1001", "Pass@123");
        ComplaintStatus status = AppFlow.open(ComplaintStatus.class, supportTile(home, StringIds.txt_complaint_status));
        // Month 11 counts from 0, so this is 1 December 2026, the day the server holds complaint
        // C90001 for.
        pickDate(status, 2026, 11, 1);
        List<String> rows = search(status);
        assertEquals(1, rows.size());
        assertEquals("C90001|Recharge|Description :Recharge not received Trn No.: T100001|COMPLETED", rows.get(0));

        // A new status screen is opened for the second date, since the first one has moved on to
        // its report.
        status = AppFlow.open(ComplaintStatus.class, supportTile(home, StringIds.txt_complaint_status));
        pickDate(status, 2026, 11, 2);
        // No report screen is awaited here; an empty day answers with a message in place of a
        // list.
        AppFlow.tap(status.searchButton);
        assertEquals("No complaint found", AppFlow.awaitMessage());
    }

    @Test
    public void aComplaintDateAfterTodayIsRefused() throws Exception {
        HomePage home = AppFlow.home("RT1001", "Pass@123");
        ComplaintStatus status = AppFlow.open(ComplaintStatus.class, supportTile(home, StringIds.txt_complaint_status));
        // Built from the device clock, so the date is always one day past today; Calendar.add
        // rolls month and year, e.g. 31 December becomes 1 January of the next year.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        pickDate(status, tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        AppFlow.tap(status.searchButton);
        assertEquals("Please enter proper date", AppFlow.awaitMessage());
    }

    @Test
    public void notificationsShowTheMembersNotices() throws Exception {
        HomePage home = AppFlow.home("RT1001", "Pass@123");
        // The menu icon shows a PopupWindow; Robolectric records it on the application shadow,
        // where the next line reads it.
        home.findViewById(R.id.iv_menu).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AppFlow.tap(AppFlow.find(popup.getContentView(), "Notification"));
        NotificationList list = AppFlow.open(NotificationList.class, AppFlow.awaitStarted(home));
        AppFlow.await(() -> list.notificationListView.getAdapter() != null);
        ListView view = list.notificationListView;
        // Two notices are expected, in server order; rowText reads each row's textView2, which
        // holds the title, a newline and then the body.
        assertEquals(2, view.getAdapter().getCount());
        assertTrue(rowText(view, 0).startsWith("Server maintenance\n"));
        assertTrue(rowText(view, 1).startsWith("Commission\nYour commission for November"));
    }

    @Test
    public void theHomesNewsLineOpensTheMembersNewsOneARow() throws Exception {
        HomePage home = AppFlow.home("RT1001", "Pass@123");
        // Logging in brings up the news message dialog; awaitMessage waits for it so its message
        // view can be tapped.
        AppFlow.awaitMessage();
        AppFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialogMessage));
        NewsTickerActivity ticker = AppFlow.open(NewsTickerActivity.class, AppFlow.awaitStarted(home));
        ListView view = ticker.newsListView;
        assertEquals(2, view.getAdapter().getCount());
        assertEquals("Electricity bill payments now earn extra commission", rowText(view, 0));
        // Each news item fills its own row, so two items give two rows with their whole text.
        assertEquals("Welcome to the retailer app. Recharge, bill payment and money transfer in one place", rowText(view, 1));
    }

    /** Home -> Support tab -> the tile with this label: the Intent it starts. */
    private static Intent supportTile(HomePage home, int label) throws InterruptedException {
        // Tab index 2 is taken as the SupportFragment; its RecyclerView is searched for the tile
        // whose text is the label's string.
        SupportFragment support = (SupportFragment) AppFlow.tab(home, 2);
        AppFlow.tap(AppFlow.find(support.recyclerView, home.getString(label)));
        return AppFlow.awaitStarted(home);
    }

    /**
     * type is the spinner position (0 is the case the refusal test uses); the e-PIN is always
     * "1234", the one these tests submit.
     */
    private static void fillComplaint(ComplaintRegister form, int type, String details) {
        ((Spinner) form.findViewById(R.id.compspinner)).setSelection(type);
        ((EditText) form.findViewById(R.id.compdtls)).setText(details);
        ((EditText) form.findViewById(R.id.ePin)).setText("1234");
    }

    /** Taps the date field and picks the day (month from 0) in the picker it shows. */
    private static void pickDate(ComplaintStatus status, int year, int month, int day) {
        // statusDateView is read as a static field of ComplaintStatus, so it belongs to whichever
        // status screen set it last.
        AppFlow.tap(ComplaintStatus.statusDateView);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker's date is set directly and then confirmed with its positive button, as a
        // user's choice would be.
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Taps search and gives the rows of the report it opens: id|type|description|status. */
    private static List<String> search(ComplaintStatus status) throws InterruptedException {
        AppFlow.tap(status.searchButton);
        // The report screen is built from the Intent the status screen started, so the search's
        // extras reach it.
        ComplaintStatusReport report = AppFlow.open(ComplaintStatusReport.class, AppFlow.awaitStarted(status));
        ListView list = report.complaintListView;
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Passing null as convertView makes the adapter inflate a fresh row for each position,
            // so every item is read even if the ListView never laid it out.
            View row = list.getAdapter().getView(i, null, list);
            rows.add(text(row, R.id.c_id) + "|" + text(row, R.id.c_type) + "|" + text(row, R.id.description) + "|" + text(row, R.id.status));
        }
        return rows;
    }

    private static String rowText(ListView list, int position) {
        // The text of textView2 in a fresh row of the given position; notices and news both put
        // their text there.
        return text(list.getAdapter().getView(position, null, list), R.id.textView2);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The app's confirmation (an AppCompat AlertDialog with the server's message), once one shows. */
    private static String awaitAlert() throws InterruptedException {
        // Polls alertMessage until it gives text, then reads it once more for the return value.
        AppFlow.await(() -> alertMessage() != null);
        return alertMessage();
    }

    private static String alertMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Only an AppCompat AlertDialog that is still showing counts; any other latest dialog, or
        // a dismissed one, gives null.
        TextView message = d instanceof AlertDialog && d.isShowing() ? d.findViewById(android.R.id.message) : null;
        // An empty message is treated like none, so the wait goes on until the server's text has
        // been set.
        return message == null || message.length() == 0 ? null : message.getText().toString();
    }
}
