/*
 * Drives the home dashboard through Robolectric after a login against the ServerRule's server,
 * checking what the HomeFragment's views show against what the server holds. Each test gets a
 * HomePage from AppFlow.home, or logs in and builds the started activity itself. It then taps
 * views and waits with AppFlow.await or awaitMessage for the asynchronous replies, comparing
 * labels read from the app's string resources. current and homeFragment run pending fragment
 * transactions before reading container_frag, so a tab switch is seen at once. post calls the
 * server directly, outside the app, to change its state without the page knowing.
 */
package com.elreto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elreto.Fragment.HomeFragment;
import com.elreto.Fragment.ReportFragment;
import com.elreto.testing.AppFlow;
import com.elreto.testing.ServerRule;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

/** The home dashboard a login opens: balance, power menu, tabs and the rights-gated service grid. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * A new ServerRule for each test, so every test starts from the server's initial accounts;
     * RT1001 holds 5000.00 with 25.50 of discount, as the assertions read them.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void homeShowsTheBalanceOfTheLoginTheBannerAndTheMembersNews() throws Exception {
        HomeFragment home = homeFragment(AppFlow.home("RT1001", "Pass@123"));
        // The balance label is the rupee sign followed by two amounts joined by a bar, as the
        // login's reply gave them.
        assertEquals("\u20B95000.00|2500.00", home.tvBalance.getText().toString());
        assertEquals(4, home.vpSlider.getAdapter().getItemCount());
        assertNotNull(AppFlow.find(home.rvTopIcons, label(R.string.lbl_postpaid)));
        String news = AppFlow.awaitMessage();
        // The news message must carry the member's item and must not carry the text meant for
        // distributors.
        assertTrue(news, news.contains("Electricity bill payments") && !news.contains("Distributor"));
    }

    @Test
    public void refreshShowsTheBalanceTheServerNowHolds() throws Exception {
        HomePage page = AppFlow.home("RT1001", "Pass@123");
        HomeFragment home = homeFragment(page);
        // The member redeems the discount elsewhere (another device): the server's balance moves on.
        post("RedeemDiscount", "<MRREQ><REQTYPE>RED</REQTYPE><MOBILENO>9876543210</MOBILENO><SMSPWD>1234</SMSPWD><AMT>25.50</AMT></MRREQ>");
        // The page still shows 5000.00 here; only the server moved, so a refresh is what must
        // bring 5025.50 to the label.
        assertEquals("5025.50", ServerRule.balance("RT1001"));
        // Without a network no request goes out, and the wait dialog does not stay on the page.
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // With the shadowed default network off, the refresh sends nothing and the label keeps
        // 5000.00, showing it was not re-read.
        shadowOf(cm).setDefaultNetworkActive(false);
        AppFlow.tap(powerMenuItem(page, "Refresh"));
        // The wait dialog must be closed again even though no request went out.
        assertFalse(BasePage.progressDialog.isShowing());
        assertEquals("\u20B95000.00|2500.00", home.tvBalance.getText().toString());
        shadowOf(cm).setDefaultNetworkActive(true);
        // With the network back, the refresh reaches the server and its message names the new
        // balance. The label is updated afterwards, so await polls rather than checking once.
        AppFlow.tap(powerMenuItem(page, "Refresh"));
        String shown = AppFlow.awaitMessage();
        assertTrue(shown, shown.contains("5025.50"));
        AppFlow.await(() -> home.tvBalance.getText().toString().equals("\u20B95025.50|2500.00"));
    }

    @Test
    public void redeemingTheDiscountMovesItIntoTheBalanceShown() throws Exception {
        HomeFragment home = homeFragment(AppFlow.home("RT1001", "Pass@123"));
        // Tapping the redeem row opens an InputDialog prefilled with the whole discount available.
        // Confirming it unchanged redeems all of it: 5000.00 + 25.50 = 5025.50.
        AppFlow.tap(home.llRedeemDisc);
        InputDialog redeem = (InputDialog) ShadowDialog.getLatestDialog();
        assertEquals("25.50", redeem.smartInput.getText());
        AppFlow.tap(redeem.button);
        AppFlow.await(() -> home.tvBalance.getText().toString().equals("\u20B95025.50|2500.00"));
        assertEquals("5025.50", ServerRule.balance("RT1001"));
    }

    @Test
    public void aLoneDecimalPointToRedeemIsRefusedAsNoAmount() throws Exception {
        HomeFragment home = homeFragment(AppFlow.home("RT1001", "Pass@123"));
        AppFlow.tap(home.llRedeemDisc);
        InputDialog redeem = (InputDialog) ShadowDialog.getLatestDialog();
        // A lone "." gives no amount; the dialog's own check must stop it with an error under the
        // input. The server's balance stays 5000.00, showing nothing was sent.
        redeem.smartInput.setText(".");
        AppFlow.tap(redeem.button);
        assertEquals("Amount must be greater than 0", redeem.smartInput.errorView.getText().toString());
        assertEquals("5000.00", ServerRule.balance("RT1001"));
    }

    @Test
    public void powerMenuOpensAddMoneyAndNotifications() throws Exception {
        HomePage page = AppFlow.home("RT1001", "Pass@123");
        AppFlow.tap(powerMenuItem(page, "Add Money"));
        // awaitStarted gives the intent the page started; its component's class name identifies
        // the screen the menu row opened.
        assertEquals("com.elreto.TopupRequest", AppFlow.awaitStarted(page).getComponent().getClassName());
        AppFlow.tap(powerMenuItem(page, "Notification"));
        assertEquals("com.elreto.NotificationList", AppFlow.awaitStarted(page).getComponent().getClassName());
    }

    @Test
    public void aTileTheMemberHasNoRightToIsNotShown() throws Exception {
        // RT1002 holds the prepaid (401) and DTH (402) rights, not the postpaid one (403), and no travel right.
        LoginActivity login = AppFlow.openLogin();
        // RT1002's login asks for an OTP. The test waits for the dialog fragment tagged "dialog"
        // and types the code the server last sent to that number. It then builds HomePage from the
        // intent the login started.
        AppFlow.logIn(login, "RT1002", "Otp@123");
        AppFlow.await(() -> login.getFragmentManager().findFragmentByTag("dialog") != null);
        OtpDialogFragment otp = (OtpDialogFragment) login.getFragmentManager().findFragmentByTag("dialog");
        otp.otpInput.setText(ServerRule.lastOtp("9876500002"));
        otp.acceptButton.performClick();
        HomePage page = Robolectric.buildActivity(HomePage.class, AppFlow.awaitStarted(login)).setup().get();
        HomeFragment home = homeFragment(page);
        // The grid holds tiles only for rights the member has: prepaid shows, postpaid is absent,
        // and with no travel right the travel card is gone.
        assertNotNull(AppFlow.find(home.rvTopIcons, label(R.string.lbl_prepaid)));
        assertNull(AppFlow.find(home.rvTopIcons, label(R.string.lbl_postpaid)));
        assertEquals(View.GONE, home.cvTravels.getVisibility());
    }

    @Test
    public void theDistributorSeesTheMemberLayout() throws Exception {
        // DT2001's grid carries the member-list tile, the travel card is hidden and the member
        // text shows.
        HomeFragment home = homeFragment(AppFlow.home("DT2001", "Dist@123"));
        assertNotNull(AppFlow.find(home.rvTopIcons, label(R.string.lbl_memberlst)));
        assertEquals(View.GONE, home.cvTravels.getVisibility());
        assertEquals(View.VISIBLE, home.textMember.getVisibility());
    }

    @Test
    public void aLatestVersionOfThreePartsAboveTheAppsAsksForTheUpdate() throws Exception {
        LoginActivity login = AppFlow.openLogin();
        AppFlow.logIn(login, "RT1001", "Pass@123");
        Intent next = AppFlow.awaitStarted(login);
        // The app is version 25.0; the latest the login gave is now 25.0.1 (the lowest allowed stays 20).
        AppPrefs.setVer("25.0.1");
        // Building HomePage after the version is raised must show the update dialog. Any shown
        // dialog whose message view holds that text counts, since other dialogs may be up too.
        Robolectric.buildActivity(HomePage.class, next).setup();
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(R.id.dialogMessage) != null
                && "Please Update Application".equals(((TextView) d.findViewById(R.id.dialogMessage)).getText().toString())));
    }

    @Test
    public void aRechargeTileOpensItsScreen() throws Exception {
        HomePage page = AppFlow.home("RT1001", "Pass@123");
        HomeFragment home = homeFragment(page);
        // Tapping the prepaid tile must start the Prepaid screen.
        AppFlow.tap(AppFlow.find(home.rvTopIcons, label(R.string.lbl_prepaid)));
        assertEquals(Prepaid.class.getName(), AppFlow.awaitStarted(page).getComponent().getClassName());
    }

    @Test
    public void aTileWhosePackageIsNotActiveOffersItAndEnablingPaysFromTheBalance() throws Exception {
        HomeFragment home = homeFragment(AppFlow.home("RT1001", "Pass@123"));
        // The bus tile's package is not active, so a dialog offers it at 299.0, shown after the
        // rupee label. The first OK asks for confirmation and the second activates it. The server
        // takes 299 from 5000.00, leaving 4701.00.
        AppFlow.tap(AppFlow.find(home.rvTravel, label(R.string.bus_st)));
        AppFlow.await(() -> latestDialogView(R.id.tv_amt) != null);
        assertEquals(label(R.string.rupees) + "299.0", ((TextView) latestDialogView(R.id.tv_amt)).getText().toString());
        AppFlow.tap(latestDialogView(R.id.dialogOkButton));
        assertTrue(AppFlow.awaitMessage().contains("enable this service"));
        AppFlow.tap(latestDialogView(R.id.dialogOkButton));
        assertTrue(AppFlow.awaitMessage().startsWith("Service activated"));
        assertEquals("4701.00", ServerRule.balance("RT1001"));
    }

    @Test
    public void theTabsSwitchTheScreenAndHomeComesBackWithItsGrid() throws Exception {
        HomePage page = AppFlow.home("RT1001", "Pass@123");
        // The bottom bar's children are the tabs by position: index 1 opens ReportFragment, and
        // index 0 brings back HomeFragment, whose grid must be filled again.
        AppFlow.tap(page.bottomBar.getChildAt(1));
        AppFlow.await(() -> current(page) instanceof ReportFragment);
        AppFlow.tap(page.bottomBar.getChildAt(0));
        AppFlow.await(() -> current(page) instanceof HomeFragment);
        assertNotNull(AppFlow.find(homeFragment(page).rvTopIcons, label(R.string.lbl_postpaid)));
    }

    /**
     * Null when there is no dialog or the latest one is closed, so await keeps polling until a new
     * dialog is up.
     */
    private static View latestDialogView(int id) {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? null : d.findViewById(id);
    }

    private static String label(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static Fragment current(HomePage page) {
        // Runs queued fragment transactions first; without this, findFragmentById could still
        // return the fragment from before a tap.
        page.getSupportFragmentManager().executePendingTransactions();
        return page.getSupportFragmentManager().findFragmentById(R.id.container_frag);
    }

    /**
     * Casts without a check; the callers use it only while the home tab is current.
     */
    private static HomeFragment homeFragment(HomePage page) {
        return (HomeFragment) current(page);
    }

    /** Opens the toolbar's power menu and gives the row with this title. */
    private static View powerMenuItem(HomePage page, String title) {
        // The popup is taken as the application's latest popup window, so it must be read right
        // after the click on iv_menu; each call opens the menu anew.
        page.findViewById(R.id.iv_menu).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return AppFlow.find(popup.getContentView(), title);
    }

    /** A call to the server as another device of the member makes it (an ASMX form post). */
    private static void post(String method, String mrreq) throws Exception {
        // Sends the MRREQ as a form-encoded sRequest field and requires HTTP 200. The body is read
        // to its end before the test goes on.
        HttpURLConnection c = (HttpURLConnection) new URL(
                "https://www.recharge-portal.example/mRechargeWSA/service.asmx/" + method).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("sRequest=" + java.net.URLEncoder.encode(mrreq, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        c.getInputStream().readAllBytes();
    }
}
