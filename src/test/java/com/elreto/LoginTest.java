/*
 * Logs in through AppFlow against ServerRule and checks three outcomes. The right password reaches
 * HomePage, with the member code and balance stored in AppPrefs. A wrong password shows the
 * server's message and starts no activity. An account flagged for OTP first shows an
 * OtpDialogFragment, and accepting the SMS code from the server's record starts HomePage.
 */
package com.elreto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.elreto.testing.AppFlow;
import com.elreto.testing.ServerRule;
import com.norvalia.BasePage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Logging in from the screen the splash opens, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * JUnit applies this rule around each test, and the tests read its OTP records statically.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void rightPasswordOpensHomeWithTheBalance() throws Exception {
        HomePage home = AppFlow.home("RT1001", "Pass@123");
        assertEquals("RT1001", com.norvalia.BeansLib.AppPrefs.getMemberCode());
        // The stored balance holds two amounts joined by "|": 5000.00 before the bar and 2500.00
        // after it.
        assertEquals("5000.00|2500.00", com.norvalia.BeansLib.AppPrefs.getBalance()); // after "|" the PG wallet
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() throws Exception {
        LoginActivity login = AppFlow.openLogin();
        AppFlow.logIn(login, "RT1001", "wrong@1");
        assertTrue(AppFlow.awaitMessage().contains("Password"));
        // A null next-started activity shows the login screen stayed in place after the refusal.
        assertNull(shadowOf(login).getNextStartedActivity());
        // The message's button and the wait shown while the server answered read plain words.
        assertEquals("OK", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialogOkButton)).getText().toString());
        // The progress dialog is a static field of BasePage, and its window is searched for the
        // wait text it showed during the request.
        assertNotNull(AppFlow.find(BasePage.progressDialog.getWindow().getDecorView(), "Please wait..."));
    }

    @Test
    public void otpFlagAsksForTheSmsOtpBeforeHome() throws Exception {
        LoginActivity login = AppFlow.openLogin();
        AppFlow.logIn(login, "RT1002", "Otp@123");
        // The OTP dialog is added as a fragment once the server's reply arrives, so the test waits
        // for the "dialog" tag before checking that HomePage has not been started.
        AppFlow.await(() -> login.getFragmentManager().findFragmentByTag("dialog") != null);
        assertNull(shadowOf(login).getNextStartedActivity());
        OtpDialogFragment otp = (OtpDialogFragment) login.getFragmentManager().findFragmentByTag("dialog");
        // The OTP is taken from the server's record for the mobile that belongs to this account.
        otp.otpInput.setText(ServerRule.lastOtp("9876500002"));
        otp.acceptButton.performClick();
        Intent next = AppFlow.awaitStarted(login);
        assertEquals(HomePage.class.getName(), next.getComponent().getClassName());
    }
}
