/*
 * Drives the app's settings screens end to end under Robolectric. Every test first logs in to the
 * home screen through AppFlow. Most then reach the settings list through the Support tab tile,
 * fill a screen's fields and click submit. They check the resulting dialog message, AppPrefs, the
 * app database, or the member records and sessions that ServerRule exposes. Each step waits for
 * the started Intent or the shown dialog before the next, so asynchronous replies are in place
 * before anything is asserted.
 */
package com.elreto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elreto.testing.AppFlow;
import com.elreto.testing.ServerRule;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.HelperLib.AppDatabaseHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Settings (password, SMS PIN, mobile, theme) and log out, from the home screen, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void changedPasswordLogsOutAndOnlyTheNewOneLogsIn() throws Exception {
        // Row 0 of the settings list starts ChangePwd.
        ChangePwd screen = settingsRow(AppFlow.home("RT1001", "Pass@123"), 0, ChangePwd.class);
        screen.oldPwdField.setText("Pass@123");
        screen.newPwdField.setText("Pass@456");
        screen.submitButton.performClick();
        // Success comes as an AlertDialog carrying the server's message, while the error cases
        // here are read with AppFlow.awaitMessage and closed through dialogOkButton.
        AlertDialog done = awaitAlert();
        assertEquals("Password changed successfully", shadowOf(done).getMessage().toString());
        // The positive button is what makes the screen start the login screen, whose Intent
        // awaitStarted(screen) then returns.
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LoginActivity login = AppFlow.open(LoginActivity.class, AppFlow.awaitStarted(screen));
        AppFlow.logIn(login, "RT1001", "Pass@123");
        // The old password must now be refused.
        assertTrue(AppFlow.awaitMessage().contains("Invalid User ID or Password"));
        // The error dialog is closed so the same LoginActivity can be used for the second attempt.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogOkButton).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // a user's pause before the next tap
        AppFlow.logIn(login, "RT1001", "Pass@456");
        assertEquals(HomePage.class.getName(), AppFlow.awaitStarted(login).getComponent().getClassName());
    }

    @Test
    public void wrongOldPasswordAndTheServersRefusalAreShown() throws Exception {
        // The same ChangePwd instance is reused after the first error, so its fields are
        // overwritten rather than a new screen opened.
        ChangePwd screen = settingsRow(AppFlow.home("RT1001", "Pass@123"), 0, ChangePwd.class);
        screen.oldPwdField.setText("Wrong@123");
        screen.newPwdField.setText("Pass@456");
        screen.submitButton.performClick();
        assertEquals("Please Enter Correct Old Password", AppFlow.awaitMessage());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogOkButton).performClick();
        screen.oldPwdField.setText("Pass@123");
        screen.newPwdField.setText("abc12");
        // "abc12" has 5 characters, one short of the 6 the expected message requires.
        screen.submitButton.performClick();
        assertEquals("New password must have at least 6 characters", AppFlow.awaitMessage());
    }

    @Test
    public void aPasswordChangeWithAWrongSmsPinIsRefused() throws Exception {
        // The test relies on RT1010 being a member whose password change includes an SMS PIN; 1111
        // is not that member's PIN.
        ChangePwd screen = settingsRow(AppFlow.home("RT1010", "Pin@1234"), 0, ChangePwd.class);
        screen.oldPwdField.setText("Pin@1234");
        screen.newPwdField.setText("Pin@5678");
        screen.smsPinField.setText("1111");
        screen.submitButton.performClick();
        assertEquals("Please enter the correct SMS PIN", AppFlow.awaitMessage());
        // Reading the member record on the server proves the refusal left the password unchanged,
        // not just that a message appeared.
        assertEquals("Pin@1234", ServerRule.member("RT1010", "password"));
    }

    @Test
    public void changedSmsPinIsKeptAndTheServerHasIt() throws Exception {
        // Row 1 starts ChangeSmspin, whose fields are reached by view id because none are exposed
        // as fields.
        ChangeSmspin screen = settingsRow(AppFlow.home("RT1001", "Pass@123"), 1, ChangeSmspin.class);
        ((EditText) screen.findViewById(R.id.oldsmspin)).setText("1234");
        ((EditText) screen.findViewById(R.id.newsmspin)).setText("4321");
        screen.findViewById(R.id.btn_smspin).performClick();
        assertEquals("SMS PIN changed successfully", shadowOf(awaitAlert()).getMessage().toString());
        assertEquals("4321", AppPrefs.getSmsPwd());
        AppFlow.home("RT1001", "Pass@123"); // the next login stores the SMS PIN the server gives
        assertEquals("4321", AppPrefs.getSmsPwd());
    }

    /** settingList lists only password and SMS PIN: the mobile screen is opened as its row handler would. */
    @Test
    public void changedMobileNumberLogsIn() throws Exception {
        settingList list = settings(AppFlow.home("RT1001", "Pass@123"));
        // setup() runs create, start and resume, with an Intent whose context is the list, as a
        // row tap would build it.
        ChangeMobNo screen = Robolectric.buildActivity(ChangeMobNo.class, new Intent(list, ChangeMobNo.class)).setup().get();
        screen.oldMobileField.setText("9876543210");
        screen.newMobileField.setText("9876501234");
        screen.submitButton.performClick();
        assertEquals("Mobile number changed successfully", shadowOf(awaitAlert()).getMessage().toString());
        // The new number is also kept locally.
        assertEquals("9876501234", AppPrefs.getMobno());
        // The new mobile number takes the place of the user ID for this login.
        AppFlow.home("9876501234", "Pass@123");
    }

    /** settingList lists only password and SMS PIN: the theme dialog is shown as its row handler would. */
    @Test
    public void chosenThemeIsKept() throws Exception {
        settingList list = settings(AppFlow.home("RT1001", "Pass@123"));
        // Choosing twice and then expecting a single row checks that ThemeInfo keeps only the
        // latest choice; row 2 is the one named "Theme Blue".
        chooseTheme(list, 1);
        chooseTheme(list, 2);
        Cursor rows = new AppDatabaseHelper(list).selectAll("ThemeInfo");
        assertEquals(1, rows.getCount());
        rows.moveToFirst();
        assertEquals("Theme Blue", rows.getString(rows.getColumnIndex("Themename")));
        rows.close();
    }

    @Test
    public void signOutEndsTheSessionAndReturnsToLogin() throws Exception {
        HomePage home = AppFlow.home("RT1001", "Pass@123");
        // Tab 1 shows the grid that holds the transaction report tile.
        AppFlow.tab(home, 1);
        TransactionReportInput report = AppFlow.open(TransactionReportInput.class, tapTile(home, R.id.report_recycler_view, R.string.trnreport));
        // Exactly one session is open for the logged-in member before sign out.
        assertEquals(1, ServerRule.openSessions("RT1001"));
        Menu menu = new RoboMenu(report); // the options menu as the system builds it (menu key: no action bar)
        report.onCreateOptionsMenu(menu);
        // Checking the item first makes a missing menu entry fail here, not inside clickMenuItem.
        assertNotNull(menu.findItem(R.id.action_signout));
        shadowOf(report).clickMenuItem(R.id.action_signout);
        AppFlow.open(LoginActivity.class, AppFlow.awaitStarted(report));
        // Sign out both starts the login screen and finishes the current activity.
        assertTrue(report.isFinishing());
        // The server must no longer count a session for the member.
        assertEquals(0, ServerRule.openSessions("RT1001"));
    }

    /**
     * A new ThemeDialogFragment is shown on the list's fragment manager; the first idle runs the
     * pending show so themeListView exists, and the second lets work posted by the item click run
     * before the caller reads the database.
     */
    private static void chooseTheme(settingList list, int row) {
        ThemeDialogFragment dialog = new ThemeDialogFragment();
        dialog.show(list.getFragmentManager(), "dialog");
        ShadowLooper.idleMainLooper();
        shadowOf(dialog.themeListView).performItemClick(row);
        ShadowLooper.idleMainLooper();
    }

    /** Taps the tile with this label in the tab's grid and gives the Intent it starts. */
    private static Intent tapTile(HomePage home, int gridId, int labelId) throws InterruptedException {
        // AppFlow.find locates the tile inside the grid by its visible label text.
        AppFlow.tap(AppFlow.find(home.findViewById(gridId), home.getString(labelId)));
        return AppFlow.awaitStarted(home);
    }

    /** Home -> Support tab -> "Setting" tile: the settings list the app starts. */
    private static settingList settings(HomePage home) throws InterruptedException {
        // Tab 2 is the Support tab.
        AppFlow.tab(home, 2);
        return AppFlow.open(settingList.class, tapTile(home, R.id.home_recycler_view_status, R.string.setting));
    }

    /** Taps a row of the settings list and opens the screen it starts. */
    private static <T extends Activity> T settingsRow(HomePage home, int row, Class<T> screen) throws InterruptedException {
        settingList list = settings(home);
        // lv is the settings list; performItemClick invokes its item click listener for this
        // position.
        shadowOf(list.lv).performItemClick(row);
        return AppFlow.open(screen, AppFlow.awaitStarted(list));
    }

    /** The app's confirmation (an AlertDialog with the server's message), once one shows. */
    private static AlertDialog awaitAlert() throws InterruptedException {
        // The latest alert counts only when it is showing and has a non-empty message, so an alert
        // that is still empty or already dismissed keeps the wait going.
        AppFlow.await(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            return d != null && d.isShowing() && shadowOf(d).getMessage() != null && shadowOf(d).getMessage().length() > 0;
        });
        // The dialog is read again after the wait, because the condition's local variable is not
        // visible here.
        return ShadowAlertDialog.getLatestAlertDialog();
    }
}
