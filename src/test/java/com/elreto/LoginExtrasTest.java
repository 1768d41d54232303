/*
 * Drives the login screen's secondary links under Robolectric against the server that ServerRule
 * provides. Each test opens LoginActivity through AppFlow and taps a link. openForgetPwd or
 * openEnquiry then checks which activity the resulting Intent names before building that activity
 * with the same Intent. After a form is filled and submitted, awaitAlert polls alertText until the
 * newest dialog is showing and has a message. Success tests tap OK and expect the screen to be
 * finishing. Refusal tests read ServerRule's SMS or enquiry record and expect null, showing that
 * nothing was stored.
 */
package com.elreto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elreto.testing.AppFlow;
import com.elreto.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The login screen's other links: forgotten password, membership enquiry, the policy pages. */
@RunWith(RobolectricTestRunner.class)
public class LoginExtrasTest {
    /**
     * JUnit applies the rule around every test method, and the tests read the server's SMS and
     * enquiry records through ServerRule's static methods.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void forgotPasswordSendsThePasswordBySms() throws Exception {
        ForgetPwd forget = openForgetPwd();
        forget.mobileEditText.setText("9876543210");
        forget.forgotButton.performClick();
        // The alert is awaited first because it only appears once the server has answered, so the
        // SMS is in ServerRule's record by the time lastSms reads it.
        assertTrue(awaitAlert().contains("sent to your registered mobile"));
        assertTrue(ServerRule.lastSms("9876543210").contains("Pass@123"));
        tapOk();
        // The screen is finishing only after OK is tapped, which shows that dismissing the success
        // alert also closes the form.
        assertTrue(forget.isFinishing());
    }

    @Test
    public void forgotPasswordShowsTheServersRefusalForAnUnknownMobile() throws Exception {
        ForgetPwd forget = openForgetPwd();
        forget.mobileEditText.setText("9000000000");
        forget.forgotButton.performClick();
        assertTrue(AppFlow.awaitMessage().contains("not registered"));
        // A null lastSms shows the refusal happened before any SMS was recorded for the
        // unregistered number.
        assertNull(ServerRule.lastSms("9000000000"));
    }

    @Test
    public void enquiryWithAPickedMemberTypeIsRecorded() throws Exception {
        Enquiry enquiry = openEnquiry();
        // Row 2 is the third entry of the list, which runs from row 0 to row 3, and the record
        // asserted below holds MTYPE=3, so the value sent is the row index plus one.
        pickMemberType(enquiry, 2);
        // mtypeView is read as a static field of Enquiry, not through the instance.
        assertEquals("Retailer", Enquiry.mtypeView.getText().toString());
        fill(enquiry, "9123456780");
        enquiry.submitButton.performClick();
        assertTrue(awaitAlert().contains("Thank you"));
        String recorded = ServerRule.enquiry("9123456780");
        // The whole record is passed as the failure message, so a missing field shows what the
        // server did store.
        assertTrue(recorded, recorded.contains("MTYPE=3") && recorded.contains("FIRM=Asha Stores")
                && recorded.contains("CITY=Pune") && recorded.contains("REFMOBILE=9876543210"));
        tapOk();
        assertTrue(enquiry.isFinishing());
    }

    @Test
    public void enquiryShowsTheServersRefusalForARegisteredMobile() throws Exception {
        Enquiry enquiry = openEnquiry();
        pickMemberType(enquiry, 1);
        fill(enquiry, "9876500001");
        enquiry.submitButton.performClick();
        assertTrue(AppFlow.awaitMessage().contains("already registered"));
        assertNull(ServerRule.enquiry("9876500001"));
    }

    @Test
    public void privacyLinkShowsThePageInTheWebView() throws Exception {
        LoginActivity login = AppFlow.openLogin();
        login.findViewById(R.id.layout_pp).performClick();
        assertEquals(View.VISIBLE, login.wvGeneral.getVisibility());
        // Robolectric's WebView shadow only records the last URL it was asked to load and does not
        // fetch it, so the next lines open that URL themselves.
        assertTrue(shadowOf(login.wvGeneral).getLastLoadedUrl().endsWith("/Web/PrivacyPolicy.aspx"));
        // What the WebView's engine fetches from the site (the stand-in)
        try (InputStream in = new URL(shadowOf(login.wvGeneral).getLastLoadedUrl()).openStream()) {
            // The page body is decoded as UTF-8 and must contain the policy text the server
            // serves.
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("Privacy policy: we keep your name"));
        }
    }

    private static ForgetPwd openForgetPwd() throws InterruptedException {
        LoginActivity login = AppFlow.openLogin();
        login.findViewById(R.id.forgot_password).performClick();
        // awaitStarted yields the Intent the login screen started, and the assertion confirms it
        // targets ForgetPwd before it is built.
        Intent next = AppFlow.awaitStarted(login);
        assertEquals(ForgetPwd.class.getName(), next.getComponent().getClassName());
        // setup() takes the activity through create, start and resume with the captured Intent, so
        // any extras it carries reach the new screen.
        return Robolectric.buildActivity(ForgetPwd.class, next).setup().get();
    }

    private static Enquiry openEnquiry() throws InterruptedException {
        LoginActivity login = AppFlow.openLogin();
        login.findViewById(R.id.rl_registration).performClick();
        Intent next = AppFlow.awaitStarted(login);
        assertEquals(Enquiry.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(Enquiry.class, next).setup().get();
    }

    /** Taps the member type and picks the list's row (0 Super Distributor .. 3 End User). */
    private static void pickMemberType(Enquiry enquiry, int row) {
        Enquiry.mtypeView.performClick();
        // Running the main looper's pending work lets the dialog fragment commit, so the lookup by
        // the "dialog" tag finds it.
        ShadowLooper.idleMainLooper();
        MemberTypeDialog dialog = (MemberTypeDialog) enquiry.getFragmentManager().findFragmentByTag("dialog");
        // The row index doubles as the item id, and no row view is passed; the dialog's item-click
        // handling then sets mtypeView.
        dialog.listView.performItemClick(null, row, row);
        ShadowLooper.idleMainLooper();
    }

    private static void fill(Enquiry enquiry, String mobile) {
        enquiry.firmField.setText("Asha Stores");
        enquiry.firstNameField.setText("Asha");
        enquiry.lastNameField.setText("Patil");
        enquiry.mobileField.setText(mobile);
        enquiry.cityField.setText("Pune");
        enquiry.refMobileField.setText("9876543210");
    }

    /** The message of the alert dialog the screen shows once the server has answered. */
    private static String awaitAlert() throws InterruptedException {
        // AppFlow.await keeps checking until the condition holds, because the server's reply
        // arrives asynchronously.
        AppFlow.await(() -> alertText() != null);
        return alertText();
    }

    private static void tapOk() {
        // android.R.id.button1 is the positive button of a platform alert dialog; idling the
        // looper afterwards lets the screen react to the click.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String alertText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A missing or dismissed dialog gives null, so a closed earlier dialog cannot satisfy
        // awaitAlert.
        TextView text = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(android.R.id.message);
        return text == null ? null : text.getText().toString();
    }
}
