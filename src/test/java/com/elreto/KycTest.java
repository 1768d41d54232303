/*
 * Runs the digital KYC from the home page through the gateway SDK's screen under Robolectric.
 * kycPending logs RT1008 in with the prompt state reset, accepts the pending-KYC notice and
 * submits a number, which makes HomePage start the gateway for a result. openGateway builds that
 * gateway activity from the started intent. Each test then acts inside the gateway: running the
 * page's script, pressing back or answering a location prompt. finish passes the gateway's result
 * code and data back to HomePage and reads the message of the dialog that follows, while
 * ServerRule.kyc shows what the server recorded, in fields joined by bars.
 */
package com.elreto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.webkit.GeolocationPermissions;
import android.webkit.WebView;
import android.widget.TextView;

import com.elreto.testing.AppFlow;
import com.elreto.testing.ServerRule;
import com.google.gson.Gson;

import com.torvenor.torvenor_permissions.PermissionsActivity;

import in.torvenor.sdk.gateway.TorvenorActivity;
import in.torvenor.sdk.gateway.ui.WebviewFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Digital KYC from HomePage: the parameters, the gateway's page in its screen, the outcome reported back. */
@RunWith(RobolectricTestRunner.class)
public class KycTest {
    /**
     * A new server for each test, so RT1008's KYC record starts pending in every test.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void aKycRunsThroughTheGatewayAndEndsUnverified() throws Exception {
        HomePage home = kycPending();
        TorvenorActivity gateway = openGateway(home);
        // The gateway's first fragment holds the web view. The test waits until the view has
        // loaded a URL, which must be the gateway's login page carrying a token.
        WebView page = ((WebviewFragment) gateway.getSupportFragmentManager().getFragments().get(0)).getBinding().torvenorWebView;
        AppFlow.await(() -> shadowOf(page).getLastLoadedUrl() != null);
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://app.torvenor.in/gateway/login?token="));
        // The page is fetched and its script's bridge call replayed, which must make the gateway
        // finish. Idling the main looper first lets the posted work run.
        runScript(page, fetch(url));
        ShadowLooper.idleMainLooper();
        assertTrue(gateway.isFinishing());
        String message = finish(home, gateway);
        assertTrue(message, message.contains("Your KYC is not complete: Identity of Tom Jerry could not be verified"));
        // The server keeps three fields: status, result and reason. The reason repeats the text
        // the dialog showed.
        assertEquals("UNVERIFIED|FAILED|Identity of Tom Jerry could not be verified", ServerRule.kyc("RT1008"));
    }

    @Test
    public void aKycTheUserCancelsInTheGatewayEndsUnverified() throws Exception {
        HomePage home = kycPending();
        TorvenorActivity gateway = openGateway(home);
        // Back, then the dialog's button2, confirms the cancel. The gateway finishes with result
        // code p0. The message and the server's record carry the SDK's user_cancel text, with the
        // status field left empty.
        gateway.getOnBackPressedDispatcher().onBackPressed();
        AppFlow.tap(ShadowDialog.getLatestDialog().findViewById(android.R.id.button2));
        ShadowLooper.idleMainLooper();
        assertTrue(gateway.isFinishing());
        assertEquals(TorvenorActivity.p0, shadowOf(gateway).getResultCode());
        String message = finish(home, gateway);
        String cancelled = gateway.getString(in.torvenor.sdk.gateway.R.string.user_cancel);
        assertTrue(message, message.contains("Your KYC is not complete: " + cancelled));
        assertEquals("|FAILED|" + cancelled, ServerRule.kyc("RT1008"));
    }

    /** The page asks for the location, the user refuses it; when the page asks again the permission screen shows again. */
    @Test
    public void aLocationRefusedOnceIsAskedForAgainWhenThePageAsksAgain() throws Exception {
        HomePage home = kycPending();
        TorvenorActivity gateway = openGateway(home);
        WebView page = ((WebviewFragment) gateway.getSupportFragmentManager().getFragments().get(0)).getBinding().torvenorWebView;
        // Both location permissions are denied for the application, so the gateway must ask
        // through PermissionsActivity. The callback records each answer the page receives.
        shadowOf(gateway.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        List<Boolean> answers = new ArrayList<>();
        GeolocationPermissions.Callback callback = (origin, allow, retain) -> answers.add(allow);
        shadowOf(page).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://app.torvenor.in", callback);
        ShadowActivity.IntentForResult asked = shadowOf(gateway).getNextStartedActivityForResult();
        assertEquals(PermissionsActivity.class.getName(), asked.intent.getComponent().getClassName());
        // Returning RESULT_CANCELED from the permission screen must answer the page exactly once,
        // with false.
        shadowOf(gateway).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(false), answers);
        // The second prompt must start the permission screen again; a null result means the prompt
        // was swallowed.
        shadowOf(page).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://app.torvenor.in", callback);
        ShadowActivity.IntentForResult again = shadowOf(gateway).getNextStartedActivityForResult();
        assertTrue("the second prompt was ignored", again != null);
        assertEquals(PermissionsActivity.class.getName(), again.intent.getComponent().getClassName());
    }

