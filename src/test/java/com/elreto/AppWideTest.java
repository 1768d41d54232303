/*
 * Checks app-wide behaviour under Robolectric against the server that ServerRule provides: the
 * Firebase messaging token sent after login or when the network returns, push messages turned into
 * notifications, the crash handler, the profile screen, and the Eko hand-off from
 * HomePage.onClearControl. A token counts as delivered only when the member's deviceId on the
 * server matches it and the tokenStatusKey flag that tokenSent reads is true. The crash test puts
 * back the process-wide default handler it replaces.
 */
package com.elreto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

import com.elreto.CrashingReport.ExceptionHandler;
import com.elreto.testing.AppFlow;
import com.elreto.testing.ServerRule;
import com.google.firebase.messaging.PlayServicesToken;
import com.google.firebase.messaging.RemoteMessage;
import com.norvalia.HelperLib.SessionManage;
import com.selbetix.ubercms_bc_sdk.MyFirebaseMessagingService;

import in.co.eko.ekopay.EkoPayActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/** App-wide jobs: the messaging token and push messages, crash reporting, the member's profile, Eko AEPS. */
@RunWith(RobolectricTestRunner.class)
public class AppWideTest {
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void theMessagingTokenIsSentAfterLogin() throws Exception {
        // PlayServicesToken.give sets the token the messaging library hands the app.
        PlayServicesToken.give("fcm-token-1001");
        AppFlow.home("RT1001", "Pass@123");
        AppFlow.await(() -> "fcm-token-1001".equals(ServerRule.member("RT1001", "deviceId")) && tokenSent());
    }

    @Test
    public void aTokenNotYetSentIsSentWhenTheNetworkComesBack() throws Exception {
        PlayServicesToken.give("fcm-token-offline");
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Kept so the same network can be put back later.
        Network network = cm.getActiveNetwork();
        NetworkInfo connected = cm.getActiveNetworkInfo();
        LoginActivity login = AppFlow.openLogin();
        AppFlow.logIn(login, "RT1001", "Pass@123");
        shadowOf(cm).clearAllNetworks(); // the network drops before the login's reply (and the token) arrive
        shadowOf(cm).setActiveNetworkInfo(null);
        AppFlow.open(HomePage.class, AppFlow.awaitStarted(login));
        // Waits until the session token is stored, so the app has passed the point where it would
        // send the messaging token.
        AppFlow.await(() -> !new SessionManage(RuntimeEnvironment.getApplication()).preferences
                .getString(SessionManage.tokenKey, "").isEmpty());
        // While offline, neither the server's deviceId nor the sent flag has the token.
        assertNotEquals("fcm-token-offline", ServerRule.member("RT1001", "deviceId"));
        assertTrue(!tokenSent());
        shadowOf(cm).addNetwork(network, connected);
        shadowOf(cm).setActiveNetworkInfo(connected);
        // Restoring the shadow's network sends no broadcast by itself, so CONNECTIVITY_ACTION is
        // sent here with EXTRA_NO_CONNECTIVITY false.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false));
        AppFlow.await(() -> "fcm-token-offline".equals(ServerRule.member("RT1001", "deviceId")) && tokenSent());
    }