    /** RT1008 logs in with its KYC pending: the KYC dialog's number goes to GetDigoKYCParameters. */
    private static HomePage kycPending() throws Exception {
        // lastAmount is static and outlives a single test in the same JVM, so it is reset here.
        BaseActivity.lastAmount = "0"; // a new process: the KYC prompt not shown yet
        HomePage home = AppFlow.home("RT1008", "Tom&Jerry<1>");
        AppFlow.await(() -> dialogWith("KYC is pending, please complete first") != null);
        // OK on the pending notice opens HomePage's kycDialog, and the number typed there is what
        // GetDigoKYCParameters receives.
        AppFlow.tap(dialogWith("KYC is pending, please complete first").findViewById(R.id.dialogOkButton));
        assertTrue(home.kycDialog.isShowing());
        ((TextView) home.kycDialog.findViewById(R.id.edt_whatsappno)).setText("9876500008");
        AppFlow.tap(home.kycDialog.findViewById(R.id.btn_kycsubmint));
        return home;
    }

    /** The gateway screen the SDK started for the session (after GetDigoKYCParameters answered). */
    private static TorvenorActivity openGateway(HomePage home) throws Exception {
        // awaitStartedForResult waits for HomePage to start the gateway for a result, and open
        // builds the gateway activity from that intent.
        return AppFlow.open(TorvenorActivity.class, AppFlow.awaitStartedForResult(home, TorvenorActivity.class).intent);
    }

    /** Hands the gateway screen's result back to HomePage; the message of GetDKYC_ResponseUpdate's reply. */
    private static String finish(HomePage home, TorvenorActivity gateway) throws Exception {
        // Delivers the gateway's result code and result intent to HomePage. HomePage reports the
        // outcome to the server and shows a dialog whose text contains "Your KYC".
        shadowOf(home).receiveResult(gateway.getIntent(), shadowOf(gateway).getResultCode(), shadowOf(gateway).getResultIntent());
        AppFlow.await(() -> dialogWith("Your KYC") != null);
        return ((TextView) dialogWith("Your KYC").findViewById(R.id.dialogMessage)).getText().toString();
    }

    private static Dialog dialogWith(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Only showing dialogs that have a dialogMessage view are searched. The first whose
            // text contains the words is returned, otherwise null.
            TextView message = d.isShowing() ? d.findViewById(R.id.dialogMessage) : null;
            if (message != null && message.getText().toString().contains(text)) {
                return d;
            }
        }
        return null;
    }

    private static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Does what the page's script does: its calls of the bridge objects the web view holds (string arguments). */
    private static void runScript(WebView page, String html) throws Exception {
        // From the first script tag on, the pattern takes the first call written as
        // object.method(arguments). The object name is looked up among the web view's JavaScript
        // interfaces, and the arguments are parsed as a JSON array of strings.
        Matcher call = Pattern.compile("(\\w+)\\.(\\w+)\\((.*)\\);").matcher(html.substring(html.indexOf("<script>")));
        assertTrue(html, call.find());
        Object bridge = shadowOf(page).getJavascriptInterface(call.group(1));
        String[] args = new Gson().fromJson("[" + call.group(3) + "]", String[].class);
        // The first public method with that name and argument count is invoked, so overloads that
        // differ only by parameter type are not told apart.
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(call.group(2)) && m.getParameterCount() == args.length) {
                m.invoke(bridge, (Object[]) args);
                return;
            }
        }
        throw new AssertionError("no bridge method " + call.group(2));
    }
}