    @Test
    public void aPushMessageIsShownAsANotification() {
        // A type 1 message with pushMessage and data becomes a notification; tapping it opens
        // ConfirmationScreen with data as the ref extra. After a second message, the notification
        // at index 0 carries the second ref.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("000000000000@fcm.googleapis.com")
                .addData("type", "1").addData("pushMessage", "Rs. 500 collected from Asha Verma").addData("data", "T100231")
                .build());
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Rs. 500 collected from Asha Verma", shadowOf(shown).getContentText().toString());
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(com.selbetix.ubercms_bc_sdk.ConfirmationScreen.class.getName(), open.getComponent().getClassName());
        assertEquals("T100231", open.getStringExtra("ref"));
        service.onMessageReceived(new RemoteMessage.Builder("000000000000@fcm.googleapis.com")
                .addData("type", "1").addData("pushMessage", "Rs. 700 collected from Ravi Das").addData("data", "T100232")
                .build());
        shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("T100232", shadowOf(shown.contentIntent).getSavedIntent().getStringExtra("ref"));
    }

    @Test
    public void anUncaughtExceptionTurnsTheNetworkReceiverOffAndReachesTheRuntime() throws Exception {
        // Saved and restored in finally, since the default handler is process-wide and would
        // outlive the test.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> runtime = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> runtime.add(e)); // the runtime's: it ends the process
        try {
            HomePage home = AppFlow.home("RT1001", "Pass@123");
            ComponentName receiver = new ComponentName(home, NetworkStateReceiver.class);
            PackageManager pm = home.getPackageManager();
            // NetworkStateReceiver is enabled while the app runs. ExceptionHandler disables it,
            // then passes the same Throwable, once, to the handler it replaced.
            assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(receiver));
            Thread.UncaughtExceptionHandler installed = Thread.getDefaultUncaughtExceptionHandler();
            assertTrue(installed instanceof ExceptionHandler);
            RuntimeException crash = new IllegalStateException("crash");
            // Called directly rather than by throwing, so the test thread keeps running.
            installed.uncaughtException(Thread.currentThread(), crash);
            assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(receiver));
            assertEquals(1, runtime.size());
            assertSame(crash, runtime.get(0));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void myProfileShowsTheMemberAndItsUpdateOpensEditProfile() throws Exception {
        HomePage home = AppFlow.home("RT1001", "Pass@123");
        MyProfile profile = AppFlow.open(MyProfile.class, new Intent(home, MyProfile.class));
        assertEquals("RT1001", profile.memberCodeView.getText().toString());
        assertEquals("9876543210", profile.mobileView.getText().toString());
        // Update starts EditProfile; the test reads the started Intent without opening the screen.
        AppFlow.tap(profile.updateButton);
        assertEquals(EditProfile.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ekoAepsStartsTheEkoScreenWithTheMembersParametersAndShowsItsAnswer() throws Exception {
        HomePage home = AppFlow.home("RT1001", "Pass@123");
        // onClearControl starts EkoPayActivity for a result with user_code and product aeps. The
        // answer shows as code and message joined by " - ", here code 1.
        home.onClearControl();
        ShadowActivity.IntentForResult started = AppFlow.awaitStartedForResult(home, EkoPayActivity.class);
        assertEquals("20810200", started.intent.getStringExtra("user_code"));
        assertEquals("aeps", started.intent.getStringExtra("product"));
        EkoPayActivity eko = AppFlow.open(EkoPayActivity.class, started.intent);
        shadowOf(home).receiveResult(started.intent, shadowOf(eko).getResultCode(), shadowOf(eko).getResultIntent());
        assertEquals("1 - Eko service not available for agent 20810200", AppFlow.awaitMessage());
    }

    /**
     * A cancelled result with a null Intent must not finish HomePage.
     */
    @Test
    public void backingOutOfTheEkoScreenLeavesTheHomeOpen() throws Exception {
        HomePage home = AppFlow.home("RT1001", "Pass@123");
        home.onClearControl();
        ShadowActivity.IntentForResult started = AppFlow.awaitStartedForResult(home, EkoPayActivity.class);
        shadowOf(home).receiveResult(started.intent, android.app.Activity.RESULT_CANCELED, null); // back key: no result intent
        assertTrue(!home.isFinishing());
    }

    @Test
    public void ekoAepsIsRefusedToAMemberWithoutAnEkoAgentCode() throws Exception {
        HomePage home = AppFlow.home("RT1005", "Aeps@123");
        home.onClearControl();
        // The home's own news dialog may show beside it: the refusal is looked for among the dialogs shown.
        AppFlow.await(() -> org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .map(d -> (android.widget.TextView) d.findViewById(R.id.dialogMessage))
                .anyMatch(t -> t != null && t.getText().toString().contains("AEPS is not activated for your account")));
    }

    /**
     * Reads the sent flag from SessionManage preferences; it is false when never set.
     */
    private static boolean tokenSent() {
        Application app = RuntimeEnvironment.getApplication();
        return new SessionManage(app).preferences.getBoolean(SessionManage.tokenStatusKey, false);
    }
}
